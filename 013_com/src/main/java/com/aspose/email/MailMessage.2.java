package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.internal.common.Buffer;
import com.aspose.email.internal.common.ConvertHelper;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.FileSystemPaths;
import com.aspose.email.internal.io.ResourcePathHelper;
import com.aspose.email.internal.regex.TextReplacer;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import java.io.Closeable;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 The <b>MailMessage</b> class is a representation of an e-mail message.
 */
@ApiMarker
public class MailMessage extends ValueHolder implements IMessage, IPreferredTextEncodingProvider,
    IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    private final String instanceId =
        StringHelper.concat(new String[]{GuidGenerator.generate().toString(), EncodedStrings.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(), EncodedStrings.decode(new byte[]{}),
            ConvertHelper.toString(new Buffer().build())});

    private static final String sharedText = EncodedStrings.decode(new byte[]{});
    private static final String presetText = EncodedStrings.decode(new byte[]{});
    private static final String fixedText = EncodedStrings.decode(new byte[]{});

    /**
     A collection holding the alternative views of this message.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();

    /**
     A collection holding the attached files to this message.
     */
    AttachmentCollection attachments = new AttachmentCollection();

    /**
     A collection holding the linked resources of this message.
     */
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    String htmlBody;

    Encodings bodyEncoding;

    boolean disposed;

    MessageHeaders context;

    boolean autoDetect;

    private TnefMessage attachmentSource;

    Stream sourceStream;

    /**
     Signs data with a private key and its certificate.
     */
    static class CertificateSigner implements MessageSigner {
        private final PrivateKey privateKey;
        private final X509Certificate certificate;

        public CertificateSigner(PrivateKey privateKey, X509Certificate certificate) {
            this.privateKey = privateKey;
            this.certificate = certificate;
        }

        @Override
        public byte[] sign(byte[] data, boolean detached) {
            return PalCryptographyBC.sign(data, privateKey, new X509Certificate[]{certificate}, detached);
        }

        @Override
        public String getName() {
            return EncodedStrings.decode(new byte[]{});
        }
    }

    interface MessageSigner {
        byte[] sign(byte[] data, boolean detached);

        String getName();
    }

    @Override
    public final void setFrom(IMailAddress value) {
        if (!(value instanceof MailAddress)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        setFrom(TypeConverter.convert(value, MailAddress.class));
    }

    final MessageHeaders getSettings() {
        return context;
    }

    final TnefMessage getTnefBody() {
        return attachmentSource;
    }

    /**
     Sets TNEF reader.
     @param tnefReader The TNEF reader.
     */
    final void setTnefReader(TnefMessage tnefReader) {
        this.attachmentSource = tnefReader;
    }

    /**
     Loads a message from disk or another available storage into MailMessage object. The message is expected to be in one of supported file formats.

     @param fileName Path to a file in file system or another available storage.
     @return A message loaded in the MailMessage object.
     */
    public static MailMessage load(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}));
        }

        FileStream stream = FileHelper.openRead(fileName);
        try {
            MailMessage msg = MailMessage.loadFromStream(stream);

            if (LicenseMeter.isEnabled()) {
                Metered.reportStreamUsage(stream);
            }

            return msg;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     Loads a message from the given stream into MailMessage object. The message is expected to be in one of supported file formats.

     @param stream Stream containing message data.
     @return A message loaded in the MailMessage object.
     */
    public static MailMessage load(InputStream stream) {
        return MailMessage.loadFromStream(Stream.fromJava(stream));
    }

    static MailMessage loadFromStream(Stream stream) {
        MailMessage msg = MailMessage.createMessage(stream, (LoadOptions) null);

        if (LicenseMeter.isEnabled()) {
            Metered.reportUsage();
        }

        return msg;
    }

    static MailMessage loadUnmetered(Stream stream) {
        return MailMessage.createMessage(stream, (LoadOptions) null);
    }

    /**
     Loads a message from disk or another available storage into the MailMessage object. The message is expected to be in one of supported file formats.

     @param fileName Path to a file in file system or another available storage.
     @param options Options that define how to load the message.
     @return A MailMessage object representing the loaded message.
     */
    public static MailMessage load(String fileName, LoadOptions options) {
        FileStream stream = FileHelper.openRead(fileName);
        try {
            options.useDefaultEncoding = true;
            long streamLength = stream.getLength();
            MailMessage msg = MailMessage.createMessage(stream, options);

            if (LicenseMeter.isEnabled()) {
                Metered.reportBytesUsed(streamLength);
            }

            return msg;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     Loads a message from the given stream into the MailMessage object. The message is expected to be in one of supported file formats.

     @param stream Stream containing message data.
     @param options Options that define how to load the message.
     @return A MailMessage object representing the loaded message.
     */
    public static MailMessage load(InputStream stream, LoadOptions options) {
        return MailMessage.loadWithOptions(Stream.fromJava(stream), options);
    }

    static MailMessage loadWithOptions(Stream stream, LoadOptions options) {
        options.useDefaultEncoding = true;
        return MailMessage.createMessage(stream, options);
    }

    static MailMessage loadWithOptionsQuiet(Stream stream, LoadOptions options) {
        return MailMessage.createMessage(stream, options);
    }

    private static MailMessage createMessage(Stream stream, LoadOptions options) {
        LoadOptions[] inOptions = {options};
        MailMessage.checkOptions(stream, inOptions);
        options = inOptions[0];

        MailMessage msg = null;

        switch (formatMap.indexOf(options.getMessageFormat().toString())) {
            case 0: //eml file
                msg = MailMessage.loadEml(stream, TypeConverter.convert(options, EmlLoadOptions.class));
                break;
            case 1: //msg file
                msg = MailMessage.loadMsg(stream, TypeConverter.convert(options, MsgLoadOptions.class));
                break;
            case 2: //mhtml file
                msg = MailMessage.loadMhtml(stream, TypeConverter.convert(options, MhtmlLoadOptions.class));
                break;
            case 3: //emlx file
                msg = MailMessage.loadFromHeaderedStream(stream);
                break;
            case 4: //html file
                msg = MailMessage.loadHtml(stream, TypeConverter.convert(options, HtmlLoadOptions.class));
                break;
            case 5: //tnef file
                msg = MailMessage.loadTnef(stream, TypeConverter.convert(options, TnefLoadOptions.class));
                break;
            default:
                //Format not supported
                throw new FormatNotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        if (msg.isSigned() && options.getRemoveSignature()) {
            msg = msg.removeSignature();
        }

        msg.applyOptions(options.getOptions());

        if (options.useDefaultEncoding && LicenseMeter.isEnabled()) {
            Metered.reportUsage();
        }

        // detect AMP message.
        if (msg.getAlternateViews().findByMediaType(AmpMessage.alternateViewKey) != null) {
            return msg.toAmpMessage();
        }

        return msg;
    }

    private static void checkOptions(Stream stream, LoadOptions[] options) {
        if (stream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        boolean isMsg = MapiMessage.isMsgStream(stream);
        if (options[0] == null && isMsg) {
            options[0] = new MsgLoadOptions();
        } else if (options[0] == null) {
            options[0] = new EmlLoadOptions();
        }

        if (options[0].getMessageFormat() != MessageFormat.getEml() && options[0].getMessageFormat() != MessageFormat.getMht()
                && options[0].getMessageFormat() != MessageFormat.getEmlx()
                && options[0].getMessageFormat() != MessageFormat.getMsg()
                && options[0].getMessageFormat() != MessageFormat.getHtml()
                && options[0].getMessageFormat() != MessageFormat.getTnef()) {
            throw new FormatNotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        if ((isMsg && options[0].getMessageFormat() != MessageFormat.getMsg())
                || (!isMsg && options[0].getMessageFormat() == MessageFormat.getMsg())) {
            throw new InvalidOperationException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{options[0].getMessageFormat()}));
        }
    }

    private static MailMessage loadEml(Stream stream, EmlLoadOptions options) {
        MimeEntity mime = MailMessage.parseEml(stream, options);
        MailMessage m = new MailMessage(mime, options);

        if (stream.canSeek() && m.isSigned()) {
            m.sourceStream = new MemoryStream();
            stream.setPosition(0L);
            StreamCopier.copy(stream, m.sourceStream);
        }
        return m;
    }

    private static MimeEntity parseEml(Stream stream, EmlLoadOptions options) {
        EncodingHelper.noOp(EncodedStrings.decode(new byte[]{}));
        MimeParser parser = new MimeParser(stream, options != null ? options.getEncoding() : null);
        return parser.parseMessage();
    }

    private static MailMessage loadMsg(Stream stream, final MsgLoadOptions options) {
        MapiMessage mapiMsg = null;
        MapiMessageReader reader = new MapiMessageReader(stream);
        try {
            reader.setMessageData(options.getOptions());

            mapiMsg = reader.readMessage();

            if (mapiMsg.messageType == 20127) {
                mapiMsg.initCollections();
            }

            if (options.getTemplate() != null) {
                mapiMsg.messageType = options.getTemplate().getRawRtf();
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        MapiMessageConverter converter = MapiMessageConverterFactory.getInstance().getHandler(mapiMsg.getMessageClass());
        converter.setCodePageOverride(options.getPreserveEmbeddedMessageFormat());
        converter.setPreserveRtf(options.getKeepOriginalEmailAddresses());
        converter.setIgnoreSubject(options.getPreserveRtfContent());
        converter.setTimeout(options.getTimeout());
        converter.setTimeoutReachedHandler(new TimeoutReachedHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                options.handleTimeout((MailMessage) sender);
            }
        });

        MailMessage msg = (options.getPreserveTnefAttachments()) ? converter.toAttachedMessage(mapiMsg) : converter.toMailMessage(mapiMsg);
        mapiMsg.dispose();

        if (msg.isSigned() && options.getRemoveSignature()) {
            return msg.removeSignature();
        }

        return msg;
    }

    private static MailMessage loadMhtml(Stream stream, MhtmlLoadOptions options) {
        EmlLoadOptions opts = new EmlLoadOptions();
        opts.setEncoding(options.getEncoding());
        opts.setPreserveTnefAttachments(options.getPreserveTnefAttachments());
        opts.setOptions(options.getOptions());

        MailMessage msg = MailMessage.loadEml(stream, opts);

        MailMessage[] msgHolder = {msg};
        MailMessage.embedResources(msgHolder);
        return msgHolder[0];
    }

    private static MailMessage loadHtml(Stream stream, HtmlLoadOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        StreamReader reader = new StreamReader(stream);
        String htmlBody = reader.readToEnd();

        MailMessage msg = new MailMessage(false);

        String[] files = null;
        if (!StringHelper.isNullOrEmpty(options.getPathToResources()) && ResourcePathHelper.exists(options.getPathToResources()))
        {
            files = ResourcePathHelper.list(options.getPathToResources());
        }

        // process resources
        if (files != null)
        {
            for (String file : files)
            {
                String fileName = FileSystemPaths.getFileName(file);
                if (!EncodedStrings.decode(new byte[]{}).equals(FileSystemPaths.getExtension(fileName))
                        && !EncodedStrings.decode(new byte[]{}).equals(FileSystemPaths.getExtension(fileName))
                        && !EncodedStrings.decode(new byte[]{}).equals(FileSystemPaths.getExtension(fileName)))
                {
                    if (!EncodedStrings.decode(new byte[]{}).equals(FileSystemPaths.getExtension(fileName))
                            && !EncodedStrings.decode(new byte[]{}).equals(fileName))
                    {
                        LinkedResource resource = new LinkedResource(file);
                        ContentDisposition cd = new ContentDisposition(EncodedStrings.decode(new byte[]{}));
                        cd.setFileName(fileName);
                        resource.getContentPart().headers.add(EncodedStrings.decode(new byte[]{}), cd);

                        resource.setContentId(StringHelper.concat(new String[] { EncodedStrings.decode(new byte[]{}), GuidGenerator.generate().format("") }));
                        boolean[] replaced = new boolean[]{ false };
                        htmlBody = replaceAnchorText(htmlBody, fileName, resource.getContentId(), replaced);
                        if (replaced[0])
                        {
                            msg.getLinkedResources().addItem(resource);
                        }
                    }
                    else
                    {
                        String fullPath = FileHelper.getFullPath(file);
                        String escapedName = escapeRegexChars(fileName);

                        String propertyPattern = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{escapedName});
                        String replacePattern = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{fullPath});
                        htmlBody = TextReplacer.replace(
                                htmlBody,
                                propertyPattern,
                                replacePattern,
                                66);
                    }
                }
            }
        }

        String bodyWithResources = getHtmlWithResources(htmlBody, msg);
        msg.setHtmlBody(bodyWithResources);
        msg.isBodyHtml(true);

        if (options.shouldAddPlainTextView()) {
            msg.setBody(msg.getHtmlBodyText(true));
        }

        return msg;
    }

    private static MailMessage loadTnef(Stream stream, TnefLoadOptions options) {
        MapiMessage mapiMsg = new TnefMessage(stream).toMapiMessage();

        MapiMessageConverter converter = MapiMessageConverterFactory.getInstance().getHandler(mapiMsg.getMessageClass());
        if (options != null) {
            converter.setCodePageOverride(options.getPreserveEmbeddedMessageFormat());
        }

        return converter.toMailMessage(mapiMsg);
    }

    private static MailMessage loadFromHeaderedStream(Stream stream) {
        List<Byte>[] bEmlHeader = new List[1];
        MemoryStream emlBodyStream = MailMessage.splitHeaderLine(stream, bEmlHeader);

        //parse stream
        MimeEntity mime = MailMessage.parseEml((Stream) emlBodyStream, (EmlLoadOptions) null);
        MailMessage m = new MailMessage(mime);
        if (stream.canSeek() && m.isSigned()) {
            m.sourceStream = new MemoryStream();
            stream.seek(bEmlHeader[0].size() + 1, 0);
            StreamCopier.copy(stream, m.sourceStream);
        }

        return m;
    }

    static MemoryStream splitHeaderLine(Stream stream, List<Byte>[] bEmlHeader) {
        int bR = -1;
        bEmlHeader[0] = new List<Byte>();

        while ((bR = stream.readByte()) != -1 && bR != '\n') {
            bEmlHeader[0].addItem((byte) bR);
        }

        int[] result = {0};
        byte[] oBytes = new byte[bEmlHeader[0].size()];
        Byte[] vals = bEmlHeader[0].toArray(new Byte[0]);
        Array.copy(Array.boxing(vals), 0, Array.boxing(oBytes), 0, vals.length);
        NumberFormatter.tryParse(Encodings.getDefault().decode(oBytes), result);
        if (result[0] == 0) {
            throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
        }

        MemoryStream tempStream = StreamCopier.copyToMemory(stream);

        int signatureOffset = MailMessage.findTrailerLength(tempStream);
        tempStream.setLength(tempStream.getLength() - signatureOffset);

        tempStream.seek(bEmlHeader[0].size(), 0);

        return tempStream;
    }

    private static int findTrailerLength(MemoryStream stream) {
        int result = 0;
        byte[] memBytes = stream.toArray();
        Array.reverse(Array.boxing(memBytes));
        MemoryStream ms = new MemoryStream(memBytes);
        StreamReader reader = new StreamReader(ms, Encodings.getLineEncoding());
        try {
            boolean boundaryFound = false;
            String line;
            while ((line = reader.readLine()) != null)
            {
                result += line.length() + 1;

                if (StringHelper.contains(line, EncodedStrings.decode(new byte[]{})))
                {
                    boundaryFound = true;
                }
                if ((boundaryFound && StringHelper.contains(line, EncodedStrings.decode(new byte[]{})))
                        || (StringHelper.startsWith(line, "--")
                        && StringHelper.endsWith(line, "--")))
                {
                    break;
                }
            }

            if (!boundaryFound) result = 0;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        return result;
    }
}
