/*
 * Edits the stocking figures of one product-warehouse row passed in from ProductActivity: depth,
 * face, height and display. SetPCA fills the fields from the intent, and a shared watcher
 * recomputes the total on every edit. The save menu item asks for confirmation first; SyncPca then
 * parses the fields into the row and sends it with ProductPcaApi.Upsert on a worker thread. Both
 * the back action and Upsert's callback return to ProductActivity with the row's reference as
 * search criteria, so the product is reloaded there.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.api.ProductPcaApi;
import adg.fastorderapp.entities.ProductWarehouse;
import adg.fastorderapp.utils.ShowCustomSnackbar;
import adg.fastorderapp.utils.ShowDialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProductPcaActivity extends BaseActivity {
    /**
     * The row being edited. SyncPca writes the parsed values into it before uploading, and
     * onBackPressed reads its reference.
     */
    private ProductWarehouse productWarehouse;
    private Toolbar toolbar;
    private ProgressBar progressBar;

    private TextView warehouse_text;
    private EditText depth_text;
    private EditText face_text;
    private EditText height_text;
    private EditText display_text;
    /**
     * Computed by SetTotal and not watched, so writing to it does not set off another
     * recalculation.
     */
    private EditText total_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_pca);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        progressBar = findViewById(R.id.progressBar);
        warehouse_text = findViewById(R.id.warehouse_text);
        depth_text = findViewById(R.id.depth_text);
        face_text = findViewById(R.id.face_text);
        height_text = findViewById(R.id.height_text);
        display_text = findViewById(R.id.display_text);
        total_text = findViewById(R.id.total_text);

        // The watchers are attached before SetPCA, so filling the fields already runs SetTotal.
        // SetPCA then writes the stored total last, and that value shows until a field is edited.
        depth_text.addTextChangedListener(textWatcher);
        face_text.addTextChangedListener(textWatcher);
        height_text.addTextChangedListener(textWatcher);
        display_text.addTextChangedListener(textWatcher);

        SetPCA();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            SetTotal();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reopens ProductActivity rather than just finishing, passing the reference as "criteria" so
     * that screen searches for it again. With no row, the criteria are empty and ProductActivity
     * skips the search.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putString("criteria", productWarehouse != null ?  productWarehouse.getReference() : "");
        openActivity(ProductActivity.class, true, bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_pca, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The item is still passed on to the superclass after SavePca.
        if (item.getItemId() == R.id.save) {
            SavePca();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Expects the launching intent to carry extras holding the row under "productWarehouse". The
     * title and warehouse lines are built from the row: reference "AB1" gives "PCA: AB1", and code
     * "01" with name "Main" gives "[01] Main".
     */
    private void SetPCA(){
        productWarehouse = (ProductWarehouse) getIntent().getExtras().getSerializable("productWarehouse");

        if (productWarehouse != null){
            String title = "PCA: " + productWarehouse.getReference();
            String warehouse = "[" + productWarehouse.getWarehouse_code() + "] " + productWarehouse.getWarehouse_name();

            toolbar.setTitle(title);
            warehouse_text.setText(warehouse);

            depth_text.setText(String.valueOf(productWarehouse.getDepth()));
            face_text.setText(String.valueOf(productWarehouse.getFace()));
            height_text.setText(String.valueOf(productWarehouse.getHeight()));
            display_text.setText(String.valueOf(productWarehouse.getDisplay()));
            total_text.setText(String.valueOf(productWarehouse.getTotal()));
        }
        hideProgressBar();
    }

    /**
     * Builds a confirmation message naming the product and warehouse and hands SyncPca to the
     * yes/no dialog; it does nothing without a row.
     */
    private void SavePca(){
        if (productWarehouse != null){
            String message = "¿Desea actualizar los datos para el producto [" + productWarehouse.getReference() + "] en el almacén [" + productWarehouse.getWarehouse_code() + "-" + productWarehouse.getWarehouse_name() + "]?";

            ShowDialog.YesNo(this, "Actualizar PCA", message, this::SyncPca);
        }
    }

    private void SyncPca(){
        showProgressBar();

        // Blank fields are saved as 0. A number too large for an int is refused with the invalid
        // quantity message, and nothing is sent.
        try {
            productWarehouse.setDepth(depth_text.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(depth_text.getText().toString().trim()));
            productWarehouse.setFace(face_text.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(face_text.getText().toString().trim()));
            productWarehouse.setHeight(height_text.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(height_text.getText().toString().trim()));
            productWarehouse.setDisplay(!display_text.getText().toString().trim().isEmpty() ? Integer.parseInt(display_text.getText().toString().trim()) : 0);
        } catch (NumberFormatException e) {
            hideProgressBar();
            ShowCustomSnackbar.message(getActivity(), getString(R.string.invalid_quantity_message), R.mipmap.ic_alert);
            return;
        }

        // The upload runs on a one-off worker thread. This method hides the progress bar only on
        // the parse failure path above.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            ProductPcaApi.Upsert(getActivity(), productWarehouse, () -> onBackPressed());
            handler.post(() -> {

            });
        });
        executor.shutdown();
    }

    // Total = depth * face * height + display
    private void SetTotal(){
        // Each blank field counts as 0, the same way SyncPca saves it.
        try {
            int depth = depth_text.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(depth_text.getText().toString().trim());
            int face = face_text.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(face_text.getText().toString().trim());
            int height = height_text.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(height_text.getText().toString().trim());
            int display = display_text.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(display_text.getText().toString().trim());

            // Example: depth 2, face 3, height 4 and display 5 give 2*3*4+5 = 29. A blank depth
            // makes the product 0, so the total is just the display.
            int total = (depth * face * height) + display;

            total_text.setText(String.valueOf(total));
        } catch (NumberFormatException e) {
            // A number too large for an int has no total; SyncPca refuses to save it.
            total_text.setText("");
        }
    }
}
