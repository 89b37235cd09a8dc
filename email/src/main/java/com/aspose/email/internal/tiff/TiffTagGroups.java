package com.aspose.email.internal.tiff;

import com.aspose.email.internal.tiff2.TiffTagValue;

///
///<summary>A container for TIFF directories.</summary>
///
public class TiffTagGroups extends TiffEntryContainer {
	private boolean enabled = true;

	private boolean modified;

	public final void setModified(boolean value) {
		this.modified = value;
	}


	///<returns>TIFF tags of the primary directory.</returns>
	public final TiffTagValue[] getPrimaryEntries() {
		return getEntries(0);
	}

	///<param name="value">TIFF tags of the primary directory.</param>
	public final void setPrimaryEntries(TiffTagValue[] value) {
		setEntries(0, value);
	}

	///<returns>EXIF-tags.</returns>
	public final TiffTagValue[] getExifEntries() {
		return getEntries(1);
	}

	///<param name="value">EXIF-tags.</param>
	public final void setExifEntries(TiffTagValue[] value) {
		setEntries(1, value);
	}

	///<returns>TIFF tags of the thumbnail.</returns>
	public final TiffTagValue[] getThumbnailEntries() {
		return getEntries(2);
	}

	///<param name="value">TIFF tags of the thumbnail.</param>
	public final void setThumbnailEntries(TiffTagValue[] value) {
		setEntries(2, value);
	}
	
}
