/*
 * Implements the user DAO on Room with four pieces built in the constructor: an insert adapter, a
 * delete adapter, an update adapter and a shared DELETE-all statement. Every write wraps its
 * adapter or statement in begin, mark-successful and end transaction calls, so a batch either
 * fully applies or leaves the table untouched. The delete and update adapters locate rows only by
 * the entity's id. get looks up one user by its id_reference string, and getAll maps every row;
 * both read through pooled queries that are released afterwards.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.User;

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
 * Room DAO for the users table. Each write runs in its own transaction, and every query closes
 * its cursor and releases its statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database that every adapter, statement and transaction here runs on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Deletes one row per entity, matched by id only.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Single reusable DELETE of all users.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds fourteen values by position, in the same order as the INSERT column list. Keep the SQL
    // and bind() in step when adding a column.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) makes an id of 0 mean "assign a new rowid". A nonzero id that already
        // exists makes INSERT OR ABORT throw.
        return "INSERT OR ABORT INTO `users` (`id`,`id_reference`,`nickname`,`password`,`name`,`seller_code`,`seller_name`,`price_one`,`price_two`,`price_three`,`price_four`,`price_default`,`bluetooth_address`,`printer_model`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        // The id is a primitive long, always bound. 0 becomes NULL through nullif, which lets
        // SQLite pick the rowid.
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound as SQL NULL when absent.
        if (value.getId_reference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId_reference());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getSeller_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSeller_code());
        }
        if (value.getSeller_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeller_name());
        }
        // The four price values and price_default are ints, bound as longs and never NULL. A User
        // that never set them stores 0.
        stmt.bindLong(8, value.getPrice_one());
        stmt.bindLong(9, value.getPrice_two());
        stmt.bindLong(10, value.getPrice_three());
        stmt.bindLong(11, value.getPrice_four());
        stmt.bindLong(12, value.getPrice_default());
        if (value.getBluetooth_address() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBluetooth_address());
        }
        // printer_model is a primitive int and is always written.
        stmt.bindLong(14, value.getPrinter_model());
      }
    };
    // Only the id is bound, so every other field of the passed User is ignored when deleting.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `users` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Fifteen placeholders: fourteen SET values followed by the id used in the WHERE clause.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `users` SET `id` = ?,`id_reference` = ?,`nickname` = ?,`password` = ?,`name` = ?,`seller_code` = ?,`seller_name` = ?,`price_one` = ?,`price_two` = ?,`price_three` = ?,`price_four` = ?,`price_default` = ?,`bluetooth_address` = ?,`printer_model` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        // Parameter 1 sets id and parameter 15 selects the row, and both come from getId(). A User
        // with id 7 therefore runs SET id = 7 … WHERE id = 7, so this path never changes a row's
        // id.
        stmt.bindLong(1, value.getId());
        if (value.getId_reference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId_reference());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getSeller_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSeller_code());
        }
        if (value.getSeller_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeller_name());
        }
        stmt.bindLong(8, value.getPrice_one());
        stmt.bindLong(9, value.getPrice_two());
        stmt.bindLong(10, value.getPrice_three());
        stmt.bindLong(11, value.getPrice_four());
        stmt.bindLong(12, value.getPrice_default());
        if (value.getBluetooth_address() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBluetooth_address());
        }
        stmt.bindLong(14, value.getPrinter_model());
        // WHERE parameter. An id that matches no row updates nothing and raises no error.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final User... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict on any user throws before setTransactionSuccessful. endTransaction then rolls
      // back users inserted earlier in the same call. New rowids are not returned, since the
      // method is void.
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final User... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per user inside this one transaction. Users whose ids are absent
      // affect no rows, and the affected-row count that handleMultiple returns is not used.
      __deletionAdapterOfUser.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final User... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each user updates the row with its id. An OR ABORT conflict on any of them throws and
      // rolls back the updates already applied to earlier users in the array.
      __updateAdapterOfUser.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is returned even when the delete fails.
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
  public User get(final String user_code) {
    // The code is matched against id_reference, the user id the server sends as usua_item.
    final String _sql = "SELECT * FROM users WHERE id_reference = ?";
    // One bind slot, for the id_reference parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds SQL NULL. Because id_reference = NULL is never true in SQLite, no row
    // matches and get returns null.
    if (user_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_code);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the pooled query released in finally, whether the lookup finds a
    // row or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, so SELECT * column order does not matter. A missing
      // column throws before any mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdReference = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reference");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSellerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_code");
      final int _cursorIndexOfSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_name");
      final int _cursorIndexOfPriceOne = CursorUtil.getColumnIndexOrThrow(_cursor, "price_one");
      final int _cursorIndexOfPriceTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "price_two");
      final int _cursorIndexOfPriceThree = CursorUtil.getColumnIndexOrThrow(_cursor, "price_three");
      final int _cursorIndexOfPriceFour = CursorUtil.getColumnIndexOrThrow(_cursor, "price_four");
      final int _cursorIndexOfPriceDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "price_default");
      final int _cursorIndexOfBluetoothAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_address");
      final int _cursorIndexOfPrinterModel = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_model");
      final User _result;
      // Only the first matching row is mapped.
      if (_cursor.moveToFirst()) {
        _result = new User();
        final long _tmpId;
        // A NULL id or int column would read as 0, since these fields are primitives.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpId_reference;
        if (_cursor.isNull(_cursorIndexOfIdReference)) {
          _tmpId_reference = null;
        } else {
          _tmpId_reference = _cursor.getString(_cursorIndexOfIdReference);
        }
        _result.setId_reference(_tmpId_reference);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _result.setNickname(_tmpNickname);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.setPassword(_tmpPassword);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpSeller_code;
        if (_cursor.isNull(_cursorIndexOfSellerCode)) {
          _tmpSeller_code = null;
        } else {
          _tmpSeller_code = _cursor.getString(_cursorIndexOfSellerCode);
        }
        _result.setSeller_code(_tmpSeller_code);
        final String _tmpSeller_name;
        if (_cursor.isNull(_cursorIndexOfSellerName)) {
          _tmpSeller_name = null;
        } else {
          _tmpSeller_name = _cursor.getString(_cursorIndexOfSellerName);
        }
        _result.setSeller_name(_tmpSeller_name);
        final int _tmpPrice_one;
        // Price values are read with getInt, matching the int fields they were bound from.
        _tmpPrice_one = _cursor.getInt(_cursorIndexOfPriceOne);
        _result.setPrice_one(_tmpPrice_one);
        final int _tmpPrice_two;
        _tmpPrice_two = _cursor.getInt(_cursorIndexOfPriceTwo);
        _result.setPrice_two(_tmpPrice_two);
        final int _tmpPrice_three;
        _tmpPrice_three = _cursor.getInt(_cursorIndexOfPriceThree);
        _result.setPrice_three(_tmpPrice_three);
        final int _tmpPrice_four;
        _tmpPrice_four = _cursor.getInt(_cursorIndexOfPriceFour);
        _result.setPrice_four(_tmpPrice_four);
        final int _tmpPrice_default;
        _tmpPrice_default = _cursor.getInt(_cursorIndexOfPriceDefault);
        _result.setPrice_default(_tmpPrice_default);
        final String _tmpBluetooth_address;
        if (_cursor.isNull(_cursorIndexOfBluetoothAddress)) {
          _tmpBluetooth_address = null;
        } else {
          _tmpBluetooth_address = _cursor.getString(_cursorIndexOfBluetoothAddress);
        }
        _result.setBluetooth_address(_tmpBluetooth_address);
        final int _tmpPrinter_model;
        _tmpPrinter_model = _cursor.getInt(_cursorIndexOfPrinterModel);
        _result.setPrinter_model(_tmpPrinter_model);
      } else {
        // No row with that id_reference, or a null code, gives null, so callers must check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<User> getAll() {
    final String _sql = "SELECT * FROM users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same cursor handling as get: closed and released in finally even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdReference = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reference");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSellerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_code");
      final int _cursorIndexOfSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_name");
      final int _cursorIndexOfPriceOne = CursorUtil.getColumnIndexOrThrow(_cursor, "price_one");
      final int _cursorIndexOfPriceTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "price_two");
      final int _cursorIndexOfPriceThree = CursorUtil.getColumnIndexOrThrow(_cursor, "price_three");
      final int _cursorIndexOfPriceFour = CursorUtil.getColumnIndexOrThrow(_cursor, "price_four");
      final int _cursorIndexOfPriceDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "price_default");
      final int _cursorIndexOfBluetoothAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_address");
      final int _cursorIndexOfPrinterModel = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_model");
      // Capacity comes from the row count. An empty users table returns an empty list, not null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpId_reference;
        if (_cursor.isNull(_cursorIndexOfIdReference)) {
          _tmpId_reference = null;
        } else {
          _tmpId_reference = _cursor.getString(_cursorIndexOfIdReference);
        }
        _item.setId_reference(_tmpId_reference);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _item.setNickname(_tmpNickname);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _item.setPassword(_tmpPassword);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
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
        final int _tmpPrice_one;
        _tmpPrice_one = _cursor.getInt(_cursorIndexOfPriceOne);
        _item.setPrice_one(_tmpPrice_one);
        final int _tmpPrice_two;
        _tmpPrice_two = _cursor.getInt(_cursorIndexOfPriceTwo);
        _item.setPrice_two(_tmpPrice_two);
        final int _tmpPrice_three;
        _tmpPrice_three = _cursor.getInt(_cursorIndexOfPriceThree);
        _item.setPrice_three(_tmpPrice_three);
        final int _tmpPrice_four;
        _tmpPrice_four = _cursor.getInt(_cursorIndexOfPriceFour);
        _item.setPrice_four(_tmpPrice_four);
        final int _tmpPrice_default;
        _tmpPrice_default = _cursor.getInt(_cursorIndexOfPriceDefault);
        _item.setPrice_default(_tmpPrice_default);
        final String _tmpBluetooth_address;
        if (_cursor.isNull(_cursorIndexOfBluetoothAddress)) {
          _tmpBluetooth_address = null;
        } else {
          _tmpBluetooth_address = _cursor.getString(_cursorIndexOfBluetoothAddress);
        }
        _item.setBluetooth_address(_tmpBluetooth_address);
        final int _tmpPrinter_model;
        _tmpPrinter_model = _cursor.getInt(_cursorIndexOfPrinterModel);
        _item.setPrinter_model(_tmpPrinter_model);
        // Rows are appended in the order the cursor returns them. The query has no ORDER BY, so
        // that order is up to SQLite.
        _result.add(_item);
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
