package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import oracle.retail.stores.testutil.MainRunner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs SQLFileFilter on the README's sample sql folder.
 */
public class SQLFileFilterTest
{
    /** folder for the output file */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * The files whose @ExcludeApps tag names the application, also after a space, are listed
     * relative to the sql folder.
     */
    @Test
    public void listsFilesExcludedForTheApplication() throws Exception
    {
        File output = new File(temp.getRoot(), "excluded.txt");
        MainRunner.run(SQLFileFilter.class, "BO", SQLFilePadderTest.SAMPLE.getPath(), output.getPath());

        assertEquals(new HashSet<String>(Arrays.asList("Insert/InsertItems.sql", "locales/en/InsertItemNames.sql")),
                new HashSet<String>(Arrays.asList(new String(Files.readAllBytes(output.toPath())).split(","))));
    }
}
