/*
 * A checked exception with no fields, made through its default constructor.
 */
package cmf.psm.v1.moduleif.dto;

public class ExceptionPsm extends Exception {

}
