// Stand-in for File-Loader's FileLoadRequest (not the real library): the URL asked for.
package com.krishna.fileloader.request;

public class FileLoadRequest {
    private final String uri;

    public FileLoadRequest(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
