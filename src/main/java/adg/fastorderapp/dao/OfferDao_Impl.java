/*
 * Stores and reads Offer rows in the SQLite table `offer` through a Room database. The constructor
 * builds three entity adapters (insert, delete by id, update by id) and one shared delete-all
 * statement once, and every write method reuses them. Each write runs inside its own transaction,
 * so a batch is saved completely or not at all. Each read builds a query, binds the
 * product_reference argument where there is one, and maps each cursor row to a new Offer through
 * its setters. All members share the one RoomDatabase, and each method calls
 * assertNotSuspendingTransaction before it touches it.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Offer;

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

public final class OfferDao_Impl implements OfferDao {
  /**
   * The database that every adapter and statement below is built on; all transactions begin and
   * end on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by both insertAll overloads; its SQL and bind order are defined in the
   * constructor.
   */
  private final EntityInsertionAdapter<Offer> __insertionAdapterOfOffer;

  /**
   * Matches rows by `id` only, so every other field of the Offer passed in is ignored when
   * deleting.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> __deletionAdapterOfOffer;

  /**
   * Rewrites all thirteen columns of the row whose `id` matches, binding fourteen parameters in
   * total.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> __updateAdapterOfOffer;

  /**
   * Acquired and released around each delete() call, so one compiled statement serves repeated
   * calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public OfferDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOffer = new EntityInsertionAdapter<Offer>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes the bind indexes 1 to 13 used in bind below, so adding or
        // reordering a column means changing both together. The first placeholder is wrapped in
        // nullif, so an id of 0 reaches the table as NULL while any other id is stored as given:
        // an id of 0 inserts NULL, an id of 7 inserts 7. OR ABORT makes a constraint conflict
        // throw, which in insertAll ends in a rollback.
        return "INSERT OR ABORT INTO `offer` (`id`,`company_code`,`code`,`offer_name`,`initial_date`,`expiration_date`,`offer_type`,`product_reference`,`product_quantity`,`limit_quantity`,`used_quantity`,`unit_id`,`product_price`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Offer value) {
        // Index 1 feeds the nullif(?, 0) placeholder, so a 0 bound here never lands as 0.
        stmt.bindLong(1, value.getId());
        // Each String field is null-checked and bound as SQL NULL when absent; the numeric fields
        // further down are bound directly without a check.
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        stmt.bindLong(3, value.getCode());
        if (value.getOffer_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOffer_name());
        }
        if (value.getInitial_date() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInitial_date());
        }
        if (value.getExpiration_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiration_date());
        }
        stmt.bindLong(7, value.getOffer_type());
        if (value.getProduct_reference() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProduct_reference());
        }
        // Quantities and price go in as REAL values through bindDouble, so fractional amounts such
        // as 1.5 are kept.
        stmt.bindDouble(9, value.getProduct_quantity());
        stmt.bindDouble(10, value.getLimit_quantity());
        stmt.bindDouble(11, value.getUsed_quantity());
        stmt.bindLong(12, value.getUnit_id());
        stmt.bindDouble(13, value.getProduct_price());
      }
    };
    this.__deletionAdapterOfOffer = new EntityDeletionOrUpdateAdapter<Offer>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `offer` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Offer value) {
        // An Offer whose id matches no row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOffer = new EntityDeletionOrUpdateAdapter<Offer>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `offer` SET `id` = ?,`company_code` = ?,`code` = ?,`offer_name` = ?,`initial_date` = ?,`expiration_date` = ?,`offer_type` = ?,`product_reference` = ?,`product_quantity` = ?,`limit_quantity` = ?,`used_quantity` = ?,`unit_id` = ?,`product_price` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Offer value) {
        // Indexes 1 to 13 follow the same column order as the insert adapter.
        stmt.bindLong(1, value.getId());
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        stmt.bindLong(3, value.getCode());
        if (value.getOffer_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOffer_name());
        }
        if (value.getInitial_date() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInitial_date());
        }
        if (value.getExpiration_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiration_date());
        }
        stmt.bindLong(7, value.getOffer_type());
        if (value.getProduct_reference() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProduct_reference());
        }
        stmt.bindDouble(9, value.getProduct_quantity());
        stmt.bindDouble(10, value.getLimit_quantity());
        stmt.bindDouble(11, value.getUsed_quantity());
        stmt.bindLong(12, value.getUnit_id());
        stmt.bindDouble(13, value.getProduct_price());
        // The WHERE key comes from the same getId() as the SET value at index 1, so an update can
        // overwrite every other column but never moves a row to a different id.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of `offer` is removed.
        final String _query = "DELETE FROM offer";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Offer> offers) {
    // The check runs first, then the transaction opens; setTransactionSuccessful is reached only
    // if every insert succeeds, and endTransaction in finally commits or rolls back. If the third
    // of five offers hits a conflict, the first two are rolled back as well.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is inserted one row per element with the same prepared statement.
      __insertionAdapterOfOffer.insert(offers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Offer... offers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOffer.insert(offers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Offer... offer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOffer.handleMultiple(offer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Offer... offers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOffer.handleMultiple(offers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the outer finally, so
    // it goes back for reuse even when the delete or the commit throws.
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
  public List<Offer> getAll() {
    // No ORDER BY, so the order of the returned offers is whatever SQLite yields.
    final String _sql = "SELECT * FROM offer";
    // The 0 is the number of bind arguments this query takes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The third argument false asks for the cursor without copying it, and null means the query
    // runs with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the order of columns
      // produced by SELECT * does not matter; a column missing from the result makes
      // getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfOfferName = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_name");
      final int _cursorIndexOfInitialDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_date");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
      final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_type");
      final int _cursorIndexOfProductReference = CursorUtil.getColumnIndexOrThrow(_cursor, "product_reference");
      final int _cursorIndexOfProductQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_quantity");
      final int _cursorIndexOfLimitQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_quantity");
      final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
      // Capacity is presized to the row count so the list does not grow while rows are added.
      final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Offer _item;
        _item = new Offer();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // String columns are tested with isNull first so a SQL NULL becomes a Java null rather
        // than relying on getString for it.
        if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
          _tmpCompany_code = null;
        } else {
          _tmpCompany_code = _cursor.getString(_cursorIndexOfCompanyCode);
        }
        _item.setCompany_code(_tmpCompany_code);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpOffer_name;
        if (_cursor.isNull(_cursorIndexOfOfferName)) {
          _tmpOffer_name = null;
        } else {
          _tmpOffer_name = _cursor.getString(_cursorIndexOfOfferName);
        }
        _item.setOffer_name(_tmpOffer_name);
        final String _tmpInitial_date;
        if (_cursor.isNull(_cursorIndexOfInitialDate)) {
          _tmpInitial_date = null;
        } else {
          _tmpInitial_date = _cursor.getString(_cursorIndexOfInitialDate);
        }
        _item.setInitial_date(_tmpInitial_date);
        final String _tmpExpiration_date;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpiration_date = null;
        } else {
          _tmpExpiration_date = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        _item.setExpiration_date(_tmpExpiration_date);
        final int _tmpOffer_type;
        _tmpOffer_type = _cursor.getInt(_cursorIndexOfOfferType);
        _item.setOffer_type(_tmpOffer_type);
        final String _tmpProduct_reference;
        if (_cursor.isNull(_cursorIndexOfProductReference)) {
          _tmpProduct_reference = null;
        } else {
          _tmpProduct_reference = _cursor.getString(_cursorIndexOfProductReference);
        }
        _item.setProduct_reference(_tmpProduct_reference);
        final double _tmpProduct_quantity;
        _tmpProduct_quantity = _cursor.getDouble(_cursorIndexOfProductQuantity);
        _item.setProduct_quantity(_tmpProduct_quantity);
        final double _tmpLimit_quantity;
        _tmpLimit_quantity = _cursor.getDouble(_cursorIndexOfLimitQuantity);
        _item.setLimit_quantity(_tmpLimit_quantity);
        final double _tmpUsed_quantity;
        _tmpUsed_quantity = _cursor.getDouble(_cursorIndexOfUsedQuantity);
        _item.setUsed_quantity(_tmpUsed_quantity);
        final int _tmpUnit_id;
        _tmpUnit_id = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnit_id(_tmpUnit_id);
        final double _tmpProduct_price;
        _tmpProduct_price = _cursor.getDouble(_cursorIndexOfProductPrice);
        _item.setProduct_price(_tmpProduct_price);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      // The finally block closes the cursor and returns the statement to Room's pool even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Offer> get(final String product_reference) {
    // With a null argument the parameter is bound as NULL, and `product_reference = NULL` is never
    // true in SQL, so get(null) returns an empty list rather than the offers whose reference is
    // NULL.
    final String _sql = "SELECT * FROM offer WHERE product_reference = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The one placeholder is at index 1, matching the 1 passed to acquire.
    int _argIndex = 1;
    if (product_reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_reference);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfOfferName = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_name");
      final int _cursorIndexOfInitialDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_date");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
      final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_type");
      final int _cursorIndexOfProductReference = CursorUtil.getColumnIndexOrThrow(_cursor, "product_reference");
      final int _cursorIndexOfProductQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_quantity");
      final int _cursorIndexOfLimitQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_quantity");
      final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
      // Rows are mapped exactly as in getAll, one new Offer per matching row.
      final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Offer _item;
        _item = new Offer();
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
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpOffer_name;
        if (_cursor.isNull(_cursorIndexOfOfferName)) {
          _tmpOffer_name = null;
        } else {
          _tmpOffer_name = _cursor.getString(_cursorIndexOfOfferName);
        }
        _item.setOffer_name(_tmpOffer_name);
        final String _tmpInitial_date;
        if (_cursor.isNull(_cursorIndexOfInitialDate)) {
          _tmpInitial_date = null;
        } else {
          _tmpInitial_date = _cursor.getString(_cursorIndexOfInitialDate);
        }
        _item.setInitial_date(_tmpInitial_date);
        final String _tmpExpiration_date;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpiration_date = null;
        } else {
          _tmpExpiration_date = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        _item.setExpiration_date(_tmpExpiration_date);
        final int _tmpOffer_type;
        _tmpOffer_type = _cursor.getInt(_cursorIndexOfOfferType);
        _item.setOffer_type(_tmpOffer_type);
        final String _tmpProduct_reference;
        if (_cursor.isNull(_cursorIndexOfProductReference)) {
          _tmpProduct_reference = null;
        } else {
          _tmpProduct_reference = _cursor.getString(_cursorIndexOfProductReference);
        }
        _item.setProduct_reference(_tmpProduct_reference);
        final double _tmpProduct_quantity;
        _tmpProduct_quantity = _cursor.getDouble(_cursorIndexOfProductQuantity);
        _item.setProduct_quantity(_tmpProduct_quantity);
        final double _tmpLimit_quantity;
        _tmpLimit_quantity = _cursor.getDouble(_cursorIndexOfLimitQuantity);
        _item.setLimit_quantity(_tmpLimit_quantity);
        final double _tmpUsed_quantity;
        _tmpUsed_quantity = _cursor.getDouble(_cursorIndexOfUsedQuantity);
        _item.setUsed_quantity(_tmpUsed_quantity);
        final int _tmpUnit_id;
        _tmpUnit_id = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnit_id(_tmpUnit_id);
        final double _tmpProduct_price;
        _tmpProduct_price = _cursor.getDouble(_cursorIndexOfProductPrice);
        _item.setProduct_price(_tmpProduct_price);
        _result.add(_item);
      }
      // Every offer with the given reference is returned, in no guaranteed order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Offer getOffer(final String product_reference) {
    // LIMIT 1 with no ORDER BY means that when several offers share a reference, which one comes
    // back is not fixed.
    final String _sql = "SELECT * FROM offer WHERE product_reference = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null reference binds NULL, which matches no row, so getOffer(null) always returns null.
    if (product_reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_reference);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfOfferName = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_name");
      final int _cursorIndexOfInitialDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_date");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
      final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_type");
      final int _cursorIndexOfProductReference = CursorUtil.getColumnIndexOrThrow(_cursor, "product_reference");
      final int _cursorIndexOfProductQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_quantity");
      final int _cursorIndexOfLimitQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_quantity");
      final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
      final Offer _result;
      // moveToFirst is false when nothing matched, which leads to the null result below instead of
      // an exception.
      if (_cursor.moveToFirst()) {
        _result = new Offer();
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
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpOffer_name;
        if (_cursor.isNull(_cursorIndexOfOfferName)) {
          _tmpOffer_name = null;
        } else {
          _tmpOffer_name = _cursor.getString(_cursorIndexOfOfferName);
        }
        _result.setOffer_name(_tmpOffer_name);
        final String _tmpInitial_date;
        if (_cursor.isNull(_cursorIndexOfInitialDate)) {
          _tmpInitial_date = null;
        } else {
          _tmpInitial_date = _cursor.getString(_cursorIndexOfInitialDate);
        }
        _result.setInitial_date(_tmpInitial_date);
        final String _tmpExpiration_date;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpiration_date = null;
        } else {
          _tmpExpiration_date = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        _result.setExpiration_date(_tmpExpiration_date);
        final int _tmpOffer_type;
        _tmpOffer_type = _cursor.getInt(_cursorIndexOfOfferType);
        _result.setOffer_type(_tmpOffer_type);
        final String _tmpProduct_reference;
        if (_cursor.isNull(_cursorIndexOfProductReference)) {
          _tmpProduct_reference = null;
        } else {
          _tmpProduct_reference = _cursor.getString(_cursorIndexOfProductReference);
        }
        _result.setProduct_reference(_tmpProduct_reference);
        final double _tmpProduct_quantity;
        _tmpProduct_quantity = _cursor.getDouble(_cursorIndexOfProductQuantity);
        _result.setProduct_quantity(_tmpProduct_quantity);
        final double _tmpLimit_quantity;
        _tmpLimit_quantity = _cursor.getDouble(_cursorIndexOfLimitQuantity);
        _result.setLimit_quantity(_tmpLimit_quantity);
        final double _tmpUsed_quantity;
        _tmpUsed_quantity = _cursor.getDouble(_cursorIndexOfUsedQuantity);
        _result.setUsed_quantity(_tmpUsed_quantity);
        final int _tmpUnit_id;
        _tmpUnit_id = _cursor.getInt(_cursorIndexOfUnitId);
        _result.setUnit_id(_tmpUnit_id);
        final double _tmpProduct_price;
        _tmpProduct_price = _cursor.getDouble(_cursorIndexOfProductPrice);
        _result.setProduct_price(_tmpProduct_price);
      } else {
        // Callers must handle null when no offer has the given reference.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount(final String product_reference) {
    // Counts instead of loading rows: three offers with reference "A" give 3, and a null argument
    // gives 0 because `= NULL` matches nothing.
    final String _sql = "SELECT COUNT(*) FROM offer WHERE product_reference = ?";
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
      final int _result;
      // COUNT(*) always returns one row, so the 0 fallback only covers a cursor with no row at
      // all.
      if (_cursor.moveToFirst()) {
        // Column 0 is the single COUNT(*) value.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: reading and writing Offer needs no type converters, since every column
   * is bound and read as a String, long, int or double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
