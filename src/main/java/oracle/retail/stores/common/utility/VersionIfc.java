package oracle.retail.stores.common.utility;

import java.net.MalformedURLException;

/**
 * An interface used to provide version and build management for an application.
 */
public interface VersionIfc
{
    /**
     * Prints the version and build information to the console.
     */
    void printVersionAndBuild();

    /**
     * Get the specification version.
     *
     * @return specification version
     */
    String getVersion();

    /**
     * Get the implementation version.
     *
     * @return implementation version
     */
    String getBuild();

    /**
     * Get the version and build information.
     *
     * @return version and build
     */
    String getVersionAndBuild();

    /**
     * Get a Package object for the versioned package.
     *
     * @return implementation package object
     */
    Package getVersionedPackage();

    /**
     * Returns a Class that is used in the Versioned Library. This method is very handy in
     * situations where Reflection is used and then the ClassLoader is asked to find
     * resources on a certain path. When this does not work and we assume that the class
     * is in the module, we are forced to find a known class so the ClassLoader can be
     * obtained.
     *
     * @return The {@link Class} from the versioned library.
     */
    Class getClassContainedInVersionedLibrary();

    /**
     * Returns the path to the containing JAR file for this Class.
     * @param theClass
     * @return the libPath for this library
     * @throws MalformedURLException
     */
    String getPathToJar( Class theClass ) throws MalformedURLException;

    /**
     * @param name
     * @return main attribute in the MANIFEST.MF for the given name.
     */
    String getMainAttribute( String name );

    /**
     * @return The build timestamp for the library.
     */
    String getBuildTimestamp();

    /**
     * @return Gets the versioned package name.
     */
    String getVersionedPackageName();
}
