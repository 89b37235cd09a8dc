package TelroRen;

/**
 * The kind of calendar item.
 */
public enum AppointmentItem$AppoinmentType {
	Appoinment, Reminder, Anniversary, AllDayEvent, Meeting
}
