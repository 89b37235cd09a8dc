/*
 * Holds a snapshot of one mail message: subject, sender, To and CC text, a header value, a date,
 * and the path the message came from. All setters are private, so fromMessage is the only code
 * here that fills an instance. It turns a null address list into an empty string, reads the header
 * through getHeader, and takes the date from resolveDate. The getters then expose the values, and
 * the date is returned through Clone.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;

import java.io.File;
import java.util.Date;

final class MessageInfo2
{

    private void setFilePath(String value)
    {
        filePath = value;
    }

    private String filePath;
    public final String getSubject()
    {
        return subject;
    }

    private void setSubject(String value)
    {
        subject = value;
    }

    private String subject;
    public final String getFrom()
    {
        return from;
    }

    private void setFrom(String value)
    {
        from = value;
    }

    private String from;
    public final String getTo()
    {
        return to;
    }

    private void setTo(String value)
    {
        to = value;
    }

    private String to;
    public final String getCc()
    {
        return cc;
    }

    private void setCc(String value)
    {
        cc = value;
    }

    private String cc;
    public final String getMessageId() {
        return messageId;
    }

    private void setMessageId(String value) {
        messageId = value;
    }

    private String messageId;
    public final DateTimeOffset getDate() {
        return date.Clone();
    }

    private void setDate(DateTimeOffset value) {
        date = value.Clone();
    }

    private DateTimeOffset date = new DateTimeOffset();

    /**
     * Fills every field in a fixed order. The file path is needed twice: it is stored, and
     * resolveDate reads its modification time when the message has no date.
     */
    public static MessageInfo2 fromMessage(MailMessage message, String filePath)
    {
        MessageInfo2 info = new MessageInfo2();
        info.setFilePath(filePath);
        info.setSubject(message.getSubject());
        // A null From, To or CC becomes an empty string, so readers of this object get text rather
        // than null. Otherwise the field holds the list's toString output.
        info.setFrom(message.getFrom() == null ? StringHelper.Empty : message.getFrom().toString());
        info.setTo(message.getTo() == null ? StringHelper.Empty : message.getTo().toString());
        info.setCc(message.getCC() == null ? StringHelper.Empty : message.getCC().toString());
        info.setMessageId(getHeader(message, ByteStringHelper.decode(new byte[] {})));
        info.setDate(resolveDate(message, filePath).Clone());
        return info;
    }

    /**
     * Yields an empty string when the header is absent or the lookup throws any RuntimeException,
     * so one bad header does not abort fromMessage.
     */
    private static String getHeader(MailMessage message, String name)
    {
        try
        {
            String value = message.getHeaders().get_Item(name);
            return value != null ? value : StringHelper.Empty;
        }
        catch (RuntimeException ignored)
        {
            return StringHelper.Empty;
        }
    }

    // Falls back to the file's modification time when the message carries no date.
    private static DateTimeOffset resolveDate(MailMessage message, String filePath)
    {
        // DateTime.MinValue marks a message with no date. Any other value is given kind 2L through
        // specifyKind and wrapped as a DateTimeOffset.
        if (DateTime.op_Inequality(message.getDate2(), DateTime.MinValue))
        {
            return new DateTimeOffset(DateTime.specifyKind(message.getDate2().Clone(), 2L).Clone());
        }

        // File.lastModified returns 0 when the file is missing or unreadable, so the fallback date
        // then becomes the Unix epoch.
        File file = new File(filePath);
        return DateTimeOffset.to_DateTimeOffset(DateTime.fromJava(new Date(file.lastModified())));
    }
}
