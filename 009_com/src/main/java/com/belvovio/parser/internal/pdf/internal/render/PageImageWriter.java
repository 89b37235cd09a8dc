/*
 * Encodes the bitmap held by a ColorValue into an output stream, picking the format from the
 * filter type of an ImageInfo header. The stream is wrapped in a MemoryTimer for the whole write,
 * and the finally block releases it and asks the MemoryManager to collect, whether the write
 * succeeds or throws.
 */
package com.belvovio.parser.internal.pdf.internal.render;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.UnsupportedOperationException;
import com.belvovio.parser.internal.c.a.pd.internal.memory.MemoryManager;
import com.belvovio.parser.internal.c.a.pd.internal.memory.MemoryTimer;
import com.belvovio.parser.internal.c.a.pd.internal.strategy.FontRenderer;
import com.belvovio.parser.internal.c.a.pd.internal.codecinfo.CodecLookup;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.ColorValue;
import com.belvovio.parser.internal.c.a.pd.internal.images.ImageInfo;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.saveoptions.ImageSaveOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.codecs.ColorSpace2;
import com.belvovio.parser.internal.c.a.pd.internal.codecs.ImageCodecs;
import com.belvovio.parser.internal.c.a.pd.internal.codecs.ImageEncoder;
import com.belvovio.parser.internal.c.a.pd.internal.codecs.ImageFilter;
import com.belvovio.parser.internal.c.a.pd.internal.codecs.ImageFilterArray;
import com.belvovio.parser.internal.c.a.pd.internal.codecs.MimeType;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Bitmap;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

import java.io.ByteArrayInputStream;

/**
 * 
 * This class writes image content.
 *
 */
public class PageImageWriter {
	/**
	 * Only its getImage result is used, and that result is cast to Bitmap, so any other image type
	 * fails with a ClassCastException.
	 */
	private ColorValue document;

	public PageImageWriter(ColorValue document) {
		this.document = document;
	}

	public void writePage(Stream ms, ImageHeaderChunk info) {
		// Every encoder below writes to this wrapper rather than to ms directly.
		Stream file = new MemoryTimer(ms, 0L);
		try {
			ImageInfo imageInfo = ValueConverter.castAs(info, ImageInfo.class);
			Bitmap bitmap = (Bitmap) document.getImage();
			// With no ImageInfo, PNG is written, the same as filter type 0.
			if (imageInfo == null) {
				bitmap.save(file, ImageCodecs.getPngEncoder());
			} else {
				// Type codes: 0 PNG, 1 JPEG, 2 JPEG 2000, 3 TIFF, 5 ImageEncoder, 6 PNG passed
				// through an ImageDocument; 4 and any other value throw
				// UnsupportedOperationException.
				switch (imageInfo.getFilterType()) {
				case 0:
					bitmap.save(file, ImageCodecs.getPngEncoder());
					break;
				case 1:
					// JPEG
					final MimeType mimeType = CodecLookup.findByMimeType("image/jpeg");
					final ColorSpace2 colorSpace = ColorSpace2.QUALITY;

					// A one-element filter array carries the quality from imageInfo, converted by
					// castTo, into the JPEG save.
					ImageFilterArray filters = new ImageFilterArray(1);
					filters.getFilters()[0] = new ImageFilter(colorSpace,
							ValueConverter.castTo(imageInfo.getQuality(), 6));

					bitmap.save(file, mimeType, filters);
					break;
				case 2:
					bitmap.save(file, ImageCodecs.getJpeg2000Encoder());
					break;
				case 3:
					try {
						bitmap.save(file, ImageCodecs.getTiffEncoder());
					} catch (Exception exception2) {
						exception2.printStackTrace();
						throw new RuntimeException(exception2);
					}
					break;
				case 5:
					final ImageEncoder imageEncoderRLE = new ImageEncoder(bitmap, false, file);
					imageEncoderRLE.encode();
					break;
				case 6:
					// The PNG is first built in memory, loaded into an ImageDocument, processed by
					// FontRenderer.renderDefault, and only then saved to the output.
					final MemoryStream imageMemoryStream = new MemoryStream();

					try {
						bitmap.save(imageMemoryStream, ImageCodecs.getPngEncoder());
						// Rewinds the memory stream to the start after the PNG save.
						imageMemoryStream.seek(0L, 0);

						final ByteArrayInputStream inputStream = new ByteArrayInputStream(
								imageMemoryStream.toArray());

						// The bytes have already been taken with toArray, so the memory stream is
						// closed before the document is loaded.
						imageMemoryStream.close();

						final ImageDocument doc = ImageDocument.load(inputStream);
						try {
							FontRenderer.renderDefault(doc);
							
							doc.save(file.toOutputStream(), new ImageSaveOptions2());
						} finally {
							if (doc != null) {
								doc.dispose();
							}
						}
					} finally {
						if (imageMemoryStream != null) {
							imageMemoryStream.dispose();
						}
					}

					break;
				default:
					throw new UnsupportedOperationException();
				}
			}
		} finally {
			ValueConverter.castAs(file, MemoryTimer.class).release();
			MemoryManager.getInstance().collect(1L);
		}
	}
}
