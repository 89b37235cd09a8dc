/*
 * Converts a MAPI activity message into a MailMessage in two layers. loadMessageHeader copies the
 * start, end, duration, entry type, company and To recipients into named headers.
 * loadMessageBodyHtml renders the same fields as HTML paragraphs through formatField and inserts
 * them into the body built by the base class. The formatTemplates map is the shared state: callers
 * fill it through getFormatTemplates to change the per-field templates and the date pattern. save
 * wraps the output stream and hands it to saveToFormat, which interprets the message and writes
 * EML or MHT, and rejects other formats.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.io.OutputStreamAction;
import com.aspose.email.private_.io.StreamHelper;

import java.io.OutputStream;
import java.util.HashMap;

/**
 * Provide activity mail message interpretor to parse msg to activity entry mail
 * message.
 */
public class ActivityMailMessageInterpretor extends MailMessageInterpretor {
    /**
     * Keys are field names passed to formatField, plus "DateTime", whose value is a date pattern
     * rather than a template. Each template needs a {0} placeholder for the field value.
     */
    private HashMap<String, String> formatTemplates = new HashMap<String, String>();

    /**
     * Creates a new interpretor of the same kind.
     * 
     * @return Returns a new ActivityMailMessageInterpretor.
     */
    @Override
    public MailMessageInterpretor deepClone() {
        // The clone starts with an empty template map, so templates set on this instance are not
        // carried over.
        return new ActivityMailMessageInterpretor();
    }

    /**
     * Load message header.
     * @param mailmessage a mail message
     * @param mapiMessage a mapi message
     */
    @Override
    protected void loadMessageHeader(MailMessage mailmessage, MapiMessage mapiMessage)
    {
        if (mapiMessage.getSubject() != null) {
            mailmessage.setSubject(mapiMessage.getSubject());
        }
        // Start
        DateTime startTime = new DateTime();
        // The one-element array serves as an out parameter: copyPropertyValue writes its result
        // into element 0, and copyTo copies that value back into startTime.
        DateTime[] startHolder = new DateTime[] {startTime};
        boolean hasStart = mapiMessage.copyPropertyValue(2148794432L, startHolder);
		startHolder[0].copyTo(startTime);
        // When the property is absent, no Start header is added at all.
        if (hasStart == true) {
            mailmessage.getHeaders().add_("Start", startTime.toString());
        }
        // End
        DateTime endTime = new DateTime();
        DateTime[] endHolder = new DateTime[] {endTime};
        boolean hasEnd = mapiMessage.copyPropertyValue(2148728896L, endHolder);
		endHolder[0].copyTo(endTime);
        if (hasEnd == true) {
            mailmessage.getHeaders().add_("End", endTime.toString());
        }
        // Duration
        long[] durationHolder = new long[] {0};
        // Unlike Start and End, a Duration header is always written; a missing property gives "0".
        boolean hasDuration = mapiMessage.tryGetPropertyLong(2149056515L, durationHolder);
        long duration = durationHolder[0];
        if (hasDuration == true) {
            mailmessage.getHeaders().add_("Duration", Long.toString(duration));
        } else {
            mailmessage.getHeaders().add_("Duration", "0");
        }
        // Entry type
        String entryType = mapiMessage.getPropertyString(2148859935L);
        // A missing entry type still produces the header, with an empty value.
        if (entryType == null) {
            entryType = "";
        }
        mailmessage.getHeaders().add_("Entry-Type", entryType);
        // Company
        String company = mapiMessage.getPropertyString(2148339743L);
        if (company == null) {
            company = "";
        }
        mailmessage.getHeaders().add_("Company", company);
        // Contracts
        if ((mapiMessage.getRecipients() != null) && (mapiMessage.getRecipients().size() > 0)) {
            // To, CC and Bcc are emptied before rebuilding, and only recipients of type 1 are
            // collected, so CC and Bcc stay empty.
            mailmessage.getTo().clear();
            mailmessage.getCC().clear();
            mailmessage.getBcc().clear();

            for (MapiRecipient mRecip : mapiMessage.getRecipients()) {
                switch (mRecip.getRecipientType()) {
                    case 1: // "To" recipient
                        mailmessage.getTo().addMailAddress(MailAddress.create(mRecip.getEmailAddress(),
                                mRecip.getDisplayName(), true));
                        break;
                }
            }

            // The To list is stored as text in the Contracts header and then cleared, so the
            // message ends with no To addresses whenever the MAPI message had recipients.
            mailmessage.getHeaders().add_("Contracts", mailmessage.getTo().toString());

            // Clear the items
            mailmessage.getTo().clear();
        }
    }

