/*
 * Stores one row of the Room table deal_detail: a company and integer code, a product reference
 * and name, and a quantity, price, unit and warehouse. Room binds each private field to its column
 * through the getter and setter pairs. No line total is stored or computed here, so any total has
 * to come from quantity and price, for example 2.5 × 4.0 = 10.0.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "deal_detail")
public class DealDetail {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String company_code;
    /**
     * Integer code with no uniqueness constraint declared, so several rows may share it; only id
     * is unique.
     */
    private int code;
    private String product_reference;
    private String product_name;
    /**
     * Doubles allow fractional quantities; both quantity and price default to 0.0 and accept
     * negatives.
     */
    private double product_quantity;
    private double product_price;
    private int unit_id;
    private String warehouse_code;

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

    public double getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(double product_quantity) {
        this.product_quantity = product_quantity;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public String getWarehouse_code() {
        return warehouse_code;
    }

    public void setWarehouse_code(String warehouse_code) {
        this.warehouse_code = warehouse_code;
    }
}
