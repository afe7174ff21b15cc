/*
 * A Room entity for the "offer" table, holding one offer per row with plain getters and setters
 * and no logic. Its columns overlap those of Deal, plus an offer name and a product price. No
 * foreign key or other link between the two tables is declared.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "offer")
public class Offer {
    /**
     * An insert with id 0 gets a new SQLite row id. Other ids are kept as given.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String company_code;
    private String offer_name;
    private int code;
    /**
     * Dates are stored as free text, with no parsing or validation here.
     */
    private String initial_date;
    private String expiration_date;
    private int offer_type;
    private String product_reference;
    private double product_quantity;
    /**
     * The setters do not relate limit_quantity, used_quantity and product_quantity to one another.
     */
    private double limit_quantity;
    private double used_quantity;
    private int unit_id;
    /**
     * A double holds the price, so amounts are subject to binary floating-point rounding.
     */
    private double product_price;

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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getOffer_name() {
        return offer_name;
    }

    public void setOffer_name(String offer_name) {
        this.offer_name = offer_name;
    }

    public String getInitial_date() {
        return initial_date;
    }

    public void setInitial_date(String initial_date) {
        this.initial_date = initial_date;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public int getOffer_type() {
        return offer_type;
    }

    public void setOffer_type(int offer_type) {
        this.offer_type = offer_type;
    }

    public String getProduct_reference() {
        return product_reference;
    }

    public void setProduct_reference(String product_reference) {
        this.product_reference = product_reference;
    }

    public double getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(double product_quantity) {
        this.product_quantity = product_quantity;
    }

    public double getLimit_quantity() {
        return limit_quantity;
    }

    public void setLimit_quantity(double limit_quantity) {
        this.limit_quantity = limit_quantity;
    }

    public double getUsed_quantity() {
        return used_quantity;
    }

    public void setUsed_quantity(double used_quantity) {
        this.used_quantity = used_quantity;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }
}
