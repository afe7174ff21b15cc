/*
 * Maps GlobalSettings objects to rows of the global_settings table and back through Room over
 * SQLite. The constructor builds four statement holders on one RoomDatabase: an insert and an
 * update that bind all seventeen columns, a delete matched on id, and a shared statement that
 * empties the table. Every write method runs its work inside one transaction, so a batch either
 * commits whole or, if any statement throws, is rolled back whole. getAll runs a SELECT, finds
 * each column by name, and builds a new GlobalSettings per row.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.GlobalSettings;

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
 * This class is intended to make all operations in SQLite Database.
 */
@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class GlobalSettingsDao_Impl implements GlobalSettingsDao {
    // Database that every adapter and query runs against; its transaction calls give each write
    // method its all-or-nothing scope.
    private final RoomDatabase __db;

    // Compiles the INSERT once and rebinds it for each entity passed to insert(...).
    private final EntityInsertionAdapter<GlobalSettings> __insertionAdapterOfGlobalSettings;

    // Deletes rows by id only; reused for each entity in deleteAll.
    private final EntityDeletionOrUpdateAdapter<GlobalSettings> __deletionAdapterOfGlobalSettings;

    // Rewrites a whole row matched by id; reused for each entity in updateAll.
    private final EntityDeletionOrUpdateAdapter<GlobalSettings> __updateAdapterOfGlobalSettings;

    // Reused DELETE-all statement; each acquire must be paired with a release.
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public GlobalSettingsDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGlobalSettings = new EntityInsertionAdapter<GlobalSettings>(__db) {
            @Override
            protected String createQuery() {
                // Placeholder n takes the n-th listed column, so bind below must follow the same
                // order. nullif(?, 0) turns an id of 0 into NULL: id 0 stores NULL, while id 7
                // stores 7. When id is an INTEGER PRIMARY KEY, SQLite then chooses a new key. OR
                // ABORT makes a duplicate key or another constraint failure throw instead of
                // replacing the existing row.
                return "INSERT OR ABORT INTO `global_settings` (`id`,`company_code`,`company_catalog_code`,`cost_center_code`,`price`,`tax_included`,`accept_discounts`,`bluetooth_address`,`company_name`,`update_url`,`printer_zebra`,`printer_2cp80`,`printer_2cp58`,`menu_products`,`menu_orders`,`menu_quotations`,`menu_settings`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final GlobalSettings value) {
                // The id is bound unchanged; the nullif in the query does the zero test.
                stmt.bindLong(1, value.getId());
                // bindString cannot take null, so each nullable String is checked and bound as SQL
                // NULL instead. For example, a null company_code leaves parameter 2 NULL.
                if (value.getCompany_code() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCompany_code());
                }
                if (value.getCompany_catalog_code() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCompany_catalog_code());
                }
                if (value.getCost_center_code() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCost_center_code());
                }
                // Numeric fields need no null check; their int values widen to long.
                stmt.bindLong(5, value.getPrice());
                stmt.bindLong(6, value.getTax_included());
                stmt.bindLong(7, value.getAccept_discounts());
                if (value.getBluetooth_address() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBluetooth_address());
                }
                if (value.getCompany_name() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCompany_name());
                }
                if (value.getUpdate_url() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUpdate_url());
                }
                // Positions 11 to 17 must match the column list; swapping two of these lines would
                // store values in the wrong columns without any error.
                stmt.bindLong(11, value.getPrinter_zebra());
                stmt.bindLong(12, value.getPrinter_2cp80());
                stmt.bindLong(13, value.getPrinter_2cp58());
                stmt.bindLong(14, value.getMenu_products());
                stmt.bindLong(15, value.getMenu_orders());
                stmt.bindLong(16, value.getMenu_quotations());
                stmt.bindLong(17, value.getMenu_settings());
            }
        };
        this.__deletionAdapterOfGlobalSettings = new EntityDeletionOrUpdateAdapter<GlobalSettings>(__db) {
            @Override
            protected String createQuery() {
                // Only the id is bound, so the other fields of the passed object are ignored, and
                // an id with no matching row deletes nothing.
                return "DELETE FROM `global_settings` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final GlobalSettings value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfGlobalSettings = new EntityDeletionOrUpdateAdapter<GlobalSettings>(__db) {
            @Override
            protected String createQuery() {
                // The id appears twice: SET id = ? at position 1 and WHERE id = ? at position 18.
                // Both get the same value, so the key never changes and the row is found by its
                // current id. An id with no matching row updates nothing and raises no error.
                return "UPDATE OR ABORT `global_settings` SET `id` = ?,`company_code` = ?,`company_catalog_code` = ?,`cost_center_code` = ?,`price` = ?,`tax_included` = ?,`accept_discounts` = ?,`bluetooth_address` = ?,`company_name` = ?,`update_url` = ?,`printer_zebra` = ?,`printer_2cp80` = ?,`printer_2cp58` = ?,`menu_products` = ?,`menu_orders` = ?,`menu_quotations` = ?,`menu_settings` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final GlobalSettings value) {
                stmt.bindLong(1, value.getId());
                if (value.getCompany_code() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCompany_code());
                }
                if (value.getCompany_catalog_code() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCompany_catalog_code());
                }
                if (value.getCost_center_code() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCost_center_code());
                }
                stmt.bindLong(5, value.getPrice());
                stmt.bindLong(6, value.getTax_included());
                stmt.bindLong(7, value.getAccept_discounts());
                if (value.getBluetooth_address() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBluetooth_address());
                }
                if (value.getCompany_name() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCompany_name());
                }
                if (value.getUpdate_url() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUpdate_url());
                }
                stmt.bindLong(11, value.getPrinter_zebra());
                stmt.bindLong(12, value.getPrinter_2cp80());
                stmt.bindLong(13, value.getPrinter_2cp58());
                stmt.bindLong(14, value.getMenu_products());
                stmt.bindLong(15, value.getMenu_orders());
                stmt.bindLong(16, value.getMenu_quotations());
                stmt.bindLong(17, value.getMenu_settings());
                // The WHERE parameter. Binding anything other than the same getId value would
                // rewrite a different row.
                stmt.bindLong(18, value.getId());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM global_settings";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<GlobalSettings> globalSettings) {
        // Room throws here, before any work starts, if a suspending transaction is active on this
        // thread.
        __db.assertNotSuspendingTransaction();
        // The whole list goes into one transaction. If any insert throws, setTransactionSuccessful
        // is skipped and endTransaction in finally rolls back every row of the batch. An empty
        // list commits with no change.
        __db.beginTransaction();
        try {
            __insertionAdapterOfGlobalSettings.insert(globalSettings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Same transaction and rollback rules as the List form, but takes varargs.
    @Override
    public void insertAll(final GlobalSettings... globalSettings) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGlobalSettings.insert(globalSettings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final GlobalSettings... globalSettings) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity. Its count of removed rows is
            // dropped, so callers cannot tell whether any row matched.
            __deletionAdapterOfGlobalSettings.handleMultiple(globalSettings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final GlobalSettings... globalSettings) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE once per entity. The affected-row count is dropped, and unmatched
            // ids pass silently.
            __updateAdapterOfGlobalSettings.handleMultiple(globalSettings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete() {
        __db.assertNotSuspendingTransaction();
        // acquire sits outside the try, so a failed acquire leaves nothing to release. Once the
        // statement is acquired, the outer finally returns it even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
            __db.beginTransaction();
            try {
                // The number of deleted rows is returned by executeUpdateDelete but ignored.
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
    public List<GlobalSettings> getAll() {
        final String _sql = "SELECT * FROM global_settings";
        // Takes zero bind arguments. The pooled query object is returned in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false and null arguments ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop, so SELECT * works whatever the
            // table's column order. A missing column throws IllegalArgumentException instead of
            // reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
            final int _cursorIndexOfCompanyCatalogCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_catalog_code");
            final int _cursorIndexOfCostCenterCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_center_code");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
            final int _cursorIndexOfAcceptDiscounts = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_discounts");
            final int _cursorIndexOfBluetoothAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_address");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
            final int _cursorIndexOfUpdateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "update_url");
            final int _cursorIndexOfPrinterZebra = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_zebra");
            final int _cursorIndexOfPrinter2cp80 = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_2cp80");
            final int _cursorIndexOfPrinter2cp58 = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_2cp58");
            final int _cursorIndexOfMenuProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_products");
            final int _cursorIndexOfMenuOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_orders");
            final int _cursorIndexOfMenuQuotations = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_quotations");
            final int _cursorIndexOfMenuSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_settings");
            // Capacity comes from the row count. An empty table yields an empty list, never null.
            final List<GlobalSettings> _result = new ArrayList<GlobalSettings>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GlobalSettings _item;
                _item = new GlobalSettings();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCompany_code;
                // The isNull check keeps SQL NULL as Java null rather than an empty string.
                if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
                    _tmpCompany_code = null;
                } else {
                    _tmpCompany_code = _cursor.getString(_cursorIndexOfCompanyCode);
                }
                _item.setCompany_code(_tmpCompany_code);
                final String _tmpCompany_catalog_code;
                if (_cursor.isNull(_cursorIndexOfCompanyCatalogCode)) {
                    _tmpCompany_catalog_code = null;
                } else {
                    _tmpCompany_catalog_code = _cursor.getString(_cursorIndexOfCompanyCatalogCode);
                }
                _item.setCompany_catalog_code(_tmpCompany_catalog_code);
                final String _tmpCost_center_code;
                if (_cursor.isNull(_cursorIndexOfCostCenterCode)) {
                    _tmpCost_center_code = null;
                } else {
                    _tmpCost_center_code = _cursor.getString(_cursorIndexOfCostCenterCode);
                }
                _item.setCost_center_code(_tmpCost_center_code);
                final int _tmpPrice;
                // Int columns are read with no null check, unlike the String columns.
                _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                _item.setPrice(_tmpPrice);
                final int _tmpTax_included;
                _tmpTax_included = _cursor.getInt(_cursorIndexOfTaxIncluded);
                _item.setTax_included(_tmpTax_included);
                final int _tmpAccept_discounts;
                _tmpAccept_discounts = _cursor.getInt(_cursorIndexOfAcceptDiscounts);
                _item.setAccept_discounts(_tmpAccept_discounts);
                final String _tmpBluetooth_address;
                if (_cursor.isNull(_cursorIndexOfBluetoothAddress)) {
                    _tmpBluetooth_address = null;
                } else {
                    _tmpBluetooth_address = _cursor.getString(_cursorIndexOfBluetoothAddress);
                }
                _item.setBluetooth_address(_tmpBluetooth_address);
                final String _tmpCompany_name;
                if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                    _tmpCompany_name = null;
                } else {
                    _tmpCompany_name = _cursor.getString(_cursorIndexOfCompanyName);
                }
                _item.setCompany_name(_tmpCompany_name);
                final String _tmpUpdate_url;
                if (_cursor.isNull(_cursorIndexOfUpdateUrl)) {
                    _tmpUpdate_url = null;
                } else {
                    _tmpUpdate_url = _cursor.getString(_cursorIndexOfUpdateUrl);
                }
                _item.setUpdate_url(_tmpUpdate_url);
                final int _tmpPrinter_zebra;
                _tmpPrinter_zebra = _cursor.getInt(_cursorIndexOfPrinterZebra);
                _item.setPrinter_zebra(_tmpPrinter_zebra);
                final int _tmpPrinter_2cp80;
                _tmpPrinter_2cp80 = _cursor.getInt(_cursorIndexOfPrinter2cp80);
                _item.setPrinter_2cp80(_tmpPrinter_2cp80);
                final int _tmpPrinter_2cp58;
                _tmpPrinter_2cp58 = _cursor.getInt(_cursorIndexOfPrinter2cp58);
                _item.setPrinter_2cp58(_tmpPrinter_2cp58);
                final int _tmpMenu_products;
                _tmpMenu_products = _cursor.getInt(_cursorIndexOfMenuProducts);
                _item.setMenu_products(_tmpMenu_products);
                final int _tmpMenu_orders;
                _tmpMenu_orders = _cursor.getInt(_cursorIndexOfMenuOrders);
                _item.setMenu_orders(_tmpMenu_orders);
                final int _tmpMenu_quotations;
                _tmpMenu_quotations = _cursor.getInt(_cursorIndexOfMenuQuotations);
                _item.setMenu_quotations(_tmpMenu_quotations);
                final int _tmpMenu_settings;
                _tmpMenu_settings = _cursor.getInt(_cursorIndexOfMenuSettings);
                _item.setMenu_settings(_tmpMenu_settings);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and releases the pooled query even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column maps to long, int or String, which need no type
    // converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
