// Stand-in for the OkGo 3 HTTP library: the download table (obfuscated com.b.a.f.g), kept in memory.
package com.b.a.f;

import com.b.a.j.e;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class g {
    private static final g instance = new g();
    private final Map<String, e> progresses = new LinkedHashMap<>();

    /** getInstance() */
    public static g g() {
        return instance;
    }

    /** getAll() */
    public synchronized List<e> j() {
        return new ArrayList<>(progresses.values());
    }

    /** replace(List): stores each progress under its tag. */
    public synchronized void c(List<e> list) {
        for (e progress : list) {
            progresses.put(progress.v, progress);
        }
    }

    public synchronized void delete(String tag) {
        progresses.remove(tag);
    }
}
