package oracle.retail.stores.compression;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.apache.log4j.Logger;

/**
 * Utility for compressing strings or byte arrays.
 * 
 */
public class CompressionUtility
{

    private final static Logger logger = Logger.getLogger(CompressionUtility.class);

    /**
	 * Compress a UTF-8 <code>String</code>.
	 *
	 * @param aString A String to compress. Must be UTF-8 decodable. The
	 *            result does not include the original length.
	 * @return the compressed array, or null if the string could not be encoded
	 */
	public static byte[] compress(String aString)
	{
		byte[] byteArrayToCompress = null;
		try
		{
			byteArrayToCompress = aString.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			// At most the first 20 characters are logged. A 50-character string logs only its
			// first 20.
			int len = aString.length() < 20 ? aString.length() : 20;
			logger.error("Non UTF-8 strings are not accepted: " + aString.substring(0, len), e);
			return null;
		}

		// The result carries no length, so whoever decompresses it must know the uncompressed size
		// separately.
		return compress(byteArrayToCompress);
	}

    /**
     * Compresses a byte array using the java.util.zip.Deflater. The
     * returned compressed value does not include the original size.
     * 
     * @param aByteArray byte array of the response
     * @return the compressed array
     */
    private static byte[] compress(byte[] aByteArray)
    {
        // at least one byte, otherwise the deflate loop never ends for short input
        byte[] output = new byte[Math.max(1, (int)(aByteArray.length / 8.0))];
        // This is the chunk size, about one eighth of the input. For 100 input bytes it is 12
        // (100/8.0 = 12.5, truncated). Below 8 bytes it would be 0 without the Math.max floor.
        int chunkSize = output.length;

        byte[] finalArray = new byte[0];

        if (logger.isDebugEnabled())
        {
            logger.debug("original input size: " + aByteArray.length);
            logger.debug("buffer size used for compression: " + chunkSize);
        }

        Deflater compresser = new Deflater();

        compresser.setInput(aByteArray);
        // Calling finish() before deflating makes the deflater emit the whole stream, including
        // its end, across the deflate calls.
        compresser.finish();
        int bufferUsage = 0;
        // This is the count of compressed bytes collected so far. It is also where the next chunk
        // is written in finalArray.
        int lastOutputPos = 0;

        // Each pass takes one chunk. A chunk that is not completely filled ends the loop. If the
        // stream ends exactly on a chunk boundary, one extra pass returns 0 bytes and stops.
        do
        {
            bufferUsage = compresser.deflate(output);

            logger.debug("bufferUsage: " + bufferUsage);

            // The array grows by a full chunk each pass. Every earlier pass was full, so the new
            // bytes always fit at lastOutputPos.
            byte[] temp = finalArray;
            finalArray = new byte[finalArray.length + chunkSize];
            System.arraycopy(temp, 0, finalArray, 0, temp.length);

            System.arraycopy(output, 0, finalArray, lastOutputPos, bufferUsage);
            lastOutputPos = lastOutputPos + bufferUsage;

        } while (bufferUsage == chunkSize);
        // The deflater is not used again, so its native memory is freed now.
        compresser.end();

        if (logger.isDebugEnabled())
        {
            logger.debug("size after compression: " + lastOutputPos);
            // For empty input this logs NaN instead of throwing, because the division is done in
            // double.
            logger.debug("compression ratio: " + (double)lastOutputPos / aByteArray.length);
        }

        // This drops the unused tail of the last chunk.
        byte[] trimmedArray = new byte[lastOutputPos];
        System.arraycopy(finalArray, 0, trimmedArray, 0, lastOutputPos);
        return trimmedArray;
    }

