package oracle.retail.stores.report.utility;

/**
 *  BIP Report Importer.
 *
 */
public class ReportImportUtility
{
    /**
     * Command line entry point for the report importer.
     * @param initialArguments the command line arguments
     */
    public static void main(String[] initialArguments)
    {
        // Arguments are passed unchanged to ReportImport.execute, which does the work.
        ReportImport utility = new ReportImport();
        utility.execute(initialArguments);
    }

}
