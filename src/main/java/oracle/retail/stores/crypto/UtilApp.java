/*
 * A Swing desktop tool that reports the installed security providers, their algorithms and the
 * system properties, and lets the user hash text, generate secret keys and key pairs, and encrypt
 * or decrypt with a Base64 key. main builds one UtilApp, and run builds all five panels once and
 * shows the status report first. A View menu swaps which panel fills the center of the frame
 * through setView, which tracks the single visible panel in currentComp. Keys, ciphertext and
 * digests cross the text fields as Base64 through the shared encode and decode helpers. Errors
 * from the actions are printed to standard error rather than shown in the window.
 */
package oracle.retail.stores.crypto;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.Document;

import org.apache.commons.codec.binary.Base64;

public class UtilApp
{
    private String[]    args;

    /**
     * The single window; setView works on its content pane, so the frame must exist before the
     * first setView call.
     */
    private JFrame      appFrame;

    /**
     * The panel now in the center of the frame, or null before the first setView; setView removes
     * it before adding the next, so only one panel occupies BorderLayout.CENTER at a time.
     */
    private Component   currentComp;

    /**
     * Turns raw bytes into Base64 text so keys, ciphertext and digests can be shown in and copied
     * between text fields; the codec's output bytes become a String in the platform default
     * charset.
     */
    private String encode(byte[] bytes) 
    {
        return new String(Base64.encodeBase64(bytes));
    }

    /**
     * Reverse of encode: the text's bytes in the default charset go to the commons-codec Base64
     * decoder, and the decoded bytes are returned.
     */
    private byte[] decode(String s) throws IOException
    {
        return Base64.decodeBase64(s.getBytes());
    }

    public UtilApp(String[] args)
    {
        this.args = args;
    }

    public static void main(String[] args)
    {
        UtilApp app = new UtilApp(args);
        // main returns once run has shown the frame; the Swing event thread keeps the program
        // alive until the window is closed, which exits the JVM because of EXIT_ON_CLOSE.
        app.run();
    }

    public void run()
    {
        initGUI();
    }

    private void initGUI()
    {
        // Each panel is built once here and held by its menu action, so switching views keeps
        // whatever was typed in each panel; the status panel fills its report in its constructor,
        // so the report reflects the providers present at startup.
        CryptoStatusPanel statusPanel = new CryptoStatusPanel();
        JPanel genPanel = new KeyGenPanel();
        JPanel kpgenPanel = new KeyPairGenPanel();
        JPanel cryptPanel = new CryptoPanel();
        JPanel hashPanel = new HashPanel();

        appFrame = new JFrame("Examplesoft Crypto Utils");
        appFrame.setSize(640, 480);

        setView(statusPanel);

        appFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JMenuBar menubar = new JMenuBar();
        // The menu bar sits in the NORTH slot of the content pane rather than being set with
        // setJMenuBar, so setView's CENTER swaps leave it in place.
        appFrame.getContentPane().add(menubar, BorderLayout.NORTH);
        JMenu viewMenu = new JMenu("View");
        menubar.add(viewMenu);

        // Each menu item carries its target panel; choosing it calls setView with that panel.
        viewMenu.add(new SwitchViewAction("Available Services", statusPanel));
        viewMenu.add(new SwitchViewAction("Hash", hashPanel));
        viewMenu.add(new SwitchViewAction("Generate Secret Key", genPanel));
        viewMenu.add(new SwitchViewAction("Generate Key Pair", kpgenPanel));
        viewMenu.add(new SwitchViewAction("Encrypt/Decrypt", cryptPanel));
        appFrame.show();
    }

    /**
     * Replaces the center panel with comp: the current one is removed and hidden, comp is added
     * and shown, then the frame is laid out again. Choosing the view already shown removes and
     * re-adds the same panel, leaving it in place.
     */
    private void setView(Component comp)
    {
        Container container = appFrame.getContentPane();

        if (currentComp != null)
        {
            container.remove(currentComp);
            currentComp.setVisible(false);
            currentComp = null;
        }

        container.add(comp, BorderLayout.CENTER);
        currentComp = comp;
        currentComp.setVisible(true);

        // Invalidate then validate makes the layout run again so the newly added center child gets
        // its size; without this it could stay unsized until the next resize.
        appFrame.invalidate();
        appFrame.validate();
    }

