/*
 * Declares the Room operations on the seller table: insert and update in batches, delete given
 * sellers or every row, and read all rows.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Seller;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SellerDao {
    /**
     * ABORT makes a duplicate key throw, so the whole list is rejected.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<Seller> seller);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(Seller... seller);

    @Delete
    void deleteAll(Seller... seller);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateAll(Seller... seller);

    @Query("DELETE FROM seller")
    void delete();

    @Query("SELECT * FROM seller")
    List<Seller> getAll();

}
