package com.aspose.email;

import com.aspose.email.internal.b.ContentReference;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/** 
 Represents a linked resource such as the images that are embedded in an HTML view of an e-mail message.
*/
public class LinkedResource extends AttachmentBase {
	private static final CategoryMapping mimeDefaults = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	/** 
	 Initializes a new instance of the<see cref= "T:Aspose.Email.LinkedResource"/> class using the specified file name.
	 
	 @param fileName A <see cref="string"/> that contains the name of the file associated with the linked resource.
	*/

	public LinkedResource(String fileName) {
		super(fileName);
	}

	/** 
	 Initializes a new instance of the<see cref= "T:Aspose.Email.LinkedResource"/> class using the specified file name and MIME type string.
	 
	 @param fileName  A<see cref= "T:String"/> that contains the name of the file associated with the linked resource.
	 @param mediaType A<see cref= "T:String"/> that contains the MIME media type of the linked resource.
	*/

	public LinkedResource(String fileName, String mediaType) {
		super(fileName, mediaType);
	}

	/** 
	 Initializes a new instance of the<see cref= "T:Aspose.Email.LinkedResource"/> class using the specified file name and content type.
	 
	 @param fileName  A<see cref= "T:String"/> that contains the name of the file associated with the linked resource.
	 @param contentType A <see cref="ContentType"/> that contains the content type of the linked resource.
	*/

	public LinkedResource(String fileName, ContentType contentType) {
		super(fileName, contentType);
	}

	/** 
	 Initializes a new instance of the<see cref= "T:Aspose.Email.LinkedResource"/> class using the specified <see cref= "T:System.IO.Stream"/>.
	 
	 @param contentStream A <see cref="Stream"/> that contains the data for this attachment.
	*/
	public LinkedResource(InputStream contentStream) {
		this(Stream.fromJava(contentStream));
	}

	LinkedResource(Stream contentStream) {
		super(contentStream);
	}

	/** 
	 Initializes a new instance of the<see cref= "T:Aspose.Email.LinkedResource"/> class using the specified <see cref= "T:System.IO.Stream"/> and MIME type string.
	 
	 @param contentStream A <see cref="Stream"/> that contains the data for this attachment.
	 @param mediaType A<see cref= "T:String"/> that contains the MIME type, media type subtype for this attachment.
	*/
	public LinkedResource(InputStream contentStream, String mediaType) {
		this(Stream.fromJava(contentStream), mediaType);
	}

	LinkedResource(Stream contentStream, String mediaType) {
		super(contentStream, mediaType);
	}

	/** 
	 Initializes a new instance of the<see cref= "T:Aspose.Email.LinkedResource"/> class using the specified <see cref= "T:System.IO.Stream"/> and content type.
	 
	 @param contentStream A <see cref="Stream"/> that contains the data for this attachment.
	 @param contentType A <see cref="ContentType"/> that contains the MIME type, media type subtype for this attachment.
	*/
	public LinkedResource(InputStream contentStream, ContentType contentType) {
		this(Stream.fromJava(contentStream), contentType);
	}

	LinkedResource(Stream contentStream, ContentType contentType) {
		super(contentStream, contentType);
	}

	LinkedResource() {
	}

	LinkedResource(MimeBodyPart part) {
		super(part);
	}

	/** 
	 Gets the link URI of this linked resource.
	*/
	public final URI getContentLink() {
		return ContentReference.toUri(getLinkUri());
	}

	ContentReference getLinkUri() {
		return getBody();
	}

	/** 
	 Sets the link URI of this linked resource.
	*/
	public final void setContentLink(URI value) {
		setLinkUri(ContentReference.fromUri(value));
	}

	void setLinkUri(ContentReference value) {
		setBody(value);
	}

	/** 
	 Creates a<see cref= "T:Aspose.Email.LinkedResource"/> object from HTML string.
	 
	 @param content The HTML to be encapsulated in a new LinkedResources object.
	 @return A new LinkedResource object.
	*/
	public static LinkedResource createLinkedResourceFromString(String content) {
		LinkedResource resource = new LinkedResource();
		resource.setTextContent(content, null, StringHelper.EMPTY);
		return resource;
	}

