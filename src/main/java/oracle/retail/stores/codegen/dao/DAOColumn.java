package oracle.retail.stores.codegen.dao;

/**
 *	DAOColumn is one column of a database table, as read from the database meta data.
 *
 */
public class DAOColumn
{

    /**
     *	The name of the table that holds this column.
     */
    private String tableName;

    /**
     *	The column name.
     */
    private String name;

    /**
     *	The database type name of the column.
     */
    private String type;

    /**
     *	The number of decimal digits.
     */
    private int decDigits;

    /**
     *	The column size.
     */
    private int size;

    /**
     *	True when the column is part of the primary key.
     */
    private boolean primaryKey;

    /**
     *	Get the name of the table that holds this column.
     */
    public String getTableName()
    {
        return this.tableName;
    }

    /**
     *	Set the name of the table that holds this column.
     */
    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    /**
     *	Get the column name.
     */
    public String getName()
    {
        return this.name;
    }

    /**
     *	Set the column name.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     *	Get the database type name of the column.
     */
    public String getType()
    {
        return this.type;
    }

    /**
     *	Set the database type name of the column.
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     *	Get the number of decimal digits.
     */
    public int getDecDigits()
    {
        return this.decDigits;
    }

    /**
     *	Set the number of decimal digits.
     */
    public void setDecDigits(int decDigits)
    {
        this.decDigits = decDigits;
    }

    /**
     *	Get the column size.
     */
    public int getSize()
    {
        return this.size;
    }

    /**
     *	Set the column size.
     */
    public void setSize(int size)
    {
        this.size = size;
    }

    /**
     *	Is the column part of the primary key.
     */
    public boolean isPrimaryKey()
    {
        return this.primaryKey;
    }

    /**
     *	Set whether the column is part of the primary key.
     */
    public void setPrimaryKey(boolean primaryKey)
    {
        this.primaryKey = primaryKey;
    }

} //--> EOF
