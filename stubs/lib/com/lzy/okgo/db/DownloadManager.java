// Stand-in for the OkGo 3 HTTP library: the download table, kept in memory.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final Map<String, Progress> progresses = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        return instance;
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(progresses.values());
    }

    /** Stores each progress under its tag. */
    public synchronized void replace(List<Progress> list) {
        for (Progress progress : list) {
            progresses.put(progress.tag, progress);
        }
    }

    public synchronized void delete(String tag) {
        progresses.remove(tag);
    }
}
