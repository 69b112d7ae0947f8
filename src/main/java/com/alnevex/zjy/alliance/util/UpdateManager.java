/*
 * Decides whether an app update is needed and guides the user through downloading and installing
 * the APK. checkUpdate compares the running version with info.suffix. If they differ, it takes one
 * of three paths: a non-cancellable dialog when info.paused is set, a deferred download started by
 * a network broadcast, or an ordinary download-or-install dialog. downloadApk shows a progress
 * dialog, can move progress into a notification, and installs when the download finishes.
 * downloadCall and isDownloading are shared by these paths.
 */
package com.alnevex.zjy.alliance.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.alnevex.nutil.AppLog;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.util.download.DownloadInfo;
import com.alnevex.zjy.alliance.util.download.DownloadManager;
import com.alnevex.zjy.alliance.util.download.DownloadTask;

import java.io.File;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.reactivestreams.Subscription;

/**
 * 版本检查升级管理类
 */
public class UpdateManager {
    /**
     * Every progress and completion notification uses this id, so each notify replaces the
     * previous one and cancel removes it.
     */
    private final int notificationId = 22;
    private final String filePrefix = "xxt_";

    /**
     * Created on the first getInstance call; the public constructor also allows separate
     * instances.
     */
    private static UpdateManager instance = null;

