/*
 * Compares a server-supplied version model with the installed app, asks the user whether to
 * update, downloads the APK on a worker thread, and starts the package installer when the download
 * completes. A call to checkUpdateInfo leads to the dialog in updateNotify. Accepting runs
 * sendNotify, which posts a status-bar notification with id 0 and starts mdownApkRunnable; that
 * runnable calls downloadUpdateFile and reports 0 (success) or 1 (failure) to mHandler.
 * MyApplication.isLoad marks a download in progress: the accept button sets it and mHandler clears
 * it. Message 1 to a LoadingActivity's handler lets that screen continue.
 */
package com.talvatia.imoney.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talvatia.imoney.LoadingActivity;
import com.talvatia.imoney.MyApplication;
import com.talvatia.imoney.R;
import com.talvatia.imoney.model.UpdateJosn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("HandlerLeak")
public class UpdateManager {

    private Activity activity;
    private NotificationManager updateNotificationManager = null;
    private Notification updateNotification = null;
    /**
     * The server's Content-Length, written by downloadUpdateFile and compared with the bytes
     * actually written.
     */
    private int updateTotalSize = 0;
    private PendingIntent updatePendingIntent = null;
    /**
     * Includes the leading slash: for a URL ending "/x.apk" it is "/x.apk", so it appends straight
     * onto the cache path. A URL without '/' makes substring(-1) throw; the exception is caught
     * and the field keeps its old value.
     */
    private String apkfilename;
    private String downurl;

    public UpdateManager(Activity activity) {
        this.activity = activity;
        // 获取通知管理类
        updateNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Placeholder only; sendNotify replaces it with a fully built notification.
        updateNotification = new Notification();
    }

    /**
     * 手动检查新版本
     */
    public void checkUpdateInfo(UpdateJosn.UpdateModel s,int flag) {
        showNoticeDialog(s,flag);
    }

