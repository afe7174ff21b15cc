/*
 * Looks up one product from typed, passed-in or scanned criteria, shows its details and lists its
 * per-warehouse rows. A search starts in getProductFromApi, which runs ProductApi.GetWithStock on
 * a worker thread with loadProduct as its callback. loadProduct reads the product from
 * ProductRepository off the main thread and, if one is found, shows it and chains
 * loadProductWarehouses. The product field is the shared state: loadProduct sets it, clearProduct
 * nulls it, and loadProductWarehouses and printLabel read it. The camera path ends in the same
 * search, and tapping a warehouse row opens ProductPcaActivity with that row.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.adapters.ProductWarehouseAdapter;
import adg.fastorderapp.api.ProductApi;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.entities.ProductWarehouse;
import adg.fastorderapp.login.LoginManager;
import adg.fastorderapp.printer.PrinterRepository;
import adg.fastorderapp.repositories.ProductRepository;
import adg.fastorderapp.repositories.ProductWarehouseRepository;
import adg.fastorderapp.utils.MathUtils;
import adg.fastorderapp.utils.ShowDialog;
import adg.fastorderapp.utils.Sound;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Buttons registered in onCreate report to onClick, and the warehouse adapter reports row edits to
 * onEdit through ProductWarehouseAdapter.ActionCallback.
 */
public class ProductActivity extends BaseActivity implements ProductWarehouseAdapter.ActionCallback {
    /**
     * The product currently displayed, or null when nothing is shown; printLabel does nothing
     * while it is null.
     */
    private Product product;
    private ProgressBar progressBar;
    private EditText searchEditText;
    private SurfaceView cameraView;
    private ProductWarehouseAdapter productWarehouseAdapter;

    /**
     * Detail views that clearProduct empties and setProduct fills.
     */
    private TextView product_name,
            product_reference,
            product_brand,
            product_price,
            product_unit,
            product_packaging,
            product_classification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        cameraView = findViewById(R.id.surface_view);
        progressBar = findViewById(R.id.progressBar);
        searchEditText = findViewById(R.id.searchEditText);

        product_name = findViewById(R.id.product_name);
        product_reference = findViewById(R.id.product_reference);
        product_brand = findViewById(R.id.product_brand);
        product_price = findViewById(R.id.product_price);
        product_unit = findViewById(R.id.product_unit);
        product_packaging = findViewById(R.id.product_packaging);
        product_classification = findViewById(R.id.product_classification);

