/*
 * Wraps an array of link frames as a resource block, indexing them by unique id and serializing
 * them. The constructor takes the resource type from the first frame. getDataSize and save walk
 * the same array, so the reported size matches what save writes: a header, each frame in order,
 * then alignment padding.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.matrix.ResourceBlock;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Guid;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.collections.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.faults.InvalidStateException;

public abstract class LengthResolver extends ResourceBlock
{
	private final Dictionary<Guid, TiffFrameBase> indexByUniqueId;
	private int resourceType;
	private TiffFrameBase[] frames;

	public LengthResolver(TiffFrameBase[] frames)
	{
		if (frames == null)
		{
			frames = new TiffFrameBase[0];
		}

		Dictionary<Guid, TiffFrameBase> dictionary = new Dictionary<Guid, TiffFrameBase>();
		this.indexByUniqueId = dictionary;
		this.frames = frames;
		// An empty array leaves the type at 0, which lets setResourceType assign it later, as a
		// subclass constructor does.
		this.resourceType = (frames.length > 0 ? (frames[0].getSourceType()) : 0);

		for (TiffFrameBase frame : frames)
		{
			// getUniqueId throws for a frame whose source type is 0, so such a frame makes
			// construction fail.
			dictionary.set_Item(frame.getUniqueId().copy(), frame);
		}
	}


	/**
	 * Gets the resource signature ("8BIM").
	 */
	@Override
	public int getSignature()
	{
		return 0x3842494D;
	}


	/**
	 * Returns the data size.
	 */
	@Override
	public int getDataSize()
	{
		long size = 0;
		for (TiffFrameBase frame : this.frames)
		{
			// Each frame costs its aligned length plus the 8-byte length field that writeTo puts
			// first.
			size += frame.getLength() + 8;
		}
		return (int)size;
	}


	/**
	 * Get number of frames.
	 */
	public final int getFrameCount()
	{
		return this.getFrames().length;
	}


	/**
	 * Sets the type of the frames.
	 */
	public final void setResourceType(int value)
	{
		// Type 0 means unset: the first value sticks, repeating it is allowed, and any other value
		// throws.
		if (this.resourceType == 0)
		{
			this.resourceType = value;
		}
		else
		{
			if (this.resourceType != value)
			{
				throw new InvalidStateException("Cannot change type of the initialized link resource.");
			}
		}
	}


	/**
	 * Return frames.
	 */
	public final TiffFrameBase[] getFrames()
	{
		return this.frames;
	}


	/**
	 * Saves resource data to stream.
	 */
	@Override
	public void save(OffsetStream stream, int options)
	{
		this.writeHeader(stream);
		for (TiffFrameBase frame : this.frames)
		{
			frame.writeTo(stream);
		}
		PixelSizeChunk.alignStream(stream, stream.getPosition());
	}
}
