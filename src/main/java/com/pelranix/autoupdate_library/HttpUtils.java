/*
 * Blocking GET for the update check that opens an HttpURLConnection, reads the whole body as UTF-8
 * text and reports any failure as null.
 */
package com.pelranix.autoupdate_library;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP helper for the update check.
 */
public class HttpUtils {

    /**
     * Sends a GET and returns the response body, or null when the request fails or the server
     * does not answer 200.
     */
    public static String get(String urlStr) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // Connect and read each time out after 10 s; the timeout exception lands in the catch
            // and yields null.
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Charset", "UTF-8");

            // Any status other than 200, including other 2xx codes, returns null without reading
            // the body.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }

            StringBuilder result = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line gets a trailing newline, so CRLF becomes LF and the result ends in
                    // a newline.
                    result.append(line).append('\n');
                }
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early null return.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
