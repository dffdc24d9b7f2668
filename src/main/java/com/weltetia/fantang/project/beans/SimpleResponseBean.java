/*
 * Holds a Serializable status and error message, which toLzyResponse copies field by field into a
 * new CommBean.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;

public class SimpleResponseBean implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;

    public int status;
    public String errorMsg;

    /**
     * Each call builds a fresh CommBean.
     */
    public CommBean toLzyResponse() {
        CommBean response = new CommBean();
        response.status = status;
        response.errorMsg = errorMsg;
        return response;
    }
}
