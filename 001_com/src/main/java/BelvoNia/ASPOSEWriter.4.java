package BelvoNia;

import Logger.LogFile;

import TelroRen.AppointmentItem;
import TelroRen.Attachment;
import TelroRen.FolderType;
import TelroRen.Recurrence;
import TorsaTix.IEventListener;
import TorsaTix.IWriter;
import TorsaTix.MailManipulator;
import TorsaTix.StatusEventObject;
import com.aspose.email.Appointment;
import com.aspose.email.FolderInfo;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiCalendarAttendees;
import com.aspose.email.MapiCalendarEventRecurrence;
import com.aspose.email.MapiCalendarMonthlyRecurrencePattern;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiRecipientCollection;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;

import org.apache.commons.io.FilenameUtils;

public class ASPOSEWriter implements IWriter{

	private String  m_StrSubjectName = null;
	private IEventListener m_eventListener = null;
	private StatusEventObject m_objEventObject = null;


	/***
	 * Method to save appointment item in to PST
	 * @param objAppointmentItem
	 * @param strFolderName
	 * @return boolean
	 */
	private boolean saveAppoinmentToPST(AppointmentItem objAppointmentItem, String strFolderName, FolderType type){

		String LOG_MESSAGE_1 = CommonConstant.StringDecoder.decryptString("");
		String LOG_MESSAGE_2 = CommonConstant.StringDecoder.decryptString("");

		Date tommorow;
		Date yesterday;
		String strIcsFileName = null;

		FolderInfo objFolderInfo = null;
		FileInputStream objFileInputStream = null;
		MapiRecipientCollection objMapiRecipientCollection = null;
		MailAddressCollection objMailAddressCollection = null;
		MailMessage objMailMessage = null;
		MapiMessage objMapiMessage = null;
		MapiCalendar objMapiCalendar = null;
		Appointment objAppointment = null;
		MapiConversionOptions objOption = null;

		Date objStartDate = null;
		Date objEndDate = null;
		String strDescription = "";
		String strLocation = "";
		String strStatus = "";
		String strContactInfo = "";

		tommorow = new Date(Long.MIN_VALUE);
		yesterday = new Date(Long.MAX_VALUE);

		objMapiRecipientCollection = new MapiRecipientCollection();
		objMailAddressCollection = new MailAddressCollection();

		try{

			objFolderInfo = this.createAsposeFolder(strFolderName, type);

			if (objAppointmentItem == null || objFolderInfo == null)
				return true;

			String containerClass = objFolderInfo.getContainerClass();

			File file = null;
			file = new File(objAppointmentItem.m_ICSPath);

			if(objAppointmentItem.m_ICSPath != null && !objAppointmentItem.m_ICSPath.isEmpty()&& file.exists()){

				objAppointment = Appointment.load(objAppointmentItem.m_ICSPath);
				objMailMessage = new MailMessage();
				objMailMessage.addAlternateView(objAppointment.requestApointment());
				objOption = new MapiConversionOptions();
				objOption.setPreserveEmbeddedMessageFormat(true);
				objMapiMessage = MapiMessage.fromMailMessage(objMailMessage, objOption);
				objMapiCalendar  = null;
				objFolderInfo.addMessage(objMapiMessage);

				strIcsFileName = null;
				objMailMessage = null;
				objMapiMessage = null;
			}
			else{

				Recurrence objRecurrence = (Recurrence)objAppointmentItem.RecurrenceObject;

				objStartDate = objAppointmentItem.m_Start;
				objEndDate = objAppointmentItem.m_End;

				tommorow = objAppointmentItem.m_End;


				if(objAppointmentItem.m_Location != null && !objAppointmentItem.m_Location.isEmpty())
					strLocation = objAppointmentItem.m_Location;
				else
					strLocation = "";


				strDescription = this.setAppointmentSubject(objAppointmentItem);

				objMapiCalendar = new MapiCalendar(strLocation, strDescription, strDescription, objStartDate, objEndDate);

				objMapiCalendar.setSubject(strDescription);
				objMapiCalendar.setLocation(strLocation);

				if(objAppointmentItem.ReminderMinutesBeforeStart >= 0)
				{
					objMapiCalendar.setReminderDelta(objAppointmentItem.ReminderMinutesBeforeStart);
				}
				if (objAppointmentItem.ReminderTime != null){
					objMapiCalendar.setReminderSet(true);
				}

				objMapiCalendar = this.setRecurrencePattern(objMapiCalendar, objAppointmentItem);
				objMapiCalendar = this.setAppointmentBody(objAppointmentItem, objMapiCalendar);
				objMapiCalendar = this.setCalendarAttendees(objMapiCalendar, objAppointmentItem);
				objMapiCalendar = this.setCalendarCategories(objMapiCalendar, objAppointmentItem);
				objMapiCalendar = this.setUserStatus(objMapiCalendar, objAppointmentItem);

				if(objAppointmentItem.m_AllDayEvent){
					objMapiCalendar.setAllDay(true);
				}
				
				objMapiCalendar = this.addCalendarAttachment(objMapiCalendar,objAppointmentItem, strIcsFileName);

				try{
					objFolderInfo.changeContainerClass(CommonConstant.CommonMessageLiterals.AppoinmentType);
				}
				catch(Exception excdMem){
					LogFile.writeMsg(LOG_MESSAGE_1 + CommonConstant.StringDecoder.decryptString("") + LOG_MESSAGE_2+ CommonConstant.StringDecoder.decryptString("") +excdMem.getMessage());
				}

				this.m_StrSubjectName = objMapiCalendar.getSubject();
				if(m_StrSubjectName == null || m_StrSubjectName.isEmpty()){
					m_StrSubjectName = CommonConstant.StringDecoder.decryptString("");
				}
				objFolderInfo.addMapiMessageItem(objMapiCalendar);

				this.m_objEventObject.setStatus(StatusEventObject.Status.Found);
				this.m_eventListener.eventRaised(this.m_objEventObject);

				try{
					objFolderInfo.changeContainerClass(containerClass);
				}
				catch(Exception e){
					LogFile.writeMsg(LOG_MESSAGE_1 + CommonConstant.StringDecoder.decryptString("") + LOG_MESSAGE_2+ CommonConstant.StringDecoder.decryptString("") +e.getMessage());
				}

				objFolderInfo = null;
				containerClass = null;
				strIcsFileName = null;
				objFileInputStream = null;
				objMapiRecipientCollection = null;
				objMailAddressCollection = null;
				strDescription = null;
				strLocation = null;
				strStatus = null;
				objOption = null;
				file = null;
				objStartDate = null;
				objEndDate = null;
				strContactInfo = null;
				objRecurrence = null;

			}

			objMapiMessage = null;

		}
		catch(Exception e){
			NormalFailure(LOG_MESSAGE_1, LOG_MESSAGE_2,e);
		}
		catch(OutOfMemoryError e){
			OutOfMemoryFaluire(LOG_MESSAGE_1, LOG_MESSAGE_2,e);
		}
		finally{

			strIcsFileName = null;
			objFolderInfo = null;
			objFileInputStream = null;
			objMapiRecipientCollection = null;
			objMailAddressCollection = null;
			objMailMessage = null;
			objMapiMessage = null;
			objMapiCalendar = null;
			objAppointment = null;
			objOption = null;

			objStartDate = null;
			objEndDate = null;
			strDescription = null;
			strLocation = null;
			strStatus = null;
			strContactInfo = null;

			tommorow = null;
			yesterday = null;
		}

		return true;
	}

