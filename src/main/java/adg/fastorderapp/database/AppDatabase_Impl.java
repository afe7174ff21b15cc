/*
 * Supplies the concrete pieces that AppDatabase declares. These are an open helper whose callback
 * creates, drops, opens and checks the twenty tables, an invalidation tracker over those tables,
 * and DAO objects created on demand. When the file is new, RoomOpenHelper runs createAllTables and
 * then onCreate. On every open, onOpen stores the connection and starts invalidation tracking.
 * Each DAO getter builds its _Impl once, passing this database, and afterwards returns the same
 * object. clearAllTables empties every table in one transaction and then compacts the file.
 */
package adg.fastorderapp.database;

import adg.fastorderapp.dao.CostCenterDao;
import adg.fastorderapp.dao.CostCenterDao_Impl;
import adg.fastorderapp.dao.CustomerDao;
import adg.fastorderapp.dao.CustomerDao_Impl;
import adg.fastorderapp.dao.DailyAverageDao;
import adg.fastorderapp.dao.DailyAverageDao_Impl;
import adg.fastorderapp.dao.DealDao;
import adg.fastorderapp.dao.DealDao_Impl;
import adg.fastorderapp.dao.DealDetailDao;
import adg.fastorderapp.dao.DealDetailDao_Impl;
import adg.fastorderapp.dao.GlobalSettingsDao;
import adg.fastorderapp.dao.GlobalSettingsDao_Impl;
import adg.fastorderapp.dao.HostDao;
import adg.fastorderapp.dao.HostDao_Impl;
import adg.fastorderapp.dao.NewOrderDao;
import adg.fastorderapp.dao.NewOrderDao_Impl;
import adg.fastorderapp.dao.NewOrderDetailDao;
import adg.fastorderapp.dao.NewOrderDetailDao_Impl;
import adg.fastorderapp.dao.NewQuotationDao;
import adg.fastorderapp.dao.NewQuotationDao_Impl;
import adg.fastorderapp.dao.NewQuotationDetailDao;
import adg.fastorderapp.dao.NewQuotationDetailDao_Impl;
import adg.fastorderapp.dao.OfferDao;
import adg.fastorderapp.dao.OfferDao_Impl;
import adg.fastorderapp.dao.OrderDao;
import adg.fastorderapp.dao.OrderDao_Impl;
import adg.fastorderapp.dao.OrderDetailDao;
import adg.fastorderapp.dao.OrderDetailDao_Impl;
import adg.fastorderapp.dao.ProductDao;
import adg.fastorderapp.dao.ProductDao_Impl;
import adg.fastorderapp.dao.ProductWarehouseDao;
import adg.fastorderapp.dao.ProductWarehouseDao_Impl;
import adg.fastorderapp.dao.QuotationDao;
import adg.fastorderapp.dao.QuotationDao_Impl;
import adg.fastorderapp.dao.SellerDao;
import adg.fastorderapp.dao.SellerDao_Impl;
import adg.fastorderapp.dao.UserDao;
import adg.fastorderapp.dao.UserDao_Impl;
import adg.fastorderapp.dao.WarehouseDao;
import adg.fastorderapp.dao.WarehouseDao_Impl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase, written in the form room-compiler 2.6.1 generates. Each
 * CREATE TABLE matches the columns that the DAO _Impl classes insert and read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is assigned at most once, by its getter under the lock.
  // volatile lets the unlocked read in the getter see the finished object.
  private volatile HostDao _hostDao;

  private volatile UserDao _userDao;

  private volatile SellerDao _sellerDao;

  private volatile WarehouseDao _warehouseDao;

  private volatile CostCenterDao _costCenterDao;

  private volatile CustomerDao _customerDao;

  private volatile ProductDao _productDao;

  private volatile ProductWarehouseDao _productWarehouseDao;

  private volatile DealDao _dealDao;

  private volatile DealDetailDao _dealDetailDao;

  private volatile OfferDao _offerDao;

  private volatile DailyAverageDao _dailyAverageDao;

  private volatile GlobalSettingsDao _globalSettingsDao;

  private volatile OrderDao _orderDao;

  private volatile OrderDetailDao _orderDetailDao;

  private volatile NewOrderDao _newOrderDao;

  private volatile NewOrderDetailDao _newOrderDetailDao;

  private volatile QuotationDao _quotationDao;

  private volatile NewQuotationDao _newQuotationDao;

  private volatile NewQuotationDetailDao _newQuotationDetailDao;

  // Room calls this while initializing, with the builder's configuration. The helper returned here
  // opens the file named in config.name.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version that RoomOpenHelper compares with the
    // version stored in the file. It must stay equal to version = 1 on AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets each statement succeed even when the table is already in the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS `host` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_ip` TEXT)");
        // Columns marked NOT NULL reject NULL, so DAOs bind them without a null branch, as
        // WarehouseDao_Impl does for warehouse_default. TEXT columns accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_reference` TEXT, `nickname` TEXT, `password` TEXT, `name` TEXT, `seller_code` TEXT, `seller_name` TEXT, `price_one` INTEGER NOT NULL, `price_two` INTEGER NOT NULL, `price_three` INTEGER NOT NULL, `price_four` INTEGER NOT NULL, `price_default` INTEGER NOT NULL, `bluetooth_address` TEXT, `printer_model` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `seller` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seller_code` TEXT, `seller_name` TEXT, `seller_discount` REAL NOT NULL)");
        // AUTOINCREMENT means the NULL id produced by WarehouseDao_Impl's nullif(?, 0) gets a new
        // id above every id used before, and deleted ids are not handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `warehouses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `code` TEXT, `name` TEXT, `warehouse_default` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cost_centers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `code` TEXT, `name` TEXT, `cost_center_default` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `customers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `customer_code` TEXT, `name` TEXT, `owner` TEXT, `rnc` TEXT, `personal_id` TEXT, `address` TEXT, `country` TEXT, `city` TEXT, `phone_numbers` TEXT, `cellphone_number` TEXT, `latitude` TEXT, `longitude` TEXT, `discount` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `product_code` TEXT, `reference` TEXT, `name` TEXT, `brand_id` INTEGER NOT NULL, `brand_name` TEXT, `unit_id` INTEGER NOT NULL, `unit_name` TEXT, `classification_code` TEXT, `classification_name` TEXT, `subclassification_code` TEXT, `subclassification_name` TEXT, `pays_tax` TEXT, `tax_percent` REAL NOT NULL, `in_stock` REAL NOT NULL, `packaging` REAL NOT NULL, `first_price` REAL NOT NULL, `second_price` REAL NOT NULL, `third_price` REAL NOT NULL, `fourth_price` REAL NOT NULL, `price_to_use` REAL NOT NULL, `type_code` TEXT, `type_name` TEXT, `family_code` TEXT, `family_name` TEXT, `group_code` TEXT, `group_name` TEXT, `accepts_discount` TEXT, `format` INTEGER NOT NULL, `use` TEXT, `fractional` TEXT, `last_cost` REAL NOT NULL, `order_below_cost` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_warehouse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reference` TEXT, `parent_reference` TEXT, `product_name` TEXT, `four_price` REAL NOT NULL, `warehouse_code` TEXT, `warehouse_name` TEXT, `in_stock` REAL NOT NULL, `reserved` REAL NOT NULL, `average_daily_sales` REAL NOT NULL, `entry_date` TEXT, `user_id` INTEGER NOT NULL, `depth` INTEGER NOT NULL, `face` INTEGER NOT NULL, `height` INTEGER NOT NULL, `display` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `deal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `code` INTEGER NOT NULL, `product_reference` TEXT, `product_quantity` REAL NOT NULL, `initial_date` TEXT, `expiration_date` TEXT, `product_status` INTEGER NOT NULL, `offer_type` INTEGER NOT NULL, `limit_quantity` REAL NOT NULL, `used_quantity` REAL NOT NULL, `unit_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `deal_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `code` INTEGER NOT NULL, `product_reference` TEXT, `product_name` TEXT, `product_quantity` REAL NOT NULL, `product_price` REAL NOT NULL, `unit_id` INTEGER NOT NULL, `warehouse_code` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `offer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `code` INTEGER NOT NULL, `offer_name` TEXT, `initial_date` TEXT, `expiration_date` TEXT, `offer_type` INTEGER NOT NULL, `product_reference` TEXT, `product_quantity` REAL NOT NULL, `limit_quantity` REAL NOT NULL, `used_quantity` REAL NOT NULL, `unit_id` INTEGER NOT NULL, `product_price` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_average` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `reference` TEXT, `warehouse_code` TEXT, `average_daily_sales` REAL NOT NULL, `entry_date` TEXT, `user_id` INTEGER NOT NULL, `depth` INTEGER NOT NULL, `face` INTEGER NOT NULL, `height` INTEGER NOT NULL, `display` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `global_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `company_catalog_code` TEXT, `cost_center_code` TEXT, `price` INTEGER NOT NULL, `tax_included` INTEGER NOT NULL, `accept_discounts` INTEGER NOT NULL, `bluetooth_address` TEXT, `company_name` TEXT, `update_url` TEXT, `printer_zebra` INTEGER NOT NULL, `printer_2cp80` INTEGER NOT NULL, `printer_2cp58` INTEGER NOT NULL, `menu_products` INTEGER NOT NULL, `menu_orders` INTEGER NOT NULL, `menu_quotations` INTEGER NOT NULL, `menu_settings` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `order_code` TEXT, `customer_code` TEXT, `customer_name` TEXT, `customer_address` TEXT, `customer_phone` TEXT, `order_date` TEXT, `gross_amount` REAL NOT NULL, `tax_amount` REAL NOT NULL, `tax_percent` REAL NOT NULL, `discount_amount` REAL NOT NULL, `amount` REAL NOT NULL, `note` TEXT, `type` INTEGER NOT NULL, `seller_code` TEXT, `seller_name` TEXT, `order_status` TEXT, `order_price` INTEGER NOT NULL)");
        // order_id is a plain INTEGER with no FOREIGN KEY clause, so the link to an orders row is
        // kept only by the code that writes it. Deleting an order does not delete its details.
        db.execSQL("CREATE TABLE IF NOT EXISTS `order_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `cost_center_code` TEXT, `order_id` INTEGER NOT NULL, `product_code` TEXT, `product_reference` TEXT, `product_name` TEXT, `warehouse_code` TEXT, `unit_id` INTEGER NOT NULL, `quantity` REAL NOT NULL, `price` REAL NOT NULL, `gross_amount` REAL NOT NULL, `pays_tax` TEXT, `tax_amount` REAL NOT NULL, `tax_percent` REAL NOT NULL, `tax_format` TEXT, `accepts_discount` TEXT, `discount_amount` REAL NOT NULL, `discount_percent` REAL NOT NULL, `amount` REAL NOT NULL, `detail_date` TEXT, `created_date_time` TEXT, `deal_id` INTEGER NOT NULL, `offer_code` INTEGER NOT NULL, `order_code` TEXT, `order_detail_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `new_order` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `cost_center_code` TEXT, `transaction_code` TEXT, `seller_code` TEXT, `seller_name` TEXT, `customer_code` TEXT, `customer_name` TEXT, `customer_address` TEXT, `customer_phone` TEXT, `order_date` TEXT, `created_date_time` TEXT, `finish_date_time` TEXT, `gross_amount` REAL NOT NULL, `tax_amount` REAL NOT NULL, `tax_percent` REAL NOT NULL, `discount_amount` REAL NOT NULL, `discount_percent` REAL NOT NULL, `amount` REAL NOT NULL, `note` TEXT, `type` INTEGER NOT NULL, `order_status` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `new_order_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `cost_center_code` TEXT, `order_id` INTEGER NOT NULL, `product_code` TEXT, `product_reference` TEXT, `product_name` TEXT, `warehouse_code` TEXT, `unit_id` INTEGER NOT NULL, `quantity` REAL NOT NULL, `price` REAL NOT NULL, `gross_amount` REAL NOT NULL, `pays_tax` TEXT, `tax_amount` REAL NOT NULL, `tax_percent` REAL NOT NULL, `tax_format` TEXT, `accepts_discount` TEXT, `discount_amount` REAL NOT NULL, `discount_percent` REAL NOT NULL, `amount` REAL NOT NULL, `detail_date` TEXT, `created_date_time` TEXT, `deal_id` INTEGER NOT NULL, `offer_code` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `quotations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `order_code` TEXT, `customer_code` TEXT, `customer_name` TEXT, `customer_address` TEXT, `customer_phone` TEXT, `order_date` TEXT, `gross_amount` REAL NOT NULL, `tax_amount` REAL NOT NULL, `tax_percent` REAL NOT NULL, `discount_amount` REAL NOT NULL, `amount` REAL NOT NULL, `note` TEXT, `type` INTEGER NOT NULL, `seller_code` TEXT, `seller_name` TEXT, `order_status` TEXT, `order_price` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `new_quotation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `cost_center_code` TEXT, `transaction_code` TEXT, `seller_code` TEXT, `seller_name` TEXT, `customer_code` TEXT, `customer_name` TEXT, `customer_address` TEXT, `customer_phone` TEXT, `order_date` TEXT, `created_date_time` TEXT, `finish_date_time` TEXT, `gross_amount` REAL NOT NULL, `tax_amount` REAL NOT NULL, `tax_percent` REAL NOT NULL, `discount_amount` REAL NOT NULL, `discount_percent` REAL NOT NULL, `amount` REAL NOT NULL, `note` TEXT, `type` INTEGER NOT NULL, `order_status` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `new_quotation_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `cost_center_code` TEXT, `order_id` INTEGER NOT NULL, `product_code` TEXT, `product_reference` TEXT, `product_name` TEXT, `warehouse_code` TEXT, `unit_id` INTEGER NOT NULL, `quantity` REAL NOT NULL, `price` REAL NOT NULL, `gross_amount` REAL NOT NULL, `pays_tax` TEXT, `tax_amount` REAL NOT NULL, `tax_percent` REAL NOT NULL, `tax_format` TEXT, `accepts_discount` TEXT, `discount_amount` REAL NOT NULL, `discount_percent` REAL NOT NULL, `amount` REAL NOT NULL, `detail_date` TEXT, `created_date_time` TEXT)");
        // room_master_table holds the identity hash that RoomOpenHelper reads on later opens and
        // compares with the hash passed at the end of this delegate.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single row under this fixed id and overwrites any earlier hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f934395925a6806b31eff044c7c0ab37')");
      }

      // Drops the twenty app tables but leaves room_master_table. It then tells each registered
      // callback that a destructive migration happened.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF EXISTS lets the drop succeed on a file that lacks some of these tables.
        db.execSQL("DROP TABLE IF EXISTS `host`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `seller`");
        db.execSQL("DROP TABLE IF EXISTS `warehouses`");
        db.execSQL("DROP TABLE IF EXISTS `cost_centers`");
        db.execSQL("DROP TABLE IF EXISTS `customers`");
        db.execSQL("DROP TABLE IF EXISTS `product`");
        db.execSQL("DROP TABLE IF EXISTS `product_warehouse`");
        db.execSQL("DROP TABLE IF EXISTS `deal`");
        db.execSQL("DROP TABLE IF EXISTS `deal_detail`");
        db.execSQL("DROP TABLE IF EXISTS `offer`");
        db.execSQL("DROP TABLE IF EXISTS `daily_average`");
        db.execSQL("DROP TABLE IF EXISTS `global_settings`");
        db.execSQL("DROP TABLE IF EXISTS `orders`");
        db.execSQL("DROP TABLE IF EXISTS `order_detail`");
        db.execSQL("DROP TABLE IF EXISTS `new_order`");
        db.execSQL("DROP TABLE IF EXISTS `new_order_detail`");
        db.execSQL("DROP TABLE IF EXISTS `quotations`");
        db.execSQL("DROP TABLE IF EXISTS `new_quotation`");
        db.execSQL("DROP TABLE IF EXISTS `new_quotation_detail`");
        // mCallbacks is read once into a local, so the null check and the loop use the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the builder's callbacks.
      // AppDatabase.getDatabase adds none, so for that builder the loop does nothing.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Stores the connection in mDatabase for RoomDatabase to use, then sets up invalidation
      // tracking on it, both before any callback sees the database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before a migration. The schema has no FTS tables and the shadow-table map in
      // createInvalidationTracker is empty, so there are no FTS content triggers to remove.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: there is nothing to restore after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The schema is only ever created by createAllTables above (version 1, no migrations), so
        // no per-table check is made here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f934395925a6806b31eff044c7c0ab37", "f934395925a6806b31eff044c7c0ab37");
    // Wires the callback above into an open-helper configuration for the context and file name
    // Room was built with.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder. AppDatabase sets none, so Room's default factory opens
    // the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the twenty table names the tracker watches, so Room can notify observers when a write
  // touches one of them. The two maps are empty because the schema has no shadow tables and no
  // views.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the CREATE TABLE names exactly, including the plural forms such as
    // warehouses, orders and quotations.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "host","users","seller","warehouses","cost_centers","customers","product","product_warehouse","deal","deal_detail","offer","daily_average","global_settings","orders","order_detail","new_order","new_order_detail","quotations","new_quotation","new_quotation_detail");
  }

  // Deletes every row of every app table but keeps the tables themselves and room_master_table.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, even though AppDatabase allows main-thread queries
    // elsewhere. This method must be called from a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The twenty deletes commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `host`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `seller`");
      _db.execSQL("DELETE FROM `warehouses`");
      _db.execSQL("DELETE FROM `cost_centers`");
      _db.execSQL("DELETE FROM `customers`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `product_warehouse`");
      _db.execSQL("DELETE FROM `deal`");
      _db.execSQL("DELETE FROM `deal_detail`");
      _db.execSQL("DELETE FROM `offer`");
      _db.execSQL("DELETE FROM `daily_average`");
      _db.execSQL("DELETE FROM `global_settings`");
      _db.execSQL("DELETE FROM `orders`");
      _db.execSQL("DELETE FROM `order_detail`");
      _db.execSQL("DELETE FROM `new_order`");
      _db.execSQL("DELETE FROM `new_order_detail`");
      _db.execSQL("DELETE FROM `quotations`");
      _db.execSQL("DELETE FROM `new_quotation`");
      _db.execSQL("DELETE FROM `new_quotation_detail`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete. It is a no-op when the file is not in WAL mode, as under
      // the TRUNCATE mode AppDatabase sets. The cursor is closed at once because its rows are not
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when an outer transaction is still
      // open, for example when clearAllTables was called from inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so Room can check
  // them against the converters given to the builder. WarehouseDao's entry is the empty list from
  // WarehouseDao_Impl.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HostDao.class, HostDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SellerDao.class, SellerDao_Impl.getRequiredConverters());
    // Must name the same interface that getWarehouseDao returns, so that Room's check finds this
    // entry.
    _typeConvertersMap.put(WarehouseDao.class, WarehouseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CostCenterDao.class, CostCenterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerDao.class, CustomerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductWarehouseDao.class, ProductWarehouseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DealDao.class, DealDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DealDetailDao.class, DealDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfferDao.class, OfferDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyAverageDao.class, DailyAverageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlobalSettingsDao.class, GlobalSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDetailDao.class, OrderDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewOrderDao.class, NewOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewOrderDetailDao.class, NewOrderDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuotationDao.class, QuotationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewQuotationDao.class, NewQuotationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewQuotationDetailDao.class, NewQuotationDetailDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty: no auto-migration spec classes exist for Room to instantiate.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, since no automatic migrations are declared. The map of specs is unused.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Shows the pattern every DAO getter follows. The first call builds the _Impl under the lock on
  // this database, and later calls return the stored object without locking.
  @Override
  public HostDao getHostDao() {
    if (_hostDao != null) {
      return _hostDao;
    } else {
      // Rechecking null inside the lock stops two threads that both saw null from each creating a
      // DAO object.
      synchronized(this) {
        if(_hostDao == null) {
          _hostDao = new HostDao_Impl(this);
        }
        // Returns from inside the lock the value that was just checked or set, so the caller never
        // gets null.
        return _hostDao;
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public SellerDao getSellerDao() {
    if (_sellerDao != null) {
      return _sellerDao;
    } else {
      synchronized(this) {
        if(_sellerDao == null) {
          _sellerDao = new SellerDao_Impl(this);
        }
        return _sellerDao;
      }
    }
  }

  // Every caller shares one WarehouseDao_Impl. Its compiled statements are reused across calls
  // because the getter always returns the same object.
  @Override
  public WarehouseDao getWarehouseDao() {
    if (_warehouseDao != null) {
      return _warehouseDao;
    } else {
      synchronized(this) {
        if(_warehouseDao == null) {
          _warehouseDao = new WarehouseDao_Impl(this);
        }
        return _warehouseDao;
      }
    }
  }

  @Override
  public CostCenterDao getCostCenterDao() {
    if (_costCenterDao != null) {
      return _costCenterDao;
    } else {
      synchronized(this) {
        if(_costCenterDao == null) {
          _costCenterDao = new CostCenterDao_Impl(this);
        }
        return _costCenterDao;
      }
    }
  }

  // Same lock object as every other getter. Threads creating different DAOs for the first time
  // wait on each other briefly, but only once per DAO.
  @Override
  public CustomerDao getCustomerDao() {
    if (_customerDao != null) {
      return _customerDao;
    } else {
      synchronized(this) {
        if(_customerDao == null) {
          _customerDao = new CustomerDao_Impl(this);
        }
        return _customerDao;
      }
    }
  }

  @Override
  public ProductDao getProductDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  // The DAO gets this database, so its queries run on the connection that the helper from
  // createOpenHelper opens.
  @Override
  public ProductWarehouseDao getProductWarehouseDao() {
    if (_productWarehouseDao != null) {
      return _productWarehouseDao;
    } else {
      synchronized(this) {
        if(_productWarehouseDao == null) {
          _productWarehouseDao = new ProductWarehouseDao_Impl(this);
        }
        return _productWarehouseDao;
      }
    }
  }

  @Override
  public DealDao getDealDao() {
    if (_dealDao != null) {
      return _dealDao;
    } else {
      synchronized(this) {
        if(_dealDao == null) {
          _dealDao = new DealDao_Impl(this);
        }
        return _dealDao;
      }
    }
  }

  @Override
  public DealDetailDao getDealDetailDao() {
    if (_dealDetailDao != null) {
      return _dealDetailDao;
    } else {
      synchronized(this) {
        if(_dealDetailDao == null) {
          _dealDetailDao = new DealDetailDao_Impl(this);
        }
        return _dealDetailDao;
      }
    }
  }

  @Override
  public OfferDao getOfferDao() {
    if (_offerDao != null) {
      return _offerDao;
    } else {
      synchronized(this) {
        if(_offerDao == null) {
          _offerDao = new OfferDao_Impl(this);
        }
        return _offerDao;
      }
    }
  }

  // After the first call this getter never locks again, because _dailyAverageDao stays non-null
  // for the life of the database object.
  @Override
  public DailyAverageDao getDailyAverageDao() {
    if (_dailyAverageDao != null) {
      return _dailyAverageDao;
    } else {
      synchronized(this) {
        if(_dailyAverageDao == null) {
          _dailyAverageDao = new DailyAverageDao_Impl(this);
        }
        return _dailyAverageDao;
      }
    }
  }

  @Override
  public GlobalSettingsDao getGlobalSettingsDao() {
    if (_globalSettingsDao != null) {
      return _globalSettingsDao;
    } else {
      synchronized(this) {
        if(_globalSettingsDao == null) {
          _globalSettingsDao = new GlobalSettingsDao_Impl(this);
        }
        return _globalSettingsDao;
      }
    }
  }

  // Returns the DAO for the orders table, which is separate from the new_order table served by
  // getNewOrderDao.
  @Override
  public OrderDao getOrderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  @Override
  public OrderDetailDao getOrderDetailDao() {
    if (_orderDetailDao != null) {
      return _orderDetailDao;
    } else {
      synchronized(this) {
        if(_orderDetailDao == null) {
          _orderDetailDao = new OrderDetailDao_Impl(this);
        }
        return _orderDetailDao;
      }
    }
  }

  @Override
  public NewOrderDao getNewOrderDao() {
    if (_newOrderDao != null) {
      return _newOrderDao;
    } else {
      synchronized(this) {
        if(_newOrderDao == null) {
          _newOrderDao = new NewOrderDao_Impl(this);
        }
        return _newOrderDao;
      }
    }
  }

  @Override
  public NewOrderDetailDao getNewOrderDetailDao() {
    if (_newOrderDetailDao != null) {
      return _newOrderDetailDao;
    } else {
      synchronized(this) {
        if(_newOrderDetailDao == null) {
          _newOrderDetailDao = new NewOrderDetailDao_Impl(this);
        }
        return _newOrderDetailDao;
      }
    }
  }

  // Serves the quotations table. Its columns mirror those of orders, but its rows are kept apart.
  @Override
  public QuotationDao getQuotationDao() {
    if (_quotationDao != null) {
      return _quotationDao;
    } else {
      synchronized(this) {
        if(_quotationDao == null) {
          _quotationDao = new QuotationDao_Impl(this);
        }
        return _quotationDao;
      }
    }
  }

  @Override
  public NewQuotationDao getNewQuotationDao() {
    if (_newQuotationDao != null) {
      return _newQuotationDao;
    } else {
      synchronized(this) {
        if(_newQuotationDao == null) {
          _newQuotationDao = new NewQuotationDao_Impl(this);
        }
        return _newQuotationDao;
      }
    }
  }

  // Last of the twenty getters. A new entity needs matching entries across this file: a field and
  // getter, CREATE and DROP statements, a DELETE in clearAllTables, a tracker name and a converter
  // entry, plus the entities list on AppDatabase.
  @Override
  public NewQuotationDetailDao getNewQuotationDetailDao() {
    if (_newQuotationDetailDao != null) {
      return _newQuotationDetailDao;
    } else {
      synchronized(this) {
        if(_newQuotationDetailDao == null) {
          _newQuotationDetailDao = new NewQuotationDetailDao_Impl(this);
        }
        return _newQuotationDetailDao;
      }
    }
  }
}
