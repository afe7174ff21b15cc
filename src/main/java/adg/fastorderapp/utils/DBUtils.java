/*
 * Gives two ways to get the app's database file off the device, plus a string helper.
 * exportDatabase asks for confirmation, shows a blocking progress dialog and copies the file into
 * a Backup folder on external storage, closing the dialog at the end whatever happened.
 * sendDatabase asks for confirmation and goes through a connectivity check. SendDatabase then
 * attaches the file to an SMTP mail sent on a background thread and reports the result on the main
 * thread. The static sent flag carries the outcome from the worker thread to that report.
 */
package adg.fastorderapp.utils;

import adg.fastorderapp.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class DBUtils {

    /**
     * Written by the worker thread and read in the callback it posts afterwards; reset to false at
     * the start of every send.
     */
    private static boolean sent;
    /**
     * This one account is the sender, the recipient and the SMTP login in SendDatabase and in the
     * authenticator.
     */
    private static final String email = "dbsender@mail.example";
    private static final String password = "YOUR_SMTP_APP_PASSWORD";
    /**
     * Default port; SendDatabase uses it for both the connection and the socket factory settings.
     */
    private static final int port = 465;

    public static void exportDatabase(final Activity activity){
        Runnable runnable = () -> {
            // Not cancelable, so the user cannot close it while the copy runs; hideProgressDialog
            // is what closes it.
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Exportando base de datos...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            Runnable hideProgressDialog = () -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            };
            // The copy runs synchronously inside this runnable, and hideProgressDialog is passed
            // along so the export closes the dialog when it ends.
            exportDatabaseToSDCard(activity,hideProgressDialog);
        };
        ShowDialog.YesNo(activity,"Exportar base de datos", "¿Está seguro que desea exportar la base de datos a la memoria del dispositivo?",runnable);
    }

    private static void exportDatabaseToSDCard(Activity activity,Runnable runnable){
        if (isSDCardPresent()) {
            String DatabaseName = "fast_order_database";
            // The folder holding the database, with a trailing slash so the file name can be
            // appended.
            String DatabasePath = activity.getDatabasePath(DatabaseName).getParent() + "/";
            File data = Environment.getDataDirectory();
            String sd = Environment.getExternalStorageDirectory().toString();
            // The data directory path is nested under external storage, e.g. /storage/emulated/0
            // and /data give /storage/emulated/0/data/Backup/.
            String backupDBPath = sd + data.getAbsolutePath() + "/Backup/";
            String inputFile = DatabasePath + DatabaseName;
            try {
                File file = new File(inputFile);
                // A missing database is only logged; nothing is written and no snackbar appears.
                if (!file.exists()){
                    Log.e("_Message","No se encontró la base de datos para la aplicación");
                }else{
                    File dir = new File(backupDBPath);
                    if (!dir.exists()) {
                        if (dir.mkdirs()) Log.d("Directory", "directory created");
                    }
                    InputStream in = new FileInputStream(inputFile);
                    OutputStream out = new FileOutputStream(backupDBPath + DatabaseName);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                    in.close();
                    out.flush();
                    out.close();
                    Log.e("_Message","Base de datos exportada correctamente! En el directorio " + backupDBPath + DatabaseName);
                    ShowCustomSnackbar.message(activity,"Base de datos exportada correctamente! En el directorio " + backupDBPath + DatabaseName, R.mipmap.ic_ok);
                }
            }
            catch (Exception e) {
                // Any I/O failure is logged and swallowed, so execution still reaches the callback
                // below.
                Log.e("_Message",e.getMessage());
            }
        }else{
            Log.e("_Message","La base de datos no pudo ser exportada. No existe una memoria externa en el dispositivo.");
        }
        // Runs in every branch, so the progress dialog closes after success, a missing file, an
        // error or missing external storage.
        if (runnable != null) runnable.run();
    }

    public static boolean isSDCardPresent(){
        // True only when external storage is mounted with read and write access.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String removeLastCharFromString(String text){
        if (text == null || text.length() == 0) return text;
        // Trims first, then drops the last character, e.g. "a,b, " becomes "a,b,", then "a,b";
        // null and empty strings come back unchanged.
        return text.trim().substring(0, text.trim().length() - 1);
    }

    public static void sendDatabase(final Activity activity){
        Runnable runnable = () -> {
            Runnable runnableConnectivity = () -> SendDatabase(activity, "Fast Order App Database!");
            // The send is handed to the connectivity check as a callback rather than called
            // directly.
            Connectivity.isNetworkAvailable(activity,true,runnableConnectivity);
        };
        ShowDialog.YesNo(activity,"Enviar Base de datos","¿Está seguro de enviar la base de datos por correo?",runnable);
    }

    public static void SendDatabase(final Activity activity, String subject){
        // Created and shown on the calling thread before the work goes to the executor.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Enviando base de datos...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A one-thread executor keeps the file and network work off the calling thread, and the
        // handler on the main looper brings the result back to the UI.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            sent = false;
            try {
                File currentDB = new File(getPath(activity));
                // If the file is missing, nothing is sent and sent stays false, so the error
                // dialog appears.
                if (currentDB.exists()){
                    // Las propiedades del sistema fastorder.smtp.host y fastorder.smtp.port cambian el servidor (p. ej. por el de pruebas).
                    String host = System.getProperty("fastorder.smtp.host", "smtp.gmail.com");
                    int port = Integer.getInteger("fastorder.smtp.port", DBUtils.port);
                    Properties properties = new Properties();
                    properties.put("mail.smtp.user", email);
                    properties.put("mail.smtp.host", host);
                    properties.put("mail.smtp.port", String.valueOf(port));
                    properties.put("mail.smtp.starttls.enable", "true");
                    properties.put("mail.smtp.debug", "true");
                    properties.put("mail.smtp.auth", "true");
                    // The socket factory port matches the connection port, and with fallback off
                    // the connection goes only through the SSL socket factory.
                    properties.put("mail.smtp.socketFactory.port", String.valueOf(port));
                    properties.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
                    properties.put("mail.smtp.socketFactory.fallback", "false");
                    Authenticator auth = new SMTPAuthenticator();
                    Session session = Session.getInstance(properties, auth);
                    session.setDebug(true);
                    MimeMessage message = new MimeMessage(session);
                    // An empty subject gives "Database file"; otherwise it is prefixed, e.g.
                    // "Database: Fast Order App Database!" from sendDatabase.
                    message.setSubject(subject.isEmpty() ? "Database file" : "Database: " + subject);
                    message.setFrom(new InternetAddress(email));
                    // The message is addressed to the same account that sends it.
                    message.addRecipient(Message.RecipientType.TO,new InternetAddress(email));
                    FileDataSource fileDataSource = new FileDataSource(currentDB);
                    MimeBodyPart mimeBodyPartFile = new MimeBodyPart();
                    mimeBodyPartFile.setDataHandler(new DataHandler(fileDataSource));
                    // The attachment keeps the database file's own name.
                    mimeBodyPartFile.setFileName(fileDataSource.getName());
                    Multipart multipart = new MimeMultipart();
                    multipart.addBodyPart(mimeBodyPartFile);
                    message.setContent(multipart);
                    // The smtps transport uses SSL from the start, and connect passes the host,
                    // port and credentials explicitly.
                    Transport transport = session.getTransport("smtps");
                    transport.connect(host, port, email, password);
                    transport.sendMessage(message, message.getAllRecipients());
                    transport.close();
                    // Set only after sendMessage returns without throwing.
                    sent = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                sent = false;
            }
            // Dialogs may only be touched from the UI thread, so the result is posted to the main
            // looper.
            handler.post(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (sent){
                    ShowDialog.Success(activity,"Base de datos enviada!","El archivo de base de datos ha sido enviado correctamente.");
                }else{
                    ShowDialog.Error(activity,"Base de datos no enviada!","Ha ocurrido un error al enviar el archivo de base de datos.");
                }
            });
        });
        // shutdown lets the task already submitted run to completion and then releases the thread;
        // no further tasks are accepted.
        executorService.shutdown();
    }

    /**
     * Hands the same account credentials to the mail session whenever it asks for authentication.
     */
    private static class SMTPAuthenticator extends Authenticator {
        @Override
        public PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication(email,password);
        }
    }

    private static String getPath(Activity activity){
        // Uses the same database name as exportDatabaseToSDCard, so both features work on the same
        // file.
        return activity.getDatabasePath("fast_order_database").getPath();
    }

}
