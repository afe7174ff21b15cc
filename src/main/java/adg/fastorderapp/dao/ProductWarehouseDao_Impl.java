/*
 * Implements ProductWarehouseDao with hand-written Room calls against the product_warehouse table,
 * which holds one row per product and warehouse with stock, reserved and sales figures. The
 * constructor builds three entity adapters (insert, delete by id, update by id) and one shared
 * statement that empties the table, all tied to the same RoomDatabase. Each write method runs its
 * adapter or statement inside a database transaction that is committed only if no exception
 * escapes. Each read method binds its reference argument, runs the query, copies every column of
 * each row into a new ProductWarehouse, and closes the cursor and releases the pooled query in a
 * finally block. getStock totals the available stock in SQL and returns one double instead of
 * rows.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.ProductWarehouse;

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
 * Holds no mutable state of its own after construction, so every method depends only on the
 * database and the adapters built once in the constructor.
 */
public final class ProductWarehouseDao_Impl implements ProductWarehouseDao {
  /**
   * Database shared by every adapter, statement and query below; all transactions are begun and
   * ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles its INSERT once per database and reuses it for each entity passed to insertAll.
   */
  private final EntityInsertionAdapter<ProductWarehouse> __insertionAdapterOfProductWarehouse;

  private final EntityDeletionOrUpdateAdapter<ProductWarehouse> __deletionAdapterOfProductWarehouse;

  private final EntityDeletionOrUpdateAdapter<ProductWarehouse> __updateAdapterOfProductWarehouse;

