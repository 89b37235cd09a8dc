/*
 * Maps javax.mail folders, envelopes and MIME messages to the model types, and builds MIME
 * messages back from model messages. Reading walks the MIME tree in readPart, which keeps the
 * first plain and HTML bodies and gathers every other leaf as an attachment with its bytes read in
 * full. Writing places the bodies directly on the message, or inside a mixed multipart when
 * attachments exist. Addresses and dates go through small helpers, so a display name becomes the
 * personal part of an InternetAddress and a date becomes MailDateFormat text. All methods are
 * static and hold no state, and a new date formatter is made per call, so none is shared between
 * threads.
 */
package com.aspose.email.services.inetmail.javax;

import com.aspose.email.services.inetmail.model.ImapFolder;
import com.aspose.email.services.inetmail.model.InetAttachment;
import com.aspose.email.services.inetmail.model.InetMessage;
import com.aspose.email.services.inetmail.model.InetMessageInfo;
import com.aspose.email.services.inetmail.model.MailAddress;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MailDateFormat;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Converts between javax.mail objects and the library's mail model (folders, message summaries
 * and full messages). Dates travel as RFC 822 date texts.
 */
public final class JavaxMailConverter {

    /**
     * Not instantiable; only the static conversion methods are used.
     */
    private JavaxMailConverter() {
    }

    /**
     * The folder's names, counts and kind. Counts are -1 where the folder holds no messages or
     * the server does not tell them.
     */
    public static ImapFolder fromFolder(Folder folder) throws MessagingException {
        // The type is a bit set; a folder may hold both messages and subfolders, so each flag is
        // tested on its own.
        int type = folder.getType();
        boolean holdsMessages = (type & Folder.HOLDS_MESSAGES) != 0;
        boolean holdsFolders = (type & Folder.HOLDS_FOLDERS) != 0;
        // Counts are requested only from folders that hold messages; a folder of subfolders alone
        // gets -1 with no request.
        int messageCount = holdsMessages ? folder.getMessageCount() : -1;
        int unreadCount = holdsMessages ? folder.getUnreadMessageCount() : -1;
        return new ImapFolder(folder.getName(), folder.getFullName(), messageCount, unreadCount,
                holdsMessages, holdsFolders);
    }

    /**
     * The header summary of a message: id, subject, sender, date, size and whether it was seen.
     */
    public static InetMessageInfo fromEnvelope(Message message, int msgnum) throws MessagingException {
        InetMessageInfo info = new InetMessageInfo();
        info.setMsgnum(msgnum);
        // The Message-ID getter exists only on MIME messages; other message kinds leave the id
        // unset.
        if (message instanceof MimeMessage) {
            info.setMessageId(((MimeMessage) message).getMessageID());
        }
        info.setSubject(message.getSubject());
        // Only the first From address is kept; without a From header the sender stays null.
        info.setFrom(firstAddress(message.getFrom()));
        info.setSentDate(formatDate(message.getSentDate()));
        // The size is taken as reported, which is -1 when the library cannot determine it.
        info.setSize(message.getSize());
        info.setSeen(message.isSet(Flags.Flag.SEEN));
        return info;
    }

    /**
     * The whole message: headers, the first text/plain and text/html bodies and every other part
     * that is an attachment (or is no text) as an attachment.
     */
    public static InetMessage fromMimeMessage(int msgnum, MimeMessage message) throws MessagingException, IOException {
        // Built empty so that the recipient and attachment lists it returns can be filled below.
        InetMessage msg = InetMessage.builder().build();
        msg.setMsgnum(msgnum);
        msg.setMessageId(message.getMessageID());
        msg.setSubject(message.getSubject());
        msg.setFrom(firstAddress(message.getFrom()));
        // An absent header gives null from getRecipients, and addAddresses then adds nothing to
        // that list.
        addAddresses(msg.getTo(), message.getRecipients(Message.RecipientType.TO));
        addAddresses(msg.getCc(), message.getRecipients(Message.RecipientType.CC));
        addAddresses(msg.getBcc(), message.getRecipients(Message.RecipientType.BCC));
        msg.setSentDate(formatDate(message.getSentDate()));
        msg.setSeen(message.isSet(Flags.Flag.SEEN));
        msg.setFlagged(message.isSet(Flags.Flag.FLAGGED));
        // The body walk runs last and starts at the message, the root Part of the tree.
        readPart(message, msg);
        return msg;
    }

