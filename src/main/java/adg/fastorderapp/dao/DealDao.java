/*
 * Declares the Deal data operations: inserting, deleting, updating and clearing rows, listing all
 * rows, and counting or fetching the rows for one reference.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Deal;

import java.util.List;

public interface DealDao {

    void insertAll(List<Deal> deals);

    void insertAll(Deal... deals);

    void deleteAll(Deal... deal);

    void updateAll (Deal... deals);

    void delete();

    List<Deal> getAll();

    int getCount (String reference);

    List<Deal> get (String reference);
}
