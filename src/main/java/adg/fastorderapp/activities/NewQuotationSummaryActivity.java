/*
 * Shows a read-only summary of the quotation being built and sends it to the server. On every
 * resume, load reads the stored quotation on a background thread and then starts loadDetails,
 * which reads its detail lines; setOrder then fills the views on the main thread. Because the two
 * reads are chained, newOrder is always assigned before newOrderDetails. syncOrder shares these
 * two fields with the loading chain and sends them through NewQuotationApi only when both are
 * present and the detail list is not empty.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.api.NewQuotationApi;
import adg.fastorderapp.entities.NewQuotation;
import adg.fastorderapp.entities.NewQuotationDetail;
import adg.fastorderapp.repositories.NewQuotationDetailRepository;
import adg.fastorderapp.repositories.NewQuotationRepository;
import adg.fastorderapp.utils.MathUtils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewQuotationSummaryActivity extends BaseActivity {
    /**
     * Filled by setOrder once both reads finish; until then they keep whatever the layout defines.
     */
    private TextView seller_txt, date, customer_name, customer_address, customer_phone,
            note, gross_amount, discount, tax_amount, amount, order_type;
    private FloatingActionButton btnSyncNewOrder;
    private ProgressBar progressBar;

    /**
     * Null until load posts its result, and it stays null if the repository has no quotation. In
     * that case setOrder hides the content and the sync button.
     */
    private NewQuotation newOrder;
    /**
     * Assigned only by loadDetails. syncOrder refuses to send while this is null or empty.
     */
    private ArrayList<NewQuotationDetail> newOrderDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_summary);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar arrow goes through onBackPressed, so the arrow and the system back key lead
        // to the same screen.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        btnSyncNewOrder = findViewById(R.id.btnSyncNewOrder);
        btnSyncNewOrder.setOnClickListener(view -> syncOrder());

        progressBar = findViewById(R.id.progressBar);
        date = findViewById(R.id.date);
        customer_name = findViewById(R.id.customer_name);
        customer_address = findViewById(R.id.customer_address);
        customer_phone = findViewById(R.id.customer_phone);
        order_type = findViewById(R.id.order_type);
        note = findViewById(R.id.note);
        gross_amount = findViewById(R.id.gross_amount);
        discount = findViewById(R.id.discount);
        tax_amount = findViewById(R.id.tax_amount);
        amount = findViewById(R.id.amount);
        seller_txt = findViewById(R.id.seller_txt);
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the customer step of the new quotation instead of using the
        // default back behaviour.
        openActivity(NewQuotationCustomerActivity.class, true);
    }

    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        // INVISIBLE keeps the bar's layout space, so the views around it do not shift.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume, not only in onCreate, makes the summary match the stored
        // quotation whenever the screen returns to the foreground.
        load();
    }

    private void load(){
        // Each call makes its own single-thread executor. shutdown right after submitting lets the
        // queued read finish and the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            NewQuotation newOrderLoaded = NewQuotationRepository.get(getActivity());

            // The repository read runs off the main thread, and the result is handed to the main
            // looper because views may only be touched there.
            handler.post(() -> {
                newOrder = newOrderLoaded;
                // Starting the detail read only here means setOrder never sees newOrderDetails
                // without newOrder.
                loadDetails();
            });
        });
        executor.shutdown();
    }

    private void loadDetails(){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            ArrayList<NewQuotationDetail> newOrderDetailsLoaded = NewQuotationDetailRepository.getAll(getActivity());

            handler.post(() -> {
                newOrderDetails = newOrderDetailsLoaded;
                setOrder();
                hideProgressBar();
            });
        });
        executor.shutdown();
    }

    private void setOrder(){
        if (newOrder != null){
            date.setText(newOrder.getOrder_date());
            customer_name.setText(newOrder.getCustomer_name());

            // A null or empty address hides its view instead of showing a blank line; the phone
            // and note below follow the same rule.
            if (newOrder.getCustomer_address() != null && !newOrder.getCustomer_address().isEmpty()){
                customer_address.setText(newOrder.getCustomer_address());
            }else{
                customer_address.setVisibility(View.GONE);
            }

            if (newOrder.getCustomer_phone() != null && !newOrder.getCustomer_phone().isEmpty()){
                customer_phone.setText(newOrder.getCustomer_phone());
            }else{
                customer_phone.setVisibility(View.GONE);
            }

            // Type 1 shows the credit label and type 2 the cash label. Any other value leaves
            // order_type unchanged.
            if (newOrder.getType() == 1){
                order_type.setText(getString(R.string.credit_label));
            }else if (newOrder.getType() == 2){
                order_type.setText(getString(R.string.cash_label));
            }

            if (newOrder.getNote() != null && !newOrder.getNote().isEmpty()){
                note.setText(newOrder.getNote());
            }else{
                // For a missing note, the whole note_layout container is hidden, not only the text
                // view.
                findViewById(R.id.note_layout).setVisibility(View.GONE);
            }

            gross_amount.setText(MathUtils.round2Decimals(newOrder.getGross_amount()));
            discount.setText(MathUtils.round2Decimals(newOrder.getDiscount_amount()));
            tax_amount.setText(MathUtils.round2Decimals(newOrder.getTax_amount()));
            // Only the total gets the currency prefix; the three breakdown amounts are shown as
            // bare rounded numbers.
            amount.setText(getString(R.string.currency_label) + MathUtils.round2Decimals(newOrder.getAmount()));

            seller_txt.setText(newOrder.getSeller_code() + " - " + newOrder.getSeller_name());
        }else{
            // With no stored quotation, there is nothing to show or send, so both the content and
            // the send button are hidden.
            findViewById(R.id.content_layout).setVisibility(View.GONE);
            btnSyncNewOrder.setVisibility(View.GONE);
        }
    }

    private void syncOrder(){
        // A quotation without detail lines is never sent; the tap is ignored with no message.
        if (newOrder != null && newOrderDetails != null && !newOrderDetails.isEmpty()){
            showProgressBar();
            // The button is hidden before the request starts, so a second tap cannot send the
            // quotation twice. A failed send shows it again, so the user can retry.
            btnSyncNewOrder.setVisibility(View.GONE);

            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                // The first callback opens the quotation list. The second hides the progress bar
                // and brings the button back.
                NewQuotationApi.PutQuotations(getActivity(), () -> {
                        openActivity(QuotationListActivity.class, true);
                    }, () -> {
                        hideProgressBar();
                        btnSyncNewOrder.setVisibility(View.VISIBLE);
                    }, newOrder, newOrderDetails
                );

                handler.post(() -> {

                });
            });
            executor.shutdown();
        }
    }
}
