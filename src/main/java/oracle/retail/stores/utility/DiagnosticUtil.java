package oracle.retail.stores.utility;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.management.MBeanServer;

/**
 * Provides utility methods to generate diagnostic dumps.
 *
 *
 */

public class DiagnosticUtil
{
    /**
     * Constant to be used as the file name format when generating thread dumps.
     */
    public static final String DEFAULT_THREAD_DUMP_FILENAME_FORMAT = "'javathreaddump.'yyyyMMdd.HHmmss.SSS'.txt'";

    /**
     * Constant to be used as the file name format when generating heap dumps.
     */
    public static final String DEFAULT_HEAP_DUMP_FILENAME_FORMAT = "'javaheapdump.'yyyyMMdd.HHmmss.SSS'.hprof'";

    /**
     * Object name of the HotSpot diagnostic MXBean on the platform MBean server, used to build the
     * proxy in getHotspotMBean.
     */
    private static final String HOTSPOT_BEAN_NAME = "com.sun.management:type=HotSpotDiagnostic";

    /**
     * Disallow instantiation.
     */
    private DiagnosticUtil()
    {
    }

    /**
     * Dumps all threads to a timestamped file in the current working directory.
     *
     * @throws IOException if anything goes wrong.
     */
    public static void dumpThreads() throws IOException
    {
        // A new SimpleDateFormat is made per call because the class is not thread-safe. The path
        // is relative, so the file lands in the current working directory.
        DateFormat format = new SimpleDateFormat(DEFAULT_THREAD_DUMP_FILENAME_FORMAT);
        dumpThreads(Paths.get(format.format(new Date())));
    }

    /**
     * Dumps all threads to a file with a Java thread dump format.
     *
     * @param dumpFilePath the file path.
     * @throws IOException if anything goes wrong.
     */
    public static void dumpThreads(Path dumpFilePath) throws IOException
    {
        OutputStream out = null;

        try
        {
            out = new BufferedOutputStream(Files.newOutputStream(dumpFilePath, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING));

            // need a header
            out.write("Oracle-Retail thread dump ".getBytes());
            // All text in this dump is encoded with the platform default charset through
            // getBytes().
            out.write(System.getProperty("java.vm.name").getBytes());
            out.write(' ');
            out.write(System.getProperty("java.runtime.version").getBytes());
            out.write(' ');
            out.write('(');
            out.write(System.getProperty("java.vm.version").getBytes());
            out.write(' ');
            out.write(System.getProperty("java.vm.info").getBytes());
            out.write(')');
            out.write('\n');

            // iterate over all threads and their stack traces
            ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
            // Each stack trace is capped at 100 frames per thread; deeper frames are left out of
            // the dump.
            ThreadInfo[] threadInfos = threadMXBean.getThreadInfo(threadMXBean.getAllThreadIds(), 100);

            // Each entry follows the usual thread dump style: quoted name, id after '#', the
            // state, then one "at" line per frame.
            for (ThreadInfo threadInfo : threadInfos)
            {
                // A thread that ended after its id was taken has no info; it is left out.
                if (threadInfo == null)
                {
                    continue;
                }
                out.write('\n');
                out.write('\"');
                out.write(threadInfo.getThreadName().getBytes());
                out.write("\" #".getBytes());
                out.write(Long.toString(threadInfo.getThreadId()).getBytes());

                Thread.State state = threadInfo.getThreadState();

                out.write("\n\tjava.lang.Thread.State: ".getBytes());
                out.write(state.toString().getBytes());

                for (StackTraceElement stackTraceElement : threadInfo.getStackTrace())
                {
                    out.write("\n\t\tat ".getBytes());
                    out.write(stackTraceElement.toString().getBytes());
                }

                out.write('\n');
            }
        }
        finally
        {
            // Exceptions from close() are swallowed so they cannot replace an exception already
            // leaving the try block.
            try
            {
                if (out != null)
                {
                    out.close();
                }
            }
            catch (IOException e)
            {
                // nothing to do
            }
        }
    }

    /**
     * Generates a heap dump to a timestamped file in the current working directory.
     *
     * @param live if true, only live (referenced) objects will be dumped.
     * @return true if the dump succeeded, false otherwise.
     * @throws ReflectiveOperationException if there is a problem accessing the HotSpot dump method.
     * @throws IOException if anything goes wrong.
     * @throws SecurityException if a policy denied the dump.
     */
    public static boolean dumpHeap(boolean live) throws ReflectiveOperationException, IOException, SecurityException
    {
        // A fresh formatter per call, as in dumpThreads(); the relative path resolves against the
        // current working directory.
        DateFormat format = new SimpleDateFormat(DEFAULT_HEAP_DUMP_FILENAME_FORMAT);
        return dumpHeap(Paths.get(format.format(new Date())), live);
    }

    /**
     * Generates a heap dump to a specific file using Hotspot features.
     *
     * @param dumpFilePath the file path.
     * @param live if true, only live (referenced) objects will be dumped.
     * @return true if the dump succeeded, false otherwise.
     * @throws IOException if anything goes wrong.
     */
    public static boolean dumpHeap(Path dumpFilePath, boolean live) throws IOException
    {
        try
        {
            // Reflection keeps this code free of a compile-time link to com.sun.management. On a
            // JVM without that bean the lookup fails and false is returned.
            Object diagnosticBean = getHotspotMBean();
            Method dumpHeapMethod = diagnosticBean.getClass().getMethod("dumpHeap", String.class, boolean.class);
            dumpHeapMethod.invoke(diagnosticBean, dumpFilePath.toString(), live);
            return true;
        }
        catch (ReflectiveOperationException e)
        {
            // ClassNotFoundException ends up here too, as does any failure of the dump itself,
            // which arrives wrapped in InvocationTargetException.
            return false;
        }
        catch (SecurityException e)
        {
            // A security policy that refuses the dump also yields false rather than an exception.
            return false;
        }
    }

    /**
     * Initialize the Hotspot HotSpotDiagnosticMXBean for dumping the heap
     */
    private static Object getHotspotMBean() throws ClassNotFoundException, IOException
    {
        Class<?> clazz = Class.forName("com.sun.management.HotSpotDiagnosticMXBean");
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        return ManagementFactory.newPlatformMXBeanProxy(server, HOTSPOT_BEAN_NAME, clazz);
    }

    /**
     * Main entry point for command line execution.
     *
     * @param args Not used.
     * @throws Exception if anything goes wrong.
     */
    public static void main(String[] args) throws Exception
    {
        // The thread dump runs first. With live=true only reachable objects go into the heap dump.
        // Its boolean result is ignored here.
        dumpThreads();
        dumpHeap(true);
    }
}
