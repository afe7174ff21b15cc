/*
 * Room entity for the warehouses table: a warehouse's code and name, the user_id it is listed
 * under, and a default marker, with plain getters and setters.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "warehouses")
public class Warehouse {
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Text here, while ProductWarehouse keeps user_id as an int, so matching the two needs a
     * conversion.
     */
    private String user_id;
    private String code;
    private String name;
    /**
     * An int; nothing here limits its values or how many rows set it.
     */
    private int warehouse_default;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWarehouse_default() {
        return warehouse_default;
    }

    public void setWarehouse_default(int warehouse_default) {
        this.warehouse_default = warehouse_default;
    }
}
