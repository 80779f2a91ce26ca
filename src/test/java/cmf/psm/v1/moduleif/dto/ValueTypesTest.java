/*
 * Pins the conversions and lookups of the value types in the dto package. It covers OctetString
 * parsing and formatting, Oid sub-ranges, MibVariable value views, and MibVariableList text access
 * and ordering. It also covers Trap OID matching, PropertyImplementation value mappings, the
 * ModelContainer tree, and the ActionIdentity of action params. Each test builds its own objects,
 * so nothing is shared between them.
 */
package cmf.psm.v1.moduleif.dto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cmf.psm.v1.moduleif.ActionIdentity;
import cmf.psm.v1.moduleif.ActionType;

import java.util.BitSet;

import org.junit.Test;

public class ValueTypesTest {

    @Test
    public void octetStringConversions() {
        // Space-separated hex pairs are read as the bytes 0x01, 0xff and 0x0a.
        OctetString hex = OctetString.decode("01 ff 0a");
        assertEquals("01 ff 0a", hex.toHexString());
        // Decimal output treats bytes as unsigned, so 0xff is 255 and not -1.
        assertEquals("1 255 10", hex.toDecimalString());
        // toHexValue takes a byte index and answers in upper case.
        assertEquals("FF", hex.toHexValue(1));
        // Each byte becomes eight bits, most significant first, joined by colons.
        assertEquals("00000001:11111111:00001010", hex.toBitString());
        // decode strips the sign byte of a full byte, and keeps a zero value as one byte
        assertArrayEquals(new byte[] { (byte) 0xff }, OctetString.decode("ff").getBytes());
        assertArrayEquals(new byte[] { 0 }, OctetString.decode("00").getBytes());
        // leading zero bytes of the text are kept
        assertArrayEquals(new byte[] { 0, 0, (byte) 0xff }, OctetString.decode("00 00 ff").getBytes());
        // non-hex text is taken as text
        assertEquals("xyz", OctetString.decode("xyz").toString());
        // odd lengths are padded in front by the radix constructor and refused by create
        assertEquals("0a bc", new OctetString("abc", 16).toHexString());
        // Base 2 input: 10100101 is the single byte 0xa5.
        assertEquals("a5", new OctetString("10100101", 2).toHexString());
        try {
            OctetString.create("abc");
            throw new AssertionError("odd length accepted");
        } catch (IllegalArgumentException expected) {
        }
        // create reads two hex digits per byte, so 0102 equals the bytes 1 and 2.
        assertEquals(OctetString.create("0102"), new OctetString(new byte[] { 1, 2 }));

        BitSet bits = new BitSet();
        bits.set(0);
        bits.set(9);
        // Bit 0 maps to the top bit of the first byte, so bits 0 and 9 give 0x80 and 0x40, and
        // converting back yields the same set.
        OctetString fromBits = new OctetString(bits);
        assertEquals("80 40", fromBits.toHexString());
        assertEquals(bits, fromBits.toBitSet());

        // Longer input keeps its low-order bytes, and shorter input is zero-padded in front.
        assertEquals("02 03", OctetString.toBigEndianFixedLength(OctetString.create("010203"), 2).toHexString());
        assertEquals("00 01", OctetString.toBigEndianFixedLength(OctetString.create("01"), 2).toHexString());
        // Display text stops at the first zero byte.
        assertEquals("ab", new OctetString(new byte[] { 'a', 'b', 0, 'c' }).toDisplayString());
    }

    @Test
    public void oidSubRanges() {
        // Leading and trailing dots are ignored, leaving six parts.
        Oid oid = new Oid(".1.3.6.1.2.1.");
        assertEquals(6, oid.getSize());
        // subOid takes a start index and an exclusive end: 1 to 3 gives the second and third
        // parts.
        assertEquals("3.6", oid.subOid(1, 3).toString());
        // A negative start is clamped to 0 and an end past the size to the size; equal bounds give
        // an empty OID.
        assertEquals("1.3", oid.subOid(-2, 2).toString());
        assertEquals("2.1", oid.subOid(4, 99).toString());
        assertEquals("", oid.subOid(3, 3).toString());
        // One part per byte, read unsigned: the letter a is 97 and 0xff is 255.
        assertEquals("97.255", new Oid(new byte[] { 'a', (byte) 0xff }).toString());
    }

