package com.aspose.email.services.bridge.google.converter;

import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;
import com.aspose.email.services.google.mail.model.GmailMessage;
import com.aspose.email.services.google.mail.model.GmailMessagePart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Converts between Google Gmail API models ({@link GmailMessage})
 * and Aspose.Email models ({@link MailMessage}).
 */
public final class GmailMailConverter
{
    private GmailMailConverter() {}

    // ---- Google → Aspose ----

    /**
     * Converts a Gmail message to an {@link MailMessageInfo} (listing metadata).
     *
     * @param msg Gmail message (must not be null)
     * @return populated MailMessageInfo
     */
    public static MailMessageInfo toMailMessageInfo(GmailMessage msg)
    {
        // Every field below tolerates a missing payload; only a null message is rejected.
        if (msg == null) throw new IllegalArgumentException("msg must not be null");

        MailMessageInfo.Builder builder = MailMessageInfo.builder();
        builder.id(msg.getId());

        String subject = msg.getPayload() != null ? msg.getPayload().getHeader("Subject") : null;
        builder.subject(subject);

        String from = msg.getPayload() != null ? msg.getPayload().getHeader("From") : null;
        if (from != null)
        {
            // parseAddress always returns {address, displayName}, with a null name when none is
            // given; for example "\"Doe, J\" <user@host>" gives {"user@host", "Doe, J"}.
            String[] parsed = parseAddress(from);
            builder.fromAddress(parsed[0]);
            builder.fromName(parsed[1]);
        }

        String dateStr = msg.getPayload() != null ? msg.getPayload().getHeader("Date") : null;
        // The Date header takes precedence. internalDate is read only when that header is absent,
        // so a present but unparseable header leaves both dates null.
        if (dateStr != null)
        {
            Date d = parseDate(dateStr);
            // The same instant is used for both received and sent date.
            builder.receivedDate(d);
            builder.sentDate(d);
        }
        else if (msg.getInternalDate() != null)
        {
            try
            {
                // internalDate is epoch milliseconds as string
                long epoch = Long.parseLong(msg.getInternalDate());
                Date d = new Date(epoch);
                builder.receivedDate(d);
                builder.sentDate(d);
            }
            catch (NumberFormatException ignored) { /* ignore */ }
        }

        // Read state is the inverse of the unread flag.
        builder.isRead(!msg.isUnread());
        builder.preview(msg.getSnippet());

        return builder.build();
    }

    /**
     * Converts a Gmail message to an full {@link MailMessage} (body included).
     *
     * @param msg Gmail message (must not be null)
     * @return populated MailMessage
     */
    public static MailMessage toMailMessage(GmailMessage msg)
    {
        if (msg == null) throw new IllegalArgumentException("msg must not be null");

        MailMessage mail = new MailMessage();

        if (msg.getPayload() != null)
        {
            // Subject
            String subject = msg.getPayload().getHeader("Subject");
            if (subject != null) mail.setSubject(subject);

            // From
            String from = msg.getPayload().getHeader("From");
            if (from != null)
            {
                String[] parsed = parseAddress(from);
                // A null display name selects the single-argument constructor, so no empty name is
                // stored.
                if (parsed[1] != null)
                    mail.setFrom(new MailAddress(parsed[0], parsed[1]));
                else
                    mail.setFrom(new MailAddress(parsed[0]));
            }

            // To
            String to = msg.getPayload().getHeader("To");
            if (to != null)
            {
                MailAddressCollection toCollection = new MailAddressCollection();
                // Each entry, split at commas outside double quotes, is parsed on its own. Blank
                // entries, such as one after a trailing comma, are skipped.
                for (String addr : to.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)"))
                {
                    String trimmed = addr.trim();
                    if (!trimmed.isEmpty())
                    {
                        String[] parsed = parseAddress(trimmed);
                        if (parsed[1] != null)
                            toCollection.addMailAddress(new MailAddress(parsed[0], parsed[1]));
                        else
                            toCollection.addMailAddress(new MailAddress(parsed[0]));
                    }
                }
                // To is set whenever the header exists; an all-blank header yields an empty
                // collection.
                mail.setTo(toCollection);
            }

            // Date
            String dateStr = msg.getPayload().getHeader("Date");
            if (dateStr != null)
            {
                Date d = parseDate(dateStr);
                // An unparseable Date header leaves the message date at its default.
                if (d != null) mail.setDate(d);
            }

            // Body
            String body = extractBody(msg.getPayload());
            if (body != null) mail.setBody(body);
        }

        return mail;
    }

