package com.aspose.email;

import com.aspose.email.BaseUriHandle;

/**
 * Represents the alternate type view.
 */
public class AlternateView extends com.aspose.email.AttachmentBase {
    Object contentHandle;
    private com.aspose.email.LinkedResourceCollection linkedResources;

    /**
     * Create AlternateView from a file
     *
     * @param fileName Name of file with extension.
     */
    public AlternateView(String fileName) {
        super(fileName);
    }

    /**
     * Create AlternateView from a file
     *
     * @param fileName Name of file with extension.
     * @param mediaType media type
     */
    public AlternateView(String fileName, String mediaType ) {
        super(fileName, mediaType);
    }

    /**
     * Create AlternateView from a file
     *
     * @param fileName Name of file with extension.
     * @param contentType content type
     */
    public AlternateView(String fileName, com.aspose.email.ContentType contentType) {
        super(fileName, contentType);
    }

    /**
     * Create AlternateView from a Stream.
     *
     * @param contentStream The content stream of AlternateView.
     */
    public AlternateView(java.io.InputStream contentStream) {
        this(com.aspose.email.system.io.Stream.fromJava(contentStream));
    }

    AlternateView(com.aspose.email.system.io.Stream contentStream) {
        super(contentStream);
    }

    /**
     * Create AlternateView from a Stream.
     *
     * @param contentStream The content stream of AlternateView.
     * @param mediaType media type
     */
    public AlternateView(java.io.InputStream contentStream, String mediaType) {
        this(com.aspose.email.system.io.Stream.fromJava(contentStream), mediaType);
    }

    AlternateView(com.aspose.email.system.io.Stream  contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

    /**
     * Create AlternateView from a Stream.
     *
     * @param contentStream The content stream of AlternateView.
     * @param contentType content type
     */
    public AlternateView(java.io.InputStream contentStream, com.aspose.email.ContentType contentType) {
        this(com.aspose.email.system.io.Stream.fromJava(contentStream), contentType);
    }

    AlternateView(com.aspose.email.system.io.Stream contentStream, com.aspose.email.ContentType contentType) {
        super(contentStream, contentType);
    }

    AlternateView() {
    }

    AlternateView(MimePart part) {
        super(part);
    }

    /**
     * Get the linked resources to alternate view.
     *
     * @return A collection of linked resources of the alternate view.
     */
    public final com.aspose.email.LinkedResourceCollection getLinkedResources() {
        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectComparer.getType(this).getName());

        if (linkedResources == null)
            linkedResources = new com.aspose.email.LinkedResourceCollection();
        return linkedResources;
    }

    /**
     * Gets the base URI for this view.
     *
     * @return A URI.
     */
    public final java.net.URI getBaseUri() {
        return BaseUriHandle.toUri(getBaseUriHandle());
    }

    BaseUriHandle getBaseUriHandle() {
        return getBody();
    }

    /**
     * Sets the base URI for this view.
     *
     * @param value A URI.
     */
    public final void setBaseUri(java.net.URI value) {
        setBaseUriHandle(BaseUriHandle.fromUri(value));
    }

    void setBaseUriHandle(BaseUriHandle value) {
        setBody(value);
    }

    final AlternateView copy() {
        AlternateView result = new AlternateView();
        if (linkedResources != null) {
            result.linkedResources = new com.aspose.email.LinkedResourceCollection();
            for (int i = 0; i < linkedResources.size(); i++) {
                result.linkedResources.addItem(linkedResources.get_Item(i).copy());
            }
        }

        MultipartEntity me = (MultipartEntity) ((part instanceof MultipartEntity) ? part : null);
        result.part = me != null ? me.deepCopy() : part.copy();

        return result;
    }

    /**
     * Creates an AlternateView from a string.
     *
     * @param content Content string.
     * @return An AlternateView
     */
    public static AlternateView createAlternateViewFromString(String content) {
        return createAlternateView(content, null, "");
    }

    /**
     * Creates an AlternateView from a string.
     *
     * @param content Content string.
     * @param contentEncoding Content encoding
     * @param mediaType Content mediaType
     * @return An AlternateView
     */
    public static AlternateView createAlternateViewFromString(String content, java.nio.charset.Charset contentEncoding, String mediaType) {
        return createAlternateView(content, com.aspose.email.internal.text.AsciiEncoder.fromCharset(contentEncoding), mediaType);
    }

    static AlternateView createAlternateView(String content, com.aspose.email.internal.text.AsciiEncoder contentEncoding, String mediaType) {

        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(mediaType))
            mediaType = com.aspose.email.MediaTypeNames.Text.PLAIN;

        com.aspose.email.ContentType ct = new com.aspose.email.ContentType(mediaType);
        return createAlternateViewWithEncoding(content, contentEncoding, ct, 0x00000000);
    }

    /**
     * Creates an AlternateView from a string.
     *
     * @param content Content string.
     * @param contentType Content type.
     * @return An AlternateView
     */
    public static AlternateView createAlternateViewFromString(String content, com.aspose.email.ContentType contentType) {
        return createAlternateViewWithEncoding(content, null, contentType, 0x00000000);
    }

    /**
     * Creates an AlternateView from a string.
     *
     * @param content Content string.
     * @param contentType Content type.
     * @param transferencoding The Content encoding.
     * @return An AlternateView
     */
    public static AlternateView createAlternateViewFromString(String content, com.aspose.email.ContentType contentType, int transferencoding) {
        return createAlternateViewWithEncoding(content, null, contentType, transferencoding);
    }

    private static AlternateView createAlternateViewWithEncoding(String content, com.aspose.email.internal.text.AsciiEncoder contentEncoding, com.aspose.email.ContentType contentType, int transferencoding) {

        if (content == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(zbfi.a(new byte[]{}));

        if (contentType == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(zbfi.a(new byte[]{}));

        if (contentEncoding == null)
            contentEncoding = getEncoding(content, contentType);

        if (com.aspose.ms.System.StringHelper.startsWith(contentType.getMediaType(), zbfi.a(new byte[]{}), (short) 0x0005)) {
            com.aspose.email.VComponent vc = com.aspose.email.VComponent.load(new com.aspose.email.system.io.MemoryStream(contentEncoding.getBytes(content)));
            if (vc != null) {
                String encoding = com.aspose.email.EncodingUtils.getWebName(contentEncoding);
                String type = com.aspose.email.Appointment.formatMessage(vc.getPrimaryValue().getValue(), encoding);
                contentType = new com.aspose.email.ContentType(type);
            }
        }
        AlternateView result = new AlternateView();
        result.setContentInternal(content, contentEncoding, contentType, transferencoding);

        return result;
    }

    @Override
    MapiAttachment createMapiAttachment(int messageID, int sentFlag, int attachNum, boolean duplicateFlagRecord) {
        throw new com.aspose.email.system.exceptions.NotImplementedException();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposed) return;
        if (disposing) {
            if (linkedResources != null)
                linkedResources.dispose();
        }
        super.dispose(disposing);
    }
}
