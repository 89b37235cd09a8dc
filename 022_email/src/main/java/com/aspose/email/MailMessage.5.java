/*
 * Adds certificate-based security operations to the mail message: checking signatures, removing a
 * signature, decrypting and encrypting, plus DKIM signing and bounce detection. Removal and
 * decryption copy one matching part's bytes into a MemoryStream, pass them through
 * PalCryptographyBC, and reload the result as a new MailMessage. The new message then receives
 * transport headers from mimeEntity2, and the current message is not replaced. Encryption
 * serializes the current message, encrypts it for a set of certificates, and wraps the result as
 * the only attachment of a ReadOnlyMailMessage. The field mimeEntity2 is shared by header loading,
 * MIME text output, saving with progress events, decryption and encryption.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.EntropySource;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.TextEncoding;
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
import java.util.Iterator;
import java.util.Set;

/**
* Represents a mail (SMTP) message sent to, or received from a mail server.
*/
@ClassMarker
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
    /**
     * Per-instance token built by joining a new GUID, the current long time string and a value
     * from a fresh EntropySource, with decoded separator strings between them.
     */
    private final String instanceToken = StringUtil.concat(new String[]{GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[]{}), Formatter.toText(new EntropySource().next())});
    /**
     * Container media types that decryptWith compares against, first against the message's own
     * Content-Type and then against each part's.
     */
    private static final String containerMediaType = StringDecoder.decode(new byte[]{});
    private static final String alternateContainerMediaType = StringDecoder.decode(new byte[]{});

    private static final String extraContainerMediaType = StringDecoder.decode(new byte[]{});

    private static final String auxiliaryValue = StringDecoder.decode(new byte[]{});
    /**
     * Name handed to applyContentHeaders when encrypt builds the wrapping message's Content-Type.
     */
    private static final String encryptedTypeValue = StringDecoder.decode(new byte[]{});
    /**
     * Header that applyContentHeaders deletes after it has set the content headers.
     */
    private static final String staleHeaderName = StringDecoder.decode(new byte[]{});
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    String plainBody;
    boolean bodyChecked;
    /**
     * Header container that setHeaders, toMimeString, saveTo and the decrypt paths read, and that
     * loadFromStream2 replaces; those methods need it to be non-null.
     */
    MessageData mimeEntity2;
    /**
     * Cached stream; encrypt sets it to null before it serializes the message.
     */
    Stream cachedStream;
    /**
     * Rebuilt by buildMimeLines at the start of every saveTo.
     */
    List<String> references = new List<String>();

    /**
     * Internal MimeDocument (hierarchy of mime parts) representing this MailMessage
     */
    private MimeDocument mimeEntity;
    MessageSigner mimeListener;
    /**
     * Handler that raiseProgress calls; when it is null, progress events are dropped without
     * error.
     */
    private ConversionProgressEventHandler conversionProgressHandler;

    /**
     * Enumerator over one element, so a MailMessage can be used as an enumerable of itself,
     * yielding just this message.
     */
    private static class MailMessageEnumerator implements IGenericEnumerator
    {
        private final MailMessage message;
        private boolean consumed;

        public MailMessageEnumerator(MailMessage message)
        {
            this.message = message;
            consumed = false;
        }

        public final MailMessage getMailMessage()
        {
            return message;
        }

        @Override
        public final boolean hasNext()
        {
            // Returns true once and false on every later call until reset clears the flag.
            if (consumed)
                return false;
            consumed = true;
            return true;
        }

        @Override
        public final void reset()
        {
            // Rearms the enumerator so the next hasNext returns true again.
            consumed = false;
        }

        @Override
        public final void dispose() {}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			// Does not check the consumed flag, so calling next without hasNext still returns the
			// message.
			return getMailMessage();
		}
    }


    /**
     * Pair of byte-to-byte transforms that decryptWith chooses between by the index of a
     * content-type parameter.
     */
    interface ByteTransformer{
        byte[] encode(byte[] candidate);
        byte[] decode(byte[] candidate);
    }

    /**
     * Replaces or inserts the Content-Type header, built by formatting name into a pattern, and a
     * Content-Disposition header with a set file name, then removes staleHeaderName.
     */
    private static void applyContentHeaders(MailMessage message, String name) {
        ContentType contentType = new ContentType(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
        // Uses setObject when the header is already present and addObject only when it is absent,
        // so each header ends up set once.
        if (message.getHeaders().contains(StringDecoder.decode(new byte[]{}))) {
            message.getHeaders().setObject(StringDecoder.decode(new byte[]{}), contentType);
        }
        else {
            message.getHeaders().addObject(StringDecoder.decode(new byte[]{}), contentType);
        }
        ContentDisposition contentDispositon = new ContentDisposition(StringDecoder.decode(new byte[]{}));
        contentDispositon.setFileName(StringDecoder.decode(new byte[]{}));
        if (message.getHeaders().contains(StringDecoder.decode(new byte[]{}))) {
            message.getHeaders().setObject(StringDecoder.decode(new byte[]{})
                    , contentDispositon);
        }
        else {
            message.getHeaders().addObject(StringDecoder.decode(new byte[]{}), contentDispositon);
        }
        message.getHeaders().remove(staleHeaderName);
    }

    /**
     * Checks the signature of the message stored in the given file.
     *
     * @param fileName path of the message file
     * @return true if the signature check succeeds
     */
    public static boolean checkSignature(String fileName) {
        // A null or empty path throws ArgumentException and a path that does not exist throws
        // FileNotFoundException, both before any stream is opened.
        if (StringUtil.isNullOrEmpty(fileName)) {throw new ArgumentException(StringDecoder.decode(new byte[]{})
                , StringDecoder.decode(new byte[]{}));}
        if (!FileStreamFactory.exists(fileName)) {throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), fileName);}

        FileStream fs = FileStreamFactory.open(fileName);

        try {
            boolean result = MailMessage.hasSignature(fs);
            // Consumption is reported only when a license is active, and only after the check
            // returns; an exception from hasSignature skips the report.
            if(LicenseManager.isLicensed()) {
                Metered.reportStreamConsumption(fs);
            }
            return result;
        }
        finally {
            // The file stream is disposed whether the check succeeds or throws.
            if (fs != null) {fs.dispose();}
        }
    }

    /**
     * Wraps the Java stream and runs the same check, with no licensing or metering step.
     */
    public static boolean checkSignature(InputStream stream) {
        return hasSignature(Stream.fromJava(stream));
    }

    /**
     * Loads the stream as a message with default options and returns whether the
     * SecureEmailManager signature check succeeded.
     */
    static boolean hasSignature(Stream msgStream) {
        MailMessage msg = MailMessage.loadDefault(msgStream);
        SmimeResult result = new SecureEmailManager().checkSignature(msg);
        return result.isSuccess();
    }

    /**
     * On success, returns one string per signing certificate in the order the result lists them;
     * on failure, throws the error that the check result carries.
     */
    public String[] checkSignature() {
        SmimeResult result = new SecureEmailManager().checkSignature(this);
        if (result.isSuccess()) {
            String[] signingCerts = new String[result.getSigningCertificates().size()];
            for (int i = 0; i < result.getSigningCertificates().size(); i++) {
                try {
                    // A certificate whose toString throws the library exception leaves its entry
                    // in the array null rather than aborting the loop.
                    signingCerts[i] = result.getSigningCertificates().get(i).toString();
                }
                catch (com.aspose.email.system.exceptions.Exception e) {}
            }

            return signingCerts;
        }

        throw result.getError();
    }

    /**
     * Same check as checkSignature(), but returns the certificate list from the result instead of
     * strings.
     */
    public java.util.List<X509Certificate> checkSignatureCert() {
        SmimeResult result = new SecureEmailManager().checkSignature(this);
        if (result.isSuccess()) {
            return result.getSigningCertificates();
        }

        throw result.getError();
    }

    /**
     * Removes signature from the message
     */
    public MailMessage removeSignature() {

        MailMessage decryptedMessage;
        MemoryStream encryptedContentStream = new MemoryStream();

        try {
            boolean decrypted = false;

            // With no Content-Type header, an empty ContentType is used, so the media type
            // comparisons below run against its default.
            ContentType contentType = (this.getHeaders().get_Item(StringDecoder.decode(new byte[]{})) != null) ? new ContentType(this.getHeaders().get_Item(StringDecoder.decode(new byte[]{}))) : new ContentType();
            if (StringUtil.matchesIgnoreCase(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) || StringUtil.matchesIgnoreCase(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                // Takes the first attachment whose media type and name both match; that attachment
                // is removed from a reloaded copy of this message.
                for (int i = 0; i < (this.getAttachments().size()); i++) {
                    Attachment attachment = this.getAttachments().get_Item(i);
                    if ((StringUtil.matchesIgnoreCase(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) || StringUtil.matchesIgnoreCase(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) && StringUtil.matchesIgnoreCase(attachment.getName(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                        // Serializing this message to EML and loading it again gives an
                        // independent copy, so the current message is not changed.
                        this.saveEml(encryptedContentStream);
                        decryptedMessage = loadUnmetered(encryptedContentStream);

                        ContentType ct = new ContentType();
                        decryptedMessage.getHeaders().setObject(StringDecoder.decode(new byte[]{}), ct);
                        decryptedMessage.getHeaders().remove(HeaderName.nameAt(40));

                        // Removes by the same index i, which relies on the reloaded copy keeping
                        // the attachment order of this message.
                        decryptedMessage.getAttachments().removeAt(i);
                        return decryptedMessage;
                    }
                }
            }

            // Find a matching alternate view
            for (AlternateView view : getAlternateViews()) {
                // A view matches when its media type is one of two values and either a
                // content-type parameter or its name equals an expected value; its data is then
                // written into encryptedContentStream.
                if ((StringDecoder.decode(new byte[]{}).equals(view.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{}).equals(view.getContentType().getMediaType())) && ((StringDecoder.decode(new byte[]{}).equals(view.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))) || StringDecoder.decode(new byte[]{}).equals(view.getContentType().getName())))
                {
                    view.copyFrom(encryptedContentStream);
                    decrypted = true;
                    break;
                }
            }

            // Find a matching attachment
            for (Attachment attachment : getAttachments()) {
                if ((StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType())) && ((StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))) || StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getName())))
                {
                    attachment.copyFrom(encryptedContentStream);
                    decrypted = true;
                    break;
                }
            }

            // The view loop and the attachment loop both run; a match in either sets decrypted,
            // and with no match the method throws InvalidOperationException.
            if (!decrypted) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            byte[] contentBytes = null;

            // Pulls the signed content out of the collected part bytes.
            contentBytes = PalCryptographyBC.extractContent(encryptedContentStream.toArray());

            // try to understand decoded content:
            decryptedMessage = null;
            MemoryStream contentStream = new MemoryStream(contentBytes);


            // unless the content is detected as a message format, it becomes the body text
            int mimeType = FileFormatUtil.detectTextFormat(contentStream);
            // A detected format of 2 or 3 is loaded as a full message; any other result is used as
            // plain body text.
            if (mimeType != 2 && mimeType != 3) {
                decryptedMessage = new MailMessage(false);
                // The text case keeps this message's headers, resets Content-Type to a default
                // ContentType and decodes the bytes with the default text encoding.
                decryptedMessage.setHeaders(mimeEntity2);
                decryptedMessage.getHeaders().setObject(StringDecoder.decode(new byte[]{}), new ContentType());
                decryptedMessage.setBody(TextEncoding.getDefault().decode(contentBytes));
            }
            else {
                // load the content as a message
                contentStream.setPosition(0L);
                // Loads from a new MemoryStream over the same bytes, so the position reset of
                // contentStream does not affect this load.
                decryptedMessage = loadDefault((Stream) new MemoryStream(contentBytes));
                // copy signed mime entity headers to wrapping mail message
                copyHeaders(mimeEntity2.getTransportHeaders(), decryptedMessage.getHeaders());
            }
            return decryptedMessage;
        }
        finally {
            if (encryptedContentStream != null) {
                encryptedContentStream.dispose();
            }
        }
    }

    /**
     * Keyed transformer in which encode decrypts with the key and decode only extracts content,
     * the reverse of what the method names suggest.
     */
    static class KeyedMessageCipher implements ByteTransformer{

        private final SmimeKey key;

        public KeyedMessageCipher(SmimeKey key){
            this.key = key;
        }

        @Override
        public byte[] encode(byte[] raw){
            return PalCryptographyBC.decrypt(raw, this.key);
        }
        @Override
        public byte[] decode(byte[] raw){
            return PalCryptographyBC.extractContent(raw);
        }
    }

    /**
     * Decrypts the email message without an explicit key.
     *
     * @return the decrypted message
     */
    public MailMessage decrypt() {
        // Passes a null key down to PalCryptographyBC.decrypt; what happens with it depends on
        // that method.
        return decryptWith(new KeyedMessageCipher(null));
    }
    public MailMessage decrypt(SmimeKey key) {
        return decryptWith(new KeyedMessageCipher(key));
    }

    /**
     * Decrypts email message with a certificate
     *
     * @param certificateRawData raw PFX certificate data
     * @param certificatePassword Certificate password
     * @return the decrypted message
     */
    public MailMessage decrypt(byte[] certificateRawData, String certificatePassword) {
        // Loads the key from PFX bytes; a null password throws NullPointerException from
        // toCharArray before any decryption.
        SmimeKey key = SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData), certificatePassword.toCharArray());
        return decryptWith(new KeyedMessageCipher(key));
    }

    /**
     * Finds the encrypted payload, transforms it with the given transformer, and loads the result
     * as a new message carrying this message's transport headers.
     */
    private MailMessage decryptWith(ByteTransformer transformer) {
        byte[] contentBytes = null;

        MailMessage decryptedMessage;
        MemoryStream encryptedContentStream = new MemoryStream();

        try {

            ContentType contentType = (this.getHeaders().get_Item(StringDecoder.decode(new byte[]{})) != null) ? new ContentType(this.getHeaders().get_Item(StringDecoder.decode(new byte[]{}))) : new ContentType();
            // First checks whether the message as a whole is one of the three container types;
            // only then are its attachments searched by name.
            if (new String(containerMediaType).equals(contentType.getMediaType()) || new String(alternateContainerMediaType).equals(contentType.getMediaType()) || new String(extraContainerMediaType).equals(contentType.getMediaType())) {

                for (Attachment attachment : this.getAttachments()) {
                    if (StringDecoder.decode(new byte[]{}).equals(attachment.getName())) {
                        attachment.copyFrom(encryptedContentStream);

                        // An index of 11 sends the bytes through decode (content extraction), 12
                        // through encode (keyed decryption); any other index leaves contentBytes
                        // null.
                        switch (mediaTypeIndex.indexOf(contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{})))) {
                        case 0x0B:
                            contentBytes = transformer.decode(encryptedContentStream.toArray());
                            break;
                        case 0x0C:
                            contentBytes = transformer.encode(encryptedContentStream.toArray());
                            break;
                        }
                        // Stops after the first attachment with the matching name, even if its
                        // parameter selected neither transform.
                        break;
                    }
                }
            }

            // Fallback for when the top level gave nothing: scans every part, comparing against
            // only two of the three container types.
            if (contentBytes == null) {
                for (AttachmentBase attachment : this.getAllParts()) {
                    if (new String(containerMediaType).equals(attachment.getContentType().getMediaType()) || new String(alternateContainerMediaType).equals(attachment.getContentType().getMediaType())) {
                        attachment.copyFrom(encryptedContentStream);
                        switch (mediaTypeIndex.indexOf(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))) {
                        case 0x0B:
                            contentBytes = transformer.decode(encryptedContentStream.toArray());
                            break;
                        case 0x0C:
                            contentBytes = transformer.encode(encryptedContentStream.toArray());
                            break;
                        }
                        break;
                    }
                }
            }

            // Neither search produced bytes, so no supported encrypted part was found.
            if (contentBytes == null) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }


            decryptedMessage = loadDefault((Stream) new MemoryStream(contentBytes));

            // Transport headers of the outer message override or extend those of the decrypted
            // inner message.
            copyHeaders(mimeEntity2.getTransportHeaders(), decryptedMessage.getHeaders());

            return decryptedMessage;
        }
        finally {
            if (encryptedContentStream != null) {
                encryptedContentStream.dispose();
            }
        }
    }

    public MailMessage encrypt(byte[] certificateRawData, String certificatePassword) {
        SmimeKey key = SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData), certificatePassword.toCharArray());
        return encrypt(key);
    }

    public MailMessage encrypt(SmimeKey... key) {

        // Validation sits outside the try, so ArgumentException reaches the caller unwrapped.
        if (key == null || key.length == 0) { throw new ArgumentException(StringDecoder.decode(new byte[]{}));}

        try {
            // Cached MIME state is cleared so the bytes below are produced again from the
            // message's current content.
            this.mimeEntity = null;
            this.cachedStream = null;

            final byte[] originalDecryptedData = toMimeBytesWithNewline(new Object[]{null}, false);

            // A HashSet collapses duplicate certificates, so passing the same key twice encrypts
            // for one recipient.
            final Set<X509Certificate> certSet = new HashSet<X509Certificate>();
            for(SmimeKey k: key){
                certSet.add(k.getCertificate());
            }
            byte[] encrypted = PalCryptographyBC.encrypt(originalDecryptedData, certSet);

            // The result keeps this message's headers but gets its own content headers and a new
            // collection holding only the encrypted attachment.
            ReadOnlyMailMessage encryptedMessage = new ReadOnlyMailMessage();
            encryptedMessage.setHeaders(mimeEntity2);

            applyContentHeaders(encryptedMessage, encryptedTypeValue);

            encryptedMessage.attachments = new AttachmentCollection();
            Attachment cryptAttachment = new Attachment(new MemoryStream(encrypted), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            encryptedMessage.attachments.addItem(cryptAttachment);
            return encryptedMessage;
        }
        catch (Throwable e) {
            // Any failure inside the try, checked or not, reaches the caller wrapped in a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Signing is done entirely by DkimSigner; this returns whatever message it produces.
     */
    public MailMessage dKIMSign(PrivateKey rsa, DKIMSignatureInfo signatureInfo){
        DkimSigner signer = new DkimSigner(rsa, signatureInfo);
        return signer.sign(this);
    }

    /**
     * This method checks if MessageDeliveryFailure Notification was received
     */
    public BounceResult checkBounced() {
        // Delegates to BounceParser and returns its result for this message.
        return new BounceParser().parseMailMessage(this);
    }

    @Override
    public final IGenericEnumerator<MailMessage> iterator()
    {
        // Each call returns a new enumerator, so iterations do not share the consumed flag.
        return new MailMessageEnumerator(this);
    }


    final void raiseProgress(ProgressEventHandlerInfo args) {
        // Reading the field once into a local means a handler cleared between the null check and
        // the call cannot cause a NullPointerException.
        ConversionProgressEventHandler handler = conversionProgressHandler;
        if (handler != null) {
            handler.invoke(args);
        }
    }

    final void setHeaders(MessageData value) {
        // Rejects a null value, then copies its headers into mimeEntity2 rather than replacing the
        // field.
        ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));
        mimeEntity2.setHeaders(value);
    }

    final void loadFromStream2(Stream stream) {
        MimeDocument entity2 = new MessageReader(stream).readMessage();
        // When the reader returns no document, an empty HeaderCollection is used, so mimeEntity2
        // is never left null by this method.
        mimeEntity2 = new MessageData(entity2 != null ? entity2.getHeaders() : new HeaderCollection());
    }

    final String toMimeString() {
        TextBuffer buff = new TextBuffer();
        try {
            MimeWriter mailWriter = new MimeWriter(buff);
            // Writes only the transport headers of mimeEntity2, not the body, into the buffer.
            mailWriter.setHeaders(mimeEntity2.getTransportHeaders());
            mailWriter.flushBuffer();
            mailWriter.process();
            return buff.toString();
        }
        finally {
            // The text is taken from the buffer before the finally block disposes it.
            if (buff != null) {
                buff.dispose();
            }
        }

    }

    final void beforeSave() {}

    final void saveTo(MailWriter writer, ProgressEventHandlerInfo progressEventArgs) {
        // Rebuilds references before writing, so each save reflects the current MIME lines.
        references = buildMimeLines();

        if (progressEventArgs != null) {
            progressEventArgs.setEventType(0);
            // When progress arguments are given, an event of type 0 carrying the total leaf-part
            // count is raised before writing starts.
            progressEventArgs.setTotalMimePartCount(countMimeParts(mimeEntity2.getBody()));
            raiseProgress(progressEventArgs);
        }
        writer.setBuffer(getDefaultEncoding());
        // Events raised while writing each part are forwarded to raiseProgress, even when
        // progressEventArgs was null.
        mimeEntity2.writeTo(writer, progressEventArgs, new ConversionProgressEventHandler() {
            @Override
            public void invoke(ProgressEventHandlerInfo args) {
                MailMessage.this.raiseProgress(args);
            }
        });
    }

    // Counts leaf parts; a non-multipart entity counts as one
    private static int countMimeParts(MimePart entity) {
        // Example: a multipart with one leaf and one nested multipart holding three leaves gives 1
        // + 3 = 4; a multipart with no children gives 0.
        int partCount = 0;
        if (TypeCaster.isInstance(entity, MultipartEntity.class)) {
            Iterator iterator = ((MultipartEntity) entity).getChildren().iterator();
            while (iterator.hasNext()) {
                partCount += MailMessage.countMimeParts((MimePart) iterator.next());
            }
            return partCount;
        }

        return 1;
    }

}
