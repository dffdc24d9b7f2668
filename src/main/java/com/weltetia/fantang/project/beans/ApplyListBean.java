package com.weltetia.fantang.project.beans;

/**
 * Answer of the code request on the code-login screen; nothing of it is read.
 */
public class ApplyListBean {
}
