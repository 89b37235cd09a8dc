package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

/**
 * This class defines the base and general properties of the appointment pattern
 */
public abstract class RecurrencePattern {
	/**
	 * Stores week start.
	 */
	int weekStart;
	/**
	 * Stores value of recurrence pattern interval.
	 */
	int interval;
	/**
	 * Occurency count.
	 */
	int occurs;
	/**
	 * Occurency end.
	 */
	DateTime endTime = new DateTime();

	/**
	 * Initializes a new instance of the RecurrencePattern class.
	 */
	protected RecurrencePattern() {
		this.occurs = 0;
		DateTime.MinValue.CloneTo(endTime);
		this.interval = -1;

		this.weekStart = 1;
	}

	/**
	 * Initializes a new instance of the RecurrencePattern class with preset date value.
	 * 
	 * @param endDate Preset occurency end.
	 */
	protected RecurrencePattern(java.util.Date endDate) {
		this(DateTime.fromJava(endDate));
	}

	RecurrencePattern(DateTime endDate) {
		this();
		endDate.CloneTo(this.endTime);
	}

	/**
	 * Initializes a new instance of the RecurrencePattern class with preset occurency count value.
	 * 
	 * @param occurs Preset occurency value.
	 */
	protected RecurrencePattern(int occurs) {
		this();
		this.occurs = occurs;
	}

	/**
	 * Initializes a new instance of the RecurrencePattern class with preset date and interval values.
	 * 
	 * @param endDate Preset occurency end.
	 * @param interval Preset interval value.
	 */
	protected RecurrencePattern(java.util.Date endDate, int interval) {
		this(DateTime.fromJava(endDate), interval);
	}

	RecurrencePattern(DateTime endDate, int interval) {
		this(endDate.Clone());
		this.interval = interval;
	}

	/**
	 * Initializes a new instance of the RecurrencePattern class with preset occurency count and interval valuse.
	 * 
	 * @param occurs Preset occurency value.
	 * @param interval Preset interval value.
	 */
	protected RecurrencePattern(int occurs, int interval) {
		this(occurs);
		this.interval = interval;
	}

	/**
	 * Gets a value of the interval.
	 */
	public final int getInterval() {
		return this.interval;
	}
	/**
	 * Sets a value of the interval.
	 */
	public final void setInterval(int value) {
		this.interval = value;
	}

	/**
	 * Gets a value of the occurency count.
	 */
	public final int getOccurs() {
		return this.occurs;
	}
	/**
	 * Sets a value of the occurency count.
	 */
	public final void setOccurs(int value) {
		this.occurs = value;
	}

	/**
	 * Gets a value of the end date.
	 */
	public final java.util.Date getEndDate() {
		return DateTime.toJava(this.getEndTime());
	}

	DateTime getEndTime() {
		return this.endTime;
	}
	/**
	 * Sets a value of the end date.
	 */
	public final void setEndDate(java.util.Date value) {
		this.setEndTime(DateTime.fromJava(value));
	}

	void setEndTime(DateTime value) {
		value.CloneTo(this.endTime);
	}

	/**
	 * Gets a value of the week start.
	 */
	public final int getWeekStart() {
		return this.weekStart;
	}
	/**
	 * Sets a value of the week start.
	 */
	public final void setWeekStart(int value) {
		this.weekStart = value;
	}

