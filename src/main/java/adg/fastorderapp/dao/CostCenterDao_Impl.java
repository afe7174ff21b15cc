/*
 * Implements the cost center DAO on Room by binding CostCenter fields to SQLite statements and
 * reading rows back from cursors. The constructor builds one insertion adapter and one shared
 * DELETE statement, and every later call reuses them with the database passed in. Each write
 * follows the same order: begin a transaction, run the statement, mark it successful, then end it.
 * Each read acquires a pooled query, maps each row column by column, and returns either a list or
 * a single object.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.CostCenter;

import android.database.Cursor;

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
 * Room DAO for the cost_centers table. Each write runs in its own transaction, and every query
 * closes its cursor and releases its statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CostCenterDao_Impl implements CostCenterDao {
  // Database that every statement and transaction of this DAO runs on. It is fixed at construction
  // and shared by both adapters.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CostCenter> __insertionAdapterOfCostCenter;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CostCenterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the five columns in the order of the INSERT column list. A column added to the SQL
    // needs a matching bind at the same index, or values land in the wrong column.
    this.__insertionAdapterOfCostCenter = new EntityInsertionAdapter<CostCenter>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) makes an id of 0 mean "assign a new rowid". A nonzero id that already
        // exists makes INSERT OR ABORT throw.
        return "INSERT OR ABORT INTO `cost_centers` (`id`,`user_id`,`code`,`name`,`cost_center_default`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CostCenter value) {
        // The id is a primitive long, so it is always bound and never NULL. A value of 0 reaches
        // the nullif in the SQL and becomes NULL there.
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL instead of being passed to bindString.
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
        // The flag is stored as an integer. getDefault matches only the value 1, so a row stored
        // with 2 is not picked up as the default.
        stmt.bindLong(5, value.getCost_center_default());
      }
    };
    // One compiled DELETE, reused by every call to delete().
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cost_centers";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CostCenter> costCenters) {
    // Room's check that this blocking call is not made from within a suspending, coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any entity fails, for example a second item whose nonzero id is already in the table,
      // the exception skips setTransactionSuccessful. endTransaction then rolls back the whole
      // batch, including rows inserted before the failing one. Generated ids are not handed back,
      // because the method returns void.
      __insertionAdapterOfCostCenter.insert(costCenters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final CostCenter... costCenters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as the list overload. An empty array inserts nothing and commits
      // an empty transaction.
      __insertionAdapterOfCostCenter.insert(costCenters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally. It
    // therefore goes back to the shared slot even when the delete or the commit throws.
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

  @Override
  public List<CostCenter> getAll() {
    final String _sql = "SELECT * FROM cost_centers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the pooled query released in the finally block, whether or not
    // mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name, so the mapping does not depend on the column
      // order of SELECT *. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCostCenterDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_center_default");
      // Sized from the row count. An empty table yields an empty list, never null.
      final List<CostCenter> _result = new ArrayList<CostCenter>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CostCenter _item;
        _item = new CostCenter();
        final long _tmpId;
        // id and the default flag are primitives, so a NULL in either column reads as 0 rather
        // than null.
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
        final int _tmpCost_center_default;
        _tmpCost_center_default = _cursor.getInt(_cursorIndexOfCostCenterDefault);
        _item.setCost_center_default(_tmpCost_center_default);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CostCenter getDefault() {
    // The default cost center is the row flagged with cost_center_default = 1; null when none is.
    final String _sql = "SELECT * FROM cost_centers WHERE cost_center_default = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query has no ORDER BY. If two rows carry the flag, which one is mapped depends on the
    // order in which SQLite returns them.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCostCenterDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_center_default");
      final CostCenter _result;
      // Only the first matching row is mapped.
      if (_cursor.moveToFirst()) {
        _result = new CostCenter();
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
        final int _tmpCost_center_default;
        _tmpCost_center_default = _cursor.getInt(_cursorIndexOfCostCenterDefault);
        _result.setCost_center_default(_tmpCost_center_default);
      } else {
        // No flagged row, which includes an empty table, leaves the result null, so callers must
        // check it.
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
    return Collections.emptyList();
  }
}
