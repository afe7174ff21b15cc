/*
 * Stores and reads NewQuotationDetail rows in the new_quotation_detail table through Room, mapping
 * each of the entity's 22 properties to a column by a fixed bind position. Writes go through three
 * entity adapters and three shared statements. The adapters insert, delete by id, and rewrite a
 * whole row by id. The shared statements clear the table, delete by a raw id, and change a few
 * columns of rows matched by order, product code, product reference and unit. Every write runs in
 * a transaction that commits only once setTransactionSuccessful is reached, and every acquired
 * statement or query is released in a finally block. Reads turn each cursor row back into a fresh
 * entity.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.NewQuotationDetail;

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
 * Each DAO method checks that it is not running inside a suspending transaction before it touches
 * the database.
 */
public final class NewQuotationDetailDao_Impl implements NewQuotationDetailDao {
  /**
   * Single database behind every adapter and statement in this class; it also opens and ends the
   * transactions the write methods use.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and bind logic that insertAll reuses for every element of a batch.
   */
  private final EntityInsertionAdapter<NewQuotationDetail> __insertionAdapterOfNewQuotationDetail;

  /**
   * Delete adapter; it reads only the entity's id, so every other field of the passed objects is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<NewQuotationDetail> __deletionAdapterOfNewQuotationDetail;

  /**
   * Update adapter; it overwrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<NewQuotationDetail> __updateAdapterOfNewQuotationDetail;

  /**
   * Statement that empties the table; used only by delete().
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Statement that deletes by a plain id value; used by delete(long).
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  /**
   * Statement that changes only quantity, price, amount and the two date columns; used by
   * update(...).
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * The constructor only fixes the SQL text and bind logic for all six writers against the same
   * database. Values are bound later, on each call.
   */
  public NewQuotationDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewQuotationDetail = new EntityInsertionAdapter<NewQuotationDetail>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, while any other id, such as 42, is written as
        // given. With OR ABORT, a constraint conflict such as a duplicate id throws, and
        // insertAll's transaction then rolls back the whole batch.
        return "INSERT OR ABORT INTO `new_quotation_detail` (`id`,`company_code`,`cost_center_code`,`order_id`,`product_code`,`product_reference`,`product_name`,`warehouse_code`,`unit_id`,`quantity`,`price`,`gross_amount`,`pays_tax`,`tax_amount`,`tax_percent`,`tax_format`,`accepts_discount`,`discount_amount`,`discount_percent`,`amount`,`detail_date`,`created_date_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewQuotationDetail value) {
        // Bind positions 1 to 22 follow the column list in createQuery exactly. Adding or
        // reordering a column means changing both the SQL and these positions together.
        stmt.bindLong(1, value.getId());
        // Nullable String properties are tested first, so a missing value is stored as SQL NULL
        // through bindNull instead of being passed to bindString.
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
        // order_id and unit_id are primitives, so they are bound directly and can never be NULL in
        // an inserted row.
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
        // The money and quantity values are bound as doubles exactly as held. No rounding or
        // recomputation of amounts happens here.
        stmt.bindDouble(10, value.getQuantity());
        stmt.bindDouble(11, value.getPrice());
        stmt.bindDouble(12, value.getGross_amount());
        // pays_tax and accepts_discount are strings, not booleans, so any text the entity holds is
        // stored unchanged.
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
        // The date columns are plain strings, and no date format is checked or converted on the
        // way in.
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
      }
    };
    // Deleting a row whose id is not in the table removes nothing and raises no error.
    this.__deletionAdapterOfNewQuotationDetail = new EntityDeletionOrUpdateAdapter<NewQuotationDetail>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `new_quotation_detail` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewQuotationDetail value) {
        // Binds only the key, which is position 1 of the DELETE statement.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNewQuotationDetail = new EntityDeletionOrUpdateAdapter<NewQuotationDetail>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice, in SET and in WHERE, and both are bound from the same getId. The
        // key therefore stays as it is, and only the other 21 columns effectively change.
        return "UPDATE OR ABORT `new_quotation_detail` SET `id` = ?,`company_code` = ?,`cost_center_code` = ?,`order_id` = ?,`product_code` = ?,`product_reference` = ?,`product_name` = ?,`warehouse_code` = ?,`unit_id` = ?,`quantity` = ?,`price` = ?,`gross_amount` = ?,`pays_tax` = ?,`tax_amount` = ?,`tax_percent` = ?,`tax_format` = ?,`accepts_discount` = ?,`discount_amount` = ?,`discount_percent` = ?,`amount` = ?,`detail_date` = ?,`created_date_time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewQuotationDetail value) {
        // Positions 1 to 22 mirror the insert binding; a schema change has to be applied in both
        // places.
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
        // Position 23 is the WHERE id. An entity whose id matches no row updates nothing.
        stmt.bindLong(23, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM new_quotation_detail";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the delete adapter, but it takes a bare id, so no entity object is
        // needed.
        final String _query = "DELETE FROM new_quotation_detail WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All four WHERE tests use =, and in SQL a comparison with NULL is never true. A null
        // product_code or product_reference therefore matches no row. gross_amount and the tax and
        // discount columns keep their old values even when price or quantity change.
        final String _query = "UPDATE new_quotation_detail SET quantity = ?, price = ?, amount = ?, detail_date = ?, created_date_time = ? WHERE order_id = ? AND product_code = ? AND product_reference = ? AND unit_id = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list is inserted in one transaction, so the result is all rows or none. An exception
   * skips setTransactionSuccessful, and endTransaction then rolls back. An empty list commits
   * without writing.
   */
  @Override
  public void insertAll(final List<NewQuotationDetail> newQuotationDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert runs the same statement once per element in list order, so a failure on the third
      // element also undoes the first two.
      __insertionAdapterOfNewQuotationDetail.insert(newQuotationDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of the list insert, with the same single-transaction, all-or-nothing behaviour.
   */
  @Override
  public void insertAll(final NewQuotationDetail... newQuotationDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewQuotationDetail.insert(newQuotationDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each entity is deleted by id inside one transaction. handleMultiple reports how many rows were
   * affected, but that count is discarded here.
   */
  @Override
  public void deleteAll(final NewQuotationDetail... newQuotationDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNewQuotationDetail.handleMultiple(newQuotationDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each given entity's row inside one transaction, and the affected count is not
   * returned. Entities whose ids are absent change nothing, so the call can succeed without
   * touching a row.
   */
  @Override
  public void updateAll(final NewQuotationDetail... newQuotationDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNewQuotationDetail.handleMultiple(newQuotationDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction starts and released in the outer finally.
   * That way it goes back to the shared holder even if beginTransaction or the delete throws.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of rows removed is ignored, and an already empty table is not an error.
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
   * Removes at most the rows whose id equals the argument. An unknown id leaves the table
   * unchanged.
   */
  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    // The id is bound outside the try blocks, before any transaction is open.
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

  /**
   * Returns the count from executeUpdateDelete, which is 0 when nothing matches. For example,
   * order 5, product "A", reference "R", unit 2 against two matching rows returns 2, and both rows
   * get the same new values.
   */
  @Override
  public int update(final long order_id, final String product_code, final String product_reference,
      final int unit_id, final double quantity, final double price, final double amount,
      final String detail_date, final String created_date_time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // The bind order follows the SQL placeholders rather than the parameter list. The five SET
    // values take positions 1 to 5, and the four WHERE keys take 6 to 9.
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, quantity);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, price);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, amount);
    _argIndex = 4;
    // The new dates may be null, which clears those columns to SQL NULL in the matched rows.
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
    // A null key is bound as NULL. Under the = comparisons above, that makes the update match
    // nothing and return 0.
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
        // The count is captured before the commit. The return then runs after endTransaction in
        // the finally block has closed the transaction.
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

  /**
   * Reads the whole table with no ordering clause, so row order is whatever SQLite returns. An
   * empty table yields an empty list, never null.
   */
  @Override
  public List<NewQuotationDetail> getAll() {
    final String _sql = "SELECT * FROM new_quotation_detail";
    // The query takes 0 bound arguments. It comes from Room's shared pool and has to be released,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no cursor copy, and the null means no cancellation signal.
    // Mapping therefore reads straight from the open cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, so the order of columns in
      // SELECT * does not matter. A column missing from the table makes the OrThrow lookup fail
      // before any row is read.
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
      // The list is sized from the cursor's row count, so it does not grow while rows are added.
      final List<NewQuotationDetail> _result = new ArrayList<NewQuotationDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewQuotationDetail _item;
        _item = new NewQuotationDetail();
        final long _tmpId;
        // Numeric columns are read without an isNull check because the entity's id, order_id,
        // unit_id and amount fields are primitives.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // String columns are checked with isNull first, so a stored NULL comes back as Java null.
        // This matches how the insert and update adapters write nulls.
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
        // unit_id is read as an int, matching the int that update and get take for the same key.
        _tmpUnit_id = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnit_id(_tmpUnit_id);
        final double _tmpQuantity;
        // The double columns are copied as read, and amounts are not recomputed from quantity,
        // price, tax or discount.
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
        // Each row becomes its own new entity, so changing a returned object does not alter the
        // others or the table until it is written back.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup or row
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row matching all four keys, and that may be more than one row because no
   * uniqueness is enforced in this class. A null product_code or product_reference binds NULL,
   * which no = test matches, so the list comes back empty.
   */
  @Override
  public List<NewQuotationDetail> get(final long order_id, final String product_code,
      final String product_reference, final int unit_id) {
    final String _sql = "SELECT * FROM new_quotation_detail WHERE order_id = ? AND product_code = ? AND product_reference = ? AND unit_id = ?";
    // 4 is the number of placeholders in the SQL above. The bound positions 1 to 4 must stay
    // within it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Keys are bound in WHERE-clause order: order_id, product_code, product_reference, unit_id.
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 2;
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
    // The assertion runs after binding but before the query executes, so a misuse is caught before
    // any cursor opens.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row mapping from here on repeats getAll column for column, and any change to one needs
      // the same change in the other.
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
      final List<NewQuotationDetail> _result = new ArrayList<NewQuotationDetail>(_cursor.getCount());
      // An empty match leaves the loop at once and returns the empty, presized list.
      while(_cursor.moveToNext()) {
        final NewQuotationDetail _item;
        _item = new NewQuotationDetail();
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
        _result.add(_item);
      }
      // The list is returned before the finally block runs, but it holds only copied values, so
      // closing the cursor does not affect it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no type converters, because every entity property is bound and read directly as a
   * long, int, double or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
