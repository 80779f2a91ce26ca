/*
 * Runs the BuildFsmConf task on a temporary source tree holding three empty .java files and reads
 * the fsm-spec.xml it writes. The assertions allow exactly one fsm element, for
 * PropertyHandlerTestFirmware, which is on the test classpath in that package. Its description,
 * step, MIB, variable, trap and the property types it inherits must all appear.
 */
package ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BuildFsmConfTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesTheFsmOfEachLoadableHandler() throws Exception {
        File src = tmp.newFolder("src");
        File packageDir = new File(src, "cmf/psm/v1/moduleif");
        assertTrue(packageDir.mkdirs());
        // The files are empty, so the task can only go by their names.
        new File(packageDir, "PropertyHandlerTestFirmware.java").createNewFile();
        new File(packageDir, "PropertyHandlerMissing.java").createNewFile();
        new File(packageDir, "OtherHandler.java").createNewFile();
        File out = tmp.newFolder("out");

        BuildFsmConf task = new BuildFsmConf();
        task.setSrcdir(src.getPath());
        task.setPackagedir(packageDir.getPath());
        task.setOutputdir(out.getPath());
        task.execute();

        String xml = new String(Files.readAllBytes(new File(out, "fsm-spec.xml").toPath()), StandardCharsets.ISO_8859_1);
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one counts
        // every "<fsm ", even one at the very end; 2 pieces means exactly 1.
        assertEquals(1, xml.split("<fsm ", -1).length - 1);
        assertTrue(xml.contains("<fsm name=\"PropertyHandlerTestFirmware\" description=\"test firmware\" step=\"First\" >"));
        assertTrue(xml.contains("<mib name=\"TEST-MIB\"/>"));
        assertTrue(xml.contains("<mibvariable name=\"testFirmwareRev\"/>"));
        assertTrue(xml.contains("<trap name=\"testFirmwareTrap\"/>"));
        // property types declared by the base class are inherited
        assertTrue(xml.contains("<propertytype name=\"FirmwareVersionNumber\"/>"));
        // trim drops a trailing newline, so this checks that the root element was closed.
        assertTrue(xml.trim().endsWith("</fsmspec>"));
    }
}
