/*
 * Room entity for the seller table: a seller's code, name and discount, with getters and setters
 * that store values unchanged.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "seller")
public class Seller {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String seller_code;
    private String seller_name;
    /**
     * A double stored as given; nothing here bounds its range or applies it to any amount.
     */
    private double seller_discount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public double getSeller_discount() {
        return seller_discount;
    }

    public void setSeller_discount(double seller_discount) {
        this.seller_discount = seller_discount;
    }
}
