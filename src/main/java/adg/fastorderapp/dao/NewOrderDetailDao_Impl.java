/*
 * Stores NewOrderDetail objects as rows of the new_order_detail table and reads them back, using
 * Room and SQLite. All write paths use adapters and shared statements built once in the
 * constructor. Whole-entity insert and update bind all 24 columns from the object's getters, while
 * whole-entity delete binds only its id. The bulk delete, delete by id and partial update bind
 * method arguments instead. Every write runs between beginTransaction and endTransaction and is
 * marked successful only after its statement returns, and reused statements are given back in
 * finally blocks. The two readers run SELECT * queries and copy each cursor row into a new
 * NewOrderDetail, finding columns by name.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.NewOrderDetail;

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
 * Room DAO implementation for NewOrderDetail. Each public method asserts it is not inside a
 * suspending transaction, then works through the RoomDatabase held in __db. The seven final fields
 * are created once per instance and shared by every call to it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewOrderDetailDao_Impl implements NewOrderDetailDao {
  // Database every adapter, shared statement and query in this class runs against. It also
  // supplies the transaction calls that wrap each write.
  private final RoomDatabase __db;

  // Insert adapter used by both insertAll overloads. It binds all 24 columns of each entity in
  // table order.
  private final EntityInsertionAdapter<NewOrderDetail> __insertionAdapterOfNewOrderDetail;

  // Delete adapter used by deleteAll. It reads only the id of each entity, so the other fields of
  // the passed objects play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<NewOrderDetail> __deletionAdapterOfNewOrderDetail;

  // Update adapter used by updateAll. It rewrites every column of the row whose id matches the
  // entity's id.
  private final EntityDeletionOrUpdateAdapter<NewOrderDetail> __updateAdapterOfNewOrderDetail;

  // Statement with no parameters, used by delete() to empty the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Statement with a single id parameter, used by delete(long).
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  // Statement used by the nine-argument update method. It changes five columns on rows matched by
  // a four-column key.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Only builds the adapter and statement objects; none of them is run or bound here. Each
  // createQuery supplies the SQL text that Room compiles when the statement is used.
  public NewOrderDetailDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewOrderDetail = new EntityInsertionAdapter<NewOrderDetail>(__db) {
      @Override
      protected String createQuery() {
        // The id slot goes through nullif(?, 0), so an entity whose id is 0 is written with NULL
        // in place of 0; any other id is written as given. With OR ABORT, a constraint conflict
        // stops the statement and makes it throw. Because of that, the 24 placeholders must stay
        // in the same order as the column list and the bind calls below.
        return "INSERT OR ABORT INTO `new_order_detail` (`id`,`company_code`,`cost_center_code`,`order_id`,`product_code`,`product_reference`,`product_name`,`warehouse_code`,`unit_id`,`quantity`,`price`,`gross_amount`,`pays_tax`,`tax_amount`,`tax_percent`,`tax_format`,`accepts_discount`,`discount_amount`,`discount_percent`,`amount`,`detail_date`,`created_date_time`,`deal_id`,`offer_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final NewOrderDetail value) {
        // Example: an entity with id 0 binds 0 here, and nullif turns that into NULL. An entity
        // with id 15 binds 15, and nullif leaves it as 15.
        stmt.bindLong(1, value.getId());
        // Each String field is bound as SQL NULL when it is null, because a null cannot be passed
        // to bindString. The same null-or-string pattern repeats for every text column below.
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
        // Numeric fields are primitives, so they are bound directly with no null check. Ints such
        // as unit_id are widened to long by bindLong.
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
        // Placeholders 23 and 24 are the last two in the column list; adding a column means
        // extending both the SQL and this sequence.
        stmt.bindLong(23, value.getDeal_id());
        stmt.bindLong(24, value.getOffer_code());
      }
    };
    this.__deletionAdapterOfNewOrderDetail = new EntityDeletionOrUpdateAdapter<NewOrderDetail>(__db) {
      @Override
      protected String createQuery() {
        // Matches on id alone. If an entity's id has no row, that entity deletes nothing and no
        // error is raised.
        return "DELETE FROM `new_order_detail` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final NewOrderDetail value) {
        // Position 1 is the only placeholder in the delete SQL.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNewOrderDetail = new EntityDeletionOrUpdateAdapter<NewOrderDetail>(__db) {
      @Override
      protected String createQuery() {
        // Has 25 placeholders: 24 SET values in table order followed by the id for the WHERE
        // clause. OR ABORT makes a constraint conflict throw instead of being skipped.
        return "UPDATE OR ABORT `new_order_detail` SET `id` = ?,`company_code` = ?,`cost_center_code` = ?,`order_id` = ?,`product_code` = ?,`product_reference` = ?,`product_name` = ?,`warehouse_code` = ?,`unit_id` = ?,`quantity` = ?,`price` = ?,`gross_amount` = ?,`pays_tax` = ?,`tax_amount` = ?,`tax_percent` = ?,`tax_format` = ?,`accepts_discount` = ?,`discount_amount` = ?,`discount_percent` = ?,`amount` = ?,`detail_date` = ?,`created_date_time` = ?,`deal_id` = ?,`offer_code` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final NewOrderDetail value) {
        // Binding positions 1–24 follow the same order and null handling as the insert adapter.
        // The only difference is that id goes in as-is here, with no nullif wrapper.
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
        // The id is bound a second time for WHERE. Position 1 writes the same value back, so the
        // row's id is left unchanged. Example: an entity with id 7 binds 7 at both position 1 and
        // position 25.
        stmt.bindLong(25, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing this statement removes every row in the table.
        final String _query = "DELETE FROM new_order_detail";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows whose id equals the bound value.
        final String _query = "DELETE FROM new_order_detail WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is the five SET values first (positions 1–5), then the key order_id,
        // product_code, product_reference, unit_id (positions 6–9). update() binds its arguments
        // in this order, not in the order of its own parameter list.
        final String _query = "UPDATE new_order_detail SET quantity = ?, price = ?, amount = ?, detail_date = ?, created_date_time = ? WHERE order_id = ? AND product_code = ? AND product_reference = ? AND unit_id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. The list overload and the varargs overload below
  // behave the same way.
  @Override
  public void insertAll(final List<NewOrderDetail> newOrderDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row hits a constraint, insert throws before setTransactionSuccessful runs.
      // endTransaction then rolls back, so none of the rows in this call are kept.
      __insertionAdapterOfNewOrderDetail.insert(newOrderDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form of the list insert, with the same all-or-nothing behaviour. An empty array
  // inserts nothing and commits an empty transaction.
  @Override
  public void insertAll(final NewOrderDetail... newOrderDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewOrderDetail.insert(newOrderDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final NewOrderDetail... newOrderDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id-based DELETE once for each entity. The count of removed rows is thrown away
      // here, unlike in updateAll.
      __deletionAdapterOfNewOrderDetail.handleMultiple(newOrderDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the total number of rows changed across all given entities. An empty array, or
  // entities whose ids match no row, returns 0.
  @Override
  public int updateAll(final NewOrderDetail... newOrderDetails) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows changed by each per-entity UPDATE. Example: three entities
      // whose ids match existing rows add 1+1+1 to _total, giving 3.
      _total +=__updateAdapterOfNewOrderDetail.handleMultiple(newOrderDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if the shared one is already
    // in use. release in the outer finally must always run so the shared one can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of rows removed is not returned to the caller.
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
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction starts. The outer try still guarantees release even
    // if the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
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

  // Changes quantity, price, amount, detail_date and created_date_time on every row matching all
  // four key arguments. Returns the number of rows changed, which is 0 when nothing matches.
  @Override
  public int update(final long order_id, final String product_code, final String product_reference,
      final int unit_id, final double quantity, final double price, final double amount,
      final String detail_date, final String created_date_time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Example of the reordered binding: update(42, "P1", "R1", 3, 2.0, 9.5, 19.0, d, t) binds 2.0,
    // 9.5, 19.0, d, t to positions 1–5 and 42, "P1", "R1", 3 to positions 6–9.
    _stmt.bindDouble(_argIndex, quantity);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, price);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, amount);
    _argIndex = 4;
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
    _argIndex = 6;
    _stmt.bindLong(_argIndex, order_id);
    _argIndex = 7;
    // A null key is bound as SQL NULL, but product_code = NULL is never true in SQLite. A call
    // with a null product_code or product_reference therefore changes no rows and returns 0.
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
        // executeUpdateDelete returns the number of rows the UPDATE changed. That value is
        // returned only after the transaction is marked successful.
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

  // Returns every row of the table as a new list in cursor order. An empty table gives an empty
  // list, not null.
  @Override
  public List<NewOrderDetail> getAll() {
    final String _sql = "SELECT * FROM new_order_detail";
    // The query is taken from Room's pool with zero bound arguments. It is handed back by release
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is used as returned and not copied into memory first.
    // The null means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so SELECT * column order does
      // not matter. Each lookup throws if the table lacks the named column.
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
      // getCount is used only to size the list. The loop then adds exactly one item for each row.
      final List<NewOrderDetail> _result = new ArrayList<NewOrderDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewOrderDetail _item;
        // Each row fills a fresh object through its setters. Entries in the list never share state
        // with each other.
        _item = new NewOrderDetail();
        final long _tmpId;
        // id is read as a long with no null check. The other primitive columns below are read the
        // same way.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // Text columns are checked with isNull, so a SQL NULL becomes a Java null instead of being
        // read with getString.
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
        // unit_id, deal_id and offer_code are read with getInt to match their int setters. The
        // other integer columns use getLong.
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
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup throws, so
      // neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows matching all four key values, in the same form as getAll. A non-matching key
  // gives an empty list.
  @Override
  public List<NewOrderDetail> get(final long order_id, final String product_code,
      final String product_reference, final int unit_id) {
    final String _sql = "SELECT * FROM new_order_detail WHERE order_id = ? AND product_code = ? AND product_reference = ? AND unit_id = ?";
    // The 4 passed to acquire is the number of placeholders in _sql. Positions 1–4 are bound in
    // the order order_id, product_code, product_reference, unit_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 2;
    // As in update(), a null product_code or product_reference is bound as NULL. Since = NULL
    // never matches, the result is then always an empty list.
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
    // The check comes after binding and before the query runs. A failing check leaves _statement
    // unreleased, because the try block has not started yet.
    __db.assertNotSuspendingTransaction();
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
      // Each matching row becomes its own NewOrderDetail, built exactly as in getAll. Several rows
      // can share the same four key values, and all of them are returned.
      final List<NewOrderDetail> _result = new ArrayList<NewOrderDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewOrderDetail _item;
        _item = new NewOrderDetail();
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
        _result.add(_item);
      }
      // The list is returned before the finally block runs, and the finally block still closes the
      // cursor and releases the statement.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to a long, int, double or String
  // through the cursor and statement calls. None needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
