/*
 * Edits the customer, seller and discount of the quotation being built, then saves it and moves on
 * to the summary. Each onResume reads the stored quotation in the background and fills the form on
 * the main thread. It then loads the sellers and fills the spinner, reselecting the quotation's
 * seller when its label matches. A customer picked on the search screen is stored with a customer
 * code, which locks the name, address and phone fields; the clear button wipes that customer after
 * a confirmation. The Next menu item checks the discount against the selected seller's maximum
 * and, for a typed customer, requires a name before saving.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.NewQuotation;
import adg.fastorderapp.entities.Seller;
import adg.fastorderapp.repositories.NewQuotationRepository;
import adg.fastorderapp.repositories.SellerRepository;
import adg.fastorderapp.utils.ShowDialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewQuotationCustomerActivity extends BaseActivity {
    /**
     * Holds the quotation under edit. It is null until load posts its result, and nextStep does
     * nothing before then.
     */
    private NewQuotation newOrder;
    private ArrayList<Seller> sellers;
    /**
     * Holds the seller picked in the spinner. It stays null while there are no sellers or no
     * selection has been reported, and in that case nextStep leaves the seller and discount
     * untouched.
     */
    private Seller seller;
    private ProgressBar progressBar;
    private Spinner seller_spinner;
    private TextView discount_label;
    private EditText discount_text;
    private TextInputEditText name_text, address_text, phone_text, note_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_customer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        FloatingActionButton fabClearCustomer = findViewById(R.id.fabClearCustomer);
        fabClearCustomer.setOnClickListener(view -> clearCustomer());

        progressBar = findViewById(R.id.progressBar);

        name_text = findViewById(R.id.name_text);
        address_text = findViewById(R.id.address_text);
        phone_text = findViewById(R.id.phone_text);
        note_text = findViewById(R.id.note_text);
        seller_spinner = findViewById(R.id.seller_spinner);
        discount_label = findViewById(R.id.discount_label);
        discount_text = findViewById(R.id.discount_text);

        seller_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Spinner positions match the indexes in sellers because setSellerSpinner builds
                // its labels in list order.
                seller = sellers.get(position);

                if (seller != null) {
                    // Shows the seller's maximum discount, which is the limit nextStep enforces.
                    discount_label.setText("Descuento (Max. " + seller.getSeller_discount() + ")");
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        load();
    }

    @Override
    public void onBackPressed() {
        // Back returns to the quotation details step.
        openActivity(NewQuotationDetailsActivity.class, true);
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_order_customer, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            // Search leaves for the customer search screen, which returns here after a customer is
            // chosen.
            openActivity(NewQuotationCustomerSearchActivity.class, true);
            return true;
        } else if (item.getItemId() == R.id.action_next) {
            nextStep();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void load() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            NewQuotation newOrderLoaded = NewQuotationRepository.get(getActivity());
            handler.post(() -> {
                newOrder = newOrderLoaded;

                setNewOrder();

                // Sellers load only after newOrder is set, so setSellerSpinner can find the
                // quotation's saved seller.
                loadSellers();
            });
        });
        executorService.shutdown();
    }

    private void loadSellers() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            ArrayList<Seller> sellersLoaded = SellerRepository.getAll(getActivity());
            handler.post(() -> {
                sellers = sellersLoaded;

                setSellerSpinner();
                hideProgressBar();
            });
        });
        executorService.shutdown();
    }

    private void setNewOrder() {
        if (newOrder != null) {
            // Only non-empty values are copied, so an empty stored value does not clear what a
            // field already shows.
            if (newOrder.getCustomer_name() != null && !newOrder.getCustomer_name().isEmpty()) {
                name_text.setText(newOrder.getCustomer_name());
            }
            if (newOrder.getCustomer_address() != null && !newOrder.getCustomer_address().isEmpty()) {
                address_text.setText(newOrder.getCustomer_address());
            }
            if (newOrder.getCustomer_phone() != null && !newOrder.getCustomer_phone().isEmpty()) {
                phone_text.setText(newOrder.getCustomer_phone());
            }
            if (newOrder.getNote() != null && !newOrder.getNote().isEmpty()) {
                note_text.setText(newOrder.getNote());
            }
            // A customer code means the customer came from the search screen, so its name, address
            // and phone are locked.
            if (newOrder.getCustomer_code() != null && !newOrder.getCustomer_code().isEmpty()) {
                disableCustomerFields();
            }
            // A zero discount leaves the field empty instead of showing 0.0.
            if (newOrder.getDiscount_percent() > 0) {
                discount_text.setText(String.valueOf(newOrder.getDiscount_percent()));
            }
        }
    }

    private void clearCustomer() {
        // This runs only if the user confirms the dialog.
        Runnable runnable = () -> {
            showProgressBar();
            name_text.setText("");
            address_text.setText("");
            phone_text.setText("");
            note_text.setText("");
            discount_text.setText("");

            if (newOrder != null) {
                // Resets to type 2, unlike the credit type 1 that a picked customer gets. The
                // empty customer code is what leaves the form unlocked on the next load.
                newOrder.setType(2);
                newOrder.setCustomer_code("");
                newOrder.setCustomer_name("");
                newOrder.setCustomer_address("");
                newOrder.setCustomer_phone("");
                newOrder.setNote("");
                newOrder.setDiscount_percent(0);
            }

            Runnable runnableCleared = () -> {
                // Fields are unlocked only after the update has been saved.
                enableCustomerFields();
                hideProgressBar();
            };
            NewQuotationRepository.update(getActivity(), newOrder, runnableCleared);
        };
        ShowDialog.YesNo(getActivity(), getString(R.string.clean_customer_data_tittle), getString(R.string.clean_customer_data_message), runnable);
    }

    private void nextStep() {
        if (newOrder != null) {
            boolean error = false;
            showProgressBar();

            Runnable runnable = () -> {
                hideProgressBar();

                openActivity(NewQuotationSummaryActivity.class, true);
            };

            // The note is taken for every customer. The seller and discount below change the
            // in-memory quotation even when a later check stops the save.
            newOrder.setNote(note_text.getText() != null ? note_text.getText().toString().trim() : "");
            if (seller != null) {
                newOrder.setSeller_code(seller.getSeller_code());
                newOrder.setSeller_name(seller.getSeller_name());
                // The discount field is read only for a seller with a positive maximum. Otherwise
                // the quotation keeps its current discount, such as one copied from a picked
                // customer.
                if (seller.getSeller_discount() > 0) {
                    double discount = 0;
                    // An empty field, or a lone sign or decimal point, counts as a 0 discount.
                    if (!discount_text.getText().toString().isEmpty()) {
                        try {
                            discount = Double.parseDouble(discount_text.getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    // For example, with a maximum of 10, typing 12 shows the alert and nothing is
                    // saved, while typing 5 sets discount_percent to 5.
                    if (discount > seller.getSeller_discount()) {
                        ShowDialog.Alert(getActivity(), getString(R.string.max_discount_tittle), "El descuento [" + discount + "] es mayor al descuento máximo del vendedor [" + seller.getSeller_discount() + "]", true);
                        error = true;
                    } else {
                        newOrder.setDiscount_percent(discount);
                    }
                }
            }
            if (!error) {
                // A picked customer's data is already in the quotation and its fields are locked,
                // so they are not read back.
                if (newOrder.getCustomer_code() != null && !newOrder.getCustomer_code().isEmpty()) {
                    NewQuotationRepository.update(getActivity(), newOrder, runnable);
                } else {
                    newOrder.setCustomer_name(name_text.getText() != null ? name_text.getText().toString().trim() : "");
                    newOrder.setCustomer_address(address_text.getText() != null ? address_text.getText().toString().trim() : "");
                    newOrder.setCustomer_phone(phone_text.getText() != null ? phone_text.getText().toString().trim() : "");

                    // A typed customer needs a name. Without one, the error is shown on the field
                    // and the screen stays put.
                    if (newOrder.getCustomer_name() != null && !newOrder.getCustomer_name().isEmpty()) {
                        NewQuotationRepository.update(getActivity(), newOrder, runnable);
                    } else {
                        hideProgressBar();
                        name_text.setError(getString(R.string.required_field));
                        name_text.requestFocus();
                    }
                }
            } else {
                hideProgressBar();
            }
        }
    }

    private void enableCustomerFields() {
        name_text.setEnabled(true);
        address_text.setEnabled(true);
        phone_text.setEnabled(true);
    }

    private void disableCustomerFields() {
        name_text.setEnabled(false);
        address_text.setEnabled(false);
        phone_text.setEnabled(false);
    }

    private void setSellerSpinner() {
        if (sellers != null && !sellers.isEmpty()) {
            ArrayList<String> seller_list = new ArrayList<>();

            for (Seller seller : sellers) {
                seller_list.add(seller.getSeller_code() + " - " + seller.getSeller_name());
            }

            // Labels use the same "code - name" form that the saved seller is matched against
            // below.
            ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, seller_list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            seller_spinner.setAdapter(adapter);

            if (newOrder != null && newOrder.getSeller_code() != null && newOrder.getSeller_name() != null) {
                int spinnerPosition = adapter.getPosition(newOrder.getSeller_code() + " - " + newOrder.getSeller_name());
                // getPosition returns -1 when no label matches, and then the spinner keeps its
                // default selection.
                if (spinnerPosition >= 0) {
                    seller_spinner.setSelection(spinnerPosition);
                }
            }
        }
    }
}
