package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

import com.belvovio.parser.internal.licensing.internal.runtime.StringUtil;
import com.belvovio.parser.internal.licensing.internal.segments.SegmentData;
import com.belvovio.parser.internal.licensing.internal.segments.ValueChecksumData;

/**
 * Information about a value and its checksum
 */

public final class ValueChecksumInfo extends BarcodeInfoBase {
	/**
	 * Indicates whether the current object is equal to another object of the same type.
	 *
	 * @param other An object to compare with this object.
	 *
	 * @return <c>true</c> if the current object is equal to the <param name="other">other</param> parameter; otherwise, <c>false</c>.
	 */
	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof ValueChecksumInfo)) {
			return false;
		}

		ValueChecksumInfo valueChecksumInfo = (ValueChecksumInfo) other;
		if (empty != valueChecksumInfo.empty) {
			return false;
		}

		// All empty instances are equal whatever their value and checksum. Non-empty ones compare
		// both strings.
		return empty || StringUtil.areEqual(value, valueChecksumInfo.value) && StringUtil.areEqual(checksum, valueChecksumInfo.checksum);
	}

	/**
	 * Serves as a hash function for a particular type.
	 *
	 * @return A hash code for the current {@link ValueChecksumInfo}.
	 */
	@Override
	public final int hashCode() {
		// Matches equals, where every empty instance is equal, so they must share one hash.
		if (empty) {
			return 17;
		}

		return 17 ^ value.hashCode() ^ checksum.hashCode();
	}

	/**
	 * Returns a <see cref="System.String" /> that represents this instance.
	 *
	 * @return A <see cref="System.String" /> that represents this instance.
	 */
	@Override
	public final String toString() {
		if (empty) {
			// Empty instances print as an empty string rather than the value and checksum.
			return StringUtil.EMPTY;
		}

		return StringUtil.format("Value =\"{0}\", CheckSum = \"{1}\"", new Object[]{value, checksum});
	}

	private String value;

	private String checksum;

	/**
	 * Only ValueChecksumData clears the empty flag. Any other segment data leaves the inherited
	 * flag and both strings untouched.
	 */
	ValueChecksumInfo(final SegmentData segmentInfo) {
		if (com.belvovio.parser.internal.licensing.internal.ops.Operators.is(segmentInfo, ValueChecksumData.class)) {
			empty = false;

			ValueChecksumData psmSegmentInfo = (ValueChecksumData) segmentInfo;
			this.value = psmSegmentInfo.value;
			this.checksum = psmSegmentInfo.checksum;
		}
	}
}
