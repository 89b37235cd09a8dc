/*
 * Converts between raw byte arrays and typed number arrays for a TIFF data reader over a Stream,
 * passing each element to NumberBytes. The to methods slice the input at a fixed element width of
 * 2, 4 or 8 bytes and drop trailing bytes that do not fill a whole element. The pack methods write
 * element i at i times that width in dst, so dst must hold the whole array.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.NumberBytes;
import com.aspose.email.system.io.Stream;

final class StreamArrayReader extends TiffDataReader
{
	public StreamArrayReader( Stream value )
	{
		super( value );
	}

	@Override
	protected double[] toDoubles( byte[] array )
	{
		// For example, 20 bytes give 2 doubles and the last 4 bytes are ignored.
		double[] result = new double[ array.length / 8 ];
		for( int i = 0; i < array.length / 8; i++ )
		{
			result[ i ] = NumberBytes.toDouble( array, i * 8 );
		}

		return result;
	}

	@Override
	protected float[] toFloats( byte[] array )
	{
		float[] result = new float[ array.length / 4 ];
		for( int i = 0; i < array.length / 4; i++ )
		{
			result[ i ] = NumberBytes.toFloat( array, i * 4 );
		}

		return result;
	}

	@Override
	protected int[] toInts( byte[] array )
	{
		int[] result = new int[ array.length / 4 ];
		for( int i = 0; i < array.length / 4; i++ )
		{
			result[ i ] = NumberBytes.toInt32( array, i * 4 );
		}

		return result;
	}

	@Override
	protected short[] toShorts( byte[] array )
	{
		short[] result = new short[ array.length / 2 ];
		for( int i = 0; i < array.length / 2; i++ )
		{
			result[ i ] = NumberBytes.toInt16( array, i * 2 );
		}

		return result;
	}

	@Override
	protected long[] toLongs( byte[] array )
	{
		// Longs are read as unsigned 32-bit values of four bytes each, so 8 bytes yield two longs,
		// each in 0..4294967295.
		long[] result = new long[ array.length / 4 ];
		for( int i = 0; i < array.length / 4; i++ )
		{
			result[ i ] = NumberBytes.toUInt32( array, i * 4 );
		}

		return result;
	}

	@Override
	protected int[] toUnsignedShorts( byte[] array )
	{
		// Unsigned 16-bit values are widened to int so that 0..65535 fits.
		int[] result = new int[ array.length / 2 ];
		for( int i = 0; i < array.length / 2; i++ )
		{
			result[ i ] = NumberBytes.toUInt16( array, i * 2 );
		}

		return result;
	}

	@Override
	protected void packInts( int[] array, byte[] dst )
	{
		for( int i = 0; i < array.length; i++ )
		{
			NumberBytes.writeInt32( array[ i ], dst, i * 4 );
		}
	}

	@Override
	protected void packLongs( long[] array, byte[] dst )
	{
		for( int i = 0; i < array.length; i++ )
		{
			// Mirrors toLongs: each long takes four bytes and is written as an unsigned 32-bit
			// value.
			NumberBytes.writeUInt32( array[ i ], dst, i * 4 );
		}
	}

	@Override
	protected void packShorts( short[] array, byte[] dst )
	{
		for( int i = 0; i < array.length; i++ )
		{
			NumberBytes.writeInt16( array[ i ], dst, i * 2 );
		}
	}

	@Override
	protected void packUnsignedShorts( int[] array, byte[] dst )
	{
		for( int i = 0; i < array.length; i++ )
		{
			NumberBytes.writeUInt16( array[ i ], dst, i * 2 );
		}
	}

	@Override
	protected void packFloats( float[] array, byte[] dst )
	{
		for( int i = 0; i < array.length; i++ )
		{
			NumberBytes.writeFloat( array[ i ], dst, i * 4 );
		}
	}

	@Override
	protected void packDoubles( double[] array, byte[] dst )
	{
		for( int i = 0; i < array.length; i++ )
		{
			NumberBytes.writeDouble( array[ i ], dst, i * 8 );
		}
	}
}
