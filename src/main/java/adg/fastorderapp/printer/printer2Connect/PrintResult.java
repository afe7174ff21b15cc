/*
 * Records one print attempt: result_code is zero on success or a negative failure stage, and
 * open_ms is the port-open time.
 */
package adg.fastorderapp.printer.printer2Connect;

public class PrintResult{
    public static final int Result_OK = 0;
    public static final int Result_OpenFailed = -1;
    public static final int Result_BeginQueryFailed = -2;
    public static final int Result_EndQueryFailed = -3;
    public int result_code = 0;
    public long open_ms = 0;
}
