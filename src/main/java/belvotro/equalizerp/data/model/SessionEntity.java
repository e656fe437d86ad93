package belvotro.equalizerp.data.model;

import java.util.Date;

/**
 * Row for one session, with an optional preset attached in memory.
 */
public class SessionEntity {
    private Integer id;
    private Integer sessionId;
    private String packageId;
    private Date lastAccess;

    /**
     * preset is not a constructor argument and always starts null.
     */
    private IconLabel preset = null;


    public SessionEntity(Integer id, Integer sessionId, String packageId, Date lastAccess) {
        setSessionId(id);
        setId(sessionId);
        setPackageId(packageId);
        setLastAccess(lastAccess);
    }
    
    public Integer getSessionId() {
        return sessionId;
    }

    public void setPreset(IconLabel preset) {
        this.preset = preset;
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

    public IconLabel getPreset() {
        return preset;
    }

    public Integer getId() {
        return id;
    }

    /**
     * This is true only while sessionId is null.
     */
    public boolean hasNoSessionId() {
        return this.getSessionId() == null;
    }
}
