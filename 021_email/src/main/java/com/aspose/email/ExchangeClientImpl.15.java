package com.aspose.email;
import com.aspose.email.internal.convert.ObjectConverter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.microsoft.schemas.exchange.services._2006.types.AbsoluteMonthlyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.AbsoluteYearlyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.DailyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.DailyRegeneratingPatternType;
import com.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.microsoft.schemas.exchange.services._2006.types.EndDateRecurrenceRangeType;
import com.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.MonthlyRegeneratingPatternType;
import com.microsoft.schemas.exchange.services._2006.types.NoEndRecurrenceRangeType;
import com.microsoft.schemas.exchange.services._2006.types.NumberedRecurrenceRangeType;
import com.microsoft.schemas.exchange.services._2006.types.RecurrencePatternBaseType;
import com.microsoft.schemas.exchange.services._2006.types.RelativeMonthlyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.RelativeYearlyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.TaskRecurrenceType;
import com.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.microsoft.schemas.exchange.services._2006.types.WeeklyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.WeeklyRegeneratingPatternType;
import com.microsoft.schemas.exchange.services._2006.types.YearlyRegeneratingPatternType;

/**
 * Microsoft Exchange client implementation.
 */
class ExchangeClientImpl extends EWSClient implements IEWSClient 
{
	protected String serviceUrl;
	protected String subscriptionId;
		
	// Item uri format: "<id length>:<id><change key>"
	static String toItemUri(ItemIdType item)
	{
		// A null item or an empty id yields null. The id length is written first because the
		// change key follows the id with no separator. For id "AAB" and change key "CK1" this
		// gives "3:AABCK1".
		return item == null || StringHelper.isNullOrEmpty(item.getId()) ? 
			null : 
			StringHelper.format("{0}:{1}{2}", new Object[]{
				ObjectConverter.toStringValue(Integer.valueOf(item.getId().length())),
				item.getId(),
				item.getChangeKey()});
	}
	
	/**
	 * Reverses toItemUri. Writes null to item[0] before any check, so callers see null whenever
	 * this returns false. For "3:AABCK1" the id is the 3 characters after the colon ("AAB") and
	 * the change key is the rest ("CK1").
	 */
	static boolean tryParseItemUri(String uri, ItemIdType[] item) 
	{
		item[0] = null;
		if (StringHelper.isNullOrEmpty(uri)) return false;

		int idx = StringHelper.indexOf(uri, ':');
		if (idx < 0) return false;

		int[] arr = new int[]{0};
		// Rejects a negative length prefix, or one not smaller than the whole uri.
		if (!IntFormatter.tryParse(StringHelper.substring(uri, 0, idx), arr) || arr[0] < 0 || arr[0] >= uri.length()) return false;

		int len = arr[0];
		item[0] = new ItemIdType();
		item[0].setId(StringHelper.substring(uri, idx + 1, len));
		item[0].setChangeKey(StringHelper.substring(uri, idx + 1 + len));
		return true;
	}

	/**
	 * Same parsing as tryParseItemUri, but throws AsposeArgumentException instead of returning
	 * false.
	 */
	static ItemIdType parseItemUri(String uri)
	{
		if (StringHelper.isNullOrEmpty(uri)) throw new AsposeArgumentException("Item uri is not specified.");

		int pos = StringHelper.indexOf(uri, ':');
		if (pos < 0) throw new AsposeArgumentException("Invalid item uri");

		int[] arr = new int[]{0};
		if (!IntFormatter.tryParse(StringHelper.substring(uri, 0, pos), arr) || arr[0] < 0 || arr[0] >= uri.length()) 
				throw new AsposeArgumentException("Invalid item uri");

		int len = arr[0];
		ItemIdType item = new ItemIdType();
		item.setId(StringHelper.substring(uri, pos + 1, len));
		item.setChangeKey(StringHelper.substring(uri, pos + 1 + len));
		return item;
	}	

