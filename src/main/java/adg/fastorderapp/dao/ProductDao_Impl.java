/*
 * Stores and reads Product records in the Room `product` table. It inserts, updates and deletes
 * rows built from Product objects, deletes every row at once, and reads the whole table back as a
 * list. The constructor builds reusable statement helpers bound to one RoomDatabase, and each
 * public method borrows them. Each write method runs its statement inside a transaction, so a
 * failure partway through rolls back the whole call. The 34 columns must be listed in the same
 * order in the INSERT text, the UPDATE text and both bind methods, or values land in the wrong
 * columns; getAll reads columns by name, so its order does not matter.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Product;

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

@SuppressWarnings("unchecked")
public final class ProductDao_Impl implements ProductDao {
  /**
   * The one database that every adapter, shared statement and query in this class runs against,
   * and whose transactions the write methods open and close.
   */
  private final RoomDatabase __db;

  /**
   * Reusable helper that turns a Product into one execution of the INSERT statement below;
   * insertAll uses it for both the list and the varargs form.
   */
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  /**
   * Reusable helper that deletes a row matched only by the Product's id; every other field of the
   * object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  /**
   * Reusable helper that rewrites every column of the row whose id matches the Product's id.
   */
  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  /**
   * Shared statement that clears the whole table; delete() acquires it for one execution and then
   * releases it for reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Runs no SQL; it only builds the helpers over the given database, and each helper prepares its
   * SQL text when it is first used.
   */
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as an id already present, throw and undo only
        // this statement; the caller's transaction then rolls back the rest of the batch.
        // nullif(?, 0) turns an id of 0 into NULL, so a new Product with id 0 gets a key assigned
        // by SQLite if id is an integer primary key, while id 57 is stored as 57. The 34
        // placeholders follow the column list in order.
        return "INSERT OR ABORT INTO `product` (`id`,`company_code`,`product_code`,`reference`,`name`,`brand_id`,`brand_name`,`unit_id`,`unit_name`,`classification_code`,`classification_name`,`subclassification_code`,`subclassification_name`,`pays_tax`,`tax_percent`,`in_stock`,`packaging`,`first_price`,`second_price`,`third_price`,`fourth_price`,`price_to_use`,`type_code`,`type_name`,`family_code`,`family_name`,`group_code`,`group_name`,`accepts_discount`,`format`,`use`,`fractional`,`last_cost`,`order_below_cost`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Product value) {
        // Position 1 feeds nullif, so a Product whose id is still 0 is inserted with a new key and
        // not with key 0.
        stmt.bindLong(1, value.getId());
        // Each text column follows this pattern: a null getter value is bound as SQL NULL, because
        // Android's bindString does not accept a null string.
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        if (value.getProduct_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProduct_code());
        }
        if (value.getReference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReference());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // Numeric columns are bound directly with no null branch, so this path never writes NULL
        // into brand_id, unit_id, the price and stock doubles, format or order_below_cost.
        stmt.bindLong(6, value.getBrand_id());
        if (value.getBrand_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBrand_name());
        }
        stmt.bindLong(8, value.getUnit_id());
        if (value.getUnit_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUnit_name());
        }
        if (value.getClassification_code() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClassification_code());
        }
        if (value.getClassification_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getClassification_name());
        }
        if (value.getSubclassification_code() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubclassification_code());
        }
        if (value.getSubclassification_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSubclassification_name());
        }
        if (value.getPays_tax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPays_tax());
        }
        // Positions 15 to 22 hold the tax, stock, packaging and four price values as REAL, in the
        // same order as the column list.
        stmt.bindDouble(15, value.getTax_percent());
        stmt.bindDouble(16, value.getIn_stock());
        stmt.bindDouble(17, value.getPackaging());
        stmt.bindDouble(18, value.getFirst_price());
        stmt.bindDouble(19, value.getSecond_price());
        stmt.bindDouble(20, value.getThird_price());
        stmt.bindDouble(21, value.getFourth_price());
        stmt.bindDouble(22, value.getPrice_to_use());
        if (value.getType_code() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getType_code());
        }
        if (value.getType_name() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getType_name());
        }
        if (value.getFamily_code() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFamily_code());
        }
        if (value.getFamily_name() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFamily_name());
        }
        if (value.getGroup_code() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getGroup_code());
        }
        if (value.getGroup_name() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getGroup_name());
        }
        if (value.getAccepts_discount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAccepts_discount());
        }
        // format is bound as an integer at position 30, between accepts_discount and use, which
        // matches its place in the column list.
        stmt.bindLong(30, value.getFormat());
        if (value.getUse() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUse());
        }
        if (value.getFractional() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getFractional());
        }
        stmt.bindDouble(33, value.getLast_cost());
        // Position 34 is the last placeholder and matches order_below_cost, the last column named
        // in the INSERT.
        stmt.bindLong(34, value.getOrder_below_cost());
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      protected String createQuery() {
        // Matches on id alone, so a Product whose id is not in the table deletes nothing and
        // raises no error.
        return "DELETE FROM `product` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Product value) {
        // The id is the only value bound, so the rest of the Product may hold anything.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      protected String createQuery() {
        // Sets all 34 columns, including id, then matches the row on id through a 35th
        // placeholder. Example: a Product with id 12 binds 12 at positions 1 and 35, so row 12
        // keeps its key and has every other column replaced. OR ABORT makes a constraint conflict
        // throw.
        return "UPDATE OR ABORT `product` SET `id` = ?,`company_code` = ?,`product_code` = ?,`reference` = ?,`name` = ?,`brand_id` = ?,`brand_name` = ?,`unit_id` = ?,`unit_name` = ?,`classification_code` = ?,`classification_name` = ?,`subclassification_code` = ?,`subclassification_name` = ?,`pays_tax` = ?,`tax_percent` = ?,`in_stock` = ?,`packaging` = ?,`first_price` = ?,`second_price` = ?,`third_price` = ?,`fourth_price` = ?,`price_to_use` = ?,`type_code` = ?,`type_name` = ?,`family_code` = ?,`family_name` = ?,`group_code` = ?,`group_name` = ?,`accepts_discount` = ?,`format` = ?,`use` = ?,`fractional` = ?,`last_cost` = ?,`order_below_cost` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Product value) {
        // Positions 1 to 34 bind exactly as in the insert adapter; if a column is added or
        // reordered, both methods and both SQL strings must change together.
        stmt.bindLong(1, value.getId());
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        if (value.getProduct_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProduct_code());
        }
        if (value.getReference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReference());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getBrand_id());
        if (value.getBrand_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBrand_name());
        }
        stmt.bindLong(8, value.getUnit_id());
        if (value.getUnit_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUnit_name());
        }
        if (value.getClassification_code() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClassification_code());
        }
        if (value.getClassification_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getClassification_name());
        }
        if (value.getSubclassification_code() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubclassification_code());
        }
        if (value.getSubclassification_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSubclassification_name());
        }
        if (value.getPays_tax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPays_tax());
        }
        stmt.bindDouble(15, value.getTax_percent());
        stmt.bindDouble(16, value.getIn_stock());
        stmt.bindDouble(17, value.getPackaging());
        stmt.bindDouble(18, value.getFirst_price());
        stmt.bindDouble(19, value.getSecond_price());
        stmt.bindDouble(20, value.getThird_price());
        stmt.bindDouble(21, value.getFourth_price());
        stmt.bindDouble(22, value.getPrice_to_use());
        if (value.getType_code() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getType_code());
        }
        if (value.getType_name() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getType_name());
        }
        if (value.getFamily_code() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFamily_code());
        }
        if (value.getFamily_name() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFamily_name());
        }
        if (value.getGroup_code() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getGroup_code());
        }
        if (value.getGroup_name() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getGroup_name());
        }
        if (value.getAccepts_discount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAccepts_discount());
        }
        stmt.bindLong(30, value.getFormat());
        if (value.getUse() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUse());
        }
        if (value.getFractional() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getFractional());
        }
        stmt.bindDouble(33, value.getLast_cost());
        stmt.bindLong(34, value.getOrder_below_cost());
        // Position 35 fills the WHERE clause. It uses the same id as position 1, so an update
        // never moves a row to a new key.
        stmt.bindLong(35, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM product";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Product> products) {
    // Room's guard that this blocking call is not made from inside a suspending transaction; it
    // runs before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the INSERT once per element in list order. If any row throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
      // inserted in this call. An empty list commits an empty transaction.
      __insertionAdapterOfProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Product... products) {
    // Works like the list overload; zero arguments gives an empty array and changes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Product... product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the id-based DELETE once per argument. handleMultiple returns the count of
      // deleted rows, but it is discarded here, so a caller cannot tell whether any id matched.
      __deletionAdapterOfProduct.handleMultiple(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Product... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the UPDATE once per argument. A Product whose id has no row changes nothing and
      // raises no error, and the count of changed rows is discarded.
      __updateAdapterOfProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is returned by the outer finally, so it goes back for reuse even if
    // the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      // The transaction opens after the statement is acquired and closes before it is released;
      // that nesting keeps the release outside any rollback.
      __db.beginTransaction();
      try {
        // The number of rows removed is returned by executeUpdateDelete but not passed on, since
        // delete() returns nothing.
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
  public List<Product> getAll() {
    final String _sql = "SELECT * FROM product";
    // Takes a pooled query object with 0 bind arguments, because the SQL has no placeholders; it
    // is released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT outside any transaction opened here and returns a cursor positioned before
    // the first row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indexes are looked up once before the loop. getColumnIndexOrThrow throws if a
      // name is missing, so a mismatch with the table fails before any row is read. Lookup is by
      // name, so the column order of SELECT * does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_name");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
      final int _cursorIndexOfUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_name");
      final int _cursorIndexOfClassificationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "classification_code");
      final int _cursorIndexOfClassificationName = CursorUtil.getColumnIndexOrThrow(_cursor, "classification_name");
      final int _cursorIndexOfSubclassificationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subclassification_code");
      final int _cursorIndexOfSubclassificationName = CursorUtil.getColumnIndexOrThrow(_cursor, "subclassification_name");
      final int _cursorIndexOfPaysTax = CursorUtil.getColumnIndexOrThrow(_cursor, "pays_tax");
      final int _cursorIndexOfTaxPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_percent");
      final int _cursorIndexOfInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "in_stock");
      final int _cursorIndexOfPackaging = CursorUtil.getColumnIndexOrThrow(_cursor, "packaging");
      final int _cursorIndexOfFirstPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "first_price");
      final int _cursorIndexOfSecondPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "second_price");
      final int _cursorIndexOfThirdPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "third_price");
      final int _cursorIndexOfFourthPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fourth_price");
      final int _cursorIndexOfPriceToUse = CursorUtil.getColumnIndexOrThrow(_cursor, "price_to_use");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "type_code");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      final int _cursorIndexOfFamilyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "family_code");
      final int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "family_name");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "group_code");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfAcceptsDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "accepts_discount");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfUse = CursorUtil.getColumnIndexOrThrow(_cursor, "use");
      final int _cursorIndexOfFractional = CursorUtil.getColumnIndexOrThrow(_cursor, "fractional");
      final int _cursorIndexOfLastCost = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost");
      final int _cursorIndexOfOrderBelowCost = CursorUtil.getColumnIndexOrThrow(_cursor, "order_below_cost");
      // Sizes the list from the row count; an empty table yields an empty list, never null.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      // moveToNext starts from before the first row and returns false after the last, so each row
      // is read exactly once.
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        // id is read with no null check and copied into a new Product, which receives each column
        // through its setter.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // Each text column follows this pattern: SQL NULL becomes a null field, otherwise the
        // stored string is used.
        if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
          _tmpCompany_code = null;
        } else {
          _tmpCompany_code = _cursor.getString(_cursorIndexOfCompanyCode);
        }
        _item.setCompany_code(_tmpCompany_code);
        final String _tmpProduct_code;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProduct_code = null;
        } else {
          _tmpProduct_code = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProduct_code(_tmpProduct_code);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        _item.setReference(_tmpReference);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpBrand_id;
        // brand_id is written with bindLong but read with getInt, so it survives a round trip only
        // while it fits in an int; unit_id, format and order_below_cost follow the same rule.
        _tmpBrand_id = _cursor.getInt(_cursorIndexOfBrandId);
        _item.setBrand_id(_tmpBrand_id);
        final String _tmpBrand_name;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrand_name = null;
        } else {
          _tmpBrand_name = _cursor.getString(_cursorIndexOfBrandName);
        }
        _item.setBrand_name(_tmpBrand_name);
        final int _tmpUnit_id;
        _tmpUnit_id = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnit_id(_tmpUnit_id);
        final String _tmpUnit_name;
        if (_cursor.isNull(_cursorIndexOfUnitName)) {
          _tmpUnit_name = null;
        } else {
          _tmpUnit_name = _cursor.getString(_cursorIndexOfUnitName);
        }
        _item.setUnit_name(_tmpUnit_name);
        final String _tmpClassification_code;
        if (_cursor.isNull(_cursorIndexOfClassificationCode)) {
          _tmpClassification_code = null;
        } else {
          _tmpClassification_code = _cursor.getString(_cursorIndexOfClassificationCode);
        }
        _item.setClassification_code(_tmpClassification_code);
        final String _tmpClassification_name;
        if (_cursor.isNull(_cursorIndexOfClassificationName)) {
          _tmpClassification_name = null;
        } else {
          _tmpClassification_name = _cursor.getString(_cursorIndexOfClassificationName);
        }
        _item.setClassification_name(_tmpClassification_name);
        final String _tmpSubclassification_code;
        if (_cursor.isNull(_cursorIndexOfSubclassificationCode)) {
          _tmpSubclassification_code = null;
        } else {
          _tmpSubclassification_code = _cursor.getString(_cursorIndexOfSubclassificationCode);
        }
        _item.setSubclassification_code(_tmpSubclassification_code);
        final String _tmpSubclassification_name;
        if (_cursor.isNull(_cursorIndexOfSubclassificationName)) {
          _tmpSubclassification_name = null;
        } else {
          _tmpSubclassification_name = _cursor.getString(_cursorIndexOfSubclassificationName);
        }
        _item.setSubclassification_name(_tmpSubclassification_name);
        final String _tmpPays_tax;
        if (_cursor.isNull(_cursorIndexOfPaysTax)) {
          _tmpPays_tax = null;
        } else {
          _tmpPays_tax = _cursor.getString(_cursorIndexOfPaysTax);
        }
        _item.setPays_tax(_tmpPays_tax);
        final double _tmpTax_percent;
        // The REAL columns are read with getDouble and no null check, which mirrors how they are
        // bound without a null branch.
        _tmpTax_percent = _cursor.getDouble(_cursorIndexOfTaxPercent);
        _item.setTax_percent(_tmpTax_percent);
        final double _tmpIn_stock;
        _tmpIn_stock = _cursor.getDouble(_cursorIndexOfInStock);
        _item.setIn_stock(_tmpIn_stock);
        final double _tmpPackaging;
        _tmpPackaging = _cursor.getDouble(_cursorIndexOfPackaging);
        _item.setPackaging(_tmpPackaging);
        final double _tmpFirst_price;
        _tmpFirst_price = _cursor.getDouble(_cursorIndexOfFirstPrice);
        _item.setFirst_price(_tmpFirst_price);
        final double _tmpSecond_price;
        _tmpSecond_price = _cursor.getDouble(_cursorIndexOfSecondPrice);
        _item.setSecond_price(_tmpSecond_price);
        final double _tmpThird_price;
        _tmpThird_price = _cursor.getDouble(_cursorIndexOfThirdPrice);
        _item.setThird_price(_tmpThird_price);
        final double _tmpFourth_price;
        _tmpFourth_price = _cursor.getDouble(_cursorIndexOfFourthPrice);
        _item.setFourth_price(_tmpFourth_price);
        final double _tmpPrice_to_use;
        _tmpPrice_to_use = _cursor.getDouble(_cursorIndexOfPriceToUse);
        _item.setPrice_to_use(_tmpPrice_to_use);
        final String _tmpType_code;
        if (_cursor.isNull(_cursorIndexOfTypeCode)) {
          _tmpType_code = null;
        } else {
          _tmpType_code = _cursor.getString(_cursorIndexOfTypeCode);
        }
        _item.setType_code(_tmpType_code);
        final String _tmpType_name;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpType_name = null;
        } else {
          _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        }
        _item.setType_name(_tmpType_name);
        final String _tmpFamily_code;
        if (_cursor.isNull(_cursorIndexOfFamilyCode)) {
          _tmpFamily_code = null;
        } else {
          _tmpFamily_code = _cursor.getString(_cursorIndexOfFamilyCode);
        }
        _item.setFamily_code(_tmpFamily_code);
        final String _tmpFamily_name;
        if (_cursor.isNull(_cursorIndexOfFamilyName)) {
          _tmpFamily_name = null;
        } else {
          _tmpFamily_name = _cursor.getString(_cursorIndexOfFamilyName);
        }
        _item.setFamily_name(_tmpFamily_name);
        final String _tmpGroup_code;
        if (_cursor.isNull(_cursorIndexOfGroupCode)) {
          _tmpGroup_code = null;
        } else {
          _tmpGroup_code = _cursor.getString(_cursorIndexOfGroupCode);
        }
        _item.setGroup_code(_tmpGroup_code);
        final String _tmpGroup_name;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroup_name = null;
        } else {
          _tmpGroup_name = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroup_name(_tmpGroup_name);
        final String _tmpAccepts_discount;
        if (_cursor.isNull(_cursorIndexOfAcceptsDiscount)) {
          _tmpAccepts_discount = null;
        } else {
          _tmpAccepts_discount = _cursor.getString(_cursorIndexOfAcceptsDiscount);
        }
        _item.setAccepts_discount(_tmpAccepts_discount);
        final int _tmpFormat;
        // format is read as an int, matching the integer bound at position 30 on insert and
        // update.
        _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
        _item.setFormat(_tmpFormat);
        final String _tmpUse;
        if (_cursor.isNull(_cursorIndexOfUse)) {
          _tmpUse = null;
        } else {
          _tmpUse = _cursor.getString(_cursorIndexOfUse);
        }
        _item.setUse(_tmpUse);
        final String _tmpFractional;
        if (_cursor.isNull(_cursorIndexOfFractional)) {
          _tmpFractional = null;
        } else {
          _tmpFractional = _cursor.getString(_cursorIndexOfFractional);
        }
        _item.setFractional(_tmpFractional);
        final double _tmpLast_cost;
        _tmpLast_cost = _cursor.getDouble(_cursorIndexOfLastCost);
        _item.setLast_cost(_tmpLast_cost);
        final int _tmpOrder_below_cost;
        // order_below_cost is the last column read; its value is set on the item just before the
        // item is added to the list.
        _tmpOrder_below_cost = _cursor.getInt(_cursorIndexOfOrderBelowCost);
        _item.setOrder_below_cost(_tmpOrder_below_cost);
        // The item is appended in cursor order; the SQL has no ORDER BY, so the order of the list
        // is whatever SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query even when a column lookup or a read
      // throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every Product column maps directly to a string, integer or
   * double, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
