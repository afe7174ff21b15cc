/*
 * Shows the main menu as four cards, with a logout action in the toolbar menu. Each card is wired
 * to the shared onClick, which opens that card's screen only when the matching global setting
 * equals 1. Any other value, such as 0 or 2, counts as denied and shows a not-permitted alert.
 * getGlobalSettings, openActivity, logout and getActivity are inherited from BaseActivity.
 */
package adg.fastorderapp.activities;

import adg.fastorderapp.R;
import adg.fastorderapp.utils.ShowDialog;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

public class MainActivityVertical extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_vertical);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CardView card_view_products_layout = findViewById(R.id.card_view_products_layout);
        CardView card_view_orders_layout = findViewById(R.id.card_view_orders_layout);
        CardView card_view_quotations_layout = findViewById(R.id.card_view_quotations_layout);
        CardView card_view_settings_layout = findViewById(R.id.card_view_settings_layout);

        // Passing this works because the class handles clicks in onClick below, where the card's
        // view id decides the target screen.
        card_view_products_layout.setOnClickListener(this);
        card_view_orders_layout.setOnClickListener(this);
        card_view_quotations_layout.setOnClickListener(this);
        card_view_settings_layout.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Returning true marks the logout click as consumed; every other item is passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_logout) {
            logout();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A view whose id matches none of the four cards falls through every branch and is ignored.
     */
    @Override
    public void onClick(View view) {
        //Clic a productos
        if (view.getId() == R.id.card_view_products_layout) {
            if (getGlobalSettings().getMenu_products() == 1)
                openActivity(ProductActivity.class, false);
            else
                ShowDialog.Alert(getActivity(), "No permitido", "No tiene permisos para esta opción.", true);
        }
        // Clic a pedidos
        else if (view.getId() == R.id.card_view_orders_layout) {
            if (getGlobalSettings().getMenu_orders() == 1)
                openActivity(OrderListActivity.class, false);
            else
                ShowDialog.Alert(getActivity(), "No permitido", "No tiene permisos para esta opción.", true);
        }
        // Clic a cotizaciones
        else if (view.getId() == R.id.card_view_quotations_layout) {
            if (getGlobalSettings().getMenu_quotations() == 1)
                openActivity(QuotationListActivity.class, false);
            else
                ShowDialog.Alert(getActivity(), "No permitido", "No tiene permisos para esta opción.", true);
        }
        // Clic a configuración
        else if (view.getId() == R.id.card_view_settings_layout) {
            if (getGlobalSettings().getMenu_settings() == 1)
                openActivity(SettingsActivity.class, false);
            else
                ShowDialog.Alert(getActivity(), "No permitido", "No tiene permisos para esta opción.", true);
        }
    }
}
