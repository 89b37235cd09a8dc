package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 * <p>Represents the format of the body of an email message or an embedded file.</p>
 */
public class AlternateView extends AttachmentBase
{
    Object tag;

    /**
     * <p>Initializes an instance of the {@link AlternateView} class using the {@link String}
     * name of a file to attach to an email message.</p>
     *
     * @param fileName String that contains the name of the file to attach to an
     * email message.
     */
    public AlternateView(String fileName) {
        super(fileName);
    }

    /**
     * <p>Initializes an instance of the {@link AlternateView} class using the {@link String}
     * name of a file to attach to an email message.</p>
     *
     * @param fileName String that contains the name of the file to attach to an
     * email message.
     * @param mediaType Media type.
     */
    public AlternateView(String fileName, String mediaType) {
        super(fileName, mediaType);
    }

    /**
     * <p>Initializes an instance of the {@link AlternateView} class using the {@link String}
     * name of a file to attach to an email message.</p>
     *
     * @param fileName String that contains the name of the file to attach to an
     * email message.
     * @param contentType The Multipurpose Internet Mail Extensions (MIME) content type of the file.
     */
    public AlternateView(String fileName, ContentType contentType) {
        super(fileName, contentType);
    }

    /**
     * <p>Initializes an instance of the {@link AlternateView} class using the
     * specified contents, and returns a new instance of the {@link AlternateView} class.</p>
     *
     * @param contentStream Contains the content for this attachment.
     */
    public AlternateView(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }

    AlternateView(Stream contentStream) {
        super(contentStream);
    }

    /**
     * <p>Initializes an instance of the {@link AlternateView} class using the
     * specified contents, and returns a new instance of the {@link AlternateView} class.</p>
     *
     * @param contentStream Contains the content for this attachment.
     * @param mediaType Media type.
     */
    public AlternateView(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    AlternateView(Stream contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

    /**
     * <p>Initializes an instance of the {@link AlternateView} class using the
     * specified contents, and returns a new instance of the {@link AlternateView} class.</p>
     *
     * @param contentStream Contains the content for this attachment.
     * @param contentType The Multipurpose Internet Mail Extensions (MIME) content type of the file.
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
        if (part == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

        setData(part);
    }

    private LinkedResourceCollection linkedResources;

    public final LinkedResourceCollection getLinkedResources() {
        if (this.disposed)
            throw new ObjectDisposedException(ObjectUtils.getTypeInfo(this).getName());

        if (this.linkedResources == null)
            this.linkedResources = new LinkedResourceCollection();

        return linkedResources;
    }

    /**
     * <p>The base URI of the AlternateView object.</p>
     *
     * @return The base URI of the AlternateView object.
     */
    public final URI getBaseUri() {
        TextValue textValue = computeUniqueId();
        return TimeZoneRuleParser.toUri(textValue);
    }

    TextValue computeUniqueId() {
        return this.getEncodingInfo();
    }

    /**
     * <p>The base URI of the AlternateView object.</p>
     *
     * @param value The base URI of the AlternateView object.
     */
    public final void setBaseUri(URI value) {
        setInternalBaseUri(TextValue.of(value));
    }

    void setInternalBaseUri(TextValue value) {
        this.setEncodingInfo(value);
    }

    final AlternateView hasContentData() {
        AlternateView newView = new AlternateView();

        if (this.linkedResources != null) {
            newView.linkedResources = new LinkedResourceCollection();

            for (int i = 0; i < this.linkedResources.size(); i++) {
                newView.linkedResources.addItem(this.linkedResources.get_Item(i).copy());
            }
        }

        MultipartEntity multipartEntity = TypeCaster.cast(this.getData2(), MultipartEntity.class);
        newView.setData((multipartEntity != null) ? multipartEntity.deepCopy2() : this.getData2().deepCopy());

        return newView;
    }

    /**
     * <p>Factory method for {@link AlternateView} class.</p>
     *
     * @param content Content.
     * @return Returns AlternateView object.
     */
    public static AlternateView createAlternateViewFromString(String content) {
        return createFromStringMediaType(content, null, "");
    }

    /**
     * <p>Factory method for {@link AlternateView} class.</p>
     *
     * @param content Content.
     * @param contentEncoding Content encoding.
     * @param mediaType Media type.
     * @return Returns {@link AlternateView} object.
     */
    public static AlternateView createAlternateViewFromString(String content, Charset contentEncoding, String mediaType) {
        return createFromStringMediaType(content, TextEncoding.fromCharset(contentEncoding), mediaType);
    }

    static AlternateView createFromStringMediaType(String content, TextEncoding contentEncoding, String mediaType) {
        if (StringUtil.isNullOrEmpty(mediaType))
            mediaType = MediaTypeNames.Text.PLAIN;

        return buildFromString(content, contentEncoding, new ContentType(mediaType), 0);
    }

    /**
     * <p>Factory method for {@link AlternateView} class.</p>
     *
     * @param content Content.
     * @param contentType Content type.
     * @return Returns {@link AlternateView} object.
     */
    public static AlternateView createAlternateViewFromString(String content, ContentType contentType) {
        return buildFromString(content, null, contentType, 0);
    }

    static AlternateView createFromStringContentType(String content, TextEncoding contentEncoding, ContentType contentType) {
        return buildFromString(content, contentEncoding, contentType, 0);
    }

    /**
     * <p>Factory method for {@link AlternateView} class.</p>
     *
     * @param content Content.
     * @param contentType Content type.
     * @param transferEncoding Transfer encoding.
     * @return Returns {@link AlternateView} object.
     */
    public static AlternateView createAlternateViewFromString(String content, ContentType contentType, int transferEncoding) {
        return buildFromString(content, null, contentType, transferEncoding);
    }

    private static AlternateView buildFromString(String content, TextEncoding contentEncoding, ContentType contentType, int transferEncoding) {
        if (content == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

        if (contentType == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

        if (contentEncoding == null)
            contentEncoding = detectEncoding(content, contentType);

        if (StringUtil.matches(contentType.getMediaType(), ByteStringDecoder.decode(new byte[]{}), (short) 5)) {
            MailHeaders headers = MailHeaders.parse(new MemoryStream(contentEncoding.getBytes(content)));

            if (headers != null) {
                String charset = CodePages.getCodePageName(contentEncoding);
                String key = Appointment.formatEmpty(headers.getFirstHeader().getValue(), charset);
                contentType = new ContentType(key);
            }
        }

        AlternateView view = new AlternateView();
        view.storeText(content, contentEncoding, contentType, transferEncoding);
        return view;
    }

    @Override
    MapiAttachment createMapiAttachment(int i, int i1, int i2, boolean b) {
        throw new NotImplementedException();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (this.disposed)
            return;

        if (disposing) {
            if (this.linkedResources != null) {
                this.linkedResources.dispose();
            }
        }

        super.dispose(disposing);
    }
}
