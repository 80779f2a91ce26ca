/*
 * Describes one trap definition: an OID and a name, plus the names of a component property and a
 * reload property and a message. toString reflects over all five fields.
 */
package cmf.psm.v1.spec.conf;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PsmConfigTrapDefinition {
    /**
     * The OID and name start as empty strings, so their getters return "" rather than null when
     * never set; the setters still accept null.
     */
    private String trapOid  = "";
    private String trapName = "";
    /**
     * These three fields have no default and stay null until set.
     */
    private String componentPropertyName;
    private String reloadPropertyName;
    private String message;
    
    public String toString() {
        return ToStringBuilder.reflectionToString( this );
    }
    
    public String getTrapOid() {
        return trapOid;
    }
    public void setTrapOid( String trapOid ) {
        this.trapOid = trapOid;
    }
    public String getTrapName() {
        return trapName;
    }
    public void setTrapName( String trapName ) {
        this.trapName = trapName;
    }
    public String getComponentPropertyName() {
        return componentPropertyName;
    }
    public void setComponentPropertyName( String componentPropertyName ) {
        this.componentPropertyName = componentPropertyName;
    }
    public String getReloadPropertyName() {
        return reloadPropertyName;
    }
    public void setReloadPropertyName( String reloadPropertyName ) {
        this.reloadPropertyName = reloadPropertyName;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage( String message ) {
        this.message = message;
    }
}
