/*
 * Holds only the immutable name of a trap; only classes in this package can create one.
 */
package cmf.psm.v1.moduleif;

public class TrapDeclaration {
    TrapDeclaration (String trapName) {
        this.name = trapName;
    }
    
    public final String name;
}
