/*
 * Stores and reads DailyAverage rows in the daily_average table through a RoomDatabase. The
 * constructor prepares four statement holders: an insert, a delete by id, an update by id and a
 * delete of every row. Each write method runs its adapter or shared statement inside a transaction
 * that it begins and ends on the database. The two read methods bind their arguments into a pooled
 * query, copy each cursor row field by field into a new DailyAverage, and close the cursor and
 * release the query in a finally block. Every method first asserts that it is not running inside a
 * suspending transaction.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.DailyAverage;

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

public final class DailyAverageDao_Impl implements DailyAverageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DailyAverage> __insertionAdapterOfDailyAverage;

  private final EntityDeletionOrUpdateAdapter<DailyAverage> __deletionAdapterOfDailyAverage;

  private final EntityDeletionOrUpdateAdapter<DailyAverage> __updateAdapterOfDailyAverage;

  /**
   * Holds one compiled delete-all statement that delete() borrows with acquire and gives back with
   * release, so it is reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DailyAverageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyAverage = new EntityInsertionAdapter<DailyAverage>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so a new DailyAverage whose id is still 0 is
        // inserted with a NULL id rather than the literal 0. OR ABORT makes a constraint violation
        // abort the statement and throw.
        return "INSERT OR ABORT INTO `daily_average` (`id`,`company_code`,`reference`,`warehouse_code`,`average_daily_sales`,`entry_date`,`user_id`,`depth`,`face`,`height`,`display`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DailyAverage value) {
        // Parameter numbers 1 to 11 follow the column list of the insert query, so a reordered
        // column means changing both places. String fields bind SQL NULL when they are null, while
        // the numeric fields are bound as they are.
        stmt.bindLong(1, value.getId());
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        if (value.getReference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReference());
        }
        if (value.getWarehouse_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWarehouse_code());
        }
        stmt.bindDouble(5, value.getAverage_daily_sales());
        if (value.getEntry_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntry_date());
        }
        stmt.bindLong(7, value.getUser_id());
        stmt.bindLong(8, value.getDepth());
        stmt.bindLong(9, value.getFace());
        stmt.bindLong(10, value.getHeight());
        stmt.bindLong(11, value.getDisplay());
      }
    };
    this.__deletionAdapterOfDailyAverage = new EntityDeletionOrUpdateAdapter<DailyAverage>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `daily_average` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DailyAverage value) {
        // Only the id is bound, so a row is matched by id alone and the other fields of the passed
        // object play no part.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDailyAverage = new EntityDeletionOrUpdateAdapter<DailyAverage>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `daily_average` SET `id` = ?,`company_code` = ?,`reference` = ?,`warehouse_code` = ?,`average_daily_sales` = ?,`entry_date` = ?,`user_id` = ?,`depth` = ?,`face` = ?,`height` = ?,`display` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DailyAverage value) {
        // Positions 1 to 11 set the columns in the same order as the insert.
        stmt.bindLong(1, value.getId());
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        if (value.getReference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReference());
        }
        if (value.getWarehouse_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWarehouse_code());
        }
        stmt.bindDouble(5, value.getAverage_daily_sales());
        if (value.getEntry_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntry_date());
        }
        stmt.bindLong(7, value.getUser_id());
        stmt.bindLong(8, value.getDepth());
        stmt.bindLong(9, value.getFace());
        stmt.bindLong(10, value.getHeight());
        stmt.bindLong(11, value.getDisplay());
        // Parameter 12 is the WHERE id and gets the same value as position 1, so an update never
        // changes a row's id. An entity whose id matches no row updates nothing.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The query has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM daily_average";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DailyAverage> dailyAverages) {
    // All rows are written inside one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back the rows already written in this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyAverage.insert(dailyAverages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs overload with the same all-or-nothing transaction as the List version.
   */
  @Override
  public void insertAll(final DailyAverage... dailyAverages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyAverage.insert(dailyAverages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final DailyAverage... dailyAverages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each entity, matching by id. Entities whose id is
      // not in the table are passed over without error.
      __deletionAdapterOfDailyAverage.handleMultiple(dailyAverages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final DailyAverage... dailyAverages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own id inside the shared transaction, so a failure on one
      // entity rolls back the others in the same call.
      __updateAdapterOfDailyAverage.handleMultiple(dailyAverages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The outer finally releases the statement even when the transaction throws, so the shared
    // statement is always returned for the next call.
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
  public List<DailyAverage> getAll() {
    final String _sql = "SELECT * FROM daily_average";
    // The query takes no arguments, so it is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument makes the cursor be used directly rather than copied, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and the lookup throws if a
      // column is missing. The loop then reads every row by index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_code");
      final int _cursorIndexOfAverageDailySales = CursorUtil.getColumnIndexOrThrow(_cursor, "average_daily_sales");
      final int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      // The cursor's row count only sets the list's starting capacity. An empty table gives an
      // empty list, not null.
      final List<DailyAverage> _result = new ArrayList<DailyAverage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DailyAverage _item;
        _item = new DailyAverage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // Nullable string columns are checked with isNull first, so SQL NULL becomes a null field
        // on the entity.
        if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
          _tmpCompany_code = null;
        } else {
          _tmpCompany_code = _cursor.getString(_cursorIndexOfCompanyCode);
        }
        _item.setCompany_code(_tmpCompany_code);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        _item.setReference(_tmpReference);
        final String _tmpWarehouse_code;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouse_code = null;
        } else {
          _tmpWarehouse_code = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        _item.setWarehouse_code(_tmpWarehouse_code);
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
      // Closing the cursor and releasing the pooled query in finally frees both resources even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DailyAverage get(final String warehouse_code, final String reference) {
    // Both conditions use =, and in SQL any comparison with NULL is never true. So a null
    // warehouse_code or reference matches no row, and the method returns null.
    final String _sql = "SELECT * FROM daily_average WHERE warehouse_code = ? AND reference = ?";
    // The query is acquired with two argument slots, filled at positions 1 and 2 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (warehouse_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouse_code);
    }
    _argIndex = 2;
    if (reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reference);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_code");
      final int _cursorIndexOfAverageDailySales = CursorUtil.getColumnIndexOrThrow(_cursor, "average_daily_sales");
      final int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final DailyAverage _result;
      // Only the first matching row is mapped. If the pair (warehouse_code, reference) matches
      // several rows, the others are ignored, and the query has no ORDER BY. If no row matches,
      // the result is null.
      if (_cursor.moveToFirst()) {
        _result = new DailyAverage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCompany_code;
        if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
          _tmpCompany_code = null;
        } else {
          _tmpCompany_code = _cursor.getString(_cursorIndexOfCompanyCode);
        }
        _result.setCompany_code(_tmpCompany_code);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        _result.setReference(_tmpReference);
        final String _tmpWarehouse_code;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouse_code = null;
        } else {
          _tmpWarehouse_code = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        _result.setWarehouse_code(_tmpWarehouse_code);
        final double _tmpAverage_daily_sales;
        _tmpAverage_daily_sales = _cursor.getDouble(_cursorIndexOfAverageDailySales);
        _result.setAverage_daily_sales(_tmpAverage_daily_sales);
        final String _tmpEntry_date;
        if (_cursor.isNull(_cursorIndexOfEntryDate)) {
          _tmpEntry_date = null;
        } else {
          _tmpEntry_date = _cursor.getString(_cursorIndexOfEntryDate);
        }
        _result.setEntry_date(_tmpEntry_date);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUser_id(_tmpUser_id);
        final int _tmpDepth;
        _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
        _result.setDepth(_tmpDepth);
        final int _tmpFace;
        _tmpFace = _cursor.getInt(_cursorIndexOfFace);
        _result.setFace(_tmpFace);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpDisplay;
        _tmpDisplay = _cursor.getInt(_cursorIndexOfDisplay);
        _result.setDisplay(_tmpDisplay);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because the column mappings here use no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
