package com.aspose.email;

import com.aspose.email.internal.collections.ValuePool;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.core.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class MultipartContainer extends MimePart
{
	MultipartContainer()
	{
	}

	MultipartContainer(int type)
	{
		initContentType(type, false);
	}

	MultipartContainer(int type, boolean isNested)
	{
		initContentType(type, isNested);
	}

	MultipartContainer(HeaderCollection headers, List<MimeHeaderBase> contents)
	{
		super(headers);

		if (contents == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		this.children = contents;
	}

	private List<MimeHeaderBase> children;

	final List<MimeHeaderBase> getChildren()
	{
		// Children are created lazily.
		if (children == null)
			children = new List<MimeHeaderBase>();
		return children;
	}

	static void resetBoundaries()
	{
		boundaryPool = null;
		boundaryCounter = 0;
	}

	private static ValuePool<String> boundaryPool;
	static void setBoundaryPool(ValuePool<String> value) { boundaryPool = value; }
	private static String lastBoundary;
	private static int boundaryCounter = 0;

	static String nextBoundary(boolean nested)
	{
		if (boundaryPool != null)
		{
			if (boundaryPool.size() > 0)
				lastBoundary = nested ? boundaryPool.takeFirst() : boundaryPool.takeLast();
		}
		else
		{
			lastBoundary = StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), GenderHelper.format(boundaryCounter, CultureProvider.getInvariant()), "_", ByteBlob.newBlob().toString() });
			boundaryCounter++;
		}
		return lastBoundary;
	}

	@Override
	void writeTo(HeaderWriterBase headerWriter, boolean writeHeaders)
	{
		if (!writeHeaders)
		{
			// Write message headers.
			headerWriter.writeHeaders(getHeaders());

			MailHeaderWriter writer = ((MailHeaderWriter)(ResponseCodeFormatter.safeCast(headerWriter, MailHeaderWriter.class)));
			if (writer != null && !StringDecoder.decode(new byte[] {}).equals(getContentType().getMediaType()))
				writer.writeBlankLine();
		}

		Stream stream = headerWriter.getStream();
		MimeWriter mimeWriter = new MimeWriter(stream, getContentType().getBoundary(), headerWriter.getOptions());
		mimeWriter.writeHeaders(headerWriter.getHeaderData());
		mimeWriter.setLineEnd(headerWriter.getLineEnd());

		// Add each child to mime-stream.
		for (MimeHeaderBase child : getChildren())
			child.writeTo(mimeWriter, false);

		mimeWriter.close();
		stream.close();
	}

	final EncodingProvider getEncoding()
	{
		// Try to retrieve encoding from content type.
		EncodingProvider result = null;
		ContentType contentType = getContentType();
		if (contentType != null)
		{
			EncodingProvider[] refResult = new EncodingProvider[] { result };
			boolean found = com.aspose.email.CodePage.tryGetEncodingByName(contentType.getCharSet(), refResult);
			result = refResult[0];
			if (found)
				return result;
		}

		// Content type doesn't have encoding. Retrieve it from children contents.
		for (MimeHeaderBase header : getChildren())
		{
			// Is it a multipart content?
			MultipartContainer multipart = ResponseCodeFormatter.safeCast(header, MultipartContainer.class);
			if (multipart != null)
			{
				result = multipart.getEncoding();
				if (result != null)
					return result;
			}
			else
			{
				contentType = ((MimePart)header).getContentType();
				if (contentType == null)
					return null;

				EncodingProvider[] rResult = new EncodingProvider[] { result };
				boolean childFound = com.aspose.email.CodePage.tryGetEncodingByName(contentType.getCharSet(), rResult);
				result = rResult[0];
				if (childFound)
					return result;
			}
		}
				
		// No any known encodings in contained contents.
		return null;
	}

	/**
	 * Creates a deep copy of existing object.
	 * 
	 * @return MultipartContainer
	 */		
	final MultipartContainer copy()
	{
		MultipartContainer clone = new MultipartContainer();
		
		// Clone base data while copying headers				
		if (headers != null)
		{
			clone.headers = new HeaderCollection();
			clone.headers.add(this.headers);
		}
				
		for (MimeHeaderBase child : this.getChildren())
		{
			clone.getChildren().addItem(((MimePart)child).copyPart());
		}
		
		clone.preferredEncoding = StreamUtils.copyToMemory(this.preferredEncoding);
		
		return clone;
	}	
	
	private void initContentType(int mediaType, boolean isNested)
	{
		if (mediaType > 4 || mediaType < 0)
		{
			throw new NotSupportedException(EnumExtensions.toString(MediaKind.class, mediaType));
		}
		if (getContentType() == null)
			setContentType(new ContentType());

		switch (mediaType)
		{
			case 0:
				getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
				break;
			case 1:
				getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
				break;
			case 2:
				getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
				break;
			case 3:
				getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
				break;
			case 4:
				getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
				break;
			default:
				getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
				break;
		}
		getContentType().setBoundary(nextBoundary(isNested));
	}
}
