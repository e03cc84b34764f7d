package oracle.retail.stores.codegen.dao;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 *	DAOMetaData is the meta data of a list of Java beans. This object presents a
 *      set of java source code (beans and DAO) built from a database table.
 *
 */
public class DAOMetaData
{

    /**
     *	"oracle.retail.stores.codegen.dao.DAOMetaData" Logger.
     */
    private static final Logger LOG = Logger.getLogger(DAOMetaData.class);

    /**
     *      The database type.
     */
    private String databaseType;

    /**
     *	The prefix string of the tables.
     */
    private String tablePrefix;

    /**
     *	The excluded database table names.
     */
    private String[] excludedTableNames;

    /**
     *	The selected database table names from the GUI table list.
     */
    private String[] tableNames;

    /**
     *	The DAOTables.
     */
    private DAOTable[] tables;

    /**
     *	The database table owner.
     */
    private String owner;

    /**
     *	Constructor
     */
    protected DAOMetaData(String databaseType, Connection connection, String[] selectedTableNames, String owner, String tablePrefix)
    {
        // The prefix and owner are upper-cased here, so neither may be null.
        this.databaseType = databaseType;
        this.tablePrefix = tablePrefix.toUpperCase();
        this.excludedTableNames = new String[0];
        this.owner = owner.toUpperCase();
        // The caller's array is kept as the table names, and it must not be null, since its length
        // sizes the tables array.
        this.tableNames = selectedTableNames;

        try
        {
            DatabaseMetaData databaseMetaData = connection.getMetaData();
            // create an DAOTable array with the same length of selected table name list
            this.tables = new DAOTable[selectedTableNames.length];
            for (int i = 0 ; i < this.tables.length ; ++i)
            {
                // tables[i] is built from selectedTableNames[i], so both arrays stay in the same
                // order.
                this.tables[i] = getDAOTable(databaseMetaData, selectedTableNames[i]);
            }
        }
        catch (SQLException e)
        {
            LOG.error("SQLException", e);
            // Any metadata failure is logged and then ends the JVM with exit status 0, the same
            // status as a normal exit.
            System.exit(0);
        }
    }

    /**
     *      Set the database type.
     */
    public void setDatabaseType(String databaseType)
    {
        this.databaseType = databaseType;
    }

    /**
     *      Get the database type.
     */
    public String getDatabaseType()
    {
        return this.databaseType;
    }

    /**
     *      Set the prefix of the database table.
     */
    public void setTablePrefix(String tablePrefix)
    {
        // Unlike the constructor, this setter does not upper-case the prefix.
        this.tablePrefix = tablePrefix;
    }

    /**
     *      Get the prefix of the database table.
     */
    public String getTablePrefix()
    {
        return this.tablePrefix;
    }

    /**
     *      Set the excluded database table names.
     */
    public void setExcludedTableNames(String[] excludedTableNames)
    {
        this.excludedTableNames = excludedTableNames;
    }

    /**
     *      Get the excluded database table names.
     */
    public String[] getExcludedTableNames()
    {
        return this.excludedTableNames;
    }

    /**
     *      Set the database table names.
     */
    public void setTableNames(String[] tableNames)
    {
        this.tableNames = tableNames;
    }

    /**
     *      Get the database table names.
     */
    public String[] getTableNames()
    {
        return this.tableNames;
    }

    /**
     *      Set the DAOTable.
     */
    public void setTables(DAOTable[] tables)
    {
        this.tables = tables;
    }

    /**
     *      Get all the DAOTables.
     */
    public DAOTable[] getTables()
    {
        return this.tables;
    }

    /**
     *      Return the database table's meta data.
     */
    private DAOTable getDAOTable(DatabaseMetaData databaseMetaData, String tableName)
    throws
        SQLException
    {
        String tableOwner;
        // The owner is already upper-cased, and the comparison ignores case, so the default "Any
        // owner" matches here. A blank owner, which Get Tables takes as any schema, does too.
        if ("Any Owner".equalsIgnoreCase(owner) || owner.trim().length() == 0)
        {
            // "%" is the JDBC pattern for any schema.
            tableOwner = "%";
        }
        else
        {
            // A database that keeps its names in lower case has its schemas in lower case too.
            tableOwner = databaseMetaData.storesLowerCaseIdentifiers() ? owner.toLowerCase() : owner;
        }

        // get the primary keys' names of the table. getPrimaryKeys takes a schema name, not a
        // pattern, so any schema is null there.
        ResultSet primaryKeyResultSet = databaseMetaData.getPrimaryKeys(null, "%".equals(tableOwner) ? null : tableOwner, tableName);

        // Primary key column names, each after its table's catalog and schema. Columns below are
        // flagged by an exact, case-sensitive match against this list, so only the keys of the
        // table whose columns are read count.
        Vector primaryKeyVector = new Vector();

        while (primaryKeyResultSet.next())
        {
            primaryKeyVector.add(primaryKeyResultSet.getString("TABLE_CAT") + "." + primaryKeyResultSet.getString("TABLE_SCHEM")
                    + "." + primaryKeyResultSet.getString("COLUMN_NAME"));
        }
        primaryKeyResultSet.close();

        // get the columns' names and types of the table
        Vector columnVector = new Vector();

        // The "%" column pattern returns every column of the table, in the order the driver
        // returns them. The schema and table name are patterns too, so "%" or a "_" in a name can
        // match other tables: only the rows of the first table found with this very name are read.
        ResultSet columnResultSet = databaseMetaData.getColumns(null, tableOwner, tableName, "%");
        String tableSchema = null;

        while (columnResultSet.next())
        {
            String schema = columnResultSet.getString("TABLE_CAT") + "." + columnResultSet.getString("TABLE_SCHEM");
            if (!tableName.equals(columnResultSet.getString("TABLE_NAME")) || ((tableSchema != null) && !tableSchema.equals(schema)))
            {
                continue;
            }
            tableSchema = schema;
            DAOColumn daoColumn = new DAOColumn();
            daoColumn.setTableName(tableName);
            daoColumn.setName(columnResultSet.getString("COLUMN_NAME"));
            daoColumn.setType(columnResultSet.getString("TYPE_NAME"));
            // getInt returns 0 when DECIMAL_DIGITS is SQL NULL, and DAOUtils.getJavaType reads 0
            // as no decimals, giving Long.
            daoColumn.setDecDigits(columnResultSet.getInt("DECIMAL_DIGITS"));
            daoColumn.setSize(columnResultSet.getInt("COLUMN_SIZE"));

            if (primaryKeyVector.contains(schema + "." + daoColumn.getName()))
            {
                daoColumn.setPrimaryKey(true);
            }
            else
            {
                daoColumn.setPrimaryKey(false);
            }

            columnVector.add(daoColumn);
        }
        columnResultSet.close();

        // This database type is later appended to the generated bean and DAO class names.
        return new DAOTable(databaseType, tableName, columnVector);
    }

    /**
     *      Overrides the 'toString'
     */
    @Override
    public String toString()
    {
        return  "DAOMetaData[tablePrefix:"   + this.tablePrefix       +
                "|tableNames:"       + this.tableNames   +
                "tables:" + this.tables            +
                "]";
    }

} //--> EOF
