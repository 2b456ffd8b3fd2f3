/*
 * Checks a server version record against the installed build and drives the in-app update.
 * setVersionUpdateLogic shows a forced or an optional prompt, and choosing to update calls
 * DownloadDialog. DownloadDialog shows a progress dialog and then calls onDownLoad. Once the
 * storage permission is granted, onDownLoad downloads releaseUrl into the app's external files
 * directory; on success it finishes the activity and hands the APK to the installer. With
 * forceUpdateFlag 1, the prompt's left button and the download dialog's cancel button both exit
 * the app.
 */
package com.pridezo.stationmaster.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridezo.BaseApplication;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.AppVersionBean;
import com.pridezo.utils.DeviceInfoUtil;
import com.pridezo.utils.MyDialog;
import com.pridezo.utils.MyHttpClient;
import com.pridezo.utils.NumberProgressBar;
import com.pridezo.utils.ToastUtils;
import com.pridezo.utils.permission.PermissionUtil;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

/**
 * version update util
 */

public class VersionUpdateUtil {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads. The second null check inside the lock keeps two threads from each creating
     * one.
     */
    private volatile static VersionUpdateUtil instance = null;

    public static VersionUpdateUtil getInstance() {
        if (instance == null) {
            synchronized (VersionUpdateUtil.class) {
                if (instance == null) {
                    instance = new VersionUpdateUtil();
                }
            }
        }
        return instance;
    }

    public void setVersionUpdateLogic(final Activity activity, final AppVersionBean data) {
        if (null == data) {
            return;
        }
        // Example: with installed code 10, server internalVersionNo 12 and forceUpdateFlag 1, the
        // forced prompt appears and its left button exits. Flag 0 with the same numbers gives the
        // optional prompt, whose left button does nothing. A server number of 10 or less shows
        // nothing, whatever the flag.
        if (data.forceUpdateFlag == 1 && data.internalVersionNo > DeviceInfoUtil.getVersionCode()) {
            MyDialog.dialog2BtnNoClose(activity, data.releaseNote, "退出", "立即更新", new MyDialog.Dialog2Listener() {

                @Override
                public void leftOnclick() {
                    BaseApplication.getInstance().exitApp();
                }

                @Override
                public void rightOnclick() {
                    DownloadDialog(activity, data);
                }

                @Override
                public void dismiss() {
                }
            });
        } else if (data.internalVersionNo > DeviceInfoUtil.getVersionCode()) {
            MyDialog.dialog2Btn(activity, data.releaseNote, "稍后更新", "立即更新", new MyDialog.Dialog2Listener() {
                @Override
                public void leftOnclick() {
                }

                @Override
                public void rightOnclick() {
                    DownloadDialog(activity, data);
                }

                @Override
                public void dismiss() {
                }
            });
        }
    }

    public void DownloadDialog(final Activity activity, final AppVersionBean appVersionBean) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_download, null);
        final Dialog dialogDownload = MyDialog.getDialog(activity, view);

        // A forced-update download dialog cannot be closed with back or an outside tap, and its
        // cancel button exits the app instead.
        if (appVersionBean.forceUpdateFlag == 1) {
            dialogDownload.setCancelable(false);
        }
        NumberProgressBar mProgress = dialogDownload
                .findViewById(R.id.mProgress);
        TextView tvCancel = dialogDownload.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (appVersionBean.forceUpdateFlag == 1) {
                    BaseApplication.getInstance().exitApp();
                } else {
                    // cancel, unlike dismiss, fires the OnCancelListener below, which stops the
                    // download.
                    dialogDownload.cancel();
                }
            }
        });
        dialogDownload.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                MyHttpClient.getHttpClient().cancelAllRequests(true);// 对话框取消时取消下载
            }
        });
        dialogDownload.show();
        // The dialog is shown before the download starts, so its progress bar is on screen when
        // progress arrives.
        onDownLoad(activity, dialogDownload, mProgress, appVersionBean);
    }

    public void onDownLoad(final Activity activity, final Dialog dialogDownload,
                           final NumberProgressBar mProgress, final AppVersionBean appVersionBean) {
        PermissionUtil.requestReadExternalStoragePermissions(activity, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                // 检测是否有SD卡.
                if (!DeviceInfoUtil.sdCardIsAvailable()) {
                    // Without external storage the dialog closes and no download starts.
                    dialogDownload.dismiss();
                    return;
                }

                File filePath = new File(getLocalpath());
                if (!filePath.exists()) {
                    // mkdir creates only this last directory level.
                    filePath.mkdir();
                }
                // This file name must match the one appended in onSuccess, since installApk is
                // given that rebuilt path.
                File file = new File(filePath, "stationmaster.apk");

                MyHttpClient.getHttpClient();
                MyHttpClient.sendGet(activity, appVersionBean.releaseUrl,
                        new FileAsyncHttpResponseHandler(file) {

                            @Override
                            public void onProgress(long bytesWritten, long totalSize) {
                                // Multiplying by 1.0 avoids integer division of the two longs: 512
                                // of 2048 bytes gives 0.25, times 100, so the bar shows 25.
                                mProgress
                                        .setProgress((int) (bytesWritten * 1.0 / totalSize * 100));
                                super.onProgress(bytesWritten, totalSize);
                            }

                            @Override
                            public void onFailure(int statusCode,
                                                  cz.msebera.android.httpclient.Header[] headers, Throwable throwable,
                                                  File file) {
                                // A failed download closes the dialog and shows a toast; no retry
                                // is made.
                                dialogDownload.dismiss();
                                ToastUtils.getInstance().showToast("下载失败");
                            }

                            @Override
                            public void onSuccess(int statusCode,
                                                  cz.msebera.android.httpclient.Header[] headers, File file) {
                                dialogDownload.dismiss();
                                activity.finish();
                                DeviceInfoUtil.installApk(activity, getLocalpath()
                                        + "stationmaster.apk");
                            }
                        });
            }
        });
    }

    /**
     * 安装包存放在应用自己的目录下，其他应用不能替换
     */
    public String getLocalpath() {
        // The returned path ends in "/", so callers append the file name directly.
        return BaseApplication.getInstance().getExternalFilesDir("workerapkdownload").getPath() + "/";
    }
}
