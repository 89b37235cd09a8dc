/*
 * Reads the bitmap preview embedded in text EPS between %%BeginPreview and %%EndPreview comment
 * lines, and can turn a parsed preview into a two-colour TIFF image. Both parse entry points
 * decode the input to text and feed it line by line to parseLine. parseLine reads the BeginPreview
 * arguments and sizes the buffer, stores each following % hex line, and at EndPreview checks the
 * line count and repacks multi-bit samples to one bit per pixel. Lines that parseLine does not
 * consume are offered to parseHeaderLine. Four instance fields carry progress across lines, and
 * reset must clear them before the reader is reused, as the pool does.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.eps;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.NumberFormatter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.ValueConversions;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.collections.BitArray;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.LineReader;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.text.Encodings;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.postscript.PostScriptHeaderParser;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.pdf.annotations.internal.drawing2.Colors;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.pdf.annotations.internal.imageoptions.TiffWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.sources.StreamSource;
import com.belvovio.parser.internal.pdf.annotations.internal.tiff.TiffImage;
import com.belvovio.parser.internal.pdf.annotations.internal.epsdata.ParseResult;
import com.belvovio.parser.internal.pdf.annotations.internal.epsdata.PreviewResult;
import com.belvovio.parser.internal.pdf.annotations.internal.streams.ByteReader;
import com.belvovio.parser.internal.pdf.annotations.internal.streams.StreamTextReader;

/**
* EPS subformat preview/thumbnail data parser
*/

public class EpsPreviewReader extends EpsParserBase
{
	public static final byte[] MAGIC = new byte[] { '%', '!' };
	/**
	 * Number of hex data lines stored since BeginPreview; at EndPreview it must equal the declared
	 * line count.
	 */
	private int linesRead = 0;
	/**
	 * Number of bytes already filled in the preview buffer; each hex line writes starting here.
	 */
	private long hexBytesRead = 0;
	/**
	 * Set only after BeginPreview arguments validate and the buffer is allocated; hex lines are
	 * accepted only while this is set and endSeen is not.
	 */
	private boolean beginSeen = false;
	/**
	 * Set once EndPreview passes its checks; parseLine then stops treating single-% lines as data.
	 */
	private boolean endSeen = false;
	
	@Override
	public byte[] getSignature()
	{
		return MAGIC;
	}

	@Override
	public void reset()
	{
		super.reset();
		this.linesRead = 0;
		this.hexBytesRead = 0;
		this.beginSeen = false;
		this.endSeen = false;
	}
	
	/**
	 * Expands the one-bit-per-pixel buffer into ARGB pixels, using the foreground colour where a
	 * bit is set and the background colour otherwise. Bits are read in row-major order at index x
	 * + y * width; for example, with width 10 the pixel (3, 2) uses bit 23. The pixels are then
	 * written into a TIFF image created through a writer backed by an in-memory source.
	 */
	public static TiffMetadata buildPreviewImage(PreviewResult preview)
	{
		int width = preview.getWidth();
		int height = preview.getHeight();

		BitArray bits = new BitArray(preview.getByteBuffer());
		// beginPreview rejects previews whose pixel count exceeds Integer.MAX_VALUE, so for
		// previews parsed there this product fits in an int.
		int[] pixels = new int[width * height];

		int fgColor = Colors.getForeground().toArgb();
		int bgColor = Colors.getBackground().toArgb();
		for (int x = 0; x < width; x++)
		{
			for (int y = 0; y < height; y++)
			{
				if (bits.get(x + y * width))
					pixels[x + y * width] = fgColor;
				else
					pixels[x + y * width] = bgColor;
			}
		}

		StreamSource source = new StreamSource();
		TiffWriter writer = new TiffWriter(0);
		writer.setStream(source);

		TiffMetadata metadata = (TiffImage)ImageDocument.create(writer, width, height);

		metadata.setPixels(metadata.getRect(), pixels);
		writer.close();
		return metadata;
	}

	@Override
	protected ParseResult parseBinary(byte[] data)
	{
		// Decodes the whole array with the default encoding before scanning it line by line.
		String text = Encodings.getDefault().decode(data, 0, data.length);
		LineReader reader = new LineReader(text);
		try
		{
			// The preview is closed if the loop leaves through an exception or the null return;
			// finishing the loop or breaking out of it clears the flag so the result survives.
			boolean close = true;
			PreviewResult preview = PreviewResult.create(false);

			try
			{
				String line;
				while ((line = reader.readLine()) != null)
				{
					// A line that neither parser accepts stops the scan. After BeginPreview or
					// EndPreview it just ends the loop, but before any preview section it means
					// the text is not this format, so null is returned.
					if (parseLine(line, preview) || parseHeaderLine(line, preview))
						continue;
					else if (this.beginSeen || this.endSeen)
						break;
					else
						return null;
				}
				close = false;
			}
			finally
			{
				if (close)
					preview.close();
			}
			
			// A result with empty text counts as no preview; it is closed and null is returned.
			if (Strings.isNullOrEmpty(preview.getText()))
			{
				preview.close();
				return null;
			}

			// A BeginPreview without a matching EndPreview is rejected; reset clears the progress
			// fields first so a pooled reader is not left partway through a section.
			if (this.beginSeen != this.endSeen)
			{
				reset();
				preview.close();
				throw new ArgumentException("BeginPreview and EndPreview sections should correspond and contain valid info");
			}

			return preview;
		}
		finally
		{
			reader.dispose();
		}
	}
	
