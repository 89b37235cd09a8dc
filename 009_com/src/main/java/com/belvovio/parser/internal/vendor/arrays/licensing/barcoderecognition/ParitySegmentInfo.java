package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

import com.belvovio.parser.internal.licensing.internal.runtime.StringUtil;
import com.belvovio.parser.internal.licensing.internal.segments.ParitySegmentData;
import com.belvovio.parser.internal.licensing.internal.segments.SegmentData;

/**
 * Information about a Parity Segment
 */

public final class ParitySegmentInfo extends BarcodeInfoBase {

	private int segmentCount;

	private int segmentId;

	private int parityId;

	/**
	 * Indicates whether the current object is equal to another object of the same type.
	 *
	 * @param other An object to compare with this object.
	 *
	 * @return <c>true</c> if the current object is equal to the <param name="other">other</param> parameter; otherwise, <c>false</c>.
	 */
	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof ParitySegmentInfo)) {
			return false;
		}

		ParitySegmentInfo paritySegmentInfo = (ParitySegmentInfo) other;
		if (empty != paritySegmentInfo.empty) {
			return false;
		}

		// Empty instances are all equal. Otherwise all three numbers must match.
		return empty || this.segmentCount == paritySegmentInfo.segmentCount
				&& this.segmentId == paritySegmentInfo.segmentId
				&& this.parityId == paritySegmentInfo.parityId;
	}

	/**
	 * Serves as a hash function for a particular type.
	 *
	 * @return A hash code for the current {@link ParitySegmentInfo}.
	 */
	@Override
	public final int hashCode() {
		if (empty) {
			// Constant so that all empty instances, which are equal, hash alike.
			return 13;
		}

		return 13
				^ com.belvovio.parser.internal.licensing.internal.runtime.IntCompare.hash(this.segmentCount)
				^ com.belvovio.parser.internal.licensing.internal.runtime.IntCompare.hash(this.segmentId)
				^ com.belvovio.parser.internal.licensing.internal.runtime.IntCompare.hash(this.parityId);
	}

	/**
	 * Returns a <see cref="System.String" /> that represents this instance.
	 *
	 * @return A <see cref="System.String" /> that represents this instance.
	 */
	@Override
	public final String toString() {
		if (empty) {
			return StringUtil.EMPTY;
		}

		return com.belvovio.parser.internal.licensing.internal.runtime.StringUtil.format("ParityId ={0}, SegmentId = {1}, SegmentCount = {2}",
				new Object[]{com.belvovio.parser.internal.licensing.internal.ops.Operators.boxInt(this.parityId),
				com.belvovio.parser.internal.licensing.internal.ops.Operators.boxInt(this.segmentId),
				com.belvovio.parser.internal.licensing.internal.ops.Operators.boxInt(this.segmentCount)});
	}

	ParitySegmentInfo(final SegmentData segmentInfo) {
		// -1 marks a number as unset. These values stand when the data is not ParitySegmentData.
		this.segmentCount = -1;
		this.segmentId = -1;
		this.parityId = -1;

		if (com.belvovio.parser.internal.licensing.internal.ops.Operators.is(segmentInfo, ParitySegmentData.class)) {
			empty = false;

			ParitySegmentData psmSegmentInfo = (ParitySegmentData) segmentInfo;
			this.segmentCount = psmSegmentInfo.segmentCount;
			this.segmentId = psmSegmentInfo.segmentId;
			this.parityId = psmSegmentInfo.parityId;

			// Data whose three numbers are all negative counts as empty. A single non-negative
			// number is enough to keep it non-empty.
			if (this.segmentCount < 0 && this.segmentId < 0 && this.parityId < 0) {
				empty = true;
			}
		}
	}
}