    public UpdateManager() {
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * Holds the subscription of the most recent download, so cancel buttons and finish handlers
     * act on whichever download subscribed last.
     */
    private Subscription downloadCall;
    private boolean isDownloading = false;

    private boolean isUpdateRequired(Context context, DownloadInfo info) {
        String currentVersion = com.alnevex.nutil.AppUtils.getVersion(context);
        // Any mismatch between the running version string and info.suffix counts as an update; the
        // versions are not compared by order.
        return !currentVersion.equals(info.suffix);
    }

    public boolean checkUpdate(final Context context, final DownloadInfo info) {
        boolean updateRequired = isUpdateRequired(context, info);

        if (updateRequired) {
            // The file name is the last URL path segment, so ".../files/app.apk" gives "app.apk".
            // A null result from getDownloadedFile decides whether the dialogs below offer
            // downloading or installing.
            String[] fragments = info.url.split("/");
            String fileName = fragments[fragments.length - 1];
            File downloadedFile = DownloadManager.getInstance().getDownloadedFile(context, fileName);

            // This dialog has only a positive button and cannot be cancelled, so the user's only
            // way on is downloadApk with paused true, which also hides the progress dialog's
            // cancel and background buttons.
            if (info.paused) {
                AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("升级提示").setMessage(info.title)
                        .setPositiveButton("立即更新", (dialog, which) -> {
                            downloadApk(context, info, info.paused);
                        }).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.show();
            } else if (NetworkUtil.getNetworkType(context) == 1
                    && downloadedFile == null && info.cancelled) {
                //等待网络变化后再开始下载
                NetWorkStateReceiver netWorkStateReceiver = new NetWorkStateReceiver();
                // Reached only when the network type is 1, no downloaded file exists and
                // info.cancelled is set; the receiver is registered on the given context and must
                // be unregistered by the callbacks below.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(netWorkStateReceiver, intentFilter);
                // A one-element array lets the lambda set this flag, so repeated broadcasts
                // reporting type 1 start only one download.
                final boolean[] started = {false};
                netWorkStateReceiver.setListener((networkType -> {
                    if (networkType == 1 && !started[0]) {
                        started[0] = true;
                        DownloadManager.getInstance().download(context, info.url, new DownloadTask() {
                            @Override
                            public void onSubscribed(Subscription call) {
                                // Saved so that onError and onFinished can cancel the
                                // subscription.
                                downloadCall = call;
                            }

                            @Override
                            public void onTaskInfo(DownloadInfo info) {

                            }

                            @Override
                            public void onError(String error) {
                                // downloadedFile is always null on this path, so the button always
                                // starts a fresh download through downloadApk; afterwards the
                                // receiver is unregistered so no more broadcasts reach this
                                // listener.
                                AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("升级提示")
                                        .setMessage(info.title).setPositiveButton(downloadedFile != null ? "立即安装" : "立即下载",
                                                (dialog, which) -> {
                                                    if (downloadedFile == null) {
                                                        //无缓存，重新下载
                                                        downloadApk(context, info, info.paused);
                                                    } else {
                                                        //已下载，直接安装
                                                        com.alnevex.nutil.AppUtils.installApk(context, downloadedFile);
                                                    }
                                                    dialog.dismiss();
                                                }).setNegativeButton("暂不更新", (dialog, which) -> dialog.dismiss()).create();
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                                context.unregisterReceiver(netWorkStateReceiver);
                                downloadCall.cancel();
                            }

                            @Override
                            public void onFinished(DownloadInfo finishedInfo) {
                                // Offers to install the file at finishedInfo.filePath; the
                                // subscription is cancelled and the receiver unregistered after
                                // the dialog is shown.
                                AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("安装提示").setMessage(info.title)
                                        .setPositiveButton("立即安装", (dialog, which) -> {
                                            File apkFile = new File(finishedInfo.filePath);
                                            com.alnevex.nutil.AppUtils.installApk(context, apkFile);
                                            dialog.dismiss();
                                        }).setNegativeButton("暂不安装", (dialog, which) -> dialog.dismiss()).create();
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                                downloadCall.cancel();
                                context.unregisterReceiver(netWorkStateReceiver);
                            }

                            @Override
                            public void onProgress(DownloadInfo info) {
                            }
                        });
                    }
                }));

            } else {
                // If a downloaded file exists, the positive button installs it directly; otherwise
                // it calls downloadApk. The user can decline, and touches outside the dialog do
                // not close it.
                AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("升级提示").setMessage(info.title)
                        .setPositiveButton(downloadedFile != null ? "立即安装" : "立即下载", (dialog, which) -> {
                            if (downloadedFile == null) {
                                //无缓存，重新下载
                                downloadApk(context, info, info.paused);
                            } else {
                                //已下载，直接安装
                                com.alnevex.nutil.AppUtils.installApk(context, downloadedFile);
                            }
                            dialog.dismiss();
                        }).setNegativeButton("暂不更新", (dialog, which) -> dialog.dismiss()).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        }
        // Reports whether an update was needed, not whether a download or install actually
        // started.
        return updateRequired;
    }

    private void downloadApk(final Context context, final DownloadInfo info, boolean paused) {
        // The progress view and dialog are built here but shown only once onTaskInfo reports that
        // the download has begun.
        View view = LayoutInflater.from(context).inflate(R.layout.view_material_horizontal_progress, null);
        MaterialProgressBar progressBar = (MaterialProgressBar) view.findViewById(R.id.down_progress);
        final AlertDialog progressDialog = new AlertDialog.Builder(context).setView(view).create();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // One builder, starting at 0 of 100, is reused so that background progress and completion
        // update the same notification.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle("示例应用客户端下载").setContentText("下载中...")
                .setTicker("正在下载示例应用").setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(false).setShowWhen(true).setProgress(100, 0, false);

        DownloadManager.getInstance().download(context, info.url, new DownloadTask() {
            @Override
            public void onSubscribed(Subscription call) {
                downloadCall = call;
            }

            @Override
            public void onTaskInfo(final DownloadInfo info) {
                isDownloading = true;

                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                // When paused is set, both buttons are hidden, so a forced update cannot be
                // cancelled or moved to the background.
                Button cancel = (Button) view.findViewById(R.id.btn_cancel);
                Button backgroundDown = (Button) view.findViewById(R.id.btn_background_down);

                if (paused) {
                    //强制升级
                    cancel.setVisibility(View.GONE);
                    backgroundDown.setVisibility(View.GONE);
                }

                progressDialog.show();
                // Copies the dialog's current progress into the notification against totalLength,
                // showing an indeterminate bar while progress is 0. It then hides the dialog so
                // later onProgress calls update the notification instead.
                backgroundDown.setOnClickListener(view -> {
                    int max = (int) info.totalLength;
                    int progress = progressBar.getProgress();
                    builder.setProgress(max, progress, progress <= 0);
                    notificationManager.notify(notificationId, builder.build());
                    progressDialog.dismiss();
                });
                // Stops the current subscription and hides the dialog.
                cancel.setOnClickListener(v -> {
                    downloadCall.cancel();
                    progressDialog.dismiss();
                });
            }

            @Override
            public void onError(String error) {
                // A failure clears the downloading flag and removes both the dialog and any
                // progress notification.
                isDownloading = false;
                progressDialog.dismiss();
                notificationManager.cancel(notificationId);
            }

            @Override
            public void onFinished(DownloadInfo info) {
                File apkFile = new File(info.filePath);

                // Dialog visibility shows which mode the download ended in. If it is still
                // showing, the user waited, so it closes and installation starts. If not, the
                // notification becomes a tap-to-install entry and installation is also started
                // directly.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    com.alnevex.nutil.AppUtils.installApk(context, apkFile);
                } else {
                    builder.setProgress(100, 100, false).setTicker("下载完毕").setContentText("下载完毕，点击进行安装");
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    // From Android N on, the APK is shared through the app's FileProvider
                    // authority with read permission granted, because file URIs can no longer be
                    // passed to other apps; older versions use the file URI directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri fileUri = FileProvider.getUriForFile(context,
                                "com.alnevex.zjy.alliance.fileprovider",
                                apkFile);
                        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    }
                    // Request code 0 with FLAG_UPDATE_CURRENT updates any existing matching
                    // PendingIntent instead of creating a second one.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);
                    notificationManager.notify(notificationId, builder.build());

                    com.alnevex.nutil.AppUtils.installApk(context, apkFile);

                    isDownloading = false;
                }
            }

            @Override
            public void onProgress(DownloadInfo info) {
                AppLog.d("DownLoadObserver", "" + info.downloadedLength);
                if (progressDialog.isShowing()) {
                    // Progress is counted in raw bytes, and the maximum is raised to totalLength
                    // once progress reaches the current maximum, so from the default maximum of
                    // 100 the first update past 100 bytes switches the scale to the full length.
                    progressBar.setProgress((int) info.downloadedLength);
                    if (progressBar.getMax() <= info.downloadedLength) {
                        progressBar.setMax((int) info.totalLength);
                    }
                } else {
                    // In background mode each update rebuilds and reposts the notification, with
                    // byte counts cast to int.
                    builder.setProgress((int) info.totalLength, (int) info.downloadedLength, false);
                    Notification notification = builder.build();
                    notificationManager.notify(notificationId, notification);
                }
            }
        });
    }
}