	@Override
	protected ParseResult parseStream(ByteReader stream)
	{
		boolean close = true;
		PreviewResult preview = PreviewResult.create(false);
		try
		{
			StreamTextReader textReader = new StreamTextReader(stream);
			String text = textReader.readToEnd();
			// The header is parsed from the full text before the line scan, so it is set even if
			// the scan later returns null.
			preview.setHeader(PostScriptHeaderParser.parseHeader(text));
			LineReader reader = new LineReader(text);

			try
			{
				String line;
				while ((line = reader.readLine()) != null)
				{
					if (parseLine(line, preview) || parseHeaderLine(line, preview))
						continue;
					else if (this.beginSeen || this.endSeen)
						break;
					else
						return null;
				}
			}
			finally
			{
				reader.dispose();
			}

			// The null return here still passes through the finally block, which closes the
			// preview.
			if (Strings.isNullOrEmpty(preview.getText()))
				return null;

			if (this.beginSeen != this.endSeen)
			{
				reset();
				throw new ArgumentException("BeginPreview and EndPreview sections should correspond and contain valid info");
			}

			// Progress fields are cleared on success too, so the next parse by this instance
			// starts from a clean state.
			reset();
			close = false;
			return preview;
		}
		finally
		{
			if (close)
				preview.close();
		}
	}
	
	/**
	 * Returns true only when the line was consumed as BeginPreview or as a hex data line.
	 * EndPreview lines and all other lines return false and so are also offered to
	 * parseHeaderLine.
	 */
	private boolean parseLine(String line, PreviewResult preview)
	{
		if ((!this.beginSeen) && Strings.startsWith(line, "%%BeginPreview:"))
		{
			return beginPreview(line, preview);
		}
		else
		{
			// Data lines are single-% comments inside an open section; lines starting with %! or
			// %% are excluded so structural comments are never read as hex.
			if (this.beginSeen && (!this.endSeen)
					&& (!Strings.startsWith(line, "%!"))
					&& (!Strings.startsWith(line, "%%"))
					&& Strings.startsWith(line, "%"))
			{
				return readHexLine(line, preview);
			}
			else if (Strings.startsWith(line, "%%EndPreview"))
			{
				// For example, a BeginPreview line of 16 16 1 8 requires exactly 8 hex lines
				// before EndPreview.
				if (this.linesRead != preview.getLinesCount())
				{
					reset();
					throw new ArgumentException("Lines count provided for BeginPreview and actual lines count are not equal");
				}

				if (!this.beginSeen)
				{
					reset();
					throw new ArgumentException("BeginPreview and EndPreview sections should correspond and contain valid info");
				}

				this.endSeen = true;
				// Repacking waits until the section is closed, because only then are all data
				// bytes present.
				unpackPreviewBits(preview);
			}
			else if (this.beginSeen && (!this.endSeen)
					&& ((!Strings.startsWith(line, "%"))
							|| Strings.startsWith(line, "%%")))
			{
				return false;
			}
		}

		return false;
	}
	
	/**
	 * With one bit per pixel the bytes stay as they are and a bit view is built over the bit
	 * source. Otherwise each pixel keeps only the last bit of its sample, at bit j + bitsPerSample
	 * - 1; with 8 bits per sample, pixel 2 takes bit 23. The resulting booleans become the new bit
	 * array and are copied back into a byte array.
	 */
	private static void unpackPreviewBits(PreviewResult previewMetadata)
	{
		if (previewMetadata.getBitsPerPixel() == 1)
		{
			previewMetadata.setBytes(previewMetadata.getBytes());
			previewMetadata.setBits(new BitArray(previewMetadata.getBitSource()));
		}
		else
		{
			int bitsPerSample = previewMetadata.getBitsPerPixel();
			int offset = bitsPerSample - 1;
			
			BitArray bits = new BitArray(previewMetadata.getBytes());

			int i, j;
			// Trailing bits that do not fill a whole sample are dropped by the integer division.
			boolean[] buffer = new boolean[bits.getLength() / bitsPerSample];
			for (i = 0, j = 0; i < buffer.length; i += 1, j += bitsPerSample)
				buffer[i] = bits.get(j + offset);
			
			previewMetadata.setBits(new BitArray(buffer));
			
			// Rounds up to whole bytes; for example, 20 pixels need 3 bytes.
			int byteCount = buffer.length / 8;
			if (buffer.length % 8 > 0)
				byteCount++;
			
			byte[] temp = new byte[byteCount];
			previewMetadata.setBytes(temp);
			previewMetadata.getByteBuffer().copyTo(temp, 0);
		}
	}
	