	/**
	 * Method to add calendar attachment to an appointment item
	 * @param objCalendar
	 * @param objAppointmentItem
	 * @param strIcsFile
	 * @return MapiCalendar
	 */
	private MapiCalendar addCalendarAttachment(MapiCalendar objCalendar, AppointmentItem objAppointmentItem,String strIcsFile){

		String LOG_MESSAGE_1 = CommonConstant.StringDecoder.decryptString("");
		String LOG_MESSAGE_2 = CommonConstant.StringDecoder.decryptString("");

		Attachment objAttachment = null;
		int i;
		FileInputStream objFileInputStream = null;
		String strFileName = null;
		byte[] arrBuffer = null;
		File objFile = null;
		try{
			if (objAppointmentItem.Attachments != null) {
				
				for(i = 0; i < objAppointmentItem.Attachments.size(); i++){
					objAttachment = (Attachment)objAppointmentItem.Attachments.get(i);
					if(objAttachment.AsArray != null){
						objCalendar.getAttachments().add(objAttachment.FileName, objAttachment.AsArray);
					}else if((objAttachment.AsArray == null) && (objAttachment.IsEmbeded)){
						strIcsFile = this.createEmbeddedAttachment(strIcsFile, objAttachment);
						strFileName = FilenameUtils.getBaseName(strIcsFile);
						objFile = new File(strIcsFile);
						objFileInputStream = new FileInputStream(objFile);
						arrBuffer = new byte[objFileInputStream.available()];
						objFileInputStream.read(arrBuffer);
						objFileInputStream.close();

						objCalendar.getAttachments().add(strFileName,(byte[])null);
						objFile.delete();
						objFile = null;
					}
					objAttachment = null;
				}
			}
		}
		catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+CommonConstant.StringDecoder.decryptString("")+ LOG_MESSAGE_2 +CommonConstant.StringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		return objCalendar;
	}

