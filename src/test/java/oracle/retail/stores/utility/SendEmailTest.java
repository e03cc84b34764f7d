/*
 * Tests SendEmail by building an EmailInfo aimed at an in-process SMTP server on a loopback port.
 * The rule starts that server before the test, and port 0 with dynamicPort gives it a free port.
 * The attachments are first written into the temporary folder, then the mail is sent. The test
 * reads the single received message back from the server and compares its subject, recipient, body
 * and the exact bytes of both attachments.
 */
package oracle.retail.stores.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Sends a mail through an SMTP server on a free loopback port.
 */
public class SendEmailTest
{
    /** SMTP server on a free port of 127.0.0.1 */
    @Rule
    public final GreenMailRule server = new GreenMailRule(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());

    /** folder for the attachments */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * A mail with a non-ASCII subject and two attachments arrives whole.
     */
    @Test
    public void sendsSubjectBodyAndAttachments() throws Exception
    {
        // A text part travels in MIME canonical form, with CRLF line ends.
        byte[] text = "Store 42 closed 12.50\r\n".getBytes(StandardCharsets.UTF_8);
        // These bytes include 0, 0xff, 0x80 and a bare CR LF, so they are not text and must
        // survive the transfer unchanged.
        byte[] binary = {0, 1, (byte)0xff, 0x7f, (byte)0x80, 13, 10};
        File first = folder.newFile("report.txt");
        File second = folder.newFile("data.bin");
        Files.write(first.toPath(), text);
        Files.write(second.toPath(), binary);

        EmailInfo info = new EmailInfo();
        info.setMailServer("127.0.0.1");
        // The port is known only once the rule has started the server.
        info.setMailServerPort(server.getSmtp().getPort());
        // Bounded timeouts make a failed connection end the test instead of leaving it waiting.
        info.setMailServerConnectionTimeout(5000);
        info.setMailServerTimeout(5000);
        info.setFrom("store@example.com");
        info.setTo("manager@example.com");
        // The subject mixes accented Latin letters, an en dash and CJK characters, so it needs a
        // non-ASCII header encoding.
        info.setSubject("Kassenbericht für März – 東京");
        info.setMessage("Grüße aus der Filiale");
        info.setAttachments(new String[] {first.getPath(), second.getPath()});
        SendEmail.send(info);

        MimeMessage[] received = server.getReceivedMessages();
        // Exactly one message must arrive.
        assertEquals(1, received.length);
        assertEquals("Kassenbericht für März – 東京", received[0].getSubject());
        assertEquals("manager@example.com", received[0].getAllRecipients()[0].toString());
        MimeMultipart parts = (MimeMultipart)received[0].getContent();
        // There are three parts: the body first, then the attachments in the order they were
        // given.
        assertEquals(3, parts.getCount());
        assertEquals("Grüße aus der Filiale", parts.getBodyPart(0).getContent());
        BodyPart part = parts.getBodyPart(1);
        assertEquals("report.txt", part.getFileName());
        // The text attachment must match byte for byte, including its CRLF line end.
        assertArrayEquals(text, part.getInputStream().readAllBytes());
        part = parts.getBodyPart(2);
        assertEquals("data.bin", part.getFileName());
        assertArrayEquals(binary, part.getInputStream().readAllBytes());
    }
}
