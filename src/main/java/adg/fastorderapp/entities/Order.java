/*
 * Defines the Room table orders, a header row with customer and seller details, an order date,
 * money fields, a note and status values. Compared with NewQuotation it adds order_code and an int
 * order_price and keeps order_status as a String. It has no cost_center_code, transaction_code,
 * created_date_time, finish_date_time or discount_percent. Room maps each private field to a
 * same-named column through its getter and setter, and nothing is calculated here.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Queries must name this table orders. The singular ORDER is an SQL keyword and would need
 * quoting.
 */
@Entity(tableName = "orders")
public class Order {
    /**
     * The generated long id is the key. order_code below is an ordinary column, so duplicates are
     * not rejected.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String company_code;
    private String order_code;
    private String customer_code;
    private String customer_name;
    private String customer_address;
    private String customer_phone;
    private String order_date;
    private double gross_amount;
    private double tax_amount;
    private double tax_percent;
    private double discount_amount;
    /**
     * amount and the other doubles are saved as REAL exactly as set. Nothing here checks them
     * against gross_amount, tax_amount or discount_amount.
     */
    private double amount;
    private String note;
    private int type;
    private String seller_code;
    private String seller_name;
    /**
     * Text here but int in NewQuotation, so values cannot be copied across without converting
     * them.
     */
    private String order_status;
    /**
     * Unlike the money fields it is an int, so a computed double has to be cast, and the cast
     * drops any fraction toward zero.
     */
    private int order_price;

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

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public double getGross_amount() {
        return gross_amount;
    }

    public void setGross_amount(double gross_amount) {
        this.gross_amount = gross_amount;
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

    public double getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSeller_code() {
        return seller_code;
    }

    public void setSeller_code(String seller_code) {
        this.seller_code = seller_code;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    /**
     * Any string, including null, is accepted and persisted. Code that reads the status must cope
     * with both.
     */
    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public int getOrder_price() {
        return order_price;
    }

    public void setOrder_price(int order_price) {
        this.order_price = order_price;
    }
}
