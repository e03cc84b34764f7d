package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import oracle.retail.stores.testutil.MainRunner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs SQLFilePadder on a copy of the README's sample sql folder.
 */
public class SQLFilePadderTest
{
    /** the README's sample sql folder */
    static final File SAMPLE = new File("src/test/resources/sqlfiles/sql");

    /** folder the sample is copied into */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Locale en gets copies with its LCL, one byte shorter per insert and with no old bytes left
     * behind; mock locale fr gets copies with padded values, also after a function call whose
     * arguments hold a comma; locale files get the "In" text. The sql folder is given relative to
     * the working folder.
     */
    @Test
    public void writesLocaleAndMockLocaleCopies() throws Exception
    {
        // a folder name starting with "en" above the sql folder stays as it is
        File root = temp.newFolder("entries");
        File sql = new File(root, "sql");
        try (Stream<Path> paths = Files.walk(SAMPLE.toPath()))
        {
            for (Path path : (Iterable<Path>)paths::iterator)
            {
                Files.copy(path, sql.toPath().resolve(SAMPLE.toPath().relativize(path).toString()),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        }
        String ties = "INSERT INTO AS_ITM_I8 (ID_ITM, LCL, NM_ITM, DE_ITM) VALUES (CONCAT('10', '04'), 'en', 'Tie', 'Silk tie');\n";
        Files.write(new File(sql, "Insert/InsertTies.sql").toPath(), ties.getBytes("UTF-8"));
        MainRunner.runIn(root, "-Djava.locale.providers=COMPAT,CLDR", SQLFilePadder.class.getName(), "en,fr", "fr",
                "[", "]", "sql");

        String items = read(sql, "Insert/InsertItems.sql");
        String names = read(sql, "locales/en/InsertItemNames.sql");
        String enItems = items.replace("', 'en', '", "','en', '");
        assertEquals(items.length() - 2, enItems.length());
        assertEquals(enItems, read(root, "gensql/Insert/InsertItems.sql"));
        assertEquals(items.replace("', 'en', 'Shirt', 'Blue shirt, cotton'", "','fr', '[Shirt]', '[Blue shirt, cotton]'")
                .replace("', 'en', 'Cap', 'Red cap'", "','fr', '[Cap]', '[Red cap]'"),
                read(root, "mockgensql/Insert/InsertItems.sql"));
        assertEquals(ties.replace(", 'en', 'Tie', 'Silk tie'", ",'fr', '[Tie]', '[Silk tie]'"),
                read(root, "mockgensql/Insert/InsertTies.sql"));
        assertEquals(names.replace("', 'en', 'Belt', 'Brown belt'", "','en', 'In en Belt', 'In en Brown belt'"),
                read(root, "gensql/locales/en/InsertItemNames.sql"));
        assertEquals(names.replace("', 'en', 'Belt', 'Brown belt'", "','fr', '[In fr Belt]', '[In fr Brown belt]'"),
                read(root, "mockgensql/locales/fr/InsertItemNames.sql"));
    }

    /**
     * The usage line names all five arguments main requires.
     */
    @Test
    public void usageNamesEveryArgument()
    {
        assertTrue(SQLFilePadder.getHelpString().contains(" <locales> <mockLocales> <prefix> <suffix> <dirpath>\n"));
    }

    /**
     * Reads a file of the folder as text.
     */
    private static String read(File folder, String name) throws Exception
    {
        return new String(Files.readAllBytes(new File(folder, name).toPath()), "UTF-8");
    }
}
