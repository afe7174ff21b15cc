/*
 * Declares Room access to the customers table: inserts from a list or varargs that abort on a
 * conflicting key, a delete of every row, and a read of every row.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Customer;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Clientes sincronizados desde el servidor.
 */
@Dao
public interface CustomerDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<Customer> customers);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(Customer... customers);

    @Query("DELETE FROM customers")
    void delete();

    @Query("SELECT * FROM customers")
    List<Customer> getAll();
}
