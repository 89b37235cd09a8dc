/*
 * Stores a time-zone transition point as both a UTC and a local DateTime, plus two TimeSpan rules.
 * The first constructor derives the missing clock with ZoneRuleParser.convertDateTimeKind, while
 * the second takes both clocks ready-made. The static sentinels minValue and maxValue are built
 * with zero rules. The comparison methods and TransitionComparator compare and order rules by
 * instant.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._IllegalStateException;
import com.aspose.email.system.DateTime;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.email.system.TimeSpan;

import java.util.Comparator;
import com.aspose.email.system.DateTimeKind;

final class DaylightTimeRule implements DeepCloneable, Cloneable
{
	private DateTime utcDateTime = new DateTime();
	private DateTime localDateTime = new DateTime();
	private TimeSpan startRule = new TimeSpan();
	private TimeSpan endRule = new TimeSpan();

	public final DateTime getUtcDateTime()
	{
		return this.utcDateTime;
	}

	public final TimeSpan getStartRule()
	{
		return this.startRule;
	}

	public final TimeSpan getEndRule()
	{
		return this.endRule;
	}

	public DaylightTimeRule(DateTime dateTime, TimeSpan rule, TimeSpan rule1)
	{
		// An unspecified kind is rejected because the constructor must know which of the two
		// clocks it was given.
		if (dateTime.getKind() == DateTimeKind.Unspecified)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Unspecified date time kind\r\nParameter name: dateTime");
		}
		// The third argument becomes startRule and the second becomes endRule, so
		// convertDateTimeKind receives them in the constructor's argument order.
		rule1.copyTo(this.startRule);
		rule.copyTo(this.endRule);
		if (dateTime.getKind() == DateTimeKind.Local)
		{
			dateTime.copyTo(this.localDateTime);
			// A local input is stored as given and converted to fill utcDateTime; a UTC input in
			// the other branch fills localDateTime in the same way.
			ZoneRuleParser.convertDateTimeKind(this.localDateTime.Clone(), this.endRule.Clone(), this.startRule.Clone(), 1L).copyTo(this.utcDateTime);
		}
		else
		{
			dateTime.copyTo(this.utcDateTime);
			ZoneRuleParser.convertDateTimeKind(this.utcDateTime.Clone(), this.endRule.Clone(), this.startRule.Clone(), 2L).copyTo(this.localDateTime);
		}
	}

	public DaylightTimeRule(DateTime dateTime, DateTime dateTime1, TimeSpan rule, TimeSpan rule1)
	{
		if (dateTime.getKind() != DateTimeKind.Utc)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Datetime kind utc expected\r\nParameter name: utc");
		}
		if (dateTime1.getKind() != DateTimeKind.Local)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Datetime kind local expected\r\nParameter name: local");
		}
		rule1.copyTo(this.startRule);
		rule.copyTo(this.endRule);
		dateTime.copyTo(this.utcDateTime);
		dateTime1.copyTo(this.localDateTime);
	}

	private DaylightTimeRule()
	{
	}

	public final DateTime getLocalDateTime()
	{
		return this.localDateTime;
	}

	public static boolean sameRange(DaylightTimeRule rule, DaylightTimeRule rule1)
	{
		// True only when the first rule is strictly later on both the UTC and the local clock;
		// sameRangeExact also accepts equal instants.
		return (DateTime.greaterThan(rule.utcDateTime, rule1.utcDateTime)) && (DateTime.greaterThan(rule.localDateTime, rule1.localDateTime));
	}

	public static boolean sameRangeExact(DaylightTimeRule rule, DaylightTimeRule rule1)
	{
		return (DateTime.greaterThanOrEqual(rule.utcDateTime, rule1.utcDateTime)) && (DateTime.greaterThanOrEqual(rule.localDateTime, rule1.localDateTime));
	}


	public final Object deepClone()
	{
		// Object.clone is shallow, so the copy shares its DateTime and TimeSpan objects with this
		// rule.
		return memberwiseClone();
	}


	private Object memberwiseClone()
	{
		try {
			return clone();
		}
		catch (CloneNotSupportedException ex)
		{
			// Object.clone does not throw here because the class implements Cloneable; the checked
			// exception is wrapped as an unchecked one anyway.
			_IllegalStateException.IllegalStateExceptionBuilder builder = _IllegalStateException.createInstanceBuilder(ex);
			IllegalStateException wrapped = new IllegalStateException(builder.argument1());
			builder.initialize(wrapped);
			throw wrapped;
		}
	}

	public static DaylightTimeRule minValue = new DaylightTimeRule();
	public static DaylightTimeRule maxValue = new DaylightTimeRule();

	/**
	 * Fills the sentinels field by field through the private constructor; both get zero start and
	 * end rules.
	 */
	static
	{
		minValue.utcDateTime = new DateTime(1, 1, 1, 0, 0, 0, 1L);
		minValue.localDateTime = new DateTime(1, 1, 1, 0, 0, 0, 2L);
		TimeSpan.ZERO.copyTo(minValue.startRule);
		TimeSpan.ZERO.copyTo(minValue.endRule);
		maxValue.utcDateTime = new DateTime(9999, 12, 31, 23, 59, 59, 999, 1L);
		maxValue.localDateTime = new DateTime(9999, 12, 31, 23, 59, 59, 999, 2L);
		TimeSpan.ZERO.copyTo(maxValue.startRule);
		TimeSpan.ZERO.copyTo(maxValue.endRule);
	}


	static final class TransitionComparator implements Comparator
	{
		public final int compare(Object x, Object y)
		{
			DaylightTimeRule dr1 = (DaylightTimeRule)x;
			DaylightTimeRule dr2 = (DaylightTimeRule)y;
			// Orders rules by UTC instant only; the local clock and the rules are ignored.
			return DateTime.equalTo(dr1.getUtcDateTime(), dr2.getUtcDateTime()) ? 0
					: (DateTime.greaterThan(dr1.getUtcDateTime(), dr2.getUtcDateTime()) ? 1 : (-1));
		}
	}
}
