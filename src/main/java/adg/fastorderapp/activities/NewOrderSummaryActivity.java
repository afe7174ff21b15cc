/*
 * Shows a read-only summary of the pending order and sends it to the server. Each onResume reads
 * the order on a background thread, then its detail lines, and only once both are back on the main
 * thread does setOrder fill the views and hide the progress bar. The newOrder and newOrderDetails
 * fields are written only in those main-thread posts and are read by syncOrder, which needs both.
 * A successful send opens the order list, and a failed one brings the send button back.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.api.NewOrderApi;
import adg.fastorderapp.entities.NewOrder;
import adg.fastorderapp.entities.NewOrderDetail;
import adg.fastorderapp.repositories.NewOrderDetailRepository;
import adg.fastorderapp.repositories.NewOrderRepository;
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

public class NewOrderSummaryActivity extends BaseActivity {
    private NewOrder newOrder;
    private ArrayList<NewOrderDetail> newOrderDetails;
    private ProgressBar progressBar;
    private FloatingActionButton btnSyncNewOrder;
    private TextView date, customer_name, customer_address, customer_phone, order_type, note,
            gross_amount, discount, tax_amount, amount, seller_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_summary);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        btnSyncNewOrder = findViewById(R.id.btnSyncNewOrder);
        btnSyncNewOrder.setOnClickListener(view -> {
            syncOrder();
        });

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
    public void onBackPressed() { openActivity(NewOrderCustomerActivity.class, true); }

    private void showProgressBar() { progressBar.setVisibility(View.VISIBLE); }
    private void hideProgressBar() { progressBar.setVisibility(View.INVISIBLE); }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume picks up changes saved while another screen was in front.
        load();
    }

    private void load() {
        // A fresh single-thread executor is made per call; calling shutdown right after execute
        // still lets the queued task run, and then its thread ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            NewOrder newOrderLoaded = NewOrderRepository.get(getActivity());
            handler.post(() -> {
                newOrder = newOrderLoaded;

                // Details are loaded only after the order is set, so setOrder sees both fields
                // filled.
                loadDetails();
            });
        });
        executorService.shutdown();
    }

    private void loadDetails() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            ArrayList<NewOrderDetail> newOrderDetailsLoaded = NewOrderDetailRepository.getAll(getActivity());
            handler.post(() -> {
                newOrderDetails = newOrderDetailsLoaded;

                setOrder();
                hideProgressBar();
            });
        });
        executorService.shutdown();
    }

    private void setOrder() {
        // With no stored order, the content and the send button are hidden, so syncOrder cannot be
        // reached from the button.
        if (newOrder != null) {
            date.setText(newOrder.getOrder_date());

            customer_name.setText(newOrder.getCustomer_name());
            // An empty or missing address or phone hides its row instead of showing a blank line.
            if (newOrder.getCustomer_address() != null && !newOrder.getCustomer_address().isEmpty()) {
                customer_address.setText(newOrder.getCustomer_address());
            } else {
                customer_address.setVisibility(View.GONE);
            }
            if (newOrder.getCustomer_phone() != null && !newOrder.getCustomer_phone().isEmpty()) {
                customer_phone.setText(newOrder.getCustomer_phone());
            } else {
                customer_phone.setVisibility(View.GONE);
            }

            // Type 1 shows the credit label and type 2 the cash label; any other value leaves
            // order_type with its layout text.
            if (newOrder.getType() == 1) {
                order_type.setText(getString(R.string.credit_label));
            } else if (newOrder.getType() == 2) {
                order_type.setText(getString(R.string.cash_label));
            }

            if (newOrder.getNote() != null && !newOrder.getNote().isEmpty()) {
                note.setText(newOrder.getNote());
            } else {
                findViewById(R.id.note_layout).setVisibility(View.GONE);
            }

            // Every amount goes through round2Decimals, and only the total also gets the currency
            // label in front of it.
            gross_amount.setText(MathUtils.round2Decimals(newOrder.getGross_amount()));
            discount.setText(MathUtils.round2Decimals(newOrder.getDiscount_amount()));
            tax_amount.setText(MathUtils.round2Decimals(newOrder.getTax_amount()));
            amount.setText(getString(R.string.currency_label) + MathUtils.round2Decimals(newOrder.getAmount()));

            seller_txt.setText(newOrder.getSeller_code() + " - " + newOrder.getSeller_name());
        } else {
            findViewById(R.id.content_layout).setVisibility(View.GONE);
            btnSyncNewOrder.setVisibility(View.GONE);
        }
    }

    private void syncOrder() {
        // Nothing happens unless the order is loaded and has at least one detail line, so an order
        // without lines is never sent.
        if (newOrder != null && newOrderDetails != null && !newOrderDetails.isEmpty()) {
            showProgressBar();
            // The button is hidden before the request starts so a second tap cannot send the same
            // order again. A failed send shows it again, so the user can retry.
            btnSyncNewOrder.setVisibility(View.GONE);

            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executorService.execute(() -> {
                // The first callback runs after a successful send and leaves for the order list.
                // The second hides the progress bar and restores the button so the user can try
                // again.
                NewOrderApi.PutOrders(getActivity(), () -> {
                    openActivity(OrderListActivity.class, true);
                }, () -> {
                    hideProgressBar();
                    btnSyncNewOrder.setVisibility(View.VISIBLE);
                }, newOrder, newOrderDetails);

                handler.post(() -> {
                });
            });
            executorService.shutdown();
        }
    }
}
