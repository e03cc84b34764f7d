/*
 * A Swing tool that connects to a database over JDBC, lists its tables and views, and writes three
 * Java source files for each table the user checks, by merging Velocity templates. Combo boxes and
 * check boxes are seeded from system properties in init, and their listeners write each new choice
 * back to the same property. getSetupInfo takes a snapshot of the form as a Properties object, and
 * both the table listing and the generation work from it, each opening and closing its own
 * connection. The usual order is Get Tables to fill the two-column table model, then checking
 * rows, then Generate.
 */
package oracle.retail.stores.codegen.dao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

//------------------------------------------------------------------------------
/**
 * PersistenceDao Code Generation utility.
 * 
 */

public class DAOGenerator extends JFrame implements DAOConstants
{
    //--------------------------------------------------------------------------
    /**
     * Log4j
     */
    private static final Logger LOG = Logger.getLogger(DAOGenerator.class);

    // setupPanel
    private JComboBox cboOwner = new JComboBox();

    private JComboBox cboUser = new JComboBox();

    private JTextField fldPrefix = new JTextField();

    private JTextField fldFolder = new JTextField(6);

    private JTextField fldPassword = new JTextField();

    private JComboBox cboDatabase = new JComboBox();

    private JComboBox cboURL = new JComboBox();

    private JComboBox cboDriver = new JComboBox();

    private JComboBox cboPackage = new JComboBox();

    private JComboBox cboSuperClass = new JComboBox();
    
    private JCheckBox chkNoPrefixOnClassName = new JCheckBox();

    private JCheckBox chkPrefixOnly = new JCheckBox();

    private JCheckBox chkBeanOnly = new JCheckBox();

    private JEditorPane txtExclude = new JEditorPane();

    /**
     * Holds two columns, set up in jbInit: column 0 is the Boolean check flag and column 1 is the
     * table name. btnGenerateActionPerformed casts both columns back to those types.
     */
    private DefaultTableModel model = new DefaultTableModel();

    /**
     * Replaced in jbInit by a chooser that accepts only directories.
     */
    private JFileChooser fc = new JFileChooser();

    /**
     * Shares the model field, so every row added to or changed in the model shows up here.
     */
    private JTable tblTables = new JTable(model);