    /**
     * 显示版本更新通知对话框
     */
    private void showNoticeDialog(UpdateJosn.UpdateModel s,int flag) {
        try {
            String description = s.getDescription();
            String version = s.getVersion();
            downurl = s.getUrl();
            int i = downurl.lastIndexOf("/");
            try {
                apkfilename = downurl.substring(i);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Util.isNeedUpdate decides from the server version string; the update dialog appears
            // only when it returns true.
            if (Util.isNeedUpdate(activity, version)) {
                updateNotify(flag,"0",description);
            } else {
                ((LoadingActivity) activity).getmHandler().sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知用户版本更新
     *
     * @param flag
     */
    private void updateNotify(final int flag, String isforce, String description) {

        // With flag 1 the update is in effect required: declining finishes the activity, and
        // accepting sends no continue message. With any other flag, both buttons send message 1 to
        // a LoadingActivity.
        new AlertDialog.Builder(activity).setTitle("有新版本更新").setMessage(description).
                setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A download is already running, so only a toast is shown and no second
                        // thread starts.
                        if (MyApplication.isLoad) {
                            Toast.makeText(activity,
                                    "",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            sendNotify();
                            // Set after the thread starts; mHandler resets it on both success and
                            // failure.
                            MyApplication.isLoad = true;
                            if (flag != 1 && activity instanceof LoadingActivity) {
                                ((LoadingActivity) activity).getmHandler().sendEmptyMessage(1);
                            }
                        }

                    }
                }).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (flag == 1) {
                    activity.finish();
                } else {
                    if (activity instanceof LoadingActivity) {
                        ((LoadingActivity) activity).getmHandler().sendEmptyMessage(1);
                    }
                }
            }
        }).show();
    }

    /**
     * Builds a new notification showing 0%, posts it under id 0 and then starts the download
     * thread. The progress updates, the failure notice and cancel(0) all reuse that id.
     */
    private void sendNotify() {
        Intent updateIntent = new Intent();
        // 设置通知栏显示内容
        long when = System.currentTimeMillis();
        updateNotification.icon = android.R.drawable.stat_sys_download;
        updateNotification = new Notification(R.drawable.ic_launcher, "", when);
        // FLAG_ONGOING_EVENT keeps the entry in the status bar until it is cancelled.
        updateNotification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        updatePendingIntent = PendingIntent.getActivity(activity, 0, updateIntent, 0);
        updateNotification.setLatestEventInfo(activity, "", "0%", updatePendingIntent);
        updateNotificationManager.notify(0, updateNotification);
        // 开启一个新的线程下载
        new Thread(mdownApkRunnable).start();
    }

    @SuppressLint("HandlerLeak")
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            int downloadsize = 0;
            // The message is obtained before the try block so that the catch path can send it with
            // what set to 1.
            Message message = mHandler.obtainMessage();
            try {
                File file = new File(Util.getCachePath());
                if (!file.exists()) {
                    file.mkdirs();
                }
                File apkFile = new File(Util.getCachePath() + apkfilename);
                // An existing file is deleted here; the FileOutputStream in downloadUpdateFile
                // then creates it afresh.
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                } else {
                    apkFile.delete();
                }

                downloadsize = downloadUpdateFile(downurl, apkFile);
                // Success requires the written byte count to equal the Content-Length. An early
                // return for a negative size gives 0, which differs, so it reports 1.
                if (downloadsize == updateTotalSize) {
                    message.what = 0;
                    mHandler.sendMessage(message);
                } else {
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so messages from the
     * download thread run there, on the UI thread when built there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Both outcomes clear isLoad so that a later accept can start a new download.
                    MyApplication.isLoad = false;
                    updateNotificationManager.cancel(0);
                    installApk();
                    break;
                case 1:
                    MyApplication.isLoad = false;
                    // 下载失败后发出通知
                    updateNotification.defaults = Notification.DEFAULT_ALL;
                    updateNotification.setLatestEventInfo(activity, "iMoney", "", updatePendingIntent);
                    updateNotificationManager.notify(0, updateNotification);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Streams the URL into saveFile, refreshes the notification in steps of about 10 percent and
     * returns the bytes written. When the size is unknown or not positive, it returns 0 without
     * reading.
     */
    public int downloadUpdateFile(String downloadUrl, File saveFile) {
        int downLoadFileSize = 0;
        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(downloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(Constant.TIMEOUT);
            conn.setReadTimeout(Constant.TIMEOUT);
            conn.connect();
            // getContentLength returns -1 when the header is absent.
            updateTotalSize = conn.getContentLength();
            if (updateTotalSize <= 0) {
                updateNotification.setLatestEventInfo(activity, "获取文件失败,请重新下载!", "0%",
                        updatePendingIntent);
                updateNotificationManager.notify(0, updateNotification);
                return downLoadFileSize;
            }
            is = conn.getInputStream();


            fos = new FileOutputStream(saveFile, false);
            byte[] buffer = new byte[1024];
            int readsize = 0;
            int curpercent = 0;
            while ((readsize = is.read(buffer)) > 0) {

                fos.write(buffer, 0, readsize);
                downLoadFileSize += readsize; // 时时获取下载到的大小
                /**
                 * 每次增长10%
                 */
                if (curpercent == 0
                        || (downLoadFileSize * 100L / updateTotalSize - 10) > curpercent) {
                    curpercent += 10;
                    updateNotification.setLatestEventInfo(activity, "",
                            downLoadFileSize * 100L / updateTotalSize + "%",
                            updatePendingIntent);
                    updateNotificationManager.notify(0, updateNotification);
                }
            }

            // Final refresh after the loop, so the last percentage shows even when the step rule
            // skipped it; that is 100% when the full length arrived.
            updateNotification.setLatestEventInfo(activity, "", downLoadFileSize * 100L
                    / updateTotalSize + "%", updatePendingIntent);
            updateNotificationManager.notify(0, updateNotification);

        } catch (Exception e) {
            // The finally block still disconnects and closes; the runnable's catch turns the
            // exception into message 1.
            throw new RuntimeException(e);
        } finally {

            if (conn != null) {
                conn.disconnect();
            }

            // Close failures are only printed, so they never change the returned size.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return downLoadFileSize;
    }

    /**
     * 安装新版本
     */
    private void installApk() {
        // The path must match the one the download wrote: the cache path plus apkfilename.
        File apkfile = new File(Util.getCachePath() + apkfilename);

        if (apkfile.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
        }
    }
}
