package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class ZoneTransition implements Cloneable
{
	///#region Local Fields
	public static final ZoneTransition MIN = new ZoneTransition();
	public static final ZoneTransition MAX;
	private DateTime localTime = new DateTime();
	private DateTime utcTime = new DateTime();
	private TimeSpan standardOffset = new TimeSpan();
	private TimeSpan daylightOffset = new TimeSpan();

	///#endregion

	///#region Constructors

	static
	{
		DateTime.specifyKind(DateTime.MinValue.Clone(), 1L/*DateTimeKind.Utc*/).CloneTo(MIN.localTime);
		DateTime.specifyKind(DateTime.MinValue.Clone(), 2L/*DateTimeKind.Local*/).CloneTo(MIN.utcTime);
		TimeSpan.Zero.CloneTo(MIN.standardOffset);
		TimeSpan.Zero.CloneTo(MIN.daylightOffset);

		MAX = new ZoneTransition();
		DateTime.specifyKind(DateTime.MaxValue.Clone(), 1L/*DateTimeKind.Utc*/).CloneTo(MAX.localTime);
		DateTime.specifyKind(DateTime.MaxValue.Clone(), 2L/*DateTimeKind.Local*/).CloneTo(MAX.utcTime);
		TimeSpan.Zero.CloneTo(MAX.standardOffset);
		TimeSpan.Zero.CloneTo(MAX.daylightOffset);
	}

	///#endregion

	///#region Properties
	public final DateTime getLocalTime()
	{
		return this.localTime;
	}

	/**
	 Gets the standard time zone offset at the transition. 
	*/
	public final TimeSpan getStandardOffset()
	{
		return this.standardOffset;
	}

	/**
	 Gets the daylight time zone offset at the transition. 
	*/
	public final TimeSpan getDaylightOffset()
	{
		return this.daylightOffset;
	}

	///#endregion

	public ZoneTransition(DateTime localTime, TimeSpan daylightOffset, TimeSpan standardOffset)
	{
		if (localTime.getKind() == 0L/*DateTimeKind.Unspecified*/)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		standardOffset.CloneTo(this.standardOffset);
		daylightOffset.CloneTo(this.daylightOffset);
		if (localTime.getKind() == 2L/*DateTimeKind.Local*/)
		{
			localTime.CloneTo(this.utcTime);
			TimeSpan daylightOffset_Copy = daylightOffset.Clone();
			TimeSpan standardOffset_Copy = standardOffset.Clone();
			DateRuleParser.convertKind(utcTime.Clone(), daylightOffset_Copy.Clone(), standardOffset_Copy.Clone(), 1L/*DateTimeKind.Utc*/).CloneTo(this.localTime);
		}
		else
		{
			localTime.CloneTo(this.localTime);
			TimeSpan daylightOffset_Copy = daylightOffset.Clone();
			TimeSpan standardOffset_Copy = standardOffset.Clone();
			DateRuleParser.convertKind(this.localTime.Clone(), daylightOffset_Copy.Clone(), standardOffset_Copy.Clone(), 2L/*DateTimeKind.Local*/).CloneTo(this.utcTime);
		}
	}

	public ZoneTransition(DateTime localTime, DateTime utcTime, TimeSpan daylightOffset, TimeSpan standardOffset)
	{
		if (localTime.getKind() != 1L/*DateTimeKind.Utc*/)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		if (utcTime.getKind() != 2L/*DateTimeKind.Local*/)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		standardOffset.CloneTo(this.standardOffset);
		daylightOffset.CloneTo(this.daylightOffset);
		localTime.CloneTo(this.localTime);
		utcTime.CloneTo(this.utcTime);
	}

	private ZoneTransition()
	{
	}

	public final DateTime getUtcTime()
	{
		return this.utcTime;
	}

    /**
    Returns a value indicating whether both times of a transition 
    are later than the corresponding times of another transition.

    @param transition1 The first transition to compare.
    @param transition2 The second transition to compare.
    <returns>true if both times of transition1 are later than those of transition2; otherwise, false.</returns>
    */

	public static boolean isAfter(ZoneTransition transition1, ZoneTransition transition2)
	{
		if (DateTime.op_GreaterThan(transition1.getLocalTime(), transition2.getLocalTime()))
		{
			if (DateTime.op_GreaterThan(transition1.utcTime, transition2.utcTime))
			{
				return true;
			}

			return false;
		}

		return false;
	}

    /**
    Returns a value indicating whether both times of a transition 
    are earlier than or equal to the corresponding times of another transition.

    @param transition1 The first transition to compare.
    @param transition2 The second transition to compare.
    <returns>true if both times of transition1 are earlier than or equal to those of transition2; otherwise, false.</returns>
    */

	public static boolean isBeforeOrEqual(ZoneTransition transition1, ZoneTransition transition2)
	{
		if (DateTime.op_LessThanOrEqual(transition1.getLocalTime(), transition2.getLocalTime()))
		{
			if (DateTime.op_LessThanOrEqual(transition1.utcTime, transition2.utcTime))
			{
				return true;
			}

			return false;
		}

		return false;
	}

	public final ZoneTransition copy()
	{
		return (ZoneTransition)this.cloneSelf();
	}

	protected Object cloneSelf()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
