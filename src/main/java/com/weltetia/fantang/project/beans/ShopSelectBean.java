/*
 * Holds the shop screen's filter state in one shape for every filter kind. Only the fields named
 * for the pick's type are set and the rest stay null, so readers must branch on type before
 * reading ids or prices.
 */
package com.weltetia.fantang.project.beans;

/**
 * One filter pick. type: 1 goods type (id), 2 company or factory (fristID, secondID), 3 brand
 * (secondID), 4 price range (minprice, maxprice); name is the label shown.
 */
public class ShopSelectBean {
    /**
     * type has no range check, so values outside 1 to 4 are stored as given.
     */
    private int type;
    private String name;
    private String id;
    /**
     * check marks whether this pick is currently chosen, and it starts false.
     */
    private boolean check;
    private String fristID;
    private String secondID;
    private String minprice;
    private String maxprice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getFristID() {
        return fristID;
    }

    public void setFristID(String fristID) {
        this.fristID = fristID;
    }

    public String getSecondID() {
        return secondID;
    }

    public void setSecondID(String secondID) {
        this.secondID = secondID;
    }

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public String getMaxprice() {
        return maxprice;
    }

    public void setMaxprice(String maxprice) {
        this.maxprice = maxprice;
    }
}
