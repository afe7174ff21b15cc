/*
 * Maps OrderDetail objects to and from rows of the SQLite table order_detail through Room. The
 * constructor builds three entity adapters (insert, delete by id, full-row update by id) and three
 * shared statements (delete every row, delete by id, partial update by a four-column key). Each
 * writing method binds its values in placeholder order and runs one of these inside its own
 * transaction on the injected RoomDatabase, so a failure part-way rolls the whole call back. The
 * two readers run SELECT queries and copy each cursor row, column by column, into a new
 * OrderDetail. Every query method first checks that it is not being run inside a suspending
 * transaction, then blocks the calling thread until the database work is done.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.OrderDetail;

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

/**
 * Implements OrderDetailDao against one RoomDatabase; all SQL text is fixed at construction and
 * only the bound values change per call. Column names in the SQL strings, placeholder numbers in
 * the bind methods and the names passed to getColumnIndexOrThrow must all stay in step with the
 * order_detail table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDetailDao_Impl implements OrderDetailDao {
  // Database the adapters and statements are created against; it also opens, commits and ends
  // every transaction used here.
  private final RoomDatabase __db;

  // Inserts whole OrderDetail rows, one statement execution per entity, binding all 26 columns.
  private final EntityInsertionAdapter<OrderDetail> __insertionAdapterOfOrderDetail;

  // Deletes rows by matching only the entity's id; the other fields of the passed object are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<OrderDetail> __deletionAdapterOfOrderDetail;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<OrderDetail> __updateAdapterOfOrderDetail;

  // Reusable statement that empties the order_detail table, used by delete().
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that removes the single row with a given id, used by delete(long).
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  // Reusable statement that changes quantity, price, amount and both dates for rows matched by
  // order, product code, product reference and unit, used by update(...).
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Only stores the database and defines the SQL; no statement is compiled or run until a DAO
  // method first uses it.
  public OrderDetailDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderDetail = new EntityInsertionAdapter<OrderDetail>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is turned into NULL by nullif, so an entity whose id was never set can get
        // its key from SQLite when id is an integer primary key; any other id is written as given.
        // OR ABORT makes a constraint clash throw, which ends the enclosing transaction without
        // success.
        return "INSERT OR ABORT INTO `order_detail` (`id`,`company_code`,`cost_center_code`,`order_id`,`product_code`,`product_reference`,`product_name`,`warehouse_code`,`unit_id`,`quantity`,`price`,`gross_amount`,`pays_tax`,`tax_amount`,`tax_percent`,`tax_format`,`accepts_discount`,`discount_amount`,`discount_percent`,`amount`,`detail_date`,`created_date_time`,`deal_id`,`offer_code`,`order_code`,`order_detail_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final OrderDetail value) {
        // Placeholder numbers follow the column list above: 1 is id, 2 company_code, and so on
        // through 26 order_detail_id.
        stmt.bindLong(1, value.getId());
        // String fields may be null, so each one is bound either as SQL NULL or as text; binding a
        // null String directly is not used here.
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
        // Primitive fields such as order_id, unit_id, quantity and price are always bound as
        // numbers, so they can never be stored as NULL through this path.
        stmt.bindLong(4, value.getOrder_id());
        if (value.getProduct_code() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProduct_code());
        }
        if (value.getProduct_reference() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProduct_reference());
        }
        if (value.getProduct_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProduct_name());
        }
        if (value.getWarehouse_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWarehouse_code());
        }
        stmt.bindLong(9, value.getUnit_id());
        stmt.bindDouble(10, value.getQuantity());
        stmt.bindDouble(11, value.getPrice());
        stmt.bindDouble(12, value.getGross_amount());
        if (value.getPays_tax() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPays_tax());
        }
        stmt.bindDouble(14, value.getTax_amount());
        stmt.bindDouble(15, value.getTax_percent());
        if (value.getTax_format() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTax_format());
        }
        if (value.getAccepts_discount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAccepts_discount());
        }
        stmt.bindDouble(18, value.getDiscount_amount());
        stmt.bindDouble(19, value.getDiscount_percent());
        stmt.bindDouble(20, value.getAmount());
        if (value.getDetail_date() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDetail_date());
        }
        if (value.getCreated_date_time() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreated_date_time());
        }
        stmt.bindLong(23, value.getDeal_id());
        stmt.bindLong(24, value.getOffer_code());
        if (value.getOrder_code() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOrder_code());
        }
        // Last of the 26 bindings; adding a column needs a new entry in the column list, a new
        // placeholder and a bind call at the matching index.
        stmt.bindLong(26, value.getOrder_detail_id());
      }
    };
    this.__deletionAdapterOfOrderDetail = new EntityDeletionOrUpdateAdapter<OrderDetail>(__db) {
      @Override
      protected String createQuery() {
        // Deletion matches on id alone, so two objects with the same id delete the same row.
        return "DELETE FROM `order_detail` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final OrderDetail value) {
        // Only the id is bound because the DELETE has a single placeholder.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOrderDetail = new EntityDeletionOrUpdateAdapter<OrderDetail>(__db) {
      @Override
      protected String createQuery() {
        // SET lists all 26 columns and the WHERE clause adds a 27th placeholder for the id of the
        // row to change.
        return "UPDATE OR ABORT `order_detail` SET `id` = ?,`company_code` = ?,`cost_center_code` = ?,`order_id` = ?,`product_code` = ?,`product_reference` = ?,`product_name` = ?,`warehouse_code` = ?,`unit_id` = ?,`quantity` = ?,`price` = ?,`gross_amount` = ?,`pays_tax` = ?,`tax_amount` = ?,`tax_percent` = ?,`tax_format` = ?,`accepts_discount` = ?,`discount_amount` = ?,`discount_percent` = ?,`amount` = ?,`detail_date` = ?,`created_date_time` = ?,`deal_id` = ?,`offer_code` = ?,`order_code` = ?,`order_detail_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final OrderDetail value) {
        // Bindings 1 to 26 mirror the insert adapter; only the trailing WHERE binding at 27 is
        // extra.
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
        stmt.bindLong(4, value.getOrder_id());
        if (value.getProduct_code() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProduct_code());
        }
        if (value.getProduct_reference() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProduct_reference());
        }
        if (value.getProduct_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProduct_name());
        }
        if (value.getWarehouse_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWarehouse_code());
        }
        stmt.bindLong(9, value.getUnit_id());
        stmt.bindDouble(10, value.getQuantity());
        stmt.bindDouble(11, value.getPrice());
        stmt.bindDouble(12, value.getGross_amount());
        if (value.getPays_tax() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPays_tax());
        }
        stmt.bindDouble(14, value.getTax_amount());
        stmt.bindDouble(15, value.getTax_percent());
        if (value.getTax_format() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTax_format());
        }
        if (value.getAccepts_discount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAccepts_discount());
        }
        stmt.bindDouble(18, value.getDiscount_amount());
        stmt.bindDouble(19, value.getDiscount_percent());
        stmt.bindDouble(20, value.getAmount());
        if (value.getDetail_date() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDetail_date());
        }
        if (value.getCreated_date_time() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreated_date_time());
        }
        stmt.bindLong(23, value.getDeal_id());
        stmt.bindLong(24, value.getOffer_code());
        if (value.getOrder_code() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOrder_code());
        }
        stmt.bindLong(26, value.getOrder_detail_id());
        // The id used to find the row is the same value written into id at placeholder 1, so this
        // update never changes a row's id. An entity whose id has no row updates nothing and adds
        // 0 to the count.
        stmt.bindLong(27, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: running this removes every row in order_detail.
        final String _query = "DELETE FROM order_detail";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as deleting an entity, but takes the bare id instead of an OrderDetail.
        final String _query = "DELETE FROM order_detail WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only five columns change; gross_amount, tax, discount and the other fields keep their
        // stored values. Placeholder order is quantity, price, amount, detail_date,
        // created_date_time, then the key order_id, product_code, product_reference, unit_id.
        final String _query = "UPDATE order_detail SET quantity = ?, price = ?, amount = ?, detail_date = ?, created_date_time = ? WHERE order_id = ? AND product_code = ? AND product_reference = ? AND unit_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<OrderDetail> orderDetails) {
    // Fails fast if the caller is inside a suspending (coroutine) transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole list, so either every entity is inserted or, if any insert
    // throws, none are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderDetail.insert(orderDetails);
      // Marks the transaction for commit; it is reached only if every insert succeeded.
      __db.setTransactionSuccessful();
    } finally {
      // Commits when setTransactionSuccessful was called, otherwise rolls back; being in finally
      // means an exception still ends the transaction before it propagates.
      __db.endTransaction();
    }
  }

  // Array form of insertAll with the same all-or-nothing transaction behaviour; an empty array
  // inserts nothing.
  @Override
  public void insertAll(final OrderDetail... orderDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderDetail.insert(orderDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final OrderDetail... orderDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity inside this transaction; ids with no row
      // are skipped without error, and the affected-row count is not returned to the caller.
      __deletionAdapterOfOrderDetail.handleMultiple(orderDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final OrderDetail... orderDetails) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the summed number of rows changed, so updating three entities of
      // which two exist yields 2.
      _total += __updateAdapterOfOrderDetail.handleMultiple(orderDetails);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the commit happens before the caller
      // receives the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement (or a fresh one if it is already in use),
    // and it must be released afterwards so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes all rows; the count of removed rows is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release sits in an outer finally so the statement goes back to the shared slot even when
      // the delete or the transaction throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    // Bound before the transaction starts, since binding only fills the statement and touches no
    // data.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public int update(final long order_id, final String product_code, final String product_reference,
      final int unit_id, final double quantity, final double price, final double amount,
      final String detail_date, final String created_date_time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Arguments are bound in SQL placeholder order, which differs from the method's parameter
    // order. For example update(7, "P1", "R1", 2, 3.0, 10.0, 30.0, d, t) binds 3.0, 10.0, 30.0, d,
    // t at 1 to 5 and then 7, "P1", "R1", 2 at 6 to 9.
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, quantity);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, price);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, amount);
    _argIndex = 4;
    // A null date clears the stored date column rather than leaving it unchanged.
    if (detail_date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, detail_date);
    }
    _argIndex = 5;
    if (created_date_time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, created_date_time);
    }
    // From here on the bindings fill the WHERE key; all four conditions must hold for a row to
    // change.
    _argIndex = 6;
    _stmt.bindLong(_argIndex, order_id);
    _argIndex = 7;
    // In SQL, product_code = NULL is never true, so a null product_code or product_reference makes
    // the update match no rows and return 0.
    if (product_code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, product_code);
    }
    _argIndex = 8;
    if (product_reference == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, product_reference);
    }
    _argIndex = 9;
    _stmt.bindLong(_argIndex, unit_id);
    try {
      __db.beginTransaction();
      try {
        // Number of rows whose key matched; it can exceed 1 when several details share the same
        // order, product, reference and unit.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public List<OrderDetail> getAll() {
    // Reads the entire table with no ordering clause, so the list order is whatever SQLite
    // returns.
    final String _sql = "SELECT * FROM order_detail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false and null mean the cursor is used as returned and the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // instead of returning wrong data. Using names keeps SELECT * independent of the table's
      // physical column order.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfCostCenterCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_center_code");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductReference = CursorUtil.getColumnIndexOrThrow(_cursor, "product_reference");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_code");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_amount");
      final int _cursorIndexOfPaysTax = CursorUtil.getColumnIndexOrThrow(_cursor, "pays_tax");
      final int _cursorIndexOfTaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_amount");
      final int _cursorIndexOfTaxPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_percent");
      final int _cursorIndexOfTaxFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_format");
      final int _cursorIndexOfAcceptsDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "accepts_discount");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
      final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_percent");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDetailDate = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_date");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date_time");
      final int _cursorIndexOfDealId = CursorUtil.getColumnIndexOrThrow(_cursor, "deal_id");
      final int _cursorIndexOfOfferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_code");
      final int _cursorIndexOfOrderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_code");
      final int _cursorIndexOfOrderDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_detail_id");
      // Sized from the row count so the list does not grow while filling; an empty table gives an
      // empty list, never null.
      final List<OrderDetail> _result = new ArrayList<OrderDetail>(_cursor.getCount());
      // One new OrderDetail per row, each filled through its setters.
      while(_cursor.moveToNext()) {
        final OrderDetail _item;
        _item = new OrderDetail();
        final long _tmpId;
        // Numeric columns are read without a null check, so the primitive setter receives whatever
        // the cursor gives for a stored NULL.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // Text columns are checked with isNull so a stored NULL becomes a null field rather than
        // being read through getString.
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
        final long _tmpOrder_id;
        // order_id is read as long, matching the long parameter used by get and update.
        _tmpOrder_id = _cursor.getLong(_cursorIndexOfOrderId);
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpProduct_code;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProduct_code = null;
        } else {
          _tmpProduct_code = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProduct_code(_tmpProduct_code);
        final String _tmpProduct_reference;
        if (_cursor.isNull(_cursorIndexOfProductReference)) {
          _tmpProduct_reference = null;
        } else {
          _tmpProduct_reference = _cursor.getString(_cursorIndexOfProductReference);
        }
        _item.setProduct_reference(_tmpProduct_reference);
        final String _tmpProduct_name;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProduct_name = null;
        } else {
          _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProduct_name(_tmpProduct_name);
        final String _tmpWarehouse_code;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouse_code = null;
        } else {
          _tmpWarehouse_code = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        _item.setWarehouse_code(_tmpWarehouse_code);
        final int _tmpUnit_id;
        // unit_id is read as int, in step with the int unit_id key taken by get and update.
        _tmpUnit_id = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnit_id(_tmpUnit_id);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final double _tmpGross_amount;
        _tmpGross_amount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGross_amount(_tmpGross_amount);
        final String _tmpPays_tax;
        if (_cursor.isNull(_cursorIndexOfPaysTax)) {
          _tmpPays_tax = null;
        } else {
          _tmpPays_tax = _cursor.getString(_cursorIndexOfPaysTax);
        }
        _item.setPays_tax(_tmpPays_tax);
        final double _tmpTax_amount;
        _tmpTax_amount = _cursor.getDouble(_cursorIndexOfTaxAmount);
        _item.setTax_amount(_tmpTax_amount);
        final double _tmpTax_percent;
        _tmpTax_percent = _cursor.getDouble(_cursorIndexOfTaxPercent);
        _item.setTax_percent(_tmpTax_percent);
        final String _tmpTax_format;
        if (_cursor.isNull(_cursorIndexOfTaxFormat)) {
          _tmpTax_format = null;
        } else {
          _tmpTax_format = _cursor.getString(_cursorIndexOfTaxFormat);
        }
        _item.setTax_format(_tmpTax_format);
        final String _tmpAccepts_discount;
        if (_cursor.isNull(_cursorIndexOfAcceptsDiscount)) {
          _tmpAccepts_discount = null;
        } else {
          _tmpAccepts_discount = _cursor.getString(_cursorIndexOfAcceptsDiscount);
        }
        _item.setAccepts_discount(_tmpAccepts_discount);
        final double _tmpDiscount_amount;
        _tmpDiscount_amount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscount_amount(_tmpDiscount_amount);
        final double _tmpDiscount_percent;
        _tmpDiscount_percent = _cursor.getDouble(_cursorIndexOfDiscountPercent);
        _item.setDiscount_percent(_tmpDiscount_percent);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpDetail_date;
        if (_cursor.isNull(_cursorIndexOfDetailDate)) {
          _tmpDetail_date = null;
        } else {
          _tmpDetail_date = _cursor.getString(_cursorIndexOfDetailDate);
        }
        _item.setDetail_date(_tmpDetail_date);
        final String _tmpCreated_date_time;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreated_date_time = null;
        } else {
          _tmpCreated_date_time = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        _item.setCreated_date_time(_tmpCreated_date_time);
        final int _tmpDeal_id;
        _tmpDeal_id = _cursor.getInt(_cursorIndexOfDealId);
        _item.setDeal_id(_tmpDeal_id);
        final int _tmpOffer_code;
        _tmpOffer_code = _cursor.getInt(_cursorIndexOfOfferCode);
        _item.setOffer_code(_tmpOffer_code);
        final String _tmpOrder_code;
        if (_cursor.isNull(_cursorIndexOfOrderCode)) {
          _tmpOrder_code = null;
        } else {
          _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        }
        _item.setOrder_code(_tmpOrder_code);
        final int _tmpOrder_detail_id;
        _tmpOrder_detail_id = _cursor.getInt(_cursorIndexOfOrderDetailId);
        _item.setOrder_detail_id(_tmpOrder_detail_id);
        // Rows are added in cursor order, so the list keeps the query's row order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OrderDetail> get(final long order_id, final String product_code,
      final String product_reference, final int unit_id) {
    // Same key as the shared update statement, so this returns exactly the rows update(...) would
    // change for those four values.
    final String _sql = "SELECT * FROM order_detail WHERE order_id = ? AND product_code = ? AND product_reference = ? AND unit_id = ?";
    // The 4 is the number of placeholders; the pooled query object is reused and must be released
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 2;
    // As in update, a null product_code or product_reference compares with = NULL, which never
    // matches, so the result is an empty list.
    if (product_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_code);
    }
    _argIndex = 3;
    if (product_reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_reference);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, unit_id);
    __db.assertNotSuspendingTransaction();
    // Runs after all four bindings; the cursor must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfCostCenterCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_center_code");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductReference = CursorUtil.getColumnIndexOrThrow(_cursor, "product_reference");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_code");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_amount");
      final int _cursorIndexOfPaysTax = CursorUtil.getColumnIndexOrThrow(_cursor, "pays_tax");
      final int _cursorIndexOfTaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_amount");
      final int _cursorIndexOfTaxPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_percent");
      final int _cursorIndexOfTaxFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_format");
      final int _cursorIndexOfAcceptsDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "accepts_discount");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
      final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_percent");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDetailDate = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_date");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date_time");
      final int _cursorIndexOfDealId = CursorUtil.getColumnIndexOrThrow(_cursor, "deal_id");
      final int _cursorIndexOfOfferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_code");
      final int _cursorIndexOfOrderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_code");
      final int _cursorIndexOfOrderDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_detail_id");
      // Same row-to-object copy as getAll; a key with no rows yields an empty list.
      final List<OrderDetail> _result = new ArrayList<OrderDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderDetail _item;
        _item = new OrderDetail();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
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
        final long _tmpOrder_id;
        _tmpOrder_id = _cursor.getLong(_cursorIndexOfOrderId);
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpProduct_code;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProduct_code = null;
        } else {
          _tmpProduct_code = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProduct_code(_tmpProduct_code);
        final String _tmpProduct_reference;
        if (_cursor.isNull(_cursorIndexOfProductReference)) {
          _tmpProduct_reference = null;
        } else {
          _tmpProduct_reference = _cursor.getString(_cursorIndexOfProductReference);
        }
        _item.setProduct_reference(_tmpProduct_reference);
        final String _tmpProduct_name;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProduct_name = null;
        } else {
          _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProduct_name(_tmpProduct_name);
        final String _tmpWarehouse_code;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouse_code = null;
        } else {
          _tmpWarehouse_code = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        _item.setWarehouse_code(_tmpWarehouse_code);
        final int _tmpUnit_id;
        _tmpUnit_id = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnit_id(_tmpUnit_id);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final double _tmpGross_amount;
        _tmpGross_amount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGross_amount(_tmpGross_amount);
        final String _tmpPays_tax;
        if (_cursor.isNull(_cursorIndexOfPaysTax)) {
          _tmpPays_tax = null;
        } else {
          _tmpPays_tax = _cursor.getString(_cursorIndexOfPaysTax);
        }
        _item.setPays_tax(_tmpPays_tax);
        final double _tmpTax_amount;
        _tmpTax_amount = _cursor.getDouble(_cursorIndexOfTaxAmount);
        _item.setTax_amount(_tmpTax_amount);
        final double _tmpTax_percent;
        _tmpTax_percent = _cursor.getDouble(_cursorIndexOfTaxPercent);
        _item.setTax_percent(_tmpTax_percent);
        final String _tmpTax_format;
        if (_cursor.isNull(_cursorIndexOfTaxFormat)) {
          _tmpTax_format = null;
        } else {
          _tmpTax_format = _cursor.getString(_cursorIndexOfTaxFormat);
        }
        _item.setTax_format(_tmpTax_format);
        final String _tmpAccepts_discount;
        if (_cursor.isNull(_cursorIndexOfAcceptsDiscount)) {
          _tmpAccepts_discount = null;
        } else {
          _tmpAccepts_discount = _cursor.getString(_cursorIndexOfAcceptsDiscount);
        }
        _item.setAccepts_discount(_tmpAccepts_discount);
        final double _tmpDiscount_amount;
        _tmpDiscount_amount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscount_amount(_tmpDiscount_amount);
        final double _tmpDiscount_percent;
        _tmpDiscount_percent = _cursor.getDouble(_cursorIndexOfDiscountPercent);
        _item.setDiscount_percent(_tmpDiscount_percent);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpDetail_date;
        if (_cursor.isNull(_cursorIndexOfDetailDate)) {
          _tmpDetail_date = null;
        } else {
          _tmpDetail_date = _cursor.getString(_cursorIndexOfDetailDate);
        }
        _item.setDetail_date(_tmpDetail_date);
        final String _tmpCreated_date_time;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreated_date_time = null;
        } else {
          _tmpCreated_date_time = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        _item.setCreated_date_time(_tmpCreated_date_time);
        final int _tmpDeal_id;
        _tmpDeal_id = _cursor.getInt(_cursorIndexOfDealId);
        _item.setDeal_id(_tmpDeal_id);
        final int _tmpOffer_code;
        _tmpOffer_code = _cursor.getInt(_cursorIndexOfOfferCode);
        _item.setOffer_code(_tmpOffer_code);
        final String _tmpOrder_code;
        if (_cursor.isNull(_cursorIndexOfOrderCode)) {
          _tmpOrder_code = null;
        } else {
          _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        }
        _item.setOrder_code(_tmpOrder_code);
        final int _tmpOrder_detail_id;
        _tmpOrder_detail_id = _cursor.getInt(_cursorIndexOfOrderDetailId);
        _item.setOrder_detail_id(_tmpOrder_detail_id);
        _result.add(_item);
      }
      // May hold several entries when more than one detail row shares the same key.
      return _result;
    } finally {
      // Closes the cursor before returning the pooled query so the query object is free for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every field is stored as text or a number directly, so no type converter is
  // needed to read or write this entity.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
