/*
 * Lets the user search customers on the server and pick one for the order being built. onResume
 * loads the stored order into newOrder. A submitted toolbar query goes to
 * CustomerApi.GetCustomers, and its callback, loadCustomers, reads the saved customers from
 * CustomerRepository and fills the adapter. The in-list filter then narrows those rows locally.
 * Picking a row asks for confirmation, writes the customer's data into the order, saves it and
 * returns to the customer step. Back also returns there, without changing the order.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.adapters.CustomerAdapter;
import adg.fastorderapp.api.CustomerApi;
import adg.fastorderapp.entities.Customer;
import adg.fastorderapp.entities.NewOrder;
import adg.fastorderapp.repositories.CustomerRepository;
import adg.fastorderapp.repositories.NewOrderRepository;
import adg.fastorderapp.utils.ShowDialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds an existing customer on the server and assigns them to the order. Search results are
 * stored locally and then listed from there.
 */
public class NewOrderCustomerSearchActivity extends BaseActivity implements CustomerAdapter.ActionCallback {
    /**
     * Read from NewOrderRepository in onResume. It stays null until that load posts back, and also
     * when nothing is stored, so onEdit and setCustomerToNewOrder both check it.
     */
    private NewOrder newOrder;
    /**
     * Holds the customers read after each search. searchViewFilter drives its filter.
     */
    private CustomerAdapter customerAdapter;
    private SearchView searchViewFilter;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar arrow goes through onBackPressed, so it also reopens the customer step and
        // finishes this screen.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        progressBar = findViewById(R.id.progressBar);

        customerAdapter = new CustomerAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(customerAdapter);

        searchViewFilter = findViewById(R.id.searchViewInList);
        // Hidden until loadCustomers lists at least one customer, since before a search there is
        // nothing to filter.
        searchViewFilter.setVisibility(View.INVISIBLE);
        searchViewFilter.setIconifiedByDefault(false);

        searchViewFilter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters only the rows already in the adapter; typing here sends no server
                // request.
                customerAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so newOrder reflects what is stored rather than an object kept
        // from an earlier visit.
        loadNewOrder();
    }

    private void showProgressBar() { progressBar.setVisibility(View.VISIBLE); }
    private void hideProgressBar() { progressBar.setVisibility(View.INVISIBLE); }

    @Override
    public void onBackPressed() { openActivity(NewOrderCustomerActivity.class, true); }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_customers, menu);
        // This toolbar SearchView is the server search, separate from the in-list filter in the
        // layout.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(getString(R.string.search_customer));
        searchView.setSubmitButtonEnabled(true);
        search(searchView);

        return true;
    }

    @Override
    public void onEdit(final Customer customer) {
        // Taps are ignored until the order has loaded.
        if (newOrder != null) {
            Runnable runnable = () -> {
                setCustomerToNewOrder(customer);
            };
            ShowDialog.YesNo(getActivity(), getString(R.string.choose_customer), "¿Está seguro de seleccionar el cliente [" + customer.getCustomer_code() + " - " + customer.getName() + "]?", runnable);
        }
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // The query is upper-cased before it is sent, so "lopez" is searched as "LOPEZ".
                searchCustomer(newText.toUpperCase());
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) { return true; }
        });
    }

    private void searchCustomer(final String criteria) {
        // An empty query sends nothing and leaves the progress bar as it is.
        if (!criteria.isEmpty()) {
            showProgressBar();

            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executorService.execute(() -> {
                // loadCustomers is passed as the completion callback; it reads back the results
                // the search stored in CustomerRepository.
                CustomerApi.GetCustomers(getActivity(), criteria, this::loadCustomers);

                handler.post(() -> {
                });
            });
            // shutdown does not cancel the submitted task; it lets the single thread end once that
            // task finishes.
            executorService.shutdown();
        }
    }

    private void loadCustomers() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            // The repository is read off the main thread, and the adapter and views are touched
            // only inside handler.post.
            ArrayList<Customer> customers = CustomerRepository.getAll(getActivity());
            handler.post(() -> {
                customerAdapter.clear();
                customerAdapter.setCustomers(customers);

                // A search with no results hides the in-list filter again.
                searchViewFilter.setVisibility(customers.isEmpty() ? View.INVISIBLE : View.VISIBLE);

                hideProgressBar();
            });
        });
        executorService.shutdown();
    }

    private void loadNewOrder() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            // Read in the background; newOrder is assigned on the main thread so onEdit sees
            // either null or the loaded order.
            NewOrder newOrderLoaded = NewOrderRepository.get(getActivity());
            handler.post(() -> {
                newOrder = newOrderLoaded;
                hideProgressBar();
            });
        });
        executorService.shutdown();
    }

    /**
     * Copies the chosen customer into the order, saves it, then returns to the customer step.
     * That step locks the fields because a customer code is now set.
     */
    private void setCustomerToNewOrder(Customer customer) {
        if (newOrder != null && customer != null) {
            showProgressBar();
            newOrder.setType(1); // Tipo crédito
            newOrder.setCustomer_code(customer.getCustomer_code());
            newOrder.setCustomer_name(customer.getName());
            newOrder.setCustomer_address(customer.getAddress());
            newOrder.setCustomer_phone(customer.getPhone_numbers());
            // The customer's discount becomes the order's discount percent.
            newOrder.setDiscount_percent(customer.getDiscount());

            Runnable runnable = () -> {
                hideProgressBar();
                openActivity(NewOrderCustomerActivity.class, true);
            };
            // The runnable is passed as the completion action, so the progress bar is hidden and
            // the customer step opens only after the update call hands control back.
            NewOrderRepository.update(getActivity(), newOrder, runnable);
        }
    }
}
