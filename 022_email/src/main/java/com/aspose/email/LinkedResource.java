package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/** 
 Represents a linked media resource within an email message.
 Using this class you can link resources from a MailMessage object.
 
*/
public class LinkedResource extends AttachmentBase
{
	/** 
	 Initializes a new instance of the LinkedResource class
	 from the specified file name.
	 
	 @param fileName  The file name to use to create the LinkedResource.
	*/
	public LinkedResource(String fileName)
	{
		super(fileName);
	}

	/** 
	 Initializes a new instance of the LinkedResource class
	 from the specified file name and content type.
	 
	 @param fileName The file name to use to create the LinkedResource.
	 @param mediaType A string that describes the MIME Content-Type of the LinkedResource.
	*/
	public LinkedResource(String fileName, String mediaType)
	{
		super(fileName, mediaType);
	}

	/** 
	 Initializes a new instance of the LinkedResource class
	 from the specified file name, and content type.
	 
	 @param fileName The file name to use to create the LinkedResource.
	 @param contentType A ContentType that describes the MIME Content-Type
	 of the LinkedResource.
	*/
	public LinkedResource(String fileName, ContentType contentType)
	{
		super(fileName, contentType);
	}

	/** 
	 Initializes a new instance of the LinkedResource class
	 from the specified content stream.
	 
	 @param contentStream A Stream that contains the content for this LinkedResource.
	*/
	public LinkedResource(InputStream contentStream)
	{
		this(Stream.fromJava(contentStream));
	}

	/** 
	 Initializes a new instance of the LinkedResource class
	 from the specified content stream.
	 
	 @param contentStream A Stream that contains the content for this LinkedResource.
	*/
	LinkedResource(Stream contentStream)
	{
		super(contentStream);
	}

	/** 
	 Initializes a new instance of the LinkedResource class
	 from the specified stream and mediaType.
	 
	 @param contentStream A Stream containing the content for this LinkedResource.
	 @param mediaType A string describing the MIME content type of the LinkedResource.
	*/
	public LinkedResource(InputStream contentStream, String mediaType)
	{
		this(Stream.fromJava(contentStream), mediaType);
	}

	/** 
	 Initializes a new instance of the LinkedResource class
	 from the specified stream and mediaType.
	 
	 @param contentStream A Stream containing the content for this LinkedResource.
	 @param mediaType A string describing the MIME content type of the LinkedResource.
	*/
	LinkedResource(Stream contentStream, String mediaType)
	{
		super(contentStream, mediaType);
	}

	/** 
	 Initializes a new instance of the LinkedResource class
	 from the specified stream and mediaType.
	 
	 @param contentStream The Stream that contains the data for this LinkedResource.
	 @param contentType The ContentType describing the MIME content type of this LinkedResource
	*/
	public LinkedResource(InputStream contentStream, ContentType contentType)
	{
		this(Stream.fromJava(contentStream), contentType);
	}

	/** 
	 Initializes a new instance of the LinkedResource class
	 from the specified stream and mediaType.
	 
	 @param contentStream The Stream that contains the data for this LinkedResource.
	 @param contentType The ContentType describing the MIME content type of this LinkedResource
	*/
	LinkedResource(Stream contentStream, ContentType contentType)
	{
		super(contentStream, contentType);
	}

	LinkedResource()
	{
		super();
	}

