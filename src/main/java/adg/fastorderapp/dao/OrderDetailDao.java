/*
 * Declares Room access to ORDER_DETAILS rows: inserts that abort on conflict, deletes by entity,
 * by order id or of every row, a targeted update of one product line, and a lookup by order,
 * company, product and edited flag.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.OrderDetail;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface OrderDetailDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<OrderDetail> orderDetails);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(OrderDetail... orderDetails);

    @Delete()
    void deleteAll(OrderDetail... orderDetails);

    /**
     * Removes every detail line that belongs to one order.
     */
    @Query("DELETE FROM ORDER_DETAILS WHERE ORDER_ID =:order_id")
    void delete(long order_id);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateAll(OrderDetail... orderDetails);

    /**
     * Changes only rows already flagged EDITED = 1 for the given order, product and company,
     * resets NEW to 0, and returns the number of rows changed, so a result of 0 means no matching
     * edited line existed.
     */
    @Query("UPDATE ORDER_DETAILS " +
            "SET QUANTITY=:quantity, " +
            "AMOUNT=:amount, " +
            "TAX_AMOUNT=:tax_amount, " +
            "TAX_PERCENT=:tax_percent, " +
            "GROSS_AMOUNT=:gross_amount, " +
            "NOTE = :note, " +
            "NEW=0, " +
            "EDITED =1 " +
            "WHERE ORDER_ID=:order_id " +
            "AND PRODUCT_CODE=:product_code " +
            "AND EDITED = 1 " +
            "AND COMPANY_CODE = :company_code")
    int update(long order_id, String company_code, String product_code, int quantity, double amount, double tax_amount, double tax_percent, String note, String gross_amount);

    @Query("SELECT * FROM ORDER_DETAILS")
    List<OrderDetail> getAll();

    /**
     * edited is compared exactly, so passing 1 returns only lines marked as edited.
     */
    @Query("SELECT * FROM ORDER_DETAILS WHERE ORDER_ID=:order_id AND COMPANY_CODE=:company_code AND PRODUCT_CODE=:product_code AND EDITED = :edited")
    List<OrderDetail> get(long order_id, String company_code, String product_code, int edited);

    @Query("DELETE FROM ORDER_DETAILS")
    void delete();
}
