/*
 * Mirrors one user record from a JSON response: Gson fills each of the eighteen String fields from
 * the key named in its @SerializedName, and the getters and setters read and replace them with no
 * checks or conversion. No field is computed from another, so the setters can be called in any
 * order, and any key absent from the JSON leaves its field null.
 */
package com.renvilin.net.model.userdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetailsData {

    /**
     * Every field, ids included, is typed String, so a numeric JSON value such as 42 is read by
     * Gson as the text "42" and must be parsed before comparison or arithmetic.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("googleId")
    @Expose
    private String googleId;
    /**
     * The click counters are text too; comparing them as strings orders "10" before "9", so
     * convert them to numbers first.
     */
    @SerializedName("dailyClick")
    @Expose
    private String dailyClick;
    @SerializedName("weeklyClick")
    @Expose
    private String weeklyClick;
    /**
     * Unlike ConfirmData, this record also carries a balanceDislike figure alongside the four
     * balance keys both classes share.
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
    @SerializedName("balanceDislike")
    @Expose
    private String balanceDislike;
    /**
     * Flag-like values such as autoEnable, isDeleted and subscribed are Strings, not booleans, so
     * tests must compare their text rather than rely on a boolean type.
     */
    @SerializedName("autoEnable")
    @Expose
    private String autoEnable;
    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Timestamps are kept as unparsed text; no date type or format is applied here.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("isDeleted")
    @Expose
    private String isDeleted;
    @SerializedName("subscribed")
    @Expose
    private String subscribed;
    @SerializedName("apiKey")
    @Expose
    private String apiKey;

    /**
     * Getters return the stored reference directly and setters accept null, so nothing here
     * guarantees that a field is filled.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public String getDailyClick() {
        return dailyClick;
    }

    public void setDailyClick(String dailyClick) {
        this.dailyClick = dailyClick;
    }

    public String getWeeklyClick() {
        return weeklyClick;
    }

    public void setWeeklyClick(String weeklyClick) {
        this.weeklyClick = weeklyClick;
    }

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

    public String getBalanceDislike() {
        return balanceDislike;
    }

    public void setBalanceDislike(String balanceDislike) {
        this.balanceDislike = balanceDislike;
    }

    public String getAutoEnable() {
        return autoEnable;
    }

    public void setAutoEnable(String autoEnable) {
        this.autoEnable = autoEnable;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(String subscribed) {
        this.subscribed = subscribed;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
