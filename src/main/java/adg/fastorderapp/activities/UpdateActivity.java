/*
 * Shows the installed version with its build date and lets the user check for an app update.
 * searchUpdate reads the update address from the global settings on a worker thread. Then, on the
 * main thread, it hands a CheckUpdate run to Connectivity.isNetworkAvailable, and CheckUpdate
 * reports back through appAlreadyUpdated or updateFound. Download progress arrives as
 * "action.DOWNLOAD_PROGRESS" broadcasts carrying an int "value", which are received only between
 * onResume and onPause.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.BuildConfig;
import adg.fastorderapp.R;
import adg.fastorderapp.repositories.GlobalSettingsRepository;
import adg.fastorderapp.utils.Connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelranix.autoupdate_library.AppUtils;
import com.pelranix.autoupdate_library.CheckUpdate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView actual_version_name, new_update_tittle, new_update_message, progress_percent, progress_value;
    private Button btnSearchUpdate, btnDownloadUpdate;
    private ProgressBar progressBarSearch, progressBarDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        TextView textViewAdgWeb = this.findViewById(R.id.textViewAdgWeb);
        textViewAdgWeb.setMovementMethod(LinkMovementMethod.getInstance());

        actual_version_name = findViewById(R.id.actual_version_name);
        new_update_tittle = findViewById(R.id.new_update_tittle);
        new_update_message = findViewById(R.id.new_update_message);
        progress_percent = findViewById(R.id.progress_percent);
        progress_value = findViewById(R.id.progress_value);
        btnSearchUpdate = findViewById(R.id.btnSearchUpdate);
        btnDownloadUpdate = findViewById(R.id.btnDownloadUpdate);
        progressBarSearch = findViewById(R.id.progressBarSearch);
        progressBarDownload = findViewById(R.id.progressBarDownload);

        btnSearchUpdate.setOnClickListener(this);
    }

    private void hideSearchProgress(){
        progressBarSearch.setVisibility(View.INVISIBLE);
    }

    private void showSearchProgress(){
        progressBarSearch.setVisibility(View.VISIBLE);
    }

    private void hideNewUpdateLayout(){
        findViewById(R.id.new_update_layout).setVisibility(View.INVISIBLE);
    }

    private void showNewUpdateLayout(){
        findViewById(R.id.new_update_layout).setVisibility(View.VISIBLE);
    }

    private void hideNewUpdateDownloadLayout(){
        findViewById(R.id.new_update_download_layout).setVisibility(View.INVISIBLE);
    }

    private void showNewUpdateDownloadLayout(){
        findViewById(R.id.new_update_download_layout).setVisibility(View.VISIBLE);
    }

    private void enableSearchButton(){
        btnSearchUpdate.setEnabled(true);
    }

    private void disableSearchButton(){
        btnSearchUpdate.setEnabled(false);
    }

    private void enableDownloadButton(){
        btnDownloadUpdate.setEnabled(true);
    }

    /**
     * Created and registered anew in each onResume and unregistered in onPause, so each
     * registration is paired with one unregistration.
     */
    private BroadcastReceiver DownloadProgressReceiver;

    @Override
    protected void onResume() {
        super.onResume();

        DownloadProgressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast that carries no "value" sets the display to 0.
                setDownloadProgress(intent.getIntExtra("value", 0));
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.DOWNLOAD_PROGRESS");
        registerReceiver(DownloadProgressReceiver, filter);

        // Each return to the screen clears the search spinner and any earlier result, so every
        // check starts from the idle state.
        hideSearchProgress();
        hideNewUpdateLayout();

        setData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSearchUpdate) {
            searchUpdate();
        }
    }

    /**
     * Shows the version name followed, in parentheses, by the build date formatted as yyyy-MM-dd
     * in the device locale. The plain version name is used only when the formatted date is empty.
     */
    private void setData(){
        // Build timestamp in milliseconds
        String build_date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(BuildConfig.TIMESTAMP));
        actual_version_name.setText(build_date.matches("") ? AppUtils.getVersionName(this) : AppUtils.getVersionName(this) + " (" + build_date + ")");
    }

    /**
     * Result when no newer version is found: shows the up-to-date title, blanks the message, hides
     * the download section and re-enables search.
     */
    private void appAlreadyUpdated(){
        new_update_tittle.setText(getString(R.string.app_already_updated));
        new_update_message.setText("");

        hideSearchProgress();
        showNewUpdateLayout();
        hideNewUpdateDownloadLayout();

        enableSearchButton();
    }

    /**
     * Result when an update is found: shows the download section, enables both buttons and resets
     * the progress to 0. The message text is not set here; the message view and the download
     * button are the ones handed to CheckUpdate.
     */
    private void updateFound(){
        new_update_tittle.setText(getString(R.string.update_found_tittle));

        hideSearchProgress();
        showNewUpdateLayout();
        showNewUpdateDownloadLayout();

        enableSearchButton();
        enableDownloadButton();

        setDownloadProgress(0);
    }

    /**
     * Shows one value on the bar and on both labels, so 45 gives "45%" and "45/100". Each view is
     * null-checked on its own.
     */
    private void setDownloadProgress(int value){
        if (progressBarDownload != null){
            progressBarDownload.setProgress(value);
        }
        if (progress_percent != null){
            progress_percent.setText(value + "%");
        }
        if (progress_value != null){
            progress_value.setText(value + "/100");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (DownloadProgressReceiver != null){
            unregisterReceiver(DownloadProgressReceiver);
        }
    }

    private void searchUpdate(){
        // The search button stays disabled until appAlreadyUpdated or updateFound re-enables it,
        // so a second check cannot be started from it while one is pending.
        disableSearchButton();
        hideNewUpdateLayout();
        showSearchProgress();

        Runnable runnableAppUpdated = this::appAlreadyUpdated;
        Runnable runnableUpdateFound = this::updateFound;

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // The settings are read off the main thread, and Objects.requireNonNull throws if none
            // are stored.
            final String update_url = Objects.requireNonNull(GlobalSettingsRepository.get(this)).getUpdate_url();
            handler.post(() -> {
                // CheckUpdate receives both result runnables along with the message view and the
                // download button.
                Runnable runnable = () -> new CheckUpdate(this, 3, false, update_url, runnableAppUpdated, runnableUpdateFound, new_update_message, btnDownloadUpdate).Check();
                Connectivity.isNetworkAvailable(this, true, runnable);
            });
        });
        executor.shutdown();
    }
}
