package com.aspose.email;

import com.aspose.email.internal.core.EncodingInfo;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
* Represents a linked resource, such as content referenced by an HTML image tag (img).
*/

public class LinkedResource extends AttachmentBase
{

	/// <summary>
	/// A mapping of different media types to their index.
	/// </summary>
	private static final ValueMapper mediaTypeIndexer;

	/// <summary>
	/// Creates a LinkedResource object from a string with specified file name.
	/// </summary>
	/// <param name="path">Full path of file to be linked.</param>
	public LinkedResource(String path)
	{
		super(path);
	}

	//*
	// Creates a LinkedResource object from a string.

	/// <summary>
	/// Creates a LinkedResource object from the specified path string for a media 
	/// type (such as text/plain) and file name.
	/// </summary>
	/// <param name="path">Full path of the file to be linked.</param>
	/// <param name="mediaType">Media type name for the linked resource.</param>
	public LinkedResource(String path, String mediaType)
	{
		super(path, mediaType);
	}

	//*
	// Creates a LinkedResource object from a string.

	/// <summary>
	/// Creates a LinkedResource object from a string, with specified content type.
	/// </summary>
	/// <param name="path">Resource string.</param>
	/// <param name="contentType">Content type for the linked resource.</param>
	public LinkedResource(String path, ContentType contentType)
	{
		super(path, contentType);
	}


	//*
	// Creates a LinkedResource object from a stream.

	public LinkedResource(InputStream stream)
	{
		this(Stream.fromJava(stream));
	}

	//*
	// Creates a LinkedResource object from a stream.

	/// <summary>
	/// Creates a LinkedResource object for the specified stream.
	/// </summary>
	/// <param name="stream">Stream to be linked.</param>
	LinkedResource(Stream stream)
	{
		super(stream);
	}

	//*
	// Creates a LinkedResource object from a stream.

	public LinkedResource(InputStream stream, String contentType)
	{
		this(Stream.fromJava(stream), contentType);
	}
	//*
	// Creates a LinkedResource object from a stream.

	/// <summary>
	/// Creates a LinkedResource object for a specific stream and media type.
	/// </summary>
	/// <param name="stream">Stream to be linked.</param>
	/// <param name="contentType">Media type for the linked resource.</param>
	LinkedResource(Stream stream, String contentType)
	{
		super(stream, contentType);
	}


	//*
	// Creates a LinkedResource object from a stream.

	public LinkedResource(InputStream stream, ContentType contentType)
	{
		this(Stream.fromJava(stream), contentType);
	}
	//*
	// Creates a LinkedResource object from a stream.

	/// <summary>
	/// Creates a LinkedResource object for a specific stream and content type.
	/// </summary>
	/// <param name="stream">Stream to be linked.</param>
	/// <param name="contentType">Content type for the linked resource.</param>
	LinkedResource(Stream stream, ContentType contentType)
	{
		super(stream, contentType);
	}

	/// <summary>
	/// For internal use only.
	/// </summary>
	LinkedResource()
	{
	}

	/// <summary>
	/// For internal use only.
	/// Creates a LinkedResource object from a MIME entity object.
	/// </summary>
	/// <param name="entity">A mime entity object.</param>
	LinkedResource(MimePart entity)
	{
		super(entity);
	}

	/// <summary>
	/// Gets and sets content link for a linked resource.
	/// </summary>
	public final URI getContentLink()
	{
		return EncodingInfo.toUri(getLinkUri());
	}

	EncodingInfo getLinkUri()
	{
		return getEncoding();
	}
	/// <summary>
	/// Gets and sets content link for a linked resource.
	/// </summary>
	public final void setContentLink(URI value)
	{
		setLinkUri(EncodingInfo.fromUri(value));
	}

	void setLinkUri(EncodingInfo value)
	{
		setEncoding(value);
	}

	//*
	// Creates a LinkedResource object from the specified text content.
	public static LinkedResource createLinkedResourceFromString(String content)
	{
		LinkedResource resource = new LinkedResource();
		resource.setTextWithCharset(content, null, StringUtils.EMPTY_STRING);
		return resource;
	}

	//*
	// Creates an LinkedResource object.

	/// <summary>
	/// Creates a LinkedResource object described by the specified text content and character set encoding.
	/// </summary>
	/// <param name="content">Content for which to create an LinkedResource</param>
	/// <param name="encoding">Character set encoding for content.</param>
	///    <param name="contentLocation">Content location.</param>
	/// <returns>An LinkedResource object.</returns>
	public static LinkedResource createLinkedResourceFromString(String content, Charset encoding, String contentLocation)
	{
		return createWithCharset(content, EncodingHelper.fromCharset(encoding), contentLocation);
	}

	//*
	// Creates an LinkedResource object.

	static LinkedResource createWithCharset(String content, EncodingHelper encoding, String contentLocation)
	{
		LinkedResource resource = new LinkedResource();
		resource.setTextWithCharset(content, encoding, contentLocation);
		return resource;
	}

	//*
	// Creates an LinkedResource object.

