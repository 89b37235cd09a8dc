/*
 * Turns a MapiMessage into a MailMessage, either as a full conversion or wrapped as a single TNEF
 * attachment. convertMessage drives the full path in a fixed order: headers and fields, named
 * headers, alternate views, the body, then attachments, and finally the saved content type is
 * restored. The body step builds linked resources first, because attachment copying skips anything
 * already turned into a linked resource. Instance flags (embedded, inline, rtfEnabled, bodyLimit,
 * template) and the timeout handler steer these steps. Most text markers and property names come
 * from zbny.a, and the numeric property tags are used as given.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.drawing.SizeI;
import com.aspose.email.internal.drawing.ImageFormat;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/// <summary>
/// Helper class to set several properties as they relate to an message mapi object or with MailMessage
/// </summary>
abstract class MapiToMailConverter
{
    /**
     * Called by notifyTimeout when HTML resource matching fails or times out; when it is null,
     * failures pass silently.
     */
    TimeoutReachedHandler timeoutReachedHandler;

    private static final String IGNORED_ENCODING_NAME = zbny.a(new byte[]{});
    private static final String RTF_PICTURE_TAG = zbny.a(new byte[]{});
    private static final String RTF_PICTURE_DATA_TAG = zbny.a(new byte[]{});
    private static final String RTF_PICTURE_DATA_TAG_ALT = zbny.a(new byte[]{});
    private static final String RTF_BINARY_TAG = zbny.a(new byte[]{});
    private static final String RTF_PICTURE_ID_TAG = zbny.a(new byte[]{});
    private static final String IMAGE_CONTENT_TYPE = zbny.a(new byte[]{});
    private static final String CONTENT_ID_PREFIX = zbny.a(new byte[]{});
    private static final String ATTACHMENT_PLACEHOLDER = zbny.a(new byte[]{});
    /**
     * Used by getAttachmentMimeType to split an attachment MIME tag into its type and subtype
     * parts.
     */
    private static final char[] MIME_SEPARATOR = {'/'};

    public final boolean getEmbedded()
    {
        return embedded;
    }
    /**
     * Read by copyAttachment: when true, an embedded message attachment is stored as its
     * compound-storage bytes; when false, it is converted to EML through the handler registry.
     */
    private boolean embedded;

    public final void setEmbedded(boolean value)
    {
        embedded = value;
    }


    public final boolean getInline()
    {
        return inline;
    }
    /**
     * When false, copyMessageFields forces the recipient lists to be rebuilt from MAPI recipients.
     * When true, rebuilding happens only if the MAPI message carries no transport headers.
     */
    private boolean inline;

    public final void setInline(boolean value)
    {
        inline = value;
    }


    public final boolean getRtfEnabled()
    {
        return rtfEnabled;
    }
    /**
     * When true and the MAPI message has RTF body text, copyAlternateViews adds a second alternate
     * view holding that RTF.
     */
    private boolean rtfEnabled;

    public final void setRtfEnabled(boolean value)
    {
        rtfEnabled = value;
    }


    public final int getBodyLimit()
    {
        return bodyLimit;
    }
    /**
     * Passed by copyBody to setHtmlBodyWithResources as the maximum content length for the tag
     * search; zero or a negative value is sent as -1.
     */
    private int bodyLimit;

    public final void setBodyLimit(int value)
    {
        bodyLimit = value;
    }


    public final String getTemplate()
    {
        return template;
    }
    /**
     * Used by formatTemplate to build content ids for embedded OLE resources; when null or empty,
     * a new GUID is appended instead.
     */
    private String template;

    public final void setTemplate(String value)
    {
        template = value;
    }

    /**
     * Setting null turns off timeout notification; the handler is invoked with the message and a
     * null second argument.
     */
    public final void setTimeoutReachedHandler(TimeoutReachedHandler value)
    {
        timeoutReachedHandler = value;
    }

    /// <summary>
    /// Creates a new instance of the converter.
    /// </summary>
    protected MapiToMailConverter()
    {
    }

    /**
     * Builds a new MailMessage from mapiMessage. The steps run in a fixed order because later ones
     * depend on earlier ones: copyBody creates linked resources that copyAttachments then checks
     * to avoid duplicates. A null argument is rejected by checkNotNull before any work is done.
     */
    MailMessage convertMessage(MapiMessage mapiMessage)
    {
        ArgumentValidator.checkNotNull(mapiMessage, zbny.a(new byte[]{}));
        // Called once per conversion before any text is decoded; its argument comes from zbny.a.
        CodePages.ignoreText(zbny.a(new byte[]{}));
        // The false argument is passed to the MailMessage constructor as given, and the load
        // options are shared with the source message.
        MailMessage message = new MailMessage(false);
        message.setLoadOptions(mapiMessage.getLoadOptions());

        // Categories are copied into a freshly sized raw header key array only when at least one
        // exists, so an empty or null category list leaves the raw header keys untouched.
        if (mapiMessage.getCategories() != null && mapiMessage.getCategories().length > 0)
        {
            message.setRawHeaderKeys(new String[mapiMessage.getCategories().length]);
            Array.boxing(mapiMessage.getCategories()).copyTo(Array.boxing(message.getRawHeaderKeys()), 0);
        }

        copyMessageFields(message, mapiMessage);
        // The content type is captured right after copyMessageFields has copied the transport
        // headers. Later steps can replace this header, so it is saved here and restored or
        // substituted at the end.
        ContentType contentType = (ContentType) message.getHeaders().get(zbny.a(new byte[]{}));
        copyNamedHeaders(message, mapiMessage);
        copyAlternateViews(message, mapiMessage);
        // The body is skipped only when the message class equals one particular value and the body
        // type is 0. Any other class or body type gets a body.
        if (!zbny.a(new byte[]{}).equals(mapiMessage.getMessageClass()) || mapiMessage.getBodyType() != 0)
        {
            copyBody(message, mapiMessage);
        }
        // Attachments run after the body so that copyAttachment can see linked resources already
        // created by linkEmbeddedResources and skip those attachments.
        copyAttachments(message, mapiMessage);

        if (contentType != null)
        {
            // If the saved media type matches neither of two values, or the message class contains
            // a given marker, the saved content type is put back. Otherwise a new ContentType
            // built from a fixed value replaces it.
            if (!zbny.a(new byte[]{}).equals(contentType.getMediaType()) && !zbny.a(new byte[]{}).equals(contentType.getMediaType())
                    || StringUtil.contains(mapiMessage.getMessageClass(), zbny.a(new byte[]{})))
            {
                message.getHeaders().set(zbny.a(new byte[]{}), contentType);
            }
            else
            {
                message.getHeaders().set(zbny.a(new byte[]{}), new ContentType(zbny.a(new byte[]{})));
            }
        }

        // Item info is attached only when the MAPI item id is non-empty.
        if (!StringUtil.isNullOrEmpty(mapiMessage.getItemId()))
        {
            message.setItemInfo(new MailboxInfo(mapiMessage.getItemId()));
        }

        return message;
    }

    /**
     * Copies six named MAPI properties into same-named mail headers, one call per name, each
     * through copyHeaderProperty.
     */
    private void copyNamedHeaders(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        copyHeaderProperty(zbny.a(new byte[]{}), mailMessage, mapiMessage);
        copyHeaderProperty(zbny.a(new byte[]{}), mailMessage, mapiMessage);
        copyHeaderProperty(zbny.a(new byte[]{}), mailMessage, mapiMessage);
        copyHeaderProperty(zbny.a(new byte[]{}), mailMessage, mapiMessage);
        copyHeaderProperty(zbny.a(new byte[]{}), mailMessage, mapiMessage);
        copyHeaderProperty(zbny.a(new byte[]{}), mailMessage, mapiMessage);
    }

    /**
     * Looks up the tag for a named property and copies its string value into a header of the same
     * name. Missing properties and empty values are skipped. For one header name the value is
     * parsed into a ContentType object rather than stored as plain text.
     */
    private void copyHeaderProperty(String propertyName, MailMessage mailMessage, MapiMessage mapiMessage)
    {
        long propertyTag = mapiMessage.getNamedPropertyTag(propertyName);
        if (mapiMessage.getProperties().containsKey(propertyTag))
        {
            final String propertyValue = mapiMessage.getProperties().get_Item(propertyTag).getString();
            if (!StringUtil.isNullOrEmpty(propertyValue))
            {
                Object headerValue = propertyValue;
                if (StringUtil.areEqual(propertyName, zbny.a(new byte[]{})))
                {
                    headerValue = new ContentType(propertyValue);
                }
                mailMessage.getHeaders().set(propertyName, headerValue);
            }
        }
    }

    /**
     * Builds a MailMessage whose content is a single attachment holding the TNEF packet for
     * mapiMessage. For one message class it first rewrites, in place, each named property whose
     * OOM matches and whose value is 1 to the int64 value 2. The caller's MapiMessage is therefore
     * changed by this call.
     */
    final MailMessage convertAsAttachment(MapiMessage mapiMessage)
    {
        ArgumentValidator.checkNotNull(mapiMessage, zbny.a(new byte[]{}));
        if (zbny.a(new byte[]{}).equals(mapiMessage.getMessageClass()))
        {
            Iterator iterator = mapiMessage.getNamedProperties().getValues().iterator();
            while (iterator.hasNext())
            {
                final MapiNamedProperty namedProp = (MapiNamedProperty) (MapiProperty) iterator.next();
                if (zbny.a(new byte[]{}).equals(namedProp.getOom()) && namedProp.getInt32() == 1)
                {
                    // The new value is written as the 8 bytes of an int64 2 under the same tag,
                    // replacing the previous property.
                    mapiMessage.setProperty(new MapiProperty(namedProp.getTag(), BitConverter.getBytesInt64(2L)));
                }
            }
        }
        MailMessage mailMessage = new MailMessage(false);
        mailMessage.setLoadOptions(mapiMessage.getLoadOptions());
        copyMessageFields(mailMessage, mapiMessage);
        // The flag marker is removed from the AMP flags unless property tag 8323330 is present on
        // the source.
        if (!mapiMessage.getProperties().containsKey(8323330L) && mailMessage.getAmpMessage().flagsToString().contains(zbny.a(new byte[]{})))
        {
            mailMessage.getAmpMessage().flagsToString().remove(zbny.a(new byte[]{}));
        }
        // The TNEF converter is built from the MAPI message after the fields are copied, and is
        // kept on the mail message as its TNEF data.
        mailMessage.setTnefData(new TnefConverter(mapiMessage));

        Attachment attachment = new Attachment();
        // The packet is serialized into memory, and the stream is disposed in finally even if
        // writeTo throws. The bytes become the one attachment added below.
        MemoryStream tnefPacket = new MemoryStream();
        byte[] tnefBytes;
        try
        {
            mailMessage.getTnefData().writeTo(tnefPacket);
            tnefBytes = tnefPacket.toArray();
        }
        finally
        {
            if (tnefPacket != null)
            {
                tnefPacket.dispose();
            }
        }
        attachment.setBytes(tnefBytes);
        mailMessage.attachments.addItem(attachment);
        return mailMessage;
    }

    /// <summary>
    ///  Calculates encoding to use when converting MapiMessage to MailMessage
    /// </summary>
    protected final TextEncoding resolveEncoding(MapiMessage mapiMessage)
    {
        // Chooses the text encoding for the converted message from the MAPI code page. Code page
        // 20127 with a Unicode-capable store maps straight to 65001. Code page 20127 without the
        // code-page property at tag 1071513603 falls back to the charset declared in the HTML
        // body. Any other code page is used unchanged.
        int codePage = mapiMessage.getCodePage();
        if (codePage == 20127 && mapiMessage.isStoreUnicodeOk())
        {
            codePage = 65001;
            return CodePages.encodingByCodePage(codePage);
        }

        // The one-element array acts as an out parameter for tryGetPropertyInt32. Because of the
        // && short-circuit, the property is read only when the code page is 20127. For example,
        // code page 1252 skips the read and returns the 1252 encoding.
        int[] codePageHolder = { codePage };
        // detectFromHtml is true only for code page 20127 when tag 1071513603 is absent. When the
        // tag is present, the value it leaves in the holder becomes detectedCodePage.
        boolean detectFromHtml = codePageHolder[0] == 20127 && !mapiMessage.tryGetPropertyInt32(1071513603L, codePageHolder);
        int detectedCodePage = codePageHolder[0];
        if (detectFromHtml)
        {
            // An empty or null HTML body leaves detectedCodePage at 20127. Otherwise the
            // detector's code page wins, and the detector is closed after use.
            String bodyHtml = mapiMessage.getBodyHtml();
            if (!StringUtil.isNullOrEmpty(bodyHtml))
            {
                HtmlCharsetDetector charsetDetector = new HtmlCharsetDetector();
                charsetDetector.parse(bodyHtml);
                detectedCodePage = charsetDetector.getCodePage();
                charsetDetector.close();
            }
        }

        return CodePages.encodingByCodePage(detectedCodePage);
    }

    /// <summary>
    /// Copies recipients from MapiMessage to MailMessage.
    /// </summary>
    /// <param name="mailMessage">MailMessage object under construction</param>
    /// <param name="mapiMessage">MapiMessage which API are given to read from</param>
    protected void copyRecipients(MailMessage mailMessage, MapiMessage mapiMessage, TextEncoding encoding, boolean isForced)
    {
        // Sender addresses are always processed first. The To, CC and Bcc lists are rebuilt only
        // when isForced is true and the MAPI message has at least one recipient. Otherwise the
        // lists parsed from copied headers stay as they are.
        copySenderAddresses(mailMessage, mapiMessage, encoding, isForced);
        if (isForced && mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0)
        {
            // All three lists are cleared before refilling, so a forced rebuild never keeps
            // header-derived entries alongside MAPI recipients.
            mailMessage.getTo().clear();
            mailMessage.getCC().clear();
            mailMessage.getBcc().clear();
            for (MapiRecipient recipient : mapiMessage.getRecipients())
            {
                // Recipient types 1, 2 and 3 go to To, CC and Bcc. Any other type is dropped
                // without error.
                switch (recipient.getRecipientType())
                {
                    case 1:
                        mailMessage.getTo().addMailAddress(MailAddress.createWithEncoding(recipient.getEmailAddress(), recipient.getDisplayName(), encoding));
                        break;
                    case 2:
                        mailMessage.getCC().addMailAddress(MailAddress.createWithEncoding(recipient.getEmailAddress(), recipient.getDisplayName(), encoding));
                        break;
                    case 3:
                        mailMessage.getBcc().addMailAddress(MailAddress.createWithEncoding(recipient.getEmailAddress(), recipient.getDisplayName(), encoding));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    protected void copySenderAddresses(MailMessage mailMessage, MapiMessage mapiMessage, TextEncoding encoding, boolean isForced)
    {
        // Fills From and Sender from the MAPI sent-representing and sender properties when From is
        // missing or isForced is set. It then cleans up display names, adds an original address
        // string when From has no address, and copies any X500 address found onto both From and
        // Sender.
        String x500OriginalAddrType = null;
        boolean smtpCheckEnabled = false;

        if (mailMessage.getFrom() == null || isForced)
        {
            // The From address is taken from the sent-representing email only when that email is
            // an SMTP address. Otherwise it comes from the sent-representing SMTP property, or is
            // null when both are empty.
            String emailAddress = !StringUtil.isNullOrEmpty(mapiMessage.getSentRepresentingEmailAddress()) && MessageContentUtil.isSmtpAddress(mapiMessage.getSentRepresentingEmailAddress()) ? mapiMessage.getSentRepresentingEmailAddress() : !StringUtil.isNullOrEmpty(mapiMessage.getSentRepresentingSmtpAddress()) ? mapiMessage.getSentRepresentingSmtpAddress() : null;
            // From is set only if a sent-representing email or name exists. A null address type is
            // replaced by an empty string before the lookup, so the switch never sees null.
            if (mapiMessage.getSentRepresentingEmailAddress() != null || mapiMessage.getSentRepresentingName() != null)
            {
                String senderAddressType = mapiMessage.getSentRepresentingAddressType();
                if (senderAddressType == null)
                {
                    senderAddressType = "";
                }

                // The switch index is the position of the normalized address type in
                // addressTypeResolver. Types outside that table take the default branch.
                // isBodyTypeSupported uses the same table, so editing it affects both places.
                switch (addressTypeResolver.getIndex(StringUtil.normalizeCase(senderAddressType)))
                {
                    case 0:
                        mailMessage.setFrom(MailAddress.createWithEncoding(emailAddress, mapiMessage.getSentRepresentingName(), encoding));
                        break;
                    case 1:
                        if (mapiMessage.getSentRepresentingName() != null)
                        {
                            mailMessage.setFrom(MailAddress.createWithEncoding(emailAddress, mapiMessage.getSentRepresentingName(), encoding));
                        }
                        break;
                    default:
                        // In the default branch the address is dropped and only the name kept when
                        // the email equals the name. It is also dropped when the email is not SMTP
                        // and the MAPI message has transport headers.
                        mailMessage.setFrom(
                                StringUtil.areEqual(mapiMessage.getSentRepresentingEmailAddress(), mapiMessage.getSentRepresentingName()) || !MessageContentUtil.isSmtpAddress(mapiMessage.getSentRepresentingEmailAddress()) && mapiMessage.getHeaders() != null && mapiMessage.getHeaders().size() > 0
                                ? MailAddress.createWithEncoding(null, mapiMessage.getSentRepresentingName(), encoding)
                                : MailAddress.createWithEncoding(emailAddress, mapiMessage.getSentRepresentingName(), encoding));
                        break;
                }
            }

            // Sender follows the same three-way pattern as From, but uses the sender email and
            // name properties.
            if (mapiMessage.getSenderEmailAddress() != null || mapiMessage.getSenderName() != null)
            {
                String senderAddressType = mapiMessage.getSenderAddressType();
                if (senderAddressType == null)
                {
                    senderAddressType = "";
                }

                // smtpCheckEnabled comes from a case-insensitive comparison of the sender address
                // type, and is applied only when an X500 address is found below.
                smtpCheckEnabled = (senderAddressType.equalsIgnoreCase(""));
                switch (addressTypeResolver.getIndex(StringUtil.normalizeCase(senderAddressType)))
                {
                    case 0:
                        mailMessage.setSender(MailAddress.createWithEncoding(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), encoding));
                        break;
                    case 1:
                        if (mapiMessage.getSenderName() != null)
                        {
                            mailMessage.setSender(MailAddress.createWithEncoding(emailAddress, mapiMessage.getSenderName(), encoding));
                        }
                        break;
                    default:
                        mailMessage.setSender(StringUtil.areEqual(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName()) || !MessageContentUtil.isSmtpAddress(mapiMessage.getSenderEmailAddress())
                                ? MailAddress.createWithEncoding(null, mapiMessage.getSenderName(), encoding)
                                : MailAddress.createWithEncoding(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), encoding));
                        break;
                }
            }
            // The X500 candidate is taken from the first of three sources that holds an X500
            // address: the chosen From address, the sent-representing email, then the sender
            // email.
            if (!StringUtil.isNullOrEmpty(emailAddress) && MessageContentUtil.isX500Address(emailAddress))
            {
                x500OriginalAddrType = emailAddress;
            }
            else if (!StringUtil.isNullOrEmpty(mapiMessage.getSentRepresentingEmailAddress()) && MessageContentUtil.isX500Address(mapiMessage.getSentRepresentingEmailAddress()))
            {
                x500OriginalAddrType = mapiMessage.getSentRepresentingEmailAddress();
            }
            else if (!StringUtil.isNullOrEmpty(mapiMessage.getSenderEmailAddress()) && MessageContentUtil.isX500Address(mapiMessage.getSenderEmailAddress()))
            {
                x500OriginalAddrType = mapiMessage.getSenderEmailAddress();
            }
        }
        // When only Sender could be built, From is copied from it, so a message with just sender
        // properties still gets a From.
        if (mailMessage.getFrom() == null && mailMessage.getSender() != null)
        {
            mailMessage.setFrom(MailAddress.createWithEncoding(mailMessage.getSender().getAddress(), mailMessage.getSender().getDisplayName(), encoding));
        }

        // remove X500 address from Display Name
        if (mailMessage.getFrom() != null && !StringUtil.isNullOrEmpty(mailMessage.getFrom().getDisplayName()) && StringUtil.endsWith(mailMessage.getFrom().getDisplayName(), mailMessage.getFrom().getX500Address()))
        {
            // The trailing X500 address is cut off the display name. For example, a 12-character
            // name ending in a 4-character X500 address keeps its first 8 characters.
            mailMessage.getFrom().setDisplayName(StringUtil.substring(mailMessage.getFrom().getDisplayName(), 0, mailMessage.getFrom().getDisplayName().length() - mailMessage.getFrom().getX500Address().length()));
        }
        else if (mailMessage.getFrom() != null && StringUtil.isNullOrEmpty(mailMessage.getFrom().getDisplayName()) && !StringUtil.isNullOrEmpty(mapiMessage.getSenderName()))
        {
            // Sender Display name is empty - take value from Sender
            mailMessage.getFrom().setDisplayName(mapiMessage.getSenderName());
        }

        // The sent-representing email takes precedence over the sender email as the original
        // address string.
        String originalAddressString = !StringUtil.isNullOrEmpty(mapiMessage.getSentRepresentingEmailAddress()) ? mapiMessage.getSentRepresentingEmailAddress() : mapiMessage.getSenderEmailAddress();

        // The original address string is stored only when From has neither an address nor an
        // existing original string, so a parsed address is never overwritten.
        if (mailMessage.getFrom() != null && StringUtil.isNullOrEmpty(mailMessage.getFrom().getAddress()) && StringUtil.isNullOrEmpty(mailMessage.getFrom().getOriginalAddressString()) && !StringUtil.isNullOrEmpty(originalAddressString))
        {
            mailMessage.getFrom().setOriginalAddressString(originalAddressString);
        }

        // From and Sender receive the same X500 value and SMTP check flag, so both addresses
        // describe the same origin.
        if (mailMessage.getFrom() != null && !StringUtil.isNullOrEmpty(x500OriginalAddrType))
        {
            mailMessage.getFrom().setX500OriginalAddressType(x500OriginalAddrType);
            mailMessage.getFrom().setSmtpCheckEnabled(smtpCheckEnabled);
        }

        if (mailMessage.getSender() != null && !StringUtil.isNullOrEmpty(x500OriginalAddrType))
        {
            mailMessage.getSender().setX500OriginalAddressType(x500OriginalAddrType);
            mailMessage.getSender().setSmtpCheckEnabled(smtpCheckEnabled);
        }
    }

    /**
     * Copies headers, encoding, addresses, subject, message id, dates, priority, sensitivity,
     * draft state, read receipt, reply-to and references from MAPI to mail. convertMessage and
     * convertAsAttachment both call it. The encoding is resolved first, because the address and
     * subject steps use it.
     */
    protected void copyMessageFields(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        // try to determine Email message encoding from MAPI Message
        TextEncoding defaultEnc = resolveEncoding(mapiMessage);

        // The resolved encoding becomes the message default, and is also passed to copyRecipients
        // and setHtmlContent below.
        mailMessage.setDefaultEncoding(defaultEnc);

        DebugAssert.isTrue(mapiMessage.getProperties() != null);

        // copyHeaders clears and refills the mail headers. Everything set later in this method
        // therefore overrides values parsed from the transport headers.
        copyHeaders(mailMessage, mapiMessage);


        // Recipients are rebuilt when the converter is not inline or when the MAPI message has no
        // transport headers. For example, an inline converter with a header-bearing message keeps
        // the header-parsed recipients.
        boolean isAll = !getInline();
        // two cases are distinguished: headers exists or not;
        // if headers with this values exist we trust them; if not present we set them in this property
        if (mapiMessage.getHeaders().size() == 0)
        {
            isAll = true;
        }

        copyRecipients(mailMessage, mapiMessage, defaultEnc, isAll);

        // This runs after recipients so it can switch off SMTP verification on the From and Sender
        // just created.
        updateAddressFlags(mailMessage, mapiMessage);

        // The compared subject falls back to the normalized subject when the full subject is null.
        String subject = mapiMessage.getSubject();
        if (subject == null)
        {
            subject = mapiMessage.getNormalizedSubject();
        }

        // Change subject in case of Header parsing work differently
        if (StringUtil.isNullOrEmpty(mailMessage.getSubject()) || !StringUtil.areEqual(mailMessage.getSubject(), subject))
        {
            // The subject is replaced when the header-derived subject is empty or differs. CR and
            // LF are stripped from the full MAPI subject, while the normalized subject is used as
            // is.
            if (mapiMessage.getSubject() != null)
            {
                mailMessage.setSubject(StringUtil.replace(StringUtil.replace(mapiMessage.getSubject(), "\n", StringUtil.EMPTY), "\r", StringUtil.EMPTY));
                mailMessage.setHtmlContent(defaultEnc);
            }
            else if (mapiMessage.getNormalizedSubject() != null)
            {
                mailMessage.setSubject(mapiMessage.getNormalizedSubject());
                mailMessage.setHtmlContent(defaultEnc);
            }
        }

        String internetMessageId = mapiMessage.getInternetMessageId();
        if (internetMessageId != null)
        {
            // Surrounding angle brackets are stripped only when the id has at least two characters
            // and both ends match. For example, "<abc>" has length 5, and substring(1, 3) yields
            // "abc".
            if (internetMessageId.length() > 1)
            {
                if (internetMessageId.charAt(0) == '<' && internetMessageId.charAt(internetMessageId.length() - 1) == '>')
                {
                    internetMessageId = StringUtil.substring(internetMessageId, 1, internetMessageId.length() - 2);
                }
            }

            // An existing Message-ID header is kept only when it is longer than the MAPI id and
            // starts with it. For example, with MAPI id "abc", a header "abc" of equal length is
            // replaced.
            if (mailMessage.getHeaders().contains(HeaderType.getMessageID().toString()))
            {
                String messageId = mailMessage.getHeaders().get_Item(HeaderType.getMessageID().toString());
                if (messageId == null || messageId.length() <= internetMessageId.length() || !StringUtil.startsWith(messageId, internetMessageId))
                {
                    mailMessage.setMessageId(internetMessageId);
                }
            }
            else
            {
                mailMessage.setMessageId(internetMessageId);
            }
        }

        // A one-element array carries the delivery time out of tryGetDateTime, and CloneTo copies
        // the found value back into messageDeliveryTime.
        DateTime messageDeliveryTime = DateTime.MinValue.Clone();
        DateTime[] deliveryTimes = { messageDeliveryTime };

        boolean hasMessageDeliveryTime = mapiMessage.tryGetDateTime(3735616L, deliveryTimes);
        if (hasMessageDeliveryTime)
        {
            deliveryTimes[0].CloneTo(messageDeliveryTime);
        }

        // The delivery time from tag 3735616 is applied when it exists and the mail date is unset
        // or different. updateSubmitTimeHeader is tried first, and the mail date is set directly
        // only when it returns false.
        if (hasMessageDeliveryTime && (DateTime.op_Equality(mailMessage.getDateTime(), DateTime.MinValue) || !mailMessage.getDateTime().equals(messageDeliveryTime)))
        {
            if (!mapiMessage.updateSubmitTimeHeader(messageDeliveryTime.Clone()))
            {
                mailMessage.setDate(messageDeliveryTime.Clone());
            }
        }

        // A time-stamp header in the MAPI headers is copied as is. Without one, and only when no
        // delivery time was found, a date header string is parsed instead.
        TimeStampValue sentOnHeader = TypeCaster.cast(mapiMessage.getHeaders().get(NameTable.nameAt(9)), TimeStampValue.class);
        if (sentOnHeader != null)
        {
            mailMessage.getHeaders().set(zbny.a(new byte[]{}), sentOnHeader);
        }
        else if (DateTime.op_Equality(messageDeliveryTime, DateTime.MinValue))
        {
            String headerDate = TypeCaster.cast(mapiMessage.getHeaders().get(zbny.a(new byte[]{})), String.class);
            DateTime date = DateTime.MinValue.Clone();
            TimeSpan offset = TimeSpan.Zero.Clone();
            DateTime[] dates = { date };
            TimeSpan[] offsets = { offset };
            // tryParseDate fills the holders even on failure. The date and offset are written to
            // the mail message only when parsing succeeded.
            boolean parsed = DateTimeParser.tryParseDate(headerDate, dates, offsets);
            dates[0].CloneTo(date);
            offsets[0].CloneTo(offset);
            if (parsed)
            {
                TimeStampValue dateTimeValue = new TimeStampValue();
                dateTimeValue.setDateTime(date.Clone());
                dateTimeValue.setOffset(offset.Clone());
                mailMessage.getHeaders().set(zbny.a(new byte[]{}), dateTimeValue);
                mailMessage.setDate(dateTimeValue.getDateTime().Clone());
            }
        }

        // The holder is reset to the current delivery time before the second lookup, so a failed
        // read leaves messageDeliveryTime as it was.
        deliveryTimes[0] = messageDeliveryTime;
        // Tag 805765184 is consulted only when no date has been set by the steps above. Its value
        // is applied only for one message class.
        boolean hasDeliveryTime = DateTime.op_Equality(mailMessage.getDateTime(), DateTime.MinValue) && mapiMessage.tryGetDateTime(805765184L, deliveryTimes);
        deliveryTimes[0].CloneTo(messageDeliveryTime);

        if (hasDeliveryTime && zbny.a(new byte[]{}).equals(mapiMessage.getMessageClass()))
        {
            if (!mapiMessage.updateSubmitTimeHeader(messageDeliveryTime.Clone()))
            {
                mailMessage.setDate(messageDeliveryTime.Clone());
            }
        }

        // The holder starts at -1 so an absent property cannot match a case. Value 2 maps to High
        // and 0 to Low, and every other value, including 1, leaves the priority untouched.
        int[] importanceHolder = { -1 };
        boolean hasImportance = mapiMessage.tryGetPropertyInt32(1507331L, importanceHolder);
        int impImportance = importanceHolder[0];
        if (hasImportance)
        {
            switch (impImportance)
            {
                default:
                    break;
                case 2:
                    mailMessage.setPriority(MailPriority.High);
                    break;
                case 0:
                    mailMessage.setPriority(MailPriority.Low);
                    break;
            }
        }

        // Sensitivity values 1 to 3 map to Personal, Private and CompanyConfidential. Any other
        // value, or a missing property, keeps the existing sensitivity.
        int[] sensitivityHolder = { 0 };
        boolean hasSensitivity = mapiMessage.tryGetPropertyInt32(3538947L, sensitivityHolder);
        int sensitivity = sensitivityHolder[0];

        if (hasSensitivity)
        {
            switch (sensitivity)
            {
                case 1:
                    mailMessage.setSensitivity(MailSensitivity.Personal);
                    break;
                case 2:
                    mailMessage.setSensitivity(MailSensitivity.Private);
                    break;
                case 3:
                    mailMessage.setSensitivity(MailSensitivity.CompanyConfidential);
                    break;
                default:
                    break;
            }
        }


        // Bit 8 of the MAPI flags marks a draft. For drafts, follow-up options can add a
        // flag-request header and a reminder date header.
        if ((mapiMessage.getFlags() & 8L) == 8L)
        {
            mailMessage.isDraft(true);
            FollowUpOptions followUpOptions = FollowUpManager.getOptions(mapiMessage);
            if (followUpOptions != null)
            {
                if (!StringUtil.isNullOrEmpty(followUpOptions.getRecipientsFlagRequest()))
                {
                    mailMessage.getHeaders().add(zbny.a(new byte[]{}), followUpOptions.getRecipientsFlagRequest());
                }

                // A reminder header is written only when the reminder date is not
                // DateTime.MinValue.
                if (DateTime.op_Inequality(followUpOptions.getRecipientsReminderDateTime(), DateTime.MinValue))
                {
                    mailMessage.getHeaders().put(zbny.a(new byte[]{}), DateTimeStringifier.format(followUpOptions.getRecipientsReminderDateTime().Clone(), null));
                }
            }
        }
        else if (mailMessage.isDraft())
        {
            // A draft state parsed from headers is cleared when the MAPI flag bit is not set, so
            // the MAPI flags win.
            mailMessage.isDraft(false);
        }
        // The read-receipt flag sets the content-checked state. A ReadReceiptTo list is added only
        // when there is also a non-empty sender SMTP address.
        mailMessage.setContentChecked(mapiMessage.getReadReceiptRequested());
        if (mapiMessage.getReadReceiptRequested() && !StringUtil.isNullOrEmpty(mapiMessage.getSenderSmtpAddress()))
        {
            mailMessage.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(mapiMessage.getSenderSmtpAddress()));
        }
        // MAPI reply-to is used only when headers produced no reply-to list.
        if (mailMessage.getReplyToList() == null || mailMessage.getReplyToList().size() == 0)
        {
            String replyToValue = mapiMessage.getReplyTo();
            if (!StringUtil.isNullOrEmpty(replyToValue))
            {
                mailMessage.setReplyToList(MailAddressCollection.to_MailAddressCollection(replyToValue));
            }
        }
        // The MAPI message's boundaries collection is appended to the mail references.
        mailMessage.references.addRange(mapiMessage.boundaries);
    }

    /**
     * Sets the HTML body, rewriting image references to linked resources by position. The j-th
     * regex match is replaced for the j-th linked resource. Matching runs with maxContentLength as
     * the limit, and an empty or null body sets nothing.
     */
    private void setHtmlBodyWithResources(MailMessage mailMessage, String s, int maxContentLength)
    {
        if (!StringUtil.isNullOrEmpty(s))
        {
            // Without linked resources the body is stored unchanged.
            if (mailMessage.getLinkedResources().size() > 0)
            {
                TimedCommandArgs iterationArgs = new TimedCommandArgs(s, maxContentLength);
                final Pattern2 tagR = new Pattern2(zbny.a(new byte[]{}), 66);
                OperationResult res = ContentFetcher.fetchContent(tagR, iterationArgs);
                // A failed search, or a match count that differs from the resource count, keeps
                // the body unchanged. Both cases also call notifyTimeout, so the handler fires on
                // a count mismatch as well as on a timeout.
                if (res.isFailed() || res.getContent().count() != mailMessage.linkedResources.size())
                {
                    // Tags/resources mismatch, keep the body as is
                    mailMessage.setHtmlBody(s);
                    notifyTimeout(mailMessage);
                }
                else
                {
                    TextBuilder sb = new TextBuilder(s);

                    // Only resources whose content id starts with a given prefix get their match
                    // rewritten. The others leave their match text in place, and the index j still
                    // advances.
                    for (int j = 0; j < mailMessage.linkedResources.size(); j++)
                    {
                        if (StringUtil.startsWith(mailMessage.linkedResources.get_Item(j).getContentId(), zbny.a(new byte[]{})))
                        {
                            String contentUri = StringUtil.format(zbny.a(new byte[]{}), new Object[] { mailMessage.linkedResources.get_Item(j).getContentId() });

                            sb.replace(res.getContent().get(j).getValue(), contentUri);
                        }
                    }

                    mailMessage.setHtmlBody(sb.toString());
                }
            }
            else
            {
                mailMessage.setHtmlBody(s);
            }
        }
    }

    /**
     * Chooses one of three ways to produce the HTML body. The first uses the HTML property (tag
     * 269680898) directly. The second reads the string at tag 269680670 when there is no raw data.
     * The third converts the raw data through HeaderDetector and then rewrites attachment and
     * image placeholders to linked-resource content ids.
     */
    protected void copyBody(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        // The raw data is decoded with the cached code page, and HeaderDetector extracts text from
        // it. An empty extract makes the HTML property branch more likely.
        byte[] compressedRtfBody = mapiMessage.getProperties().getRawData();
        String codePageString = StringUtil.EMPTY;
        if (compressedRtfBody != null)
        {
            String decompressedContent = CodePages.encodingByCodePage(mapiMessage.cachedCodePage).getString(compressedRtfBody);
            codePageString = HeaderDetector.extractText(decompressedContent);
        }
        // The HTML property branch applies when tag 269680898 exists, and the body type is 1 or no
        // text was extracted, and the HTML body lacks markup as judged by hasHtmlMarkup or no text
        // was extracted.
        if (mapiMessage.getProperties().containsKey(269680898L) && (mapiMessage.getBodyType() == 1
                || StringUtil.isNullOrEmpty(codePageString)) && (!hasHtmlMarkup(mapiMessage.getBodyHtml()) || StringUtil.isNullOrEmpty(codePageString)))
        {
            String htmlBody = mapiMessage.getBodyHtml();
            // Resources are linked before the body is set, because setHtmlBodyWithResources
            // rewrites references by matching against the linked resources.
            linkEmbeddedResources(mapiMessage, mailMessage);
            setHtmlBodyWithResources(mailMessage, htmlBody, (getBodyLimit() <= 0 ? (-1) : getBodyLimit()));
            mailMessage.bodyChecked = hasHtmlBody(mailMessage, mapiMessage);
        }
        else if (mapiMessage.getProperties().containsKey(269680670L) && mapiMessage.getProperties().getRawData() == null)
        {
            // The code page comes from tag 1071513603 or, when that is absent, from the message
            // code page. Only values from 1 to 0xffff are passed to the string read.
            int[] codePageHolder = { 0 };
            boolean ignoreCodePage = !mapiMessage.tryGetPropertyInt32(1071513603L, codePageHolder);
            int valueCodePage = codePageHolder[0];

            if (ignoreCodePage)
            {
                valueCodePage = mapiMessage.getCodePage();
            }

            if (valueCodePage > 0 && valueCodePage <= 0xffff)
            {
                mailMessage.setHtmlBody(mapiMessage.tryGetPropertyString(269680670L, valueCodePage));
            }
            else
            {
                mailMessage.setHtmlBody(mapiMessage.tryGetPropertyString(269680670L));
            }

            mailMessage.bodyChecked = hasHtmlBody(mailMessage, mapiMessage);
        }
        else
        {
            // The third branch links embedded resources first. It then extracts RTF pictures only
            // when the message has no attachments, and only when extractInlineImages finds no
            // linked resources yet.
            linkEmbeddedResources(mapiMessage, mailMessage);

            if (mapiMessage.getAttachments().size() == 0)
            {
                extractInlineImages(compressedRtfBody, mailMessage);
            }
            if (compressedRtfBody != null)
            {
                // RTF
                try
                {
                    // contentEncoding holds the converted HTML text despite its name. It is empty
                    // when any step inside the inner try throws.
                    String contentEncoding;
                    try
                    {
                        // A string at tag 269680670 that names a known encoding replaces the
                        // default encoding before conversion.
                        if (mapiMessage.getProperties().containsKey(269680670L))
                        {
                            String v = mapiMessage.tryGetPropertyString(269680670L);
                            if (!StringUtil.isNullOrEmpty(v))
                            {
                                TextEncoding encn = MailMessage.getEncodingByName(v);
                                if (encn != null)
                                {
                                    mailMessage.setDefaultEncoding(encn);
                                }
                            }
                        }

                        boolean isHtml = false;

                        // Each of the three marker checks that follows strips its markers from the
                        // decoded text and sets isHtml. Only then is the text re-encoded into the
                        // byte array used for conversion.
                        String decompressedContent = CodePages.encodingByCodePage(mapiMessage.cachedCodePage).getString(compressedRtfBody);
                        if (StringUtil.containsIgnoreCase(decompressedContent, zbny.a(new byte[]{})))
                        {
                            decompressedContent = StringUtil.replace(decompressedContent, zbny.a(new byte[]{}), StringUtil.EMPTY);
                            isHtml = true;
                        }

                        if (StringUtil.containsIgnoreCase(decompressedContent, zbny.a(new byte[]{})))
                        {
                            decompressedContent = StringUtil.replace(decompressedContent, zbny.a(new byte[]{}), StringUtil.EMPTY);
                            isHtml = true;
                        }

                        // The regex removal runs only when one marker is present and a second one
                        // is absent.
                        if (StringUtil.containsIgnoreCase(decompressedContent, zbny.a(new byte[]{})) && !StringUtil.containsIgnoreCase(decompressedContent, zbny.a(new byte[]{})))
                        {
                            decompressedContent = new Pattern2(zbny.a(new byte[]{})).replace(decompressedContent, StringUtil.EMPTY);
                            isHtml = true;
                        }

                        // The two markers are removed only when all three markers are found after
                        // position 0, in start, middle, end order.
                        int indexStart = StringUtil.indexOf(decompressedContent, zbny.a(new byte[]{}));
                        int indexEnd = StringUtil.indexOf(decompressedContent, zbny.a(new byte[]{}));
                        int indexMacPre = StringUtil.indexOf(decompressedContent, zbny.a(new byte[]{}));
                        if (indexStart > 0 && indexEnd > 0 && indexMacPre > 0 && indexStart < indexMacPre && indexMacPre < indexEnd)
                        {
                            decompressedContent = StringUtil.replace(StringUtil.replace(decompressedContent, zbny.a(new byte[]{}), StringUtil.EMPTY), zbny.a(new byte[]{}), StringUtil.EMPTY);
                            isHtml = true;
                        }

                        if (isHtml)
                        {
                            // For cached code page 20127 the re-encoded bytes pass through
                            // escapeNonAscii. Other code pages use the re-encoded bytes directly.
                            byte[] decompressedRtfBodyArray = CodePages.encodingByCodePage(mapiMessage.cachedCodePage).getBytes(decompressedContent);
                            compressedRtfBody = mapiMessage.cachedCodePage == 20127 ? HeaderDetector.escapeNonAscii(decompressedRtfBodyArray) : decompressedRtfBodyArray;
                        }

                        MemoryStream decompressedRtfBody = new MemoryStream(compressedRtfBody);
                        try
                        {
                            // Body type 0 converts the plain text body. Every other type converts
                            // the raw data stream with rtfToHtml, and the stream is disposed in
                            // finally.
                            if (mapiMessage.getBodyType() == 0)
                            {
                                contentEncoding = HeaderDetector.textToHtml(mapiMessage.getBody(), mailMessage.getDefaultEncoding());
                            }
                            else
                            {
                                contentEncoding = HeaderDetector.rtfToHtml(decompressedRtfBody, mailMessage.getDefaultEncoding());
                            }
                        }
                        finally
                        {
                            if (decompressedRtfBody != null) decompressedRtfBody.dispose();
                        }
                    }
                    catch (RuntimeException e)
                    {
                        contentEncoding = StringUtil.EMPTY;
                    }

                    // Placeholders for OLE attachments are replaced by document names before the
                    // loop below, which replaces the remaining placeholders one at a time with
                    // replaceFirst.
                    String rawRefContent = replaceAttachmentPlaceholders(mapiMessage, contentEncoding);

                    // currAttID walks the linked resources in order. It advances only when a
                    // placeholder is matched to a resource, not when it is matched to a plain
                    // attachment.
                    int currAttID = 0;
                    // Keys come in ascending id order from the SortedList, so placeholders are
                    // filled in that order.
                    SortedList<Integer, Integer> idsToIndex = indexAttachmentsById(mapiMessage.getAttachments());
                    if (idsToIndex.getKeys().size() > 0)
                    {
                        for (int key : idsToIndex.getKeys())
                        {
                            // An attachment is treated as non-resource when it has no object data
                            // and either the body type is 2 or no MIME type can be detected. It is
                            // also treated that way once every linked resource has been used.
                            if (mapiMessage.getAttachments().get_Item(idsToIndex.get_Item(key)).getObjectData() == null && (mapiMessage.getBodyType() == 2 || StringUtil.isNullOrEmpty(MessageContentUtil.detectMimeType(mapiMessage.getAttachments().get_Item(idsToIndex.get_Item(key)).getBinaryData()))) || (mailMessage.linkedResources.size() <= currAttID))
                            {
                                // With no display, short or long file name, the placeholder gets
                                // the id key as text. Otherwise it gets the first non-null name,
                                // checked in display, short, long order.
                                if (StringUtil.isNullOrEmpty(mapiMessage.getAttachments().get_Item(idsToIndex.get_Item(key)).getDisplayName()) && StringUtil.isNullOrEmpty(mapiMessage.getAttachments().get_Item(idsToIndex.get_Item(key)).getFileName()) && StringUtil.isNullOrEmpty(mapiMessage.getAttachments().get_Item(idsToIndex.get_Item(key)).getLongFileName()))
                                {
                                    rawRefContent = MessageContentUtil.replaceFirst(rawRefContent, zbny.a(new byte[]{}), StringUtil.concat(new String[]{zbny.a(new byte[]{}), Int32Parser.toText(key)}));
                                    continue;
                                }

                                String text = mapiMessage.getAttachments().get_Item(idsToIndex.get_Item(key)).getDisplayName();
                                if (text == null)
                                {
                                    text = mapiMessage.getAttachments().get_Item(idsToIndex.get_Item(key)).getFileName();
                                }

                                if (text == null)
                                {
                                    text = mapiMessage.getAttachments().get_Item(idsToIndex.get_Item(key)).getLongFileName();
                                }

                                rawRefContent = MessageContentUtil.replaceFirst(rawRefContent, zbny.a(new byte[]{}), StringUtil.concat(new String[]{zbny.a(new byte[]{}), text}));
                            }
                            else
                            {
                                // Three cases pick how the current resource's content id is
                                // written, depending on its prefix and on markers in the content.
                                // The last case locates the placeholder via findContentIdPosition
                                // and replaces the quoted text after it.
                                if (StringUtil.startsWith(mailMessage.linkedResources.get_Item(currAttID).getContentId(), zbny.a(new byte[]{})))
                                {
                                    rawRefContent = MessageContentUtil.replaceFirst(rawRefContent, zbny.a(new byte[]{}), StringUtil.concat(new String[]{zbny.a(new byte[]{}), mailMessage.linkedResources.get_Item(currAttID).getContentId()}));
                                }
                                else if (StringUtil.startsWith(mailMessage.linkedResources.get_Item(currAttID).getContentId(), zbny.a(new byte[]{})) && StringUtil.containsIgnoreCase(rawRefContent, zbny.a(new byte[]{})))
                                {
                                    rawRefContent = MessageContentUtil.replaceFirst(rawRefContent, zbny.a(new byte[]{}), StringUtil.concat(new String[]{zbny.a(new byte[]{}), mailMessage.linkedResources.get_Item(currAttID).getContentId()}));
                                }
                                else if (StringUtil.containsIgnoreCase(rawRefContent, zbny.a(new byte[]{})) && (StringUtil.startsWith(mailMessage.linkedResources.get_Item(currAttID).getContentId(), zbny.a(new byte[]{})) || StringUtil.areEqual(mailMessage.linkedResources.get_Item(currAttID).getContentId(), mapiMessage.getAttachments().get_Item(idsToIndex.get_Item(key)).getSanitizedFileName())))
                                {
                                    int placeholderPosition = findContentIdPosition(rawRefContent, idsToIndex, mailMessage.linkedResources);
                                    // A position of 0 is treated like not found, so only positions
                                    // above zero are rewritten. The closing quote is searched for
                                    // after the marker.
                                    if (placeholderPosition > 0)
                                    {
                                        int b = StringUtil.indexOfFromWithComparison(rawRefContent, "\"", placeholderPosition + zbny.a(new byte[]{}).length(), CodePages.getDefaultEncodingIndex());
                                        rawRefContent = MessageContentUtil.replaceFirst(rawRefContent, StringUtil.substring(rawRefContent, (placeholderPosition + zbny.a(new byte[]{}).length()), (b - placeholderPosition - zbny.a(new byte[]{}).length())), StringUtil.concat(new String[]{zbny.a(new byte[]{}), mailMessage.linkedResources.get_Item(currAttID).getContentId()}));
                                    }
                                }

                                currAttID++;
                            }
                        }
                    }
                    else
                    {
                        // Without attachment ids, each linked resource fills the next placeholder
                        // in collection order.
                        for (LinkedResource linkedResource : mailMessage.getLinkedResources())
                        {
                            rawRefContent = MessageContentUtil.replaceFirst(rawRefContent, zbny.a(new byte[]{}), StringUtil.concat(new String[]{zbny.a(new byte[]{}), linkedResource.getContentId()}));
                        }
                    }

                    mailMessage.setHtmlBody(rawRefContent);

                    mailMessage.bodyChecked = hasHtmlBody(mailMessage, mapiMessage);
                }
                catch (RuntimeException ee)
                {
                    // Any runtime failure in the RTF path leaves the HTML body unset and calls
                    // beforeSave on the message.
                    mailMessage.beforeSave();
                }
            }
        }

    }

    abstract MapiToMailConverter newConverter();

    /**
     * Joins display names, or the full address when a name is empty, into one string with a format
     * from zbny.a. It drops the final character and HTML-encodes the result. A null or empty
     * collection gives an empty string.
     */
    protected static String formatAddresses(MailAddressCollection addresses)
    {
        if (addresses == null || addresses.size() == 0)
        {
            return StringUtil.EMPTY;
        }

        final TextBuilder contentNames = new TextBuilder(50);
        for (MailAddress toMember : addresses)
        {
            contentNames.appendFormat(zbny.a(new byte[]{}), new Object[] { !StringUtil.isNullOrEmpty(toMember.getDisplayName()) ? toMember.getDisplayName() : toMember.toString() });
        }
        // The last character is removed only when something was appended, so an all-empty build
        // never underflows.
        if (contentNames.length() > 0)
        {
            contentNames.remove(contentNames.length() - 1, 1);
        }

        // Encoding happens after joining, so markup in display names is escaped in the returned
        // text.
        return HttpUtility.htmlEncode(contentNames.toString());
    }

    /**
     * Adds the plain body as an alternate view, and the RTF body as a second view when rtfEnabled
     * is set. Nothing is added when the plain body is null.
     */
    protected final void copyAlternateViews(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        if (mapiMessage.getBody() != null)
        {
            TextEncoding encoding = null;
            try
            {
                // A Unicode-capable store uses the Unicode encoding. Otherwise the code page
                // decides, and an ArgumentException is traced and leaves encoding null.
                encoding = (mapiMessage.isStoreUnicodeOk()) ? TextEncoding.getUnicodeEncoding() : CodePages.encodingByCodePage(mapiMessage.getCodePage());
            }
            catch (ArgumentException ae)
            {
                Debug.trace(ae.getMessage());
            }
            // plainBody is set directly so the plain text is available apart from the alternate
            // view collection.
            mailMessage.plainBody = mapiMessage.getBody();
            mailMessage.getAlternateViews().addItem(AlternateView.createFromStringMediaType(mapiMessage.getBody(), encoding, zbny.a(new byte[]{})));
            if (getRtfEnabled() && !StringUtil.isNullOrEmpty(mapiMessage.getBodyRtf()))
            {
                mailMessage.getAlternateViews().addItem(AlternateView.createFromStringMediaType(mapiMessage.getBodyRtf(), TextEncoding.getDefaultEncoding(), zbny.a(new byte[]{})));
            }
        }
    }

    /**
     * Copies attachments one index at a time. copyAttachment may skip an index when a matching
     * linked resource already exists.
     */
    protected final void copyAttachments(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        if (mapiMessage.getAttachments().size() > 0)
        {
            for (int i = 0; i < mapiMessage.getAttachments().size(); i++)
            {
                copyAttachment(mailMessage, mapiMessage, i);
            }
        }
    }

    protected final void copyHeaders(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        // The mail headers are cleared first, so the result holds exactly the MAPI headers and
        // nothing from an earlier state.
        mailMessage.getHeaders().clear();
        mailMessage.getHeaders().add(mapiMessage.getHeaders());
    }

    /**
     * Keeps SMTP verification only when one of the two address types matches a value and one of
     * two property pairs is present. Otherwise it turns verification off on both From and Sender
     * when they exist.
     */
    private static void updateAddressFlags(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        boolean useSmtpVerification = false;
        // Null address types become empty strings so the normalized comparison cannot fail on
        // null.
        String senderAddressType = mapiMessage.getSentRepresentingAddressType() != null ? mapiMessage.getSentRepresentingAddressType() : StringUtil.EMPTY;
        String senderAddressType2 = mapiMessage.getSenderAddressType() != null ? mapiMessage.getSenderAddressType() : StringUtil.EMPTY;
        if (zbny.a(new byte[]{}).equals(StringUtil.normalizeCase(senderAddressType)) || zbny.a(new byte[]{}).equals(StringUtil.normalizeCase(senderAddressType2)))
        {
            // Either pair is enough: tags 4260098 with 3866882, or tags 202965250 with 203227394.
            if ((mapiMessage.getProperties().containsKey(4260098L) && mapiMessage.getProperties().containsKey(3866882L)) || (mapiMessage.getProperties().containsKey(202965250L) && mapiMessage.getProperties().containsKey(203227394L)))
            {
                useSmtpVerification = true;
            }
        }

        if (!useSmtpVerification)
        {
            if (mailMessage.getFrom() != null)
            {
                mailMessage.getFrom().setSmtpVerification(false);
            }

            if (mailMessage.getSender() != null)
            {
                mailMessage.getSender().setSmtpVerification(false);
            }
        }
    }

    /**
     * Returns the index in contents of the first tag match that names no exported attachment id
     * and no linked-resource content id, or -1. Returns -1 as well when the search fails.
     */
    private static int findContentIdPosition(String contents, SortedList<Integer, Integer> exportedAttachments, LinkedResourceCollection htmlResources)
    {
        final Pattern2 tagR = new Pattern2(zbny.a(new byte[]{}), 66);
        OperationResult r = ContentFetcher.fetchContent(tagR, new TimedCommandArgs(contents));
        if (!r.isFailed())
        {
            for (ParseResult ii : r.getContent())
            {
                if (isUnreferencedAttachment(ii.getValue(), exportedAttachments) && isUnreferencedResource(ii.getValue(), htmlResources))
                {
                    // The match text is searched again in contents with comparison mode 5, so the
                    // result is the first occurrence of that text.
                    return StringUtil.indexOfWithComparison(contents, ii.getValue(), (short) 5);
                }
            }
        }
        return -1;
    }

    /**
     * Returns false as soon as the placeholder contains a marker followed by any exported
     * attachment id. An empty id list gives true.
     */
    private static boolean isUnreferencedAttachment(String placeholderBody, SortedList<Integer, Integer> exportedAttachments)
    {
        for (int key : exportedAttachments.getKeys())
        {
            if (StringUtil.contains(placeholderBody, StringUtil.concat(new String[]{zbny.a(new byte[]{}), Int32Parser.toText(key)})))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns false if any resource content id occurs in the placeholder text. An empty collection
     * gives true.
     */
    private static boolean isUnreferencedResource(String placeholderBody, LinkedResourceCollection htmlResources)
    {
        for (LinkedResource resource : htmlResources)
        {
            String contentId = resource.getContentId();
            if (StringUtil.contains(placeholderBody, contentId))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Maps the attachment id at tag 923467779 to its position in the collection, sorted by id.
     * Attachments without the tag, or with id -1, are skipped, and for duplicate ids the first
     * position is kept. For example, ids 5, 2, 5 at positions 0, 1, 2 give {2→1, 5→0}.
     */
    private SortedList<Integer, Integer> indexAttachmentsById(MapiAttachmentCollection attachments)
    {
        final SortedList<Integer, Integer> mappedAttachments = new SortedList<Integer, Integer>();

        for (int i1 = 0; i1 < attachments.size(); i1++)
        {
            if (attachments.get_Item(i1).getProperties().containsKey(923467779L))
            {
                int id = attachments.get_Item(i1).getProperties().get_Item(923467779L).getInt32();
                if (id != -1 && !mappedAttachments.containsKey(id))
                {
                    mappedAttachments.addItem(id, i1);
                }
            }
        }
        return mappedAttachments;
    }

    /**
     * Converts one MAPI attachment into a mail attachment, a linked resource or a reference
     * attachment. There are three branches: binary data without object data, object data (embedded
     * messages or OLE), and reference attachments with a URL. An attachment already represented by
     * a linked resource is skipped.
     */
    private void copyAttachment(MailMessage mailMessage, MapiMessage mapiMessage, int k)
    {
        MapiAttachment attachment = mapiMessage.getAttachments().get_Item(k);
        for (LinkedResource tmpRes : mailMessage.getLinkedResources())
        {
            // A match needs the content id to equal the sanitized file name. The file names must
            // also agree: either the resource has no stored name and the attachment has neither
            // file name, or the stored name equals one of them under comparison mode 5.
            if (StringUtil.areEqual(tmpRes.getContentId(), attachment.getSanitizedFileName()) && (StringUtil.isNullOrEmpty(tmpRes.getStoredFileName()) && StringUtil.isNullOrEmpty(attachment.getLongFileName()) && StringUtil.isNullOrEmpty(attachment.getFileName()) || !StringUtil.isNullOrEmpty(tmpRes.getStoredFileName()) && (StringUtil.compareEquals(tmpRes.getStoredFileName(), attachment.getLongFileName(), (short) 5) || StringUtil.compareEquals(tmpRes.getStoredFileName(), attachment.getFileName(), (short) 5))))
            {
                return;
            }
        }

        String defaultMimeType = zbny.a(new byte[]{});
        String fileName;
        // The file name is taken from the first non-empty of long file name, short file name and
        // display name, or is null.
        if (!StringUtil.isNullOrEmpty(attachment.getLongFileName()))
        {
            fileName = attachment.getLongFileName();
        }
        else if (!StringUtil.isNullOrEmpty(attachment.getFileName()))
        {
            fileName = attachment.getFileName();
        }
        else if (!StringUtil.isNullOrEmpty(attachment.getDisplayName()))
        {
            fileName = attachment.getDisplayName();
        }
        else
        {
            fileName = null;
        }

        if (attachment.getBinaryData() != null && attachment.getObjectData() == null)
        {
            String attMimeType = getAttachmentMimeType(attachment);

            // The content id comes from tag 923926558, falling back to 923926559, and is used as
            // the resource id below.
            String contentId = attachment.getPropertyString(923926558L);
            if (contentId == null)
            {
                contentId = attachment.getPropertyString(923926559L);
            }
            String displayName = contentId;

            // Without a content id, the long file name becomes the id when the HTML body refers to
            // it in a given format.
            if (displayName == null && StringUtil.contains(mailMessage.getHtmlBody(), StringUtil.format(zbny.a(new byte[]{}), new Object[] { attachment.getLongFileName() })))
            {
                displayName = attachment.getLongFileName();
            }
            // The encoding name comes from tag 924188702, falling back to 924188703. It is
            // coalesced to empty so the comparisons below never see null.
            String encName = attachment.getPropertyString(924188702L);
            if (encName == null)
            {
                encName = attachment.getPropertyString(924188703L);
            }

            encName = TypeCaster.coalesce(encName, StringUtil.EMPTY);

            // The same lookup table as the address type switch decides this. Only index 2 is
            // unsupported.
            boolean isHtmlAttachment = isBodyTypeSupported(attMimeType);

            // A supported type with an id that the HTML body refers to in one of three forms
            // becomes a linked resource. The first two forms are case-insensitive, and the third
            // has "@" replaced.
            if (isHtmlAttachment && displayName != null && mailMessage.getHtmlBody() != null && (CaseInsensitiveStrings.contains(mailMessage.getHtmlBody(), StringUtil.format(zbny.a(new byte[]{}), new Object[] { StringUtil.trimEnd(StringUtil.trimStart(displayName, new char[]{}), new char[]{}) })) || CaseInsensitiveStrings.contains(mailMessage.getHtmlBody(), StringUtil.format(zbny.a(new byte[]{}), new Object[] { StringUtil.trimEnd(StringUtil.trimStart(displayName, new char[]{}), new char[]{}) })) || StringUtil.contains(mailMessage.getHtmlBody(), StringUtil.format(zbny.a(new byte[]{}), new Object[] { StringUtil.replace(displayName, "@", zbny.a(new byte[]{})) }))))
            {
                ContentType res = new ContentType(attMimeType);


                // The file name is set on the content type only when it exists, so nameless
                // resources carry no name parameter.
                if (!StringUtil.isNullOrEmpty(fileName))
                {
                    res.setName(fileName);
                }
                LinkedResource tmpRes = new LinkedResource(new MemoryStream(attachment.getBinaryData()), res);

                tmpRes.setContentId(displayName);
                tmpRes.setContentLinkData(attachment.isFlagSet());
                mailMessage.getLinkedResources().addItem(tmpRes);
            }
            else
            {
                // An id that is not a URL, with an encoding name other than IGNORED_ENCODING_NAME,
                // leads to one of three cases. Otherwise the data becomes an ordinary attachment.
                if (displayName != null && !MessageContentUtil.isUrl(displayName) && !IGNORED_ENCODING_NAME.equals(encName))
                {
                    // An empty encoding name with a MIME tag that starts with a given prefix
                    // becomes a plain attachment with the stored-name flag.
                    if (StringUtil.areEqual(encName, StringUtil.EMPTY) && !StringUtil.isNullOrEmpty(attachment.getMimeTag()) && StringUtil.startsWith(attachment.getMimeTag(), zbny.a(new byte[]{})))
                    {
                        Attachment tmpAtt = new Attachment(new MemoryStream(attachment.getBinaryData()), fileName, attMimeType);
                        tmpAtt.setStoredNameEncoding(attachment.isFlagSet());
                        mailMessage.getAttachments().addItem(tmpAtt);
                    }
                    else if (!StringUtil.isNullOrEmpty(fileName) && !StringUtil.contains(mailMessage.getHtmlBody(), StringUtil.format(zbny.a(new byte[]{}), new Object[] { StringUtil.trimEnd(StringUtil.trimStart(displayName, new char[]{}), new char[]{}) })))
                    {
                        // A named attachment whose id the body does not refer to becomes a plain
                        // attachment, without the stored-name flag.
                        Attachment tmpAtt = new Attachment(new MemoryStream(attachment.getBinaryData()), fileName, attMimeType);
                        mailMessage.getAttachments().addItem(tmpAtt);
                    }
                    else
                    {
                        // The remaining case is a linked resource: a file name header is added,
                        // and the body's quoted id is rewritten with a prefix.
                        LinkedResource tmpRes = new LinkedResource(new MemoryStream(attachment.getBinaryData()), attMimeType);

                        tmpRes.setContentId(displayName);
                        tmpRes.setContentLinkData(attachment.isFlagSet());
                        if (!StringUtil.isNullOrEmpty(fileName))
                        {
                            tmpRes.getRawHeaders().headers.set(zbny.a(new byte[]{}), (Object) StringUtil.format(zbny.a(new byte[]{}), new Object[] { fileName }));
                        }
                        mailMessage.getLinkedResources().addItem(tmpRes);
                        // Every quoted occurrence of the id is replaced, so the resource is
                        // referenced with the prefix throughout the body.
                        mailMessage.setHtmlBody(StringUtil.replace(mailMessage.getHtmlBody(), StringUtil.concat(new String[] { "\"", tmpRes.getContentId(), "\"" }), StringUtil.concat(new String[] { zbny.a(new byte[]{}), tmpRes.getContentId(), "\"" })));
                    }
                }
                else
                {
                    // Fallback attachment. For one MIME type, when there is no id and the
                    // disposition differs from a value, the disposition is replaced.
                    Attachment tmpAtt = new Attachment(new MemoryStream(attachment.getBinaryData()), fileName, attMimeType);
                    tmpAtt.setStoredNameEncoding(attachment.isFlagSet());

                    String dispType = tmpAtt.getContentDisposition().getDispositionType();
                    if (displayName == null && zbny.a(new byte[]{}).equals(attMimeType) && !zbny.a(new byte[]{}).equals(dispType))
                    {
                        tmpAtt.getRawContentDisposition().setContentDisposition(new ContentDisposition(zbny.a(new byte[]{})));
                    }
                    mailMessage.getAttachments().addItem(tmpAtt);
                }
            }
        }
        else if (attachment.getObjectData() != null)
        {
            // Embedded messages are recognised either by the object data itself or by attach-type
            // value 5 at tag 923074563.
            if (attachment.getObjectData().isOutlookMessage() || (attachment.getProperties().containsKey(923074563L) && attachment.getProperties().get_Item(923074563L).getInt32() == 5))
            {
                // The attachment name falls back from display name to long file name to short file
                // name.
                String tmpF = !StringUtil.isNullOrEmpty(attachment.getDisplayName()) ? attachment.getDisplayName() : !StringUtil.isNullOrEmpty(attachment.getLongFileName()) ? attachment.getLongFileName() : attachment.getFileName();

                // The embedded flag decides whether the attachment carries compound-storage bytes
                // or a converted EML message.
                if (getEmbedded())
                {
                    // The storage bytes are written into a new stream under defaultMimeType, and
                    // the name gets a suffix only when it does not already end with it.
                    byte[] objData = buildEmbeddedStorage(attachment, mapiMessage);
                    Attachment logAtt = new Attachment(new MemoryStream(), tmpF, defaultMimeType);
                    logAtt.getStream().write(objData, 0, objData.length);

                    if (!StringUtil.endsWith(logAtt.getName(), zbny.a(new byte[]{})))
                    {
                        logAtt.setName(StringUtil.concat(new String[] { logAtt.getName(), zbny.a(new byte[]{}) }));
                    }

                    logAtt.setStoredNameEncoding(attachment.isFlagSet());
                    mailMessage.getAttachments().addItem(logAtt);
                }
                else
                {
                    // The nested MAPI message takes the parent's named-property mapping, so its
                    // named properties resolve the same way.
                    MapiMessage eMsg = MapiMessage.fromObjectData(attachment.getObjectData(), mapiMessage.getLoadOptions());

                    eMsg.setNamedPropertyMapping(mapiMessage.getNamedPropertyMapping());

                    // With no name at all, the nested subject becomes the attachment name.
                    if (StringUtil.isNullOrEmpty(tmpF))
                    {
                        tmpF = eMsg.getSubject();
                    }

                    String mt2 = zbny.a(new byte[]{});
                    // The nested message is converted by the handler registered for its own
                    // message class, which may be another converter. It is then saved as EML with
                    // signed content preserved.
                    MailMessage logMe = MailMessageHandlerRegistry.getInstance().getHandler(eMsg.getMessageClass()).convertMessage(eMsg);
                    logMe.setLoadOptions(eMsg.getLoadOptions());
                    MemoryStream eMs = new MemoryStream();
                    EmlSaveOptions emlSaveOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                    emlSaveOptions.setPreserveSignedContent(true);
                    logMe.saveToStream(eMs, emlSaveOptions);
                    // The stream is rewound to 0 so the attachment reads the EML from its start.
                    eMs.setPosition(0L);

                    Attachment logAtt = new Attachment(eMs, tmpF, mt2);
                    // The transfer encoding is set to value 3 on the EML attachment.
                    logAtt.setTransferEncoding(3);
                    logAtt.setStoredNameEncoding(attachment.isFlagSet());
                    mailMessage.getAttachments().addItem(logAtt);
                }
            }
            else
            {
                //this is Ole Data attachments with different kind of objects
                if (attachment.getProperties().containsKey(923074563L) && attachment.getProperties().get_Item(923074563L).getInt32() != 6)
                {
                    // For attach types other than 6, the file name can come from extractFileName
                    // on OLE property 2. An empty result falls back to the display name, then to
                    // the document name, which takes precedence when present.
                    if (attachment.getObjectData().getProperties().containsKey(2L))
                    {
                        fileName = extractFileName(attachment.getObjectData().getProperties().get_Item(2L).getData());
                    }

                    if (StringUtil.areEqual(fileName, StringUtil.EMPTY))
                    {
                        if (!StringUtil.isNullOrEmpty(attachment.getDisplayName()))
                        {
                            fileName = attachment.getDisplayName();
                        }

                        if (attachment.getObjectData().getDocumentName() != null)
                        {
                            fileName = attachment.getObjectData().getDocumentName();
                        }
                    }

                    if (attachment.getObjectData().getProperties().containsKey(2L))
                    {
                        byte[] objData = attachment.getObjectData().getProperties().get_Item(3L).getData();

                        Attachment tmpAtt = new Attachment(new MemoryStream(objData), fileName, defaultMimeType);
                        tmpAtt.setStoredNameEncoding(attachment.isFlagSet());
                        mailMessage.getAttachments().addItem(tmpAtt);
                    }
                }
                else if (attachment.getObjectData().getProperties().containsKey(2L) && zbny.a(new byte[]{}).equals(attachment.getObjectData().getProperties().get_Item(2L).getName()))
                {
                    // With no attach-type tag, or type 6, the data of property 2 is attached only
                    // when its name equals a given value.
                    Attachment tmpAtt = new Attachment(new MemoryStream(attachment.getObjectData().getProperties().get_Item(2L).getData()), attachment.getDisplayName(), defaultMimeType);
                    tmpAtt.setStoredNameEncoding(attachment.isFlagSet());
                    mailMessage.getAttachments().addItem(tmpAtt);
                }
            }
        }
        else
        {
            // Reference attachments carry a URL at tag 923598878 or 923598879 and have no content
            // of their own.
            if (attachment.getProperties().containsKey(923598878L) || attachment.getProperties().containsKey(923598879L))
            {
                ReferenceAttachment tmpAtt = new ReferenceAttachment();
                String fileUrl = attachment.getPropertyString(923598878L);
                if (fileUrl == null)
                {
                    fileUrl = attachment.getPropertyString(923598879L);
                }

                // A URL that cannot be parsed is wrapped in AsposeException. It is rethrown unless
                // tryIgnoreFromCaller accepts it, in which case a fixed fallback URI is used.
                if (!StringUtil.isNullOrEmpty(fileUrl))
                {
                    try
                    {
                        tmpAtt.setUriInternal(new com.aspose.email.internal.core.RequestContext(fileUrl));
                    }
                    catch (RuntimeException ee)
                    {
                        AsposeException ae = new AsposeException(ee);
                        ae.setIgnoreKey(zbny.a(new byte[]{}));
                        if (!ae.tryIgnoreFromCaller(zbny.a(new byte[]{})))
                        {
                            throw ae;
                        }

                        tmpAtt.setUriInternal(new com.aspose.email.internal.core.RequestContext(zbny.a(new byte[]{})));
                    }
                }

                // Two named properties, looked up through the message's named-property tags, give
                // the document token as the name and the permission type. The permission value is
                // truncated to int.
                String attDocumentToken = attachment.getPropertyString(mapiMessage.getNamedPropertyTag(zbny.a(new byte[]{})));
                if (!StringUtil.isNullOrEmpty(attDocumentToken))
                {
                    tmpAtt.setNameInternal(attDocumentToken);
                }

                Long permissionType = attachment.getPropertyLong(mapiMessage.getNamedPropertyTag(zbny.a(new byte[]{})));
                if (permissionType != null)
                {
                    tmpAtt.setPermissionType((int) permissionType.longValue());
                }

                tmpAtt.setName(fileName);
                // Reference attachments are marked as having empty content and keep the file name
                // chosen earlier, which may be null.
                tmpAtt.setEmptyContent(true);
                mailMessage.getAttachments().addItem(tmpAtt);
            }
        }
    }

    /**
     * Loads the attachment's object data into a compound file, adds the message's named-property
     * mapping stream when it is missing, and pads one stream. It returns the saved bytes, and the
     * output stream is disposed in finally after toArray.
     */
    private byte[] buildEmbeddedStorage(MapiAttachment attachment, MapiMessage mapiMessage)
    {
        String tmpS = zbny.a(new byte[]{});
        String tmpS2 = zbny.a(new byte[]{});
        GuidGenerator g = new GuidGenerator(zbny.a(new byte[]{}));
        MemoryStream res = new MemoryStream();

        try
        {
            CompoundFileStorage resFile = new CompoundFileStorage(new com.aspose.email.internal.b.ByteBlob(g.toByteArray()));

            resFile.loadFromStream(new MemoryStream(attachment.getObjectData().getData()));

            // The mapping stream is added only when absent, so an existing one is kept.
            if (!resFile.getRoot().containsKey(tmpS))
            {
                resFile.getRoot().addItem(tmpS, mapiMessage.getNamedPropertyMapping().getContent());
            }

            if (resFile.getRoot().containsKey(tmpS2))
            {
                Stream dataStream = (Stream) resFile.getRoot().getItem(tmpS2);
                // The first 32 bytes of the stream are read. Bytes 24 to 31 are checked, and
                // padding is needed only when any of them is non-zero.
                byte[] tmp = new byte[32];
                dataStream.read(tmp, 0, tmp.length);
                boolean trailingZeros = true;
                for (int ii = 24; ii < tmp.length; ii++)
                {
                    if ((tmp[ii] & 0xFF) != 0)
                    {
                        trailingZeros = false;
                        break;
                    }
                }

                // insert 8 zero bytes after the first 24 bytes of the stream
                if (!trailingZeros)
                {
                    // The new stream is 8 bytes longer than the old. For example, a 100-byte
                    // stream becomes 108 bytes: the first 24 bytes, then 8 zeros, then the
                    // remaining 76 bytes.
                    MemoryStream newData = new MemoryStream(new byte[(int)(dataStream.getLength() + 8L)]);
                    newData.write(tmp, 0, tmp.length - 8);
                    newData.write(new byte[8], 0, 8);
                    // Seeking back 8 from position 32 returns to position 24, so the bytes already
                    // read after 24 are copied again after the zeros.
                    dataStream.seek(-8L, 1);
                    byte[] tmp2 = new byte[(int)(dataStream.getLength() - 24L)];
                    dataStream.read(tmp2, 0, tmp2.length);
                    newData.write(tmp2, 0, tmp2.length);
                    // The stream is removed before it is added again, because addItem on an
                    // existing key would otherwise clash.
                    resFile.getRoot().removeItemByKey(tmpS2);
                    resFile.getRoot().addItem(tmpS2, newData);
                }
            }

            resFile.save(res);
            return res.toArray();
        }
        finally
        {
            if (res != null)
            {
                res.dispose();
            }
        }
    }

    private static final ColorIndex addressTypeResolver = new ColorIndex(zbny.a(new byte[]{}), "",
            zbny.a(new byte[]{}));

    /**
     * Returns false only when the normalized MIME type sits at index 2 of addressTypeResolver, and
     * true for any other value, including values not in the table.
     */
    private boolean isBodyTypeSupported(String mimeType)
    {
        switch (addressTypeResolver.getIndex(StringUtil.normalizeCase(mimeType)))
        {
            case 2:
                return false;
            default:
                return true;
        }
    }

    /**
     * Derives a MIME type from the attachment's MIME tag. Two specific tags are remapped first.
     * Then the first and last slash-separated parts are joined, so "a/b/c" gives "a/c". A tag
     * without a slash, or an empty or null tag, gives a fixed fallback type.
     */
    private static String getAttachmentMimeType(MapiAttachment attachment)
    {
        String dataContent;
        if (zbny.a(new byte[]{}).equals(attachment.getMimeTag()))
        {
            dataContent = zbny.a(new byte[]{});
        }
        else if (zbny.a(new byte[]{}).equals(attachment.getMimeTag()))
        {
            dataContent = zbny.a(new byte[]{});
        }
        else
        {
            dataContent = attachment.getMimeTag();
        }

        String attMimeType;
        if (!StringUtil.isNullOrEmpty(dataContent))
        {
            final String[] parts = StringUtil.split(dataContent, MIME_SEPARATOR);
            if (parts.length > 1)
            {
                attMimeType = StringUtil.concatObjects(new Object[] { parts[0], Character.valueOf('/'), parts[parts.length - 1] });
            }
            else
            {
                attMimeType = zbny.a(new byte[]{});
            }
        }
        else
        {
            attMimeType = zbny.a(new byte[]{});
        }
        return attMimeType;
    }

    /**
     * Decides whether the message counts as having an HTML body. A named property with a given
     * name id can decide it first: a value starting with a marker gives false, and a value without
     * the marker gives true. Otherwise a non-empty HTML body gives true.
     */
    private static boolean hasHtmlBody(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        if (mapiMessage.getNamedProperties() != null)
        {
            Iterator iterator = mapiMessage.getNamedProperties().getValues().iterator();
            while (iterator.hasNext())
            {
                final MapiNamedProperty namedProp = (MapiNamedProperty) (MapiProperty) iterator.next();
                if (zbny.a(new byte[]{}).equals(namedProp.getNameId()))
                {
                    String values = namedProp.getString();

                    // Comparison mode 4 is used for both marker searches. A value containing the
                    // marker later than its start decides neither way, so the loop continues.
                    if (!StringUtil.isNullOrEmpty(values) && StringUtil.indexOfWithComparison(values, zbny.a(new byte[]{}), (short) 4) == 0)
                    {
                        return false;
                    }

                    if (!StringUtil.isNullOrEmpty(values) && StringUtil.indexOfWithComparison(values, zbny.a(new byte[]{}), (short) 4) < 0)
                    {
                        return true;
                    }

                }
            }
        }

        if (!StringUtil.isNullOrEmpty(mailMessage.getHtmlBody()))
        {
            return true;
        }

        return false;
    }

    /**
     * Reads a name from OLE stream bytes. At offset 28 it reads a length-prefixed string decoded
     * as code page 1252. A following type word may pick a suffix, and the result is the name with
     * trailing NULs removed plus that suffix, or empty. Any runtime failure returns empty.
     */
    private static String extractFileName(byte[] data)
    {
        String fileName = StringUtil.EMPTY;
        try
        {
            MemoryStream olestr = new MemoryStream(data);
            try
            {
                BinaryReader reader = new BinaryReader(olestr);
                try
                {
                    // Reads start at byte 28. The first uint32 is the byte length of the name that
                    // follows, and 0 means no name.
                    reader.getBaseStream().seek(28L, 0);
                    long temp = reader.readUInt32();
                    String tmp1 = StringUtil.EMPTY;
                    String tmp2 = StringUtil.EMPTY;
                    if ((temp & 0xFFFFFFFFL) != 0L)
                    {
                        tmp1 = CodePages.encodingByCodePage(1252).getString(reader.readBytes((int)(temp & 0xFFFFFFFFL)));
                    }

                    temp = reader.readUInt32();
                    if ((temp & 0xFFFFFFFFL) != 0L)
                    {
                        // A suffix is chosen only when the second word is 0xFFFFFFFE or
                        // 0xFFFFFFFF. The next word then selects it, with 2 and 8 sharing one
                        // suffix and 3 and 14 getting their own.
                        if ((temp & 0xFFFFFFFFL) == 0xFFFFFFFEL || (temp & 0xFFFFFFFFL) == 0xFFFFFFFFL)
                        {
                            switch ((int)reader.readUInt32())
                            {
                                case 2:
                                case 8:
                                    tmp2 = zbny.a(new byte[]{});
                                    break;
                                case 3:
                                    tmp2 = zbny.a(new byte[]{});
                                    break;
                                case 14:
                                    tmp2 = zbny.a(new byte[]{});
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Both the name and the suffix must be non-empty, otherwise the result
                        // stays empty.
                        if (!StringUtil.areEqual(tmp1, StringUtil.EMPTY) && !StringUtil.areEqual(tmp2, StringUtil.EMPTY))
                        {
                            fileName = StringUtil.concat(new String[] { StringUtil.trimEnd(tmp1, new char[] { '\0' }), tmp2 });
                        }
                    }
                }
                finally
                {
                    if (reader != null)
                    {
                        reader.dispose();
                    }
                }
            }
            finally
            {
                if (olestr != null)
                {
                    olestr.dispose();
                }
            }
            return fileName;
        }
        catch (RuntimeException ee)
        {
            return StringUtil.EMPTY;
        }
    }

    /// <summary>
    /// Appends the template with the id inserted, or a new guid when no template is set, to the content
    /// </summary>
    private String formatTemplate(String content, int id)
    {
        if (StringUtil.isNullOrEmpty(getTemplate()))
        {
            return content + GuidGenerator.getInstance().format("");
        }
        // Every occurrence of the marker is replaced by the id's decimal text. For example, id 3
        // puts "3" in place of the marker before appending.
        return content + getTemplate().replace(zbny.a(new byte[]{}), id + "");
    }

    /**
     * Turns attachments into linked resources before the body is set. Type-6 OLE attachments
     * become images, contact photos or raw data. Attachments the HTML body refers to become
     * resources keyed by sanitized file name. Body type 2 skips every attachment without object
     * data.
     */
    private void linkEmbeddedResources(MapiMessage mapiMessage, MailMessage mailMessage)
    {
        for (MapiAttachment attachment : mapiMessage.getAttachments())
        {
            if (mapiMessage.getBodyType() == 2 && attachment.getObjectData() == null)
            {
                continue;
            }

            LinkedResource resource = null;
            // An attachment counts as referenced when the HTML body contains a marker followed by
            // its sanitized file name, compared case-insensitively.
            boolean attachReferenced = StringUtil.containsIgnoreCase(mapiMessage.getBodyHtml(), (StringUtil.concat(new String[] { zbny.a(new byte[]{}), attachment.getSanitizedFileName() })));
            int attachType = 0;

            if (attachment.getProperties().containsKey(923074563L))
            {
                attachType = attachment.getProperties().get_Item(923074563L).getInt32();
            }

            // Attach type 6 is handled only when the object data is present and is not an Outlook
            // message.
            if (6 == attachType)
            {
                if (attachment.getObjectData() != null && !attachment.getObjectData().isOutlookMessage())
                {
                    int embCount = 0;

                    // When property 3 is missing or its MIME type cannot be detected, the OLE
                    // properties are scanned for tag 7 or tag 8. The first non-empty one found
                    // ends the scan.
                    if (!attachment.getObjectData().getProperties().containsKey(3L) || StringUtil.isNullOrEmpty(MessageContentUtil.detectMimeType(attachment.getObjectData().getProperties().get_Item(3L).getData())))
                    {
                        Iterator iterator = attachment.getObjectData().getProperties().getValues().iterator();
                        while (iterator.hasNext())
                        {
                            MapiProperty mp = (MapiProperty) iterator.next();
                            if (mp.getTag() == 7L && mp.getData() != null && mp.getData().length > 0)
                            {
                                int[] widthHolder = { 0 };
                                int[] heightHolder = { 0 };
                                String[] contentTypeHolder = { StringUtil.EMPTY };

                                // readContactPhoto fills width, height and content type through
                                // one-element holders, and returns null when no image was read.
                                byte[] bImage = MessageContentUtil.readContactPhoto(new MemoryStream(mp.getData()), widthHolder, heightHolder, contentTypeHolder);

                                int nWidth32 = widthHolder[0];
                                int nHeight32 = heightHolder[0];
                                String strContentType = contentTypeHolder[0];

                                if (bImage != null)
                                {
                                    MemoryStream stm = new MemoryStream();
                                    MemoryStream streamImage = new MemoryStream(bImage);
                                    try
                                    {
                                        Image contactImage = Image.fromStream(streamImage);
                                        try
                                        {
                                            // Both dimensions are divided by 22 with integer
                                            // division before scaling, so 440 by 220 becomes 20 by
                                            // 10. An ArgumentException from scaling leaves the
                                            // stream empty.
                                            contactImage.scale(nWidth32 / 22, nHeight32 / 22).save(stm, ImageFormat.getPng());
                                        }
                                        catch (ArgumentException ae)
                                        {
                                            // an image that cannot be resized is left out
                                        }
                                        finally
                                        {
                                            contactImage.dispose();
                                        }
                                    }
                                    catch (Throwable ee)
                                    {
                                        // Other failures are wrapped and rethrown unless
                                        // tryIgnoreFromCaller accepts a key that includes the
                                        // content type. On ignore, the resource is still built
                                        // from the possibly empty stream.
                                        AsposeException ae = new AsposeException(ee);
                                        ae.setIgnoreKey(zbny.a(new byte[]{}));
                                        if (!ae.tryIgnoreFromCaller(zbny.a(new byte[]{}) + zbny.a(new byte[]{}) + strContentType + ")"))
                                        {
                                            throw ae;
                                        }
                                    }
                                    finally
                                    {
                                        streamImage.dispose();
                                    }
                                    // The PNG resource is created after the image is disposed, and
                                    // its id comes from formatTemplate.
                                    resource = new LinkedResource(stm, new ContentType(zbny.a(new byte[]{})));
                                    resource.setContentId(formatTemplate(zbny.a(new byte[]{}), ++embCount));
                                }
                                break;
                            }

                            if (mp.getTag() == 8L && mp.getData() != null && mp.getData().length > 0)
                            {
                                resource = new LinkedResource(new MemoryStream(), new ContentType());

                                resource.setContentId(formatTemplate(zbny.a(new byte[]{}), ++embCount));

                                // A tag-8 property fills an initially empty resource through
                                // loadContactPhoto.
                                MessageContentUtil.loadContactPhoto(new MemoryStream(mp.getData()), resource);
                                break;
                            }
                        }
                    }
                    else
                    {
                        String mime = MessageContentUtil.detectMimeType(attachment.getObjectData().getProperties().get_Item(3L).getData());

                        // For one detected MIME type the whole object data becomes the resource.
                        // Other types use only property 3.
                        if (zbny.a(new byte[]{}).equals(mime))
                        {
                            resource = new LinkedResource(new MemoryStream(attachment.getObjectData().getData()));
                        }
                        else
                        {
                            resource = new LinkedResource(new MemoryStream(attachment.getObjectData().getProperties().get_Item(3L).getData()));
                        }

                        resource.setContentId(formatTemplate(zbny.a(new byte[]{}), ++embCount));
                        resource.setContentType(new ContentType(mime));
                        // The resource name is the long file name, falling back to the short file
                        // name.
                        String resourceName = attachment.getLongFileName();
                        if (resourceName == null)
                        {
                            resourceName = attachment.getFileName();
                        }
                        resource.getContentType().setName(resourceName);
                    }
                }
            }
            else if (attachReferenced && attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
            {
                String attConType;

                // The MIME tag is preferred. Detection from the bytes is used only when the tag is
                // empty, and an empty result or one given value skips the attachment.
                if (!StringUtil.isNullOrEmpty(attachment.getMimeTag()))
                {
                    attConType = attachment.getMimeTag();
                }
                else
                {
                    attConType = MessageContentUtil.detectMimeType(attachment.getBinaryData());
                }

                if (StringUtil.isNullOrEmpty(attConType) || StringUtil.areEqual(attConType, zbny.a(new byte[]{})))
                {
                    continue;
                }
                resource = new LinkedResource(new MemoryStream(attachment.getBinaryData()));

                // The sanitized file name becomes the content id, which copyAttachment later
                // matches so that it does not add the same data a second time.
                resource.setContentId(attachment.getSanitizedFileName());
                ContentType cType = new ContentType(attConType);
                String resourceName = attachment.getLongFileName();
                if (resourceName == null)
                {
                    resourceName = attachment.getFileName();
                }
                cType.setName(resourceName);
                resource.setContentType(cType);
                resource.setContentLinkData(attachment.isFlagSet());
            }

            if (resource != null)
            {
                mailMessage.getLinkedResources().addItem(resource);
            }

        }
    }

    /**
     * Pulls pictures out of RTF bytes as linked resources, only when the data is non-empty and no
     * linked resources exist yet. Binary-tag RTF is parsed for picture id, size and raw bytes.
     * Other RTF with picture tags is parsed as hex picture data.
     */
    private void extractInlineImages(byte[] rtfActualData, MailMessage message)
    {
        if (rtfActualData == null || rtfActualData.length == 0 || message.getLinkedResources().size() > 0)
        {
            return;
        }

        // The bytes are decoded with the default encoding, and tags are searched in a lowercase
        // copy. The original string is kept for extracting key and size text.
        String rtfString = TextEncoding.getDefaultEncoding().getString(rtfActualData);

        String lowerCaseString = rtfString.toLowerCase();
        if (StringUtil.ordinalIndexOf(lowerCaseString, RTF_BINARY_TAG) != -1)
        {
            int pos = 0;
            int pos2 = 0;
            int lastPos = 0;
            // Each pass searches from lastPos, which moves past the space after the binary tag.
            // The loop ends when either the picture tag or the id tag is not found.
            while (pos2 != -1)
            {
                pos = StringUtil.indexOfFrom(lowerCaseString, RTF_PICTURE_TAG, lastPos);
                pos2 = StringUtil.indexOfFrom(lowerCaseString, RTF_PICTURE_ID_TAG, lastPos);
                if (pos == -1 || pos2 == -1)
                {
                    return;
                }
                // The key is the text from the id tag up to the next "}", with its first 11
                // characters dropped.
                String key = StringUtil.substringFrom(StringUtil.substring(rtfString, pos2, StringUtil.indexOfFrom(lowerCaseString, "}", pos2) - pos2), 11);
                int pos3 = StringUtil.indexOfFrom(lowerCaseString, RTF_BINARY_TAG, pos2);
                int pos4 = StringUtil.indexOfFrom(lowerCaseString, " ", pos3);
                lastPos = pos4 + 1;
                // A key already used as a content id, or an id tag found at or before the picture
                // tag, skips the picture without adding it.
                if (message.linkedResources.containsContentId(StringUtil.concat(new String[] { CONTENT_ID_PREFIX, key })) || pos2 <= pos)
                {
                    continue;
                }
                // The size is the text between the binary tag and the next space, with its first 4
                // characters dropped. Negative sizes, and sizes that would run past the end of the
                // data, are skipped.
                String bliptag = StringUtil.substringFrom(StringUtil.substring(rtfString, pos3, pos4 - pos3), 4);
                int size = Int32Parser.parse(bliptag);
                if (size < 0 || size > rtfActualData.length - (pos4 + 1))
                {
                    continue;
                }
                byte[] data = new byte[size];

                // The picture bytes start right after the space that ends the size text.
                ArrayCopier.copy(Array.boxing(rtfActualData), (pos4 + 1), Array.boxing(data), 0, size);

                LinkedResource r = new LinkedResource(new MemoryStream(data));
                r.setContentType(new ContentType(IMAGE_CONTENT_TYPE));
                r.setContentId(StringUtil.concat(new String[] { CONTENT_ID_PREFIX, key }));
                message.linkedResources.addItem(r);
            }
            return;
        }
        // possible old rtf
        if (StringUtil.ordinalIndexOf(lowerCaseString, RTF_PICTURE_TAG) != -1)
        {
            // nNbr is both the search start and the loop test. The loop ends when no further
            // picture tag is found.
            int nNbr = 0;
            while (nNbr != -1)
            {
                int pos = StringUtil.indexOfFrom(lowerCaseString, RTF_PICTURE_TAG, nNbr);
                if (pos == -1)
                {
                    return;
                }
                // The alternative data tag is tried when the first one is absent after the
                // picture.
                nNbr = StringUtil.indexOfFrom(lowerCaseString, RTF_PICTURE_DATA_TAG, pos);
                if (nNbr == -1)
                {
                    nNbr = StringUtil.indexOfFrom(lowerCaseString, RTF_PICTURE_DATA_TAG_ALT, pos);
                }
                if (nNbr != -1)
                {
                    int dataStart = StringUtil.indexOfFrom(lowerCaseString, " ", nNbr) + 1;
                    int nspace = StringUtil.indexOfFrom(lowerCaseString, "}", nNbr);
                    if (dataStart != -1 && nspace != -1 && nspace > dataStart)
                    {
                        // The hex text runs from after the first space following the data tag up
                        // to the next "}".
                        String bitsets = StringUtil.substring(rtfString, dataStart, (nspace - dataStart));
                        byte[] data = hexToBytes(bitsets);

                        LinkedResource r = new LinkedResource(new MemoryStream(data));

                        // Each picture gets a new GUID-based content id, so duplicate pictures are
                        // not merged.
                        r.setContentId(StringUtil.concat(new String[] { zbny.a(new byte[]{}), GuidGenerator.getInstance().format("") }));
                        r.setContentType(new ContentType(IMAGE_CONTENT_TYPE));
                        message.linkedResources.addItem(r);
                    }
                }
            }
        }
    }

    /**
     * Converts each pair of characters, parsed as base 16, into one byte. For example, "4A0F"
     * gives the bytes 0x4A and 0x0F.
     */
    private static byte[] hexToBytes(String input)
    {
        int len = input.length();

        byte[] ba = new byte[len / 2];
        for (int i = 0; i < len; i += 2)
        {
            ba[i / 2] = Base64.toByte(StringUtil.substring(input, i, 2), 16);
        }
        return ba;
    }

    /// <summary>
    /// Replaces attachment placeholders by attachment document names
    /// </summary>
    private String replaceAttachmentPlaceholders(MapiMessage message, String htmlBodyStr)
    {
        // Only attachments with object data are collected. Each ATTACHMENT_PLACEHOLDER in the body
        // is matched to the next of them in order.
        MapiAttachmentCollection includedAttachments = new MapiAttachmentCollection(message);
        if (message.getAttachments().size() > 0)
        {
            for (MapiAttachment attachment : message.getAttachments())
            {
                if (attachment.getObjectData() != null)
                {
                    includedAttachments.addMapiAttachment(attachment);
                }
            }
        }

        if (includedAttachments.size() > 0)
        {
            try
            {
                String messageBody = message.getBody();

                // processing of placeholders is skipped when the pattern is not found in MapiMessage.Body
                if (!StringUtil.isNullOrEmpty(messageBody))
                {
                    // With a non-empty plain body, a failed or empty pattern search leaves the
                    // HTML unchanged. With an empty body the search is not run and replacement
                    // goes ahead.
                    final Pattern2 tagR = new Pattern2(zbny.a(new byte[]{}));

                    OperationResult iterationResults = ContentFetcher.fetchContent(tagR, new TimedCommandArgs(messageBody));
                    if (iterationResults.isFailed() || iterationResults.getContent().count() == 0)
                    {
                        return htmlBodyStr;
                    }
                }

                TextBuilder resultBody = new TextBuilder(htmlBodyStr.length() + 50);

                int lastPlaceholderIndex = 0;
                int currAttCount = 0;

                int currPos = StringUtil.ordinalIndexOfFrom(htmlBodyStr, ATTACHMENT_PLACEHOLDER, lastPlaceholderIndex);

                // Replacement stops when placeholders or collected attachments run out. With three
                // placeholders and two attachments, the third placeholder stays.
                while (currPos >= 0 && currAttCount < includedAttachments.size())
                {
                    resultBody.append(StringUtil.substring(htmlBodyStr, lastPlaceholderIndex, currPos - lastPlaceholderIndex));

                    // An attachment with a document name replaces the placeholder with the
                    // formatted, HTML-encoded name. Without a document name the placeholder text
                    // is written back.
                    if (includedAttachments.get_Item(currAttCount) != null && includedAttachments.get_Item(currAttCount).getObjectData().getDocumentName() != null)
                    {
                        resultBody.append(HttpUtility.htmlEncode(StringUtil.format(zbny.a(new byte[]{}), new Object[] { includedAttachments.get_Item(currAttCount).getObjectData().getDocumentName() })));
                    }
                    else
                    {
                        resultBody.append(ATTACHMENT_PLACEHOLDER);
                    }

                    // increments
                    currAttCount++;
                    // The search resumes after the placeholder just handled, so each placeholder
                    // is visited once.
                    lastPlaceholderIndex = currPos + ATTACHMENT_PLACEHOLDER.length();
                    currPos = StringUtil.ordinalIndexOfFrom(htmlBodyStr, ATTACHMENT_PLACEHOLDER, lastPlaceholderIndex);
                }

                //set Rest of stream
                resultBody.append(StringUtil.substringFrom(htmlBodyStr, lastPlaceholderIndex));
                return resultBody.toString();
            }

            catch (RuntimeException ee)
            {
                // Any runtime failure returns the original HTML unchanged.
                return htmlBodyStr;
            }
        }
        else
        {
            return htmlBodyStr;
        }
    }

    /**
     * Runs a tag search on the content and tests the first match's second group. It returns true
     * when that fragment lacks "<", ">" or "</".
     */
    private boolean hasHtmlMarkup(String content)
    {
        final Pattern2 tagR = new Pattern2(zbny.a(new byte[]{}), 66);

        OperationResult iterationResults = ContentFetcher.fetchContent(tagR, new TimedCommandArgs(content));
        if (!iterationResults.isFailed() && iterationResults.getContent().count() > 0)
        {
            String txtFrg = iterationResults.getContent().get(0).getGroups().get(1).getValue();
            return (!StringUtil.contains(txtFrg, "<") || !StringUtil.contains(txtFrg, ">") || !StringUtil.contains(txtFrg, "</"));
        }
        else
        {
            // When the search fails or finds nothing, the same test is applied to the whole
            // content.
            return (!StringUtil.contains(content, "<") || !StringUtil.contains(content, ">") || !StringUtil.contains(content, "</"));
        }
    }

    /**
     * Called by setHtmlBodyWithResources when resource matching fails or the counts differ; the
     * message is passed on to the handler.
     */
    final void notifyTimeout(final MailMessage message)
    {
        if (timeoutReachedHandler != null)
        {
            timeoutReachedHandler.invoke(message, null);
        }
    }
}
