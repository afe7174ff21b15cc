/*
 * Declares the app's Room database: the twenty entity classes it stores, schema version 1, and one
 * abstract getter per DAO, which the Room implementation supplies. getDatabase builds a single
 * shared instance on the first call and returns that same instance on every later call.
 */
package adg.fastorderapp.database;

import adg.fastorderapp.dao.CostCenterDao;
import adg.fastorderapp.dao.CustomerDao;
import adg.fastorderapp.dao.DailyAverageDao;
import adg.fastorderapp.dao.DealDao;
import adg.fastorderapp.dao.DealDetailDao;
import adg.fastorderapp.dao.GlobalSettingsDao;
import adg.fastorderapp.dao.HostDao;
import adg.fastorderapp.dao.NewOrderDao;
import adg.fastorderapp.dao.NewOrderDetailDao;
import adg.fastorderapp.dao.NewQuotationDao;
import adg.fastorderapp.dao.NewQuotationDetailDao;
import adg.fastorderapp.dao.OfferDao;
import adg.fastorderapp.dao.OrderDao;
import adg.fastorderapp.dao.OrderDetailDao;
import adg.fastorderapp.dao.ProductDao;
import adg.fastorderapp.dao.ProductWarehouseDao;
import adg.fastorderapp.dao.QuotationDao;
import adg.fastorderapp.dao.SellerDao;
import adg.fastorderapp.dao.UserDao;
import adg.fastorderapp.dao.WarehouseDao;
import adg.fastorderapp.entities.CostCenter;
import adg.fastorderapp.entities.Customer;
import adg.fastorderapp.entities.DailyAverage;
import adg.fastorderapp.entities.Deal;
import adg.fastorderapp.entities.DealDetail;
import adg.fastorderapp.entities.GlobalSettings;
import adg.fastorderapp.entities.Host;
import adg.fastorderapp.entities.NewOrder;
import adg.fastorderapp.entities.NewOrderDetail;
import adg.fastorderapp.entities.NewQuotation;
import adg.fastorderapp.entities.NewQuotationDetail;
import adg.fastorderapp.entities.Offer;
import adg.fastorderapp.entities.Order;
import adg.fastorderapp.entities.OrderDetail;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.entities.ProductWarehouse;
import adg.fastorderapp.entities.Quotation;
import adg.fastorderapp.entities.Seller;
import adg.fastorderapp.entities.User;
import adg.fastorderapp.entities.Warehouse;

import android.app.Activity;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Base de datos local de la aplicación (archivo "fast_order_database"). Se crea una sola vez y
 * permite consultas en el hilo principal, pues el código la consulta ahí en algunos lugares.
 */
@Database(entities = {Host.class, User.class, Seller.class, Warehouse.class, CostCenter.class, Customer.class, Product.class, ProductWarehouse.class, Deal.class, DealDetail.class, Offer.class, DailyAverage.class, GlobalSettings.class, Order.class, OrderDetail.class, NewOrder.class, NewOrderDetail.class, Quotation.class, NewQuotation.class, NewQuotationDetail.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // volatile, so a thread that reads it outside the lock in getDatabase sees a fully built
    // instance and not a partly published one.
    private static volatile AppDatabase INSTANCE;

    // Callers reach each table through these getters on the instance returned by getDatabase.
    public abstract HostDao getHostDao();

    public abstract UserDao getUserDao();

    public abstract SellerDao getSellerDao();

    public abstract WarehouseDao getWarehouseDao();

    public abstract CostCenterDao getCostCenterDao();

    public abstract CustomerDao getCustomerDao();

    public abstract ProductDao getProductDao();

    public abstract ProductWarehouseDao getProductWarehouseDao();

    public abstract DealDao getDealDao();

    public abstract DealDetailDao getDealDetailDao();

    public abstract OfferDao getOfferDao();

    public abstract DailyAverageDao getDailyAverageDao();

    public abstract GlobalSettingsDao getGlobalSettingsDao();

    public abstract OrderDao getOrderDao();

    public abstract OrderDetailDao getOrderDetailDao();

    public abstract NewOrderDao getNewOrderDao();

    public abstract NewOrderDetailDao getNewOrderDetailDao();

    public abstract QuotationDao getQuotationDao();

    public abstract NewQuotationDao getNewQuotationDao();

    public abstract NewQuotationDetailDao getNewQuotationDetailDao();

    // Double-checked locking. The outer check keeps later calls free of the lock. The inner check
    // stops two threads that both saw null from building two instances. Only the application
    // context is kept, so the database does not hold the activity. The activity passed on any
    // later call is ignored.
    public static AppDatabase getDatabase(final Activity activity) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The file name is fixed, so every build opens the same on-disk database.
                    // TRUNCATE selects SQLite's rollback journal, truncated to zero length at each
                    // commit, instead of write-ahead logging.
                    INSTANCE = Room.databaseBuilder(activity.getApplicationContext(), AppDatabase.class, "fast_order_database")
                            .allowMainThreadQueries()
                            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
