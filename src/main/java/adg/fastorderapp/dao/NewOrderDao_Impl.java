/*
 * Stores and reads NewOrder entities in the new_order table of a Room database. The constructor
 * builds four statement helpers once and keeps them for the life of the DAO: an insert adapter, a
 * delete-by-id adapter, an update-by-id adapter and a table-wide DELETE. Each write method first
 * checks that it is not running inside a suspending transaction. It then runs its helper inside a
 * transaction that commits only if no exception escapes, so a batch is applied in full or not at
 * all. getAll reads every row back through a cursor and maps columns by name onto the setters of a
 * new NewOrder per row.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.NewOrder;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NewOrderDao_Impl implements NewOrderDao {
  /**
   * Database that every statement is compiled against; all writes go through its beginTransaction
   * and endTransaction pair.
   */
  private final RoomDatabase __db;

  /**
   * Holds one compiled INSERT that is reused for each entity in a batch; the bind positions below
   * must match the column list of its query.
   */
  private final EntityInsertionAdapter<NewOrder> __insertionAdapterOfNewOrder;

  /**
   * Deletes by primary key only, so every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<NewOrder> __deletionAdapterOfNewOrder;

  /**
   * Rewrites all 22 columns of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<NewOrder> __updateAdapterOfNewOrder;

  /**
   * Parameterless DELETE of the whole table, acquired and released around each call to delete().
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only stores the database and creates the adapter objects; no SQL is compiled or run until a
   * method first acquires a statement.
   */
  public NewOrderDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewOrder = new EntityInsertionAdapter<NewOrder>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds NULL when the entity's id is still 0, which for an integer primary
        // key lets SQLite choose the new id; any other id is inserted as given. OR ABORT makes a
        // duplicate id fail the statement with a constraint error instead of replacing the row.
        return "INSERT OR ABORT INTO `new_order` (`id`,`company_code`,`cost_center_code`,`transaction_code`,`seller_code`,`seller_name`,`customer_code`,`customer_name`,`customer_address`,`customer_phone`,`order_date`,`created_date_time`,`finish_date_time`,`gross_amount`,`tax_amount`,`tax_percent`,`discount_amount`,`discount_percent`,`amount`,`note`,`type`,`order_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final NewOrder value) {
        // Position 1 is the id; positions 2 to 22 follow the column list in order, so adding a
        // column means editing both the query string and this method.
        stmt.bindLong(1, value.getId());
        // Nullable String fields must bind an explicit SQL NULL, because the Android bindString
        // rejects a null argument.
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        if (value.getCost_center_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCost_center_code());
        }
        if (value.getTransaction_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTransaction_code());
        }
        if (value.getSeller_code() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSeller_code());
        }
        if (value.getSeller_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSeller_name());
        }
        if (value.getCustomer_code() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomer_code());
        }
        if (value.getCustomer_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustomer_name());
        }
        if (value.getCustomer_address() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomer_address());
        }
        if (value.getCustomer_phone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCustomer_phone());
        }
        if (value.getOrder_date() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrder_date());
        }
        if (value.getCreated_date_time() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreated_date_time());
        }
        if (value.getFinish_date_time() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFinish_date_time());
        }
        // Amounts and percents are primitive doubles, so they are bound directly with no null
        // check.
        stmt.bindDouble(14, value.getGross_amount());
        stmt.bindDouble(15, value.getTax_amount());
        stmt.bindDouble(16, value.getTax_percent());
        stmt.bindDouble(17, value.getDiscount_amount());
        stmt.bindDouble(18, value.getDiscount_percent());
        stmt.bindDouble(19, value.getAmount());
        if (value.getNote() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNote());
        }
        // type and order_status are ints, widened to long for binding.
        stmt.bindLong(21, value.getType());
        stmt.bindLong(22, value.getOrder_status());
      }
    };
    this.__deletionAdapterOfNewOrder = new EntityDeletionOrUpdateAdapter<NewOrder>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `new_order` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final NewOrder value) {
        // Only the id is bound, so two entities with the same id target the same row and the
        // second one deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNewOrder = new EntityDeletionOrUpdateAdapter<NewOrder>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, and through updateAll the
        // whole batch; an entity whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `new_order` SET `id` = ?,`company_code` = ?,`cost_center_code` = ?,`transaction_code` = ?,`seller_code` = ?,`seller_name` = ?,`customer_code` = ?,`customer_name` = ?,`customer_address` = ?,`customer_phone` = ?,`order_date` = ?,`created_date_time` = ?,`finish_date_time` = ?,`gross_amount` = ?,`tax_amount` = ?,`tax_percent` = ?,`discount_amount` = ?,`discount_percent` = ?,`amount` = ?,`note` = ?,`type` = ?,`order_status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final NewOrder value) {
        // Positions 1 to 22 mirror the insert binding; the id is written back to itself, so a
        // row's key never changes through this path.
        stmt.bindLong(1, value.getId());
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        if (value.getCost_center_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCost_center_code());
        }
        if (value.getTransaction_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTransaction_code());
        }
        if (value.getSeller_code() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSeller_code());
        }
        if (value.getSeller_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSeller_name());
        }
        if (value.getCustomer_code() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomer_code());
        }
        if (value.getCustomer_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustomer_name());
        }
        if (value.getCustomer_address() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomer_address());
        }
        if (value.getCustomer_phone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCustomer_phone());
        }
        if (value.getOrder_date() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrder_date());
        }
        if (value.getCreated_date_time() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreated_date_time());
        }
        if (value.getFinish_date_time() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFinish_date_time());
        }
        stmt.bindDouble(14, value.getGross_amount());
        stmt.bindDouble(15, value.getTax_amount());
        stmt.bindDouble(16, value.getTax_percent());
        stmt.bindDouble(17, value.getDiscount_amount());
        stmt.bindDouble(18, value.getDiscount_percent());
        stmt.bindDouble(19, value.getAmount());
        if (value.getNote() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNote());
        }
        stmt.bindLong(21, value.getType());
        stmt.bindLong(22, value.getOrder_status());
        // Position 23 fills the WHERE clause with the same id that was bound at position 1.
        stmt.bindLong(23, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of new_order is removed.
        final String _query = "DELETE FROM new_order";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<NewOrder> newOrders) {
    // Room check that throws if this blocking call is made from within a suspending transaction,
    // rather than running it there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in list order using the one cached statement. For example, with three
      // orders where the second reuses an existing id, that insert aborts and the exception skips
      // setTransactionSuccessful. endTransaction then rolls back the first order as well.
      __insertionAdapterOfNewOrder.insert(newOrders);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the body threw; the transaction commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Varargs form with the same all-or-nothing behaviour; called with no arguments it opens and
   * commits a transaction that writes nothing.
   */
  @Override
  public void insertAll(final NewOrder... newOrders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewOrder.insert(newOrders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final NewOrder... newOrders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity and sums the affected rows; that sum is
      // discarded because this method returns nothing.
      __deletionAdapterOfNewOrder.handleMultiple(newOrders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final NewOrder... newOrders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row total from handleMultiple is dropped, so an id with no matching row
      // passes without notice to the caller.
      __updateAdapterOfNewOrder.handleMultiple(newOrders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement, or a new one if another caller holds it. The
    // outer finally hands it back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      // The transaction is nested inside the acquire, so the statement is released only after the
      // transaction has ended.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<NewOrder> getAll() {
    final String _sql = "SELECT * FROM new_order";
    // Pooled query object with zero bind arguments; it is returned to the pool in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor directly instead of copying it, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so they do not depend on the
      // column order of SELECT *; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfCostCenterCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_center_code");
      final int _cursorIndexOfTransactionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_code");
      final int _cursorIndexOfSellerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_code");
      final int _cursorIndexOfSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_name");
      final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "order_date");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date_time");
      final int _cursorIndexOfFinishDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_date_time");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_amount");
      final int _cursorIndexOfTaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_amount");
      final int _cursorIndexOfTaxPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_percent");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
      final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_percent");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      // getCount sizes the list to the number of rows; an empty table yields an empty list, never
      // null.
      final List<NewOrder> _result = new ArrayList<NewOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewOrder _item;
        // A new entity is created per row and filled through setters, which requires NewOrder to
        // have a no-argument constructor and a setter for each column.
        _item = new NewOrder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // isNull is checked first so that a NULL text column becomes a Java null; paired with the
        // bindNull calls on write, this lets nulls round-trip.
        if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
          _tmpCompany_code = null;
        } else {
          _tmpCompany_code = _cursor.getString(_cursorIndexOfCompanyCode);
        }
        _item.setCompany_code(_tmpCompany_code);
        final String _tmpCost_center_code;
        if (_cursor.isNull(_cursorIndexOfCostCenterCode)) {
          _tmpCost_center_code = null;
        } else {
          _tmpCost_center_code = _cursor.getString(_cursorIndexOfCostCenterCode);
        }
        _item.setCost_center_code(_tmpCost_center_code);
        final String _tmpTransaction_code;
        if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
          _tmpTransaction_code = null;
        } else {
          _tmpTransaction_code = _cursor.getString(_cursorIndexOfTransactionCode);
        }
        _item.setTransaction_code(_tmpTransaction_code);
        final String _tmpSeller_code;
        if (_cursor.isNull(_cursorIndexOfSellerCode)) {
          _tmpSeller_code = null;
        } else {
          _tmpSeller_code = _cursor.getString(_cursorIndexOfSellerCode);
        }
        _item.setSeller_code(_tmpSeller_code);
        final String _tmpSeller_name;
        if (_cursor.isNull(_cursorIndexOfSellerName)) {
          _tmpSeller_name = null;
        } else {
          _tmpSeller_name = _cursor.getString(_cursorIndexOfSellerName);
        }
        _item.setSeller_name(_tmpSeller_name);
        final String _tmpCustomer_code;
        if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
          _tmpCustomer_code = null;
        } else {
          _tmpCustomer_code = _cursor.getString(_cursorIndexOfCustomerCode);
        }
        _item.setCustomer_code(_tmpCustomer_code);
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpCustomer_address;
        if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
          _tmpCustomer_address = null;
        } else {
          _tmpCustomer_address = _cursor.getString(_cursorIndexOfCustomerAddress);
        }
        _item.setCustomer_address(_tmpCustomer_address);
        final String _tmpCustomer_phone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomer_phone = null;
        } else {
          _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        _item.setCustomer_phone(_tmpCustomer_phone);
        final String _tmpOrder_date;
        if (_cursor.isNull(_cursorIndexOfOrderDate)) {
          _tmpOrder_date = null;
        } else {
          _tmpOrder_date = _cursor.getString(_cursorIndexOfOrderDate);
        }
        _item.setOrder_date(_tmpOrder_date);
        final String _tmpCreated_date_time;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreated_date_time = null;
        } else {
          _tmpCreated_date_time = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        _item.setCreated_date_time(_tmpCreated_date_time);
        final String _tmpFinish_date_time;
        if (_cursor.isNull(_cursorIndexOfFinishDateTime)) {
          _tmpFinish_date_time = null;
        } else {
          _tmpFinish_date_time = _cursor.getString(_cursorIndexOfFinishDateTime);
        }
        _item.setFinish_date_time(_tmpFinish_date_time);
        final double _tmpGross_amount;
        // Numeric columns are read without a null check because their Java fields are primitives.
        _tmpGross_amount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGross_amount(_tmpGross_amount);
        final double _tmpTax_amount;
        _tmpTax_amount = _cursor.getDouble(_cursorIndexOfTaxAmount);
        _item.setTax_amount(_tmpTax_amount);
        final double _tmpTax_percent;
        _tmpTax_percent = _cursor.getDouble(_cursorIndexOfTaxPercent);
        _item.setTax_percent(_tmpTax_percent);
        final double _tmpDiscount_amount;
        _tmpDiscount_amount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscount_amount(_tmpDiscount_amount);
        final double _tmpDiscount_percent;
        _tmpDiscount_percent = _cursor.getDouble(_cursorIndexOfDiscountPercent);
        _item.setDiscount_percent(_tmpDiscount_percent);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final int _tmpType;
        // type and order_status are read as int to match their int setters.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpOrder_status;
        _tmpOrder_status = _cursor.getInt(_cursorIndexOfOrderStatus);
        _item.setOrder_status(_tmpOrder_status);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query to the pool, even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the type converter classes this DAO relies on; it is empty because every field maps to a
   * type SQLite binds natively.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
