/*
 * Loading runs as a chain of steps: syncQuotations passes a date to QuotationApi.GetAll on a
 * worker thread and hands it loadQuotations as the completion callback. loadQuotations then reads
 * QuotationRepository on another worker and posts the adapter refresh and the empty-state toggle
 * to the main thread. The toolbar search narrows only the rows already in the adapter. The sync
 * and date menu items start a new fetch. The floating button checks NewQuotationRepository for a
 * quotation in progress before it opens the product step.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.adapters.QuotationAdapter;
import adg.fastorderapp.api.QuotationApi;
import adg.fastorderapp.entities.NewQuotation;
import adg.fastorderapp.entities.Quotation;
import adg.fastorderapp.repositories.NewQuotationRepository;
import adg.fastorderapp.repositories.QuotationRepository;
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

/**
 * Lists quotations for one date: they are fetched from the server, then read back from the local
 * store. Uses the same layout and menu as the order list.
 */
public class QuotationListActivity extends BaseActivity implements QuotationAdapter.ActionCallback {
    private ProgressBar progressBar;
    private QuotationAdapter quotationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_quotation_list);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        FloatingActionButton fab = findViewById(R.id.btnAddOrder);
        fab.setOnClickListener(view -> addNewQuotation());

        progressBar = findViewById(R.id.progressBar);

        quotationAdapter = new QuotationAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(quotationAdapter);

        // Opens on the current date.
        syncQuotations(DateTime.getDate());
    }

    @Override
    public void onEdit(Quotation quotation) {
        // There is no quotation detail screen to open.
    }

    /**
     * The search action view from the order list menu is wired only to the adapter filter, so
     * typing never sends a server request.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_list, menu);

        MenuItem item = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) item.getActionView();
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sync always fetches the current date again, even after another day was chosen through
        // the date item.
        if (item.getItemId() == R.id.action_sync) {
            syncQuotations(DateTime.getDate());
            return true;
        }else if(item.getItemId() == R.id.action_date){
            syncQuotationsByDate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void search(SearchView searchView){
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every keystroke, while submit returns false so the SearchView
                // keeps its default submit handling.
                quotationAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    /**
     * The progress bar shown here is hidden only at the end of the main-thread post in
     * loadQuotations, after GetAll calls back.
     */
    private void syncQuotations(String date){
        showProgressBar();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> QuotationApi.GetAll(getActivity(), date, this::loadQuotations));
        executor.shutdown();
    }

    /**
     * Only the repository read runs on the worker. Every view change is inside handler.post, and
     * the adapter is cleared first so no rows from a previously fetched date remain.
     */
    private void loadQuotations(){
        showProgressBar();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            ArrayList<Quotation> quotations = QuotationRepository.getAll(getActivity());

            handler.post(() -> {
                quotationAdapter.clear();
                quotationAdapter.setOrders(quotations);
                hideProgressBar();

                // Each result makes exactly one of the empty layout and the list visible. GONE on
                // the hidden one also frees its space.
                findViewById(R.id.empty_layout).setVisibility(quotations.isEmpty() ? View.VISIBLE : View.GONE);
                findViewById(R.id.recyclerView).setVisibility(quotations.isEmpty() ? View.GONE : View.VISIBLE);
            });
        });
        executor.shutdown();
    }

    private void syncQuotationsByDate(){
        // DatePickerDialog months are zero-based, so the picker is started at DateTime's month
        // minus 1 and the pick gets plus 1. Month index 2 and day 5 become the zero-padded parts
        // "03" and "05", while the year is used unpadded.
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            String date = year + "-" + String.format(Locale.getDefault(), "%02d", (month+1)) + "-" + String.format(Locale.getDefault(), "%02d", dayOfMonth);
            syncQuotations(date);
        }, Integer.parseInt(DateTime.getYear()), Integer.parseInt(DateTime.getMonth()) - 1, Integer.parseInt(DateTime.getDay())).show();
    }

    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * If a quotation is already in progress, asks whether to continue it or start a new one; with
     * none stored, a new one is created directly.
     */
    private void addNewQuotation(){
        // This action serves both paths: continuing a stored quotation and the completion of a
        // newly created one. Either way it finishes this list.
        Runnable runnableProductActivity = () -> openActivity(NewQuotationProductActivity.class, true);
        // Quotations go to the same server route as orders (order/create); any transaction code
        // other than the orders' "+" marks a quotation.
        Runnable runnableNewQuotation = () -> NewQuotationRepository.create(getActivity(), runnableProductActivity, "=");

        // The stored quotation is read off the main thread, and the choice is made in the post
        // because it may show a dialog.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            NewQuotation newQuotation = NewQuotationRepository.get(getActivity());

            handler.post(() -> {
                if (newQuotation != null){
                    // The first action continues the stored quotation, the second calls create,
                    // and the neutral action is null.
                    ShowDialog.YesNoNeutral(
                        getActivity(),
                        getString(R.string.quotation_in_process_tittle),
                        getString(R.string.quotation_in_process_message),
                        runnableProductActivity,
                        runnableNewQuotation,
                        null
                    );
                }else{
                    // With nothing stored, create runs at once, and its completion callback opens
                    // the product step.
                    runnableNewQuotation.run();
                }
            });
        });
        executor.shutdown();
    }
}
