/*
 * Maps Warehouse objects to and from the warehouses table through Room. The constructor builds
 * four reusable statements, all bound to one RoomDatabase: an insert-or-replace, a delete by id,
 * an update by id, and a delete of every row. Each write method runs its statement inside a
 * transaction on that database. The three readers run a SELECT, find the column positions by name
 * and copy each row into a new Warehouse. Every public method first checks that it is not called
 * inside a suspending transaction.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Warehouse;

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
 * Room DAO for the warehouses table. Writes use REPLACE, as declared in WarehouseDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WarehouseDao_Impl implements WarehouseDao {
  // Every statement and query in this class runs against this database. The adapters below get it
  // in their constructors so they can borrow and return compiled statements.
  private final RoomDatabase __db;

  // Compiles the INSERT once and rebinds it for each Warehouse, so writing a list of n items
  // executes one statement n times.
  private final EntityInsertionAdapter<Warehouse> __insertionAdapterOfWarehouse;

  // Deletes by primary key only and is used by deleteAll.
  private final EntityDeletionOrUpdateAdapter<Warehouse> __deletionAdapterOfWarehouse;

  // Rewrites a whole row selected by its id and is used by updateAll.
  private final EntityDeletionOrUpdateAdapter<Warehouse> __updateAdapterOfWarehouse;

  // Backs delete(). The statement has no parameters, so it is acquired and released without
  // binding anything.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only builds the statement holders. No SQL runs here; each holder compiles its query when it is
  // first acquired.
  public WarehouseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWarehouse = new EntityInsertionAdapter<Warehouse>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes a row that clashes on the id and inserts the new one in its place.
        return "INSERT OR REPLACE INTO `warehouses` (`id`,`user_id`,`code`,`name`,`warehouse_default`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      // Placeholders follow the column list in createQuery: 1 id, 2 user_id, 3 code, 4 name, 5
      // warehouse_default. nullif turns an id of 0 into NULL, so SQLite assigns a fresh id. Any
      // other id, say 7, targets row 7 and replaces it if it exists.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Warehouse value) {
        stmt.bindLong(1, value.getId());
        // A null String must go through bindNull, because bindString rejects null. The same
        // pattern repeats for code and name.
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_id());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // warehouse_default is a NOT NULL integer, so it is bound directly with no null branch.
        // getDefault later looks for the value 1.
        stmt.bindLong(5, value.getWarehouse_default());
      }
    };
    // Only the id is bound, so the other fields of the Warehouse passed in have no effect on which
    // row is deleted. An id that has no row deletes nothing.
    this.__deletionAdapterOfWarehouse = new EntityDeletionOrUpdateAdapter<Warehouse>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `warehouses` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Warehouse value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // SET writes all five columns, including id, and WHERE picks the row to change.
    this.__updateAdapterOfWarehouse = new EntityDeletionOrUpdateAdapter<Warehouse>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `warehouses` SET `id` = ?,`user_id` = ?,`code` = ?,`name` = ?,`warehouse_default` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Warehouse value) {
        // Parameters 1 and 6 both take getId(), so the row keeps its id. An id with no matching
        // row updates nothing and inserts nothing.
        stmt.bindLong(1, value.getId());
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_id());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getWarehouse_default());
        stmt.bindLong(6, value.getId());
      }
    };
    // The DELETE has no WHERE clause, so it removes every row.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM warehouses";
        return _query;
      }
    };
  }

  // All items go in one transaction. If any insert throws, setTransactionSuccessful is skipped and
  // endTransaction rolls back the rows already written. An empty list commits an empty
  // transaction.
  @Override
  public void insertAll(final List<Warehouse> warehouses) {
    // Room rejects blocking DAO calls made inside a suspending transaction. This check makes such
    // a call fail before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWarehouse.insert(warehouses);
      __db.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction always ends. It commits only when setTransactionSuccessful
      // was reached and rolls back otherwise.
      __db.endTransaction();
    }
  }

  // Varargs form of the list overload, with the same all-or-nothing transaction. Calling it with
  // no arguments commits an empty transaction.
  @Override
  public void insertAll(final Warehouse... warehouses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWarehouse.insert(warehouses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given warehouse by id inside one transaction. handleMultiple returns the number
  // of affected rows, but that count is not returned here.
  @Override
  public void deleteAll(final Warehouse... warehouses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWarehouse.handleMultiple(warehouses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rows whose id is not in the table are passed over, since the UPDATE matches nothing. They are
  // not inserted.
  @Override
  public void updateAll(final Warehouse... warehouses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWarehouse.handleMultiple(warehouses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table. The outer finally returns the shared statement to its holder even if
  // beginTransaction or the delete throws, so the next call can reuse it.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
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

  // Returns every row whose user_id equals the argument, in SQLite's row order. When nothing
  // matches it returns an empty list, never null.
  @Override
  public List<Warehouse> get(final String parent_code) {
    // The code is matched against user_id, the owner of each warehouse row.
    final String _sql = "SELECT * FROM warehouses WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and `user_id = NULL` is never true in SQL. So get(null) returns
    // an empty list even when some rows have a null user_id.
    if (parent_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent_code);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if a
      // column is missing, rather than silently reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfWarehouseDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_default");
      // getCount sizes the list to the number of rows before the loop fills it.
      final List<Warehouse> _result = new ArrayList<Warehouse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Warehouse _item;
        _item = new Warehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUser_id;
        // An SQL NULL in user_id is kept as a Java null on the Warehouse.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpWarehouse_default;
        // warehouse_default is NOT NULL in the schema, so it is read without an isNull check.
        _tmpWarehouse_default = _cursor.getInt(_cursorIndexOfWarehouseDefault);
        _item.setWarehouse_default(_tmpWarehouse_default);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released back to Room's pool even if mapping throws.
      // _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as get but with no filter, so it returns warehouses for every user_id, NULL
  // included. An empty table gives an empty list.
  @Override
  public List<Warehouse> getAll() {
    final String _sql = "SELECT * FROM warehouses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfWarehouseDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_default");
      final List<Warehouse> _result = new ArrayList<Warehouse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Warehouse _item;
        _item = new Warehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpWarehouse_default;
        _tmpWarehouse_default = _cursor.getInt(_cursorIndexOfWarehouseDefault);
        _item.setWarehouse_default(_tmpWarehouse_default);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // With no ORDER BY, when several rows carry the flag, the one returned follows SQLite's scan
  // order.
  @Override
  public Warehouse getDefault() {
    // The default warehouse is the row flagged with warehouse_default = 1; null when none is.
    final String _sql = "SELECT * FROM warehouses WHERE warehouse_default = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfWarehouseDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_default");
      final Warehouse _result;
      // Only the first matching row is mapped.
      if (_cursor.moveToFirst()) {
        _result = new Warehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUser_id(_tmpUser_id);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final int _tmpWarehouse_default;
        _tmpWarehouse_default = _cursor.getInt(_cursorIndexOfWarehouseDefault);
        _result.setWarehouse_default(_tmpWarehouse_default);
      } else {
        // When no row is flagged, the result is null rather than an empty Warehouse, so callers
        // must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column is a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    // AppDatabase_Impl stores this empty list in its converter map under WarehouseDao.
    return Collections.emptyList();
  }
}
