/*
 * Carries four balance figures from a JSON object, each mapped by @SerializedName to the key of
 * the same name and kept as a String.
 */
package com.renvilin.net.model.confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmData {

    /**
     * Values stay as the text that was sent, so callers must parse them before doing arithmetic; a
     * key missing from the JSON leaves its field null.
     */
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("balanceLikes")
    @Expose
    private String balanceLikes;
    @SerializedName("balanceSubs")
    @Expose
    private String balanceSubs;
    @SerializedName("balanceViews")
    @Expose
    private String balanceViews;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalanceLikes() {
        return balanceLikes;
    }

    public void setBalanceLikes(String balanceLikes) {
        this.balanceLikes = balanceLikes;
    }

    public String getBalanceSubs() {
        return balanceSubs;
    }

    public void setBalanceSubs(String balanceSubs) {
        this.balanceSubs = balanceSubs;
    }

    public String getBalanceViews() {
        return balanceViews;
    }

    public void setBalanceViews(String balanceViews) {
        this.balanceViews = balanceViews;
    }

}
