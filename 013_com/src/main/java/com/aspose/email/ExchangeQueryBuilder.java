/*
 * Extends MailQueryBuilder with further comparison fields and with appointment and contact
 * sub-builders, each created with this builder as owner. The getters hand out those same field
 * objects for callers to build conditions on. hasFlags and hasNoFlags turn a bitmask of
 * ExchangeMessageFlag values into one MailQuery, and they add each per-flag condition to this
 * builder's conditions along the way.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;

public final class ExchangeQueryBuilder extends MailQueryBuilder
{
	private final StringComparisonField contentClass = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
	private final StringComparisonField messageId = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
	private final IntComparisonField itemSize = new IntComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
	private final EnumComparisonField taskStatus;
	private final ExtendedPropertiesComparisonField extendedProperties;
	private final StringComparisonField stringFilter;
	private final AppointmentQueryBuilder appointmentQuery;
	private final ContactQueryBuilder contactQuery;

    public ExchangeQueryBuilder()
    {
		// taskStatus compares against ExchangeTaskStatus values, so it is built with that type as
		// well as its name.
		taskStatus = new EnumComparisonField(TypeConverter.typeOf(ExchangeTaskStatus.class), ResourceStringDecoder.decode(new byte[]{}), this);
		extendedProperties = new ExtendedPropertiesComparisonField(this);
		stringFilter = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
		appointmentQuery = new AppointmentQueryBuilder(this);
		contactQuery = new ContactQueryBuilder(this);
    }

    public final IntComparisonField getItemSize()
    {
        return itemSize;
    }

	public final EnumComparisonField getTaskStatus()
	{
		return taskStatus;
	}
	public final StringComparisonField getMessageId()
    {
        return messageId;
    }

    public final StringComparisonField getContentClass()
    {
        return contentClass;
    }

	public final ExtendedPropertiesComparisonField getExtendedProperties()
	{
		return extendedProperties;
	}

	public final AppointmentQueryBuilder getAppointment()
	{
		return appointmentQuery;
	}

	public final ContactQueryBuilder getContact()
	{
		return contactQuery;
	}
	
	public final MailQuery hasFlags(int flags)
	{
		return buildFlagQuery(flags, true);
	}

	public final MailQuery hasNoFlags(int flags)
	{
		return buildFlagQuery(flags, false);
	}

	/**
	 * For each registered ExchangeMessageFlag whose bit is set in flags, formats a condition from
	 * the flag's name, the boxed value and "=", adds it to getConditions, and joins it onto query
	 * with "&". For example, flags 3 (IsRead | HasAttachment) gives two conditions and count 2, so
	 * the joined text is wrapped by the final format, while flags 4 gives one condition and comes
	 * back bare.
	 */
	private MailQuery buildFlagQuery(int flags, boolean value)
	{
		java.lang.String query = StringHelper.Empty;
		Iterable values = com.aspose.email.system.Enum.getValues(TypeConverter.typeOf(ExchangeMessageFlag.class));
		int count = 0;
		for (Long flagValue : (Iterable<Long>) values)
		{
			long flag = flagValue;
			if ((flags & flag) != 0L)
			{
				java.lang.String s = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.system.Enum.getName(ExchangeMessageFlag.class, flag), TypeConverter.box(value), "="});
				getConditions().addItem(new MailQuery(s, false));
				query = StringHelper.concat(query, StringHelper.isNullOrEmpty(query) ? s : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{"&", s}));
				count++;
			}
		}
		// Exactly one condition is returned unwrapped; zero, from flags 0 or only unregistered
		// bits, or several go through the wrapping format, so zero wraps an empty query.
		if (count == 1)
			return new MailQuery(query, false);
		else
			return new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{query}), false);
	}
}
