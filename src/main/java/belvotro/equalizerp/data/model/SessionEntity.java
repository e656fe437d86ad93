package belvotro.equalizerp.data.model;

import java.util.Date;

/**
 * Row for one session, with its app's icon and label attached in memory.
 */
public class SessionEntity {
    private Integer id;
    private Integer sessionId;
    private String packageId;
    private Date lastAccess;

    /**
     * app is not a constructor argument and always starts null.
     */
    private IconLabel app = null;


    public SessionEntity(Integer id, Integer sessionId, String packageId, Date lastAccess) {
        setId(id);
        setSessionId(sessionId);
        setPackageId(packageId);
        setLastAccess(lastAccess);
    }
    
    public Integer getSessionId() {
        return sessionId;
    }

    public void setApp(IconLabel app) {
        this.app = app;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setLastAccess(Date lastAccess) {
        this.lastAccess = lastAccess;
    }

    public Date getLastAccess() {
        return lastAccess;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPackageId() {
        return packageId;
    }

    public IconLabel getApp() {
        return app;
    }

    public Integer getId() {
        return id;
    }

    /**
     * This is true only while id is null.
     */
    public boolean hasNoId() {
        return this.getId() == null;
    }
}
