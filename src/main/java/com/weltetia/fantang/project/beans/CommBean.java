/*
 * Holds the status and errorMsg fields publicly, so they are read and written directly with no
 * accessors.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;

public class CommBean implements Serializable {
    public int status;
    public String errorMsg;
}