	/// <summary>
	/// Creates an LinkedResource object described by the specified text content.
	/// </summary>
	/// <param name="content">Content for which to create an LinkedResource.</param>
	/// <param name="contentType">Type of the object.</param>
	/// <returns>An LinkedResource object</returns>
	public static LinkedResource createLinkedResourceFromString(String content, ContentType contentType)
	{
		LinkedResource resource = new LinkedResource();
		resource.setTextContent(content, contentType);
		return resource;
	}

	/// <summary>
	/// For internal use only.
	/// Creates a MapiAttachment object from the current linked resource object.
	/// </summary>
	/// <param name="unicodeFlag">The unicode flag for the byte strings.</param>
	/// <param name="position">Position.</param>
	/// <param name="attachMethod">Attachment method.</param>
	/// <param name="keepSignature">Whether to keep signature.</param>
	/// <returns>A MapiAttachment object.</returns>
	@Override
	MapiAttachment createMapiAttachment(int unicodeFlag, int position, int attachMethod, boolean keepSignature)
	{
		String mediaTypeArg = zbfa.a(new byte[]{});
		String resourceMarker = null;
		String contentOrigin = StringUtils.EMPTY_STRING;
		boolean isRenderingNeeded = false;

		// check if resource must be rendered in MSG file
		if (getContentType() != null && StringUtils.matchesMediaType(getContentType().getMediaType(), StringUtils.format(zbfa.a(new byte[]{}), new Object[]{mediaTypeArg})) && getContentId() != null &&
			StringUtils.equalsIgnoreCase(getContentId(), getContentType().getName()))
		{
			// determine rendering value by media type
			switch (mediaTypeIndexer.indexOf(getContentType().getMediaType()))
			{
				case 0:
					contentOrigin = zbfa.a(new byte[]{});
					break;
				case 1:
					contentOrigin = zbfa.a(new byte[]{});
					break;
				case 2:
					contentOrigin = zbfa.a(new byte[]{});
					break;
				case 3:
					contentOrigin = zbfa.a(new byte[]{});
					break;
				case 4:
					contentOrigin = zbfa.a(new byte[]{});
					break;
				default:
					break;
			}

			resourceMarker = StringUtils.format(zbfa.a(new byte[]{}), new Object[]{mediaTypeArg, Integer.valueOf(position), contentOrigin});
			isRenderingNeeded = true;
		}

		// add protection for the scope of the stream.
		MemoryStream stream = new MemoryStream();
		byte[] data;
		try
		{
			// write resource content into memory stream
			writeContentTo(stream);

			// get content bytes
			data = stream.toArray();
		}
		finally
		{
			stream.dispose();
		}

		String fileName = resourceMarker;
		if (StringUtils.isNullOrEmpty(resourceMarker))
		{
			if (getContentType() != null && !StringUtils.isNullOrEmpty(getContentType().getName()))
				fileName = getContentType().getName();
		}

		if (StringUtils.isNullOrEmpty(fileName))
		{
			if (getContentHolder().getContentDisposition() != null)
				fileName = !StringUtils.isNullOrEmpty(getContentHolder().getContentDisposition().getFileName()) ? getContentHolder().getContentDisposition().getFileName() : StringUtils.EMPTY_STRING;
		}
		if (fileName == null)
			fileName = StringUtils.EMPTY_STRING;
		// create attachment
		MapiAttachment attachment = new MapiAttachment(fileName, getLinkUri() != null && (getLinkUri().isAbsolute() || MessageUtils.isGuidString(getContentId())) ?
			getLinkUri().getUriString() : getContentId(), data, attachMethod, unicodeFlag, keepSignature);

		// add information required for rendering if needed
		if (isRenderingNeeded == true)
		{
			// set information of resource rendering if such information exists
			if (contentOrigin.length() != 0)
			{
				attachment.setPropertyString(922943518L, contentOrigin, unicodeFlag);
			}

			// set information about resource marker
			attachment.setPropertyString(923009054L, resourceMarker, unicodeFlag);
		}

		// add content type if any
		if (getContentType() != null && !StringUtils.isNullOrEmpty(getContentType().getMediaType()))
		{
			attachment.setPropertyString(923664414L, getContentType().getMediaType(), unicodeFlag);

			// get current size attribute of the attachment object
			int[] size = {0};
			boolean tryGetPropertyInt32 = attachment.tryGetPropertyInt32(236978179L, size);
			int currentSize = size[0];

			// modify the size of the attachment
			if (tryGetPropertyInt32)
			{
				// get properties container of the attachment
				MapiPropertyCollection props = attachment.getProperties();

				// add up the size of content type property
				MapiProperty prop = props.get_Item(923664414L + (unicodeFlag == 1 ? 1 : 0));
				attachment.setPropertyLong(236978179L, currentSize + prop.getData().length);
			}
		}

		return attachment;
	}

	final LinkedResource cloneResource()
	{
		LinkedResource linkedResource = new LinkedResource();
		linkedResource.content = content.deepClone();
		linkedResource.charsetIndex = charsetIndex;
		return linkedResource;
	}

	static
	{
		// map commonly used media types to index numbers
		mediaTypeIndexer = new ValueMapper(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
	}
}
