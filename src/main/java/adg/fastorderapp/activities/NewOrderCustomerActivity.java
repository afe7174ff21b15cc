/*
 * Edits the customer, seller and discount of the order being built, as the step between the order
 * details and the summary. On each resume, load reads the stored order on a worker thread and
 * fills the fields on the main thread. It then calls loadSellers, which fills the seller spinner
 * and hides the progress bar, so sellers are always loaded after the order they are matched
 * against. The newOrder, sellers and seller fields are shared: the spinner sets seller, nextStep
 * copies form values into newOrder and saves it before opening the summary, and clearCustomer
 * wipes the customer data after the user confirms.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.NewOrder;
import adg.fastorderapp.entities.Seller;
import adg.fastorderapp.repositories.NewOrderRepository;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewOrderCustomerActivity extends BaseActivity{

    /**
     * The stored draft order, replaced on each resume. It is null until load finishes, and the
     * guarded actions skip it while it is null.
     */
    private NewOrder newOrder;
    /**
     * The seller currently chosen in the spinner. It is null until a selection is reported, and
     * nextStep skips the seller and discount handling while it is null.
     */
    private Seller seller;
    private ArrayList<Seller> sellers;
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

        // The position maps straight into sellers because setSellerSpinner builds the labels in
        // the same order. The label then shows that seller's maximum discount.
        seller_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                seller = sellers.get(position);
                if(seller != null)
                    discount_label.setText("Descuento (Máximo " + seller.getSeller_discount() + "%)");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored order is re-read on every resume, so changes saved to it while this screen
        // was in the background appear on return.
        load();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the details step rather than to whatever screen precedes this one on
        // the stack.
        openActivity(NewOrderDetailsActivity.class, true);
    }

    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_order_customer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.search) {
            openActivity(NewOrderCustomerSearchActivity.class, true);
            return true;
        }
        else if (item.getItemId() == R.id.action_next) {
            nextStep();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The order is loaded first and the sellers second, because the spinner restore in
     * setSellerSpinner needs newOrder to be set already.
     */
    private void load() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            NewOrder newOrderLoaded = NewOrderRepository.get(getActivity());
            handler.post(() -> {
                newOrder = newOrderLoaded;
                setNewOrder();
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

    /**
     * Only non-empty stored values are written, so a field is never overwritten with blank text
     * from the order. A non-empty customer code locks name, address and phone, and the discount
     * shows only when it is above 0.
     */
    private void setNewOrder(){
        if(newOrder != null) {
            if (newOrder.getCustomer_name() != null && !newOrder.getCustomer_name().isEmpty())
                name_text.setText(newOrder.getCustomer_name());

            if (newOrder.getCustomer_address() != null && !newOrder.getCustomer_address().isEmpty())
                address_text.setText(newOrder.getCustomer_address());

            if (newOrder.getCustomer_phone() != null && !newOrder.getCustomer_phone().isEmpty())
                phone_text.setText(newOrder.getCustomer_phone());

            if (newOrder.getNote() != null && !newOrder.getNote().isEmpty())
                note_text.setText(newOrder.getNote());

            if (newOrder.getCustomer_code() != null && !newOrder.getCustomer_code().isEmpty())
                disableCustomerFields();

            if (newOrder.getDiscount_percent() > 0)
                discount_text.setText(String.valueOf(newOrder.getDiscount_percent()));
        }
    }

    /**
     * Runs only after the user confirms the dialog. It blanks the form fields and the order's
     * customer data, resets the discount to 0.0 and empties the customer code, so setNewOrder and
     * nextStep treat the order as having no linked customer. The fields are unlocked only after
     * the repository update reports back.
     */
    private void clearCustomer(){
        Runnable runnable = () -> {
            showProgressBar();
            name_text.setText("");
            address_text.setText("");
            phone_text.setText("");
            note_text.setText("");
            discount_text.setText("");
            if(newOrder != null){
                newOrder.setType(2);
                newOrder.setCustomer_code("");
                newOrder.setCustomer_name("");
                newOrder.setCustomer_address("");
                newOrder.setCustomer_phone("");
                newOrder.setNote("");
                newOrder.setDiscount_percent(0.0);
            }

            Runnable runnableCleared = () -> {
                enableCustomerFields();
                hideProgressBar();
            };

            NewOrderRepository.update(getActivity(), newOrder, runnableCleared);
        };

        ShowDialog.YesNo(getActivity(), getString(R.string.clean_customer_data_tittle), getString(R.string.clean_customer_data_message), runnable);
    }

    /**
     * Does nothing until the order has loaded. The note is taken for every customer type. Seller
     * code and name are copied before the discount check, so they stay on the in-memory order even
     * when the discount is rejected.
     */
    private void nextStep(){
        if(newOrder != null) {
            boolean error = false;
            showProgressBar();

            // Runs after the repository update completes, then moves on to the summary.
            Runnable runnable = () -> {
                hideProgressBar();
                openActivity(NewOrderSummaryActivity.class, true);
            };

            newOrder.setNote(note_text.getText() != null ? note_text.getText().toString().trim() : "");


            // Si hay vendedor seleccionado, guarda el descuento indicado si no supera al máximo del vendedor
            if(seller != null) {
                newOrder.setSeller_code(seller.getSeller_code());
                newOrder.setSeller_name(seller.getSeller_name());


                // The discount is read only when the seller's maximum is positive; otherwise the
                // stored discount is left unchanged. An empty field, or text that does not parse
                // such as a lone ".", counts as 0. For example, with a maximum of 10, entering 12.5
                // shows the alert and saves nothing, while 8 is stored as 8.0.
                if(seller.getSeller_discount() > 0) {
                    double discount = 0;

                    try {
                        if(!discount_text.getText().toString().isEmpty())
                            discount = Double.parseDouble(discount_text.getText().toString());
                    } catch (NumberFormatException e) {
                        discount = 0;
                    }

                    if(discount > seller.getSeller_discount()) {
                        ShowDialog.Alert(getActivity(), "Descuento máximo", "El descuento [" + discount + "] es mayor al descuento máximo del vendedor [" + seller.getSeller_discount() +"]", true);
                        error = true;
                    }else
                        newOrder.setDiscount_percent(discount);
                }
            }

            // With a customer code, the name, address and phone fields are not read, because
            // setNewOrder locked them and filled them from the order. Otherwise the typed values
            // are copied and a name is required: a blank name puts the required-field error on
            // that field, and nothing is saved.
            if (!error) {
                if (newOrder.getCustomer_code() != null && !newOrder.getCustomer_code().isEmpty())
                    NewOrderRepository.update(getActivity(), newOrder, runnable);
                else {
                    newOrder.setCustomer_name(name_text.getText() != null ? name_text.getText().toString().trim() : "");
                    newOrder.setCustomer_address(address_text.getText() != null ? address_text.getText().toString().trim() : "");
                    newOrder.setCustomer_phone(phone_text.getText() != null ? phone_text.getText().toString().trim() : "");

                    if (newOrder.getCustomer_name() != null && !newOrder.getCustomer_name().isEmpty())
                        NewOrderRepository.update(getActivity(), newOrder, runnable);
                    else {
                        hideProgressBar();
                        name_text.setError(getString(R.string.required_field));
                        name_text.requestFocus();
                    }

                }
            }
            else
                hideProgressBar();
        }
    }

    /**
     * Only name, address and phone are toggled; the note and discount fields stay editable whether
     * or not a customer code is set.
     */
    private void enableCustomerFields(){
        name_text.setEnabled(true);
        address_text.setEnabled(true);
        phone_text.setEnabled(true);
    }

    private void disableCustomerFields(){
        name_text.setEnabled(false);
        address_text.setEnabled(false);
        phone_text.setEnabled(false);
    }

    /**
     * A null or empty list leaves the spinner as it was. The saved seller is found by rebuilding
     * its "code - name" label. getPosition returns -1 when no entry matches, for example when the
     * seller's stored name differs, and the spinner then keeps its default first entry.
     */
    private void setSellerSpinner() {
        if (sellers != null && !sellers.isEmpty()) {
            ArrayList<String> seller_list = new ArrayList<>();

            for (Seller seller : sellers)
                seller_list.add(seller.getSeller_code() + " - " + seller.getSeller_name());

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, seller_list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            seller_spinner.setAdapter(adapter);

            if(newOrder != null && newOrder.getSeller_code() != null && newOrder.getSeller_name() != null) {
                int spinnerPosition = adapter.getPosition(newOrder.getSeller_code() + " - " + newOrder.getSeller_name());
                if (spinnerPosition >= 0)
                    seller_spinner.setSelection(spinnerPosition);
            }
        }
    }
}