	static RecurrenceRuleProperty toYearlyRule(YearlyRecurrencePattern pattern) {
		RecurrenceRule2 rule = new RecurrenceRule2(RecurrenceRule2.YEARLY, pattern.getOccurs());

		if (DateTime.op_GreaterThan(pattern.getEndTime(), DateTime.MinValue)) {
			rule.addProperty(new BooleanProperty(pattern.getEndTime().Clone(), true));
		}

		if (pattern.getInterval() > -1) {
			rule.setInterval(pattern.getInterval());
		}

		if (pattern.getStartMonth() > -1) {
			rule.getByMonth().addItem(pattern.getStartMonth());
		}

		if (pattern.getStartDayValue() > -1) {
			int positionValue = 0;
			if (pattern.getStartPosition() > -1) {
				positionValue = (pattern.getStartPosition() == 5) ? (-1) : pattern.getStartPosition();
			}

			switch (pattern.getStartDay()) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				rule.getByDay().addItem(getWeekDayTag(pattern.getStartDay(), positionValue));
				break;
			case 8:
				rule.getByDay().clear();
				rule.getByDay().addItem(getWeekDayTag(pattern.getStartDay(), 0));
				if (pattern.getStartPosition() > -1) {
					rule.getBySetPos().addItem((pattern.getStartPosition() == 5) ? -1 : pattern.getStartPosition());
				}

				break;
			case 9:
				rule.getByDay().clear();
				rule.getByDay().addItem(getWeekDayTag(pattern.getStartDay(), 0));
				if (pattern.getStartPosition() > -1) {
					rule.getBySetPos().addItem((pattern.getStartPosition() == 5) ? -1 : pattern.getStartPosition());
				}

				break;
			case 10:
				rule.getByDay().clear();
				rule.getByDay().addItem(getWeekDayTag(pattern.getStartDay(), 0));
				if (pattern.getStartPosition() > -1) {
					rule.getBySetPos().addItem((pattern.getStartPosition() == 5) ? -1 : pattern.getStartPosition());
				}

				break;
			}
		}

		if (pattern.getStartOffset() > 0 && pattern.getStartOffset() <= 31) {
			rule.getByMonthDay().addItem(pattern.getStartOffset());
		}

