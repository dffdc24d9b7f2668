package com.weltetia.fantang.project.net;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide holder of download tasks keyed by URL, together with the shared dispatcher and the
 * download directory.
 */
public class DownloadManager {
    /**
     * The JVM initialises this holder on the first getInstance call, so the manager is built
     * lazily and only once, without explicit locking.
     */
    private static class SingletonHolder {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private String downloadDir;//下载目录
    private com.b.b.a.c dispatcher; //下载的调度者
    private ConcurrentHashMap<String, com.b.b.a.b> tasks; //保存下载的任务

    private DownloadManager() {
        // The trailing separator lets a file name be appended directly, e.g.
        // "/storage/emulated/0/download/" + name.
        downloadDir = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
        com.b.a.l.c.d(downloadDir);
        dispatcher = new com.b.b.a.c();
        tasks = new ConcurrentHashMap<>();

        //取出数据库中的任务
        List<com.b.a.j.e> taskList = com.b.a.f.g.g().j();
        for (com.b.a.j.e taskInfo : taskList) {
            // On startup every stored task whose E is 1, 2 or 3 is set back to 0; other values are
            // left as they are.
            if (taskInfo.E == 1 || taskInfo.E == 2 || taskInfo.E == 3) {
                taskInfo.E = 0;
            }
        }
        // The whole list, changed or not, is passed back after the loop.
        com.b.a.f.g.g().c(taskList);
    }

    /**
     * Returns the task already registered under url, or registers a new one. When a task already
     * exists, request is ignored.
     */
    public static com.b.b.a.b getOrCreateTask(String url, com.b.a.k.a.e<File, ? extends com.b.a.k.a.e> request) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        Map<String, com.b.b.a.b> taskMap = downloadManager.getTasks();
        com.b.b.a.b task = taskMap.get(url);
        if (task == null) {  //注册下载
            task = new com.b.b.a.b(url, request);
            taskMap.put(url, task);
        }
        return task;
    }

    /**
     * Keyed by taskInfo.v in the same map the url overload uses, so the two overloads share a task
     * when v equals the url.
     */
    public static com.b.b.a.b getOrCreateTask(com.b.a.j.e taskInfo) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        Map<String, com.b.b.a.b> taskMap = downloadManager.getTasks();
        com.b.b.a.b task = taskMap.get(taskInfo.v);
        if (task == null) {  //注册下载
            task = new com.b.b.a.b(taskInfo);
            taskMap.put(taskInfo.v, task);
        }
        return task;
    }

    /**
     * The result keeps input order. A repeated v yields the same task object twice, and an empty
     * list yields an empty list.
     */
    public static List<com.b.b.a.b> getOrCreateTasks(List<com.b.a.j.e> taskInfos) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        Map<String, com.b.b.a.b> taskMap = downloadManager.getTasks();
        List<com.b.b.a.b> tasks = new ArrayList<>();
        for (com.b.a.j.e taskInfo : taskInfos) {
            com.b.b.a.b task = taskMap.get(taskInfo.v);
            if (task == null) {  //注册下载
                task = new com.b.b.a.b(taskInfo);
                taskMap.put(taskInfo.v, task);
            }
            tasks.add(task);
        }
        return tasks;
    }

    //暂停所有任务
    public void pauseAll() {
        for (Map.Entry<String, com.b.b.a.b> taskEntry : tasks.entrySet()) {
            com.b.b.a.b downloadTask = taskEntry.getValue();
            if (downloadTask == null) {
                com.b.a.l.d.d("can't find task with tag = " + taskEntry.getKey());
            } else {
                downloadTask.b();
            }

        }
    }

    //开始（或继续）所有任务
    public void startAll() {
        // d() is called on tasks whose E is not 2 first, and on those with E == 2 only in the
        // second pass; keep this order.
        for (Map.Entry<String, com.b.b.a.b> taskEntry : tasks.entrySet()) {
            com.b.b.a.b downloadTask = taskEntry.getValue();
            if (downloadTask == null) {
                com.b.a.l.d.d("can't find task with tag = " + taskEntry.getKey());
            } else {
                if (downloadTask.a.E != 2) {
                    downloadTask.d();
                }
            }
        }
        // E is read again here, so a task whose E became 2 during the first pass is also visited
        // in this pass.
        for (Map.Entry<String, com.b.b.a.b> taskEntry : tasks.entrySet()) {
            com.b.b.a.b downloadTask = taskEntry.getValue();
            if (downloadTask == null) {
                com.b.a.l.d.d("can't find task with tag = " + taskEntry.getKey());
            } else {
                if (downloadTask.a.E == 2) {
                    downloadTask.d();
                }
            }
        }
    }

    //删除所有任务
    public void cancelAllTasks() {
        cancelAll(false);
    }

    /**
     * Same two-pass order as startAll: tasks whose E is not 2 first, then those with E == 2.
     */
    public void cancelAll(boolean isDeletetmpFile) {
        // The loops run over a copy, so tasks added to or removed from the live map meanwhile
        // don't change which tasks are visited.
        Map<String, com.b.b.a.b> failList = new HashMap<>(tasks);
        for (Map.Entry<String, com.b.b.a.b> taskEntry : failList.entrySet()) {
            com.b.b.a.b downloadTask = taskEntry.getValue();
            if (downloadTask == null) {
                com.b.a.l.d.d("can't find task with tag = " + taskEntry.getKey());
            } else {
                if (downloadTask.a.E != 2) {
                    downloadTask.a(isDeletetmpFile);
                }
            }
        }
        for (Map.Entry<String, com.b.b.a.b> taskEntry : failList.entrySet()) {
            com.b.b.a.b downloadTask = taskEntry.getValue();
            if (downloadTask == null) {
                com.b.a.l.d.d("can't find task with tag = " + taskEntry.getKey());
            } else {
                if (downloadTask.a.E == 2) {
                    downloadTask.a(isDeletetmpFile);
                }
            }
        }
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    /**
     * Returns this for chaining. Unlike the constructor, the new path is not passed to
     * com.b.a.l.c.d.
     */
    public DownloadManager setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
        return this;
    }

    public com.b.b.a.c getDispatcher() {
        return dispatcher;
    }

    /**
     * Returns the live map, not a copy; the static getOrCreate methods register tasks through it.
     */
    public Map<String, com.b.b.a.b> getTasks() {
        return tasks;
    }

    public com.b.b.a.b getTask(String key) {
        return tasks.get(key);
    }

    public boolean hasTask(String key) {
        return tasks.containsKey(key);
    }

    /**
     * Returns null when nothing is registered under key.
     */
    public com.b.b.a.b removeTask(String key) {
        com.b.b.a.b task = tasks.remove(key);
        return task;
    }

    public void addListener(com.b.b.b.d.a listener) {
        dispatcher.a().a(listener);
    }

    public void removeListener(com.b.b.b.d.a listener) {
        dispatcher.a().b(listener);
    }
}
