/*
 * Reads a mail message from a file path or stream in one of several formats and picks the reader
 * from the message format named by the load options. The public load overloads open or wrap the
 * source and pass it to loadByFormat. loadByFormat fills in default options, checks the format
 * against the stream, and dispatches to a per-format loader. EML, MHTML and mbox entries go
 * through the MIME parser. MSG and TNEF data become a MapiMessage, which a converter turns into a
 * MailMessage, while HTML is read as text and becomes an HTML body with linked resources. Usage is
 * reported through Metered, and the overloads differ in which reports they trigger.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ByteArrayHelper;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.regex.HtmlTag;
import com.aspose.email.internal.regex.HtmlTagScanner;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;
import java.util.Arrays;

/**
 * Represents a mail message.
 *
 */
public class MailMessage extends CodecHolder
        implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage> {

    private static final String TEXT_CONSTANT = StringDecoder.decode(new byte[]{});
    private static final String EXTRA_TEXT_CONSTANT = StringDecoder.decode(new byte[]{});
    /**
     * These collections start empty on each instance; embedInlineImages adds to the linked
     * resources and may remove matching attachments.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textValue;
    String extraTextValue;
    boolean optionEnabled;
    boolean extraOptionEnabled;
    MessageState state;
    int flags = 0;
    // Copy of the source data, kept for signed messages
    Stream originalStream;

    /**
     * Loads MailMessage from a file by the full path to the file.
     *
     * @param fileName The full path to the file.
     * @return Return type:  {@link MailMessage}
     */
    public static MailMessage load(String fileName) {
        // A null or empty path is rejected before any file is opened.
        if (StringExtensions.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // The finally block disposes the file stream even when parsing throws, while stream usage
        // is reported only after a successful load.
        FileStream fs = FileOpener.open(fileName);
        try {
            MailMessage rv = MailMessage.loadMessage(fs);
            Metered.reportStreamUsage(fs);
            return rv;
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * Loads MailMessage from a stream.
     *
     * @param stream The input message stream.
     * @return Return type:  {@link MailMessage}
     */
    public static MailMessage load(InputStream stream) {
        // The wrapped caller stream is neither closed nor disposed here, so the caller keeps
        // ownership of it.
        return MailMessage.loadMessage(Stream.fromJava(stream));
    }

    /**
     * Loads MailMessage from a stream.
     *
     * @param stream The input message stream.
     * @return Return type:  {@link MailMessage}
     */
    static MailMessage loadMessage(Stream stream) {
        // This report comes on top of any unit that loadByFormat reports itself.
        MailMessage message = MailMessage.loadByFormat(stream, null);
        Metered.reportSingleUnit();
        return message;
    }

    /**
     * Follows the same path as loadMessage but skips its reportSingleUnit call.
     */
    static MailMessage loadMessageUnmetered(Stream stream) {
        return MailMessage.loadByFormat(stream, null);
    }

    /**
     * Loads MailMessage from a file by the full path to the file.
     *
     * @param fileName The full path to the file.
     * @param options  The load options.
     * @return Return type:  {@link MailMessage}
     */
    public static MailMessage load(String fileName, LoadOptions options) {
        // Options must be non-null because the flag is set on them directly. Setting
        // encodingOverridden makes loadByFormat report one unit, and the file length is reported
        // as well.
        FileStream fs = FileOpener.open(fileName);
        try {
            options.encodingOverridden = true;
            long fileSize = fs.getLength();
            MailMessage rv = MailMessage.loadByFormat(fs, options);
            Metered.reportUsage(fileSize);
            return rv;
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * Loads MailMessage from a stream.
     *
     * @param stream  The input message stream.
     * @param options The load options.
     * @return Return type:  {@link MailMessage}
     */
    public static MailMessage load(InputStream stream, LoadOptions options) {
        // This changes the caller's options object: encodingOverridden stays true if the same
        // instance is used again later.
        return MailMessage.loadMessageWithOptions(Stream.fromJava(stream), options);
    }

    /**
     * Loads MailMessage from a stream.
     *
     * @param stream  The input message stream.
     * @param options The load options.
     * @return Return type:  {@link MailMessage}
     */
    static MailMessage loadMessageWithOptions(Stream stream, LoadOptions options) {
        options.encodingOverridden = true;
        return MailMessage.loadByFormat(stream, options);
    }

    /**
     * Leaves encodingOverridden as the caller set it, so loadByFormat reports a unit only if the
     * flag was already true.
     */
    static MailMessage loadMessageWithOptionsUnmetered(Stream stream, LoadOptions options) {
        return MailMessage.loadByFormat(stream, options);
    }

    /**
     * According to the pattern(come from loadOptions), load Email into MailMessage object.
     *
     * @param stream  Stream
     * @param options LoadOptions
     * @return MailMessage
     */
    private static MailMessage loadByFormat(Stream stream, LoadOptions options) {
        // The one-element array lets validateLoadOptions swap a null options object for a default
        // one that the switch below then reads.
        LoadOptions[] optionsRef = new LoadOptions[] {options};
        validateLoadOptions(stream, optionsRef);
        LoadOptions resolvedOptions = optionsRef[0];
        MailMessage message;

        // The position of the format name in mediaTypeIndex selects the loader, and the options
        // are cast to the matching subtype. A format that validation accepts but that is not at
        // positions 0 to 5 reaches the default branch and throws.
        switch (mediaTypeIndex.indexOf(resolvedOptions.getMessageFormat().toString())) {
            case 0:
                message = MailMessage.loadEml(stream,
                        ResponseCodeFormatter.as(resolvedOptions, EmlLoadOptions.class));
                break;
            case 1:
                message = MailMessage.loadMsg(stream,
                        ResponseCodeFormatter.as(resolvedOptions, MsgLoadOptions.class));
                break;
            case 2:
                message = MailMessage.loadMhtml(stream,
                        ResponseCodeFormatter.as(resolvedOptions, MhtmlLoadOptions.class));
                break;
            case 3:
                message = MailMessage.loadMboxEntry(stream);
                break;
            case 4:
                message = MailMessage.loadHtml(stream,
                        ResponseCodeFormatter.as(resolvedOptions, HtmlLoadOptions.class));
                break;
            case 5:
                message = MailMessage.loadTnef(stream);
                break;
            default:
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        // The settings from the resolved options, including defaults created during validation,
        // are attached to the result.
        message.setSource(resolvedOptions.getSettings());
        if (resolvedOptions.encodingOverridden) {
            Metered.reportSingleUnit();
        }
        return message;
    }

    /**
     * Checks run in order: a null stream, an unreadable stream, then MSG detection, which decides
     * both the default options and the consistency check.
     */
    private static void validateLoadOptions(Stream stream, LoadOptions[] value) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        boolean isMsgFormat = MapiMessage.isMsgStream(stream);
        // For example, null options with an MSG stream give MsgLoadOptions, and null options with
        // any other stream give EmlLoadOptions.
        if (value[0] == null && isMsgFormat) {
            value[0] = new MsgLoadOptions();
        } else if (value[0] == null) {
            value[0] = new EmlLoadOptions();
        }
        // Only the six formats listed here pass; any other format throws before the stream is
        // parsed.
        if (((value[0].getMessageFormat() != MessageFormat.getEml() && value[0].getMessageFormat() != MessageFormat.getMht()) &&
                value[0].getMessageFormat() != MessageFormat.getEmlx()) && value[0].getMessageFormat() != MessageFormat.getMsg() &&
                value[0].getMessageFormat() != MessageFormat.getHtml() && value[0].getMessageFormat() != MessageFormat.getTnef()) {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        } else if (isMsgFormat && (value[0].getMessageFormat() != MessageFormat.getMsg()) ||
                (!isMsgFormat && (value[0].getMessageFormat() == MessageFormat.getMsg()))) {
            throw new InvalidOperationException(StringExtensions.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[] {value[0].getMessageFormat()}));
        }
    }

    private static MailMessage loadEml(Stream stream, EmlLoadOptions loadOptions) {
        MimeMessage mime;
        mime = parseEmlMime(stream, loadOptions);

        MailMessage message = new MailMessage(mime, loadOptions.getPreserveTnefAttachments(), false,
                loadOptions.getPreserveEmbeddedMessageFormat());
        // Only seekable streams of signed messages are copied. The stream is rewound to 0 so the
        // copy holds the whole source, and the stream is left at its end afterwards.
        if (stream.canSeek() && message.isSigned()) {
            message.originalStream = new MemoryStream();
            stream.setPosition(0L);
            StreamUtil.copy(stream, message.originalStream);
        }

        // The encoding is passed to the parser and also applied to the built message.
        if (loadOptions.getEncoding() != null) {
            message.setTextEncoding(loadOptions.getEncoding());
        }

        return message;
    }

    private static MimeMessage parseEmlMime(Stream stream, EmlLoadOptions loadOptions) {
        EncodingUtil.noOp(StringDecoder.decode(new byte[]{}));
        return new MimeParser(stream, loadOptions != null ? loadOptions.getEncoding() : null).parse();
    }

    /**
     * The reader is disposed in the finally block before conversion, so everything needed later
     * has to be held in apimsg.
     */
    private static MailMessage loadMsg(Stream msgStream, MsgLoadOptions loadOptions) {
        MapiMessage apimsg = null;
        MailMessage msg;
        MapiMessageReader msgReader = new MapiMessageReader(msgStream);

        try {
            msgReader.setSettings(loadOptions.getSettings());
            apimsg = msgReader.readMessage();
            // When the stored code page is 20127, the store's code page replaces it. An explicit
            // encoding from the options then overrides either value.
            if (apimsg.codePage == 20127) {
                apimsg.applyStoreCodePage();
            }
            if (loadOptions.getEncoding() != null) {
                apimsg.codePage = loadOptions.getEncoding().getCodePage();
            }
        } finally {
            if (msgReader != null) {
                msgReader.dispose();
            }
        }
        // The converter is chosen by message class. Preserving TNEF attachments wraps the MAPI
        // message instead of converting it, and the embedded-format option controls whether
        // attachments are skipped.
        MessageConverter conv = MessageConverterFactory.getInstance().findType(apimsg.getMessageClass());
        conv.setSkipAttachments(loadOptions.getPreserveEmbeddedMessageFormat());
        if (loadOptions.getPreserveTnefAttachments()) {
            msg = conv.wrapAsAttachment(apimsg);
        } else {
            msg = conv.convert(apimsg);
        }
        apimsg.dispose();

        return msg;
    }

    /**
     * Only the encoding and the TNEF flag are carried over to the EML options; the other MHTML
     * options are not used here.
     */
    private static MailMessage loadMhtml(Stream mhtmlStream, MhtmlLoadOptions loadOptions) {
        // MHTML has MIME format, so it is loaded as EML first.
        EmlLoadOptions emlLoadOpts = new EmlLoadOptions();
        emlLoadOpts.setEncoding(loadOptions.getEncoding());
        emlLoadOpts.setPreserveTnefAttachments(loadOptions.getPreserveTnefAttachments());

        MailMessage msg = MailMessage.loadEml(mhtmlStream, emlLoadOpts);

        MailMessage[] tmp = new MailMessage[] {msg};
        // processMhtml gets the message through a one-element array and may replace it, so the
        // array slot is returned rather than msg.
        processMhtml(tmp);
        return tmp[0];
    }

    private static MailMessage loadHtml(Stream htmlStream, HtmlLoadOptions loadOptions) {
        if (htmlStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // readToEnd consumes the rest of the stream, so any bytes already read by format detection
        // are not part of the HTML.
        String htmlString = new StreamReader(htmlStream).readToEnd();

        MailMessage msg = new MailMessage(false);

        String[] resourcePaths = null;
        // The resource folder is scanned only when the path is non-empty and the directory exists;
        // otherwise the HTML is used as read.
        if (!StringExtensions.isNullOrEmpty(loadOptions.getPathToResources())) {
            if (DirectoryHelper.exists(loadOptions.getPathToResources())) {
                resourcePaths = DirectoryHelper.getFiles(loadOptions.getPathToResources());
            }
        }


        // Now, we walk through resources
        if (resourcePaths != null) {
            for (String resourcePath : resourcePaths) {
                String resourceName = PathHelper.getFileName(resourcePath);
                // Files with any of these three extensions are ignored entirely.
                if (StringDecoder.decode(new byte[]{}).equals(PathHelper.getExtension(resourceName)) ||
                        StringDecoder.decode(new byte[]{}).equals(PathHelper.getExtension(resourceName)) ||
                        StringDecoder.decode(new byte[]{}).equals(PathHelper.getExtension(resourceName))) {
                    continue;
                }
                // Files matching this extension or this exact name have their text put straight
                // into the HTML. The file name is escaped so it matches literally inside the
                // pattern.
                if (StringDecoder.decode(new byte[]{}).equals(PathHelper.getExtension(resourceName)) ||
                        StringDecoder.decode(new byte[]{}).equals(resourceName)) {
                    String fileContent = FileOpener.readAllText(resourcePath);
                    String escapedName = escapePattern(resourceName);
                    htmlString = HtmlTagScanner.replace(htmlString,
                            StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[] {escapedName}),
                            StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[] {fileContent}),
                            66);
                } else {

                    // Every other file becomes a linked resource with an attachment disposition,
                    // its own file name and a freshly generated content id.
                    LinkedResource resource = new LinkedResource(resourcePath);
                    ContentDisposition cd = new ContentDisposition(StringDecoder.decode(new byte[]{}));
                    cd.setFileName(resourceName);
                    resource.getPart().headers.set(StringDecoder.decode(new byte[]{}), cd);
                    resource.setContentId(StringExtensions.concat(new String[] {StringDecoder.decode(new byte[]{}),
                            ByteBlob.getInstance().generate("")}));

                    boolean[] regExOut = new boolean[] {false};
                    htmlString =
                            MailMessage.replaceLinkedResourceReference(htmlString, resourceName, resource.getContentId(),
                                    regExOut);
                    // A resource is kept only if the HTML actually referenced it, so files nobody
                    // links to are dropped.
                    if (regExOut[0]) {
                        msg.getLinkedResources().addItem(resource);
                    }

                }
            }
        }

        // Inline images are embedded after the directory resources, so both kinds of linked
        // resource end up on the same message.
        msg.setHtmlBody(embedInlineImages(htmlString, msg));
        msg.isBodyHtml(true);

        // The plain-text body is built from the HTML body's text form, which is why it is set only
        // after the HTML body.
        if (loadOptions.shouldAddPlainTextView()) {
            // Add plaintext alternative view.
            msg.setBody(msg.getHtmlBodyText());
        }

        // Source texts are applied last, after both bodies are in place.
        msg.applySourceTexts();

        return msg;
    }

    /**
     * TNEF loading takes no options; the MAPI message from the converter goes to a converter
     * chosen by its message class.
     */
    private static MailMessage loadTnef(Stream tnefStream) {
        MapiMessage mapiMsg = new TnefConverter(tnefStream).toMapiMessage();
        MailMessage result = MessageConverterFactory.getInstance().findType(mapiMsg.getMessageClass()).convert(mapiMsg);
        return result;
    }

    private static MailMessage loadMboxEntry(Stream mboxStream) {
        int firstByte;
        int b = -1;
        List<Byte> bstr = new List<Byte>();

        // Collects the first line byte by byte until end of stream (-1) or a line feed (10); the
        // line feed itself is not stored.
        while ((firstByte = mboxStream.readByte()) != b && firstByte != 10) {
            bstr.addItem((byte) firstByte);
        }

        int[] cpId = new int[] {0};
        // The boxed byte list is copied into a plain array so it can be turned into an ASCII
        // string.
        byte[] bs = new byte[bstr.size()];
        {
            Byte[] array = (Byte[]) bstr.toArray(new Byte[0]);
            Array.copy(Array.<Byte>boxing(array), 0, Array.<Byte>boxing(bs), 0, array.length);
        }

        // The first line has to parse to a non-zero value; a zero result means the header is not
        // recognized and the entry is rejected.
        GenderHelper.tryParse(EncodingProvider.getAsciiEncoding().getString(bs), cpId);
        if (cpId[0] == 0) {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }


        // The trailing boundary is cut off the copied data before parsing, and the read position
        // is set to the first line's byte count. For example, a 40-byte first line makes parsing
        // start at offset 40.
        MemoryStream msms = StreamUtil.copyToMemory(mboxStream);
        int boundaryLen = MailMessage.measureTrailingBoundary(msms);
        msms.setLength(msms.getLength() - boundaryLen);
        msms.seek(bstr.size(), 0);

        MimeMessage mime = parseEmlMime(msms, null);
        MailMessage result = new MailMessage(mime, false);

        // Signed entries from seekable streams keep a full copy of the source, as in loadEml.
        if (mboxStream.canSeek() && result.isSigned()) {
            result.originalStream = new MemoryStream();
            mboxStream.setPosition(0L);
            StreamUtil.copy(mboxStream, result.originalStream);
        }

        return result;
    }

    /**
     * Walks the message backwards by reversing the whole buffer and reading it line by line. Each
     * line adds its length plus one for the line break, so the result is how many bytes to trim
     * from the end.
     */
    private static int measureTrailingBoundary(MemoryStream msms) {
        int bc = 0;
        byte[] buf = msms.toArray();
        Array.reverse(Array.<Byte>boxing(buf));
        StreamReader sr = new StreamReader(new MemoryStream(buf), EncodingProvider.getRawByteEncoding());

        try {
            String line;
            boolean cleared = false;
            while ((line = sr.readLine()) != null) {
                // Example: if the final three lines are 5, 0 and 12 characters long, the running
                // count is 6, 7 and then 20.
                bc += line.length() + 1;
                if (StringExtensions.contains(line, StringDecoder.decode(new byte[]{}))) {
                    cleared = true;
                }

                // Counting stops at a line holding the second marker once the first has been seen,
                // or at a line that both starts and ends with "--".
                if ((cleared && StringExtensions.contains(line, StringDecoder.decode(new byte[]{}))) ||
                        (StringExtensions.startsWith(line, "--") && StringExtensions.endsWith(line, "--"))) {
                    break;
                }
            }

            // If the first marker never appears, nothing is trimmed, so a message without the
            // expected trailer is left whole.
            if (!cleared) {
                bc = 0;
            }
        } finally {
            if (sr != null) {
                sr.dispose();
            }
        }
        return bc;
    }

    /**
     * Runs only when the body contains the marker text. It pulls base64 image data out of matching
     * tags, turns each image into a linked resource referenced by content id, and puts back a
     * saved background value at the end.
     */
    private static String embedInlineImages(String htmlBody, MailMessage msg) {
        if (StringExtensions.containsText(htmlBody, StringDecoder.decode(new byte[]{}))) {
            String bg = null;
            HtmlTag tag = HtmlTagScanner.find(htmlBody, StringDecoder.decode(new byte[]{}));
            // The captured background value is taken out of the body here and put back after the
            // image tags have been rewritten.
            if (tag.isMatch()) {
                bg = tag.getAttributes().getGroup(1).getValue();
                htmlBody = HtmlTagScanner.replace(htmlBody, StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
            }

            int attIdx;

            for (HtmlTag imgTag : new HtmlTagScanner(StringDecoder.decode(new byte[]{}), 0).findAll(htmlBody)) {
                String imgType = imgTag.getAttributes().getGroup(2).getValue();
                String imgData = imgTag.getAttributes().getGroup(3).getValue();
                String ctype = imgTag.getAttributes().getGroup(4).getValue();
                String tnefBlob = imgTag.getAttributes().getGroup(5).getValue();

                // A tag is skipped unless all four captured groups are non-empty.
                if (StringExtensions.isNullOrEmpty(imgType) ||
                        StringExtensions.isNullOrEmpty(imgData) ||
                        (StringExtensions.isNullOrEmpty(ctype) || StringExtensions.isNullOrEmpty(tnefBlob))) {
                    continue;
                }

                // Group 5 holds the base64 image bytes, and groups 2 and 3 are formatted into the
                // resource's content type.
                byte[] imgBytes = ByteArrayHelper.fromBase64(tnefBlob);
                LinkedResource res = new LinkedResource(new MemoryStream(imgBytes),
                        StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[] {imgType, imgData}));
                res.setContentId(StringExtensions.concat(new String[] {StringDecoder.decode(new byte[]{}),
                        ByteBlob.getInstance().generate("")}));

                msg.getLinkedResources().addItem(res);
                // Only the first occurrence of this tag's text is replaced, so identical tags are
                // handled one per loop pass.
                htmlBody = ConvertUtil.replaceFirst(htmlBody, imgTag.toString(),
                        StringExtensions.concat(new String[] {StringDecoder.decode(new byte[]{}), res.getContentId()}));
                attIdx = -1;
                MemoryStream ms1, ms2;
                // An attachment counts as a duplicate of the image when its media type contains
                // the resource's media type, its stream length is equal and its bytes are the
                // same. If several match, the last one found is kept.
                for (Attachment a : msg.getAttachments()) {
                    if (a.getContentType() != null &&
                            StringExtensions.contains(a.getContentType().getMediaType(),
                                    res.getContentType().getMediaType()) &&
                            a.getPart().getStream() != null &&
                            res.getPart().getStream() != null &&
                            a.getPart().getStream().getLength() == res.getPart().getStream().getLength()) {
                        ms1 = ResponseCodeFormatter.as(a.getPart().getStream(), MemoryStream.class);
                        ms2 = ResponseCodeFormatter.as(res.getPart().getStream(), MemoryStream.class);
                        if (Arrays.equals(ms1.toArray(), ms2.toArray())) {
                            attIdx = msg.getAttachments().indexOfItem(a);
                        }
                    }
                }
                // Removing the duplicate attachment means the image appears only as a linked
                // resource and not also as an attachment.
                if (attIdx >= 0) {
                    msg.getAttachments().removeAt(attIdx);
                }
            }

            // The background value is reinserted only if the opening tag match captured one.
            if (bg != null) {
                htmlBody = HtmlTagScanner.replace(htmlBody, StringDecoder.decode(new byte[]{}),
                        StringExtensions.format(StringDecoder.decode(new byte[]{}),
                                new Object[] {bg}));
            }
        }

        return htmlBody;
    }


}
