/*
 * Holds one row of the Room table customers. Each private field is a column, and Room fills and
 * reads the object through the paired getters and setters, so renaming a field without its
 * accessor pair breaks the mapping. Nothing here validates or normalizes values, and callers set
 * every column directly.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "customers")
public class Customer {
    /**
     * Left at 0 before insert, the id is treated as unset and assigned by the database; nothing in
     * this class copies the assigned value back into the object.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String company_code;
    private String customer_code;
    private String name;
    private String owner;
    private String rnc;
    private String personal_id;
    private String address;
    private String country;
    private String city;
    /**
     * Phone data is one free-text column; no format or count of numbers is checked.
     */
    private String phone_numbers;
    private String cellphone_number;
    /**
     * Coordinates are text columns, so they must be parsed before any numeric use and may be null,
     * unlike the primitive discount below.
     */
    private String latitude;
    private String longitude;
    /**
     * Primitive double, so this is a non-null column defaulting to 0.0; with no range check, a
     * negative or over-100 value is kept as given.
     */
    private double discount;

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

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRnc() {
        return rnc;
    }

    public void setRnc(String rnc) {
        this.rnc = rnc;
    }

    public String getPersonal_id() {
        return personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone_numbers() {
        return phone_numbers;
    }

    public void setPhone_numbers(String phone_numbers) {
        this.phone_numbers = phone_numbers;
    }

    public String getCellphone_number() {
        return cellphone_number;
    }

    public void setCellphone_number(String cellphone_number) {
        this.cellphone_number = cellphone_number;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
