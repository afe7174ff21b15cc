package adg.fastorderapp.activities;

/**
 * Product search list opened from the new quotation product step; the picked reference goes back to
 * that step as "product_reference".
 */
public class NewQuotationProductListActivity extends ProductListActivity {

    @Override
    protected Class<?> getTarget() { return NewQuotationProductActivity.class; }

    @Override
    protected String getExtraName() { return "product_reference"; }
}
