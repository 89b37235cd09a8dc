/*
 * Converts an XML recurrence element into a RecurrencePattern that holds one RecurrenceRule.
 * convert stores the element and a fresh rule in fields; buildPattern then reads the start date
 * and exemptions, and applyEnd sets the end condition. applyFrequency picks a setter from the
 * element name, and that setter fills the frequency, the interval and the BYMONTH, BYMONTHDAY,
 * BYDAY or BYSETPOS lists. Every helper reads these two fields, so they work only after convert
 * has set them. Unknown names, end types and day names throw.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.system.DateTime;

class ICalendarRecurrenceParser {
	private RecurrenceRule rule;
	private XmlElement component;
	
	/**
	 * Switches elsewhere depend on these positions: 0 to 8 are frequency names, 9 to 13 occurrence
	 * words, 14 to 16 end types and 17 to 23 day names. Inserting or reordering entries shifts
	 * every case.
	 */
	private static final ItemFieldLookup KEYWORDS = new ItemFieldLookup(
		"DAILY",
		"WEEKLY",
		"MONTHLYDAY",
		"MONTHLYDAYOFWEEK",
		"MONTHLYWEEKDAY",
		"YEARLYDAY",
		"YEARLYDAYOFWEEK",
		"YEARLYWEEKDAY",
		"YEARLYEASTERRELATED",
		"First",
		"Second",
		"Third",
		"Fourth",
		"Last",
		"NONE",
		"ENDDATE",
		"MAXOCCURRENCES",
		"MONDAY",
		"TUESDAY",
		"WEDNESDAY",
		"THURSDAY",
		"FRIDAY",
		"SATURDAY",
		"SUNDAY");
	
	/**
	 * Each call replaces rule, so each returned pattern holds its own rule object.
	 */
	RecurrencePattern convert(XmlElement component) {
		rule = new RecurrenceRule();
		this.component = component;
		final RecurrencePattern pattern = buildPattern();
		applyEnd();
		applyFrequency();
		pattern.getRRules().add(rule);
		return pattern;
	}
	
	private void applyFrequency() {
		// The upper-cased element name selects the frequency setter; YearlyEasterRelated and any
		// unlisted name throw.
		switch (KEYWORDS.indexOf(StringHelper.toUpper(component.getName()))) {
			case 0: //DAILY
				setDaily();
				break;
			case 1://WEEKLY
				setWeekly();
				break;
			case 2://MONTHLYDAY
				setMonthlyDay();
				break;
			case 3://MONTHLYDAYOFWEEK
				setMonthlyDayOfWeek();
				break;
			case 4://MONTHLYWEEKDAY
				setMonthlyWeekday();
				break;
			case 5://YEARLYDAY
				setYearlyDay();
				break;
			case 6://YEARLYDAYOFWEEK
				setYearlyDayOfWeek();
				break;
			case 7://YEARLYWEEKDAY
				setYearlyWeekday();
				break;
			case 8://YEARLYEASTERRELATED
				throw new com.aspose.email.system.exceptions.Exception("iCalendar does not support YearlyEasterRelated");
			default:
				throw new com.aspose.email.system.exceptions.Exception(StringHelper.format("Incorrect recurrence name: '{0}'", new Object[] { component.getName() }));
		}
	}
	
	private RecurrencePattern buildPattern() {
		final RecurrencePattern pattern = new RecurrencePattern();
		pattern.setStartDateTime(parseDate(component.getAttributes().getNamedItem("StartDate").getValue()).Clone());
		// A skipped occurrence only excludes its date. A changed occurrence excludes its original
		// Date and adds NewDate as an extra date.
		for (final XmlNode exemption : component.getElementsByTagName("SkipExemption")) {
			pattern.getExDates().addItem(parseDate(exemption.getAttributes().getNamedItem("Date").getValue()).Clone());
		}
		for (final XmlNode exemption : component.getElementsByTagName("ChangeExemption")) {
			pattern.getExDates().addItem(parseDate(exemption.getAttributes().getNamedItem("Date").getValue()).Clone());
			pattern.getRDates().addItem(parseDate(exemption.getAttributes().getNamedItem("NewDate").getValue()).Clone());
		}
		return pattern;
	}
	
	private void addByMonth() {
		rule.getByMonth().add(IntConverter.parse(component.getAttributes().getNamedItem("Month").getValue()));
	}
	
	private void addByMonthDay() {
		rule.getByMonthDay().add(IntConverter.parse(component.getAttributes().getNamedItem("Day").getValue()));
	}
	
	private void addByDayOfWeek() {
		int occurrence=0;
		// The occurrence word is looked up without upper-casing, unlike the other lookups. An
		// unmatched value leaves the occurrence at 0, and Last maps to -1.
		switch (KEYWORDS.indexOf(component.getAttributes().getNamedItem("NthOccurrence").getValue())) {
			case 9: //First
				occurrence = 1;
				break;
			case 10://Second
				occurrence = 2;
				break;
			case 11://Third
				occurrence = 3;
				break;
			case 12://Fourth
				occurrence = 4;
				break;
			case 13://Last
				occurrence = -1;
				break;
		}
		rule.getByDay().add(new ByDay(occurrence, toDayOfWeek(component.getAttributes().getNamedItem("DayOfWeek").getValue())));
	}
	
	private void addDayType() {
		// WeekDay adds Monday to Friday and WeekendDay adds Saturday and Sunday. DayOccurrence
		// First or Last then picks the first or last of those days through BYSETPOS 1 or -1; any
		// other value adds no set position.
		if("WeekDay".equals(component.getAttributes().getNamedItem("DayType").getValue())) {
			rule.getByDay().add(new ByDay(0, DayOfWeek.Monday));
			rule.getByDay().add(new ByDay(0, DayOfWeek.Tuesday));
			rule.getByDay().add(new ByDay(0, DayOfWeek.Wednesday));
			rule.getByDay().add(new ByDay(0, DayOfWeek.Thursday));
			rule.getByDay().add(new ByDay(0, DayOfWeek.Friday));
		}
		if ("WeekendDay".equals(component.getAttributes().getNamedItem("DayType").getValue())) {
			rule.getByDay().add(new ByDay(0, DayOfWeek.Saturday));
			rule.getByDay().add(new ByDay(0, DayOfWeek.Sunday));
		}
		if ("First".equals(component.getAttributes().getNamedItem("DayOccurrence").getValue()))
			rule.getBySetPos().add(1);
		if ("Last".equals(component.getAttributes().getNamedItem("DayOccurrence").getValue()))
			rule.getBySetPos().add(-1);
	}
	
	private void setDaily() {
		rule.setFrequency(Frequency.Daily);
		rule.setInterval(IntConverter.parse(component.getAttributes().getNamedItem("EveryNthDay").getValue()));
	}
	
	private void setWeekly() {
		rule.setFrequency(Frequency.Weekly);
		rule.setWeekStart(DayOfWeek.Sunday);
		rule.setInterval(IntConverter.parse(component.getAttributes().getNamedItem("EveryNthWeek").getValue()));
		addWeekDays();
	}
	
	private void setMonthlyDay() {
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(IntConverter.parse(component.getAttributes().getNamedItem("EveryNthMonth").getValue()));
		addByMonthDay();
	}
	
	private void setMonthlyDayOfWeek() {
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(IntConverter.parse(component.getAttributes().getNamedItem("EveryNthMonth").getValue()));
		addByDayOfWeek();
	}
	
	private void setMonthlyWeekday() {
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(IntConverter.parse(component.getAttributes().getNamedItem("EveryNthMonth").getValue()));
		addDayType();
	}
	
	private void setYearlyDay() {
		rule.setFrequency(Frequency.Yearly);
		rule.setInterval(IntConverter.parse(component.getAttributes().getNamedItem("EveryNthYear").getValue()));
		addByMonth();
		addByMonthDay();
	}
	
	private void setYearlyDayOfWeek() {
		// Uses monthly frequency limited by BYMONTH and BYDAY. An interval above 1 is converted
		// from years to months, so EveryNthYear 3 becomes 36, while 1 stays 1.
		rule.setFrequency(Frequency.Monthly);
		rule.setInterval(IntConverter.parse(component.getAttributes().getNamedItem("EveryNthYear").getValue()));
		if (rule.getInterval() > 1)
			rule.setInterval(rule.getInterval() * 12);
		addByMonth();
		addByDayOfWeek();
	}
	
	private void setYearlyWeekday() {
		rule.setFrequency(Frequency.Yearly);
		rule.setInterval(IntConverter.parse(component.getAttributes().getNamedItem("EveryNthYear").getValue()));
		addByMonth();
		addDayType();
	}
	
	private void applyEnd() {
		rule.setEndType(toEndType(component.getAttributes().getNamedItem("EndType").getValue()));
		// End type 2 reads MaxOccurrences as the count, 1 reads EndDate as the until date, and 0
		// leaves the rule open-ended.
		if (rule.getEndType() == 2) //MAXOCCURRENCES
			rule.setCount(IntConverter.parse(component.getAttributes().getNamedItem("MaxOccurrences").getValue()));
		if (rule.getEndType() == 1) //ENDDATE
			rule.setUntilDateTime(parseDate(component.getAttributes().getNamedItem("EndDate").getValue()).Clone());
	}
	
	private void addWeekDays() {
		// The text of each DayOfWeek child element becomes a BYDAY entry with no ordinal.
		for (final XmlNode dayOfWeek : component.getElementsByTagName("DayOfWeek")) {
			rule.getByDay().add(new ByDay(0, toDayOfWeek(dayOfWeek.getInnerText())));
		}
	}
	
	/**
	 * Parses only the first 10 characters with the invariant culture, so anything after them, such
	 * as a time part, is ignored.
	 */
	static DateTime parseDate(String date) {
		return DateTime.parse(StringHelper.substring(date, 0, 10), CultureInfo.getInvariantCulture());
	}
	
	private static int toEndType(String endType) {
		switch (KEYWORDS.indexOf(StringHelper.toUpper(endType))) {
			case 14://NONE
				return 0;
			case 15://ENDDATE
				return 1;
			case 16://MAXOCCURRENCES
				return 2;
			default:
				throw new com.aspose.email.system.exceptions.Exception(StringHelper.format("Incorrect recurrence end type: '{0}", new Object[] { endType }));
		}
	}
	
	private static int toDayOfWeek(String dayOfWeek) {
		switch (KEYWORDS.indexOf(StringHelper.toUpper(dayOfWeek))) {
			case 17: //MONDAY
				return DayOfWeek.Monday;
			case 18://TUESDAY
				return DayOfWeek.Tuesday;
			case 19://WEDNESDAY
				return DayOfWeek.Wednesday;
			case 20://THURSDAY
				return DayOfWeek.Thursday;
			case 21://FRIDAY
				return DayOfWeek.Friday;
			case 22://SATURDAY
				return DayOfWeek.Saturday;
			case 23://SUNDAY
				return DayOfWeek.Sunday;
			default:
				throw new com.aspose.email.system.exceptions.Exception(StringHelper.format("Incorrect recurrence day of week: '{0}'", new Object[] { dayOfWeek }));
		}
	}
}
