package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.utils.DBUtils;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Settings screen: server, app update, and export or mailing of the local database. The activity
 * is the click listener for the four buttons, and onClick routes by view id.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        findViewById(R.id.btnHost).setOnClickListener(this);
        findViewById(R.id.btnUpdate).setOnClickListener(this);
        findViewById(R.id.btnExportDatabase).setOnClickListener(this);
        findViewById(R.id.btnSendDatabase).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnHost) {
            openActivity(HostActivity.class, false);
        } else if (view.getId() == R.id.btnUpdate) {
            openActivity(UpdateActivity.class, false);
        } else if (view.getId() == R.id.btnExportDatabase) {
            // Both ask for confirmation first.
            DBUtils.exportDatabase(getActivity());
        } else if (view.getId() == R.id.btnSendDatabase) {
            DBUtils.sendDatabase(getActivity());
        }
    }
}
