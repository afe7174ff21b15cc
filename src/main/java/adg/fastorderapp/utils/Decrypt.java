package adg.fastorderapp.utils;

public class Decrypt {
    /**
     * Desencriptamos una palabra restando cada carácter de 250.
     * @param string palabra a desencriptar.
     * @return palabra desencriptada.
     */
    public static String get(String string){
        StringBuilder text = new StringBuilder();
        for (char c : string.toCharArray()) {
            int code = Math.abs(c - 250);
            text.append((char) code);
        }
        return text.toString();
    }
}