	/** 
	 Creates a<see cref= "T:Aspose.Email.LinkedResource"/> object from HTML string using the specified character encoding and MIME type string.
	 
	 @param content The HTML to be encapsulated in a new LinkedResources object.
	 @param contentEncoding An<see cref= "T:System.Text.Encoding"/> that encodes all the characters in the data .
	 @param mediaType A<see cref= "T:String"/> that contains the MIME media type of the linked resource.
	 @return A new LinkedResource object.
	*/
	public static LinkedResource createLinkedResourceFromString(String content, Charset contentEncoding, String mediaType) {
		return createWithEncoding(content, EncodingProvider.fromCharset(contentEncoding), mediaType);
	}

	static LinkedResource createWithEncoding(String content, EncodingProvider contentEncoding, String mediaType) {
		LinkedResource resource = new LinkedResource();

		resource.setTextContent(content, contentEncoding, mediaType);
		return resource;
	}

	/** 
	 Creates a<see cref= "T:Aspose.Email.LinkedResource"/> object from HTML string using the specified content type.
	 
	 @param content The HTML to be encapsulated in a new LinkedResources object.
	 @param contentType A<see cref= "T:ContentType"/> that contains the content type of the linked resource.
	 @return A new LinkedResource object.
	*/
	public static LinkedResource createLinkedResourceFromString(String content, ContentType contentType) {
		LinkedResource resource = new LinkedResource();
		resource.setStringContent(content, contentType);

		return resource;
	}

	@Override
	MapiAttachment createMapiAttachment(int method, int index, int codePage, boolean fontNameSpecified) {
		String prefix1 = StringDecoder.decode(new byte[]{});
		String tag = null;
		String type = StringHelper.EMPTY;
		boolean hasShortTags = false;
		if (getContentType() != null && StringHelper.matches(getContentType().getMediaType(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{prefix1})) && getContentId() != null && StringHelper.equalsIgnoreCase(getContentId(), getContentType().getName())) {
			hasShortTags = true;
			switch (LinkedResource.mimeDefaults.categoryOf(getContentType().getMediaType())) {
				case 0:
					type = StringDecoder.decode(new byte[]{});
					break;
				case 1:
					type = StringDecoder.decode(new byte[]{});
					break;
				case 2:
					type = StringDecoder.decode(new byte[]{});
					break;
				case 3:
					type = StringDecoder.decode(new byte[]{});
					break;
				case 4:
					type = StringDecoder.decode(new byte[]{});
					break;
				default:
					break;
			}

			tag = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{prefix1, Integer.valueOf(index), type});
		}

		MemoryStream mstream = new MemoryStream();
		byte[] data;

		try {
			this.writeContentTo(mstream);
			data = mstream.toArray();
		} finally {
			if (mstream != null) {
				mstream.dispose();
			}
		}

		String finalTag = tag;
		if (StringHelper.isNullOrEmpty(finalTag) && getContentType() != null && (!StringHelper.isNullOrEmpty(getContentType().getName()))) {
			finalTag = getContentType().getName();
		}

		if (StringHelper.isNullOrEmpty(finalTag) && getPart().getContentDisposition() != null) {
			if ((!StringHelper.isNullOrEmpty(getPart().getContentDisposition().getFileName()))) {
				finalTag = getPart().getContentDisposition().getFileName();
			} else {
				finalTag = StringHelper.EMPTY;
			}
		}

		if (finalTag == null) {
			finalTag = StringHelper.EMPTY;
		}

		MapiAttachment retObj = new MapiAttachment(finalTag, (getLinkUri() != null && (getLinkUri().isAbsolute() || GuidHelper.isGuid(getContentId()))) ? getLinkUri().getOriginalString() : getContentId(), data, codePage, method, fontNameSpecified);

		if (hasShortTags) {
			if (type.length() != 0) {
				retObj.setStringProperty(0x3703001EL, type, method);
			}

			retObj.setStringProperty(0x3704001EL, tag, method);
		}

		if (getContentType() != null && (!StringHelper.isNullOrEmpty(getContentType().getMediaType()))) {
			retObj.setStringProperty(0x370E001EL, getContentType().getMediaType(), method);
			int[] required = new int[] { 0 };
			if (retObj.tryGetPropertyInt32(0x0E200003L, required)) {
				retObj.setLongProperty(0x0E200003L, required[0] + retObj.getProperties().get_Item(0x370E001EL + (method == 1 ? 1 : 0)).getData().length);
			}
		}

		return retObj;
	}

	final LinkedResource deepCopy() {
		LinkedResource dup = new LinkedResource();
		dup.part = this.part.deepClone();
		dup.position = this.position;
		return dup;
	}
}