	/***
	 * set user status...
	 * @param objCalendar
	 * @param objAppointmentItem
	 * @return MapiCalendar
	 */
	private MapiCalendar setUserStatus(MapiCalendar objCalendar, AppointmentItem objAppointmentItem){

		String LOG_MESSAGE_1 = WriterStringDecoder.decryptString("");
		String LOG_MESSAGE_2 = WriterStringDecoder.decryptString("");

		try{
			switch(objAppointmentItem.m_BusyStatus){
			case 0:
				objCalendar.setBusyStatus(0);
				break;
			case 1:
				objCalendar.setBusyStatus(1);
				break;
			case 2:
				objCalendar.setBusyStatus(2);
				break;
			case 3:
				objCalendar.setBusyStatus(3);
				break;
			}
		}catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+WriterStringDecoder.decryptString("")+ LOG_MESSAGE_2 +WriterStringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		return objCalendar;
	}

	/**
	 * Method will set categories to Mapi calendar object
	 * @param objCalendar
	 * @param objAppointmentItem
	 * @return MapiCalendar
	 */
	private MapiCalendar setCalendarCategories(MapiCalendar objCalendar, AppointmentItem objAppointmentItem){

		String LOG_MESSAGE_1 = WriterStringDecoder.decryptString("");
		String LOG_MESSAGE_2 = WriterStringDecoder.decryptString("");
		String strArray[] = null;
		try{

			if(objAppointmentItem.m_Categories != null && !objAppointmentItem.m_Categories.isEmpty()){
				strArray = objAppointmentItem.m_Categories.split(WriterStringDecoder.decryptString(""));
				for(String s : strArray){
					objCalendar.setCategories(new String[] {s});
					s = null;
				}
				strArray = null;

			}
		}
		catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+WriterStringDecoder.decryptString("")+ LOG_MESSAGE_2 +WriterStringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		return objCalendar;
	}