    /**
     * A MIME message of the model message in the given session: text and HTML bodies (as
     * multipart/alternative when both are there) and the attachments (as multipart/mixed).
     */
    public static MimeMessage toMimeMessage(InetMessage msg, Session session) throws MessagingException {
        MimeMessage mime = new MimeMessage(session);
        // Without a sender no From header is written.
        if (msg.getFrom() != null) {
            mime.setFrom(toAddress(msg.getFrom()));
        }
        setRecipients(mime, Message.RecipientType.TO, msg.getTo());
        setRecipients(mime, Message.RecipientType.CC, msg.getCc());
        setRecipients(mime, Message.RecipientType.BCC, msg.getBcc());
        // UTF-8 encoding keeps non-ASCII subjects intact in the header.
        mime.setSubject(msg.getSubject(), "UTF-8");
        // Blank date text becomes the current time; text that does not parse stops the build with
        // MessagingException.
        mime.setSentDate(parseDate(msg.getSentDate()));

        String text = msg.getTextBody();
        String html = msg.getHtmlBody();
        List<InetAttachment> attachments = msg.getAttachments();
        // Without attachments the body sits directly on the message, so a text-only message is one
        // text/plain part and not a one-part multipart.
        if (attachments.isEmpty()) {
            setBody(mime, text, html);
        } else {
            MimeMultipart mixed = new MimeMultipart("mixed");
            // With neither body the mixed multipart holds only attachments; unlike setBody, no
            // empty text part is added here.
            if (text != null || html != null) {
                MimeBodyPart body = new MimeBodyPart();
                setBody(body, text, html);
                mixed.addBodyPart(body);
            }
            for (InetAttachment a : attachments) {
                MimeBodyPart part = new MimeBodyPart();
                // A missing type falls back to generic binary, application/octet-stream.
                String type = a.getContentType() != null ? a.getContentType() : "application/octet-stream";
                // The data source carries bytes and type together, so the part's Content-Type
                // follows the attachment.
                part.setDataHandler(new DataHandler(new ByteArrayDataSource(a.getData(), type)));
                if (a.getName() != null) {
                    part.setFileName(a.getName());
                }
                // Each part is marked as an attachment, which is what readPart checks first when
                // reading such a message back.
                part.setDisposition(Part.ATTACHMENT);
                mixed.addBodyPart(part);
            }
            mime.setContent(mixed);
        }
        // saveChanges derives headers such as Content-Type and MIME-Version from the content
        // above, so it has to come after all of it.
        mime.saveChanges();
        return mime;
    }

    /**
     * Sets the body of a message or body part. Both texts give multipart/alternative, plain first
     * and HTML second, from simplest to richest. A single text gives one part of that type. No
     * text gives an empty text/plain body, so content is always set.
     */
    private static void setBody(Part part, String text, String html) throws MessagingException {
        if (text != null && html != null) {
            MimeMultipart alternative = new MimeMultipart("alternative");
            MimeBodyPart plain = new MimeBodyPart();
            plain.setText(text, "UTF-8");
            alternative.addBodyPart(plain);
            MimeBodyPart rich = new MimeBodyPart();
            rich.setText(html, "UTF-8", "html");
            alternative.addBodyPart(rich);
            part.setContent(alternative);
        } else if (html != null) {
            part.setContent(html, "text/html; charset=UTF-8");
        } else {
            part.setContent(text != null ? text : "", "text/plain; charset=UTF-8");
        }
    }

