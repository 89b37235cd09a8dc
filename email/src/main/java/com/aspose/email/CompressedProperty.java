/*
 * Property with a fixed tag whose data is built on demand from HTML text, from bytes to compress,
 * or from bytes to wrap uncompressed. getData caches its result in data, so later calls skip the
 * work.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;

/// <summary>
	/// Internal class Property class extended to store compressed data.
	/// </summary>
class CompressedProperty extends MapiProperty
{
	private byte[] compressedData;
	private boolean deflate = true;
	private CompressedProperty()
	{
		super(269025538L);
	}
	
	private String sourceText;
	
	public CompressedProperty(String generatedHtmlBodyContent)
	{
		this();
		sourceText = generatedHtmlBodyContent;
		signedFlag = 6L;
	}
	
	public CompressedProperty(byte[] data, boolean toBeInflated)
	{
		this();
		compressedData = data;
		deflate = toBeInflated;
	}
	
	public CompressedProperty(byte[] data)
	{
		// Raw bytes passed this way are wrapped rather than compressed, because deflate is set to
		// false.
		this(data, false);
	}
	
	public CompressedProperty(byte[] srcCompressedData, byte[] toBeInflatedData)
	{
		this(srcCompressedData);
		data = toBeInflatedData;
	}
	
	public final byte[] getCompressedData()
	{
		return compressedData;
	}
	
	@Override
	public byte[] getData()
	{
		if (data != null)
		{
			return data;
		}
		else if (sourceText != null)
		{
			String htmlContent = RtfConverter.normalizeAddress(sourceText);
			Encodings enc = null;
			try
			{
				TextAppender builder = new TextAppender();
				builder.append(htmlContent);
				// The code page lookup uses the appended text's length. Any failure falls back to
				// the default encoding.
				enc = EncodingHelper.getEncodingByCodePage(builder.getLength());
				builder.clear();
			}
			catch (RuntimeException e)
			{
				enc = Encodings.getDefault();
			}
			compressedData = enc.getBytes(htmlContent);
		}
		
		if (compressedData == null)
		{
			return null;
		}
		// When deflate is true, the bytes go through RtfCompressor.compress; otherwise
		// wrapUncompressed is used. Text-built properties keep the default of true.
		data = (deflate) ? new RtfCompressor().compress(compressedData) : RtfCompressor.wrapUncompressed(compressedData);
		return data;
	}
	
	@Override
	MapiProperty copy()
	{
		// The copy is given the same array references as the original, including any cached data.
		CompressedProperty copy = new CompressedProperty();
		copy.signedFlag = signedFlag;
		copy.sourceText = sourceText;
		copy.compressedData = compressedData;
		copy.data = data;
		copy.deflate = deflate;
		
		return copy;
	}
}