    @Test
    public void mibVariableValues() {
        MibVariable var = new MibVariable();
        // A variable with no value reads as 0.
        assertEquals(0, var.getIntValue());
        var.setValue("AB");
        // Each character's code in hex, colon-separated.
        assertEquals("41:42", var.getHexStrValue());
        var.setValue("1,3");
        // The text lists set bit positions counted from 1, so 1 and 3 give 101.
        assertEquals("101", var.getBitStrValue());
        var.setValue("4294967297");
        // 2^32+1 truncates to 1 as an int while the long view keeps it whole.
        assertEquals(1, var.getIntValue());
        assertEquals(4294967297L, var.getLongValue());
        assertEquals("v1.2", MibVariable.getPatternMatch("v[0-9.]+", "fw v1.2 build"));
        // With no match the input comes back whole.
        assertEquals("none", MibVariable.getPatternMatch("[0-9]+", "none"));

        var.setOid(new Oid("1.3.6.1.2.1.2.2.1.8.7"));
        assertEquals("1.3.6", var.getOidFromStart(3));
        assertEquals("8.7", var.getOidFromEnd(2));
        // getOidFromEnd(4, 2) starts four parts from the end and takes two.
        assertEquals("2.1", var.getOidFromEnd(4, 2));
    }

    @Test
    public void mibVariableListAndTable() {
        MibVariableList row = new MibVariableList();
        MibVariable a = new MibVariable();
        a.setValue("41 42");
        MibVariable b = new MibVariable();
        b.setValue("4 2");
        row.add(a);
        row.add(b);
        // Hex pairs come back as characters, while 4 2 is not read as hex pairs and stays as it
        // is.
        assertEquals("AB", row.getStrValue(0));
        assertEquals("4 2", row.getStrValue(1));

        MibVariableList other = new MibVariableList();
        MibVariable c = new MibVariable();
        c.setValue("9");
        other.add(c);
        MibVariableList ten = new MibVariableList();
        MibVariable d = new MibVariable();
        d.setValue("10");
        ten.add(d);
        // rows compare as text
        assertTrue(new MibVariableList.MibVariableListComparator().compare(ten, other) < 0);

        MibTable table = new MibTable();
        table.add(row);
        table.add(other);
        assertEquals(2, table.size());
        // Iteration starts with the first row added.
        assertSame(row, table.iterator().next());
    }

    @Test
    public void trapMatchesTrapOid() {
        Trap generic = new Trap();
        generic.setGenericId(3);
        assertTrue(generic.matchesTrapOid("3"));
        // A generic trap matches its id given as a plain number, but not the SNMPv2 OID for the
        // same trap.
        assertFalse(generic.matchesTrapOid("1.3.6.1.6.3.1.1.5.4"));

        Trap enterprise = new Trap();
        enterprise.setGenericId(6);
        enterprise.setEnterpriseOid(new Oid("1.3.6.1.4.1.9"));
        enterprise.setSpecificId(5);
        // An enterprise trap with generic id 6 matches the enterprise OID followed by 0 and the
        // specific id, by two zeros, or by the id alone; another id or null does not match.
        assertTrue(enterprise.matchesTrapOid("1.3.6.1.4.1.9.0.5"));
        assertTrue(enterprise.matchesTrapOid("1.3.6.1.4.1.9.0.0.5"));
        assertTrue(enterprise.matchesTrapOid("1.3.6.1.4.1.9.5"));
        assertFalse(enterprise.matchesTrapOid("1.3.6.1.4.1.9.6"));
        assertFalse(enterprise.matchesTrapOid(null));

        enterprise.addReloadMc(-1);
        enterprise.addReloadMc(4);
        // The reload list skips -1 and keeps 4.
        assertEquals(1, enterprise.getReloadMcList().size());
        assertEquals(0, enterprise.getNumVariables());
        // A trap with no variables answers null for index 0 instead of throwing.
        assertNull(enterprise.getValue(0));
    }

