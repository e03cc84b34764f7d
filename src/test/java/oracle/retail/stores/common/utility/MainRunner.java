package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts a program in a JVM of its own, as its users do, since the programs end with System.exit.
 */
final class MainRunner
{
    /**
     * Runs the program's main with the arguments and fails unless it exits with 0.
     *
     * @param mainClass the program
     * @param args its arguments
     * @return what the program printed
     * @throws Exception when the program cannot be started
     */
    static String run(Class<?> mainClass, String... args) throws Exception
    {
        List<String> command = new ArrayList<String>(Arrays.asList(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.locale.providers=COMPAT,CLDR", "-cp", System.getProperty("java.class.path"),
                mainClass.getName()));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, process.waitFor());
        return output;
    }
}
