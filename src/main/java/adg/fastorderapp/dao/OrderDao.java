/*
 * Declares the order data-access operations: list and varargs inserts, varargs delete and update,
 * a no-argument delete, and reading all orders.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Order;

import java.util.List;

public interface OrderDao {

    void insertAll(List<Order> orders);

    void insertAll(Order... orders);

    void deleteAll(Order... orders);

    public void updateAll(Order... orders);

    public void delete();

    List<Order> getAll();


}
