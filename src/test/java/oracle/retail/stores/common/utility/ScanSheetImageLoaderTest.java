package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Base64;

import javax.imageio.ImageIO;

import oracle.retail.stores.testutil.MainRunner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs ScanSheetImageLoader against the MariaDB database that .ci/run and the README set up. The
 * system properties scansheet.db.url, scansheet.db.user and scansheet.db.password (or the
 * variables SCANSHEET_DB_URL, SCANSHEET_DB_USER, SCANSHEET_DB_PASSWORD) point it elsewhere. With
 * no database answering, the test fails.
 */
public class ScanSheetImageLoaderTest
{
    /** folder for the images and db.properties */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * After main, each of the six rows holds the bytes of its image file.
     */
    @Test
    public void loadsSixImagesIntoTheirRows() throws Exception
    {
        String url = setting("url", "jdbc:mysql://localhost:3306/scansheet");
        String user = setting("user", "scansheet");
        String password = setting("password", "scansheet");
        try (Connection con = connect(url, user, password); Statement stmt = con.createStatement();
                InputStream script = getClass().getResourceAsStream("CreateScanSheetImages.sql"))
        {
            stmt.execute("DROP TABLE IF EXISTS CO_CFG_SC_SHT_I8");
            for (String sql : new String(script.readAllBytes(), StandardCharsets.UTF_8).split(";"))
            {
                if (!sql.isBlank())
                {
                    stmt.execute(sql);
                }
            }
        }
        for (int i = 1; i <= 6; i++)
        {
            assertTrue(ImageIO.write(new BufferedImage(20 * i, 10 * i, BufferedImage.TYPE_INT_RGB), "jpeg",
                    new File(temp.getRoot(), i + ".jpeg")));
        }
        File props = temp.newFile("db.properties");
        Files.write(props.toPath(), ("db.app.product=BO\ndb.jdbc-driver=com.mysql.cj.jdbc.Driver\ndb.jdbc-url=" + url
                + "\ndb.owner.user=" + user + "\ndb.owner.password-encrypted="
                + Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8)) + "\n")
                .getBytes(StandardCharsets.UTF_8));

        MainRunner.run(ScanSheetImageLoader.class, props.getPath(), temp.getRoot().getPath() + File.separator);

        try (Connection con = connect(url, user, password);
                PreparedStatement ps = con.prepareStatement(
                        "SELECT DO_SC_COM_IMG FROM CO_CFG_SC_SHT_I8 WHERE ID_SC_SHT_COM = ?"))
        {
            for (int i = 1; i <= 6; i++)
            {
                ps.setInt(1, i);
                try (ResultSet rs = ps.executeQuery())
                {
                    assertTrue(rs.next());
                    assertArrayEquals("row " + i, Files.readAllBytes(new File(temp.getRoot(), i + ".jpeg").toPath()),
                            rs.getBytes(1));
                }
            }
        }
    }

    /**
     * Reads a database setting from the system properties, then the environment, else the default.
     */
    private static String setting(String name, String defaultValue)
    {
        String value = System.getProperty("scansheet.db." + name, System.getenv("SCANSHEET_DB_" + name.toUpperCase()));
        return value != null ? value : defaultValue;
    }

    /**
     * Connects to the test database, failing with a hint when none answers.
     */
    private static Connection connect(String url, String user, String password) throws SQLException
    {
        try
        {
            return DriverManager.getConnection(url, user, password);
        }
        catch (SQLException e)
        {
            fail("No MariaDB answers at " + url + " as " + user + ": start it and create the user and database"
                    + " as the README says (" + e + ")");
            return null;
        }
    }
}
