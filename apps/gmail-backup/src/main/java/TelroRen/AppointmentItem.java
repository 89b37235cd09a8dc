package TelroRen;

import java.util.Date;

/**
 * One calendar item as a reader hands it to the writers.
 */
public class AppointmentItem extends GenericMessageItem {
	public String m_Subject;
	public String m_Location;
	public String m_Organizer;
	public String m_SenderEmailAddress;
	public String m_To;
	public String m_CC;
	public String m_BCC;
	public String m_OptionalAttendees;
	public String m_Categories;
	public String m_ICSPath;
	public String m_MD5;
	public String m_SHA1;
	public String Body;
	public String HTMLBody;
	public String RTFBody;
	/** 1 plain text, 2 RTF, otherwise HTML. */
	public int BodyFormat;
	public Date m_Start;
	public Date m_End;
	public Date ReminderTime;
	public int ReminderMinutesBeforeStart = -1;
	public boolean m_AllDayEvent;
	public int m_BusyStatus;
	public int m_Importance;
	public int m_RecurrenceType;
	public AppointmentItem$AppoinmentType m_objAppoinmentType;
	/** A Recurrence, when the item repeats. */
	public Object RecurrenceObject;
	public GenericItemID m_Appointment;
}
