package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.ContentUri;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.net.URI;

/** 
 Represents an inline attachment with linked content.
*/
public class LinkedResource extends AttachmentBase
{

	/** 
	 Creates a new instance of <see cref ="T:Aspose.Email.LinkedResource" /> class from the specified file name.
	 
	 @param fileName The path to the file to be added as attachment.
	*/
	public LinkedResource(String fileName)
	{
		super(fileName);
	}

	/** 
	 Creates a new instance of <see cref ="T:Aspose.Email.LinkedResource" /> class from the specified file name.
	 
	 @param fileName The path to the file to be added as attachment.
	 @param mediaType The MIME media type to create the attachment and set the content type.
	*/
	public LinkedResource(String fileName, String mediaType)
	{
		super(fileName, mediaType);
	}

	/** 
	 Creates a new instance of <see cref ="T:Aspose.Email.LinkedResource" /> class from the specified file name.
	 
	 @param fileName The path to the file.
	 @param contentType The <see cref ="T:Aspose.Email.ContentType" /> to be set.
	*/
	public LinkedResource(String fileName, ContentType contentType)
	{
		super(fileName, contentType);
	}

	/** 
	 Creates a new instance of <see cref ="T:Aspose.Email.LinkedResource" /> class from the specified stream content.
	 
	 @param contentStream The stream to read the attachment content.
	*/
	public LinkedResource(java.io.InputStream contentStream)
	{
		this(com.aspose.email.system.io.Stream.fromJava(contentStream));
	}

	LinkedResource(com.aspose.email.system.io.Stream contentStream)
	{
		super(contentStream);
	}

	/** 
	 Creates a new instance of <see cref ="T:Aspose.Email.LinkedResource" /> class from the specified stream content.
	 
	 @param contentStream The stream to read the attachment content.
	 @param mediaType The MIME media type to create the attachment and set the content type.
	*/
	public LinkedResource(java.io.InputStream contentStream, String mediaType)
	{
		this(com.aspose.email.system.io.Stream.fromJava(contentStream), mediaType);
	}

	LinkedResource(com.aspose.email.system.io.Stream contentStream, String mediaType)
	{
		super(contentStream, mediaType);
	}

	/** 
	 Creates a new instance of <see cref ="T:Aspose.Email.LinkedResource" /> class from the specified stream content.
	 
	 @param contentStream The stream to read the attachment content.
	 @param contentType The content mime type.
	*/
	public LinkedResource(java.io.InputStream contentStream, ContentType contentType)
	{
		this(com.aspose.email.system.io.Stream.fromJava(contentStream), contentType);
	}

	LinkedResource(com.aspose.email.system.io.Stream contentStream, ContentType contentType)
	{
		super(contentStream, contentType);
	}

	/** 
	 Creates an empty linked resource.
	*/
	LinkedResource()
	{
	}

