/*
 * Turns a file or stream holding an e-mail in one of six formats into a MailMessage, and exposes
 * the message's collections, sender setter and TNEF state. Each public load overload opens or
 * wraps a Stream and funnels into loadMessage. loadMessage has validateLoadOptions supply default
 * options and reject formats that clash with MSG detection, then hands the stream to one
 * format-specific loader and copies the options' load flag onto the result. Signed EML loaders
 * also keep a copy of the raw bytes in rawStream. The collection getters share the disposed flag
 * and refuse to work once it is set.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.core.ObjectType;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;

/**
 * Represents an e-mail message.
 */
public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable {
    private static final String headerKeyB = StringDecoder.decode(new byte[]{});
    private static final String secondaryHeaderKey = StringDecoder.decode(new byte[]{});

    /**
     * Plain state of the message object; disposed is what the collection getters check before
     * handing anything out.
     */
    String contentText;
    boolean initialized;
    boolean disposed;
    /**
     * Copy of the original input bytes, filled only by the EML loaders when the source stream is
     * seekable and the parsed message is signed.
     */
    Stream rawStream;
    boolean rawStreamOwned;

    /**
     * Contains the alternate views of this message
     */
    public AlternateViewCollection getAlternateViews() {
        // Every collection getter fails with ObjectDisposedException after disposal, so callers
        // cannot reach collections of a disposed message.
        if (disposed) {
            throw new ObjectDisposedException(ObjectType.of(this).getFullName());
        }

        // The field starts non-null, but if it was set to null it is rebuilt here as an empty
        // collection rather than returned as null.
        return alternateViews != null ? alternateViews : (alternateViews = new AlternateViewCollection());
    }

    AlternateViewCollection alternateViews = new AlternateViewCollection();

    /**
     * Collection this message's attachments
     */
    @Override
    public AttachmentCollection getAttachments() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectType.of(this).getFullName());
        }

        return attachments != null ? attachments : (attachments = new AttachmentCollection());
    }

    AttachmentCollection attachments = new AttachmentCollection();

    /**
     * Returns the linked resources collection
     * 
     * @return Returns the linked resources collection
     */
    public LinkedResourceCollection getLinkedResources() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectType.of(this).getFullName());
        }

        return linkedResources != null ? linkedResources : (linkedResources = new LinkedResourceCollection());
    }

    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    /**
     * Gets a value determining how the body of this message is formatted.
     */
    @Override
    public int getBodyType() {
        // Maps the HTML flag to a numeric body type: 1 when the body is HTML, otherwise 0.
        return isBodyHtml() ? 1 : 0;
    }

    /**
     * Returns whether the original message was TNEF.
     */
    public boolean getOriginalIsTnef() {
        // True exactly when a TNEF document has been stored through setTnefMessage; nothing else
        // is inspected.
        if (encryptionInfo != null)
            return true;
        else
            return false;
    }

    /**
     * Gets a collection of MailAddress objects, which modifies CC address of MailMessage instance
     * 
     * @return An IGenericCollection of MailAddress objects, which modifies CC address of MailMessage instance
     */
    @Override
    public IGenericCollection getCc() {
        return getCC();
    }

    /**
     * Sets the properties which is used to set the from address property of sender in mail message.
     * 
     * @param from A MailAddress object which contains information about from address.
     */
    @Override
    public void setFrom(IMailAddress from) {
        // Only MailAddress instances are accepted; other IMailAddress implementations and null
        // both fail the instanceof test and raise ArgumentException.
        if (!(from instanceof MailAddress))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        setFrom((MailAddress) TypeCast.castTo(from, MailAddress.class));
    }

    com.aspose.email.MessageHeaders getBodyPart() {
        return this.bodyPart;
    }

    com.aspose.email.MessageHeaders bodyPart;
    int flags = 0;

    MsgDocument getTnefMessage() {
        return encryptionInfo;
    }

    void setTnefMessage(MsgDocument value) {
        encryptionInfo = value;
    }

    /**
     * The TNEF document behind the message, read by getOriginalIsTnef and getTnefMessage.
     */
    private MsgDocument encryptionInfo;

    /**
     * Loads {@link MailMessage} from the specified file.
     * 
     * @param fileName The complete file path to the message file.
     * @return An instance of {@link MailMessage}
     */
    public static MailMessage load(String fileName) {
        // Null and empty paths are rejected here, before any file is opened; the options overload
        // below has no such check.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        FileStream fileStream = FileHelper.openRead(fileName);
        try {
            MailMessage message = loadDefault(fileStream);
            // Usage is reported only after a successful parse; if loading throws, the finally
            // block still disposes the file stream.
            Metered.reportStreamUsage(fileStream);
            return message;
        } finally {
            if (fileStream != null)
                fileStream.dispose();
        }
    }

    static MailMessage loadDefault(Stream stream) {
        return loadMessage(stream, null);
    }

    /**
     * Loads {@link MailMessage} from a {@code InputStream}. Version for Java integration.
     * 
     * @param stream The {@code InputStream} to load {@link MailMessage}
     * @return An instance of {@link MailMessage}
     */
    public static MailMessage load(InputStream stream) {
        return loadDefault(Stream.fromJava(stream));
    }

    /**
     * Loads {@link MailMessage} from the specified file.
     * 
     * @param fileName The complete file path to the message file.
     * @param loadOptions Load options
     * @return An instance of {@link MailMessage}
     */
    public static MailMessage load(String fileName, LoadOptions loadOptions) {
        FileStream fileSystemInfo = FileHelper.openRead(fileName);
        try {
            // The length is read before parsing, so the reported size is the whole file regardless
            // of how much the parser consumes.
            long size = fileSystemInfo.getLength();
            MailMessage message = loadMessage(fileSystemInfo, loadOptions);
            Metered.reportUsage(size);
            return message;
        } finally {
            if (fileSystemInfo != null)
                fileSystemInfo.dispose();
        }
    }

    static MailMessage loadWithOptions(Stream stream, LoadOptions loadOptions) {
        return loadMessage(stream, loadOptions);
    }

    /**
     * Loads {@link MailMessage} from a {@link InputStream}. Version for Java integration.
     * 
     * @param stream The {@link InputStream} to load {@link MailMessage}
     * @param loadOptions The load options.
     * @return An instance of {@link MailMessage}
     */
    public static MailMessage load(InputStream stream, LoadOptions loadOptions) {
        return loadWithOptions(Stream.fromJava(stream), loadOptions);
    }

    private static MailMessage loadMessage(Stream stream, LoadOptions loadOptions) {
        // One-element array acts as an out parameter so validateLoadOptions can replace a null
        // options object with a default one.
        LoadOptions[] optionsRef = { loadOptions };
        validateLoadOptions(stream, optionsRef);
        loadOptions = optionsRef[0];
        MailMessage message;
        // The position of the format's name in headerSettings picks the loader: 0 EML, 1 MSG, 2
        // MHT, 3 EML with signature framing, 4 HTML, 5 TNEF.
        switch (headerSettings.indexOf(loadOptions.getMessageFormat().toString())) {
            case 0: {
                message = loadEml(stream, (EmlLoadOptions) TypeCast.castTo(loadOptions, EmlLoadOptions.class));
                break;
            }
            case 1: {
                message = loadMsg(stream, (MsgLoadOptions) TypeCast.castTo(loadOptions, MsgLoadOptions.class));
                break;
            }
            case 2: {
                message = loadMhtml(stream, (MhtmlLoadOptions) TypeCast.castTo(loadOptions, MhtmlLoadOptions.class));
                break;
            }
            case 3: {
                message = loadEmlWithSignature(stream);
                break;
            }
            case 4: {
                message = loadHtml(stream, (HtmlLoadOptions) TypeCast.castTo(loadOptions, HtmlLoadOptions.class));
                break;
            }
            case 5: {
                message = loadTnef(stream);
                break;
            }
            default: {
            
                // If we got to this exception then something went wrong in validateLoadOptions(...)
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
            }
        }

        // The load flag is applied after the format-specific loader returns, on every path that
        // produced a message.
        message.setLoadFlag(loadOptions.getLoadFlag());

        return message;
    }

    private static void validateLoadOptions(Stream stream, LoadOptions[] loadOptions) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // MSG detection drives both the default options and the consistency check below.
        boolean isEnc = MapiMessage.isMsgFormat(stream);

        // With no options given, MSG content gets MsgLoadOptions and anything else gets
        // EmlLoadOptions, so a null caller option always passes the later checks.
        if (loadOptions[0] == null && isEnc) {
            loadOptions[0] = new MsgLoadOptions();
        } else if (loadOptions[0] == null) {
            loadOptions[0] = new EmlLoadOptions();
        }

        // check format
        if (!(loadOptions[0].getMessageFormat() == MessageFormat.getEml()
                || loadOptions[0].getMessageFormat() == MessageFormat.getMht()
                || loadOptions[0].getMessageFormat() == MessageFormat.getEmlx()
                || loadOptions[0].getMessageFormat() == MessageFormat.getMsg()
                || loadOptions[0].getMessageFormat() == MessageFormat.getHtml()
                || loadOptions[0].getMessageFormat() == MessageFormat.getTnef())) {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // MSG content must be loaded with the MSG format and the MSG format may only be used on
        // MSG content; for example EmlLoadOptions on an MSG file throws InvalidOperationException
        // naming the requested format.
        if ((isEnc && loadOptions[0].getMessageFormat() != MessageFormat.getMsg())
                || (!isEnc && loadOptions[0].getMessageFormat() == MessageFormat.getMsg())) {
            throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{loadOptions[0].getMessageFormat()}));
        }
    }

    private static MailMessage loadEml(Stream stream, EmlLoadOptions loadOptions) {
        MailMessageData data = parseEml(stream, loadOptions);
        // Builds the message from parsed data, passing the TNEF-preservation and embedded-format
        // options through to the constructor.
        MailMessage msg = new MailMessage(data, loadOptions.getPreserveTnefAttachments(), false,
                loadOptions.getPreserveEmbeddedMessageFormat());
        // Parsing has consumed the stream, so it is rewound to 0 and copied whole into rawStream;
        // non-seekable or unsigned input keeps no copy.
        if (stream.canSeek() && msg.isSigned()) {
            msg.rawStream = new MemoryStream();
            stream.setPosition(0);
            StreamCopier.copy(stream, msg.rawStream);
        }
        // The preferred encoding is used twice: by the parser and again set on the finished
        // message.
        if (loadOptions.getPreferredEncoding() != null) {
            msg.setPreferredEncoding(loadOptions.getPreferredEncoding());
        }
        return msg;
    }

    private static MailMessageData parseEml(Stream stream, EmlLoadOptions loadOptions) {
        // registering encodings support
        EncodingResolver.register(StringDecoder.decode(new byte[]{}));
        // loadOptions may be null here, which loadEmlWithSignature relies on; the reader then gets
        // no preferred encoding.
        MimeReader reader = new MimeReader(stream, loadOptions != null ? loadOptions.getPreferredEncoding() : null);
        return reader.parse();
    }

    private static MailMessage loadMsg(Stream stream, MsgLoadOptions loadOptions) {
        // read MAPI message
        MapiMessage message;
        MapiMessageReader reader = new MapiMessageReader(stream);
        try {
            // The property map must be set before readMessage so it applies while properties are
            // read.
            reader.setPropertyMap(loadOptions.getPropertyMap());
            message = reader.readMessage();
            // A message stored with code page 20127 has its code page detected from content; an
            // explicit preferred encoding then overrides either value.
            if (message.codePage == 20127) {
                message.detectCodePage();
            }

            if (loadOptions.getPreferredEncoding() != null) {
                message.codePage = loadOptions.getPreferredEncoding().getCodePage();
            }
        } finally {
            // The reader is disposed even when reading fails, but the converted MapiMessage is
            // disposed only after a successful conversion.
            reader.dispose();
        }

        // convert it to mail message
        MapiMessageConverter converter;
        // The converter is chosen by the message class, so different classes can map to different
        // MailMessage conversions.
        converter = FormatRegistry.getInstance().getProvider(message.getMessageClass());
        converter.setEnabled(loadOptions.getPreserveEmbeddedMessageFormat());
        // With TNEF preservation on, the converter's attachment-keeping variant is used instead of
        // the plain conversion.
        MailMessage msg = loadOptions.getPreserveTnefAttachments() == true ? converter.toMailMessageAsAttachment(message) : converter.toMailMessage(message);
        message.dispose();
        return msg;
    }

    private static MailMessage loadMhtml(Stream stream, MhtmlLoadOptions loadOptions) {
        // MHT content is parsed as EML; only encoding and TNEF preservation are carried over from
        // the MHT options.
        EmlLoadOptions options = new EmlLoadOptions();
        options.setPreferredEncoding(loadOptions.getPreferredEncoding());
        options.setPreserveTnefAttachments(loadOptions.getPreserveTnefAttachments());
        MailMessage msg = loadEml(stream, options);
        MailMessage[] messageRef = { msg };
        // The array lets embedLinkedResources swap in a different message object, which is why the
        // array slot is returned rather than msg.
        embedLinkedResources(messageRef);
        return messageRef[0];
    }

    private static MailMessage loadHtml(Stream stream, HtmlLoadOptions loadOptions) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The whole stream is read as text before any resource handling begins.
        StreamReader streamReader = new StreamReader(stream);
        String html = streamReader.readToEnd();

        MailMessage msg = new MailMessage();

        String[] resourcePaths = null;
        // If Path To Resources present then get those resources
        if (!StringHelper.isNullOrEmpty(loadOptions.getPathToResources())
                && DirectoryHelper.exists(loadOptions.getPathToResources())) {
            resourcePaths = DirectoryHelper.getFiles(loadOptions.getPathToResources());
        }

        if (resourcePaths != null) {
            for (String path : resourcePaths) {
                String fileName = PathHelper.getFileName(path);

                // Files with any of the three excluded extensions are skipped entirely; the
                // remainder are either linked or inlined by the inner test.
                if (!StringDecoder.decode(new byte[]{}).equals(PathHelper.getExtension(fileName))
                        && !StringDecoder.decode(new byte[]{}).equals(PathHelper.getExtension(fileName))
                        && !StringDecoder.decode(new byte[]{}).equals(PathHelper.getExtension(fileName))) {
                    if (!StringDecoder.decode(new byte[]{}).equals(PathHelper.getExtension(fileName))
                            && !StringDecoder.decode(new byte[]{}).equals(fileName)) {
                        // Add the file as a linked resource when the HTML refers to it
                        LinkedResource lr = new LinkedResource(path);
                        ContentDisposition cdis = new ContentDisposition(StringDecoder.decode(new byte[]{}));
                        cdis.setFileName(fileName);
                        lr.getMimePart().headers.add(StringDecoder.decode(new byte[]{}), cdis);
                        // Each resource gets a fresh content ID built from a fixed prefix and a
                        // new GUID, so two files with the same name still get distinct IDs.
                        lr.setContentId(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), Guid.newGuid().format("")}));

                        boolean[] containsImage = new boolean[] { false };
                        String newHeaderPartInHtml = lr.getContentId();
                        // replaceTagSection rewrites references to the file name to use the
                        // content ID and reports through the array whether a reference was found.
                        html = replaceTagSection(html, fileName, newHeaderPartInHtml, containsImage);
                        // Only files the HTML actually references become linked resources;
                        // unreferenced files in the directory are dropped.
                        if (containsImage[0]) {
                            msg.getLinkedResources().addItem(lr);
                        }
                    } else {
                        // Put the file's text in place of its reference in the HTML
                        String oldHeaderPartInHtml = FileHelper.readAllText(path);
                        String oldHeaderPartNameInHtml = getResourceName(fileName);
                        html = RegexHelper.replace(html,
                                StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{oldHeaderPartNameInHtml}),
                                StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{oldHeaderPartInHtml}), 66);
                    }
                }
            }
        }
        // Inline resources are embedded after directory resources are processed, and before the
        // HTML becomes the body.
        html = embedInlineResources(html, msg);
        msg.setHtmlBody(html);
        msg.isBodyHtml(true);

        // The optional plain-text body is derived from the HTML body text, so it reflects every
        // substitution made above.
        if (loadOptions.shouldAddPlainTextView()) {
            msg.setBody(msg.getHtmlBodyText());
        }

        // processLoaded runs last, once body and linked resources are in place.
        msg.processLoaded();

        return msg;
    }

    private static MailMessage loadTnef(Stream stream) {
        MsgDocument tnef = new MsgDocument(stream);
        // TNEF input goes through a MAPI message and the same converter lookup by message class
        // that loadMsg uses.
        MapiMessage message = tnef.toMapiMessage();
        MapiMessageConverter converter;
        converter = FormatRegistry.getInstance().getProvider(message.getMessageClass());
        return converter.toMailMessage(message);
    }

    private static MailMessage loadEmlWithSignature(Stream stream) {
        int b;
        List buffer = new List();
        // The first line holds the length of the message data
        while ((b = stream.readByte()) != -1 && b != (byte) '\n') {
            buffer.addItem((byte) b);
        }

        int[] outbytesRead = new int[] { 0 };
        byte[] header = new byte[buffer.size()];
        Byte[] temp;
        Array.copy(Array.boxing(temp = (Byte[]) buffer.toArray(new Byte[0])), 0, Array.boxing(header), 0, temp.length);
        // The header line is parsed as ASCII digits into outbytesRead; a failed parse leaves the 0
        // it started with.
        IntParser.tryParse(Encoding.getAscii().getString(header), outbytesRead);

        // A header of 0 or one that is not a number is treated as bad data, so the message body is
        // never parsed.
        if (outbytesRead[0] == 0) {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }

        // Copies what is left of the source into memory so the trailer can be cut off by shrinking
        // the length.
        MemoryStream dataToParse = StreamCopier.copyToMemory(stream);
        int trailerLength = getTrailerLength(dataToParse);
        // Truncating by the trailer length leaves only the message part; if no boundary is found
        // the trailer length is 0 and nothing is removed.
        dataToParse.setLength(dataToParse.getLength() - trailerLength);
        dataToParse.seek(buffer.size(), 0);

        // Parsed with null options, so no preferred encoding applies to this format.
        MailMessageData parsedData = parseEml(dataToParse, null);
        MailMessage msg = new MailMessage(parsedData, false);
        // Same raw-copy rule as loadEml: the copy is the whole source from position 0, header line
        // and trailer included.
        if (stream.canSeek() && msg.isSigned()) {
            msg.rawStream = new MemoryStream();
            stream.setPosition(0);
            StreamCopier.copy(stream, msg.rawStream);
        }
        return msg;
    }

    // Reads the data backwards line by line to measure the trailer after the message
    private static int getTrailerLength(MemoryStream stream) {
        // Counts characters from the end of the data until the closing marker is reached, plus one
        // per line for its terminator.
        int skippedBytes = 0;
        byte[] arr = stream.toArray();
        // Reversing the bytes lets readLine walk lines from the last one backwards; each line's
        // text comes out reversed.
        Array.reverse(Array.boxing(arr));
        MemoryStream reversedStream = new MemoryStream(arr);
        StreamReader reader = new StreamReader(reversedStream, Encoding.getUtf8());
        try {
            String line;
            boolean fBoundaryFound = false;
            while ((line = reader.readLine()) != null) {
                // For example reversed lines of 3 and 5 characters give 4 + 6 = 10.
                skippedBytes += line.length() + 1;
                if (StringHelper.contains(line, StringDecoder.decode(new byte[]{}))) {
                    fBoundaryFound = true;
                }
                if ((fBoundaryFound && StringHelper.contains(line, StringDecoder.decode(new byte[]{})))
                        || (StringHelper.startsWith(line, "--") && StringHelper.endsWith(line, "--"))) {
                    break;
                }
            }
            // Without the boundary marker the count is discarded and 0 is returned, so the caller
            // trims nothing.
            return fBoundaryFound ? skippedBytes : 0;
        } finally {
            reader.dispose();
        }
    }

}