	LinkedResource(MimePart content)
	{
		if (content == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		setData(content);
	}

	/** 
	 The URI that is used to reference this LinkedResource within the message
	 body.
	*/
	public final URI getContentLink()
	{
		return TimeZoneRuleParser.toUri(computeUniqueId());
	}

	TextValue computeUniqueId()
	{
		return getEncodingInfo();
	}
	/** 
	 The URI that is used is set from defined URI
	 
	 @param value The URI that is used is set from defined URI.
	*/

	public final void setContentLink(URI value)
	{
		setContentLinkData(TextValue.fromUri(value));
	}

	void setContentLinkData(TextValue value)
	{
		setEncodingInfo(value);
	}

	final String hasContentData()
	{
		if (getData2().getContentType() != null && !StringUtil.isNullOrEmpty(getData2().getContentType().getName()))
		{
			return getData2().getContentType().getName();
		}
		else if (getData2().getContentDisposition() != null && !StringUtil.isNullOrEmpty(getData2().getContentDisposition().getFileName()))
		{
			return getData2().getContentDisposition().getFileName();
		}
		return StringUtil.EMPTY;
	}

	/** 
	 The ContentDisposition for this LinkedResource, can
	 be used to determine presentation information about the content for this
	 LinkedResource.
	*/
	public final ContentDisposition getContentDisposition()
	{
		ContentDisposition content = getData2().getContentDisposition();
		if (content == null)
		{
			content = new ContentDisposition();
			getData2().setContentDisposition(content);
		}
		return content;
	}

	/** 
	 Creates a LinkedResource from a string.
	 
	 @param content The string to use for creating the LinkedResource.
	 @return The created LinkedResource.
	*/
	public static LinkedResource createLinkedResourceFromString(String content)
	{
		LinkedResource linked = new LinkedResource();
		linked.setText(content, (TextEncoding)null, StringUtil.EMPTY);
		return linked;
	}

	/** 
	 Creates a LinkedResource from a string, content encoding, and ASCII MediaType for the resource.
	 
	 @param content The text to use for creating the resource.
	 @param contentEncoding The Encoding to use for the sting.
	 @param mediaType The string containing the ASCII MediaType for the resource.
	 @return The created LinkedResource.
	*/
	public static LinkedResource createLinkedResourceFromString(String content, Charset contentEncoding, String mediaType)
	{
		return createFromEncodedString(content, TextEncoding.fromCharset(contentEncoding), mediaType);
	}

	static LinkedResource createFromEncodedString(String text, TextEncoding encoding, String mediaType)
	{
		LinkedResource linked = new LinkedResource();
		linked.setText(text, encoding, mediaType);
		return linked;
	}

	/** 
	 Creates a LinkedResource from a string, ContentType, and ASCII MediaType for the resource.
	 
	 @param content The text to use for creating the resource.
	 @param contentType The ContentType for the resource.
	 @return The created LinkedResource.
	*/
	public static LinkedResource createLinkedResourceFromString(String content, ContentType contentType)
	{
		LinkedResource linked = new LinkedResource();
		linked.setTextContent(content, contentType);
		return linked;
	}

	@Override
	MapiAttachment createMapiAttachment(int namedCount, int pridAttachContent, int poid, boolean isRenderingPosDefined)
	{
		String contentIdSearchString = ByteStringDecoder.decode(new byte[]{});
		String linkedfileName = null;
		String chosenFileName = null;
		String mediaName = StringUtil.EMPTY;
		if (getData2().getContentDisposition() != null && !StringUtil.isNullOrEmpty(getData2().getContentDisposition().getFileName()))
		{
			chosenFileName = getData2().getContentDisposition().getFileName();
		}

		if (getContentType() != null && StringUtil.equals(getContentType().getMediaType(), StringUtil.format(ByteStringDecoder.decode(new byte[]{}), contentIdSearchString)) && getContentId() != null && StringUtil.endsWith(getContentId(), getContentType().getName()))
		{
			switch (MEDIA_TYPE_NAMES.indexOf(getContentType().getMediaType()))
			{
				case 0:
					mediaName = ByteStringDecoder.decode(new byte[]{});
					break;
				case 1:
					mediaName = ByteStringDecoder.decode(new byte[]{});
					break;
				case 2:
					mediaName = ByteStringDecoder.decode(new byte[]{});
					break;
				case 3:
					mediaName = ByteStringDecoder.decode(new byte[]{});
					break;
				case 4:
					mediaName = ByteStringDecoder.decode(new byte[]{});
					break;
			}
			if (!StringUtil.isNullOrEmpty(chosenFileName))
			{
				linkedfileName = chosenFileName;
			}
			else
			{
				linkedfileName = StringUtil.format(ByteStringDecoder.decode(new byte[]{}), contentIdSearchString, pridAttachContent, mediaName);
				chosenFileName = linkedfileName;
			}
		}
		else if (getContentType() != null && !StringUtil.isNullOrEmpty(getContentType().getName()))
		{
			linkedfileName = getContentType().getName();
		}
		byte[] resourceBytes = null;
		MemoryStream ms = new MemoryStream();
		try
		{
			writeTo(ms);
			resourceBytes = ms.toArray();
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
		linkedfileName = (linkedfileName == null && chosenFileName == null) ? StringUtil.EMPTY : (linkedfileName != null ? linkedfileName : chosenFileName);

		MapiAttachment result = new MapiAttachment(linkedfileName, toDescriptorString(), resourceBytes, poid, namedCount, isRenderingPosDefined);
		if (!StringUtil.isNullOrEmpty(chosenFileName))
		{
			String fileExtension = StringUtil.EMPTY;
			int index = chosenFileName.lastIndexOf('.');
			if (index > 0)
			{
				fileExtension = chosenFileName.substring(index);
			}
			if (fileExtension.length() != 0)
			{
				result.setStringProperty(922943518L, fileExtension, namedCount);
			}
			result.setStringProperty(923009054L, chosenFileName, namedCount);
		}
		if (getEncodingInfo() != null)
		{
			if (getEncodingInfo().isUri() && !StringUtil.isNullOrEmpty(getEncodingInfo().getUriString()))
			{
				result.setStringProperty(923992094L, getEncodingInfo().getUriString(), namedCount);
			}
			else if (!StringUtil.isNullOrEmpty(getEncodingInfo().getText()))
			{
				result.setStringProperty(923992094L, getEncodingInfo().getText(), namedCount);
			}
		}
		if (getContentType() != null && !StringUtil.isNullOrEmpty(getContentType().getMediaType()))
		{
			result.setStringProperty(923664414L, getContentType().getMediaType(), namedCount);

			// the media type is now stored too, so an existing PidTagAttachSize grows by its size
			int[] attachSize = {0};
			boolean exists = result.tryGetPropertyInt32(236978179L, attachSize);
			int size = attachSize[0];
			if (exists)
			{
				result.setIntProperty(236978179L, size + result.getProperties().get_Item(923664414L + (namedCount == 1 ? 1: 0)).getData().length);
			}
		}

		// PidTagAttachFlags is a bitmask of option flags for the attachment.
		// 0x00000004 (ATT_MHTML_REF) marks an attachment referenced from MHTML content.
		result.setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 4L, 0L));

		if (isEmptyContent())
		{
			result.setLongProperty(2147352587L, 1L);
		}
		return result;
	}

	private String toDescriptorString()
	{
		if (computeUniqueId() != null && (computeUniqueId().isUri() || ContentUtil.isGuidString(getContentId())))
		{
			return computeUniqueId().getText() != null ? StringUtil.replace(computeUniqueId().getText(), ByteStringDecoder.decode(new byte[]{}), StringUtil.EMPTY) : null;
		}
		else
		{
			return getContentId();
		}
	}

	final LinkedResource readContentString()
	{
		LinkedResource res = new LinkedResource();
		res.setData(getData2().deepCopy());
		res.index = this.index;
		res.setEmptyContent(isEmptyContent());
		return res;
	}
	private static final ColorIndex MEDIA_TYPE_NAMES = new ColorIndex(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
}
