/*
 * Keeps five frame records created on demand, with frame0 as the template the other slots are
 * copied from, plus shared dimensions and an active index. initialize stores the index, copies the
 * dimensions, marks frame 0 visible and sets the flag that isInitialized reports. deepClone copies
 * each present frame and the dimensions but not that flag, so a clone reports false from
 * isInitialized.
 */
package com.aspose.email.internal.imaging4;

import com.aspose.email.internal.common.DeepCloneable;
import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.system.IDisposable;

public final class ImageFrames
		implements DeepCloneable, IDisposable {

	private FrameData frame0;
	private FrameData frame1;
	private FrameData frame2;
	private FrameData frame3;
	private FrameData frame4;
	public int activeIndex = 4;
	private boolean initialized = false;

	public Color2 dimensions;

	/// <summary>
	///     Initializes a new instance of the ImageFrames class.
	/// </summary>
	public ImageFrames() {
	}

	@Override
	public void dispose() {
	}

	/// <summary>
	///     Создает полную копию текущего экземпляра класса
	/// </summary>
	@Override
	public Object deepClone() {
		ImageFrames result = new ImageFrames();
		result.frame0 = frame0 != null ? frame0.copy() : null;
		result.frame1 = frame1 != null ? frame1.copy() : null;
		result.frame2 = frame2 != null ? frame2.copy() : null;
		result.frame3 = frame3 != null ? frame3.copy() : null;
		result.frame4 = frame4 != null ? frame4.copy() : null;
		result.dimensions = dimensions != null ? dimensions.copy() : null;
		result.activeIndex = activeIndex;
		return result;
	}

	public FrameData getFrame(int i) {
		// Slots 1 to 4 are seeded from frame0 when it exists, otherwise from a fresh FrameData;
		// any other index returns null.
		FrameData defaultFrame = frame0 != null ? frame0 : new FrameData();
		switch (i) {
		case 0:
			// Index 0 is replaced by a copy on every call, so a reference obtained earlier no
			// longer affects the stored frame.
			frame0 = defaultFrame.copy();
			return frame0;
		case 1:
			if (frame1 == null)
				frame1 = defaultFrame.copy();
			return frame1;
		case 2:
			if (frame2 == null)
				frame2 = defaultFrame.copy();
			return frame2;
		case 3:
			if (frame3 == null)
				frame3 = defaultFrame.copy();
			return frame3;
		case 4:
			if (frame4 == null)
				frame4 = defaultFrame.copy();
			return frame4;
		}
		return null;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void initialize(int activeIndex, Color2 dimenstions, boolean visible) {
		this.initialized = true;
		this.activeIndex = activeIndex;

		// A null dimenstions argument throws NullPointerException here, after initialized has
		// already been set.
		if (this.dimensions == null)
			this.dimensions = dimenstions.copy();
		else
			dimenstions.copyTo(this.dimensions);

		getFrame(0).visible = visible;
	}

	public final class FrameData {
		public FrameType type;
		public int depth;
		public FrameType compression;
		public float scale;
		public boolean hasAlpha = false;
		public float ratio;
		public int count;
		public boolean enabled = false;
		public String label;
		public Color2 mainInfo = new Color2();
		public Color2 auxInfo = new Color2();
		public FrameBlock[] blocks;
		public boolean visible;
		public FrameFilter filter;
		public boolean locked;

		public FrameData copy() {
			FrameData copy = new FrameData();
			copy.type = type;
			copy.depth = depth;
			copy.compression = compression;
			copy.scale = scale;
			copy.hasAlpha = hasAlpha;
			copy.ratio = ratio;
			copy.count = count;
			copy.enabled = enabled;
			copy.label = label;
			mainInfo.copyTo(copy.mainInfo);
			auxInfo.copyTo(copy.auxInfo);
			// blocks, label and filter are shared with the source; only mainInfo and auxInfo are
			// written into separate Color2 objects.
			copy.blocks = blocks;
			copy.visible = visible;
			copy.filter = filter;
			copy.locked = locked;
			return copy;
		}
	}
}
