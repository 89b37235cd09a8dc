package com.aspose.email.internal.transform;

import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.jpeg2.CodeTable;
import com.aspose.email.internal.jpeg2.ComponentInfo;

/**
 * count is stored separately; the setters never check it against the lengths of entries or
 * profiles.
 */
public class TransformData extends PixelState {
	private ComponentInfo[] entries;
	private CodeTable[] profiles;
	private int count;

	public final ComponentInfo[] getEntries() {
		return entries;
	}

	public final void setEntries(ComponentInfo[] value) {
		entries = value;
	}

	public final CodeTable[] getProfiles() {
		return profiles;
	}

	public final void setProfiles(CodeTable[] value) {
		profiles = value;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int value) {
		count = value;
	}
}
