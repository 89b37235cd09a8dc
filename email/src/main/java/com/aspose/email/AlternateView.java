/*
 * Represents one alternate body view of a message, built on AttachmentBase. Public constructors
 * turn a Java InputStream into the library Stream and delegate to package-private ones, and one
 * constructor wraps an existing MimePart. The view keeps a lazily created collection of linked
 * resources and stores its base URI as the inherited file info. Static factories turn a string
 * into text content, filling in a missing media type and encoding. Disposal disposes the linked
 * resources before the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;
import com.aspose.email.ms.System.StringComparison;

public class AlternateView extends AttachmentBase
{
	Object tag;

	private LinkedResourceCollection linkedResources;

	public AlternateView(String fileName)
	{
		super(fileName);
	}

	public AlternateView(String fileName, String mediaType)
	{
		super(fileName, mediaType);
	}

	public AlternateView(String fileName, ContentType contentType)
	{
		super(fileName, contentType);
	}
        /**
     * Initializes a new instance of this class with content.
     *
     * @param contentStream Stream of the view.
     */
	public AlternateView(InputStream contentStream) {
        // The Java stream is wrapped with Stream.fromJava, then the package-private Stream
        // constructor does the work.
        this(Stream.fromJava(contentStream));
	}
		AlternateView(Stream contentStream) {
        super(contentStream);
    }

        /**
     * Initializes a new instance of this class with content and media type.
     *
     * @param contentStream Stream of the view.
     * @param mediaType     String. Media type.
     */
    public AlternateView(InputStream contentStream, String mediaType){
       this(Stream.fromJava(contentStream),mediaType);
    }

	AlternateView(Stream contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

        /**
     * Initializes a new instance of this class with content and full media type.
     *
     * @param contentStream Stream of the view.
     * @param contentType   String. Full media type, including name and charset
     *                      parameters.
     */
    public AlternateView(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    AlternateView(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    AlternateView(){}

    AlternateView(MimePart part)
	{
		// A null part is rejected before setData, so the view never holds null data from this
		// path.
		if (part == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		setData(part);
	}

	public final LinkedResourceCollection getLinkedResources()
	{
		// Calling this after dispose throws; otherwise the collection is created on first access
		// and reused, so a view that never asks for linked resources keeps the field null.
		if (disposed)
		{
			throw new ObjectDisposedException(NullSafeEquality.typeName(this));
		}

		if (linkedResources == null)
		{
			linkedResources = new LinkedResourceCollection();
		}

		return linkedResources;
	}

	/**
	 * The URI is built from the file info, and setBaseUri stores through RequestContext.fromUri
	 * into the same file info, so the getter reads back what the setter stored.
	 */
	public final URI getBaseUri()
	{
		return RuleParser.toUri(computeUniqueId());
	}

    RequestContext computeUniqueId() {
        return getFileInfo();
    }

	public final void setBaseUri(URI value)
	{
		setBaseUriValue(RequestContext.fromUri(value));
	}

    void setBaseUriValue(RequestContext requestContext) {
        setFileInfo(requestContext);
    }

	/**
	 * Builds a new view: when linked resources exist, each item's readContentString result is
	 * added to a new collection in the same order; when the field is null, the new view's field
	 * also stays null.
	 */
	final AlternateView hasData()
	{
		AlternateView view = new AlternateView();
		if (linkedResources != null)
		{
			view.linkedResources = new LinkedResourceCollection();
			for (int i = 0; i < linkedResources.size(); i++)
			{
				view.linkedResources.addItem(linkedResources.get_Item(i).readContentString());
			}
		}

        // tryCast yields null when the data is not a MultipartPart; in that case the generic
        // copy() is used instead of copyMultipart().
        MultipartPart dat = TypeConverter.tryCast(getData2(),MultipartPart.class);
		view.setData(dat != null ? dat.copyMultipart() : getData2().copy());
		return view;
	}

	public static AlternateView createAlternateViewFromString(String content)
	{
        // A null encoding and an empty media type are passed, so the helper falls back to plain
        // text and the encoding is detected from the content.
        return createFromStringAndMediaType(content, null, "");
	}

    /**
     * The Charset is converted to the library's Encodings type before the shared path runs.
     */
    public static AlternateView createAlternateViewFromString(String content, Charset contentEncoding, String mediaType) {
        return createFromStringAndMediaType(content, com.aspose.email.internal.text.Encodings.fromCharset(contentEncoding), mediaType);
    }

    static AlternateView createFromStringAndMediaType(String content,
                                              com.aspose.email.internal.text.Encodings contentEncoding, String mediaType){
        // A null or empty media type becomes MediaTypeNames.Text.PLAIN; e.g. ("Hi", null, "")
        // gives a text/plain view.
        if (StringHelper.isNullOrEmpty(mediaType)) {
            mediaType = MediaTypeNames.Text.PLAIN;
        }
        return createFromStringInternal(content,contentEncoding,new ContentType(mediaType),0);
    }

    public static AlternateView createAlternateViewFromString(String content, ContentType contentType) {
        return createFromStringInternal(content, null, contentType, 0);
    }

        static AlternateView createFromStringAndType(String content, com.aspose.email.internal.text.Encodings contentEncoding, ContentType contentType){
        return createFromStringInternal(content,contentEncoding,contentType,0);
        }

    public static AlternateView createAlternateViewFromString(String content, ContentType contentType,
            int transferencoding) {
        return createFromStringInternal(content, null, contentType, transferencoding);
    }

    /**
     * Shared factory for every string-based overload. It throws on null content or null
     * contentType, detects the encoding when none is given, and passes contentEncodingParameter to
     * setTextContent unchanged (the overloads without a transfer encoding pass 0).
     */
    static AlternateView createFromStringInternal(String content,
                                              com.aspose.email.internal.text.Encodings contentEncoding, ContentType contentType,
                                              int contentEncodingParameter) {
        if (content == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (contentType == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (contentEncoding == null) {
            contentEncoding = detectEncoding(content, contentType);
        }
        // Only for one media type, matched ordinally and ignoring case, the content is parsed as a
        // calendar; if that parse returns an object, the caller's content type is replaced by one
        // built from the calendar method and code page name, dropping any parameters the caller
        // set.
        if (StringHelper.equalsWithComparison(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[]{}),StringComparison.OrdinalIgnoreCase)) {
            // The content is encoded with the same encoding the view will use, so the parsed bytes
            // match the stored text.
            CalendarObject contentCalendar = CalendarObject.load(new MemoryStream(contentEncoding.getBytes(content)));
            if (contentCalendar != null) {
                String value = EncodingHelper.getCodePageName(contentEncoding);
                String text = Appointment.formatEmpty(contentCalendar.getMethod().getValue(), value);
                contentType = new ContentType(text);
            }
        }
        AlternateView av = new AlternateView();
        av.setTextContent(content, contentEncoding, contentType, contentEncodingParameter);
        return av;
    }

    /**
     * Not supported for views; every call throws NotImplementedException whatever the arguments.
     */
    @Override
    MapiAttachment createMapi(int p0, int p1, int p2, boolean p3) {
        throw new NotImplementedException();
    }

    @Override
    protected void dispose(boolean disposing)
	{
		// A second dispose returns at once. Linked resources are disposed only when disposing is
		// true and the collection was ever created.
		if (disposed)
		{
			return;
		}
		if (disposing && linkedResources != null)
		{
			linkedResources.dispose();
		}
		super.dispose(disposing);
	}
}
