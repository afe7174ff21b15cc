/*
 * Implements the customer DAO on Room by binding the fifteen Customer fields to SQLite statements
 * and mapping cursor rows back into Customer objects. The constructor prepares one insertion
 * adapter and one shared DELETE statement, and the methods reuse both with the database passed in.
 * Inserts and the full delete each run inside their own transaction, so a failure leaves the table
 * as it was before the call. getAll reads every row through a pooled query and always releases the
 * cursor and the query afterwards.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Customer;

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
 * Room DAO for the customers table. Each write runs in its own transaction, and every query
 * closes its cursor and releases its statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDao_Impl implements CustomerDao {
  // Database that every statement and transaction of this DAO runs on. It is fixed at
  // construction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Customer> __insertionAdapterOfCustomer;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CustomerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The fifteen placeholders are bound by position in bind(). Adding a column means updating the
    // SQL column list and the bind indexes together.
    this.__insertionAdapterOfCustomer = new EntityInsertionAdapter<Customer>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) makes an id of 0 mean "assign a new rowid". A nonzero id that already
        // exists makes INSERT OR ABORT throw.
        return "INSERT OR ABORT INTO `customers` (`id`,`company_code`,`customer_code`,`name`,`owner`,`rnc`,`personal_id`,`address`,`country`,`city`,`phone_numbers`,`cellphone_number`,`latitude`,`longitude`,`discount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Customer value) {
        // The id is a primitive long and is always bound. 0 turns into NULL through the nullif in
        // the SQL.
        stmt.bindLong(1, value.getId());
        // Each nullable string becomes SQL NULL instead of being passed to bindString.
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        if (value.getCustomer_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomer_code());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getOwner() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwner());
        }
        if (value.getRnc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRnc());
        }
        if (value.getPersonal_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPersonal_id());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        if (value.getCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCity());
        }
        if (value.getPhone_numbers() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhone_numbers());
        }
        if (value.getCellphone_number() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCellphone_number());
        }
        // Latitude and longitude are strings, so they are stored and read back as text, not as
        // numbers.
        if (value.getLatitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLongitude());
        }
        // discount is a primitive double and always bound, never NULL. A customer with no discount
        // set stores 0.0.
        stmt.bindDouble(15, value.getDiscount());
      }
    };
    // One compiled DELETE, reused by every call to delete().
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customers";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Customer> customers) {
    // Room's check that this blocking call is not made from within a suspending, coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If one customer fails, for example one whose nonzero id is already in the table, the
      // exception skips setTransactionSuccessful. endTransaction then rolls back every customer
      // inserted earlier in the same call. The new rowids are not returned, since the method is
      // void.
      __insertionAdapterOfCustomer.insert(customers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Customer... customers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch for the varargs form. An empty array commits an empty
      // transaction.
      __insertionAdapterOfCustomer.insert(customers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the shared statement
    // is returned even if the delete or the commit throws.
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
  public List<Customer> getAll() {
    final String _sql = "SELECT * FROM customers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the pooled query released in finally, even if a column lookup or a
    // setter throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every index is looked up by column name before the loop. A column missing from the table
      // throws here, before any Customer is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfRnc = CursorUtil.getColumnIndexOrThrow(_cursor, "rnc");
      final int _cursorIndexOfPersonalId = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_numbers");
      final int _cursorIndexOfCellphoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone_number");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      // Initial capacity comes from the row count. With no rows the loop never runs and an empty
      // list is returned, not null.
      final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Customer _item;
        _item = new Customer();
        final long _tmpId;
        // A NULL id would read as 0, since the field is a primitive.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany_code;
        // Text columns check isNull first so that a NULL value becomes a Java null in the entity.
        if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
          _tmpCompany_code = null;
        } else {
          _tmpCompany_code = _cursor.getString(_cursorIndexOfCompanyCode);
        }
        _item.setCompany_code(_tmpCompany_code);
        final String _tmpCustomer_code;
        if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
          _tmpCustomer_code = null;
        } else {
          _tmpCustomer_code = _cursor.getString(_cursorIndexOfCustomerCode);
        }
        _item.setCustomer_code(_tmpCustomer_code);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        }
        _item.setOwner(_tmpOwner);
        final String _tmpRnc;
        if (_cursor.isNull(_cursorIndexOfRnc)) {
          _tmpRnc = null;
        } else {
          _tmpRnc = _cursor.getString(_cursorIndexOfRnc);
        }
        _item.setRnc(_tmpRnc);
        final String _tmpPersonal_id;
        if (_cursor.isNull(_cursorIndexOfPersonalId)) {
          _tmpPersonal_id = null;
        } else {
          _tmpPersonal_id = _cursor.getString(_cursorIndexOfPersonalId);
        }
        _item.setPersonal_id(_tmpPersonal_id);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpPhone_numbers;
        if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
          _tmpPhone_numbers = null;
        } else {
          _tmpPhone_numbers = _cursor.getString(_cursorIndexOfPhoneNumbers);
        }
        _item.setPhone_numbers(_tmpPhone_numbers);
        final String _tmpCellphone_number;
        if (_cursor.isNull(_cursorIndexOfCellphoneNumber)) {
          _tmpCellphone_number = null;
        } else {
          _tmpCellphone_number = _cursor.getString(_cursorIndexOfCellphoneNumber);
        }
        _item.setCellphone_number(_tmpCellphone_number);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final double _tmpDiscount;
        // discount is read as a double. A NULL in this column becomes 0.0.
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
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