	ExchangeTask toExchangeTask(TaskType task)
	{
		ExchangeTask result = new ExchangeTask();
		if (task == null) throw new ArgumentNullException("task");

		result.setSubject(task.getSubject());
		
		result.setActualWork(task.getActualWork());
		result.setTotalWork(task.getTotalWork());

		result.setBillingInformation(task.getBillingInformation());

		if (task.getBody() != null)
		{
			result.setBody(task.getBody().getValue());
			if (task.getBody().getBodyType() == BodyTypeType.HTML)
				result.setBodyHtml(true);
		}

		if (task.getCompanies() != null)
			result.getCompanies().addRange(task.getCompanies().getString().toArray(new String[0]));

		if (task.getCompleteDate() != null)
			result.setCompleteDateTime(convertToClientTimezone(ExchangeUtils.toDateTime(task.getCompleteDate()))); 

		if (task.getDueDate() != null)
			result.setDueDateTime(convertToClientTimezone(ExchangeUtils.toDateTime(task.getDueDate())));

		if (task.getStartDate() != null)
			result.setStartDateTime(convertToClientTimezone(ExchangeUtils.toDateTime(task.getStartDate())));

		// A reminder is taken only when the server marks it as set and also supplies a due-by
		// time.
		if (task.isReminderIsSet() != null && task.isReminderIsSet() && task.getReminderDueBy() != null) 			
			result.setReminderDateTime(convertToClientTimezone(ExchangeUtils.toDateTime(task.getReminderDueBy())));				

		result.setTimezoneId(getTimezoneId());

		result.setMileage(task.getMileage());
		result.setPercentComplete(ObjectConverter.toInt(task.getPercentComplete(), 14));

		if (task.getImportance() != null)
		{
			// LOW=1, NORMAL=0, HIGH=2. toTaskType maps these back, so both switches must change
			// together. Other values leave the default priority.
			switch (task.getImportance()) 
			{				
			case LOW:
				result.setPriority(1);
				break;
			case NORMAL:
				result.setPriority(0);
				break;
			case HIGH:
				result.setPriority(2);
				break;
			default:
				break;
			}
		}

		// Recurrence is read only when the task is flagged recurring and a recurrence element
		// exists.
		if (task.isIsRecurring() != null && task.isIsRecurring() && task.getRecurrence() != null)
			result.setRecurrence(toCalendarRecurrencePattern(task.getRecurrence()));

		if (task.getStatus() != null)
		{
			// NOT_STARTED=0, COMPLETED=1, DEFERRED=2, IN_PROGRESS=3, WAITING_ON_OTHERS=4. This
			// must match the switch in toTaskType.
			switch (task.getStatus())
			{			
				case COMPLETED: 
					result.setStatus(1);
					break;
				case DEFERRED:
					result.setStatus(2);
					break;
				case IN_PROGRESS:
					result.setStatus(3);					
					break;
				case NOT_STARTED:
					result.setStatus(0);
					break;
				case WAITING_ON_OTHERS:
					result.setStatus(4);
					break;
				default:
					break;
			}
		}

		result.setUniqueUri(toItemUri(task.getItemId()));				
		return result;
	}

	CalendarRecurrencePattern toCalendarRecurrencePattern(TaskRecurrenceType recurrence)
	{
		CalendarRecurrencePattern result = null;
		// Patterns are tested in this order, and only the first non-null one is converted.
		if (recurrence.getAbsoluteMonthlyRecurrence() != null)
			result = toAbsoluteMonthlyPattern(recurrence.getAbsoluteMonthlyRecurrence());
		else if (recurrence.getAbsoluteYearlyRecurrence() != null)
			result = toAbsoluteYearlyPattern(recurrence.getAbsoluteYearlyRecurrence());
		else if (recurrence.getDailyRecurrence() != null)
			result = toDailyRecurrencePattern(recurrence.getDailyRecurrence());
		else if (recurrence.getDailyRegeneration() != null)
			result = toDailyRegeneratingPattern(recurrence.getDailyRegeneration());
		else if (recurrence.getMonthlyRegeneration() != null)
			result = toMonthlyRegeneratingPattern(recurrence.getMonthlyRegeneration());
		else if (recurrence.getRelativeMonthlyRecurrence() != null)
			result = toRelativeMonthlyPattern(recurrence.getRelativeMonthlyRecurrence());
		else if (recurrence.getRelativeYearlyRecurrence() != null)
			result = toRelativeYearlyPattern(recurrence.getRelativeYearlyRecurrence());
		else if (recurrence.getWeeklyRecurrence() != null)
			result = toWeeklyRecurrencePattern(recurrence.getWeeklyRecurrence());
		else if (recurrence.getWeeklyRegeneration() != null)
			result = toWeeklyRegeneratingPattern(recurrence.getWeeklyRegeneration());
		else if (recurrence.getYearlyRegeneration() != null)
			result = toYearlyRegeneratingPattern(recurrence.getYearlyRegeneration());

		// An end date takes precedence over an occurrence count. With neither, the pattern has no
		// end set.
		if (recurrence.getEndDateRecurrence() != null)
			result.setEndDateValue(ExchangeUtils.toDateTime(recurrence.getEndDateRecurrence().getEndDate()));
		else if (recurrence.getNumberedRecurrence() != null)
			result.setOccurs(recurrence.getNumberedRecurrence().getNumberOfOccurrences());				
		
		return result;
	}

