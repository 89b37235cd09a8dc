/*
 * Counts the tag values that are non-null, are not UndefinedValue instances and report having
 * values. A null array yields 0, and null entries are skipped.
 */
package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.tiff4.UndefinedValue;
import com.aspose.email.internal.typeutils.TypeCaster;
import com.aspose.email.internal.tiff2.TiffTagValue;

public class ElementCounter {
	public static int countEnabled(TiffTagValue[] source) {
		int enabled = 0;

		if (source != null) {
			for (TiffTagValue tag : source) {
				if (tag != null && !TypeCaster.isInstance(tag, UndefinedValue.class) && tag.hasValues())
					enabled++;
			}
		}

		return enabled;
	}
}
