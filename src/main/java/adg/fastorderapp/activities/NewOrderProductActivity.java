/*
 * Screen for choosing one product and adding it to the order being built. A reference can come
 * from the search field when Enter is pressed, from the "product_reference" extra, or from a
 * camera barcode scan. ProductApi is called with it, and its callback starts a chain of background
 * repository reads, each posted back to the main thread, that fills the details, the saved
 * quantity, the warehouse spinner, the deal button and the offer price. The field product is the
 * state they all share. Each link checks it before touching the views, and setOffer rewrites its
 * price. Adding checks the quantity against the selected warehouse's free stock, writes an order
 * detail and clears the screen.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.adapters.DealExpandableListAdapter;
import adg.fastorderapp.api.ProductApi;
import adg.fastorderapp.entities.Deal;
import adg.fastorderapp.entities.DealDetail;
import adg.fastorderapp.entities.NewOrderDetail;
import adg.fastorderapp.entities.Offer;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.entities.ProductWarehouse;
import adg.fastorderapp.login.LoginManager;
import adg.fastorderapp.repositories.DealRepository;
import adg.fastorderapp.repositories.NewOrderDetailRepository;
import adg.fastorderapp.repositories.OfferRepository;
import adg.fastorderapp.repositories.ProductRepository;
import adg.fastorderapp.repositories.ProductWarehouseRepository;
import adg.fastorderapp.utils.MathUtils;
import adg.fastorderapp.utils.ShowCustomSnackbar;
import adg.fastorderapp.utils.ShowDialog;
import adg.fastorderapp.utils.Sound;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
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
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewOrderProductActivity extends BaseActivity {
    private ProgressBar progressBar;
    private EditText searchEditText;
    private EditText quantityEditText;
    private TextView product_name;
    private TextView product_reference;
    private TextView product_brand;
    private TextView product_unit;
    private TextView product_price;
    private TextView product_price_label;
    private TextView product_importe;
    private TextView product_price_offer;
    private TextView product_price_offer_discount;
    private ExpandableListView dealList;
    private ImageButton btnDeal;
    private SurfaceView cameraView;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    /**
     * Lets one scanner opening take only the first barcode: openCameraScanner sets it true and the
     * first detection sets it false.
     */
    private boolean detect;
    /**
     * The product on screen, or null when the screen is empty. The lookup chain and loadDeals
     * compare against it to drop stale results, and setOffer lowers its price_to_use.
     */
    private Product product;
    /**
     * Its selected ProductWarehouse is the one addProductToOrder checks stock against.
     */
    private Spinner warehouse_spinner;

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
        btnDeal = findViewById(R.id.btnDeal);
        progressBar = findViewById(R.id.progressBar);
        searchEditText = findViewById(R.id.searchEditText);
        quantityEditText = findViewById(R.id.quantityEditText);
        product_name = findViewById(R.id.product_name);
        product_reference = findViewById(R.id.product_reference);
        product_brand = findViewById(R.id.product_brand);
        product_unit = findViewById(R.id.product_unit);
        product_price = findViewById(R.id.product_price);
        product_price_label = findViewById(R.id.product_price_label);
        product_importe = findViewById(R.id.product_importe);
        dealList = findViewById(R.id.dealList);
        product_price_offer = findViewById(R.id.product_price_offer);
        product_price_offer_discount = findViewById(R.id.product_price_offer_discount);
        warehouse_spinner = findViewById(R.id.warehouse_spinner);


        // Every listener is the activity itself, so each click arrives in onClick, which branches
        // on the view id.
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
        btnDeal.setOnClickListener(this);

        /* Search EditText listener to fire search (enter) */
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the last character is a newline, as Enter or a scanner suffix
                // adds. Trimming "ABC1\n" gives "ABC1", and that setText runs this watcher again,
                // but the text no longer ends in a newline, so the search runs once. selectAll
                // lets the next entry replace the old reference.
                if (s.length() > 0 && s.subSequence(s.length() - 1, s.length()).toString().equalsIgnoreCase("\n")) {
                    searchEditText.setText(s.toString().trim());
                    getProductFromApi(searchEditText.getText().toString().trim());
                    searchEditText.selectAll();
                }
            }
        });

        quantityEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the programmatic setText calls in setProduct,
                // clearProduct and the plus and minus buttons, so the amount always follows the
                // field.
                calculateAmount();
            }
        });

        // Starts from the empty state with quantity "0". This must come after the views above are
        // looked up, since clearProduct uses them all.
        clearProduct();

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("product_reference")) {
                // getString falls back to "" when the value is null, and an empty reference ends
                // in the invalid data alert rather than a lookup.
                getProductFromApi(bundle.getString("product_reference", "").trim());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from another screen repeats the lookup for the reference still in the search
        // field. The quantity therefore returns to 1, or to the amount already in the order.
        if (!searchEditText.getText().toString().trim().isEmpty()) {
            getProductFromApi(searchEditText.getText().toString().trim());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            onBackPressed();
        } else if (v.getId() == R.id.btnSearch) {
            getProductFromApi(searchEditText.getText().toString().trim());
        } else if (v.getId() == R.id.btnLeft) {
            subtractToQuantity();
        } else if (v.getId() == R.id.btnRight) {
            addToQuantity();
        } else if (v.getId() == R.id.btnAddProduct) {
            // Text that does not parse counts as 0, which addProductToOrder rejects with the
            // invalid quantity message.
            // 0 is passed as the deal id here; the deal long-click passes a deal code instead.
            addProductToOrder(typedQuantity(), 0);
        } else if (v.getId() == R.id.btnInfo) {
            showProductInfo();
        } else if (v.getId() == R.id.btnGoToNewOrderDetails) {
            openActivity(NewOrderDetailsActivity.class, true);
        } else if (v.getId() == R.id.btnGoToSearchList) {
            openActivity(NewOrderProductListActivity.class, true);
        } else if (v.getId() == R.id.btnCamera) {
            openCameraScanner();
        } else if (v.getId() == R.id.btnCloseCameraView) {
            showCameraView(false);
        } else if (v.getId() == R.id.btnDeal) {
            loadDeals();
        }
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }


    /**
     * clearProduct runs first, so the old product is gone and any chain still running for it stops
     * at its next guard. The API call runs on a one-off single-thread executor, and loadProduct is
     * passed as the callback that continues the work.
     */
    private void getProductFromApi(final String reference) {
        clearProduct();
        if (reference.trim().isEmpty()) {
            ShowDialog.Alert(getActivity(), getString(R.string.invalid_data_tittle), getString(R.string.invalid_data_message), true);
        } else {
            Sound.notification(getActivity());
            showProgressBar();

            /* API Call */
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            final Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                // The reference is upper-cased before it is sent, together with the logged-in
                // user's id reference.
                ProductApi.GetWithStock(getActivity(), reference.toUpperCase(), LoginManager.getUser().getId_reference(), this::loadProduct);
                handler.post(() -> {
                });
            });
            // shutdown accepts no further tasks but lets the submitted one finish, after which the
            // thread ends. The same pattern is used by every background step here.
            executor.shutdown();
        }
    }

    /* Obtiene producto almacenado local */
    private void loadProduct() {
        /* Local Database Query */
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        // loadProduct reads the product in the background and applies the result on the main
        // looper, because views may only be touched there.
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // The repository is queried with the context alone, with no reference.
            Product product_loaded = ProductRepository.get(getActivity());
            handler.post(() -> {
                // clearProduct already hides the progress bar, so the null branch ends the spinner
                // either way.
                if (product_loaded == null) {
                    clearProduct();
                    hideProgressBar();
                } else {
                    // This starts the chain setProduct, searchInNewOrderDetails,
                    // loadProductWarehouses, checkDeals, loadOffer. The progress bar is hidden
                    // at its end, or by the clearProduct that stops it.
                    product = product_loaded;
                    // The order matters: setProduct puts "1" in the quantity field, and
                    // searchInNewOrderDetails may then overwrite it with the quantity already
                    // saved.
                    setProduct();
                    searchInNewOrderDetails();
                }
            });
        });
        executor.shutdown();
    }

    /* Obtiene producto si fue agregado previamente a la orden */
    private void searchInNewOrderDetails() {
        // Each step queries the product it starts with and goes on only while that product is
        // still the one shown. A new lookup or clearProduct replaces or clears the field
        // meanwhile, and the older chain then stops here; the newer one runs on.
        final Product chain_product = product;
        /* Local Database Query */
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            NewOrderDetail newOrderDetail = NewOrderDetailRepository.get(getActivity(), 0L, chain_product);
            handler.post(() -> {
                if (product != chain_product) {
                    return;
                }
                if (newOrderDetail != null) {
                    // A product already in the order shows its saved quantity instead of the
                    // default 1, and the watcher recomputes the amount from it.
                    quantityEditText.setText(String.valueOf(newOrderDetail.getQuantity()));
                }
                loadProductWarehouses();
            });
        });
        executor.shutdown();
    }

    /**
     * Fills the spinner with the product's warehouses from getWithStock. A non-empty list selects
     * its first entry, so stock is checked there unless the user picks another. An empty list
     * leaves no selection, and adding then shows the no-stock alert.
     */
    private void loadProductWarehouses() {
        final Product chain_product = product;
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            ArrayList<ProductWarehouse> product_warehouses_loaded = ProductWarehouseRepository.getWithStock(getActivity(), chain_product);
            handler.post(() -> {
                if (product != chain_product) {
                    return;
                }
                ArrayAdapter<ProductWarehouse> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, product_warehouses_loaded);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                warehouse_spinner.setAdapter(adapter);
                checkDeals();
            });
        });
        executor.shutdown();
    }

    /* Verifica la existencia de promociones */
    private void checkDeals() {
        /* Local Database Query */
        final Product chain_product = product;
        // Counts the product's deals so the deal button is offered only when at least one exists.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            int count = DealRepository.getCount(getActivity(), chain_product);
            handler.post(() -> {
                if (product != chain_product) {
                    return;
                }
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                btnDeal.setVisibility((count > 0) ? View.VISIBLE : View.INVISIBLE);
                loadOffer();
            });
        });
        executor.shutdown();
    }

    /* Carga promoción si la tiene disponible */
    private void loadOffer() {
        /* Local Database Query */
        final Product chain_product = product;
        // The last link of the chain: it applies any offer and only then hides the progress bar.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Offer offer = OfferRepository.getOffer(getActivity(), chain_product);
            handler.post(() -> {
                if (product != chain_product) {
                    return;
                }
                // setOffer may lower product.price_to_use and recompute the amount. product_price
                // keeps the undiscounted price that setProduct wrote.
                setOffer(offer);
                hideProgressBar();
            });
        });
        executor.shutdown();
    }

    /**
     * Copies the product into the detail views and sets the quantity field's input type. Both
     * input types include the signed flag, so a minus sign can be typed. Writing "1" at the end
     * triggers the watcher, so the amount starts as 1 × price_to_use.
     */
    private void setProduct() {
        if (product != null) {
            findViewById(R.id.product_details_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.empty_layout).setVisibility(View.GONE);

            product_name.setText(product.getName());
            product_reference.setText(product.getProduct_code() + " / REF: " + product.getReference());
            product_brand.setText(product.getBrand_name());
            product_unit.setText(product.getUnit_name());
            product_price.setText(MathUtils.round2Decimals(product.getPrice_to_use()));

            // Only a fractional value equal to "S", in either case, allows decimals; any other
            // value means whole numbers.
            if (product.getFractional().equalsIgnoreCase("S")) {
                /* Permite escribir, números y números decimales */
                quantityEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            } else {
                /* Solo permite escribir números, no decimales */
                quantityEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
            /* La cantidad se reestablece a 1 */
            quantityEditText.setText("1");
        }
    }

    /**
     * Resets to the empty state. The quantity is set to "0" while product is still set; the
     * watcher then computes an amount of 0, and the amount is blanked right after. This also
     * re-enables btnDeal, which loadDeals disables, and hides the progress bar of a chain that
     * stops for it. Focus goes back to the search field for the next entry.
     */
    private void clearProduct() {
        findViewById(R.id.product_details_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        quantityEditText.setText("0");
        product_name.setText("");
        product_reference.setText("");
        product_brand.setText("");
        product_unit.setText("");
        product_price.setText("");
        product_importe.setText("");
        product = null;
        btnDeal.setEnabled(true);
        hideProgressBar();
        // The cast picks the ExpandableListAdapter overload, since a bare null would be ambiguous
        // between the two setAdapter methods.
        dealList.setAdapter((ExpandableListAdapter) null);
        dealList.setVisibility(View.GONE);
        searchEditText.requestFocus();
    }

    /** The typed quantity; text that does not parse, such as a lone sign or point, counts as 0. */
    private double typedQuantity() {
        try {
            return Double.parseDouble(quantityEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * An empty field becomes "0", and text that does not parse (a lone sign or point) counts as 0.
     * The value is lowered only when it is above 0. For whole-number products the fraction is
     * dropped first, so 2.7 becomes 1.
     */
    private void subtractToQuantity() {
        if (quantityEditText.getText().toString().trim().isEmpty()) {
            quantityEditText.setText("0");
        } else {
            double quantity = typedQuantity();
            // Zero stays zero, so the minus button never lowers 0.
            if (quantity > 0) {
                if (product.getFractional().equalsIgnoreCase("S")) {
                    quantity = quantity - 1;
                    // String.valueOf on a double keeps the fraction, so a fractional 3 becomes
                    // "2.0".
                    quantityEditText.setText(String.valueOf(quantity));
                } else {
                    // The cast binds before the minus, so it is (int) 3.0 − 1 = 2, shown as "2"
                    // with no decimal point.
                    quantity = (int) quantity - 1;
                    quantityEditText.setText(String.valueOf((int) quantity));
                }
            }
        }
    }

    /**
     * An empty field becomes "1", and text that does not parse (a lone sign or point) counts as 0.
     * For whole-number products the fraction is dropped first, so 2.7 becomes 3.
     */
    private void addToQuantity() {
        if (quantityEditText.getText().toString().trim().isEmpty()) {
            quantityEditText.setText("1");
        } else {
            double quantity = typedQuantity();
            if (product.getFractional().equalsIgnoreCase("S")) {
                quantity = quantity + 1;
                // For fractional products 1.5 becomes "2.5".
                quantityEditText.setText(String.valueOf(quantity));
            } else {
                quantity = (int) quantity + 1;
                quantityEditText.setText(String.valueOf((int) quantity));
            }
        }
    }

    /**
     * The amount is quantity × price_to_use. An unparseable quantity or no product counts as 0, so
     * 3 × 12.5 gives 37.5 but a blank field gives 0. Because setOffer lowers price_to_use, the
     * amount reflects the offer price once it is loaded.
     */
    private void calculateAmount() {
        double quantity = 0;
        double price = 0;
        try {
            quantity = Double.parseDouble(quantityEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            if (product != null) {
                price = product.getPrice_to_use();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        double amount = quantity * price;
        product_importe.setText(MathUtils.round2Decimals(amount));
    }

    private void showProductInfo() {
        // Does nothing while the screen is empty.
        if (product != null) {
            ShowCustomSnackbar.productInfo(getActivity(), product);
        }
    }

    /**
     * Checks run in order: quantity above 0, then a selected warehouse, then free stock. Free
     * stock is in_stock − reserved, so 10 in stock with 4 reserved allows up to 6; 6 passes and 7
     * shows the alert. The product passes with its current price_to_use, which may already be the
     * offer price.
     */
    private void addProductToOrder(final double quantity, final int deal_id) {
        if (quantity > 0) {
            final ProductWarehouse productWarehouse = (ProductWarehouse) warehouse_spinner.getSelectedItem();
            if (productWarehouse != null) {
                double in_stock_available = productWarehouse.getIn_stock() - productWarehouse.getReserved();
                if (in_stock_available >= quantity) {
                    // Handed to the repository with the new detail; it confirms the addition and
                    // empties the screen for the next product.
                    final Runnable runnable = () -> {
                        ShowCustomSnackbar.message(getActivity(), getString(R.string.added_product_message), R.mipmap.ic_ok);
                        clearProduct();
                    };
                    NewOrderDetailRepository.create(getActivity(),
                            product,
                            quantity,
                            0.0,
                            runnable,
                            deal_id,
                            0,
                            productWarehouse);

                } else {
                    ShowDialog.Alert(getActivity(),
                            "Cantidad no disponible!",
                            "Cantidad [" + quantity + "] mayor a la disponible ["
                                    + in_stock_available + "] en el almacén seleccionado ["
                                    + productWarehouse.getWarehouse_code() + "].", true);
                }
            } else {
                ShowDialog.Alert(getActivity(),
                        "Sin existencia!",
                        "El producto [" + product.getReference() + "] no tiene existencia.", true);
            }

        } else {
            ShowCustomSnackbar.message(getActivity(), getString(R.string.invalid_quantity_message), R.mipmap.ic_alert);
        }
    }

    /**
     * Exactly one of the camera layout and the product layout is visible after each call.
     */
    private void showCameraView(boolean show) {
        if (show) {
            findViewById(R.id.camera_view_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.product_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.camera_view_layout).setVisibility(View.GONE);
            findViewById(R.id.product_layout).setVisibility(View.VISIBLE);
        }
    }

    /* Escaneo por camara */
    private void openCameraScanner() {
        // Re-arms detection so this opening accepts one barcode.
        detect = true;
        // A pair from an earlier opening is released as it is replaced, so onDestroy is left with
        // only the last one.
        if (barcodeDetector != null) {
            barcodeDetector.release();
        }
        barcodeDetector = new BarcodeDetector.Builder(getApplicationContext()).build();
        // Without an operational detector, the camera view stays hidden and an error dialog is
        // shown.
        if (!barcodeDetector.isOperational()) {
            showCameraView(false);
            ShowDialog.Alert(getActivity(), getString(R.string.unexpected_error_tittle), getString(R.string.camera_error_message), true);
        } else {
            showCameraView(true);
            // A camera source from an earlier opening is released before a new one is bound to the
            // new detector.
            if (cameraSource != null) {
                cameraSource.release();
            }
            cameraSource = new CameraSource.Builder(this, barcodeDetector)
                    .setRequestedPreviewSize(1600, 1024)
                    .setAutoFocusEnabled(true)
                    .setAutoFocusEnabled(true)
                    .build();
            // The camera is started only when the preview surface exists and is stopped when it
            // goes away. Showing the camera layout lets the surface be created.
            this.cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        // If starting fails, the product layout comes back so the screen is
                        // usable.
                        cameraSource.start(cameraView.getHolder());
                    } catch (IOException ex) {
                        showCameraView(false);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Hiding the camera layout, or leaving the screen, destroys the surface and so
                    // stops the preview.
                    cameraSource.stop();
                }
            });

            barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
                @Override
                public void release() {
                }

                @Override
                public void receiveDetections(Detector.Detections<Barcode> detections) {
                    // Detections may arrive off the main thread, so the view work is posted to the
                    // search field.
                    final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                    // detect is cleared at once, so later frames that still show the barcode are
                    // ignored until the scanner is opened again.
                    if (barcodes.size() != 0 && detect) {
                        detect = false;
                        searchEditText.post(() -> {
                            // The first detected barcode's trimmed display value becomes the
                            // reference and is looked up like a typed search.
                            searchEditText.setText(barcodes.valueAt(0).displayValue.trim());
                            getProductFromApi(searchEditText.getText().toString().trim());
                            // Closing the view destroys the surface, which stops the camera
                            // through surfaceDestroyed.
                            showCameraView(false);
                        });
                    }
                }
            });

        }
    }

    /**
     * Releases the last camera source and detector that openCameraScanner created, if any.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) {
            cameraSource.release();
        }
        if (barcodeDetector != null) {
            barcodeDetector.release();
        }
    }

    private void loadDeals() {
        // The button stays disabled until clearProduct re-enables it, so deals load once per
        // product shown.
        btnDeal.setEnabled(false);
        // Like the lookup chain, the deals are shown only if their product is still the one shown.
        final Product chain_product = product;
        /* Local Database Query */
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // Each deal is mapped to its detail rows.
            HashMap<Deal, ArrayList<DealDetail>> dealsDetails = DealRepository.getHashMap(getActivity(), chain_product);
            handler.post(() -> {
                if (product != chain_product) {
                    return;
                }
                setDeals(dealsDetails);
            });
        });
        executor.shutdown();
    }

    /**
     * A null or empty map hides the list. Otherwise the deals become the groups of the expandable
     * list.
     */
    private void setDeals(HashMap<Deal, ArrayList<DealDetail>> dealsDetails) {
        if (dealsDetails != null && !dealsDetails.isEmpty()) {
            dealList.setVisibility(View.VISIBLE);
            // The group order is the HashMap's key order. The adapter and the long-click both
            // index this same list, so a group position always names the right deal.
            final ArrayList<Deal> deals = new ArrayList<>(dealsDetails.keySet());
            DealExpandableListAdapter dealExpandableListAdapter =
                    new DealExpandableListAdapter(deals, dealsDetails);
            dealList.setAdapter(dealExpandableListAdapter);
            dealList.setOnItemLongClickListener((parent, view, position, id) -> {
                // The flat row position is packed into group and child parts. Only group rows add
                // to the order; long clicks on child rows do nothing.
                long packedPosition = dealList.getExpandableListPosition(position);
                int itemType = ExpandableListView.getPackedPositionType(packedPosition);
                int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
                /* Expandable List View - Group Item is present (Title of the list) */
                if (itemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                    /* Add to new order details */
                    /* Calcula la cantidad según lo digitado multiplicado x cantidad de
                       la promoción. Ejemplo 3 x 2 = 6 */

                    // As with the add button, text that does not parse counts as 0 and is refused
                    // with the invalid quantity message.
                    addProductToOrder(typedQuantity()
                            * deals.get(groupPosition).getProduct_quantity(), deals.get(groupPosition).getCode());
                }
                // Returning false leaves the long click unconsumed.
                return false;
            });
        } else {
            dealList.setVisibility(View.GONE);
        }
    }

    /**
     * An offer strikes through the normal price, shrinks it to 28sp and shows the offer price
     * beside it. The no-offer branch restores the colours and clears only the strike-through flag.
     */
    private void setOffer(Offer offer) {
        if (offer != null) {
            product_price_label.setTextColor(Color.parseColor("#8A000000"));
            product_price.setTextColor(Color.parseColor("#8A000000"));
            product_price.setPaintFlags(product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            product_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);

            // Type 1 replaces the price with the offer's product_price. Type 2 treats
            // product_price as a percentage: a price of 50 with 10 gives a discount of 5 and a new
            // price of 45. Any other type gets the offer styling but keeps the same price.
            if (offer.getOffer_type() == 1) {
                product_price_offer_discount.setVisibility(View.GONE);
                product.setPrice_to_use(offer.getProduct_price());
            } else if (offer.getOffer_type() == 2) {
                product_price_offer_discount.setVisibility(View.VISIBLE);
                double discount = (offer.getProduct_price() / 100) * product.getPrice_to_use();
                double new_price = product.getPrice_to_use() - discount;
                product.setPrice_to_use(new_price);
                product_price_offer_discount.setText("(" + MathUtils.round2Decimals(offer.getProduct_price()) + "%)");
            }
            product_price_offer.setText(MathUtils.round2Decimals(product.getPrice_to_use()));
            // Recomputes the amount, since the quantity was already set at the old price.
            calculateAmount();
            findViewById(R.id.product_price_offer_layout).setVisibility(View.VISIBLE);
        } else {
            product_price_label.setTextColor(Color.parseColor("#43A047"));
            product_price.setTextColor(Color.parseColor("#43A047"));
            product_price.setPaintFlags(product_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            findViewById(R.id.product_price_offer_layout).setVisibility(View.GONE);
        }
    }
}
