package adg.fastorderapp.utils;

/**
 * Utilidades para cadenas de texto.
 */
public class ADGString {

    /* Devuelve el texto repetido la cantidad de veces indicada (vacío si es 0 o menos) */
    public static String repeat(String text, int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(text);
        }
        return builder.toString();
    }
}
