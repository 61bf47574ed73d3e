/*
 * Downloads a file from an arbitrary URL into the app cache directory and posts a
 * FileDownloadedEvent with the saved absolute path, or with null on any failure or cancellation.
 * onRun executes the call synchronously. writeResponseBodyToDisk both sets the path field and
 * streams the body to disk, so the path is only valid after it returns true. The job does not
 * subscribe to stop requests, and it does not check isCancelled before running.
 */
package app.weldenex.jobs;

import android.util.Log;

import app.weldenex.api.NetworkService;
import app.weldenex.events.FileDownloadedEvent;
import app.weldenex.jobs.base.BaseJob;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DownloaderJob extends BaseJob {
    String url, path;

    public DownloaderJob(int priority, String url) {
        // Without tags, this job cannot be cancelled by tag. Grouping still runs downloads one
        // after another and keeps them as a single instance.
        super(new Params(priority).requireNetwork().groupBy("DownloaderJob").singleInstanceBy("DownloaderJob"));
        this.url = url;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<ResponseBody> response = NetworkService.getInstance().getAPI().downloadFileWithDynamicUrlSync(url).execute();
        if (response.code() == 200) {
            if (writeResponseBodyToDisk(response.body())) {
                // path was set inside writeResponseBodyToDisk just before the body was written.
                EventBus.getDefault().post(new FileDownloadedEvent(path));
            } else {
                EventBus.getDefault().post(new FileDownloadedEvent(null));
            }
        } else {
            EventBus.getDefault().post(new FileDownloadedEvent(null));
        }
    }

    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            // Saved in the cache dir under the last path segment of the URL
            File downloadedFile = new File(getApplicationContext().getCacheDir().getPath());
            downloadedFile = new File(downloadedFile + "/" + url.substring(url.lastIndexOf("/") + 1));
            path = downloadedFile.getAbsolutePath();
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                // OkHttp reports -1 when the length is unknown, and the log then shows "of -1".
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                // An existing file with the same name is truncated and overwritten.
                outputStream = new FileOutputStream(downloadedFile);

                while (true) {
                    // read returns the number of bytes filled into the buffer, which is at most
                    // 4096, or -1 at end of stream.
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("loading", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                // A partial file may remain in the cache when the copy fails midway.
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // This also catches a close failure in the finally block, which replaces an earlier
            // return true with false.
            return false;
        }
    }


    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Listeners waiting for a path get null, just as they do on a failed download.
        EventBus.getDefault().post(new FileDownloadedEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Three runs at most, with waits of 1 s and then 2 s between them.
        return 3;
    }
}
