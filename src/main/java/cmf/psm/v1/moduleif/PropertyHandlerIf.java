/*
 * Contract for a property handler used by a PSM. The two build overloads produce a model
 * container, from either a property implementation or a container implementation, with help from a
 * PropertyTypeBrowser. getValue and setValue read and write a property's value, and handleTrap
 * processes a trap against its trap definition. The string-array getters report which MIBs, MIB
 * variables, traps and property types the handler declares.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.ContainerImplementation;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.ModelContainerContents;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;
import cmf.psm.v1.moduleif.dto.PropertyType;
import cmf.psm.v1.moduleif.dto.Trap;
import cmf.psm.v1.moduleif.dto.TrapDefinition;

import java.util.List;

public interface PropertyHandlerIf {
    ModelContainer build (long deviceId, ModelContainer cont, PropertyImplementation propImpl, PropertyType propertyType, PropertyTypeBrowser browser, String psmName);
    ModelContainer build (long deviceId, ModelContainer cont, ContainerImplementation contImpl, PropertyType childType, PropertyTypeBrowser browser, String psmName);

    String getValue (long deviceId, long conId, String containerClass, Trap trap, List<ModelContainerContents> listClassType, PropertyImplementation pi);
    void setValue (long deviceId, long conId, String containerClass, String value, PropertyImplementation pi);
    Trap handleTrap (long deviceId, long conId, long agentId, Trap trap, TrapDefinition td);

    String[] getUsedMibs();
    String[] getUsedMibVariables();
    String[] getImplementedTraps();
    String[] getImplementedPropertyTypes();

    String getDescription();
    String getStep();
}
