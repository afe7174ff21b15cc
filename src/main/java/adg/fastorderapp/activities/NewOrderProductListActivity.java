package adg.fastorderapp.activities;

/**
 * Product search list opened from the new order product step; the picked reference goes back to
 * that step as "product_reference".
 */
public class NewOrderProductListActivity extends ProductListActivity {

    @Override
    protected Class<?> getTarget() { return NewOrderProductActivity.class; }

    @Override
    protected String getExtraName() { return "product_reference"; }
}
