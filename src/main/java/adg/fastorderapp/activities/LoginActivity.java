/*
 * Signs a user in through a chain of background and main-thread steps. validateData checks the two
 * fields, then requestUserToApi sends the credentials on a worker thread. Its callback,
 * getUserFromDatabase, reads the stored user into the shared user field; requestUserDetailsToApi
 * uses that field to fetch details, and loginUser opens a session and moves to the main screen.
 * Each step starts its own single-thread executor and returns to the main thread through a Handler
 * to touch views, so the user field is written on one thread and read on later ones.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.api.UserApi;
import adg.fastorderapp.entities.User;
import adg.fastorderapp.login.LoginManager;
import adg.fastorderapp.repositories.UserRepository;
import adg.fastorderapp.utils.Decrypt;
import adg.fastorderapp.utils.ShowDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginActivity extends AppCompatActivity {

    /**
     * Set in onCreate to this activity and passed as the context to API and repository calls made
     * from worker threads.
     */
    private Activity activity;
    private TextInputLayout user_layout, password_layout;
    private TextInputEditText user_text, password_text;
    private ProgressBar progressBar;
    /**
     * Filled by getUserFromDatabase from local storage. It is null before that read and stays null
     * when nothing is stored.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setActivity(this);

        user_layout = findViewById(R.id.user_layout);
        password_layout = findViewById(R.id.password_layout);
        user_text = findViewById(R.id.user_text);
        password_text = findViewById(R.id.password_text);
        progressBar = findViewById(R.id.progressBar);

        Button button_login = findViewById(R.id.button_login);
        button_login.setOnClickListener(view -> validateData());
    }

    private void validateData(){
        showProgressBar();
        boolean error = false;
        // A value that is blank after trimming flags its field. Both fields are checked before
        // deciding, so both errors can show at once.
        if(user_text.getText() != null && user_text.getText().toString().trim().isEmpty()){
            user_layout.setError(getString(R.string.invalid_user_message));
            error = true;
        }

        if(password_text.getText() != null && password_text.getText().toString().trim().isEmpty()){
            password_layout.setError(getString(R.string.invalid_pass_message));
            error = true;
        }

        if(error)
            hideProgressBar();
        else
            requestUserToApi();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void requestUserToApi(){
        // shutdown lets the one submitted task finish and then ends the thread, so no idle
        // executor is left behind by each call.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            // The user name is trimmed and upper-cased (" jdoe " becomes "JDOE"), and the trimmed
            // password goes through Decrypt.get before sending. getUserFromDatabase is passed as
            // the continuation once the call completes.
            UserApi.GetUser(getActivity(), Objects.requireNonNull(user_text.getText()).toString().trim().toUpperCase(), Decrypt.get(Objects.requireNonNull(password_text.getText()).toString().trim()), this::getUserFromDatabase);
            handler.post(() -> {
            });
        });
        executorService.shutdown();
    }

    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void getUserFromDatabase() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            user = UserRepository.get(getActivity());
            // The details request is started from the main thread, which in turn launches another
            // worker.
            handler.post(this::requestUserDetailsToApi);
        });
        executorService.shutdown();
    }

    private void requestUserDetailsToApi() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            // Details are requested only for a stored user with a non-empty reference. In any
            // other case the chain ends here and loginUser is never reached, so the progress bar
            // is hidden and an error shown.
            if(user != null && !user.getId_reference().isEmpty())
                UserApi.GetUserDetails(getActivity(), user.getId_reference(),  this::loginUser);
            else
                handler.post(() -> {
                    hideProgressBar();
                    ShowDialog.Error(getActivity(), "Error inesperado!", "Ha ocurrido un error inesperado.");
                });
        });
        executorService.shutdown();
    }

    /**
     * Runs as the GetUserDetails callback. The progress bar is hidden and the main screen opened
     * only when the manager reports a logged-in user. finish keeps Back from returning to the
     * login form.
     */
    private void loginUser(){
        LoginManager loginManager = new LoginManager(getActivity());
        loginManager.createUserLoginSession(user);

        if(loginManager.isUserLoggedIn()){
            hideProgressBar();
            Intent intent = new Intent(getActivity(), MainActivityVertical.class);
            startActivity(intent);
            finish();
        }
    }
}
