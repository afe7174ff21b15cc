/*
 * Defines the Room table new_order_detail, with one row per item line: product identifiers,
 * warehouse, unit, quantity, price, and the tax and discount figures. Room reads and writes each
 * private field through its matching getter and setter, and with no column annotations each field
 * name is also its column name. Nothing is computed here: quantity, price, gross_amount, tax,
 * discount and amount are stored exactly as a caller sets them, and keeping them consistent is up
 * to the code that fills the object. The row holds its parent only as a number in order_id.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Queries and DAO methods must use this exact table name. Renaming it, or any field below, changes
 * the schema Room expects, so existing databases need a version change or a migration.
 */
@Entity(tableName = "new_order_detail")
public class NewOrderDetail {
    /**
     * With autoGenerate on a primitive long, inserting an object whose id is 0 lets SQLite assign
     * the next row id. A nonzero id is written as given, so a plain insert that reuses an existing
     * id collides with that row.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String company_code;
    private String cost_center_code;
    /**
     * Stored as an ordinary long column with no foreign key declared, so the database accepts any
     * value. Deleting a parent row leaves these lines in place.
     */
    private long order_id;
    private String product_code;
    private String product_reference;
    private String product_name;
    private String warehouse_code;
    /**
     * Primitive int and double fields become NOT NULL columns in Room, so a field never set is
     * saved as 0, not null. A reader cannot tell "unset" from a real zero.
     */
    private int unit_id;
    private double quantity;
    private double price;
    private double gross_amount;
    /**
     * pays_tax and accepts_discount are flags kept as free text. No allowed values are defined
     * here, so any check must match the exact strings the writing code used, including case.
     */
    private String pays_tax;
    private double tax_amount;
    private double tax_percent;
    /**
     * tax_format is text here, not a number, and is saved without any validation.
     */
    private String tax_format;
    private String accepts_discount;
    private double discount_amount;
    private double discount_percent;
    private double amount;
    /**
     * Both date fields are plain strings stored as TEXT. Ordering or range queries on them compare
     * text, which follows time order only when every writer uses the same sortable layout, such as
     * year first.
     */
    private String detail_date;
    private String created_date_time;
    /**
     * deal_id and offer_code appear here and in OrderDetail but not in NewQuotationDetail. Copying
     * a line between those tables has to set them separately or leave them at 0.
     */
    private int deal_id;
    private int offer_code;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getCost_center_code() {
        return cost_center_code;
    }

    public void setCost_center_code(String cost_center_code) {
        this.cost_center_code = cost_center_code;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getProduct_reference() {
        return product_reference;
    }

    public void setProduct_reference(String product_reference) {
        this.product_reference = product_reference;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getWarehouse_code() {
        return warehouse_code;
    }

    public void setWarehouse_code(String warehouse_code) {
        this.warehouse_code = warehouse_code;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public double getQuantity() {
        return quantity;
    }

    /**
     * Like every setter in this class, this stores the value unchecked. A zero or negative
     * quantity is kept and persisted as is.
     */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getGross_amount() {
        return gross_amount;
    }

    public void setGross_amount(double gross_amount) {
        this.gross_amount = gross_amount;
    }

    public String getPays_tax() {
        return pays_tax;
    }

    public void setPays_tax(String pays_tax) {
        this.pays_tax = pays_tax;
    }

    public double getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(double tax_amount) {
        this.tax_amount = tax_amount;
    }

    public double getTax_percent() {
        return tax_percent;
    }

    public void setTax_percent(double tax_percent) {
        this.tax_percent = tax_percent;
    }

    public String getTax_format() {
        return tax_format;
    }

    public void setTax_format(String tax_format) {
        this.tax_format = tax_format;
    }

    public String getAccepts_discount() {
        return accepts_discount;
    }

    public void setAccepts_discount(String accepts_discount) {
        this.accepts_discount = accepts_discount;
    }

    public double getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    public double getDiscount_percent() {
        return discount_percent;
    }

    public void setDiscount_percent(double discount_percent) {
        this.discount_percent = discount_percent;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDetail_date() {
        return detail_date;
    }

    public void setDetail_date(String detail_date) {
        this.detail_date = detail_date;
    }

    public String getCreated_date_time() {
        return created_date_time;
    }

    public void setCreated_date_time(String created_date_time) {
        this.created_date_time = created_date_time;
    }

    public int getDeal_id() {
        return deal_id;
    }

    public void setDeal_id(int deal_id) {
        this.deal_id = deal_id;
    }

    public int getOffer_code() {
        return offer_code;
    }

    public void setOffer_code(int offer_code) {
        this.offer_code = offer_code;
    }
}