	/** 
	 Creates a linked resource from the specified MIME part.
	*/
	LinkedResource(MimeContentPart part)
	{
		if (part == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		setMimePart(part);
	}

	/** 
	 Gets or sets the unique identifier used to reference the resource.
	*/
	public final URI getContentLink()
	{
		return ZoneRuleParser.toUri(computeUniqueId());
	}

	/** 
	 Computes the unique identifier used to reference the resource.
	*/
	ContentUri computeUniqueId()
	{
		return this.getContentUri();
	}

	/** 
	 Updates the unique identifier used to update the resource.
	*/
	public final void setContentLink(URI value)
	{
		setContentLinkInternal(ContentUri.fromUri(value));
	}

	void setContentLinkInternal(ContentUri value)
	{
		this.setContentUri(value);
	}

	/** 
	 Gets name from the content disposition or content type.
	*/
	final String hasContent()
	{
		// retrieve the name from the contents
		if (getMimePart().getContentType() != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(getMimePart().getContentType().getName()))
			return getMimePart().getContentType().getName();
		else if (getMimePart().getContentDisposition() != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(getMimePart().getContentDisposition().getFileName()))
			return getMimePart().getContentDisposition().getFileName();

		return com.aspose.ms.System.StringHelper.EMPTY;
	}

	/** 
	 Constructs create a content disposition instance
	*/
	public final ContentDisposition getContentDisposition()
	{
		// first retrieve the contentdisposition object
		ContentDisposition contDisp = getMimePart().getContentDisposition();
		if (null == contDisp)
		{
			// create new contentDisposition element & insert into mimepart
			contDisp = new ContentDisposition();
			getMimePart().setContentDisposition(contDisp);
		}
		return contDisp;
	}

	/** 
	 Creates linked resource from the specified string.
	 
	 @param content The string content to create the linked resources.
	 @return The simple content attachment.
	*/
	public static LinkedResource createLinkedResourceFromString(String content)
	{
		LinkedResource attachment = new LinkedResource();
		attachment.setTextContent(content, null, com.aspose.ms.System.StringHelper.EMPTY);
		return attachment;
	}

	/** 
	 Creates linked resource from the specified string.
	 
	 @param content The string content to create the linked resources.
	 @param contentEncoding Content encoding.
	 @param mediaType Type of the media.
	 @return The simple content attachment.
	*/
	public static LinkedResource createLinkedResourceFromString(String content, java.nio.charset.Charset contentEncoding, String mediaType)
	{
		return LinkedResource.createLinkedResourceFromEncodedString(content, Encoding.fromCharset(contentEncoding), mediaType);
	}

	static LinkedResource createLinkedResourceFromEncodedString(String content, Encoding encoding, String mediaType)
	{
		LinkedResource attachment = new LinkedResource();
		attachment.setTextContent(content, encoding , mediaType);
		return attachment;
	}

	/** 
	 Creates new instance of <see cref ="T:Aspose.Email.LinkedResource" /> from string content.
	 
	 @param content The string content.
	 @param contentType Type of the content.
	 @return <see cref ="T:Aspose.Email.LinkedResource" /> instance.
	*/
	public static LinkedResource createLinkedResourceFromString(String content, ContentType contentType)
	{
		LinkedResource attachment = new LinkedResource();
		attachment.setContentFromString(content, contentType);
		return attachment;
	}

	/** 
	 Creates Mapi Attachment from MimePart
	 
	 @param cpId Code page id to be used for strings conversion
	 @param index Zero based index of the mappedAttachments item
	 @param method Mapi method.
	 @param isEmbedded True if attached message is embedded.
	 @return <see cref ="T:Aspose.Email.Mapi.MapiAttachment" /> object.
	*/
	@Override
	MapiAttachment createMapiAttachment(int cpId, int index, int method, boolean isEmbedded)
	{
		String tagFile = ResourceStringReader.decodeString(new byte[]{});
		String contentIdName = com.aspose.ms.System.StringHelper.EMPTY;
		String hasContentInfo = com.aspose.ms.System.StringHelper.EMPTY;
		if (getMimePart().getContentDisposition() != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(getMimePart().getContentDisposition().getFileName()))
			hasContentInfo = getMimePart().getContentDisposition().getFileName();

		byte[] contentArray;

		// build a name when the content id matches the content type name
		if (getContentType() != null && com.aspose.ms.System.StringHelper.equalsIgnoreCase(getContentType().getMediaType(), com.aspose.ms.System.StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), tagFile)))
		{
			if (getContentId() != null && com.aspose.ms.System.StringHelper.matchesIgnoreCase(getContentId(), getContentType().getName()))
			{
				String inlineInfo = com.aspose.ms.System.StringHelper.EMPTY;
				switch (mediaTypeClassifier.classify(getContentType().getMediaType()))
				{
					case 0 :
					{
						inlineInfo = ResourceStringReader.decodeString(new byte[]{});
						break;
					}
					case 1 :
					{
						inlineInfo = ResourceStringReader.decodeString(new byte[]{});
						break;
					}
					case 2 :
					{
						inlineInfo = ResourceStringReader.decodeString(new byte[]{});
						break;
					}
					case 3 :
					{
						inlineInfo = ResourceStringReader.decodeString(new byte[]{});
						break;
					}
					case 4 :
					{
						inlineInfo = ResourceStringReader.decodeString(new byte[]{});
						break;
					}
				}
				if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(hasContentInfo))
				{

					contentIdName = hasContentInfo;
				}
				else
				{

					contentIdName = com.aspose.ms.System.StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), tagFile, index, inlineInfo);
					hasContentInfo = contentIdName;
				}
			}
		}

		MemoryStream contentStream = new MemoryStream();
		try
		{
			this.writeContent(contentStream);
			contentArray = contentStream.toArray();
		}
		finally
		{
			if (contentStream != null)
				contentStream.dispose();
		}

		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(contentIdName) && getContentType() != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(getContentType().getName()))
			contentIdName = getContentType().getName();
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(contentIdName) && !com.aspose.ms.System.StringHelper.isNullOrEmpty(hasContentInfo))
			contentIdName = hasContentInfo;
		if (contentIdName == null)
			contentIdName = com.aspose.ms.System.StringHelper.EMPTY;

		MapiAttachment att = new MapiAttachment(contentIdName, buildHeaderText(), contentArray, method, cpId, isEmbedded);
		// if one has access to original content info, resetup the properties
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(hasContentInfo))
		{
			String extension = com.aspose.ms.System.StringHelper.EMPTY;
			int lastIndex = hasContentInfo.lastIndexOf('.');
			if (lastIndex > 0)
				extension = hasContentInfo.substring(lastIndex);
			if (extension.length() != 0)
				att.setStringWithCodePage(0x3703001EL, extension, cpId);
			att.setStringWithCodePage(0x3704001EL, hasContentInfo, cpId);
		}
		if (getContentUri() != null)
		{
			if (getContentUri().isAbsolute() && !com.aspose.ms.System.StringHelper.isNullOrEmpty(getContentUri().getAbsoluteString()))
				att.setStringWithCodePage(0x3713001EL, getContentUri().getAbsoluteString(), cpId);
			else if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(getContentUri().getRelativeString()))
				att.setStringWithCodePage(0x3713001EL, getContentUri().getRelativeString(), cpId);
		}
		if (getContentType() != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(getContentType().getMediaType()))
		{
			att.setStringWithCodePage(0x370E001EL, getContentType().getMediaType(), cpId);
			{
				// sync the Attach Size property after adding PR_ATTACH_MIME_TAG
				int[] tempOut_attachSize = new int[1];
				boolean res = att.tryGetPropertyInt32(0x0E200003L, tempOut_attachSize);
				int attachSize = tempOut_attachSize[0];
				if (res)
					att.setLongProperty(0x0E200003L, attachSize + att.getProperties().get_Item(0x370E001EL + (cpId == 1 ? 1 : 0)).getData().length);
			}
		}
		att.setProperty(MapiProperty.createMapiPropertyFromLong(0x37140003L, 4L, 0L));
		if (isEmptyContent())
			att.setLongProperty(0x7FFE000BL, 1L);
		return att;
	}

	/** 
	 Builds header text
	 
	 @return header text
	*/
	private String buildHeaderText()
	{
		if (computeUniqueId() == null || (!computeUniqueId().isAbsolute() && !MapiPropertyWriter3.isGuidString(getContentId())))
			return getContentId();
		else
			return computeUniqueId().getRelativeString() != null ? com.aspose.ms.System.StringHelper.replace(computeUniqueId().getRelativeString(), ResourceStringReader.decodeString(new byte[]{}), com.aspose.ms.System.StringHelper.EMPTY) : null;
	}

	/** 
	 Creates a copy of this linked resource.
	 
	 @return The copy.
	*/
	final LinkedResource readContentText()
	{
		LinkedResource objAtt = new LinkedResource();
		objAtt.setMimePart(getMimePart().copy());
		objAtt.contentIndex = this.contentIndex;
		objAtt.setEmptyContent(isEmptyContent());
		return objAtt;
	}

	/** 
	 Lookup table mapping a media type to its index.
	*/
	private static final com.aspose.email.internal.ky.DayNameTable mediaTypeClassifier = new com.aspose.email.internal.ky.DayNameTable(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
}
