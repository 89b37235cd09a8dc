package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.DateTimeOffset;

import java.io.File;
import java.util.Date;

/**
 * Immutable snapshot of the fields needed to build a metadata record.
 *
 */
final class MessageSnapshot {
    private String filePath;

    private void setFilePath(String value) {
        this.filePath = value;
    }

    private String subject;

    /**
     * Get the message subject captured from MailMessage.
     *
     * @return Subject value.
     */
    public final String getSubject() {
        return subject;
    }

    private void setSubject(String value) {
        this.subject = value;
    }

    private String from;

    /**
     * Get the sender address captured from MailMessage.
     *
     * @return From value.
     */
    public final String getFrom() {
        return from;
    }

    private void setFrom(String value) {
        this.from = value;
    }

    private String to;

    /**
     * Get the To recipient list captured from MailMessage.
     *
     * @return To value.
     */
    public final String getTo() {
        return to;
    }

    private void setTo(String value) {
        this.to = value;
    }

    private String cc;

    /**
     * Get the CC recipient list captured from MailMessage.
     *
     * @return CC value.
     */
    public final String getCc() {
        return cc;
    }

    private void setCc(String value) {
        this.cc = value;
    }

    private String headerValue;

    /**
     * Get the header value captured from MailMessage.
     *
     * @return Header value.
     */
    public final String getHeaderValue() {
        return headerValue;
    }

    private void setHeaderValue(String value) {
        this.headerValue = value;
    }

    // Captured message date.
    private DateTimeOffset date = new DateTimeOffset();

    /**
     * Get the message date captured from MailMessage or derived from the file timestamp.
     *
     * @return Captured date clone.
     */
    public final DateTimeOffset getDate() {
        return date.Clone();
    }

    private void setDate(DateTimeOffset value) {
        date = value.Clone();
    }

    // Capture the writer-relevant data from MailMessage.

    public static MessageSnapshot fromMessage(MailMessage message, String path) {
        MessageSnapshot snapshot = new MessageSnapshot();
        snapshot.setFilePath(path);
        snapshot.setSubject(message.getSubject());
        snapshot.setFrom(message.getFrom() == null ? "" : message.getFrom().toString());
        snapshot.setTo(message.getTo() == null ? "" : message.getTo().toString());
        snapshot.setCc(message.getCC() == null ? "" : message.getCC().toString());
        snapshot.setHeaderValue(getHeader(message, StringDecoder.decodeString(new byte[]{})));
        snapshot.setDate(getMessageDate(message, path).Clone());
        return snapshot;
    }

    // Read a header value and return an empty string when the header is missing.

    private static String getHeader(MailMessage message, String name) {
        try {
            String value = message.getHeaders().get_Item(name);
            if (value == null) {
                value = "";
            }
            return value;
        } catch (RuntimeException e) {
            return "";
        }
    }

    // Use the message date when available and fall back to the file timestamp when the date is empty.

    private static DateTimeOffset getMessageDate(MailMessage message, String path) {
        if (DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue)) {
            return new DateTimeOffset(DateTime.specifyKind(message.getDateTime().Clone(), DateTimeKind.Local).Clone());
        }
        return DateTimeOffset.to_DateTimeOffset(DateTime.fromJava(new Date(new File(path).lastModified())));
    }
}