	/**
	 * Compresses a UTF-8 string for transport. The original (uncompressed)
	 * byte length of the string is appended to the compressed array as
	 * 4 bytes, so it can be restored with decompressFromTransport(byte[]).
	 *
	 * @param aString is a UTF-8 decodable string
	 * @return byte[], or null if the string is null or could not be encoded
	 */
	public static byte[] compressForTransport(String aString)
	{
		byte[] finalArray = null;

		// A null input returns null without logging.
		if (aString != null)
		{
			byte[] byteArrayToCompress = null;
			try
			{
				byteArrayToCompress = aString.getBytes("UTF-8");
				// This is the UTF-8 byte count, not the character count: "é" is 1 char but 2
				// bytes. Decompression sizes its output from this value.
				byte[] length = getIntegerAsBytes(byteArrayToCompress.length);

				if (logger.isDebugEnabled())
					logger.debug("string originalLength: " + byteArrayToCompress.length + " = byte[" + length[0] + "," + length[1] + "," + length[2] + "," + length[3] + "]");

				byte[] compressedArray = compress(byteArrayToCompress);
				// Layout: the compressed bytes, then the 4-byte big-endian original length.
				finalArray = prepareForTransport(compressedArray, length);
			}
			catch (UnsupportedEncodingException e)
			{
				// Same 20-character cap as in compress(String); finalArray stays null.
				int len = aString.length() < 20 ? aString.length() : 20;
				logger.error("Non UTF-8 strings are not accepted: " + aString.substring(0, len), e);
			}
		}

		return finalArray;
	}

    /**
     * Decompresses an array of bytes.
     * 
     * @param compressedResponse byte array of the compressed string
     * @param size the length of the uncompressed string
     * @return the bytes containing the uncompressed string
     * @exception DataFormatException
     */
    public static byte[] decompress(byte[] compressedResponse, int size) throws DataFormatException
    {
        // The whole array is handed to the inflater as compressed data. There is no handling of a
        // trailing length here.
        return decompress(compressedResponse, compressedResponse.length, size);
    }

    /**
     * Decompresses an array of bytes.
     * 
     * @param compressedResponse byte array of the compressed string
     * @param compressedLength the length of the compressed byte array
     * @param size the length of the uncompressed string
     * @return the bytes containing the uncompressed string
     * @exception DataFormatException
     */
    public static byte[] decompress(byte[] compressedResponse, int compressedLength, int size) throws DataFormatException
    {
        // Decompress the bytes
        Inflater decompresser = new Inflater();

        decompresser.setInput(compressedResponse, 0, compressedLength);

        // The output is exactly size bytes. If the stream yields less, the tail stays zero: size
        // 100 with 80 inflated leaves 20 zero bytes and logs 20.
        byte[] result = new byte[size];

        // There is a single inflate call. Anything beyond size is not returned.
        int resultLength;
        try
        {
            resultLength = decompresser.inflate(result);
        }
        catch (DataFormatException e)
        {
            // The native memory is freed on this path too before the exception goes on.
            decompresser.end();
            throw e;
        }

        // A mismatch is only logged; the full-size array is still returned.
        if (size - resultLength != 0)
        {
            logger.warn("leftover buffer size (expect zero): " + (size - resultLength));
        }
        else
        {
            logger.debug("leftover buffer size (expect zero): 0");
        }

        // end() frees the inflater's native resources; it is not reused.
        decompresser.end();
        decompresser = null;

        return result;
    }

	/**
	 * Decompresses the contents of a byte array produced by
	 * compressForTransport(String).
	 *
	 * @param compressedResponse byte array of the compressed string with the original length embedded.
	 * @return String
	 * @throws DataFormatException
	 */
	public static String decompressFromTransport(byte[] compressedResponse) throws DataFormatException
	{
		String decompressedString = null;

		// A null input returns null.
		if (compressedResponse != null)
		{
			// This is checked before getIntegerFromBytes, which reads the last 4 bytes and needs
			// at least that many.
			if (compressedResponse.length < 4)
			{
				throw new DataFormatException("Transported data is shorter than the embedded length");
			}
			try
			{
				// Subtract the 4 trailing bytes holding the original length
				int compressedLength = compressedResponse.length - 4;
				if (logger.isDebugEnabled())
					logger.debug("compressed length: " + compressedLength);
				int originalLength = getIntegerFromBytes(compressedResponse);
				// The trailer is read as a signed big-endian int, so a first byte of 0x80 or more
				// gives a negative value.
				if (originalLength < 0)
				{
					throw new DataFormatException("Invalid embedded length: " + originalLength);
				}

				// Do the real work
				if (logger.isDebugEnabled())
					logger.debug("decompressed length: " + originalLength);
				// Only the bytes before the 4-byte trailer are inflated. The output is capped at
				// originalLength.
				byte[] decompressedBytes = inflateUpTo(compressedResponse, compressedLength, originalLength);
				// Only a shortfall can reach this check, because inflateUpTo never returns more
				// than maxSize bytes.
				if (decompressedBytes.length != originalLength)
				{
					throw new DataFormatException("Decompressed length " + decompressedBytes.length + " does not match embedded length " + originalLength);
				}

				decompressedString = new String(decompressedBytes, 0, originalLength, "UTF-8"); // limit to originalLength (which should be same result as decompressedBytes)
				decompressedBytes = null; // for garbage collection
			}
			catch (UnsupportedEncodingException e)
			{
				// On this path the method returns null.
				logger.error("Unable to decompress the compressed response as UTF-8", e);
			}
		}

		return decompressedString;
	}

