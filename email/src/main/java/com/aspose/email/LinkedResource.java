package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/** 
 Represents the supplementary data for an EmailMessage.
*/
public class LinkedResource extends AttachmentBase
{
	/** The order in which the resource was put into its collection. */
	int sequenceNumber;

	/** 
	 Initializes a new instance of the LinkedResource class.
	 
	 @param fileName The name and path of the file that holds the LinkedResource content.
	*/
	public LinkedResource(String fileName)
	{
		super(fileName);
	}

	/** 
	 Initializes a new instance of the LinkedResource class.
	 
	 @param fileName The name and path of the file that holds theLinkedResource content.
	 @param mediaType String that describes the data in the file (for example, "text/plain" or "image/gif").
	*/
	public LinkedResource(String fileName, String mediaType)
	{
		super(fileName, mediaType);
	}

	/** 
	 Initializes a new instance of the LinkedResource class.
	 
	 @param fileName The name and path of the file that holds theLinkedResource content.
	 @param contentType Describes the data in the file.
	*/
	public LinkedResource(String fileName, ContentType contentType)
	{
		super(fileName, contentType);
	}

	/** 
	 Initializes a new instance of the LinkedResource class.
	 
	 @param contentStream A Stream that contains the LinkedResource content.
	*/
	public LinkedResource(InputStream contentStream)
	{
		this(Stream.fromJava(contentStream));
	}

	/** 
	 Initializes a new instance of the LinkedResource class.
	 
	 @param contentStream A Stream that contains theLinkedResource content.
	*/
	LinkedResource(Stream contentStream)
	{
		super(contentStream);
	}

	/** 
	 Initializes a new instance of the LinkedResource class.
	 
	 @param contentStream A stream that contains theLinkedResource content.
	 @param mediaType String that describes the data in the stream (for example, "text/plain" or "image/gif").
	*/
	public LinkedResource(InputStream contentStream, String mediaType)
	{
		this(Stream.fromJava(contentStream), mediaType);
	}

	/** 
	 Initializes a new instance of the LinkedResource class.
	 
	 @param contentStream A stream that contains theLinkedResource content.
	 @param mediaType String that describes the data in the stream (for example, "text/plain" or "image/gif").
	*/
	LinkedResource(Stream contentStream, String mediaType)
	{
		super(contentStream, mediaType);
	}

	/** 
	 Initializes a new instance of the LinkedResource class.
	 
	 @param contentStream A stream that contains theLinkedResource content.
	 @param contentType An object of type <see cref="T:ContentType"> </see> describing the
	 stream content.
	*/
	public LinkedResource(InputStream contentStream, ContentType contentType)
	{
		this(Stream.fromJava(contentStream), contentType);
	}

	/** 
	 Initializes a new instance of the LinkedResource class.
	 
	 @param contentStream A stream that contains theLinkedResource content.
	 @param contentType An object of type <see cref="T:ContentType"> </see> describing the
	 stream content.
	*/
	LinkedResource(Stream contentStream, ContentType contentType)
	{
		super(contentStream, contentType);
	}

	/** 
	 Initializes a new instance of the LinkedResource class.
	*/
	LinkedResource()
	{
	}

