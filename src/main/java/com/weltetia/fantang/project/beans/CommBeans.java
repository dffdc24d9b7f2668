/*
 * T is chosen per call, and data has no setter, so only parsing fills it.
 */
package com.weltetia.fantang.project.beans;

/**
 * The whole answer envelope, for calls whose data is a plain value.
 */
public class CommBeans<T> {
    private T data;

    public T getData() {
        return data;
    }
}