    /**
     * Falls back to the default when no template exists or the template is empty; for example
     * "Company" gives "<p><b>Company:" followed by non-breaking spaces, "</b>{0}</p>".
     */
    private String formatField(String name) {
        String temp = formatTemplates.get(name);
        if (temp == null || temp.length() <= 0) {
            // Default format style
            temp = "<p><b>" + name
                    + ":&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</b>"
                    + "{0}" + "</p>";
        }

        return temp;
    }

    /**
     * Null gives "". Each character is handled once, so an existing entity is encoded again. For
     * example, "A&B<C>" becomes "A&amp;B&lt;C&gt;" and "&amp;" becomes "&amp;amp;".
     */
    private static String htmlEncode(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Load message body html.
     * @param mailMessage a mail message
     * @param mapiMessage a mapi message
     */
    @Override
    protected void loadMessageBodyHtml(MailMessage mailMessage, MapiMessage mapiMessage) {
        // Collects the paragraphs in a fixed order: Start, End, Duration, Entry Type, Company,
        // Contracts, Subject.
        StringBuilder tmpBuilder = new StringBuilder(200);
        // Start
        DateTime startTime = new DateTime();
        DateTime[] startHolder = new DateTime[] {startTime};
        boolean hasStart = mapiMessage.copyPropertyValue(2148794432L, startHolder);
		startHolder[0].copyTo(startTime);
        if (hasStart == true) {
            // When a "DateTime" pattern is set, it is passed to DateTime.toString; otherwise the
            // default string form is used.
            if (formatTemplates.get("DateTime") != null) {
                tmpBuilder.append(StringHelper.format(formatField("Start"),
                        new Object[] {startTime.toString(formatTemplates.get("DateTime"))}));
            } else {
                tmpBuilder.append(StringHelper.format(formatField("Start"),
                        new Object[] {startTime.toString()}));
            }
        }
        // End (reuses the start value and its holder)
        startHolder[0] = startTime;
        // The holder is reset to startTime so the End lookup reuses the same object; the end value
        // overwrites startTime only after the start paragraph is already written.
        boolean hasEnd = mapiMessage.copyPropertyValue(2148728896L, startHolder);
		startHolder[0].copyTo(startTime);
        if (hasEnd == true) {
            if (formatTemplates.get("DateTime") != null) {
                tmpBuilder.append(StringHelper.format(formatField("End"),
                        new Object[] {startTime.toString(formatTemplates.get("DateTime"))}));
            } else {
                tmpBuilder.append(StringHelper.format(formatField("End"),
                        new Object[] {startTime.toString()}));
            }
        }
        // Duration
        long[] durationHolder = new long[] {0};
        boolean hasDuration = mapiMessage.tryGetPropertyLong(2149056515L, durationHolder);
        long duration = durationHolder[0];
        if (hasDuration == true) {
            tmpBuilder.append(StringHelper.format(formatField("Duration"),
                    new Object[] {Long.toString(duration)}));
        } else {
            tmpBuilder.append(StringHelper.format(formatField("Duration"), new Object[] {"0"}));
        }
        // Entry type
        String entryType = mapiMessage.getPropertyString(2148859935L);
        if (entryType == null) {
            entryType = "";
        }
        // The template key here is "Entry Type" with a space, while the header uses "Entry-Type";
        // a custom template must use this key.
        tmpBuilder.append(StringHelper.format(formatField("Entry Type"), new Object[] {htmlEncode(entryType)}));
        // Company
        String company = mapiMessage.getPropertyString(2148339743L);
        if (company == null) {
            company = "";
        }
        tmpBuilder.append(StringHelper.format(formatField("Company"), new Object[] {htmlEncode(company)}));
        // Contracts
        MailAddressCollection contracts = new MailAddressCollection();
        if ((mapiMessage.getRecipients() != null) && (mapiMessage.getRecipients().size() > 0)) {
            for (MapiRecipient mRecip : mapiMessage.getRecipients()) {
                switch (mRecip.getRecipientType()) {
                    case 1: // "To" recipient
                        contracts.addMailAddress(MailAddress.create(mRecip.getEmailAddress(),
                                mRecip.getDisplayName(), true));
                        break;
                }
            }
        }
        // The Contracts paragraph is always appended, with an empty collection when there are no
        // recipients.
        tmpBuilder.append(StringHelper.format(formatField("Contracts"),
                new Object[] {MailMessageInterpretor.formatAddresses(contracts)}));
        // Subject
        if (mapiMessage.getSubject() != null) {
            // The template key is spelled "Suject", so a custom subject template must use that
            // spelling. The subject is decoded by TextDecoder before it is HTML-encoded.
            tmpBuilder.append(StringHelper
                    .format(formatField("Suject"), new Object[] {htmlEncode(TextDecoder.decode(mapiMessage.getSubject().toString()))}));
        } else {
            tmpBuilder.append(StringHelper.format(formatField("Suject"), new Object[] {""}));
        }

        // Base message body
        super.loadMessageBodyHtml(mailMessage, mapiMessage);
        String temp = mailMessage.getHtmlBody();

        // The search is case-insensitive, so "<BODY" and "<body" both match.
        int start = StringHelper.indexOf(temp, "<body", StringComparison.InvariantCultureIgnoreCase);
        // Worked example: for "<html><BODY class=x>hi", start is 6 and end is 19, so the result is
        // "<html><BODY class=x><div>fields</div>hi". A tag at index 0, or no tag, takes the else
        // branch.
        if (start > 0) {
            StringBuilder html = new StringBuilder(1024);

            int end = temp.indexOf(">", start);
            html.append(temp.substring(0, 0 + (end + 1)));
            html.append("<div>").append(tmpBuilder.toString()).append("</div>");
            html.append(temp.substring(end + 1));

            mailMessage.setHtmlBody(html.toString());
        } else {
            // Without a usable body tag, the fields go before the whole HTML body and get no div
            // wrapper.
            mailMessage.setHtmlBody(tmpBuilder.append(mailMessage.getHtmlBody()).toString());
        }
    }

    @Override
    void saveToFormat(final MapiMessage mapiMessage, final Stream stream,
            final MessageFormat format) {
        MailMessage msg = interpret(mapiMessage);
        // EML and MHT are written the same way; only the format check differs.
        if (format == MessageFormat.getEml()) {
            msg.writeTo(stream);
        } else if (format == MessageFormat.getMht()) {
            msg.writeTo(stream);
        } else if (format == MessageFormat.getMsg()) {
            // MSG and unknown formats throw, but only after interpret has already run.
            throw new MailException("Recent Aspose.Email does not support saving to Msg format file.");
        } else {
            throw new MailException("Unknown file format, not support.");
        }
    }

    /**
     * Save MapiMessage to stream.
     * 
     * @param mapiMessage
     *            mapi message
     * @param outs
     *            The output stream.
     * @param format
     *            The file format.
     */
    @Override
    public void save(final MapiMessage mapiMessage, final OutputStream outs,
            final MessageFormat format) {
        // Adapts the Java OutputStream to the library's Stream type, which saveToFormat expects.
        StreamHelper.run(new OutputStreamAction(outs) {
            @Override
            public void write(Stream stream) {
                saveToFormat(mapiMessage, stream, format);
            }
        });
    }

    /**
     * Returns the live map rather than a copy, so entries added here change the output of later
     * loadMessageBodyHtml calls.
     */
    public HashMap<String, String> getFormatTemplates() {
        return formatTemplates;
    }
}
