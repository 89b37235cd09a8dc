/*
 * Holds a tag's raw byte payload and moves it to and from a TIFF data stream. Payloads of up to
 * four bytes sit inline in the entry; longer ones are reached through an offset. readFrom chooses
 * between the two by length, writeTo emits only the out-of-line bytes, and writeInline fills the
 * four-byte field.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

final class ByteArrayValue extends TiffTagValue
{
	private byte[] bytes;

	public ByteArrayValue( int tagId )
	{
		super( tagId );
	}

	public void setBytes(  byte[] value )
	{
		bytes = value;
	}

	@Override
	public Array toArray()
	{
		return bytes == null ? null : Array.boxing( bytes );
	}

	@Override
	public long getElementSize()
	{
		return 1L;
	}

	@Override
	public int getTypeCode()
	{
		return 1;
	}

	@Override
	public Object getValue()
	{
		return bytes;
	}

	@Override
	public void writeTo(  TiffDataReader dataStream )
	{
		if ( dataStream == null )
		{
			throw new ArgumentNullException( "dataStream" );
		}

		if ( bytes != null && bytes.length > 4 )
		{
			dataStream.write( bytes );
		}
	}

	@Override
	protected void readFrom(  TiffDataReader s,  long len )
	{
		if ( ( len & 0xFFFFFFFFL ) <= 4 )
		{
			bytes = new byte[ (int)( len & 0xFFFFFFFFL ) ];
			s.read( bytes );
		}
		else
		{
			// For longer payloads the entry holds an offset, masked to 32 unsigned bits, which the
			// reader seeks to before reading len bytes.
			s.seek( s.readLong() & 0xFFFFFFFFL, 0 );
			bytes = s.readBytes( len );
		}
	}

	@Override
	protected TiffTag newInstance()
	{
		return new ByteArrayValue( getTagId() );
	}

	@Override
	protected void copyTo(  TiffTag target )
	{
		((ByteArrayValue)target).bytes = ArrayCopier.copy( bytes );
		super.copyTo( target );
	}

	@Override
	protected void writeInline(  TiffDataReader stream )
	{
		stream.write( bytes );
		// Pads to four bytes: a 3-byte payload gets one zero byte.
		stream.write( new byte[ 4 - bytes.length ] );
	}
}
