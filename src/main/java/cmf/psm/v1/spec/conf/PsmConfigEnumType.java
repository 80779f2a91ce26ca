package cmf.psm.v1.spec.conf;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One enum value of a property type and the status it gives by default.
 */
public class PsmConfigEnumType {
    private String name;
    /**
     * Kept as the spec text. It stays null when the entry gives no default status.
     */
    private String defaultStatus;

    /**
     * Lists every field by reflection, so a new field shows up here without any change.
     */
    public String toString() {
        return ToStringBuilder.reflectionToString( this );
    }

    public String getName() {
        return name;
    }
    public void setName( String name ) {
        this.name = name;
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }
    public void setDefaultStatus( String defaultStatus ) {
        this.defaultStatus = defaultStatus;
    }
}
