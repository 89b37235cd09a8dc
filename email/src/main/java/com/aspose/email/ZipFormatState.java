package com.aspose.email;

class ZipFormatState {
	/**
	 * Gets the position of the first entry in the archive.
	 */
	final long getStart()

	{
		return this.isLocalHeaderMode() ? 0 : this.getStartOffset();
	}

	/**
	 * Gets the position after the last entry in the archive.
	 */
	final long getEnd()

	{
		return this.isLocalHeaderMode() ? this.getStartOffset() : this.getEndOffset();
	}

	/**
	 * Gets the length of the entry header.
	 */
	final int getHeaderLength()

	{
		return this.isLocalHeaderMode() ? 30 : 46;
	}

	/**
	 * Gets the entry signature.
	 */
	final int getSignature()

	{
		return this.isLocalHeaderMode() ? 67324752 : 33639248;
	}

	/**
	 * Gets the offset of the name length field in the entry header.
	 */
	final int getNameLengthOffset()

	{
		return this.isLocalHeaderMode() ? 26 : 28;
	}

	/**
	 * Gets the number of bytes read after the entry name.
	 */
	final int getSizeOffset()

	{
		return this.isLocalHeaderMode() ? 20 : 28;
	}

	/**
	 * Start offset of the central directory.
	 */
	private long privateStartOffset;

	final long getStartOffset() {
		return privateStartOffset;
	}

	final void setStartOffset(long value) {
		privateStartOffset = value;
	}

	/**
	 * Offset of the zip64 end of central directory record.
	 */
	private long privateEndOffset;

	final long getEndOffset() {
		return privateEndOffset;
	}

	final void setEndOffset(long value) {
		privateEndOffset = value;
	}

	/**
	 * Gets a value indicating whether an iteration over the archive is in
	 * progress.
	 */
	private boolean privateActive;

	final boolean isActive() {
		return privateActive;
	}

	final void setActive(boolean value) {
		privateActive = value;
	}

	/**
	 * Gets a value indicating whether entries are read from the local file
	 * headers instead of the central directory.
	 */
	private boolean privateLocalHeaderMode;

	final boolean isLocalHeaderMode() {
		return privateLocalHeaderMode;
	}

	final void setLocalHeaderMode(boolean value) {
		privateLocalHeaderMode = value;
	}

	ZipFormatState() {
		this.setLocalHeaderMode(false);
	}
}
