package oracle.retail.stores.common.identifier;

/**
 * Identifier service constants.
 */
public interface IdentifierConstantsIfc
{
    /**
        Revision number supplied by revision control tool
        
     */
    public static final String revisionNumber = "$Revision: /main/6 $";

    /** The counter name for the CO_APP table. **/
    String COUNTER_APPLICATION = "CO_APP";

    /**
     * The counter name for the LO_ADS table.
     */
    String COUNTER_ADDRESS = "LO_ADS";

    /** The counter name for the CA_CLD_PRD table. **/
    String COUNTER_CALENDAR_PERIOD = "CA_CLD_PRD";

    /** The counter name for the CA_PRD_RP_V4 table. */
    String COUNTER_CALENDAR_REPORTING_PERIOD = "CA_PRD_RP_V4";
    
    /** The counter name for the CO_CNY table. **/
    String COUNTER_CURRENCY = "CO_CNY";

    /** The counter name for the CO_CONF_EM_TM_ENR table. **/
    String COUNTER_CONFIRMED_EMPLOYEE_TIMEENTRY = "CO_CONF_EM_TM_ENR";

    /** The counter name for the PA_CT table. **/
    String COUNTER_CUSTOMER = "PA_CT";

    /** The counter name for the PA_EM table. **/
    String COUNTER_EMPLOYEE = "PA_EM";

    /** The counter name for the CO_EV table. **/
    String COUNTER_EVENT = "CO_EV";
    
    /** The counter name for the EXECUTED_REPORT table. **/
    String COUNTER_EXECUTED_REPORT = "EXECUTED_REPORT";
    
    /** The counter name for the REPORT_MGR.FILE_SET table. **/
    String COUNTER_FILE_SET  = "FILE_SET";

    /** The counter name for the FAVORITE_REPORT table. **/
    String COUNTER_FAVORITE_REPORT = "FAVORITE_REPORT";

    /**
     * The counter name for the AS_BTCH_LB table.
     */
    String COUNTER_LABEL_BATCH = "AS_BTCH_LB";


    /** The counter name for the CO_EVT_MSG table. **/
    String COUNTER_MESSAGE_EVENT = "CO_EVT_MSG";

    /** The counter name for the CO_MRHRC_FNC table. **/
    String COUNTER_MERCHANDISE_HIERARCHY_FUNCTION = "CO_MRHRC_FNC";

    /** The counter name for the CO_MRHRC_GP table. **/
    String COUNTER_MERCHANDISE_HIERARCHY_GROUP = "CO_MRHRC_GP";

    /** The counter name for the CO_MRHRC_LV table. **/
    String COUNTER_MERCHANDISE_HIERARCHY_LEVEL = "CO_MRHRC_LV";
    
    /** The counter name for the REPORT_MGR.PARAMETER table. **/
    String COUNTER_PARAMETER = "PARAMETER";
    
    /** The counter name for the REPORT_MGR.PARAMETER_SET table. **/
    String COUNTER_PARAMETER_SET = "PARAMETER_SET";
    
    /** The counter name for the REPORT_MGR.PARM_EDITOR table. **/
    String COUNTER_PARAMETER_EDITOR = "PARM_EDITOR";

    /** The counter name for the REPORT_MGR.PARM_GROUP table. **/
    String COUNTER_PARAMETER_GROUP = "PARM_GROUP";

    /** The counter name for the REPORT_MGR.PARM_SET_TYPE table. **/
    String COUNTER_PARAMETER_SET_TYPE = "PARM_SET_TYPE";

    /** The counter name for the REPORT_MGR.PARM_TYPE table. **/
    String COUNTER_PARAMETER_TYPE = "PARM_TYPE";

    /** The counter name for the REPORT_MGR.PARM_VALUE table. **/
    String COUNTER_PARAMETER_VALUE = "PARM_VALUE";

    /** The counter name for the REPORT_MGR.PARM_VAL_PROP table. **/
    String COUNTER_PARAMETER_VAL_PROP = "PARM_VAL_PROP";
    
    /** The counter name for the PA_PRTY table. **/
    String COUNTER_PARTY = "PA_PRTY";

    /** The counter name for the RU_PRDV table. **/
    String COUNTER_PRICE_DERIVATION_RULE = "RU_PRDV";

    /** The counter name for the REPORT_MGR.REPORT_CONFIG table. **/
    String COUNTER_REPORT_CONFIG = "REPORT_CONFIG";
    
