/*
 * Builds Exchange Web Services message queries on top of MailQueryBuilder. It adds comparison
 * fields for item size, task status, message id, content class, extended properties and subject2,
 * plus nested appointment and contact builders. Each of these is created once in the constructor
 * and handed this builder. hasFlags and hasNoFlags share buildFlagQuery, which turns an
 * ExchangeMessageFlag bit set into one condition per set bit.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Enum;

import java.util.Iterator;

/** 
 Represents a message query builder for Exchange Web Services.
*/
public final class ExchangeQueryBuilder extends MailQueryBuilder
{
	public ExchangeQueryBuilder()
	{
		contentClass = new StringComparisonField(XorStringDecoder.decode(new byte[] {}), this);
		messageId = new StringComparisonField(XorStringDecoder.decode(new byte[] {}), this);
		itemSize = new IntComparisonField(XorStringDecoder.decode(new byte[] {}), this);
		taskStatus = new EnumComparisonField(TypeHelper.getType(ExchangeTaskStatus.class), XorStringDecoder.decode(new byte[] {}), this);
		extendedProperties = new ExtendedPropertiesComparisonField(this);
		subject2 = new StringComparisonField(XorStringDecoder.decode(new byte[] {}), this);
		appointment = new AppointmentQueryBuilder(this);
		contact = new ContactQueryBuilder(this);
	}

	private final IntComparisonField itemSize;

	public final IntComparisonField getItemSize()
	{
		return itemSize;
	}

	private final EnumComparisonField taskStatus;

	public final EnumComparisonField getTaskStatus()
	{
		return taskStatus;
	}

	private final StringComparisonField messageId;

	public final StringComparisonField getMessageId()
	{
		return messageId;
	}

	private final StringComparisonField contentClass;

	public final StringComparisonField getContentClass()
	{
		return contentClass;
	}

	private final ExtendedPropertiesComparisonField extendedProperties;

	public final ExtendedPropertiesComparisonField getExtendedProperties()
	{
		return extendedProperties;
	}

	private final StringComparisonField subject2;

		/** 
		 Gets Appointment field.
		*/
	private final AppointmentQueryBuilder appointment;

	public final AppointmentQueryBuilder getAppointment()
	{
		return appointment;
	}

	/** 
	 Gets Contact field.
	*/
	private final ContactQueryBuilder contact;

	public final ContactQueryBuilder getContact()
	{
		return contact;
	}

	public final MailQuery hasFlags(int messageFlags)
	{
		return buildFlagQuery(messageFlags, true);
	}

	/**
	 * Takes the same path as hasFlags; only the boolean placed into each condition differs.
	 */
	public final MailQuery hasNoFlags(int messageFlags)
	{
		return buildFlagQuery(messageFlags, false);
	}

	/**
	 * Tests messageFlags against every value registered for ExchangeMessageFlag. For example, 5
	 * matches IsRead (1) and IsSubmitted (4), so it gives two conditions joined with "&" and an
	 * itemCount of 2, and the final format wraps the joined mask. Bits other than 1, 2 and 4 are
	 * ignored.
	 */
	private MailQuery buildFlagQuery(int messageFlags, boolean hasFlag)
	{
		String mask = StringHelper.Empty;
		int itemCount = 0;

		Iterator<Long> iterator = Enum.getValues(TypeHelper.getType(ExchangeMessageFlag.class)).iterator();
		while (iterator.hasNext())
		{
			long value = iterator.next();
			if ((messageFlags & value) != 0)
			{
				String currentMask = StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { Enum.getName(ExchangeMessageFlag.class, value), TypeHelper.box(hasFlag), "=" });
				// Each matching flag is also appended to the builder's own condition list, so the
				// builder changes even though a separate query is returned.
				super.getConditions().addItem(new MailQuery(currentMask, false));
				mask = StringHelper.concatenate(mask, StringHelper.isNullOrEmpty(mask) ? currentMask : StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { "&", currentMask }));
				itemCount++;
			}
		}

		// A single flag needs no wrapping. Zero matches leave mask empty and itemCount at 0, which
		// falls through to the wrapped form.
		if (itemCount == 1)
		{
			return new MailQuery(mask, false);
		}
		return new MailQuery(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { mask }), false);
	}
}