    /**
     * Common error sink for the encrypt, key generation and hash actions; it only prints the stack
     * trace, so nothing appears in the window.
     */
    private void reportException(Exception ex)
    {
        ex.printStackTrace();
    }

    /**
     * Menu action bound to one panel; its name becomes the menu item's text, and selecting it
     * shows that panel.
     */
    class SwitchViewAction extends AbstractAction
    {
        private Component _comp;

        public SwitchViewAction(String name, Component comp)
        {
            super(name);
            _comp = comp;
        }

        public void actionPerformed(ActionEvent e)
        {
            setView(_comp);
        }
    }

    /**
     * A scrolling text report filled once, when the panel is constructed.
     */
    class CryptoStatusPanel extends JPanel
    {
        public CryptoStatusPanel()
        {
            BorderLayout borderLayout = new BorderLayout();
            setLayout(borderLayout);

            JTextArea textArea = new JTextArea();
            JScrollPane scroll = new JScrollPane(textArea);
            add(scroll, BorderLayout.CENTER);

            // These print the layout managers to standard output at startup and do not affect the
            // panel.
            System.out.println("Our layout: " + getLayout());
            System.out.println("Scroll's layout: " + scroll.getLayout());

            Document doc = textArea.getDocument();
            reportTo(doc);
        }

