/*
 * Shows one order identified by the order_code extra. onCreate sets up the detail list and calls
 * syncOrder, which runs OrderApi.Find on a background thread. Find's callback starts loadOrder,
 * which reads the order and its details from the local repositories and passes them to setOrder on
 * the main thread. The screen therefore shows whatever the repositories hold when Find calls back,
 * not a value returned by Find itself.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.adapters.OrderDetailAdapter;
import adg.fastorderapp.api.OrderApi;
import adg.fastorderapp.entities.Order;
import adg.fastorderapp.entities.OrderDetail;
import adg.fastorderapp.repositories.OrderDetailRepository;
import adg.fastorderapp.repositories.OrderRepository;
import androidx.recyclerview.widget.DividerItemDecoration;
import adg.fastorderapp.utils.MathUtils;
import adg.fastorderapp.utils.ShowDialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OrderDetailsActivity extends BaseActivity implements OrderDetailAdapter.ActionCallback {
    private Toolbar toolbar;
    private TextView amount, customer_text, date_text, seller_text, type_text;
    private ProgressBar progressBar;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Read from the launching intent in onCreate. The extras bundle is dereferenced directly, so
     * callers must supply it with this key, as OrderListActivity.onEdit does.
     */
    private String order_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        progressBar = findViewById(R.id.progressBar);
        amount = findViewById(R.id.amount);
        customer_text = findViewById(R.id.customer_text);
        date_text = findViewById(R.id.date_text);
        seller_text = findViewById(R.id.seller_text);
        type_text = findViewById(R.id.type_text);

        Bundle extras = getIntent().getExtras();
        order_code = extras.getString("order_code");

        orderDetailAdapter = new OrderDetailAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderDetailAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The fetch starts once per creation, not on resume, so returning to this screen does not
        // refetch the order.
        syncOrder();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the order list instead of using the default back behaviour.
        openActivity(OrderListActivity.class, true);
    }

    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onEdit(OrderDetail orderDetail) {
        // Tapping a detail line only shows a dialog with the product reference and name; no
        // editing happens here.
        ShowDialog.Success(this, orderDetail.getProduct_reference(), orderDetail.getProduct_name());
    }

    private void syncOrder(){
        showProgressBar();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // The progress bar shown above stays visible until loadOrder posts its results, so it
            // spans both the remote fetch and the local read.
            OrderApi.Find(getActivity(), order_code, () -> {
                loadOrder();
            });

            handler.post(() -> {

            });
        });
        executor.shutdown();
    }

    private void loadOrder(){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // No code is passed, so this takes whichever order OrderRepository currently holds;
            // that relies on Find having stored the requested one.
            Order orderLoaded = OrderRepository.get(getActivity());
            ArrayList<OrderDetail> orderDetails = OrderDetailRepository.getAll(getActivity());

            handler.post(() -> {
                // hideProgressBar runs even when the order is null, so an empty result leaves the
                // screen unchanged but stops the spinner.
                setOrder(orderLoaded, orderDetails);
                hideProgressBar();
            });
        });
        executor.shutdown();
    }

    private void setOrder(Order order, ArrayList<OrderDetail> orderDetails){
        if (order != null){
            String customerName = "[" + order.getCustomer_code() + "] " + order.getCustomer_name();
            // Example: seller code 7 and name Ana give "Vend: [7] Ana", and the customer line
            // follows the same bracket pattern without a prefix.
            String sellerName = "Vend: [" + order.getSeller_code() + "] " + order.getSeller_name();

            toolbar.setTitle(order.getOrder_code());
            amount.setText(MathUtils.round2Decimals(order.getAmount()));
            customer_text.setText(customerName);
            date_text.setText(order.getOrder_date());
            seller_text.setText(sellerName);
            // Type 1 shows "Crédito" and type 2 shows "Contado"; any other value shows an empty
            // string.
            type_text.setText(order.getType() == 1 ? "Crédito" : order.getType() == 2 ? "Contado" : "");

            // The adapter is cleared before the new details are set, so a reload replaces the rows
            // instead of adding to them.
            orderDetailAdapter.clear();
            orderDetailAdapter.setOrderDetails(orderDetails);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            editOrder();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void editOrder(){

    }
}
