/*
 * Loads a PSM spec XML through the same steps the host uses, then checks that the values it holds
 * arrive in the Psm DTO. The first test reads a spec resource from the test classpath and samples
 * many parts of the resulting Psm. The second test checks that a spec which breaks the schema ends
 * in a SAXException.
 */
package cmf.psm.v1.spec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cmf.psm.v1.moduleif.dto.BuildDevice;
import cmf.psm.v1.moduleif.dto.ContainerImplementation;
import cmf.psm.v1.moduleif.dto.PortMapping;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;
import cmf.psm.v1.moduleif.dto.PropertyType;
import cmf.psm.v1.moduleif.dto.Psm;
import cmf.psm.v1.moduleif.dto.StatusConfigEntry;
import cmf.psm.v1.moduleif.dto.SubProperty;
import cmf.psm.v1.moduleif.dto.ValueSetter;
import cmf.psm.v1.spec.conf.PsmConfigPsm;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.SchemaFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class PsmSpecificsTest {

    /** Loads a spec as the host does: parse, validate against the schema, analyze, build the Psm. */
    private static Psm load(InputStream in) throws Exception {
        // The same PsmSpecifics instance supplies both the schema and the analysis, so the
        // document is checked against exactly the schema that its analyzer expects.
        PsmSpecifics specifics = new PsmSpecifics();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // XML Schema validation matches elements and attributes by namespace URI and local name,
        // which a DOM parsed without namespace awareness does not carry.
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(in);
        // Validation runs before analysis, so analyzeDocument only ever sees a document the schema
        // accepts; a violation throws SAXException here.
        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(specifics.buildSchemaSource())
                .newValidator().validate(new DOMSource(doc));
        // analyzeDocument is declared to return Serializable, so this cast fails with
        // ClassCastException if anything other than a PsmConfigPsm comes back.
        return new Psm((PsmConfigPsm) specifics.analyzeDocument(doc));
    }

    @Test
    public void specValuesReachThePsm() throws Exception {
        // If the resource is not on the test classpath, getResourceAsStream gives null and parsing
        // fails before any assertion runs.
        Psm psm = load(getClass().getResourceAsStream("/test-psm-spec.xml"));

        assertEquals("TestSwitch", psm.getName());
        assertEquals(Integer.valueOf(3), psm.getPsmVersion());
        assertTrue(psm.getSupportsSnmp());
        assertEquals(Psm.Type.Generic, psm.getType());
        assertEquals("sysObjectID.0", psm.getSnmpAccessCheckVariable());
        assertEquals("Acme", psm.getHandlesAgentSysOidList().get(0).getVendor());
        assertEquals(BuildDevice.Step.PortsGenerated, psm.getBuildDeviceList().get(0).getStep());
        assertEquals("acme.BuildDeviceHandler", psm.getBuildDeviceList().get(0).getHandlerClass());
        assertEquals(1, psm.getMibList().size());

        PropertyType temperature = psm.getPropertyTypeList().get(0);
        assertTrue(temperature.isVisible());
        assertEquals(5, temperature.getReloadDelayAfterSet());
        List<StatusConfigEntry> bands = temperature.getDefaultStatusConfigList();
        assertEquals(3, bands.size());
        // The three fields are joined with no separator, so ref value 60, operator "<" and status
        // ST_OK give "60<ST_OK"; only the first and third bands are checked.
        assertEquals("60<ST_OK", bands.get(0).getRefValue() + bands.get(0).getOperator() + bands.get(0).getStatus());
        assertEquals("80>=ST_ERROR", bands.get(2).getRefValue() + bands.get(2).getOperator() + bands.get(2).getStatus());
        StatusConfigEntry enumStatus = psm.getPropertyTypeList().get(1).getDefaultStatusConfigList().get(0);
        assertEquals("Down=ST_ERROR", enumStatus.getRefValue() + enumStatus.getOperator() + enumStatus.getStatus());
        assertEquals(1, psm.getPropertyTypeList().get(1).getEnumTypeList().size());

        PropertyImplementation portLink = psm.getPropertyImplementationList().get(0);
        assertEquals(PropertyImplementation.Type.EnumInt, portLink.getType());
        assertEquals("Down", portLink.getMappingValue("2"));
        assertTrue(portLink.isBuildProperty());

        ContainerImplementation port = psm.getContainerImplementationList().get(0);
        assertEquals(ValueSetter.Function.getOidFromEnd, port.getInstance().getFunction());
        assertEquals("ifIndex", port.getBuildExpression().getBuildExpression());
        SubProperty ifIndex = port.getListSubProperty().get(0);
        assertEquals(1, port.getListSubProperty().size());
        // The unset third parameter prints as null in toString, while getParam3 returns the
        // ValueSetter.UnsetParam marker, as the next assertion shows.
        assertEquals("getOidFromStart 2 1 null", ifIndex.getValue().toString());
        assertEquals(ValueSetter.UnsetParam, ifIndex.getValue().getParam3());

        assertEquals("linkDown", psm.getTrapDefinitionList().get(0).getTrapName());
        assertEquals("Link down on %TrapVar0", psm.getTrapDefinitionList().get(0).getMessage());
        assertTrue(psm.getUserDefPropertyTypeList().get(0).isIsUserdefined());

        assertEquals(64, psm.getPortGeneration().getMaxIfIndex());
        PortMapping mapping = psm.getPortGeneration().getPortMappingList().get(0);
        // Interface index 5 is expected to map to module 1, port 4.
        assertEquals("5 1 4", mapping.getIfIndex() + " " + mapping.getModuleNumber() + " " + mapping.getPortNumber());
    }

    @Test(expected = SAXException.class)
    public void specBreakingTheSchemaIsRefused() throws Exception {
        // The input is well-formed XML, so parsing succeeds and the SAXException can only come
        // from schema validation inside load.
        load(new ByteArrayInputStream("<psmspec name=\"x\" psmVersion=\"three\"/>".getBytes(StandardCharsets.UTF_8)));
    }
}
