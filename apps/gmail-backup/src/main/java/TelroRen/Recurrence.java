package TelroRen;

import java.util.Date;

/**
 * The recurrence of an appointment: the pattern and the details of that pattern.
 */
public class Recurrence {

	/** The order matters: the PST writer switches on ordinal() + 1. */
	public enum RecurrencePattern {
		Daily, Weekly, Monthly, Yearly
	}

	/** What every pattern carries: the interval and how the series ends. */
	public static class Pattern {
		public int m_intInterval;
		public int m_intOccurrence;
		public boolean m_bNoEndDate;
		public boolean m_bEndAfter;
		public String m_strRepeatforUnit;
	}

	public static class Daily extends Pattern {
	}

	public static class Weekly extends Pattern {
		/** Week day numbers, several joined by a separator. */
		public String m_strWeekDays;
		public int m_iWeekDaysInNumber;
	}

	public static class Monthly extends Pattern {
		public String m_strDayOfMonth;
		public String m_strWeek_Day;
		public Object m_enumRecSub;
	}

	public static class Yearly extends Pattern {
		public String m_strDayOfMonth;
		public Object m_enumRecSub;
		public Object m_MonthOfYearEnum;
		public Object m_WeekDaysEnum;
		public Object m_WeekEnum;
	}

	public static class Custom {
		public int m_intDuration;
		public String m_strRepeatStartDates;
		public String m_strRepeatEndDates;
	}

	public static class MoveRecurrence {
	}

	public RecurrencePattern m_RecurrencePattern;
	public Daily m_objDaily;
	public Weekly m_objWeekly;
	public Monthly m_objMonthly;
	public Yearly m_objYearly;
	public Custom m_objCustom;
	public MoveRecurrence m_MoveRecurrence;
	public Date m_objRecEndDate;
	public String m_strRepeatDates;
}
