/*
 * Stand-in for the management system's (the host's) ModuleDto, which is not part of this library.
 * It is only the common base class of the DTOs passed between the host and a PSM.
 */
package cmf.moduleif.dto;

import java.io.Serializable;

public class ModuleDto implements Serializable {
}
