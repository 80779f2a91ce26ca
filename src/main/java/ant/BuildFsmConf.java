/*
 * Ant task that scans one source directory for regular files named PropertyHandler*.java, loads
 * the class behind each by name, builds it through its (AgentHandlerIf, DeviceHandlerIf)
 * constructor with two nulls, and writes fsm-spec.xml describing every handler that loaded. Ant
 * sets the three directory attributes through the setters, then calls execute. execute fills
 * propertyHandlerList and then calls generateFsmSpecFile. That method opens the output and stores
 * it in the writer field, which the header, fsm and footer helpers all write through.
 */
package ant;

import cmf.psm.v1.moduleif.AgentHandlerIf;
import cmf.psm.v1.moduleif.DeviceHandlerIf;
import cmf.psm.v1.moduleif.PropertyHandlerIf;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class BuildFsmConf extends Task {
    /**
     * Ant fills these from the task attributes of the same names via the setters before execute
     * runs.
     */
    private String srcdir;
    private String packagedir;
    private String outputdir;


    /**
     * Always written directly under outputdir; FileWriter without append replaces any existing
     * file of this name.
     */
    private final String outputFilename = "fsm-spec.xml";

    /**
     * Filled by execute in directory listing order and read by generateFsmSpec; this class only
     * ever appends to it.
     */
    List<PropertyHandlerIf> propertyHandlerList = new ArrayList<PropertyHandlerIf>();
    /**
     * Holds the open output only while generateFsmSpecFile runs, so the generate helpers must only
     * be called from inside that method.
     */
    BufferedWriter writer = null;

    @Override
    public void execute() {
        try {
            // If any of the three attributes is null or empty, the task silently does nothing and
            // writes no file.
            if (isSrcdirSet()
                    && isPackagedirSet()
                    && isOutputdirSet()) {
                File fileDir = new File(packagedir);
                File[] dirFiles = fileDir.listFiles(
                        new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // Directories whose names match the pattern are rejected by the isFile
                        // check.
                        boolean accept = new File(dir, name).isFile();
                        boolean match = name.matches("PropertyHandler.*\\.java");
                        return accept && match;
                    }
                }
                );

                // listFiles returns null when packagedir is not a readable directory; no handlers
                // load then, but the spec is still written with only header and footer.
                if (dirFiles != null) {
                    String packageName = getPackageName();
                    for (File dirFile : dirFiles) {
                        String className = dirFile.getName();
                        // Example: PropertyHandlerFan.java becomes PropertyHandlerFan, which is
                        // then qualified with the package derived from the directories.
                        className = className.replace(".java", "");
                        PropertyHandlerIf ph;
                        // A class that cannot be found or built yields null and is skipped, so one
                        // bad handler does not stop the others.
                        if ((ph = getPropertyHandler(packageName, className)) != null) {
                            propertyHandlerList.add(ph);
                        }
                    }
                }
                generateFsmSpecFile();
            }
        } catch (Exception ex) {
            // Any exception that escapes fails the build with a BuildException naming srcdir and
            // packagedir.
            String msg = "Error processing: " + "srcdir: " + srcdir
                    + ", packagedir: " + packagedir;
            System.err.println(msg);
            ex.printStackTrace();
            throw new BuildException(msg, ex);
        }
    }

    private PropertyHandlerIf getPropertyHandler(String packageName, String className) {
            return getPropertyHandler(packageName + "." + className);
    }
    /**
     * The class must be visible to Class.forName from this task's class loader and have a public
     * constructor taking AgentHandlerIf and DeviceHandlerIf; it is called with two nulls, so that
     * constructor must accept null for both.
     */
    private PropertyHandlerIf getPropertyHandler(String completeClassName) {
            try {
                Class<PropertyHandlerIf> cl = (Class<PropertyHandlerIf>) Class.forName(completeClassName);
                try {
                    Constructor<PropertyHandlerIf> constructor = cl.getConstructor(AgentHandlerIf.class, DeviceHandlerIf.class);
                    try {
                        return constructor.newInstance(null, null);
                    } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                        System.err.println("Cannot create new instance of class: " + completeClassName);
                        return null;
                    }
                } catch (NoSuchMethodException | SecurityException ex) {
                    System.err.println("Cannot find constructor of class: " + completeClassName);
                    return null;
                }
            } catch (ClassNotFoundException ex) {
                System.err.println("Cannot find class: " + completeClassName);
                return null;
            }
    }

    /**
     * An IOException from opening or writing is only logged, not rethrown, so the build still
     * succeeds with a partial or missing file.
     */
    public void generateFsmSpecFile() {
        // The writer is closed, and so flushed, also when generating fails.
        try (BufferedWriter output = new BufferedWriter(new FileWriter(outputdir + '/' + outputFilename))) {
            writer = output;
            generateFsmSpec();
        } catch (IOException ex) {
            Logger.getLogger(BuildFsmConf.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * The header comes first, then one fsm block per handler in load order, and the closing footer
     * last.
     */
    private void generateFsmSpec() throws IOException {
        generateHeader();
        for(PropertyHandlerIf propertyHandlerIf : propertyHandlerList) {
            generateFsm(propertyHandlerIf);
            System.out.println("generated: " + propertyHandlerIf.getClass().getName());
        }
        generateFooter();
    }
    private void generateHeader() throws IOException {
        writer.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"); writer.newLine();
        writer.newLine();
        writer.write("<fsmspec xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""); writer.newLine();
        writer.write("  xsi:noNamespaceSchemaLocation=\"../../src-cmf-psm-module-if-v1/src/fsm-spec.xsd\""); writer.newLine();
        writer.write("  xmlns:xi=\"http://www.w3.org/2001/XInclude\">"); writer.newLine();
        writer.newLine();
    }
    /**
     * The description and step attributes are written only when non-null and non-empty; child
     * elements always follow in the order mib, mibvariable, propertytype, trap.
     */
    private void generateFsm(PropertyHandlerIf propertyHandler) throws IOException {
        // The fsm name is the handler's simple class name, e.g. PropertyHandlerFan.
        writer.write("  <fsm name=\"" + propertyHandler.getClass().getSimpleName() + "\"");
        String descr = propertyHandler.getDescription();
        if (descr != null && !descr.isEmpty()) writer.write(" description=\"" + descr + "\"");
        String step = propertyHandler.getStep();
        if (step != null && !step.isEmpty()) writer.write(" step=\"" + step + "\"");
        writer.write(" >"); writer.newLine();
        for (String mib : propertyHandler.getUsedMibs()) {
            writer.write("    <mib name=\"" + mib + "\"/>"); writer.newLine();
        }
        for (String mibVariable : propertyHandler.getUsedMibVariables()) {
            writer.write("    <mibvariable name=\"" + mibVariable + "\"/>"); writer.newLine();
        }
        for (String propertyType : propertyHandler.getImplementedPropertyTypes()) {
            writer.write("    <propertytype name=\"" + propertyType + "\"/>"); writer.newLine();
        }
        for (String trap : propertyHandler.getImplementedTraps()) {
            writer.write("    <trap name=\"" + trap + "\"/>"); writer.newLine();
        }
        writer.write("  </fsm>"); writer.newLine();
        writer.newLine();
    }
    private void generateFooter() throws IOException {
        writer.write("</fsmspec>"); writer.newLine();
    }



    public void setSrcdir(String srcdir) {
        this.srcdir = srcdir;
    }
    public void setPackagedir(String packagedir) {
        this.packagedir = packagedir;
    }
    public void setOutputdir(String outputdir) {
        this.outputdir = outputdir;
    }

    private boolean isSrcdirSet() {
        return !(srcdir == null || srcdir.isEmpty());
    }
    private boolean isPackagedirSet() {
        return !(packagedir == null || packagedir.isEmpty());
    }
    private boolean isOutputdirSet() {
        return !(outputdir == null || outputdir.isEmpty());
    }

    /**
     * Example: srcdir "src/main/java" and packagedir "src/main/java/cmf/psm/handlers" leave
     * "/cmf/psm/handlers", then ".cmf.psm.handlers", and trimming the dots gives
     * "cmf.psm.handlers".
     */
    private String getPackageName() {
        // replace removes every occurrence of srcdir, not just a leading one.
        String ret = packagedir.replace(srcdir, "");
        ret = ret.replaceAll("/", ".");
        // Backslash separators are converted too, so Windows-style paths give the same package
        // name.
        ret = ret.replaceAll("\\\\", ".");
        while (ret.startsWith(".")) ret = ret.substring(1);
        while (ret.endsWith(".")) ret = ret.substring(0, ret.length() - 1);
        return ret;
    }
}
