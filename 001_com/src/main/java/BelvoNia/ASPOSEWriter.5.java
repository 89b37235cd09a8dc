package BelvoNia;

import Logger.LogFile;
import TelroRen.Attachment;
import TelroRen.Mail;
import TelroRen.Recurrence;
import TorsaTix.IWriter;
import TorsaTix.MailManipulator;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiCalendarAttendees;
import com.aspose.email.MapiCalendarDailyRecurrencePattern;
import com.aspose.email.MapiCalendarEventRecurrence;
import com.aspose.email.MapiCalendarMonthlyRecurrencePattern;
import com.aspose.email.MapiCalendarWeeklyRecurrencePattern;
import com.aspose.email.MapiRecipientCollection;

import org.apache.commons.io.FilenameUtils;

public class ASPOSEWriter implements IWriter {

	// Temporary folder to store attachment
	private String m_tempStoragePath = null;

	/**
	 * Set <b>Weekly</b> Recurrence Pattern for the calendar Item.<br>
	 * <br>
	 * Weekly Recurrence Occurs on every weekday(s) of one ore more weeks.<br>
	 * To you have to specify the number of weeks between occurrence.
	 *
	 * @param objCalendarItem
	 *            - Object of the calendar item
	 * @param objRec
	 *            - Object of the recurrence pattern
	 * @return Object of the MapiCalendar
	 */
	private MapiCalendar setWeaklyRecurrence(MapiCalendar objCalendarItem, Recurrence objRec) {

		// Get weekly Object
		Recurrence.Weekly objWeekly = objRec.m_objWeekly;
		MapiCalendarWeeklyRecurrencePattern objWeeklyRecurrencePattern = null;
		MapiCalendarEventRecurrence objCalRec = null;

		try {

			// Create MapiCalendarWeeklyRecurrencePattern object
			objWeeklyRecurrencePattern = new MapiCalendarWeeklyRecurrencePattern();

			// Set pattern ( For weekly 1 )
			objWeeklyRecurrencePattern.setPatternType(1);

			// Set period ( interval of weeks )
			objWeeklyRecurrencePattern.setPeriod(objWeekly.m_intInterval);

			// Set starting day of the week. Possible values are Monday (2),
			// Tuesday (4), Wednesday (8), Thursday (16), Friday (32),
			// Saturday (64) and Sunday (1)
			if (objWeekly.m_strWeekDays.contains(BelvoNia$ASPOSEWriter.decode(""))) {

				String[] arrWeekDays = objWeekly.m_strWeekDays.split(BelvoNia$ASPOSEWriter.decode(""));
				for (String strDay : arrWeekDays) {
					objWeeklyRecurrencePattern = setDayOfWeek(objWeeklyRecurrencePattern, Integer.parseInt(strDay));
					strDay = null;
				}

				arrWeekDays = null;

			} else {
				objWeeklyRecurrencePattern = setDayOfWeek(objWeeklyRecurrencePattern,
						Integer.parseInt(objWeekly.m_strWeekDays));
			}

			// Set end type: never ends (8227), occurrence count (8226) or
			// end date (8225)
			if (objWeekly.m_bNoEndDate) {
				objWeeklyRecurrencePattern.setEndType(8227);
			} else if (objWeekly.m_bEndAfter) {
				objWeeklyRecurrencePattern.setOccurrenceCount(objWeekly.m_intOccurrence);
				if (objWeeklyRecurrencePattern.getOccurrenceCount() == 0) {
					objWeeklyRecurrencePattern.setOccurrenceCount(1);
				}
				objWeeklyRecurrencePattern.setEndType(8226);
			} else {
				objWeeklyRecurrencePattern.setEndDate(objRec.m_objRecEndDate);
				objWeeklyRecurrencePattern.setEndType(8225);
			}

			// Create MapiCalendarEventRecurrence object
			objCalRec = new MapiCalendarEventRecurrence();

			// Set pattern object to recurrence object
			objCalRec.setRecurrencePattern(objWeeklyRecurrencePattern);

			// Set recurrence data to calendar item
			objCalendarItem.setRecurrence(objCalRec);

			objWeekly = null;
			objWeeklyRecurrencePattern = null;
			objCalRec = null;

		} catch (Exception e) {
			LogFile.writeMsg(this.getClass().getName() + BelvoNia$ASPOSEWriter.decode("")
					+ BelvoNia$ASPOSEWriter.decode("") + BelvoNia$ASPOSEWriter.decode("") + e.getMessage());
			e.printStackTrace();
			objWeekly = null;
			objWeeklyRecurrencePattern = null;
			objCalRec = null;
		}

		return objCalendarItem;

	}