	CalendarRecurrencePattern toMonthlyRegeneratingPattern(MonthlyRegeneratingPatternType pattern)
	{
		// Regenerating kinds used here: 0 daily, 1 weekly, 2 monthly, 3 yearly.
		return new TaskRegeneratingPattern(2, pattern.getInterval());
	}	

	CalendarRecurrencePattern toDailyRegeneratingPattern(DailyRegeneratingPatternType recurrence)
	{
		return new TaskRegeneratingPattern(0, recurrence.getInterval());
	}

	CalendarRecurrencePattern toDailyRecurrencePattern(DailyRecurrencePatternType pattern)
	{
		DailyRecurrencePattern result = new DailyRecurrencePattern();
		result.setInterval(pattern.getInterval());
		return result;
	}

	CalendarRecurrencePattern toAbsoluteYearlyPattern(AbsoluteYearlyRecurrencePatternType pattern)
	{
		// The month ordinal is zero-based; adding 1 gives the month number, with the first
		// declared month as 1.
		return new YearlyRecurrencePattern(pattern.getDayOfMonth(), pattern.getMonth().ordinal() + 1 );
	}

	CalendarRecurrencePattern toAbsoluteMonthlyPattern(AbsoluteMonthlyRecurrencePatternType pattern)
	{
		return new MonthlyRecurrencePattern(pattern.getDayOfMonth(), pattern.getInterval());
	}

	CalendarRecurrencePattern toRelativeMonthlyPattern(RelativeMonthlyRecurrencePatternType pattern)
	{
		MonthlyRecurrencePattern result = new MonthlyRecurrencePattern();
		result.setInterval(pattern.getInterval());
		// Converts the zero-based enum ordinal to a one-based position, so the first declared
		// index becomes 1.
		result.setStartPosition(pattern.getDayOfWeekIndex().ordinal() + 1);
		result.setStartDay(toDayOfWeekValue(pattern.getDaysOfWeek()));
		return result;
	}

	/**
	 * Maps Monday..Sunday to 1..7, DAY to 8, WEEKDAY to 9 and WEEKEND_DAY to 10. Any other value
	 * gives 0. A null day throws NullPointerException from the enum switch, so callers must check
	 * for null first.
	 */
	int toDayOfWeekValue(DayOfWeekType day)
	{
		switch (day) 
		{
		case DAY: return 0x08;			
		case FRIDAY: return 0x05;		
		case MONDAY: return 0x01;		
		case SATURDAY: return 0x06;		
		case SUNDAY: return 0x07;		
		case THURSDAY: return 0x04;		
		case TUESDAY: return 0x02;		
		case WEDNESDAY: return 0x03;
		case WEEKDAY: return 0x09;		
		case WEEKEND_DAY: return 0x0a;		
		default: break;
		}

		return 0;
	}

	CalendarRecurrencePattern toRelativeYearlyPattern(RelativeYearlyRecurrencePatternType pattern)
	{
		YearlyRecurrencePattern result = new YearlyRecurrencePattern();
		result.setStartPosition(pattern.getDayOfWeekIndex().ordinal() + 1);
		if (pattern.getDaysOfWeek() != null)
			result.setStartDay(toDayOfWeekValue(pattern.getDaysOfWeek()));
		result.setStartMonth(pattern.getMonth().ordinal() + 1);
		return result;
	}