        /**
         * Writes three sections into doc in order: each provider's toString, then the algorithm
         * names Security.getAlgorithms returns for each of the twelve listed categories, then
         * every system property as a key line followed by an indented value line. An exception
         * stops the rest of the report and is printed; text already written stays in the document.
         */
        private void reportTo(Document doc)
        {
            try
            {
                appendnl(doc, "Providers:");
                Provider[] providers = Security.getProviders();
                for (int i = 0; i < providers.length; i++)
                {
                    append(doc, "\t");
                    appendnl(doc, providers[i].toString());
                }

                String[] categories =
                    {
                    "Cipher", "MessageDigest", "KeyFactory", "KeyPairGenerator",
                    "CertificateFactory", "KeyStore", "AlgorithmParameters", "AlgorithmParameterGenerator",
                    "SecureRandom", "CertPathBuilder", "CertPathValidator", "CertStore"
                    };
                for (int cati = 0; cati < categories.length; cati++)
                {
                    appendnl(doc, "Algorithms for " + categories[cati]);
                    Set set = Security.getAlgorithms(categories[cati]);
                    Iterator it = set.iterator();
                    while (it.hasNext())
                    {
                        Object alg = it.next();
                        appendnl(doc, "\t" + alg);
                    }
                }
                appendnl(doc, "System Properties:");
                Iterator it = System.getProperties().entrySet().iterator();
                while (it.hasNext())
                {
                    Map.Entry entry = (Map.Entry)it.next();
                    String str = "\t" + entry.getKey() + "\n" +
                                 "\t\t" + entry.getValue() + "\n";
                    append(doc, str);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        /**
         * Inserts at the document's end: every Swing document keeps an implicit trailing newline,
         * and getEndPosition's offset is one past it, so subtracting one puts the text after all
         * real content. For example, an empty document has end offset 1, so the first insert goes
         * at offset 0.
         */
        private void append(Document doc, String str)
        {
            try
            {
                int offset = doc.getEndPosition().getOffset() - 1;
                doc.insertString(offset, str, null);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        private void appendnl(Document doc, String str)
        {
            append(doc, str + "\n");
        }
    }

    /**
     * Symmetric encrypt/decrypt form: the key comes in as Base64, the cipher name from the
     * installed Cipher algorithms, plaintext from the raw or the Base64 field, and ciphertext goes
     * out as Base64 in encodedEncryptedField, which Decrypt reads back.
     */
    class CryptoPanel extends JPanel
    {
        JTextField encodedKeyField = new JTextField();

        JComboBox algoNameList = new JComboBox();

        JTextField rawInputField = new JTextField();

        JTextField encodedInputField = new JTextField();

        JTextField decryptedBytesField = new JTextField();

        JTextField encryptedBytesField = new JTextField();

        JTextField encodedEncryptedField = new JTextField();

        JButton encryptButton = new JButton();

        JButton decryptButton = new JButton();

        /**
         * The bytes of the last Encrypt or Decrypt. Encrypt reads the raw string or the Base64 input;
         * Decrypt reads the Base64 encoded encrypted bytes field.
         */
        byte[] decrypted;

        /**
         * Ciphertext from the last successful Encrypt; Decrypt does not read it and decodes the
         * Base64 field instead.
         */
        byte[] encrypted;

        public CryptoPanel()
        {
            // Labels and fields are added alternately, so in the two-column grid each label lands
            // to the left of its field and the buttons share the last filled row.
            setLayout(new GridLayout(9, 2));

            add(new JLabel("Base64 encoded key"));
            add(encodedKeyField);

            add(new JLabel("Cipher Algorithm"));
            add(algoNameList);

            add(new JLabel("Raw string to encrypt"));
            add(rawInputField);

            add(new JLabel("Base64 Input to encrypt"));
            add(encodedInputField);

            add(new JLabel("unencrypted bytes"));
            add(decryptedBytesField);
            decryptedBytesField.setEditable(false);

            add(new JLabel("encrypted bytes"));
            add(encryptedBytesField);
            encryptedBytesField.setEditable(false);

            add(new JLabel("Base64 encoded encrypted bytes"));
            add(encodedEncryptedField);

            add(encryptButton);
            add(decryptButton);

            // Filled once from Security.getAlgorithms("Cipher"); each bare name serves both as the
            // transformation for Cipher.getInstance, where the provider's default mode and padding
            // then apply, and as the key algorithm for SecretKeySpec.
            DefaultComboBoxModel algosModel =
                new DefaultComboBoxModel();
            Iterator algos = Security.getAlgorithms("Cipher").iterator();
            while (algos.hasNext())
            {
                algosModel.addElement(algos.next());
            }
            algoNameList.setModel(algosModel);

            // setAction replaces each button's text with the action's name, so the buttons read
            // Encrypt and Decrypt.
            encryptButton.setAction(new EncryptAction());
            decryptButton.setAction(new DecryptAction());

        }

        /**
         * Template for an action that passes sourceField's text to doIt and writes the result into
         * targetField; on an exception the target keeps its old text and the stack trace is
         * printed.
         */
        abstract class GenericAction extends AbstractAction
        {
            private JTextField sourceField;

            private JTextField targetField;

            public GenericAction(String name, JTextField src, JTextField target)
            {
                super(name);
                this.sourceField = src;
                this.targetField = target;
            }

            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    targetField.setText(doIt(sourceField.getText()));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }

            public abstract String doIt(String text) throws Exception;
        }

        class DecodeAction extends GenericAction
        {
            public DecodeAction(String name, JTextField src, JTextField target)
            {
                super(name, src, target);
            }

            /**
             * The decoded bytes become a String in the platform default charset.
             */
            public String doIt(String src) throws Exception
            {
                return new String(UtilApp.this.decode(src));
            }
        }

        class EncryptAction extends AbstractAction
        {
            public EncryptAction()
            {
                super("Encrypt");
            }

            /**
             * Checks that a cipher is chosen, decodes the Base64 key, wraps it in a SecretKeySpec
             * for that algorithm, initializes the cipher for encryption, picks the plaintext,
             * encrypts, and shows the result raw and as Base64. Output fields are set only after
             * doFinal succeeds, so a failure such as a key length the algorithm rejects leaves
             * them unchanged.
             */
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    String algoName = (String)algoNameList.getSelectedItem();
                    // A combo box with no entries gives a null selection; the action reports it
                    // and stops before reading the key.
                    if (algoName == null || algoName.length() == 0)
                    {
                        reportException(new IllegalArgumentException("No encryption algorithm selected"));
                        return;
                    }

                    // For example, a 16-byte key is entered as 24 Base64 characters: 16 bytes need
                    // six 3-byte groups, the last one partial, and each group becomes 4
                    // characters.
                    byte[] keybytes =
                        Base64.decodeBase64(encodedKeyField.getText().getBytes());
                    Key key = new SecretKeySpec(keybytes, algoName);
                    Cipher cipher = Cipher.getInstance(algoName);
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                    // The Base64 input, when one is given, is encrypted instead of the raw string.
                    decrypted = encodedInputField.getText().length() > 0 ? decode(encodedInputField.getText()) : rawInputField.getText().getBytes();
                    encrypted = cipher.doFinal(decrypted);
                    // This text is for display only. Decrypt reads the Base64 field.
                    encryptedBytesField.setText(new String(encrypted));
                    // This Base64 copy is what Decrypt reads, so pressing Decrypt with the same
                    // key and algorithm turns it back into the plaintext.
                    encodedEncryptedField.setText(encode(encrypted));
                }
                catch (Exception ex)
                {
                    reportException(ex);
                }
            }
        }

        class DecryptAction extends AbstractAction
        {
            public DecryptAction()
            {
                super("Decrypt");
            }

            /**
             * Mirrors Encrypt: decodes the key and the Base64 ciphertext, decrypts, and shows the
             * plaintext as a String in the default charset. Failures are printed directly instead
             * of going through reportException, and a missing algorithm also writes a message into
             * the plaintext field.
             */
            public void actionPerformed(ActionEvent evt)
            {
                try
                {
                    String algoName = (String)algoNameList.getSelectedItem();
                    if (algoName == null || algoName.length() == 0)
                    {
                        reportException(new IllegalArgumentException("No encryption algorithm selected"));
                        decryptedBytesField.setText("No algorithm selected");
                        return;
                    }

                    byte[] keybytes = decode(encodedKeyField.getText());
                    Key key = new SecretKeySpec(keybytes, algoName);
                    Cipher cipher = Cipher.getInstance(algoName);
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    // With a wrong key or altered ciphertext, doFinal can throw, for example on
                    // bad padding; decrypted and the plaintext field then keep their previous
                    // values.
                    decrypted = cipher.doFinal(decode(encodedEncryptedField.getText()));
                    decryptedBytesField.setText(new String(decrypted));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Generates a secret key with the chosen KeyGenerator and shows its encoded bytes as Base64,
     * ready to paste into the key field of the Encrypt/Decrypt panel.
     */
    class KeyGenPanel extends JPanel
    {
        JComboBox algoBox = new JComboBox();

        JTextField keyField = new JTextField();

        JButton genButton = new JButton();

        public KeyGenPanel()
        {
            setLayout(new GridLayout(3, 2));

            // The algorithm list is read once from the installed providers when the panel is
            // built.
            DefaultComboBoxModel model = new DefaultComboBoxModel(Security.getAlgorithms("KeyGenerator").toArray());
            algoBox.setModel(model);
            add(new JLabel("Key generators"));
            add(algoBox);

            add(new JLabel("Key"));
            add(keyField);
            keyField.setEditable(false);

            add(genButton);
            genButton.setAction(new GenKeyAction());
        }

        class GenKeyAction extends AbstractAction
        {
            public GenKeyAction()
            {
                super("Generate key");
            }

            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // The generator is used without init, so the provider's default key size and
                    // randomness apply; an empty list gives a null name, getInstance throws, and
                    // reportException prints it.
                    KeyGenerator gen =
                        KeyGenerator
                            .getInstance((String)algoBox.getSelectedItem());
                    SecretKey key = gen.generateKey();

                    String encoded = encode(key.getEncoded());

                    keyField.setText(encoded);
                }
                catch (Exception ex)
                {
                    reportException(ex);
                }
            }
        }

    }

    /**
     * Generates a key pair with the chosen KeyPairGenerator and shows the encoded private and
     * public keys as Base64 in two read-only fields.
     */
    class KeyPairGenPanel extends JPanel
    {
        JComboBox algoBox = new JComboBox();

        JTextField privateKeyField = new JTextField();

        JTextField publicKeyField = new JTextField();

        JButton genButton = new JButton();

        public KeyPairGenPanel()
        {
            setLayout(new GridLayout(4, 2));

            DefaultComboBoxModel model = new DefaultComboBoxModel(Security.getAlgorithms("KeyPairGenerator").toArray());
            algoBox.setModel(model);
            add(new JLabel("Key generators:"));
            add(algoBox);

            add(new JLabel("Private key:"));
            add(privateKeyField);
            privateKeyField.setEditable(false);

            add(new JLabel("Public key:"));
            add(publicKeyField);
            publicKeyField.setEditable(false);

            add(genButton);
            genButton.setAction(new GenKeyAction());
        }

        class GenKeyAction extends AbstractAction
        {
            public GenKeyAction()
            {
                super("Generate keys");
            }

            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // No initialize call is made, so the provider's default key size applies.
                    KeyPairGenerator gen =
                        KeyPairGenerator
                            .getInstance((String)algoBox.getSelectedItem());
                    KeyPair pair = gen.generateKeyPair();

                    String encodedPrivate = encode(pair.getPrivate().getEncoded());
                    privateKeyField.setText(encodedPrivate);
                    String encodedPublic = encode(pair.getPublic().getEncoded());
                    publicKeyField.setText(encodedPublic);
                }
                catch (Exception ex)
                {
                    reportException(ex);
                }
            }
        }

    }

    /**
     * Hashes the input text with the chosen MessageDigest and shows the digest raw and as Base64.
     */
    class HashPanel extends JPanel
    {
        /**
         * The fields start with placeholder text; pressing Enter without editing hashes the
         * placeholder like any other input.
         */
        JTextField inputTextField = new JTextField("Input Text");

        JTextField hashedTextField = new JTextField("Hashed Result");

        JTextField encodedHashedField = new JTextField("Base64 encoded result");

        JComboBox algoBox = new JComboBox();

        JButton hashButton = new JButton();

        public HashPanel()
        {
            setLayout(new GridLayout(4, 2));

            add(new JLabel("Hash Algorithm"));
            add(algoBox);
            DefaultComboBoxModel model = new DefaultComboBoxModel(Security.getAlgorithms("MessageDigest").toArray());
            algoBox.setModel(model);

            add(new JLabel("Input Text"));
            add(inputTextField);

            add(new JLabel("Hashed Result"));
            add(hashedTextField);
            hashedTextField.setEditable(false);

            add(new JLabel("Base64 Encoded result"));
            add(encodedHashedField);
            encodedHashedField.setEditable(false);

            // A JTextField fires its action listeners when Enter is pressed, so hashing happens on
            // Enter in the input field.
            ActionListener listener = new HashActionListener();
            inputTextField.addActionListener(listener);
        }

        class HashActionListener implements ActionListener
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    MessageDigest digest =
                        MessageDigest
                            .getInstance((String)algoBox.getSelectedItem());
                    // The text becomes bytes in the platform default charset, so non-ASCII input
                    // can hash differently where the default differs. For example, a 32-byte
                    // digest shows as 44 Base64 characters: eleven 3-byte groups, the last
                    // partial, of 4 characters each.
                    byte[] hashed = digest.digest(inputTextField.getText().getBytes());
                    // The raw digest text is for display only; the Base64 field holds the exact
                    // bytes.
                    hashedTextField.setText(new String(hashed));
                    encodedHashedField.setText(encode(hashed));
                }
                catch (Exception ex)
                {
                    reportException(ex);
                }
            }
        }
    }

}
