/*
 * Gathers pixel tiles into per-component sample planes. Once as many pixels as the image bounds
 * hold have arrived, it pads the planes to whole blocks and writes the encoded data. The
 * constructor configures a PngEncoder from the options, using defaults when they are null,
 * attaches a JpegBitWriter over the same JpegStream that receives the headers, and allocates one
 * plane per component. The tile that completes the pixel count triggers padding and writeTrailer.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.ImageBase;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.jpeg.codec.frame.PngEncoder;
import com.aspose.ms.jpeg.markers.JpegLimits;
import com.aspose.slides.runtime.lang.TypeUtil;
import com.aspose.slides.runtime.system.ArrayUtil;
import com.aspose.slides.runtime.system.FrameworkException;
import com.aspose.slides.runtime.system.UnsupportedOperation;
import com.aspose.slides.internal.system.io.ByteStream;

public class JpegTileEncoder implements BlockSink
{
	private final JpegStream _stream;
	private  EncoderOptions _options;
	private final ByteSource _components;
	private PngEncoder _encoder;
	private int _processedSamples;
	private Rectangle2 _tileRegion = new Rectangle2();
	public JpegTileEncoder(ByteStream stream, EncoderOptions options, ImageBase image, ByteSource components){
		_stream = new JpegStream(stream);
		_options = options;
		_components = components;
		_processedSamples = 0;
		Rectangle2 region = new Rectangle2();
		image.getInfo().copyBoundsTo(region);
		_tileRegion = region;

		_encoder = new PngEncoder();
		_encoder.setFormat(image.getInfo().getFormat());
		if (_options == null)
		{
			_options = new EncoderOptions();
		}

		_encoder.encode(_options);
		_encoder.getImage().setBitWriter(new JpegBitWriter(_stream));

		// Each component gets one plane sized to whole block rows and columns; running out of
		// memory during allocation surfaces as FrameworkException.
		_encoder.setPixelRows(new short[components.getComponentCount()][]);
		try {

			for (int i = 0; i < components.getComponentCount(); i++)
			{
				_encoder.getPixelRows()[i] = new short[_encoder.getImage().getBlockRows() * _encoder.getImage().getBlockColumns() * JpegLimits.BYTE_SQUARED];
			}
		} catch (OutOfMemoryError e){
			throw new FrameworkException("FrameworkException: Not enough memory to process jpeg file.", e);
		}
	}

	/**
	 * This sink only encodes, so any request to decode is rejected.
	 */
	public void decodeTile(Rectangle2 rectangle,int[] data, IntDimensions inSize, IntDimensions outSize){
		throw  new UnsupportedOperation();
	}

	@Override
	public void encodeTile(Rectangle2 rectangle, byte[] data, IntDimensions inSize, IntDimensions outSize) {
		for (int y = rectangle.getTop(); y < rectangle.getBottom(); y++)
		{
			for (int x = rectangle.getLeft(); x < rectangle.getRight(); x++)
			{
				for (int i = 0; i < _components.getComponentCount(); i++)
				{
					// Source data is interleaved per pixel: with left 2, top 0 and 3 components,
					// pixel (3,0) component 1 reads index 1*3+1 = 4. The planes use a row stride
					// of blockColumns*BITS_PER_BYTE.
					_encoder.getPixelRows()[i][y * _encoder.getImage().getBlockColumns() * JpegLimits.BITS_PER_BYTE + x] = TypeUtil.castToShort(data[(y - rectangle.getTop()) * rectangle.getWidth() * _components.getComponentCount() + (x - rectangle.getLeft()) * _components.getComponentCount() + i],6);
				}

				// The count goes up once per pixel, not once per component, and it records how
				// many pixels arrived, not which ones.
				_processedSamples++;
			}
		}

		// Completion is detected by the count alone, so padding and output happen inside the call
		// that delivers the last pixel.
		if (_processedSamples == (_tileRegion.getWidth() * _tileRegion.getHeight()))
		{
			// Pad each row to whole blocks with its last pixel
			for (int y = 0; y < _tileRegion.getHeight(); y++)
			{
				for (int x = _tileRegion.getRight(); x < _encoder.getImage().getBlockColumns() * JpegLimits.BITS_PER_BYTE; x++)
				{
					for (int i = 0; i < _components.getComponentCount(); i++)
					{
						_encoder.getPixelRows()[i][y * _encoder.getImage().getBlockColumns() * JpegLimits.BITS_PER_BYTE + x] = _encoder.getPixelRows()[i][y * _encoder.getImage().getBlockColumns() * JpegLimits.BITS_PER_BYTE + _tileRegion.getRight() - 1];
					}
				}
			}

			// Pad the remaining rows with copies of the last row
			for (int y = _tileRegion.getBottom(); y < _encoder.getImage().getBlockRows() * JpegLimits.BITS_PER_BYTE; y++)
			{
				for (int i = 0; i < _components.getComponentCount(); i++)
				{
					// Columns are padded first, so each copied row already carries its padded
					// columns across the full stride.
					ArrayUtil.copy(ArrayUtil.asArray(_encoder.getPixelRows()[i]), (_tileRegion.getBottom() - 1) * JpegLimits.BITS_PER_BYTE * _encoder.getImage().getBlockColumns(), ArrayUtil.asArray(_encoder.getPixelRows()[i]), y * JpegLimits.BITS_PER_BYTE * _encoder.getImage().getBlockColumns(), JpegLimits.BITS_PER_BYTE * _encoder.getImage().getBlockColumns());
				}
			}

			writeTrailer();
		}
	}

	/**
	 * Writes each block parameter set as its own one-element array, then the frame header, then
	 * the scan, and the stream receives them in that order.
	 */
	private void writeTrailer()
	{
		for (BlockParams param : _encoder.getImage().getBlockParams().getValues()) {
			BlockParams.write(_stream, new BlockParams[]{ param });
		}
		ChunkHeader.write(_stream, _encoder.getImage().getFrameHeader());
		_encoder.writeScan(_stream);
	}

}
