/*
 * Declares the Room operations on the deal_detail table: inserts and updates that replace on
 * conflict, deletion by entity, clearing the table, and reads of all rows or of one deal_id's
 * rows.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.DealDetail;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DealDetailDao {
    /**
     * REPLACE lets an insert with an existing key overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DealDetail> deals);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(DealDetail... deals);

    @Delete
    void deleteAll(DealDetail... deals);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(DealDetail... deals);

    @Query("DELETE FROM deal_detail")
    void delete();

    @Query("SELECT * FROM deal_detail")
    List<DealDetail> getAll();

    @Query("SELECT * FROM deal_detail WHERE deal_id = :deal_id")
    List<DealDetail> get(int deal_id);

}
