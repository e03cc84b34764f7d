package oracle.retail.stores.codegen.importtranslator;

import java.io.File;
import java.io.FileWriter;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.util.StringUtils;

/**
 * Generates XML Import SAX Parser artifacts for Java.
 * The classes it generates implement SAX parsing of an XML file, but it needs to be modified to call the 
 * domain-specific parts of communication with Domain Objects and the persistent mechanism. It can make some
 * storage decisions for the initial implementation, but later these will need to be replaced.
 *
 * @see ElementModel
 * @see Element
 */
public class SAXParserGenerator
{
    /** The directory in which to place generated files. */
    public static final String OUTPUT_DIR = "output";

    /** The file name of the Velocity template to use for generating the main SAX tranlator class.. */
    public static final String DEFAULT_MAINTEMPLATE = "./templates/saximporttranslator.vm";

    /** The file name of the Velocity template to use for generating the SAX handler class.. */
    public static final String DEFAULT_HANDLERTEMPLATE = "./templates/handler.vm";

    /** The file name of the Velocity template to use for generating the SAX tag constants class. */
    public static final String DEFAULT_TAGSTEMPLATE = "./templates/tags.vm";

    /** The file name of the Velocity template to use for generating the DTO classes. */
    public static final String DEFAULT_DTOTEMPLATE = "./templates/dto.vm";

    /** The file name of the Velocity template to use for generating the import DAO class. */
    public static final String DEFAULT_DAOTEMPLATE = "./templates/importdao.vm";

    /** The file name of the Velocity template to use for generating the main SAX tranlator class.. */
    private String mainTemplateFile;

    /** The file name of the Velocity template to use for generating the SAX tranlator Handler classes.. */
    private String elementTemplateFile;

    /** The file name of the Velocity template to use for generating the SAX tranlator tags class.. */
    private String tagsTemplateFile;

    /** The file name of the Velocity template to use for generating the DTO classes. */
    private String dtoTemplateFile;

    /** The file name of the Velocity template to use for generating the import DAO class. */
    private String daoTemplateFile;

    /**
     * Constructs the generator with default templates.
     * @throws Exception
     */
    public SAXParserGenerator() throws Exception
    {
        // The default template paths are relative, so they depend on the directory the generator
        // runs from.
        this(DEFAULT_MAINTEMPLATE, DEFAULT_HANDLERTEMPLATE, DEFAULT_TAGSTEMPLATE, DEFAULT_DTOTEMPLATE, DEFAULT_DAOTEMPLATE);
    }

    /**
     * Constructs the generator.
     * @param mainTemplate the template the generator uses to generate the main SAX parser class.
     * @param elementTemplate the template the generator uses to generate element handler classes.
     * @param tagsTemplate the template the generator uses to generate the class with constants for element tags.
     * @param dtoTemplate the template the generator uses to generate DTO classes.
     * @param daoTemplate the template the generator uses to generate the import DAO class.
     * @throws Exception if thrown by the velocity runtime.
     */
    public SAXParserGenerator(String mainTemplate, String elementTemplate, String tagsTemplate,
                               String dtoTemplate, String daoTemplate) throws Exception
    {
        mainTemplateFile = mainTemplate;
        elementTemplateFile = elementTemplate;
        tagsTemplateFile = tagsTemplate;
        dtoTemplateFile = dtoTemplate;
        daoTemplateFile = daoTemplate;
        // Initializes Velocity's process-wide runtime with default settings before any template is
        // loaded.
        Velocity.init();
    }

