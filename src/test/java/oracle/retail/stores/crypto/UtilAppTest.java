package oracle.retail.stores.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.apache.commons.codec.binary.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts the crypto window (it needs a display: Xvfb in CI) and works its screens through the View
 * menu as a user does.
 */
public class UtilAppTest
{
    /** The window that main opened. */
    private JFrame frame;

    /**
     * Opens the window through main.
     */
    @Before
    public void start()
    {
        UtilApp.main(new String[0]);
        for (Frame each : Frame.getFrames())
        {
            if (each.isDisplayable() && "Examplesoft Crypto Utils".equals(each.getTitle()))
            {
                frame = (JFrame)each;
            }
        }
    }

    /**
     * Closes the window without the exit that its close button does.
     */
    @After
    public void close()
    {
        frame.dispose();
    }

    /**
     * A typed string comes back unchanged through Encrypt then Decrypt with a generated AES key, and
     * Decrypt reads the Base64 field, which a Base64 input fills instead of the raw string.
     */
    @Test
    public void encryptsAndDecryptsTypedStringWithAes()
    {
        UtilApp.KeyGenPanel keyGen = (UtilApp.KeyGenPanel)show("Generate Secret Key");
        keyGen.algoBox.setSelectedItem("AES");
        keyGen.genButton.doClick();

        UtilApp.CryptoPanel crypto = (UtilApp.CryptoPanel)show("Encrypt/Decrypt");
        crypto.encodedKeyField.setText(keyGen.keyField.getText());
        crypto.algoNameList.setSelectedItem("AES");
        crypto.rawInputField.setText("Total 12.50 at store 42");
        crypto.encryptButton.doClick();
        String typed = crypto.encodedEncryptedField.getText();
        assertFalse(crypto.encryptedBytesField.getText().isEmpty());

        crypto.encodedInputField.setText(Base64.encodeBase64String("Base64 input".getBytes()));
        crypto.encryptButton.doClick();
        crypto.decryptButton.doClick();
        assertEquals("Base64 input", crypto.decryptedBytesField.getText());

        crypto.encodedEncryptedField.setText(typed);
        crypto.decryptButton.doClick();
        assertEquals("Total 12.50 at store 42", crypto.decryptedBytesField.getText());
    }

    /**
     * Enter in the hash screen's input gives the SHA-256 of "abc" in Base64.
     */
    @Test
    public void hashesAbcWithSha256()
    {
        UtilApp.HashPanel hash = (UtilApp.HashPanel)show("Hash");
        hash.algoBox.setSelectedItem("SHA-256");
        hash.inputTextField.setText("abc");
        hash.inputTextField.postActionEvent();
        assertEquals("ungWv48Bz+pBQUDeXa4iI7ADYaOWF3qctBD/YfIAFa0=", hash.encodedHashedField.getText());
    }

    /**
     * Picks the named item of the View menu and returns the screen it shows.
     */
    private Component show(String view)
    {
        BorderLayout layout = (BorderLayout)frame.getContentPane().getLayout();
        JMenu menu = ((JMenuBar)layout.getLayoutComponent(BorderLayout.NORTH)).getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++)
        {
            if (view.equals(menu.getItem(i).getText()))
            {
                menu.getItem(i).doClick();
            }
        }
        return layout.getLayoutComponent(BorderLayout.CENTER);
    }
}
