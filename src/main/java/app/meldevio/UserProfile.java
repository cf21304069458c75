/*
 * Stores one linked property's department, server, database, login and party details as public
 * strings filled by a single constructor. Four fields repeat others under a second name, so
 * callers reading either spelling find the same value.
 */
package app.meldevio;

/**
 * One property the user has linked, with the login and server details of its project.
 */
public final class UserProfile {
    public String deptCode;
    public String serverName;
    public String databaseName;
    public String dbUserName;
    public String subscriberName;
    public String serverUrl;
    public String partyId;
    public String contactId;
    public String userName;
    public String password;
    public String deptDescription;
    public String lotNo;
    public String userLevel;
    public String subMemberContactId;
    public String cssUserId;
    public String cssUniqueKey;
    // The names the bundle listener reads.
    public String dbUsername;
    public String username;
    public String dbPassword;
    public String deptDscp;

    /**
     * All fifteen parameters are strings taken by position, so a caller that swaps two still
     * compiles and stores them in the wrong fields.
     */
    public UserProfile(String deptCode, String serverName, String databaseName, String dbUserName, String subscriberName,
                       String serverUrl, String partyId, String contactId, String userName, String password,
                       String deptDescription, String lotNo, String userLevel, String subMemberContactId, String cssUserId) {
        this.deptCode = deptCode;
        this.serverName = serverName;
        this.databaseName = databaseName;
        this.dbUserName = dbUserName;
        this.subscriberName = subscriberName;
        this.serverUrl = serverUrl;
        this.partyId = partyId;
        this.contactId = contactId;
        this.userName = userName;
        this.password = password;
        this.deptDescription = deptDescription;
        this.lotNo = lotNo;
        this.userLevel = userLevel;
        this.subMemberContactId = subMemberContactId;
        this.cssUserId = cssUserId;
        // The twins are copied once here; assigning dbUserName, userName, password or
        // deptDescription later leaves dbUsername, username, dbPassword and deptDscp holding the
        // old value.
        this.dbUsername = dbUserName;
        this.username = userName;
        this.dbPassword = password;
        this.deptDscp = deptDescription;
    }
}
