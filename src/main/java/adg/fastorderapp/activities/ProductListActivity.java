package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.adapters.ProductAdapter;
import adg.fastorderapp.api.ProductApi;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.repositories.ProductRepository;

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
 * Finds products on the server and lists them. Picking one reopens the screen that opened the list
 * (which finished itself) with the product's reference; back reopens it without one. This class
 * serves the product screen; the order and quotation product steps extend it with their own target
 * and extra name.
 */
public class ProductListActivity extends BaseActivity implements ProductAdapter.ActionCallback {
    private ProductAdapter productAdapter;
    private SearchView searchViewFilter;
    private ProgressBar progressBar;

    /** Screen reopened on pick and on back. */
    protected Class<?> getTarget() { return ProductActivity.class; }

    /** Extra under which the target reads the picked reference. */
    protected String getExtraName() { return "criteria"; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same views as the customer search: toolbar search, in-list filter, list.
        setContentView(R.layout.activity_customer_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_product_list);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        progressBar = findViewById(R.id.progressBar);
        hideProgressBar();

        productAdapter = new ProductAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(productAdapter);

        searchViewFilter = findViewById(R.id.searchViewInList);
        // The in-list filter stays hidden until a search returns at least one product.
        searchViewFilter.setVisibility(View.INVISIBLE);
        searchViewFilter.setIconifiedByDefault(false);

        searchViewFilter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Narrows the products already listed without sending a new request.
                productAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    private void showProgressBar() { progressBar.setVisibility(View.VISIBLE); }
    private void hideProgressBar() { progressBar.setVisibility(View.INVISIBLE); }

    @Override
    public void onBackPressed() { openActivity(getTarget(), true); }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_customers, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(getString(R.string.search_product));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                searchProduct(newText.trim().toUpperCase());
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) { return true; }
        });

        return true;
    }

    @Override
    public void onEdit(Product product) {
        Bundle bundle = new Bundle();
        bundle.putString(getExtraName(), product.getReference());
        openActivity(getTarget(), true, bundle);
    }

    private void searchProduct(final String criteria) {
        if (!criteria.isEmpty()) {
            showProgressBar();

            // When GetAll completes it calls loadProducts, which reads the results back from
            // ProductRepository.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> ProductApi.GetAll(getActivity(), criteria, this::loadProducts));
            executorService.shutdown();
        }
    }

    private void loadProducts() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            ArrayList<Product> products = ProductRepository.getAll(getActivity());
            handler.post(() -> {
                productAdapter.clear();
                productAdapter.setProducts(products);

                // An empty result hides the filter again.
                searchViewFilter.setVisibility(products.isEmpty() ? View.INVISIBLE : View.VISIBLE);

                hideProgressBar();
            });
        });
        executorService.shutdown();
    }
}
