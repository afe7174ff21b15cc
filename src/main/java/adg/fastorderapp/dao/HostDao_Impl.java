/*
 * Stores and loads Host objects in the host table, whose rows hold an id and a host_ip string. The
 * constructor builds on one RoomDatabase an insert, a delete matched on id, an update matched on
 * id, and a shared statement that clears the table. Each write method wraps its statements in a
 * single transaction that commits only if every statement succeeds. getAll reads all rows into new
 * Host objects.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Host;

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
public final class HostDao_Impl implements HostDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Host> __insertionAdapterOfHost;

    private final EntityDeletionOrUpdateAdapter<Host> __deletionAdapterOfHost;

    private final EntityDeletionOrUpdateAdapter<Host> __updateAdapterOfHost;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public HostDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHost = new EntityInsertionAdapter<Host>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so with an INTEGER PRIMARY KEY SQLite
                // picks the key, while a nonzero id is stored as given. OR ABORT makes a
                // conflicting id throw.
                return "INSERT OR ABORT INTO `host` (`id`,`host_ip`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final Host value) {
                stmt.bindLong(1, value.getId());
                // bindString cannot take null, so a missing host_ip is bound as SQL NULL.
                if (value.getHost_ip() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHost_ip());
                }
            }
        };
        this.__deletionAdapterOfHost = new EntityDeletionOrUpdateAdapter<Host>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `host` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final Host value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfHost = new EntityDeletionOrUpdateAdapter<Host>(__db) {
            @Override
            protected String createQuery() {
                // Position 1 sets id and position 3 finds the row; both take the same getId value.
                return "UPDATE OR ABORT `host` SET `id` = ?,`host_ip` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final Host value) {
                stmt.bindLong(1, value.getId());
                if (value.getHost_ip() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHost_ip());
                }
                // Repeats the SET value so the row keeps its key. An id with no matching row
                // updates nothing.
                stmt.bindLong(3, value.getId());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so this empties the table.
                final String _query = "DELETE FROM host";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final Host... host) {
        __db.assertNotSuspendingTransaction();
        // One transaction covers every host. If any insert throws, endTransaction in finally rolls
        // back the whole batch.
        __db.beginTransaction();
        try {
            __insertionAdapterOfHost.insert(host);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final Host... host) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfHost.handleMultiple(host);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final Host... host) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfHost.handleMultiple(host);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete() {
        __db.assertNotSuspendingTransaction();
        // The acquired statement is released in the outer finally, even when the DELETE throws.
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
    public List<Host> getAll() {
        final String _sql = "SELECT * FROM host";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are found by name once; a missing column throws before any row is
            // read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHostIp = CursorUtil.getColumnIndexOrThrow(_cursor, "host_ip");
            // An empty table gives an empty list. A NULL host_ip stays null.
            final List<Host> _result = new ArrayList<Host>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Host _item;
                _item = new Host();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpHost_ip;
                if (_cursor.isNull(_cursorIndexOfHostIp)) {
                    _tmpHost_ip = null;
                } else {
                    _tmpHost_ip = _cursor.getString(_cursorIndexOfHostIp);
                }
                _item.setHost_ip(_tmpHost_ip);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because only long and String columns are used, so no type converters
    // are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
