/*
 * Return value of a Signal action: a single writePossible flag, which is false by default because
 * it is a primitive field.
 */
package cmf.psm.v1.moduleif.dto;

public class ActionRetValsSignal extends ActionRetValsBase {
  public boolean isWritePossible() {
    return writePossible;
  }

  public void setWritePossible(boolean writePossible) {
    this.writePossible = writePossible;
  }

  private boolean writePossible;
}
