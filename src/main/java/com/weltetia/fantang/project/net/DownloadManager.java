package com.weltetia.fantang.project.net;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.IOUtils;
import com.lzy.okgo.utils.OkLogger;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.download.DownloadThreadPool;
import com.lzy.okserver.task.XExecutor;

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
    private DownloadThreadPool dispatcher; //下载的调度者
    private ConcurrentHashMap<String, DownloadTask> tasks; //保存下载的任务

    private DownloadManager() {
        // The trailing separator lets a file name be appended directly, e.g.
        // "/storage/emulated/0/download/" + name.
        downloadDir = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
        IOUtils.createFolder(downloadDir);
        dispatcher = new DownloadThreadPool();
        tasks = new ConcurrentHashMap<>();

        //取出数据库中的任务
        List<Progress> taskList = com.lzy.okgo.db.DownloadManager.getInstance().getAll();
        for (Progress taskInfo : taskList) {
            // On startup every stored task that is WAITING, LOADING or PAUSE is set back to NONE;
            // other statuses are left as they are.
            if (taskInfo.status == Progress.WAITING || taskInfo.status == Progress.LOADING || taskInfo.status == Progress.PAUSE) {
                taskInfo.status = Progress.NONE;
            }
        }
        // The whole list, changed or not, is passed back after the loop.
        com.lzy.okgo.db.DownloadManager.getInstance().replace(taskList);
    }

    /**
     * Returns the task already registered under url, or registers a new one. When a task already
     * exists, request is ignored.
     */
    public static DownloadTask getOrCreateTask(String url, Request<File, ? extends Request> request) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        Map<String, DownloadTask> taskMap = downloadManager.getTasks();
        DownloadTask task = taskMap.get(url);
        if (task == null) {  //注册下载
            task = new DownloadTask(url, request);
            taskMap.put(url, task);
        }
        return task;
    }

    /**
     * Keyed by taskInfo.tag in the same map the url overload uses, so the two overloads share a
     * task when tag equals the url.
     */
    public static DownloadTask getOrCreateTask(Progress taskInfo) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        Map<String, DownloadTask> taskMap = downloadManager.getTasks();
        DownloadTask task = taskMap.get(taskInfo.tag);
        if (task == null) {  //注册下载
            task = new DownloadTask(taskInfo);
            taskMap.put(taskInfo.tag, task);
        }
        return task;
    }

    /**
     * The result keeps input order. A repeated tag yields the same task object twice, and an empty
     * list yields an empty list.
     */
    public static List<DownloadTask> getOrCreateTasks(List<Progress> taskInfos) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        Map<String, DownloadTask> taskMap = downloadManager.getTasks();
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress taskInfo : taskInfos) {
            DownloadTask task = taskMap.get(taskInfo.tag);
            if (task == null) {  //注册下载
                task = new DownloadTask(taskInfo);
                taskMap.put(taskInfo.tag, task);
            }
            tasks.add(task);
        }
        return tasks;
    }

    //暂停所有任务
    public void pauseAll() {
        for (Map.Entry<String, DownloadTask> taskEntry : tasks.entrySet()) {
            DownloadTask downloadTask = taskEntry.getValue();
            if (downloadTask == null) {
                OkLogger.w("can't find task with tag = " + taskEntry.getKey());
            } else {
                downloadTask.pause();
            }

        }
    }

    //开始（或继续）所有任务
    public void startAll() {
        // start() is called on tasks that are not LOADING first, and on those that are LOADING
        // only in the second pass; keep this order.
        for (Map.Entry<String, DownloadTask> taskEntry : tasks.entrySet()) {
            DownloadTask downloadTask = taskEntry.getValue();
            if (downloadTask == null) {
                OkLogger.w("can't find task with tag = " + taskEntry.getKey());
            } else {
                if (downloadTask.progress.status != Progress.LOADING) {
                    downloadTask.start();
                }
            }
        }
        // status is read again here, so a task that became LOADING during the first pass is
        // also visited in this pass.
        for (Map.Entry<String, DownloadTask> taskEntry : tasks.entrySet()) {
            DownloadTask downloadTask = taskEntry.getValue();
            if (downloadTask == null) {
                OkLogger.w("can't find task with tag = " + taskEntry.getKey());
            } else {
                if (downloadTask.progress.status == Progress.LOADING) {
                    downloadTask.start();
                }
            }
        }
    }

    //删除所有任务
    public void cancelAllTasks() {
        cancelAll(false);
    }

    /**
     * Same two-pass order as startAll: tasks that are not LOADING first, then those that are.
     */
    public void cancelAll(boolean isDeletetmpFile) {
        // The loops run over a copy, so tasks added to or removed from the live map meanwhile
        // don't change which tasks are visited.
        Map<String, DownloadTask> taskSnapshot = new HashMap<>(tasks);
        for (Map.Entry<String, DownloadTask> taskEntry : taskSnapshot.entrySet()) {
            DownloadTask downloadTask = taskEntry.getValue();
            if (downloadTask == null) {
                OkLogger.w("can't find task with tag = " + taskEntry.getKey());
            } else {
                if (downloadTask.progress.status != Progress.LOADING) {
                    downloadTask.remove(isDeletetmpFile);
                }
            }
        }
        for (Map.Entry<String, DownloadTask> taskEntry : taskSnapshot.entrySet()) {
            DownloadTask downloadTask = taskEntry.getValue();
            if (downloadTask == null) {
                OkLogger.w("can't find task with tag = " + taskEntry.getKey());
            } else {
                if (downloadTask.progress.status == Progress.LOADING) {
                    downloadTask.remove(isDeletetmpFile);
                }
            }
        }
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    /**
     * Returns this for chaining. Unlike the constructor, the new path is not passed to
     * IOUtils.createFolder.
     */
    public DownloadManager setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
        return this;
    }

    public DownloadThreadPool getDispatcher() {
        return dispatcher;
    }

    /**
     * Returns the live map, not a copy; the static getOrCreate methods register tasks through it.
     */
    public Map<String, DownloadTask> getTasks() {
        return tasks;
    }

    public DownloadTask getTask(String key) {
        return tasks.get(key);
    }

    public boolean hasTask(String key) {
        return tasks.containsKey(key);
    }

    /**
     * Returns null when nothing is registered under key.
     */
    public DownloadTask removeTask(String key) {
        DownloadTask task = tasks.remove(key);
        return task;
    }

    public void addListener(XExecutor.OnAllTaskEndListener listener) {
        dispatcher.getExecutor().addOnAllTaskEndListener(listener);
    }

    public void removeListener(XExecutor.OnAllTaskEndListener listener) {
        dispatcher.getExecutor().removeOnAllTaskEndListener(listener);
    }
}
