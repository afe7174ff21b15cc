/*
 * Declares the Room operations on the new_order_detail table. They cover batch inserts that
 * replace rows on key conflict, batch delete and update by entity, deleting the whole table or one
 * order's details, reading all rows, and a keyed read and a keyed partial update.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.NewOrderDetail;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface NewOrderDetailDao {
    /**
     * With REPLACE, a detail whose key already exists has its old row deleted and the new row
     * inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<NewOrderDetail> newOrderDetails);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(NewOrderDetail... newOrderDetails);

    @Delete
    void deleteAll(NewOrderDetail... newOrderDetails);

    @Update()
    int updateAll(NewOrderDetail... newOrderDetails);

    @Query("DELETE FROM new_order_detail")
    void delete();

    /**
     * Removes every detail row belonging to one order; it does nothing if the order has none.
     */
    @Query("DELETE FROM new_order_detail WHERE order_id = :order_id")
    void delete(long order_id);

    @Query("SELECT * FROM new_order_detail")
    List<NewOrderDetail> getAll();

    /**
     * Matches rows on order_id, company_code, cost_center_code and product_id, changes only the
     * listed columns, and returns the number of rows updated, which is 0 when none match.
     */
    @Query("UPDATE new_order_detail SET gross_amount=:gross_amount, tax_amount=:tax_amount, discount_amount=:discount_amount, note=:note, order_status=:order_status WHERE order_id=:order_id AND company_code=:company_code AND cost_center_code=:cost_center_code AND product_id=:product_id")
    int update(long order_id, String company_code, String cost_center_code, int product_id, double gross_amount, double tax_amount, double discount_amount, String note, String order_status);

    @Query("SELECT * FROM new_order_detail WHERE order_id=:order_id AND company_code=:company_code AND cost_center_code=:cost_center_code AND product_id=:product_id")
    List<NewOrderDetail> get(long order_id, String company_code, String cost_center_code, int product_id);

}
