package cmf.psm.v1.spec.conf;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Device build step: the handler class that builds it, its parameter and the step it runs in.
 */
public class PsmConfigBuildDevice {
    /**
     * All three values are kept as the spec text and stay null when the spec omits them.
     */
    private String handlerClass;
    private String param;
    private String step;

    /**
     * Lists every field by reflection, so a new field shows up here without any change.
     */
    public String toString() {
        return ToStringBuilder.reflectionToString( this );
    }

    public String getHandlerClass() {
        return handlerClass;
    }
    public void setHandlerClass( String handlerClass ) {
        this.handlerClass = handlerClass;
    }

    public String getParam() {
        return param;
    }
    public void setParam( String param ) {
        this.param = param;
    }

    public String getStep() {
        return step;
    }
    public void setStep( String step ) {
        this.step = step;
    }
}
