/*
 * download wraps run in an Observable. run records the target file in FILES, sends a Range request
 * for the bytes already on disk, streams the body into the file and emits throttled progress.
 * Disposing cancels the OkHttp call through the emitter's cancellable and also stops the copy loop
 * between reads. getFile reads FILES to find where a URL went.
 */
package download.rx.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import download.rx.core.entity.DownloadRequest;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import lib.download.core.DownloadProgress;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP into the request's folder, reporting progress as it goes. Disposing
 * the subscription stops the download; downloading the same request again resumes from the bytes
 * already saved when the server supports ranges, and starts over otherwise.
 */
public class DownloadHelper {

    private static final long PROGRESS_INTERVAL_MS = 200;

    /**
     * One shared client serves all downloads, with 15 s to connect and 30 s between reads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** Where each URL downloaded in this run was saved. */
    private static final Map<String, File> FILES = new ConcurrentHashMap<>();

    private DownloadHelper() {
    }

    /**
     * Emits progress while the file is written (a last one with the downloaded size equal to the
     * total when it is complete), then completes. Runs on the thread it is subscribed on.
     */
    public static Observable<DownloadProgress> download(final DownloadRequest request) {
        return Observable.create(new ObservableOnSubscribe<DownloadProgress>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadProgress> emitter) {
                try {
                    run(request, emitter);
                } catch (Throwable e) {
                    // After a dispose the cancelled call fails here; nobody is listening then.
                    emitter.tryOnError(e);
                }
            }
        });
    }

    /**
     * The file the given URL was downloaded to. For a URL not downloaded in this run it is a file
     * named after the URL's last path segment in the temporary folder, which normally does not
     * exist.
     */
    public static File getFile(String url) {
        File file = url == null ? null : FILES.get(url);
        if (file != null) {
            return file;
        }
        String name = url == null ? "download" : url.substring(url.lastIndexOf('/') + 1);
        return new File(System.getProperty("java.io.tmpdir"), name.isEmpty() ? "download" : name);
    }

    private static void run(DownloadRequest request, ObservableEmitter<DownloadProgress> emitter) throws IOException {
        File file = request.getFile();
        // Recorded before the request is sent, so getFile returns this path while the file is
        // still being written or after a failed run. The map is concurrent because downloads may
        // run on several threads at once.
        FILES.put(request.getUrl(), file);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Bytes already saved by an earlier run; 1000 of them send "Range: bytes=1000-" to ask for
        // the rest.
        long existing = file.isFile() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        if (existing > 0) {
            builder.header("Range", "bytes=" + existing + "-");
        }
        final Call call = CLIENT.newCall(builder.build());
        // Disposing cancels the in-flight call, so a subscriber does not wait out the read
        // timeout.
        emitter.setCancellable(call::cancel);
        try (Response response = call.execute()) {
            if (response.code() == 416 && existing > 0) {
                // Nothing left past the saved bytes: the file is already complete.
                emitter.onNext(new DownloadProgress(existing, existing));
                emitter.onComplete();
                return;
            }
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            // 206 means the server honoured the range, so bytes are appended. A 200 sends the
            // whole file, which is written over the old bytes from zero.
            boolean append = response.code() == 206;
            long done = append ? existing : 0;
            long length = body.contentLength();
            // Content length is -1 when unknown. When known, 1000 saved bytes plus 4000 sent gives
            // a total of 5000.
            long total = length < 0 ? -1 : done + length;
            // Starting at 0 makes the first chunk report at once; later reports come at most every
            // 200 ms.
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (emitter.isDisposed()) {
                        // Stops without completing; the bytes written so far stay on disk for the
                        // next run to resume from.
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    // An unknown total is only reported at the end, so no partial file looks done.
                    if (total > 0 && done < total && now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        emitter.onNext(new DownloadProgress(done, total));
                    }
                }
            }
            // A body that stops short of the known total fails rather than completing.
            if (total > 0 && done < total) {
                throw new IOException("download ended early at " + done + " of " + total + " bytes");
            }
            // The last report always has downloaded equal to total, including when the total was
            // unknown.
            emitter.onNext(new DownloadProgress(done, done));
            emitter.onComplete();
        }
    }
}
