/*
 * Writes a multi-frame TIFF to a stream: configure prepares the first bitmap, builds the encoder
 * parameter set and starts the save, appendSegment adds each further frame, and finish closes the
 * save. The compression mode, target image and parameter set live in fields shared by all three,
 * so configure must run first or the others fail on null fields. Modes 2, 3 and 4 convert each
 * bitmap to bilevel form unless its pixel format is already 196865.
 */
package com.aspose.slides.format.util;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.imaging.codec.PresetRegistry;
import com.aspose.slides.imaging.codec.ThresholdBitmapConverter;
import com.aspose.slides.internal.convert.Disposable;
import com.aspose.slides.internal.convert.DisposeRegistry;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.FrameInfo;
import com.aspose.slides.internal.convert.drawing.rendering.FrameInfoSet;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.GuidTag;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class PathBuilder implements Disposable {
	/**
	 * Holds keys 1 to 5 only, with 1→6, 2→5, 3→3, 4→4 and 5→2.
	 */
	private static final Hashtable strokeMap;

	static {
		strokeMap = new Hashtable();
		strokeMap.addItem(1, 6);
		strokeMap.addItem(2, 5);
		strokeMap.addItem(5, 2);
		strokeMap.addItem(3, 3);
		strokeMap.addItem(4, 4);
	}

	private int mode;
	private AbstractRasterImage target;
	private FrameInfoSet pathState;
	/**
	 * True only when adaptBrush returned a converted copy instead of the caller's bitmap, so
	 * dispose never releases a bitmap the caller still owns.
	 */
	private boolean ownsTarget;

	@Override
	public void dispose() {
		if (ownsTarget && target != null) {
			target.dispose();
			target = null;
		}

		DisposeRegistry.unregister(this);
	}

	public void configure(Bitmap bitmap, SeekableStream seekableStream, int colorCompression, boolean enableLeadingHeader) {
		mode = colorCompression;

		target = adaptBrush(bitmap, colorCompression);

		ImageInfo tiffEncoderForMultiPage = PresetRegistry.lookup(ImageFormat.tiff());

		pathState = buildPathState(colorCompression, enableLeadingHeader);

		target.saveToStream(seekableStream, tiffEncoderForMultiPage, pathState);

		ownsTarget = target != bitmap;
	}

	public void appendSegment(RasterImage editor) {
		Bitmap bitmap = adaptBrush(editor.getNativeBitmap(), mode);

		// Item 0 is the save flag entry and gets value 23 for every appended frame; finish later
		// sets it to 20.
		setSaveFlag(23);
		target.appendFrame(bitmap, pathState);
	}

	public void finish() {
		setSaveFlag(20);
		target.endMultiFrameSave(pathState);
	}

	// Puts the save flag in item 0, moving a lone compression entry to item 1.
	private void setSaveFlag(int flag) {
		// Trace without a leading header: the set starts as [compression], so the first call
		// builds a new two-slot set [flag, compression]; later calls find saveFlag in item 0 and
		// overwrite it in place. With a leading header, item 0 already holds saveFlag 18 and is
		// simply overwritten.
		FrameInfo first = pathState.getItems()[0];
		if (first.getTag().equals(GuidTag.compression)) {
			pathState = new FrameInfoSet(2);
			pathState.getItems()[1] = first;
		}
		pathState.getItems()[0] = new FrameInfo(GuidTag.saveFlag, flag);
	}

	private static Bitmap adaptBrush(Bitmap bitmap, int colorCompression) {
		switch (colorCompression) {
		case 2:
		case 3:
		case 4:
			if (bitmap.getPixelFormat() != 196865)
				bitmap = new ThresholdBitmapConverter().convertToBilevel(bitmap);
			break;
		default:
			break;
		}
		return bitmap;
	}

	/**
	 * Example: mode 1 with a leading header gives [saveFlag 18, compression 6]; without it the set
	 * holds only the compression entry in item 0.
	 */
	private static FrameInfoSet buildPathState(int colorCompression, boolean leadingHeader) {
		FrameInfo compressionFi = new FrameInfo(GuidTag.compression, lookupMapped(colorCompression));
		if (leadingHeader) {
			FrameInfoSet state = new FrameInfoSet(2);
			state.getItems()[0] = new FrameInfo(GuidTag.saveFlag, 18);
			state.getItems()[1] = compressionFi;
			return state;
		} else {
			FrameInfoSet state = new FrameInfoSet();
			state.getItems()[0] = compressionFi;
			return state;
		}
	}

	// Maps the compression mode to the encoder's parameter value
	private static int lookupMapped(int key) {
		return (Integer) strokeMap.get_Item(key);
	}
}
