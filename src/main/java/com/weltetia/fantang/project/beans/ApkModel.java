/*
 * Serializable app record; priority starts as a random value from 0 to 99 on each construction.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;
import java.util.Random;

public class ApkModel implements Serializable {
    private static final long serialVersionUID = 2072893447591548402L;

    public String name;
    public String iconUrl;
    public String url;
    public int priority = new Random().nextInt(100); // 优先级

}
