/*
 * Declares the Room operations on the new_quotation table: inserts that replace rows on key
 * conflict, batch delete and update by entity, deleting every row, and reading all rows.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.NewQuotation;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface NewQuotationDao {
    /**
     * With REPLACE, an existing row with the same key is deleted and the new one is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<NewQuotation> newQuotations);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(NewQuotation... newQuotations);

    @Delete
    void deleteAll(NewQuotation... newQuotations);

    @Update
    void updateAll(NewQuotation... newQuotations);

    @Query("DELETE FROM new_quotation")
    void delete();

    @Query("SELECT * FROM new_quotation")
    List<NewQuotation> getAll();

}
