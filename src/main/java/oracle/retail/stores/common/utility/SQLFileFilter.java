package oracle.retail.stores.common.utility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Scans a sql directory for sql files whose leading comments carry an
 * @ExcludeApps tag naming this application, and writes the comma separated
 * list of those file names (relative to the sql directory) to an output file.
 **/
public class SQLFileFilter
{
    /** exclude file from this app tag */
    public static final String TAG_EXCLUDEAPPS = "@ExcludeApps";
    /** comments that can precede the exclude tag */
    public static final String TAG_COMMENTS = "--";

    private FileFilter         sqlFileFilter;
    private String             thisAppName;
    private File               sqlDir;
    private File               outputFile;

    public SQLFileFilter()
    {
        super();
    }

    /**
     * @param args application name, sql directory and output file path
     */
    public static void main(String[] args)
    {
        SQLFileFilter main = new SQLFileFilter();
        try
        {
            // Exactly three arguments are required, in the order application name, sql directory
            // and output path; any other count throws so the usage text is printed.
            if ((args == null) || (args.length != 3))
            {
                throw new IndexOutOfBoundsException("An invalid number of arguments were specified.");
            }
            main.thisAppName = args[0];
            File file;
            {
                System.out.println("sql dir = " + args[1]);
                file = new File(args[1]);
                if (!file.exists() || !file.isDirectory())
                {
                    throw new java.io.FileNotFoundException("A valid sql directory must be specified.");
                }
                main.sqlDir = file;
            }
            {
                System.out.println("output file = " + args[2]);
                file = new File(args[2]);
                // An existing output path is rejected rather than overwritten.
                if (file.exists())
                {
                    throw new java.io.IOException("the output file path already exists");
                }
                main.outputFile = file;
            }

            main.execute();

        }
        catch (Throwable t)
        {
            t.printStackTrace();
            System.out.println(getHelpString());
            System.exit(t.hashCode());
        }
        finally
        {
            System.out.println("\ndone");
            System.exit(0);
        }

    }

    /**
     * @throws IOException
     *
     */
    public void execute() throws IOException
    {
        ArrayList<String> filesToExclude = scanSQLFiles(sqlDir);
        // write the property to the output file
        writeExcludeFilesProperty(filesToExclude);
    }

    private ArrayList<String> scanSQLFiles(File sqlDir) throws IOException
    {
        ArrayList<String> filesToExclude = new ArrayList<String>();

        File[] files = sqlDir.listFiles(getFileFilter());

        // The root length comes from the field, not the parameter, so files found in nested calls
        // can still be named relative to the root sql directory.
        int rootSqlDirLen = this.sqlDir.getPath().length();
        for (File file : files)
        {

            System.out.print(".");
            if (file.isDirectory())
            {
                // recursively scan the sub dir
                ArrayList<String> subDirFilesToExclude = scanSQLFiles(file);
                // Names from a subdirectory are added at the point the subdirectory appears in the
                // listing.
                for (String subDirFileName : subDirFilesToExclude)
                {
                    filesToExclude.add(subDirFileName);
                }
            }
            else
            {
                boolean excludeFile = excludeThisFile(file);
                if (excludeFile)
                {
                    /*
                     * This will exclude the stripped path so we can error if the file is specified without the path
                     * since it has not been added when building.
                     */
                    String fileName = file.getName();
                    // Files directly in the root directory keep their bare name; only files in
                    // subdirectories get a relative path in front.
                    if (sqlDir.getPath().length() > rootSqlDirLen)
                    {
                        char pathdivider = sqlDir.getPath().charAt(rootSqlDirLen);
                        // The character right after the root path is the separator that follows
                        // it. With root "db/sql" (length 6) and directory "db/sql/Insert", it
                        // takes '/' at index 6 and "Insert" from index 7, giving "Insert/x.sql".
                        fileName = sqlDir.getPath().substring(rootSqlDirLen+1) + pathdivider + fileName;
                    }
                    filesToExclude.add(fileName);
                }
            }
        }
        return filesToExclude;
    }

