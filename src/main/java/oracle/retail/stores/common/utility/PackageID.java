/*
 * Integer identifier constants with no behaviour. Values repeat across names: CO_PROD_ID and
 * EMPLOYEE_PKG_ID are both 1, and CUSTOMER_PROD_ID and CUSTOMER_PACKAGE_ID are both 800.
 */
package oracle.retail.stores.common.utility;

public class PackageID
{
   public static final int CO_PROD_ID        = 1;
   public static final int CUSTOMER_PROD_ID  = 800;
   public static final int EMPLOYEE_PKG_ID   = 1;
   public static final int STORE_OPS_PKG_ID  = 2;
   public static final int STORE_PKG_ID      = 3;
   public static final int TRANSACTION_PKG_ID= 4;
   public static final int WFL_PKG_ID         = 5;
   public static final int SCHEDULER_PKG_ID   = 6;
   public static final int RPT_PKG_ID         = 7;
   public static final int PARAM_PKG_ID       = 8;

   public static final int
           CUSTOMER_PACKAGE_ID                = 800;

}
