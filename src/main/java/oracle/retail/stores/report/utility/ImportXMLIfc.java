package oracle.retail.stores.report.utility;

/**
 * XML Tags referenced by the import utility
 */

public interface ImportXMLIfc
{
    /**
     * Main report importer tag: ReportImport
     */
    public static final String TAG_REPORTIMPORT = "ReportImport";

    /**
     * Data Models folder tag: DataModels
     */
    public static final String TAG_DATAMODELS = "DataModels";

    /**
     * Data model tag: DataModel
     */
    public static final String TAG_DATAMODEL = "DataModel";

    /**
     * Layouts folder tag: Layouts
     */
    public static final String TAG_LAYOUTS = "Layouts";

    /**
     * Layout tag: Layout
     */
    public static final String TAG_LAYOUT = "Layout";

    /**
     * Layout Locale tag: LayoutLocale
     */
    public static final String TAG_LAYOUTLOCALE = "LayoutLocale";

    /**
     * Reports folder tag: Reports
     */
    public static final String TAG_REPORTS = "Reports";

    /**
     * Report tag: Report
     */
    public static final String TAG_REPORT = "Report";

    /**
     * UI Parameters tag: UIParameters
     */
    public static final String TAG_UIParameters = "UIParameters";

    /**
     * Report import I18N tag: ReportImportI18N
     */
    public static final String TAG_ReportImportI18N = "ReportImportI18N";

    /**
     * Parameters folder tag: Parameters
     */
    public static final String TAG_PARAMETERS = "Parameters";

    /**
     * Parameter tag: Parameter
     */
    public static final String TAG_PARAMETER = "Parameter";

    /**
     * Category attribute: category
     */
    public static final String ATTR_CATEGORY = "category";

    /**
     * Name attribute: name
     */
    public static final String ATTR_NAME = "name";

    /**
     * Reference to Report Name attribute: reportRef
     */
    public static final String ATTR_REPORTREF = "reportRef";

    /**
     * type attribute: type
     */
    public static final String ATTR_TYPE = "type";

    /**
     * defaultDataSource attribute: defaultDataSource
     */
    public static final String ATTR_DEFAULTDATASOURCE = "defaultDataSource";

    /**
     * role attribute: role
     */
    public static final String ATTR_ROLE = "role";

    /**
     * document attribute: document
     */
    public static final String ATTR_DOCUMENT = "document";

    /**
     * HTML attribute: html
     */
    public static final String ATTR_HTML = "html";

    /**
     * PDF attribute: pdf
     */
    public static final String ATTR_PDF = "pdf";

    /**
     * RTF attribute: rtf
     */
    public static final String ATTR_RTF = "rtf";

    /**
     * Excel attribute: excel
     */
    public static final String ATTR_EXCEL = "excel";

    /**
     * XML attribute: xml
     */
    public static final String ATTR_XML = "xml";

    /**
     * Locale attribute: locale
     */
    public static final String ATTR_LOCALE = "locale";

    /**
     * DataModel Reference attribute: dataModelRef
     */
    public static final String ATTR_DATAMODELREF = "dataModelRef";

    /**
     * Layout Reference attribute: layoutRef
     */
    public static final String ATTR_LAYOUTREF = "layoutRef";

    /**
     * Default Value attribute: defaultValue
     */
    public static final String ATTR_DEFAULTVALUE = "defaultValue";

    /**
     * Display Name attribute: displayName
     */
    public static final String ATTR_DISPLAYNAME = "displayName";

    /**
     * Parameter Type attribute: parameterType
     */
    public static final String ATTR_PARAMETERTYPE = "parameterType";

    /**
     * Viewable attribute: viewable
     */
    public static final String ATTR_VIEWABLE = "viewable";

    /**
     * Required attribute: required
     */
    public static final String ATTR_REQUIRED = "required";

    /**
     * Section attribute: section
     */
    public static final String ATTR_SECTION = "section";

}
