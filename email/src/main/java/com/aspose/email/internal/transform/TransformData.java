/*
 * Extends PixelState with arrays of component tables and Huffman tables plus a count. All three
 * are plain settable references, and no setter ties count to either array's length, so the count
 * can differ from both.
 */
package com.aspose.email.internal.transform;

import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpeg3.HuffmanTable;

public class TransformData extends PixelState {
	private ComponentTable[] entries;
	private HuffmanTable[] profiles;
	private int count;

	public final ComponentTable[] getEntries() {
		return entries;
	}

	public final void setEntries(ComponentTable[] value) {
		entries = value;
	}

	public final HuffmanTable[] getProfiles() {
		return profiles;
	}

	public final void setProfiles(HuffmanTable[] value) {
		profiles = value;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int value) {
		count = value;
	}
}
