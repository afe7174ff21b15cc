/*
 * Declares Room access to the offer table: bulk insert, update and delete, clearing the table, and
 * lookups filtered by the type column.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Offer;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface OfferDao {
    @Insert
    void insertAll(Offer... offers);

    @Insert
    void insertAll(List<Offer> offers);

    @Update
    void updateAll(Offer... offers);

    @Delete
    void deleteAll(Offer... offers);

    @Query("DELETE FROM offer")
    void delete();

    /**
     * Returns a single matching offer, with no ORDER BY to say which one, or null when no offer
     * has that type.
     */
    @Query("SELECT * FROM offer WHERE type = :Type LIMIT 1")
    Offer getOffer(String Type);
    @Query("SELECT * FROM offer WHERE type = :Type")
    List<Offer> get(String Type);

    @Query("SELECT COUNT(*) FROM offer WHERE type = :Type")
    int getCount(String Type);

    @Query("SELECT * FROM offer")
    List<Offer> getAll();

}
