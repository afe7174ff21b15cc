/*
 * Collects a server host and port, checks that it can be reached, stores it, and then hands off to
 * the login screen. The save button validates both fields, joins them as host:port, and passes
 * that string to checkHost. checkHost first checks the network, then tests the host, and calls
 * saveHost only on success. Each stage reports back through Runnables, so the progress bar shown
 * at the click is hidden on every failure path and stays visible until LoginActivity starts on
 * success. Runtime permissions are requested once, when the screen is created.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.api.HostTestApi;
import adg.fastorderapp.entities.Host;
import adg.fastorderapp.repositories.HostRepository;
import adg.fastorderapp.utils.Connectivity;
import adg.fastorderapp.utils.ShowDialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class HostActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextInputLayout host_layout, port_layout;
    private TextInputEditText host_text, port_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);

        // Requests permissions before the views are bound. The request is asynchronous, so the
        // form can be used while the system dialog is pending.
        setPermissions();

        progressBar = findViewById(R.id.progressBar);

        host_layout = findViewById(R.id.host_layout);
        port_layout = findViewById(R.id.port_layout);
        port_text   = findViewById(R.id.port_text);
        host_text   = findViewById(R.id.host_text);

        Button btnSave   = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(view -> {
            showProgress();
            boolean save = true;

            // Errors from the previous click are cleared first, so only the current problems show.
            host_layout.setError("");
            port_layout.setError("");

            // A value that is blank after trimming flags its field and blocks the save. Both
            // fields are checked before deciding, so both errors can show together.
            if(host_text.getText() != null && host_text.getText().toString().trim().isEmpty()) {
                host_layout.setError(getString(R.string.invalid_ip_message));
                save = false;
            }

            if(port_text.getText() != null && port_text.getText().toString().trim().isEmpty()) {
                port_layout.setError(getString(R.string.invalid_port_message));
                save = false;
            }

            if(save)
                checkHost(host_text.getText().toString().trim() + ":" + port_text.getText().toString().trim());
            else
                hideProgress();
        });
        // Hides the bar so the screen starts without it; only the save button shows it.
        hideProgress();
    }

    /**
     * INVISIBLE keeps the bar's layout space, so the form does not shift when it toggles.
     */
    private void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Callbacks are nested. When the network is available the host is tested; a passing test leads
     * to saveHost, and a failing test shows an error dialog and hides the bar. With no network,
     * only the bar is hidden.
     */
    private void checkHost(final String host_ip) {
        Runnable runnableConnectivity = () -> {
            Runnable runnable = () -> saveHost(host_ip);
            Runnable runnableNegative = () -> {
                ShowDialog.Error(HostActivity.this, getString(R.string.invalid_host_tittle), getString(R.string.invalid_host_message));
                hideProgress();
            };
            HostTestApi.Test(HostActivity.this, host_ip, runnable, runnableNegative);
        };

        Runnable runnableNegative = this::hideProgress;
        Connectivity.isNetworkAvailable(HostActivity.this, true, runnableConnectivity, runnableNegative);
    }

    /**
     * The callback runs after the repository has stored the host. RESULT_OK tells a caller that
     * started this screen for a result that a host is now set, and finish removes this screen so
     * Back does not return to it.
     */
    private void saveHost(String host_ip) {
        Runnable runnable = () -> {
            setResult(RESULT_OK);
            Intent intent = new Intent(HostActivity.this, LoginActivity.class);
            startActivity(intent);

            HostActivity.this.finish();
        };
        Host host = new Host();
        host.setHost_ip(host_ip);
        HostRepository.saveHost(HostActivity.this, host, runnable);
    }

    public void setPermissions() {
        // Request code for the permission request
        int PERMISSION_ALL = 1;
        // Here are listed all permissions
        String[] PERMISSIONS = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE
        };
        // Check if all permissions are granted, if not granted, request permission
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
    }

    /**
     * Returns true without checking below Android 6.0 (M), where permissions are granted at
     * install, and also when the context or array is null. Otherwise the loop stops at the first
     * permission that is not granted, so one missing entry triggers a request for the whole list.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