	CalendarRecurrencePattern toWeeklyRecurrencePattern(WeeklyRecurrencePatternType recurrence)
	{
		WeeklyRecurrencePattern result = new WeeklyRecurrencePattern();
		result.setInterval(recurrence.getInterval());

		if (recurrence.getFirstDayOfWeek() != null)
			result.setWeekStart(toDayOfWeekValue(recurrence.getFirstDayOfWeek()));

		if (recurrence.getDaysOfWeek() != null)
		{
			// Keeps the order of the source list; each entry uses the toDayOfWeekValue numbering.
			int[] arr = new int[recurrence.getDaysOfWeek().size()];
			for (int i = 0; i < recurrence.getDaysOfWeek().size(); i++)
				arr[i] = toDayOfWeekValue((DayOfWeekType) recurrence.getDaysOfWeek().get(i));

			result.setStartDays(arr);
		}

		return result;

	}

	CalendarRecurrencePattern toWeeklyRegeneratingPattern(WeeklyRegeneratingPatternType recurrence)
	{
		return new TaskRegeneratingPattern(1, recurrence.getInterval());
	}

	CalendarRecurrencePattern toYearlyRegeneratingPattern(YearlyRegeneratingPatternType recurrence)
	{
		return new TaskRegeneratingPattern(3, recurrence.getInterval());
	}
	
