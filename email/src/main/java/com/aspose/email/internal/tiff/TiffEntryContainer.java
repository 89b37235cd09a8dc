package com.aspose.email.internal.tiff;

import com.aspose.email.internal.tiff2.TiffTagValue;

///
///<summary>Holds groups of TIFF tags by index: 0 the primary directory, 1 the EXIF tags, 2 the thumbnail.</summary>
///
public class TiffEntryContainer {
	private final TiffTagValue[][] entries = new TiffTagValue[3][];

	protected final TiffTagValue[] getEntries(int index) {
		return entries[index];
	}

	protected final void setEntries(int index, TiffTagValue[] value) {
		entries[index] = value;
	}
}
