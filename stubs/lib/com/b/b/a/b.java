// Stand-in for the OkServer 3 download library: DownloadTask (obfuscated com.b.b.a.b). Downloads the
// request's body into folder/<last URL segment> on the dispatcher's threads, from the start each time.
package com.b.b.a;

import android.os.Handler;
import android.os.Looper;

import com.b.a.j.e;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import okhttp3.Response;

public class b implements Runnable {
    /** progress */
    public e a;
    private com.b.b.a.a listener;

    public b(String tag, com.b.a.k.a.e<File, ?> request) {
        a = new e();
        a.v = tag;
        a.request = request;
        save();
    }

    public b(e progress) {
        a = progress;
    }

    public b folder(String folder) {
        a.folder = folder;
        return this;
    }

    public b register(com.b.b.a.a listener) {
        this.listener = listener;
        return this;
    }

    /** start() */
    public void d() {
        if (a.E == e.WAITING || a.E == e.LOADING) return;
        a.E = e.WAITING;
        save();
        c.a().execute(this);
    }

    /** pause() */
    public void b() {
        if (a.E == e.WAITING || a.E == e.LOADING) a.E = e.PAUSE;
        save();
    }

    /** remove(boolean deleteFile) */
    public void a(boolean deleteFile) {
        b();
        com.b.a.f.g.g().delete(a.v);
        if (deleteFile && a.filePath != null) new File(a.filePath).delete();
    }

    @Override
    public void run() {
        if (a.E != e.WAITING) return;
        a.E = e.LOADING;
        a.fraction = 0;
        com.b.a.l.c.d(a.folder);
        try (Response response = a.request.call().execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            File file = new File(a.folder, response.request().url().pathSegments().get(response.request().url().pathSize() - 1));
            a.filePath = file.getPath();
            long total = response.body().contentLength();
            long done = 0;
            long lastPost = 0;
            byte[] buffer = new byte[8192];
            InputStream in = response.body().byteStream();
            try (OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (a.E != e.LOADING) return;
                    out.write(buffer, 0, n);
                    done += n;
                    a.fraction = total > 0 ? (float) done / total : 0;
                    if (System.currentTimeMillis() - lastPost > 200) {
                        lastPost = System.currentTimeMillis();
                        post(null);
                    }
                }
            }
            a.fraction = 1;
            a.E = e.FINISH;
            post(file);
        } catch (IOException ex) {
            com.b.a.l.d.d("download failed: " + ex);
            a.E = e.ERROR;
            post(null);
        } finally {
            save();
        }
    }

    private void save() {
        com.b.a.f.g.g().c(Collections.singletonList(a));
    }

    private void post(final File file) {
        final com.b.b.a.a target = listener;
        if (target == null) return;
        final int status = a.E;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (status == e.FINISH) {
                    target.onFinish(file, a);
                } else if (status == e.ERROR) {
                    target.onError(a);
                } else {
                    target.onProgress(a);
                }
            }
        });
    }
}
