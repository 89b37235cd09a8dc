/*
 * Represents a multipart entity whose children are written in order between boundary lines by a
 * MultipartWriter. Boundaries come from static state shared by every instance. They are taken
 * either from a pool installed with setBoundaryPool or from a generated string that combines a
 * running counter with a new GUID. reset clears both the pool and the counter.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.LinkedQueue;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.Int32Extensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class MultipartContainer extends MimePart
{
	/**
	 * Shared by all instances; it numbers generated boundaries and is zeroed only by reset.
	 */
	private static int boundaryCounter = 0;

	/**
	 * Contains parts (entities) in the MIME message.
	 */
	private Collection<MimeEntity> parts;

	private static LinkedQueue<String> boundaryPool = null;
	/**
	 * Last boundary handed out; if the pool exists but is empty, nextBoundary returns this
	 * previous value again, which is null if none was produced yet.
	 */
	private static String boundary = null;

	MultipartContainer()
	{}

	MultipartContainer(int subtype)
	{
		setSubtype(subtype, false);
	}

	/**
	 * reserveFirst becomes the direction for nextBoundary: true polls the pool forward, false
	 * backward.
	 */
	MultipartContainer(int subtype, boolean reserveFirst)
	{
		setSubtype(subtype, reserveFirst);
	}

	MultipartContainer(HeaderCollection headers, Collection<MimeEntity> parts)
	{
		super(headers);
		if (parts == null)
			throw new ArgumentNullException("parts");

		this.parts = parts;
	}

	/**
	 * Creates and keeps an empty collection on first use, so containers built without parts can be
	 * iterated without a null check.
	 */
	Collection<MimeEntity> getParts()
	{
        Collection<MimeEntity> p = parts;
        
        if (p == null)
        {
            p = new Collection<MimeEntity>();
            parts = p;
        }
        
        return p;
	}

	static void reset()
	{
		boundaryPool = null;
		boundaryCounter = 0;
	}

	static void setBoundaryPool(LinkedQueue<String> value)
	{
		boundaryPool = value;
	}

	/**
	 * Without a pool and with the counter at 0, the result is --_=_NextPart0_ followed by a new
	 * GUID string, and the counter becomes 1; the forward flag matters only when a pool is set.
	 */
	static String nextBoundary(boolean forward)
	{
		if (boundaryPool != null)
		{
			if (boundaryPool.size() > 0)
			{
				boundary = (forward) ? boundaryPool.pollForward() : boundaryPool.pollBackward();
			}
		}
		else
		{
			boundary = StringExtensions.concat(new String[] { "--_=_NextPart", Int32Extensions.toString(boundaryCounter, CultureInfo.getInvariantCulture()), "_", Guid.newGuid().toString(null, CultureInfo.getInvariantCulture())});
			boundaryCounter++;
		}

		return boundary;
	}

	@Override
	void writeTo(MimeWriteRequest request, boolean serializingRoot)
	{
		if (!serializingRoot)
		{
			// There may be some additional headers, which can be passed
			// through the request
			request.setHeaders(getHeaders());

			// castAs yields null for other request types, so applyToMultipart runs only for a
			// CreateOptionRequest, and not for a multipart/report container.
			CreateOptionRequest asCreateOption = (CreateOptionRequest) Operators.castAs(request, CreateOptionRequest.class);
			if (asCreateOption != null)
			{
				if (!"multipart/report".equals(getContentType().getMediaType()))
					asCreateOption.applyToMultipart();
			}
		}

		Stream requestStream = request.openStream();
		// Children are separated by this container's Content-Type boundary; each child writes with
		// serializingRoot false, so its own headers are emitted.
		MultipartWriter serializer = new MultipartWriter(requestStream, getContentType().getBoundary(), request.getLogger());
		{
			serializer.setBuffer(request.getBuffer());

			for (MimeEntity child : getParts())
			{
				child.writeTo(serializer, false);
			}

			serializer.finish();
		}
		requestStream.close();
	}

	/**
	 * Returns this container's own charset if it parses, otherwise searches the children depth
	 * first. A nested container ends the search only when it yields a charset, while a plain part
	 * without a Content-Type ends it with null.
	 */
	TextEncoding findCharset()
	{
		ContentType mt = getContentType();
		TextEncoding charset = null;

		if (mt != null)
		{

			TextEncoding[] ret = new TextEncoding[]{charset};			
			boolean success = CharsetResolver.tryParseCharset(mt.getCharSet(), ret);
			charset = ret[0];
			
			if (success)
				return charset;
		}

		for (MimeEntity entity : getParts())
		{
			if (entity instanceof MultipartContainer)
			{
				MultipartContainer mc = (MultipartContainer) entity;
				charset = mc.findCharset();
				if (charset != null)
					return charset;
			}
			else
			{
				MimePart mp = (MimePart) entity;
				mt = mp.getContentType();
				if (mt != null)
				{

					TextEncoding[] ret = new TextEncoding[] { charset };
					boolean success = CharsetResolver.tryParseCharset(mt.getCharSet(), ret);
					charset = ret[0];
					
					if (success)
						return charset;
				}
				else
				{
					// A part without a content type stops the search.
					return null;
				}
			}
		}

		return null;
	}

	MultipartContainer deepCopy2()
	{
		MultipartContainer mbe = new MultipartContainer();

		if (headers != null)
		{
			mbe.headers = new HeaderCollection();
			mbe.headers.add(headers);
		}

		for (MimePart part : (ICollection<MimePart>) getParts().getICollection())
		{
			mbe.getParts().addItem(part.deepCopy());
		}

		mbe.bodyStream = StreamCopier.copy(bodyStream);

		return mbe;
	}

	private void setSubtype(int value, boolean forward)
	{
		// Accepts only 0 to 4, so Unknown (-1) from MultipartSubtype throws NotSupportedException.
		if (value > 4 || value < 0)
			throw new NotSupportedException(EnumExtensions.toString(MultipartSubtype.class, value));

		if (getContentType() == null)
			setContentType(new ContentType());

		switch (value)
		{
			case 0: // Mixed:
				getContentType().setMediaType("multipart/mixed");
				break;
			case 3: // Related:
				getContentType().setMediaType("multipart/related");
				break;
			case 1: // Alternative:
				getContentType().setMediaType("multipart/alternative");
				break;
			case 4: // Report:
				getContentType().setMediaType("multipart/report");
				break;
			case 2: // Parallel :
				getContentType().setMediaType("multipart/parallel");
				break;
			default:
				getContentType().setMediaType("multipart/unknown");
				break;
		}

		// Each call takes a new boundary from the shared source, even if the container already had
		// one.
		getContentType().setBoundary(nextBoundary(forward));
	}
}
