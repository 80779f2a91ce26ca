/*
 * Bean naming an extraction function, up to four int parameters and a build expression; setters
 * store values unchecked and toString lists the fields by reflection.
 */
package cmf.psm.v1.spec.conf;

import cmf.psm.v1.moduleif.dto.ValueSetter;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Function and parameters that extract a value; a parameter the spec does not give stays ValueSetter.UnsetParam.
 */
public class PsmConfigValueSetter {
    private String function;
    /**
     * An int cannot be null, so each parameter starts at ValueSetter.UnsetParam at construction; a
     * setter replaces that, and nothing here refuses a value equal to UnsetParam.
     */
    private int param1 = ValueSetter.UnsetParam;
    private int param2 = ValueSetter.UnsetParam;
    private int param3 = ValueSetter.UnsetParam;
    private int param4 = ValueSetter.UnsetParam;
    /**
     * Function and buildExpression stay null when never set, and nothing here ties either one to
     * the params.
     */
    private String buildExpression;

    public String toString() {
        return ToStringBuilder.reflectionToString( this );
    }

    public String getFunction() {
        return function;
    }
    public void setFunction( String function ) {
        this.function = function;
    }

    public int getParam1() {
        return param1;
    }
    public void setParam1( int param1 ) {
        this.param1 = param1;
    }

    public int getParam2() {
        return param2;
    }
    public void setParam2( int param2 ) {
        this.param2 = param2;
    }

    public int getParam3() {
        return param3;
    }
    public void setParam3( int param3 ) {
        this.param3 = param3;
    }

    public int getParam4() {
        return param4;
    }
    public void setParam4( int param4 ) {
        this.param4 = param4;
    }

    public String getBuildExpression() {
        return buildExpression;
    }
    public void setBuildExpression( String buildExpression ) {
        this.buildExpression = buildExpression;
    }
}
