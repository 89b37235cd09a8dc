package com.aspose.email;

import com.aspose.email.internal.b.ContentReference;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

public class AlternateView extends AttachmentBase
{
	Object payload;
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
	public AlternateView(InputStream contentStream)
	{
		this(Stream.fromJava(contentStream));
	}
	AlternateView(Stream contentStream)
	{
		super(contentStream);
	}
	public AlternateView(InputStream contentStream, String mediaType)
	{
		this(Stream.fromJava(contentStream), mediaType);
	}
	AlternateView(Stream contentStream, String mediaType)
	{
		super(contentStream, mediaType);
	}
	public AlternateView(InputStream contentStream, ContentType contentType)
	{
		this(Stream.fromJava(contentStream), contentType);
	}
	AlternateView(Stream contentStream, ContentType contentType)
	{
		super(contentStream, contentType);
	}
	AlternateView()
	{
	}
	AlternateView(MimePart mime)
	{
		super(mime);
	}
	public final LinkedResourceCollection getLinkedResources()
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(ObjectComparer.describe(this).getMessage());
		}
		if (this.linkedResources == null)
		{
			this.linkedResources = new LinkedResourceCollection();
		}
		return this.linkedResources;
	}
	public final URI getBaseUri()
	{
		return ContentReference.toUri(this.toInternalUri());
	}
	ContentReference toInternalUri()
	{
		return this.getBody();
	}
	public final void setBaseUri(URI value)
	{
		this.setBaseUriInternal(ContentReference.fromUri(value));
	}
	void setBaseUriInternal(ContentReference value)
	{
		this.setBody(value);
	}
	final AlternateView deepCopy()
	{
		AlternateView copy = new AlternateView();
		if (this.linkedResources != null)
		{
			copy.linkedResources = new LinkedResourceCollection();
			for (int j = 0; j < this.linkedResources.size(); j++)
			{
				copy.linkedResources.addItem(this.linkedResources.get_Item(j).deepCopy());
			}
		}
		MultipartContainer mp = ResponseCodeFormatter.cast(this.part, MultipartContainer.class);
		copy.part = mp != null ? mp.copy() : this.part.deepCopy();
		return copy;
	}
	/** 
	 Creates an <see cref="T:com.aspose.email.AlternateView" /> object from the specified content string.
	 The character encoding is set to null.
	 The media type by default is set to "text/plain".
	 
	 @param content A <see cref="T:System.String" /> that contains the content for this view.
	 @return An <see cref="T:com.aspose.email.AlternateView" /> that the method creates.
	*/
	public static AlternateView createAlternateViewFromString(String content)
	{
		return createAlternateView(content, null, "");
	}
	/** 
	 Creates an <see cref="T:com.aspose.email.AlternateView" /> object from the specified content string,
	 the character encoding, and the media type. 
	 
	 @param content A <see cref="T:System.String" /> that contains the content for this view.
	 @param contentEncoding An <see cref="T:System.Text.Encoding" /> value that specifies the character
	 set used to encode <paramref name="content" />.
	 @param mediaType A <see cref="T:System.String" /> that contains the media type
	 and subtype of this view.
	 @return An <see cref="T:com.aspose.email.AlternateView" /> that the method creates.
	 @exception ArgumentNullException The <paramref name="content" /> parameter is null.
	*/
	public static AlternateView createAlternateViewFromString(String content, Charset contentEncoding, String mediaType)
	{
		EncodingProvider charSet = EncodingProvider.fromCharset(contentEncoding);
		return createAlternateView(content, charSet, mediaType);
	}
	static AlternateView createAlternateView(String content, EncodingProvider contentEncoding, String mediaType)
	{
		if (StringHelper.isNullOrEmpty(mediaType))
		{
			mediaType = MediaTypeNames.Text.PLAIN;
		}
		ContentType ct = new ContentType(mediaType);
		return createAlternateViewInternal(content, contentEncoding, ct, 0);
	}
	/** 
	 Creates an <see cref="T:com.aspose.email.AlternateView" /> object from the specified content string
	 and the <see cref="T:System.Net.Mime.ContentType" /> object.
	 
	 @param content A <see cref="T:System.String" /> that contains the content for this view.
	 @param contentType A @link com.aspose.email.ContentType
	 for this view.
	 @return An <see cref="T:com.aspose.email.AlternateView" /> that the method creates.
	 @exception ArgumentNullException The <paramref name="content" /> parameter is null.
	 -or-
	 The <paramref name="contentType" /> parameter is null.
	*/
	public static AlternateView createAlternateViewFromString(String content, ContentType contentType)
	{
		return createAlternateViewInternal(content, null, contentType, 0);
	}
	/** 
	 Creates an <see cref="T:com.aspose.email.AlternateView" /> object from the specified content string,
	 the <see cref="T:System.Net.Mime.ContentType" /> object, and the <see cref="T:com.aspose.email.TransferEncoding" />
	 setting.
	 
	 @param content A <see cref="T:System.String" /> that contains the content for this view.
	 @param contentType A @link com.aspose.email.ContentType
	 for this view.
	 @param transferencoding A <see cref="T:com.aspose.email.TransferEncoding" /> for this view.
	 @return An <see cref="T:com.aspose.email.AlternateView" /> that the method creates.
	 @exception ArgumentNullException The <paramref name="content" /> parameter is null.
	 -or-
	 The <paramref name="contentType" /> parameter is null.
	*/
	public static AlternateView createAlternateViewFromString(String content, ContentType contentType, int transferencoding)
	{
		return createAlternateViewInternal(content, null, contentType, transferencoding);
	}
	private static AlternateView createAlternateViewInternal(String content, EncodingProvider contentEncoding, ContentType contentType, int transferencoding)
	{
		if (content == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (contentType == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (contentEncoding == null)
		{
			contentEncoding = detectCharset(content, contentType);
		}
		if (StringHelper.equals(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			MimeEntity entity = MimeEntity.parse(new MemoryStream(contentEncoding.getBytes(content)));
			if (entity != null)
			{
				String enc = EncodingUtils.getEncodingName(contentEncoding);
				String str = Appointment.formatText(entity.getDefaultEntry().getValue(), enc);
				contentType = new ContentType(str);
			}
		}
		AlternateView av = new AlternateView();
		av.setEncodedContent(content, contentEncoding, contentType, transferencoding);
		return av;
	}
	@Override
	MapiAttachment createMapiAttachment(int position, int renderPosition, int flags, boolean isEmbedded)
	{
		throw new NotImplementedException();
	}
	@Override
	protected void dispose(boolean disposing)
	{
		if (this.disposed)
		{
			return;
		}
		if (disposing)
		{
			if (this.linkedResources != null)
			{
				this.linkedResources.dispose();
			}
		}
		super.dispose(disposing);
	}
}
