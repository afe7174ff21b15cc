/*
 * Implements NewQuotationDao on top of a RoomDatabase, mapping NewQuotation objects to and from
 * the new_quotation table. The constructor prepares an insert adapter, a delete-by-id adapter, an
 * update-by-id adapter and a shared clear-table statement, and the public methods reuse them. Each
 * write method first checks it is not inside a suspending transaction. It then runs its statement
 * inside a database transaction, so a batch either commits whole or rolls back. getAll runs a
 * plain SELECT, resolves each column's index once, and copies every row into a new NewQuotation
 * through its setters.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.NewQuotation;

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
public final class NewQuotationDao_Impl implements NewQuotationDao {
  /**
   * Database every statement runs against; it also supplies the begin, success and end transaction
   * calls that each write method wraps around its work.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 22 columns of a NewQuotation for an INSERT; both insertAll overloads reuse it.
   */
  private final EntityInsertionAdapter<NewQuotation> __insertionAdapterOfNewQuotation;

  /**
   * Deletes a row matched by id alone, so every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<NewQuotation> __deletionAdapterOfNewQuotation;

  /**
   * Rewrites every column of the row whose id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<NewQuotation> __updateAdapterOfNewQuotation;

  /**
   * Statement that empties the whole table; it is shared, so each use must acquire it and later
   * release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only stores the database and builds the four statement holders; no SQL runs until a DAO method
   * is called.
   */
  public NewQuotationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewQuotation = new EntityInsertionAdapter<NewQuotation>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an object whose id is still 0 is
        // inserted with a NULL id rather than a literal 0. OR ABORT makes a constraint conflict,
        // such as a duplicate id, throw and undo the current statement.
        return "INSERT OR ABORT INTO `new_quotation` (`id`,`company_code`,`cost_center_code`,`transaction_code`,`seller_code`,`seller_name`,`customer_code`,`customer_name`,`customer_address`,`customer_phone`,`order_date`,`created_date_time`,`finish_date_time`,`gross_amount`,`tax_amount`,`tax_percent`,`discount_amount`,`discount_percent`,`amount`,`note`,`type`,`order_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewQuotation value) {
        // Placeholders are numbered from 1 in the same order as the column list, so adding or
        // moving a column means renumbering every bind below.
        stmt.bindLong(1, value.getId());
        // Nullable String fields bind NULL explicitly; bindString is reached only with a non-null
        // value.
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
        // Amounts, percents, type and status come from primitive getters, so they are bound
        // directly and never stored as NULL.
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
      }
    };
    this.__deletionAdapterOfNewQuotation = new EntityDeletionOrUpdateAdapter<NewQuotation>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `new_quotation` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewQuotation value) {
        // Only the id is bound: an object with id 7 deletes row 7 whatever its other values, and
        // an id with no row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNewQuotation = new EntityDeletionOrUpdateAdapter<NewQuotation>(__db) {
      @Override
      protected String createQuery() {
        // The 23rd placeholder is the WHERE id; position 1 also sets id to that same value, so
        // this statement never changes a row's key.
        return "UPDATE OR ABORT `new_quotation` SET `id` = ?,`company_code` = ?,`cost_center_code` = ?,`transaction_code` = ?,`seller_code` = ?,`seller_name` = ?,`customer_code` = ?,`customer_name` = ?,`customer_address` = ?,`customer_phone` = ?,`order_date` = ?,`created_date_time` = ?,`finish_date_time` = ?,`gross_amount` = ?,`tax_amount` = ?,`tax_percent` = ?,`discount_amount` = ?,`discount_percent` = ?,`amount` = ?,`note` = ?,`type` = ?,`order_status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewQuotation value) {
        // Positions 1 to 22 mirror the insert binding exactly; keep both in step when a column
        // changes.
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
        // Binds the WHERE clause: for an object with id 7, row 7 is updated, and if no row has id
        // 7 nothing changes and no error is raised.
        stmt.bindLong(23, value.getId());
      }
    };
    // Clears every row of new_quotation and takes no arguments to bind.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM new_quotation";
        return _query;
      }
    };
  }

  /**
   * An empty list inserts nothing, but it still opens and commits a transaction.
   */
  @Override
  public void insertAll(List<NewQuotation> newQuotations) {
    // Guards against running this blocking call inside a suspending transaction on the same
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewQuotation.insert(newQuotations);
      // Success is marked only after all rows are in; if any insert throws, this line is skipped
      // and endTransaction in the finally rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of insertAll, with the same all-or-nothing transaction.
   */
  @Override
  public void insertAll(NewQuotation... newQuotations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewQuotation.insert(newQuotations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(NewQuotation... newQuotations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per object; its count of affected rows is dropped
      // here.
      __deletionAdapterOfNewQuotation.handleMultiple(newQuotations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(NewQuotation... newQuotations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same per-object loop as deleteAll; the count of updated rows is not returned to the
      // caller.
      __updateAdapterOfNewQuotation.handleMultiple(newQuotations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the shared holder even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is discarded; on an empty table this simply deletes nothing.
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
  public List<NewQuotation> getAll() {
    final String _sql = "SELECT * FROM new_quotation";
    // Pooled query with zero bind arguments; it is released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a column missing from the
      // result throws here rather than failing on each row.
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
      // Pre-sized to the row count; an empty table yields an empty list, never null.
      final List<NewQuotation> _result = new ArrayList<NewQuotation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewQuotation _item;
        // Each row gets a fresh object filled through setters, so NewQuotation must keep a
        // no-argument constructor and a setter for each column.
        _item = new NewQuotation();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // isNull is checked first so that a NULL text column becomes a null field.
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
        // Numeric columns are read without a null check, since the target fields are primitive.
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
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpOrder_status;
        _tmpOrder_status = _cursor.getInt(_cursorIndexOfOrderStatus);
        _item.setOrder_status(_tmpOrder_status);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to a String, long, int or double, so no type converter is
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
