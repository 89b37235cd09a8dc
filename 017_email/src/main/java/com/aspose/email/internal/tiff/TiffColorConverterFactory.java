/*
 * Turns decompressed TIFF image bytes into packed 32-bit color ints, one per pixel. The
 * constructor checks the tag collection, buildLookup precomputes grayscale or palette tables, and
 * createConverter picks a ColorConverter subclass from the photometric interpretation, per-sample
 * bit counts, extra samples and predictor. Callers push byte chunks through decodeInto, which
 * keeps a bit cursor over the whole image, skips rows and columns outside the RasterLayout window,
 * and hands runs of whole pixels to the subclass's decodePixels. Predictor-2 variants keep running
 * channel sums that beginRow clears at each row start and accumulate advances over skipped pixels.
 * When decodeInto stops with whole pixels left because colors is full, fill must run before the
 * next decodeInto, which otherwise throws.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.RasterLayout;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Keeps the tag collection and image size shared by every converter it creates; the converters
 * take width and height from these fields, not from the tags.
 */
abstract class TiffColorConverterFactory
{
	private final TiffTagCollection options;
	/**
	 * Compression value read once at construction; later changes to the collection are not
	 * reflected here.
	 */
	private final int compression;
	private final int width;
	private final int height;

	/**
	 * Fails fast on a null collection, on a zero bits-per-pixel value and on any planar
	 * configuration other than 1; width and height are stored without checks.
	 */
	protected TiffColorConverterFactory(TiffTagCollection options, int width, int height)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		// Zero is rejected because the lookup builders compute 8 / bits and ColorConverter divides
		// by the bits per pixel.
		if (options.getBitsPerPixel() == 0)
		{
			throw new IllegalArgumentException("The bits per sample are not defined.");
		}

		// Value 1 means the channels of each pixel sit next to each other, which is the only
		// layout the converters read; separate planes are refused here.
		if (options.getPlanarConfiguration() != 1)
		{
			throw new IllegalArgumentException("Only contiguous planar configuration is supported at the moment.");
		}

