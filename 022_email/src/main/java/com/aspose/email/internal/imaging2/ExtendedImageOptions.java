/*
 * Extends the save options with a settable array of FrameHeader components. The copy constructor
 * takes every inherited setting from an existing ImageSaveOptions, and components can then be
 * assigned separately.
 */
package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.jpeg2.FrameHeader;

public class ExtendedImageOptions extends ImageSaveOptions {
	public ExtendedImageOptions() {
	}

	public ExtendedImageOptions(ImageSaveOptions options) {
		super(options);
	}

	private FrameHeader[] components;

	public final FrameHeader[] getComponents() {
		return components;
	}

	public final void setComponents(FrameHeader[] value) {
		components = value;
	}

	private int componentCount = 0;

	public final int getComponentCount() {
		return componentCount;
	}
}
