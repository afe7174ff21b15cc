/*
 * Defines the Room table product, a catalogue row with the product code, reference and name, plus
 * brand, unit, classification, type, family and group, each as an id or code next to a display
 * name. It also holds tax settings, stock, packaging, four price tiers, a separate price_to_use,
 * last cost and several flags. Room maps every private field to a same-named column through its
 * getter and setter. Nothing is chosen automatically: price_to_use is a stored value, not picked
 * from the tiers, and stock is never adjusted by this class.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The table name queries must use. Renaming it or a field changes the schema and needs a migration
 * for existing databases.
 */
@Entity(tableName = "product")
public class Product {
    /**
     * The generated id is the only key. product_code has no unique index, so the same code can
     * appear in more than one row, for example under different company_code values.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String company_code;
    private String product_code;
    private String reference;
    private String name;
    private int brand_id;
    /**
     * brand_name and the other *_name fields are stored copies of text next to their codes.
     * Renaming a brand or class elsewhere leaves these rows unchanged until they are rewritten.
     */
    private String brand_name;
    /**
     * An int, matching the unit_id type on the detail tables, so it can be copied across directly.
     */
    private int unit_id;
    private String unit_name;
    private String classification_code;
    private String classification_name;
    private String subclassification_code;
    private String subclassification_name;
    /**
     * Tax applicability is text while tax_percent is a double. Neither is checked against the
     * other, so a row can carry a percent with any flag value.
     */
    private String pays_tax;
    private double tax_percent;
    /**
     * in_stock is a double, so it can hold fractions. No lower bound is enforced, so zero or
     * negative stock is stored as given.
     */
    private double in_stock;
    /**
     * packaging is a double saved as REAL, and 0 is stored when it is unset, because primitive
     * columns are NOT NULL.
     */
    private double packaging;
    /**
     * Four independent price tiers, each defaulting to 0 when not set. No ordering between them is
     * enforced.
     */
    private double first_price;
    private double second_price;
    private double third_price;
    private double fourth_price;
    /**
     * A separate stored column. Setting a tier does not change it, and setting it does not change
     * any tier, so callers must keep the two in agreement themselves.
     */
    private double price_to_use;
    private String type_code;
    private String type_name;
    private String family_code;
    private String family_name;
    private String group_code;
    private String group_name;
    private String accepts_discount;
    /**
     * format is an int, while use and fractional are text. All three are saved as given, with no
     * allowed values defined here.
     */
    private int format;
    private String use;
    private String fractional;
    /**
     * last_cost is stored as REAL and updated only when a caller sets it.
     */
    private double last_cost;
    /**
     * An int, unlike the string flags pays_tax and accepts_discount, so checks on it compare
     * numbers rather than text.
     */
    private int order_below_cost;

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

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getClassification_code() {
        return classification_code;
    }

    public void setClassification_code(String classification_code) {
        this.classification_code = classification_code;
    }

    public String getClassification_name() {
        return classification_name;
    }

    public void setClassification_name(String classification_name) {
        this.classification_name = classification_name;
    }

    public String getSubclassification_code() {
        return subclassification_code;
    }

    public void setSubclassification_code(String subclassification_code) {
        this.subclassification_code = subclassification_code;
    }

    public String getSubclassification_name() {
        return subclassification_name;
    }

    public void setSubclassification_name(String subclassification_name) {
        this.subclassification_name = subclassification_name;
    }

    public String getPays_tax() {
        return pays_tax;
    }

    public void setPays_tax(String pays_tax) {
        this.pays_tax = pays_tax;
    }

    public double getTax_percent() {
        return tax_percent;
    }

    public void setTax_percent(double tax_percent) {
        this.tax_percent = tax_percent;
    }

    public double getIn_stock() {
        return in_stock;
    }

    public void setIn_stock(double in_stock) {
        this.in_stock = in_stock;
    }

    public double getPackaging() {
        return packaging;
    }

    public void setPackaging(double packaging) {
        this.packaging = packaging;
    }

    public double getFirst_price() {
        return first_price;
    }

    public void setFirst_price(double first_price) {
        this.first_price = first_price;
    }

    public double getSecond_price() {
        return second_price;
    }

    public void setSecond_price(double second_price) {
        this.second_price = second_price;
    }

    public double getThird_price() {
        return third_price;
    }

    public void setThird_price(double third_price) {
        this.third_price = third_price;
    }

    public double getFourth_price() {
        return fourth_price;
    }

    public void setFourth_price(double fourth_price) {
        this.fourth_price = fourth_price;
    }

    public double getPrice_to_use() {
        return price_to_use;
    }

    /**
     * Overwrites the stored price without looking at the four tiers.
     */
    public void setPrice_to_use(double price_to_use) {
        this.price_to_use = price_to_use;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getFamily_code() {
        return family_code;
    }

    public void setFamily_code(String family_code) {
        this.family_code = family_code;
    }

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getAccepts_discount() {
        return accepts_discount;
    }

    public void setAccepts_discount(String accepts_discount) {
        this.accepts_discount = accepts_discount;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public String getFractional() {
        return fractional;
    }

    public void setFractional(String fractional) {
        this.fractional = fractional;
    }

    public double getLast_cost() {
        return last_cost;
    }

    public void setLast_cost(double last_cost) {
        this.last_cost = last_cost;
    }

    public int getOrder_below_cost() {
        return order_below_cost;
    }

    /**
     * Any int is accepted and saved unchanged on the next insert or update.
     */
    public void setOrder_below_cost(int order_below_cost) {
        this.order_below_cost = order_below_cost;
    }
}
