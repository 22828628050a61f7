/*
 * Downloads an audio URL with FileDownloader into a Downloads folder under the app's external
 * files directory and reports on it through one shared static listener. download records the host
 * activity and the target path in static fields, then starts the task. The listener's completed
 * callback reads namePath to show the saved location, so it shows whichever path the latest
 * download call set.
 */
package com.raldator.gamevoicechange.utils;

import android.util.Log;

import com.raldator.gamevoicechange.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class DownloadUtils {
    private static BaseActivity mActivity;
    /**
     * Full target path of the most recent download; each call overwrites it, and completed reads
     * it.
     */
    private static String namePath;

    public static void download(BaseActivity baseActivity, String name, String playUrl) {
            //先保存到手机中
            String path = baseActivity.getExternalFilesDir(null).getAbsolutePath() + "/Downloads/";
            mActivity = baseActivity;
            File file = new File(path);
            // mkdirs creates the Downloads folder and any missing parent folders before the first
            // download.
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name is the current time, formatted as yyyyMMdd_HH_mm_ss, followed directly
            // by name with no separator.
            namePath = path + DateUtils.convertToString(System.currentTimeMillis(), "yyyyMMdd_HH_mm_ss") + name;
        // Any URL containing ".mp3" anywhere, including in a query string, is saved with .mp3;
        // every other URL gets .m4a.
        if (playUrl.contains(".mp3")) {
            namePath = namePath + ".mp3";

        } else {
            namePath = namePath + ".m4a";
        }
        FileDownloader.getImpl().create(playUrl)
                    .setPath(namePath)
                    .setListener(fileDownloadListener)
                    .start();
    }

    /**
     * One listener instance serves every task; pending, progress, error and warn only log, and
     * paused does nothing.
     */
    public static FileDownloadListener fileDownloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Log.i("tag", "---开始下载---");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Log.i("tag", "---下载中---"+soFarBytes);

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // The toast shows the value namePath holds when the task finishes, rather than a path
            // read from the task itself.
            ToastUtils.showShort("已保存的目录"+namePath);

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            Log.i("tag", "---下载错误---" + e);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            Log.i("tag", "---下载警告---");
        }
    };



}
