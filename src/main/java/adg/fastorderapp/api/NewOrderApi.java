/*
 * Uploads one locally captured order, with its detail lines, to the saved host and clears the
 * local order tables once the server accepts it. makeHeaderJson builds one header object for the
 * order. That header holds the arrays from makeDetailsJson and makeCustomerCashJson, and the
 * result is sent under an orders key to /order/create. The reply decides which callback the caller
 * gets. runnable is passed to the detail-table deletion after the order-table deletion is started.
 * runnableNegative follows an error flag, an empty reply, a parse failure or a network failure.
 * With no saved host, nothing is sent and neither callback runs.
 */
package adg.fastorderapp.api;

import adg.fastorderapp.entities.Host;
import adg.fastorderapp.entities.NewOrder;
import adg.fastorderapp.entities.NewOrderDetail;
import adg.fastorderapp.repositories.HostRepository;
import adg.fastorderapp.repositories.NewOrderDetailRepository;
import adg.fastorderapp.repositories.NewOrderRepository;
import adg.fastorderapp.utils.DateTime;
import adg.fastorderapp.utils.ShowDialog;
import adg.fastorderapp.volley.BaseVolley;
import adg.fastorderapp.volley.VolleyErrorMsg;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewOrderApi {

    /**
     * Every failure path after the request is built runs runnableNegative without a null check, so
     * callers must pass a non-null one.
     */
    public static void PutOrders(Activity activity, Runnable runnable, Runnable runnableNegative, NewOrder newOrder, ArrayList<NewOrderDetail> newOrderDetails) {

        try{

            Host host = HostRepository.get(activity);
            if(host != null) {

                BaseVolley baseVolley = new BaseVolley(activity);

                JSONObject parameters = new JSONObject();
                // The value is a one-element array. If building it throws, makeHeaderJson returns
                // an empty array, and that empty array is still posted.
                parameters.put("orders", makeHeaderJson(newOrder, newOrderDetails));

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,"http://" + host.getHost_ip() +"/order/create",parameters, response -> {
                    try{

                        if(response.has("error") && response.getBoolean("error")) {

                            if(response.has("message")) {
                                ShowDialog.Error(activity,"Error inesperado!",response.getString("message"));
                            }
                            else {
                                ShowDialog.Error(activity,"Error inesperado!","Ha ocurrido un error inesperado.");
                            }
                            // The dialog is opened before runnableNegative runs, so the caller's
                            // failure step comes after the message.
                            runnableNegative.run();
                        }
                        else if(response.has("data") && !response.isNull("data")) {
                            // The local order tables are cleared only after the server accepts the
                            // upload, so a failed upload leaves them in place for another attempt.
                            // The order table is cleared with no callback, and the success step is
                            // handed to the detail-table deletion that follows.
                            NewOrderRepository.deleteAll(activity, null);
                            NewOrderDetailRepository.deleteAll(activity, runnable);
                        }
                        else {
                            runnableNegative.run();
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        runnableNegative.run();
                    }
                },
                error -> {
                    VolleyErrorMsg.onErrorResponse(error,activity,"Error al sincronizar los pedidos.");
                    runnableNegative.run();
                });

                baseVolley.addToQueue(jsonObjectRequest);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the orders array for a single order. The array holds one header object, and its
     * order_details and customer_cash keys carry the nested arrays. Payment, fiscal, location,
     * status and printing fields are sent as fixed zeros or empty strings, not taken from the
     * order. Any exception, such as one from a null newOrder, is logged and leaves the array
     * empty.
     */
    private static JSONArray makeHeaderJson(NewOrder newOrder, ArrayList<NewOrderDetail> newOrderDetails) {

        JSONArray array = new JSONArray();

        try{

            JSONObject object = new JSONObject();
            object.put("company_id",newOrder.getCompany_code());
            object.put("cost_center_code", newOrder.getCost_center_code());
            object.put("customer_code",newOrder.getCustomer_code());
            object.put("seller_code",newOrder.getSeller_code());
            object.put("order_date",newOrder.getOrder_date());
            // order_date_time and order_created_at both carry the order's creation time.
            // order_date_finish, just above, is the moment this JSON is built.
            object.put("order_date_time",newOrder.getCreated_date_time());
            object.put("order_date_finish",DateTime.getDateTime());
            object.put("order_created_at",newOrder.getCreated_date_time());
            object.put("order_gross_amount",newOrder.getGross_amount());
            object.put("order_discount_amount",newOrder.getDiscount_amount());
            object.put("order_discount_percent",newOrder.getDiscount_percent());
            object.put("order_tax_amount",newOrder.getTax_amount());
            object.put("order_taxed_amount",0);
            object.put("order_type",newOrder.getType());
            object.put("order_note",newOrder.getNote());
            object.put("order_ncf_type", "");
            object.put("order_ncf", "");
            object.put("box_code", "");
            object.put("status", 0);
            object.put("order_reference", "");
            object.put("order_code", "");
            object.put("order_latitud", "");
            object.put("order_longitud", "");
            object.put("order_null", 0);
            object.put("order_printed", 0);
            object.put("order_cash_amount", 0);
            object.put("order_check_amount", 0);
            object.put("order_check_account", "");
            object.put("order_check_number", "");
            object.put("order_bank_code", "");
            object.put("card_amount", 0);
            object.put("card_number", "");
            object.put("card_bank", "");
            object.put("transaction", newOrder.getTransaction_code());
            object.put("order_details", makeDetailsJson(newOrderDetails));
            object.put("customer_cash", makeCustomerCashJson(newOrder));

            array.put(object);
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.e("Error",e.getMessage());
        }

        return array;
    }

    /**
     * Always returns one element. Only when the order has no customer code (null or empty) is that
     * element filled with the name, phone and address entered for the order. When a code is
     * present, the element is an empty object.
     */
    private static JSONArray makeCustomerCashJson(NewOrder newOrder) {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();

        try{

            if(newOrder.getCustomer_code() == null || newOrder.getCustomer_code().isEmpty()) {

                object.put("company_id",newOrder.getCompany_code());
                object.put("order_id",newOrder.getId());
                object.put("customer_name",newOrder.getCustomer_name());
                object.put("customer_rnc","");
                object.put("customer_owner","");
                object.put("owner_id","");
                object.put("customer_phone",newOrder.getCustomer_phone());
                object.put("customer_city","");
                object.put("customer_address", newOrder.getCustomer_address());
                object.put("ncf_type","");
                object.put("product_price",0);
            }

            array.put(object);
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.e("Error",e.getMessage());
        }

        return array;
    }

    /**
     * Turns each detail, in list order, into one object. The quantity, the price and the detail
     * date are each written under two keys. An empty list gives an empty array. If an exception is
     * thrown mid-loop, the objects already added are kept and the failing one is left out, because
     * array.put is the last step for each object.
     */
    private static JSONArray makeDetailsJson(ArrayList<NewOrderDetail> newOrderDetails) {

        JSONArray array = new JSONArray();

        try{

            for (NewOrderDetail newOrderDetail : newOrderDetails) {
                JSONObject object = new JSONObject();

                object.put("company_id", newOrderDetail.getCompany_code());
                object.put("cost_center_code", newOrderDetail.getCost_center_code());
                object.put("order_id", newOrderDetail.getOrder_id());
                object.put("product_reference", newOrderDetail.getProduct_reference());
                object.put("warehouse_code", newOrderDetail.getWarehouse_code());
                object.put("unit_id", newOrderDetail.getUnit_id());
                object.put("order_item_quantity", newOrderDetail.getQuantity());
                object.put("order_item_quantity_unit", newOrderDetail.getQuantity());
                object.put("order_item_quantity_box", 0);
                object.put("order_item_sale_price", newOrderDetail.getPrice());
                object.put("order_item_list_price", newOrderDetail.getPrice());
                object.put("order_item_tax_amount", newOrderDetail.getTax_amount());
                object.put("order_item_tax_percent", newOrderDetail.getTax_percent());
                object.put("order_item_tax_format", newOrderDetail.getTax_format());
                object.put("order_item_amount", newOrderDetail.getAmount());
                object.put("order_item_date", newOrderDetail.getDetail_date());
                object.put("order_item_date_finish", newOrderDetail.getDetail_date());
                object.put("deal_id",0);
                object.put("order_item_created_at", newOrderDetail.getCreated_date_time());
                object.put("quantity_equivalent", 0);
                object.put("product_code",newOrderDetail.getProduct_code());
                // JSONObject.put replaces the deal_id of 0 written above, so the detail's own deal
                // id is the value sent.
                object.put("deal_id",newOrderDetail.getDeal_id());
                object.put("offer_code",newOrderDetail.getOffer_code());
                array.put(object);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.e("Error",e.getMessage());
        }
        return array;
    }
}
