package oracle.retail.stores.compression;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.DataFormatException;

import org.junit.Test;

/**
 * Compresses strings for transport and reads them back.
 */
public class CompressionUtilityTest
{
    /**
     * Short, long and multi-byte texts come back unchanged, with or without the transport length.
     */
    @Test
    public void roundTripsText() throws Exception
    {
        StringBuilder noise = new StringBuilder();
        Random random = new Random(7);
        for (int i = 0; i < 20000; i++)
        {
            noise.append((char)('!' + random.nextInt(90)));
        }
        for (String text : new String[] {"", "a", "Caf\u00e9 cr\u00e8me \u20ac 3,50", noise.toString()})
        {
            assertEquals(text, CompressionUtility.decompressFromTransport(CompressionUtility.compressForTransport(text)));
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            assertArrayEquals(bytes, CompressionUtility.decompress(CompressionUtility.compress(text), bytes.length));
        }
        assertNull(CompressionUtility.compressForTransport(null));
    }

    /**
     * Input too short to hold its length, a length that the data does not reach, and bytes that
     * are no compressed stream are refused.
     */
    @Test
    public void refusesBadInput()
    {
        byte[] packed = CompressionUtility.compressForTransport("some text to pack");
        packed[packed.length - 1]++;
        byte[] garbage = new byte[12];
        Arrays.fill(garbage, (byte)0x55);
        for (byte[] bad : new byte[][] {{1, 2, 3}, packed, garbage})
        {
            try
            {
                CompressionUtility.decompressFromTransport(bad);
                throw new AssertionError("accepted " + Arrays.toString(bad));
            }
            catch (DataFormatException expected)
            {
            }
        }
    }
}
