/*
 * Converts color values and raw pixel buffers into 8-bit RGB, using ICC profile transforms for
 * CMYK and Lab and closed-form formulas for the other color models. parseColor turns a
 * comma-separated string into a ColorRef whose red field holds a model id and whose green field
 * packs up to four component bytes; toArgb reads those two fields back, dispatches on the id and
 * packs the shade as alpha. Each profile-based path builds a fresh converter, configures it from a
 * source profile (the map's "cmyk" or "lab" entry, or a built-in default) to sRGB, then runs the
 * inherited cached conversion.
 */
package com.belvovio.parser.internal.c.a.i.t.colorspace;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.corel.cdr.types.ColorRef;
import com.belvovio.parser.internal.core.shared.graphics.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.shared.graphics.tools.buffers.BufferProcessor;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.CachingColorConverter;
import com.belvovio.parser.internal.imaging.pixels.IccProfiles;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.core.shared.graphics.tools.palette.PaletteTables;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.cdr.convert.ShapeConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class ColorSpaceConverter extends CachingColorConverter
{
	/**
	 * Upper-case model names accepted by parseColor, mapped to the ids toArgb switches on; "CMYK"
	 * and "CMYK100" share id 1, and a name missing here becomes 0 through getColorModelId.
	 */
	private static final Dictionary<String, Integer> colorModelCodes = new Dictionary<String, Integer>();
	static
	{
		colorModelCodes.addItem("CMYK", 1);
		colorModelCodes.addItem("CMYK100", 1);
		colorModelCodes.addItem("CMYK255", 3);
		colorModelCodes.addItem("CMY255", 4);
		colorModelCodes.addItem("RGB100", 5);
		colorModelCodes.addItem("HSB", 6);
		colorModelCodes.addItem("HLS", 7);
		colorModelCodes.addItem("BW", 8);
		colorModelCodes.addItem("GRAYSCALE", 9);
		colorModelCodes.addItem("YIQ255", 11);
		colorModelCodes.addItem("LAB", 12);
		colorModelCodes.addItem("RGB255", 255);
	}

	/**
	 * Runs the configured transform on one composite through the inherited delegate, then scales
	 * each of the three returned channels by 255 and narrows it with toByteClamped into
	 * result[0..2] in R, G, B order; it is called here only after configure.
	 */
	private void convertToBytes(double[] x, byte[] result)
	{
		double[] rgb = new double[3];
		getDelegate().convertCached(x, rgb);

		byte r = TypeHelper.toByteClamped(rgb[0] * 255.0);
		byte g = TypeHelper.toByteClamped(rgb[1] * 255.0);
		byte b = TypeHelper.toByteClamped(rgb[2] * 255.0);

		result[0] = r;
		result[1] = g;
		result[2] = b;
	}
	
	/**
	 * Expands a pixel buffer to 4 bytes per pixel with an opaque fourth byte. Model 1 copies each
	 * pixel's bytes as they are; models 2, 20 and 21 treat input as 0–100 CMYK, and 3 and 17 as
	 * 0–255 CMYK, both through convertWithProfile. For any other model the buffer is returned as
	 * allocated, unfilled.
	 */
	public static byte[] convertImage(final byte[] in, final int width, final int height, final int bitsPerPixel, final int stride, final int colorModel, final ColorProfileMap profileMap)
	{
		// The long cast keeps width*height*4 from overflowing int: 40000 x 40000 pixels needs
		// 6.4e9 bytes, beyond int range.
		final byte[] result = (byte[]) AllocatorFactory.getInstance(1).allocate(byte.class, width*( long )height*4 );
		
		switch (colorModel)
		{
			case 1:
		{
			BufferProcessor.process( in, result, new BufferProcessor.Callback()                                                                                                
			{                                                                                                       
				@Override                                                                                              
				public void apply( byte[] inBuf, byte[] outBuf )                                                              
				{
					// Each output pixel takes bytesPerPixel input bytes; with 24 bits that is 3
					// bytes plus the 0xFF written next, with 32 bits the copied fourth byte is
					// overwritten by 0xFF.
					int bytesPerPixel = bitsPerPixel / 8;                                         
					int writeBufIdx = 0;
					int readBufIdx = 0;
															
					for ( int y = 0; y < height; y++ )                                                                  
					{                                                                                                   
						for ( int x = 0, readBufPos = readBufIdx; x < width; x++ )                              
						{                                                                                              
							BufferProcessor.copy( inBuf, readBufPos, outBuf, writeBufIdx, bytesPerPixel );                 
							outBuf[writeBufIdx + 3] = ( byte )0xFF;                                                    
							writeBufIdx += 4;                                                                      
							readBufPos += bytesPerPixel;                                                           
						}                                                                                              
						// Input rows start stride bytes apart, so any bytes past
						// width*bytesPerPixel in a row are skipped, while output rows are packed
						// with no gap.
						readBufIdx += stride;                                                                   
					}                                                                                                   
				}                                                                                                      
			} );
							
			break;
		}
		
		case 2:
		case 20:
		case 21:
			// The last argument is the largest channel value: 100 here, so a byte of 50 becomes
			// 0.5.
			convertWithProfile( in, result, width, height, stride, profileMap, ( byte )100 );
			
			break;
			
		case 3:
		case 17:
			// Here 0xFF, so a byte of 255 becomes 1.0.
			convertWithProfile( in, result, width, height, stride, profileMap, ( byte )0xFF );
			break;
		}
		
		return result;
	}
	
	/**
	 * Configures one converter for the whole image, then converts each 4-byte input pixel to BGRA
	 * output. The source profile is the map's "cmyk" entry when present, otherwise the built-in
	 * RSWOP profile, which this method disposes itself; a map entry is left open.
	 */
	private static void convertWithProfile( final byte[] in, final byte[] result, final int width, final int height, final int stride, final ColorProfileMap profileMap, final byte maxValue )
	{
		ColorSpaceConverter converter = new ColorSpaceConverter();
		final double[] x = new double[4];
			
		boolean contains = profileMap.containsKey( "cmyk" );
		OffsetStream cmyk = contains ? profileMap.get_Item( "cmyk" ) : IccProfiles.loadRswopProfile().createStream();
			
		OffsetStream srgb = IccProfiles.loadSrgbV4Profile().createStream();
			
		try
		{
			// The profiles are disposed only after configure has been given them; the sRGB stream
			// is disposed in finally even when configure throws, its source only on success.
			converter.configure( cmyk, srgb, false, false );
			srgb.getSource().dispose();
		}
		finally
		{
			srgb.dispose();
		}
			
		if (!contains)
		{
			cmyk.getSource().dispose();
			cmyk.dispose();
		}
		
		BufferProcessor.process( in, result, new BufferProcessor.Callback()                                                                                                
		{                                                                                                       
			@Override                                                                                              
			public void apply( byte[] inBuf, byte[] outBuf )                                                              
			{
				// The 0xFF mask reads maxValue as unsigned, since (byte)0xFF is -1: 100 gives a
				// factor of 1/100, 0xFF gives 1/255.
				float maxDiv = 1f / ( maxValue & 0xFF );                                                          
				int writeBufIdx = 0;
				int readBufIdx = 0;
				byte[] rgb = new byte[3];
					
				for ( int y = 0; y < height; y++ )                                                                  
				{
					// writeBufPos is the input read position, starting at row offset readBufIdx
					// and advancing exactly four bytes per pixel; bitsPerPixel is not consulted
					// here.
					for ( int x_idx = 0, writeBufPos = readBufIdx; x_idx < width; x_idx++ )                 
					{                                                                                              
						for ( int x_channel = 0; x_channel < 4; x_channel++ )                            
						{                                                                                          
							x[x_channel] = ( inBuf[writeBufPos++] & 0xFF ) * maxDiv;                    
						}                                                                                          
							
						converter.convertToBytes( x, rgb );                                                    
							
						// Output is written as B, G, R, then opaque alpha, the reverse of the R,
						// G, B order convertToBytes returns.
						outBuf[writeBufIdx++] = rgb[2];                                                        
						outBuf[writeBufIdx++] = rgb[1];                                                        
						outBuf[writeBufIdx++] = rgb[0];                                                        
						outBuf[writeBufIdx++] = ( byte )0xFF;                                                  
					}                                                                                              
					readBufIdx += stride;
				}                                                                                                   
			}                                                                                                      
		} );
	}
	
	/**
	 * Produces a packed 0xAARRGGBB int: alpha comes from the ColorRef's shade, R, G, B from the
	 * branch chosen by the red field. Ids with no case leave all three channels at 0.
	 */
	public static int toArgb( ColorRef clr, ColorProfileMap profileMap )
	{
		byte R = 0;
		byte G = 0;
		byte B = 0;
		
		int colorModel = clr.getRed();
		// The green field carries four component bytes, lowest first: 0x04030201 unpacks to data =
		// {1, 2, 3, 4}.
		int colorData = clr.getGreen();
		
		// Parse data
		byte[] data = new byte[] { (byte) (colorData & 0xFF),
							(byte) ((colorData & 0xFF00) >> 8),
							(byte) ((colorData & 0xFF0000) >> 16),
							(byte) (((long) colorData & 0xFF000000L & 0xFFFFFFFFL) >> 24) };
		
		switch (colorModel)
		{
			// Palette entry: data[0..1] form a little-endian index into the palette tables and
			// data[2..3] a shade in hundredths, so 100 means 1.0. An index past any table leaves
			// the base color black.
			case 0:
			{
				// Palette Color					
				short index = (short) ((data[1] & 0xFF) << 8 | (data[0] & 0xFF));
				double shade = ((double) ((data[3] & 0xFF) << 8 | (data[2] & 0xFF))) / 100.0;

				ByteTriple rgb = new ByteTriple();
				
				rgb.setFirstByte( (byte) 0 );
				rgb.setSecondByte( (byte) 0 );
				rgb.setThirdByte( (byte) 0 );
				

				byte[] paletteR = PaletteTables.getRedTable();
				byte[] paletteG = PaletteTables.getGreenTable();
				byte[] paletteB = PaletteTables.getBlueTable();

				if (index < paletteR.length && index < paletteG.length && index < paletteB.length)
				{
					rgb.setFirstByte( paletteR[index] );
					rgb.setSecondByte( paletteG[index] );
					rgb.setThirdByte( paletteB[index] );
				
				}
				// Blends from white toward the palette color by shade: shade 0 gives 255, shade 1
				// the palette value, and palette value 0 at shade 0.5 gives 127.5, rounded
				// half-even to 128.
				int r = TypeHelper.ToFloatHelper( MathHelper.roundHalfEven( 255 * (1 - shade) + (rgb.getFirstByte() & 0xFF) * shade ) );
				int g = TypeHelper.ToFloatHelper( MathHelper.roundHalfEven( 255 * (1 - shade) + (rgb.getSecondByte() & 0xFF) * shade ) );
				int b = TypeHelper.ToFloatHelper( MathHelper.roundHalfEven( 255 * (1 - shade) + (rgb.getThirdByte() & 0xFF) * shade ) );

				R = r < 255 ? (byte) r : (byte) 0xFF;
				G = g < 255 ? (byte) g : (byte) 0xFF;
				B = b < 255 ? (byte) b : (byte) 0xFF;
				break;
			}
			// CMYK in percent: each byte is divided by 100, so 50 becomes 0.5, and the profile
			// transform gives the RGB.
			case 1:
			case 2:
			case 20:
			case 21:
			{
				//CMYK (100%)
				double[] x = new double[] { (data[0] & 0xFF) / 100.0, (data[1] & 0xFF) / 100.0,
										(data[2] & 0xFF) / 100.0, (data[3] & 0xFF) / 100.0 };
				boolean contains = profileMap.containsKey( "cmyk" );
				

				// Without a "cmyk" entry the built-in RSWOP profile is loaded, and the !contains
				// flag makes convertViaProfile dispose it after configuring.
				OffsetStream cmyk = contains ? profileMap.get_Item( "cmyk" ) : IccProfiles.loadRswopProfile().createStream();
				byte[] rgbArr = new byte[3];
				convertViaProfile( cmyk, x, !contains, rgbArr );
				R = rgbArr[0];
				G = rgbArr[1];
				B = rgbArr[2];
				break;

			}
			// Same as the percent case but with 0–255 components, so 255 becomes 1.0.
			case 3:
			case 17:
			{
				//CMYK (255%)
				double[] x = new double[] { (data[0] & 0xFF) / 255.0, (data[1] & 0xFF) / 255.0,
										(data[2] & 0xFF) / 255.0, (data[3] & 0xFF) / 255.0 };
				boolean contains = profileMap.containsKey( "cmyk" );
				

				OffsetStream cmyk = contains ? profileMap.get_Item( "cmyk" ) : IccProfiles.loadRswopProfile().createStream();

				byte[] rgbArr = new byte[3];
				convertViaProfile( cmyk, x, !contains, rgbArr );
				R = rgbArr[0];
				G = rgbArr[1];
				B = rgbArr[2];
				break;
			}
			// CMY: each channel is 255 minus its component, so 0 gives full intensity; data[3] is
			// not read.
			case 4:
				// CMY
				R = (byte) (255 - (data[0] & 0xFF));
				G = (byte) (255 - (data[1] & 0xFF));
				B = (byte) (255 - (data[2] & 0xFF));
				break;
			// Stored in B, G, R order, so data[2] is red.
			case 5:
				// RGB
				R = data[2];
				G = data[1];
				B = data[0];
				break;
			// HSB: hue in degrees from data[0..1], saturation and brightness from data[2] and
			// data[3] over 255.
			case 6:
			{
				//HSB
				short h = (short) ((data[1] & 0xFF) << 8 | (data[0] & 0xFF));
				double s = (data[2] & 0xFF) / 255.0;
				double l = (data[3] & 0xFF) / 255.0;

				// Value check
				while (h > 360)
				{
					// Folds hues above 360 down by whole turns, e.g. 400 becomes 40; exactly 360
					// is kept and falls in the last sector.
					h -= 360;
				}

				/* Based on saturation, image base colors are R, G, B.
				 * Here, their values of graduation are computed.*/
				double dR, dG, dB;
				// Each primary ramps linearly across 120-degree sectors, giving weights up to 2
				// that are capped at 1 below: hue 30 gives dR = 1.5, dG = 0.5, dB = 0.
				if (h < 120)
				{
					dR = (double) (120 - h) / 60.0;
					dG = (double) h / 60.0;
					dB = 0;
				}
				else if (h < 240)
				{
					dR = 0;
					dG = (double) (240 - h) / 60.0;
					dB = (double) (h - 120) / 60.0;
				}
				else
				{
					dR = (double) (h - 240) / 60.0;
					dG = 0;
					dB = (double) (360 - h) / 60.0;
				}

				double r = (dR > 1 ? 1 : dR);
				double g = (dG > 1 ? 1 : dG);
				double b = (dB > 1 ? 1 : dB);

				// Mixes each weight toward white by saturation, then scales by brightness: hue 30
				// with s = 1 and l = 1 gives R 255, G 127.5 rounded half-even to 128, and B 0.
				r = TypeHelper.toByteClamped( MathHelper.roundHalfEven( 255 * (1 - s + s * r) * l ) );
				g = TypeHelper.toByteClamped( MathHelper.roundHalfEven( 255 * (1 - s + s * g) * l ) );
				b = TypeHelper.toByteClamped( MathHelper.roundHalfEven( 255 * (1 - s + s * b) * l ) );

				R = (byte) r;
				G = (byte) g;
				B = (byte) b;

				break;

			}
			// HLS: same unpacking and hue weights as HSB, with data[2] read into s and data[3]
			// into l.
			case 7:
			{
				//HLS
				short h = (short) ((data[1] & 0xFF) << 8 | (data[0] & 0xFF));
				double s = (data[2] & 0xFF) / 255.0;
				double l = (data[3] & 0xFF) / 255.0;

				while (h > 360)
				{
					h -= 360;
				}
				double dR, dG, dB;
				if (h < 120)
				{
					dR = (double) (120 - h) / 60.0;
					dG = (double) h / 60.0;
					dB = 0;
				}
				else if (h < 240)
				{
					dR = 0;
					dG = (double) (240 - h) / 60.0;
					dB = (double) (h - 120) / 60.0;
				}
				else
				{
					dR = (double) (h - 240) / 60.0;
					dG = 0;
					dB = (double) (360 - h) / 60.0;
				}

				double r = (dR > 1 ? 1 : dR);
				double g = (dG > 1 ? 1 : dG);
				double b = (dB > 1 ? 1 : dB);

				// Scales each weight by l around 1: l = 0 gives 1 for every channel, l = 1 gives 2
				// times the weight.
				r = 1 + 2 * l * r - l;
				g = 1 + 2 * l * g - l;
				b = 1 + 2 * l * b - l;
				// Below 0.5, s scales the channel up from black; from 0.5 it blends toward white,
				// so s = 1 yields 255 for every channel and s = 0 yields 0.
				if (s < 0.5)
				{
					R = TypeHelper.toByteClamped( MathHelper.roundHalfEven( 255 * s * r ) );
					G = TypeHelper.toByteClamped( MathHelper.roundHalfEven( 255 * s * g ) );
					B = TypeHelper.toByteClamped( MathHelper.roundHalfEven( 255 * s * b ) );
				}
				else
				{
					R = TypeHelper.toByteClamped( MathHelper.roundHalfEven( 255 * ((1 - s) * r + 2 * s - 1) ) );
					G = TypeHelper.toByteClamped( MathHelper.roundHalfEven( 255 * ((1 - s) * g + 2 * s - 1) ) );
					B = TypeHelper.toByteClamped( MathHelper.roundHalfEven( 255 * ((1 - s) * b + 2 * s - 1) ) );
				}
				break;

			}
			// Black and white: a zero component gives white, any other value black.
			case 8:
				//Black & White
				R = (byte) ((data[0] & 0xFF) == 0 ? 0xFF : 0);
				G = (byte) ((data[0] & 0xFF) == 0 ? 0xFF : 0);
				B = (byte) ((data[0] & 0xFF) == 0 ? 0xFF : 0);
				break;
			case 9:
				//GrayScale
				R = data[0];
				G = data[0];
				B = data[0];

				break;
			// YIQ: each byte is centered on 100, scaled by 100 below the center and by 155 above,
			// then mapped into YIQ ranges before the standard YIQ-to-RGB matrix.
			case 11:
			{
				//YIQ
				double y = data[0] & 0xFF;
				double i = data[1] & 0xFF;
				double q = data[2] & 0xFF;

				// These flags pick the lower or upper scale; y at exactly 100 takes the upper one,
				// i and q the lower, both giving 0 there.
				double my = ((y - 100.0) < 0) ? 1 : 0;
				double mi = ((i - 100.0) <= 0) ? 1 : 0;
				double mq = ((q - 100.0) <= 0) ? 1 : 0;
				y = (my * ((y - 100.0) / 100.0) + (1.0 - my) * ((y - 100.0) / 155.0)) * 0.5 + 0.5;
				i = (mi * ((i - 100.0) / 100.0) + (1.0 - mi) * ((i - 100.0) / 155.0)) * 0.5957;
				q = (mq * ((q - 100.0) / 100.0) + (1.0 - mq) * ((q - 100.0) / 155.0)) * 0.5226;

				double r = y + 0.9563 * i + 0.6210 * q;
				double g = y - 0.2127 * i - 0.6474 * q;
				double b = y - 1.1070 * i + 1.7046 * q;
				r = (r > 1 ? 1 : r);
				r = (r < 0 ? 0 : r);
				g = (g > 1 ? 1 : g);
				g = (g < 0 ? 0 : g);
				b = (b > 1 ? 1 : b);
				b = (b < 0 ? 0 : b);

				R = TypeHelper.toByteClamped( MathHelper.roundHalfEven( 255 * r ) );
				G = TypeHelper.toByteClamped( MathHelper.roundHalfEven( 255 * g ) );
				B = TypeHelper.toByteClamped( MathHelper.roundHalfEven( 255 * b ) );

				break;
			}
			// Lab in bytes: with a "lab" profile, L is rescaled from 0..255 to 0..100 and a and b
			// are passed as unsigned byte values; otherwise labToRgb converts without a profile.
			case 12:
			{
				//Lab (255)
				byte[] ARGB = new byte[3];
				if (profileMap.containsKey( "lab" ))
				{
					double[] abpix = new double[] { (data[0] & 0xFF) * 100 / 255.0, data[1] & 0xFF, data[2] & 0xFF};
					// The false flag keeps the map's "lab" profile open.
					convertViaProfile( profileMap.get_Item( "lab" ), abpix, false, ARGB );
				}
				else
				{
					ARGB = labToRgb( new byte[] { data[0], data[1], data[2] } );
				}
				R = ARGB[0];
				G = ARGB[1];
				B = ARGB[2];

				break;
			}
			// Same as id 12, except a and b go through (v - 128) & 0xFF before the profile, which
			// flips the top bit: 0 becomes 128, 128 becomes 0, 200 becomes 72.
			case 18:
			{
				//Lab
				byte[] ARGB = new byte[3];
				if (profileMap.containsKey( "lab" ))
				{
					double[] abpix = new double[] { (data[0] & 0xFF) * 100.0 / 255.0, (data[1] & 0xFF) - 128 & 0xFF,
											(data[2] & 0xFF) - 128 & 0xFF };
					convertViaProfile( profileMap.get_Item( "lab" ), abpix, false, ARGB );
				}
				else
				{
					ARGB = labToRgb( new byte[] { data[0], data[1], data[2] } );
				}
				R = ARGB[0];
				G = ARGB[1];
				B = ARGB[2];

				break;
			}
			case 255:
				// RGB
				R = data[0];
				G = data[1];
				B = data[2];
				break;
		}

		// Each byte is masked so sign extension cannot spill into the higher channels.
		return ((clr.getShade() & 0xFF) << 24 | (R & 0xFF) << 16 | (G & 0xFF) << 8 | (B & 0xFF));
	}
	
	/**
	 * Upper-cases the name with StringHelper.toUpperCurrent before lookup, so "cmyk" matches
	 * "CMYK"; an unknown name gives 0, which toArgb treats as a palette color.
	 */
	private static int getColorModelId( String colorModel )
	{
		colorModel = StringHelper.toUpperCurrent( colorModel );

		if (colorModelCodes.containsKey( colorModel ))
			return colorModelCodes.get_Item( colorModel );

		return 0;
	}
	
	/**
	 * Parses "MODEL,field,c1,c2,..." into a ColorRef; the second field is skipped and components
	 * are read from index 2 on. Null is returned for fewer than two fields or fewer than the model
	 * needs.
	 */
	public static ColorRef parseColor( String colorString )
	{
		String[] str = StringHelper.splitChar( colorString, ',' );
		if (str.length < 2)
			return null;

		ColorRef result = new ColorRef();
		result.setRed( getColorModelId( str[0] ) );
		
		byte[] data = new byte[5];
		// data[0..3] hold components and data[4] the shade percent; models with no case, including
		// 0, leave all five bytes 0.
		switch (result.getRed())
		{
			case 1:
			case 3:
				// CMYK needs at least 8 fields: components in str[2..5], shade in str[6].
				if (str.length < 8)
					return null;
				// The byte cast keeps only the low 8 bits, so 256 becomes 0; unreadable text gives
				// the 0 default passed here.
				data[0] = (byte) ShapeConverter.parseIntOrDefault( str[2], 0 );
				data[1] = (byte) ShapeConverter.parseIntOrDefault( str[3], 0 );
				data[2] = (byte) ShapeConverter.parseIntOrDefault( str[4], 0 );
				data[3] = (byte) ShapeConverter.parseIntOrDefault( str[5], 0 );
				data[4] = (byte) ShapeConverter.parseIntOrDefault( str[6], 0 );
				break;
			case 4:
			case 5:
			case 6:
			case 7:
			case 11:
			case 12:
			case 255:
				// Three components in str[2..4] and the shade in str[5], with at least 7 fields
				// required; data[3] stays 0.
				if (str.length < 7)
					return null;
				data[0] = (byte) ShapeConverter.parseIntOrDefault( str[2], 0 );
				data[1] = (byte) ShapeConverter.parseIntOrDefault( str[3], 0 );
				data[2] = (byte) ShapeConverter.parseIntOrDefault( str[4], 0 );
				data[4] = (byte) ShapeConverter.parseIntOrDefault( str[5], 0 );
				break;
			case 8:
			case 9:
				// One component in str[2] and the shade in str[3], under the same 7-field minimum.
				if (str.length < 7)
					return null;
				data[0] = (byte) ShapeConverter.parseIntOrDefault( str[2], 0 );
				data[4] = (byte) ShapeConverter.parseIntOrDefault( str[3], 0 );
				break;
		}

		// Convert to int
		result.setGreen( data[0] & 0xFF | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24 );
		
		// Convert shade to byte
		result.setShade( TypeHelper.toByteFloat( ((data[4] & 0xFF) / 100f) * 255f ) );

		// Example: "RGB255,x,255,0,0,100,y" gives model 255, green 0x000000FF and a shade of 100
		// percent scaled to 255.
		return result;
	}
	
	/**
	 * Converts one composite from profile to sRGB through a fresh converter, writing R, G, B bytes
	 * into result; callers pass disposeProfile true only for a default profile they loaded.
	 */
	private static void convertViaProfile( OffsetStream profile, double[] composite, boolean disposeProfile, byte[] result )
	{
		ColorSpaceConverter converter = new ColorSpaceConverter();
		OffsetStream rgb = IccProfiles.loadSrgbV4Profile().createStream();

		
		try
		{
			converter.configure( profile, rgb, false, false );
			rgb.getSource().dispose();
		}
		finally
		{
			// The sRGB stream is released from the registry and disposed even if configure throws.
			SynchronizedStreamRegistry.releaseStream( rgb );
			rgb.dispose();
		}
		
		if (disposeProfile)
		{

			profile.getSource().dispose();
			profile.dispose();
		}
			
		converter.convertToBytes( composite, result );

	}
	
	/**
	 * Profile-free Lab-to-sRGB path: labToXyz fills single-element out arrays with the white point
	 * and three f values, their products give X, Y, Z, and xyzToRgb turns those into bytes.
	 */
	private static byte[] labToRgb(byte[] LAB) {
		double[] xyz = new double[6];
		double[] wy = {xyz[0]};
		double[] wx = {xyz[1]};
		double[] wz = {xyz[2]};
		double[] fy = {xyz[3]};
		double[] fx = {xyz[4]};
		double[] fz = {xyz[5]};
		labToXyz((byte) LAB[0], (byte) LAB[1], (byte) LAB[2], wy, wx, wz, fy, fx, fz);
		xyz[0] = wy[0];
		xyz[1] = wx[0];
		xyz[2] = wz[0];
		xyz[3] = fy[0];
		xyz[4] = fx[0];
		xyz[5] = fz[0];
		// Scaling each f by its white-point component gives XYZ on a 0..100 scale; bytes 255, 128,
		// 128 give the white point itself.
		double y = xyz[0] * xyz[3];
		double x = xyz[1] * xyz[4];
		double z = xyz[2] * xyz[5];
		int[] ARGB = new int[3];
		int[] g = {ARGB[1]};
		int[] b = {ARGB[2]};
		int[] r = {ARGB[0]};
		// xyzToRgb takes its outputs in G, B, R order, matched by this argument order.
		xyzToRgb(x, y, z, g, b, r);
		ARGB[1] = g[0];
		ARGB[2] = b[0];
		ARGB[0] = r[0];

		return new byte[] { (byte) ARGB[0], (byte) ARGB[1], (byte) ARGB[2] };

	}

	/**
	 * Maps XYZ on 0..100 to sRGB bytes: the standard linear sRGB matrix, the sRGB gamma curve,
	 * then scaling by 256 with clamping to 0..255.
	 */
	private static void xyzToRgb(double X, double Y, double Z, int[] G, int[] B, int[] R) {
		X /= 100; //X from 0 to  95.047      (Observer = 2, Illuminant = D65)
		Y /= 100; //Y from 0 to 100.000
		Z /= 100; //Z from 0 to 108.883

		double r = X * 3.2406 + Y * (-1.5372) + Z * (-0.4986);
		double g = X * (-0.9689) + Y * 1.8758 + Z * 0.0415;
		double b = X * 0.0557 + Y * (-0.2040) + Z * 1.0570;

		// Linear values at or below 0.0031308 use the straight 12.92 segment, above it the 1/2.4
		// power curve; the white point gives about 1.0 either way.
		r = r > 0.0031308 ? 1.055 * MathHelper.pow(r, (1.0 / 2.4)) - 0.055 : 12.92 * r;
		g = g > 0.0031308 ? 1.055 * MathHelper.pow(g, (1.0 / 2.4)) - 0.055 : 12.92 * g;
		b = b > 0.0031308 ? 1.055 * MathHelper.pow(b, (1.0 / 2.4)) - 0.055 : 12.92 * b;

		// Scaling by 256 lets 1.0 reach 256, which the clamp below turns into 255.
		R[0] = TypeHelper.ToFloatHelper(r * 256);
		G[0] = TypeHelper.ToFloatHelper(g * 256);
		B[0] = TypeHelper.ToFloatHelper(b * 256);

		R[0] = R[0] < 0 ? 0 : R[0] > 255 ? 255 : R[0];
		G[0] = G[0] < 0 ? 0 : G[0] > 255 ? 255 : G[0];
		B[0] = B[0] < 0 ? 0 : B[0] > 255 ? 255 : B[0];
	}

	// The first three arrays receive the white point, the last three the f(y), f(x), f(z) values
	private static void labToXyz(byte LL, byte aa, byte bb, double[] wy, double[] wx, double[] wz, double[] y, double[] x, double[] z) {
		// Bytes are read unsigned; L is rescaled by 2.55 and a and b are centered on 128, so bytes
		// 255, 128, 128 give L 100, a 0, b 0.
		double l = (LL & 0xFF);
		double a = (aa & 0xFF);
		double b = (bb & 0xFF);

		double L = 2.55;
		double aScale = 1;
		double bScale = 1;

		double Wx = 95.047;
		double Wy = 100;
		double Wz = 108.883;

		wx[0] = Wx;
		wy[0] = Wy;
		wz[0] = Wz;

		int lValue = TypeHelper.ToFloatHelper(l / L);
		int aValue = TypeHelper.ToFloatHelper((a / aScale) - 128);
		int bValue = TypeHelper.ToFloatHelper((b / bScale) - 128);

		// fy = (L + 16) / 116, fx adds a/500 and fz subtracts b/200; L 100 with a = b = 0 gives
		// all three as 1.
		y[0] = (lValue + 16.0) / 116.0;
		x[0] = aValue / 500.0 + y[0];
		z[0] = y[0] - bValue / 200.0;

		// Each f is cubed when its cube exceeds 0.008856, otherwise mapped by the linear segment
		// (f - 16/116) / 7.787; f = 1 stays 1.
		if ((MathHelper.pow(y[0], 3)) > 0.008856)
			y[0] = MathHelper.pow(y[0], 3);
		else
			y[0] = (y[0] - 16f / 116f) / 7.787;

		if ((MathHelper.pow(x[0], 3)) > 0.008856)
			x[0] = MathHelper.pow(x[0], 3);
		else
			x[0] = (x[0] - 16f / 116f) / 7.787;

		if ((MathHelper.pow(z[0], 3)) > 0.008856)
			z[0] = MathHelper.pow(z[0], 3);
		else
			z[0] = (z[0] - 16f / 116f) / 7.787;

	}
}
