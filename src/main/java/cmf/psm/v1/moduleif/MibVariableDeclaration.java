/*
 * Holds only the immutable name of a MIB variable; the constructor is package-private.
 */
package cmf.psm.v1.moduleif;

public class MibVariableDeclaration {

    MibVariableDeclaration (String name) {
        this.name = name;
    }

    public final String name;
}