	/**
	 * Parses the space-separated arguments after %%BeginPreview: as width, height, bits per sample
	 * and data line count. Arguments past the fourth are ignored.
	 */
	private boolean beginPreview(String line, PreviewResult previewMetadata)
	{
		String[] beginPreviewArgumentsToSplitBy = Strings.split(Strings.trim(Strings.replace(line, "%%BeginPreview:", "")), ' ');
		int previewArgumentsCount = beginPreviewArgumentsToSplitBy.length;

		if (previewArgumentsCount >= 4)
		{
			for (int i = 0; i < previewArgumentsCount; i++)
			{
				switch (i)
				{
					case 0:
						previewMetadata.setWidth(NumberFormatter.parseInt(Strings.trim(beginPreviewArgumentsToSplitBy[i])));
						break;
					case 1:
						previewMetadata.setHeight(NumberFormatter.parseInt(Strings.trim(beginPreviewArgumentsToSplitBy[i])));
						break;
					case 2:
						previewMetadata.setBitsPerPixel(NumberFormatter.parseInt(Strings.trim(beginPreviewArgumentsToSplitBy[i])));
						break;
					case 3:
						previewMetadata.setLinesCount(NumberFormatter.parseInt(Strings.trim(beginPreviewArgumentsToSplitBy[i])));
						break;
				}
			}

			int width = previewMetadata.getWidth();
			int height = previewMetadata.getHeight();
			int bitsPerSample = previewMetadata.getBitsPerPixel();
			// A zero width, height or line count is allowed, but bits per sample must be positive.
			if (width < 0 || height < 0 || bitsPerSample <= 0 || previewMetadata.getLinesCount() < 0)
			{
				reset();
				throw new ArgumentException(Strings.concat("BeginPreview arguments are not valid. BeginPreview line: ", line));
			}

			// The products are taken in long and checked against Integer.MAX_VALUE before the
			// buffer is allocated. For example, 100 x 50 pixels at 8 bits is 40000 bits, which
			// gives 5000 bytes, and 7 x 3 pixels at 1 bit is 21 bits, which rounds up to 3 bytes.
			long pixelCount = (long)width * height;
			long bitsPerPixel = pixelCount * bitsPerSample;
			if (pixelCount > Integer.MAX_VALUE || (bitsPerPixel + 7) / 8 > Integer.MAX_VALUE)
			{
				reset();
				throw new ArgumentException(Strings.concat("BeginPreview arguments are not valid. BeginPreview line: ", line));
			}

			int byteCount = (int)(bitsPerPixel / 8);
			if (bitsPerPixel % 8 > 0)
				byteCount++;

			byte[] bits = new byte[byteCount];
			previewMetadata.allocateBytes(bits);

			this.beginSeen = true;

			return true;
		}
		
		// Fewer than four arguments end here: progress is reset and the line is reported.
		reset();
		throw new ArgumentException(Strings.concat("BeginPreview arguments are not valid. BeginPreview line: ", line));
	}

	/**
	 * Removes every % from the line, trims it, and decodes each two-character pair as one hex byte
	 * into the buffer starting at hexBytesRead. A line longer than 255 characters, or one that
	 * would run past the allocated buffer, resets progress and throws.
	 */
	private boolean readHexLine(String line, PreviewResult previewMetadata)
	{
		String hexString = Strings.trim(Strings.replace(line, "%", Strings.REPLACEMENT));
		int strLen = hexString.length();

		// Starts right after the bytes stored by earlier lines, whatever their lengths.
		long previewLineStartIndexInBytes = this.hexBytesRead;
		byte[] previewBytes = previewMetadata.getBytes();

		// the max hex string length is 255
		if (strLen <= 255)
		{
			// A null buffer means no BeginPreview allocated one, so any data line is out of range.
			if (previewBytes == null || previewLineStartIndexInBytes + (strLen + 1) / 2 > previewBytes.length)
			{
				reset();
				throw new ArgumentOutOfRangeException("Preview data is larger than the size given in BeginPreview");
			}

			int startIndex = (int)previewLineStartIndexInBytes;
			for (int i = 0; i < strLen; i += 2)
				previewBytes[startIndex + i / 2] = ValueConversions.toByte(Strings.substring(hexString, i, 2), 16);
		}
		else
		{
			reset();
			throw new ArgumentOutOfRangeException(Strings.concat("Hex string length max value is 255, actual is ", NumberFormatter.format(strLen)));
		}

		this.linesRead++;
		// Each line advances by its byte count, with an odd length rounded up; for example, 9 hex
		// characters count as 5 bytes.
		this.hexBytesRead += (strLen + 1) / 2;

		return true;
	}
}
