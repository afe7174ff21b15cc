/*
 * Room entity for the product_warehouse table, one row per stock record of a product in a
 * warehouse, also passed between screens as a Serializable extra. Besides plain getters and
 * setters it derives two values: getTotal combines the four int layout counts, and toString builds
 * the warehouse-picker label from the code, the name and stock minus reserved. Room maps each
 * private field to a column of the same name through its accessors, so renaming a field or
 * accessor changes the schema.
 */
package adg.fastorderapp.entities;

import adg.fastorderapp.utils.MathUtils;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Existencia de un producto en un almacén. Viaja entre pantallas como extra Serializable.
 */
@Entity(tableName = "product_warehouse")
public class ProductWarehouse implements Serializable {
    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new key on insert, so a new
     * row should keep the default 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String reference;
    private String parent_reference;
    private String product_name;
    private double four_price;
    private String warehouse_code;
    private String warehouse_name;
    private double in_stock;
    /**
     * Subtracted from in_stock in toString to give the available quantity shown in the picker.
     */
    private double reserved;
    private double average_daily_sales;
    private String entry_date;
    private int user_id;
    /**
     * In getTotal, depth, face and height are multiplied together and display is added on top.
     */
    private int depth;
    private int face;
    private int height;
    private int display;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getParent_reference() {
        return parent_reference;
    }

    public void setParent_reference(String parent_reference) {
        this.parent_reference = parent_reference;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public double getFour_price() {
        return four_price;
    }

    public void setFour_price(double four_price) {
        this.four_price = four_price;
    }

    public String getWarehouse_code() {
        return warehouse_code;
    }

    public void setWarehouse_code(String warehouse_code) {
        this.warehouse_code = warehouse_code;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public double getIn_stock() {
        return in_stock;
    }

    public void setIn_stock(double in_stock) {
        this.in_stock = in_stock;
    }

    public double getReserved() {
        return reserved;
    }

    public void setReserved(double reserved) {
        this.reserved = reserved;
    }

    public double getAverage_daily_sales() {
        return average_daily_sales;
    }

    public void setAverage_daily_sales(double average_daily_sales) {
        this.average_daily_sales = average_daily_sales;
    }

    public String getEntry_date() {
        return entry_date;
    }

    public void setEntry_date(String entry_date) {
        this.entry_date = entry_date;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    /**
     * Total PCA: profundidad x cara x altura, más la exhibición.
     */
    public int getTotal() {
        // Int arithmetic throughout; for example depth 2, face 3, height 4 and display 5 give
        // 2*3*4+5 = 29, and a factor of 0 leaves only display.
        return depth * face * height + display;
    }

    /**
     * Texto de la fila en el selector de almacén: "[código] nombre (disponible)", con
     * disponible = existencia - reservada.
     */
    @Override
    public String toString() {
        // A null code or name prints as the text null; for in_stock 10 and reserved 4, the value
        // handed to round2Decimals is 6.
        return "[" + warehouse_code + "] " + warehouse_name + " (" + MathUtils.round2Decimals(in_stock - reserved) + ")";
    }
}
