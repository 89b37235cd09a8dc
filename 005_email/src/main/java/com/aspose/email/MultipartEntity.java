/*
 * Holds a MIME container part with an ordered list of child entities, and hands out boundaries
 * from static state. The type-index constructors set a media type and draw a fresh boundary from
 * nextBoundary. nextBoundary takes boundaries from an installed ElementStack in queue or stack
 * order, or builds a counter-plus-GUID string. writeTo emits the headers and then each child
 * through a HeaderWriter bound to the boundary. findEncoding searches the part tree for a charset
 * it can resolve, and deepCopy clones headers, children and content.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Represents a MIME part.
/// </summary>
class MultipartEntity extends MimePart
{

	/**
	 * These static fields are shared by all instances; resetBoundaries drops the installed queue
	 * and restarts the counter.
	 */
	private static com.aspose.email.internal.collections.ElementStack<String> boundaryQueue;
	private static int boundaryCounter = 0;
	/**
	 * The last boundary handed out. It is returned again when a queue is installed but empty, and
	 * it is null if none was issued yet.
	 */
	private static String currentBoundary;
	private List<MailHeaderSupport> children;

	MultipartEntity()
	{
	}

	MultipartEntity(int multipartType)
	{
		setMultipartType(multipartType, false);
	}

	MultipartEntity(int multipartType, boolean isQueue)
	{
		setMultipartType(multipartType, isQueue);
	}

	MultipartEntity(final HeaderCollection headers, List<MailHeaderSupport> children)
	{
		super(headers);

		// Null children are rejected here; the other constructors leave children to be created
		// lazily by getChildren.
		if (children == null)
		{
			throw new ArgumentNullException(zbfi.a(new byte[]{}));
		}

		this.children = children;
	}

	final List<MailHeaderSupport> getChildren()
	{
		if (children == null)
		{
			children = new List<MailHeaderSupport>();
		}
		return children;
	}

	static void resetBoundaries()
	{
		boundaryQueue = null;
		boundaryCounter = 0;
	}

	static void setBoundaryQueue(com.aspose.email.internal.collections.ElementStack<String> value)
	{
		boundaryQueue = value;
	}

	/**
	 * Example without a queue: counter 0 gives the prefix, then "0", "_" and a new GUID, and the
	 * counter becomes 1.
	 */
	static String nextBoundary(boolean isQueue)
	{
		if (boundaryQueue != null)
		{
			if (boundaryQueue.size() > 0)
			{
				currentBoundary = isQueue ? boundaryQueue.dequeue() : boundaryQueue.pop();
			}
		}
		else
		{
			currentBoundary = StringHelper.concat(new String[] {zbfi.a(new byte[]{}), NumberParser.format(boundaryCounter, ConstantsProvider.getFormatProvider()), "_", Guid.newGuid().toString()});
			boundaryCounter += 1;
		}
		return currentBoundary;
	}

	/**
	 * When saveContentTypeHeader is false, the headers are written here, and MimeWriteContext
	 * pending state is reset unless the media type equals the constant. Children are saved into
	 * the same writer, and the options stream is closed at the end.
	 */
	@Override
	void writeTo(SaveOptions2 options, boolean saveContentTypeHeader, ProgressEventHandlerInfo pi, ConversionProgressEventHandler pe)
	{
		if (!saveContentTypeHeader)
		{
			options.writeHeaders(getHeaders());
			MimeWriteContext mimeOptions = TypeCast.safeCast(options, MimeWriteContext.class);

			if (mimeOptions != null)
			{
				if (!zbfi.a(new byte[]{}).equals(this.getContentType().getMediaType()))
				{
					mimeOptions.resetPending();
				}
			}
		}

		Stream stream = options.getStream();
		HeaderWriter writer = new HeaderWriter(stream, getContentType().getBoundary(), options.getWriteMode());

		writer.setHeaderEncoding(options.getHeaderEncoding());
		writer.setLineSeparator(options.getLineSeparator());

		for (MailHeaderSupport child : getChildren())
		{
			child.save(writer, false, pi, pe);
		}
		writer.writeEnd();
		stream.close();
	}

	/**
	 * The part's own charset is tried first, then the children in order. A nested container
	 * recurses and a leaf's charset is tried. A leaf with no Content-Type ends the search with
	 * null, even if later children have one.
	 */
	final Encoding findEncoding()
	{
		ContentType ct = getContentType();
		Encoding enc = null;
		if (ct != null)
		{
			Encoding[] tmp = new Encoding[] {enc};
			boolean b = (CodePage.tryGetEncoding(ct.getCharSet(),tmp));
			enc = tmp[0];
			if (b)
			{
				return enc;
			}
		}

		for (MailHeaderSupport elem : getChildren())
		{
			final MultipartEntity part = TypeCast.safeCast(elem, MultipartEntity.class);

			//can cast
			if (part != null)
			{
				enc = part.findEncoding();
				if (enc != null)
					return enc;
			}
			else
			{
				//can not cast
				ct = ((MimePart)elem).getContentType();
				if (ct == null)
					return null;

				Encoding[] tmp = new Encoding[] {enc};
				boolean b = (CodePage.tryGetEncoding(ct.getCharSet(),tmp));
				enc = tmp[0];

				if (b)
					return enc;
			}
		}
		return null;
	}

	/**
	 * Headers go into a new collection, each child is copied through cloneEntity, and content is
	 * copied into memory. The boundary is carried over in the copied headers, not redrawn.
	 */
	final MultipartEntity deepCopy()
	{
		final MultipartEntity entity = new MultipartEntity();

		if (headers != null)
		{
			entity.headers = new HeaderCollection();
			entity.headers.add(headers);
		}


		for (MailHeaderSupport elem : getChildren())
		{
			final MimePart tmp = (MimePart)elem;
			entity.getChildren().addItem(tmp.cloneEntity());
		}

		entity.content = StreamHelper.copyToMemory(this.content);
		return entity;
	}

	/**
	 * Only indices 0 to 4 are accepted; others throw NotSupportedException with the enum name. A
	 * ContentType is created if missing, each index gets its own constant media type, and a new
	 * boundary is drawn on every call.
	 */
	private void setMultipartType(int multipartType, boolean isQueue)
	{
		if (multipartType > 4 || multipartType < 0)
		{
			throw new NotSupportedException(EnumExtensions.toString(MultipartType.class, multipartType));
		}

		if (getContentType() == null)
		{
			setContentType(new ContentType());
		}

		switch(multipartType)
		{
			case 0:
				getContentType().setMediaType(zbfi.a(new byte[]{}));
				break;
			case 1:
				getContentType().setMediaType(zbfi.a(new byte[]{}));
				break;
			case 2:
				getContentType().setMediaType(zbfi.a(new byte[]{}));
				break;
			case 3:
				getContentType().setMediaType(zbfi.a(new byte[]{}));
				break;
			case 4:
				getContentType().setMediaType(zbfi.a(new byte[]{}));
				break;
			default:
				getContentType().setMediaType(zbfi.a(new byte[]{}));
				break;
		}

		getContentType().setBoundary(nextBoundary(isQueue));
	}

}
