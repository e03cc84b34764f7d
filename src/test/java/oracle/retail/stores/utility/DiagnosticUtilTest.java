/*
 * Tests DiagnosticUtil in two ways. The first runs its main in a child JVM whose working folder is
 * the temporary folder, then checks the two dump files by name pattern, timestamp and content. The
 * others call dumpThreads directly: once over a large older file, and 200 times while another
 * thread keeps starting threads that end at once. The rule gives each test a fresh folder.
 */
package oracle.retail.stores.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.retail.stores.testutil.MainRunner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs DiagnosticUtil's main in a temporary working folder and dumps threads over an older file.
 */
public class DiagnosticUtilTest
{
    /** The working folder of the program; removed after each test. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * main writes a thread dump and a heap dump named after the time they were taken.
     */
    @Test
    public void mainWritesBothDumps() throws Exception
    {
        File dir = folder.getRoot();
        // before and after bracket the run, so the timestamps in the file names can be checked
        // against them.
        long before = System.currentTimeMillis();
        // runIn fails unless the child exits with 0. Using dir as the working folder makes the
        // dumps land there.
        MainRunner.runIn(dir, DiagnosticUtil.class.getName());
        long after = System.currentTimeMillis();

        String[] names = dir.list();
        // Sorting puts the heap dump ("javaheapdump") before the thread dump ("javathreaddump"),
        // because 'h' sorts before 't'.
        Arrays.sort(names);
        assertEquals(Arrays.toString(names), 2, names.length);
        // The name holds a stamp of 8 date digits, 6 time digits and 3 millisecond digits.
        assertTrue(names[0], names[0].matches("javaheapdump\\.\\d{8}\\.\\d{6}\\.\\d{3}\\.hprof"));
        assertTrue(names[1], names[1].matches("javathreaddump\\.\\d{8}\\.\\d{6}\\.\\d{3}\\.txt"));
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMdd.HHmmss.SSS");
        for (String name : names)
        {
            // The text after the first dot starts with the stamp. parse reads only as much as the
            // pattern needs, so the trailing ".hprof" or ".txt" is ignored.
            Date taken = stamp.parse(name.substring(name.indexOf('.') + 1));
            assertTrue(name, taken.getTime() >= before && taken.getTime() <= after);
        }
        assertTrue(new File(dir, names[0]).length() > 0);
        String threads = new String(Files.readAllBytes(new File(dir, names[1]).toPath()), StandardCharsets.UTF_8);
        assertTrue(threads, threads.startsWith("Oracle-Retail thread dump "));
        // The dump holds a line that starts with the quoted main thread name followed by " #".
        assertTrue(threads, threads.contains("\n\"main\" #"));
        assertTrue(threads, threads.contains(DiagnosticUtil.class.getName() + ".main(DiagnosticUtil.java:"));
    }

    /**
     * A thread dump over a longer older file replaces it whole.
     */
    @Test
    public void dumpReplacesOlderFile() throws Exception
    {
        Path file = folder.newFile("dump.txt").toPath();
        // 1 << 20 is 1,048,576 ASCII chars, far longer than a dump. Any 'x' left over would show
        // that the file was not truncated.
        char[] old = new char[1 << 20];
        Arrays.fill(old, 'x');
        Files.write(file, new String(old).getBytes(StandardCharsets.UTF_8));

        DiagnosticUtil.dumpThreads(file);

        String dump = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        assertTrue(dump.startsWith("Oracle-Retail thread dump "));
        assertFalse(dump.contains("xxxx"));
    }

    /**
     * Threads that end while the dump is taken leave it whole.
     */
    @Test
    public void dumpOutlivesEndingThreads() throws Exception
    {
        Path file = folder.newFile("dump.txt").toPath();
        // AtomicBoolean makes the stop flag visible to the starter thread.
        AtomicBoolean done = new AtomicBoolean();
        // The starter keeps starting empty threads that end at once, so the set of live threads
        // changes while each dump is taken.
        Thread starter = new Thread(() ->
        {
            while (!done.get())
            {
                new Thread(() -> { }).start();
            }
        });
        starter.start();
        try
        {
            // 200 dumps in a row widen the window in which a thread can end mid-dump.
            for (int i = 0; i < 200; i++)
            {
                DiagnosticUtil.dumpThreads(file);
            }
        }
        finally
        {
            // Stopping and joining the starter in finally also happens when a dump throws.
            done.set(true);
            starter.join();
        }
        // The final dump still ends with a newline, so it was written through to its end.
        assertTrue(new String(Files.readAllBytes(file), StandardCharsets.UTF_8).endsWith("\n"));
    }
}
