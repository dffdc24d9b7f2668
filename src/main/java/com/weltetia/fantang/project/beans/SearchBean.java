/*
 * Holds a list of strings in data, and the setter lets code fill or replace it.
 */
package com.weltetia.fantang.project.beans;

import java.util.List;

public class SearchBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
