package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 * Represents an alternate view of message content.
 */
public class AlternateView extends AttachmentBase {

    Object part;
    private LinkedResourceCollection linkedResources;

    /**
     * Initializes a new instance of AlternateView class.
     *
     * @param fileName The path to the content for this data object.
     */
    public AlternateView(String fileName) {
        super(fileName);
    }

    /**
     * Initializes a new instance of AlternateView class from existing file.
     *
     * @param fileName The path to the content for this data object.
     * @param mediaType The MIME type for this data object (e.g. "text/html").
     */
    public AlternateView(String fileName, String mediaType) {
        super(fileName, mediaType);
    }

    /**
     * Initializes a new instance of AlternateView class from existing file.
     *
     * @param fileName The path to the content for this data object.
     * @param contentType The content type for this message.
     */
    public AlternateView(String fileName, ContentType contentType) {
        super(fileName, contentType);
    }

    /**
     * Initializes a new instance of AlternateView class.
     *
     * @param contentStream An open, readable stream containing the data.
     */
    public AlternateView(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }

    AlternateView(Stream contentStream) {
        super(contentStream);
    }

    /**
     * Initializes a new instance of AlternateView class.
     *
     * @param contentStream An open, readable stream containing the data.
     * @param mediaType The MIME type for this data object (e.g. "text/html").
     */
    public AlternateView(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    AlternateView(Stream contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

    /**
     * Initializes a new instance of AlternateView class.
     *
     * @param contentStream An open, readable stream containing the data.
     * @param contentType The content type for this message.
     */
    public AlternateView(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    AlternateView(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    AlternateView() {
    }

    AlternateView(MimePart part) {
        if (part == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        setContent(part);
    }

    /**
     * Gets the Collection class containing a list of LinkedResource instances.
     *
     * @Name linkedResources
     */
    public final LinkedResourceCollection getLinkedResources() {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());
        }
        if (linkedResources == null) {
            linkedResources = new LinkedResourceCollection();
        }
        return linkedResources;
    }

    /**
     * Gets or sets the base URI for embedded resources. This property is
     * intended for accessing the BaseUri MIME header.
     *
     * @Name baseUri
     */
    public final URI getBaseUri() {
        return TimeZoneRuleParser.toUri(getBaseUriInternal());
    }

    com.aspose.email.internal.b.StringWrapper getBaseUriInternal() {
        return getContentLocation();
    }

    public final void setBaseUri(URI value) {
        setBaseUriInternal(com.aspose.email.internal.b.StringWrapper.fromJava(value));
    }

    void setBaseUriInternal(com.aspose.email.internal.b.StringWrapper value) {
        setContentLocation(value);
    }

    final AlternateView copy() {
        AlternateView result = new AlternateView();

        if (linkedResources != null) {
            result.linkedResources = new LinkedResourceCollection();
            for (int i = 0; i < linkedResources.size(); i++) {
                result.linkedResources.addItem(linkedResources.get_Item(i).copy());
            }
        }

        MultipartMimePart multiPart = com.aspose.email.internal.hg.TypeHelper.tryCast(getContent(), MultipartMimePart.class);
        result.setContent(multiPart != null ? multiPart.deepCopy() : getContent().copy());

        return result;
    }

    /**
     * Creates an alternate view using the specified content. The default media
     * type of text/plain is used for the view.
     *
     * @param content String containing text content for the new AlternateView.
     * @return A newly created instance of AlternateView.
     */
    public static AlternateView createAlternateViewFromString(String content) {
        return createWithMediaType(content, null, "");
    }

    /**
     * Creates an alternate view using the specified content.
     *
     * @param content String containing text content for the new AlternateView.
     * @param contentEncoding Encoding to be used for this alternate view.
     * @param mediaType Media type to be used for this alternate view.
     * @return A newly created instance of AlternateView.
     */
    public static AlternateView createAlternateViewFromString(String content, Charset contentEncoding, String mediaType) {
        return createWithMediaType(content, com.aspose.email.internal.text.TextEncoding.fromJava(contentEncoding), mediaType);
    }

    static AlternateView createWithMediaType(String content, com.aspose.email.internal.text.TextEncoding contentEncoding, String mediaType) {
        if (StringHelper.isNullOrEmpty(mediaType)) {
            mediaType = MediaTypeNames.Text.PLAIN;
        }

        return createInternal(content, contentEncoding, new ContentType(mediaType), 0);
    }

    /**
     * Creates an alternate view using the specified content.
     *
     * @param content String containing text content for the new AlternateView.
     * @param contentType The media type for the new AlternateView.
     * @return A newly created instance of AlternateView.
     */
    public static AlternateView createAlternateViewFromString(String content, ContentType contentType) {
        return createInternal(content, null, contentType, 0);
    }

    static AlternateView createWithContentType(String content, com.aspose.email.internal.text.TextEncoding contentEncoding, ContentType contentType) {
        return createInternal(content, contentEncoding, contentType, 0);
    }

    /**
     * Creates an alternate view using the specified content and content
     * transfer encoding type.
     *
     * @param content String containing text content for the new AlternateView.
     * @param contentType The media type for the new AlternateView.
     * @param transferencoding Content transfer encoding type for this
     * AlternateView content.
     * @return A newly created instance of AlternateView.
     */
    public static AlternateView createAlternateViewFromString(String content, ContentType contentType, int transferencoding) {
        return createInternal(content, null, contentType, transferencoding);
    }

    private static AlternateView createInternal(String content, com.aspose.email.internal.text.TextEncoding contentEncoding, ContentType contentType, int transferEncodingType) {
        if (content == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        if (contentType == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        if (contentEncoding == null) {
            contentEncoding = getEncodingFor(content, contentType);
        }

        if (StringHelper.equals(contentType.getMediaType(), XorStringDecoder.decode(new byte[]{}), (short) 5)) {
            HeaderBlock hb = HeaderBlock.parse(new MemoryStream(contentEncoding.getBytes(content)));
            if (hb != null) {
                String charset = EncodingHelper.getEncodingName(contentEncoding);
                String type = Appointment.buildContentType(hb.getHeader().getValue(), charset);
                contentType = new ContentType(type);
            }
        }

        AlternateView alternateView = new AlternateView();
        alternateView.setEncodedContent(content, contentEncoding, contentType, transferEncodingType);
        return alternateView;
    }

    @Override
    MapiAttachment createMapiAttachment(int propertyTag, int attachmentNumber, int containerMessageId, boolean createMessageStream) {
        throw new NotImplementedException();
    }

    /**
     * Releases all resources used by this AlternateView object.
     *
     * @param disposing A value indicating whether the method has been called
     * directly or indirectly by a user's code.
     */
    @Override
    protected void dispose(boolean disposing) {
        if (disposed) {
            return;
        }

        if (disposing && linkedResources != null) {
            linkedResources.dispose();
        }
        super.dispose(disposing);
    }
}