	/**
	 * Set day of week according to the day index.<br>
	 * <br>
	 *
	 * @param objWeeklyRecurrencePattern
	 *            - Object of the MapiCalendarWeeklyRecurrencePattern
	 * @param intDayIndex
	 *            - Int representing a weekday
	 * @return the given pattern object
	 */
	private MapiCalendarWeeklyRecurrencePattern setDayOfWeek(
			MapiCalendarWeeklyRecurrencePattern objWeeklyRecurrencePattern, int intDayIndex) {

		try {
			switch (intDayIndex) {
			case 0:
				objWeeklyRecurrencePattern.setDayOfWeek(1);
				break;
			case 1:
				objWeeklyRecurrencePattern.setDayOfWeek(2);
				break;
			case 2:
				objWeeklyRecurrencePattern.setDayOfWeek(4);
				break;
			case 3:
				objWeeklyRecurrencePattern.setDayOfWeek(8);
				break;
			case 4:
				objWeeklyRecurrencePattern.setDayOfWeek(16);
				break;
			case 5:
				objWeeklyRecurrencePattern.setDayOfWeek(32);
				break;
			case 6:
				objWeeklyRecurrencePattern.setDayOfWeek(64);
				break;
			}
		} catch (Exception e) {
			LogFile.writeMsg(this.getClass().getName() + BelvoNia$ASPOSEWriter.decode("")
					+ BelvoNia$ASPOSEWriter.decode("") + BelvoNia$ASPOSEWriter.decode("") + e.getMessage());
			e.printStackTrace();
		}
		return objWeeklyRecurrencePattern;

	}

	/**
	 * Set <b>Daily</b> Recurrence Pattern for the calendar Item.<br>
	 * <br>
	 * Daily Recurrence Occurs on daily basis. You can set the interval of day
	 * for the occurrence.
	 *
	 * @param objCalendarItem
	 *            - Object of the calendar item
	 * @param objRec
	 *            - Object of the recurrence pattern
	 * @return Object of the MapiCalendar
	 */
	private MapiCalendar setDaillyRecurrence(MapiCalendar objCalendarItem, Recurrence objRec) {

		// Get daily object
		Recurrence.Daily objDailyRec = objRec.m_objDaily;
		MapiCalendarDailyRecurrencePattern objDailyRecurrencePattern = null;
		MapiCalendarEventRecurrence objCalRec = null;

		try {

			// Create daily recurrence pattern object
			objDailyRecurrencePattern = new MapiCalendarDailyRecurrencePattern();

			// Set pattern type ( For daily type = 0 )
			objDailyRecurrencePattern.setPatternType(0);

			// Set period ( interval of days )
			objDailyRecurrencePattern.setPeriod(objDailyRec.m_intInterval);

			// Set end type: never ends (8227), occurrence count (8226) or
			// end date (8225)
			if (objDailyRec.m_bNoEndDate) {
				objDailyRecurrencePattern.setEndType(8227);
			} else if (objDailyRec.m_bEndAfter) {
				objDailyRecurrencePattern.setOccurrenceCount(objDailyRec.m_intOccurrence);
				if (objDailyRecurrencePattern.getOccurrenceCount() == 0) {
					objDailyRecurrencePattern.setOccurrenceCount(1);
				}
				objDailyRecurrencePattern.setEndType(8226);
			} else {
				objDailyRecurrencePattern.setEndDate(objRec.m_objRecEndDate);
				objDailyRecurrencePattern.setEndType(8225);
			}

			// Create MapiCalendarEventRecurrence object
			objCalRec = new MapiCalendarEventRecurrence();

			// Set pattern object to recurrence object
			objCalRec.setRecurrencePattern(objDailyRecurrencePattern);

			// Set recurrence data to calendar item
			objCalendarItem.setRecurrence(objCalRec);

			objDailyRec = null;
			objDailyRecurrencePattern = null;
			objCalRec = null;

		} catch (Exception e) {
			LogFile.writeMsg(this.getClass().getName() + CommonConstant$CommonConstant.decode("")
					+ CommonConstant$CommonConstant.decode("") + CommonConstant$CommonConstant.decode("")
					+ e.getMessage());
			e.printStackTrace();
			objDailyRec = null;
			objDailyRecurrencePattern = null;
			objCalRec = null;
		}

		return objCalendarItem;

	}

