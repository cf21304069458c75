package app.meldevio;

/**
 * One project of the project list, with the server that holds its data.
 */
public final class ProjectItem {
    public String server;
    public String database;
    public String subscriber;
    public String serverUrl;
    // The project lists read the subscriber under these names.
    public String projectName;
    public String title;

    public ProjectItem(String server, String database, String subscriber, String serverUrl) {
        this.server = server;
        this.database = database;
        this.subscriber = subscriber;
        this.serverUrl = serverUrl;
        this.projectName = subscriber;
        this.title = subscriber;
    }
}