    //--------------------------------------------------------------------------
    /**
     * constructor
     */
    public DAOGenerator()
    {
        // A failure while building the controls is only logged, so the frame can still be shown
        // with a partial layout.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            LOG.error(e);
        }
    }

    //--------------------------------------------------------------------------
    /**
     * show override
     */
    public void show()
    {
        // Reads the settings before the frame becomes visible, so the combo lists and check boxes
        // already hold their values when the user first sees them.
        init();
        super.show();
    }

    //--------------------------------------------------------------------------
    /**
     * initialize the UI components
     */
    public void init()
    {
        // Each property holds a list split on semicolons. For example, the value "A;B" gives the
        // two entries A and B.
        configureComboBox(cboOwner, "eu.settings.owners");
        configureComboBox(cboUser, "eu.settings.users");
        configureComboBox(cboDatabase, "eu.settings.databases");
        configureComboBox(cboURL, "eu.settings.urls");
        configureComboBox(cboDriver, "eu.settings.drivers");
        configureComboBox(cboPackage, "eu.settings.packages");
        configureComboBox(cboSuperClass, "eu.settings.superclasses");
        // A check box is set only when its property reads "true" in any letter case. Any other
        // value leaves it unchecked.
        configureCheckBox(chkNoPrefixOnClassName, "eu.settings.option.no.prefix.classname");
        configureCheckBox(chkPrefixOnly, "eu.settings.option.prefix.only");
        configureCheckBox(chkBeanOnly, "eu.settings.option.bean.only");
    }

    //--------------------------------------------------------------------------
    /**
     * Override, set and return the preferred size
     */
    public Dimension getPreferredSize()
    {
        // Fixed at 500 by 600 pixels, whatever the content needs.
        return new Dimension(500, 600);
    }

    //--------------------------------------------------------------------------
    /**
     * main method
     */
    static public void main(String[] args)
    {
        // The frame is built first, and DAOUtils.loadUserSettings then receives it before show
        // runs init, which reads the system properties.
        DAOGenerator gen = new DAOGenerator();
        DAOUtils.loadUserSettings(gen);
        gen.show();
    }

    /**
     * Retrieve the table names and list them in the table.
     * 
     * @param e
     */
    void btnMetaActionPerformed(ActionEvent e)
    {
        try
        {
            // The wait cursor is reset in the finally block, so it is cleared on success, on an
            // error dialog and on the early return alike.
            setWaitCursor(true);
            Properties connectionInfo = getSetupInfo();
            if (LOG.isInfoEnabled())
            {
                LOG.info(" .. getting table names .. ");
            }
            String[] tableNames = getTableNames(connectionInfo);
            // An empty result is turned into an exception so that it reaches the catch block and
            // the user sees an error dialog instead of an empty table.
            if (tableNames == null || tableNames.length == 0)
            {
                throw new NullPointerException("No tables were retrieved.");
            }
            if (LOG.isInfoEnabled())
            {
                LOG.info("table count: " + tableNames.length);
            }
            for (int i = 0; i < tableNames.length; i++)
            {
                if (LOG.isInfoEnabled())
                {
                    LOG.info(" .. Table name: " + tableNames[i]);
                }
            }
            // Clears the rows from any earlier listing, so repeated clicks replace the list
            // instead of adding to it.
            model.setRowCount(0);
            // getColumn finds the column by the "x" identifier set in jbInit, and the width cap
            // keeps the check column narrow.
            tblTables.getColumn("x").setMaxWidth(50);

            // The renderer and editor are installed again on every listing. Both work on the
            // Boolean stored in column 0.
            tblTables.getColumnModel().getColumn(0).setCellRenderer(new CheckBoxCellRenderer());
            tblTables.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JCheckBox()));
            for (int i = 0; i < tableNames.length; i++)
            {
                if (LOG.isInfoEnabled())
                {
                    LOG.info(" .. adding Table name: " + tableNames[i]);
                }
                // New rows start unchecked. The autoboxed Boolean false is what the generate
                // handler later casts.
                Object[] row = new Object[]
                    {false, tableNames[i]};
                model.addRow(row);
            }

        }
        catch (Exception ex)
        {
            LOG.error(ex);
            // The dialog shows the exception's text, for example the "No tables were retrieved."
            // message from above.
            JOptionPane.showMessageDialog(this, ex, "Tables", JOptionPane.ERROR_MESSAGE);
            return;
        }
        finally
        {
            setWaitCursor(false);
        }
    }

    //--------------------------------------------------------------------------
    /**
     * select all table names
     * 
     * @param ActionEvent e
     *            contains source of event
     */
    void btnSelectAllActionPerformed(ActionEvent e)
    {
        if (model == null)
        {
            return;
        }
        if (LOG.isInfoEnabled())
        {
            LOG.info(" .. selecting all .. ");
        }

        int rowCount = model.getRowCount();
        for (int i = 0; i < rowCount; i++)
        {
            // Stores Boolean.TRUE, the same type the editor writes, so the cast in
            // btnGenerateActionPerformed holds.
            model.setValueAt(Boolean.TRUE, i, 0);
        }

    }

    //--------------------------------------------------------------------------
    /**
     * Deselect all table names
     * 
     * @param ActionEvent e
     *            contains source of event
     */
    void btnDeselectAllActionPerformed(ActionEvent e)
    {
        try
        {
            setWaitCursor(true);
            if (model == null)
            {
                return;
            }
            if (LOG.isInfoEnabled())
            {
                LOG.info(" .. deselecting all .. ");
            }

            int rowCount = model.getRowCount();
            for (int i = 0; i < rowCount; i++)
            {
                // The model fires an update for each row, so the renderer redraws every box as
                // unchecked.
                model.setValueAt(Boolean.FALSE, i, 0);
            }
        }
        finally
        {
            setWaitCursor(false);
        }
    }

    //--------------------------------------------------------------------------
    /**
     * Browse the folder
     * 
     * @param ActionEvent e
     *            contains source of event
     */
    void folderBrowseButtonActionPerformed(ActionEvent e)
    {
        try
        {
            setWaitCursor(true);
            // Only an approved choice changes the folder field. Cancelling or closing the dialog
            // keeps the current text.
            int returnVal = fc.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                // The full path of the chosen directory becomes the output root used by
                // btnGenerateActionPerformed.
                fldFolder.setText(fc.getSelectedFile().getPath());
            }
        }
        finally
        {
            setWaitCursor(false);
        }
    }

    //--------------------------------------------------------------------------
    /**
     * Generate the DAO sources for the checked tables.
     * 
     * @param e
     */
    void btnGenerateActionPerformed(ActionEvent e)
    {
        if (model == null)
        {
            return;
        }
        if (LOG.isInfoEnabled())
        {
            LOG.info(" .. generating .. ");
        }

        // Collects, in table order, the names of the rows whose check flag is true. These are the
        // only tables passed to DAOMetaData.
        ArrayList tableNames = new ArrayList();
        int rowCount = model.getRowCount();
        for (int i = 0; i < rowCount; i++)
        {
            // Each row's column 0 must hold a Boolean. btnMetaActionPerformed and the check box
            // editor both put one there.
            boolean check = ((Boolean)model.getValueAt(i, 0)).booleanValue();
            String name = (String)model.getValueAt(i, 1);
            if (check)
            {
                tableNames.add(name);
                if (LOG.isInfoEnabled())
                {
                    LOG.info("" + i + " -- " + check + " " + name);
                }
            }
        }

        // get the table meta data
        Connection connection = null;
        try
        {
            setWaitCursor(true);

            // Initialize the velocity engine
            Velocity.init();

            // Takes the form values at the moment Generate is clicked, so edits made after Get
            // Tables still apply here.
            Properties connectionInfo = getSetupInfo();
            connection = getConnection(connectionInfo);

            String[] tableArray = (String[])tableNames.toArray(new String[0]);
            String packageName = connectionInfo.getProperty("package");
            String superclass = connectionInfo.getProperty("superclass");
            String prefix = connectionInfo.getProperty("prefix");
            String database = connectionInfo.getProperty("database");
            String owner = connectionInfo.getProperty("owner");
            String src = connectionInfo.getProperty("folder");            
            // These options are stored as Boolean objects rather than strings, so they are read
            // with get and a cast instead of getProperty.
            boolean noPrefixOnClassName = ((Boolean)connectionInfo.get("option_no_prefix_on_classname")).booleanValue();
            boolean generateBeanOnly = ((Boolean)connectionInfo.get("option_bean_only")).booleanValue();
            // When the option is checked, the table prefix text is passed to the naming methods.
            // When it is unchecked, the empty string is passed instead.
            String classNamePrefix = noPrefixOnClassName ? prefix : "";
            // Built from the database name, the open connection, the checked names, the owner and
            // the prefix. The tables it returns drive the loop below.
            DAOMetaData daoMetaData = new DAOMetaData(database, connection, tableArray, owner, prefix);

            // For example, a folder of "../src" and a package of "a.b" give the directory
            // "../src/a/b/", and every generated file is written there.
            String dir = src + "/" + packageName.replace('.', '/') + "/";
            // The folders are created when missing, with bean-only on or off.
            if (!new File(dir).exists())
            {
                // mkdirs also creates any missing parent directories of the package path.
                new File(dir).mkdirs();
            }

            // for each Table
            DAOTable[] tables = daoMetaData.getTables();
            for (int i = 0; i < tables.length; i++)
            {
                // The two interface names are derived from the class name before any
                // database-specific change. If getDAOClassName returns X, the interface is XIfc.
                String daoClassname = tables[i].getDAOClassName(classNamePrefix);
                String daoInterface = daoClassname + "Ifc";
                String sqlInterface = tables[i].getClassName(classNamePrefix) + "SQLIfc";
                // For any database value other than exactly "ORACLE", only the class name is
                // replaced. The two interface names keep the names computed above.
                if (!database.equals("ORACLE"))
                {
                    daoClassname = tables[i].getDatabaseDAOClassName(classNamePrefix);
                }

                // The relative template paths are fetched through Velocity for each table, and the
                // same paths are also placed in the context.
                String daoTemplateFile = "./templates/dao.vm";
                String daoifcTemplateFile = "./templates/daoifc.vm";
                String sqlifcTemplateFile = "./templates/sqlifc.vm";

                Template daoTemplate = Velocity.getTemplate(daoTemplateFile);
                Template daoifcTemplate = Velocity.getTemplate(daoifcTemplateFile);
                Template sqlifcTemplate = Velocity.getTemplate(sqlifcTemplateFile);

                // A fresh context is made for each table, so values from one table never leak into
                // the next. The keys are the names the templates read.
                VelocityContext context = new VelocityContext();
                context.put("daoTemplateFile", daoTemplateFile);
                context.put("daoifcTemplateFile", daoifcTemplateFile);
                context.put("sqlifcTemplateFile", sqlifcTemplateFile);
                context.put("generator", this.getClass().getName());
                context.put("package", packageName);
                context.put("classname", daoClassname);
                context.put("daointerface", daoInterface);
                context.put("sqlinterface", sqlInterface);
                context.put("table", tables[i]);

                // FileWriter truncates any existing file of the same name. Try-with-resources
                // closes the file even when the merge throws.
                try (FileWriter daoWriter = new FileWriter(dir + daoClassname + ".java")) 
                {                   
                    daoTemplate.merge(context, daoWriter);
                }
                
                
                // The interface file goes into the same directory, named after the interface name
                // computed before the database-specific change.
                try (FileWriter daoifcWriter = new FileWriter(dir + daoInterface + ".java")) 
                {
                    daoifcTemplate.merge(context, daoifcWriter);
                }

                // The SQL interface file is named from getClassName plus "SQLIfc".
                try (FileWriter sqlifcWriter = new FileWriter(dir + sqlInterface + ".java")) 
                {
                    sqlifcTemplate.merge(context, sqlifcWriter);
                }

                if (LOG.isInfoEnabled())
                {
                    LOG.info("============================================");
                }

            }

            if (LOG.isInfoEnabled())
            {
                LOG.info("============================================");
                LOG.info("===============   DONE!   ==================");
                LOG.info("============================================");

            }
            // Reached only after every table's three files have been written without an exception.
            JOptionPane.showMessageDialog(this, "Generate complete.", "Generate", JOptionPane.INFORMATION_MESSAGE);
        }
        catch (Exception ex)
        {
            LOG.error(ex);
            // The first exception, such as a missing template or a SQL error, stops the loop.
            // Files already written for earlier tables are kept.
            JOptionPane.showMessageDialog(this, ex, "Generate", JOptionPane.ERROR_MESSAGE);
            return;
        }
        finally
        {
            setWaitCursor(false);

            // The connection is closed here whether generation succeeded or failed.
            if (connection != null)
            {
                try
                {
                    connection.close();
                }
                catch (SQLException sqle)
                {
                    System.out.println("Exception closing connection - " + sqle);
                }
            }
        }
    }

    //--------------------------------------------------------------------------
    /**
     * Initializes the controls and lays them out.
     * 
     * @exception Exception
     *                if an error occurs
     */
    private void jbInit() throws Exception
    {
        // Closing the window ends the whole program.
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.setTitle("DAO Generator");

        // These identifiers must match the lookup getColumn("x") in btnMetaActionPerformed.
        // Renaming one without the other makes that lookup fail.
        model.setColumnIdentifiers(new String[]
            {"x", "Table Name"});

        JTabbedPane tabMain = new JTabbedPane();

        JPanel pnlGenerate = new JPanel();
        JPanel pnlOption = new JPanel();
        JPanel pnlSetup = new JPanel();
        JLabel lblDatabase = new JLabel();
        JLabel lblURL = new JLabel();
        JLabel lblDriver = new JLabel();
        JLabel lblOwner = new JLabel();
        JLabel lblUser = new JLabel();
        JLabel lblPrefix = new JLabel();
        JLabel lblExclude = new JLabel();
        JLabel lblPassword = new JLabel();
        JLabel lblPackage = new JLabel();
        JLabel lblSuperClass = new JLabel();
        JLabel lblFolder = new JLabel();
        JToolBar toolBarGenerate = new JToolBar();
        JScrollPane scrollGenerate = new JScrollPane();
        JScrollPane paneExclude = new JScrollPane();
        JButton btnSelectAll = new JButton();
        JButton btnDeselectAll = new JButton();
        JButton btnGenerate = new JButton();
        JButton btnMeta = new JButton();

        JButton folderBrowseButton = new JButton("Browse");

        // Create a file chooser
        fc = new JFileChooser();
        // Restricts the chooser to directories, since the result is used as an output root.
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        cboOwner.setEditable(true);
        cboUser.setEditable(true);

        tabMain.add(pnlSetup, "Setup");
        tabMain.add(pnlGenerate, "Generate");
        tabMain.add(pnlOption, "Options");

        // setup Panel
        pnlSetup.setToolTipText("Setup");
        GridBagLayout pnlSetupLayout = new GridBagLayout();
        // The weight and minimum-size arrays cover only the first four rows and columns of the
        // grid.
        pnlSetupLayout.rowWeights = new double[]
            {0.1, 0.1, 0.1, 0.1};
        pnlSetupLayout.rowHeights = new int[]
            {7, 7, 7, 7};
        pnlSetupLayout.columnWeights = new double[]
            {0.1, 0.1, 0.1, 0.1};
        pnlSetupLayout.columnWidths = new int[]
            {7, 7, 7, 7};        
        pnlSetup.setLayout(pnlSetupLayout);

        lblDatabase.setText("Database:");

        cboDatabase.setEditable(true);

        lblDriver.setText("Driver:");
        cboDriver.setEditable(true);

        folderBrowseButton.setText("Browse");
        folderBrowseButton.setEnabled(true);

        lblURL.setText("URL:");

        cboURL.setEditable(true);

        lblFolder.setText("Folder");

        fldFolder.setEditable(true);
        fldFolder.setText("../../commerceservices/shared/src");

        lblOwner.setText("Owner:");

        lblUser.setText("User:");

        lblPassword.setText("Password:");

        lblPrefix.setText("Table Prefix:");

        lblPackage.setText("Package");
        cboPackage.setEditable(true);

        lblSuperClass.setText("SuperClass");

        cboSuperClass.setEditable(true);

        lblExclude.setText("Exclude List:");

        // Grid rows from top to bottom are: database 0, driver 1, URL 2, owner 3, user 4, password
        // 5, prefix 6, package 7, folder 8 and exclude list 9. Labels sit in column 0 and inputs
        // in column 1.
        pnlSetup.add(lblDatabase, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(20, 10, 0, 0), 0, 0));
        pnlSetup.add(cboDatabase, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(30, 5, 0, 0), 0, 0));

        pnlSetup.add(lblOwner, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(20, 10, 0, 0), 0, 0));
        pnlSetup.add(lblUser, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(20, 10, 0, 0), 0, 0));
        pnlSetup.add(cboOwner, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(20, 5, 0, 0), 0, 2));
        pnlSetup.add(cboUser, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(20, 5, 0, 0), 0, 0));

        pnlSetup.add(lblFolder, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(20, 10, 0, 0), 0, 0));
        pnlSetup.add(fldFolder, new GridBagConstraints(1, 8, 1, 1, 0.5, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(20, 5, 0, 0), 0, 0));
        // The browse button takes column 2 of the folder row, which is the only row with a third
        // column.
        pnlSetup.add(folderBrowseButton, new GridBagConstraints(2, 8, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(15, 5, 0, 5), 0, 0));

        pnlSetup.add(lblExclude, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(20, 10, 0, 0), 0, 0));

        pnlSetup.add(lblPrefix, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(20, 10, 0, 0), 0, 0));
        pnlSetup.add(fldPrefix, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(20, 5, 0, 0), 0, 2));
        pnlSetup.add(lblPassword, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(20, 10, 0, 0), 0, 0));
        pnlSetup.add(fldPassword, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(20, 5, 0, 0), 0, 2));

        pnlSetup.add(cboURL, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(20, 5, 0, 0), 0, 0));
        pnlSetup.add(cboDriver, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(20, 5, 0, 0), 0, 0));
        // The exclude pane fills in both directions and has a vertical weight, so it takes the
        // spare height of the setup tab.
        pnlSetup.add(paneExclude, new GridBagConstraints(1, 9, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(20, 5, 20, 0), 0, 0));

        pnlSetup.add(cboPackage, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(20, 5, 0, 0), 0, 0));

        pnlSetup.add(lblURL, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(20, 10, 0, 0), 0, 0));
        pnlSetup.add(lblDriver, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(20, 10, 0, 0), 0, 0));
        pnlSetup.add(lblPackage, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(20, 10, 0, 0), 0, 0));

        // The exclude editor scrolls. Its text is split into entries in getTableNames.
        paneExclude.getViewport().add(txtExclude, null);

        pnlOption.setLayout(new GridBagLayout());

        chkPrefixOnly.setText("Table Name with Prefix only");
        chkBeanOnly.setText("Data Beans only");
        chkNoPrefixOnClassName.setText("No Prefix on Class Name (Check for native; uncheck for Arts)");
      
        this.getContentPane().add(tabMain, BorderLayout.CENTER);

        // option panel
        pnlOption.add(chkPrefixOnly, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(50, 50, 0, 0), 0, 0));
        // The rising vertical weights push the option boxes toward the top of the tab.
        pnlOption.add(chkNoPrefixOnClassName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(20, 50, 0, 0), 0, 0));
        pnlOption.add(chkBeanOnly, new GridBagConstraints(0, 2, 1, 1, 0.0, 4.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(20, 50, 0, 0), 0, 0));

        // Each button only forwards its event to the matching handler method on this frame.
        btnMeta.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnMetaActionPerformed(e);
            }
        });

        btnGenerate.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnGenerateActionPerformed(e);
            }
        });
        btnSelectAll.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnSelectAllActionPerformed(e);
            }
        });
        btnDeselectAll.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnDeselectAllActionPerformed(e);
            }
        });
        folderBrowseButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                folderBrowseButtonActionPerformed(e);
            }
        });

        pnlGenerate.setToolTipText("DAO code generator");

        pnlGenerate.setLayout(new BorderLayout());
        btnGenerate.setText("Generate");
        btnMeta.setText("Get Tables");
        btnSelectAll.setText("Check All");
        btnDeselectAll.setText("Uncheck all");

        // The toolbar order follows the workflow: list tables, check or uncheck them, then
        // generate.
        toolBarGenerate.add(btnMeta, null);
        toolBarGenerate.add(btnSelectAll, null);
        toolBarGenerate.add(btnDeselectAll, null);
        toolBarGenerate.add(btnGenerate, null);

        pnlGenerate.add(scrollGenerate, BorderLayout.CENTER);
        pnlGenerate.add(toolBarGenerate, BorderLayout.NORTH);
        // The table is the viewport's content, so a long table list scrolls.
        scrollGenerate.getViewport().add(tblTables, null);

    } // jbInit

    //--------------------------------------------------------------------------
    /**
     * configure the comboBox
     */
    private void configureComboBox(JComboBox comboBox, String propertyName)
    {
        // Reads the semicolon-separated list for this combo box from the named system property.
        StringTokenizer tokens = new StringTokenizer(System.getProperty(propertyName), ";");
        while (tokens.hasMoreElements())
        {
            comboBox.addItem(tokens.nextElement());
        }

        // On each selection the chosen entry moves to the top of the list, and the list, at most
        // ten entries long, is saved back to the property.
        ActionListener actionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    Object newItem = comboBox.getSelectedItem();

                    // getIndexOf compares entries with equals, so a retyped entry that matches an
                    // existing one is moved rather than duplicated.
                    int index = ((DefaultComboBoxModel)comboBox.getModel()).getIndexOf(newItem);
                    if (index > -1)
                    {
                        comboBox.removeItemAt(index);
                    }

                    // For example, with items [a, b, c] and c chosen, c is removed from index 2
                    // and put back at index 0, giving [c, a, b].
                    comboBox.insertItemAt(newItem, 0);
                    comboBox.setSelectedIndex(0);
                    int itemCount = comboBox.getItemCount();
                    // itemCount is read before the trim, so with 11 entries the last one is
                    // removed and itemCount stays at 11 for the loop below.
                    if (itemCount > 10)
                    {
                        comboBox.removeItemAt(10);
                    }
                    StringBuilder buff = new StringBuilder();
                    for (int i = 0; i < itemCount; i++)
                    {
                        // After a trim, the last index is past the end of the list and getItemAt
                        // returns null there. This check skips that slot.
                        if (comboBox.getItemAt(i) != null)
                        {
                            buff.append(comboBox.getItemAt(i));
                            if (i < (itemCount - 1))
                            {
                                buff.append(";");
                            }
                        }
                    }
                    // Writes the new order back to the same property that seeded the list.
                    System.setProperty(propertyName, buff.toString());
                }
                catch (Exception ex)
                {
                    // Errors are only logged, so a failed save leaves the combo box usable.
                    LOG.error("Exception", ex);
                }
            }
        };

        comboBox.addActionListener(actionListener);
    }

    //--------------------------------------------------------------------------
    /**
     * configure the checkBox
     */
    private void configureCheckBox(JCheckBox checkBox, String propertyName)
    {
        checkBox.setSelected(Boolean.parseBoolean(System.getProperty(propertyName)));
        checkBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Each toggle stores "true" or "false", the form that configureCheckBox parses on
                // the next start.
                System.setProperty(propertyName, String.valueOf(checkBox.isSelected()));
            }
        });
    }

    //--------------------------------------------------------------------------
    /**
     * get the connection information
     */
    private Properties getSetupInfo()
    {
        // Properties is a Hashtable, so put throws NullPointerException on a null value. A combo
        // box with no selected item, as when its setting list is empty, gives "".
        Properties connectionInfo = new Properties();
        connectionInfo.put("database", Objects.toString(cboDatabase.getSelectedItem(), ""));
        connectionInfo.put("driver", Objects.toString(cboDriver.getSelectedItem(), ""));
        connectionInfo.put("url", Objects.toString(cboURL.getSelectedItem(), ""));
        connectionInfo.put("owner", Objects.toString(cboOwner.getSelectedItem(), ""));
        connectionInfo.put("user", Objects.toString(cboUser.getSelectedItem(), ""));
        // Text fields return their text directly. An empty field gives an empty string.
        connectionInfo.put("password", fldPassword.getText());
        connectionInfo.put("prefix", fldPrefix.getText());
        connectionInfo.put("folder", fldFolder.getText());
        connectionInfo.put("package", Objects.toString(cboPackage.getSelectedItem(), ""));
        connectionInfo.put("superclass", Objects.toString(cboSuperClass.getSelectedItem(), ""));
        connectionInfo.put("excluded_list", txtExclude.getText());

        // Stored as Boolean objects. Properties.getProperty would return null for them, so callers
        // use get and a cast.
        connectionInfo.put("option_prefix_only", Boolean.valueOf(chkPrefixOnly.isSelected()));
        connectionInfo.put("option_bean_only", Boolean.valueOf(chkBeanOnly.isSelected()));
        connectionInfo.put("option_no_prefix_on_classname", Boolean.valueOf(chkNoPrefixOnClassName.isSelected()));
        return connectionInfo;
    }

    //--------------------------------------------------------------------------
    /**
     * initiate a connection
     * 
     * @param connectionInfo
     *            the driver, url, user and password
     */
    private Connection getConnection(Properties connectionInfo)
        throws ClassNotFoundException, SQLException
    {
        // The driver value is a class name that Class.forName loads before DriverManager is asked
        // for a connection.
        String driver = connectionInfo.getProperty("driver");
        String url = connectionInfo.getProperty("url");
        String user = connectionInfo.getProperty("user");
        String password = connectionInfo.getProperty("password");
        Connection connection = null;

        // load the driver class
        Class.forName(driver);

        // A blank user name falls back to connecting with the URL alone. user is never null
        // because getSetupInfo stores the empty string instead.
        if (user.trim().length() > 0)
        {
            connection = DriverManager.getConnection(url, user, password);
        }
        else
        {
            connection = DriverManager.getConnection(url);
        }
        return connection;
    }

    //--------------------------------------------------------------------------
    /**
     * get the table names given the connection
     */
    private String[] getTableNames(Properties connectionInfo)
        throws ClassNotFoundException, SQLException
    {
        Connection connection = null;
        ResultSet tableResultSet = null;
        try
        {
            // parse the info from the connectionInfo
            String database = connectionInfo.getProperty("database");
            String prefix = connectionInfo.getProperty("prefix");
            // The option comes in as a Boolean object, so it is read with get and a cast.
            boolean prefixOnly = ((Boolean)connectionInfo.get("option_prefix_only")).booleanValue();
            String excludedList = connectionInfo.getProperty("excluded_list");

            ArrayList allTableNames = new ArrayList();

            // get the connection
            connection = getConnection(connectionInfo);

            // debug the different transaction modes
            if (LOG.isInfoEnabled())
            {
                LOG.info("TRANSACTION_NONE " + Connection.TRANSACTION_NONE);
                LOG.info("TRANSACTION_READ_COMMITTED " + Connection.TRANSACTION_READ_COMMITTED);
                LOG.info("TRANSACTION_READ_UNCOMMITTED " + Connection.TRANSACTION_READ_UNCOMMITTED);
                LOG.info("TRANSACTION_REPEATABLE_READ " + Connection.TRANSACTION_REPEATABLE_READ);
                LOG.info("TRANSACTION_SERIALIZABLE " + Connection.TRANSACTION_SERIALIZABLE);
                LOG.info("defaultTransactionIsolation " + connection.getTransactionIsolation());
            }

            // Null catalog and schema patterns place no limit on those values, "%" matches every
            // name, and only tables and views are listed.
            tableResultSet = connection.getMetaData().getTables(null, null, "%", new String[]
                {"TABLE", "VIEW"});
            // add the table names to the list
            while (tableResultSet.next())
            {
                // The owner text is trimmed and upper-cased, and a blank value or "ANY OWNER"
                // accepts every schema. TABLE_SCHEM is trimmed and matched ignoring case, so a
                // database that reports the schema in lower case matches too. A null TABLE_SCHEM,
                // as from a driver that reports catalogs instead, counts as no schema.
                String ownerName = connectionInfo.getProperty("owner").trim().toUpperCase();
                String tableSchemaOwner = Objects.toString(tableResultSet.getString("TABLE_SCHEM"), "").trim();
                // The owner filter is checked in Java for each row, not passed to getTables as a
                // schema pattern.
                if ((ownerName == null) || ownerName.equals("") || ownerName.equals("ANY OWNER") || (tableSchemaOwner.equalsIgnoreCase(ownerName)))
                {
                    // A name is kept here with no check for duplicates across schemas. With "ANY
                    // OWNER", the same name in two schemas appears twice.
                    allTableNames.add(tableResultSet.getString("TABLE_NAME"));
                }
            }

            // return the table names as array
            ArrayList returnedList = new ArrayList();
            // Second pass: names already filtered by owner are checked against the exclude list,
            // the prefix option and the Cloudscape rule.
            for (Iterator it = allTableNames.iterator(); it.hasNext();)
            {
                String name = (String)it.next();
                if (LOG.isInfoEnabled())
                {
                    LOG.info("name-->" + name);
                }
                // A name is dropped when it is a whole entry of the exclude text, whose entries are
                // parted by blanks, line breaks, commas or semicolons. With "ORDER_LINE" in the
                // list, a table named "ORDER" stays. With the prefix-only option checked and an
                // empty prefix, startsWith("") is true and every name passes.
                if (Arrays.asList(excludedList.split("[\\s,;]+")).contains(name) || (prefixOnly && !name.startsWith(prefix)))
                {
                    // A name that is excluded or lacks the prefix is skipped without being logged.
                    continue;
                }

                // exclude the cloudscape default table from being included in the list of table names.
                if (database.equals("CLOUDSCAPE") && (name.startsWith("SYS")))
                {
                    // Only for the database value "CLOUDSCAPE", names starting with "SYS" are
                    // dropped. For any other database they stay.
                    continue;
                }
                returnedList.add(name);
            }
            // The order of the result is the order the driver returned the rows.
            return (String[])returnedList.toArray(new String[0]);
        }
        finally
        {
            // close the resultset
            if (tableResultSet != null)
            {
                // The result set is closed before its connection, and an error on either close is
                // logged so the other close still runs.
                try
                {
                    tableResultSet.close();
                }
                catch (SQLException sqle)
                {
                    LOG.error("Exception thrown while closing the result set", sqle);
                }
            }

            // close the connection
            if (connection != null)
            {
                try
                {
                    connection.close();
                }
                catch (SQLException sqle)
                {
                    LOG.error("Exception thrown while closing the connection", sqle);
                }
            }
        }
    }

    //--------------------------------------------------------------------------
    /**
     * force a wait cursor
     */
    private void setWaitCursor(boolean isWait)
    {
        if (isWait)
        {
            // Sets the cursor on this frame.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        else
        {
            setCursor(Cursor.getDefaultCursor());
        }
    }

    //--------------------------------------------------------------------------
    /**
     * table cell renderer
     */
    private class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer
    {
        public CheckBoxCellRenderer()
        {
            super();
        }

        /**
         * Draws column 0 as a check box by reusing this one component for every cell, so its state
         * is fully reset on each call.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // The font and the focus colours come from the current table and the look and feel on
            // each call.
            setFont(tblTables.getFont());
            super.setForeground(UIManager.getColor("Table.focusCellForeground"));
            super.setBackground(UIManager.getColor("Table.focusCellBackground"));

            // The value's text decides the state: "true" in any letter case checks the box, and
            // anything else, including null, leaves it unchecked.
            if (value != null)
                setSelected(Boolean.valueOf(value.toString()));
            else
                setSelected(false);

            Color back = getBackground();
            // The box is painted opaque only when its background differs from an opaque table's
            // background. Otherwise the table's own background shows through.
            boolean colorMatch = (back != null) && (back.equals(tblTables.getBackground())) && tblTables.isOpaque();
            setOpaque(!colorMatch);

            return this;
        }
    }
}
