/*
 * Decodes TIFF strips that each hold a separate JPEG stream. For each tile, start walks every
 * strip offset in order and parses that strip's JPEG segments, adding shared markers and tables
 * taken from the bytes given to setRawData. It stacks the strips from y 0 by their parsed heights.
 * Only the part of a strip that overlaps the tile is decoded, and BufferedPixelSink shifts that
 * strip-local output by the strip's top before passing it on. The stream position is saved before
 * the walk and restored after it.
 */
package com.belvovio.parser.internal.tiff.codec;

import com.belvovio.parser.internal.shared.imaging.engine.core.tiffio.TiffStream;
import com.belvovio.parser.internal.components.graphics.engine.imaging.tables.ImageTableData;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.ImageDirectory;
import com.belvovio.parser.internal.codec.jpeg.api.RowProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.StreamStarter;
import com.belvovio.parser.internal.shared.imaging.engine.core.tiff.TiffDecoderBase;
import com.belvovio.parser.internal.codec.jpeg.reader.JpegInfo;
import com.belvovio.parser.internal.codec.jpeg.reader.JpegMarkerParser;
import com.belvovio.parser.internal.shared.imaging.engine.core.jpegreader.JpegInfoReader;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.drawing2.RegionTiler;
import com.belvovio.parser.internal.shared.imaging.engine.core.drawing.ScratchBuffers;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.shared.imaging.engine.core.jpeg.JpegInputStream;
import com.belvovio.parser.internal.shared.imaging.engine.core.jpeg.JpegMarker;
import com.belvovio.parser.internal.shared.imaging.engine.core.jpeg.JpegTable;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

/**
 * Raw strip reader
 */
public class TiffRawStripReader extends TiffDecoderBase {
	/**
	 * JPEG bytes supplying markers and tables shared by every strip; when null, none are added.
	 */
	private byte rawData[];

	/**
	 * Construct raw strip decoder
	 * 
	 * @param directory
	 *            Image directory
	 * @param width
	 *            Image width
	 * @param height
	 *            Image height
	 */
	public TiffRawStripReader(ImageDirectory directory, int width, int height) {
		super(directory, width, height);
	}

	/**
	 * Set Raw strip data
	 * 
	 * @param rawData
	 */
	public void setRawData(byte rawData[]) {
		// Must be called before decode, which hands the current array to its callback.
		this.rawData = rawData;
	}

	/**
	 * Decode strip
	 * 
	 * @param stream
	 *            TIFF stream
	 * @param region
	 *            Region to decode
	 * @param sink
	 *            Output data sink
	 */
	@Override
	public void decode(TiffStream stream, Bounds region, RowProcessor sink) {
		
		RawStripCallback callback = new RawStripCallback(this, stream, sink, rawData);
		RegionTiler.processWholeRegion(region.copy(), callback);
	}

	private static class RawStripCallback implements StreamStarter
	{
		public RawStripCallback(TiffRawStripReader decoder, TiffStream stream, RowProcessor outputSink, byte data[]){
			this.stream = stream;
			this.outputSink = outputSink;
			this.data = data;
			// offsets
			offsets = decoder.getDirectory().getStripOffsets();
			// Size of the scratch buffer created for each strip.
			stripSize = decoder.getDirectory().getStripSize();
		}
		
		private final long offsets[];
		private final int stripSize;
		private final TiffStream stream;
		private final RowProcessor outputSink;
		private final byte data[];

		@Override
		public void start(Bounds tile) {
			// save stream position
			long position = stream.getPosition();
			// Top of the current strip in image rows: the sum of the heights of the strips already
			// parsed.
			int lastY = 0;

			// Every strip is parsed even when it misses the tile, because its height sets where
			// later strips start.
			for (int i = 0; i < offsets.length; i++) {
				// seek to strip data
				stream.setPosition(offsets[i]);

				ImageTableData tableData = new ImageTableData();

				// create buffer
				tableData.setBuffer(ScratchBuffers.create(stripSize));
				// Shared markers and tables are parsed afresh from data for each strip, each from
				// its own stream.
				if (data != null) {
					JpegMarker[] markers = JpegInfoReader
							.readMarkers(new JpegInputStream(new MemoryObjectStream(
									data)));
					JpegTable[] tables = JpegInfoReader
							.readTables(new JpegInputStream(new MemoryObjectStream(data)));
					tableData.setMarkers(markers);
					tableData.setTables(tables);
				}
				// create slice stream for each strip
				SliceStream sliceStream = new SliceStream(
						stream.getBaseStream());
				try {
					// parse jpeg Image
					JpegInfo info = JpegMarkerParser.parseSegments(
							sliceStream, tableData);

					// got bounds for strip
					Bounds bounds = new Bounds(0, lastY, info.getWidth(),
							info.getHeight());

					// got sink for current strip
					BufferedPixelSink rowSink = new BufferedPixelSink(
							new Point2(0, lastY), outputSink);
					// if current strip intersects specified region then decode
					// region
					if (bounds.intersects(tile.copy())) {
						// With strips 16 rows high, the second strip at lastY 16 covers rows 16 to
						// 32. A tile from row 20 to 40 overlaps rows 20 to 32, which start at
						// strip row 4 once lastY is subtracted.
						Bounds intersection = Bounds.intersect(bounds.copy(),
								tile.copy()).copy();
						// got offset inside strip
						Bounds offsetRegion = new Bounds(intersection.getX(),
								intersection.getLocation().getPointY() - lastY, intersection.getWidth(),
								intersection.getHeight());

						info.getFrame()
								.decodeRegion(offsetRegion.copy(), rowSink);
					}
					// Advances even when the strip missed the tile.
					lastY += info.getHeight();
				} finally {
					// The slice stream is disposed for each strip, even when parsing or decoding
					// throws.
					if (sliceStream != null)
						sliceStream.dispose();
				}
			}
			// restore position
			stream.setPosition(position);
		}
		
		/**
		 * Adds a fixed strip origin to the bounds and both corner points of each decoded block,
		 * turning strip coordinates into image coordinates.
		 */
		private static class BufferedPixelSink implements RowProcessor
		{
			public BufferedPixelSink(Point2 origin, RowProcessor sink)
			{
				// The origin is copied into buffer, so later changes to the caller's point do not
				// move this sink's output.
				origin.copyTo(buffer);
				// set values
				this.delegate = sink;
			}
			
			// point
			private final Point2 buffer = new Point2();
			private final RowProcessor delegate;

			@Override
			public void processRow(Bounds bounds, int pixels[], Point2 start, Point2 end)
			{
				// offset strip
				bounds.offsetByPoint(buffer.copy());
				start.offsetByPoint(buffer.copy());
				end.offsetByPoint(buffer.copy());

				// output
				delegate.processRow(bounds.copy(), pixels, start.copy(), end.copy());
			}
		}
	}

}
