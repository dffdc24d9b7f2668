/*
 * Downloads the update package named by an UpdataBean and opens the system installer on it.
 * Without storage permission the method asks for it and stops. With permission it shows a modal
 * progress dialog and starts a download task tagged with tag, and the dialog advances as progress
 * arrives. When the download finishes the dialog closes and the file is installed through a
 * FileProvider URI; on an error the dialog closes and a toast appears.
 */
package com.weltetia.fantang.project.net;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.weltetia.fantang.project.beans.UpdataBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.ToastUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Downloads the new APK named by the version check into DownloadManager's folder, showing the
 * progress, and hands it to the package installer.
 */
public class ApkUpdater {

    private Activity activity;
    private Object tag;
    private UpdataBean updataBean;
    private ProgressDialog progressDialog;

    public ApkUpdater(Activity activity, Object tag, UpdataBean updataBean) {
        this.activity = activity;
        this.tag = tag;
        this.updataBean = updataBean;
    }

    /**
     * Without the storage permission it only asks for it; the download starts on a call made once
     * the permission is granted.
     */
    public void requestPermissionAndDownload() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        // The bean's download path is joined to ApiUrls.BASE_URL with no separator added.
        String url = ApiUrls.BASE_URL + updataBean.getAppDownloadURI();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本" + updataBean.getVersion());
        // The dialog cannot be cancelled, so it stays up until onFinish or onError dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        DownloadManager.getOrCreateTask(url, HttpHelper.<File>get(url).tag(tag))
                .folder(DownloadManager.getInstance().getDownloadDir())
                .register(new DownloadListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // fraction runs from 0 to 1. For example, 0.437 × 100 casts to 43, on the
                        // dialog's default maximum of 100.
                        progressDialog.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        progressDialog.dismiss();
                        install(file);
                    }

                    @Override
                    public void onError(Progress progress) {
                        progressDialog.dismiss();
                        ToastUtil.showAppToast("下载失败请稍后再试");
                    }
                })
                .start();
    }

    private void install(File apk) {
        // The authority is the package name plus ".fileprovider". It must match a provider
        // declared in the manifest whose paths cover the download folder, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