	/**
	 * Set <b>Monthly</b> Recurrence Pattern for the calendar Item.<br>
	 * <br>
	 * To set monthly occurrence you need to specify day of the month.<br>
	 * You can set month interval for the occurrence.
	 *
	 * @param objCalendarItem
	 *            - Object of the calendar item
	 * @param objRec
	 *            - Object of the recurrence pattern
	 * @return Object of the MapiCalendar
	 */
	private MapiCalendar setMonthlyRecurrence(MapiCalendar objCalendarItem, Recurrence objRec) {

		// Get monthly object
		Recurrence.Monthly objMonthly = objRec.m_objMonthly;
		MapiCalendarMonthlyRecurrencePattern objMonthlyRecurrencePattern = null;
		MapiCalendarEventRecurrence objCalRec = null;

		try {
			// Create monthly recurrence pattern object
			objMonthlyRecurrencePattern = new MapiCalendarMonthlyRecurrencePattern();

			// Set day of the month
			objMonthlyRecurrencePattern.setDay(Integer.parseInt(objMonthly.m_strDayOfMonth));

			// Set period ( interval of months )
			objMonthlyRecurrencePattern.setPeriod(objMonthly.m_intInterval);

			// Set pattern type ( For monthly type = 2 )
			objMonthlyRecurrencePattern.setPatternType(2);

			// Set end type: never ends (8227), occurrence count (8226) or
			// end date (8225)
			if (objMonthly.m_bNoEndDate) {
				objMonthlyRecurrencePattern.setEndType(8227);
			} else if (objMonthly.m_bEndAfter) {
				objMonthlyRecurrencePattern.setOccurrenceCount(objMonthly.m_intOccurrence);
				if (objMonthlyRecurrencePattern.getOccurrenceCount() == 0) {
					objMonthlyRecurrencePattern.setOccurrenceCount(1);
				}
				objMonthlyRecurrencePattern.setEndType(8226);
			} else {
				objMonthlyRecurrencePattern.setEndDate(objRec.m_objRecEndDate);
				objMonthlyRecurrencePattern.setEndType(8225);
			}

			// Create MapiCalendarEventRecurrence object
			objCalRec = new MapiCalendarEventRecurrence();

			// Set pattern object to recurrence object
			objCalRec.setRecurrencePattern(objMonthlyRecurrencePattern);

			// Set recurrence data to calendar item
			objCalendarItem.setRecurrence(objCalRec);

			objMonthly = null;
			objMonthlyRecurrencePattern = null;
			objCalRec = null;

		} catch (Exception e) {
			LogFile.writeMsg(this.getClass().getName() + CommonConstant$CommonConstant.decode("")
					+ CommonConstant$CommonConstant.decode("") + CommonConstant$CommonConstant.decode("")
					+ e.getMessage());
			e.printStackTrace();
			objMonthly = null;
			objMonthlyRecurrencePattern = null;
			objCalRec = null;
		}

		return objCalendarItem;

	}

