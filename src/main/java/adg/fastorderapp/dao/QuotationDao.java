/*
 * Declares Room access to the QUOTATION table. Inserts and updates use REPLACE, so a quotation
 * with an existing key overwrites its row; getAll returns the rows unsorted, and delete clears the
 * table.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Quotation;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface QuotationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Quotation> quotations);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Quotation... quotations);

    @Delete()
    void deleteAll(Quotation... quotations);


    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(Quotation... quotations);

    @Query("SELECT * FROM QUOTATION")
    List<Quotation> getAll();

    @Query("DELETE FROM QUOTATION")
    void delete();
}
