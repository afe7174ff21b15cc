/*
 * Keeps a login session in the private SharedPreferences file "LoginFile": a logged-in flag plus a
 * copy of the user's profile fields. The constructor must run before the static getUser or the
 * instance methods, because it is the only code that sets the shared static preferences field.
 * Each new instance replaces that static field. createUserLoginSession writes the session and
 * logoutUser erases it. checkLogin and isUserLoggedIn read the flag, and getUser rebuilds a User
 * from the stored keys.
 */
package adg.fastorderapp.login;

import adg.fastorderapp.activities.LoginActivity;
import adg.fastorderapp.entities.User;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class LoginManager {
    // Shared preferences
    private static SharedPreferences sharedPreferences;
    private static final String PREFER_NAME = "LoginFile";
    private static final String IS_USER_LOGIN = "IsUserLoggedIn";
    /**
     * One editor is created per instance and reused by every write method.
     */
    private final SharedPreferences.Editor editor;

    public LoginManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.apply();
    }

    public void createUserLoginSession(User user) {
        editor.putBoolean(IS_USER_LOGIN, true);
        editor.putString("id_reference", user.getId_reference());
        editor.putString("nickname", user.getNickname());
        // Drops any "password" key left over in the file. This method never writes a password.
        editor.remove("password");
        editor.putString("name", user.getName());
        editor.putString("seller_code", user.getSeller_code());
        editor.putString("seller_name", user.getSeller_name());
        editor.putInt("price_one", user.getPrice_one());
        editor.putInt("price_two", user.getPrice_two());
        editor.putInt("price_three", user.getPrice_three());
        editor.putInt("price_four", user.getPrice_four());
        editor.putInt("price_default", user.getPrice_default());
        editor.putString("bluetooth_address", user.getBluetooth_address());
        editor.putInt("printer_model", user.getPrinter_model());
        // commit writes synchronously, so isUserLoggedIn returns true as soon as this call
        // returns.
        editor.commit();
    }

    public void checkLogin(Activity activity) {
        // Check login status
        if (!this.isUserLoggedIn()) {
            // user is not logged in redirect them to Login Activity
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            // Finishing the current activity means Back cannot reach the protected screen without
            // a login.
            activity.finish();
        }
    }

    /**
     * This is static, so it throws NullPointerException unless some LoginManager has been
     * constructed first. Missing keys yield null strings and 0 ints; after logout, for example,
     * printer_model reads as 0.
     */
    public static User getUser() {
        User user = new User();
        user.setId_reference(sharedPreferences.getString("id_reference", null));
        user.setNickname(sharedPreferences.getString("nickname", null));
        user.setName(sharedPreferences.getString("name", null));
        user.setSeller_code(sharedPreferences.getString("seller_code", null));
        user.setSeller_name(sharedPreferences.getString("seller_name", null));
        user.setPrice_one(sharedPreferences.getInt("price_one", 0));
        user.setPrice_two(sharedPreferences.getInt("price_two", 0));
        user.setPrice_three(sharedPreferences.getInt("price_three", 0));
        user.setPrice_four(sharedPreferences.getInt("price_four", 0));
        user.setPrice_default(sharedPreferences.getInt("price_default", 0));
        user.setBluetooth_address(sharedPreferences.getString("bluetooth_address", null));
        user.setPrinter_model(sharedPreferences.getInt("printer_model", 0));
        return user;
    }

    public void logoutUser(Activity activity) {
        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();

        // After logout redirect user to Login Activity
        Intent intent = new Intent(activity, LoginActivity.class);

        // Starting Login Activity
        activity.startActivity(intent);
    }

    /**
     * The flag defaults to false when the key is absent, such as on a first run or after logout.
     */
    public boolean isUserLoggedIn() {
        return sharedPreferences.getBoolean(IS_USER_LOGIN, false);
    }
}
