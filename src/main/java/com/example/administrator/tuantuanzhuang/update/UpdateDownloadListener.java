/*
 * Callback contract for a download: started, progress with its URL, finished with size, failure.
 */
package com.example.administrator.tuantuanzhuang.update;

public interface UpdateDownloadListener {
    public void onStarted();
    public void onProgressChanged(int progress, String downloadUrl);
    public void onFinished(int completeSize, String downloadUrl);
    public void onFailure();
}
