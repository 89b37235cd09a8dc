/*
 * Wraps another TimeZoneConverter under a new name. getName returns the name given at
 * construction, while the standard and daylight names, bias and schedules are read from the
 * wrapped converter on each call.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class NamedDelegate extends TimeZoneConverter
{
	private final String name;
	private final TimeZoneConverter delegate;

	NamedDelegate(TimeZoneConverter delegate, String name)
	{
		this.name = name;
		this.delegate = delegate;
	}

	@Override
	String getName()
	{
		return this.name;
	}

	@Override
	String getStandardName()
	{
		return this.delegate.getStandardName();
	}

	@Override
	String getDaylightName()
	{
		return this.delegate.getDaylightName();
	}

	@Override
	int getBias()
	{
		return this.delegate.getBias();
	}

	@Override
	List<ScheduleInfo> getSchedules()
	{
		return this.delegate.getSchedules();
	}
}