    @Test
    public void propertyImplementationMappings() {
        PropertyImplementation impl = new PropertyImplementation(PropertyImplementation.Type.EnumInt, "PortLink", "ifOperStatus",
                "{PortIfIndex}", "1 = Up, 2 = Down, default = Unknown", "", "", "");
        assertEquals("Down", impl.getMappingValue("2"));
        assertEquals("Unknown", impl.getMappingValue("5"));
        // without a set mapping the mapping is read in reverse
        assertEquals("1", impl.getMappingSetValue("Up"));
        // Read in reverse, the default entry gives back the key default, and a value not in the
        // mapping gives null.
        assertEquals("default", impl.getMappingSetValue("Unknown"));
        assertNull(impl.getMappingSetValue("Sideways"));
        impl.setSetMapping("Up = 1, default = 2");
        // Once a set mapping exists it is used instead, and its default covers unknown values.
        assertEquals("2", impl.getMappingSetValue("Sideways"));
        impl.setMapping(null);
        assertNull(impl.getMappingValue("1"));
        assertEquals(PropertyImplementation.Step.Start, new PropertyImplementation().getStep());
        // A type name str2Type does not know gives Unknown.
        assertEquals(PropertyImplementation.Type.Unknown, PropertyImplementation.str2Type("string"));
    }

    @Test
    public void modelContainerTree() {
        ModelContainer device = new ModelContainer("Device");
        ModelContainer module = device.addContainer("Module");
        ModelContainer port1 = module.addContainerWithInstance("Port", "1");
        module.addContainerWithInstance("Port", "2");
        device.addContainer("PortInterface");
        port1.addPropertyWithValue("PortLink", "Up");
        port1.addPropertyWithValue("PortLink", "Down");

        // A second value for the same property replaces the first, leaving one child.
        assertEquals(1, port1.getChildren().size());
        assertEquals("Down", port1.getProperty("PortLink").getValue());
        assertEquals(2, device.getContainerList("Port").size());
        // getContainerList searches the whole subtree, since both ports sit under the module, and
        // a comma list joins the results for each type.
        assertEquals(3, device.getContainerLists("Port,PortInterface").size());
        assertSame(port1, module.getContainerWithInstance("Port", "1"));
        assertNull(module.getContainerWithInstance("Port", "3"));
        // Setting a property that does not exist returns null.
        assertNull(device.setPropertyWithValue("Missing", "x"));

        port1.addPropertyWithValue("PortSpeed", "");
        // An empty value reads as 0.
        assertEquals(0, port1.getProperty("PortSpeed").getIntValue());
        ModelContainer dependent = device.addDependsOnProperty("Link", port1);
        // The dependent container records the id of the container it depends on.
        assertEquals(port1.getDoMcId(), dependent.getDependsOnDoMcId());

        ModelContainerContents contents = port1.getModelContainerContents();
        // A missing dictionary key reads as an empty string.
        assertEquals("", contents.getDictValue("speed"));
        contents.setDictValue("speed", 1000L);
        assertEquals(1000L, contents.getDictValueAsLong("speed"));
        contents.removeAllDictValues();
        assertFalse(contents.hasDictValue("speed"));
    }

    @Test
    public void actionIdentityOfParams() {
        ActionParamsTrapDest params = new ActionParamsTrapDest();
        params.setProtocol(ActionProtocol.SNMP);
        // Equality and hash code follow protocol and action type, and params of another action
        // type give a different identity.
        assertEquals(new ActionIdentity(ActionProtocol.SNMP, ActionType.TrapDest), params.getActionIdentity());
        assertEquals(new ActionIdentity(ActionProtocol.SNMP, ActionType.TrapDest).hashCode(), params.getActionIdentity().hashCode());
        assertFalse(params.getActionIdentity().equals(new ActionIdentity(ActionProtocol.HiDiscovery, ActionType.TrapDest)));
        assertFalse(new ActionParamsSignal().getActionIdentity().equals(params.getActionIdentity()));
    }
}
