package adg.fastorderapp.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 *Clase con todos los métodos necesarios para manipular fechas y horas.
 */
public class DateTime {

    public static String getDateTime(){
        //FORMATEADOR DE FECHA Y HORA
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        //OBJETO CALENDAR PARA OBTENER FECHA Y HORA
        Calendar cal = Calendar.getInstance();
        //RETORNAMOS LA FECHA Y HORA OBTENIDA FORMATEADA
        return dateFormat.format(cal.getTime());
    }

    public static String getDateTime(String Format){
        //FORMATEADOR DE FECHA Y HORA
        SimpleDateFormat dateFormat = new SimpleDateFormat(Format, Locale.getDefault());
        //OBJETO CALENDAR PARA OBTENER FECHA Y HORA
        Calendar cal = Calendar.getInstance();
        //RETORNAMOS LA FECHA Y HORA OBTENIDA FORMATEADA
        return dateFormat.format(cal.getTime());
    }

    public static String getDate(){
        //FORMATEADOR DE FECHA Y HORA
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        //OBJETO CALENDAR PARA OBTENER FECHA Y HORA
        Calendar cal = Calendar.getInstance();
        //RETORNAMOS LA FECHA Y HORA OBTENIDA FORMATEADA
        return dateFormat.format(cal.getTime());
    }

    public static String getYear(){
        //FORMATEADOR DE FECHA Y HORA
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        //OBJETO CALENDAR PARA OBTENER FECHA Y HORA
        Calendar cal = Calendar.getInstance();
        //RETORNAMOS LA FECHA Y HORA OBTENIDA FORMATEADA
        return dateFormat.format(cal.getTime());
    }

    public static String getMonth(){
        //FORMATEADOR DE FECHA Y HORA
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM", Locale.getDefault());
        //OBJETO CALENDAR PARA OBTENER FECHA Y HORA
        Calendar cal = Calendar.getInstance();
        //RETORNAMOS LA FECHA Y HORA OBTENIDA FORMATEADA
        return dateFormat.format(cal.getTime());
    }

    public static String getDay(){
        //FORMATEADOR DE FECHA Y HORA
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        //OBJETO CALENDAR PARA OBTENER FECHA Y HORA
        Calendar cal = Calendar.getInstance();
        //RETORNAMOS LA FECHA Y HORA OBTENIDA FORMATEADA
        return dateFormat.format(cal.getTime());
    }

    public static String getTime(){
        //FORMATEADOR DE FECHA Y HORA
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        //OBJETO CALENDAR PARA OBTENER FECHA Y HORA
        Calendar cal = Calendar.getInstance();
        //RETORNAMOS LA FECHA Y HORA OBTENIDA FORMATEADA
        return dateFormat.format(cal.getTime());
    }

    public static String getDateTimeWithoutFormat(){
        DateFormat df = DateFormat.getDateTimeInstance();
        Date date = new Date();
        return df.format(date);
    }

    /**
     * Obtenemos el número del dia de la semana (Domingo a Sábado => 1 a 7) a partir de una fecha.
     * @param strDateObject fecha
     * @return el número (1 a 7) del día de la semana
     */
    public static int getDayNumber(String strDateObject) {
        Date dateObj = null;
        SimpleDateFormat curFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            dateObj = curFormatter.parse(strDateObject);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (dateObj != null) {
            calendar.setTime(dateObj);
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static boolean isDayOFWeek(String strDateObject,int dayOfWeek) {
        boolean value = false;
        Date dateObj = null;
        SimpleDateFormat curFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            dateObj = curFormatter.parse(strDateObject);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendarByDate = Calendar.getInstance();
        if (dateObj != null) {
            calendarByDate.setTime(dateObj);
        }
        int day = calendarByDate.get(Calendar.DAY_OF_WEEK);
        if (day == dayOfWeek) value = true;
        return value;
    }

    /**
     * Obtenemos el nombre del dia de la semana a partir de una fecha.
     * @param strDateObject fecha
     * @return el nombre del día de la semana
     */
    public static String getDayText(String strDateObject) {
        String dayText = "";
        Date dateObj = null;
        SimpleDateFormat curFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            dateObj = curFormatter.parse(strDateObject);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (dateObj != null) {
            calendar.setTime(dateObj);
        }
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day){
            case 1: dayText = "Domingo"; break;
            case 2: dayText = "Lunes"; break;
            case 3: dayText = "Martes"; break;
            case 4: dayText = "Miercoles"; break;
            case 5: dayText = "Jueves"; break;
            case 6: dayText = "Viernes"; break;
            case 7: dayText = "Sábado"; break;
        }
        return dayText;
    }

    /**
     * Obtenemos los días de diferencia entre dos fechas.
     * @param from fecha inicial
     * @param to fecha final
     * @param formatDate formato de cada fecha suministrada
     * @return el número de días que hay entre ambas fechas
     */
    public static long DaysBetween(String from, String to,String formatDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatDate, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date Date1 = null;
        Date Date2 = null;
        try {
            Date1 = sdf.parse(from);
            Date2 = sdf.parse(to);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long difference = ((Date2 != null ? Date2.getTime() : 0) - (Date1 != null ? Date1.getTime() : 0)) / (1000 * 60 * 60 * 24);
        return difference;
    }

    /**
     * Comprobamos si una fecha esta entre otras dos de referencia.
     * @param since fecha de inició
     * @param until fecha final
     * @param currentDate fecha actual
     * @param formatDate formato de cada fecha suministrada
     * @return true o false, según esté entre las fechas de referencia
     */
    public static boolean BetweenDates(String since, String until, String currentDate,String formatDate){
        boolean value = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatDate, Locale.ENGLISH);
            Date Date1 = sdf.parse(since);
            Date Date2 = sdf.parse(until);
            Date Date3 = sdf.parse(currentDate);
            if (Date1 != null && Date3 != null) {
                value = (Date1.compareTo(Date3) * Date3.compareTo(Date2)) >= 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Comprobamos si la fecha suministrada es anterior a la fecha actual.
     * @param day fecha
     * @return true o false, según sea caso
     */
    public static boolean beforeToday(String day) {
        boolean value = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date oldDate = sdf.parse(day);
            Date today = sdf.parse(getDate());
            if (oldDate == null || !oldDate.before(today)) {
                value = false;
            } else value = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Comprobamos si la fecha suministrada es posterior a la fecha actual.
     * @param day fecha
     * @return true o false, según sea caso
     */
    public static boolean afterToday(String day) {
        boolean value = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date oldDate = sdf.parse(day);
            Date today = sdf.parse(getDate());
            if (oldDate == null || !oldDate.after(today)) {
                value = false;
            } else {
                value = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getFirstDateOfWeek(){
        // 'Calendar' instance is for date manipulation
        Calendar calendar = Calendar.getInstance();
        //reset hour, minutes, seconds and millis
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        // get Monday of the current week
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // display date
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(calendar.getTime());
    }

    public static String getFirstDateOfMonth(){
        // 'Calendar' instance is for date manipulation
        Calendar calendar = Calendar.getInstance();
        //reset hour, minutes, seconds and millis
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        // get first day of current month
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // display date
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(calendar.getTime());
    }

}
