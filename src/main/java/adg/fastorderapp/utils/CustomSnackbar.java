/*
 * Defines a custom bottom bar on the Material transient-bar base, with content taken from a layout
 * the caller chooses. make inflates that layout, wraps it in a callback that animates its vertical
 * scale, and sets the duration. The setters then fill views inside the layout by fixed ids and
 * return the same bar, so calls can be chained. Each setter looks its ids up in getView(), so the
 * layout passed to make must contain the ids of every setter a caller uses.
 */
package adg.fastorderapp.utils;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.Product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {

    /**
     * Private, so instances come only from make, which builds the content view and its animation
     * callback together.
     */
    private CustomSnackbar(@NonNull ViewGroup parent, @NonNull View content, @NonNull ContentViewCallback contentViewCallback){
        super(parent,content,contentViewCallback);
    }

    public static CustomSnackbar make(@NonNull ViewGroup parent, int dur, int layout){
        // Inflated against the parent only for layout parameters; attachToRoot is false, so it is
        // not added here.
        final View content = LayoutInflater.from(parent.getContext()).inflate(layout, parent,false);
        final CustomSnackbar.ContentViewCallback viewCallback = new CustomSnackbar.ContentViewCallback(content);
        final CustomSnackbar customSnackBar = new CustomSnackbar(parent,content,viewCallback);
        // dur goes straight to the base class, so that class's duration constants apply.
        customSnackBar.setDuration(dur);
        return customSnackBar;
    }

    public CustomSnackbar setText(CharSequence text){
        final TextView textView = getView().findViewById(R.id.snackbar_text);
        textView.setText(text);
        return this;
    }

    public CustomSnackbar setIcon(int icon){
        final ImageView imgIcon = getView().findViewById(R.id.imgIcon);
        imgIcon.setImageResource(icon);
        return this;
    }

    public CustomSnackbar setAction(CharSequence text, final View.OnClickListener listener){
        // The click target is the close icon view found in the content layout.
        final ImageView actionView = getView().findViewById(R.id.btnClose);

        actionView.setOnClickListener(view -> {
            // whenever action clicks animate out the snackbar
            listener.onClick(view);
            dismiss();
        });
        return this;
    }

    public CustomSnackbar setProduct(Product product){
        // A null product leaves every field as the layout defines it and still returns the bar for
        // chaining.
        if (product != null){
            final TextView tittle = getView().findViewById(R.id.tittle);
            final TextView product_code = getView().findViewById(R.id.product_code);
            final TextView product_reference = getView().findViewById(R.id.product_reference);
            final TextView product_unit = getView().findViewById(R.id.product_unit);
            final TextView product_brand = getView().findViewById(R.id.product_brand);
            final TextView product_classification = getView().findViewById(R.id.product_classification);
            final TextView product_subclassification = getView().findViewById(R.id.product_subclassification);
            final TextView product_type = getView().findViewById(R.id.product_type);
            final TextView product_family = getView().findViewById(R.id.product_family);
            final TextView product_group = getView().findViewById(R.id.product_group);
            final TextView product_use = getView().findViewById(R.id.product_use);
            final TextView product_packaging = getView().findViewById(R.id.product_packaging);
            tittle.setText(product.getName());
            product_code.setText(product.getProduct_code());
            product_reference.setText(product.getReference());
            product_unit.setText(product.getUnit_name());
            product_brand.setText(product.getBrand_name());
            product_classification.setText(product.getClassification_name());
            product_subclassification.setText(product.getSubclassification_name());
            product_type.setText(product.getType_name());
            product_family.setText(product.getFamily_name());
            product_group.setText(product.getGroup_name());
            product_use.setText(product.getUse());
            // If packaging is an int, passing it straight to setText would select the overload
            // that expects a string resource id, so String.valueOf turns it into displayable text
            // first.
            product_packaging.setText(String.valueOf(product.getPackaging()));
        }
        return this;
    }

    /**
     * Supplies the enter and exit animations that the base class calls with its own delay and
     * duration. On entry the content scales vertically to full height, and on exit it shrinks to
     * zero.
     */
    private static class ContentViewCallback implements BaseTransientBottomBar.ContentViewCallback {

        private final View content;

        public ContentViewCallback(View content) {
            this.content = content;
        }


        @Override
        public void animateContentIn(int delay, int duration) {
            ViewCompat.animate(content).scaleY(1).setDuration(duration).setStartDelay(delay);
        }

        @Override
        public void animateContentOut(int delay, int duration) {
            ViewCompat.animate(content).scaleY(0).setDuration(duration).setStartDelay(delay);
        }
    }

}
