/*
 * Represents one row of the Room table daily_average, tying a company, a reference and a warehouse
 * to a sales figure plus four integer measurements. Room maps each private field to a same-named
 * column through its getter and setter pair. The class performs no calculation, so
 * average_daily_sales is stored as supplied rather than derived from other columns.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "daily_average")
public class DailyAverage {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String company_code;
    private String reference;
    private String warehouse_code;
    private double average_daily_sales;
    /**
     * Text column: dates compare as strings in SQL, so ordering is chronological only if every
     * value uses one fixed-width format such as yyyy-MM-dd, where "2023-09-05" sorts before
     * "2023-10-01".
     */
    private String entry_date;
    /**
     * Integer column, unlike the text user_id in cost_centers, so matching the two needs a
     * conversion.
     */
    private int user_id;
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

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getWarehouse_code() {
        return warehouse_code;
    }

    public void setWarehouse_code(String warehouse_code) {
        this.warehouse_code = warehouse_code;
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
}