    private boolean excludeThisFile(File file) throws IOException
    {
        BufferedReader reader = null;
        String readln = null;
        boolean exclude = false;
        try
        {
            reader = new BufferedReader(new FileReader(file));
            while ((readln = reader.readLine()) != null)
            {
                // Only the leading block of lines is examined. A line counts as a comment only if
                // "--" is in column 0, and the first non-blank, non-comment line ends the scan.
                if (!readln.startsWith(TAG_COMMENTS, 0))
                {
                    // there are no comments
                    // read in whitespace
                    if (readln.trim().length() == 0)
                    {
                        // this seems to be a whitespace return and not content
                        continue;
                    }
                    // done parsing
                    break;
                }
                // The first comment line carrying the tag decides the result; any later tag lines
                // are never read.
                if (readln.contains(TAG_EXCLUDEAPPS))
                {
                    if (tagContainsThisApplication(readln))
                    {
                        exclude = true;
                    }
                    // done parsing
                    break;
                }
                // continue parsing on the assumption that the line was a generic comment.
            }
        }
        finally
        {
            // The reader is closed even when reading throws.
            if (reader != null)
            {
                reader.close();
            }
        }
        return exclude;
    }

    private boolean tagContainsThisApplication(String readln)
    {
        boolean result = false;
        // trim the exclude tag
        int start = readln.indexOf('<');
        int end = readln.indexOf('>');
        // The application list sits between the first '<' and the first '>' of the line, for
        // example "-- @ExcludeApps <POS,BO>".
        String applications = readln.substring(start + 1, end).trim();
        // tokenize the application names
        StringTokenizer tokenizer = new StringTokenizer(applications, ",");
        while (tokenizer.hasMoreTokens())
        {
            // Each name is trimmed, so "<POS, BO>" names BO as well.
            String appName = tokenizer.nextToken().trim();
            // compare tokens to the application name
            if (appName.equalsIgnoreCase(thisAppName))
            {
                // application names match
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * @throws IOException
     * @param filesToExclude
     *
     */
    private void writeExcludeFilesProperty(ArrayList<String> filesToExclude) throws IOException
    {
        // For [a.sql, Insert/b.sql] the output is "a.sql,Insert/b.sql". An empty list writes an
        // empty file.
        String filenames = "";
        BufferedWriter writer = null;
        try
        {
            writer = new BufferedWriter(new FileWriter(outputFile));
            for (String filename : filesToExclude)
            {
                filenames += filename;
                filenames += ",";
            }
            // Removes only the separator appended after the last name.
            int endIndex = filenames.lastIndexOf(",");
            if (endIndex != -1)
            {
                filenames = filenames.substring(0, endIndex);
            }
            writer.write(filenames);
        }
        finally
        {
            if (writer != null)
            {
                writer.close();
            }
        }
    }

    /** setup a file name filter */
    private FileFilter getFileFilter()
    {
        // The filter is built once and reused by every recursive scan.
        if (this.sqlFileFilter == null)
        {
            this.sqlFileFilter = new FileFilter()
            {
                @Override
                public boolean accept(File file)
                {
                    // Directories are accepted so that the scan can descend into them.
                    if (file.isDirectory())
                    {
                        return true;
                    }
                    int idx = file.getName().lastIndexOf('.');
                    // Requires at least two characters before the last dot. "ab.sql" is accepted,
                    // while "a.sql" and ".sql" are not.
                    if (idx > 1)
                    {
                        String extension = file.getName().substring(idx);
                        return ".sql".equalsIgnoreCase(extension);
                    }
                    return false;
                }
            };
        }
        return this.sqlFileFilter;
    }

    /**
     * @return String
     */
    public static String getHelpString()
    {
        StringBuilder buff = new StringBuilder();
        buff.append("Usage: " + SQLFileFilter.class.getName() + " <appname> <sqldir> <outputpath> \n");
        buff.append("\n");
        buff.append("where args are:\n");
        buff.append("    appname:  This application name.\n");
        buff.append("    sqldir:  The /db/sql directory to filter.\n");
        buff.append("    outputpath:  The output file path.\n");
        return buff.toString();
    }
}
