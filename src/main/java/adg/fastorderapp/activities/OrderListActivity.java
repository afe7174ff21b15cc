/*
 * Lists orders for one date and starts new orders. syncOrders runs OrderApi.GetAll for a date on a
 * background thread, and its callback runs loadOrders. loadOrders reads all stored orders,
 * refreshes the adapter, and switches between the list and the empty layout on the main thread.
 * The search field filters the adapter as the text changes, and tapping an order opens
 * OrderDetailsActivity with its code. addNewOrder checks for an order already in progress and lets
 * the user continue it or start over before opening the product step.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.adapters.OrderAdapter;
import adg.fastorderapp.api.OrderApi;
import adg.fastorderapp.entities.NewOrder;
import adg.fastorderapp.entities.Order;
import adg.fastorderapp.repositories.NewOrderRepository;
import adg.fastorderapp.repositories.OrderRepository;
import adg.fastorderapp.utils.DateTime;
import adg.fastorderapp.utils.ShowDialog;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OrderListActivity extends BaseActivity implements OrderAdapter.ActionCallback {
    private ProgressBar progressBar;
    private OrderAdapter orderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        FloatingActionButton fab = findViewById(R.id.btnAddOrder);
        fab.setOnClickListener(view -> addNewOrder());

        progressBar = findViewById(R.id.progressBar);

        orderAdapter = new OrderAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdapter);

        // The first sync uses DateTime.getDate(), the same date the sync menu item uses; the date
        // menu item picks another date.
        syncOrders(DateTime.getDate());
    }

    @Override
    public void onEdit(Order order) {
        Bundle bundle = new Bundle();
        bundle.putString("order_code", order.getOrder_code());
        // OrderDetailsActivity reads this "order_code" extra in onCreate to choose which order to
        // fetch.
        openActivity(OrderDetailsActivity.class, true, bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_list, menu);

        MenuItem item = menu.findItem(R.id.search);
        // The query listener is attached here, so search works only after the options menu has
        // been created.
        SearchView searchView = (SearchView) item.getActionView();
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sync) {
            syncOrders(DateTime.getDate());
            return true;
        }else if(item.getItemId() == R.id.action_date){
            syncOrdersByDate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void search(SearchView searchView){
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submission to the SearchView's default handling; the
                // filtering happens in onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change, including clearing the text to empty, re-runs the adapter's filter
                // on the current orders.
                orderAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    private void syncOrders(String date){
        showProgressBar();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            OrderApi.GetAll(getActivity(), date, () -> {
                loadOrders();
            });

            handler.post(() -> {

            });
        });
        executor.shutdown();
    }

    private void loadOrders(){
        showProgressBar();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            ArrayList<Order> orders = OrderRepository.getAll(getActivity());

            handler.post(() -> {
                orderAdapter.clear();
                orderAdapter.setOrders(orders);
                hideProgressBar();

                // The empty layout and the list are switched together, so exactly one of them is
                // visible after each load.
                findViewById(R.id.empty_layout).setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                findViewById(R.id.recyclerView).setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
            });
        });
        executor.shutdown();
    }

    private void syncOrdersByDate(){
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // The picker's month is zero-based, so 1 is added and both parts are padded to two
            // digits. Month 0 and day 5 give year + "-01-05".
            String date = year + "-" + String.format(Locale.getDefault(), "%02d", (month+1)) + "-" + String.format(Locale.getDefault(), "%02d", dayOfMonth);
            syncOrders(date);
        }, Integer.parseInt(DateTime.getYear()), Integer.parseInt(DateTime.getMonth()) - 1, Integer.parseInt(DateTime.getDay())).show();
    }

    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void addNewOrder(){
        Runnable runnableProductActivity = () -> openActivity(NewOrderProductActivity.class, true);
        // Continuing keeps the stored order and only opens the product step.
        Runnable runnableContinueOrder = () -> runnableProductActivity.run();
        // Starting over calls NewOrderRepository.create with "+", and the product step opens
        // through the callback passed to create.
        Runnable runnableNewOrder = () -> NewOrderRepository.create(getActivity(), runnableProductActivity, "+");

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            NewOrder newOrder = NewOrderRepository.get(getActivity());

            handler.post(() -> {
                if (newOrder != null){
                    // The first runnable continues the stored order and the second replaces it
                    // with a new one; no neutral action is passed.
                    ShowDialog.YesNoNeutral(
                        getActivity(),
                        getString(R.string.order_in_process_tittle),
                        getString(R.string.order_in_process_message),
                        runnableContinueOrder,
                        runnableNewOrder,
                        null
                    );
                }else{
                    // With no order in progress, a new one is created at once without asking.
                    runnableNewOrder.run();
                }
            });
        });
        executor.shutdown();
    }
}
