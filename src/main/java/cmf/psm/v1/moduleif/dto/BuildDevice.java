/*
 * Build-device settings copied from a PsmConfigBuildDevice: the handler class name, a parameter
 * string, and a step parsed from the configuration's step text.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigBuildDevice;

public class BuildDevice extends ModuleDto {

    public enum Step {
        Unknown,
        First,
        Start,
        PortsGenerated
    }

    public String getHandlerClass() {
        return handlerClass;
    }

    public void setHandlerClass(String handlerClass) {
        this.handlerClass = handlerClass;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public Step getStep() {
        return step;
    }

    public void setStep(Step step) {
        this.step = step;
    }

    /**
     * cfg must be non-null, since its three getters are called directly.
     */
    public BuildDevice (PsmConfigBuildDevice cfg) {

        handlerClass = cfg.getHandlerClass();
        param        = cfg.getParam();
        step         = str2Step( cfg.getStep() );
    }

    /**
     * Compares the text exactly and case-sensitively with each constant name. For example,
     * "PortsGenerated" gives PortsGenerated, while "start", null or any unknown text falls back to
     * Unknown instead of throwing.
     */
    static Step str2Step (String s) {

        for (Step var : Step.values()) {

            if (var.name().equals(s)) {
                return var;
            }
        }

        return Step.Unknown;
    }

    private String handlerClass = null;
    private String param = null;
    private Step step = Step.Unknown;
}
