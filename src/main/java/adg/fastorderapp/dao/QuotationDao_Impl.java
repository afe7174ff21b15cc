/*
 * Maps Quotation objects to and from rows of the quotations table through the RoomDatabase given
 * to the constructor. The constructor builds one insert adapter, one delete adapter, one update
 * adapter and one shared clear-table statement, and the write methods reuse them for every call.
 * Each write method runs inside its own transaction, so a batch either commits entirely or is
 * rolled back entirely when any row fails. getAll runs a pooled query and copies each cursor row
 * into a new Quotation field by field. All methods block and touch the database directly.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Quotation;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuotationDao_Impl implements QuotationDao {
  // The single database every adapter, statement and cursor in this class is bound to, and the one
  // whose transactions the write methods open and close.
  private final RoomDatabase __db;

  // Built once and reused for every insert call; Room compiles the SQL from createQuery and calls
  // bind once per Quotation before each execution.
  private final EntityInsertionAdapter<Quotation> __insertionAdapterOfQuotation;

  // Matches rows only by id, so every other field of the passed Quotation is ignored when
  // deleting.
  private final EntityDeletionOrUpdateAdapter<Quotation> __deletionAdapterOfQuotation;

  private final EntityDeletionOrUpdateAdapter<Quotation> __updateAdapterOfQuotation;

  // Reusable compiled statement that empties the table; acquired and released around each delete()
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public QuotationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuotation = new EntityInsertionAdapter<Quotation>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a Quotation whose id is still 0 is inserted
        // without an explicit key and SQLite assigns one for an integer primary key; any other id
        // is stored as given. OR ABORT makes a key or constraint clash throw instead of skipping
        // the row.
        return "INSERT OR ABORT INTO `quotations` (`id`,`company_code`,`order_code`,`customer_code`,`customer_name`,`customer_address`,`customer_phone`,`order_date`,`gross_amount`,`tax_amount`,`tax_percent`,`discount_amount`,`amount`,`note`,`type`,`seller_code`,`seller_name`,`order_status`,`order_price`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Quotation value) {
        // Placeholder positions follow the column list above exactly: id is 1 and order_price is
        // 19, so adding or moving a column needs both the SQL and these indices changed together.
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable text field is bound as SQL NULL
        // instead; e.g. a Quotation with id 0 and no note binds 0 at 1, which nullif makes NULL,
        // and NULL at 14.
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        if (value.getOrder_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrder_code());
        }
        if (value.getCustomer_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomer_code());
        }
        if (value.getCustomer_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomer_name());
        }
        if (value.getCustomer_address() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCustomer_address());
        }
        if (value.getCustomer_phone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomer_phone());
        }
        if (value.getOrder_date() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOrder_date());
        }
        // The amounts are primitives and can never be null, so they are bound without a check and
        // the column always receives a number, 0.0 when unset.
        stmt.bindDouble(9, value.getGross_amount());
        stmt.bindDouble(10, value.getTax_amount());
        stmt.bindDouble(11, value.getTax_percent());
        stmt.bindDouble(12, value.getDiscount_amount());
        stmt.bindDouble(13, value.getAmount());
        if (value.getNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNote());
        }
        // type is an int widened to a long for binding.
        stmt.bindLong(15, value.getType());
        if (value.getSeller_code() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSeller_code());
        }
        if (value.getSeller_name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSeller_name());
        }
        if (value.getOrder_status() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOrder_status());
        }
        stmt.bindLong(19, value.getOrder_price());
      }
    };
    this.__deletionAdapterOfQuotation = new EntityDeletionOrUpdateAdapter<Quotation>(__db) {
      @Override
      protected String createQuery() {
        // Deleting a Quotation whose id has no matching row changes nothing and raises no error.
        return "DELETE FROM `quotations` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Quotation value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfQuotation = new EntityDeletionOrUpdateAdapter<Quotation>(__db) {
      @Override
      protected String createQuery() {
        // id is both set and used as the key, so the row keeps its own id; the statement
        // overwrites all other columns with the entity's values, including nulls.
        return "UPDATE OR ABORT `quotations` SET `id` = ?,`company_code` = ?,`order_code` = ?,`customer_code` = ?,`customer_name` = ?,`customer_address` = ?,`customer_phone` = ?,`order_date` = ?,`gross_amount` = ?,`tax_amount` = ?,`tax_percent` = ?,`discount_amount` = ?,`amount` = ?,`note` = ?,`type` = ?,`seller_code` = ?,`seller_name` = ?,`order_status` = ?,`order_price` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Quotation value) {
        // Bound in the same order as the insert adapter, plus the WHERE id at position 20.
        stmt.bindLong(1, value.getId());
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        if (value.getOrder_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrder_code());
        }
        if (value.getCustomer_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomer_code());
        }
        if (value.getCustomer_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomer_name());
        }
        if (value.getCustomer_address() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCustomer_address());
        }
        if (value.getCustomer_phone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomer_phone());
        }
        if (value.getOrder_date() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOrder_date());
        }
        stmt.bindDouble(9, value.getGross_amount());
        stmt.bindDouble(10, value.getTax_amount());
        stmt.bindDouble(11, value.getTax_percent());
        stmt.bindDouble(12, value.getDiscount_amount());
        stmt.bindDouble(13, value.getAmount());
        if (value.getNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNote());
        }
        stmt.bindLong(15, value.getType());
        if (value.getSeller_code() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSeller_code());
        }
        if (value.getSeller_name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSeller_name());
        }
        if (value.getOrder_status() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOrder_status());
        }
        stmt.bindLong(19, value.getOrder_price());
        // Second use of the same id: for a Quotation with id 7 the statement becomes SET `id` = 7,
        // ... WHERE `id` = 7, so only row 7 is rewritten.
        stmt.bindLong(20, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of quotations is removed.
        final String _query = "DELETE FROM quotations";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Quotation> quotations) {
    // Room check that rejects this blocking call when made from inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the whole list atomic: if any insert throws, setTransactionSuccessful
    // is skipped and endTransaction in the finally block rolls back the rows already written.
    __db.beginTransaction();
    try {
      // Inserts the elements one after another with the same compiled statement; a duplicate key
      // aborts, the exception leaves the method, and none of the list is kept.
      __insertionAdapterOfQuotation.insert(quotations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Quotation... quotations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the List overload; an empty array opens and commits a transaction that writes
      // nothing.
      __insertionAdapterOfQuotation.insert(quotations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Quotation... quotations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the DELETE once per Quotation; the count of affected rows it
      // returns is dropped.
      __deletionAdapterOfQuotation.handleMultiple(quotations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Quotation... quotations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Quotations whose id is not in the table update nothing and cause no error; a constraint
      // clash aborts and rolls back the whole batch.
      __updateAdapterOfQuotation.handleMultiple(quotations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Acquire takes the shared compiled DELETE, or a fresh one if it is already in use, and must
    // be matched by the release below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is returned but not used, so an empty table is not
        // distinguished from a full one.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the statement returns to its owner even when the
      // transaction fails.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Quotation> getAll() {
    final String _sql = "SELECT * FROM quotations";
    // Pooled query object with zero bind arguments, since the SQL has no placeholders; it must be
    // released after the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop rather than per row; a missing column
      // throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfOrderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_code");
      final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "order_date");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_amount");
      final int _cursorIndexOfTaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_amount");
      final int _cursorIndexOfTaxPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_percent");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSellerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_code");
      final int _cursorIndexOfSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_name");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_price");
      // Sized from the row count so the list does not grow while filling.
      final List<Quotation> _result = new ArrayList<Quotation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quotation _item;
        _item = new Quotation();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // Text columns are checked with isNull first so a SQL NULL becomes a Java null rather than
        // being read as a string.
        if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
          _tmpCompany_code = null;
        } else {
          _tmpCompany_code = _cursor.getString(_cursorIndexOfCompanyCode);
        }
        _item.setCompany_code(_tmpCompany_code);
        final String _tmpOrder_code;
        if (_cursor.isNull(_cursorIndexOfOrderCode)) {
          _tmpOrder_code = null;
        } else {
          _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        }
        _item.setOrder_code(_tmpOrder_code);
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
        final double _tmpGross_amount;
        // Numeric columns are read without an isNull check, unlike the text columns.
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
        final String _tmpOrder_status;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrder_status = null;
        } else {
          _tmpOrder_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        _item.setOrder_status(_tmpOrder_status);
        final int _tmpOrder_price;
        // order_price is read with getInt, matching the int the insert binds through bindLong.
        _tmpOrder_price = _cursor.getInt(_cursorIndexOfOrderPrice);
        _item.setOrder_price(_tmpOrder_price);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      // Cursor and pooled query are closed in the finally block so they are released even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Quotation needs no type converters, so the list is empty.
    return Collections.emptyList();
  }
}
