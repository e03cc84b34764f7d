package oracle.retail.stores.utility;

import java.io.Serializable;

/**
 * What {@link SendEmail#send(EmailInfo)} sends, and the SMTP server it sends it through.
 */
public class EmailInfo implements Serializable
{
    /** serialVersionUID */
    private static final long serialVersionUID = -4381905127753409216L;

    /** SMTP host name or address */
    private String mailServer;

    /** SMTP port */
    private int mailServerPort;

    /** connection timeout in milliseconds; 0 waits without limit */
    private int mailServerConnectionTimeout;

    /** read timeout in milliseconds; 0 waits without limit */
    private int mailServerTimeout;

    /** sender address */
    private String from;

    /** recipient address */
    private String to;

    /** subject */
    private String subject;

    /** text body */
    private String message;

    /** paths of the files to attach */
    private String[] attachments = new String[0];

    /**
     * Returns the SMTP host.
     *
     * @return the SMTP host
     */
    public String getMailServer()
    {
        return mailServer;
    }

    /**
     * Sets the SMTP host.
     *
     * @param mailServer the SMTP host
     */
    public void setMailServer(String mailServer)
    {
        this.mailServer = mailServer;
    }

    /**
     * Returns the SMTP port.
     *
     * @return the SMTP port
     */
    public int getMailServerPort()
    {
        return mailServerPort;
    }

    /**
     * Sets the SMTP port.
     *
     * @param mailServerPort the SMTP port
     */
    public void setMailServerPort(int mailServerPort)
    {
        this.mailServerPort = mailServerPort;
    }

    /**
     * Returns the connection timeout in milliseconds.
     *
     * @return the connection timeout
     */
    public int getMailServerConnectionTimeout()
    {
        return mailServerConnectionTimeout;
    }

    /**
     * Sets the connection timeout in milliseconds.
     *
     * @param mailServerConnectionTimeout the connection timeout
     */
    public void setMailServerConnectionTimeout(int mailServerConnectionTimeout)
    {
        this.mailServerConnectionTimeout = mailServerConnectionTimeout;
    }

    /**
     * Returns the read timeout in milliseconds.
     *
     * @return the read timeout
     */
    public int getMailServerTimeout()
    {
        return mailServerTimeout;
    }

    /**
     * Sets the read timeout in milliseconds.
     *
     * @param mailServerTimeout the read timeout
     */
    public void setMailServerTimeout(int mailServerTimeout)
    {
        this.mailServerTimeout = mailServerTimeout;
    }

    /**
     * Returns the sender address.
     *
     * @return the sender address
     */
    public String getFrom()
    {
        return from;
    }

    /**
     * Sets the sender address.
     *
     * @param from the sender address
     */
    public void setFrom(String from)
    {
        this.from = from;
    }

    /**
     * Returns the recipient address.
     *
     * @return the recipient address
     */
    public String getTo()
    {
        return to;
    }

    /**
     * Sets the recipient address.
     *
     * @param to the recipient address
     */
    public void setTo(String to)
    {
        this.to = to;
    }

    /**
     * Returns the subject.
     *
     * @return the subject
     */
    public String getSubject()
    {
        return subject;
    }

    /**
     * Sets the subject.
     *
     * @param subject the subject
     */
    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    /**
     * Returns the text body.
     *
     * @return the text body
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * Sets the text body.
     *
     * @param message the text body
     */
    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Returns the paths of the files to attach.
     *
     * @return the attachment paths
     */
    public String[] getAttachments()
    {
        return attachments;
    }

    /**
     * Sets the paths of the files to attach.
     *
     * @param attachments the attachment paths
     */
    public void setAttachments(String[] attachments)
    {
        this.attachments = attachments;
    }
}
