package oracle.retail.stores.codegen.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;
import javax.tools.ToolProvider;

import oracle.retail.stores.testutil.MainRunner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the DAO generator window as a user does (it needs a display), and runs DAODoc as its own
 * program.
 */
public class DAOGeneratorTest
{
    /**
     * Output folder of the generated sources, and working folder of the child programs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Get Tables lists both tables of an H2 database with the prefix only, and Generate writes
     * three sources per table that compile: the key is found with "Any owner", and with "No Prefix
     * on Class Name" unchecked the class names keep the table prefix.
     */
    @Test
    public void generatesCompilingSources() throws Exception
    {
        DAOGenerator generator = show("jdbc:h2:mem:daogen;DB_CLOSE_DELAY=-1", "Any owner", "Bean", "false",
                "CREATE TABLE RS_ITEM (ID INTEGER PRIMARY KEY, NAME VARCHAR(40), PRICE DECIMAL(10, 2))",
                "CREATE TABLE RS_ITEM_NOTE (ITEM_ID INTEGER, NOTE VARCHAR(80))");
        try
        {
            ((JTextField)beside(generator, "Table Prefix:")).setText("RS");
            ((JTextField)beside(generator, "Folder")).setText(folder.getRoot().getPath());
            assertNull(click(generator, "Table Name with Prefix only"));
            assertNull(click(generator, "Get Tables"));
            TableModel tables = ((JTable)find(generator, c -> c instanceof JTable)).getModel();
            assertEquals(2, tables.getRowCount());
            assertEquals("RS_ITEM", tables.getValueAt(0, 1));
            assertEquals("RS_ITEM_NOTE", tables.getValueAt(1, 1));
            assertFalse(((AbstractButton)find(generator, c -> text(c).startsWith("No Prefix on Class Name"))).isSelected());
            assertNull(click(generator, "Check All"));
            assertEquals("Generate complete.", click(generator, "Generate"));
        }
        finally
        {
            close(generator);
        }

        File dir = new File(folder.getRoot(), "gen/dao");
        List<String> arguments = new ArrayList<String>();
        arguments.add("-d");
        arguments.add(folder.newFolder("classes").getPath());
        for (String table : new String[] {"RsItem", "RsItemNote"})
        {
            for (String suffix : new String[] {"H2DAO", "DAOIfc", "SQLIfc"})
            {
                arguments.add(new File(dir, table + suffix + ".java").getPath());
            }
        }
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, arguments.toArray(new String[0])));
        String sql = new String(Files.readAllBytes(new File(dir, "RsItemSQLIfc.java").toPath()), "UTF-8");
        assertTrue(sql, sql.contains("\"UPDATE RS_ITEM SET NAME = ?, PRICE = ? WHERE ID = ?\""));
    }

    /**
     * Get Tables lists a table of the MariaDB that .ci/run starts, through Connector/J, which
     * reports no schema, with "Any owner".
     */
    @Test
    public void listsMariaDbTables() throws Exception
    {
        String url = "jdbc:mysql://localhost:3306/scansheet";
        try (Connection connection = DriverManager.getConnection(url, "scansheet", "scansheet");
                Statement statement = connection.createStatement())
        {
            statement.execute("CREATE TABLE IF NOT EXISTS DG_ITEM (ID INTEGER PRIMARY KEY)");
        }
        String[][] settings = {{"databases", "MYSQL"}, {"drivers", "com.mysql.cj.jdbc.Driver"}, {"urls", url},
            {"owners", "Any owner"}, {"users", "scansheet"}, {"packages", "gen.dao"}, {"superclasses", "Bean"},
            {"option.prefix.only", "true"}};
        for (String[] setting : settings)
        {
            System.setProperty("eu.settings." + setting[0], setting[1]);
        }
        DAOGenerator generator = new DAOGenerator();
        generator.show();
        try
        {
            ((JTextField)beside(generator, "Table Prefix:")).setText("DG");
            ((JTextField)beside(generator, "Password:")).setText("scansheet");
            assertNull(click(generator, "Get Tables"));
            TableModel tables = ((JTable)find(generator, c -> c instanceof JTable)).getModel();
            assertEquals(1, tables.getRowCount());
            assertEquals("DG_ITEM", tables.getValueAt(0, 1));
        }
        finally
        {
            generator.dispose();
            System.clearProperty("eu.settings.option.prefix.only");
        }
    }

    /**
     * In a database that keeps its names in lower case, Get Tables lists the tables of the owner
     * as entered, and the exclude list drops whole names only. Generate reads the key and the
     * columns of that very table, not of one that "_" matches, and with "Data Beans only" checked
     * it creates a missing output folder.
     */
    @Test
    public void generatesForLowerCaseOwner() throws Exception
    {
        DAOGenerator generator = show("jdbc:h2:mem:daolower;DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE", "sales", "Bean",
                "false", "CREATE SCHEMA sales", "CREATE TABLE sales.rs_item (id INTEGER PRIMARY KEY, name VARCHAR(40))",
                "CREATE TABLE sales.rs_item_note (note VARCHAR(80))", "CREATE TABLE sales.rsxitem (other INTEGER)");
        try
        {
            ((JTextField)beside(generator, "Folder")).setText(folder.getRoot().getPath());
            ((JEditorPane)find(generator, c -> c instanceof JEditorPane)).setText("rs_item_note");
            assertNull(click(generator, "Get Tables"));
            TableModel tables = ((JTable)find(generator, c -> c instanceof JTable)).getModel();
            assertEquals(2, tables.getRowCount());
            assertEquals("rs_item", tables.getValueAt(0, 1));
            assertEquals("rsxitem", tables.getValueAt(1, 1));
            tables.setValueAt(true, 0, 0);
            assertEquals("Generate complete.", click(generator, "Generate"));
            String sql = new String(Files.readAllBytes(new File(folder.getRoot(), "gen/dao/RsItemSQLIfc.java").toPath()), "UTF-8");
            assertTrue(sql, sql.contains("\"UPDATE rs_item SET name = ? WHERE id = ?\""));

            ((JTextField)beside(generator, "Folder")).setText(new File(folder.getRoot(), "beans").getPath());
            assertNull(click(generator, "Data Beans only"));
            assertEquals("Generate complete.", click(generator, "Generate"));
        }
        finally
        {
            close(generator);
        }
    }

    /**
     * With empty owner and superclass lists, the blank boxes take every schema: Get Tables lists
     * the table of each, and Generate reads the columns and key of one table of that name only,
     * the first found, in schema OTHER, which has no key.
     */
    @Test
    public void generatesWithBlankOwner() throws Exception
    {
        DAOGenerator generator = show("jdbc:h2:mem:daoblank;DB_CLOSE_DELAY=-1", "", "", "true", "CREATE SCHEMA OTHER",
                "CREATE TABLE OTHER.BL_ITEM (ID INTEGER, NAME VARCHAR(40))",
                "CREATE TABLE BL_ITEM (ID INTEGER PRIMARY KEY, NAME VARCHAR(40))");
        try
        {
            ((JTextField)beside(generator, "Table Prefix:")).setText("BL");
            ((JTextField)beside(generator, "Folder")).setText(folder.getRoot().getPath());
            assertNull(click(generator, "Get Tables"));
            TableModel tables = ((JTable)find(generator, c -> c instanceof JTable)).getModel();
            assertEquals(Arrays.asList("BL_ITEM", "BL_ITEM"), Arrays.asList(tables.getValueAt(0, 1), tables.getValueAt(1, 1)));
            tables.setValueAt(true, 0, 0);
            assertEquals("Generate complete.", click(generator, "Generate"));
            String sql = new String(Files.readAllBytes(new File(folder.getRoot(), "gen/dao/BlItemSQLIfc.java").toPath()), "UTF-8");
            assertTrue(sql, sql.contains("\"SELECT ID, NAME FROM BL_ITEM\""));
            assertFalse(sql, sql.contains("WHERE"));
        }
        finally
        {
            close(generator);
        }
    }

    /**
     * The settings changed in the window are saved when it closes and come back at the next start.
     */
    @Test
    public void settingsComeBackAfterRestart() throws Exception
    {
        assertTrue(run(DAOGeneratorTest.class.getName(), "scott").contains("users=user"));
        List<String> out = run(DAOGeneratorTest.class.getName(), "tiger");
        assertTrue(out.toString(), out.contains("users=scott;user"));
    }

    /**
     * DAODoc prints the date of its argument through log4j on the console.
     */
    @Test
    public void daoDocLogsTheDate() throws Exception
    {
        List<String> out = run("-Duser.timezone=UTC", DAODoc.class.getName(), "0");
        assertTrue(out.toString(), out.get(out.size() - 1).endsWith(" DAODoc - 01/01/1970 00:00"));
    }

    /**
     * Child program of settingsComeBackAfterRestart: starts the window as a user does, prints the
     * user list it loaded, enters the given user and closes the window.
     */
    public static void main(String[] args) throws Exception
    {
        DAOGenerator.main(new String[0]);
        Frame frame = Frame.getFrames()[0];
        System.out.println("users=" + System.getProperty("eu.settings.users"));
        EventQueue.invokeAndWait(() -> ((JComboBox)beside(frame, "User:")).setSelectedItem(args[0]));
        EventQueue.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    }

    /**
     * Runs the statements on an H2 database, then shows a window with its settings, the given
     * owner and superclass lists and prefix-only option, and the other options off.
     */
    private static DAOGenerator show(String url, String owners, String superclasses, String prefixOnly,
            String... statements) throws Exception
    {
        try (Connection connection = DriverManager.getConnection(url, "sa", "");
                Statement statement = connection.createStatement())
        {
            for (String sql : statements)
            {
                statement.execute(sql);
            }
        }
        String[][] settings = {{"databases", "H2"}, {"drivers", "org.h2.Driver"}, {"urls", url},
            {"owners", owners}, {"users", "sa"}, {"packages", "gen.dao"}, {"superclasses", superclasses},
            {"option.prefix.only", prefixOnly}, {"option.bean.only", "false"}, {"option.no.prefix.classname", "false"}};
        for (String[] setting : settings)
        {
            System.setProperty("eu.settings." + setting[0], setting[1]);
        }
        DAOGenerator generator = new DAOGenerator();
        generator.show();
        return generator;
    }

    /**
     * Closes a window that show opened and clears the options that it set.
     */
    private static void close(DAOGenerator generator)
    {
        generator.dispose();
        for (String option : new String[] {"prefix.only", "bean.only", "no.prefix.classname"})
        {
            System.clearProperty("eu.settings.option." + option);
        }
    }

    /**
     * Runs a Java program on the test class path in the temporary folder and returns the lines it
     * prints.
     */
    private List<String> run(String... args) throws Exception
    {
        return Arrays.asList(MainRunner.runIn(folder.getRoot(), args).split("\\R"));
    }

    /**
     * Clicks a button on the event thread and returns the message of the dialog that it opened,
     * having closed that dialog, or null when it opened none.
     */
    private static String click(Container root, String text) throws Exception
    {
        AbstractButton button = (AbstractButton)find(root, c -> text.equals(text(c)));
        EventQueue.invokeLater(button::doClick);
        // Runs after the click, or inside the loop of the modal dialog that the click opened.
        EventQueue.invokeAndWait(() -> { });
        for (Window window : Window.getWindows())
        {
            if (window instanceof JDialog && window.isShowing())
            {
                Object message = ((JOptionPane)find((JDialog)window, c -> c instanceof JOptionPane)).getMessage();
                EventQueue.invokeAndWait(window::dispose);
                return String.valueOf(message);
            }
        }
        return null;
    }

    /**
     * Finds the field laid out right of the label of the given text.
     */
    private static Component beside(Container root, String label)
    {
        Component labelComponent = find(root, c -> c instanceof JLabel && label.equals(text(c)));
        GridBagLayout layout = (GridBagLayout)labelComponent.getParent().getLayout();
        int row = layout.getConstraints(labelComponent).gridy;
        return find(labelComponent.getParent(), c ->
        {
            GridBagConstraints constraints = layout.getConstraints(c);
            return constraints.gridy == row && constraints.gridx == 1;
        });
    }

    /**
     * Finds the first component under root that passes the test.
     */
    private static Component find(Container root, Predicate<Component> test)
    {
        for (Component component : root.getComponents())
        {
            Component found = test.test(component) ? component
                    : component instanceof Container ? find((Container)component, test) : null;
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * The text of a label or button, or "".
     */
    private static String text(Component component)
    {
        String text = component instanceof JLabel ? ((JLabel)component).getText()
                : component instanceof AbstractButton ? ((AbstractButton)component).getText() : null;
        return text == null ? "" : text;
    }
}
