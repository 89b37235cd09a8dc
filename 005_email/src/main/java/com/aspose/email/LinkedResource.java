/*
 * Holds a linked (inline) attachment whose content link is stored as the attachment body.
 * Constructors pass straight through to AttachmentBase, with Java InputStreams adapted by
 * Stream.fromJava first. Static factories build an instance from text. createMapiAttachment turns
 * the resource into a MapiAttachment: it serialises the content to bytes, picks a file name and a
 * content id, and sets the extension, file name, MIME tag and size properties. copy produces a new
 * instance with a copied MIME part.
 */
package com.aspose.email;

import com.aspose.email.BaseUriHandle;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/** Represents a linked attachment. */
public class LinkedResource extends AttachmentBase
{
	public LinkedResource(String fileName)
	{
		super(fileName);
	}
	
	public LinkedResource(String fileName, String mediaType)
	{
		super(fileName, mediaType);
	}
	
	public LinkedResource(String fileName, ContentType contentType)
	{
		super(fileName, contentType);
	}

    public LinkedResource(InputStream contentStream)
    {
		this(Stream.fromJava(contentStream));
	}
	/** @hide */
	LinkedResource(Stream contentStream)
	{
		super(contentStream);
	}
	
    public LinkedResource(InputStream contentStream, String mediaType)
	{
		this(Stream.fromJava(contentStream), mediaType);
	}
	/** @hide */
	LinkedResource(Stream contentStream, String mediaType)
	{
		super(contentStream, mediaType);
	}

	public LinkedResource(InputStream contentStream, ContentType contentType)
    {
		this(Stream.fromJava(contentStream), contentType);
	}
	/** @hide */
	LinkedResource(Stream contentStream, ContentType contentType)
	{
		super(contentStream, contentType);
	}
	
	/** @hide */
	LinkedResource()
	{
		super();
	}

	/** @hide */
	LinkedResource(MimePart part)
	{
		super(part);
	}
	
	/** A URL that defines the attachment content. */
	public final URI getContentLink()
	{
		// The content link and the body are one value: reading the link converts the BaseUriHandle
		// returned by getBody into a URI.
		return BaseUriHandle.toUri(this.getContentLinkValue());
	}

	BaseUriHandle getContentLinkValue()
	{
		return getBody();
	}

	public final void setContentLink(URI value)
	{
		this.setContentLinkValue(BaseUriHandle.fromUri(value));
	}

	void setContentLinkValue(BaseUriHandle linkValue)
	{
		// Setting the link replaces the body, and the reverse is also true.
		setBody(linkValue);
	}

	public static LinkedResource createLinkedResourceFromString(String content)
	{
		LinkedResource item = new LinkedResource();
		// Passes a null encoder and the default media type string, leaving setContentFromText to
		// choose how the text is encoded.
		item.setContentFromText(content, null, StringHelper.DEFAULT_STRING);
		return item;
	}

	public static LinkedResource createLinkedResourceFromString(String content, Charset contentEncoding, String mediaType)
	{
		// The Charset is converted to an AsciiEncoder here, and the package-level
		// createWithEncoding does the rest.
		return createWithEncoding(content, AsciiEncoder.fromCharset(contentEncoding), mediaType);
	}
	
	static LinkedResource createWithEncoding(String content, AsciiEncoder contentEncoding, String mediaType)
	{
		LinkedResource item = new LinkedResource();
		item.setContentFromText(content, contentEncoding, mediaType);
		return item;
	}	

	public static LinkedResource createLinkedResourceFromString(String content, ContentType contentType)
	{
		LinkedResource item = new LinkedResource();
		item.setContent(content, contentType);
		return item;
	}
	
