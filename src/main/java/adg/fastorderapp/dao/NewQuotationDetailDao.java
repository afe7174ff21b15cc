/*
 * Declares the Room queries for the new_quotation_detail table: bulk insert, update and delete of
 * NewQuotationDetail objects, plus lookups and edits keyed by id together with company code, cost
 * center code and type.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.NewQuotationDetail;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface NewQuotationDetailDao {
    @Insert
    void insertAll(NewQuotationDetail... newQuotationDetail);

    @Insert
    void insertAll(List<NewQuotationDetail> newQuotationDetail);

    @Update
    void updateAll(NewQuotationDetail... newQuotationDetail);

    @Delete
    void deleteAll(NewQuotationDetail... newQuotationDetail);

    /**
     * Changes only the amounts, note and status of rows matching all four keys, and returns how
     * many rows changed, which is 0 when none match.
     */
    @Query("UPDATE new_quotation_detail SET gross_amount = :gross_amount, tax_amount = :tax_amount," +
            " discount_amount = :discount_amount, note = :note, order_status = :order_status" +
            " WHERE id = :id AND company_code = :company_code AND cost_center_code = :cost_center_code AND type= :type")
    int update(long id, String company_code, String cost_center_code, int type,
                       double gross_amount, double tax_amount, double discount_amount, String note,
               String order_status);

    /**
     * Matches on id alone, so detail rows with that id are removed for every company, cost center
     * and type.
     */
    @Query("DELETE FROM new_quotation_detail WHERE id = :order_id")
    void delete(long order_id);

    @Query("DELETE FROM new_quotation_detail")
    void delete();

    @Query("SELECT * FROM new_quotation_detail")
    List<NewQuotationDetail> getAll();

    @Query("SELECT * FROM new_quotation_detail WHERE id = :order_id AND company_code = :company_code AND cost_center_code = :cost_center_code AND type = :type")
    List<NewQuotationDetail> get(long order_id, String company_code, String cost_center_code, int type);

}
