/*
 * Unlike the parsed beans it has setters, so list rows can be built in code, and being
 * Serializable a list of rows can travel to another screen.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;

/**
 * One label/value row of the certification info list.
 */
public class InfoBean implements Serializable {
    private String title;
    private String name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