	/**
	 * Builds the EWS task from the client task. Fields left at defaults (MinValue dates, empty
	 * body, empty companies) are not set, so they are omitted from the request.
	 */
	TaskType toTaskType(ExchangeTask task)
	{
		TaskType result = new TaskType();
		result.setSubject(task.getSubject());

		// An empty body is left unset rather than sent as an empty value.
		if (!StringHelper.isNullOrEmpty(task.getBody()))
		{
			result.setBody(new BodyType());
			result.getBody().setValue(task.getBody());
			result.getBody().setBodyType(task.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
		}

		result.setActualWork(task.getActualWork());
		result.setTotalWork(task.getTotalWork());

		result.setBillingInformation(task.getBillingInformation());

		// An empty companies list leaves Companies unset.
		if (task.getCompanies() != null)
			if ( task.getCompanies().size() > 0)
			{
				result.setCompanies(new ArrayOfStringsType());
				for (int i = 0; i < task.getCompanies().size(); i++)
					result.getCompanies().getString().add(task.getCompanies().get_Item(i));

			}

		// Dates are sent with unspecified kind when the task or the client has a time zone
		boolean hasTimeZone = !StringHelper.isNullOrEmpty(task.getTimezoneId()) || !StringHelper.isNullOrEmpty(getTimezoneId());
		// MinValue means the date is unset; only later dates are sent. Without a time zone the
		// value is passed with its own kind unchanged.
		if (DateTime.op_GreaterThan(task.getCompleteDateTime(), DateTime.MinValue))
			result.setCompleteDate(ExchangeUtils.toXmlCalendar( hasTimeZone ? 
				DateTime.specifyKind(task.getCompleteDateTime().Clone(), 0L).Clone() : 
				task.getCompleteDateTime()));

		if (DateTime.op_GreaterThan(task.getDueDateTime(), DateTime.MinValue))
			result.setDueDate(ExchangeUtils.toXmlCalendar( hasTimeZone ?
				DateTime.specifyKind(task.getDueDateTime().Clone(), 0L).Clone() :
				task.getDueDateTime()));

		if (DateTime.op_GreaterThan(task.getStartDateTime(), DateTime.MinValue))
			result.setStartDate(ExchangeUtils.toXmlCalendar(hasTimeZone ? 
				DateTime.specifyKind(task.getStartDateTime().Clone(), 0L).Clone() : 
				task.getStartDateTime()));

		if (DateTime.op_GreaterThan(task.getReminderDateTime(), DateTime.MinValue)){

			// ReminderIsSet is written only together with a reminder time; otherwise it stays
			// unset.
			result.setReminderIsSet(true);					
			result.setReminderDueBy(ExchangeUtils.toXmlCalendar( hasTimeZone ? 
				DateTime.specifyKind(task.getReminderDateTime().Clone(), 0L).Clone() :
				task.getReminderDateTime()));
		}

		result.setMileage(task.getMileage());
		result.setPercentComplete((double) task.getPercentComplete());

		// Priorities other than 0, 1 and 2 leave Importance unset.
		switch (task.getPriority())
		{			
		case 0:
			result.setImportance(ImportanceChoicesType.NORMAL);					
			break;
		case 1: 
			result.setImportance(ImportanceChoicesType.LOW);
			break;
		case 2:
			result.setImportance(ImportanceChoicesType.HIGH);					
			break;					
		default:
			break;
		}

		if (task.getRecurrence() != null)
		{
			result.setRecurrence(new TaskRecurrenceType());

			setRecurrencePattern(result.getRecurrence(), toRegeneratingPattern(task.getRecurrence()));
			// The recurrence start is the due date already written to the result; without one it
			// is today.
			DateTime start = result.getDueDate() == null ? DateTime.getToday() : 
				ExchangeUtils.toDateTime(result.getDueDate());

			// An end date wins over an occurrence count. A count of 0 means no count was given.
			if (DateTime.op_Inequality(task.getRecurrence().getEndDateValue(), DateTime.MinValue))
			{
				EndDateRecurrenceRangeType rg = new EndDateRecurrenceRangeType();
				rg.setEndDate(ExchangeUtils.toXmlCalendar(task.getRecurrence().getEndDateValue().Clone()));
				rg.setStartDate(ExchangeUtils.toXmlCalendar(start.Clone()));
				result.getRecurrence().setEndDateRecurrence(rg);
			}
			else if (task.getRecurrence().getOccurs() != 0 )
			{
				NumberedRecurrenceRangeType rg = new NumberedRecurrenceRangeType();
				rg.setStartDate(ExchangeUtils.toXmlCalendar(start.Clone()));
				rg.setNumberOfOccurrences(task.getRecurrence().getOccurs());
				result.getRecurrence().setNumberedRecurrence(rg);
			}
			else if (DateTime.op_Equality(task.getRecurrence().getEndDateValue(), DateTime.MinValue))
			{
				NoEndRecurrenceRangeType rg = new NoEndRecurrenceRangeType();
				rg.setStartDate(ExchangeUtils.toXmlCalendar(start.Clone()));
				result.getRecurrence().setNoEndRecurrence(rg);
			}				
		}

		// Status values outside 0..4 leave Status unset.
		switch (task.getStatus())
		{			
		case 0:
			result.setStatus(TaskStatusType.NOT_STARTED);
			break;
		case 1:
			result.setStatus(TaskStatusType.COMPLETED);
			break;
		case 2:
			result.setStatus(TaskStatusType.DEFERRED);
			break;
		case 3:
			result.setStatus(TaskStatusType.IN_PROGRESS);
			break;
		case 4:
			result.setStatus(TaskStatusType.WAITING_ON_OTHERS);
			break;					
		default:
			break;
		}				

		return result;
	}
	
	/**
	 * Sets exactly one pattern field, chosen by the runtime type. A null or unmatched pattern sets
	 * nothing, because instanceof is false for null.
	 */
	void setRecurrencePattern(TaskRecurrenceType result, RecurrencePatternBaseType pattern)
	{
		if (pattern instanceof AbsoluteMonthlyRecurrencePatternType)
			result.setAbsoluteMonthlyRecurrence((AbsoluteMonthlyRecurrencePatternType) pattern);
		else if (pattern instanceof AbsoluteYearlyRecurrencePatternType)
			result.setAbsoluteYearlyRecurrence((AbsoluteYearlyRecurrencePatternType) pattern);
		else if (pattern instanceof DailyRecurrencePatternType)
			result.setDailyRecurrence((DailyRecurrencePatternType) pattern);
		else if (pattern instanceof RelativeMonthlyRecurrencePatternType)
			result.setRelativeMonthlyRecurrence((RelativeMonthlyRecurrencePatternType) pattern);
		else if (pattern instanceof RelativeYearlyRecurrencePatternType)
			result.setRelativeYearlyRecurrence((RelativeYearlyRecurrencePatternType) pattern);
		else if (pattern instanceof WeeklyRecurrencePatternType)
			result.setWeeklyRecurrence((WeeklyRecurrencePatternType) pattern);
		else if (pattern instanceof MonthlyRegeneratingPatternType)
			result.setMonthlyRegeneration((MonthlyRegeneratingPatternType) pattern);
		else if (pattern instanceof YearlyRegeneratingPatternType)
			result.setYearlyRegeneration((YearlyRegeneratingPatternType) pattern);
		else if (pattern instanceof WeeklyRegeneratingPatternType)
			result.setWeeklyRegeneration((WeeklyRegeneratingPatternType) pattern);
		else if (pattern instanceof DailyRegeneratingPatternType)
			result.setDailyRegeneration((DailyRegeneratingPatternType) pattern);
	}	
}
