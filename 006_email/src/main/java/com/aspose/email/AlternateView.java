package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 * Represents an alternate view of the message body.
 */
public class AlternateView extends AttachmentBase {
    /**
     * Initializes a new instance of the AlternateView class from a text string.
     * 
     * @param text A creating AlternateView's content.
     */
    public AlternateView(String text) {
        super(text);
    }

    /**
     * Initializes a new instance of the AlternateView class from a text string and content disposition.
     * 
     * @param text A creating AlternateView's content.
     * @param contentDisposition A given content disposition string.
     */
    public AlternateView(String text, String contentDisposition) {
        super(text, contentDisposition);
    }

    /**
     * Initializes a new instance of the AlternateView class from a text string and content type.
     * 
     * @param text A creating AlternateView's content.
     * @param contentType A creating AlternateView's content type.
     */
    public AlternateView(String text, ContentType contentType) {
        super(text, contentType);
    }

    /**
     * Initializes a new instance of the AlternateView class from Stream.
     * 
     * @param stream A stream with creating AlternateView's content.
     */
    public AlternateView(InputStream stream) {
        this(Stream.fromJava(stream));
    }

    AlternateView(Stream stream) {
        super(stream);
    }

    /**
     * Initializes a new instance of the AlternateView class from Stream and content disposition string.
     * 
     * @param stream A stream with creating AlternateView's content.
     * @param contentDisposition A given content disposition string.
     */
    public AlternateView(InputStream stream, String contentDisposition) {
        this(Stream.fromJava(stream), contentDisposition);
    }

    AlternateView(Stream stream, String contentDisposition) {
        super(stream, contentDisposition);
    }

    /**
     * Initializes a new instance of the AlternateView class from Stream and content type.
     * 
     * @param stream A stream with creating AlternateView's content.
     * @param contentType A creating AlternateView's content type.
     */
    public AlternateView(InputStream stream, ContentType contentType) {
        this(Stream.fromJava(stream), contentType);
    }

    AlternateView(Stream stream, ContentType contentType) {
        super(stream, contentType);
    }

    AlternateView() {
        super();
    }

    AlternateView(zakj part) {
        super(part);
    }

    private LinkedResourceCollection e;
    /**
     * Gets collection of linked content associated with this
     * AlternateView object.
     * 
     * @return Gets collection of linked content associated with this
     *  AlternateView object.
     */
    public final LinkedResourceCollection getLinkedResources() {
        if (this.b) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.zaf.a(this).q());
        }

        if (this.e == null) {
            this.e = new LinkedResourceCollection();
        }

        return this.e;
    }

    /**
     * Gets or sets the base URI to use resolving relative URIs in the
     * HTML body of the AlternateView.
     * 
     * @return Gets the base URI to use resolving relative URIs in the
         *  HTML body of the AlternateView.
     */
    public final URI getBaseUri() {
        return com.aspose.email.internal.b.zay.a(this.a());
    }

    com.aspose.email.internal.b.zay a() {
        return this.h();
    }

    /**
     * Gets or sets the base URI to use resolving relative URIs in the
     * HTML body of the AlternateView.
     * 
     * @param value Sets the base URI to use resolving relative URIs in the
     *  HTML body of the AlternateView.
     */
    public final void setBaseUri(URI value) {
        this.a(com.aspose.email.internal.b.zay.a(value));
    }
    
    void a(com.aspose.email.internal.b.zay value) {
        this.b(value);
    }

    Object a;

    final AlternateView b() {
        AlternateView av = new AlternateView();
        if (this.e != null) {
            av.e = new LinkedResourceCollection();
            for (int i = 0; i < this.e.size(); i++) {
                av.e.addItem(((LinkedResource) this.e.get_Item(i)).b());
            }
        }

        zakg me =
                (zakg) com.aspose.email.internal.hu.zb.a(c, zakg.class);
        av.c = me != null
                ? me.i()
                : c.n();
        return av;
    }

    /**
     * Creates an AlternateView from the specified content string.
     * 
     * @param content This parameter specifies creating AlternateView's
     *  content.
     * @return Return new AlternateView.
     */
    public static AlternateView createAlternateViewFromString(String content) {
        return a(content, null, "");
    }

    /**
     * Creates an AlternateView from the specified content string.
     * 
     * @param content This parameter specifies creating AlternateView's
     *  content.
     * @param contentEncoding This parameter specifies creating AlternateView's
     *  content encoding.
     * @param mediaType This parameter specifies content type for part
     * @return Return new AlternateView.
     */
    public static AlternateView createAlternateViewFromString(String content, Charset contentEncoding, String mediaType) {
        return a(content, com.aspose.email.internal.ae.zl.a(contentEncoding), mediaType);
    }

    static AlternateView a(String content, com.aspose.email.internal.ae.zl contentEncoding, String mediaType) {
        if (com.aspose.email.internal.b.zar.a(mediaType)) {
            mediaType = MediaTypeNames.Text.PLAIN;
        }
        
        return b(content, contentEncoding, new ContentType(mediaType), 0);
    }

    public static AlternateView createAlternateViewFromString(String content, ContentType contentType) {
        return b(content, null, contentType, 0);
    }

    public static AlternateView createAlternateViewFromString(String content, ContentType contentType, int dispositionNotificationOptions) {
        return b(content, null, contentType, dispositionNotificationOptions);
    }

    private static AlternateView b(String content, com.aspose.email.internal.ae.zl contentEncoding, ContentType contentType, int dispositionNotificationOptions) {
        if (content == null) {
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (contentType == null) {
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        }

        contentEncoding = (contentEncoding != null) ? contentEncoding : b(content, contentType);

        if (com.aspose.email.internal.b.zar.d(contentType.getMediaType(),
                zbfa.a(new byte[]{}), (short) 5)) {
            zgg boundDiv = zgg.a(new MemoryStream(contentEncoding.c(content)));
            if (boundDiv != null) {
                String charset = zlm.c(contentEncoding);
                String type = Appointment.a(boundDiv.a().a(), charset);
                contentType = new ContentType(type);
            }

        }

        AlternateView result;
        (result = new AlternateView()).a(content, contentEncoding, contentType, dispositionNotificationOptions);

        return result;
    }
    
    @Override
    MapiAttachment a(int method, int position, int renderingPosition, boolean recipientAccessible) {
        throw new NotImplementedException();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (this.b) {
            return;
        }

        if (disposing) {
            if (this.e != null) {
                this.e.dispose();
            }
        }

        super.dispose(disposing);
    }
}
