package oracle.retail.stores.codegen.dao;

import java.util.Iterator;
import java.util.Vector;

/**
 *	DAOTable
 *      
 */
public class DAOTable
{

    private String name;

    private String database;

    /**
     *	The columns of the table.
     */
    private Vector columns;

    /**
     *	Constructor
     */
    protected DAOTable(String databaseType, String tableName, Vector columns)
    {
        this.name = tableName;
        // The vector is kept as given, and getColumns returns this same instance, so changes made
        // through it alter the primary key results.
        this.columns = columns;
        this.database = databaseType;
    }

    /**
     *	Get the name of the table.
     */
    public String getName()
    {
        return this.name;
    }

    /**
     *	Get the name of the database type.
     */
    public String getDatabase()
    {
        return this.database;
    }

    /**
     *	Get all the columns of this table.
     */
    public Vector getColumns()
    {
        return this.columns;
    }

    /**
     *	Get count of columns
     */
    public Integer getColumnCount()
    {
	return new Integer(columns.size());
    }


    /**
     *	Get java class name for this.
     *
     *  	@param prefix   - table prefix to remove
     */
    public String getClassName(String prefix)
    {
        return DAOUtils.getClassName(name,prefix);
    } //--> end getClassName

    /**
     *	Get java class name for this.
     *
     *  	@param prefix   - table prefix to remove
     */
    public String getBeanClassName(String prefix)
    {
        // For example, table "ABC_ITEM_PRICE" with prefix "ABC" and database "Oracle" gives
        // "ItemPriceOracleBean".
        return getClassName(prefix) + database + "Bean";
    } //--> end getBeanClassName

    /**
     *	Get java class name for this.
     *
     *  	@param prefix   - table prefix to remove
     */
    public String getDatabaseDAOClassName(String prefix)
    {
        return getClassName(prefix) + database + "DAO";
    } //--> end getDatabaseDAOClassName

    /**
     *	Get java class name for this.
     *
     *  	@param prefix   - table prefix to remove
     */
    public String getDAOClassName(String prefix)
    {
        // Unlike the two names above, this one carries no database type: "ItemPriceDAO".
        return getClassName(prefix) + "DAO";
    } //--> end getDAOClassName

    /**
     *	Gets the primary key columns.
     */
    public DAOColumn[] getPrimaryKey()
    {
	// The keys keep the column order of the table, not the key sequence reported by the database.
	Vector pks = new Vector();

    	Iterator iter = this.columns.iterator();
    	while(iter.hasNext())
    	{
	     DAOColumn daoColumn = (DAOColumn)iter.next();
	      //-- Add primary keys
	     if(daoColumn.isPrimaryKey()) pks.add(daoColumn);
	}

    	return (DAOColumn[])pks.toArray(new DAOColumn[pks.size()]);
   }


    /**
     *	Get safe count of primary keys
     */
    public Integer getPKCount()
    {
	// Rescans all columns on every call.
	return new Integer(getPrimaryKey().length);
    }

} //--> EOF
