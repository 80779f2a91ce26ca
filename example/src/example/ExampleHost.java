/*
 * Reads the spec file named by the first argument into a namespace-aware DOM, validates it against
 * the schema PsmSpecifics builds, and analyzes it into a Psm whose name, version and property type
 * count are printed. Every build-device entry shares one agent id, one agent handler, one device
 * handler and one Device container. For each entry, main creates the handler class by reflection,
 * builds its properties and registers the device. It then changes the revision on the agent and
 * calls getValue to print the new version and the first changed entry.
 */
package example;

import cmf.base.handler.InMemoryAgentHandler;
import cmf.base.handler.InMemoryDeviceHandler;
import cmf.psm.v1.moduleif.AgentHandlerIf;
import cmf.psm.v1.moduleif.DeviceHandlerIf;
import cmf.psm.v1.moduleif.PropertyHandlerIf;
import cmf.psm.v1.moduleif.dto.BuildDevice;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.ModelContainerContents;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;
import cmf.psm.v1.moduleif.dto.Psm;
import cmf.psm.v1.spec.PsmSpecifics;
import cmf.psm.v1.spec.conf.PsmConfigPsm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;

/**
 * Does the host's part for the example PSM: loads its spec, builds a device through the handlers
 * that the spec names, with the in-memory stand-ins for the host's agent and device handlers, and
 * reads the firmware version again. Argument: the path of psm-spec.xml.
 */
public class ExampleHost {

    public static void main(String[] args) throws Exception {
        PsmSpecifics specifics = new PsmSpecifics();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The schema validation below matches elements by namespace, so the DOM must keep
        // namespace URIs.
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new File(args[0]));
        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(specifics.buildSchemaSource())
                .newValidator().validate(new DOMSource(doc));
        // The analyzed result is read as a PsmConfigPsm; any other result ends main with a
        // ClassCastException.
        Psm psm = new Psm((PsmConfigPsm) specifics.analyzeDocument(doc));
        System.out.println("PSM " + psm.getName() + " version " + psm.getPsmVersion() + ", "
                + psm.getPropertyTypeList().size() + " property types");

        long agentId = 1;
        InMemoryAgentHandler agent = new InMemoryAgentHandler("127.0.0.1");
        // Agent 1 and instance "1" are the pair PropertyHandlerFirmware asks for, so its build
        // reads this value.
        agent.setSnmpVal(agentId, "entPhysicalFirmwareRev", "1", "SW 2.10.3");
        InMemoryDeviceHandler devices = new InMemoryDeviceHandler();
        ModelContainer device = new ModelContainer("Device");

        ModelContainer firmwareVersion = null;
        for (BuildDevice buildDevice : psm.getBuildDeviceList()) {
            // The class named in the spec must implement PropertyHandlerIf and have a public
            // constructor taking AgentHandlerIf and DeviceHandlerIf; otherwise reflection throws
            // and main ends.
            PropertyHandlerIf handler = (PropertyHandlerIf) Class.forName(buildDevice.getHandlerClass())
                    .getConstructor(AgentHandlerIf.class, DeviceHandlerIf.class).newInstance(agent, devices);
            firmwareVersion = handler.build(agentId, device, (PropertyImplementation) null, null, null, psm.getName());
            // Registering after build gives the new containers the model container id that
            // getValue looks up below.
            devices.register(device);
            System.out.println("built by " + buildDevice.getHandlerClass() + ": FirmwareVersion "
                    + firmwareVersion.getValue() + ", FirmwareVersionNumber "
                    + device.getProperty("Agent").getProperty("FirmwareVersionNumber").getValue());

            // Because the value changes after the build, getValue must read the agent again: with
            // PropertyHandlerFirmware, "SW 2.11.0" gives 2.11.0 and 2*10000 + 11*100 + 0 = 21100.
            agent.setSnmpVal(agentId, "entPhysicalFirmwareRev", "1", "SW 2.11.0");
            List<ModelContainerContents> changed = new ArrayList<ModelContainerContents>();
            String value = handler.getValue(agentId, firmwareVersion.getModelContainerContents().getModelContainerId(),
                    "FirmwareVersion", null, changed, null);
            // changed.get(0) needs getValue to have added at least one entry.
            System.out.println("getValue after an update: FirmwareVersion " + value + ", "
                    + changed.get(0).getPropertyType() + " " + changed.get(0).getValue());
        }
    }
}
