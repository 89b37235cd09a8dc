/*
 * Multipart MIME entity holding an ordered list of child entities. Boundaries come from static
 * state shared by all instances: either a queue supplied through setBoundarySource, or a counter
 * joined with a fresh GUID. reset() clears that state. writeTo streams the headers and then each
 * child through a MimeWriter keyed on this entity's boundary, findCharset searches the tree
 * depth-first, and deepCopy clones headers, children and body.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ItemQueue;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class MultipartEntity extends MimePart
{
	/**
	 * Counts generated boundaries so that each one differs even before the GUID is added.
	 */
	private static int boundaryCounter = 0;
	private List<MimeEntity> parts;
	private static ItemQueue boundarySource;
	/**
	 * Returned again when a boundary source is set but empty.
	 */
	private static String lastBoundary;
	
	MultipartEntity()
	{
	}

	MultipartEntity(int nestingLevel)
	{
		applySubtype(nestingLevel, false);
	}

	MultipartEntity(int nestingLevel, boolean isEnvelope)
	{
		applySubtype(nestingLevel, isEnvelope);
	}

	/**
	 * Throws ArgumentNullException for null parts; the list is kept, not copied.
	 */
	MultipartEntity(HeaderCollection headers, List<MimeEntity> parts)
	{
		super(headers);

		if (parts == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.parts = parts;
	}

	final List<MimeEntity> getParts()
	{
		return parts != null ? parts : (parts = new List<MimeEntity>());
	}

	/**
	 * Does not clear lastBoundary.
	 */
	static void reset()
	{
		boundarySource = null;
		boundaryCounter = 0;
	}

	static void setBoundarySource(ItemQueue value)
	{
		boundarySource = value;
	}

	/**
	 * With a source, envelopes take its first item and other entities its last. Without one, the
	 * result is a prefix, the invariant-formatted counter, "_" and a GUID, and the counter then
	 * increments, so the third call uses 2.
	 */
	static String nextBoundary(boolean isEnvelope)
	{
		if (boundarySource != null)
		{
			if (boundarySource.size() > 0)
			{
				lastBoundary = isEnvelope ? (String)boundarySource.first() : (String)boundarySource.last();
			}
		}
		else
		{
			lastBoundary = StringUtils.concat(new String[] {StringDecoder.decode(new byte[]{}), IntFormatter.format(boundaryCounter, DateFormats.getInvariant()), "_", Guid.newGuid().toString()});
			boundaryCounter++;
		}

		return lastBoundary;
	}

	/**
	 * When writeHeaders is false, the headers are written here, followed by an end-of-headers mark
	 * for MimeHeaderWriter targets unless the media type is one specific value. Children are
	 * written in order with false, and the output stream is closed after flushing.
	 */
	@Override
	void writeTo(MimeContent content, boolean writeHeaders)
	{
		if (writeHeaders == false)
		{
			content.writeHeaders(getHeaders());
			MimeHeaderWriter disposition;
			if ((disposition = TypeCast.safeCast(content, MimeHeaderWriter.class)) != null && StringDecoder.decode(new byte[]{}).equals(getContentType().getMediaType()) == false)
			{
				disposition.writeEndOfHeaders();
			}
		}

		Stream o = content.openStream();
		MimeWriter writer = new MimeWriter(o, getContentType().getBoundary(), content.getLogger());
		writer.setEncodingSettings(content.getEncodingSettings());
		writer.writeBytes(content.toBytes());

		for (MimeEntity part : getParts())
		{
			part.writeTo(writer, false);
		}

		writer.flush();
		o.close();
	}

	/**
	 * This entity's own charset wins. Otherwise children are checked in order and nested
	 * multiparts are searched recursively. The first leaf child without a content type ends the
	 * search with null.
	 */
	final EncodingHelper findCharset()
	{
		ContentType contentType = getContentType();
		EncodingHelper e = null;

		if (contentType != null)
		{
			EncodingHelper[] eOut = new EncodingHelper[1];
			boolean eOut_IsUsed = false;
			eOut_IsUsed = CharsetLookup.tryGetEncoding(contentType.getCharSet(), eOut);
			e = eOut[0];
			if (eOut_IsUsed)
			{
				return e;
			}
		}

		for (MimeEntity part : getParts())
		{
			MultipartEntity mp;
			if ((mp = TypeCast.safeCast(part, MultipartEntity.class)) != null)
			{
				if ((e = mp.findCharset()) != null)
				{
					return e;
				}

				continue;
			}
			else
			{
				contentType = ((MimePart)part).getContentType();
			}

			if (contentType == null)
			{
				return null;
			}

			EncodingHelper[] eOut = new EncodingHelper[1];
			eOut[0] = e;
			boolean eOut_IsUsed = false;
			eOut_IsUsed = CharsetLookup.tryGetEncoding(contentType.getCharSet(), eOut);
			e = eOut[0];
			if (eOut_IsUsed)
			{
				return e;
			}
		}

		return null;
	}

	/**
	 * Children are cast to MimePart and deep-cloned, and the body is copied with StreamCopier. The
	 * static boundary state is left untouched.
	 */
	final MultipartEntity deepCopy()
	{
		MultipartEntity clone = new MultipartEntity();

		if (headers != null)
		{
			clone.headers = new HeaderCollection();
			clone.headers.add(headers);
		}

		for (MimeEntity iter : getParts())
		{
			MimePart part = (MimePart)iter;
			clone.getParts().addItem(part.deepClone());
		}

		clone.body = StreamCopier.copy(body);

		return clone;
	}

	/**
	 * Values outside 0 to 4 throw NotSupportedException naming the enum value. A missing content
	 * type is created, and every call assigns a fresh boundary from nextBoundary.
	 */
	private void applySubtype(int subtype, boolean isEnvelope)
	{
		if (subtype > 4 || subtype < 0)
		{
			throw new NotSupportedException(EnumExtensions.toString(MultipartSubtype.class, subtype));
		}

		if (getContentType() == null)
		{
			setContentType(new ContentType());
		}

		switch (subtype)
		{
			case 0:
				getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
				break;

			case 1:
				getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
				break;

			case 2:
				getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
				break;

			case 3:
				getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
				break;

			case 4:
				getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
				break;

			default:
				getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
				break;
		}

		getContentType().setBoundary(nextBoundary(isEnvelope));
	}




}