	/**
	 * Inflates the first inputLength bytes of input into at most maxSize bytes. It stops early at
	 * the end of the stream or when no progress is possible, so the result may be shorter than
	 * maxSize.
	 */
	private static byte[] inflateUpTo(byte[] input, int inputLength, int maxSize) throws DataFormatException
	{
		Inflater inflater = new Inflater();
		try
		{
			inflater.setInput(input, 0, inputLength);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// A maxSize of 0 returns an empty array without inflating.
			while (out.size() < maxSize && !inflater.finished())
			{
				// Each request is limited to the remaining room. With maxSize 10000 the calls ask
				// for 8192 and then 1808.
				int n = inflater.inflate(buffer, 0, Math.min(buffer.length, maxSize - out.size()));
				// No output while input or a dictionary is wanted means the loop cannot advance.
				// Breaking here avoids spinning forever.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
				{
					break;
				}
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
		finally
		{
			// This frees native memory even when inflate throws.
			inflater.end();
		}
	}

	/**
	 * Contains the compressed string plus 4 bytes appended with original non-compressed length encoded.
	 *
	 * @param compressedArray
	 * @param lengthArray
	 * @return byte[]
	 */
	protected static byte[] prepareForTransport(byte[] compressedArray, byte[] lengthArray)
	{
		// prepare package for transport
		int len = compressedArray.length;
		// Four extra bytes hold the length. lengthArray must have at least 4 bytes; only the first
		// 4 are copied.
		byte[] transportArray = new byte[len+4];
		System.arraycopy(compressedArray, 0, transportArray, 0, len);
		System.arraycopy(lengthArray, 0, transportArray, len, 4);
		return transportArray;
	}

	/**
	 * Convenience method that serializes the integer into the byte array.  Unfortunately
	 * this can only work with positive integers.
	 *
	 * @param length
	 * @return byte[]
	 */
	protected static byte[] getIntegerAsBytes(int length)
	{
		// The minimal big-endian bytes are right-aligned into 4 zero bytes. 300 gives {1,44},
		// which becomes {0,0,1,44}, and 0 gives {0,0,0,0}. Negative values are not sign-extended:
		// -1 becomes {0,0,0,-1}, which reads back as 255.
		byte[] byteArray =  {0,0,0,0};
		byte[] valueOfArray = BigInteger.valueOf(length).toByteArray();
		System.arraycopy(valueOfArray, 0, byteArray, byteArray.length-valueOfArray.length, valueOfArray.length);
		return byteArray;
	}

	/**
	 * Convenience method that returns the integer from the last 4 bytes of the array.
	 * Assumes byte[] was formated with getIntegerAsBytes(int length).
	 *
	 * @param transportedArray
	 * @return int
	 */
	protected static int getIntegerFromBytes(byte[] transportedArray)
	{
		byte[] byteArray = new byte[4];
		// The array must hold at least 4 bytes.
		int startIndex = transportedArray.length - 4;
		for (int i = 0; i < 4; i++)
			byteArray[i] = transportedArray[startIndex + i];

		// The 4 bytes are read as big-endian two's complement.
		return new BigInteger(byteArray).intValue();
	}

    /**
     * This is a static-only utility and is never instantiated.
     */
    private CompressionUtility()
    {
    }
}
