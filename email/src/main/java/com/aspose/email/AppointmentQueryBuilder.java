package com.aspose.email;

/**
	The AppointmentQueryBuilder class provides fields to use for query arguments required by search appointments method.
*/
public final class AppointmentQueryBuilder
{
	private ExchangeQueryBuilder queryBuilder;

	private final DateComparisonField start;
	private final DateComparisonField originalStart;
	private final DateComparisonField end;
	private final StringComparisonField startTimeZoneId;
	private final StringComparisonField endTimeZoneId;
	private final StringComparisonField location;
	private final BoolComparisonField recurring;
	private final BoolComparisonField cancelled;
	private final BoolComparisonField organizer;
	private final BoolComparisonField allDayEvent;
	private final BoolComparisonField meeting;

	AppointmentQueryBuilder(ExchangeQueryBuilder queryBuilder)
	{
		this.queryBuilder = queryBuilder;

		start = new DateComparisonField(XorStringDecoder.decode(new byte[]{}), queryBuilder);
		originalStart = new DateComparisonField(XorStringDecoder.decode(new byte[]{}), queryBuilder);
		end = new DateComparisonField(XorStringDecoder.decode(new byte[]{}), queryBuilder);
		startTimeZoneId = new StringComparisonField(XorStringDecoder.decode(new byte[]{}), queryBuilder);
		endTimeZoneId = new StringComparisonField(XorStringDecoder.decode(new byte[]{}), queryBuilder);
		location = new StringComparisonField(XorStringDecoder.decode(new byte[]{}), queryBuilder);
		recurring = new BoolComparisonField(XorStringDecoder.decode(new byte[]{}), queryBuilder);
		cancelled = new BoolComparisonField(XorStringDecoder.decode(new byte[]{}), queryBuilder);
		organizer = new BoolComparisonField(XorStringDecoder.decode(new byte[]{}), queryBuilder);
		allDayEvent = new BoolComparisonField(XorStringDecoder.decode(new byte[]{}), queryBuilder);
		meeting = new BoolComparisonField(XorStringDecoder.decode(new byte[]{}), queryBuilder);
	}

	/**
		Gets DateComparisonField object by which you can make comparison by start date.
	*/
	public final DateComparisonField getStart()
	{
		return start;
	}

	/**
		Gets DateComparisonField object by which you can make comparison by original start date.
	*/
	public final DateComparisonField getOriginalStart()
	{
		return originalStart;
	}

	/**
		Gets DateComparisonField object by which you can make comparison by end date.
	*/
	public final DateComparisonField getEnd()
	{
		return end;
	}

	/**
		Gets StringComparisonField object by which you can make comparison by start time zone.
	*/
	public final StringComparisonField getStartTimeZoneId()
	{
		return startTimeZoneId;
	}

	/**
		Gets StringComparisonField object by which you can make comparison by end time zone.
	*/
	public final StringComparisonField getEndTimeZoneId()
	{
		return endTimeZoneId;
	}

	/**
		Gets StringComparisonField object by which you can make comparison by address of where the meeting takes place.
	*/
	public final StringComparisonField getLocation()
	{
		return location;
	}

	/**
		Gets BoolComparisonField object by which you can check whether this is a recurring appointment.
	*/
	public final BoolComparisonField isRecurring()
	{
		return recurring;
	}

	/**
		Gets BoolComparisonField object by which you can check whether the meeting is cancelled.
	*/
	public final BoolComparisonField isCancelled()
	{
		return cancelled;
	}

	/**
		Gets BoolComparisonField object by which you can check whether the user is the organizer the meeting.
	*/
	public final BoolComparisonField isOrganizer()
	{
		return organizer;
	}

	/**
		Gets BoolComparisonField object by which you can check whether all day event is set.
	*/
	public final BoolComparisonField isAllDayEvent()
	{
		return allDayEvent;
	}

	/**
		Gets BoolComparisonField object by which you can check whether the item is a meeting.
	*/
	public final BoolComparisonField isMeeting()
	{
		return meeting;
	}
}
