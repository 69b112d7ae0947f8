/*
 * Downloads a URL to a file and streams progress as DownloadInfo updates. Each URL has one active
 * transfer at a time, and an interrupted transfer resumes from its saved temp file. download()
 * chains the steps. buildInfo makes a network call to learn the length and picks the file name.
 * resolveInfo looks at the "_temp" file to find where to resume. DownloadWorker makes a ranged
 * request, appends to the temp file, then renames it into place. The steps share activeCalls,
 * which is locked on itself, to refuse a second transfer of the same URL. Progress reaches the
 * subscriber on the main thread at most once per second.
 */
package com.alnevex.zjy.alliance.util.download;

import android.content.Context;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alnevex.nutil.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscriber;

/**
 * 下载管理器
 */

public class DownloadManager {
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static DownloadManager instance;
    private final String TAG = DownloadManager.class.getName();
    /**
     * Maps each URL to its in-flight Call. DownloadWorker adds the entry just before executing and
     * removes it on success or any failure. download() checks it to skip URLs that are already
     * active.
     */
    private HashMap<String, Call> activeCalls = new HashMap<>();
    private OkHttpClient client = new OkHttpClient.Builder().build();

    private DownloadManager() {
    }

    /**
     * Returns the same manager on every call after the first.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void download(Context context, String url, Subscriber<DownloadInfo> subscriber) {
        // subscribeOn(io) moves the blocking length request in buildInfo and the transfer off the
        // main thread. If the URL is already active, the filter empties the stream and nothing is
        // downloaded.
        Flowable.just(url)
                .filter(u -> {
                    synchronized (activeCalls) {
                        return !activeCalls.containsKey(u);
                    }
                })
                .flatMap(u -> Flowable.just(buildInfo(u)))
                .map(info -> resolveInfo(context, info))
                .flatMap(info -> Flowable.create(new DownloadWorker(info), BackpressureStrategy.BUFFER))
                .sample(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    private DownloadInfo buildInfo(String url) {
        DownloadInfo info = new DownloadInfo();
        info.url = url;
        info.totalLength = fetchContentLength(url);

        String[] segments = url.split("/");
        info.fileName = segments[segments.length - 1];
        return info;
    }

    /**
     * Returns null when nothing is stored under that name yet.
     */
    public File getDownloadedFile(Context context, String fileName) {
        String path = FileUtil.getFilePath(context, fileName);
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        return file;
    }

    /**
     * Sets the resume point from the size of the saved temp file. If the length is 1000 and the
     * temp file has 400 bytes, the download resumes at 400. If the temp file has 1000 or more
     * bytes, it is deleted and the download restarts at 0. An unknown length of -1 always deletes
     * it.
     */
    private DownloadInfo resolveInfo(Context context, DownloadInfo info) {
        String fileName = info.fileName;
        long totalLength = info.totalLength;

        long downloadedLength = 0;

        String path = FileUtil.getFilePath(context, fileName + "_temp");
        File file = new File(path);
        if (file.exists()) {
            downloadedLength = file.length();
        }

        if (downloadedLength >= totalLength) {
            file.delete();
        }

        // Read again after the possible delete; File.length() gives 0 for a missing file.
        info.downloadedLength = file.length();
        info.filePath = FileUtil.getFilePath(context, fileName);
        info.fileName = fileName;
        return info;
    }

    /**
     * Returns -1 when the request fails, the status is not successful, the length is unknown
     * (OkHttp reports -1) or the length is 0. DownloadWorker turns -1 into an error. The body is
     * closed without being read.
     */
    private long fetchContentLength(String url) {
        long contentLength = -1;

        Request request = new Request.Builder().url(url).build();
        try {
            Response response = client.newCall(request).execute();
            if (response == null || !response.isSuccessful()) {
                if (response != null) {
                    response.close();
                }
                return contentLength;
            }
            contentLength = response.body().contentLength();
            response.close();

            if (contentLength == 0) {
                contentLength = -1;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        return contentLength;
    }

    /**
     * Runs one transfer when the Flowable is subscribed. It pushes the same info object after each
     * chunk and once more after the rename.
     */
    private class DownloadWorker implements FlowableOnSubscribe<DownloadInfo> {
        private DownloadInfo info;

        public DownloadWorker(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void subscribe(FlowableEmitter<DownloadInfo> emitter) {
            int len;
            InputStream input = null;
            FileOutputStream output = null;

            String url = info.url;

            long downLength = info.downloadedLength;
            long totalLength = info.totalLength;
            // Without a positive length, neither the range nor the completion check can work, so
            // it fails at once.
            if (totalLength <= 0) {
                emitter.onError(new Exception("长度不正确"));
                return;
            }

            // The first emission carries the starting state before any bytes arrive.
            emitter.onNext(info);
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downLength + "-" + totalLength).url(url).build();
            Call call = client.newCall(request);
            // The filter and this put are not atomic, so this check under the lock stops a second
            // worker that passed the filter at the same time.
            synchronized (activeCalls) {
                if (activeCalls.containsKey(url)) {
                    emitter.onError(new Exception("正在下载"));
                    return;
                }
                activeCalls.put(url, call);
            }

            Response response = null;
            try {
                response = call.execute();
            } catch (IOException e) {
                e.printStackTrace();
                synchronized (activeCalls) {
                    activeCalls.remove(url);
                }
                emitter.onError(e);
                return;
            }

            // An unsuccessful status is reported through the catch, which clears the activeCalls
            // entry.
            File file = null;
            try {
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                // 206 means the range was honoured; otherwise the body is the whole file.
                boolean resume = response.code() == 206;
                if (!resume) {
                    // The server ignored the range, so counting restarts. With 400 bytes saved and
                    // a 200 reply, the count goes back to 0 and the file is overwritten.
                    downLength = 0;
                }
                file = new File(info.filePath + "_temp");
                input = response.body().byteStream();
                // Append mode when resuming, so the new bytes follow the part already saved.
                output = new FileOutputStream(file, resume);

                // Reads in 2 KiB chunks and emits after each one. The BUFFER strategy holds these
                // until sample picks the latest.
                byte[] buffer = new byte[2 * 1024];
                while ((len = input.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                    downLength += len;

                    info.downloadedLength = downLength;
                    emitter.onNext(info);
                }

                output.flush();

                // The entry is removed before the rename, so a new download of this URL can start
                // once this one has finished writing.
                synchronized (activeCalls) {
                    activeCalls.remove(url);
                }
                file.renameTo(new File(info.filePath));
                emitter.onNext(info);
            } catch (Exception e) {
                e.printStackTrace();
                synchronized (activeCalls) {
                    activeCalls.remove(url);
                }
                emitter.onError(e);
            } finally {
                // Closing the input also releases the response body.
                try {
                    if (input != null)
                        input.close();
                    if (output != null)
                        output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
