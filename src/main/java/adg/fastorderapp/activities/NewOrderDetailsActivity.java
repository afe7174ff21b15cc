/*
 * Lists the lines of the order being built and shows its total rounded to two decimals. Each
 * onResume runs load, which reads the stored order in the background and then chains to
 * loadDetails, so the total and the lines refresh together on the main thread. Swiping a line
 * hands it to delete, whose confirmation reuses load both for cancelling and after deleting. Back
 * and the add button both return to the product step. The next menu action moves to the customer
 * step only when the list has lines.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.adapters.NewOrderDetailAdapter;
import adg.fastorderapp.entities.NewOrder;
import adg.fastorderapp.entities.NewOrderDetail;
import adg.fastorderapp.repositories.NewOrderDetailRepository;
import adg.fastorderapp.repositories.NewOrderRepository;
import androidx.recyclerview.widget.DividerItemDecoration;
import adg.fastorderapp.utils.MathUtils;
import adg.fastorderapp.utils.ShowCustomSnackbar;
import adg.fastorderapp.utils.ShowDialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the lines of the order being built and its total. Swiping a row deletes that line
 * after confirmation, and the next step is allowed only when the list is not empty.
 */
public class NewOrderDetailsActivity extends BaseActivity implements NewOrderDetailAdapter.ActionCallback {

    /**
     * nextStep uses its item count to decide whether the order may move on.
     */
    private NewOrderDetailAdapter newOrderDetailAdapter;
    private ProgressBar progressBar;
    private TextView amount;
    /**
     * Set on the main thread by load before loadDetails runs, so setNewOrder reads the freshly
     * loaded order.
     */
    private NewOrder newOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((View view) -> onBackPressed());
        FloatingActionButton btnAddProduct = findViewById(R.id.btnAddProduct);
        // Adding a product means going back to the product step, so the button shares
        // onBackPressed.
        btnAddProduct.setOnClickListener((View view) -> onBackPressed());
        progressBar = findViewById(R.id.progressBar);
        amount = findViewById(R.id.amount);
        newOrderDetailAdapter = new NewOrderDetailAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(newOrderDetailAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // No drag directions and swipes in both directions, so any horizontal swipe starts a
        // delete.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Returning false means rows cannot be reordered by dragging.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // The swiped line is taken from the adapter at the holder's absolute position.
                delete(newOrderDetailAdapter.getNewOrderDetail(viewHolder.getAbsoluteAdapterPosition()));
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so lines added in the product step appear when the user comes back
        // here.
        load();
    }

    @Override
    public void onBackPressed() {
        openActivity(NewOrderProductActivity.class, true);
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onEdit(NewOrderDetail newOrderDetail) {
        ShowDialog.Success(this, newOrderDetail.getProduct_reference(), newOrderDetail.getProduct_name());
    }

    private void load() {
        // The progress bar stays visible through both loads and is hidden only at the end of
        // loadDetails.
        showProgressBar();
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            NewOrder newOrderLoaded = NewOrderRepository.get(getActivity());
            handler.post(() -> {
                newOrder = newOrderLoaded;
                // Details load only after the order is set, so setNewOrder inside loadDetails
                // shows this order's total.
                loadDetails();
            });
        });
        executorService.shutdown();
    }

    private void loadDetails() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            ArrayList<NewOrderDetail> newOrderDetails = NewOrderDetailRepository.getAll(getActivity());
            handler.post(() -> {
                setNewOrder();
                // Clearing first replaces the list instead of appending the new lines to the old
                // ones.
                newOrderDetailAdapter.clear();
                newOrderDetailAdapter.setNewOrderDetails(newOrderDetails);
                hideProgressBar();
            });
        });
        executorService.shutdown();
    }

    private void delete(final NewOrderDetail detail) {
        // load is both the negative action and the callback after the delete, so either way the
        // list is rebuilt from storage and the swiped row is drawn again or is gone.
        Runnable runnableNegative = this::load;
        Runnable runnablePositive = () -> NewOrderDetailRepository.delete(getActivity(), detail, runnableNegative);
        ShowDialog.YesNo(getActivity(), getString(R.string.delete_detail), "¿Desea eliminar el producto [" + detail.getProduct_reference() + "]?", runnablePositive, runnableNegative);
    }

    private void setNewOrder() {
        // When no order is stored, the previous total text is left as it is.
        if (newOrder != null) {
            // The order's amount is shown through MathUtils.round2Decimals, matching the
            // two-decimal total.
            amount.setText(MathUtils.round2Decimals(newOrder.getAmount()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_order_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            nextStep();
            return true;
        }
        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void nextStep() {
        // An empty list blocks the customer step and shows a snackbar with the alert icon instead.
        if (newOrderDetailAdapter.getItemCount() > 0) {
            openActivity(NewOrderCustomerActivity.class, true);
        } else {
            ShowCustomSnackbar.message(getActivity(), getString(R.string.empty_product_list_message), R.mipmap.ic_alert);
        }
    }
}