        ImageButton btnBack = findViewById(R.id.btnBack);
        ImageButton btnSearch = findViewById(R.id.btnSearch);
        ImageButton btnCamera = findViewById(R.id.btnCamera);
        ImageButton btnCloseCameraView = findViewById(R.id.btnCloseCameraView);
        ImageButton btnGoToSearchList = findViewById(R.id.btnGoToSearchList);
        ImageButton btnPrintLabel = findViewById(R.id.btnPrintLabel);

        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnCloseCameraView.setOnClickListener(this);
        btnGoToSearchList.setOnClickListener(this);
        btnPrintLabel.setOnClickListener(this);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Search as soon as the entered text ends with a line break
                if (editable.length() > 0 && editable.subSequence(editable.length()-1, editable.length()).toString().equalsIgnoreCase("\n")){
                    // Trimming drops the trailing break. When getProductFromApi writes the
                    // criteria back into this field, the watcher fires again but finds no break,
                    // so it does not search a second time.
                    getProductFromApi(editable.toString().trim());
                }
            }
        });

        // The adapter gets this activity as its callback, so row edits arrive in onEdit.
        productWarehouseAdapter = new ProductWarehouseAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(productWarehouseAdapter);

        // Starts from the empty state, so the empty layout shows until a search returns a product.
        clearProduct();

        // ProductPcaActivity comes back here with the edited row's reference under "criteria", so
        // the product and its warehouses are reloaded; a missing or blank value leaves the screen
        // empty.
        String criteria = getIntent().getExtras() != null ?getIntent().getExtras().getString("criteria", "") : "";
        if (!criteria.trim().isEmpty()){
            getProductFromApi(criteria);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            onBackPressed();
        }
        else if (view.getId() == R.id.btnSearch) {
            getProductFromApi(searchEditText.getText().toString().trim());
        }
        else if (view.getId() == R.id.btnCamera) {
            openCameraScanner();
        }
        else if (view.getId() == R.id.btnCloseCameraView) {
            showCameraView(false);
        }
        else if (view.getId() == R.id.btnGoToSearchList) {
            openActivity(ProductListActivity.class, true);
        }
        else if (view.getId() == R.id.btnPrintLabel) {
            printLabel();
        }
    }

    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the screen to its empty state: it hides the details, shows the empty layout, blanks
     * every detail view and drops the product. It then puts focus back in the search box for the
     * next entry. It runs on start and whenever a search finds nothing.
     */
    private void clearProduct(){
        findViewById(R.id.product_details_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);

        product_name.setText("");
        product_reference.setText("");
        product_brand.setText("");
        product_unit.setText("");
        product_price.setText("");
        product_packaging.setText("");
        product_classification.setText("");

        product = null;

        searchEditText.requestFocus();
    }

    /**
     * Fills the detail views from the product field and does nothing if that field is null.
     * Combined views join several fields: code "123" and reference "AB" give "123 / REF: AB", and
     * classification "X" with subclassification "Y" gives "X (Y)".
     */
    private void setProduct(){
        if (product != null){
            findViewById(R.id.product_details_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.empty_layout).setVisibility(View.GONE);

            product_name.setText(product.getName());
            product_reference.setText(product.getProduct_code() + " / REF: " + product.getReference());
            product_brand.setText(product.getBrand_name());
            product_unit.setText(product.getUnit_name());
            product_price.setText(MathUtils.round2Decimals(product.getPrice_to_use()));
            product_packaging.setText(String.valueOf(product.getPackaging()));
            product_classification.setText(product.getClassification_name() + " (" + product.getSubclassification_name() + ")");

        }
    }

    /**
     * Blank criteria only raise the invalid data alert, and no request is sent. Otherwise the
     * criteria are written back into the search box and selected, so the next typed or scanned
     * value replaces them. The request then runs on a one-off worker thread.
     */
    private void getProductFromApi(final String criteria){
        if (criteria.trim().isEmpty()) {
            ShowDialog.Alert(getActivity(), getString(R.string.invalid_data_tittle), getString(R.string.invalid_data_message), true);
        }
        else {
            searchEditText.setText(criteria);
            searchEditText.selectAll();
            Sound.notification(getActivity());
            showProgressBar();

            // shutdown lets the worker thread end once its single task finishes; it does not
            // cancel that task.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                // The criteria are sent upper-cased along with the logged-in user's reference id,
                // and loadProduct is passed as the callback that picks up the result.
                ProductApi.GetWithStock(getActivity(), criteria.toUpperCase(), LoginManager.getUser().getId_reference(),  () -> loadProduct());
                handler.post(() -> {

                });
            });
            executor.shutdown();
        }
    }

    /**
     * Reads the product off the main thread, then applies it on the main thread. On null, the view
     * is cleared and the progress bar is hidden here, because the warehouse step that would
     * otherwise hide it is skipped.
     */
    private void loadProduct(){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Product product_loaded = ProductRepository.get(getActivity());
            handler.post(() -> {
                if (product_loaded == null){
                    clearProduct();
                    hideProgressBar();
                }
                else {
                    // The field is set before loadProductWarehouses runs, because that method
                    // reads it from its worker thread.
                    product = product_loaded;
                    setProduct();
                    loadProductWarehouses();
                }
            });
        });
        executor.shutdown();
    }

    /**
     * Loads the warehouse rows for the current product off the main thread and replaces the
     * adapter's contents; a null or empty result leaves the list empty. The progress bar shown in
     * getProductFromApi is hidden here at the end of a successful search.
     */
    private void loadProductWarehouses(){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            ArrayList<ProductWarehouse> product_warehouses_loaded = ProductWarehouseRepository.get(getActivity(), product);
            handler.post(() -> {
                if (product_warehouses_loaded == null || product_warehouses_loaded.isEmpty()){
                    productWarehouseAdapter.clear();
                }
                else {
                    productWarehouseAdapter.clear();
                    productWarehouseAdapter.set(product_warehouses_loaded);
                }
                hideProgressBar();
            });
        });
        executor.shutdown();
    }

    /**
     * Passes the tapped row to ProductPcaActivity as a Serializable under "productWarehouse", the
     * key that its SetPCA reads.
     */
    @Override
    public void onEdit(ProductWarehouse productWarehouse) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("productWarehouse", productWarehouse);
        openActivity(ProductPcaActivity.class, true, bundle);
    }

    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    /**
     * True while the scanner waits for its first code. openCameraScanner sets it, and the first
     * detection clears it, so later frames are ignored.
     */
    private boolean detect;
    /**
     * Swaps the camera layout and the product layout, so that exactly one of them is visible.
     */
    private void showCameraView(boolean show){
        findViewById(R.id.camera_view_layout).setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.product_layout).setVisibility(show ? View.GONE : View.VISIBLE);
    }
    /**
     * Builds a barcode detector; if the detector cannot run, the camera view stays closed and an
     * error alert is shown. Otherwise it opens the camera view, ties a new camera source to the
     * preview surface, and installs a processor that turns the first detected code into a search.
     */
    private void openCameraScanner(){
        detect = true;

        // A pair from an earlier opening is released as it is replaced, so onDestroy is left with
        // only the last one.
        if (barcodeDetector != null) barcodeDetector.release();
        barcodeDetector = new BarcodeDetector.Builder(getApplicationContext()).build();

        if (!barcodeDetector.isOperational()){
            showCameraView(false);
            ShowDialog.Alert(getActivity(), getString(R.string.unexpected_error_tittle), getString(R.string.camera_error_message), true);
        }
        else {
            showCameraView(true);

            if (cameraSource != null) cameraSource.release();
            // Asks the camera source, which feeds frames to the detector, for a 1600 by 1024
            // preview with autofocus.
            cameraSource = new CameraSource.Builder(this, barcodeDetector)
                    .setRequestedPreviewSize(1600, 1024)
                    .setAutoFocusEnabled(true)
                    .build();

            // The camera starts when the preview surface is created and stops when it is
            // destroyed. If starting fails, the camera view closes and the product screen shows
            // again.
            cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    try {
                        cameraSource.start(cameraView.getHolder());
                    } catch (IOException ex) {
                        showCameraView(false);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) { }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                    cameraSource.stop();
                }
            });

            barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
                @Override
                public void release() {
                }

                @Override
                public void receiveDetections(@NonNull Detector.Detections<Barcode> detections) {
                    final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                    // Only the first detection is used until the scanner is opened again
                    if (barcodes.size() != 0 && detect) {
                        detect = false;
                        // Posting to the view moves the text update, the search and the closing of
                        // the camera onto the main thread; only the first detected item is read.
                        searchEditText.post(() -> {
                            searchEditText.setText(barcodes.valueAt(0).displayValue.trim());
                            getProductFromApi(searchEditText.getText().toString().trim());
                            showCameraView(false);
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the detector and camera source kept by the last openCameraScanner call.
        if (cameraSource != null) cameraSource.release();
        if (barcodeDetector != null) barcodeDetector.release();
    }

    /**
     * Prints a label for the shown product using the global settings; nothing happens when no
     * product is loaded.
     */
    private void printLabel(){
        if (product != null){
            PrinterRepository.printLabel(getActivity(), getGlobalSettings(), product);
        }
    }
}
