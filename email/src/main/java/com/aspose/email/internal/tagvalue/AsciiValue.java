/*
 * Holds a Latin-1 text tag and moves it between the text field and a TIFF stream. The count
 * includes one terminating zero byte, and that count decides the layout. When the count is 4 bytes
 * or less, writeBody writes the text straight into the entry. When it is longer, writeBody writes
 * an offset and writeValues emits the bytes. writeData reads the text back using the same rule.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class AsciiValue extends TiffTag
{
	private String text;
	
	@Override
	public long getCount()
	{
		// The count starts at 1 to cover the terminating zero byte, so null text has count 1 and
		// "abc" has count 4.
		long length = 1;
		if (text != null)
		{
			length = (length & 0xffffffffL) + (com.aspose.email.internal.text.EncodingProvider.getEncoding("Latin1").getByteCount(text) & 0xffffffffL);
		}
		return length;
	}
	
	public String getText()
	{
		return text;
	}

	public AsciiValue(int tagId)
	{
		super(tagId);
	}
	
	@Override
	public int getType()
	{
		// TIFF field type: ASCII
		return 2;
	}
	
	@Override
	public long getDataSize()
	{
		long count = getCount();
		// Returns 0 when the text and its terminator fit the 4-byte entry; "abcd" has count 5, so
		// the method reports 5.
		return (count & 0xffffffffL) <= 4 ? 0 : count;
	}
	
	@Override
	public Object getValue()
	{
		return text;
	}
	
	@Override
	protected void writeData(com.aspose.email.internal.tiffio.TiffStream dataStream, long getDataSize)
	{
		byte[] buffer;
		// A size over 4 means the entry holds an offset, so the offset is read, the stream seeks
		// there and the bytes are read from that position. Otherwise the 4 inline bytes are read.
		if ((getDataSize & 0xffffffffL) > 4)
		{
			dataStream.seek(dataStream.readUInt() & 0xffffffffL, 0);
			buffer = dataStream.readBytes(getDataSize);
		}
		else
		{
			buffer = new byte[4];
			dataStream.read(buffer);
		}
		// Decodes one byte fewer than the passed size, which drops the terminating zero.
		text = com.aspose.email.internal.text.EncodingProvider.getEncoding("Latin1").getString(buffer, 0, (int) (getDataSize & 0xffffffffL) - 1);
	}
	
	@Override
	public void writeValues(com.aspose.email.internal.tiffio.TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		long length = getCount();
		// Only out-of-line text is written here, because shorter text is already written inline by
		// writeBody.
		if ((length & 0xffffffffL) > 4)
		{
			writeText(dataStream);
		}
	}
	
	@Override
	protected void writeBody(com.aspose.email.internal.tiffio.TiffStream stream, long dataOffset)
	{
		if ((getCount() & 0xffffffffL) > 4)
		{
			stream.writeUInt(dataOffset);
		}
		else
		{
			writeText(stream);
		}
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new AsciiValue(getTagId());
	}
	
	@Override
	protected void copyAttributes(TiffTag copy)
	{
		((AsciiValue)copy).text = text;
		super.copyAttributes(copy);
	}
	
	private void writeText(com.aspose.email.internal.tiffio.TiffStream stream)
	{
		if (text != null)
		{
			byte[] textBytes = com.aspose.email.internal.text.EncodingProvider.getEncoding("Latin1").getBytes(text);
			stream.writeBytes(textBytes);
			// Pads with zeros so that at least one terminator follows and inline text fills 4
			// bytes. For example, "ab" gets 2 zero bytes and "abcd" gets 1, which matches
			// getCount.
			stream.writeBytes(new byte[com.aspose.email.internal.util.BitUtils.max(1, 4 - Array.boxing(textBytes).getLength())]);
		}
		else
		{
			// Null text still fills the 4-byte entry, using zero bytes.
			stream.writeBytes(new byte[4]);
		}
	}
}
