/*
 * A date-time value tied to a zone, whose known flag chooses the format handed to TimedValue.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class ZonedDateTimeValue extends TimedValue
{
	private boolean known;

	public boolean isKnown() {
		return known;
	}

	public void setKnown(boolean known) {
		this.known = known;
	}

	private ContentType2 contentType;

	public final ContentType2 getContentType()
	{
		return contentType;
	}

	public final void setContentType(ContentType2 value)
	{
		contentType = value;
	}

	private static final String FORMAT_UNKNOWN = StringDecoder.decodeString(new byte[] {});
	private static final String FORMAT_KNOWN = StringDecoder.decodeString(new byte[] {});

	public ZonedDateTimeValue(DateTime value, ContentType2 contentType, boolean known)
	{
		super(value.Clone(), known ? FORMAT_KNOWN : FORMAT_UNKNOWN);

		this.known = known;
		this.contentType = contentType;
	}

	/**
	 * Derives the known flag from KindChecks.isKnownKind on the zone, so FORMAT_KNOWN or
	 * FORMAT_UNKNOWN follows from the zone alone; the value is cloned before storage.
	 */
	public ZonedDateTimeValue(DateTime value, ContentType2 contentType)
	{
		this(value.Clone(), contentType, KindChecks.isKnownKind(contentType));
	}
}
