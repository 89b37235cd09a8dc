/*
 * Holds the string constants for the item kinds (sticky note, appointment, task, mail, contact,
 * calendar, journal), each computed through CalendarToMSGConverter.StringDecryptor.decryptString.
 */
package MelnoVan;

public class IPMClassfinalants
{
	/**
	 * These run once, when the class is first initialized, so an exception from decryptString
	 * shows up as an ExceptionInInitializerError.
	 */
	public static final String StickyNote = CalendarToMSGConverter.StringDecryptor.decryptString("");
	public static final String Appointment = CalendarToMSGConverter.StringDecryptor.decryptString("");
	public static final String Task = CalendarToMSGConverter.StringDecryptor.decryptString("");
	public static final String Mail = CalendarToMSGConverter.StringDecryptor.decryptString("");
	public static final String Contact2 = CalendarToMSGConverter.StringDecryptor.decryptString("");
	public static final String Calendar = CalendarToMSGConverter.StringDecryptor.decryptString("");
	public static final String Journal = CalendarToMSGConverter.StringDecryptor.decryptString("");
	public static final String Contact = CalendarToMSGConverter.StringDecryptor.decryptString("");
	
	
}
