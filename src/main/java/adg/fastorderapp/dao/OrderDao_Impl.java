/*
 * Implements OrderDao over a Room database for the `orders` table. The constructor builds four
 * reusable statements (insert, delete by id, update by id, delete all), and each write method runs
 * one of them inside its own transaction. getAll reads every row and maps its columns back onto
 * Order objects by name. The insert and update statements bind the same 19 columns in the same
 * order, so a new column must be added to the SQL text, both binders and the reader together.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Order;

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
public final class OrderDao_Impl implements OrderDao {
  // Database that every adapter and query runs against; each transaction begins and ends on it.
  private final RoomDatabase __db;

  // Inserts Order rows with INSERT OR ABORT, so a conflicting row, such as a duplicate id, throws
  // instead of replacing; the caller's transaction is then never marked successful and the whole
  // batch rolls back.
  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

  // Deletes Order rows matched by id alone.
  private final EntityDeletionOrUpdateAdapter<Order> __deletionAdapterOfOrder;

  // Rewrites every column of Order rows matched by id.
  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;

  // Statement that clears the table, acquired and released on each call so that one compiled
  // statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public OrderDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the table assigns the key: an Order with id 0
        // gets a fresh id, while an Order with id 42 is stored as 42.
        return "INSERT OR ABORT INTO `orders` (`id`,`company_code`,`order_code`,`customer_code`,`customer_name`,`customer_address`,`customer_phone`,`order_date`,`gross_amount`,`tax_amount`,`tax_percent`,`discount_amount`,`amount`,`note`,`type`,`seller_code`,`seller_name`,`order_status`,`order_price`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Order value) {
        // Placeholder positions follow the column list in the SQL, from 1 for id to 19 for
        // order_price.
        stmt.bindLong(1, value.getId());
        // Each nullable String field is bound as SQL NULL when absent, because bindString does not
        // accept null.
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
        // The numeric fields are bound directly, with no null check.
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
        // type is an int on Order but is bound with bindLong.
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
    // Matches on the id placeholder only; the other fields of the Order are ignored.
    this.__deletionAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      protected String createQuery() {
        // An id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `orders` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Order value) {
        // Only the id is read, so an Order needs nothing but its key set in order to be deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      protected String createQuery() {
        // The id appears both as the first SET value and as the WHERE key; both come from the same
        // getter, so the key never changes. UPDATE OR ABORT makes a constraint failure throw.
        return "UPDATE OR ABORT `orders` SET `id` = ?,`company_code` = ?,`order_code` = ?,`customer_code` = ?,`customer_name` = ?,`customer_address` = ?,`customer_phone` = ?,`order_date` = ?,`gross_amount` = ?,`tax_amount` = ?,`tax_percent` = ?,`discount_amount` = ?,`amount` = ?,`note` = ?,`type` = ?,`seller_code` = ?,`seller_name` = ?,`order_status` = ?,`order_price` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Order value) {
        // Positions 1 to 19 repeat the insert binding exactly.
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
        // Position 20 is the WHERE key; an Order whose id matches no row updates nothing and
        // raises no error.
        stmt.bindLong(20, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every order row is removed.
        final String _query = "DELETE FROM orders";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Order> orders) {
    // Throws if a suspending transaction is active, which keeps this blocking call out of
    // coroutine transactions.
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole list. setTransactionSuccessful is reached only after every
    // insert succeeds, and endTransaction then commits; if any insert throws, it rolls back and no
    // order is stored. An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrder.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Order... orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrder.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Order... orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrder.handleMultiple(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Order... orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrder.handleMultiple(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is returned by the statement and ignored here.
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
  public List<Order> getAll() {
    final String _sql = "SELECT * FROM orders";
    // The query takes no bind arguments, so it is acquired with 0 parameters; it is released in
    // the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the physical column order
      // does not matter; a missing column throws here instead of on each row.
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
      // Sized to the row count up front.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // A NULL text column maps to a null field rather than being read with getString.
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
        // The numeric columns are read with no null check.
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
        _tmpOrder_price = _cursor.getInt(_cursorIndexOfOrderPrice);
        _item.setOrder_price(_tmpOrder_price);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Declares no type converters; every Order field is read and written with the plain cursor and
  // statement methods above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
