/*
 * Implements DealDetailDao on one RoomDatabase, storing DealDetail objects in the deal_detail
 * table. The constructor builds insert, delete and update adapters plus a shared statement that
 * empties the table. The write methods feed entities through these adapters inside their own
 * transaction. getAll and get(code) run SELECT queries and rebuild each row into a new DealDetail,
 * column by column. Every write commits only when its statement finishes without throwing; reads
 * close the cursor and release the query in finally.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.DealDetail;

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
public final class DealDetailDao_Impl implements DealDetailDao {
  // Database that all adapters, shared statements and queries below run against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DealDetail> __insertionAdapterOfDealDetail;

  private final EntityDeletionOrUpdateAdapter<DealDetail> __deletionAdapterOfDealDetail;

  private final EntityDeletionOrUpdateAdapter<DealDetail> __updateAdapterOfDealDetail;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DealDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDealDetail = new EntityInsertionAdapter<DealDetail>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a DealDetail whose id was never set is
        // inserted without an explicit key of 0; OR ABORT makes a constraint violation such as a
        // duplicate id fail the statement.
        return "INSERT OR ABORT INTO `deal_detail` (`id`,`company_code`,`code`,`product_reference`,`product_name`,`product_quantity`,`product_price`,`unit_id`,`warehouse_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DealDetail value) {
        // Bind positions 1 to 9 follow the column list in the INSERT text, so adding or reordering
        // a column means changing both together.
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable String field is bound with bindNull
        // instead; the same pattern repeats for product_reference, product_name and
        // warehouse_code.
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
        if (value.getProduct_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProduct_name());
        }
        // Quantity and price are doubles and id, code and unit_id are primitives, so they are
        // bound directly with no null branch.
        stmt.bindDouble(6, value.getProduct_quantity());
        stmt.bindDouble(7, value.getProduct_price());
        stmt.bindLong(8, value.getUnit_id());
        if (value.getWarehouse_code() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWarehouse_code());
        }
      }
    };
    // Deletion matches on id alone, so the other fields of the passed entity have no effect on
    // which row is removed.
    this.__deletionAdapterOfDealDetail = new EntityDeletionOrUpdateAdapter<DealDetail>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `deal_detail` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DealDetail value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDealDetail = new EntityDeletionOrUpdateAdapter<DealDetail>(__db) {
      @Override
      protected String createQuery() {
        // Every column, id included, is rewritten on the row whose id equals the entity's id.
        return "UPDATE OR ABORT `deal_detail` SET `id` = ?,`company_code` = ?,`code` = ?,`product_reference` = ?,`product_name` = ?,`product_quantity` = ?,`product_price` = ?,`unit_id` = ?,`warehouse_code` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DealDetail value) {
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
        if (value.getProduct_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProduct_name());
        }
        stmt.bindDouble(6, value.getProduct_quantity());
        stmt.bindDouble(7, value.getProduct_price());
        stmt.bindLong(8, value.getUnit_id());
        if (value.getWarehouse_code() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWarehouse_code());
        }
        // Parameter 10 feeds the WHERE clause; since parameter 1 binds the same id, this update
        // never moves a row to a different key.
        stmt.bindLong(10, value.getId());
      }
    };
    // Compiled once and reused: callers must acquire it and release it afterwards, as delete()
    // does.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM deal_detail";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DealDetail> dealDetails) {
    // Throws if the caller is inside a suspending transaction, where a blocking call on this
    // thread is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any insert in the list aborts, the exception skips setTransactionSuccessful and
      // endTransaction rolls back the whole batch, e.g. a list of 5 whose 3rd row collides leaves
      // none of the 5 stored.
      __insertionAdapterOfDealDetail.insert(dealDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final DealDetail... dealDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as the List overload, taking varargs instead.
      __insertionAdapterOfDealDetail.insert(dealDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final DealDetail... dealDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity becomes one DELETE by id; an id with no matching row simply affects nothing
      // and does not abort the batch.
      __deletionAdapterOfDealDetail.handleMultiple(dealDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final DealDetail... dealDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity becomes one UPDATE by id; entities whose id is absent change no row, and a
      // constraint failure rolls back the whole set.
      __updateAdapterOfDealDetail.handleMultiple(dealDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back for reuse even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        // No WHERE clause: every row of deal_detail is removed.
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
  public List<DealDetail> getAll() {
    final String _sql = "SELECT * FROM deal_detail";
    // Zero bind arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is absent, so a schema mismatch fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfProductReference = CursorUtil.getColumnIndexOrThrow(_cursor, "product_reference");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_quantity");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_code");
      // Presized to the cursor's row count; an empty table yields an empty list, never null.
      final List<DealDetail> _result = new ArrayList<DealDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DealDetail _item;
        _item = new DealDetail();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // SQL NULL is kept as a Java null string instead of being read with getString.
        if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
          _tmpCompany_code = null;
        } else {
          _tmpCompany_code = _cursor.getString(_cursorIndexOfCompanyCode);
        }
        _item.setCompany_code(_tmpCompany_code);
        final int _tmpCode;
        // Numeric columns are read without an isNull check because the entity fields they fill are
        // primitives.
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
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
        final double _tmpProduct_quantity;
        _tmpProduct_quantity = _cursor.getDouble(_cursorIndexOfProductQuantity);
        _item.setProduct_quantity(_tmpProduct_quantity);
        final double _tmpProduct_price;
        _tmpProduct_price = _cursor.getDouble(_cursorIndexOfProductPrice);
        _item.setProduct_price(_tmpProduct_price);
        final int _tmpUnit_id;
        _tmpUnit_id = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnit_id(_tmpUnit_id);
        final String _tmpWarehouse_code;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouse_code = null;
        } else {
          _tmpWarehouse_code = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        _item.setWarehouse_code(_tmpWarehouse_code);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws, so the cursor is closed and the pooled query
      // returned on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DealDetail> get(final int code) {
    // code is not the key: several rows may share one code and all are returned, or an empty list
    // if none match.
    final String _sql = "SELECT * FROM deal_detail WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int code is widened to long for the single placeholder at position 1.
    _statement.bindLong(_argIndex, code);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfProductReference = CursorUtil.getColumnIndexOrThrow(_cursor, "product_reference");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_quantity");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse_code");
      final List<DealDetail> _result = new ArrayList<DealDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DealDetail _item;
        _item = new DealDetail();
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
        final String _tmpProduct_name;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProduct_name = null;
        } else {
          _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProduct_name(_tmpProduct_name);
        final double _tmpProduct_quantity;
        _tmpProduct_quantity = _cursor.getDouble(_cursorIndexOfProductQuantity);
        _item.setProduct_quantity(_tmpProduct_quantity);
        final double _tmpProduct_price;
        _tmpProduct_price = _cursor.getDouble(_cursorIndexOfProductPrice);
        _item.setProduct_price(_tmpProduct_price);
        final int _tmpUnit_id;
        _tmpUnit_id = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnit_id(_tmpUnit_id);
        final String _tmpWarehouse_code;
        if (_cursor.isNull(_cursorIndexOfWarehouseCode)) {
          _tmpWarehouse_code = null;
        } else {
          _tmpWarehouse_code = _cursor.getString(_cursorIndexOfWarehouseCode);
        }
        _item.setWarehouse_code(_tmpWarehouse_code);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
