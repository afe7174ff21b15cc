/*
 * Maps one row of the Room table cost_centers to an object; each private field becomes a column,
 * read and written through its getter and setter.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "cost_centers")
public class CostCenter {
    /**
     * An id of 0 counts as unset on insert, so the database picks the id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String user_id;
    private String code;
    private String name;
    /**
     * Primitive int, so this is a non-null column that starts at 0 and accepts any int.
     */
    private int cost_center_default;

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

    public int getCost_center_default() {
        return cost_center_default;
    }

    public void setCost_center_default(int cost_center_default) {
        this.cost_center_default = cost_center_default;
    }
}