	/**
	 * Method will set Attendees to Mapi calendar object
	 * @param objCalendar
	 * @param objAppointmentItem
	 * @return MapiCalendar
	 */
	private MapiCalendar setCalendarAttendees(MapiCalendar objCalendar, AppointmentItem objAppointmentItem){

		String LOG_MESSAGE_1 = CommonConstant.StringDecoder.decryptString("");
		String LOG_MESSAGE_2 = CommonConstant.StringDecoder.decryptString("");
		MapiCalendarAttendees objAttendees = null;

		try{
			if(objAppointmentItem.m_Organizer != null && !objAppointmentItem.m_Organizer.isEmpty()){
				objAttendees = this.getCalendarAttendees(objAppointmentItem.m_Organizer,0,objAttendees);
			}
			else if(objAppointmentItem.m_SenderEmailAddress != null && !objAppointmentItem.m_SenderEmailAddress.isEmpty()){
				objAttendees = this.getCalendarAttendees(objAppointmentItem.m_SenderEmailAddress,0,objAttendees);
			}
			if(objAppointmentItem.m_To != null && !objAppointmentItem.m_To.isEmpty()){
				objAttendees = this.getCalendarAttendees(objAppointmentItem.m_To,1,objAttendees);
			}
			if(objAppointmentItem.m_CC != null && !objAppointmentItem.m_CC.isEmpty()){
				objAttendees = this.getCalendarAttendees(objAppointmentItem.m_CC,2,objAttendees);
			}
			if(objAppointmentItem.m_BCC != null && !objAppointmentItem.m_BCC.isEmpty()){
				objAttendees = this.getCalendarAttendees(objAppointmentItem.m_BCC,3,objAttendees);
			}
			if(objAppointmentItem.m_OptionalAttendees != null && !objAppointmentItem.m_OptionalAttendees.isEmpty()){
				objAttendees = this.getCalendarAttendees(objAppointmentItem.m_OptionalAttendees,2,objAttendees);
			}

			objCalendar.setAttendees(objAttendees);
		}
		catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+CommonConstant.StringDecoder.decryptString("")+ LOG_MESSAGE_2 +CommonConstant.StringDecoder.decryptString("")+CommonConstant.StringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		objAttendees = null;

		return objCalendar;
	}