    // ---- Aspose → Google ----

    /**
     * Converts a MailMessage to a raw EML string for a Gmail draft.
     * Not implemented yet.
     *
     * @param mail mail to convert
     * @return EML string
     * @throws UnsupportedOperationException always
     */
    public static String toDraftRaw(MailMessage mail)
    {
        // TODO: implement — requires MailMessage.save() with EML format
        throw new UnsupportedOperationException(
                "TODO: implement toDraftRaw — requires MailMessage.save() with EML format");
    }

    // ---- Helpers ----

    /**
     * Parses {@code "Name <email@host>"} → String[]{email, name}.
     * Plain email → String[]{email, null}.
     *
     * @param header raw header value
     * @return String[2]{address, displayName}
     */
    private static String[] parseAddress(String header)
    {
        // Null or empty input gives an empty address, never a null one.
        if (header == null || header.isEmpty()) return new String[]{ "", null };
        String trimmed = header.trim();

        // The last bracket pair is used, so a '<' earlier in the display name does not split it.
        int openBracket = trimmed.lastIndexOf('<');
        int closeBracket = trimmed.lastIndexOf('>');

        if (openBracket >= 0 && closeBracket > openBracket)
        {
            String address = trimmed.substring(openBracket + 1, closeBracket).trim();
            String name = trimmed.substring(0, openBracket).trim();
            // Remove surrounding quotes if present
            if (name.startsWith("\"") && name.endsWith("\"") && name.length() > 1)
                name = name.substring(1, name.length() - 1);
            // An empty name becomes null so callers can test for "no display name".
            return new String[]{ address, name.isEmpty() ? null : name };
        }

        // Plain email address without display name
        return new String[]{ trimmed, null };
    }

    /**
     * Parses common RFC 2822 date format strings.
     *
     * @param dateStr raw date header value
     * @return parsed Date, or {@code null} if parsing fails
     */
    private static Date parseDate(String dateStr)
    {
        if (dateStr == null || dateStr.isEmpty()) return null;

        // Patterns are tried in order and the first match wins. Z accepts numeric offsets such as
        // +0000, and z accepts zone names. Locale.US keeps English day and month names parseable
        // under any default locale.
        for (String pattern : DATE_PATTERNS)
        {
            try
            {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
                // parse(String) ignores trailing text, so a suffix such as " (UTC)" is accepted.
                return sdf.parse(dateStr);
            }
            catch (ParseException ignored) { /* try next pattern */ }
        }
        return null;
    }

    private static final String[] DATE_PATTERNS = {
        "EEE, dd MMM yyyy HH:mm:ss Z",
        "dd MMM yyyy HH:mm:ss Z",
        "EEE, dd MMM yyyy HH:mm:ss z",
        "dd MMM yyyy HH:mm:ss z"
    };

    /**
     * Recursively extracts the first HTML or plain-text body from a MIME part tree.
     *
     * @param part MIME part to inspect
     * @return decoded body string, or {@code null} if not found
     */
    private static String extractBody(GmailMessagePart part)
    {
        if (part == null) return null;

        String mimeType = part.getMimeType();

        // Leaf node with body data
        if ("text/plain".equalsIgnoreCase(mimeType) || "text/html".equalsIgnoreCase(mimeType))
        {
            String bodyData = part.getBodyData();
            // Empty data falls through to the child parts.
            if (bodyData != null && !bodyData.isEmpty())
            {
                try
                {
                    // Gmail body data is base64url-encoded
                    byte[] decoded = Base64.getUrlDecoder().decode(bodyData);
                    return new String(decoded, "UTF-8");
                }
                catch (Exception e)
                {
                    return null;
                }
            }
        }

        // Recurse into children
        List<GmailMessagePart> children = part.getParts();
        // getParts() must return a non-null list. A part with no children ends the recursion here.
        for (GmailMessagePart child : children)
        {
            String result = extractBody(child);
            if (result != null) return result;
        }

        return null;
    }
}