		this.compression = options.getCompression();
		this.options = options;
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return this.width;
	}

	public int getHeight()
	{
		return this.height;
	}

	public TiffTagCollection getOptions()
	{
		return this.options;
	}

	public int getCompression()
	{
		return this.compression;
	}

	/**
	 * Reads the tag as an unsigned 32-bit value, clamps it to Integer.MAX_VALUE, and replaces zero
	 * or anything above the image height with the height. For height 100: a tag of 16 gives 16, 0
	 * gives 100, and 0xFFFFFFFF becomes Integer.MAX_VALUE and then 100.
	 */
	public int getRowsPerStrip()
	{
		long rps = this.getOptions().getRowsPerStrip();
		int rowsPerStrip = (rps & 0x00000000FFFFFFFFL) > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) (rps & 0x00000000FFFFFFFFL);
		if ((rowsPerStrip == 0x0000) || (rowsPerStrip > this.height))
		{
			rowsPerStrip = this.height;
		}

		return rowsPerStrip;
	}

	/**
	 * Only photometric interpretations 0 and 1 (TIFF white-is-zero and black-is-zero grayscale)
	 * and 3 (palette) get a table; every other value returns null, which createConverter accepts
	 * for RGB, CMYK and Lab because those converters take no table.
	 */
	public static int[][] buildLookup(TiffTagCollection options)
	{
		int[][] lut = null;
		switch (options.getPhotometricInterpretation())
		{
			case 0:
			case 1:
			{
				lut = TiffColorConverterFactory.buildGrayscaleLookup(options);
				break;
			}
			case 3:
			{
				lut = TiffColorConverterFactory.buildPaletteLookup(options);
				break;
			}
		}

		return lut;
	}

	/**
	 * Replaces count bytes starting at offset with BitReversal.table entries indexed by the
	 * unsigned byte value; a count of zero or less changes nothing.
	 */
	public static void invertBits(byte[] bytes, int offset, int count)
	{
		for (int i = offset; count-- > 0; i++)
		{
			bytes[i] = com.aspose.email.internal.tiff.BitReversal.table[bytes[i] & 0xFF];
		}
	}

	/**
	 * Returns either a table with one entry per possible byte (or 16-bit word), each entry listing
	 * the colors of every pixel packed into it, or a single flat array indexed by sample value.
	 * The packed form lets PalettePackedConverter and Palette16Converter map a whole byte at once;
	 * the flat form serves predictor-2 data and depths other than 1, 2, 4, 8 and 16.
	 */
	public static int[][] buildPaletteLookup(TiffTagCollection options)
	{
		int bits = options.getBitsPerPixel();
		// Pixels per byte: 2 for 4 bits, 8 for 1 bit. Depths that do not divide 8 still get a
		// value here, but only the flat table is built for them.
		int stride = 8 / bits;
		int length = 0x100;
		int shift = 8;
		// A 16-bit sample fills two bytes, so the packed table grows to 65536 entries with one
		// color each and the shift covers the full 16-bit index.
		if (bits == 16)
		{
			stride = 1;
			length = 0x10000;
			shift = 16;
		}

		// The palette must hold exactly 2^bits colors, for example 16 for 4-bit data; a missing or
		// differently sized palette throws IllegalStateException.
		int count = (int)com.aspose.email.internal.util.MathUtil.pow(2, bits);
		Palette palette = options.getPalette();
		if (palette == null)
		{
			throw new IllegalStateException("The color map is not defined in the palettized image.");
		}

		if (palette.size() != count)
		{
			throw new IllegalStateException("Color map entries must contain 2**(bits per sample) values.");
		}

		int[] entries = palette.copyEntries();

		boolean flag = bits == 1;
		flag = flag || bits == 2;
		flag = flag || bits == 4;
		flag = flag || bits == 8;
		flag = flag || bits == 16;
		int[][] lut;
		// Predicted data cannot use the packed table, because each sample is a delta that must be
		// summed before lookup, so that case takes the flat table.
		if (options.getPredictor() != 2 && flag)
		{
			// Each entry maps a packed sample value to the colors of the pixels it holds.
			lut = new int[length][];
			int mask = (1 << bits) - 0x0001;
			for (int s = 0; s < length; s++)
			{
				lut[s] = ArrayCopier.create(stride);
				for (int i = 0; i < stride; i++)
				{
					// Samples are taken from the high bits down: with 4 bits, s = 0x3A gives
					// entries[3] for i = 0 (shift 4) and entries[10] for i = 1 (shift 0). With 16
					// bits the shift is 0 and the mask 0xFFFF, so lut[s][0] is entries[s].
					lut[s][i] = entries[(s >> (shift - (i + 1) * bits)) & mask];
				}
			}
		}
		else
		{
			// Flat form: lut[0][v] is the palette color for sample value v, copied from the
			// palette's entries.
			lut = new int[1][];
			lut[0] = ArrayCopier.create(count);
			for (int i = 0; i < count; i++)
			{
				lut[0][i] = entries[i];
			}
		}

		return lut;
	}

	/**
	 * Builds a linear ramp of 2^bits gray colors and then arranges it like the palette table,
	 * packed per byte or flat. Bit counts outside 1..16 throw.
	 */
	private static int[][] buildGrayscaleLookup(TiffTagCollection options)
	{
		int bits = options.getBitsPerPixel();
		if (bits < 1 || bits > 16)
		{
			throw new IllegalStateException("Grayscale images must have from 1 to 16 bits per sample.");
		}

		int count = (int)com.aspose.email.internal.util.MathUtil.pow(2, bits);
		int stride = 8 / bits;
		double ratio = 1D;
		int length = 0x100;
		int shift = 8;
		int max = 255;
		// 16-bit samples use ratio 257 so that 0..65535 divides down to 0..255, with the same
		// stride and table size as the 16-bit palette case.
		if (bits == 16)
		{
			ratio = 257D;
			stride = 1;
			length = 0x10000;
			shift = 16;
			max = 65536;
		}

		int[] gray = ArrayCopier.create(count);
		// Step between neighboring ramp values, negative so interpretation 0 runs from white down
		// to black. For 4 bits the step is -17: sample 0 is 255 and sample 15 is 0.
		double z = -(255D * ratio) / (count - 1);
		// Interpretation 1 starts the ramp at black and makes the step positive, so a 1-bit image
		// maps 0 to 0 and 1 to 255.
		if (options.getPhotometricInterpretation() == 1)
		{
			max = 0;
			z = z * -1D;
		}

		double r = max;
		for (int i = 0; i < count; i++, r += z)
		{
			// r is divided by the ratio and rounded half up; at 16 bits the white-first ramp
			// starts at 65536, which still rounds to 255, and ends at 1, which rounds to 0.
			int c = (int)((r / ratio) + 0.5D);
			// Alpha is fixed at 0xFF and the gray level is copied into red, green and blue.
			gray[i] = 0xFF000000 | (c << 16) | (c << 8) | c;
		}

		int[][] lut;

		boolean flag = bits == 1;
		flag = flag || bits == 2;
		flag = flag || bits == 4;
		flag = flag || bits == 8;
		flag = flag || bits == 16;
		// Same choice as in buildPaletteLookup: packed per-byte entries unless the data is
		// predicted or the depth is not 1, 2, 4, 8 or 16.
		if (options.getPredictor() != 2 && flag)
		{
			lut = new int[length][];
			int mask = (1 << bits) - 0x0001;
			for (int s = 0; s < length; s++)
			{
				lut[s] = ArrayCopier.create(stride);
				for (int i = 0; i < stride; i++)
				{
					lut[s][i] = gray[(s >> (shift - (i + 1) * bits)) & mask];
				}
			}
		}
		else
		{
			lut = new int[1][];
			// The flat table is the ramp itself, indexed by the sample value.
			lut[0] = gray;
		}

		return lut;
	}

	/**
	 * Dispatches on the photometric interpretation: 0, 1 and 3 share the table-driven converters,
	 * 2 is RGB, 5 is CMYK and 8 is CIE Lab. Any unlisted value, CMYK with ink names, or a sample
	 * layout a builder cannot handle leaves reader null and throws IllegalStateException. The lut
	 * argument is used only for the first group.
	 */
	public BitSource createConverter(TiffTagCollection options, int[][] lut, RasterLayout source)
	{
		BitSource reader = null;
		switch (options.getPhotometricInterpretation())
		{
			case 0:
			case 1:
			case 3:
				reader = this.createPaletteConverter(options, lut, source.snapshot());
				break;
			case 2:
				reader = this.createRgbConverter(options, source.snapshot());
				break;
			case 5:
				if (options.getInkNames() == null)
				{
					reader = this.createCmykConverter(options, source.snapshot());
				}

				break;
			case 8:
				reader = this.createLabConverter(options, source.snapshot());
				break;
		}

		if (reader == null)
		{
			throw new IllegalStateException(
				"The specified Tiff file format options are not supported. Cannot create raw data to color data converter.");
		}

		return reader;
	}

	/**
	 * Picks among table-driven converters by bit depth and predictor; the predictor-2 variants
	 * receive only lut[0], which the lookup builders make the flat table whenever the predictor is
	 * 2. Other depths go through a bit unpacker with a scale of 1, so the unpacked raw value is
	 * the table index.
	 */
	private BitSource createPaletteConverter(TiffTagCollection options, int[][] lut, RasterLayout source)
	{
		if (lut == null)
		{
			throw new ArgumentNullException("lut");
		}

		ColorConverter reader = null;
		if (options.getBitsPerPixel() == 16)
		{
			if (options.getPredictor() == 2)
			{
				reader = new Palette16DiffConverter(options.getBitsPerPixel(), this.width, this.height, lut[0],
					source.snapshot());
			}
			else
			{
				reader = new Palette16Converter(options.getBitsPerPixel(), this.width, this.height, lut, source.snapshot());
			}
		}
		else if (options.getBitsPerPixel() == 1 || options.getBitsPerPixel() == 2 || options.getBitsPerPixel() == 4
			|| options.getBitsPerPixel() == 8)
		{
			if (options.getPredictor() == 2)
			{
				reader = new PalettePackedDiffConverter(options.getBitsPerPixel(), this.width, this.height, lut[0],
					source.snapshot());
			}
			else
			{
				reader = new PalettePackedConverter(options.getBitsPerPixel(), this.width, this.height, lut,
					source.snapshot());
			}
		}
		else
		{
			// This fallback handles exactly one channel; its bit count drives the unpacker.
			int[] bits = options.getBitsPerSample();
			if (bits.length != 1)
			{
				throw new IllegalStateException(com.aspose.email.internal.util.StringArrayUtil.join(new Object[]{ "The grayscale color converter supports only single channel. Found ",
					Integer.valueOf(bits.length), " channels instead." }));
			}

			reader = new GrayscaleTransformConverter(options.getBitsPerPixel(), this.width, this.height, lut[0],
				source.snapshot(), this.createBitUnpacker(options, bits, new double[]{ 1D }));
		}

		return reader;
	}

	/**
	 * Three layouts in order: extra samples value 1 with four or more samples, whose colors are
	 * divided by alpha; value 2 with four or more samples, whose colors are kept as stored;
	 * otherwise three or more samples, with any extra ones ignored. In each, 8-bit samples with a
	 * byte-aligned pixel size use direct byte reads and other depths go through a BitUnpacker with
	 * per-channel scales. Fewer than three samples returns null.
	 */
	private BitSource createRgbConverter(TiffTagCollection options, RasterLayout source)
	{
		ColorConverter reader = null;
		int[] bits = options.getBitsPerSample();
		if (options.getExtraSamples() == 1 && bits.length >= 4)
		{
			// The fast path needs the first four samples at 8 bits, read as unsigned 16-bit
			// counts; bitsPerPixel may exceed 32, and the converter steps bitsPerPixel / 8 bytes
			// per pixel, passing over trailing samples.
			if (options.getBitsPerPixel() >= 32 && ((options.getBitsPerPixel() % 8) == 0) && ((bits[0] & 0xFFFF) == 8)
				&& ((bits[1] & 0xFFFF) == 8) && ((bits[2] & 0xFFFF) == 8) && ((bits[3] & 0xFFFF) == 8))
			{
				if (options.getPredictor() == 2)
				{
					reader = new AlphaScaledDiffConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot());
				}
				else
				{
					reader = new AlphaScaledConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot());
				}
			}
			else
			{
				reader = new ScaledRgbaConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot(),
					this.createBitUnpacker(options, bits, this.computeScales(bits)));
			}
		}
		else if (bits.length >= 4 && options.getExtraSamples() == 2)
		{
			if (options.getBitsPerPixel() >= 32 && ((options.getBitsPerPixel() % 8) == 0) && ((bits[0] & 0xFFFF) == 8)
				&& ((bits[1] & 0xFFFF) == 8) && ((bits[2] & 0xFFFF) == 8) && ((bits[3] & 0xFFFF) == 8))
			{
				if (options.getPredictor() == 2)
				{
					reader = new ArgbDiffConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot());
				}
				else
				{
					reader = new ArgbConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot());
				}
			}
			else
			{
				reader = new ArgbTransformConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot(),
					this.createBitUnpacker(options, bits, this.computeScales(bits)));
			}
		}
		else if (bits.length >= 3)
		{
			if (options.getBitsPerPixel() >= 24 && ((options.getBitsPerPixel() % 8) == 0) && ((bits[0] & 0xFFFF) == 8)
				&& ((bits[1] & 0xFFFF) == 8) && ((bits[2] & 0xFFFF) == 8))
			{
				if (options.getPredictor() == 2)
				{
					reader = new RgbDiffConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot());
				}
				else
				{
					reader = new RgbConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot());
				}
			}
			else
			{
				reader = new RgbTransformConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot(),
					this.createBitUnpacker(options, bits, this.computeScales(bits)));
			}
		}

		return reader;
	}

	/**
	 * With extra samples equal to 1 only 8-bit data is handled; other depths there, or any
	 * extra-samples value besides 0 and 1, return null. With no extra samples, other depths are
	 * unpacked and scaled to bytes first.
	 */
	private BitSource createCmykConverter(TiffTagCollection options, RasterLayout source)
	{
		ColorConverter reader = null;
		int[] bits = options.getBitsPerSample();
		if (options.getExtraSamples() == 1 && bits.length >= 4)
		{
			if (options.getBitsPerPixel() >= 32 && ((options.getBitsPerPixel() % 8) == 0) && ((bits[0] & 0xFFFF) == 8)
				&& ((bits[1] & 0xFFFF) == 8) && ((bits[2] & 0xFFFF) == 8) && ((bits[3] & 0xFFFF) == 8))
			{
				if (options.getPredictor() == 2)
				{
					reader = new CmykaDiffConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot());
				}
				else
				{
					reader = new CmykaConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot());
				}
			}
		}
		else if (bits.length >= 4 && options.getExtraSamples() == 0)
		{
			if (options.getBitsPerPixel() >= 32 && ((options.getBitsPerPixel() % 8) == 0) && ((bits[0] & 0xFFFF) == 8)
				&& ((bits[1] & 0xFFFF) == 8) && ((bits[2] & 0xFFFF) == 8) && ((bits[3] & 0xFFFF) == 8))
			{
				if (options.getPredictor() == 2)
				{
					reader = new CmykDiffConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot());
				}
				else
				{
					reader = new CmykConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot());
				}
			}
			else
			{
				reader = new CmykTransformConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot(),
					this.createBitUnpacker(options, bits, this.computeScales(bits)));
			}
		}

		return reader;
	}

	/**
	 * Lab is accepted only with three or more samples and no extra samples; otherwise null is
	 * returned and createConverter throws.
	 */
	private BitSource createLabConverter(TiffTagCollection options, RasterLayout source)
	{
		ColorConverter reader = null;
		int[] bits = options.getBitsPerSample();
		if (bits.length >= 3 && options.getExtraSamples() == 0)
		{
			if (options.getBitsPerPixel() >= 24 && (options.getBitsPerPixel() % 8) == 0 && ((bits[0] & 0xFFFF) == 8)
				&& ((bits[1] & 0xFFFF) == 8) && ((bits[2] & 0xFFFF) == 8))
			{
				if (options.getPredictor() == 2)
				{
					reader = new LabDiffConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot());
				}
				else
				{
					reader = new LabConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot());
				}
			}
			else
			{
				reader = new LabTransformConverter(options.getBitsPerPixel(), this.width, this.height, source.snapshot(),
					this.createBitUnpacker(options, bits, this.computeScales(bits)));
			}
		}

		return reader;
	}

	/**
	 * Gives each channel the factor that maps its largest raw value onto 255: 4 bits give 255 / 15
	 * = 17, 8 bits give 1, 16 bits give 255 / 65535.
	 */
	private double[] computeScales(int[] bits)
	{
		double[] scales = new double[bits.length];
		double max = 255D;
		for (int i = 0; (i < scales.length); i++)
		{
			scales[i] = 255D / (com.aspose.email.internal.util.MathUtil.pow(2, bits[i]) - 1D);
		}

		return scales;
	}

	/**
	 * Predicted data needs the subclass that adds each decoded value to the previous one of its
	 * channel; unpredicted data uses the plain unpacker.
	 */
	private BlockTransform createBitUnpacker(TiffTagCollection options, int[] bits, double[] scales)
	{
		BitUnpacker unpacker;
		if (options.getPredictor() == 2)
		{
			unpacker = new ByteBitUnpacker(bits, scales);
		}
		else
		{
			unpacker = new BitUnpacker(bits, scales);
		}

		return unpacker;
	}

	// Horizontal predictor: each 16-bit sample is a delta to the previous one in the row.
	private static class Palette16DiffConverter extends ColorConverter
	{
		/**
		 * The flat 65536-entry palette or gray table, indexed by the summed sample value.
		 */
		private final int[] lookup;
		/**
		 * Running sum of the row's deltas; only its low 16 bits are used.
		 */
		private int state;

		public Palette16DiffConverter(int bitsPerPixel, int width, int height, int[] lut, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.lookup = lut;
		}

		/**
		 * Reads each sample as a little-endian 16-bit value (low byte first), adds it to the
		 * running sum and looks up the low 16 bits. With state 0xFFFF and a delta of 2 the sum is
		 * 0x10001, so color 1 is emitted; the next step masks the carry away. The bit offset b is
		 * unused since samples are byte-aligned.
		 */
		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				this.state = (this.state & 0xFFFF) + ((bytes[o] & 0xFF) | ((bytes[o + 1] & 0xFF) << 8));
				colors[p[0]++] = lookup[this.state & 0xFFFF];
				o = o + 2;
			}
		}

		/**
		 * Prediction restarts from zero at the first pixel of each row.
		 */
		@Override
		protected void beginRow() {
			this.state = 0;
		}

		/**
		 * Updates the running sum over n pixels without emitting colors, so pixels left of the
		 * window still feed the prediction.
		 */
		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			for (int i = 0; i < n; i++)
			{
				this.state = (this.state & 0xFFFF) + ((bytes[o] & 0xFF) | ((bytes[o + 1] & 0xFF) << 8));
				o = o + 2;
			}
		}
	}

	private static class Palette16Converter extends ColorConverter
	{
		/**
		 * The 65536-entry packed table, where each entry holds a single color.
		 */
		private final int[][] lookups;

		public Palette16Converter(int bitsPerPixel, int width, int height, int[][] lut, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.lookups = lut;
		}

		/**
		 * Same little-endian sample read as the predicted variant but with no running sum; the
		 * entry's only color is emitted.
		 */
		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				int index = (bytes[o] & 0xFF) | ((bytes[o + 1] & 0xFF) << 8);
				int[] clut = lookups[index & 0x0000FFFF];
				colors[p[0]++] = clut[0];
				o = o + 2;
			}
		}
	}

	private static class PalettePackedDiffConverter extends ColorConverter
	{
		/**
		 * Running sum of the row, masked to bitsPerPixel bits after every add, so it wraps modulo
		 * 2^bits.
		 */
		private byte accumulator;
		private final byte mask;
		private final int[] palette;

		public PalettePackedDiffConverter(int bitsPerPixel, int width, int height, int[] lut, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.mask = (byte)((1 << bitsPerPixel) - 0x0001);
			this.palette = lut;
		}

		/**
		 * Walks the bytes sample by sample from bit offset b, taking as many samples from the
		 * current byte as it still holds. With 2 bits, b = 2 and f = 5: three samples come from
		 * the first byte at shifts 4, 2 and 0, the offset reaches 8 and the byte advances, then
		 * two more come at shifts 6 and 4.
		 */
		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			int bitsPerPixel = this.getBitsPerPixel();
			int offset = b;
			while (f > 0)
			{
				int n = com.aspose.email.internal.util.MathUtil.min(f, (8 - offset) / bitsPerPixel);
				byte data = bytes[o];
				for (int i = 0x0001; i <= n; i++)
				{
					int shift = 8 - offset - i * bitsPerPixel;
					byte raw = (byte)(((data & 0xFF) >> shift) & (this.mask & 0xFF));
					this.accumulator = (byte)((this.accumulator & 0xFF) + (raw & 0xFF));
					this.accumulator &= this.mask;
					colors[p[0]++] = this.palette[this.accumulator & 0xFF];
				}

				offset = offset + (n * bitsPerPixel);
				if (offset == 8)
				{
					offset = 0x00;
					o = o + 1;
				}

				f -= n;
			}
		}

		@Override
		protected void beginRow() {
			this.accumulator = 0x00;
		}

		/**
		 * Same walk and sum as decodePixels with no output, used for pixels passed over before the
		 * window.
		 */
		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			int bitsPerPixel = this.getBitsPerPixel();
			int offset = b;
			while (n > 0)
			{
				int c = com.aspose.email.internal.util.MathUtil.min(n, (8 - offset) / bitsPerPixel);
				byte data = bytes[o];
				for (int i = 0x0001; i <= c; i++)
				{
					int shift = 8 - offset - i * bitsPerPixel;
					byte raw = (byte)(((data & 0xFF) >> shift) & (this.mask & 0xFF));
					this.accumulator = (byte)((this.accumulator & 0xFF) + (raw & 0xFF));
					this.accumulator &= this.mask;
				}

				offset = offset + (c * bitsPerPixel);
				if (offset == 8)
				{
					offset = 0x00;
					o = o + 1;
				}

				n -= c;
			}
		}
	}

	/**
	 * Decodes single-channel samples of any depth through a BlockTransform and maps the resulting
	 * byte through a flat table.
	 */
	private static class GrayscaleTransformConverter extends ColorConverter
	{
		private final int[] lookup;
		private final BlockTransform unpacker;

		public GrayscaleTransformConverter(int bitsPerPixel, int width, int height, int[] lut, RasterLayout source,
			BlockTransform unpacker)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.lookup = lut;
			this.unpacker = unpacker;
		}

		/**
		 * Each pixel is read by the unpacker, which advances the byte cursor passed in a
		 * one-element array and tracks the bit offset itself; b is not used. Only the first
		 * channel byte indexes the table.
		 */
		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				int[] cursor = new int[]{ o };
				byte[] color = this.unpacker.transform(bytes, cursor);
				o = cursor[0];
				colors[p[0]++] = this.lookup[color[0] & 0xFF];
			}
		}

		/**
		 * Clears the unpacker's buffered bits and bit offset and, for the predicted unpacker, its
		 * stored channel values.
		 */
		@Override
		protected void beginRow() {
			this.unpacker.reset();
		}

		/**
		 * Lets the unpacker step over n skipped pixels; the plain unpacker only recomputes its bit
		 * offset, while the predicted one decodes them to keep its sums.
		 */
		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			this.unpacker.update(bytes, o, b, n);
		}
	}

	private static class PalettePackedConverter extends ColorConverter
	{
		private final int[][] lookups;

		public PalettePackedConverter(int bitsPerPixel, int width, int height, int[][] lut, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.lookups = lut;
		}

		/**
		 * Looks up the table entry for the whole current byte and copies out its pixels from bit
		 * offset deltaX onward. With 4 bits, b = 4 and f = 3: one pixel comes from entry index 1
		 * of the first byte, deltaX reaches 8 and the byte advances, and two pixels come from
		 * indices 0 and 1 of the next byte.
		 */
		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			int offset = 0x00;
			int deltaX = b;
			while (offset < f)
			{
				int count = com.aspose.email.internal.util.MathUtil.min(f - offset, (8 - deltaX) / this
					.getBitsPerPixel());
				int[] clut = lookups[bytes[o] & 0xFF];
				// Index of the first wanted pixel within the entry, since entries list pixels from
				// the high bits down.
				int index = deltaX / this.getBitsPerPixel();
				for (int i = 0x00; i < count; i++)
				{
					colors[p[0]++] = clut[index++];
				}

				offset = offset + count;
				deltaX = deltaX + (count * this.getBitsPerPixel());
				if (deltaX == 8)
				{
					deltaX = 0x00;
					o = o + 1;
				}
			}
		}
	}

	/**
	 * 8-bit Lab with horizontal prediction; the three channels are running sums reset at each row
	 * start.
	 */
	private static class LabDiffConverter extends LabConverter
	{
		private byte accumL;
		private byte accumA;
		private byte accumB;

		public LabDiffConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				// L, a and b are summed independently as unsigned bytes, wrapping at 256.
				this.accumL = (byte)(((bytes[o]) & 0xFF) + ((this.accumL) & 0xFF));
				this.accumA = (byte)(((bytes[o + 1]) & 0xFF) + ((this.accumA) & 0xFF));
				this.accumB = (byte)(((bytes[o + 2]) & 0xFF) + ((this.accumB) & 0xFF));
				// Maps the summed L byte from 0..255 to 0..100, rounded half up; 255 gives 100 and
				// 128 gives 50.
				byte l = (byte)(0.5D + (100D * (this.accumL & 0xFF)) / 255D);
				byte[] lab = new byte[3];
				com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(new byte[]{ l, this.accumA, this.accumB }), 0,
					Array.boxing(lab), 0, 3);
				// The a and b sums are passed as signed bytes, so they widen to -128..127 as
				// doubles.
				java.awt.Color color = super.labToColor(lab[0], lab[1], lab[2]);
				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(color);
				o = o + this.bytesPerPixel;
			}
		}

		@Override
		protected void beginRow() {
			this.accumL = 0x00;
			this.accumA = 0x00;
			this.accumB = 0x00;
		}

		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			for (int i = 0; i < n; i++)
			{
				this.accumL = (byte)(((bytes[o]) & 0xFF) + ((this.accumL) & 0xFF));
				this.accumA = (byte)(((bytes[o + 1]) & 0xFF) + ((this.accumA) & 0xFF));
				this.accumB = (byte)(((bytes[o + 2]) & 0xFF) + ((this.accumB) & 0xFF));
				o = o + this.bytesPerPixel;
			}
		}
	}

	private static class LabConverter extends ColorConverter
	{
		/**
		 * Step between pixels in bytes; samples past the third are passed over.
		 */
		protected final int bytesPerPixel;
		/**
		 * Scratch result handed from labToXyz to labToColor through the instance rather than a
		 * return value.
		 */
		private double[] xyz;

		public LabConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				// The scaled L (0..100, rounded half up) is written back into the caller's byte
				// array before conversion, so that byte no longer holds the raw sample afterward.
				bytes[o] = (byte)(0.5D + (100D * (bytes[o] & 0xFF)) / 255D);
				byte[] labBytes = new byte[3];
				com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(new byte[]{ bytes[o], bytes[o + 1], bytes[o + 2] }), 0,
					Array.boxing(labBytes), 0, 3);
				// a and b are read as signed bytes, giving -128..127.
				java.awt.Color color = labToColor(labBytes[0], labBytes[1], labBytes[2]);
				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(color);
				o = o + this.bytesPerPixel;
			}
		}

		/**
		 * Converts Lab to XYZ and then to an sRGB color. L = 100 with a = b = 0 gives XYZ 95.047,
		 * 100, 108.883 and then white; L = 0 gives Y = 0 and black.
		 */
		protected java.awt.Color labToColor(double l, double a, double b)
		{
			this.labToXyz(l, a, b);
			return this.xyzToColor(this.xyz[0], this.xyz[1], this.xyz[2]);
		}

		// CIE L*a*b* to XYZ, D65 reference white.
		private void labToXyz(double l, double a, double b)
		{
			// y comes from L, then x and z are offset by a / 500 and b / 200; each is cubed when
			// the cube exceeds 0.008856, otherwise taken from the linear segment. For L = 0, y =
			// 16 / 116 and its cube 0.0026 is below the threshold, so the linear form gives 0.
			double y = (l + 16) / 116;
			double x = y + (a / 500);
			double z = y - (b / 200);
			double x3;
			double y3;
			double z3;
			if ((com.aspose.email.internal.util.MathUtil.pow(y, 3) > 0.008856D))
			{
				y3 = com.aspose.email.internal.util.MathUtil.pow(y, 3);
			}
			else
			{
				y3 = (y - (16D / 116D)) / 7.787D;
			}

			if ((com.aspose.email.internal.util.MathUtil.pow(x, 3) > 0.008856D))
			{
				x3 = com.aspose.email.internal.util.MathUtil.pow(x, 3);
			}
			else
			{
				x3 = (x - (16D / 116D)) / 7.787D;
			}

			if ((com.aspose.email.internal.util.MathUtil.pow(z, 3) > 0.008856D))
			{
				z3 = com.aspose.email.internal.util.MathUtil.pow(z, 3);
			}
			else
			{
				z3 = (z - (16D / 116D)) / 7.787D;
			}

			this.xyz = new double[]{ (95.047D * x3), (100.0D * y3), (108.883D * z3) };
		}

		/**
		 * Divides XYZ by 100, applies the linear sRGB matrix, then the sRGB transfer curve: a
		 * power of 1 / 2.4 above 0.0031308 and a slope of 12.92 below. Results are scaled to
		 * 0..255 and clamped at both ends.
		 */
		private java.awt.Color xyzToColor(double x, double y, double z)
		{
			double varX = x / 100D;
			double varY = y / 100D;
			double varZ = z / 100D;
			double varR = (3.2406D * varX) + (-1.5372D * varY) + (-0.4986D * varZ);
			double varG = (-0.9689D * varX) + (1.8758D * varY) + (0.0415D * varZ);
			double varB = (0.0557D * varX) + (-0.2040D * varY) + (1.0570D * varZ);
			if ((varR > 0.0031308D))
			{
				varR = (1.055D * com.aspose.email.internal.util.MathUtil.pow(varR, (1 / 2.4D))) - 0.055D;
			}
			else
			{
				varR = 12.92D * varR;
			}

			if ((varG > 0.0031308D))
			{
				varG = (1.055D * com.aspose.email.internal.util.MathUtil.pow(varG, (1 / 2.4D))) - 0.055D;
			}
			else
			{
				varG = 12.92D * varG;
			}

			if ((varB > 0.0031308D))
			{
				varB = (1.055D * com.aspose.email.internal.util.MathUtil.pow(varB, (1 / 2.4D))) - 0.055D;
			}
			else
			{
				varB = 12.92D * varB;
			}

			double r = varR * 255;
			double g = varG * 255;
			double b = varB * 255;
			if ((r >= 255))
			{
				r = 255;
			}

			if ((g >= 255))
			{
				g = 255;
			}

			if ((b >= 255))
			{
				b = 255;
			}

			if ((r < 0))
			{
				r = 0;
			}

			if ((g < 0))
			{
				g = 0;
			}

			if ((b < 0))
			{
				b = 0;
			}

			// The byte cast truncates toward zero and the mask restores 0..255, so 200.7 becomes
			// 200 and 255 stays 255.
			return com.aspose.email.internal.raster.ColorUtils.makeRgbColor((byte)r & 0xFF, (byte)g & 0xFF, (byte)b & 0xFF);
		}
	}

	/**
	 * Lab samples of other depths, unpacked and scaled to bytes by the unpacker before the same L
	 * rescale and Lab to sRGB chain as the 8-bit path.
	 */
	private static class LabTransformConverter extends ColorConverter
	{
		private final BlockTransform unpacker;
		private double[] xyz;

		public LabTransformConverter(int bitsPerPixel, int width, int height, RasterLayout source, BlockTransform unpacker)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.unpacker = unpacker;
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				int[] cursor = new int[]{ o };
				byte[] lab = this.unpacker.transform(bytes, cursor);
				o = cursor[0];
				// The unpacker has already scaled L to 0..255 through computeScales; this rescales
				// it to 0..100 as the 8-bit path does.
				lab[0] = (byte)(0.5D + (100D * (lab[0] & 0xFF)) / 255D);
				byte[] labBytes = new byte[lab.length];
				com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(lab), 0, Array.boxing(labBytes), 0, lab.length);
				java.awt.Color color = labToColor(labBytes[0], labBytes[1], labBytes[2]);
				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(color);
			}
		}

		@Override
		protected void beginRow() {
			this.unpacker.reset();
		}

		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			this.unpacker.update(bytes, o, b, n);
		}

		/**
		 * Lab to XYZ to sRGB with the same constants and clamping as LabConverter, using this
		 * instance's own xyz field.
		 */
		private java.awt.Color labToColor(double l, double a, double b)
		{
			this.labToXyz(l, a, b);
			return this.xyzToColor(this.xyz[0], this.xyz[1], this.xyz[2]);
		}

		private void labToXyz(double l, double a, double b)
		{
			double y = (l + 16) / 116;
			double x = y + (a / 500);
			double z = y - (b / 200);
			double x3;
			double y3;
			double z3;
			if ((com.aspose.email.internal.util.MathUtil.pow(y, 3) > 0.008856D))
			{
				y3 = com.aspose.email.internal.util.MathUtil.pow(y, 3);
			}
			else
			{
				y3 = (y - (16D / 116D)) / 7.787D;
			}

			if ((com.aspose.email.internal.util.MathUtil.pow(x, 3) > 0.008856D))
			{
				x3 = com.aspose.email.internal.util.MathUtil.pow(x, 3);
			}
			else
			{
				x3 = (x - (16D / 116D)) / 7.787D;
			}

			if ((com.aspose.email.internal.util.MathUtil.pow(z, 3) > 0.008856D))
			{
				z3 = com.aspose.email.internal.util.MathUtil.pow(z, 3);
			}
			else
			{
				z3 = (z - (16D / 116D)) / 7.787D;
			}

			this.xyz = new double[]{ (95.047D * x3), (100.0D * y3), (108.883D * z3) };
		}

		private java.awt.Color xyzToColor(double x, double y, double z)
		{
			double varX = x / 100D;
			double varY = y / 100D;
			double varZ = z / 100D;
			double varR = (3.2406D * varX) + (-1.5372D * varY) + (-0.4986D * varZ);
			double varG = (-0.9689D * varX) + (1.8758D * varY) + (0.0415D * varZ);
			double varB = (0.0557D * varX) + (-0.2040D * varY) + (1.0570D * varZ);
			if ((varR > 0.0031308D))
			{
				varR = (1.055D * com.aspose.email.internal.util.MathUtil.pow(varR, (1 / 2.4D))) - 0.055D;
			}
			else
			{
				varR = 12.92D * varR;
			}

			if ((varG > 0.0031308D))
			{
				varG = (1.055D * com.aspose.email.internal.util.MathUtil.pow(varG, (1 / 2.4D))) - 0.055D;
			}
			else
			{
				varG = 12.92D * varG;
			}

			if ((varB > 0.0031308D))
			{
				varB = (1.055D * com.aspose.email.internal.util.MathUtil.pow(varB, (1 / 2.4D))) - 0.055D;
			}
			else
			{
				varB = 12.92D * varB;
			}

			double r = varR * 255;
			double g = varG * 255;
			double b = varB * 255;
			if ((r >= 255))
			{
				r = 255;
			}

			if ((g >= 255))
			{
				g = 255;
			}

			if ((b >= 255))
			{
				b = 255;
			}

			if ((r < 0))
			{
				r = 0;
			}

			if ((g < 0))
			{
				g = 0;
			}

			if ((b < 0))
			{
				b = 0;
			}

			return com.aspose.email.internal.raster.ColorUtils.makeRgbColor((byte)r & 0xFF, (byte)g & 0xFF, (byte)b & 0xFF);
		}
	}

	/**
	 * 8-bit CMYK with an alpha sample at byte offset 4; colors are divided by alpha before output.
	 */
	private static class CmykaConverter extends ColorConverter
	{
		protected final int bytesPerPixel;

		public CmykaConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				byte a = bytes[o + 4];
				// Zero alpha emits 0 rather than dividing by zero.
				if (a == 0)
				{
					colors[p[0]++] = 0x00;
				}
				else
				{
					// Each color is 255 * (1 - ink / 255) * (1 - k / 255), multiplied by 255 /
					// alpha and truncated. With c = k = 0 and alpha 128, red is about 1.99 * 255 =
					// 508, clamped to 255. No factor is negative, so only the upper clamp is
					// needed.
					double wa = 255D / (a & 0xFF);
					int c = bytes[o] & 0xFF;
					int m = bytes[o + 1] & 0xFF;
					int y = bytes[o + 2] & 0xFF;
					int k = bytes[o + 3] & 0xFF;
					int red = (int)(wa * 255D * (1D - (c / 255D)) * (1D - (k / 255D)));
					int green = (int)(wa * 255D * (1D - (m / 255D)) * (1D - (k / 255D)));
					int blue = (int)(wa * 255D * (1D - (y / 255D)) * (1D - (k / 255D)));
					if ((red > 255))
					{
						red = 255;
					}

					if ((green > 255))
					{
						green = 255;
					}

					if ((blue > 255))
					{
						blue = 255;
					}

					colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeArgbColor(a & 0xFF, red,
						green, blue));
				}

				o = o + this.bytesPerPixel;
			}
		}
	}

	/**
	 * Predicted form: all five channels are running sums modulo 256, reset at each row start.
	 */
	private static class CmykaDiffConverter extends CmykaConverter
	{
		private byte accumCyan;
		private byte accumMegenta;
		private byte accumYellow;
		private byte accumBlack;
		private byte accumAlpha;

		public CmykaDiffConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				this.accumCyan = (byte)(((bytes[o]) & 0xFF) + ((this.accumCyan) & 0xFF));
				this.accumMegenta = (byte)(((bytes[o + 1]) & 0xFF) + ((this.accumMegenta) & 0xFF));
				this.accumYellow = (byte)(((bytes[o + 2]) & 0xFF) + ((this.accumYellow) & 0xFF));
				this.accumBlack = (byte)(((bytes[o + 3]) & 0xFF) + ((this.accumBlack) & 0xFF));
				this.accumAlpha = (byte)(((bytes[o + 4]) & 0xFF) + ((this.accumAlpha) & 0xFF));
				// A zero alpha sum leaves the weight at 0, so the colors come out 0 with alpha 0
				// instead of dividing by zero.
				double wa = 0D;
				if (this.accumAlpha != 0)
				{
					wa = 255D / (this.accumAlpha & 0xFF);
				}

				int red = (int)(wa * (255D * (1D - (this.accumCyan & 0xFF) / 255D) * (1D - (this.accumBlack & 0xFF)
					/ 255D)));
				int green = (int)(wa * (255D * (1D - (this.accumMegenta & 0xFF) / 255D) * (1D - (this
					.accumBlack & 0xFF) / 255D)));
				int blue = (int)(wa * (255D * (1D - (this.accumYellow & 0xFF) / 255D) * (1D - (this
					.accumBlack & 0xFF) / 255D)));
				if ((red > 255))
				{
					red = 255;
				}

				if ((green > 255))
				{
					green = 255;
				}

				if ((blue > 255))
				{
					blue = 255;
				}

				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeArgbColor(this.accumAlpha
					& 0xFF, red, green, blue));
				o = o + this.bytesPerPixel;
			}
		}

		@Override
		protected void beginRow() {
			this.accumAlpha = this.accumBlack = this.accumCyan = this.accumMegenta = this.accumYellow = 0x00;
		}

		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			for (int i = 0; i < n; i++)
			{
				this.accumCyan = (byte)(((bytes[o]) & 0xFF) + ((this.accumCyan) & 0xFF));
				this.accumMegenta = (byte)(((bytes[o + 1]) & 0xFF) + ((this.accumMegenta) & 0xFF));
				this.accumYellow = (byte)(((bytes[o + 2]) & 0xFF) + ((this.accumYellow) & 0xFF));
				this.accumBlack = (byte)(((bytes[o + 3]) & 0xFF) + ((this.accumBlack) & 0xFF));
				this.accumAlpha = (byte)(((bytes[o + 4]) & 0xFF) + ((this.accumAlpha) & 0xFF));
				o = o + this.bytesPerPixel;
			}
		}
	}

	/**
	 * Predicted 8-bit CMYK: the four ink channels are running sums modulo 256, reset per row.
	 */
	private static class CmykDiffConverter extends CmykConverter
	{
		private byte accumCyan;
		private byte accumMegenta;
		private byte accumYellow;
		private byte accumBlack;

		public CmykDiffConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				this.accumCyan = (byte)(((bytes[o]) & 0xFF) + ((this.accumCyan) & 0xFF));
				this.accumMegenta = (byte)(((bytes[o + 1]) & 0xFF) + ((this.accumMegenta) & 0xFF));
				this.accumYellow = (byte)(((bytes[o + 2]) & 0xFF) + ((this.accumYellow) & 0xFF));
				this.accumBlack = (byte)(((bytes[o + 3]) & 0xFF) + ((this.accumBlack) & 0xFF));
				// Same ink-to-RGB formula as CmykConverter, applied to the running sums.
				byte red = (byte)(255D * (1D - (this.accumCyan & 0xFF) / 255D) * (1D - (this.accumBlack
					& 0xFF) / 255D));
				byte green = (byte)(255D * (1D - (this.accumMegenta & 0xFF) / 255D) * (1D - (this.accumBlack
					& 0xFF) / 255D));
				byte blue = (byte)(255D * (1D - (this.accumYellow & 0xFF) / 255D) * (1D - (this.accumBlack
					& 0xFF) / 255D));
				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeRgbColor(
					red & 0xFF, green & 0xFF, blue & 0xFF));
				o = o + this.bytesPerPixel;
			}
		}

		@Override
		protected void beginRow() {
			this.accumBlack = this.accumCyan = this.accumMegenta = this.accumYellow = 0x00;
		}

		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			for (int i = 0; i < n; i++)
			{
				this.accumCyan = (byte)(((bytes[o]) & 0xFF) + ((this.accumCyan) & 0xFF));
				this.accumMegenta = (byte)(((bytes[o + 1]) & 0xFF) + ((this.accumMegenta) & 0xFF));
				this.accumYellow = (byte)(((bytes[o + 2]) & 0xFF) + ((this.accumYellow) & 0xFF));
				this.accumBlack = (byte)(((bytes[o + 3]) & 0xFF) + ((this.accumBlack) & 0xFF));
				o = o + this.bytesPerPixel;
			}
		}
	}

	private static class CmykConverter extends ColorConverter
	{
		protected final int bytesPerPixel;

		public CmykConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				// Each color is 255 * (1 - ink / 255) * (1 - black / 255), truncated through a
				// byte cast and masked back to 0..255. c = 0, m = 255, y = 0, k = 0 gives (255, 0,
				// 255); k = 255 gives black whatever the inks.
				byte red = (byte)(255D * (1D - (bytes[o] & 0xFF) / 255D) * (1D - (bytes[o + 3] & 0xFF)
					/ 255D));
				byte green = (byte)(255D * (1D - (bytes[o + 1] & 0xFF) / 255D) * (1D - (bytes[o + 3]
					& 0xFF) / 255D));
				byte blue = (byte)(255D * (1D - (bytes[o + 2] & 0xFF) / 255D) * (1D - (bytes[o + 3]
					& 0xFF) / 255D));
				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeRgbColor(red & 0xFF,
					green & 0xFF, blue & 0xFF));
				o = o + this.bytesPerPixel;
			}
		}
	}

	/**
	 * CMYK of other depths; the unpacker turns each pixel into bytes and the same ink-to-RGB
	 * formula follows, with no alpha read.
	 */
	private static class CmykTransformConverter extends ColorConverter
	{
		private final BlockTransform unpacker;

		public CmykTransformConverter(int bitsPerPixel, int width, int height, RasterLayout source, BlockTransform unpacker)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.unpacker = unpacker;
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				int[] cursor = new int[]{ o };
				// The unpacker returns one byte per channel, already scaled to 0..255 and, for
				// predicted data, already summed; only the first four are used.
				byte[] cmyk = this.unpacker.transform(bytes, cursor);
				o = cursor[0];
				byte c = cmyk[0];
				byte m = cmyk[1];
				byte y = cmyk[2];
				byte k = cmyk[3];
				byte red = (byte)(255D * (1D - (c & 0xFF) / 255D) * (1D - (k & 0xFF) / 255D));
				byte green = (byte)(255D * (1D - (m & 0xFF) / 255D) * (1D - (k & 0xFF) / 255D));
				byte blue = (byte)(255D * (1D - (y & 0xFF) / 255D) * (1D - (k & 0xFF) / 255D));
				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeRgbColor(red & 0xFF, green & 0xFF,
					blue & 0xFF));
			}
		}

		@Override
		protected void beginRow() {
			this.unpacker.reset();
		}

		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			this.unpacker.update(bytes, o, b, n);
		}
	}

	/**
	 * Unassociated alpha at other depths: the unpacked bytes come out as red, green, blue, alpha
	 * and are repacked with alpha first, colors unchanged.
	 */
	private static class ArgbTransformConverter extends ColorConverter
	{
		private final BlockTransform unpacker;

		public ArgbTransformConverter(int bitsPerPixel, int width, int height, RasterLayout source,
			BlockTransform unpacker)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.unpacker = unpacker;
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				int[] cursor = new int[]{ o };
				byte[] rgba = this.unpacker.transform(bytes, cursor);
				o = cursor[0];
				int alpha = rgba[3] & 0xFF;
				int red = rgba[0] & 0xFF;
				int green = rgba[1] & 0xFF;
				int blue = rgba[2] & 0xFF;
				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeArgbColor(alpha, red, green,
					blue));
			}
		}

		@Override
		protected void beginRow() {
			this.unpacker.reset();
		}

		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			this.unpacker.update(bytes, o, b, n);
		}
	}

	/**
	 * Predicted 8-bit RGBA: four running sums modulo 256, emitted without any alpha division.
	 */
	private static class ArgbDiffConverter extends ArgbConverter
	{
		private byte accumRed;
		private byte accumGreen;
		private byte accumBlue;
		private byte accumAlpha;

		public ArgbDiffConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				this.accumRed = (byte)(((bytes[o]) & 0xFF) + ((this.accumRed) & 0xFF));
				this.accumGreen = (byte)(((bytes[o + 1]) & 0xFF) + ((this.accumGreen) & 0xFF));
				this.accumBlue = (byte)(((bytes[o + 2]) & 0xFF) + ((this.accumBlue) & 0xFF));
				this.accumAlpha = (byte)(((bytes[o + 3]) & 0xFF) + ((this.accumAlpha) & 0xFF));
				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeArgbColor(this.accumAlpha
					& 0xFF, this.accumRed & 0xFF, this.accumGreen & 0xFF, this.accumBlue & 0xFF));
				o = o + this.bytesPerPixel;
			}
		}

		@Override
		protected void beginRow() {
			this.accumAlpha = this.accumBlue = this.accumGreen = this.accumRed = 0x00;
		}

		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			for (int i = 0; i < n; i++)
			{
				this.accumRed = (byte)(((bytes[o]) & 0xFF) + ((this.accumRed) & 0xFF));
				this.accumGreen = (byte)(((bytes[o + 1]) & 0xFF) + ((this.accumGreen) & 0xFF));
				this.accumBlue = (byte)(((bytes[o + 2]) & 0xFF) + ((this.accumBlue) & 0xFF));
				this.accumAlpha = (byte)(((bytes[o + 3]) & 0xFF) + ((this.accumAlpha) & 0xFF));
				o = o + this.bytesPerPixel;
			}
		}
	}

	private static class ArgbConverter extends ColorConverter
	{
		protected final int bytesPerPixel;

		public ArgbConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				// Samples are stored red, green, blue, alpha; the alpha byte at o + 3 moves to the
				// first argument of makeArgbColor.
				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeArgbColor(bytes[o + 3] & 0xFF,
					bytes[o] & 0xFF, bytes[o + 1] & 0xFF, bytes[o + 2] & 0xFF));
				o = o + this.bytesPerPixel;
			}
		}
	}

	/**
	 * RGB of other depths, scaled to bytes by the unpacker; channels after the third are ignored.
	 */
	private static class RgbTransformConverter extends ColorConverter
	{
		private final BlockTransform unpacker;

		public RgbTransformConverter(int bitsPerPixel, int width, int height, RasterLayout source,
			BlockTransform unpacker)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.unpacker = unpacker;
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				int[] cursor = new int[]{ o };
				byte[] rgb = this.unpacker.transform(bytes, cursor);
				o = cursor[0];
				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeRgbColor(rgb[0] & 0xFF,
					rgb[1] & 0xFF, rgb[2] & 0xFF));
			}
		}

		@Override
		protected void beginRow() {
			this.unpacker.reset();
		}

		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			this.unpacker.update(bytes, o, b, n);
		}
	}

	/**
	 * Predicted 8-bit RGB: three running sums modulo 256, reset at each row start.
	 */
	private static class RgbDiffConverter extends RgbConverter
	{
		private byte accumRed;
		private byte accumGreen;
		private byte accumBlue;

		public RgbDiffConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				this.accumRed = (byte)(((bytes[o]) & 0xFF) + ((this.accumRed) & 0xFF));
				this.accumGreen = (byte)(((bytes[o + 1]) & 0xFF) + ((this.accumGreen) & 0xFF));
				this.accumBlue = (byte)(((bytes[o + 2]) & 0xFF) + ((this.accumBlue) & 0xFF));
				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeRgbColor(this.accumRed & 0xFF,
					this.accumGreen & 0xFF, this.accumBlue & 0xFF));
				o = o + this.bytesPerPixel;
			}
		}

		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			for (int i = 0; i < n; i++)
			{
				this.accumRed = (byte)(((bytes[o]) & 0xFF) + ((this.accumRed) & 0xFF));
				this.accumGreen = (byte)(((bytes[o + 1]) & 0xFF) + ((this.accumGreen) & 0xFF));
				this.accumBlue = (byte)(((bytes[o + 2]) & 0xFF) + ((this.accumBlue) & 0xFF));
				o = o + this.bytesPerPixel;
			}
		}

		@Override
		protected void beginRow() {
			this.accumBlue = this.accumGreen = this.accumRed = 0x00;
		}
	}

	private static class RgbConverter extends ColorConverter
	{
		protected final int bytesPerPixel;

		public RgbConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				// Reads three bytes per pixel but steps bitsPerPixel / 8 bytes, so samples after
				// blue are passed over.
				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeRgbColor(bytes[o] & 0xFF,
					bytes[o + 1] & 0xFF, bytes[o + 2] & 0xFF));
				o = o + this.bytesPerPixel;
			}
		}
	}

	/**
	 * Associated alpha at other depths: unpacked bytes arrive as red, green, blue, alpha and
	 * colors are divided by alpha.
	 */
	private static class ScaledRgbaConverter extends ColorConverter
	{
		private final double maxValue;
		private final BlockTransform unpacker;

		public ScaledRgbaConverter(int bitsPerPixel, int width, int height, RasterLayout source,
			BlockTransform unpacker)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.unpacker = unpacker;
			// The unpacker already scales alpha and colors to 0..255, so alpha is divided out at 255.
			this.maxValue = 255D;
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				int[] cursor = new int[]{ o };
				byte[] argb = this.unpacker.transform(bytes, cursor);
				o = cursor[0];
				byte a = argb[3];
				// Zero alpha emits 0 instead of dividing by zero.
				if (a == 0)
				{
					colors[p[0]++] = 0x00;
				}
				else
				{
					// Divides each color by alpha / 255 and rounds half up; alpha 128 with red 64
					// gives 1.992 * 64 + 0.5, which truncates to 128.
					double wa = this.maxValue / (a & 0xFF);
					int red = (int)(wa * (argb[0] & 0xFF) + 0.5D);
					int green = (int)(wa * (argb[1] & 0xFF) + 0.5D);
					int blue = (int)(wa * (argb[2] & 0xFF) + 0.5D);
					if ((red > 255))
					{
						red = 255;
					}

					if ((green > 255))
					{
						green = 255;
					}

					if ((blue > 255))
					{
						blue = 255;
					}

					if ((a & 0xFF) > 0xFF)
					{
						a = (byte)0xFF;
					}

					colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeArgbColor(a & 0xFF, red,
						green, blue));
				}
			}
		}

		@Override
		protected void beginRow() {
			this.unpacker.reset();
		}

		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			this.unpacker.update(bytes, o, b, n);
		}
	}

	/**
	 * Predicted form of AlphaScaledConverter: sums the four channels modulo 256, then divides
	 * colors by the summed alpha; a zero alpha sum gives weight 0.
	 */
	private static class AlphaScaledDiffConverter extends AlphaScaledConverter
	{
		private byte accumRed;
		private byte accumGreen;
		private byte accumBlue;
		private byte accumAlpha;

		public AlphaScaledDiffConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				this.accumAlpha = (byte)(((bytes[o + 3]) & 0xFF) + ((this.accumAlpha) & 0xFF));
				this.accumRed = (byte)(((bytes[o]) & 0xFF) + ((this.accumRed) & 0xFF));
				this.accumGreen = (byte)(((bytes[o + 1]) & 0xFF) + ((this.accumGreen) & 0xFF));
				this.accumBlue = (byte)(((bytes[o + 2]) & 0xFF) + ((this.accumBlue) & 0xFF));
				double wa = 0D;
				if (this.accumAlpha != 0)
				{
					wa = 255D / (this.accumAlpha & 0xFF);
				}

				int red = (int)(wa * (this.accumRed & 0xFF) + 0.5D);
				int green = (int)(wa * (this.accumGreen & 0xFF) + 0.5D);
				int blue = (int)(wa * (this.accumBlue & 0xFF) + 0.5D);
				if ((red > 255))
				{
					red = 255;
				}

				if ((green > 255))
				{
					green = 255;
				}

				if ((blue > 255))
				{
					blue = 255;
				}

				colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeArgbColor(this.accumAlpha
					& 0xFF, red, green, blue));
				o = o + this.bytesPerPixel;
			}
		}

		@Override
		protected void accumulate(byte[] bytes, int o, int b, int n) {
			for (int i = 0; i < n; i++)
			{
				this.accumAlpha = (byte)(((bytes[o + 3]) & 0xFF) + ((this.accumAlpha) & 0xFF));
				this.accumRed = (byte)(((bytes[o]) & 0xFF) + ((this.accumRed) & 0xFF));
				this.accumGreen = (byte)(((bytes[o + 1]) & 0xFF) + ((this.accumGreen) & 0xFF));
				this.accumBlue = (byte)(((bytes[o + 2]) & 0xFF) + ((this.accumBlue) & 0xFF));
				o = o + this.bytesPerPixel;
			}
		}

		@Override
		protected void beginRow() {
			this.accumAlpha = this.accumBlue = this.accumGreen = this.accumRed = 0x00;
		}
	}

	/**
	 * 8-bit RGBA whose colors are divided by alpha and rounded half up before output.
	 */
	private static class AlphaScaledConverter extends ColorConverter
	{
		protected final int bytesPerPixel;

		public AlphaScaledConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			super(bitsPerPixel, width, height, source.snapshot());
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f) {
			for (int i = 0; i < f; i++)
			{
				byte a = bytes[o + 3];
				if (a == 0)
				{
					colors[p[0]++] = 0x00;
				}
				else
				{
					// Alpha 255 leaves colors unchanged; alpha 128 roughly doubles them, with
					// results above 255 clamped.
					double wa = 255D / (a & 0xFF);
					int red = (int)(wa * (bytes[o] & 0xFF) + 0.5D);
					int green = (int)(wa * (bytes[o + 1] & 0xFF) + 0.5D);
					int blue = (int)(wa * (bytes[o + 2] & 0xFF) + 0.5D);
					if ((red > 255))
					{
						red = 255;
					}

					if ((green > 255))
					{
						green = 255;
					}

					if ((blue > 255))
					{
						blue = 255;
					}

					colors[p[0]++] = com.aspose.email.internal.raster.ColorUtils.packColor(com.aspose.email.internal.raster.ColorUtils.makeArgbColor(a & 0xFF, red,
						green, blue));
				}

				o = o + this.bytesPerPixel;
			}
		}
	}

	// Unpacker for predicted data: every channel value is added to the previous one.
	private static class ByteBitUnpacker extends BitUnpacker
	{
		/**
		 * Last output byte per channel; the next pixel's scaled value is added to it.
		 */
		private final byte[] stored;

		public ByteBitUnpacker(int[] bits, double[] scales)
		{
			super(bits, scales);
			this.stored = new byte[bits.length];
		}

		/**
		 * Clears the stored values before the base reset so each row's prediction starts from
		 * zero.
		 */
		@Override
		public void reset() {
			for (int i = 0; i < stored.length; i++)
			{
				this.stored[i] = 0x00;
			}

			super.reset();
		}

		@Override
		protected int storedValue(int channelId) {
			return this.stored[channelId] & 0xFF;
		}

		@Override
		protected void storeValue(int channelId, byte value) {
			this.stored[channelId] = value;
		}

		/**
		 * Decodes n pixels with no output array so the stored sums and bit offset advance; an
		 * arithmetic offset update alone would leave the sums behind.
		 */
		@Override
		public void update(byte[] bytes, int o, int bitOffset, int n) {
			int[] offset = new int[]{ o };
			this.unpack(null, bytes, offset, bitOffset, n);
			o = offset[0];
		}
	}

	/**
	 * Reads pixels whose channels are packed high bits first at any bit width, scaling each
	 * channel to a byte.
	 */
	private static class BitUnpacker implements BlockTransform
	{
		/**
		 * Per-channel bit counts, read as unsigned 16-bit values; getCounts returns this array
		 * itself.
		 */
		private final int[] channelBits;
		private final double[] scales;
		/**
		 * Sum of channel bits, so bits per pixel: 12 for three 4-bit channels.
		 */
		private int totalBits;
		/**
		 * Number of valid low bits in bufferValue not yet handed out as channels.
		 */
		private int bufferCount;
		private int bufferValue;
		/**
		 * Bit position in the current byte where the next pixel starts; carried between transform
		 * calls.
		 */
		private int bitOffset;

		public BitUnpacker(int[] bits, double[] scales)
		{
			// Every channel needs a scale, so both arrays must have the same length.
			if (bits.length != scales.length)
			{
				throw new ArgumentException("The channelBits and channelConversionFunction lengths are different.");
			}

			this.channelBits = bits;
			this.scales = scales;
			for (int i = 0x00; (i < bits.length); i++)
			{
				this.totalBits += bits[i] & 0xFFFF;
			}
		}

		@Override
		public void reset() {
			this.bufferCount = 0x00;
			this.bufferValue = 0x00;
			this.bitOffset = 0x00;
		}

		/**
		 * Decodes exactly one pixel at the saved bit offset; o[0] is the byte offset and moves
		 * past every byte fully consumed.
		 */
		@Override
		public byte[] transform(byte[] stream, int[] o) {
			byte[] channels = new byte[this.channelBits.length];
			this.unpack(channels, stream, o, this.bitOffset, 0x0001);
			return channels;
		}

		@Override
		public int[] getCounts() {
			return this.channelBits;
		}

		/**
		 * Only moves the bit offset past n pixels: with 12 bits per pixel, n = 3 and offset 0, the
		 * new offset is 36 % 8 = 4. The caller must move the byte position itself.
		 */
		@Override
		public void update(byte[] buffer, int o, int bitOffset, int n) {
			this.bitOffset = ((this.totalBits * n) + bitOffset) % 8;
		}

		/**
		 * Predictor hooks; the base class adds 0 and stores nothing.
		 */
		protected int storedValue(int channelId) {
			return 0x00;
		}

		protected void storeValue(int channelId, byte value) {
		}

		// Reads n pixels of bit-packed channels, scaling each value to a byte.
		protected void unpack(byte[] channels, byte[] stream, int[] o, int bitOffset, int n) {
			// mask keeps the unread low bits of the current byte; at offset 3 it is 0x1F.
			int mask = (1 << (0x08 - bitOffset)) - 0x00000001;
			// Three 4-bit channels at offset 0 with n = 1: total is 12; the first byte puts 8 bits
			// in the buffer, giving channels 0 and 1 from its high and low nibbles; the second
			// byte contributes only 4 bits after the shift, giving channel 2 and leaving the bit
			// offset at 4 with o[0] on that byte.
			int total = n * this.totalBits;
			while (total > 0)
			{
				for (int i = 0; i < this.channelBits.length; )
				{
					int bitsInChannel = this.channelBits[i] & 0x0000FFFF;
					while (this.bufferCount < bitsInChannel)
					{
						// Appends the unread bits of the current byte to the buffer; when fewer
						// bits remain to read than the byte still holds, the extra low bits are
						// shifted back out so they stay for the next pixel.
						this.bufferValue <<= 0x08 - bitOffset;
						this.bufferValue |= (stream[o[0]] & 0xFF) & mask;
						int availableBits = com.aspose.email.internal.util.MathUtil.min(0x08 - bitOffset, total);
						if (bitOffset + availableBits < 0x08)
						{
							this.bufferValue >>= 8 - bitOffset - availableBits;
						}

						this.bufferCount += availableBits;
						total -= availableBits;
						bitOffset += availableBits;
						// A finished byte moves o[0] on and widens the mask to all 8 bits.
						if (bitOffset == 8)
						{
							bitOffset = 0x00;
							mask = 0xFF;
							o[0]++;
						}
						else
						{
							mask = (1 << (8 - bitOffset)) - 1;
						}
					}

					while (this.bufferCount >= bitsInChannel)
					{
						// Channels are taken from the high end of the buffered bits, so they come
						// out in stored order.
						int shift = this.bufferCount - bitsInChannel;
						int bitMask = (1 << bitsInChannel) - 0x00000001;
						int val = (this.bufferValue >> shift) & bitMask;
						// The raw value is scaled and rounded half up, the stored previous value
						// is added for predicted data, and the sum is truncated to a byte,
						// wrapping modulo 256.
						byte channel = (byte)((int)((this.scales[i] * val) + 0.5D) + this.storedValue(i));
						storeValue(i, channel);
						if (channels != null)
						{
							channels[i] = channel;
						}

						i++;
						this.bufferCount -= bitsInChannel;
						if (i == this.channelBits.length)
						{
							// Stops after the pixel's last channel; any leftover buffered bits
							// stay for the next pixel.
							break;
						}
						else
						{
							bitsInChannel = this.channelBits[i] & 0x0000FFFF;
						}
					}

				}
			}

			// The final bit offset is kept so the next transform starts mid-byte where this one
			// stopped.
			this.bitOffset = bitOffset;
		}
	}

	/**
	 * Base for all converters: tracks where incoming bytes fall in the image and calls
	 * decodePixels only for pixels inside the RasterLayout window, while the beginRow and
	 * accumulate hooks let predicted subclasses keep row state.
	 */
	private abstract static class ColorConverter implements BitSource
	{
		private final int bitsPerPixel;
		private final int width;
		private final int height;
		/**
		 * Row length in bits rounded up to whole bytes, since each row starts on a byte boundary:
		 * width 5 at 3 bits is 15 bits, stored as 16.
		 */
		private final int rowBits;
		/**
		 * Padding bits at the end of each row: 1 in the example above, 0 when rows end on a byte
		 * boundary.
		 */
		private final int rowPadding;
		/**
		 * Bytes held between calls: either a copy of an incomplete pixel's bytes or the caller's
		 * own array when colors ran out.
		 */
		private byte[] pending;
		/**
		 * End index in pending of the held data.
		 */
		private int pendingOffset2;
		private int pendingOffset;
		/**
		 * Bit position in pending[pendingOffset] where the held data starts.
		 */
		private int pendingBitOffset;
		/**
		 * Number of held bits; below bitsPerPixel means a partial pixel, at or above means whole
		 * pixels wait for fill.
		 */
		private int pendingStride;
		/**
		 * Bytes still to discard before decoding resumes, initially every byte of the rows above
		 * the window.
		 */
		private int skipBytes;
		/**
		 * Cursor position, in image bits, of the next pixel inside the window; set by advance.
		 */
		private int checkpoint;
		/**
		 * The layout the constructor fills through copyTo; all window checks read this field.
		 */
		private RasterLayout s = new RasterLayout();
		/**
		 * Total of the endOffset values passed to decodeInto, returned by count.
		 */
		private int filled;
		/**
		 * Bit position in the whole image: row * rowBits + column * bitsPerPixel.
		 */
		private int cursor;

		protected ColorConverter(int bitsPerPixel, int width, int height, RasterLayout source)
		{
			this.width = width;
			this.height = height;
			this.rowPadding = (8 - ((width * bitsPerPixel) % 8)) % 8;
			this.rowBits = ((width * bitsPerPixel + 7) / 8 * 8);
			this.bitsPerPixel = bitsPerPixel;
			source.copyTo(this.s);
			// Rows above the window are skipped as raw bytes: rowStart 2 with rowBits 16 gives 4
			// bytes.
			this.skipBytes = this.s.getRowStart() * this.rowBits / 8;
		}

		@Override
		public int count() {
			return this.filled;
		}

		/**
		 * Places the cursor at the start of the given row and recomputes the bytes left before the
		 * window's first row: rowStart 10, rows 4 and rowBits 16 give cursor 64 and 12 bytes. A
		 * row at or past rowStart gives zero or less, which decodeInto treats as nothing to skip.
		 */
		@Override
		public void skip(int rows) {
			this.cursor = rows * this.rowBits;
			this.skipBytes = (this.s.getRowStart() - rows) * this.rowBits / 8;
		}

		protected int getBitsPerPixel()
		{
			return this.bitsPerPixel;
		}

		/**
		 * True while any bytes are held over from the last decodeInto.
		 */
		@Override
		public boolean isDone() {
			return this.pending != null;
		}

		/**
		 * Finishes a run that stopped because colors was full, decoding from the held position to
		 * the held end; it may hold again if colors fills once more. A held partial pixel is left
		 * for decodeInto.
		 */
		@Override
		public void fill(int[] colors, int[] p) {
			if (this.pending != null && this.pendingStride >= this.bitsPerPixel)
			{
				decodeRun(colors, p, this.pending, this.pendingOffset, this.pendingOffset2);
			}
		}

		/**
		 * Consumes bytes[0..endOffset) in order: first any bytes still to skip, else completion of
		 * a held partial pixel, then the rest through decodeRun. colors must have room at
		 * colorOffset[0], which advances past every color written.
		 */
		@Override
		public void decodeInto(byte[] bytes, int endOffset, int[] colors, int[] colorOffset) {
			if (colors == null)
			{
				throw new ArgumentNullException("colors");
			}

			if (((colors.length - colorOffset[0]) <= 0))
			{
				throw new ArgumentOutOfRangeException("colors", "Cannot fill colors. Check the incoming array.");
			}

			if ((endOffset < 0))
			{
				throw new ArgumentOutOfRangeException("endOffset", "Expected positive integer.");
			}

			int i = 0x00;
			if (this.skipBytes > 0)
			{
				// Skipped bytes move the cursor 8 bits each; bytes left after the skip are decoded
				// normally below.
				int s = com.aspose.email.internal.util.MathUtil.min(endOffset, this.skipBytes);
				i += s;
				this.cursor += s * 8;
				this.skipBytes -= s;
			}
			else if (this.pending != null)
			{
				// decodeInto refuses to run while whole held pixels wait; fill must drain them
				// first.
				if (this.pendingStride >= this.bitsPerPixel)
				{
					throw new IllegalStateException(
						"The method Convert was called incorrectly. Method FillLeftValues should be called first as there is some data pending to fill.");
				}

				// Complete the partial pixel kept from the previous call.
				int stride = (this.bitsPerPixel - this.pendingStride + 7) / 8;
				// Example: 24-bit pixels with 8 held bits need (16 + 7) / 8 = 2 more bytes. If
				// this call brings fewer, they are appended and the pixel stays held for the next
				// call.
				int offset = com.aspose.email.internal.util.MathUtil.min(endOffset - i, stride);
				int newPendingLength = this.pendingOffset2 + offset;
				byte[] buffer = new byte[newPendingLength];
				int j;
				for (j = 0x00; j < this.pendingOffset2; j++)
				{
					buffer[j] = this.pending[j];
				}

				for (; j < newPendingLength; j++, i++, this.pendingOffset2++)
				{
					buffer[j] = bytes[i];
				}

				this.pending = buffer;
				this.pendingStride += offset * 8;
				// The pixel is now complete; its row and column come from the cursor, and the
				// window decides whether it only feeds the predictor or is decoded.
				if (offset == stride)
				{
					int j2 = (this.cursor / this.rowBits);
					int i2 = ((this.cursor % this.rowBits) / this.bitsPerPixel);
					int stride2 = (this.pendingStride / this.bitsPerPixel);
					int limit;
					if (this.s.isWholeRow())
					{
						limit = com.aspose.email.internal.util.MathUtil.min(this.width - i2, stride2);
					}
					else
					{
						limit = com.aspose.email.internal.util.MathUtil.min(this.s.getColumnEnd() - i2, stride2);
					}

					if (i2 == 0x00)
					{
						this.beginRow();
					}

					// A pixel left of the window is only accumulated so predicted rows stay
					// correct.
					if (i2 < this.s.getColumnStart())
					{
						int a = com.aspose.email.internal.util.MathUtil.min(this.s.getColumnStart() - i2, limit);
						this.accumulate(buffer, pendingOffset, this.pendingBitOffset, a);
						this.cursor += a * this.bitsPerPixel;
					}
					else
					{
						int b = com.aspose.email.internal.util.MathUtil.min(limit, colors.length - colorOffset[0]);
						decodePixels(colors, colorOffset, buffer, pendingOffset, pendingBitOffset, b);
						// A pixel ending the row moves the cursor to the next row start, past the
						// padding bits.
						if (i2 + b == this.width)
						{
							j2++;
							this.cursor = j2 * this.rowBits;
						}
						else
						{
							this.cursor += b * this.bitsPerPixel;
						}
					}

					// A cursor now sitting mid-byte means the last copied byte also holds the
					// start of the next pixel, so i steps back to read that byte again in
					// decodeRun; with 12-bit pixels ending at bit 12, 12 % 8 = 4 triggers it.
					if ((this.cursor % 8) > 0)
					{
						i--;
					}

					this.pending = null;
					this.pendingOffset = this.pendingOffset2 = this.pendingBitOffset = this.pendingStride = 0x00;
				}
			}

			if (i < endOffset)
			{
				decodeRun(colors, colorOffset, bytes, i, endOffset);
			}

			// Counts every byte passed in, whether decoded, skipped or held.
			this.filled += endOffset;
		}

		/**
		 * Hooks for predicted converters; the defaults do nothing because unpredicted pixels need
		 * no row state.
		 */
		protected void beginRow() {
		}

		protected void accumulate(byte[] bytes, int o, int b, int n) {
		}

		/**
		 * Writes f colors from colors[p[0]], advancing p[0]; o is the byte offset and b the bit
		 * offset of the first pixel.
		 */
		protected abstract void decodePixels(int[] colors, int[] p, byte[] bytes, int o, int b, int f);

		/**
		 * Decodes bytes from index o up to f, starting at the cursor, until less than one pixel
		 * remains or colors is full, then records the rest through savePending. Nothing happens
		 * once the cursor is past the last row or column.
		 */
		private void decodeRun(int[] colors, int[] p, byte[] bytes, int o, int f)
		{
			int j = (this.cursor / this.rowBits);
			int i = ((this.cursor % this.rowBits) / this.bitsPerPixel);
			if (j >= this.height)
			{
				return;
			}

			if (i >= this.width)
			{
				return;
			}

			// b is the cursor's bit offset in byte o, and count the bits available from there to
			// f.
			int b = this.cursor % 8;
			int count = (f - o) * 8 - b;
			while (count >= this.bitsPerPixel && p[0] < colors.length)
			{
				int n = 0x00;
				if (this.s.isWholeRow())
				{
					// Whole rows: decode to the end of the current row or as many pixels as the
					// bytes hold.
					n = com.aspose.email.internal.util.MathUtil.min(this.width - i, count / this.bitsPerPixel);
				}
				else
				{
					int[] io = new int[]{ o };
					int[] ii = new int[]{ i };
					int[] ji = new int[]{ j };
					// With a window, advance first moves past pixels outside it; n is set only
					// when the cursor has reached the checkpoint inside the window, otherwise the
					// loop repeats from the new position.
					advance(bytes, io, count, ii, ji);
					o = io[0];
					i = ii[0];
					j = ji[0];
					if (this.cursor == this.checkpoint)
					{
						b = this.cursor % 8;
						n = this.remainingRun(o, f, b, i);
					}
				}

				// Never writes more colors than colors can hold.
				int m = com.aspose.email.internal.util.MathUtil.min(n, colors.length - p[0]);
				if (m > 0)
				{
					// A run starting at column 0 restarts prediction for the row.
					if (i == 0x00)
					{
						this.beginRow();
					}

					decodePixels(colors, p, bytes, o, b, m);
					// Bytes crossed, counting the starting bit offset: b = 4 with three 4-bit
					// pixels gives (12 + 4) / 8 = 2.
					o += (m * this.bitsPerPixel + b) / 8;
					i += m;
					this.cursor += m * this.bitsPerPixel;
					if (i == this.width)
					{
						i = 0x00;
						j++;
						// When rows do not end on a byte boundary, the byte holding the row's last
						// bits is passed and the cursor jumps over the padding bits.
						if (this.rowPadding > 0)
						{
							o++;
							this.cursor += this.rowPadding;
						}
					}
				}

				b = this.cursor % 8;
				count = (f - o) * 8 - b;
			}

			// Whatever is left, nothing, a partial pixel, or whole pixels that did not fit, is
			// recorded for the next call.
			this.savePending(bytes, o, f, b, count, i, j);
		}

		// Moves the cursor over pixels outside the layout, keeping predictor state up to date.
		private void advance(byte[] bytes, int[] io, int count, int[] ii, int[] ji)
		{
			// Inside the window the checkpoint is the cursor itself, which tells decodeRun to
			// decode from here.
			if (this.s.contains(ii[0], ji[0]))
			{
				this.checkpoint = this.cursor;
			}
			else
			{
				// A new checkpoint is computed only once the old one is passed: the window's
				// top-left when above it, this row's left window column when left of it, the next
				// row's left column when right of it, and the end of the image when below the
				// window or right of its last row. With window rows from 2 and column 3, rowBits
				// 80 and 8 bits, row 0 gives 2 * 80 + 3 * 8 = 184.
				if (this.cursor >= this.checkpoint)
				{
					if (ji[0] < this.s.getRowStart())
					{
						this.checkpoint = this.s.getRowStart() * this.rowBits + this.s.getColumnStart() * this.bitsPerPixel;
					}
					else if (ji[0] >= this.s.getRowEnd())
					{
						this.checkpoint = this.height * this.rowBits;
					}
					else if (ii[0] < this.s.getColumnStart())
					{
						this.checkpoint = ji[0] * this.rowBits + this.s.getColumnStart() * this.bitsPerPixel;
					}
					else if (ji[0] + 0x00000001 == this.s.getRowEnd())
					{
						this.checkpoint = this.height * this.rowBits;
					}
					else
					{
						this.checkpoint = (ji[0] + 0x00000001) * this.rowBits + this.s.getColumnStart() * this.bitsPerPixel;
					}
				}

				// The new position moves by whole rows the bytes cover, then to the row end if the
				// remaining bits reach it, then by whole pixels, never past the checkpoint.
				int npos = com.aspose.email.internal.util.MathUtil.min(this.cursor + count / this.rowBits * this.rowBits, this.checkpoint);
				int remainder = count - (npos - this.cursor);
				if (npos % this.rowBits + remainder >= this.rowBits)
				{
					int p = com.aspose.email.internal.util.MathUtil.min(npos + (this.rowBits - npos % this.rowBits), this.checkpoint);
					remainder -= p - npos;
					npos = p;
				}

				npos = com.aspose.email.internal.util.MathUtil.min(npos + remainder / this.bitsPerPixel * this.bitsPerPixel, this.checkpoint);
				int nrow = (npos / this.rowBits);
				int ncol = ((npos % this.rowBits) / this.bitsPerPixel);
				// Whole bytes between the old and new cursor, added to the byte offset.
				int delta = npos / 8 - this.cursor / 8;
				io[0] += delta;
				// Landing mid-row in a window row means the skipped pixels to its left must feed
				// the predictor: from the row's start when the row changed, from the old column
				// otherwise.
				if ((nrow >= this.s.getRowStart() && nrow < this.s.getRowEnd()) && (ncol < this.s.getColumnEnd()))
				{
					if (ncol > 0)
					{
						if (ji[0] < nrow)
						{
							int rowBegin = io[0] - ((npos - nrow * this.rowBits) / 8);
							this.beginRow();
							this.accumulate(bytes, rowBegin, 0x00, ncol);
						}
						else
						{
							if (ii[0] == 0x00)
							{
								this.beginRow();
							}

							this.accumulate(bytes, io[0] - delta, this.cursor % 8, ncol - ii[0]);
						}
					}
				}

				ii[0] = ncol;
				ji[0] = nrow;
				this.cursor = npos;
			}
		}

		/**
		 * Pixels decodable in one go, limited by the bits left in the buffer and by the window's
		 * right edge.
		 */
		private int remainingRun(int o, int f, int b, int i)
		{
			return com.aspose.email.internal.util.MathUtil.min((((f - o) * 8 - b) / this.bitsPerPixel), this.s.getColumnEnd() - i);
		}

		/**
		 * Records the state at the end of a run so the next fill or decodeInto can resume.
		 */
		private void savePending(byte[] bytes, int o, int f, int b, int count, int i, int j)
		{
			// All bytes used: nothing is held.
			if (f == o)
			{
				this.pending = null;
				this.pendingOffset = this.pendingOffset2 = this.pendingBitOffset = this.pendingStride = 0x00;
			}
			else if (count < this.bitsPerPixel)
			{
				// Fewer bits than a pixel remain. When the layout is whole rows, or the position
				// is inside the window or in a window row before its right edge, those bytes are
				// copied so decodeInto can join them with the next bytes.
				if (this.s.isWholeRow() || this.s.contains(i, j) || ((j >= this.s.getRowStart() && j < this.s.getRowEnd()) && (i < this.s
					.getColumnEnd())))
				{
					this.pendingOffset2 = f - o;
					this.pending = new byte[this.pendingOffset2];
					for (int i2 = 0x00; i2 < this.pendingOffset2; i2++)
					{
						this.pending[i2] = bytes[o++];
					}

					this.pendingOffset = 0x00;
					this.pendingBitOffset = b;
					this.pendingStride = count;
				}
				else
				{
					// Otherwise the partial bits are passed over and the bytes up to the end of
					// the current row are marked for skipping.
					this.cursor += count;
					this.skipBytes = (this.rowBits - (this.cursor % this.rowBits)) / 8;
					this.pending = null;
					this.pendingOffset = this.pendingOffset2 = this.pendingBitOffset = this.pendingStride = 0x00;
				}
			}
			else if (count >= this.bitsPerPixel)
			{
				// Whole pixels remain because colors is full: the caller's array is kept by
				// reference, not copied, so fill reads it later and its contents must stay
				// unchanged until then.
				this.pendingOffset2 = f;
				this.pending = bytes;
				this.pendingOffset = o;
				this.pendingBitOffset = b;
				this.pendingStride = count;
			}
		}
	}
}