  /**
   * Reusable compiled statement for delete(); each acquire must be paired with a release, or the
   * statement stays locked to that caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ProductWarehouseDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds every entity field to the 16 placeholders of the INSERT in the same order as the
    // column list; a column added or moved in the query needs the matching bind index changed too.
    this.__insertionAdapterOfProductWarehouse = new EntityInsertionAdapter<ProductWarehouse>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) writes NULL into id when the entity's id is 0, while any other id is
        // written as given, e.g. getId() 0 stores NULL and getId() 42 stores 42. OR ABORT makes a
        // constraint violation stop the statement and throw, which then rolls back the whole
        // insertAll transaction.
        return "INSERT OR ABORT INTO `product_warehouse` (`id`,`reference`,`parent_reference`,`product_name`,`four_price`,`warehouse_code`,`warehouse_name`,`in_stock`,`reserved`,`average_daily_sales`,`entry_date`,`user_id`,`depth`,`face`,`height`,`display`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ProductWarehouse entity) {
        // Index 1 is the id, which goes through nullif in the query, so binding 0 here is how a
        // caller asks for a NULL id.
        statement.bindLong(1, entity.getId());
        // Each String field is checked first so a null field becomes SQL NULL through bindNull and
        // is never passed to bindString.
        if (entity.getReference() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getReference());
        }
        if (entity.getParent_reference() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getParent_reference());
        }
        if (entity.getProduct_name() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProduct_name());
        }
        // Primitive double fields can't be null, so they are bound directly with no check.
        statement.bindDouble(5, entity.getFour_price());
        if (entity.getWarehouse_code() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getWarehouse_code());
        }
        if (entity.getWarehouse_name() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getWarehouse_name());
        }
        statement.bindDouble(8, entity.getIn_stock());
        statement.bindDouble(9, entity.getReserved());
        statement.bindDouble(10, entity.getAverage_daily_sales());
        if (entity.getEntry_date() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEntry_date());
        }
        // user_id, depth, face, height and display are read back with getInt, so they are bound
        // through bindLong and widened from int.
        statement.bindLong(12, entity.getUser_id());
        statement.bindLong(13, entity.getDepth());
        statement.bindLong(14, entity.getFace());
        statement.bindLong(15, entity.getHeight());
        statement.bindLong(16, entity.getDisplay());
      }
    };
    // Deletes by primary key only: every field except id is ignored, and an entity whose id
    // matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfProductWarehouse = new EntityDeletionOrUpdateAdapter<ProductWarehouse>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `product_warehouse` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ProductWarehouse entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Overwrites all 16 columns of the row whose id equals the entity's id; an id matching no row
    // changes nothing.
    this.__updateAdapterOfProductWarehouse = new EntityDeletionOrUpdateAdapter<ProductWarehouse>(__db) {
      @Override
      protected String createQuery() {
        // id is both set and matched, so the row keeps its id; OR ABORT makes a constraint
        // violation throw and roll back the whole updateAll transaction.
        return "UPDATE OR ABORT `product_warehouse` SET `id` = ?,`reference` = ?,`parent_reference` = ?,`product_name` = ?,`four_price` = ?,`warehouse_code` = ?,`warehouse_name` = ?,`in_stock` = ?,`reserved` = ?,`average_daily_sales` = ?,`entry_date` = ?,`user_id` = ?,`depth` = ?,`face` = ?,`height` = ?,`display` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ProductWarehouse entity) {
        // Indexes 1 to 16 follow the SET list and must stay aligned with it, just as in the
        // insertion adapter.
        statement.bindLong(1, entity.getId());
        if (entity.getReference() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getReference());
        }
        if (entity.getParent_reference() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getParent_reference());
        }
        if (entity.getProduct_name() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProduct_name());
        }
        statement.bindDouble(5, entity.getFour_price());
        if (entity.getWarehouse_code() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getWarehouse_code());
        }
        if (entity.getWarehouse_name() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getWarehouse_name());
        }
        statement.bindDouble(8, entity.getIn_stock());
        statement.bindDouble(9, entity.getReserved());
        statement.bindDouble(10, entity.getAverage_daily_sales());
        if (entity.getEntry_date() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEntry_date());
        }
        statement.bindLong(12, entity.getUser_id());
        statement.bindLong(13, entity.getDepth());
        statement.bindLong(14, entity.getFace());
        statement.bindLong(15, entity.getHeight());
        statement.bindLong(16, entity.getDisplay());
        // Index 17 is the WHERE id, bound from the same getId() as index 1.
        statement.bindLong(17, entity.getId());
      }
    };
    // Shared statement for delete(), compiled once and reused while no other caller holds it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM product_warehouse";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction: if any element fails, for example on a constraint,
   * none of the earlier inserts in the call are kept.
   */
  @Override
  public void insertAll(final List<ProductWarehouse> productWarehouses) {
    // Room check that throws if the call comes from inside a suspending transaction, where this
    // blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductWarehouse.insert(productWarehouses);
      // Reached only if every insert returned normally; endTransaction in finally then commits,
      // otherwise it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of the list overload with the same all-or-nothing transaction; an empty array
   * inserts nothing and commits an empty transaction.
   */
  @Override
  public void insertAll(final ProductWarehouse... productWarehouses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductWarehouse.insert(productWarehouses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs one id-matched DELETE per entity inside a single transaction, so either all the deletes
   * are kept or, on an exception, none are.
   */
  @Override
  public void deleteAll(final ProductWarehouse... productWarehouses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the total rows affected, which is discarded here, so callers can't
      // tell how many ids matched.
      __deletionAdapterOfProductWarehouse.handleMultiple(productWarehouses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs one id-matched UPDATE per entity inside a single transaction; entities whose id matches
   * no row are skipped without error.
   */
  @Override
  public void updateAll(final ProductWarehouse... productWarehouses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProductWarehouse.handleMultiple(productWarehouses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole table in its own transaction.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer finally,
    // so it goes back to the shared slot even when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of deleted rows, which is not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns every row of the table, one new ProductWarehouse per row in cursor order; an empty
   * table gives an empty list, not null.
   */
  @Override
  public List<ProductWarehouse> getAll() {
    final String _sql = "SELECT * FROM product_warehouse";
    // Pooled query with zero bind arguments; it must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, and false leaves the cursor as returned instead of asking
    // for a copy.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws here
      // rather than reading the wrong column for each row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfParentReference = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_reference");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfFourPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "four_price");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_code");
      final int _cursorIndexOfWarehouseName = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_name");
      final int _cursorIndexOfInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "in_stock");
      final int _cursorIndexOfReserved = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved");
      final int _cursorIndexOfAverageDailySales = CursorUtil.getColumnIndexOrThrow(_cursor, "average_daily_sales");
      final int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      // Sized from the row count so the list does not grow while rows are added.
      final List<ProductWarehouse> _result = new ArrayList<ProductWarehouse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductWarehouse _item;
        _item = new ProductWarehouse();
        final long _tmpId;
        // Numeric columns are read with no isNull check, so the entity's primitive field takes
        // whatever the cursor returns for a NULL.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpReference;
        // String columns are checked for NULL first so a NULL stays null in the entity.
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        _item.setReference(_tmpReference);
        final String _tmpParent_reference;
        if (_cursor.isNull(_cursorIndexOfParentReference)) {
          _tmpParent_reference = null;
        } else {
          _tmpParent_reference = _cursor.getString(_cursorIndexOfParentReference);
        }
        _item.setParent_reference(_tmpParent_reference);
        final String _tmpProduct_name;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProduct_name = null;
        } else {
          _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProduct_name(_tmpProduct_name);
        final double _tmpFour_price;
        _tmpFour_price = _cursor.getDouble(_cursorIndexOfFourPrice);
        _item.setFour_price(_tmpFour_price);
        final String _tmpWarehouse_code;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouse_code = null;
        } else {
          _tmpWarehouse_code = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        _item.setWarehouse_code(_tmpWarehouse_code);
        final String _tmpWarehouse_name;
        if (_cursor.isNull(_cursorIndexOfWarehouseName)) {
          _tmpWarehouse_name = null;
        } else {
          _tmpWarehouse_name = _cursor.getString(_cursorIndexOfWarehouseName);
        }
        _item.setWarehouse_name(_tmpWarehouse_name);
        final double _tmpIn_stock;
        _tmpIn_stock = _cursor.getDouble(_cursorIndexOfInStock);
        _item.setIn_stock(_tmpIn_stock);
        final double _tmpReserved;
        _tmpReserved = _cursor.getDouble(_cursorIndexOfReserved);
        _item.setReserved(_tmpReserved);
        final double _tmpAverage_daily_sales;
        _tmpAverage_daily_sales = _cursor.getDouble(_cursorIndexOfAverageDailySales);
        _item.setAverage_daily_sales(_tmpAverage_daily_sales);
        final String _tmpEntry_date;
        if (_cursor.isNull(_cursorIndexOfEntryDate)) {
          _tmpEntry_date = null;
        } else {
          _tmpEntry_date = _cursor.getString(_cursorIndexOfEntryDate);
        }
        _item.setEntry_date(_tmpEntry_date);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUser_id(_tmpUser_id);
        final int _tmpDepth;
        _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
        _item.setDepth(_tmpDepth);
        final int _tmpFace;
        _tmpFace = _cursor.getInt(_cursorIndexOfFace);
        _item.setFace(_tmpFace);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpDisplay;
        _tmpDisplay = _cursor.getInt(_cursorIndexOfDisplay);
        _item.setDisplay(_tmpDisplay);
        _result.add(_item);
      }
      // Cursor order is kept, and the query has no ORDER BY, so callers should not rely on any
      // particular order.
      return _result;
    } finally {
      // Cursor close and statement release are in finally so both happen even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows whose reference equals the argument, one per warehouse row, using the same
   * row mapping as getAll.
   */
  @Override
  public List<ProductWarehouse> get(final String product_reference) {
    // Matches with = rather than IS, so a null argument compares as NULL and returns an empty
    // list, and rows with a NULL reference are never returned.
    final String _sql = "SELECT * FROM product_warehouse WHERE reference = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL rather than passed to bindString.
    if (product_reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_reference);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfParentReference = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_reference");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfFourPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "four_price");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_code");
      final int _cursorIndexOfWarehouseName = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_name");
      final int _cursorIndexOfInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "in_stock");
      final int _cursorIndexOfReserved = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved");
      final int _cursorIndexOfAverageDailySales = CursorUtil.getColumnIndexOrThrow(_cursor, "average_daily_sales");
      final int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final List<ProductWarehouse> _result = new ArrayList<ProductWarehouse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductWarehouse _item;
        _item = new ProductWarehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        _item.setReference(_tmpReference);
        final String _tmpParent_reference;
        if (_cursor.isNull(_cursorIndexOfParentReference)) {
          _tmpParent_reference = null;
        } else {
          _tmpParent_reference = _cursor.getString(_cursorIndexOfParentReference);
        }
        _item.setParent_reference(_tmpParent_reference);
        final String _tmpProduct_name;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProduct_name = null;
        } else {
          _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProduct_name(_tmpProduct_name);
        final double _tmpFour_price;
        _tmpFour_price = _cursor.getDouble(_cursorIndexOfFourPrice);
        _item.setFour_price(_tmpFour_price);
        final String _tmpWarehouse_code;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouse_code = null;
        } else {
          _tmpWarehouse_code = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        _item.setWarehouse_code(_tmpWarehouse_code);
        final String _tmpWarehouse_name;
        if (_cursor.isNull(_cursorIndexOfWarehouseName)) {
          _tmpWarehouse_name = null;
        } else {
          _tmpWarehouse_name = _cursor.getString(_cursorIndexOfWarehouseName);
        }
        _item.setWarehouse_name(_tmpWarehouse_name);
        final double _tmpIn_stock;
        _tmpIn_stock = _cursor.getDouble(_cursorIndexOfInStock);
        _item.setIn_stock(_tmpIn_stock);
        final double _tmpReserved;
        _tmpReserved = _cursor.getDouble(_cursorIndexOfReserved);
        _item.setReserved(_tmpReserved);
        final double _tmpAverage_daily_sales;
        _tmpAverage_daily_sales = _cursor.getDouble(_cursorIndexOfAverageDailySales);
        _item.setAverage_daily_sales(_tmpAverage_daily_sales);
        final String _tmpEntry_date;
        if (_cursor.isNull(_cursorIndexOfEntryDate)) {
          _tmpEntry_date = null;
        } else {
          _tmpEntry_date = _cursor.getString(_cursorIndexOfEntryDate);
        }
        _item.setEntry_date(_tmpEntry_date);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUser_id(_tmpUser_id);
        final int _tmpDepth;
        _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
        _item.setDepth(_tmpDepth);
        final int _tmpFace;
        _tmpFace = _cursor.getInt(_cursorIndexOfFace);
        _item.setFace(_tmpFace);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpDisplay;
        _tmpDisplay = _cursor.getInt(_cursorIndexOfDisplay);
        _item.setDisplay(_tmpDisplay);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the total of in_stock minus reserved over all rows with this reference, for example
   * rows (10, 3) and (5, 7) give 7 + (-2) = 5, so a row with more reserved than in stock lowers
   * the total.
   */
  @Override
  public double getStock(final String product_reference) {
    // An aggregate with no GROUP BY yields one row even when no reference matches; SUM is then
    // NULL, and it is read below through getDouble with no isNull check.
    final String _sql = "SELECT SUM(in_stock - reserved) FROM product_warehouse WHERE reference = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (product_reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_reference);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // Only the first column of the first row is read, since the query returns a single value.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        // Fallback for an empty cursor.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows for this reference whose own in_stock minus reserved is above zero, using the
   * same row mapping as getAll.
   */
  @Override
  public List<ProductWarehouse> getWithStock(final String product_reference) {
    // The test is per row and strict: in_stock 5 with reserved 5 is left out, in_stock 5 with
    // reserved 4.5 is kept; unlike getStock, rows with negative availability are simply left out
    // instead of lowering a total.
    final String _sql = "SELECT product_warehouse.* FROM product_warehouse WHERE product_warehouse.reference = ? AND (product_warehouse.in_stock - product_warehouse.reserved) > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds as NULL, and since = NULL never matches, the result is then an empty
    // list.
    if (product_reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_reference);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfParentReference = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_reference");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfFourPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "four_price");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_code");
      final int _cursorIndexOfWarehouseName = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_name");
      final int _cursorIndexOfInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "in_stock");
      final int _cursorIndexOfReserved = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved");
      final int _cursorIndexOfAverageDailySales = CursorUtil.getColumnIndexOrThrow(_cursor, "average_daily_sales");
      final int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      // Same column-to-field copy as getAll; a new column has to be added to all three read
      // methods.
      final List<ProductWarehouse> _result = new ArrayList<ProductWarehouse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductWarehouse _item;
        _item = new ProductWarehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        _item.setReference(_tmpReference);
        final String _tmpParent_reference;
        if (_cursor.isNull(_cursorIndexOfParentReference)) {
          _tmpParent_reference = null;
        } else {
          _tmpParent_reference = _cursor.getString(_cursorIndexOfParentReference);
        }
        _item.setParent_reference(_tmpParent_reference);
        final String _tmpProduct_name;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProduct_name = null;
        } else {
          _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProduct_name(_tmpProduct_name);
        final double _tmpFour_price;
        _tmpFour_price = _cursor.getDouble(_cursorIndexOfFourPrice);
        _item.setFour_price(_tmpFour_price);
        final String _tmpWarehouse_code;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouse_code = null;
        } else {
          _tmpWarehouse_code = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        _item.setWarehouse_code(_tmpWarehouse_code);
        final String _tmpWarehouse_name;
        if (_cursor.isNull(_cursorIndexOfWarehouseName)) {
          _tmpWarehouse_name = null;
        } else {
          _tmpWarehouse_name = _cursor.getString(_cursorIndexOfWarehouseName);
        }
        _item.setWarehouse_name(_tmpWarehouse_name);
        final double _tmpIn_stock;
        _tmpIn_stock = _cursor.getDouble(_cursorIndexOfInStock);
        _item.setIn_stock(_tmpIn_stock);
        final double _tmpReserved;
        _tmpReserved = _cursor.getDouble(_cursorIndexOfReserved);
        _item.setReserved(_tmpReserved);
        final double _tmpAverage_daily_sales;
        _tmpAverage_daily_sales = _cursor.getDouble(_cursorIndexOfAverageDailySales);
        _item.setAverage_daily_sales(_tmpAverage_daily_sales);
        final String _tmpEntry_date;
        if (_cursor.isNull(_cursorIndexOfEntryDate)) {
          _tmpEntry_date = null;
        } else {
          _tmpEntry_date = _cursor.getString(_cursorIndexOfEntryDate);
        }
        _item.setEntry_date(_tmpEntry_date);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUser_id(_tmpUser_id);
        final int _tmpDepth;
        _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
        _item.setDepth(_tmpDepth);
        final int _tmpFace;
        _tmpFace = _cursor.getInt(_cursorIndexOfFace);
        _item.setFace(_tmpFace);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpDisplay;
        _tmpDisplay = _cursor.getInt(_cursorIndexOfDisplay);
        _item.setDisplay(_tmpDisplay);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: every mapped column is a String, double, long or int read directly from
   * the cursor, so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
