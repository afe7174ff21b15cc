/*
 * Declares Room operations on the warehouses table, with inserts and updates that replace
 * conflicting rows, plus whole-table delete and reads of all, per user, or the default.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Warehouse;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WarehouseDao {
    /**
     * REPLACE deletes a row with a clashing key and inserts the new one, so re-inserting existing
     * warehouses overwrites them instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Warehouse> warehouses);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Warehouse...warehouses);

    @Delete
    void deleteAll(Warehouse...warehouses);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(Warehouse...warehouses);

    @Query("DELETE FROM warehouses")
    void delete();

    /**
     * The parent_code argument is matched against the user_id column; no match gives an empty
     * list.
     */
    @Query("SELECT * FROM warehouses WHERE user_id = :parent_code")
    List<Warehouse> get(String parent_code);

    @Query("SELECT * FROM warehouses")
    List<Warehouse> getAll();

    /**
     * If no warehouse is marked default, nothing matches, and
     * null is returned.
     */
    @Query("SELECT * FROM warehouses WHERE warehouse_default = 1")
    Warehouse getDefault();
}
