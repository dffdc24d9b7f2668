// Stand-in for the OkServer 3 download library: DownloadTask. Downloads the
// request's body into folder/<last URL segment> on the dispatcher's threads, from the start each time.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import okhttp3.Response;

public class DownloadTask implements Runnable {
    public Progress progress;
    private DownloadListener listener;

    public DownloadTask(String tag, com.lzy.okgo.request.base.Request<File, ?> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.request = request;
        save();
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    /**
     * Replaces any earlier listener; OkServer keeps several listeners, keyed by their tags.
     */
    public DownloadTask register(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        progress.status = Progress.WAITING;
        save();
        DownloadThreadPool.getExecutor().execute(this);
    }

    public void pause() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) progress.status = Progress.PAUSE;
        save();
    }

    public void remove(boolean deleteFile) {
        pause();
        com.lzy.okgo.db.DownloadManager.getInstance().delete(progress.tag);
        if (deleteFile && progress.filePath != null) new File(progress.filePath).delete();
    }

    @Override
    public void run() {
        if (progress.status != Progress.WAITING) return;
        progress.status = Progress.LOADING;
        progress.fraction = 0;
        com.lzy.okgo.utils.IOUtils.createFolder(progress.folder);
        try (Response response = progress.request.call().execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            // Always names the file after the URL's last path segment; OkServer first takes a name
            // set with fileName(), then one from a Content-Disposition header.
            File file = new File(progress.folder, response.request().url().pathSegments().get(response.request().url().pathSize() - 1));
            progress.filePath = file.getPath();
            long total = response.body().contentLength();
            long done = 0;
            long lastPost = 0;
            byte[] buffer = new byte[8192];
            InputStream in = response.body().byteStream();
            try (OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (progress.status != Progress.LOADING) return;
                    out.write(buffer, 0, n);
                    done += n;
                    progress.fraction = total > 0 ? (float) done / total : 0;
                    if (System.currentTimeMillis() - lastPost > 200) {
                        lastPost = System.currentTimeMillis();
                        post(null);
                    }
                }
            }
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            post(file);
        } catch (IOException ex) {
            com.lzy.okgo.utils.OkLogger.w("download failed: " + ex);
            progress.status = Progress.ERROR;
            post(null);
        } finally {
            save();
        }
    }

    private void save() {
        com.lzy.okgo.db.DownloadManager.getInstance().replace(Collections.singletonList(progress));
    }

    private void post(final File file) {
        final DownloadListener target = listener;
        if (target == null) return;
        final int status = progress.status;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (status == Progress.FINISH) {
                    target.onFinish(file, progress);
                } else if (status == Progress.ERROR) {
                    target.onError(progress);
                } else {
                    target.onProgress(progress);
                }
            }
        });
    }
}