    /** The counter name for the REPORT_MGR.REPORT_GROUP table. **/
    String COUNTER_REPORT_GROUP = "REPORT_GROUP";
    
    /** The counter name for the PA_RS table. **/
    String COUNTER_RESOURCE = "PA_RS";
    
    /** The counter name for the REPORT_MGR.REPORT_RECIPIENT table. **/
    String COUNTER_REPORT_RECIPIENT = "REPORT_RECIPIENT";
    
    /** The counter name for the RM_ASCTN_PLCY_RU table. **/
    String COUNTER_RMPOLICY_RULE_ASSOCIATION = "RM_ASCTN_PLCY_RU";

    /** The counter name for the RM_CT table. **/
    String COUNTER_RMCUSTOMER = "RM_CT";

    /** The counter name for the RM_CT_PNTY_BX table. **/
    String COUNTER_RMCUSTOMER_PENALTY_BOX = "RM_CT_PNTY_BX";

    /** The counter name for the RM_CT_SV_OVRD table. **/
    String COUNTER_RMCUSTOMER_SERVICE_OVERRIDE = "RM_CT_SV_OVRD";

    /** The counter name for the RM_CT_EXCP table. **/
    String COUNTER_RMCUSTOMER_EXCEPTION = "RM_CT_EXCP";

    /** The counter name for the RM_EM_EXCP table. **/
    String COUNTER_RMEMPLOYEE_EXCEPTION = "RM_EM_EXCP";
    
    /** The counter name for the RM_KPI table. **/
    String COUNTER_RMKPI = "RM_KPI";
    
    /** The counter name for the RM_RTN_TKT table. **/
    String COUNTER_RMRTNTKT = "RM_RTN_TKT";
    
    /** The counter name for the RM_KPI_INST table. **/
    String COUNTER_RMKPI_INSTANCE = "RM_KPI_INST";

    /** The counter name for the RM_KPI_INST_PRMR table. **/
    String COUNTER_RMKPI_INSTANCE_PARAMETER = "RM_KPI_INST_PRMR";
      
    /** The counter name for the RM_KPI_PRMR table. **/
    String COUNTER_RMKPI_PARAMETER = "RM_KPI_PRMR";
    
    /** The counter name for the RM_PLCY table. **/
    String COUNTER_RMPOLICY = "RM_PLCY";

    /** The counter name for the RM_PLCY_ITM table. **/
    String COUNTER_RMPOLICY_ITEM_ASSOCIATION = "RM_PLCY_ITM";

    /** The counter name for the RM_PLCY_STR_RT table. **/
    String COUNTER_RMPOLICY_STORE_ASSOCIATION = "RM_PLCY_STR_RT";
    
    /** The counter name for the RM_RCP_MSG table. **/
    String COUNTER_RMRECEIPT_MESSAGE = "RM_RCP_MSG";

    /** The counter name for the RM_RU table. **/
    String COUNTER_RMRULE = "RM_RU";

    /** The counter name for the CO_STRGP table. **/
    String COUNTER_RETAIL_STORE_GROUP = "CO_STRGP";
 
    /** The counter name for the TR_LTM_ORD_SPL table. **/
    String COUNTER_SUPPLY_ORDER = "TR_LTM_ORD_SPL";
 
    /** The counter name for the CO_STR_NTFC table. **/
    String COUNTER_STORE_NOTIFICATIONS = "CO_STR_NTFC";
 
   
    /** The counter name for the REPORT_MGR.NOTIFICATION_RECIPIENT table. **/
    String COUNTER_TASK_NOTIFICATION_RECIPIENT = "NOTIFICATION_RECIPIENT";
    
    /** The counter name for the REPORT_MGR.TASK table. **/
    String COUNTER_TASK = "TASK";
        
    /** The counter name for the REPORT_MGR.TASK_HISTORY table. **/
    String COUNTER_TASK_HISTORY = "TASK_HISTORY";
    
    /** The counter name for the REPORT_MGR.TASK_REVIEW table. **/
    String COUNTER_TASK_REVIEW = "TASK_REVIEW";
                 
    /** The counter name for the REPORT_MGR.VAL_PROP_NAME table. **/
    String COUNTER_VALIDATOR_PROPERTY_NAME = "VAL_PROP_NAME";
    
    /** The counter name for the REPORT_MGR.VAL_TYPE table. **/
    String COUNTER_VALIDATOR_TYPE = "VAL_TYPE";
    
    /** The counter name for the CO_GP_WRK table. **/
    String COUNTER_WORK_GROUP = "CO_GP_WRK";
}
