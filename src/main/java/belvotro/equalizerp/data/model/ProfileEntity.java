/*
 * Holds one stored equalizer profile with its id, name, list position, and selection and
 * soft-delete flags. Deletion only sets flags: markDeleted also deselects, while restore clears
 * deleted but leaves selection off until select is called.
 */
package belvotro.equalizerp.data.model;

public class ProfileEntity {

    private Long id;
    private String name = "";
    private Integer position = 0;

    private Boolean selected = true;
    private Boolean deleted = false;
    private EqualizerProfile profile;

    /**
     * Boxed arguments are stored as given, so null values pass straight into the fields.
     */
    public ProfileEntity(Long profileId, String name, Boolean selected, Integer position, EqualizerProfile profile) {
        this.id = profileId;
        this.name = name;
        this.selected = selected;
        this.position = position;
        this.profile = profile;
    }

    /**
     * Leaves id null, so hasNoId is true; name is empty, position is 0, and the entity is selected
     * and not deleted.
     */
    public ProfileEntity(EqualizerProfile profile) {
        this.profile = profile;
    }

    public void markDeleted() {
        this.deleted = true;
        this.selected = false;
    }

    public void setProfile(EqualizerProfile profile) {
        this.profile = profile;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void deselect() {
        this.selected = false;
    }

    public void select() {
        this.selected = true;
    }

    public Long getId() {
        return this.id;
    }


    public String getName() {
        return this.name;
    }

    public Integer getPosition() {
        return this.position;
    }

    public EqualizerProfile getProfile() {
        return this.profile;
    }

    public Boolean getDeleted() {
        return this.deleted;
    }

    /**
     * True only while id is null, such as before setId assigns one.
     */
    public boolean hasNoId() {
        return this.getId() == null;
    }

    public Boolean getSelected() {
        return this.selected;
    }

    public void restore() {
        this.deleted = false;
    }
}
