package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.common.Int32Helper;
import com.aspose.email.internal.common.RandomNumberGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.RegexMatch;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import java.io.Closeable;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

@ApiMarker
public class MailMessage extends ValueHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {

    // Identifier of this instance, built from a GUID, the current time and a random number.
    private final String instanceId = StringHelper.concat(new String[]{GuidGenerator.newGuid().toString(),
            ResourceStringDecoder.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(), ResourceStringDecoder.decode(new byte[]{}),
            Int32Helper.toString(new RandomNumberGenerator().next())});
    private static final String STORED_TEXT = ResourceStringDecoder.decode(new byte[]{});
    private static final String EXTRA_STORED_TEXT = ResourceStringDecoder.decode(new byte[]{});

    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    String textBody;

    String htmlBody;

    Encodings bodyEncoding;

    boolean modified;

    MessageHeaders context;

    private AlternateView defaultView;

    private TnefMessage attachmentSource;

    private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<>();

    private boolean headersPrepared;

    boolean processed = false;

    static class CertificateSigner implements Signer {
        private final PrivateKey privateKey;
        private final X509Certificate certificate;

        public CertificateSigner(PrivateKey privateKey, X509Certificate certificate) {
            this.privateKey = privateKey;
            this.certificate = certificate;
        }

        @Override
        public byte[] encode(byte[] data, boolean b) {
            return PalCryptographyBC.sign(data, privateKey, new X509Certificate[]{certificate}, b);
        }

        @Override
        public String getEncodingName() {
            return ResourceStringDecoder.decode(new byte[]{});
        }
    }

    /**
     * Sorts the parts of a multipart entity into bodies, attachments and linked resources.
     */
    private void addMultipartParts(HeaderValueCodec data, AlternateView view) {
        if (!(data != null && TypeConverter.tryCast(data, MultipartEntity.class) != null)) {
            return;
        }

        collectBoundaries((HeaderValueCodec) TypeConverter.tryCast(data, MultipartEntity.class));
        List<HeaderValueCodec> parts = ((MultipartEntity) data).getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        for (HeaderValueCodec part : parts) {
            MimePart mimePart = (MimePart) part;
            ContentType contentType1 = mimePart.getContentType();
            if (contentType1 == null) {
                contentType1 = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
                mimePart.setContentType(contentType1);
            }

            ContentType contentType = contentType1;
            switch (keywordIndex.indexOf(StringHelper.toLowerInvariant(contentType.getMediaType()))) {
                case 18:
                    processTextBody(mimePart, false, view);
                    break;
                case 19:
                    processHtmlBody(mimePart, false, view);
                    break;
                case 14:
                    loadParts((HeaderValueCodec) mimePart);
                    break;
                case 15:
                    processMultipart((HeaderValueCodec) mimePart, false);
                    break;
                default:
                    if (StringHelper.startsWith(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5)
                            && StringHelper.endsWith(contentType.getName(), ResourceStringDecoder.decode(new byte[]{}),
                            (short) 5)) {
                        addAttachmentFromPart(mimePart, false);
                    } else if (view.getDataStream() != null && view.getDataStream().getLength() > 0L) {
                        view.getLinkedResources().addItem(new LinkedResource(mimePart));
                    } else {
                        getLinkedResources().addItem(new LinkedResource(mimePart));
                    }

                    break;
            }
        }
    }

