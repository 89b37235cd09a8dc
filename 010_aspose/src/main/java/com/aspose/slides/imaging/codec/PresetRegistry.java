package com.aspose.slides.imaging.codec;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageInfo;

/**
 * Registry of well-known ImageInfo presets keyed by format signature.
 * Populated at class-load time from ImageInfo.snapshotAll().
 * The lookup method returns the preset whose signature matches the given format.
 */
public class PresetRegistry {
	/**
	 * Filled once at class load and keyed by signature string; a later entry with the same
	 * signature replaces an earlier one.
	 */
	private static final Hashtable registry = new Hashtable();
	static {
		for (ImageInfo info : ImageInfo.snapshotAll()) {
			registry.set_Item(info.getSignature().asString(), info);
		}
	}

	public static ImageInfo lookup(ImageFormat format) {
		// Matches on the format GUID, so the format's GUID must equal the preset's signature.
		return (ImageInfo) registry.get_Item(format.getGuid().asString());
	}
}
