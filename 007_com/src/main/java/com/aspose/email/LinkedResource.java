package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 * 
 * <p>Represents a sub-node in the MIME entity tree for a resource embedded in 
 * the body of a {@link MailMessage}.</p>
 * <p>The <c>LinkedResource</c> type exposes the following members.</p>
*/
public class LinkedResource extends AttachmentBase
{
	/** Initializes a new instance of the LinkedResource class that
	 *  contains the specified file.
	 *  
	 *  @param fileName The file to embed.
	*/
	public LinkedResource(String fileName) {
		super(fileName);
	}

	/** Initializes a new instance of the LinkedResource
	 * class that contains the specified file and
	 * specific content-id value.
	 * 
	 * @param path The file to embed.
	 * @param contentId The file to embed Content-ID.
	*/
	public LinkedResource(String path, String contentId) {
		super(path, contentId);
	}

	/** Initializes a new instance of the LinkedResource
	 * class with a specified file and MIME content type.
	 * 
	 * @param fileName The file to send.
	 * @param contentType The MIME content type.
	*/
	public LinkedResource(String fileName, ContentType contentType) {
		super(fileName, contentType);
	}

	LinkedResource(Stream s) {
		super(s);
	}

	/** Initializes a new instance of the LinkedResource
	 * class that contains the content specified
	 * as a stream object.
	 * 
	 * @param contentStream The stream object to embed into the mail message.
	*/
	public LinkedResource(InputStream contentStream) {
		this(Stream.fromJava(contentStream));
	}

	LinkedResource(Stream contentStream, String contentId) {
		super(contentStream, contentId);
	}

	/** Initializes a new instance of the LinkedResource
	 * class with a stream and a Content-ID.
	 * 
	 * @param contentStream The stream object to embed into the mail message.
	 * @param contentId The Content-ID of the resource.
	*/
	public LinkedResource(InputStream contentStream, String contentId) {
		this(Stream.fromJava(contentStream), contentId);
	}

	LinkedResource(Stream contentStream, ContentType contentType) {
		super(contentStream, contentType);
	}

	/** Initializes a new instance of the LinkedResource
	 * class with a stream and a MIME content-type.
	 * 
	 * @param contentStream The stream object to embed into the mail message.
	 * @param contentType The MIME content type.
	*/
	public LinkedResource(InputStream contentStream, ContentType contentType) {
		this(Stream.fromJava(contentStream), contentType);
	}

	LinkedResource() {
	}

	LinkedResource(MimeBody mimeBody) {
		super(mimeBody);
	}

	/** Returns the file name or identifier for the content.
	 * 
	 * @return The file name or identifier for the content. 
	*/
	Uri getContentLinkValue() {
		return getParsedDate();
	}

	/** Gets the file name or identifier for the content.
	 * 
	 * @return The file name or identifier for the content. 
	*/
	public java.net.URI getContentLink() {
		return Uri.toJava(getContentLinkValue());
	}

	/** Sets the content-link.
	 * 
	 *  @param value
	*/
	void setContentLinkValue(Uri value) {
		setParsedDate(value);
	}

	/** Sets the content-link.
	 * 
	 @param value*/
	public void setContentLink(java.net.URI value) {
		setContentLinkValue(Uri.fromJava(value));
	}

	/** Creates LinkedResource from string.
	 * 
	 * @param value The text.
	 * @return The linked resource.
	*/
	public static LinkedResource createLinkedResourceFromString(String value) {
		LinkedResource linkedResource = new LinkedResource();
		linkedResource.setTextContentWithCharset(value, null, StringHelper.EMPTY);
		return linkedResource;
	}

	static LinkedResource createFromStringWithEncoding(String content, TextEncoding encoding, String defaultCharset) {
		LinkedResource linkedResource = new LinkedResource();
		linkedResource.setTextContentWithCharset(content, encoding, defaultCharset);
		return linkedResource;
	}

	/** Creates LinkedResource from string.
	 * 
	 * @param value The text.
	 * @param encoding Text encoding.
	 * @return The linked resource.
	*/
	public static LinkedResource createLinkedResourceFromString(String value, Charset encoding, String defaultEncodingName) {
		return createFromStringWithEncoding(value, TextEncoding.fromJava(encoding), defaultEncodingName);
	}