    /**
     * Recursive walk of the MIME tree that sorts each leaf into the text body, the HTML body or
     * the attachments.
     */
    private static void readPart(Part part, InetMessage msg) throws MessagingException, IOException {
        String disposition = part.getDisposition();
        // A part is an attachment when its disposition says so (ignoring letter case), or when it
        // has a file name and is not a multipart; an inline text/plain part carrying a file name
        // therefore ends up as an attachment.
        boolean attachment = Part.ATTACHMENT.equalsIgnoreCase(disposition)
                || (part.getFileName() != null && !part.isMimeType("multipart/*"));
        // Multiparts of any subtype are entered child by child in order, so the first text/plain
        // found depth-first becomes the body.
        if (!attachment && part.isMimeType("multipart/*")) {
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                BodyPart child = multipart.getBodyPart(i);
                readPart(child, msg);
            }
        } else if (!attachment && part.isMimeType("text/plain") && msg.getTextBody() == null) {
            msg.setTextBody(String.valueOf(part.getContent()));
        } else if (!attachment && part.isMimeType("text/html") && msg.getHtmlBody() == null) {
            msg.setHtmlBody(String.valueOf(part.getContent()));
        } else {
            // Parameters are cut off at the first semicolon: "text/html; charset=UTF-8" gives
            // "text/html"; a type without parameters is kept whole and null stays null.
            String type = part.getContentType();
            int semicolon = type != null ? type.indexOf(';') : -1;
            // getInputStream returns decoded content, so the stored bytes carry no transfer
            // encoding.
            msg.getAttachments().add(InetAttachment.of(part.getFileName(),
                    semicolon >= 0 ? type.substring(0, semicolon).trim() : type, readAll(part.getInputStream())));
        }
    }

    /**
     * Reads to end of stream in 8 KB chunks and always closes the stream, even when a read throws.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // -1 marks only the end of the stream; any other count, up to 8192, is copied
            // unchanged.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Null for a missing or empty array, else the first entry; the remaining addresses are
     * dropped.
     */
    private static MailAddress firstAddress(Address[] addresses) {
        if (addresses == null || addresses.length == 0) {
            return null;
        }
        return toMailAddress(addresses[0]);
    }

    /**
     * Adds every address in order, duplicates included; a null array changes nothing.
     */
    private static void addAddresses(List<MailAddress> target, Address[] addresses) {
        if (addresses == null) {
            return;
        }
        for (Address a : addresses) {
            target.add(toMailAddress(a));
        }
    }

    private static MailAddress toMailAddress(Address address) {
        if (address instanceof InternetAddress) {
            InternetAddress ia = (InternetAddress) address;
            // A display name is carried only when present; otherwise just the bare address is
            // kept.
            return ia.getPersonal() != null ? new MailAddress(ia.getPersonal(), ia.getAddress())
                    : new MailAddress(ia.getAddress());
        }
        // Addresses that are not Internet addresses, such as newsgroup addresses, are kept as
        // their string form.
        return new MailAddress(address.toString());
    }

    /**
     * The name is encoded as UTF-8 personal text; the one-argument constructor parses the address
     * and throws AddressException, itself a MessagingException, when it is malformed.
     */
    private static InternetAddress toAddress(MailAddress address) throws MessagingException {
        try {
            return address.getName() != null
                    ? new InternetAddress(address.getAddress(), address.getName(), "UTF-8")
                    : new InternetAddress(address.getAddress());
        } catch (java.io.UnsupportedEncodingException e) {
            // The charset exception is rewrapped so callers deal with MessagingException alone.
            throw new MessagingException("Cannot encode the name of " + address.getAddress(), e);
        }
    }

    /**
     * The list must not be null, as isEmpty is called on it. An empty list writes no header, and a
     * single bad address fails the whole call.
     */
    private static void setRecipients(MimeMessage mime, Message.RecipientType type, List<MailAddress> addresses)
            throws MessagingException {
        if (addresses.isEmpty()) {
            return;
        }
        InternetAddress[] array = new InternetAddress[addresses.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = toAddress(addresses.get(i));
        }
        mime.setRecipients(type, array);
    }

    private static String formatDate(Date date) {
        return date == null ? null : new MailDateFormat().format(date);
    }

    /** The date of an RFC 822 date text; now where there is none. */
    private static Date parseDate(String text) throws MessagingException {
        // Whitespace-only text counts as none.
        if (text == null || text.trim().isEmpty()) {
            return new Date();
        }
        try {
            return new MailDateFormat().parse(text);
        } catch (ParseException e) {
            // Rewrapped so toMimeMessage fails with only one exception type.
            throw new MessagingException("Invalid date: " + text, e);
        }
    }
}