	@Override
	MapiAttachment createMapiAttachment(int encodingcodePage, int num, int method, boolean renderingPosition)
	{
		String rendering = ResourceStringDecoder.decode(new byte[]{});
		String contenLocation = null;
        String extension = StringHelper.DEFAULT_STRING;
        boolean isRenderPropperty = false;

		// The rendering case applies only when all three hold: a content type exists, its media
		// type starts with the formatted rendering prefix, and a content id is present.
		if (getContentType() != null && StringHelper.startsWith(getContentType().getMediaType(), StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{rendering})) && getContentId() != null)
		{
			if(StringHelper.equalsIgnoreCase(getContentId(), getContentType().getName()))
			{
			    // mediaTypeLookup maps the media type to a category. Categories 0 to 4 each pick
			    // an extension, and any other result leaves the extension as the default string.
			    switch (mediaTypeLookup.getCategory(getContentType().getMediaType()))
            	    {
                	    case 0:
                    	        extension = ResourceStringDecoder.decode(new byte[]{});
                        	    break;
                	    case 1:
                    	        extension = ResourceStringDecoder.decode(new byte[]{});
                        	    break;
                    	    case 2:
                        	    extension = ResourceStringDecoder.decode(new byte[]{});
                        	    break;
                    	    case 3:
                        	    extension = ResourceStringDecoder.decode(new byte[]{});
                        	    break;
                    	    case 4:
                        	    extension = ResourceStringDecoder.decode(new byte[]{});
                        	    break;
                    	    default:
                        	    break;
                	}
			
				// The generated name is built from the rendering text, the attachment number num
				// and the chosen extension. It becomes the file name and the filename property
				// below.
				contenLocation = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{rendering, Integer.valueOf(num), extension});
				
				isRenderPropperty = true;
			}
		}

		byte[] bits;
		MemoryStream memoryStream = new MemoryStream();
		try
        	{
        		// The content is serialised into memory so its bytes can be handed to the
        		// MapiAttachment constructor. The stream is disposed even if writeContent throws.
        		writeContent(memoryStream);
        		bits = memoryStream.toArray();
        	}
        	finally
        	{
        		if (memoryStream != null)
        			memoryStream.dispose();
        	}

		String fileName = contenLocation;
		// File name fallback order is the generated rendering name, then the content type name,
		// then the content-disposition file name, and finally an empty string. For example, with
		// no rendering name and a content type name of logo, the name logo is used.
		if ((StringHelper.isNullOrEmpty(fileName)) && (this.getContentType() != null) && (!StringHelper.isNullOrEmpty(this.getContentType().getName())))
		{
			fileName = this.getContentType().getName();
		}

        	if ((StringHelper.isNullOrEmpty(fileName)) && (this.getPart().getContentDisposition() != null))
        	{
        		fileName = !StringHelper.isNullOrEmpty(this.getPart().getContentDisposition().getFileName()) ? this.getPart().getContentDisposition().getFileName() : "";
        	}

		// The content link becomes the attachment's content id when it is absolute
		// or the content id is a GUID; otherwise the content id is used.
		String contentId = null;

		if (this.getContentLinkValue() != null && (this.getContentLinkValue().isAbsolute() || MailUtil.isGuid(this.getContentId())))
		    contentId = this.getContentLinkValue().getRawValue();
		else
		    contentId = this.getContentId();
		
		// A null file name is replaced by an empty string, so the attachment never receives null
		// there.
		MapiAttachment mapiAttachment = new MapiAttachment(fileName != null ? fileName : "", contentId, bits, method, encodingcodePage, renderingPosition);

		if (isRenderPropperty)
		{
		    // PR_ATTACH_EXTENSION
		    if (extension.length() != 0)
		        mapiAttachment.setPropertyStringCodePage(
		            922943518L,
		            extension,
		            encodingcodePage);

		    // PR_ATTACH_FILENAME
		    mapiAttachment.setPropertyStringCodePage(
		        923009054L,
		        contenLocation,
		        encodingcodePage);
        }

        if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType()))
        {
            // PR_ATTACH_MIME_TAG
            mapiAttachment.setPropertyStringCodePage(
                923664414L,
                getContentType().getMediaType(),
                encodingcodePage);

            // PR_ATTACH_SIZE grows by the size of the MIME tag value
            int[] sizeHolder = {0};
            // tryGetPropertyInt32 returns its value through the one-element array. When it reports
            // false, the size property is left untouched.
            boolean hasAttachSize = mapiAttachment.tryGetPropertyInt32(236978179L, sizeHolder);
            int attachSize = sizeHolder[0];
            if (hasAttachSize)
            {
                // The size is increased by the byte length of the stored MIME tag property, and
                // the lookup key is one higher when encodingcodePage is 1. For example, a size of
                // 1000 with a 20-byte tag becomes 1020.
                mapiAttachment.setPropertyLong(
                    236978179L,
                    attachSize + mapiAttachment.getProperties().get_Item(
                    923664414L + (encodingcodePage == 1 ? (long) 1 : (long) 0)).getData().length);
            }
        }

        return mapiAttachment;
    }

	final LinkedResource copy()
    {
        LinkedResource clone = new LinkedResource();
        // Only the part, which is copied, and contentIndex are carried over; every other field
        // keeps the values set by the no-argument constructor.
        clone.part = this.part.copy();
        clone.contentIndex = this.contentIndex;
        return clone;
    }
	
	/**
	 * Five entries are supplied, and getCategory on this mapper drives the extension switch in
	 * createMapiAttachment.
	 */
	private static final com.aspose.email.internal.collections.CategoryMapper mediaTypeLookup = new com.aspose.email.internal.collections.CategoryMapper
        (
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{})
        );

}