	/**
	 * Saves the embedded message of the attachment as a file in the temp
	 * storage folder.
	 *
	 * @param strTempFolder
	 *            - String returned unchanged if the file name could not be
	 *            built.
	 * @param objAttachment
	 *            - Object Attachment get all attachment details
	 * @return path of the created file
	 */
	private String createEmbeddedAttachment(String strTempFolder, Attachment objAttachment) {

		String strModule = BelvoNia$ASPOSEWriter.decode("");
		String strMethodUse = BelvoNia$ASPOSEWriter.decode("");
		Mail objMail = (Mail) objAttachment.EmbeddedMessage;
		String strEmbAttFileName = strTempFolder;
		MailManipulator objMailManipulator = null;
		try {

			objMailManipulator = new MailManipulator();
			objMailManipulator.removeInvalidCharWithUnderscaore(objAttachment.FileName);
			String strAttFileName = FilenameUtils.getName(objAttachment.FileName);

			if (objAttachment.Extension != null && !objAttachment.Extension.isEmpty()) {

				if (FilenameUtils.getExtension(strAttFileName) != null
						&& !FilenameUtils.getExtension(strAttFileName).isEmpty()) {
					strEmbAttFileName = this.m_tempStoragePath + BelvoNia$ASPOSEWriter.decode("")
							+ strAttFileName + BelvoNia$ASPOSEWriter.decode("");
				} else {
					strEmbAttFileName = this.m_tempStoragePath + BelvoNia$ASPOSEWriter.decode("")
							+ strAttFileName + objAttachment.Extension;
				}
			} else {
				strEmbAttFileName = this.m_tempStoragePath + BelvoNia$ASPOSEWriter.decode("")
						+ strAttFileName;
			}

			objMailManipulator.convertEmailItemToMsg(objMail, strEmbAttFileName, this.m_tempStoragePath, 1);
			objMail = null;
			objMailManipulator = null;
		} catch (Exception e) {
			LogFile.writeMsg(strModule + BelvoNia$ASPOSEWriter.decode("") + strMethodUse
					+ BelvoNia$ASPOSEWriter.decode("") + e.getMessage());
			e.printStackTrace();
			objMail = null;
			objMailManipulator = null;
		}
		return strEmbAttFileName;

	}

	/**
	 * Set the <b>Attendees</b> to the Calendar Item<br>
	 * Adds the attendees of the given type to the Aspose mapi Attendees
	 * object.
	 *
	 * @param strCollAttendee
	 *            - String of the attendees list
	 * @param attendeeType
	 *            - Integer representing the attendees type either Required
	 *            attendees or Optional Attendees.
	 * @param objAttendees
	 *            - Existing attendees object, or null to create a new one
	 * @return MapiCalendarAttendees - object of the Attendees
	 */
	private MapiCalendarAttendees getCalendarAttendees(String strCollAttendee, int attendeeType,
			MapiCalendarAttendees objAttendees) {
		String strModule = CommonConstant$CommonConstant.decode("");
		String strMethodUse = CommonConstant$CommonConstant.decode("");
		MapiRecipientCollection objRecipientCollection = null;
		MapiCalendarAttendees objCalendarAttendees = null;
		try {

			// Create new object of attendees if it is null
			objCalendarAttendees = (objAttendees == null ? new MapiCalendarAttendees() : objAttendees);

			// Get the array of the recipients from the collection string
			String[] arrRecipientString = strCollAttendee.split(CommonConstant$CommonConstant.decode(""));

			// Number of recipient in array
			int intRecipientCount = arrRecipientString.length;

			// Create new object of recipients collection
			objRecipientCollection = new MapiRecipientCollection();

			// Add the recipients to the collection, skipping marked entries
			for (int intCount = 0; intCount < intRecipientCount; intCount++) {

				if (!arrRecipientString[intCount].contains(CommonConstant$CommonConstant.decode(""))) {
					objRecipientCollection.add(arrRecipientString[intCount], arrRecipientString[intCount], attendeeType);
				}
			}

			// set collection object to the attendees
			objCalendarAttendees.setAppointmentRecipients(objRecipientCollection);
			objRecipientCollection = null;
		} catch (Exception e) {
			LogFile.writeMsg(strModule + CommonConstant$CommonConstant.decode("") + strMethodUse
					+ CommonConstant$CommonConstant.decode("") + e.getMessage());
			e.printStackTrace();
		}
		return objCalendarAttendees;
	}

}
