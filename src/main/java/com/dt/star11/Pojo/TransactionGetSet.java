/*
 * The same class stands for the reply, each date group and each transaction, so only some fields
 * are filled at each level. Amount is a string; paymentStatus is an int whose values are not
 * decoded here.
 */
package com.dt.star11.Pojo;

import java.util.ArrayList;

// The transactions by date: {"data":[{"date":..., "data":[transaction, ...]}]}.
public class TransactionGetSet {

    private ArrayList<TransactionGetSet> data;
    private String date;
    private String type;
    private String dateTime;
    private String amount;
    private int paymentStatus;

    public ArrayList<TransactionGetSet> getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getAmount() {
        return amount;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }
}
