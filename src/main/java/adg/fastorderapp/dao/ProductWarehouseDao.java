/*
 * Declares Room access to PRODUCT_WAREHOUSE rows, using REPLACE on insert and update, with lookups
 * of a product's rows in every warehouse or only in those holding stock.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.ProductWarehouse;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ProductWarehouseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ProductWarehouse> productWarehouses);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ProductWarehouse... productWarehouses);

    @Delete()
    void deleteAll(ProductWarehouse... productWarehouses);


    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(ProductWarehouse... productWarehouses);

    @Query("SELECT * FROM PRODUCT_WAREHOUSE ORDER BY PRODUCT_CODE ASC")
    List<ProductWarehouse> getAll();

    @Query("SELECT * FROM PRODUCT_WAREHOUSE WHERE PRODUCT_CODE =:product_code ORDER BY PRODUCT_CODE ASC")
    List<ProductWarehouse> get(String product_code);

    /**
     * Only positive quantities are added, so negative balances in some rows don't lower the total;
     * for example, rows of 5, -2 and 3 give 8.
     */
    @Query("SELECT SUM(QUANTITY) FROM PRODUCT_WAREHOUSE  WHERE PRODUCT_CODE =:product_code AND QUANTITY >0")
    double getStock(String product_code);

    /**
     * Uses the same filter as getStock but returns the rows rather than their sum.
     */
    @Query("SELECT * FROM PRODUCT_WAREHOUSE WHERE PRODUCT_CODE =:product_code AND QUANTITY >0 ORDER BY PRODUCT_CODE ASC")
    List<ProductWarehouse> getWithStock(String product_code);

    @Query("DELETE FROM PRODUCT_WAREHOUSE")
    void delete();
}
