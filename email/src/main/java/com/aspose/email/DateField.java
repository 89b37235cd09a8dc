/*
 * Date-time header value that records a zone and whether it is dated; the dated flag also picks
 * the value-type string passed to TimeStamp.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateField extends TimeStamp
{
	private boolean dated;
	private TimeZoneData zone;

	public boolean isDated()
	{
		return this.dated;
	}

	/**
	 * Changes only this flag, not the value type given to the base at construction.
	 */
	public void setDated(boolean dated)
	{
		this.dated = dated;
	}

	public final TimeZoneData getZone()
	{
		return zone;
	}

	public final void setZone(TimeZoneData value)
	{
		zone = value;
	}

	private static final String DEFAULT_VALUE_TYPE = StringDecoder.decode(new byte[] {});
	private static final String DATED_VALUE_TYPE = StringDecoder.decode(new byte[] {});

	public DateField(DateTime value, TimeZoneData zone, boolean dated)
	{
		super(value.Clone(), dated ? DATED_VALUE_TYPE : DEFAULT_VALUE_TYPE);
		this.dated = dated;
		this.zone = zone;
	}

	public DateField(DateTime value, TimeZoneData zone)
	{
		// Derives the dated flag from ValueKinds.isAcceptedKind(zone).
		this(value.Clone(), zone, ValueKinds.isAcceptedKind(zone));
	}

}
