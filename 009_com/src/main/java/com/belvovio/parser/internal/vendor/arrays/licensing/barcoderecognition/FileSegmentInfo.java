package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

import com.belvovio.parser.internal.licensing.internal.runtime.StringUtil;
import com.belvovio.parser.internal.licensing.internal.segments.FileSegmentData;
import com.belvovio.parser.internal.licensing.internal.segments.SegmentData;

import java.util.Date;
import java.util.Objects;

/**
 * Information about a File Segment
 */

public final class FileSegmentInfo extends BarcodeInfoBase {

	private String fileId;

	private int segmentId;

	private int segmentCount;

	/**
	 * Gets the name.
	 *
	 * @return The name.
	 */

	private String name;

	public final String getName() {
		return name;
	}

	private void setName(String value) {
		name = value;
	}

	private int index;

	/**
	 * Gets the index.
	 *
	 * @return The index.
	 */

	public final int getIndex() {
		return index;
	}

	private void setIndex(int value) {
		index = value;
	}

	private String label;

	/**
	 * Gets the label.
	 *
	 * @return The label.
	 */

	public final String getLabel() {
		return this.label;
	}

	private void setLabel(String value) {
		label = value;
	}

	private String tag;

	/**
	 * Gets the tag.
	 *
	 * @return The tag.
	 */

	public final String getTag() {
		return this.tag;
	}

	private void setTag(String value) {
		tag = value;
	}

	private Date timestamp;

	/**
	 * Gets the timestamp.
	 *
	 * @return The timestamp.
	 */

	public final Date getTimestamp() {
		return this.timestamp;
	}

	private void setTimestamp(Date value) {
		timestamp = value;
	}

	private boolean last;

	/**
	 * Gets a value indicating whether this segment is the last one.
	 *
	 * @return The last.
	 */

	public final boolean isLast() {
		return this.last;
	}

	/**
	 * Unlike the other setters this one is package-private, so code in this package can change it
	 * after construction.
	 */
	void setLast(boolean value) {
		last = value;
	}

	private int flags;

	/**
	 * Gets the flags.
	 *
	 * @return The flags.
	 */

	public final int getFlags() {
		return this.flags;
	}

	private void setFlags(int value) {
		flags = value;
	}

	/**
	 * Indicates whether the current object is equal to another object of the same type.
	 *
	 * @param other An object to compare with this object.
	 *
	 * @return <c>true</c> if the current object is equal to the <param name="other">other</param> parameter; otherwise, <c>false</c>.
	 */
	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof FileSegmentInfo)) {
			return false;
		}

		FileSegmentInfo fileSegmentInfo = (FileSegmentInfo) other;
		if (empty != fileSegmentInfo.empty) {
			return false;
		}

		// An empty instance equals only another empty one. Otherwise every field, including the
		// last flag, must match.
		return empty || this.fileId.equals(fileSegmentInfo.fileId)
				&& this.segmentId == fileSegmentInfo.segmentId
				&& this.segmentCount == fileSegmentInfo.segmentCount
				&& this.getName().equals(fileSegmentInfo.getName())
				&& this.getIndex() == fileSegmentInfo.getIndex()
				&& this.getLabel().equals(fileSegmentInfo.getLabel())
				&& this.getTag().equals(fileSegmentInfo.getTag())
				&& Objects.equals(this.getTimestamp(), fileSegmentInfo.getTimestamp())
				&& this.getFlags() == fileSegmentInfo.getFlags()
				&& this.isLast() == fileSegmentInfo.isLast();
	}

	/**
	 * Serves as a hash function for a particular type.
	 *
	 * @return A hash code for the current {@link FileSegmentInfo}.
	 */
	@Override
	public final int hashCode() {
		if (empty) {
			// Must stay constant, because all empty instances are equal.
			return 71;
		}

		// The last flag is left out here. That keeps hashing consistent with equals, since equal
		// objects still hash alike.
		return 71
				^ this.fileId.hashCode()
				^ com.belvovio.parser.internal.licensing.internal.runtime.IntCompare.hash(this.segmentId)
				^ com.belvovio.parser.internal.licensing.internal.runtime.IntCompare.hash(this.segmentCount)
				^ this.getName().hashCode()
				^ com.belvovio.parser.internal.licensing.internal.runtime.IntCompare.hash(this.getIndex())
				^ this.getLabel().hashCode()
				^ this.getTag().hashCode()
				^ Objects.hashCode(this.getTimestamp())
				^ com.belvovio.parser.internal.licensing.internal.runtime.IntCompare.hash(this.getFlags());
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

		// Only the id, segment id and count are printed. Name, label, tag, index, flags and
		// timestamp are not shown.
		return com.belvovio.parser.internal.licensing.internal.runtime.StringUtil.format("FileId =\"{0}\", SegmentId = {1}, SegmentCount = {2}",
				new Object[]{this.fileId,
				com.belvovio.parser.internal.licensing.internal.ops.Operators.boxInt(this.segmentId),
				com.belvovio.parser.internal.licensing.internal.ops.Operators.boxInt(this.segmentCount)});
	}

	/**
	 * These defaults stand when the data is not FileSegmentData: an empty id, -1 for both numbers,
	 * and a timestamp of the current time.
	 */
	FileSegmentInfo(final SegmentData segmentInfo) {
		this.fileId = com.belvovio.parser.internal.licensing.internal.runtime.StringUtil.EMPTY;
		this.segmentId = -1;
		this.segmentCount = -1;
		this.timestamp = com.belvovio.parser.internal.licensing.internal.runtime.DateTime.toDate(new com.belvovio.parser.internal.licensing.internal.runtime.DateTime());

		if (com.belvovio.parser.internal.licensing.internal.ops.Operators.is(segmentInfo, FileSegmentData.class)) {
			empty = false;

			FileSegmentData psmSegmentInfo = (FileSegmentData) segmentInfo;
			this.fileId = psmSegmentInfo.fileId;
			this.segmentId = psmSegmentInfo.segmentId;
			this.segmentCount = psmSegmentInfo.segmentCount;
            this.setName(psmSegmentInfo.name);
            this.setIndex(psmSegmentInfo.index);
			this.setFlags(psmSegmentInfo.flags);
            this.setTag(psmSegmentInfo.tag);
            this.setTimestamp(psmSegmentInfo.timestamp);
            this.setLabel(psmSegmentInfo.label);
            this.setLast(psmSegmentInfo.last);			

			// Data with no id and both numbers negative is treated as empty, even though its name,
			// tag and other fields were already copied.
			if (com.belvovio.parser.internal.licensing.internal.runtime.StringUtil.isNullOrEmpty(this.fileId) && this.segmentId < 0 && this.segmentCount < 0) {
				empty = true;
			}
		}
	}
}
