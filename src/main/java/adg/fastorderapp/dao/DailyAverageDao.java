/*
 * Declares Room operations on the daily_average table: inserts and updates that abort on conflict,
 * delete of given entities, a full wipe, a full read, and a lookup of one row by warehouse code
 * and reference.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.DailyAverage;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Promedio diario de ventas por producto y almacén.
 */
@Dao
public interface DailyAverageDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<DailyAverage> dailyAverages);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(DailyAverage... dailyAverages);

    @Delete
    void deleteAll(DailyAverage... dailyAverages);

    /**
     * Rows are matched by the entity's primary key, and a conflict aborts the call.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateAll(DailyAverage... dailyAverages);

    @Query("DELETE FROM daily_average")
    void delete();

    @Query("SELECT * FROM daily_average")
    List<DailyAverage> getAll();

    /**
     * Both parameters must match. When no row matches, Room returns null.
     */
    @Query("SELECT * FROM daily_average WHERE warehouse_code = :warehouse_code AND reference = :reference")
    DailyAverage get(String warehouse_code, String reference);
}
