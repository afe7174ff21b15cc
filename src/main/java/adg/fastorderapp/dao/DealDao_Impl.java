/*
 * Implements DealDao against the `deal` table of a Room database. Writes go through three
 * statement adapters (insert, delete by id, update by id) and one shared statement that empties
 * the table. Reads run SQL through DBUtil.query and map each cursor row, column by column, into a
 * new Deal. Each write wraps its work in beginTransaction, setTransactionSuccessful and
 * endTransaction, so a batch commits or rolls back as a whole. Each read closes its cursor and
 * releases its pooled RoomSQLiteQuery in a finally block. The adapters and the shared statement
 * are built once in the constructor and reused for the life of this object.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Deal;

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
public final class DealDao_Impl implements DealDao {
  // Database that owns every statement and transaction used here; each adapter built in the
  // constructor is bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Deal> __insertionAdapterOfDeal;

  private final EntityDeletionOrUpdateAdapter<Deal> __deletionAdapterOfDeal;

  private final EntityDeletionOrUpdateAdapter<Deal> __updateAdapterOfDeal;

  // Reusable compiled statement that clears the table; each acquire must be paired with a release,
  // as delete does.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DealDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeal = new EntityInsertionAdapter<Deal>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid: a Deal with id 0
        // gets the next free id, while id 7 is stored as 7. OR ABORT makes a duplicate id fail the
        // statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `deal` (`id`,`company_code`,`code`,`product_reference`,`product_quantity`,`initial_date`,`expiration_date`,`product_status`,`offer_type`,`limit_quantity`,`used_quantity`,`unit_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Deal value) {
        // Bind positions 1 to 12 must follow the column order in the INSERT text; swapping two
        // positions with compatible types would store values in the wrong columns without any
        // error.
        stmt.bindLong(1, value.getId());
        // Each nullable String getter binds SQL NULL when it returns null, while the primitive
        // fields (code, quantities, status, offer type, unit) are bound directly.
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        stmt.bindLong(3, value.getCode());
        if (value.getProduct_reference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProduct_reference());
        }
        stmt.bindDouble(5, value.getProduct_quantity());
        if (value.getInitial_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInitial_date());
        }
        if (value.getExpiration_date() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpiration_date());
        }
        stmt.bindLong(8, value.getProduct_status());
        stmt.bindLong(9, value.getOffer_type());
        stmt.bindDouble(10, value.getLimit_quantity());
        stmt.bindDouble(11, value.getUsed_quantity());
        stmt.bindLong(12, value.getUnit_id());
      }
    };
    this.__deletionAdapterOfDeal = new EntityDeletionOrUpdateAdapter<Deal>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is matched, so the other fields of the Deal passed in play no part in which
        // row is removed.
        return "DELETE FROM `deal` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Deal value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDeal = new EntityDeletionOrUpdateAdapter<Deal>(__db) {
      @Override
      protected String createQuery() {
        // The id is both written (position 1) and matched (position 13), so a row keeps its id; if
        // no row has that id the statement changes nothing and raises no error.
        return "UPDATE OR ABORT `deal` SET `id` = ?,`company_code` = ?,`code` = ?,`product_reference` = ?,`product_quantity` = ?,`initial_date` = ?,`expiration_date` = ?,`product_status` = ?,`offer_type` = ?,`limit_quantity` = ?,`used_quantity` = ?,`unit_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Deal value) {
        stmt.bindLong(1, value.getId());
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        stmt.bindLong(3, value.getCode());
        if (value.getProduct_reference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProduct_reference());
        }
        stmt.bindDouble(5, value.getProduct_quantity());
        if (value.getInitial_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInitial_date());
        }
        if (value.getExpiration_date() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpiration_date());
        }
        stmt.bindLong(8, value.getProduct_status());
        stmt.bindLong(9, value.getOffer_type());
        stmt.bindDouble(10, value.getLimit_quantity());
        stmt.bindDouble(11, value.getUsed_quantity());
        stmt.bindLong(12, value.getUnit_id());
        // Position 13 feeds the WHERE clause and reuses the same id bound at position 1.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM deal";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Deal> deals) {
    // Fails fast if called from inside a suspending transaction, before any statement is prepared.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each Deal in list order; if one hits a duplicate id, the exception skips
      // setTransactionSuccessful and endTransaction rolls back the earlier inserts of this batch.
      // An empty list commits an empty transaction.
      __insertionAdapterOfDeal.insert(deals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Deal... deals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction and rollback rules as the list overload, applied to the varargs array.
      __insertionAdapterOfDeal.insert(deals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Deal... deals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the bound DELETE once per Deal inside one transaction; a Deal whose id matches no row
      // is skipped without error.
      __deletionAdapterOfDeal.handleMultiple(deals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Deal... deals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the bound UPDATE once per Deal inside one transaction, so a constraint failure on any
      // item rolls back the updates already made in this call.
      __updateAdapterOfDeal.handleMultiple(deals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts so the outer finally can always hand
    // it back, even if beginTransaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row, as the SQL has no WHERE clause; on an empty table it succeeds and
        // changes nothing.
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
  public List<Deal> getAll() {
    // The query has no placeholders, so the pooled statement is acquired with zero bind arguments.
    final String _sql = "SELECT * FROM deal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, so each row is read by
      // position; a missing column throws here instead of yielding partly filled Deals.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfProductReference = CursorUtil.getColumnIndexOrThrow(_cursor, "product_reference");
      final int _cursorIndexOfProductQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_quantity");
      final int _cursorIndexOfInitialDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_date");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
      final int _cursorIndexOfProductStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "product_status");
      final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_type");
      final int _cursorIndexOfLimitQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_quantity");
      final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
      // Presized from the row count; an empty table gives an empty list, not null.
      final List<Deal> _result = new ArrayList<Deal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Deal _item;
        _item = new Deal();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // String columns are checked with isNull so SQL NULL becomes a Java null, while numeric
        // columns are read with no null check.
        if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
          _tmpCompany_code = null;
        } else {
          _tmpCompany_code = _cursor.getString(_cursorIndexOfCompanyCode);
        }
        _item.setCompany_code(_tmpCompany_code);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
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
        final int _tmpProduct_status;
        _tmpProduct_status = _cursor.getInt(_cursorIndexOfProductStatus);
        _item.setProduct_status(_tmpProduct_status);
        final int _tmpOffer_type;
        _tmpOffer_type = _cursor.getInt(_cursorIndexOfOfferType);
        _item.setOffer_type(_tmpOffer_type);
        final double _tmpLimit_quantity;
        _tmpLimit_quantity = _cursor.getDouble(_cursorIndexOfLimitQuantity);
        _item.setLimit_quantity(_tmpLimit_quantity);
        final double _tmpUsed_quantity;
        _tmpUsed_quantity = _cursor.getDouble(_cursorIndexOfUsedQuantity);
        _item.setUsed_quantity(_tmpUsed_quantity);
        final int _tmpUnit_id;
        _tmpUnit_id = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnit_id(_tmpUnit_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to Room's pool on every path, including when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Deal> get(final String product_reference) {
    // Matching uses =, so a null argument binds SQL NULL and `product_reference = NULL` is never
    // true; null therefore returns an empty list, not the rows whose reference is null.
    final String _sql = "SELECT * FROM deal WHERE product_reference = ?";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfProductReference = CursorUtil.getColumnIndexOrThrow(_cursor, "product_reference");
      final int _cursorIndexOfProductQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_quantity");
      final int _cursorIndexOfInitialDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_date");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
      final int _cursorIndexOfProductStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "product_status");
      final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_type");
      final int _cursorIndexOfLimitQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_quantity");
      final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
      final List<Deal> _result = new ArrayList<Deal>(_cursor.getCount());
      // Each matching row becomes a fresh Deal filled field by field in the same way as getAll; an
      // unknown reference gives an empty list.
      while(_cursor.moveToNext()) {
        final Deal _item;
        _item = new Deal();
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
        final int _tmpProduct_status;
        _tmpProduct_status = _cursor.getInt(_cursorIndexOfProductStatus);
        _item.setProduct_status(_tmpProduct_status);
        final int _tmpOffer_type;
        _tmpOffer_type = _cursor.getInt(_cursorIndexOfOfferType);
        _item.setOffer_type(_tmpOffer_type);
        final double _tmpLimit_quantity;
        _tmpLimit_quantity = _cursor.getDouble(_cursorIndexOfLimitQuantity);
        _item.setLimit_quantity(_tmpLimit_quantity);
        final double _tmpUsed_quantity;
        _tmpUsed_quantity = _cursor.getDouble(_cursorIndexOfUsedQuantity);
        _item.setUsed_quantity(_tmpUsed_quantity);
        final int _tmpUnit_id;
        _tmpUnit_id = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnit_id(_tmpUnit_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount(final String product_reference) {
    // COUNT(*) returns exactly one row, so the fallback to 0 only covers an empty cursor; a null
    // reference counts 0 for the same reason given for get.
    final String _sql = "SELECT COUNT(*) FROM deal WHERE product_reference = ?";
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
      if (_cursor.moveToFirst()) {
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

  // Returns an empty list because every Deal column is read and written as a plain long, int,
  // double or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