		rule.setWeekStart(getWeekDayTag(pattern.getWeekStart(), 0).getTag());
		return new RecurrenceRuleProperty(rule);
	}

	static RecurrenceRuleProperty toMonthlyRule(MonthlyRecurrencePattern pattern) {
		RecurrenceRule2 rule = new RecurrenceRule2(RecurrenceRule2.MONTHLY, pattern.getOccurs());

		if (DateTime.op_GreaterThan(pattern.getEndTime(), DateTime.MinValue)) {
			rule.addProperty(new BooleanProperty(pattern.getEndTime().Clone(), true));
		}

		if (pattern.getInterval() > -1) {
			rule.setInterval(pattern.getInterval());
		}

		pattern.setWeekStart(1);

		if (pattern.getStartOffset() > 0 && pattern.getStartOffset() <= 31) {
			rule.getByMonthDay().addItem(pattern.getStartOffset());
		}

		rule.setWeekStart(getWeekDayTag(pattern.getWeekStart(), 0).getTag());
		RecurrenceRuleProperty value = new RecurrenceRuleProperty(rule);

		if (pattern.getStartDayValue() > -1) {
			int positionValue = 0;
			if (pattern.getStartPosition() > -1) {
				positionValue = (pattern.getStartPosition() == 5) ? (-1) : pattern.getStartPosition();
			}

			switch (pattern.getStartDay()) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				rule.getByDay().addItem(getWeekDayTag(pattern.getStartDay(), positionValue));
				break;
			case 8:
				rule.getByDay().clear();
				rule.getByDay().addItem(getWeekDayTag(pattern.getStartDay(), 0));
				if (pattern.getStartPosition() > -1) {
					rule.getBySetPos().addItem((pattern.getStartPosition() == 5) ? -1 : pattern.getStartPosition());
				}

				break;
			case 9:
				rule.getByDay().clear();
				rule.getByDay().addItem(getWeekDayTag(pattern.getStartDay(), 0));
				if (pattern.getStartPosition() > -1) {
					rule.getBySetPos().addItem((pattern.getStartPosition() == 5) ? -1 : pattern.getStartPosition());
				}

				break;
			case 10:
				rule.getByDay().clear();
				rule.getByDay().addItem(getWeekDayTag(pattern.getStartDay(), 0));
				if (pattern.getStartPosition() > -1) {
					rule.getBySetPos().addItem((pattern.getStartPosition() == 5) ? -1 : pattern.getStartPosition());
				}

				break;
			}
		}

		return value;
	}

	static RecurrenceRuleProperty toWeeklyRule(WeeklyRecurrencePattern pattern) {
		RecurrenceRule2 rule = new RecurrenceRule2(RecurrenceRule2.WEEKLY, pattern.getOccurs());

		if (DateTime.op_GreaterThan(pattern.getEndTime(), DateTime.MinValue)) {
			rule.addProperty(new BooleanProperty(pattern.getEndTime().Clone(), true));
		}

		if (pattern.getInterval() > -1) {
			rule.setInterval(pattern.getInterval());
		}

		if (pattern.getStartDays() != null && pattern.getStartDays().length > 0) {
			for (int i = 0; i < pattern.getStartDays().length; i++) {
				switch (pattern.getStartDays()[i]) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					rule.getByDay().addItem(getWeekDayTag(pattern.getStartDays()[i], 0));
					break;
				case 8:
					rule.getByDay().clear();
					rule.getByDay().addItem(getWeekDayTag(pattern.getStartDays()[i], 0));
					break;
				case 9:
					rule.getByDay().clear();
					rule.getByDay().addItem(getWeekDayTag(pattern.getStartDays()[i], 0));
					break;
				case 10:
					rule.getByDay().clear();
					rule.getByDay().addItem(getWeekDayTag(pattern.getStartDays()[i], 0));
					break;
				}
			}
		}

		rule.setWeekStart(getWeekDayTag(pattern.getWeekStart(), 0).getTag());
		return new RecurrenceRuleProperty(rule);
	}

	static RecurrenceRuleProperty toDailyRule(DailyRecurrencePattern pattern) {
		RecurrenceRule2 rule = new RecurrenceRule2(RecurrenceRule2.DAILY, pattern.getOccurs());
		rule.setFrequency(RecurrenceRule2.DAILY);

		if (DateTime.op_Inequality(pattern.getEndTime(), DateTime.MinValue)) {
			rule.addProperty(new BooleanProperty(pattern.getEndTime().Clone(), true));
		}

		if (pattern.getInterval() > -1) {
			rule.setInterval(pattern.getInterval());
		}

		rule.setWeekStart(getWeekDayTag(pattern.getWeekStart(), 0).getTag());
		return new RecurrenceRuleProperty(rule);
	}

	private static LanguageTag getWeekDayTag(int value, int position) {
		switch (value) {
		case 1:
			return new LanguageTag("", position);
		case 2:
			return new LanguageTag("", position);
		case 3:
			return new LanguageTag("", position);
		case 4:
			return new LanguageTag("", position);
		case 5:
			return new LanguageTag("", position);
		case 6:
			return new LanguageTag("", position);
		case 7:
			return new LanguageTag("", position);
		case 8:
			return new LanguageTag(StringDecoder.decode(new byte[]{}), position);
		case 9:
			return new LanguageTag(StringDecoder.decode(new byte[]{}), position);
		case 10:
			return new LanguageTag(StringDecoder.decode(new byte[]{}), position);
		default:
			return null;
		}
	}

	/** 
	 Converts the recurrence rule to string.
	 
	 @return System.String.
	*/
	public String toString() {
		return AppointmentConverter.toRecurrenceRule(this).getRule().toString();
	}

	/** 
	 Converts recurrence rule string to RecurrencePattern class.
	 
	 @param value Converted string.
	 @return com.aspose.email.RecurrencePattern.
	*/
	public static RecurrencePattern to_RecurrencePattern(String value) {
		RecurrencePattern result;
		if ((value == null) || (StringHelper.equals(StringHelper.trim(value), StringHelper.empty))) {
			result = null;
		} else {
			RecurrenceRuleProperty recurrenceProperty = new RecurrenceRuleProperty();
			recurrenceProperty.setValue(value);
			result = RecurrenceRuleProperty.toRecurrencePattern(recurrenceProperty);
		}

		return result;
	}
}