	/** Creates LinkedResource from string.
	 * 
	 * @param value The text.
	 * @param contentType The content type.
	 * @return The linked resource.
	*/
	public static LinkedResource createLinkedResourceFromString(String value, ContentType contentType) {
		LinkedResource linkedResource = new LinkedResource();
		linkedResource.setTextContent(value, contentType);
		return linkedResource;
	}

	private static final KeywordLookup mediaTypeIndex = new KeywordLookup(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

	@Override
	MapiAttachment createMapiAttachment(int attachmentMethod, int attachmentNumber, int contentSize, boolean isInline) {
		String prefix = StringDecoder.decode(new byte[] {});
		String embedTag = null;
		String embedType = StringHelper.EMPTY;
		boolean gotEmbedType = false;

		if (getContentType() != null && StringHelper.startsWith(getContentType().getMediaType(), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {prefix})) && getContentId() != null && StringHelper.areEqual(getContentId(), getContentType().getName())) {
			switch (mediaTypeIndex.indexOf(getContentType().getMediaType())) {
			case 0:
				embedType = StringDecoder.decode(new byte[] {});
				break;
			case 1:
				embedType = StringDecoder.decode(new byte[] {});
				break;
			case 2:
				embedType = StringDecoder.decode(new byte[] {});
				break;
			case 3:
				embedType = StringDecoder.decode(new byte[] {});
				break;
			case 4:
				embedType = StringDecoder.decode(new byte[] {});
				break;
			}

			embedTag = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {prefix, attachmentNumber, embedType});
			gotEmbedType = true;
		}

		MemoryStream memoryStream = new MemoryStream();

		try {
			writeContentTo(memoryStream);
			byte[] content = memoryStream.toArray();
			String filename = embedTag;
			if (StringHelper.isNullOrEmpty(embedTag)) {
				if (getContentType() != null && StringHelper.isNullOrEmpty(getContentType().getName()) == false) {
					filename = getContentType().getName();
				}

			}
			if (StringHelper.isNullOrEmpty(filename) && getContentInfo().getContentDisposition() != null) {
				if (StringHelper.isNullOrEmpty(getContentInfo().getContentDisposition().getFileName()) == false) {
					filename = getContentInfo().getContentDisposition().getFileName();
				}
				else {
					filename = StringHelper.EMPTY;
				}

			}


			if (filename == null) {
				filename = StringHelper.EMPTY;
			}

			MapiAttachment mapiAttachment = new MapiAttachment(filename,
								(getContentLinkValue() != null && (getContentLinkValue().isAbsoluteUri() || MailHelper.isGuid(getContentId())) ? getContentLinkValue().getOriginalString(): getContentId()), content,
								contentSize, attachmentMethod, isInline);

			if (gotEmbedType) {
				if (embedType.length() != 0) {
					mapiAttachment.setPropertyString(922943518L, embedType, attachmentMethod);
				}

				mapiAttachment.setPropertyString(923009054L, embedTag, attachmentMethod);
			}

			if (getContentType() != null && StringHelper.isNullOrEmpty(getContentType().getMediaType()) == false) {
				mapiAttachment.setPropertyString(923664414L, getContentType().getMediaType(),
						attachmentMethod);

				int[] holder_mapiSize = new int[1];
				if (mapiAttachment.tryGetPropertyInt32(236978179L, holder_mapiSize)) {
					int mapiSize = holder_mapiSize[0];
					mapiAttachment.setPropertyLong(236978179L, mapiSize
									+ mapiAttachment.getProperties().get_Item(923664414L
															+ (attachmentMethod == 1 ? 1 : 0)).getData().length);
				}

			}

			return mapiAttachment;

		} finally {
			memoryStream.dispose();
		}

	}

	LinkedResource cloneResource() {

		LinkedResource resource = new LinkedResource();
		resource.content = this.content.deepClone();
		resource.contentIndex = this.contentIndex;
		return resource;
	}
}
