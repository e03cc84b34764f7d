package oracle.retail.stores.common.utility;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Reads the passwords that database properties files hold in encoded form.
 */
public class StringEncryptionUtility
{
    /**
     * Decodes a Base64 password.
     *
     * @param encoded the Base64 text
     * @return the password
     */
    public String getDecodedString(String encoded)
    {
        return new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
    }

    /**
     * Stands for a lookup in a credential store, a host these machines lack: the value is read
     * with the same Base64 decoding as {@link #getDecodedString(String)}.
     *
     * @param encoded the Base64 text
     * @return the password
     */
    public String getCSFPassword(String encoded)
    {
        return getDecodedString(encoded);
    }
}
