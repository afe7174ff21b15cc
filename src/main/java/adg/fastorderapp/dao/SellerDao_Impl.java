/*
 * Maps Seller objects to and from rows of the seller table through the RoomDatabase given to the
 * constructor. Insert, delete, update and clear statements are built once there and reused by each
 * call. Each write method wraps its work in a transaction, so a batch is all-or-nothing, and
 * getAll copies each cursor row into a new Seller.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Seller;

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
public final class SellerDao_Impl implements SellerDao {
  private final RoomDatabase __db;

  // Compiled on first use and rebound for each Seller inserted.
  private final EntityInsertionAdapter<Seller> __insertionAdapterOfSeller;

  private final EntityDeletionOrUpdateAdapter<Seller> __deletionAdapterOfSeller;

  private final EntityDeletionOrUpdateAdapter<Seller> __updateAdapterOfSeller;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SellerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeller = new EntityInsertionAdapter<Seller>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a Seller not yet saved gets its key from SQLite,
        // while any other id is stored as given; OR ABORT throws on a key clash.
        return "INSERT OR ABORT INTO `seller` (`id`,`seller_code`,`seller_name`,`seller_discount`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Seller value) {
        stmt.bindLong(1, value.getId());
        // Nullable text is bound as SQL NULL, since bindString does not accept null.
        if (value.getSeller_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSeller_code());
        }
        if (value.getSeller_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSeller_name());
        }
        // seller_discount is a primitive double, so it is always bound as a number, 0.0 when
        // unset.
        stmt.bindDouble(4, value.getSeller_discount());
      }
    };
    this.__deletionAdapterOfSeller = new EntityDeletionOrUpdateAdapter<Seller>(__db) {
      @Override
      protected String createQuery() {
        // Matches only by id; other Seller fields do not affect which row is removed.
        return "DELETE FROM `seller` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Seller value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSeller = new EntityDeletionOrUpdateAdapter<Seller>(__db) {
      @Override
      protected String createQuery() {
        // The id appears in SET and in WHERE, so the row keeps its id and all other columns are
        // overwritten.
        return "UPDATE OR ABORT `seller` SET `id` = ?,`seller_code` = ?,`seller_name` = ?,`seller_discount` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Seller value) {
        stmt.bindLong(1, value.getId());
        if (value.getSeller_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSeller_code());
        }
        if (value.getSeller_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSeller_name());
        }
        stmt.bindDouble(4, value.getSeller_discount());
        // Same id as position 1: a Seller with id 3 rewrites only row 3, and an id absent from the
        // table updates nothing without error.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every seller row is removed.
        final String _query = "DELETE FROM seller";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Seller> seller) {
    __db.assertNotSuspendingTransaction();
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // rows already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeller.insert(seller);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Seller... seller) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeller.insert(seller);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Seller... seller) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per Seller; the affected-row count is discarded.
      __deletionAdapterOfSeller.handleMultiple(seller);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Seller... seller) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSeller.handleMultiple(seller);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Shared compiled statement, released in the outer finally even when the delete fails.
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
  public List<Seller> getAll() {
    final String _sql = "SELECT * FROM seller";
    // Zero bind arguments, since the query has no placeholders; released after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up once before the loop; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSellerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_code");
      final int _cursorIndexOfSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_name");
      final int _cursorIndexOfSellerDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_discount");
      final List<Seller> _result = new ArrayList<Seller>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Seller _item;
        _item = new Seller();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSeller_code;
        // NULL text stays null in the Seller instead of being read as a string.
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
        final double _tmpSeller_discount;
        // Read without an isNull check, unlike the text columns.
        _tmpSeller_discount = _cursor.getDouble(_cursorIndexOfSellerDiscount);
        _item.setSeller_discount(_tmpSeller_discount);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Seller needs no type converters.
    return Collections.emptyList();
  }
}
