// Stand-in for File-Loader's FileLoader (not the real library): downloads the URL into the chosen directory when asked (synchronously) and gives the file to the listener on the main thread.
package com.krishna.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileLoader {
    public static final int DIR_INTERNAL = 1;
    public static final int DIR_CACHE = 2;

    private final Context context;
    private String uri;
    private boolean forceLoad;
    private String directoryName = "";
    private int directoryType = DIR_INTERNAL;

    private FileLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FileLoader with(Context context) {
        return new FileLoader(context);
    }

    public FileLoader load(String uri, boolean forceLoad) {
        this.uri = uri;
        this.forceLoad = forceLoad;
        return this;
    }

    public FileLoader fromDirectory(String directoryName, int directoryType) {
        this.directoryName = directoryName;
        this.directoryType = directoryType;
        return this;
    }

    /**
     * This stub downloads on the calling thread and only posts the result to the main thread; the
     * library does the loading in the background.
     */
    public void asFile(FileRequestListener<File> listener) {
        FileLoadRequest request = new FileLoadRequest(uri);
        Handler main = new Handler(Looper.getMainLooper());
        try {
            File file = download();
            main.post(() -> listener.onLoad(request, new FileResponse<>(file)));
        } catch (Exception e) {
            main.post(() -> listener.onError(request, e));
        }
    }

    private File download() throws IOException {
        File root = directoryType == DIR_CACHE ? context.getCacheDir()
                : directoryType == DIR_INTERNAL ? context.getFilesDir() : context.getExternalFilesDir(null);
        File dir = new File(root, directoryName);
        String name = Uri.parse(uri).getLastPathSegment();
        File file = new File(dir, name == null ? "file" : name);
        if (file.exists() && !forceLoad) {
            return file;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
        return file;
    }
}
