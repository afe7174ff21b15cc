/*
 * A Room entity for the "global_settings" table: company codes, pricing options, a Bluetooth
 * address, an update address, printer choices and menu switches, each with a plain getter and
 * setter. PrinterRepository receives an instance and passes it to the Datecs label printer.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "global_settings")
public class GlobalSettings {
    /**
     * An insert with id 0 gets a new row id from SQLite. Keeping more than one row is not
     * prevented by anything in this class.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Column names come straight from the field names, so renaming a field means a schema
     * migration.
     */
    private String company_code;
    private String company_catalog_code;
    private String cost_center_code;
    /**
     * The price and tax settings are ints rather than booleans. Which values they take is decided
     * by the code that writes them, since the setters accept any int.
     */
    private int price;
    private int tax_included;
    private int accept_discounts;
    /**
     * The logged-in user also carries a bluetooth_address, stored by LoginManager.
     * PrinterRepository reads neither address itself.
     */
    private String bluetooth_address;
    private String company_name;
    private String update_url;
    /**
     * PrinterRepository chooses the printer driver from the user's printer_model, not from these
     * three printer fields.
     */
    private int printer_zebra;
    private int printer_2cp80;
    private int printer_2cp58;
    /**
     * Each menu field is an int with no range check in its setter.
     */
    private int menu_products;
    private int menu_orders;
    private int menu_quotations;
    private int menu_settings;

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

    public String getCompany_catalog_code() {
        return company_catalog_code;
    }

    public void setCompany_catalog_code(String company_catalog_code) {
        this.company_catalog_code = company_catalog_code;
    }

    public String getCost_center_code() {
        return cost_center_code;
    }

    public void setCost_center_code(String cost_center_code) {
        this.cost_center_code = cost_center_code;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTax_included() {
        return tax_included;
    }

    public void setTax_included(int tax_included) {
        this.tax_included = tax_included;
    }

    public int getAccept_discounts() {
        return accept_discounts;
    }

    public void setAccept_discounts(int accept_discounts) {
        this.accept_discounts = accept_discounts;
    }

    public String getBluetooth_address() {
        return bluetooth_address;
    }

    public void setBluetooth_address(String bluetooth_address) {
        this.bluetooth_address = bluetooth_address;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public int getPrinter_zebra() {
        return printer_zebra;
    }

    public void setPrinter_zebra(int printer_zebra) {
        this.printer_zebra = printer_zebra;
    }

    public int getPrinter_2cp80() {
        return printer_2cp80;
    }

    public void setPrinter_2cp80(int printer_2cp80) {
        this.printer_2cp80 = printer_2cp80;
    }

    public int getPrinter_2cp58() {
        return printer_2cp58;
    }

    public void setPrinter_2cp58(int printer_2cp58) {
        this.printer_2cp58 = printer_2cp58;
    }

    public int getMenu_products() {
        return menu_products;
    }

    public void setMenu_products(int menu_products) {
        this.menu_products = menu_products;
    }

    public int getMenu_orders() {
        return menu_orders;
    }

    public void setMenu_orders(int menu_orders) {
        this.menu_orders = menu_orders;
    }

    public int getMenu_quotations() {
        return menu_quotations;
    }

    public void setMenu_quotations(int menu_quotations) {
        this.menu_quotations = menu_quotations;
    }

    public int getMenu_settings() {
        return menu_settings;
    }

    public void setMenu_settings(int menu_settings) {
        this.menu_settings = menu_settings;
    }
}
