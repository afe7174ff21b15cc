/*
 * Lets the user find one product by reference, see its details and price, pick a warehouse and a
 * quantity, and add it as a line of the quotation being built. A reference can come from typing
 * and pressing Enter, the search button, a barcode read by the camera, or the product_reference
 * extra, and each of these goes to getProductFromApi. That lookup runs a chain of worker-thread
 * steps, each handing its result to the main thread: the API call, then loadProduct reading the
 * stored product, then searchInNewOrderDetails reading any existing line for it, then
 * loadProductWarehouses filling the warehouse spinner. The product field holds the product on
 * screen and is shared by every step, and the quantity field's watcher recomputes the line amount
 * whenever the quantity changes.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.api.ProductApi;
import adg.fastorderapp.entities.NewQuotationDetail;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.entities.ProductWarehouse;
import adg.fastorderapp.login.LoginManager;
import adg.fastorderapp.repositories.NewQuotationDetailRepository;
import adg.fastorderapp.repositories.ProductRepository;
import adg.fastorderapp.repositories.ProductWarehouseRepository;
import adg.fastorderapp.utils.MathUtils;
import adg.fastorderapp.utils.ShowCustomSnackbar;
import adg.fastorderapp.utils.ShowDialog;
import adg.fastorderapp.utils.Sound;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewQuotationProductActivity extends BaseActivity {

    /**
     * The product on screen, or null when none is shown. The lookup steps compare against it to
     * drop stale results, and the quantity buttons and the amount read its fractional flag and
     * price.
     */
    private Product product;
    private CameraSource cameraSource;
    private TextView product_name, product_reference, product_brand, product_unit, product_price, product_importe;

    private Spinner warehouse_spinner;
    private EditText searchEditText, quantityEditText;
    private BarcodeDetector barcodeDetector;
    /**
     * Set when the scanner opens and cleared by the first detection, so one opening gives at most
     * one lookup.
     */
    private boolean detect;
    private SurfaceView cameraView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_product);

        cameraView = findViewById(R.id.surface_view);

        ImageButton btnBack = findViewById(R.id.btnBack);
        ImageButton btnSearch = findViewById(R.id.btnSearch);
        ImageButton btnLeft = findViewById(R.id.btnLeft);
        ImageButton btnRight = findViewById(R.id.btnRight);
        ImageButton btnGoToNewOrderDetails = findViewById(R.id.btnGoToNewOrderDetails);
        ImageButton btnGoToSearchList = findViewById(R.id.btnGoToSearchList);
        Button btnAddProduct = findViewById(R.id.btnAddProduct);
        ImageView btnInfo = findViewById(R.id.btnInfo);
        ImageButton btnCamera = findViewById(R.id.btnCamera);
        ImageButton btnCloseCameraView = findViewById(R.id.btnCloseCameraView);

        progressBar = findViewById(R.id.progressBar);

        searchEditText = findViewById(R.id.searchEditText);
        quantityEditText = findViewById(R.id.quantityEditText);
        product_name = findViewById(R.id.product_name);
        product_reference = findViewById(R.id.product_reference);
        product_brand = findViewById(R.id.product_brand);
        product_unit = findViewById(R.id.product_unit);
        product_price = findViewById(R.id.product_price);
        product_importe = findViewById(R.id.product_importe);
        warehouse_spinner = findViewById(R.id.warehouse_spinner);

        // Every button shares this activity's onClick, which tells them apart by view id.
        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnInfo.setOnClickListener(this);
        btnGoToNewOrderDetails.setOnClickListener(this);
        btnGoToSearchList.setOnClickListener(this);
        btnAddProduct.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnCloseCameraView.setOnClickListener(this);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enter, or a scanner that ends its output with a line break, triggers the lookup.
                // Only the last character is checked, so a break typed in the middle of the text
                // does nothing.
                if (editable.length() > 0) {
                    String key = editable.subSequence(editable.length() - 1, editable.length()).toString();
                    if (key.equalsIgnoreCase("\n")) {
                        // Trimming drops the trailing break, so ABC123 followed by a break becomes
                        // ABC123. The setText fires this watcher again, but the last character is
                        // no longer a break, so it does not loop. A field holding only the break
                        // trims to empty and gets the invalid-data alert.
                        searchEditText.setText(editable.toString().trim());
                        getProductFromApi(searchEditText.getText().toString().trim());
                        // Selecting all lets the next typed or scanned reference replace this one.
                        searchEditText.selectAll();
                    }
                }
            }
        });

        quantityEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every quantity change redraws the amount, whether it comes from typing, the plus
                // and minus buttons, or code.
                calculateAmount();
            }
        });

        // Starts empty. The views clearProduct touches, including the progress bar, are already
        // found above.
        clearProduct();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("product_reference")) {
                // A reference handed in through the extras is looked up at once, as if it had been
                // searched.
                getProductFromApi(bundle.getString("product_reference", "").trim());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            onBackPressed();
        } else if (view.getId() == R.id.btnSearch) {
            getProductFromApi(searchEditText.getText().toString().trim());
        } else if (view.getId() == R.id.btnLeft) {
            subtractToQuantity();
        } else if (view.getId() == R.id.btnRight) {
            addToQuantity();
        } else if (view.getId() == R.id.btnAddProduct) {
            addProductToOrder();
        } else if (view.getId() == R.id.btnInfo) {
            showProductInfo();
        } else if (view.getId() == R.id.btnGoToNewOrderDetails) {
            openActivity(NewQuotationDetailsActivity.class, true);
        } else if (view.getId() == R.id.btnGoToSearchList) {
            openActivity(NewQuotationProductListActivity.class, true);
        } else if (view.getId() == R.id.btnCamera) {
            openCameraScanner();
        } else if (view.getId() == R.id.btnCloseCameraView) {
            showCameraView(false);
        }
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void getProductFromApi(final String reference) {
        // A blank reference gets an alert and no lookup, so the progress bar is never shown for
        // it.
        if (reference.trim().isEmpty()) {
            ShowDialog.Alert(getActivity(), getString(R.string.invalid_data_tittle), getString(R.string.invalid_data_message), true);
        } else {
            Sound.notification(getActivity());
            showProgressBar();
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executorService.execute(() -> {
                // The reference is upper-cased, so abc1 is asked for as ABC1, together with the
                // logged-in user's id_reference. loadProduct is the callback; it moves its own
                // work to a worker and back to the main thread, so the thread it is called on does
                // not matter.
                ProductApi.GetWithStock(getActivity(), reference.toUpperCase(), LoginManager.getUser().getId_reference(), this::loadProduct);
                handler.post(() -> {
                });
            });
            executorService.shutdown();
        }
    }

    private void loadProduct() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            // Reads the product from ProductRepository after the API step. A null result clears
            // the screen, which also hides the progress bar.
            Product product_loaded = ProductRepository.get(getActivity());
            handler.post(() -> {
                if (product_loaded == null) {
                    clearProduct();
                    hideProgressBar();
                } else {
                    // Order matters. setProduct sets the quantity to 1, then
                    // searchInNewOrderDetails overwrites it with the quantity of an existing line
                    // for this product, then warehouses load and the progress bar is hidden, or
                    // the clearProduct that stops the chain hides it.
                    product = product_loaded;
                    setProduct();
                    searchInNewOrderDetails();
                }
            });
        });
        executorService.shutdown();
    }

    private void searchInNewOrderDetails() {
        // Each step queries the product it starts with and goes on only while that product is
        // still the one shown. A new lookup or clearProduct replaces or clears the field
        // meanwhile, and the older chain then stops here; the newer one runs on.
        final Product chain_product = product;
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            NewQuotationDetail newOrderDetail = NewQuotationDetailRepository.get(getActivity(), 0L, chain_product);
            handler.post(() -> {
                if (product != chain_product) {
                    return;
                }
                if (newOrderDetail != null) {
                    // Showing the existing line's quantity fires the quantity watcher, so the
                    // amount follows: for example, quantity 4 at price 2.5 gives 10.0 before
                    // rounding.
                    quantityEditText.setText(String.valueOf(newOrderDetail.getQuantity()));
                }
                loadProductWarehouses();
            });
        });
        executorService.shutdown();
    }

    private void loadProductWarehouses() {
        final Product chain_product = product;
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            // Only the warehouses returned by getWithStock are offered, queried for the product
            // this step started with.
            ArrayList<ProductWarehouse> product_warehouses_loaded = ProductWarehouseRepository.getWithStock(getActivity(), chain_product);
            handler.post(() -> {
                if (product != chain_product) {
                    return;
                }
                // A new adapter replaces the spinner's list each time, so the warehouses of an
                // earlier product are not kept.
                ArrayAdapter<ProductWarehouse> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, product_warehouses_loaded);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                warehouse_spinner.setAdapter(adapter);
                // End of the chain, where the progress bar shown by getProductFromApi is hidden.
                hideProgressBar();
            });
        });
        executorService.shutdown();
    }

    private void setProduct() {
        if (product != null) {
            findViewById(R.id.product_details_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.empty_layout).setVisibility(View.GONE);
            product_name.setText(product.getName());
            product_reference.setText(product.getProduct_code() + " / REF: " + product.getReference());
            product_brand.setText(product.getBrand_name());
            product_unit.setText(product.getUnit_name());
            product_price.setText(MathUtils.round2Decimals(product.getPrice_to_use()));
            // A fractional flag of S, in either case, allows decimal input. Any other value allows
            // only whole numbers. Both allow a sign.
            if (product.getFractional().equalsIgnoreCase("S")) {
                quantityEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                quantityEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
            // Setting 1 fires the quantity watcher, so the amount first shows the unit price.
            quantityEditText.setText("1");
        }
    }

    private void clearProduct() {
        findViewById(R.id.product_details_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        // This fires the watcher, which writes an amount of zero. product_importe is blanked after
        // it, below, so the field ends up empty.
        quantityEditText.setText("0");
        product_name.setText("");
        product_reference.setText("");
        product_brand.setText("");
        product_unit.setText("");
        product_price.setText("");
        product_importe.setText("");
        product = null;
        // A lookup chain that stops for this leaves its progress bar to be hidden here.
        hideProgressBar();
        // Focus goes back to the search field, ready for the next reference.
        searchEditText.requestFocus();
    }

    /**
     * Decrements only while the quantity is positive. For integer products the cast happens before
     * subtracting, so "2.7" becomes "1". For fractional products "2.0" becomes "1.0", and "0.5"
     * becomes "-0.5". A lone sign or decimal point becomes "0", as an empty field does.
     */
    private void subtractToQuantity() {
        if (quantityEditText.getText().toString().trim().isEmpty()) {
            quantityEditText.setText("0");
        } else {
            try {
                double quantity = Double.parseDouble(quantityEditText.getText().toString().trim());
                if (quantity > 0) {
                    quantityEditText.setText((product.getFractional().equalsIgnoreCase("S")) ? String.valueOf(quantity - 1) : String.valueOf((int) quantity - 1));
                }
            } catch (NumberFormatException e) {
                quantityEditText.setText("0");
            }
        }
    }

    /**
     * An empty field, or a lone sign or decimal point, becomes "1". Otherwise it follows the same
     * integer and fractional rules as subtracting: "2" becomes "3" for integer products, "2.0"
     * becomes "3.0" for fractional ones.
     */
    private void addToQuantity() {
        if (quantityEditText.getText().toString().trim().isEmpty()) {
            quantityEditText.setText("1");
        } else {
            try {
                double quantity = Double.parseDouble(quantityEditText.getText().toString().trim());
                quantityEditText.setText((product.getFractional().equalsIgnoreCase("S")) ? String.valueOf(quantity + 1) : String.valueOf((int) quantity + 1));
            } catch (NumberFormatException e) {
                quantityEditText.setText("1");
            }
        }
    }

    private void calculateAmount() {
        // A quantity that fails to parse, such as an empty field or a lone minus sign, counts as
        // 0, and with no product the price stays 0. In both cases the amount shows as 0.
        double quantity = 0;
        try {
            quantity = Double.parseDouble(quantityEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        double price = 0;
        try {
            if (product != null)
                price = product.getPrice_to_use();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // For example, quantity 3 at price 12.5 gives 37.5, which round2Decimals turns into the
        // text shown.
        double amount = quantity * price;
        product_importe.setText(MathUtils.round2Decimals(amount));
    }

    private void showProductInfo() {
        if (product != null) {
            ShowCustomSnackbar.productInfo(getActivity(), product);
        }
    }

    private void addProductToOrder() {
        if (!quantityEditText.getText().toString().trim().isEmpty()) {
            // The callback shows the added message and clears the screen for the next product. It
            // is passed to the repository's create along with the parsed quantity.
            Runnable runnable = () -> {
                ShowCustomSnackbar.message(getActivity(), getString(R.string.added_product_message), R.mipmap.ic_ok);
                clearProduct();
            };
            try {
                NewQuotationDetailRepository.create(getActivity(), product, Double.parseDouble(quantityEditText.getText().toString().trim()), 0, runnable);
            } catch (NumberFormatException e) {
                // A lone sign or decimal point is refused as an empty field is.
                ShowCustomSnackbar.message(getActivity(), getString(R.string.invalid_quantity_message), R.mipmap.ic_alert);
            }
        } else {
            ShowCustomSnackbar.message(getActivity(), getString(R.string.invalid_quantity_message), R.mipmap.ic_alert);
        }
    }

    private void showCameraView(boolean show) {
        // The camera layout and the product layout are shown one at a time.
        findViewById(R.id.camera_view_layout).setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.product_layout).setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void openCameraScanner() {
        // Only the first detection after opening the scanner is acted on. The flag is reset to
        // false as soon as a barcode is seen. The detector and camera source are made on the first
        // opening and reused after it, so onDestroy releases the only ones.
        detect = true;
        // Built only once. A detector that is not operational shows an error and keeps the product
        // layout on screen.
        if (barcodeDetector == null)
            barcodeDetector = new BarcodeDetector.Builder(getApplicationContext()).build();
        if (!barcodeDetector.isOperational()) {
            showCameraView(false);
            ShowDialog.Alert(getActivity(), getString(R.string.unexpected_error_tittle), getString(R.string.camera_error_message), true);
        } else {
            showCameraView(true);
            if (cameraSource == null)
                cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(1600, 1024).setAutoFocusEnabled(true).build();
            // The camera runs only while the surface exists: it is started when the surface is
            // created and stopped when it is destroyed. A failed start hides the camera view
            // again.
            cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    try {
                        cameraSource.start(cameraView.getHolder());
                    } catch (IOException ex) {
                        showCameraView(false);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                    cameraSource.stop();
                }
            });
            barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
                @Override
                public void release() {
                }

                @Override
                public void receiveDetections(Detector.Detections<Barcode> detections) {
                    SparseArray<Barcode> barcodes = detections.getDetectedItems();
                    // detect is cleared right here, before posting, so later frames that still
                    // hold a barcode do nothing while the post waits to run.
                    if (barcodes.size() != 0 && detect) {
                        detect = false;
                        // Detections are handled through a post to the search field, so this work
                        // runs on the main thread. The first barcode's value fills the search
                        // field, is looked up, and the camera view closes.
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
        // The camera source and the detector exist only if the scanner was opened, so each is
        // released only when it is not null.
        if (cameraSource != null)
            cameraSource.release();
        if (barcodeDetector != null)
            barcodeDetector.release();
    }
}
