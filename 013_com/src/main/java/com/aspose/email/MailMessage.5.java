package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;

/**
 * MailMessage class represents an email message.
 */
@ApiMarker
public class MailMessage extends ValueHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage>, Closeable {
    private final static String ENCRYPTED_MEDIA_TYPE = zbpb.a(new byte[]{});
    private final static String ENCRYPTED_MEDIA_TYPE_ALT = zbpb.a(new byte[]{});
    private final static String ENCRYPTED_MEDIA_TYPE_OTHER = zbpb.a(new byte[]{});
    private final static String AUXILIARY_TYPE_TEXT = zbpb.a(new byte[]{});
    private final static String ENCRYPTED_CONTENT_TYPE_ARGUMENT = zbpb.a(new byte[]{});
    private final static String REMOVED_HEADER = zbpb.a(new byte[]{});
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textBody;
    boolean hasHtmlBody;
    MessageHeaders context;
    List<String> boundaries = new List<String>();
    Stream sourceStream;
    private MimeEntity parsedMime;

    Signer signer;

    private ConversionProgressEventHandler progressHandler;

    private static void setContentHeaders(MailMessage mailMessage, String multiPartMessage) {
        ContentType contentType1 = new ContentType(StringHelper.format(zbpb.a(new byte[]{}), new Object[]
                {
                        multiPartMessage
                }));
        if (mailMessage.getHeaders().contains(zbpb.a(new byte[]{}))) {
            mailMessage.getHeaders().set(zbpb.a(new byte[]{}), contentType1);
        } else {
            mailMessage.getHeaders().add(zbpb.a(new byte[]{}), contentType1);
        }
        ContentDisposition contentDisposition = new ContentDisposition(zbpb.a(new byte[]{}));
        contentDisposition.setFileName(zbpb.a(new byte[]{}));
        if (mailMessage.getHeaders()
                .contains(zbpb.a(new byte[]{}))) {
            mailMessage.getHeaders()
                    .set(zbpb.a(new byte[]{}), contentDisposition);
        } else {
            mailMessage.getHeaders()
                    .add(zbpb.a(new byte[]{}), contentDisposition);
        }
        mailMessage.getHeaders().remove(REMOVED_HEADER);

    }

    /**
     * Checks whether the message stored in the given file carries a valid signature.
     */
    public static boolean checkSignature(final String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        }

        if (!FileHelper.exists(fileName)) {
            throw new FileNotFoundException(zbpb.a(new byte[]{}), fileName);
        }

