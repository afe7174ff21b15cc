/*
 * Room entity for the users table, one row per app user with login fields, the seller they act as,
 * five int price settings and printer settings. Getters and setters store values as given, and
 * column names come from the field names, so renaming a field changes the schema.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "users")
public class User {
    /**
     * Stays 0 before insert; Room then assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * A text reference kept separate from the numeric id that Room generates.
     */
    private String id_reference;
    private String nickname;
    /**
     * Stored in its column exactly as set; this class applies no transformation.
     */
    private String password;
    private String name;
    /**
     * Seller code and name are copied here as text; no foreign key ties them to the seller table.
     */
    private String seller_code;
    private String seller_name;
    /**
     * Four price settings and a default, all ints with no range checks; their meaning is decided
     * by whatever reads them.
     */
    private int price_one;
    private int price_two;
    private int price_three;
    private int price_four;
    private int price_default;
    /**
     * Text address and int model for the printer, both stored as given.
     */
    private String bluetooth_address;
    private int printer_model;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getId_reference() {
        return id_reference;
    }

    public void setId_reference(String id_reference) {
        this.id_reference = id_reference;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getPrice_one() {
        return price_one;
    }

    public void setPrice_one(int price_one) {
        this.price_one = price_one;
    }

    public int getPrice_two() {
        return price_two;
    }

    public void setPrice_two(int price_two) {
        this.price_two = price_two;
    }

    public int getPrice_three() {
        return price_three;
    }

    public void setPrice_three(int price_three) {
        this.price_three = price_three;
    }

    public int getPrice_four() {
        return price_four;
    }

    public void setPrice_four(int price_four) {
        this.price_four = price_four;
    }

    public int getPrice_default() {
        return price_default;
    }

    public void setPrice_default(int price_default) {
        this.price_default = price_default;
    }

    public String getBluetooth_address() {
        return bluetooth_address;
    }

    public void setBluetooth_address(String bluetooth_address) {
        this.bluetooth_address = bluetooth_address;
    }

    public int getPrinter_model() {
        return printer_model;
    }

    public void setPrinter_model(int printer_model) {
        this.printer_model = printer_model;
    }
}
