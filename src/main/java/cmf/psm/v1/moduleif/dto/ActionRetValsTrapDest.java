/*
 * Return values of a TrapDest action. They say whether a trap destination is present, hold the
 * destinations as one string, and say whether trap reception should be checked.
 */
package cmf.psm.v1.moduleif.dto;

public class ActionRetValsTrapDest extends ActionRetValsBase {
    /**
     * Sets the defaults explicitly: no trap destination, an empty destination string, and
     * trap-reception checking switched on.
     */
    public ActionRetValsTrapDest() {
        this.isTrapDest = false;
        this.trapDestList = "";
        this.checkTrapReception = true;
    }

    public boolean isIsTrapDest() {
        return isTrapDest;
    }

    public void setIsTrapDest(boolean isTrapDest) {
        this.isTrapDest = isTrapDest;
    }

    public String getTrapDestList() {
        return trapDestList;
    }

    public void setTrapDestList(String trapDestList) {
        this.trapDestList = trapDestList;
    }

    public boolean isCheckTrapReception() {
        return checkTrapReception;
    }

    public void setCheckTrapReception(boolean checkTrapReception) {
        this.checkTrapReception = checkTrapReception;
    }

    private boolean isTrapDest;
    private String trapDestList;
    private boolean checkTrapReception;
}
