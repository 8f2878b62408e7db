/*
 * Runs one apk download per start. onStartCommand takes the url, picks the target file and calls
 * download, which streams the response on OkHttp's thread and reports to a listener. The listener
 * turns start, finish and failure into messages for a Handler on the main thread, which shows
 * toasts, opens the installer and stops the service. apkUrl and apkFile are instance fields shared
 * by these steps, so a new start replaces them.
 */
package com.example.administrator.tuantuanzhuang.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 下载更新: downloads the apk at the String extra "apkUrl" into the app's external files
 * directory (the cache directory when there is none), reports through UpdateDownloadListener,
 * then hands the file to the package installer and stops.
 */
public class UpdateService extends Service {

    /**
     * Message codes sent from the listener to ohandler. Progress has no code and is only logged.
     */
    private static final int DOWNLOAD_START = 0x101;
    private static final int DOWNLOAD_FINISH = 0x102;
    private static final int DOWNLOAD_FAIL = 0x103;

    private String apkUrl;
    private File apkFile;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an empty extra stops the service at once. START_NOT_STICKY keeps the
        // system from restarting the service after it is killed.
        apkUrl = intent == null ? null : intent.getStringExtra("apkUrl");
        if (apkUrl == null || apkUrl.length() == 0) {
            stopSelf();
            return START_NOT_STICKY;
        }
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getCacheDir();
        }
        // The file name is the same each time, so a new download overwrites the last apk.
        apkFile = new File(dir, "tuantuanzhuang.apk");
        download();
        return START_NOT_STICKY;
    }

    /**
     * Apart from onStarted, its callbacks run on OkHttp's thread, so any UI work is posted to
     * ohandler as a message rather than done here.
     */
    private UpdateDownloadListener listener = new UpdateDownloadListener() {
        @Override
        public void onStarted() {
            ohandler.sendEmptyMessage(DOWNLOAD_START);
        }

        @Override
        public void onProgressChanged(int progress, String downloadUrl) {
            Log.e("download==========", progress + "%," + downloadUrl);
        }

        @Override
        public void onFinished(int completeSize, String downloadUrl) {
            ohandler.sendEmptyMessage(DOWNLOAD_FINISH);
        }

        @Override
        public void onFailure() {
            ohandler.sendEmptyMessage(DOWNLOAD_FAIL);
        }
    };

    private void download() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(apkUrl).build();
        // This runs on the thread that called download, before the request is queued.
        listener.onStarted();
        // enqueue runs the download on OkHttp's own thread; the listener's calls come from there.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Any status outside 2xx counts as failure; the body is closed to release the
                // connection.
                if (!response.isSuccessful()) {
                    response.body().close();
                    listener.onFailure();
                    return;
                }
                // contentLength is -1 when the server sends no length. No progress is reported
                // then, only the finish.
                long total = response.body().contentLength();
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    fos = new FileOutputStream(apkFile);
                    byte[] buf = new byte[4096];
                    int len;
                    int completeSize = 0;
                    int progress = -1;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        completeSize += len;
                        if (total > 0) {
                            // The multiply is done in long: 1500000 of 3000000 bytes gives
                            // 150000000 / 3000000 = 50. Progress starts at -1, so the first value
                            // is reported and after that only a change in the whole percent, at
                            // most 101 times.
                            int p = (int) (completeSize * 100L / total);
                            if (p != progress) {
                                progress = p;
                                listener.onProgressChanged(progress, apkUrl);
                            }
                        }
                    }
                    fos.flush();
                    // onFinished only posts a message, so the install runs later on the main
                    // thread.
                    listener.onFinished(completeSize, apkUrl);
                } catch (IOException e) {
                    // A read or write error partway through reports failure, and the partial file
                    // stays until the next download overwrites it.
                    listener.onFailure();
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }

    /**
     * Built together with the service on the main thread, so this Handler uses the main looper and
     * handleMessage runs there.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_START:
                    Toast.makeText(getApplicationContext(), "正在下载新版本...", Toast.LENGTH_SHORT).show();
                    break;
                case DOWNLOAD_FINISH:
                    installApk();
                    // The installer runs as its own activity, so the service stops once the
                    // installer has been started.
                    stopSelf();
                    break;
                case DOWNLOAD_FAIL:
                    Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    stopSelf();
                    break;
            }
        }
    };

    /*安装*/
    private void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // No FileProvider here: a file:// uri is allowed once the VM policy no longer
            // reports exposed file uris.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The apk MIME type routes the view intent to the package installer.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // A service is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
