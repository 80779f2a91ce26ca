/*
 * Holds a property type's thresholds and statuses as strings, with getters and setters only; no
 * value is compared against the thresholds here.
 */
package cmf.psm.v1.spec.conf;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Status thresholds of a property type: with threshold1 alone a two-way split, with threshold2 three bands.
 */
public class PsmConfigStatusConfig {
    /**
     * Thresholds are stored as text and stay null until set, so any numeric parsing happens in the
     * code that applies them.
     */
    private String threshold1;
    private String threshold2;
    /**
     * Status names are free text; nothing here ensures one is set for each band.
     */
    private String status1;
    private String status2;
    private String status3;

    public String toString() {
        return ToStringBuilder.reflectionToString( this );
    }

    public String getThreshold1() {
        return threshold1;
    }
    public void setThreshold1( String threshold1 ) {
        this.threshold1 = threshold1;
    }

    public String getThreshold2() {
        return threshold2;
    }
    public void setThreshold2( String threshold2 ) {
        this.threshold2 = threshold2;
    }

    public String getStatus1() {
        return status1;
    }
    public void setStatus1( String status1 ) {
        this.status1 = status1;
    }

    public String getStatus2() {
        return status2;
    }
    public void setStatus2( String status2 ) {
        this.status2 = status2;
    }

    public String getStatus3() {
        return status3;
    }
    public void setStatus3( String status3 ) {
        this.status3 = status3;
    }
}