        FileStream fs = FileHelper.openRead(fileName);
        try {
            boolean result = checkSignatureStream(fs);
            if (LicenseState.isMetered()) {
                Metered.reportStreamUsage(fs);
            }
            return result;
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * Checks whether the message read from the given stream carries a valid signature.
     */
    public static boolean checkSignature(final InputStream stream) {
        Stream st = Stream.fromJava(stream);
        return checkSignatureStream(st);
    }

    static boolean checkSignatureStream(Stream fs) {
        MailMessage eml = MailMessage.loadFromStream(fs);
        SecureEmailManager sem = new SecureEmailManager();
        SmimeResult sr = sem.checkSignature(eml);
        if (sr.isSuccess()) {
            return true;
        }
        return false;
    }

    /**
     * check if the eml file has been signed and return certificates involved in
     * signing
     */
    public String[] checkSignature() {
        SmimeResult sr = new SecureEmailManager().checkSignature(this);
        if (sr.isSuccess()) {
            String[] certs = new String[sr.getSigningCertificates().size()];
            for (int i = 0; i < sr.getSigningCertificates().size(); i++) {
                try {
                    certs[i] = sr.getSigningCertificates().get(i).toString();

                } catch (com.aspose.email.system.exceptions.Exception e) {
                    continue;
                }

            }
            return certs;
        }
        throw sr.getError();
    }

    /**
     * Returns the certificates that signed the message.
     */
    public java.util.List<X509Certificate> checkSignatureCert() {
        SecureEmailManager sem = new SecureEmailManager();
        SmimeResult sr = sem.checkSignature(this);
        if (sr.isSuccess()) {
            return sr.getSigningCertificates();
        }
        throw sr.getError();
    }

    /**
     * Remove signature from the body and return the original email
     */
    public MailMessage removeSignature() {
        MemoryStream ms = new MemoryStream();
        try {

            boolean issignatureFound = false;
            ContentType ct = getHeaders().get_Item(zbpb.a(new byte[]{})) != null ?
                    new ContentType(getHeaders().get_Item(zbpb.a(new byte[]{}))) : new ContentType();

            if ((StringHelper.equalsWithComparison(ct.getMediaType(), zbpb.a(new byte[]{}), (short) 5)) ||
                    (StringHelper.equalsWithComparison(ct.getMediaType(), zbpb.a(new byte[]{}), (short) 5))) {
                //signed detached
                for (int i = 0; i < getAttachments().size(); i++) {
                    Attachment att = getAttachments().get_Item(i);
                    if (((StringHelper.equalsWithComparison(att.getContentType().getMediaType(), zbpb.a(new byte[]{}), (short) 5)) ||
                            (StringHelper.equalsWithComparison(att.getContentType().getMediaType(), zbpb.a(new byte[]{}), (short) 5))) &&
                            (StringHelper.equalsWithComparison(att.getName(), zbpb.a(new byte[]{}), (short) 5))) {

                        //Copy mail message from message class as attachment is without headers
                        this.saveEml(ms);

                        MailMessage res = MailMessage.loadFromStream2(ms);
                        //Reset content type
                        res.getHeaders().set(zbpb.a(new byte[]{}), new ContentType());
                        res.getHeaders().remove(KnownHeaders.get(40));
                        res.getAttachments().removeAt(i);
                        return res;
                    }

                }
            }
            for (AlternateView av : getAlternateViews()) {
                if ((zbpb.a(new byte[]{}).equals(av.getContentType().getMediaType()) ||
                        zbpb.a(new byte[]{}).equals(av.getContentType().getMediaType()))
                        && (
                        (zbpb.a(new byte[]{}).equals(av.getContentType().getParameters().get_Item(zbpb.a(new byte[]{})))) ||
                                zbpb.a(new byte[]{}).equals(av.getContentType().getName())
                )) {
                    issignatureFound = true;
                    av.copyStream(ms);
                    break;
                }
            }
            for (Attachment att : getAttachments()) {
                if ((zbpb.a(new byte[]{}).equals(att.getContentType().getMediaType()) ||
                        zbpb.a(new byte[]{}).equals(att.getContentType().getMediaType()))
                        && (
                        (zbpb.a(new byte[]{}).equals(att.getContentType().getParameters().get_Item(zbpb.a(new byte[]{})))) ||
                                zbpb.a(new byte[]{}).equals(att.getContentType().getName())
                )) {
                    issignatureFound = true;
                    att.copyStream(ms);
                    break;
                }
            }
            if (!issignatureFound) {
                throw new InvalidOperationException(zbpb.a(new byte[]{}));
            }
            Object pkdata = null;
            pkdata = PalCryptographyBC.extractSignedContent(ms.toArray());

            MailMessage results = null;

            MemoryStream signedData = new MemoryStream((byte[]) pkdata);
            int foundFormat = FileFormatUtil.detectTextFormat(signedData);

            if (foundFormat == 2 || foundFormat == 3) {
                signedData.setPosition(0L);
                results = loadFromStream((Stream) new MemoryStream((byte[]) pkdata));
                // Copy headers added before signing
                copyHeaders(context.getStandardHeaders(), results.getHeaders());
            } else {
                results = new MailMessage(false);
                results.assignEntity(context);
                results.getHeaders().set(zbpb.a(new byte[]{}), new ContentType());
                results.setBody(Encodings.defaultEncoding().getString(((byte[]) pkdata)));
            }
            return results;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    interface ByteEncryptor {
        byte[] decryptContent(byte[] data);

        byte[] extractSignedContent(byte[] data);
    }

    static class CryptoTransform implements ByteEncryptor {
        private final SmimeKey key;

        public CryptoTransform(SmimeKey key) {
            this.key = key;
        }

        @Override
        public byte[] decryptContent(byte[] data) {
            return PalCryptographyBC.decrypt(data, key);
        }

        @Override
        public byte[] extractSignedContent(byte[] data) {
            return PalCryptographyBC.extractSignedContent(data);
        }
    }

    /**
     * Decrypts the message without an explicit key.
     */
    public MailMessage decrypt() {
        return decryptWith(new CryptoTransform(null));
    }

    /**
     * Decryption
     *
     * @param key the key used to decrypt
     */
    public MailMessage decrypt(final SmimeKey key) {
        return decryptWith(new CryptoTransform(key));
    }

    /**
     * @param certificateRawData The pkcs12 key content
     * @param certificatePassword The password of the pkcs12 key
     */
    public MailMessage decrypt(byte[] certificateRawData, String certificatePassword) {
        SmimeKey rsa = SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData), certificatePassword.toCharArray());
        return decryptWith(new CryptoTransform(rsa));
    }

    private MailMessage decryptWith(ByteEncryptor cryptoTransform) {
        MemoryStream ms = null;
        try {

            Object pkdata = null;
            ms = new MemoryStream();
            // Check if Mail message is encrypted
            ContentType ctp = (getHeaders().get_Item(zbpb.a(new byte[]{})) != null) ?
                    new ContentType(getHeaders().get_Item(zbpb.a(new byte[]{}))) : new ContentType();

            //Attached encrypted
            if ((ENCRYPTED_MEDIA_TYPE.equals(ctp.getMediaType()) || ENCRYPTED_MEDIA_TYPE_ALT.equals(ctp.getMediaType()) || ENCRYPTED_MEDIA_TYPE_OTHER.equals(ctp.getMediaType()))) {
                for (Attachment att : getAttachments()) {
                    if (zbpb.a(new byte[]{}).equals(att.getName())) {
                        att.copyStream(ms);
                        switch (CONTENT_PARAMETER_SWITCH.caseOf(ctp.getParameters().get_Item(zbpb.a(new byte[]{})))) {
                            case 11:
                                pkdata = cryptoTransform.extractSignedContent(ms.toArray());
                                break;
                            case 12:
                                pkdata = cryptoTransform.decryptContent(ms.toArray());
                                break;
                            default:
                                pkdata = null;
                                break;
                        }
                        break;
                    }
                }
            }
            if (pkdata == null) {
                List<AttachmentBase> allParts = getAllParts();
                // otherwise use the first encrypted part found anywhere in the message
                for (AttachmentBase part : allParts) {
                    if (!(ENCRYPTED_MEDIA_TYPE.equals(part.getContentType().getMediaType()) || ENCRYPTED_MEDIA_TYPE_ALT.equals(part.getContentType().getMediaType()))) {
                        continue;
                    }
                    part.copyStream(ms);
                    switch (CONTENT_PARAMETER_SWITCH.caseOf(part.getContentType().getParameters().get_Item(zbpb.a(new byte[]{})))) {
                        case 11:
                            pkdata = cryptoTransform.extractSignedContent(ms.toArray());
                            break;
                        case 12:
                            pkdata = cryptoTransform.decryptContent(ms.toArray());
                            break;
                        default:
                            pkdata = null;
                    }
                    break;
                }

            }
            if (pkdata == null) {
                throw new InvalidOperationException(zbpb.a(new byte[]{}));
            }
            MailMessage results = loadFromStream((Stream) new MemoryStream((byte[]) pkdata));
            // Copy the outer headers of this message
            copyHeaders(context.getStandardHeaders(), results.getHeaders());
            return results;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * Encrypt a message
     *
     * @param certificateRawData The pkcs12 key content
     * @param certificatePassword The password of the pkcs12 key
     */
    public MailMessage encrypt(final byte[] certificateRawData, String certificatePassword) {
        SmimeKey rsa = SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData), certificatePassword.toCharArray());
        return encrypt(rsa);
    }

    /**
     * Encrypt a message
     *
     * @param key the keys whose certificates receive the message
     */
    public MailMessage encrypt(SmimeKey... key) {
        if (key == null || key.length == 0) {
            throw new ArgumentException(zbpb.a(new byte[]{}));
        }
        try {
            parsedMime = null;
            sourceStream = null;
            byte[] toEncrypt = this.toMimeBytes(new Object[]{null}, false);
            final Set certs = new HashSet();
            for (SmimeKey key1 : key) {
                certs.add(key1.getCertificate());
            }
            final byte[] data = PalCryptographyBC.encrypt(toEncrypt, certs);
            ReadOnlyMailMessage mailMessage = new ReadOnlyMailMessage();
            mailMessage.assignEntity(this.context);
            setContentHeaders(mailMessage, ENCRYPTED_CONTENT_TYPE_ARGUMENT);

            mailMessage.attachments = new AttachmentCollection();
            Attachment attachment = new Attachment(
                    new MemoryStream(data), zbpb.a(new byte[]{}),
                    zbpb.a(new byte[]{})
            );
            mailMessage.attachments.addItem(attachment);

            return mailMessage;
        } catch (Throwable ef) {
            throw new RuntimeException(ef);
        }

    }

    /**
     * Signs the message with DKIM
     *
     * @param rsa private key
     * @param signatureInfo the DKIM signature settings
     */
    public MailMessage dKIMSign(final PrivateKey rsa, final DKIMSignatureInfo signatureInfo) {
        DkimSigner manager = new DkimSigner(rsa, signatureInfo);

        return manager.signMessage(this);

    }

    /**
     * Checks whether the message is a bounce notification
     */
    public BounceResult checkBounced() {

        return new BounceAnalyzer().parse(this);
    }


    private static class MessageEnumerator implements IGenericEnumerator {
        private final MailMessage message;

        public final MailMessage getMessage() {
            return message;
        }

        public final boolean hasNext() {
            if (consumed)
                return false;
            consumed = true;
            return true;
        }

        public final void reset() {
            consumed = false;
        }

        public final void dispose() {
        }

        private boolean consumed;

        public MessageEnumerator(MailMessage items) {
            this.message = items;
            consumed = false;
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMessage();
        }
    }

    /**
     * Unique Id
     */
    private final String instanceId = StringHelper.concat(new String[]
            {
                    GuidGenerator.newGuid().toString(),
                    zbpb.a(new byte[]{}),
                    DateTime.getNow().toLongTimeString(),
                    zbpb.a(new byte[]{}),
                    NumberFormatter.format(new RandomGenerator().next()),
            });

    /**
     * Returns an enumerator that yields this message once.
     */
    public final IGenericEnumerator<MailMessage> iterator() {

        return new MessageEnumerator(this);

    }


    final void raiseProgress(ProgressEventHandlerInfo Info) {

        if (this.progressHandler != null) {
            progressHandler.invoke(Info);
        }
    }

    final void assignEntity(MessageHeaders entity) {

        Checks.requireNonNull(entity, zbpb.a(new byte[]{}));

        context.copyFrom(entity);

    }

    final void loadFromStream3(Stream stream) {
        MimeReader loader = new MimeReader(stream);
        MimeEntity message = loader.parseMessage();
        this.context = new MessageHeaders(message != null ? message.getHeaders() : new HeaderCollection());
    }

    final String toMimeString() {

        GrowableMemoryStream stream = new GrowableMemoryStream();
        try {
            HeaderWriter writer = new HeaderWriter(stream);
            writer.setHeaders(this.context.getStandardHeaders());
            writer.flushBuffer();
            writer.execute();
            return stream.toString();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final void ensureLoaded() {
    }

    final void saveTo(MailRequest dataEventData, ProgressEventHandlerInfo info) {

        this.boundaries = this.buildParts();

        if (info != null) {
            info.setEventType(0);
            info.setTotalMimePartCount(countParts(this.context.getBody()));
            this.raiseProgress(info);
        }

        dataEventData.setEncoding(this.getValue());

        this.context.writeTo(dataEventData, info, new ConversionProgressEventHandler() {
            public void invoke(ProgressEventHandlerInfo o) {
                raiseProgress(o);
            }
        });
    }

    // Counts the leaf MIME parts below the given node.
    private static int countParts(HeaderValueCodec node) {
        int count = 0;
        if (TypeConverter.isInstanceOf(node, MultipartEntity.class)) {
            for (Object element : ((MultipartEntity) node).getParts()) {
                count += countParts((HeaderValueCodec) element);
            }
        } else {
            count++;
        }
        return count;
    }
}
