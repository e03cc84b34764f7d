package oracle.retail.stores.common.utility;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.log4j.Logger;

/**
 * This class provides version and build utility methods.
 */
public abstract class Version implements VersionIfc
{
    protected static final Logger logger = Logger.getLogger(Version.class);

    /**
     * Prints the version and build information to the console.
     */
    @Override
    public void printVersionAndBuild()
    {
        // Every path through this method ends in System.exit; a missing package exits with status
        // 1.
        if (getVersionedPackage() == null)
        {
            logger.error("Null package specified.");
            System.exit(1);
        }

        String versionString = getVersionAndBuild();

        if (versionString != null)
        {
            System.out.println(versionString);
            logger.info(versionString);
        }
        else
        {
            System.out.println("No version information found for specified package in manifest.");
            logger.info("No version information found for specified package in manifest.");
        }

        // Status 0 whenever the package exists, even if the manifest held no version.
        System.exit(0);
    }

    /**
     * Gets the version number.
     *
     * @return specification version
     */
    @Override
    public String getVersion()
    {
        // find package version
        Package pkg = getVersionedPackage();
        String versionString = null;
        if (pkg != null)
        {
            versionString = pkg.getSpecificationVersion();
        }
        return versionString;
    }

    /**
     * Gets the build number.
     *
     * @return implementation version
     */
    @Override
    public String getBuild()
    {
        // find package build
        Package pkg = getVersionedPackage();
        String versionString = null;
        if (pkg != null)
        {
            versionString = pkg.getImplementationVersion();
        }
        return versionString;
    }

    /**
     * Gets the version and build information as a string.
     *
     * @return version and build information in a string value
     */
    @Override
    public String getVersionAndBuild()
    {
        StringBuffer versionBuf = new StringBuffer();

        // add version number to the buffer
        String version = getVersion();
        // With version "14.0" and build "123" the result is "14.0 (123)"; with neither it is
        // "Unknown". The result is never null.
        if (version != null)
        {
            versionBuf.append(version);
        }
        else
        {
            versionBuf.append("Unknown");
        }

        // add build number to the buffer
        String build = getBuild();
        if (build != null)
        {
            versionBuf.append(" (");
            versionBuf.append(build);
            versionBuf.append(")");
        }

        // return version and build in a string
        return versionBuf.toString();
    }

    /**
     * Gets a Package object for the versioned package.
     * <p>
     * This method requires that the sub-class implements the getVersionedPackageName
     * method.
     *
     * @return versioned package
     */
    @Override
    public Package getVersionedPackage()
    {
        // construct versioned package name
        Package pkg = null;
        String name = getVersionedPackageName();
        if (name != null)
        {
            // Package.getPackage returns null unless that package is known to the caller's class
            // loader, and version and build are then null.
            pkg = Package.getPackage(name);
        }
        return pkg;
    }

    /**
     * @return The {@link Class} from the versioned library.
     */
    @Override
    public Class getClassContainedInVersionedLibrary()
    {
        // getMainAttribute reads the manifest of the jar holding this class; a subclass returns a
        // class from its own jar to read that jar instead.
        return Version.class;
    }


    /**
     * For a class inside a jar, the resource path looks like "file:/lib/app.jar!/pkg/Cls.class",
     * and everything before the '!' names the jar. A path with no '!' makes substring throw
     * StringIndexOutOfBoundsException, and a class with no resource gives a NullPointerException.
     */
    @Override
    public String getPathToJar( Class theClass )  throws MalformedURLException
    {
        // Get the name of the Class.
        String className = theClass.getName();
        // Change the dot to a slash.
        String resourceName = className.replace( '.', '/' );
        // Append .class to the resource name.
        resourceName = resourceName + ".class";
        // Prepend a slash so it begins with a slash.
        String absoluteResourceName = "/" + resourceName;
        // Now, get the resource.
        URL url = theClass.getResource( absoluteResourceName );
        // Get the path.
        String resourcePath = url.getPath();
        if(resourcePath.contains("file"))
        {
            // Remove everything after the !.
            int token = resourcePath.indexOf( "!" );
            // The prefix is itself a file URL, so parsing it and taking its path drops the scheme,
            // giving "/lib/app.jar".
            String libPathWithJarProtocol = resourcePath.substring( 0, token );
            URL jarUrl = new URL(libPathWithJarProtocol);
            return jarUrl.getPath();
        }
        else
        {
            // Remove everything after the !.
            int token = resourcePath.indexOf( "!" );
            // Without "file" in the path, the prefix is returned as is.
            return (resourcePath.substring( 0, token ));
        }
    }

    /**
     * @param name The name of the attribute to get.
     * @return The main attribute for the given attribute name.
     */
    @Override
    public String getMainAttribute( String name )
    {
        String attributeValue = null;
        JarFile jarFile = null;
        try
        {
            Class theClass = getClassContainedInVersionedLibrary();
            String libPath = getPathToJar( theClass );
            if ( libPath != null )
            {
                jarFile = new JarFile( libPath );
                Manifest manifest = jarFile.getManifest();
                if ( manifest != null )
                {
                    Attributes attributes = manifest.getMainAttributes();
                    if ( attributes != null )
                    {
                        attributeValue = attributes.getValue( name );
                    }
                }
            }
        }
        catch (IOException e)
        {
            // MalformedURLException from getPathToJar is also an IOException, so either failure
            // returns null after the trace is printed.
            e.printStackTrace();
        }
        finally
        {
            if (jarFile != null)
            {
                try
                {
                    // Closed in finally so the jar handle is released whether or not the manifest
                    // was read.
                    jarFile.close();
                }
                catch(IOException e)
                {
                    logger.error("Exception closing file resources - " + e);
                }
            }
        }
        return attributeValue;
    }

    /**
     * Retrieves the Build-Timestamp main attribute from the MANIFEST.MF of the library.
     *
     * @see oracle.retail.stores.common.utility.VersionIfc#getBuildTimestamp()
     */
    @Override
    public String getBuildTimestamp()
    {
        // Null when the manifest has no Build-Timestamp entry or the jar could not be read.
        String timestamp = getMainAttribute( "Build-Timestamp" );
        return timestamp;
    }

    /**
     * @return Gets the versioned package name.
     */
    @Override
    public abstract String getVersionedPackageName();
}
