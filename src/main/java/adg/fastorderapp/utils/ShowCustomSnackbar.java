/*
 * Builds and shows CustomSnackbar instances over the activity's root content view: a short one
 * with a message and icon, and one showing a product that stays until dismissed.
 */
package adg.fastorderapp.utils;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.Product;

import android.app.Activity;

public class ShowCustomSnackbar {

    public static void message(Activity activity, String message, int icon) {

        CustomSnackbar customSnackbar = CustomSnackbar.make(activity.findViewById(android.R.id.content), CustomSnackbar.LENGTH_SHORT, R.layout.custom_snackbar);
        customSnackbar.setText(message);
        customSnackbar.setIcon(icon);
        // Padding is zeroed so the custom layout fills the snackbar view edge to edge.
        customSnackbar.getView().setPadding(0, 0, 0, 0);
        customSnackbar.show();
    }

    public static void productInfo(Activity activity, Product product) {

        CustomSnackbar customSnackbar = CustomSnackbar.make(activity.findViewById(android.R.id.content), CustomSnackbar.LENGTH_INDEFINITE, R.layout.product_info_snackbar);
        customSnackbar.setAction("Retry", clickedView -> {
        });
        customSnackbar.setProduct(product);
        customSnackbar.getView().setPadding(0, 0, 0, 0);
        customSnackbar.show();
    }
}
