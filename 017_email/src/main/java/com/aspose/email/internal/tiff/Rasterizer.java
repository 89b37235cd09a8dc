/*
 * Turns rows of packed ARGB pixels into the sample bytes a TIFF image stores, choosing the
 * encoding from the image's tags. create reads bits per sample, photometric interpretation,
 * palette and predictor, and returns one RowWriter subclass, or throws when no writer matches the
 * combination. RowWriter.write cuts incoming pixels into runs that fit both the current row group
 * and the byte buffer. It passes each run to the subclass's writeRun to pack into the shared
 * buffer, and flushes the buffer to a ChunkSink when a row group ends or the buffer fills. The
 * delta writers also keep the previous pixel across runs and clear it at each row end.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.common.BitConverter;
import com.aspose.email.internal.core.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.raster.ArrayPalette;
import com.aspose.email.internal.raster.ByteBuffers;
import com.aspose.email.internal.raster.ChunkSink;
import com.aspose.email.internal.raster.ColorUtils;
import com.aspose.email.internal.raster.NumberBytes;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.PaletteFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.awt.Color;

abstract class Rasterizer extends CcittCodec
{
	protected Rasterizer(  TiffTagCollection tags, int width, int height )
	{
		super( tags, width, height );
	}

	/**
	 * Only photometric 3 (palette) takes its palette from the tags; otherwise a palette is built
	 * from the bit depth, and an unlisted depth leaves both palette and writer null. Predictor 2
	 * gets a writer only for one, three, or four or more samples of 8 bits each; for example,
	 * predictor 2 with a single 4-bit sample ends in the IllegalStateException below.
	 */
	protected static Rasterizer.RowWriter create(  TiffTagCollection tags, int width, int height, int stride )
	{
		int predictor = tags.getPredictor();
		RowWriter rasterizer = null;
		int[] bits = tags.getBitsPerSample();
	    
		if (bits == null)
			throw new IllegalArgumentException("The bits per sample are not specified");

		int photometric = tags.getPhotometricInterpretation();

		if ( bits.length == 1 )
		{
			Palette palette = tags.getPalette();
			if ( photometric == 3 && palette == null )
			{
				throw new IllegalArgumentException( "The palette is not defined for palettized tiff image." );
			}
	
			if ( photometric != 3 )
			{
				switch ( bits[ 0 ] )
				{
					case 1 :
						// Photometric 1 puts index 0 at black and index 1 at white; every other
						// value reverses them.
						if ( photometric == 1 )
						{
							palette = new ArrayPalette( new int[]{ ColorUtils.packColor( Color.BLACK ), ColorUtils.packColor( Color.WHITE ) } );
						}
						else
						{
							palette = new ArrayPalette( new int[]{ ColorUtils.packColor( Color.WHITE ), ColorUtils.packColor( Color.BLACK ) } );
						}
						break;
		
					case 4 :
						// Photometric 0 and 1 pass opposite flags to the gray palette factories.
						palette = PaletteFactory.createGrayscale16( photometric == 0 );
						break;
		
					case 8 :
					case 16 :
						palette = PaletteFactory.createGrayscale256( photometric == 0 );
						break;
				}
			}
	
			// predictor 2: horizontal differencing
			if ( predictor == 2 )
			{
				if ( (bits[ 0 ] & 0xffff) == 8 )
				{
					// No stride is passed, because the delta writers always flush one row at a
					// time.
					rasterizer = new DeltaPalette8Writer( width, height, palette );
				}
			}
			else
			{
				switch ( bits[0] )
				{
					case 1 :
						rasterizer = new Bit1Writer( width, height, stride, palette );
						break;
		
					case 4 :
						rasterizer = new Bit4Writer( width, height, stride, palette );
						break;
		
					case 8 :
						rasterizer = new Palette8Writer( width, height, stride, palette );
						break;
		
					case 16 :
						// Only palettized 16-bit data takes the boxed path. Other 16-bit data
						// writes the 256-entry gray index scaled to the full 16-bit range.
						if ( photometric == 3 )
						{
							rasterizer = new BoxedPalette16Writer( width, height, stride, palette );
						}
						else
						{
							rasterizer = new Palette16Writer( width, height, stride, palette );
						}
						break;
				}
			}
		}
		else if ( bits.length == 3 )
		{
			// All three samples must be 8 bits; any other RGB depth falls through to the
			// exception.
			if ( (bits[ 0 ] & 0xffff) == 8 && (bits[ 1 ] & 0xffff) == 8 && (bits[ 2 ] & 0xffff) == 8 )
			{
				if ( predictor == 2 )
				{
					rasterizer = new DeltaRgb24Writer( width, height );
				}
				else
				{
					rasterizer = new Rgb24Writer( width, height, stride );
				}
			}
		}
		else if ( bits.length >= 4 )
		{
			// Four or more samples are accepted only if every one is 8 bits; the sample count then
			// sets how far each pixel advances in the buffer.
			boolean allEight = true;
			for (int b : bits)
			{
				if ((b & 0xffff) != 8)
				{
					allEight = false;
					break;
				}
		    }
		    if ( allEight )
			{
				if ( predictor == 2 )
				{
					// The argument order differs from Rgba32Writer: bits per pixel comes before
					// the sample count here.
					rasterizer = new DeltaRgba32Writer( width, height, tags.getBitsPerPixel(), bits.length );
				}
				else
				{
					rasterizer = new Rgba32Writer( width, height, stride, bits.length, tags.getBitsPerPixel() );
				}
			}
		}
	
		if ( rasterizer == null )
		{
			// Example: bits 16, 16, 16 yield the message Unsupported bits per sample 16, 16, 16
			// count.
			String bitPer = "Unsupported bits per sample ";
			for ( int i = 0; i < bits.length; i++ )
			{
				bitPer = StringArrayUtil.concat( bitPer,String.valueOf( bits[ i ] ) );
				if( i < ( bits.length - 1 ) )
			    {
					bitPer = StringArrayUtil.concat( bitPer,", " );
			    }
			}
			bitPer = StringArrayUtil.concat( bitPer," count." );
			throw new IllegalStateException( bitPer );
		}
	
		return rasterizer;
	}

	/**
	 * Writes each pixel's palette index as two bytes, taken as the first two bytes BitConverter
	 * produces for the int index.
	 */
	private static class BoxedPalette16Writer extends RowWriter
	{
		private final Palette palette;
		public BoxedPalette16Writer( int width, int rows, int stride, Palette palette )
		{
			super( width, rows, stride, 16 );
			if ( palette == null )
			{
				throw new ArgumentNullException( "palette" );
			}
	
			this.palette = palette;
		}
	
		@Override
		protected void writeRun(  int[] data, int start, int count )
		{
			while ( count > 0 )
			{
				ArrayCopy.copy( Array.boxing( BitConverter.getBytes( this.palette.indexOf( data[ start++ ] ) ) ), 0,
									 Array.boxing( buffer ), bufferPos, 2 );
				bufferPos += 2;
				count--;
			}
		}
	}

	/**
	 * Writes one 16-bit gray sample per pixel. Multiplying the 0..255 index by 257 gives 0..65535,
	 * so 128 becomes 32896 and 255 becomes 65535.
	 */
	private static class Palette16Writer extends RowWriter
	{
		private final Palette palette;
	    
		public Palette16Writer(  int width, int rows, int stride, Palette palette )
		{
			super( width, rows, stride, 16 );
			if ( palette == null )
			{
				throw new ArgumentNullException( "palette" );
			}
	
			this.palette = palette;
		}
	
		@Override
		protected void writeRun(  int[] data, int start, int count )
		{
			while ( count > 0 )
			{
				NumberBytes.writeUInt16( palette.indexOf( data[ start++ ] ) * 257, buffer, bufferPos );
				bufferPos += 2;
				count--;
			}
		}
	}

	/**
	 * Stores each palette index as its difference from the previous index in the row, modulo 256.
	 * For example, indices 10, 12, 9 are written as 10, 2, 253.
	 */
	private static class DeltaPalette8Writer extends RowWriter
	{
		private final Palette palette;
		private byte prev;
	    
		public DeltaPalette8Writer(  int width, int rows, Palette palette )
		{
			super( width, rows, 1, 8 );
			if ( palette == null )
			{
				throw new ArgumentNullException( "palette" );
			}
	
			this.palette = palette;
		}
	
		@Override
		protected void writeRun(  int[] data, int start, int count )
		{
			for ( int i = 0; i < count; i++ )
			{
				// Only the low 8 bits of the index are kept.
				byte cur = (byte) ( this.palette.indexOf( data[ start++ ] ) );
	            
				buffer[ bufferPos++ ] = (byte)( (cur & 0xFF) - (prev & 0xFF) );
				prev = cur;
			}
	        
			// the run completes the row: restart differencing
			if(rowBytesLeft - count == 0)
				prev = 0;
	}

	}

	/**
	 * Writes one byte per pixel: the low 8 bits of its palette index.
	 */
	private static class Palette8Writer extends RowWriter
	{
		private final Palette palette;

		public Palette8Writer(  int width, int rows, int stride, Palette palette )
		{
			super( width, rows, stride, 8 );
			if ( palette == null )
			{
				throw new ArgumentNullException( "palette" );
			}

			this.palette = palette;
		}

	@Override
	protected void writeRun(  int[] data, int start, int count )
	{
		for ( int i = 0; i < count; i++ )
		{
			byte pixelValue = (byte)this.palette.indexOf( data[ start++ ] );
			buffer[ bufferPos++ ] = pixelValue;
		}
	}

	}

	/**
	 * Packs two 4-bit palette indices per byte, high nibble first, and continues from bitPos
	 * across runs.
	 */
	private static class Bit4Writer extends RowWriter
	{
		private final Palette palette;

		public Bit4Writer(  int width, int rows, int stride, Palette palette )
		{
			super( width, rows, stride, 4 );
			if ( palette == null )
			{
				throw new ArgumentNullException( "palette" );
			}

			this.palette = palette;
		}

	@Override
	protected void writeRun(  int[] data, int start, int count )
	{
		while ( count > 0 )
		{
			// This is the number of nibbles still free in the current byte: bitPos 7 leaves 2 and
			// bitPos 3 leaves 1.
			int len = MathUtil.min( ( bitPos + 1 ) / 4, count );
				// Starts from the byte already in the buffer, so a nibble written by an earlier
				// run is kept.
				byte b = buffer[ bufferPos ];
			for ( int i = 0; i < len; i++ )
			{
				int val = palette.indexOf( data[ start++ ] );
				// At bitPos 7 the mask covers bits 7..4 with shift 4; at bitPos 3 it covers bits
				// 3..0 with shift 0.
				byte mask = (byte)( 15 << ( bitPos - 3 ) );
				int shift = bitPos - 3;
				b = (byte) ( (byte) ( b & (byte) ~mask ) | (byte) ( val << shift ) );
	            
				bitPos -= 4;
			}

			buffer[ bufferPos ] = b;
			count -= len;

			// After the low nibble bitPos is -1, so the next pixel starts a new byte at bit 7.
			if ( bitPos < 0 )
			{
				bitPos = 7;
				bufferPos++;
			}
		}
	}

	}

	/**
	 * Packs one bit per pixel, most significant bit first. Index 1 sets the bit and any other
	 * index clears it.
	 */
	private static class Bit1Writer extends RowWriter
	{
		private final Palette palette;

		public Bit1Writer( int width, int rows, int stride, Palette palette )
		{
			super( width, rows, stride, 1 );
			if ( palette == null )
				throw new ArgumentNullException( "palette" );

			this.palette = palette;
		}

	@Override
	protected void writeRun(  int[] data, int start, int count )
	{
		while ( count > 0 )
		{
			// This is the number of pixels still fitting in the current byte. For example, bitPos
			// 4 with 10 pending pixels handles 5 here and the rest in later bytes.
			int len = MathUtil.min( ( bitPos + 1 ), count );

				// Reads the partly filled byte, so bits from earlier runs survive.
				byte b = buffer[ bufferPos ];
			for ( int i = 0; i < len; i++ )
			{
				int val = palette.indexOf( data[ start++ ] );
				byte mask = (byte)( 1 << ( bitPos ) );
				if ( val == 1 )
				{
					b |= mask;
				}
				else
				{
					b &= (byte) ~( mask & 0xFF );
				}
				bitPos--;
			}

			buffer[ bufferPos ] = b;
			count -= len;
			if ( bitPos < 0 )
			{
				bitPos = 7;
				bufferPos++;
			}
		}
	}

	}

	/**
	 * Writes each pixel as R, G, B, A differences from the previous pixel, each modulo 256.
	 */
	private static class DeltaRgba32Writer extends DeltaWriter
	{
		private final int samples;
	    
		public DeltaRgba32Writer(  int width, int rows, int bitsPerPixel, int bytesPerPixel )
		{
			super( width, rows, bitsPerPixel );
			this.samples = bytesPerPixel;
		}
	    
		@Override
		protected void writeRun(  int[] data, int start, int count )
		{
			for ( int i = 0; i < count; i++ )
			{
				// The packed int holds alpha in bits 24..31, red in 16..23, green in 8..15 and
				// blue in 0..7, but the bytes are stored in R, G, B, A order.
				long argb = data[ start++ ];
				byte a = (byte) (argb >> 24);
				byte r = (byte) ((argb >> 16) & 0xFF);
				byte g = (byte) ((argb >> 8) & 0xFF);
				byte b = (byte) (argb & 0xFF);

				buffer[ bufferPos ] = (byte)( (r & 0xFF) - (prevR & 0xFF) );
				buffer[ bufferPos + 1 ] = (byte)( (g & 0xFF) - (prevG & 0xFF) );
				buffer[ bufferPos + 2 ] = (byte)( (b & 0xFF) - (prevB & 0xFF) );
				buffer[ bufferPos + 3 ] = (byte)( (a & 0xFF) - (prevA & 0xFF) );

					// Each pixel occupies samples bytes, and only the first four are set here.
					bufferPos += samples;
				prevA = a;
				prevR = r;
				prevG = g;
				prevB = b;
			}

			resetAtRowEnd( count );
		}
	}

	/**
	 * Applies the same differencing to R, G and B and ignores alpha. For example, red 200 followed
	 * by red 190 writes 200, then 246.
	 */
	private static class DeltaRgb24Writer extends DeltaWriter
	{	    
		public DeltaRgb24Writer(  int width, int rows )
		{
			super( width, rows, 24 );
		}
	    
		@Override
		protected void writeRun(  int[] data, int start, int count )
		{
			for ( int i = 0; i < count; i++ )
			{
				long argb = data[ start++ ];
				byte r = (byte) ((argb >> 16) & 0xFF);
				byte g = (byte) ((argb >> 8) & 0xFF);
				byte b = (byte) (argb & 0xFF);

				buffer[ bufferPos ] = (byte)( (r & 0xFF) - (prevR & 0xFF) );
				buffer[ bufferPos + 1 ] = (byte)( (g & 0xFF) - (prevG & 0xFF) );
				buffer[ bufferPos + 2 ] = (byte)( (b & 0xFF) - (prevB & 0xFF) );

				bufferPos += 3;
				prevR = r;
				prevG = g;
				prevB = b;
			}

			resetAtRowEnd( count );
		}
	}

	/**
	 * Holds the previous pixel's channels for the delta writers. They start at zero, so each row's
	 * first pixel is written unchanged.
	 */
	private abstract static class DeltaWriter extends RowWriter
	{

		protected byte prevA;
		protected byte prevR;
		protected byte prevG;
		protected byte prevB;

		protected DeltaWriter( int width, int rows, int bitsPerSample)
		{
			// Passing 1 as the row count per flush makes every buffer hold exactly one row.
			super( width, rows, 1, bitsPerSample );
			rowBytesLeft = width;
		}


		// clears the previous samples when this run completes the row
		protected void resetAtRowEnd( int count )
		{
			// write subtracts the run from rowBytesLeft only after writeRun returns, so equality
			// here means this run ends the row.
			if(rowBytesLeft - count == 0)
			{
				prevA = prevR = prevG = prevB = 0;
			}
		}
	}

	/**
	 * Copies each pixel's R, G, B, A bytes unchanged, stepping samples bytes per pixel. The
	 * bits-per-pixel value serves as the sample size, so the buffer is sized per whole pixel.
	 */
	private static class Rgba32Writer extends RowWriter
	{
		private final int samples;

		public Rgba32Writer( int width, int rows, int stride, int samples, int bitsPerSample )
		{
			super( width, rows, stride, bitsPerSample );
			this.samples = samples;
		}

		@Override
		protected void writeRun(  int[] data, int start, int count )
		{
			while ( count > 0 )
			{
				long argb = data[ start++ ];
				byte a = (byte) (argb >> 24);
				byte r = (byte) ((argb >> 16) & 0xFF);
				byte g = (byte) ((argb >> 8) & 0xFF);
				byte b = (byte) (argb & 0xFF);

				buffer[ bufferPos ] = r;
				buffer[ bufferPos + 1 ] = g;
				buffer[ bufferPos + 2 ] = b;
				buffer[ bufferPos + 3 ] = a;

				bufferPos += samples;
				count--;
			}
		}
	}

	/**
	 * Copies R, G and B from each packed pixel, three bytes per pixel, and drops alpha.
	 */
	private static class Rgb24Writer extends RowWriter
	{
		public Rgb24Writer(  int width, int rows, int stride )
		{
			super( width, rows, stride, 24 );
		}

		@Override
		protected void writeRun(  int[] data, int start, int count )
		{
			while ( count > 0 )
			{
				long argb = data[ start++ ];
				byte r = (byte) ((argb >> 16) & 0xFF);
				byte g = (byte) ((argb >> 8) & 0xFF);
				byte b = (byte) (argb & 0xFF);

				buffer[ bufferPos++ ] = r;
				buffer[ bufferPos++ ] = g;
				buffer[ bufferPos++ ] = b;
				count--;
			}
		}
	}

	/**
	 * Provides the buffering every writer shares: a buffer of padded rows, a byte position, and a
	 * bit position running from 7 down to 0 for sub-byte depths. The value stored in bytesPerPixel
	 * is used as the number of rows gathered before each flush.
	 */
	protected abstract static class RowWriter
	{
		protected final byte[] buffer;
		protected final int width;
		private final int bitsPerSample;
		/**
		 * Counts rows not yet flushed; each row-group flush subtracts the rows it advanced past.
		 */
		private int rows;
		private int bytesPerPixel;
		protected int bufferPos;
		protected int bitPos = 7;
		/**
		 * Counted in pixels, not bytes, because write subtracts each run's pixel count.
		 */
		protected int rowBytesLeft;
		
		protected RowWriter( int width, int rows, int bytesPerPixel, int bitsPerSample )
		{
			this.bitsPerSample = bitsPerSample;
			this.width = width;
			this.bytesPerPixel = bytesPerPixel;
			this.rows = rows;
			// Rows that do not end on a byte boundary are flushed one at a time, since rows are
			// packed back to back in the buffer. Width 10 at 1 bit gives a 10-pixel budget and a
			// 2-byte buffer. Width 16 at 8 bits with stride 4 gives a 64-pixel budget and a
			// 64-byte buffer.
			if ( ( ( width * bitsPerSample ) % 8 ) != 0 )
				this.bytesPerPixel = 1;
			rowBytesLeft = this.bytesPerPixel * width;
			buffer = ByteBuffers.allocate( ( width * bitsPerSample + 7 ) / 8 * this.bytesPerPixel );
			// Fails when the buffer cannot hold a single sample, as with width 0.
			if ( ( ( buffer.length * 8 ) / bitsPerSample ) == 0 )
				throw new IllegalStateException( "The buffer allocated is too small. Cannot continue execution." );
		}

		
		/**
		 * State carries over between calls, so one row may arrive across several data arrays.
		 */
		public void write( int[] data,  ChunkSink target )
		{
			int start = 0, len = data.length;
			int buflen = buffer.length;

			int currentLength = countFitting( len - start );
			while ( currentLength > 0 )
			{
				writeRun(data, start, currentLength );

				start += currentLength;
				rowBytesLeft -= currentLength;

				// Counts the whole samples still fitting: remaining bytes times 8, minus the bits
				// already used in the current byte. For example, buflen 2, bufferPos 1, bitPos 3
				// and 4-bit samples give (8 - 4) / 4 = 1.
				int number = ( ( ( buflen - bufferPos ) * 8 ) - ( 7 - bitPos ) ) / bitsPerSample;

				if ( rowBytesLeft == 0 || number == 0 )
				{
					// new line - write buffer to target
					if ( rowBytesLeft == 0 && bitPos != 7 )
					{
						bufferPos++;
					}

					target.writeBytes( buffer, bufferPos );
					if ( rowBytesLeft == 0 )
					{

						// The last group can be shorter: 10 rows in groups of 4 advance 4, 4, then
						// 2, and rowBytesLeft becomes width times 2. Once rows reaches 0 the
						// budget is 0 and countFitting ends the loop.
						int advanceNum = MathUtil.min( rows, bytesPerPixel );
						target.advance( advanceNum );

						rows -= advanceNum;

						rowBytesLeft = width * MathUtil.min( rows, bytesPerPixel );

						bitPos = 7;
					}
					else if ( bufferPos > 0 && bufferPos < buflen && bitPos < 7 )
					{
						// copy incomplete bits to buffer start
						buffer[ 0 ] = buffer[ bufferPos ];
					}

					// The next run refills from the buffer start. bitPos is kept when only the
					// buffer filled in mid-row.
					bufferPos = 0;
				}

				currentLength = countFitting( len - start );
			}
		}

		private int countFitting( int length )
		{
			int number = ( ( ( buffer.length - bufferPos ) * 8 ) - ( 7 - bitPos ) ) / bitsPerSample;
			int numberToWrite = MathUtil.min( length, number );
			// Limits a run to the pixels left in data, the samples fitting in the buffer and the
			// pixels left in the row group. A result of 0 ends write.
			return MathUtil.min( numberToWrite, rowBytesLeft );
		}

		/**
		 * Packs count pixels from data[start] at bufferPos and bitPos and advances both; write
		 * sizes count so the run fits.
		 */
		protected abstract void writeRun(int[] data,int start,int count);
	}
}
