/*
 * Declares Room access to the PRODUCTS table. Inserts and updates use REPLACE, so writing a
 * product whose key already exists overwrites that row instead of failing, and getAll returns the
 * products sorted by name.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Product;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Product> products);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Product... products);

    @Delete()
    void deleteAll(Product... products);


    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(Product... products);

    @Query("SELECT * FROM PRODUCTS ORDER BY PRODUCT_NAME ASC")
    List<Product> getAll();

    @Query("DELETE FROM PRODUCTS")
    void delete();
}
