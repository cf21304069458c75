package app.meldevio;

/**
 * One project of the project list, with the server that holds its data.
 */
public final class ProjectItem {
    public String server;
    public String database;
    public String subscriber;
    public String serverUrl;

    public ProjectItem(String server, String database, String subscriber, String serverUrl) {
        this.server = server;
        this.database = database;
        this.subscriber = subscriber;
        this.serverUrl = serverUrl;
    }
}