    /**
     * Removes the first alternate view whose media type matches.
     */
    private void clearHtmlCache() {
        AlternateView htmlAlternateView = null;
        for (AlternateView view : getAlternateViews()) {
            if (view == null) {
                continue;
            }
            if (StringHelper.compare(view.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                htmlAlternateView = view;
                break;
            }
        }

        if (htmlAlternateView != null) {
            getAlternateViews().removeItem(htmlAlternateView);
        }
    }

    /**
     * Clears the HTML body and removes its alternate view.
     */
    private void clearBody() {
        htmlBody = null;
        AlternateView htmlAlternateView = null;
        for (AlternateView view : getAlternateViews()) {
            if (view == null) {
                continue;
            }
            if (StringHelper.compare(view.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                htmlAlternateView = view;
                break;
            }
        }

        if (htmlAlternateView != null) {
            getAlternateViews().removeItem(htmlAlternateView);
        }
    }

    private void extractParts(HeaderValueCodec data) {
        if (!(data != null && TypeConverter.tryCast(data, MultipartEntity.class) != null)) {
            return;
        }

        collectBoundaries((HeaderValueCodec) TypeConverter.tryCast(data, MultipartEntity.class));
        List<HeaderValueCodec> parts = ((MultipartEntity) data).getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        for (HeaderValueCodec part : parts) {
            MimePart mimePart = (MimePart) part;
            ContentType contentType1 = mimePart.getContentType();
            if (contentType1 == null) {
                contentType1 = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
                mimePart.setContentType(contentType1);
            }

            ContentType contentType = contentType1;
            ContentDisposition contentDisposition = TypeConverter.tryCast(mimePart.getHeaders()
                            .getFirstItem(ResourceStringDecoder.decode(new byte[]{})),
                    ContentDisposition.class);

            String contentType2 = StringHelper.toLowerInvariant(contentType.getMediaType());

            switch (keywordIndex.indexOf(contentType2)) {
                case 18:
                    if (contentDisposition == null || contentDisposition.getFileName() == null
                            || !StringHelper.areEqual(contentDisposition.getFileName(), ResourceStringDecoder.decode(new byte[]{}))) {
                        if (!StringHelper.isNullOrEmpty(contentType.getName())
                                && StringHelper.endsWithText(contentType.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
                            addAttachmentFromPart(mimePart, false);
                            break;
                        }

                        processTextBody(mimePart, false, null);
                        break;
                    }

                    addAttachmentFromPart(mimePart, false);
                    break;
                case 19:
                    processHtmlBody(mimePart, false, null);
                    break;
                case 14:
                    loadParts((HeaderValueCodec) mimePart);
                    break;
                case 16:
                    extractParts((HeaderValueCodec) mimePart);
                    break;
                case 15:
                    processMultipart((HeaderValueCodec) mimePart, false);
                    break;
                default:
                    if (isInlineResource(mimePart)) {
                        getLinkedResources().addItem(new LinkedResource(mimePart));
                    } else {
                        addAttachmentFromPart(mimePart, false);
                    }

                    break;
            }
        }
    }

    private boolean isInlineResource(MimePart data) {

        if (StringHelper.isNullOrEmpty(htmlBody) || data.getContentType() == null || data.getContentType().getMediaType()
                .equals(ResourceStringDecoder.decode(new byte[]{}))) {
            return false;
        }

        if (StringHelper.isNullOrEmpty(data.getContentId())) {
            if (!StringHelper.isNullOrEmpty(data.getContentLocation())) {
                for (RegexMatch tag : RegexHelper.matches(htmlBody, ResourceStringDecoder.decode(new byte[]{}), 0)) {
                    if (!StringHelper.isNullOrEmpty(tag.getValue())) {

                        String contentId = StringHelper.trimStart(
                                StringHelper.substring(
                                        tag.getValue(),
                                        5,
                                        tag.getValue().length() - 6
                                ),
                                new char[]{}
                        );

                        if (StringHelper.indexOf(data.getContentLocation(), contentId,
                                (short) 4) != -1) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }

        return StringHelper.contains(htmlBody, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{StringHelper.trimEnd(
                        StringHelper.trimStart(data.getContentId(), new char[]{}),
                        new char[]{}
                )}));
    }

    private void addAttachmentFromPart(MimePart data, boolean createCopy) {
        if (data == null) {
            return;
        }

        collectBoundaries((HeaderValueCodec) data);

        Attachment attachment = createCopy
                ? new Attachment(data.getContent(), data.getContentType().copy())
                : new Attachment(data);

        if (createCopy) {
            if (data.getContentDisposition() != null) {
                attachment.getMimePart().setContentDisposition(data.getContentDisposition().copy());
            }
        }

        if (createCopy) {
            String contentId = data.getHeaders().get_Item(KnownHeaderNames.getName(7));

            if (StringHelper.isNullOrEmpty(attachment.getName())) {
                ContentDisposition contentDisposition = data.getContentDisposition();
                if (contentDisposition != null && !StringHelper.isNullOrEmpty(contentDisposition.getFileName())) {
                    attachment.setName(contentDisposition.getFileName());
                }
            }

            if (!StringHelper.isNullOrEmpty(contentId)) {
                attachment.getMimePart().getHeaders().set_Item(KnownHeaderNames.getName(7), contentId);
            }
        }

        if (StringHelper.isNullOrEmpty(attachment.getName()) && !isInlineAttachment(data)) {
            if (data.getContentType() != null && ResourceStringDecoder.decode(new byte[]{}).equals(data.getContentType().getMediaType())) {
                if (data.getContent() != null && data.getContent().getLength() > 0L) {
                    data.reset();
                    EncodedText text = null;

                    try {
                        RfcMessageInputStream is = new RfcMessageInputStream(data.getContent());
                        HeaderCollection headers = is.readHeaders();
                        data.reset();
                        text = TypeConverter.tryCast(headers.getFirstItem(KnownHeaderNames.getName(30)), EncodedText.class);
                    } catch (RuntimeException ignored) { // NOPMD - empty
                        // just ignore
                    }

                    if (text != null && !StringHelper.isNullOrEmpty(text.getText())) {

                        attachment.setRawName(StringHelper.replace(
                                StringHelper.replace(
                                        text.getText(), "\r",
                                        StringHelper.EMPTY
                                ),
                                "\n",
                                StringHelper.EMPTY
                        ));
                    }
                }
            } else {

                String name = decodeFileName(data.getContentDisposition());
                attachment.setName(!StringHelper.isNullOrEmpty(name) ? name
                        : data != null && data.getContentType() != null
                        ? attachment.buildFileNameForIndex(getAttachments().size() + 1) : null);
            }
        }

        if (TnefMessage.isMessageAttachment(data)
                && !isTnef()
                && data.getContent() != null
                && data.getContent().getLength() > 0L) {

            try {

                TnefMessage msg = new TnefMessage(attachment);
                applyMapiData(msg);
                attachmentSource = msg;
            } catch (AsposeException e) {
                if (e.tryIgnore(
                        ResourceStringDecoder.decode(new byte[]{}),
                        ResourceStringDecoder.decode(new byte[]{})
                )) {
                    getAttachments().addItem(attachment);
                } else {
                    throw e;
                }
            }
        } else {
            getAttachments().addItem(attachment);
        }
    }

    private boolean isInlineAttachment(MimePart part) {
        ContentDisposition contentDisposition = part.getContentDisposition();
        if (contentDisposition != null
                && StringHelper.areEqual(DispositionTypeNames.INLINE, contentDisposition
                .getDispositionType())) {
            return !StringHelper.isNullOrEmpty(part.getContentId());
        }

        return false;
    }


    private String decodeFileName(ContentDisposition data) {

        String name = null;

        if (data != null
                && data.getParameters().containsKey(
                ResourceStringDecoder.decode(new byte[]{}))) {

            String encoding = data.getParameters().get_Item(
                    ResourceStringDecoder.decode(new byte[]{}));

            String[] split = StringHelper.split(encoding, '\'');
            Encodings enc = null;

            try {
                enc = EncodingHelper.getEncodingByName(split[0]);
            } catch (RuntimeException ignored) {
                enc = getValue();
            }

            name = HttpUtility.urlDecode(
                    split[split.length - 1],
                    enc
            );
        }

        return name;
    }

    /**
     * Applies the content of a TNEF message to this message.
     */
    private void applyMapiData(TnefMessage source) {
        if (source == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        String messageClass = source.getStringProperty();
        MapiMessage msgData = source.toMapiMessage();
        if (ResourceStringDecoder.decode(new byte[]{}).equals(messageClass)
                || ResourceStringDecoder.decode(new byte[]{}).equals(messageClass)) {

            MailMessage mmsg = MapiConverterRegistry.getInstance().getHandler(msgData.getMessageClass()).convert(msgData);

            if (StringHelper.isNullOrEmpty(mmsg.textBody) && !StringHelper.isNullOrEmpty(textBody)) {

                mmsg.textBody = textBody;
                mmsg.getAlternateViews().insertItem(0, AlternateView.createFromStringAndMediaType(
                        textBody,
                        bodyEncoding,
                        MediaTypeNames.Text.PLAIN
                ));
            }

            HeaderCollection hc = getHeaders();
            MemoryStream stream = new MemoryStream();
            try {
                mmsg.saveEml(stream);
                importStream(stream);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }

            context.setHeaders(hc);

            getLinkedResources().clear();
            getAttachments().clear();
            source.fillAttachments(getAttachments(), headersPrepared);

        } else if (ResourceStringDecoder.decode(new byte[]{}).equals(messageClass)) {

            MailMessage mmsg = MapiConverterRegistry.getInstance().getHandler(msgData.getMessageClass()).convert(msgData);

            HeaderCollection hc = getHeaders();
            MemoryStream stream = new MemoryStream();
            try {
                mmsg.saveEml(stream);
                importStream(stream);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }

            ContentType contentType = TypeConverter.tryCast(context.getHeaders().getFirstItem(
                    KnownHeaderNames.getName(8)), ContentType.class);

            hc.replaceValue(KnownHeaderNames.getName(8), contentType);
            context.setHeaders(hc);

        } else {
            byte[] rtf = addRtfView(source, msgData);

            if (StringHelper.isNullOrEmpty(getHtmlBody())) {
                Encodings htmlEncoding = null;
                byte[] htmlRawData = null;

                int[] codePage = new int[]{0};
                htmlRawData = source.getBodyBytes(codePage);
                htmlEncoding = getEncodingByCodePage(codePage[0]);

                if (htmlRawData == null && rtf != null) {
                    String htmlBody = TextCodec.decodeStream(
                            new MemoryStream(rtf),
                            htmlEncoding);
                    htmlRawData = htmlEncoding.getBytes(htmlBody);
                }

                if (htmlRawData != null) {
                    htmlBody = htmlEncoding.getString(htmlRawData);

                    if (!StringHelper.isNullOrEmpty(htmlBody)) {
                        Iterable<LinkedResource> resources = extractLinkedResources();

                        ContentType contentType = new ContentType(StringHelper
                                .format(ResourceStringDecoder.decode(new byte[]{}), (Object[]) new Object[]{
                                        EncodingHelper.getCodePageDescription(htmlEncoding)}));

                        AlternateView htmlView = AlternateView.createAlternateViewFromString(htmlBody,
                                contentType);
                        for (LinkedResource resource : resources) {
                            htmlView.getLinkedResources().addItem(resource);
                        }

                        getAlternateViews().addItem(htmlView);
                    }
                } else if (rtf == null && htmlRawData == null && StringHelper.isNullOrEmpty(getBody())
                        && !StringHelper.isNullOrEmpty(msgData.getBody())) {
                    setBody(msgData.getBody());
                }
            }
        }
    }


    /**
     * Extracts the linked resources.
     *
     * @return the list
     */
    private List<LinkedResource> extractLinkedResources() {
        List<LinkedResource> resources = new List<LinkedResource>();
        if (getAttachments().size() > 0) {
            Attachment[] items = new Attachment[getAttachments().size()];
            getAttachments().copyToTArray(items, 0);
            for (Attachment attachment : items) {
                boolean shouldBeRemoved = false;

                String contentLocation = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        (Object[]) new Object[]{attachment.getName()});
                if (!StringHelper.isNullOrEmpty(attachment.getContentId())
                        && StringHelper.contains(htmlBody, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        (Object[]) new Object[]{attachment.getContentId()}))) {
                    shouldBeRemoved = true;
                } else if (StringHelper.contains(htmlBody, contentLocation)) {
                    shouldBeRemoved = true;
                    htmlBody = StringHelper.replace(htmlBody, contentLocation,
                            StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    (Object[]) new Object[]{attachment.getContentId()}));
                }

                if (shouldBeRemoved) {
                    LinkedResource resource = new LinkedResource(new MemoryStream(((MemoryStream) attachment.getMimePart()
                            .getContent()).toArray()));

                    resource.setContentId(attachment.getContentId());
                    resource.setContentType(attachment.getContentType());
                    resource.metadata = attachment.metadata;

                    resources.addItem(resource);

                    getAttachments().removeItem(attachment);
                }

                contentLocation = ResourceStringDecoder.decode(new byte[]{});
                if (StringHelper.contains(htmlBody, contentLocation)) {
                    htmlBody = MailMessageUtils.replaceFirst(htmlBody, ResourceStringDecoder.decode(new byte[]{}),
                            StringHelper.concat(new String[]{
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    attachment.getContentId()
                            }));

                    byte[] dataBytes = ((MemoryStream) attachment.getMimePart().getContent()).toArray();

                    if (MailMessageUtils.getEncodingCode(dataBytes) != -1) {
                        LinkedResource resource = new LinkedResource(new MemoryStream(dataBytes));

                        resource.setContentId(attachment.getContentId());
                        resource.setContentType(attachment.getContentType());
                        resource.metadata = attachment.metadata;

                        resources.addItem(resource);

                        getAttachments().removeItem(attachment);
                    }
                }
            }
        }

        return resources;
    }

    private static Encodings getEncodingByCodePage(int codePage) {
        Encodings enc = Encodings.getDefault();
        if (codePage != 0) {
            try {
                enc = EncodingHelper.getEncodingByCodePage(codePage);
            } catch (RuntimeException ignored) {
                enc = Encodings.getDefault();
            }
        }
        return enc;
    }

    /**
     * Fills the attachments from the TNEF message and, for body type 2, adds the RTF body as an alternate view.
     */
    private byte[] addRtfView(TnefMessage message, MapiMessage msgData) {
        byte[] rtfBytes = message.getDecompressedRtf();

        message.fillAttachments(getAttachments(), headersPrepared);

        if (rtfBytes == null || msgData.getBodyType() != 2) {
            return rtfBytes;
        }

        AlternateView alternateView = new AlternateView(
                new MemoryStream(rtfBytes),
                ResourceStringDecoder.decode(new byte[]{}));

        getAlternateViews().addItem(alternateView);
        return rtfBytes;
    }

    /*
     * Replaces contentId with a specific value in the owner text of the mime message
     * @param text Text for check.
     * @param value Linked resource property. For inner resource.
     * @param contentId Real contentId value.
     */
    private String replaceContentId(String text, LinkedResource value, String contentId) {
        if (value.computeUniqueId() == null) {
            return text;
        }

        if (value.computeUniqueId().isAbsoluteUri()) {
            if (StringHelper.equalsIgnoreCase(value.computeUniqueId().getScheme(), ResourceStringDecoder.decode(new byte[]{}))
                    && !StringHelper.isNullOrEmpty(text)) {

                return StringHelper.replace(text, contentId,
                        StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), value.getContentId()}));
            }

            return text;
        }

        if (!StringHelper.isNullOrEmpty(text)
                && !StringHelper.contains(text, StringHelper.concat(
                new String[]{ResourceStringDecoder.decode(new byte[]{}), contentId}))) {

            value.setContentId(contentId);
            text = StringHelper.replace(text, contentId,
                    StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                            value.getContentId()}));
        }

        return text;
    }

    /**
     * Adds MIME-boundary to words.
     *
     * @param mimePart Mime part.
     * @param words    Boundary list.
     */
    private void addBoundary(MimePart mimePart, List<String> words) {
        if (mimePart != null && mimePart.getContentType() != null && mimePart.getContentType().getBoundary() != null) {
            if (!words.containsItem(mimePart.getContentType().getBoundary())) {
                words.insertItem(0, mimePart.getContentType().getBoundary());
            }
        }
    }

}