    /**
     * Generates the code for the XSD.
     * @param xsdFile the path of the XSD file to convert.
     * @param outputDirectory the parent directory in which to place generated files.
     * @param packageName the package to which the generated classes belong.
     * @throws Exception if thrown by the XSD parser or the velocity runtime.
     */
    public void execute(String xsdFile, String outputDirectory, String packageName) throws Exception
    {

        File file = new File(xsdFile);

        // All templates are loaded before the XSD is parsed, so a missing template fails before
        // any file is written.
        Template mainTemplate = Velocity.getTemplate(mainTemplateFile);
        Template elementTemplate = Velocity.getTemplate(elementTemplateFile);
        Template tagsTemplate = Velocity.getTemplate(tagsTemplateFile);
        Template dtoTemplate = Velocity.getTemplate(dtoTemplateFile);
        Template daoTemplate = Velocity.getTemplate(daoTemplateFile);

        XSDParser xsdp = new XSDParser(file);

        ElementModel elementModel = xsdp.parse();

        // assist with velocity
        String importType = getImportType(file.getName());

        VelocityContext context = new VelocityContext();
        // Templates use "import" to build class names. For example, file "item_import.xsd" gives
        // "Item", as in ItemImportTranslator.
        context.put("import", importType);
        // The whole model is exposed as "elements". The per-element key "element" is set inside
        // the loop below.
        context.put("elements", elementModel);
        context.put("package", packageName);
        context.put("mainTemplateFile", mainTemplateFile);
        context.put("elementTemplateFile", elementTemplateFile);
        context.put("tagsTemplateFile", tagsTemplateFile);
        context.put("dtoTemplateFile", dtoTemplateFile);
        context.put("daoTemplateFile", daoTemplateFile);
        context.put("generator", this.getClass().getName());

        // Set the file name for output.
        String dir = outputDirectory + "/" + packageName.replace('.', '/') + "/";

        System.out.println("Generating to package " + packageName);
        System.out.println("Generating to directory " + dir);

        // Create and write classes
        File f = new File(dir + "dto/");
        // mkdirs also creates the package directory above dto/ and dao/. Its result is not
        // checked, so a failure shows up only when a FileWriter throws.
        f.mkdirs();

        f = new File(dir + "dao/");
        f.mkdirs();

        // Existing files at these paths are overwritten. FileWriter uses the platform default
        // charset.
        try (FileWriter mainWriter = new FileWriter(dir + importType + "ImportTranslator.java"))
        {
            mainTemplate.merge(context, mainWriter);
        }

        try (FileWriter tagsWriter = new FileWriter(dir + importType + "ImportTags.java"))
        {
            tagsTemplate.merge(context, tagsWriter);
        }

        try (FileWriter daoWriter = new FileWriter(dir + "dao/" + importType + "ImportDAO.java"))
        {
            daoTemplate.merge(context, daoWriter);
        }

       for (int i = 0; i < elementModel.size(); i++)
       {
            // Index 0 is the root element, which always gets a handler, even with no children or
            // attributes.
            Element element = elementModel.get(i);

            // Generate handler classes for the root element and all elements with children or attributes
           if( (i == 0 || element.hasChildren() || element.hasAttributes()))
            {
                // The "element" key is overwritten on each pass, so a template sees only the
                // current element.
                context.put("element", element);
                // Elements with the same display name map to the same path, so the later one
                // overwrites the earlier file.
                try (FileWriter handlerWriter = new FileWriter(dir + element.getDisplayName() + "Handler.java"))
            {
                elementTemplate.merge(context, handlerWriter);
                }
            }

            // Generate DTO classes for all elements with simple children or attributes
            if ( (element.hasSimpleChildren() || element.hasAttributes()))
            {
                context.put("element", element);
                try (FileWriter dtoWriter = new FileWriter(dir + "dto/" + element.getDisplayName() + "DTO.java"))
            {
            dtoTemplate.merge(context, dtoWriter);
            }
        }
    }
    }

    /**
     * The main entry point for executing the code generator.
     * @param args command-line parameters: the XSD file name, the package and optionally the output directory.
     */
    public static void main(String[] args) throws Exception
    {
        try
        {
            SAXParserGenerator generator = new SAXParserGenerator();
            // args[0] is the XSD and args[1] the package. With fewer than two arguments,
            // ArrayIndexOutOfBoundsException is caught below and the help is printed. Checked
            // exceptions from parsing or writing propagate without the help.
            String outputDir = (args.length > 2) ? args[2] : OUTPUT_DIR;
            generator.execute(args[0], outputDir, args[1]);
            System.out.println("Done.");
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            System.out.println(SAXParserGenerator.getHelpString());
        }
    }

    /**
     * Returns text that shows how to run the code generator as a command.
     * @return instructions on how to run the code generator
     */
    public static String getHelpString()
    {
        StringBuilder buff = new StringBuilder();
        buff.append("Usage: java oracle.retail.stores.codegen.importtranslator.SAXParserGenerator "
                + "<filename> <package> opt:<outputdir>\n");
        buff.append("\nwhere args are:\n");
        buff.append("    filename:  The complete file path of the XSD to parse.\n");
        buff.append("    package:   The target package for which to generate code.\n");
        buff.append("    outputdir: Optional. The parent directory to place generated files.\n");
        buff.append("               Defaults to \"output\" without quotes.\n");
        return buff.toString();
    }


    /**
     * Derives the import type name used in generated class names from the XSD file name.
     * @param fileName
     * @return the import type name.
     */
    protected static String getImportType(String fileName)
    {
        // For example, "item_import.xsd" is humped to "ItemImport.xsd", loses ".xsd" to give
        // "ItemImport", and then loses "Import" to give "Item".
        StringBuilder buff = new StringBuilder(StringUtils.removeAndHump(fileName));
        // The last dot is used, so "a.b.xsd" keeps only "a" and "b" before it.
        int idx = buff.lastIndexOf(".");
        // Strip the file extension, if any.
        if (idx >= 0)
        {
            buff.delete(idx, buff.length());
        }

        // Delete any invalid characters. Not concerned with efficiency.
        for (int i = buff.length() - 1; i >= 0; i--)
        {
            // Iterating from the end lets deletions happen without shifting characters not yet
            // visited.
            char ch = buff.charAt(i);
            if (ch == '-' || ch == ' ' || Character.isDigit(ch))
            {
                buff.deleteCharAt(i);
            }
        }
        // If the last 6 letters are Import, strip them off.
        int len = buff.length();
        // Only a longer name loses the suffix, so a file named "import.xsd" yields "Import" rather
        // than an empty name. The match is case-insensitive.
        if (len > 6 && "Import".equalsIgnoreCase(buff.substring(len - 6, len)))
        {
            buff.delete(len-6, len);
        }

        return buff.toString();
    }
}
