package com.aspose.email;

/** 
 Defines PR_RTF_COMPRESSED property.
*/
final class CompressedRtfProperty extends BinaryMapiProperty
{
	/** 
	 Writes the property value.
	 
	 @param buffer The buffer.
	 @param context The holder context.
	*/
	protected final void writePropertyValue(byte[] buffer, MapiPropertyHolder context)
	{
		// The compressed buffer is always stored, even when it is null or empty.
		MapiProperty prop = new MapiProperty(MapiPropertyTag.PR_RTF_COMPRESSED, MapiProperty.DEFAULT_FLAGS, buffer);
		long flags = MapiProperty.DEFAULT_FLAGS;
		context.setProperty(prop, flags, MapiPropertyTag.PR_RTF_COMPRESSED);

		// The decompressed copy is added only when a non-empty buffer decompresses successfully.
		// If decompression fails, only the compressed property remains.
		if (buffer != null && buffer.length > 0)
		{
			byte[][] decompressedArr = new byte[][]{null};
			if (RtfDecompressor.tryDecompress(buffer, decompressedArr))
			{
				byte[] decompressed = decompressedArr[0];
				context.setProperty(new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, MapiProperty.DEFAULT_FLAGS, decompressed), MapiProperty.DEFAULT_FLAGS, MapiPropertyTag.PR_RTF_DECOMPRESSED);
			}
		}
	}

	/** 
	 Creates a copy of the current object.
	 
	 @return The copy of the current object.
	*/
	public final PropertyNodeWriter copy()
	{
		// Returns a fresh instance that carries no state from this one.
		return new CompressedRtfProperty();
	}

	/** 
	 Gets the tag.
	 
	 @return The tag.
	*/
	public final long getTag()
	{
		return MapiPropertyTag.PR_RTF_COMPRESSED;
	}
}
