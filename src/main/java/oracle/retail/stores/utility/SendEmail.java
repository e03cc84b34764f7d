package oracle.retail.stores.utility;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Email capabilities.
 */
public class SendEmail
{

    /**
     * Sends one message with a UTF-8 text body and one attachment part per file path.
     * getAttachments() must not return null; an empty array sends the body alone.
     */
    public static void send(EmailInfo emailinfo) throws Exception
    {

        // Configure the mail settings on the system properties
        Properties props = System.getProperties();
        // These entries are written into the JVM-wide system properties and stay set after this
        // call returns.
        props.put("mail.smtp.host", emailinfo.getMailServer());
        props.put("mail.smtp.port", emailinfo.getMailServerPort());
        props.put("mail.smtp.user", emailinfo.getFrom());
        props.put("mail.smtp.connectiontimeout", emailinfo.getMailServerConnectionTimeout());
        props.put("mail.smtp.timeout", emailinfo.getMailServerTimeout());

        // Use the default session.
        Session session = Session.getDefaultInstance(props, null);

        // create a new mime message
        MimeMessage message = new MimeMessage(session);

        // set from address
        message.setFrom(new InternetAddress(emailinfo.getFrom()));

        // configure addresses and subject
        // getTo() must hold exactly one address, and it becomes the only TO recipient.
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(emailinfo.getTo()));
        message.setSubject(emailinfo.getSubject(), "UTF-8");

        // Create the message part and add it to the message
        Multipart multipart = new MimeMultipart();
        MimeBodyPart textPart = new MimeBodyPart();
        textPart.setText(emailinfo.getMessage(), "UTF-8");
        multipart.addBodyPart(textPart);

        // Create and add body part with attachment
        // for each attachment

        MimeBodyPart attachmentPart = null;
        String[] attachments = emailinfo.getAttachments();
        for (String attachment : attachments)
        {
            attachmentPart = new MimeBodyPart();
            FileDataSource fds = new FileDataSource(attachment);
            attachmentPart.setDataHandler(new DataHandler(fds));
            // Only the file name, without its directory, is used as the attachment name.
            attachmentPart.setFileName(fds.getName());
            multipart.addBodyPart(attachmentPart);
        }

        message.setContent(multipart);

        // send message
        Transport.send(message);
    }
}
