package oracle.retail.stores.testutil;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts a program in a JVM of its own, as its users do, since the programs end with System.exit.
 */
public final class MainRunner
{
    /**
     * Runs the program's main with the arguments and fails unless it exits with 0.
     *
     * @param mainClass the program
     * @param args its arguments
     * @return what the program printed
     * @throws Exception when the program cannot be started
     */
    public static String run(Class<?> mainClass, String... args) throws Exception
    {
        List<String> javaArgs = new ArrayList<String>(Arrays.asList("-Djava.locale.providers=COMPAT,CLDR",
                mainClass.getName()));
        javaArgs.addAll(Arrays.asList(args));
        return runIn(null, javaArgs.toArray(new String[0]));
    }

    /**
     * Runs java on the test class path with the arguments in the working folder, and fails unless
     * it exits with 0.
     *
     * @param dir the working folder, or null for this one
     * @param javaArgs the JVM options, main class and program arguments
     * @return what the program printed
     * @throws Exception when the program cannot be started
     */
    public static String runIn(File dir, String... javaArgs) throws Exception
    {
        List<String> command = new ArrayList<String>(Arrays.asList(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path")));
        command.addAll(Arrays.asList(javaArgs));
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, process.waitFor());
        return output;
    }
}
