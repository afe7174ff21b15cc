package adg.fastorderapp.dao;

import adg.fastorderapp.entities.NewOrder;

import java.util.List;

/**
 * This class is intended to make all operations in SQLite Database.
 */
public interface NewOrderDao {
    /**
     * Callers may pass either a list or individual orders to insert.
     */
    void insertAll(List<NewOrder> newOrders);

    void insertAll(NewOrder... newOrders);

    void deleteAll(NewOrder... newOrders);

    void updateAll(NewOrder... newOrders);

    void delete();

    List<NewOrder> getAll();
}
