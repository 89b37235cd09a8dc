/*
 * Keeps a message's headers, bodies and parts in step, and builds derived messages from it.
 * contentCache holds the header set: loadHeaders and initFrom replace it, mergeHeaders adds to it,
 * and saveTo and getHeadersText write it out. initFrom also walks the parsed MIME tree through
 * dispatchEntity, which sorts each child part into alternate views, attachments, an HTML body or a
 * plain body, and then picks the encoding kept in cachedContent. setSource stores a content source
 * and at once runs applySourceTexts, which adds the source's texts to the subject and bodies.
 * Encryption, DKIM signing and bounce checks each hand the message to a helper object built for
 * that call.
 */
package com.aspose.email;

import com.aspose.email.internal.aa.CertificateCredentials;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.af.HtmlTag;
import com.aspose.email.internal.af.HtmlTagScanner;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.MethodProxy;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.security.RSACryptoServiceProvider;
import java.util.Iterator;

/// <summary>
/// Encapsulates an email message.
/// </summary>
public class MailMessage extends CodecHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    /**
     * Each constant is decoded once, when the class is initialized, so later calls reuse the same
     * strings.
     */
    private static final String HEADER_LITERAL = StringDecoder.decode(new byte[] { (byte)145, (byte)25, (byte)81, (byte)95, (byte)138, (byte)35, (byte)43, (byte)222, (byte)80, (byte)149, (byte)50, (byte)91, (byte)234, (byte)217, (byte)16, (byte)74, (byte)204, (byte)107 });
    private static final String CONTENT_LITERAL = StringDecoder.decode(new byte[] { (byte)80, (byte)62, (byte)213, (byte)13, (byte)203, (byte)77, (byte)7, (byte)229, (byte)216, (byte)245, (byte)135, (byte)102, (byte)49, (byte)251, (byte)144, (byte)65 });
    private static final String FORMAT_LITERAL = StringDecoder.decode(new byte[] { (byte)168, (byte)68, (byte)200, (byte)220, (byte)133, (byte)50, (byte)51, (byte)146, (byte)136, (byte)37, (byte)159, (byte)157, (byte)87, (byte)34, (byte)24, (byte)168, (byte)188, (byte)77, (byte)33, (byte)186, (byte)241, (byte)108, (byte)172, (byte)148, (byte)156, (byte)102, (byte)8, (byte)109, (byte)169 });
    private static final String MARKER_LITERAL = StringDecoder.decode(new byte[] { (byte)254, (byte)126, (byte)95, (byte)38, (byte)249, (byte)199, (byte)132, (byte)135 });
    private static final String ENCRYPTED_PART_TYPE = StringDecoder.decode(new byte[] { (byte)190, (byte)28, (byte)147, (byte)215, (byte)28, (byte)142, (byte)1, (byte)114, (byte)142, (byte)10, (byte)206, (byte)20, (byte)183, (byte)6, (byte)0, (byte)121 });
    private static final String SUFFIX_LITERAL = StringDecoder.decode(new byte[] { (byte)31, (byte)66, (byte)109, (byte)236, (byte)86, (byte)95, (byte)34, (byte)21, (byte)118, (byte)125, (byte)34, (byte)117, (byte)138, (byte)242, (byte)138, (byte)237, (byte)48, (byte)165, (byte)56, (byte)170, (byte)215, (byte)232 });

    /**
     * applySourceTexts casts this value to CheckedEntry, so anything passed to setSource must be a
     * CheckedEntry or that cast throws ClassCastException.
     */
    private Object contentSource = new CheckedEntry();

    /**
     * Lets a single message be iterated as a one-element sequence: after construction or reset it
     * reports exactly one element.
     */
    private static class SingleItemEnumerator implements IGenericEnumerator
    {
        public SingleItemEnumerator(MailMessage msg)
        {
            this.msg = msg;
            this.hasMoved = false;
        }

        private final MailMessage msg;
        private boolean hasMoved;

        public final MailMessage getMessage()
        {
            return msg;
        }

        // / <summary> 
        // / Advances the enumerator; only the first call succeeds.
        // / </summary> 
        @Override
        public final boolean hasNext()
        {
            // hasNext has a side effect: the first call sets hasMoved and returns true, and every
            // later call returns false, even if next was never called in between.
            if (hasMoved)
            {
                return false;
            }
            else
            {
                hasMoved = true;
                return true;
            }
        }

        // / <summary> 
        // / Sets enumerator to its initial position
        // / </summary> 
        @Override
        public final void reset()
        {
            // Clearing the flag lets the next hasNext return true again, so the same enumerator
            // can yield the message a second time.
            hasMoved = false;
        }

        @Override
        public final void dispose()
        {
        }
        
        @Override
        public void remove() {
        	throw new UnsupportedOperationException();
        }
        
        @Override
        public Object next() {
            // next never checks hasMoved; it returns the wrapped message on every call, so callers
            // must rely on hasNext to stop.
            return getMessage();
        }
    }

    // / <summary> 
    // / Encrypt the message with an X.509 certificate. 
    // / The encrypted content is carried as an attachment of the returned message.
    // / </summary> 
    // / <param name="certificateRawData">Certificate data</param> 
    // / <param name="certificatePassword">Certificate password.</param> 
    // / <returns>The encrypted message.</returns> 
    public MailMessage encrypt(byte[] certificateRawData, String certificatePassword)
    {
        // The raw certificate bytes and password are only wrapped here; any check on them happens
        // inside CertificateCredentials or later during encryption.
        CertificateCredentials credentials = new CertificateCredentials(certificateRawData, certificatePassword);
        return encryptToAttachment(credentials);
    }
    
    // / <summary> 
    // / Builds a new message whose attachment holds the encrypted content of this message.
    // / </summary> 
    // / <param name="credentials">Certificate and password used to encrypt.</param> 
    // / <returns>Encrypted message.</returns> 
    // / <exception cref="T:com.aspose.email.system.ArgumentNullException">credentials</exception> 
    MailMessage encryptToAttachment(CertificateCredentials credentials)
    {
        // Rejects null credentials before any work is done, so no serialization or encryption is
        // attempted.
        if (credentials == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { (byte)82, (byte)105, (byte)103, (byte)32, (byte)231, (byte)112, (byte)243, (byte)77, (byte)227, (byte)102, (byte)226, (byte)89, (byte)210, (byte)33, (byte)62, (byte)56, (byte)76, (byte)25, (byte)56, (byte)88, (byte)35, (byte)31, (byte)238, (byte)42, (byte)212, (byte)20, (byte)118, (byte)146, (byte)162, (byte)38 }));
        }

        // A one-element array stands in for an out parameter: toBytesWithParts returns the
        // serialized bytes and stores its list of body parts in slot 0.
        Object[] bodyParts_ref;
        bodyParts_ref = new Object[] { null };
        byte[] data = toBytesWithParts(bodyParts_ref);
        List bodyParts = (List)bodyParts_ref[0];

        //Encrypt
        data = SmimeCodec.decodeWithHandler(data, credentials);

        // The envelope first takes this message's headers, and only then is it prepared with the
        // encrypted part type, so the prepared settings are applied on top of the copied headers.
        EnvelopeMessage helper = new EnvelopeMessage();
        helper.mergeHeaders(contentCache);
        prepareEnvelope(helper, MailMessage.ENCRYPTED_PART_TYPE);
        // A fresh collection means the envelope carries only the encrypted payload, with none of
        // the original attachments.
        helper.attachments = new AttachmentCollection();
        // The encrypted bytes go into a MemoryStream and become the single attachment, under a
        // fixed decoded name and media type.
        Attachment att = new Attachment(new MemoryStream(data), StringDecoder.decode(new byte[] { (byte)19, (byte)26, (byte)112, (byte)187, (byte)77 }), StringDecoder.decode(new byte[] { (byte)97, (byte)17, (byte)192, (byte)200, (byte)85, (byte)73, (byte)55, (byte)31, (byte)134, (byte)149, (byte)230, (byte)177, (byte)18, (byte)31, (byte)11, (byte)185 }));
        helper.attachments.addItem(att);
        return helper;
    }
    
    // / <summary> 
    // / Sign the message using DKIM. 
    // / </summary> 
    // / <param name="rsa">Private key.</param> 
    // / <param name="signatureInfo">DKIM signature information.</param> 
    // / <returns>Resulting message.</returns> 
    public MailMessage dKIMSign(RSACryptoServiceProvider rsa, DKIMSignatureInfo signatureInfo)
    {
        // Signing is done entirely by DkimSigner; the returned message is whatever its sign method
        // produces from this one.
        DkimSigner helper = new DkimSigner(rsa, signatureInfo);
        return helper.sign(this);
    }

    // / <summary> 
    // / Check if the message is a bounce.
    // / </summary> 
    public BounceResult checkBounced()
    {
        // A new BounceChecker is made on each call, so no checker state carries over between
        // calls.
        BounceChecker checker = new BounceChecker();
        return checker.check(this);
    }

    // / <summary> 
    // / Gets an enumerator that returns this message once.
    // / </summary> 
    @Override
    public final IGenericEnumerator<MailMessage> iterator()
    {
        // Each call returns a new enumerator, so separate iterations over the same message don't
        // share position.
        return new SingleItemEnumerator(this);
    }

    final void mergeHeaders(HeaderAddressReader h)
    {
        // A null argument fails fast. The merge itself assumes contentCache has already been set
        // by loadHeaders or initFrom; if it is still null, the call throws NullPointerException.
        ArgumentGuard.requireNonNull(h, StringDecoder.decode(new byte[] { (byte)99, (byte)72, (byte)86, (byte)79, (byte)127, (byte)124, (byte)120, (byte)37, (byte)56, (byte)213, (byte)43, (byte)220, (byte)60, (byte)32, (byte)186 }));
        contentCache.merge(h);
    }

    final void loadHeaders(Stream stream)
    {
        // The whole stream is parsed, but only the headers are kept. Unlike initFrom, no parts are
        // sorted into views or attachments.
        MimeParser parser = new MimeParser(stream);
        MimeMessage message = parser.parseMessage();
        // When the parser yields no message, an empty header collection is used, so contentCache
        // is never null after this call.
        contentCache = new HeaderAddressReader(message != null ? message.getHeaders() : new HeaderCollection());
    }

    // / <summary> 
    // / Return message header text.
    // / </summary> 
    final String getHeadersText()
    {
        String s;
        // Headers are written into an in-memory stream and then read back as a string.
        GrowableMemoryStream temp = new GrowableMemoryStream();
        try
        {
            HeaderTextWriter w = new HeaderTextWriter(temp);
            w.writeHeaders(contentCache.getHeaderList());
            // Buffered text must be flushed before the output is closed, or the string read from
            // temp could be missing its last headers.
            w.flushBuffer();
            w.closeOutput();
            s = temp.toString();
        }
        finally
        {
            // The finally block disposes the stream even if writing throws; in that case no string
            // is returned and the exception propagates.
            if (temp != null) {
                temp.dispose();
            }
        }
        return s;
    }

    final void flush()
    {
    }

    final void saveTo(MessageWriter w)
    {
        // The parts are rebuilt first, so the headers and content written next reflect the current
        // bodies and attachments rather than stale ones.
        buildMessageParts();
        // The writer's encoding is set before anything is written, so all header and body text
        // uses the message codec.
        w.setEncoding(getCodec());
        contentCache.writeTo(w);
    }

    final String getFlagsText()
    {
        // A zero flags value gives an empty string. Any nonzero value starts from a builder seeded
        // with a one-character decoded prefix.
        if (flags != 0)
        {
            TextBuilder fb = new TextBuilder(StringDecoder.decode(new byte[] { (byte)255 }));
            boolean append = false;    
            // This is an exact equality test. A value of 0x08000000 alone returns one fixed text,
            // while 0x08000000 combined with other bits falls through to the per-bit checks below.
            if (flags == 0x08000000)
            {
                fb.append(StringDecoder.decode(new byte[] { (byte)139, (byte)194, (byte)239, (byte)133, (byte)216, (byte)119, (byte)25, (byte)107, (byte)60, (byte)90, (byte)104, (byte)158, (byte)63, (byte)252, (byte)141, (byte)183 }));
                return fb.toString();
            }
    
            // Bits 1, 2 and 4 each add their own text, with a comma between entries. For example,
            // flags = 5 gives the prefix, the text for bit 1, a comma and the text for bit 4.
            // flags = 8 sets none of these bits, so only the prefix is returned.
            if ((flags & 1) > 0)
            {
                fb.append(StringDecoder.decode(new byte[] { (byte)252, (byte)141, (byte)103, (byte)163, (byte)125, (byte)219, (byte)65, (byte)150, (byte)68, (byte)52, (byte)228, (byte)94, (byte)155, (byte)91, (byte)32, (byte)193 }));
                append = true;
            }
    
            if ((flags & 2) > 0)
            {
                if (append) 
                {
                	fb.append(","); 
                }
                fb.append(StringDecoder.decode(new byte[] { (byte)105, (byte)129, (byte)161, (byte)18, (byte)138, (byte)14, (byte)81, (byte)132, (byte)51, (byte)66, (byte)43, (byte)126, (byte)155, (byte)68, (byte)132, (byte)34 }));
                append = true;
            }
    
            if ((flags & 4) > 0)
            {
                if (append)
                {
                	fb.append(",");
                }
                fb.append(StringDecoder.decode(new byte[] { (byte)173, (byte)17, (byte)178, (byte)66, (byte)85, (byte)146, (byte)64, (byte)159, (byte)7, (byte)94, (byte)63, (byte)223, (byte)113, (byte)248, (byte)132, (byte)97 }));
            }
            return fb.toString();
        }
        else
        {
            return StringHelper.EMPTY;
        }
    }

    final void setSource(Object v)
    {
        // The source is stored first because applySourceTexts reads it. That means every call to
        // setSource edits the subject and bodies again, and the duplicate checks inside
        // applySourceTexts stop the same text being added twice.
        contentSource = v;
        applySourceTexts();
    }

    Stream sourceStream;

    boolean bodyChanged;
    boolean initialized = false;

    private void initFrom(MimeMessage mime)
    {
        // The headers come from the parsed message, or from an empty collection when there is
        // none, so contentCache is set before dispatchEntity runs.
        contentCache = new HeaderAddressReader(mime != null ? mime.getHeaders() : new HeaderCollection());
        if (mime != null) 
        {
            dispatchEntity((MultipartContainer)mime);
        }

        // The encoding is chosen only if none has been set yet. The order of preference is the
        // subject's own text encoding, then the parsed message's encoding, then the parser
        // default.
        if (cachedContent == null)
        {
            if (getSubjectTextEncoding() != null)
            {
                cachedContent = getSubjectTextEncoding();
            }
            else if (mime != null)
            {
                cachedContent = mime.getEncoding();
            }
            else
            {
                cachedContent = MimeParser.defaultEncoding;
            }
        }

        // pass the chosen encoding on to the subject header
        if (getSubjectTextEncoding() == null && cachedContent != null)
        {
            // safeCast returns null when the header entry is not a ContentEncodingHolder, and in
            // that case no encoding is pushed to it.
            ContentEncodingHolder subjectWrapper = ResponseCodeFormatter.safeCast(contentCache.getHeaderCollection().getHeaderEntry(KnownHeaders.getName(30)), ContentEncodingHolder.class);
            if (subjectWrapper != null)
            {
                subjectWrapper.resetEncoding(cachedContent);
            }
        }
    }

    boolean disposed;

    protected void dispose(boolean disposing)
    {
        // The disposed flag makes repeated calls no-ops, and a call with disposing false releases
        // nothing.
        if (disposing&& !disposed)
        {
            disposed = true;

            if (alternateViews != null) {
                alternateViews.dispose();
            }

            if (attachments != null) {
                attachments.dispose();
            }

            if (alternateView != null) {
                alternateView.dispose();
            }

            if (linkedResources != null) {
                linkedResources.dispose();
            }
            
            // Dropping the body strings and encodings lets them be collected once the message has
            // been disposed.
            bodyText = null;
            htmlBody = null;

            cachedContent = null;
            bodyEncoding = null;
        }
    }

    /**
     * These collections start empty. resetState replaces them with new instances, while
     * syncAttachments and dispose clear or release the existing ones.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText;
    String htmlBody;
    EncodingProvider bodyEncoding;
    boolean bodyHtml;

    /**
     * This stays null until loadHeaders or initFrom runs, and resetState sets it back to null.
     * Until then, the methods that read it throw NullPointerException.
     */
    HeaderAddressReader contentCache;

    /**
     * A bitmask that getFlagsText turns into text. Zero means no flags.
     */
    int flags = 0;

    /**
     * The encoding picked in initFrom, and passed on to the subject header when that header has no
     * encoding of its own.
     */
    EncodingProvider cachedContent;

    private AlternateView alternateView;

    private static void normalizeInlineResources(MailMessage[] msgHandle)
    {
        // The message travels in a one-element array; it is changed only through its own setters,
        // and the array slot is never reassigned.
        String html = msgHandle[0].getHtmlBody();
        // The matching HTML tags are found once and rescanned for every linked resource. Each tag
        // value is cut with (start, length) semantics: skip 5 characters, keep length minus 6,
        // then trim spaces. So a 20-character value keeps characters 5 to 18.
        Iterable tagAttributes = HtmlTagScanner.findAll(html, StringDecoder.decode(new byte[] { (byte)202, (byte)217 }), 0);
        for (LinkedResource resource : msgHandle[0].linkedResources)
        {
            if (resource.getLinkUri() != null)
            {
                if (resource.getLinkUri().isAbsoluteUri())
                {
                    // Only absolute URIs whose scheme starts with the decoded prefix are
                    // rewritten. Other absolute URIs are passed over by the continue below.
                    if (StringHelper.startsWith(resource.getLinkUri().getScheme(), StringDecoder.decode(new byte[] { (byte)119, (byte)66, (byte)240, (byte)13, (byte)50, (byte)60, (byte)49, (byte)11, (byte)162 })))
                    {
                        String targetScheme = StringHelper.EMPTY;

                        for (HtmlTag attributes : (Iterable<HtmlTag>) tagAttributes)
                        {
                            if (StringHelper.isNullOrEmpty(attributes.getValue()))
                            {
                                continue;
                            }
                            // targetScheme keeps the first trimmed tag value found inside the URI
                            // string, thanks to the break. If no tag matches, it is reset to
                            // empty, and no HTML replacement is made.
                            targetScheme = StringHelper.trim(StringHelper.substring(attributes.getValue(), 5, attributes.getValue().length() - 6), new char[] { (char)32 });

                            if (StringHelper.indexOf(resource.getLinkUri().getOriginalString(), targetScheme) != -1)
                            {
                                break;
                            }

                            targetScheme = StringHelper.EMPTY;
                        }

                        // The new content id is the URI's last path segment, then "@", the first 8
                        // dash-free characters, ".", and 8 characters starting at index 9. For
                        // example, from 0123456789abcdefXYZ it takes 01234567 and 9abcdefX. The
                        // dash-free id needs at least 17 characters.
                        String markup = StringHelper.replace(StringHelper.normalize(resource.getContentId()), "-", StringHelper.EMPTY);

                        resource.setContentId(StringHelper.concat(new String[] {
                            resource.getLinkUri().getSegments()[resource.getLinkUri().getSegments().length - 1],
                            "@",
                            StringHelper.substring(markup, 0, 8),
                            ".",
                            StringHelper.substring(markup, 9, 8)}));

                        if (!StringHelper.areEqual(targetScheme, StringHelper.EMPTY))
                        {
                            html = msgHandle[0].replaceContentIdReference(html, resource, targetScheme);
                        }

                        // Clearing the link URI means the resource is referenced only by its new
                        // content id from now on.
                        resource.setLinkUri((ContentReference) null);
                    }
                    continue;
                }
                // A relative URI is handled only when the source part's file name equals the URI
                // text. Then every non-empty tag value found in that text is replaced, not just
                // the first.
                if (resource.getSourcePart() != null && resource.getSourcePart().getContentDisposition() != null  && StringHelper.areEqual(resource.getSourcePart().getContentDisposition().getFileName(), resource.getLinkUri().getOriginalString()))
                {
                    for (HtmlTag attributes : (Iterable<HtmlTag>) tagAttributes)
                    {
                        if (!StringHelper.isNullOrEmpty(attributes.getValue()))
                        {
                            String srcValue = StringHelper.trim(StringHelper.substring(attributes.getValue(), 5, attributes.getValue().length() - 6), new char[] { (char)32 });

                            if (StringHelper.indexOf(resource.getLinkUri().getOriginalString(), srcValue, (short) 5) != -1)
                            {
                                html = msgHandle[0].replaceContentIdReference(html, resource, srcValue);
                            }
                        }
                    }
                }
            }
        }

        // After all references are rewritten, the HTML goes through embedInlineImages and is
        // stored back as the body.
        msgHandle[0].setHtmlBody(embedInlineImages(html, msgHandle[0]));
    }

    private static void copyHeaders(MimePart source, HeaderCollection target)
    {
        // Both arguments are required; a null source or target throws ArgumentNullException before
        // anything is copied.
        if (source == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { (byte)135, (byte)50, (byte)131, (byte)225, (byte)255, (byte)120, (byte)120, (byte)99, (byte)136, (byte)215, (byte)185, (byte)169, (byte)10, (byte)73, (byte)94 }));
        }
        
        if (target == null) 
        {
        	throw new ArgumentNullException(StringDecoder.decode(new byte[] { (byte)45, (byte)45, (byte)32, (byte)13, (byte)87, (byte)19, (byte)22, (byte)29, (byte)81, (byte)179, (byte)113, (byte)214, (byte)139, (byte)5, (byte)142 }));
        }

        String[] keys = source.getHeaders().getAllKeys();
        Object[] rawValues;
        for (String key : keys )
        {
            MethodProxy headerIndex = mediaTypeIndex;
            String lowerKey = StringHelper.toLowerInvariant(key);
            // Each header name is lower-cased before the lookup. A lookup result of 13 makes the
            // continue skip that header entirely.
            switch(headerIndex.lookup(lowerKey))
            {
                case 13: continue;
            }
            { 
                rawValues = source.getHeaders().getRawValues(key);

                for (Object value : rawValues )
                {
                    // Each raw value of a preferred header goes through setRawValue, while values
                    // of other headers go through addRawValue one by one.
                    if (KnownHeaders.isPreferred(key))
                    {
                        target.setRawValue(key, value);
                    }
                    else
                    {
                        target.addRawValue(key, value);
                    }
                }
            }
        }
    }

    private void syncAttachments()
    {
        // This runs only when a TNEF message is present; otherwise the collections are left
        // untouched.
        if (getTnefMessage() != null)
        {
            // Attachments, message-level linked resources and each view's linked resources are
            // gathered into one list. This must happen before the collections are cleared below.
            List resources = new List();

            for (Attachment attachment : attachments)
            {
                resources.addItem(attachment);
            }

            for (LinkedResource resource : linkedResources)
            {
                resources.addItem(resource);
            }

            for (AlternateView view : alternateViews)
            {
                for (LinkedResource resource : view.getLinkedResources())
                {
                    resources.addItem(resource);
                }
            }

            getTnefMessage().updateAttachments(resources);
            getTnefMessage().updateHtmlBody(alternateViews);

            //just a reset
            attachments.clear();
            alternateViews.clear();
            linkedResources.clear();
            // Unless the TNEF object's flag is set, it is serialized into memory and put back as
            // the only attachment, under its own file name and media type.
            if (!getTnefMessage().flag)
            {
                //to save tnef message as attachment
                MemoryStream tnefStream = new MemoryStream();
                getTnefMessage().writeTo(tnefStream);
                attachments.addItem(new Attachment(tnefStream, getTnefMessage().fileName, TnefMessage.tnefMediaType));
            }
        }
    }

    private void resetState()
    {
        // New collection instances are made instead of clearing the old ones, so collections
        // already handed out keep their contents.
        alternateViews = new AlternateViewCollection();
        attachments = new AttachmentCollection();
        linkedResources = new LinkedResourceCollection();

        alternateView = null;
        bodyText = null;
        htmlBody = null;
        bodyEncoding = null;
        bodyHtml = false;
        disposed = false;
        // With contentCache set to null, loadHeaders or initFrom must run again before any header
        // method is used.
        contentCache = null;
        flags = 0;
    }

    // Adds the texts supplied by the content source to the subject and bodies.
    private void applySourceTexts()
    {
        String subjectSuffix = null;
        String tmpHtmlBody = null;
        String loadedPlainPart = null;
        byte[][] bufferHandle = {null};

        // readChecked fills the buffer slot and returns a status. Only status 1 and status 0 lead
        // to any change; any other status leaves every text null, and nothing is edited.
        int status = CheckedEntry.readChecked((CheckedEntry)contentSource, bufferHandle);
        byte[] buffer = bufferHandle[0];

        String currentBody = getBody();

        if (status == 1)
        {
            // A null decode result becomes an empty string, so the formatting below never receives
            // null.
            String btext = ByteFormatter.decodeText(buffer);
            if (btext == null)
            {
                btext = StringHelper.EMPTY;
            }

            subjectSuffix = StringHelper.format(StringDecoder.decode(new byte[] { (byte)113, (byte)108, (byte)81 }), new Object[] { btext });
            tmpHtmlBody = StringHelper.format(StringDecoder.decode(new byte[] { (byte)113, (byte)108, (byte)81 }), new Object[] { btext });

            // The plain-text addition is built only when a plain body exists and doesn't already
            // contain the text, so repeated calls don't add it twice.
            if (currentBody != null && !StringHelper.contains(currentBody, btext))
            {
                loadedPlainPart = StringHelper.format(StringDecoder.decode(new byte[] { (byte)46, (byte)214, (byte)215, (byte)204, (byte)122, (byte)20, (byte)208, (byte)109 }),
                    new Object[] {
                                    StringHelper.replace(btext, StringDecoder.decode(new byte[] { (byte)154, (byte)5, (byte)22, (byte)148, (byte)10, (byte)254 }),
                                    StringDecoder.decode(new byte[] { (byte)50, (byte)130, (byte)71, (byte)70, (byte)252, (byte)235, (byte)104, (byte)6 })),
                                    EnvironmentInfo.getNewLine()
                                });
            }
        }
        else if (status == 0 && LicenseChecker.checkLicense() == 0)
        {
            subjectSuffix = ByteFormatter.getSubjectText();
            String demoBody = StringHelper.format(StringDecoder.decode(new byte[] { (byte)50, (byte)192, (byte)26, (byte)91, (byte)37, (byte)183, (byte)221, (byte)56 }), new Object[] { ByteFormatter.getBodyPrefix(), ByteFormatter.getBodySuffix() });
            tmpHtmlBody = StringHelper.format(StringDecoder.decode(new byte[] { (byte)153, (byte)247, (byte)69, (byte)182, (byte)19, (byte)20, (byte)221 }), new Object[] { ByteFormatter.getHeaderText(), demoBody });

            if (currentBody != null && !StringHelper.contains(currentBody, ByteFormatter.getHeaderText()))
            {
                String plainBody = StringHelper.format(StringDecoder.decode(new byte[] { (byte)50, (byte)192, (byte)26, (byte)91, (byte)37, (byte)183, (byte)221, (byte)56 }), new Object[] { ByteFormatter.getBodyPrefix(), ByteFormatter.getBodySuffix() });
                loadedPlainPart = StringHelper.format(StringDecoder.decode(new byte[] { (byte)46, (byte)214, (byte)215, (byte)204, (byte)122, (byte)20, (byte)208, (byte)109 }),
                    new Object[] {
                                StringHelper.replace(ByteFormatter.getHeaderText(), StringDecoder.decode(new byte[] { (byte)154, (byte)5, (byte)22, (byte)148, (byte)10, (byte)254 }),
                                StringDecoder.decode(new byte[] { (byte)50, (byte)130, (byte)71, (byte)70, (byte)252, (byte)235, (byte)104, (byte)6 })),
                    EnvironmentInfo.getNewLine(),
                    plainBody
                });
            }
        }

        // The subject suffix is appended only if the subject doesn't already end with it. For
        // example, a subject Hi with suffix S becomes HiS, and a second call leaves HiS unchanged.
        if (subjectSuffix != null && !StringHelper.endsWith(getSubject(), subjectSuffix))
        {
            setSubject(StringHelper.concat(new String[] { getSubject(), subjectSuffix }));
        }

        // The HTML fragment is added only to a message marked as HTML that has an HTML body.
        if (tmpHtmlBody != null && bodyHtml && htmlBody != null)
        {
            // The decoded marker is searched with comparison mode 5. When it is found past the
            // start, the fragment goes right after the next '>'. For example, with the marker at
            // 10 and '>' at 16, it is inserted at 17; without a '>', it goes at the marker index
            // plus 6.
            int updateIndex = StringHelper.indexOf(htmlBody, StringDecoder.decode(new byte[] { (byte)202, (byte)103, (byte)6 }), (short) 5);
            if (updateIndex > 0 && !StringHelper.contains(htmlBody, tmpHtmlBody))
            {
                int pos = StringHelper.indexOf(htmlBody, ">", updateIndex, (short) 5);
                setHtmlBody(pos > 0 ? StringHelper.insert(htmlBody, pos + 1, tmpHtmlBody) : StringHelper.insert(htmlBody, updateIndex + 6, tmpHtmlBody));
            }
            else if (updateIndex == -1 && !StringHelper.contains(htmlBody, tmpHtmlBody))
            {
                // When the marker is absent and the fragment isn't already there, the fragment is
                // put at the very start of the HTML.
                setHtmlBody(StringHelper.insert(htmlBody, 0, tmpHtmlBody));
            }
            else if (htmlBody.length() == 0)
            {
                setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[] { (byte)113, (byte)108, (byte)81 }), new Object[] { tmpHtmlBody }));
            }
        }
        if (loadedPlainPart != null)
        {
            // The plain body becomes the added part, a newline and the earlier body, built from
            // the value read before any edits were made.
            bodyText = StringHelper.format(StringDecoder.decode(new byte[] { (byte)113, (byte)108, (byte)81 }), new Object[] { loadedPlainPart, EnvironmentInfo.getNewLine(), currentBody });
            for (AlternateView view : getAlternateViews())
            {
                // Only views whose media type starts with the decoded prefix take the new plain
                // text.
                if (view.getContentType() != null && StringHelper.startsWith(view.getContentType().getMediaType(), StringDecoder.decode(new byte[] { (byte)1, (byte)222, (byte)142, (byte)41, (byte)68, (byte)166, (byte)82, (byte)125 }), (short) 5))
                {
                    EncodingProvider[] charsetHandle = { null };
                    // A charset that is set but can't be resolved is reset to empty before the
                    // content is written, so setContent isn't handed a charset that couldn't be
                    // resolved.
                    boolean resetCharset = view.getContentType().getCharSet() != null && !CharsetResolver.tryGetEncodingByName(view.getContentType().getCharSet(), charsetHandle);
                    EncodingProvider charset = charsetHandle[0];
                    if (resetCharset)
                    {
                        view.getContentType().setCharSet(MimeHeaderBase.empty);
                    }
                    view.setContent(bodyText, view.getContentType());
                }
            }
        }
    }

    // Reads the parts of a multipart entity into views, attachments and bodies.
    private void dispatchEntity(MimeHeaderBase entity)
    {
        List subparts;

        // Anything that is null or not a multipart container is ignored, which also ends the
        // recursion for non-multipart children.
        if (entity == null || ResponseCodeFormatter.safeCast(entity, MultipartContainer.class) == null)
        {
            return;
        }
        addBoundary((MimeHeaderBase)ResponseCodeFormatter.safeCast(entity, MultipartContainer.class));
        subparts = ((MultipartContainer)entity).getChildren();

        // A container with no children returns right after its boundary is registered.
        if (subparts == null || subparts.size() < 1)
        {
            return;
        }
        Iterator epar = subparts.iterator();

        ContentType ct;
        String mt;

        while (epar.hasNext())
        {
            MimePart curentry = (MimePart)(MimeHeaderBase)epar.next();

            ct = curentry.getContentType();
            // A part without a content type gets a default decoded one, stored on the part, so the
            // media type lookup and later readers always find one.
            if (ct == null)
            {
                ct = new ContentType(StringDecoder.decode(new byte[] { (byte)23, (byte)27, (byte)10, (byte)26, (byte)93 }));
                curentry.setContentType(ct);
            }
            mt = StringHelper.toLowerInvariant(ct.getMediaType());
    
            // The lower-cased media type is mapped to a case number, and each case routes the part
            // to a different reader.
            switch (mediaTypeIndex.lookup(mt))
            {
                case 14: 
                    // Nested multipart parts are walked recursively, and safeCast returns null for
                    // any other part, so those end the recursion at once.
                    dispatchEntity((MultipartContainer)ResponseCodeFormatter.safeCast(curentry, MultipartContainer.class));
                    break;
                case 15: 
                    processMultipartBody((MimeHeaderBase)curentry, true);
                    break;
                case 16: 
                case 17: 
                    AlternateView altView = new AlternateView();
                    readAlternateView(curentry, altView);
                    // Views whose content stream is missing or empty are dropped rather than
                    // added.
                    if (altView.getContentStream() != null && altView.getContentStream().getLength() > 0)
                    {
                        getAlternateViews().addItem(altView);
                    }
                    break;
                case 18: 
                    // This reader is used only while no plain body text has been read yet.
                    if (bodyText == null) 
                    {
                        addHtmlPart(curentry, false, null);
                    }
                    break;
                case 19: 
                    readPlainBody(curentry, false, null);
                    break;

                default: 
                    // A part becomes an attachment if a specific header has a specific decoded
                    // value, or if its media type has the decoded prefix and its content type
                    // carries a non-empty name. Every other unmatched part is kept as an alternate
                    // view.
                    if ((curentry.getHeaders().contains(StringDecoder.decode(new byte[] { (byte)230, (byte)232, (byte)188, (byte)107, (byte)31, (byte)15, (byte)178, (byte)190 })) && StringDecoder.decode(new byte[] { (byte)254, (byte)124, (byte)33, (byte)191, (byte)89, (byte)63, (byte)11, (byte)70 }).equals(curentry.getHeaders().get_Item(StringDecoder.decode(new byte[] { (byte)224, (byte)255, (byte)5, (byte)79, (byte)245, (byte)46, (byte)187, (byte)202 })))) || (StringHelper.startsWith(mt, StringDecoder.decode(new byte[] { (byte)49, (byte)246, (byte)97, (byte)180, (byte)35, (byte)91, (byte)149, (byte)194, (byte)130, (byte)117, (byte)148, (byte)121, (byte)117, (byte)157, (byte)65, (byte)21, (byte)92, (byte)101, (byte)197, (byte)95 })) && !StringHelper.isNullOrEmpty(ct.getName())))
                    {
                        getAttachments().addItem(new Attachment(curentry));
                    }
                    else
                    {
                        getAlternateViews().addItem(new AlternateView(curentry));
                    }
                    break;
            }
        }
    }
}
