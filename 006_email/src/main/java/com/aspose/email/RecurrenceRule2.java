package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/// <summary>
/// A broken down yearly date rule; computed dates are cached per year.
/// </summary>
class RecurrenceRule2
{

	private VersionRange _rule;
	private int _month;
	private TimeSpan _offset;
	private int _offsetTokenIndex;
	/// <summary>
	/// Computed dates cached by year.
	/// </summary>
	final private Dictionary _cached;

	RecurrenceRule2()
	{
		this._rule = new VersionRange();
		this._month = 1;
		this._offset = new TimeSpan();
		this._offsetTokenIndex = 0;
		_cached = new Dictionary();
	}

	/// <summary>
	/// Get the rule of this instance.
	/// </summary>
	public final VersionRange getRule()
	{
		return _rule;
	}

	final void copyRuleTo(VersionRange range)
	{
		range.copyTo(this._rule);
	}

	/// <summary>
	/// Get the corresponding Month in which this rule applies.
	/// </summary>
	public final int getMonth()
	{
		return _month;
	}

	final void setMonth(int val)
	{
		this._month = val;
	}

	/// <summary>
	/// Get the time offset added to each computed date.
	/// </summary>
	public final TimeSpan getOffset()
	{
		return _offset;
	}

	/// <summary>
	/// Set the time offset added to each computed date.
	/// </summary>
	/// <param name="val"></param>
	final void setOffset(TimeSpan val)
	{
		val.CloneTo(this._offset);
	}

	/// <summary>
	/// Get the index of the label returned by getLabel.
	/// </summary>
	public final int getDayOffset()
	{
		return _offsetTokenIndex;
	}

	final void setDayOffset(int val)
	{
		this._offsetTokenIndex = val;
	}

	/// <summary>
	/// Compute date for given yearNumber.
	/// </summary>
	/// <param name="yearNumber">The year at which a date is computed.</param>
	public final DateTime computeDate(int yearNumber)
	{
		if (_cached.containsKey(yearNumber))
		{
			return (DateTime)_cached.get_Item(yearNumber);
		}

		DateTime result = new DateTime();
		if (this.getRule().getOperator() == 0)
		{
			result = new DateTime(yearNumber, this.getMonth(),
				(this.getRule().getMajor() == 0 ? 1 : this.getRule().getMajor()), 0, 0, 0, 0L);
		}
		else if (this.getRule().getOperator() == 3)
		{
			// search backwards from the last day of the month
			if (this.getRule().getMajor() != -1)
			{
				DateTime d1 = new DateTime(yearNumber, this.getMonth(), 1, 0, 0, 0, 0L);

				d1 = d1.addMonths(1).addDays(-1.0).Clone();
				while (d1.getDay() > this.getRule().getMajor() || d1.getDayOfWeek() != this.getRule().getMinor())
				{
					d1.addDays(-1.0).CloneTo(d1);
				}
				d1.CloneTo(result);
			}
			else
			{
				DateTime d1 = new DateTime(yearNumber, this.getMonth(), 1, 0, 0, 0, 0L);

				d1 = d1.addMonths(1).addDays(-1.0).Clone();
				while (d1.getDayOfWeek() != this.getRule().getMinor())
				{
					d1.addDays(-1.0).CloneTo(d1);
				}
				d1.CloneTo(result);
			}
		}
		else
		{
			DateTime d1 = this.getRule().getMajor() > 0 ? new DateTime(yearNumber, this.getMonth(), this.getRule().getMajor(), 0, 0, 0, 0L)
				: new DateTime(yearNumber, this.getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays(this.getRule().getMajor());
			while (d1.getDayOfWeek() != this.getRule().getMinor())
			{
				d1.addDays(1.0).CloneTo(d1);
			}
			d1.CloneTo(result);
		}

		if (DateTime.op_Inequality(result, DateTime.MinValue))
		{
			result.add(this.getOffset().Clone()).CloneTo(result);
		}

		_cached.set_Item(yearNumber, result.Clone());

		return result;
	}

	@Override
	public String toString()
	{
		return com.aspose.email.internal.util.StringUtils.format(zbfa.a(new byte[]{}),
			new Object[] { DateRuleParser.monthNames[this.getMonth() - 1], this.getRule().toString(), this.getOffset().toString(), this.getLabel(this.getDayOffset()) });
	}

	public final String getLabel(int index)
	{
		switch (index)
		{
			case 0:
				return "";

			case 1:
				return "";

			case 2:
				return "";

			default:
				throw new ArgumentOutOfRangeException(zbfa.a(new byte[]{}));
		}
	}
}