	LinkedResource(MimePart mime)
	{
		super();
		if (mime == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] { }));
		}

		setData(mime);
	}

	/** 
	 Gets a URI that locates the content of this LinkedResource.
	*/
	public final URI getContentLink()
	{
		return RuleParser.toUri(computeUniqueId());
	}

	RequestContext computeUniqueId()
	{
		return getFileInfo();
	}

	public final void setContentLink(URI value)
	{
		setContentPart(RequestContext.fromUri(value));
	}

	void setContentPart(RequestContext value)
	{
		setFileInfo(value);
	}

	final String hasData()
	{
		if (getData2().getContentType() != null && !StringHelper.isNullOrEmpty(getData2().getContentType().getName()))
		{
			return getData2().getContentType().getName();
		}
		else if (getData2().getContentDisposition() != null && !StringHelper.isNullOrEmpty(getData2().getContentDisposition().getFileName()))
		{
			return getData2().getContentDisposition().getFileName();
		}

		return StringHelper.EMPTY;
	}

	/** 
	 Gets information about the content in the <see cref="T:LinkedResource"> </see> object.
	 
	*/
	public final ContentDisposition getContentDisposition()
	{
		ContentDisposition storage = getData2().getContentDisposition();
		if (storage == null)
		{
			storage = new ContentDisposition();
			getData2().setContentDisposition(storage);
		}

		return storage;
	}

	/** 
	 Static method which returns a LinkedResource from a string containing the content.
	 
	 @param content The content of the linked resource as a string.
	 @return <see cref="LinkedResource"/> object
	*/
	public static LinkedResource createLinkedResourceFromString(String content)
	{
		LinkedResource result = new LinkedResource();
		result.setTextWithCharset(content, null, StringHelper.EMPTY);
		return result;
	}

	/** 
	 Static method which returns a LinkedResource from a string containing the content.
	 
	 @param content The content of the linked resource as a string.
	 @param contentEncoding The encoding of the string.
	 @param mediaType The media type of the content e.g. "text/plain".
	 @return <see cref="LinkedResource"/> object
	*/
	public static LinkedResource createLinkedResourceFromString(String content, Charset contentEncoding, String mediaType)
	{
		return createFromString(content, Encodings.fromCharset(contentEncoding), mediaType);
	}

	static LinkedResource createFromString(String content, Encodings contentEncoding, String mediaType)
	{
		LinkedResource result = new LinkedResource();
		result.setTextWithCharset(content, contentEncoding, mediaType);
		return result;
	}

	/** 
	 Static method which returns a LinkedResource from a string containing the content.
	 
	 @param content A string containing the content.
	 @param contentType The content type for an e-mail header
	 @return <see cref="LinkedResource"/> object
	*/
	public static LinkedResource createLinkedResourceFromString(String content, ContentType contentType)
	{
		LinkedResource result = new LinkedResource();
		result.setText(content, contentType);
		return result;
	}

	// Extracts mapi attachment
	@Override
	MapiAttachment createMapi(int messageCodepage, int attachCount, int keyValue, boolean hideDetails)
	{
		String wordHtmlAttachmentStart = ResourceStringDecoder.decode(new byte[] { });

		String attachName = null;
		String displayName = null;
		if (getData2().getContentDisposition() != null && !StringHelper.isNullOrEmpty(getData2().getContentDisposition().getFileName()))
		{
			displayName = getData2().getContentDisposition().getFileName();
		}

		if (getContentType() != null && StringHelper.equalsIgnoreCase(getContentType().getMediaType(), StringHelper.format(ResourceStringDecoder.decode(new byte[] { }), wordHtmlAttachmentStart)) && getContentId() != null)
		{
			if (StringHelper.matchesName(getContentId(), getContentType().getName()))
			{
				String extension = StringHelper.EMPTY;

				switch (mediaTypeTable.lookup(getContentType().getMediaType()))
				{
					case 0 :
						{
							extension = ResourceStringDecoder.decode(new byte[] { });
							break;
						}
					case 1 :
						{
							extension = ResourceStringDecoder.decode(new byte[] { });
							break;
						}
					case 2 :
						{
							extension = ResourceStringDecoder.decode(new byte[] { });
							break;
						}
					case 3 :
						{
							extension = ResourceStringDecoder.decode(new byte[] { });
							break;
						}
					case 4 :
						{
							extension = ResourceStringDecoder.decode(new byte[] { });
							break;
						}
				}
				if (!StringHelper.isNullOrEmpty(displayName))
				{
					attachName = displayName;
				}
				else
				{
					attachName = StringHelper.format(ResourceStringDecoder.decode(new byte[] { }), wordHtmlAttachmentStart, attachCount, extension);
					displayName = attachName;
				}
			}
		}

		byte[] inData;
		MemoryStream memoryStream = new MemoryStream();
		try
		{
			copyStream(memoryStream);
			inData = memoryStream.toArray();
		}
		finally
		{
			if (memoryStream != null)
			{
				memoryStream.dispose();
			}
		}

		if (StringHelper.isNullOrEmpty(attachName) && getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getName()))
		{
			attachName = getContentType().getName();
		}

		if (StringHelper.isNullOrEmpty(attachName) && !StringHelper.isNullOrEmpty(displayName))
		{
			attachName = displayName;
		}

		if (attachName == null)
		{
			attachName = StringHelper.EMPTY;
		}

		String description = buildDescription();

		MapiAttachment result = new MapiAttachment(attachName, description, inData, keyValue, messageCodepage, hideDetails);
		if (!StringHelper.isNullOrEmpty(displayName))
		{
			String attFilenameAndExtension = StringHelper.EMPTY;
			int lastDotIndex = displayName.lastIndexOf('.');
			if (lastDotIndex > 0)
			{
				attFilenameAndExtension = displayName.substring(lastDotIndex);
			}

			if (attFilenameAndExtension.length() != 0)
			{
				result.setStringProperty(922943518L, attFilenameAndExtension, messageCodepage);
			}

			result.setStringProperty(923009054L, displayName, messageCodepage);
		}

		if (getFileInfo() != null)
		{
			if (getFileInfo().isAbsolute() && !StringHelper.isNullOrEmpty(getFileInfo().getAbsolutePath()))
			{
				result.setStringProperty(923992094L, getFileInfo().getAbsolutePath(), messageCodepage);
			}
			else if (!StringHelper.isNullOrEmpty(getFileInfo().getRelativePath()))
			{
				result.setStringProperty(923992094L, getFileInfo().getRelativePath(), messageCodepage);
			}

		}

		if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType()))
		{
			result.setStringProperty(923664414L, getContentType().getMediaType(), messageCodepage);

			int[] tempVar = { 0 };
			boolean found = result.tryGetPropertyInt32(236978179L, tempVar);
			int attachSize = tempVar[0];

			if (found)
			{
				result.setLongProperty(236978179L, attachSize + result.getProperties().get_Item(923664414L + (messageCodepage == 1 ? 1 : 0)).getData().length);
			}
		}

		result.setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 4L, 0L));

		if (isEmpty())
		{
			result.setLongProperty(2147352587L, 1L);
		}

		return result;
	}

	private String buildDescription()
	{
		if (computeUniqueId() != null && (computeUniqueId().isAbsolute() || MailMessageUtils.isGuid(getContentId())))
		{
			return computeUniqueId().getRelativePath() != null ? StringHelper.replace(computeUniqueId().getRelativePath(), ResourceStringDecoder.decode(new byte[] { }), StringHelper.EMPTY) : null;
		}
		else
		{
			return getContentId();
		}

	}

	final LinkedResource readContentString()
	{
		LinkedResource view = new LinkedResource();
		view.setData(getData2().copy());
		view.cachedSize = cachedSize;
		view.setEmpty(isEmpty());
		return view;
	}

	private static final FieldMap mediaTypeTable = new FieldMap(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
}
