package com.aspose.slides.diagram.geometry.pdf.rendering;

import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.ShadingStream;
import com.aspose.slides.diagram.hashing.Sha256Hash;
import com.aspose.slides.p6a2feef8.convert.ByteHelper;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Cache key for a ShadingStream brush. Keys match only by a 32-bit hash of wrap mode, image data,
 * alpha, transform, flags and stops, so distinct brushes with equal hashes share an entry.
 */
class BrushKey extends CacheKeyBase
{
	/** 
	 The source.
	*/
	private ShadingStream source;

	/** 
	 The hash code.
	*/
	private int hash;

	/** 
	 Initializes a new instance of the <see cref="BrushKey" /> class.
	 
	 @param source The source.
	*/
	public BrushKey(ShadingStream source)
	{
		super();
		this.source = source;
		final int oddPrime = 13;
		final int seed = 137;
		final int wrapMode = source.getWrapMode().hashCode();

		int imageHash = seed;
		Sha256Hash hasher = new Sha256Hash();
		try
		{
			// The image bytes go through SHA-256 first, so an image of any size adds only its
			// 32-byte digest to the hash.
			byte[] hash = hasher.computeHash(source.getImageData());

			for (byte hashByte : hash)
			{
				imageHash = (oddPrime * imageHash) ^ ByteHelper.toInt32(hashByte);
			}
		}
		finally
		{
			// The hasher is released even when hashing throws.
			if (hasher != null)
				hasher.dispose();
		}

		final int alpha = FloatUtil.hashOf(source.getAlpha());
		final int transform = source.getTransform().hashCode();
		final int flags = source.getFlags();

		// Null stops give -1, while an empty stop list gives the seed 137, so the two stay
		// distinct.
		int stopsHash = -1;
		if (source.getStops() != null)
		{
			stopsHash = seed;
			for (Color2 stop : source.getStops())
			{
				stopsHash = (oddPrime * stopsHash) ^ stop.hashCode();
			}
		}

		// Each field is folded in as hash = 13 * hash ^ field, starting from 137. The order is
		// part of the key, so reordering the fields changes every key.
		this.hash = seed;
		this.hash = (oddPrime * this.hash) ^ wrapMode;
		this.hash = (oddPrime * this.hash) ^ imageHash;
		this.hash = (oddPrime * this.hash) ^ alpha;
		this.hash = (oddPrime * this.hash) ^ transform;
		this.hash = (oddPrime * this.hash) ^ flags;
		this.hash = (oddPrime * this.hash) ^ stopsHash;
	}

	/** 
	 Returns a hash code for this instance.
	 
	 @return A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
	*/
	@Override
	public int hashCode()
	{
		return this.hash;
	}

	/** 
	 Matches to key.
	 
	 @param key The key.
	 @return <c>true</c> if key matched, <c>false</c> otherwise.
	*/
	@Override
	protected boolean matchesKey(CacheKeyBase key)
	{
		BrushKey other = ValueConverter.cast(key, BrushKey.class);

		// A null other never matches. Otherwise only the stored hashes are compared, not the
		// brushes themselves.
		if (NumberComparer.areEqual(null, other))
		{
			return false;
		}

		return IntConverter.isEqual(this.hash, other.hash);
	}
}
