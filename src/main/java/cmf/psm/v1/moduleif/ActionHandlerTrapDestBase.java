/*
 * Base class for SNMP trap-destination action handlers. It fixes the handler identity to SNMP and
 * TrapDest, and offers helpers that build instance names and OID strings from trap-destination
 * data.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.ActionParamsTrapDest;
import cmf.psm.v1.moduleif.dto.ActionProtocol;
import cmf.psm.v1.moduleif.dto.Oid;

public abstract class ActionHandlerTrapDestBase extends AbstractActionHandler {

    public ActionHandlerTrapDestBase (AgentHandlerIf agentHandler, DeviceHandlerIf deviceHandler) {
        super (agentHandler, deviceHandler, ActionProtocol.SNMP, ActionType.TrapDest);
    }




  protected String getNameForInstance (ActionParamsTrapDest data) {
    return data.getName() + "_" + data.getIpAddress().replace ( ".", "_");
  }



  protected static String getOidForString (String s) {
    return new Oid (s.getBytes()).toString();
  }



}