	/***
	 * Method return appointment subject
	 * @param objAppointmentItem
	 * @return String
	 */
	private String setAppointmentSubject(AppointmentItem objAppointmentItem){

		String LOG_MESSAGE_1 = CommonConstant.StringDecoder.decryptString("");
		String LOG_MESSAGE_2 = CommonConstant.StringDecoder.decryptString("");
		String strSubject = null;

		try{

			strSubject = objAppointmentItem.m_Subject;

			if(strSubject == null || strSubject.isEmpty()){
				strSubject = CommonConstant.StringDecoder.decryptString("");
			}
		}
		catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+CommonConstant.StringDecoder.decryptString("")+ LOG_MESSAGE_2 +CommonConstant.StringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}
		return strSubject;
	}

	/**
	 * Method will set body message to Mapi calendar object
	 * @param objAppointmentItem
	 * @param objMapiCalendar
	 * @return MapiCalendar
	 */
	private MapiCalendar setAppointmentBody(AppointmentItem objAppointmentItem, MapiCalendar objMapiCalendar){

		String LOG_MESSAGE_1 = WriterStringDecoder.decryptString("");
		String LOG_MESSAGE_2 = WriterStringDecoder.decryptString("");
		MailManipulator objMailManipulator = null;

		try{
			// Plain Text
			//Body

			if(objAppointmentItem.BodyFormat == 1){
				if(objAppointmentItem.Body != null && !objAppointmentItem.Body.isEmpty()){
					objMapiCalendar.setBodyContent(objAppointmentItem.Body, 0);
				}
			}
			// HTML
			// HTMLBody
			if(objAppointmentItem.BodyFormat == 0){
				if(objAppointmentItem.HTMLBody != null && !objAppointmentItem.HTMLBody.isEmpty()){
					objMapiCalendar.setBodyContent(objAppointmentItem.HTMLBody, 1);
				}
			}

			//Rich Text Format
			//RTFBody
			if(objAppointmentItem.BodyFormat == 2){
				if(objAppointmentItem.RTFBody != null && !objAppointmentItem.RTFBody.isEmpty()){

					objMailManipulator = new MailManipulator();
					objMapiCalendar.setBodyContent(objMailManipulator.getHTMLBodyFromRTFBody(objAppointmentItem.RTFBody), 1);
					objMailManipulator = null;
				}
			}

		}
		catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+WriterStringDecoder.decryptString("")+ LOG_MESSAGE_2 +WriterStringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		return objMapiCalendar;
	}

	/**
	 * Method to set recurrence pattern to an appointment item
	 * @param objCalendar
	 * @param objAppointmentItem
	 * @return MapiCalendar
	 */
	private MapiCalendar setRecurrencePattern(MapiCalendar objCalendar, AppointmentItem objAppointmentItem){

		String LOG_MESSAGE_1 = CommonConstant.StringDecoder.decryptString("");
		String LOG_MESSAGE_2 = CommonConstant.StringDecoder.decryptString("");
		Recurrence objRecurrence = null;

		try{

			if(objAppointmentItem.RecurrenceObject != null){

				objRecurrence = (Recurrence)objAppointmentItem.RecurrenceObject;

				// daily, weekly, monthly and yearly patterns in declaration order
				switch(objRecurrence.m_RecurrencePattern.ordinal() + 1){

				case 1:
					objCalendar = this.setDaillyRecurrence(objCalendar, objRecurrence);
					break;
				case 2:
					objCalendar = this.setWeaklyRecurrence(objCalendar, objRecurrence);
					break;
				case 3:
					objCalendar = this.setMonthlyRecurrence(objCalendar, objRecurrence);
					break;
				case 4:
					objCalendar = this.setYearlyRecurrence(objCalendar, objRecurrence);
					break;
				}
			}
		}
		catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+CommonConstant.StringDecoder.decryptString("")+ LOG_MESSAGE_2 +CommonConstant.StringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		objRecurrence = null;

		return objCalendar;

	}

	private MapiCalendar setYearlyRecurrence(
			MapiCalendar objCalendar, Recurrence objRecurrence) {
		Recurrence.Yearly objYearly = null;
		MapiCalendarMonthlyRecurrencePattern monthlyRecurrencePattern = null;
		MapiCalendarEventRecurrence recurrence = null;

		objYearly = objRecurrence.m_objYearly;

		try{

			monthlyRecurrencePattern = new MapiCalendarMonthlyRecurrencePattern();
			monthlyRecurrencePattern.setDay(Integer.parseInt(objYearly.m_strDayOfMonth));
			monthlyRecurrencePattern.setPeriod(12);
			monthlyRecurrencePattern.setPatternType(2);

			if(objYearly.m_bNoEndDate){
				monthlyRecurrencePattern.setEndType(0x2023);
			}
			else if(objYearly.m_bEndAfter){
				monthlyRecurrencePattern.setOccurrenceCount(objYearly.m_intOccurrence);
				if(monthlyRecurrencePattern.getOccurrenceCount() == 0){
					monthlyRecurrencePattern.setOccurrenceCount(1);
				}

				monthlyRecurrencePattern.setEndType(0x2022);
				monthlyRecurrencePattern.setEndDate(objRecurrence.m_objRecEndDate);
			}
			else{
				monthlyRecurrencePattern.setEndDate(objRecurrence.m_objRecEndDate);
				monthlyRecurrencePattern.setEndType(0x2021);
			}

			recurrence = new MapiCalendarEventRecurrence();
			recurrence.setRecurrencePattern(monthlyRecurrencePattern);
			objCalendar.setRecurrence(recurrence);

			objYearly = null;
			monthlyRecurrencePattern = null;
			recurrence = null;
		}
		catch(Exception e){
			LogFile.writeMsg(this.getClass().getName()+CommonConstant.StringDecoder.decryptString("")+CommonConstant.StringDecoder.decryptString("")+CommonConstant.StringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		return objCalendar;
	}

}
