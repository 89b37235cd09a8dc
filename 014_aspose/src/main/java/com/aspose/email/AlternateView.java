package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.UriWrapper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

public class AlternateView extends AttachmentBase {

    private LinkedResourceCollection linkedResources;
    Object content;

    public AlternateView(String fileName) {
        super(fileName);
    }

    public AlternateView(String fileName, String mediaType) {
        super(fileName, mediaType);
    }

    public AlternateView(String fileName, ContentType contentType) {
        super(fileName, contentType);
    }

    public AlternateView(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }

    AlternateView(Stream contentStream) {
        super(contentStream);
    }

    public AlternateView(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    AlternateView(Stream contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

    public AlternateView(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    AlternateView(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    AlternateView() {
        super();
    }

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

    AlternateView(MimePartContent part) {
        if (part == null) {
            throw new ArgumentNullException(ResourceStringReader.decode(new byte[]{}));
        }
        setMimePart(part);
    }

    /**
     * Represents collection of LinkedResource objects associated with the mail
     * message.
     *
     * @return The linked resources.
     */
    public final LinkedResourceCollection getLinkedResources() {
        if (disposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getName());
        }
        if (linkedResources == null) {
            linkedResources = new LinkedResourceCollection();
        }

        return linkedResources;
    }

    /**
     * Gets or sets Uniform Resource Identifier (URI) for linked resources for
     * the AlternateView content.
     *
     * @return The base uri.
     */
    public final URI getBaseUri() {
        return ZoneRuleParser.toUri(computeUniqueId());
    }

    UriWrapper computeUniqueId() {
        return getContentUri();
    }

    /**
     * Gets or sets Uniform Resource Identifier (URI) for linked resources for
     * the AlternateView content.
     *
     * @param value The base uri.
     */
    public final void setBaseUri(URI value) {
        UriWrapper baseUri = UriWrapper.fromUri(value);

        setBaseUriInternal(baseUri);
    }

    void setBaseUriInternal(UriWrapper value) {
        setContentUri(value);
    }

    final AlternateView hasContent() {
        AlternateView alternateView = new AlternateView();
        final int[] i = {0};

        if (linkedResources != null) {
            alternateView.linkedResources = new LinkedResourceCollection();

            for (i[0] = 0; i[0] < linkedResources.size(); i[0]++) {
                alternateView.linkedResources.addItem(linkedResources.get_Item(i[0]).copy());
            }
        }

        MultipartEntity multipart = TypeHelper.safeCast(getMimePart(), MultipartEntity.class);
        if (multipart != null) {
            alternateView.setMimePart(multipart.copyMultipart());
        } else {
            alternateView.setMimePart(getMimePart().copy());
        }

        return alternateView;
    }

    /**
     * Creates an AlternateView from the specified string.
     *
     * @param content The content of the view as a string.
     * @return A new AlternateView object.
     */
    public static AlternateView createAlternateViewFromString(String content) {
        return createAlternateView(content, (Encoding) null, "");
    }

    /**
     * Creates an AlternateView from the specified string, character encoding
     * and media type.
     *
     * @param content The content of the view as a string.
     * @param contentEncoding The encoding used to create the AlternateView.
     * @param mediaType The media type.
     * @return A new AlternateView object.
     */
    public static AlternateView createAlternateViewFromString(String content, Charset contentEncoding, String mediaType) {
        return createAlternateView(content, Encoding.fromCharset(contentEncoding), mediaType);
    }

    static AlternateView createAlternateView(String content, Encoding contentEncoding, String mediaType) {
        if (StringHelper.isNullOrEmpty(mediaType)) {
            mediaType = MediaTypeNames.Text.PLAIN;
        }

        return createAlternateViewInternal(content, contentEncoding, new ContentType(mediaType), 0);
    }

    /**
     * Creates an AlternateView from the specified string and character
     * encoding.
     *
     * @param content The content of the view as a string.
     * @param contentType The contenttype used to create the AlternateView.
     * @return A new instance of AlternateView class.
     */
    public static AlternateView createAlternateViewFromString(String content, ContentType contentType) {
        return createAlternateViewInternal(content, null, contentType, 0);
    }

    static AlternateView createAlternateViewWithType(String content, Encoding contentEncoding, ContentType contentType) {
        return createAlternateViewInternal(content, contentEncoding, contentType, 0);
    }

    /**
     * Creates an AlternateView from the specified string and character
     * encoding.
     *
     * @param content The content of the view as a string.
     * @param contentType The contenttype used to create the AlternateView.
     * @param transferencoding The transfer encoding type.
     * @return A new instance of AlternateView class.
     */
    public static AlternateView createAlternateViewFromString(String content, ContentType contentType, int transferencoding) {
        return createAlternateViewInternal(content, null, contentType, transferencoding);
    }

    private static AlternateView createAlternateViewInternal(String content, Encoding contentEncoding, ContentType contentType, int transferEncoding) {
        if (content == null) {
            throw new ArgumentNullException(ResourceStringReader.decode(new byte[]{}));
        }

        if (contentType == null) {
            throw new ArgumentNullException(ResourceStringReader.decode(new byte[]{}));
        }

        if (contentEncoding == null) {
            contentEncoding = detectEncoding(content, contentType);
        }

        if (StringHelper.areEqual(contentType.getMediaType(), ResourceStringReader.decode(new byte[]{}), (short) 5)) {
            IcsReader icsReader = IcsReader.load(new MemoryStream(contentEncoding.encode(content)));
            if (icsReader != null) {
                String cs = TextEncodingUtils.getWebName(contentEncoding);
                String calendarContentType = Appointment.buildContentType(icsReader.getCalendar().getMethod(), cs);
                contentType = new ContentType(calendarContentType);
            }
        }

        AlternateView alternateView = new AlternateView();
        alternateView.setTextWithEncoding(content, contentEncoding, contentType, transferEncoding);

        return alternateView;
    }

    @Override
    MapiAttachment createMapiAttachment(int attachNum, int objType, int recType, boolean isObjectEx) {
        throw new NotImplementedException();
    }
}
