package MelnoVan;

import CDT_MailExaminerCommon.CreateParam;

import Logger.LogFile;

import TelroRen.AppointmentItem;
import TelroRen.Attachment;
import TelroRen.ContactItems;
import TelroRen.Folder;
import TelroRen.FolderType;
import TelroRen.GenericMessageItem;
import TelroRen.Mail;
import TelroRen.Recurrence;

import TorsaTix.CSVManager;
import TorsaTix.CommonParam;
import TorsaTix.CreateParams;
import TorsaTix.ExportFileInfo;
import TorsaTix.IEventListener;
import TorsaTix.IEventObject;
import TorsaTix.ItemInfo;
import TorsaTix.MailManipulator;
import TorsaTix.Mode;
import TorsaTix.StatusEventObject;
import TorsaTix.StatusEventObject.Status;

import com.aspose.email.BodyContentType;
import com.aspose.email.MapiCalendarRecurrenceEndType;
import com.aspose.email.MapiCalendarRecurrencePatternType;
import com.aspose.email.FollowUpManager;
import com.aspose.email.FollowUpOptions;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.MailPriority;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiCalendarAttendees;
import com.aspose.email.MapiCalendarDailyRecurrencePattern;
import com.aspose.email.MapiCalendarEventRecurrence;
import com.aspose.email.MapiCalendarMonthlyRecurrencePattern;
import com.aspose.email.MapiCalendarWeeklyRecurrencePattern;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiContactNamePropertySet;
import com.aspose.email.MapiContactPhoto;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiRecipientCollection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.io.FilenameUtils;

public class MSGManagerForAspose extends MSGWriter{	

     /**
      * Temporary folder for intermediate files, copied from CreateParams.TempStorageFolderPath by
      * Add and read by createEmbeddedAttachment to place converted embedded mails. Until Add has
      * run it is null, and string concatenation then puts the text "null" at the start of those
      * paths.
      */
     private String m_tempStoragePath= null;	
	 /**
	  * Receiver of every status and failure record this class raises. Nothing here checks it for
	  * null, so it must be set through setEventListener before any item is saved or each save ends
	  * in a NullPointerException that the surrounding catch logs.
	  */
	 private IEventListener m_eventListener = null;
	 /**
	  * Helper that writes mail items for Add; it is given the current listener on each call rather
	  * than once at construction.
	  */
	 private MailToMSGConverter m_objMailToMSGConverter=null;
	 /**
	  * Holds the same temp folder as m_tempStoragePath; saveContactsInMSG builds its temporary
	  * contact file name from it.
	  */
	 private String m_strTempFilePath= null;
	 /**
	  * One event object shared by all Found and LongPath notifications; its status is overwritten
	  * before each raise, so a listener that keeps the reference sees later statuses.
	  */
	 private StatusEventObject m_objEventObject = null;
	 /**
	  * Output folder returned by getOutputFilePath. setOutputFilePath sets it, and
	  * getTrimedSubject and the two-argument splitlongSubjectPath switch it to
	  * CommonParam.m_StrCDTPLFolderPath for over-long names; that switch is not undone afterwards,
	  * so later items also go to that folder until it is set again.
	  */
	 private String m_StrDestinationPath = null;
	 /**
	  * Name chosen for the item currently being written; add and addItem set it and clear it in
	  * their finally blocks.
	  */
	 private String m_StrSubjectName = null;
	 /**
	  * Root folder under which AddFolder recreates note folder hierarchies.
	  */
	 private String m_StrDestFoldPath = null;

     /**
      * Field initializers run before a constructor body, so both null checks are always true and
      * each instance gets its own event object and converter. Only the destination folder argument
      * is kept.
      */
     public MSGManagerForAspose(Mode mode, String destinationFolderPath, long size) {
		
    	 if(m_objEventObject == null){
    		m_objEventObject = new StatusEventObject();
		}
		
		if(m_objMailToMSGConverter==null)
		{
		m_objMailToMSGConverter= new MailToMSGConverter();
		}
		this.m_StrDestFoldPath = destinationFolderPath;
	}

	/**
	 * Same setup as the three-argument constructor: a new event object, a new converter and the
	 * note-folder root.
	 */
	public MSGManagerForAspose(String destinationFolderPath) {
		if(m_objEventObject == null){
	    	 m_objEventObject = new StatusEventObject();
			}
			
			if(m_objMailToMSGConverter==null)
			{
			m_objMailToMSGConverter= new MailToMSGConverter();
			}
			this.m_StrDestFoldPath = destinationFolderPath;
	}

	/**
     * This method is used to add email data as an item in MSG file.
     * @param objFolder - Folder data
     * @param objCreateParam- Email Data
     * @return true
     */
     
	   private boolean Add(Folder objFolder, CreateParams objCreateParam,
				   Boolean boolIsFolders,Boolean boolFolderStoredAsFiles, ItemInfo ItemInfoObject) {
			// Log header and text start from configured strings and are joined with the exception
			// message only on failure.
			String StrLogMessageHeader = Methods.PropertyDetails.decrypt("");
            String StrLogMessageText = Methods.PropertyDetails.decrypt("");
		    MailMessage objMailMessage = null;
		    String objMelContact =null;
		    String Appointment_FilePath = null;
		    boolean boolIsAsposeProduct = true;
			try {
				 
				 // Both temp-path fields take the same value here; later helpers on this instance
				 // read them, so Add has to run before contact saving or embedded-attachment
				 // conversion.
				 m_tempStoragePath = objCreateParam.TempStorageFolderPath;
				 m_strTempFilePath = objCreateParam.TempStorageFolderPath;
				 // The runtime class name of the generic item picks the branch below; an item
				 // whose class name does not match the configured name is skipped with no log
				 // entry and still reported as true.
				 String StrItemClassName = objCreateParam.objGenericMsgItem.getClass().getName();
				    
				    /* Save emails in MSG format */
				    if (StrItemClassName.equals(Methods.PropertyDetails.decrypt("")))
				    {
				    	Boolean boolIsCalendar = false;
				    	Appointment_FilePath = null;
				    	// Passing the listener on every call means a listener set after
				    	// construction still reaches the converter.
				    	m_objMailToMSGConverter.setEventListener(m_eventListener);
	                    // On this path the contact argument and the appointment path are always
	                    // null and the calendar flag is false; the folder is passed through
	                    // unchanged.
	                    m_objMailToMSGConverter.SaveMailUsingAspose(objCreateParam,objMelContact,boolIsCalendar,
	                    		boolIsAsposeProduct,Appointment_FilePath,objFolder);
				    	
				    	// releaseMemory
				    	 objMelContact=null;
				    }
			} catch (Exception objException) {
				// A failure is logged and printed, yet true is still returned, so callers cannot
				// tell a skipped or failed item from a written one by the return value.
				StrLogMessageText = StrLogMessageHeader + StrLogMessageText
						+ Methods.PropertyDetails.decrypt("") + objException.getMessage();
				LogFile.writeMsg(StrLogMessageText);
				 objException.printStackTrace();
				objMailMessage = null;
				return true;
			} finally {
				objMailMessage = null;
			}
			return true;
		}
	   
	   /**
	     * This method used to save contact data in msg
	     * 
	     * @param objMailContactItem
	     *            - Contact data
	     * @param m_StrDestinationPath
	     *            - Destination file path
	     */
		private void saveContactsInMSG(ContactItems objMailContactItem,String m_StrDestinationPath) 
		{
			// The contact is filled in seven field groups, each in its own try block, so an
			// exception in one group is logged and the following groups still run on the same
			// MapiContact.
			String StrLogHeader = CalendarToMSGConverter.decryptString("");			
			String StrLogMessage = CalendarToMSGConverter.decryptString("");
			// The contact is built in memory here and only touches disk in the last block, where
			// it goes through a temporary file before the final save.
			MapiContact objContact= new MapiContact();
			 
			String StrTempPathForContactPhoto = null;
			
			try
			{
				// A fresh name property set is attached first; every name setter below writes into
				// it through getNameInfo.
				objContact.setNameInfo(new MapiContactNamePropertySet());
				/* Contact category */
				if (objMailContactItem.m_Category != null) {					
					String StrCategory = objMailContactItem.m_Category;
					// A single category string becomes a one-element array; no splitting is done
					// at this point.
					objContact.setCategories(new String[] { StrCategory });
					StrCategory = null;
				}
				
				/* Name information */
				if (objMailContactItem.m_FullName != null
						&& !objMailContactItem.m_FullName.isEmpty()) {				

					// Each name field is copied only when it is non-null and non-empty, so an
					// empty string leaves the contact property unset instead of writing an empty
					// value.
					objContact.getNameInfo().setDisplayName(objMailContactItem.m_FullName);
				}

				if (objMailContactItem.m_Title != null
						&& !objMailContactItem.m_Title.isEmpty()) {
					
					objContact.getNameInfo().setDisplayNamePrefix(objMailContactItem.Title);
				}

				if (objMailContactItem.m_Suffix != null
						&& !objMailContactItem.m_Suffix.isEmpty()) {

					objContact.getNameInfo().setGeneration(objMailContactItem.m_Suffix);
				}

				if (objMailContactItem.m_FirstName != null
						&& !objMailContactItem.m_FirstName
								.isEmpty()) {
					
					objContact.getNameInfo().setGivenName(objMailContactItem.m_FirstName);
				}

				if (objMailContactItem.m_Initials != null
						&& !objMailContactItem.m_Initials
								.isEmpty()) {

					objContact.getNameInfo().setInitials(objMailContactItem.m_Initials);
				}

				if (objMailContactItem.m_MiddleName != null
						&& !objMailContactItem.m_MiddleName
								.isEmpty()) {

					objContact.getNameInfo().setMiddleName(objMailContactItem.m_MiddleName);
				}

				if (objMailContactItem.m_NickName != null
						&& !objMailContactItem.m_NickName.isEmpty()) {

					objContact.getNameInfo().setNickname(objMailContactItem.m_NickName);
				}

				if (objMailContactItem.m_LastName != null
						&& !objMailContactItem.m_LastName.isEmpty()) {

					objContact.getNameInfo().setSurname(objMailContactItem.m_LastName);
				}

				if (objMailContactItem.m_FileAs != null
						&& !objMailContactItem.m_FileAs.isEmpty()) {

					objContact.getNameInfo().setFileUnder(objMailContactItem.m_FileAs);
				}

				// FileUnderId is copied unconditionally, unlike the string fields above, which
				// need a non-empty value.
				objContact.getNameInfo().setFileUnderID(objMailContactItem.m_FileUnderId);

				
			}
			catch (Exception objException)
			{
				LogFile.writeMsg(StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + 
				CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")+
				objException.getMessage());
			}
			
			try
			{				
				/* Professional Information */
				if (objMailContactItem.m_OfficeLocation != null && !objMailContactItem.m_OfficeLocation.isEmpty()) 
				{					
					// Professional fields follow the same rule: only present, non-empty values are
					// copied onto getProfessionalInfo.
					objContact.getProfessionalInfo().setOfficeLocation(objMailContactItem.m_OfficeLocation);
				}

				if (objMailContactItem.m_AssistantName != null
						&& !objMailContactItem.m_AssistantName
								.isEmpty()) {

					objContact.getProfessionalInfo().setAssistant(objMailContactItem.m_AssistantName);
				}

				if (objMailContactItem.m_CompanyName != null
						&& !objMailContactItem.m_CompanyName
								.isEmpty()) {

					objContact.getProfessionalInfo().setCompanyName(objMailContactItem.m_CompanyName);
				}

				if (objMailContactItem.m_Department != null
						&& !objMailContactItem.m_Department.isEmpty()) {

					objContact.getProfessionalInfo().setDepartmentName(objMailContactItem.m_Department);
				}

				if (objMailContactItem.m_ManagerName != null
						&& !objMailContactItem.m_ManagerName
								.isEmpty()) {

					objContact.getProfessionalInfo().setManagerName(objMailContactItem.m_ManagerName);
				}

				if (objMailContactItem.m_Profession != null
						&& !objMailContactItem.m_Profession
								.isEmpty()) {

					objContact.getProfessionalInfo().setProfession(objMailContactItem.m_Profession);
				}

				if (objMailContactItem.m_JobTitle != null
						&& !objMailContactItem.m_JobTitle.isEmpty()) {

					objContact.getProfessionalInfo().setTitle(objMailContactItem.m_JobTitle);
				}
			}
			catch (Exception objException)
			{
				LogFile.writeMsg(StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + 
				CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")+
				objException.getMessage());
			}
			
			try
			{
				/* Set phone numbers */
				if (objMailContactItem.m_BusinessTelephoneNumber != null
						&& !objMailContactItem.m_BusinessTelephoneNumber
								.isEmpty()) {
					
					// Telephone numbers are copied one by one; a null or empty source field leaves
					// that number unset on the contact.
					objContact.getTelephones().setBusinessTelephoneNumber(objMailContactItem.m_BusinessTelephoneNumber);
				}

				if (objMailContactItem.m_Business2TelephoneNumber != null
						&& !objMailContactItem.m_Business2TelephoneNumber
								.isEmpty()) {
					
					// The second business number has its own slot, separate from the first.
					objContact.getTelephones().setBusiness2TelephoneNumber(objMailContactItem.m_Business2TelephoneNumber);
				}
				
				
				if (objMailContactItem.m_AssistantTelephoneNumber != null
						&& !objMailContactItem.m_AssistantTelephoneNumber
								.isEmpty()) {
				
					objContact.getTelephones().setAssistantTelephoneNumber(objMailContactItem.m_AssistantTelephoneNumber);
				}
				
				if (objMailContactItem.m_AssistantTelephoneNumber != null
						&& !objMailContactItem.m_AssistantTelephoneNumber
								.isEmpty()) {
					
					objContact.getTelephones().setCallbackTelephoneNumber(objMailContactItem.m_CallbackTelephoneNumber);
				}
				
				if (objMailContactItem.m_CallbackTelephoneNumber != null
						&& !objMailContactItem.m_CallbackTelephoneNumber
								.isEmpty()) {
				
					objContact.getTelephones().setCarTelephoneNumber(objMailContactItem.m_CarTelephoneNumber);
				}
				
				if (objMailContactItem.m_CompanyMainTelephoneNumber != null
						&& !objMailContactItem.m_CompanyMainTelephoneNumber
								.isEmpty()) {
				
					// Each guard tests a source field before the corresponding setter is called;
					// an exception from any setter in this group skips the remaining numbers of
					// the group only.
					objContact.getTelephones().setCompanyMainTelephoneNumber(objMailContactItem.m_CompanyMainTelephoneNumber);
				}
			
				if (objMailContactItem.m_HomeTelephoneNumber != null
						&& !objMailContactItem.m_HomeTelephoneNumber
								.isEmpty()) {
					
					objContact.getTelephones().setHomeTelephoneNumber(objMailContactItem.m_HomeTelephoneNumber);
				}
				
				if (objMailContactItem.m_Home2TelephoneNumber != null
						&& !objMailContactItem.m_Home2TelephoneNumber
								.isEmpty()) {
					
					objContact.getTelephones().setHome2TelephoneNumber(objMailContactItem.m_Home2TelephoneNumber);
				}

				if (objMailContactItem.m_MobileTelephoneNumber != null
						&& !objMailContactItem.m_MobileTelephoneNumber
								.isEmpty()) {				
				
					objContact.getTelephones().setMobileTelephoneNumber(objMailContactItem.m_MobileTelephoneNumber);
				}
				

				if (objMailContactItem.m_OtherTelephoneNumber != null
						&& !objMailContactItem.m_OtherTelephoneNumber
								.isEmpty()) {	
				
					objContact.getTelephones().setOtherTelephoneNumber(objMailContactItem.m_OtherTelephoneNumber);
				}
				
				if (objMailContactItem.m_PagerNumber != null
						&& !objMailContactItem.m_PagerNumber
								.isEmpty()) {	
					
					objContact.getTelephones().setPagerTelephoneNumber(objMailContactItem.m_PagerNumber);
				}

				if (objMailContactItem.m_PrimaryTelephoneNumber != null
						&& !objMailContactItem.m_PrimaryTelephoneNumber
								.isEmpty()) {
				
					objContact.getTelephones().setPrimaryTelephoneNumber(objMailContactItem.m_PrimaryTelephoneNumber);
				}
				
				if (objMailContactItem.m_RadioTelephoneNumber != null
						&& !objMailContactItem.m_RadioTelephoneNumber
								.isEmpty()) {
					
					objContact.getTelephones().setRadioTelephoneNumber(objMailContactItem.m_RadioTelephoneNumber);
				}
			
				if (objMailContactItem.m_TelexNumber != null
						&& !objMailContactItem.m_TelexNumber
								.isEmpty()) {
				
					objContact.getTelephones().setTelexNumber(objMailContactItem.m_TelexNumber);
				}
				
				if (objMailContactItem.m_TTYTDDTelephoneNumber != null
						&& !objMailContactItem.m_TTYTDDTelephoneNumber
								.isEmpty()) {
					
					// TTY/TDD and ISDN numbers use the same present-and-non-empty rule as the
					// other numbers.
					objContact.getTelephones().setTtyTddPhoneNumber(objMailContactItem.m_TTYTDDTelephoneNumber);
				}
				
				if (objMailContactItem.m_ISDNNumber != null
						&& !objMailContactItem.m_ISDNNumber
								.isEmpty()) {
				
					objContact.getTelephones().setIsdnNumber(objMailContactItem.m_ISDNNumber);
				}
			}
			catch (Exception objException)
			{
				LogFile.writeMsg(StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + 
				CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")+
				objException.getMessage());
			}
			
			try
			{
				/* Physical Address */
				if (objMailContactItem.m_HomeAddress != null
						&& !objMailContactItem.m_HomeAddress
								.isEmpty()) {

					// Home address parts are filled into getPhysicalAddresses().getHomeAddress();
					// the whole address string and its individual parts are set independently, so
					// a source may supply either or both.
					objContact.getPhysicalAddresses().getHomeAddress().setAddress(objMailContactItem.m_HomeAddress);
				}
				
				if (objMailContactItem.m_HomeAddressCity != null
						&& !objMailContactItem.m_HomeAddressCity
								.isEmpty()) {

					objContact.getPhysicalAddresses().getHomeAddress().setCity(objMailContactItem.m_HomeAddressCity);
				}
				
				
				if (objMailContactItem.m_HomeAddressCountry != null
						&& !objMailContactItem.m_HomeAddressCountry
								.isEmpty()) {

					objContact.getPhysicalAddresses().getHomeAddress().setCountry(objMailContactItem.m_HomeAddressCountry);
				}
				
				if (objMailContactItem.m_HomeAddressCountryCode != null
						&& !objMailContactItem.m_HomeAddressCountryCode
								.isEmpty()) {

					objContact.getPhysicalAddresses().getHomeAddress().setCountryCode(objMailContactItem.m_HomeAddressCountryCode);
				}
				
				if (objMailContactItem.m_HomeAddressPostalCode != null
						&& !objMailContactItem.m_HomeAddressPostalCode
								.isEmpty()) {

					objContact.getPhysicalAddresses().getHomeAddress().setPostalCode(objMailContactItem.m_HomeAddressPostalCode);
				}
				
				if (objMailContactItem.m_HomeAddressPostOfficeBox != null
						&& !objMailContactItem.m_HomeAddressPostOfficeBox
								.isEmpty()) {

					objContact.getPhysicalAddresses().getHomeAddress().setPostOfficeBox(objMailContactItem.m_HomeAddressPostOfficeBox);
				}
										
				if (objMailContactItem.m_HomeAddressState != null
						&& !objMailContactItem.m_HomeAddressState
								.isEmpty()) {

					objContact.getPhysicalAddresses().getHomeAddress().setStateOrProvince(objMailContactItem.m_HomeAddressState);
				}				
				
				if (objMailContactItem.m_HomeAddressStreet != null
						&& !objMailContactItem.m_HomeAddressStreet
								.isEmpty()) {

					objContact.getPhysicalAddresses().getHomeAddress().setStreet(objMailContactItem.m_HomeAddressStreet);
				}
			}
			catch (Exception objException)
			{
				LogFile.writeMsg(StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + 
				CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")+
				objException.getMessage());
			}
			
			try
			{
				/* work address */
				if (objMailContactItem.m_BusinessAddress != null
						&& !objMailContactItem.m_BusinessAddress
								.isEmpty()) {

					// Work address parts use the same layout as the home address, taken from the
					// Business fields except the country code, which comes from
					// m_WorkAddressCountryCode.
					objContact.getPhysicalAddresses().getWorkAddress().setAddress(objMailContactItem.m_BusinessAddress);
				}
				
				if (objMailContactItem.m_BusinessAddressCity != null
						&& !objMailContactItem.m_BusinessAddressCity
								.isEmpty()) {

					objContact.getPhysicalAddresses().getWorkAddress().setCity(objMailContactItem.m_BusinessAddressCity);
				}
				
				
				if (objMailContactItem.m_BusinessAddressCountry != null
						&& !objMailContactItem.m_BusinessAddressCountry
								.isEmpty()) {

					objContact.getPhysicalAddresses().getWorkAddress().setCountry(objMailContactItem.m_BusinessAddressCountry);
				}
				
				if (objMailContactItem.m_WorkAddressCountryCode != null
						&& !objMailContactItem.m_WorkAddressCountryCode
								.isEmpty()) {
	
					objContact.getPhysicalAddresses().getWorkAddress().setCountryCode(objMailContactItem.m_WorkAddressCountryCode);
				}
				
				if (objMailContactItem.m_BusinessAddressPostalCode != null
						&& !objMailContactItem.m_BusinessAddressPostalCode
								.isEmpty()) {
		
					objContact.getPhysicalAddresses().getWorkAddress().setPostalCode(objMailContactItem.m_BusinessAddressPostalCode);
				}
				
				if (objMailContactItem.m_BusinessAddressPostOfficeBox != null
						&& !objMailContactItem.m_BusinessAddressPostOfficeBox
								.isEmpty()) {
		
					objContact.getPhysicalAddresses().getWorkAddress().setPostOfficeBox(objMailContactItem.m_BusinessAddressPostOfficeBox);
				}
										
				if (objMailContactItem.m_BusinessAddressState != null
						&& !objMailContactItem.m_BusinessAddressState
								.isEmpty()) {
			
					objContact.getPhysicalAddresses().getWorkAddress().setStateOrProvince(objMailContactItem.m_BusinessAddressState);
				}				
				
				if (objMailContactItem.m_BusinessAddressStreet != null
						&& !objMailContactItem.m_BusinessAddressStreet
								.isEmpty()) {
			
					objContact.getPhysicalAddresses().getWorkAddress().setStreet(objMailContactItem.m_BusinessAddressStreet);
				}				
				
			}
			catch (Exception objException)
			{
				LogFile.writeMsg(StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + 
				CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")+
				objException.getMessage());
			}
			
			try
			{				
				/* Other address */
				if (objMailContactItem.m_OtherAddress != null
						&& !objMailContactItem.m_OtherAddress
								.isEmpty()) {
			
					// The other address uses the same part-by-part layout as the home and work
					// addresses.
					objContact.getPhysicalAddresses().getOtherAddress().setAddress(objMailContactItem.m_OtherAddress);
				}
				
				if (objMailContactItem.m_OtherAddressCity != null
						&& !objMailContactItem.m_OtherAddressCity
								.isEmpty()) {

					objContact.getPhysicalAddresses().getOtherAddress().setCity(objMailContactItem.m_OtherAddressCity);
				}
				
				
				if (objMailContactItem.m_OtherAddressCountry != null
						&& !objMailContactItem.m_OtherAddressCountry
								.isEmpty()) {
					
					objContact.getPhysicalAddresses().getOtherAddress().setCountry(objMailContactItem.m_OtherAddressCountry);
				}
				
				if (objMailContactItem.m_OtherAddressCountryCode != null
						&& !objMailContactItem.m_OtherAddressCountryCode
								.isEmpty()) {
						
					objContact.getPhysicalAddresses().getOtherAddress().setCountryCode(objMailContactItem.m_OtherAddressCountryCode);
				}
				
				if (objMailContactItem.m_OtherAddressPostalCode != null
						&& !objMailContactItem.m_OtherAddressPostalCode
								.isEmpty()) {
					
					objContact.getPhysicalAddresses().getOtherAddress().setPostalCode(objMailContactItem.m_OtherAddressPostalCode);
				}
				
				if (objMailContactItem.m_OtherAddressPostOfficeBox != null
						&& !objMailContactItem.m_OtherAddressPostOfficeBox
								.isEmpty()) {
						
					objContact.getPhysicalAddresses().getOtherAddress().setPostOfficeBox(objMailContactItem.m_OtherAddressPostOfficeBox);
				}
										
				if (objMailContactItem.m_OtherAddressState != null
						&& !objMailContactItem.m_OtherAddressState
								.isEmpty()) {
					
					objContact.getPhysicalAddresses().getOtherAddress().setStateOrProvince(objMailContactItem.m_OtherAddressState);
				}				
				
				if (objMailContactItem.m_OtherAddressStreet != null
						&& !objMailContactItem.m_OtherAddressStreet
								.isEmpty()) {
					
					objContact.getPhysicalAddresses().getOtherAddress().setStreet(objMailContactItem.m_OtherAddressStreet);
				}
			}
			catch (Exception objException)
			{
				LogFile.writeMsg(StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + 
				CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")+
				objException.getMessage());
			}
			
			try
			{
				/* E-Mails */
				if (objMailContactItem.m_Email1Address != null
						&& !objMailContactItem.m_Email1Address
								.isEmpty()) {
						
					// The first e-mail address is written both to the Email1 slot and to the
					// default e-mail address, so the contact's default always follows Email1 when
					// it is present.
					objContact.getElectronicAddresses().getEmail1().setEmailAddress(objMailContactItem.m_Email1Address);
					objContact.getElectronicAddresses().getDefaultEmailAddress().setEmailAddress(objMailContactItem.m_Email1Address);
				}
				
				if (objMailContactItem.m_Email1AddressType != null
						&& !objMailContactItem.m_Email1AddressType
								.isEmpty()) {
						
					objContact.getElectronicAddresses().getEmail1().setAddressType(objMailContactItem.m_Email1AddressType);
					// The address type and display name of Email1 are mirrored to the default
					// address in the same way as the address itself.
					objContact.getElectronicAddresses().getDefaultEmailAddress().setAddressType(objMailContactItem.m_Email1AddressType);
				}
				
				if (objMailContactItem.m_Email1DisplayName != null
						&& !objMailContactItem.m_Email1DisplayName
								.isEmpty()) {
			
					objContact.getElectronicAddresses().getEmail1().setDisplayName(objMailContactItem.m_Email1DisplayName);
					objContact.getElectronicAddresses().getDefaultEmailAddress().setDisplayName(objMailContactItem.m_Email1DisplayName);
				}
				
				
				if (objMailContactItem.m_Email2Address != null
						&& !objMailContactItem.m_Email2Address
								.isEmpty()) {
			
					// Email2 and Email3 fill only their own slots; they never change the default
					// address.
					objContact.getElectronicAddresses().getEmail2().setEmailAddress(objMailContactItem.m_Email2Address);
				}
				
				if (objMailContactItem.m_Email2AddressType != null
						&& !objMailContactItem.m_Email2AddressType
								.isEmpty()) {
					objContact.getElectronicAddresses().getEmail2().setAddressType(objMailContactItem.m_Email2AddressType);
				}
				
				if (objMailContactItem.m_Email2DisplayName != null
						&& !objMailContactItem.m_Email2DisplayName
								.isEmpty()) {
			
					objContact.getElectronicAddresses().getEmail2().setDisplayName(objMailContactItem.m_Email2DisplayName);
				}


				
				if (objMailContactItem.m_Email3Address != null
						&& !objMailContactItem.m_Email3Address
								.isEmpty()) {
			
					objContact.getElectronicAddresses().getEmail3().setEmailAddress(objMailContactItem.m_Email3Address);
				}
				
				if (objMailContactItem.m_Email3AddressType != null
						&& !objMailContactItem.m_Email3AddressType
								.isEmpty()) {
					objContact.getElectronicAddresses().getEmail3().setAddressType(objMailContactItem.m_Email3AddressType);
				}
				
				if (objMailContactItem.m_Email3DisplayName != null
						&& !objMailContactItem.m_Email3DisplayName
								.isEmpty()) {
			
					objContact.getElectronicAddresses().getEmail3().setDisplayName(objMailContactItem.m_Email3DisplayName);
				}
				
				/* Fax Numbers */
				if (objMailContactItem.m_BusinessFaxNumber != null
						&& !objMailContactItem.m_BusinessFaxNumber
								.isEmpty()) {
			
					// Fax numbers go into the electronic-address group, business and home
					// separately.
					objContact.getElectronicAddresses().getBusinessFax().setFaxNumber(objMailContactItem.m_BusinessFaxNumber);
				}
				
				if (objMailContactItem.m_HomeFaxNumber != null
						&& !objMailContactItem.m_HomeFaxNumber
								.isEmpty()) {
			
					objContact.getElectronicAddresses().getHomeFax().setFaxNumber(objMailContactItem.m_HomeFaxNumber);
				}
				
			}
			catch (Exception objException)
			{
				LogFile.writeMsg(StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + 
				CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")+
				objException.getMessage());
			}			
			try
			{
				
				if (objMailContactItem.m_ContactAccount != null
						&& !objMailContactItem.m_ContactAccount
								.isEmpty()) {
			
					// Account, IM, free/busy and web fields are copied into getPersonalInfo under
					// the same non-empty rule.
					objContact.getPersonalInfo().setAccount(objMailContactItem.m_ContactAccount);
				}
				
				/* Personal information */
				if (objMailContactItem.m_IMAddress != null
						&& !objMailContactItem.m_IMAddress
								.isEmpty()) {			
				
					objContact.getPersonalInfo().setInstantMessagingAddress(objMailContactItem.m_IMAddress);
				}
				
				if (objMailContactItem.m_InternetFreeBusyAddress != null
						&& !objMailContactItem.m_InternetFreeBusyAddress
								.isEmpty()) {
		
					objContact.getPersonalInfo().setFreeBusyLocation(objMailContactItem.m_InternetFreeBusyAddress);
				}				
				
				if (objMailContactItem.m_FTPSite != null
						&& !objMailContactItem.m_FTPSite
								.isEmpty()) {
		
					objContact.getPersonalInfo().setFtpSite(objMailContactItem.m_FTPSite);
				}
				
				if (objMailContactItem.m_BusinessHomePage != null
						&& !objMailContactItem.m_BusinessHomePage
								.isEmpty()) {
		
					objContact.getPersonalInfo().setBusinessHomePage(objMailContactItem.m_BusinessHomePage);
				}

				if (objMailContactItem.m_ComputerNetworkName != null
						&& !objMailContactItem.m_ComputerNetworkName
								.isEmpty()) {
					
					objContact.getPersonalInfo().setComputerNetworkName(objMailContactItem.m_ComputerNetworkName);
				}
				
				if (objMailContactItem.m_CustomerID != null
						&& !objMailContactItem.m_CustomerID
								.isEmpty()) {
					
					objContact.getPersonalInfo().setCustomerId(objMailContactItem.m_CustomerID);
				}
				
				// A gender of 0 is treated as not set; any other value is passed through
				// unchanged.
				if (objMailContactItem.m_Gender != 0)
				{
					objContact.getPersonalInfo().setGender( objMailContactItem.m_Gender);
				}
					
				if (objMailContactItem.m_GovernmentIDNumber != null
						&& !objMailContactItem.m_GovernmentIDNumber
								.isEmpty()) {
				
					objContact.getPersonalInfo().setGovernmentIdNumber(objMailContactItem.m_GovernmentIDNumber);
				}

				if (objMailContactItem.m_Interests != null
						&& !objMailContactItem.m_Interests
								.isEmpty()) {
				
					objContact.getPersonalInfo().setHobbies(objMailContactItem.m_Interests);
				}
								
				if (objMailContactItem.m_Language != null
						&& !objMailContactItem.m_Language
								.isEmpty()) {
			
					objContact.getPersonalInfo().setLanguage(objMailContactItem.m_Language);
				}
				
				if (objMailContactItem.m_Location != null
						&& !objMailContactItem.m_Location
								.isEmpty()) {
				
					objContact.getPersonalInfo().setLocation(objMailContactItem.m_Location);
				}
				
				if (objMailContactItem.m_ContactNotesBody != null
						&& !objMailContactItem.m_ContactNotesBody
								.isEmpty()) {
				
					objContact.getPersonalInfo().setNotes(objMailContactItem.m_ContactNotesBody);
				}
				
				if (objMailContactItem.m_OrganizationalIDNumber != null
						&& !objMailContactItem.m_OrganizationalIDNumber
								.isEmpty()) {
				
					objContact.getPersonalInfo().setOrganizationalIdNumber(objMailContactItem.m_OrganizationalIDNumber);
				}
				
				if (objMailContactItem.m_PersonalHomePage != null
						&& !objMailContactItem.m_PersonalHomePage
								.isEmpty()) {
				
					objContact.getPersonalInfo().setPersonalHomePage(objMailContactItem.m_PersonalHomePage);				
				}
				
				if (objMailContactItem.m_ReferredBy != null
						&& !objMailContactItem.m_ReferredBy
								.isEmpty()) {
			
					objContact.getPersonalInfo().setReferredByName(objMailContactItem.m_ReferredBy);
				}
				
								
				if (objMailContactItem.m_Spouse != null
						&& !objMailContactItem.m_Spouse
								.isEmpty()) {
			
					objContact.getPersonalInfo().setSpouseName(objMailContactItem.m_Spouse);
				}
				
				if (objMailContactItem.m_Birthday != null
						&& !objMailContactItem.m_Birthday
								.isEmpty()) {
				
					// Presence is tested on the text field m_Birthday, while the value written is
					// m_BirthdayDateValue.
					objContact.getEvents().setBirthday(objMailContactItem.m_BirthdayDateValue);
				}
							
				
				if (objMailContactItem.m_Anniversary != null
						&& !objMailContactItem.m_Anniversary
								.isEmpty()) {
			
					// The wedding anniversary follows the same pattern: the text field decides,
					// the date field is written.
					objContact.getEvents().setWeddingAnniversary(objMailContactItem.m_AnniversaryDateValue);
				}
				
				if (objMailContactItem.m_Children != null
						&& !objMailContactItem.m_Children
								.isEmpty()) {
				
					// The children field is one string and becomes a one-element array rather than
					// being split.
					objContact.getPersonalInfo().setChildren(new String[] { objMailContactItem.m_Children });
				}				
				
			}
			catch (Exception objException)
			{
				LogFile.writeMsg(StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + 
				CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")+
				objException.getMessage());
			}
			
			/* Add contact photo */
			try {
				// Attachments flagged as contact photos become the contact picture; all others are
				// added as ordinary contact attachments.
				if (objMailContactItem.Attachments != null) {
					Attachment objAttachment;
					for (int i = 0; i < objMailContactItem.Attachments.size(); i++) {
						objAttachment = (Attachment) objMailContactItem.Attachments
								.get(i);
						try {
							/* Adding contents to Contact Photos */
							if (objAttachment.AttachmentContactPhoto == true) {								
								String StrExtension = null;
								// The extension comes from the Extension field when it is set;
								// otherwise it is the file-name suffix starting at the last
								// occurrence of the marker string, marker included.
								if (objAttachment.Extension != null
										&& !objAttachment.Extension
												.isEmpty()) {
									StrExtension = objAttachment.Extension;
								} else if (objAttachment.FileName != null
										&& !objAttachment.FileName.isEmpty()
										&& objAttachment.FileName
												.contains(CalendarToMSGConverter.decryptString("")))
								{
									StrExtension = objAttachment.FileName
											.substring(objAttachment.FileName
													.lastIndexOf(CalendarToMSGConverter.decryptString("")));
								}								
								
								// StrExtension is still null when neither source gives one; the
								// comparisons below then throw, the per-attachment catch prints
								// it, and the loop moves on to the next attachment.
								MapiContactPhoto objContactImage = null;
								/*
								 * The photo format code follows the extension;
								 * an extension matching none of the checks
								 * leaves the photo unset.
								 */
								if (StrExtension
										.equalsIgnoreCase(CalendarToMSGConverter.decryptString(""))
										|| StrExtension
												.equalsIgnoreCase(CalendarToMSGConverter.decryptString(""))) {
									objContactImage = new MapiContactPhoto(
											objAttachment.AsArray,
											0);
								} else if (StrExtension
										.equalsIgnoreCase(CalendarToMSGConverter.decryptString(""))) {
									objContactImage = new MapiContactPhoto(
											objAttachment.AsArray,
											3);

								} else if (StrExtension
										.equalsIgnoreCase(CalendarToMSGConverter.decryptString(""))) {
									objContactImage = new MapiContactPhoto(
											objAttachment.AsArray,
											1);

								} else if (StrExtension
										.equalsIgnoreCase(CalendarToMSGConverter.decryptString(""))) {
									objContactImage = new MapiContactPhoto(
											objAttachment.AsArray,
											4);
								} else if (StrExtension
										.equalsIgnoreCase(CalendarToMSGConverter.decryptString(""))) {
									objContactImage = new MapiContactPhoto(
											objAttachment.AsArray,
											2);
								}

								if (objContactImage != null)
									objContact.setPhoto(objContactImage);
								
								objContactImage = null;
								
							} else {								
								// A non-photo attachment that carries its bytes is added directly
								// under its FileName.
								if (objAttachment.AsArray != null) {									
									objContact.getAttachments().add(
											objAttachment.FileName,
											objAttachment.AsArray);
								} else if (objAttachment.AsArray == null
										&& objAttachment.IsEmbeded) {
									// Convert the embedded mail to a temporary file and attach its content.
									StrTempPathForContactPhoto = createEmbeddedAttachment(
											StrTempPathForContactPhoto, objAttachment);
									// FilenameUtils.getBaseName drops both the folder part and the
									// extension, so a temporary file such as /tmp/Invoice.msg is
									// attached under the name Invoice.
									String StrAttachmentName = FilenameUtils
											.getBaseName(StrTempPathForContactPhoto);
									File objFileTemp = new File(
											StrTempPathForContactPhoto);
									FileInputStream objFileInputStream = new FileInputStream(
											objFileTemp);
									// The buffer is sized from available() and filled with one
									// read; the temporary file is then deleted after its bytes are
									// attached.
									byte[] byArray = new byte[objFileInputStream
											.available()];
									objFileInputStream.read(byArray);
									objFileInputStream.close();

									objContact.getAttachments().add(
											StrAttachmentName, byArray);							

									objFileTemp.delete();
									objFileTemp = null;
									byArray = null;
									StrAttachmentName = null;
									objFileInputStream = null;
								}
							}
						} catch (Exception objException) {
							// This catch covers one attachment only, so a failing attachment does
							// not stop the others.
							objException.printStackTrace();
						}
						objAttachment = null;
					}
				}
			} catch (Exception objException) {
				objException.printStackTrace();
			}			
		
			try
			{

				/* Save the contact to MSG */
				MapiMessage objMessageNew;

				// The temporary file name combines the temp folder, a marker, a random UUID and a
				// suffix, so names from repeated calls do not clash.
				File objFile = new File(m_strTempFilePath
						+ CalendarToMSGConverter.decryptString("") + UUID.randomUUID().toString()
						+ CalendarToMSGConverter.decryptString(""));
				// The contact is saved to the temporary file and read back as a MapiMessage
				// because FollowUpManager.setOptions works on a MapiMessage; the save format
				// argument is passed as is.
				objContact.save(new FileOutputStream(objFile),
						2);				
			
				objMessageNew = MapiMessage.fromFile(objFile.getAbsolutePath());				
			
				objFile = null;

				// Start and due dates of the follow-up both take the contact's creation time; the
				// flag request and reminder time are copied from the contact item.
				FollowUpOptions objFollwUpOptions = new FollowUpOptions();				
				objFollwUpOptions.setStartDate(objMailContactItem.m_CreationTime);
				objFollwUpOptions.setDueDate(objMailContactItem.m_CreationTime);
				objFollwUpOptions.setRecipientsFlagRequest(objMailContactItem.m_FlagRequest);
				objFollwUpOptions.setRecipientsReminderTime(objMailContactItem.ReminderTime);
					
								
				if (objMailContactItem.m_Categories != null
						&& !objMailContactItem.m_Categories
								.isEmpty()) {
						objContact.setCategories(objMailContactItem.m_Categories
							.split(CalendarToMSGConverter.decryptString("")));					
				}
				
				// The follow-up options are applied to the reloaded message, not to the
				// MapiContact object.
				FollowUpManager.setOptions(objMessageNew,objFollwUpOptions);
				
				// The message is also saved to a configured path before being converted back into
				// a contact item.
				objMessageNew.save(CalendarToMSGConverter.decryptString(""));

				// The message, now carrying the follow-up settings, is turned back into a
				// MapiContact for the final save.
				objContact = (MapiContact) objMessageNew.toMapiMessageItem();

				objMessageNew = null;
				
				// Here m_StrDestinationPath is the method parameter, which hides the field of the
				// same name, so the contact is written to the path the caller passes and not to
				// the output folder.
				objContact.save(m_StrDestinationPath);

				// A Found status is raised on the shared event object; with no listener set this
				// throws and the catch below logs it, but the file has already been written.
				m_objEventObject.setStatus(Status.Found);
				m_eventListener.eventRaised(m_objEventObject);
				objContact = null;
				
			}catch(Exception objException)
			{
				StrLogMessage = getClass().getName() + 
				CalendarToMSGConverter.decryptString("")+ CalendarToMSGConverter.decryptString("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
				objException.printStackTrace();
			}
			
			}
	   
	   /* Get MSG file path */
		private String getMSGFilePath(String StrGivenDestinationPath,
				String StrSubjectName) {

			// Log strings come from configured values and are only used if building the path
			// fails.
			String StrLogHeader = Methods.PropertyDetails.decrypt("");
			String StrLogMessage = Methods.PropertyDetails.decrypt("");
			File objFile = null;
			String StrFileNameTemplate = null;
			String StrPath = null;

			try {
				// The first candidate is folder, marker, subject and suffix; no file is created
				// here, only a free name is found.
				objFile = new File(StrGivenDestinationPath + Methods.PropertyDetails.decrypt("")
						+ StrSubjectName + Methods.PropertyDetails.decrypt(""));
				if (objFile.exists()) {
					int intCounter = 1;

					// While a candidate exists, a counter is inserted between further markers and
					// increased. If the plain name and the copy numbered 1 both exist, the loop
					// tries 1, then 2, and returns the name numbered 2 with the counter left at 3.
					while (objFile.exists()) {
						StrFileNameTemplate = null;
						StrFileNameTemplate = StrGivenDestinationPath
								+ Methods.PropertyDetails.decrypt("") + StrSubjectName
								+ Methods.PropertyDetails.decrypt("") + intCounter + Methods.PropertyDetails
								.decrypt("")
								+ Methods.PropertyDetails.decrypt("");
						objFile = new File(StrFileNameTemplate);
						intCounter++;
					}

					StrPath = objFile.getAbsolutePath();
				} else {
					StrPath = objFile.getAbsolutePath();
				}

				objFile = null;
				StrFileNameTemplate = null;

			} catch (Exception objException) {
				objException.printStackTrace();
				
				StrLogMessage = StrLogHeader + Methods.PropertyDetails.decrypt("")+ StrLogMessage + Methods.PropertyDetails.decrypt("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
			}

			// On an exception the result is null, which the caller then passes to save.
			return StrPath;
		}
		
		/**
	     * This method used to save appointment data in msg
	     * @param AppointmentItemObject - Appointment data
	     * @param StrDestinationPath - Destination file path
	     */
		private void saveCalendarInMSG(AppointmentItem AppointmentItemObject, String StrDestinationPath)
		{
			String Tempsubject = "";
			String StrEmail = "";
			String from = "";
			// Start and end are first set to the extreme representable dates and are replaced from
			// the appointment before the calendar is built.
			Date startTime = new Date(Long.MIN_VALUE);
			Date endTime = new Date(Long.MAX_VALUE);
			MapiCalendar objCalendar = null;
			String Appointment_FilePath = null;		
			
			MapiRecipientCollection RecipientArrayCollection= new MapiRecipientCollection();
		
			MailAddressCollection objMailAdresses=new MailAddressCollection();
			 
			Date temp= new Date(Long.MAX_VALUE);
			Date temp1= new Date(Long.MIN_VALUE);
                 
			try
			{				
				/* Appointment data */
				 Recurrence objRecurrence = (Recurrence) AppointmentItemObject.RecurrenceObject;

				 startTime = AppointmentItemObject.m_Start;
				 endTime = AppointmentItemObject.m_End;
				 temp=AppointmentItemObject.m_End;

				// A missing or empty location becomes an empty string rather than null.
				String strLocation = "";
				if (AppointmentItemObject.m_Location != null
						&& !AppointmentItemObject.m_Location.isEmpty()) {

					strLocation = AppointmentItemObject.m_Location;
					}
			
				// The subject falls back to a configured default when the appointment has none.
				String StrSubject=setAppointmentSubject(AppointmentItemObject);			
						
				 // The calendar is created with location, subject, no description, and the
				 // appointment's start and end.
				 objCalendar = new MapiCalendar(strLocation, StrSubject , null, startTime, endTime);
				 
				// A reminder of, say, 15 minutes is copied as a delta of 15; negative values leave
				// the library's default delta.
				if (AppointmentItemObject.ReminderMinutesBeforeStart >= 0)
				{
					 objCalendar.setReminderDelta(AppointmentItemObject.ReminderMinutesBeforeStart);
				}
				
				// Only the presence of ReminderTime turns the reminder on; its value is not
				// copied.
				if (AppointmentItemObject.ReminderTime != null) {
					 objCalendar.setReminderSet(true);
				}
				 
				 // The helpers run from the inside out: recurrence, body, attendees, categories,
				 // busy status, then attachments. Each returns the same calendar even after its
				 // own failure, so a bad field in one step does not stop the later steps; the
				 // attachment path starts as null.
				 objCalendar=addCalendarAttachment(setUserStatus(setCalendarCategories(setCalendarAttendees(setAppointmentBody(AppointmentItemObject,setRecurrencePattern(objCalendar,AppointmentItemObject)),AppointmentItemObject),AppointmentItemObject),AppointmentItemObject),AppointmentItemObject,Appointment_FilePath);
				 // The calendar is saved directly to the given destination path, without the name
				 // de-duplication used for mail.
				 objCalendar.save(StrDestinationPath);
				
						 			
				// The Found status is raised only after the save succeeded; any earlier exception
				// skips it and is logged below.
				m_objEventObject.setStatus(Status.Found);
				m_eventListener.eventRaised(m_objEventObject);

				Tempsubject = null;
				StrEmail = null;
				
				startTime = null;
				endTime = null;
				Appointment_FilePath = null;
				objCalendar = null;		
				RecipientArrayCollection= null;
				objRecurrence = null;
			}
			catch(Exception objException)
			{
				objException.printStackTrace();
				
				LogFile.writeMsg(getClass().getName() + Methods.PropertyDetails.decrypt("")+ Methods.PropertyDetails.decrypt("") + Methods.PropertyDetails.decrypt("")+
				objException.getMessage());
			}
		}
		
		/**
		 * Copies appointment attachments onto the calendar. Attachments with bytes are added
		 * directly; embedded mails without bytes are converted to a temporary MSG first. An
		 * attachment that is neither is skipped. One try covers the whole loop, so the first
		 * failure stops the remaining attachments, while those already added stay on the returned
		 * calendar.
		 */
		private MapiCalendar addCalendarAttachment(
				MapiCalendar objCalendar, AppointmentItem AppointmentItemObject,String Attachment_FilePath) {
			
			String StrLogHeader = Methods.PropertyDetails.decrypt("");
			String StrLogMessage = Methods.PropertyDetails.decrypt("");
			
			try
			{
			/* Add attachments */
			if (AppointmentItemObject.Attachments != null)
			{
				Attachment objAttachment;

				// Attachment_FilePath carries over between iterations and serves as the fallback
				// path if a later conversion fails before building its own path.
				for (int intLoopCounter = 0; intLoopCounter < AppointmentItemObject.Attachments.size(); intLoopCounter++)
				{
					objAttachment = (Attachment) AppointmentItemObject.Attachments.get(intLoopCounter);					
					
					// Attachment bytes already in memory are added under the attachment's
					// FileName.
					if (objAttachment.AsArray != null) {												
						objCalendar.getAttachments().add(objAttachment.FileName,
									objAttachment.AsArray);						
					} else if (objAttachment.AsArray == null
								&& objAttachment.IsEmbeded) {
						// Convert the embedded mail to a temporary file and attach its content.
						Attachment_FilePath = createEmbeddedAttachment(
									Attachment_FilePath,objAttachment);
						// The attachment is named after the temporary file's base name, without
						// folder or extension.
						String StrAttachmentName = FilenameUtils
									.getBaseName(Attachment_FilePath);
						File objFileTemp = new File(
									Attachment_FilePath);
						FileInputStream objFileInputStream = new FileInputStream(
									objFileTemp);
						// The buffer size comes from available() and one read fills it; the
						// temporary file is removed once the bytes are on the calendar.
						byte[] byArray = new byte[objFileInputStream
									.available()];
						objFileInputStream.read(byArray);
						objFileInputStream.close();
								
						objCalendar.getAttachments().add(StrAttachmentName, byArray);
								
						objFileTemp.delete();
						objFileTemp = null;
						
						byArray = null;
						StrAttachmentName = null;							
								
					}								
							
					objAttachment = null;
				}
			}
		
		}catch(Exception objException)
		{
			StrLogMessage = StrLogHeader + Methods.PropertyDetails.decrypt("") + StrLogMessage + Methods.PropertyDetails.decrypt("") + 
			        objException.getMessage();
			
			LogFile.writeMsg(StrLogMessage);
			objException.printStackTrace();
		}	
		
		// The same calendar object is returned whether or not attachments were added.
		return objCalendar;
	}

		/**
		 * Converts an embedded mail attachment to an MSG file in the temporary storage folder.
		 * @param Appointment_StorePath - path returned when no new path is built
		 * @param objAttachment - attachment holding the embedded mail
		 * @return - path of the created file
		 */
		private String createEmbeddedAttachment(String Appointment_StorePath, Attachment objAttachment) 
		{
			String StrLogHeader = CalendarToMSGConverter.decryptString("");
			String StrLogMessage = CalendarToMSGConverter.decryptString("");
			// The cast is outside the try block, so an embedded message that is not a Mail throws
			// ClassCastException to the caller: in saveContactsInMSG the per-attachment catch
			// takes it, in addCalendarAttachment the loop-wide catch.
			Mail objEmbeddedMail= (Mail)objAttachment.EmbeddedMessage;
			 // The caller's path is the default result if building a new path fails.
			 String StrDestinationPath=Appointment_StorePath;
			 
			try
			{	  
				MailManipulator objMailManipulator= new MailManipulator();				
				
				objMailManipulator.removeInvalidCharWithUnderscaore(objAttachment.FileName);				
				// FilenameUtils.getName keeps only the part after the last folder separator, so a
				// name such as inbox/Report becomes Report.
				String StrAttachmentFileName = FilenameUtils.getName(objAttachment.FileName);
							
			 		// Three cases: with an Extension field and an extension already in the name, a
			 		// configured suffix is appended; with an Extension field but no extension in
			 		// the name, the Extension field is appended; with no Extension field, the name
			 		// is used as is.
			 		if (objAttachment.Extension != null && !objAttachment.Extension.isEmpty())
					{						
						if (FilenameUtils.getExtension(StrAttachmentFileName) != null
									&& !FilenameUtils.getExtension(StrAttachmentFileName).isEmpty())				
								StrDestinationPath =m_tempStoragePath +  CalendarToMSGConverter.decryptString("") + StrAttachmentFileName
										+ CalendarToMSGConverter.decryptString("");
						else
							StrDestinationPath =m_tempStoragePath + CalendarToMSGConverter.decryptString("") +  StrAttachmentFileName + objAttachment.Extension;
					}
					else									
						StrDestinationPath =m_tempStoragePath +  CalendarToMSGConverter.decryptString("") + StrAttachmentFileName;									
								 
				// MailManipulator writes the embedded mail as an MSG file to the built path, using
				// the temp folder for its own work; the mode argument is passed through.
				objMailManipulator.convertEmailItemToMsg(objEmbeddedMail,StrDestinationPath, m_tempStoragePath,1);
				
				
				objEmbeddedMail=null;
			}
			catch (Exception objException)
			{
				StrLogMessage = StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + CalendarToMSGConverter.decryptString("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
				objException.printStackTrace();
			}	       	
	       	
			// The path is returned even if conversion failed; the caller's FileInputStream then
			// throws for the missing file.
			return StrDestinationPath;
		}
		
		/**
		 * This method used to set the appointment busy status in the calendar.
		 * @param objCalendar - calendar object
		 * @param AppointmentItemObject - It is model which holds appointment data
		 * @return objCalendar
		 */
		private MapiCalendar setUserStatus(MapiCalendar objCalendar, AppointmentItem AppointmentItemObject)
		{
			String StrLogHeader = CalendarToMSGConverter.decryptString("");
			String StrLogMessage = CalendarToMSGConverter.decryptString("");
			
			try
			{
				/* Attendee status option */
			   	switch (AppointmentItemObject.m_BusyStatus)
			   	{
			   		// Busy status values 0 to 3 are copied unchanged; any other value leaves the
			   		// calendar's default busy status.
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
			   			
			}
			catch (Exception objException)
			{
				StrLogMessage = StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + CalendarToMSGConverter.decryptString("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
				objException.printStackTrace();
			}
			
			return objCalendar;
		}
		
		/**
		 * This method used to convert appointment category in calendar category type.
		 * @param objCalendar - calendar object
		 * @param AppointmentItemObject - It is model which holds appointment data
		 * @return objCalendar
		 */
		private MapiCalendar setCalendarCategories(MapiCalendar objCalendar, AppointmentItem AppointmentItemObject)
		{
			String StrLogHeader = CalendarToMSGConverter.decryptString("");
			String StrLogMessage = CalendarToMSGConverter.decryptString("");
			
			try
			{
					/* Get categories */				
				if(AppointmentItemObject.m_Categories !=null && !AppointmentItemObject.m_Categories.isEmpty())
				{				
					// When the category text contains the separator, it is split and each part
					// trimmed, so two names with a space after the separator become two entries
					// without the space.
					if((AppointmentItemObject.m_Categories).contains(CalendarToMSGConverter.decryptString("")))
					{
						String[] temp=(AppointmentItemObject.m_Categories).split(CalendarToMSGConverter.decryptString(""));
						
						String[] finaltemp = new String[temp.length];
						
						for(int i=0;i<temp.length;i++)
						{
							try
							{								
								finaltemp[i] = temp[i].trim();
							}
							catch(Exception exception){}
						}					
						
						objCalendar.setCategories(finaltemp);				
						temp=null;
						finaltemp=null;	
				   }
					   else
					   {				   	
					   	// Without a separator the whole text becomes one category.
					   	objCalendar.setCategories(new String[] {AppointmentItemObject.m_Categories});				   	
					   }
				   }
			   }   
			catch (Exception objException)
			{
				StrLogMessage = StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + CalendarToMSGConverter.decryptString("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
				objException.printStackTrace();
			}
			
			return objCalendar;
		}
		
		/**
		 * This method used to set the organizer and all recipients address in calendar object 
		 * @param objCalendar - calendar object
		 * @param AppointmentItemObject - It is model which holds appointment data
		 * @return objCalendar
		 */
		
		private MapiCalendar setCalendarAttendees(MapiCalendar objCalendar, AppointmentItem AppointmentItemObject)
			{
				String StrLogHeader = Methods.PropertyDetails.decrypt("");
				String StrLogMessage = Methods.PropertyDetails.decrypt("");
				// The attendees object stays null until the first non-empty group;
				// getCalendarAttendees creates it then and returns it for the following calls.
				MapiCalendarAttendees objMapiCalendarAttendees = null;
				
				try
				{
					/* Recipients */
					/* Get organizer, to, cc and bcc */
					if (AppointmentItemObject.m_Organizer != null
							&& !AppointmentItemObject.m_Organizer.isEmpty()) {						
										
						// The organizer takes precedence; the sender address is used with the same
						// type 0 only when no organizer is given, so at most one of the two is
						// added.
						objMapiCalendarAttendees = getCalendarAttendees(
								AppointmentItemObject.m_Organizer,
								0,
								objMapiCalendarAttendees);
					} else if (AppointmentItemObject.m_SenderEmailAddress != null
							&& !AppointmentItemObject.m_SenderEmailAddress
									.isEmpty()) {						
						
						objMapiCalendarAttendees = getCalendarAttendees(
								AppointmentItemObject.m_SenderEmailAddress,
								0,
								objMapiCalendarAttendees);
					}

					if (AppointmentItemObject.m_To != null
							&& !AppointmentItemObject.m_To.isEmpty()) {						
						// To, CC and BCC are passed with types 1, 2 and 3; optional attendees
						// below reuse type 2.
						objMapiCalendarAttendees = getCalendarAttendees(
								AppointmentItemObject.m_To,
								1,
								objMapiCalendarAttendees);
					}

					if (AppointmentItemObject.m_CC != null
							&& !AppointmentItemObject.m_CC.isEmpty()) {						
						objMapiCalendarAttendees = getCalendarAttendees(
								AppointmentItemObject.m_CC,
								2,
								objMapiCalendarAttendees);
					}

					if (AppointmentItemObject.m_BCC != null
							&& !AppointmentItemObject.m_BCC.isEmpty()) {						
						objMapiCalendarAttendees = getCalendarAttendees(
								AppointmentItemObject.m_BCC,
								3,
								objMapiCalendarAttendees);
					}
					
					if (AppointmentItemObject.m_OptionalAttendees != null 
							&& !AppointmentItemObject.m_OptionalAttendees.isEmpty()) {
						
						objMapiCalendarAttendees = getCalendarAttendees(
								AppointmentItemObject.m_OptionalAttendees,
								2,
								objMapiCalendarAttendees);
					}
										
					// If every group was empty, null is set as the attendee list.
					objCalendar.setAttendees(objMapiCalendarAttendees);
				}
				catch(Exception objException)
				{
					StrLogMessage = StrLogHeader + Methods.PropertyDetails.decrypt("") + StrLogMessage + Methods.PropertyDetails.decrypt("")+
					Methods.PropertyDetails.decrypt("") + objException.getMessage();
					
					LogFile.writeMsg(StrLogMessage);
					objException.printStackTrace();
				}
							
				return objCalendar;
			}
		
		
		/**
		 * This method used to get calendar attendees from string
		 * @param StrDisplayText - String of email id's (or) name
		 * @return MapiCalenderAttendees
		 */
		private MapiCalendarAttendees getCalendarAttendees(String StrDisplayText, 
				 				int intMilRecipientTypes, MapiCalendarAttendees objMapiCalendarAttendees)
		{
			
			String StrLogHeader = Methods.PropertyDetails.decrypt("");
			String StrLogMessage = Methods.PropertyDetails.decrypt("");
			String[] StrDisplayToAddressTemp = null;
			MapiRecipientCollection AttendeesCollection = null;			
			
			try
			{
				// The attendees object is created lazily so the caller can pass null for the first
				// group.
				if (objMapiCalendarAttendees == null) {
					objMapiCalendarAttendees = new MapiCalendarAttendees();
				}

				// String.split treats the separator as a regular expression; an input without the
				// separator yields one element.
				StrDisplayToAddressTemp = StrDisplayText
						.split(Methods.PropertyDetails.decrypt(""));
				int intDisplayToCount = StrDisplayToAddressTemp.length; 
				AttendeesCollection = new MapiRecipientCollection();
				
				for (int intTempCounter = 0; intTempCounter < intDisplayToCount; intTempCounter++) {
					
					// Parts containing the second marker string are skipped; every other part is
					// added with the same text as both address and display name and with the given
					// recipient type.
					if (!StrDisplayToAddressTemp[intTempCounter]
							.contains(Methods.PropertyDetails
									.decrypt(""))) {						
						AttendeesCollection.add(
								StrDisplayToAddressTemp[intTempCounter],
								StrDisplayToAddressTemp[intTempCounter],
								intMilRecipientTypes);
					}
				}
				StrDisplayToAddressTemp = null;

				// The collection built from this one input string is installed as the appointment
				// recipients on the shared attendees object.
				objMapiCalendarAttendees
						.setAppointmentRecipients(AttendeesCollection);
				AttendeesCollection = null;							
			}
			catch (Exception objException)
			{
				StrLogMessage = StrLogHeader + Methods.PropertyDetails.decrypt("") + StrLogMessage + Methods.PropertyDetails.decrypt("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
				objException.printStackTrace();
			}
		
			return objMapiCalendarAttendees;
		}
		
		/**
		 * This method used to set the appointment body in the calendar.
		 * @param AppointmentItemObject - It is model which holds appointment data
		 * @param objCalendar - calendar object
		 * @return objCalendar
		 */
		private MapiCalendar setAppointmentBody(AppointmentItem AppointmentItemObject, MapiCalendar objCalendar)
		{
			String StrLogHeader = CalendarToMSGConverter.decryptString("");
			String StrLogMessage = CalendarToMSGConverter.decryptString("");
			
			try
			{
				// Only one body is written, chosen by BodyFormat: 1 uses the plain text body, 0
				// the HTML body and 2 the RTF body converted to HTML. Any other format, or an
				// empty body for the chosen format, leaves the calendar without a body.
				if ((AppointmentItemObject.BodyFormat ==1) && (AppointmentItemObject.Body != null  && !AppointmentItemObject.Body.isEmpty()))
				{
					objCalendar.setBodyContent(AppointmentItemObject.Body,BodyContentType.PlainText);					
		    	}
		    
				if ((AppointmentItemObject.BodyFormat==0) && (AppointmentItemObject.HTMLBody != null && !AppointmentItemObject.HTMLBody.isEmpty()))
				{
					objCalendar.setBodyContent(AppointmentItemObject.HTMLBody,BodyContentType.Html);					
				}
		    
				if ((AppointmentItemObject.BodyFormat==2) && (AppointmentItemObject.RTFBody != null && !AppointmentItemObject.RTFBody.isEmpty()))
				{
					MailManipulator objMailManipulator= new MailManipulator();	
					// RTF is not set directly; it is converted to HTML by MailManipulator and
					// stored as HTML content.
					String StrHtmlBody = objMailManipulator.getHTMLBodyFromRTFBody(AppointmentItemObject.RTFBody);
					objCalendar.setBodyContent(StrHtmlBody,BodyContentType.Html);				
					objMailManipulator=null;
					StrHtmlBody=null;
				}
				
			}
			catch (Exception objException)
			{
				StrLogMessage = StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + CalendarToMSGConverter.decryptString("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
				objException.printStackTrace();
			}
			
			return objCalendar;
		}
		
		/**
		 * This method can be used to set the meeting item recurrence pattern and its type	
		 * @param objCalendar - calendar object
		 * @param objRecurrence - It is model which holds appointment data
		 * @return objCalendar
		 */
		
		private MapiCalendar setRecurrencePattern(MapiCalendar objCalendar,AppointmentItem objRecurrence)
		 {
			String StrLogHeader =  CalendarToMSGConverter.decryptString("");
			String StrLogMessage = CalendarToMSGConverter.decryptString("");
			
			MapiCalendarEventRecurrence objCalendarEventRecurrence=null;
			
			try
			{
				// The parameter is the whole appointment; without a RecurrenceObject the calendar
				// stays non-recurring.
				if(objRecurrence.RecurrenceObject!=null)
				{
					Recurrence objReccurrenceTemp=(Recurrence) objRecurrence.RecurrenceObject;
				/* set recurrence pattern */
						   	switch(objReccurrenceTemp.m_RecurrencePattern)
							{
								case Daily:
								{
								/* Set daily recurrence pattern */									
									objCalendar=setDaillyRecurrence(objCalendar,objReccurrenceTemp);
									break;
								}
								
								case Weekly:
								{
									 objCalendar=setWeaklyRecurrence(objCalendar,objReccurrenceTemp);
									 break;
								}
								
								case Monthly:
								{
									objCalendar=setMonthlyRecurrence(objCalendar,objReccurrenceTemp);
									break;
								}
								
								case Yearly:
								{
									objCalendar=setYearlyRecurrence(objCalendar,objReccurrenceTemp);
									break;
								}
								
								default:
									break;
								
							}					
				}			
			}
			catch (Exception objException)
			{
				StrLogMessage = StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + CalendarToMSGConverter.decryptString("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
				objException.printStackTrace();
			}	
			return objCalendar;
		 
		 }
		
		
		/**
		 * This method can be used to set the appointment item recurrence pattern yearly	 
		 * @param objCalendar - calendar object
		 * @param objRecurrence - It is model which holds recurrence data
		 * @return objCalendar
		 */
		private MapiCalendar setYearlyRecurrence(MapiCalendar objCalendar,Recurrence objRecurrence) 
		{
			String StrLogHeader = CalendarToMSGConverter.decryptString("");
			String StrLogMessage = CalendarToMSGConverter.decryptString("");
			MapiCalendarEventRecurrence objCalendarEventRecurrence;
					
			// The yearly data is read before the try block; a missing m_objYearly only fails
			// inside the try at its first use and is logged there.
			Recurrence.Yearly objYearly=objRecurrence.m_objYearly;
			
			try
			{
				// A yearly item is stored as a monthly pattern with pattern type Month, taking its
				// day and interval from the yearly data.
				MapiCalendarMonthlyRecurrencePattern objMonthlyRecurrence= new MapiCalendarMonthlyRecurrencePattern();
			
				// Integer.parseInt throws for an empty or non-numeric day, so the catch logs it
				// and the calendar keeps no recurrence.
				objMonthlyRecurrence.setDay(Integer.parseInt(objYearly.m_strDayOfMonth));
				objMonthlyRecurrence.setPeriod(objYearly.m_intInterval);
				objMonthlyRecurrence.setPatternType(MapiCalendarRecurrencePatternType.Month);
				// Recurrence always ends after a count of occurrences; for yearly items the count
				// is copied as is, including 0.
				objMonthlyRecurrence.setEndType(MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
				objMonthlyRecurrence.setOccurrenceCount(objYearly.m_intOccurrence);
				
				objCalendarEventRecurrence = new MapiCalendarEventRecurrence();
				objCalendarEventRecurrence.setRecurrencePattern(objMonthlyRecurrence);
				objCalendar.setRecurrence(objCalendarEventRecurrence);
				
				objMonthlyRecurrence=null;
				objCalendarEventRecurrence=null;
				
			}catch(Exception objException)
			{
				StrLogMessage = StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + CalendarToMSGConverter.decryptString("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
				objException.printStackTrace();
			}
						
			return objCalendar;
			}
		
		
		/**
		 * This method can be used to set the appointment item recurrence pattern monthly			 
		 * @param objCalendar - calendar object
		 * @param objRecurrence - It is model which holds recurrence data
		 * @return objCalendar
		 */
		private MapiCalendar setMonthlyRecurrence(MapiCalendar objCalendar,Recurrence objRecurrence) 
		{
			String StrLogHeader = CalendarToMSGConverter.decryptString("");
			String StrLogMessage = CalendarToMSGConverter.decryptString("");
			MapiCalendarEventRecurrence objCalendarEventRecurrence;
			Recurrence.Monthly objMonthly=objRecurrence.m_objMonthly;
			
			
			try
			{
				MapiCalendarMonthlyRecurrencePattern objMonthlyRecurrence= new MapiCalendarMonthlyRecurrencePattern();
			
				// The day of month is parsed from text; a value such as 15 sets the fifteenth,
				// while non-numeric text ends in the catch with no recurrence set.
				objMonthlyRecurrence.setDay(Integer.parseInt(objMonthly.m_strDayOfMonth));
				objMonthlyRecurrence.setPeriod(objMonthly.m_intInterval);
				objMonthlyRecurrence.setPatternType(MapiCalendarRecurrencePatternType.Month);
				objMonthlyRecurrence.setEndType(MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
				objMonthlyRecurrence.setOccurrenceCount(objMonthly.m_intOccurrence);
				
				// A count of 0 would mean no occurrences with this end type, so it is raised to 1:
				// an item with count 0 ends up with a single occurrence.
				if(objMonthlyRecurrence.getOccurrenceCount() ==0)
				{
					objMonthlyRecurrence.setOccurrenceCount(1);
				}
				
				objCalendarEventRecurrence = new MapiCalendarEventRecurrence();
				objCalendarEventRecurrence.setRecurrencePattern(objMonthlyRecurrence);
				objCalendar.setRecurrence(objCalendarEventRecurrence);
				
				objMonthlyRecurrence=null;
				objCalendarEventRecurrence=null;
				objMonthly=null;
				
			}catch(Exception objException)
			{
				StrLogMessage = StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + CalendarToMSGConverter.decryptString("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
				objException.printStackTrace();
			}
			
			return objCalendar;
			}
		
		
		/**
		 * This method can be used to set the appointment item recurrence pattern weekly
		 * @param objCalendar-calendar object
		 * @param objRecurrence-It is model which holds recurrence data
		 * @return objCalendar
		 */		
		private MapiCalendar setWeaklyRecurrence(MapiCalendar objCalendar,Recurrence objRecurrence) 
		{
			String StrLogHeader = Methods.PropertyDetails.decrypt("");
			String StrLogMessage = Methods.PropertyDetails.decrypt("");
			MapiCalendarEventRecurrence objCalendarEventRecurrence;
			Recurrence.Weekly objWeekly=objRecurrence.m_objWeekly;
			try
			{
				MapiCalendarWeeklyRecurrencePattern objWeeklyRecurrence= new MapiCalendarWeeklyRecurrencePattern();			
				objWeeklyRecurrence.setPatternType(MapiCalendarRecurrencePatternType.Week);
				objWeeklyRecurrence.setEndType(MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
				// The week interval and the weekday value from m_iWeekDaysInNumber are passed
				// through unchanged.
				objWeeklyRecurrence.setPeriod(objWeekly.m_intInterval);
			
				objWeeklyRecurrence.setDayOfWeek(objWeekly.m_iWeekDaysInNumber);
			
				objWeeklyRecurrence.setOccurrenceCount(objWeekly.m_intOccurrence);
			
				// As with monthly items, a zero occurrence count becomes 1.
				if(objWeeklyRecurrence.getOccurrenceCount() ==0)
				{
					objWeeklyRecurrence.setOccurrenceCount(1);
				}

				objWeekly=null;
				objCalendarEventRecurrence = new MapiCalendarEventRecurrence();
				objCalendarEventRecurrence.setRecurrencePattern(objWeeklyRecurrence);			
				objCalendar.setRecurrence(objCalendarEventRecurrence);
			
				objWeeklyRecurrence=null;
				objCalendarEventRecurrence=null;
			}catch(Exception objException)
			{
				StrLogMessage = StrLogHeader + Methods.PropertyDetails.decrypt("") + StrLogMessage + Methods.PropertyDetails.decrypt("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
				objException.printStackTrace();
			}
			
			return objCalendar;
		}
		
		
		/**
		 * This method can be used to set the appointment item recurrence pattern Daily	
		 * @param objCalendar-It is model which holds calendar data
		 * @param objRecurrence-It is model which holds recurrence data
		 * @return objCalendar
		 */
		private MapiCalendar setDaillyRecurrence(MapiCalendar objCalendar,Recurrence objRecurrence) 
		{
			String StrLogHeader = CalendarToMSGConverter.decryptString("");
			String StrLogMessage = CalendarToMSGConverter.decryptString("");
			MapiCalendarEventRecurrence objCalendarEventRecurrence;		
			
			Recurrence.Daily objDaily=objRecurrence.m_objDaily;
			try
			{
				MapiCalendarDailyRecurrencePattern objDailyRecurrence= new MapiCalendarDailyRecurrencePattern();	
				objDailyRecurrence.setPatternType(MapiCalendarRecurrencePatternType.Day);
				// Daily recurrence copies the interval in days and the occurrence count, raising a
				// count of 0 to 1 below.
				objDailyRecurrence.setPeriod(objDaily.m_intInterval);
				objDailyRecurrence.setEndType(MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
				objDailyRecurrence.setOccurrenceCount(objDaily.m_intOccurrence);
			
				if(objDailyRecurrence.getOccurrenceCount() ==0)
				{
					objDailyRecurrence.setOccurrenceCount(1);
				}
		
				objDaily=null;			
				objCalendarEventRecurrence = new MapiCalendarEventRecurrence();
				objCalendarEventRecurrence.setRecurrencePattern(objDailyRecurrence);			
				objCalendar.setRecurrence(objCalendarEventRecurrence);
				
				objDailyRecurrence=null;
				objCalendarEventRecurrence=null;
			
			}catch(Exception objException)
			{
				StrLogMessage = StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + CalendarToMSGConverter.decryptString("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
				objException.printStackTrace();
			}
			
			return objCalendar;		
		}
		
		/**
		 * To return calendar subject name, otherwise a default subject 
		 * @param AppointmentItemObject - It is model which holds appointment data
		 * @return StrSubjectName
		 */
		private String setAppointmentSubject(AppointmentItem AppointmentItemObject)
		{
			String StrSubjectName=null;
			
			try
			{
				// The appointment subject is returned as is when non-empty; otherwise a configured
				// default subject is used.
				StrSubjectName=AppointmentItemObject.m_Subject;
		     
				if(StrSubjectName !=null && !StrSubjectName.isEmpty())
				{
					return StrSubjectName;
		     	}
				else
				{
					StrSubjectName=CalendarToMSGConverter.decryptString("");
				}
			}catch(Exception objException)
			{
				LogFile.writeMsg(getClass().getName() + CalendarToMSGConverter.decryptString("")+ CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")+
				objException.getMessage());
				objException.printStackTrace();
			}
			
		return StrSubjectName;
		}
		
		
		/**
		 * This method shortens a subject of 180 bytes or more and cleans it for use as a file name
		 * @param StrSubjectNameTemp - Appointment subject string
		 * @return StrSubjectNameTemp
		 */
		private String splitlongSubjectPath(String StrSubjectNameTemp) 
		{
			String StrLogHeader = CalendarToMSGConverter.decryptString("");
			String StrLogMessage = CalendarToMSGConverter.decryptString("");
			String Temp_Name= null;
			try {
				// getBytes uses the platform default charset, so the 180 limit counts bytes in
				// that charset, not characters.
				byte[] bytesTemp = StrSubjectNameTemp.getBytes();
				// A subject of 200 bytes keeps its first 180 bytes; one of 179 bytes passes
				// unchanged. The cut bytes are decoded with a configured charset name, and a
				// character split by the cut is replaced by the decoder's replacement character.
				if (bytesTemp.length >= 180) {
					byte[] byteFileName = Arrays.copyOfRange(bytesTemp, 0, 180);
					Temp_Name = new String(byteFileName, CalendarToMSGConverter.decryptString(""));
                    	
					// The original and shortened names are placed in CommonParam only while the
					// LongPath event is raised, so the listener can read them, and are cleared
					// right after.
					CommonParam.m_StrOriginalFileName=StrSubjectNameTemp;
					StrSubjectNameTemp=Temp_Name;
					CommonParam.m_StrChangeFileName=StrSubjectNameTemp;
					StatusEventObject statusEventObject = new StatusEventObject();
					statusEventObject.setStatus(Status.LongPath);
					m_eventListener.eventRaised(statusEventObject);
					statusEventObject = null;
					CommonParam.m_StrOriginalFileName=null;
					CommonParam.m_StrChangeFileName=null;
				} 
               	
               	// replaceAll treats its first argument as a regular expression; the replace below
               	// is a plain text replacement.
               	StrSubjectNameTemp = StrSubjectNameTemp.replaceAll(CalendarToMSGConverter.decryptString(""), CalendarToMSGConverter.decryptString("")); 
					if (StrSubjectNameTemp.contains(CalendarToMSGConverter.decryptString("")))
					{
						StrSubjectNameTemp = StrSubjectNameTemp
							.replace(CalendarToMSGConverter.decryptString(""), CalendarToMSGConverter.decryptString(""));
					}
				// Only one trailing marker character is removed; a name ending in two keeps the
				// first.
				if (StrSubjectNameTemp.endsWith(CalendarToMSGConverter.decryptString("")))
				{			
					StrSubjectNameTemp = StrSubjectNameTemp.substring(0,
						StrSubjectNameTemp.length() - 1);
				}
                	
                
			} catch (Exception objException) {
				objException.printStackTrace();
				
				StrLogMessage = StrLogHeader + CalendarToMSGConverter.decryptString("") + StrLogMessage + CalendarToMSGConverter.decryptString("")+
				objException.getMessage();
				
				LogFile.writeMsg(StrLogMessage);
			}
			
			
			
			return StrSubjectNameTemp;
		}
		
		@Override
		public boolean AddItem(Folder objFolder, CreateParams objCreateParam) 
		{
			// Both flags are false and a fresh ItemInfo is used on every call.
			Boolean boolFolderStoredAsFiles = false;
			ItemInfo ItemInfoObject = new ItemInfo();
			Boolean boolIsFolders = false;
			try {
				Add(objFolder, objCreateParam,boolIsFolders,boolFolderStoredAsFiles,ItemInfoObject);			
		}catch (Exception objException) {
			objException.printStackTrace();
		}
			// The result is always true, even when Add failed or skipped the item.
			return true;
		}
		
		@Override
		public void RaiseOnExportDriveFull() {
			
		}
		
		@Override
		public void RaiseOnExportFailure(ItemInfo ItemInfoObject)
		{
			
		}
		
		
		@Override
		public void RaiseOnExportSuccess(ItemInfo ItemInfoObject)
		{
			
		}
		
		
		@Override
		public void RaiseOnFileNameChanged(ExportFileInfo eventObject)
		{
			
		}
		
				@Override
				public boolean AddFolder(Folder objNoteFolder) {
					try {
						// Only note folders are handled, and only when the folder-hierarchy option
						// is on; every other folder is ignored and still reported as true.
						if(objNoteFolder.m_FolderType ==FolderType.NOTE){
							
							if(CommonParam.m_boolIsFolderHierarchyCheck){
							 createDestinationPathFromFolderName(m_StrDestFoldPath, objNoteFolder.m_folderPath);
							}
							
							}
						
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				  return true;
				}
				
				private String createDestinationPathFromFolderName(
						String strDestinationFolder,String StrFolderName) {
					File objFolder = null;
					try {
						// The target is the note-folder root, a marker and the folder path of the
						// source folder.
						String StrFullPath=strDestinationFolder+ Methods.PropertyDetails.decrypt("")+ StrFolderName;		
								
						objFolder = new File(StrFullPath);						
						if (!objFolder.exists()) {
						// mkdirs creates any missing parent folders; it returns false when the
						// path cannot be created, for example when it is too long.
						boolean boolIsCreated=objFolder.mkdirs(); 
						if(!boolIsCreated){
							// On failure the intended path is recorded as the original name, the
							// configured fallback folder is created, its path recorded as the
							// changed name, and a LongPath status tells the listener about the
							// move.
							CommonParam.m_StrOriginalFileName=objFolder.getAbsolutePath();
							objFolder = null;
							objFolder = new File(CommonParam.m_StrCDTPLFolderPath);
							if (!objFolder.exists()) {
								objFolder.mkdirs();								
							}
							CommonParam.m_StrChangeFileName = objFolder.getAbsolutePath();
							m_objEventObject.setStatus(Status.LongPath);
							m_eventListener.eventRaised(m_objEventObject);
							
						}						   
						}
					} catch (Exception ex) {
						LogFile.writeMsg(getClass().getName()
								+ Methods.PropertyDetails.decrypt("")
								+ Methods.PropertyDetails.decrypt("") + ex.getMessage());
						ex.printStackTrace();
					} finally {
						StrFolderName = null;
					}

					// The path returned is the created folder or, after a failure, the fallback
					// folder.
					return objFolder.getAbsolutePath();
				}
		
		/**
		 * Batch adds store nothing and always return false; single items go through AddItem, add
		 * or addItem.
		 */
		@Override
		public boolean AddFolderItems(Folder objFolder,
				GenericMessageItem[] objMessages) {
			return false;
		}
		
		@Override
		public boolean AddFolderItems(Folder objFolderPath,
				CreateParam[] objMessageItemArray) {
			return false;
		}
		
		@Override
		public void Release() {
			
		}
		
		/**
		 * Returns the folder add and addItem write into, including any redirection made for long
		 * names.
		 */
		@Override
		public String getOutputFilePath() {
			return m_StrDestinationPath;
		}
		
		/**
		 * Sets the folder used by add and addItem and checked by checkDiskSpaceAvailable.
		 */
		@Override
		public void setOutputFilePath(String outputFilePath) {
			this.m_StrDestinationPath = outputFilePath;
		}
		
		
		@Override
		public boolean add(IEventObject itemInfo) 
		{
			    MailMessage objMailMessage = null;
			    MapiMessage objMapiMessage =null;
			    String StrMessageStorePath =null;
			    MapiMessage objMapiMessageNew = null;
			    Mail ObjMailTemp=null;
			    boolean boolReturn=false;			
			 try 
			 {

				     /* Mail data */
				     ObjMailTemp = (Mail) itemInfo;
				     // The Aspose MailMessage travels inside the Mail as its extra properties;
				     // this cast fails for any other type.
				     objMailMessage = (MailMessage) ObjMailTemp.getExtraMailProperties();
				    /* Create MapiMessage from MailMessage */
				    MapiMessage objConvertedMessage = MapiMessage.fromMailMessage(objMailMessage,
						 MapiConversionOptions.getUnicodeFormat());	
				    
				    // Follow-up, unread state and categories from the Mail are applied to the
				    // converted message.
				    objMapiMessageNew = setMapiMessageProperties(ObjMailTemp,objConvertedMessage);
				    // The name is built from the naming convention with the date in
				    // CommonParam.m_dtMailDate and the sender address; the subject is not read
				    // from the message here.
				    String StrSubjectNameTemp = getNamingConvension(ObjMailTemp,objMailMessage,
						CommonParam.m_dtMailDate,m_StrDestinationPath);
				    m_StrSubjectName = StrSubjectNameTemp;
				    // getMSGFilePath adds a counter when the name is taken, so an existing file is
				    // never overwritten by this call.
				    StrMessageStorePath =getMSGFilePath(m_StrDestinationPath,
					StrSubjectNameTemp);				
				   
				    objMapiMessageNew.save(StrMessageStorePath);
				    m_objEventObject.setStatus(Status.Found);
				    m_eventListener.eventRaised(m_objEventObject);
				      // true is returned only after the save and the Found event both succeeded.
				      boolReturn=true;	
				     
			      } catch (Exception objException) 
			      {
				    // The failure is written as a CSV record with the reason, folder path and
				    // name, and the subject or a default when the subject is empty.
				    CSVManager objCSVManager = new CSVManager();
				    objCSVManager.setMailFailureReason(objException.getMessage());
				    objCSVManager.setFolderPath(ObjMailTemp.getFolderPath());
				    objCSVManager.setFolderName(ObjMailTemp.getFolderName());
				    objCSVManager.setFailStatus(CalendarToMSGConverter.decryptString(""));
				    
				    
				    if(objMailMessage !=null)
				    {
				    	if (objMailMessage.getSubject() != null
								&& !objMailMessage.getSubject().isEmpty())
					
				    		objCSVManager.setMailSubject(objMailMessage.getSubject());
				    	else
				    		objCSVManager.setMailSubject(CalendarToMSGConverter.decryptString(""));
				    }	
					
					// One leading and one trailing marker character are trimmed from the folder
					// path; a path with the marker at both ends loses one character at each end.
					if(objCSVManager.getFolderPath().startsWith(CalendarToMSGConverter.decryptString("")))
					{
						objCSVManager.setFolderPath(objCSVManager.getFolderPath().substring(
								1,objCSVManager.getFolderPath().length()));
					}
					
					if(objCSVManager.getFolderPath().endsWith(CalendarToMSGConverter.decryptString("")))
					{
						objCSVManager.setFolderPath(objCSVManager.getFolderPath().substring
								(0, objCSVManager.getFolderPath().length()-1));
					}
							    
					m_eventListener.eventRaised(objCSVManager);
					LogFile.writeMsg(getClass().getName()
							+ CalendarToMSGConverter.decryptString("")
							+ CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("") + objException.getMessage());
			      }
				  catch (OutOfMemoryError objException){
					  // OutOfMemoryError is an Error, not an Exception, so it needs its own
					  // handler; it writes the same kind of failure record.
					  CSVManager objCSVManager = new CSVManager();
					    objCSVManager.setMailFailureReason(objException.getMessage());
					    objCSVManager.setFolderPath(ObjMailTemp.getFolderPath());
					    objCSVManager.setFolderName(ObjMailTemp.getFolderName());
					    objCSVManager.setFailStatus(CalendarToMSGConverter.decryptString(""));
					    
					    
					    if(objMailMessage !=null)
					    {
					    	if (objMailMessage.getSubject() != null
									&& !objMailMessage.getSubject().isEmpty())
						
					    		objCSVManager.setMailSubject(objMailMessage.getSubject());
					    	else
					    		objCSVManager.setMailSubject(CalendarToMSGConverter.decryptString(""));
					    }	
						
						if(objCSVManager.getFolderPath().startsWith(CalendarToMSGConverter.decryptString("")))
						{
							objCSVManager.setFolderPath(objCSVManager.getFolderPath().substring(
									1,objCSVManager.getFolderPath().length()));
						}
						
						if(objCSVManager.getFolderPath().endsWith(CalendarToMSGConverter.decryptString("")))
						{
							objCSVManager.setFolderPath(objCSVManager.getFolderPath().substring
									(0, objCSVManager.getFolderPath().length()-1));
						}
								    
						m_eventListener.eventRaised(objCSVManager);
						LogFile.writeMsg(getClass().getName()
								+ CalendarToMSGConverter.decryptString("")
								+ CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("") + objException.getMessage());
				  } 
			        finally
			        {
			    	
				    	// The MailMessage taken from the Mail is disposed here, so it cannot be
				    	// reused after add returns.
				    	if (objMailMessage != null) {
						objMailMessage.dispose();
						objMailMessage = null;
					    }
					
					if (objMapiMessage != null) {
						objMapiMessage.dispose();
						objMapiMessage = null;
					    }
				
				    	StrMessageStorePath=null;
				     	// Both subject fields are cleared so the next item starts without the
				     	// previous name.
				     	m_StrSubjectName=null;
						CommonParam.m_StrSubjectName=null;
				
				    	objMapiMessage = null;
						objMapiMessageNew = null;
						
					}
				return boolReturn;
							
		}
		
		
		

		private void cdtplEventRaised(String SubjectName, String MailSubjectName) 
		{
			try
			{
				CSVManager objCSVManager = new CSVManager();
				// The original name uses CommonParam.m_StrOriginalFileName and the changed name
				// the CDTPL folder; in both, a marker inside the mail subject is replaced by
				// SubjectName before the suffix is added.
				objCSVManager.setOriginalFileName(CommonParam.m_StrOriginalFileName + CalendarToMSGConverter.decryptString("")
                   		+ MailSubjectName.replace(CalendarToMSGConverter.decryptString(""), SubjectName) 
                   		+ CalendarToMSGConverter.decryptString(""));
				objCSVManager.setChangeFileName(CommonParam.m_StrCDTPLFolderPath + CalendarToMSGConverter.decryptString("") 
                   		+ MailSubjectName.replace(CalendarToMSGConverter.decryptString(""), SubjectName) 
                   		+ CalendarToMSGConverter.decryptString(""));
				objCSVManager.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
                objCSVManager.setFailStatus(CalendarToMSGConverter.decryptString(""));
                /* Raise file name event */
                m_eventListener.eventRaised(objCSVManager);
				objCSVManager = null;
			}
			catch(Exception objException)
			{
				LogFile.writeMsg(getClass().getName()+CalendarToMSGConverter.decryptString("")+
						CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("") + objException.getMessage());
			}
			
		}
		
       private String getSubject(MailMessage objMailMessage) {
        	
        	String StrSubjectName=null;
        	
        	try
        	{
        		
				// A null subject makes equals throw; the catch logs it and null is returned
				// without updating CommonParam.
				if (objMailMessage.getSubject().equals(""))
				{
					// An empty subject becomes a configured default name.
					StrSubjectName = Methods.PropertyDetails.decrypt("");
				}
				else
				{
					StrSubjectName = objMailMessage.getSubject();
				}
				
				if(StrSubjectName.contains(Methods.PropertyDetails.decrypt("")))
				{
					StrSubjectName = StrSubjectName.replace(Methods.PropertyDetails.decrypt(""), Methods.PropertyDetails.decrypt(""));
				}	
				
				// The cleaned subject is also published through CommonParam.m_StrSubjectName for
				// other parts of the program.
				CommonParam.m_StrSubjectName=StrSubjectName;				  
          
        	}
        	catch(Exception objException)
        	{
        		LogFile.writeMsg(getClass().getName()+Methods.PropertyDetails.decrypt("")+
				Methods.PropertyDetails.decrypt("") + Methods.PropertyDetails.decrypt("") + objException.getMessage());
        	}
        	
        	return StrSubjectName;
        }
		 
    private String getTrimedSubject(MailMessage objMailMessage,String StrSourceFolder) 
    {
    	// Subjects of 245 bytes or more are cut to 245 bytes.
    	int intChangeFileName = 245;
    	String StrSubjectName= null;
    	String Temp_Name= null;
    	String StrChangeFilename= null;
    	
    	try
    	{
       
    		StrSubjectName = getSubject(objMailMessage);
               		  
           	// The full path length is checked first: folder, marker, subject and suffix of 1020
           	// bytes or more count as too long, whatever the subject length.
           	if((StrSourceFolder +CalendarToMSGConverter.decryptString("")+ 
          		StrSubjectName + CalendarToMSGConverter.decryptString("") ).getBytes().length >=1020)
           	{
                   		
           		// The byte count uses the platform default charset, while the cut bytes are
           		// decoded as UTF-8.
           		byte[] bytes= StrSubjectName.getBytes();
           		CSVManager objCSVManager;
                   		
           		// With a long path and a subject of 300 bytes, the subject is cut to 245 bytes and
           		// one trailing marker character dropped; a subject of 100 bytes keeps its full
           		// name.
           		if(bytes.length >= intChangeFileName)
           		{
           		byte[] byte_FileName = Arrays.copyOfRange(bytes,0,intChangeFileName);              
           	    Temp_Name =new String(byte_FileName, StandardCharsets.UTF_8) ;
                       	
           	    if(Temp_Name.endsWith(CalendarToMSGConverter.decryptString("")))
           	    	Temp_Name =Temp_Name.substring(0,Temp_Name.length()-1);
           	    
           		objCSVManager =new CSVManager();
				objCSVManager.setOriginalFileName(StrSourceFolder 
             		+CalendarToMSGConverter.decryptString("") + StrSubjectName+ CalendarToMSGConverter.decryptString("") );
				objCSVManager.setChangeFileName(CommonParam.m_StrCDTPLFolderPath +CalendarToMSGConverter.decryptString("")+ Temp_Name+ CalendarToMSGConverter.decryptString(""));
				objCSVManager.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
                objCSVManager.setFailStatus(CalendarToMSGConverter.decryptString(""));
                StrSubjectName=Temp_Name;
           		}
           		else
           		{
           		// In the long-path case the item is moved even when its subject is short, so a
           		// record is written with the full subject as both names' base.
           		objCSVManager =new CSVManager();
				objCSVManager.setOriginalFileName(StrSourceFolder 
             		+CalendarToMSGConverter.decryptString("") + StrSubjectName+ CalendarToMSGConverter.decryptString("") );
				objCSVManager.setChangeFileName(CommonParam.m_StrCDTPLFolderPath +CalendarToMSGConverter.decryptString("")+ StrSubjectName+ CalendarToMSGConverter.decryptString(""));
				objCSVManager.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
                objCSVManager.setFailStatus(CalendarToMSGConverter.decryptString(""));
           		}
                File objCheckFolder = new File(CommonParam.m_StrCDTPLFolderPath);
                

           		// The CDTPL folder is created if missing, since the output is redirected there.
           		if(!objCheckFolder.exists())
           		{
           		   objCheckFolder.mkdirs();
           		}
                 // Redirecting the output folder changes what getOutputFilePath returns, so
                 // addItem's later call writes into the CDTPL folder.
                 setOutputFilePath(CommonParam.m_StrCDTPLFolderPath);
                 get_eventListener().eventRaised(objCSVManager);
           	}else {
                		
                		// With a path under 1020 bytes, only subjects of 245 bytes or more are cut
                		// and redirected; shorter subjects pass unchanged with no record.
                		byte[] bytes= StrSubjectName.getBytes();
                        byte[] byte_FileName = null;
                        if(bytes.length >= intChangeFileName)
                        {
                    	 byte_FileName = Arrays.copyOfRange(bytes,0,intChangeFileName);
                    	 Temp_Name =new String(byte_FileName, StandardCharsets.UTF_8);
                    	 
                         if(Temp_Name.endsWith(CalendarToMSGConverter.decryptString("")))
                    	     Temp_Name =Temp_Name.substring(0,Temp_Name.length()-1);			               
				                                        
				         CSVManager objCSVManager =new CSVManager();
				         objCSVManager.setOriginalFileName(StrSourceFolder + CalendarToMSGConverter.decryptString("")+
                             StrSubjectName+ CalendarToMSGConverter.decryptString("") );
                         objCSVManager.setChangeFileName(CommonParam.m_StrCDTPLFolderPath +CalendarToMSGConverter.decryptString("")
                             +Temp_Name+ CalendarToMSGConverter.decryptString("") );
                         objCSVManager.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
                         objCSVManager.setFailStatus(CalendarToMSGConverter.decryptString(""));
                         File objCheckFolder = new File(CommonParam.m_StrCDTPLFolderPath);
                         if(!objCheckFolder.exists())
       					 {
       					    objCheckFolder.mkdirs();
       					  }
                      setOutputFilePath(CommonParam.m_StrCDTPLFolderPath);
                      StrSubjectName=Temp_Name;
                      get_eventListener().eventRaised(objCSVManager);	
                        }
                }
    		 }
            catch(Exception objException)
    		 {
  			   objException.printStackTrace();
  			   LogFile.writeMsg(getClass().getName()+CalendarToMSGConverter.decryptString("")+
  			   CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("") + objException.getMessage());	
    		  }finally
    		  {
    		  	Temp_Name =null;
    		  	StrChangeFilename =null;
    		  }
    	
    	// On an exception the subject as read so far is returned, which may still be null.
    	return StrSubjectName;
    	}
		
		private String getFromAddress(Mail objMail)
		{
			
			String StrFromAddressTemp = null;
		
			/* email address to display On folder */
			
			try
			{
				// The sender e-mail address is preferred, then the sender name, then a configured
				// default.
				if (objMail.SenderEmailAddress != null
							&& !objMail.SenderEmailAddress.isEmpty())
				{
					StrFromAddressTemp = objMail.SenderEmailAddress;
				}
				else if (objMail.SenderName != null
						&& !objMail.SenderName.isEmpty())
				{
					StrFromAddressTemp = objMail.SenderName;
				}
				else
				{
					StrFromAddressTemp = CalendarToMSGConverter.decryptString("");
				}
				
				// A marker in the chosen text is replaced so it can be part of a file name.
				if(StrFromAddressTemp.contains(CalendarToMSGConverter.decryptString("")))
				{
					StrFromAddressTemp = StrFromAddressTemp.replace(CalendarToMSGConverter.decryptString(""),
							CalendarToMSGConverter.decryptString(""));
				}
				
			}
			catch(Exception objException)
			{
				objException.printStackTrace();
				
				LogFile.writeMsg(getClass().getName() + CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")
						+CalendarToMSGConverter.decryptString("") + objException.getMessage());
			}
		                      
			return StrFromAddressTemp;
		}
		
    private String getNamingConvension(Mail objMail,MailMessage objMailMessage,
			Date datt,String StrDesinationPath)
	 
	{
		/* Set display name file type: */
		SimpleDateFormat objFormat = null;
		String StrAutoNumber = null;
		long longAutoNumCounter = 0;
		Date objEmailDate = null;
	    String StrDateTemp = null;
	    String StrSubjectName = null;

		
		// The template is copied from CommonParam.m_StrNamingConvension and only the copy is
		// changed; the shared convention stays as it is.
		String StrSubjectNameTemp=CommonParam.m_StrNamingConvension;
		
		try
		{
			String StrFromAddressTemp= getFromAddress(objMail);
			// When the convention has a date token, two markers are normalised first so the date
			// pattern can be cut out between them.
			if (CommonParam.m_StrNamingConvension.contains(Methods.PropertyDetails.decrypt("")))
			{
				if (StrSubjectNameTemp.contains(Methods.PropertyDetails.decrypt("")))
				{
					StrSubjectNameTemp = StrSubjectNameTemp
							.replace(Methods.PropertyDetails.decrypt(""),
									Methods.PropertyDetails.decrypt(""));
				}
				if (StrSubjectNameTemp.contains(Methods.PropertyDetails.decrypt("")))
				{
					StrSubjectNameTemp = StrSubjectNameTemp
							.replace(Methods.PropertyDetails.decrypt(""),
									Methods.PropertyDetails.decrypt(""));
				}
				/*
				 * Date pattern embedded in the naming convention:
				 */
				StrDateTemp = StrSubjectNameTemp.substring(
						StrSubjectNameTemp
								.indexOf(Methods.PropertyDetails.decrypt("")) + 1,
						StrSubjectNameTemp.indexOf(Methods.PropertyDetails
								.decrypt("")));
				// SimpleDateFormat throws for an invalid pattern and format throws for a null
				// date; either way the catch logs it and the partly filled template is returned.
				objFormat = new SimpleDateFormat(StrDateTemp);
				objEmailDate= datt;
				String StrFormattedDate = objFormat.format(objEmailDate);

				longAutoNumCounter = 0;

				longAutoNumCounter = StrFormattedDate.length();

				// Every occurrence of the pattern text in the template is replaced by the
				// formatted date, and the pattern delimiters are removed afterwards.
				StrSubjectNameTemp = StrSubjectNameTemp.replace(StrDateTemp,
						StrFormattedDate);

				if (StrSubjectNameTemp.contains(Methods.PropertyDetails.decrypt("")))
				{
					StrSubjectNameTemp = StrSubjectNameTemp.replace(
							Methods.PropertyDetails.decrypt(""), "");
				}
				if (StrSubjectNameTemp.contains(Methods.PropertyDetails.decrypt("")))
				{
					StrSubjectNameTemp = StrSubjectNameTemp.replace(
							Methods.PropertyDetails.decrypt(""), "");
				}
			}

			if (CommonParam.m_StrNamingConvension
					.contains(Methods.PropertyDetails.decrypt("")))
			{
				longAutoNumCounter = 0;

				longAutoNumCounter = StrFromAddressTemp.length();

				// The sender token is replaced with the address from getFromAddress.
				StrSubjectNameTemp = StrSubjectNameTemp.replace(
						Methods.PropertyDetails.decrypt(""), StrFromAddressTemp);

			}

			if (CommonParam.m_StrNamingConvension
					.contains(Methods.PropertyDetails.decrypt("")))
			{
				longAutoNumCounter = 0;
				// StrSubjectName is still null at this point; String.replace throws for a null
				// replacement, which the catch handles by returning the template built so far.
				StrSubjectNameTemp = StrSubjectNameTemp.replace(
						Methods.PropertyDetails.decrypt(""), StrSubjectName);
			}
			
			if (CommonParam.m_StrNamingConvension
					.contains(Methods.PropertyDetails.decrypt("")))
			{
				// The auto-number token replaces the whole name with the next value of the static
				// counter, e.g. 41 becomes the name 42; the counter is shared with
				// getEMLPathFromNamingConvension.
				CommonParam.m_intAutoIncrement = CommonParam.m_intAutoIncrement + 1;
				StrSubjectNameTemp = String.valueOf(CommonParam.m_intAutoIncrement);
			}
			
			}catch(Exception objException)
		          {
		    	      objException.printStackTrace();
		    	
			    LogFile.writeMsg(getClass().getName() + Methods.PropertyDetails.decrypt("") + Methods.PropertyDetails.decrypt("")
					+Methods.PropertyDetails.decrypt("") + objException.getMessage());
		          }finally
		          {
		        	  objFormat =null;
		        	  StrAutoNumber =null;
		        	  longAutoNumCounter =0;
		        	  objEmailDate =null;
		        	  StrDateTemp =null;		        	  
		          }
		
		return StrSubjectNameTemp;
		
	}
	
	
	private MapiMessage setMapiMessageProperties(Mail objMail, MapiMessage objMapiMessageNew)
	{		
	     
	     try
	     {
	    	  // Follow-up options are applied only when the Mail carries them.
	    	  if(objMail.m_objFollowUpOptions !=null)
		      {
		    	  objMapiMessageNew = setFollowup(objMail,objMapiMessageNew);
		      }		     
		     
		     if(objMail.UnRead ==true)
		     {
		    	 // Unread mail gets this message flags value; read mail keeps the flags from
		    	 // conversion.
		    	 objMapiMessageNew.setMessageFlags(-2L);   	 
		     }
		    
		     objMapiMessageNew = setCategory(objMail,objMapiMessageNew);
	     }  
	     catch(Exception objException)
	     {
	    	 LogFile.writeMsg(getClass().getName() + Methods.PropertyDetails.decrypt("") + Methods.PropertyDetails.decrypt("")
					+Methods.PropertyDetails.decrypt("") + objException.getMessage());
			 
	    	 objException.printStackTrace();
		}
		
		return objMapiMessageNew;
	}

	
	private MapiMessage setFollowup(Mail objMail, MapiMessage objMapiMessageNew) 
	{
		
		try
		{
		    FollowUpOptions objFollowUpOptions = objMail.m_objFollowUpOptions;
		    
		    // Dates are moved only when a flag request text is present; otherwise the message
		    // keeps the follow-up state from conversion.
		    if(objFollowUpOptions.getFlagRequest() !=null && !objFollowUpOptions.getFlagRequest().isEmpty())
		    {
		    	// Move the start and due dates one day forward.
		    	Calendar temp_cal_ASPOSE_E = Calendar.getInstance(); 
		        // Setting DAY_OF_MONTH to one more than its value relies on the lenient Calendar
		        // rolling over, so 31 January becomes 1 February and 31 December becomes 1 January
		        // of the next year.
		        temp_cal_ASPOSE_E.setTime(objFollowUpOptions.getStartDate()); 
		        temp_cal_ASPOSE_E.set(Calendar.DAY_OF_MONTH, temp_cal_ASPOSE_E.get(Calendar.DAY_OF_MONTH)+1);
		        objFollowUpOptions.setStartDate(temp_cal_ASPOSE_E.getTime());
		        
		        temp_cal_ASPOSE_E.setTime(objFollowUpOptions.getDueDate()); 
		        temp_cal_ASPOSE_E.set(Calendar.DAY_OF_MONTH, temp_cal_ASPOSE_E.get(Calendar.DAY_OF_MONTH)+1);
		        // The FollowUpOptions object belongs to the Mail and is changed in place, so
		        // applying it twice to the same Mail moves the dates by two days.
		        objFollowUpOptions.setDueDate(temp_cal_ASPOSE_E.getTime());		        		        

		        FollowUpManager.setOptions(objMapiMessageNew,objFollowUpOptions);		    	
		    	objFollowUpOptions=null;
		    }
		}catch(Exception objException)
		{
			LogFile.writeMsg(getClass().getName() + Methods.PropertyDetails.decrypt("") + Methods.PropertyDetails.decrypt("")
					+Methods.PropertyDetails.decrypt("") + objException.getMessage());			
			objException.printStackTrace();
		} 		
		
		return objMapiMessageNew;
	}
    
	
	private MapiMessage setCategory(Mail objMail, MapiMessage objMapiMessageNew) 
	{
		try
		{
			if(objMail.m_Categories !=null && !objMail.m_Categories.isEmpty())
			{
				/* Setting category */
				String[] strCategory=objMail.m_Categories.split(CalendarToMSGConverter.decryptString(""));
				// The category text is split on the separator and each part is passed in turn as a
				// one-element array.
				for (String s : strCategory) {					
					objMapiMessageNew.setCategories(new String[] {s});
				}
			}	
		}
		catch (Exception objException)
		{
			LogFile.writeMsg(getClass().getName() + CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")
					+ CalendarToMSGConverter.decryptString("") + objException.getMessage());
			objException.printStackTrace();
		}
				
		return objMapiMessageNew;
	}

	
	private void failed(Exception ex) {
		// The reason is stored in a static CommonParam field before the Failed status is raised,
		// so the listener can read it.
		CommonParam.f_StrMailFailureReason = ex.getMessage();
		m_eventListener.eventRaised(Status.Failed);
	}

	
	private boolean checkDiskSpaceAvailable() 
	{
		String StrLogHeader = Methods.PropertyDetails.decrypt("");
		String StrLogMessage = Methods.PropertyDetails.decrypt("");
		
		// The result is true when the disk counts as full, despite the method name; it starts as
		// true so an exception also reports full.
		boolean boolIsDiskFull = true;
		long longemailSize = 0;

		try
		{
			File objFile = new File(m_StrDestinationPath);
			/* get usable space of the destination */
			longemailSize = objFile.getUsableSpace();

			// getUsableSpace returns 0 when the path names no partition, which is treated as full;
			// otherwise free space at or above the expected mail size counts as enough.
			if (longemailSize == 0) {
				boolIsDiskFull = true;

			} else if (longemailSize >= CommonParam.m_LongMailSize) {
				boolIsDiskFull = false;
			} else {
				boolIsDiskFull = true;
			}	
			
			objFile=null;
		}
		catch (Exception objException)
		{
			objException.printStackTrace();
		 
			StrLogMessage = StrLogHeader + Methods.PropertyDetails.decrypt("") + StrLogMessage + Methods.PropertyDetails.decrypt("")+
			objException.getMessage();
			
			LogFile.writeMsg(StrLogMessage);
		}finally
		{
			StrLogHeader =null;
			StrLogMessage =null;
			longemailSize =0;
		}
		
		return boolIsDiskFull;
	}
	
	
	/**
	 * Builds a file name for a mail from its subject, sender and date according to the naming
	 * convention, with the demo prefix when configured.
	 */
	private String getSubjectName(Mail objMail,MailMessage objMailMessage,
			Date datt,String StrSourceFolder)
	 {
		String StrLogHeader = Methods.PropertyDetails.decrypt("");
		String StrLogMessage = Methods.PropertyDetails.decrypt("");
		String StrSubjectName = null;
		String StrFileNameNew = null;
					
		try
		{
			/* Subject */
			if (objMailMessage.getSubject().equals(""))
			{
				StrSubjectName = Methods.PropertyDetails.decrypt("");
			}
			else
			{
				StrSubjectName = objMailMessage.getSubject();
			}
			
			// The raw subject is published through CommonParam before any shortening.
			CommonParam.m_StrSubjectName = StrSubjectName;
			
			// The subject is shortened only when the naming convention differs from the configured
			// value.
			if(!CommonParam.m_StrNamingConvension.equals(Methods.PropertyDetails.decrypt("")))
			{
				StrSubjectName = splitlongSubjectPath(StrSubjectName,StrSourceFolder);									
			}
			
			/* email address to display On folder */
			
			String StrFromAddressTemp = null;
						
			// The sender address, then the sender name, then a default is used, with the marker
			// replaced.
			if (objMail.SenderEmailAddress != null
						&& !objMail.SenderEmailAddress.isEmpty())
			{
				StrFromAddressTemp = objMail.SenderEmailAddress;
			}
			else if (objMail.SenderName != null
					&& !objMail.SenderName.isEmpty())
			{
				StrFromAddressTemp = objMail.SenderName;
			}
			else
			{
				StrFromAddressTemp = Methods.PropertyDetails.decrypt("");
			}
			
			if(StrFromAddressTemp.contains(Methods.PropertyDetails.decrypt("")))
			{
				StrFromAddressTemp = StrFromAddressTemp.replace(Methods.PropertyDetails.decrypt(""),
						Methods.PropertyDetails.decrypt(""));
			}
					             		  
							 
			// The convention result is empty when it has neither a date nor an auto-number token,
			// and the subject is then used as the name.
			StrFileNameNew = getEMLPathFromNamingConvension(StrSubjectName,StrFromAddressTemp,datt);								  
				
			if(StrFileNameNew.equals(""))
			{
				StrFileNameNew = StrSubjectName;
			}
			
			// In the demo version a configured prefix is put in front of the name.
			if(CommonParam.m_StrIsDemoVersion.equals(Methods.PropertyDetails.decrypt("")))
			{
				/* Prefix the file name in the demo version */
				StrFileNameNew = Methods.PropertyDetails.decrypt("")
						+ StrFileNameNew;					
			}
			
			StrFromAddressTemp =null;
			}
		catch (Exception objException)
		{
			objException.printStackTrace();
			
			StrLogMessage = StrLogHeader + Methods.PropertyDetails.decrypt("") + StrLogMessage + Methods.PropertyDetails.decrypt("")+
			objException.getMessage();
			
			LogFile.writeMsg(StrLogMessage);
		}finally
		{
			StrLogHeader=null;
			StrLogMessage=null;
			// Clearing the local subject in finally has no effect on the returned name.
			StrSubjectName =null;
		}
		
		return StrFileNameNew;		
			
	}
	
	/**
	 * Same naming steps as the Mail variant, but the subject is always shortened and the sender
	 * comes from the MailMessage's From, then Sender address.
	 */
	private String getSubjectName(MailMessage objMailMessage,
			Date datt,String StrSourceFolder) {
		
		String StrLogHeader = Methods.PropertyDetails.decrypt("");
		String StrLogMessage = Methods.PropertyDetails.decrypt("");
		String StrSubjectName = null;
		String StrFileNameNew = null;
					
		try
		{
			/* Subject */
			if (objMailMessage.getSubject().equals(""))
			{
				StrSubjectName = Methods.PropertyDetails.decrypt("");
			}
			else
			{
				StrSubjectName = objMailMessage.getSubject();
			}
			
			CommonParam.m_StrSubjectName = StrSubjectName;
			
			 StrSubjectName = splitlongSubjectPath(StrSubjectName,StrSourceFolder);			
			
			String StrFromAddressTemp = null;
						
			// A From or Sender without an address makes isEmpty throw; the catch logs it and null
			// is returned.
			if (objMailMessage.getFrom() != null
						&& !objMailMessage.getFrom().getAddress().isEmpty())
			{
				StrFromAddressTemp = objMailMessage.getFrom().getAddress();
			}
			else if (objMailMessage.getSender() != null
					&& !objMailMessage.getSender().getAddress().isEmpty())
			{
				StrFromAddressTemp = objMailMessage.getSender().getAddress();
			}
			else
			{
				StrFromAddressTemp = Methods.PropertyDetails.decrypt("");
			}
			
			if(StrFromAddressTemp.contains(Methods.PropertyDetails.decrypt("")))
			{
				StrFromAddressTemp = StrFromAddressTemp.replace(Methods.PropertyDetails.decrypt(""),
						Methods.PropertyDetails.decrypt(""));
			}
					             		  
			StrFileNameNew = getEMLPathFromNamingConvension(StrSubjectName,StrFromAddressTemp,datt);								  
				
			if(StrFileNameNew.equals(""))
			{
				StrFileNameNew = StrSubjectName;
			}
			
			if(CommonParam.m_StrIsDemoVersion.equals(Methods.PropertyDetails.decrypt("")))
			{
				/* Prefix the file name in the demo version */
				StrFileNameNew = Methods.PropertyDetails.decrypt("")
						+ StrFileNameNew;					
			}
			
			StrFromAddressTemp =null;
			}
		catch (Exception objException)
		{
			objException.printStackTrace();
					
			StrLogMessage = StrLogHeader + Methods.PropertyDetails.decrypt("") + StrLogMessage + Methods.PropertyDetails.decrypt("")+
			objException.getMessage();
			
			LogFile.writeMsg(StrLogMessage);
		}finally
		{
			StrLogHeader=null;
			StrLogMessage=null;
			StrSubjectName =null;
		}
		
		return StrFileNameNew;
		
	}
	

	private String getEMLPathFromNamingConvension(String StrSubjectName, String StrFromNamingConvension,Date datt) 
	{
		String StrLogHeader = Methods.PropertyDetails.decrypt("");
		String StrLogMessage = Methods.PropertyDetails.decrypt("");
		// The name starts empty; the from and subject replacements below only act on text produced
		// by the date branch.
		String StrFileNameNew= "";
		
		try
		{
			
		 // Unlike getNamingConvension, this method writes the normalised markers back into the
		 // shared CommonParam.m_StrNamingConvension.
		 if (CommonParam.m_StrNamingConvension.contains(Methods.PropertyDetails.decrypt("")))
		 {
					
				if (CommonParam.m_StrNamingConvension.contains(Methods.PropertyDetails.decrypt("")))
				{
					CommonParam.m_StrNamingConvension = CommonParam.m_StrNamingConvension
							.replace(Methods.PropertyDetails.decrypt(""),
									Methods.PropertyDetails.decrypt(""));
				}
				if (CommonParam.m_StrNamingConvension.contains(Methods.PropertyDetails.decrypt("")))
				{
					CommonParam.m_StrNamingConvension = CommonParam.m_StrNamingConvension
							.replace(Methods.PropertyDetails.decrypt(""),
									Methods.PropertyDetails.decrypt(""));
				}
				/*
				 * Date pattern embedded in the naming convention:
				 */
				String  StrDatePattern = CommonParam.m_StrNamingConvension.substring(
						CommonParam.m_StrNamingConvension
								.indexOf(Methods.PropertyDetails.decrypt("")) + 1,
						CommonParam.m_StrNamingConvension.indexOf(Methods.PropertyDetails
								.decrypt("")));
				// The pattern between the two markers is used as a SimpleDateFormat pattern on the
				// given date.
				SimpleDateFormat objFormat = new SimpleDateFormat(StrDatePattern);
				Date objEmailDate= datt;
				String StrDateTemp = objFormat.format(objEmailDate);
				
				// The convention with the date filled in becomes the name; the delimiters are then
				// removed.
				StrFileNameNew=StrFileNameNew +CommonParam.m_StrNamingConvension.replace(StrDatePattern,
							StrDateTemp);

				if (StrFileNameNew.contains(Methods.PropertyDetails.decrypt("")))
				{
					StrFileNameNew = StrFileNameNew.replace(
								Methods.PropertyDetails.decrypt(""), "");
				}
					if (StrFileNameNew.contains(Methods.PropertyDetails.decrypt("")))
					{
						StrFileNameNew = StrFileNameNew.replace(
								Methods.PropertyDetails.decrypt(""), "");
					}
				
			}

			if (CommonParam.m_StrNamingConvension
					.contains(Methods.PropertyDetails.decrypt("")))
			{
				// Without a date token the name is still empty here, so the sender and subject
				// replacements leave it empty.
				StrFileNameNew = StrFileNameNew.replace(
						Methods.PropertyDetails.decrypt(""), StrFromNamingConvension);

			}

			if (CommonParam.m_StrNamingConvension
					.contains(Methods.PropertyDetails.decrypt("")))
			{
				StrFileNameNew = StrFileNameNew.replace(
						Methods.PropertyDetails.decrypt(""), StrSubjectName);
			}
			
			if (CommonParam.m_StrNamingConvension
					.contains(Methods.PropertyDetails.decrypt("")))
			{
				// The auto-number token replaces the whole name with the incremented static
				// counter.
				CommonParam.m_intAutoIncrement = CommonParam.m_intAutoIncrement + 1;
				StrFileNameNew = String.valueOf(CommonParam.m_intAutoIncrement);
			}
			
		}catch(Exception objException)
		{
			objException.printStackTrace();
		
			StrLogMessage =StrLogHeader+Methods.PropertyDetails.decrypt("")+
			               StrLogMessage+Methods.PropertyDetails.decrypt("")+	objException.getMessage();
		
			LogFile.writeMsg(StrLogMessage);
		}

		return StrFileNameNew;
	}

	private String splitlongSubjectPath(String StrSubjectNameTemp,String StrSourceFolder) 
	{
		String StrLogHeader = Methods.PropertyDetails.decrypt("");
		String StrLogMessage = Methods.PropertyDetails.decrypt("");
		
		try {
			// Subjects of 180 bytes or more, counted in the platform default charset, are cut to
			// 180 bytes and decoded as UTF-8.
			int intChangeFileName = 180;
			byte[] bytesTemp = StrSubjectNameTemp.getBytes();
			if (bytesTemp.length >= intChangeFileName) {
                 
				byte[] byteFileName = Arrays.copyOfRange(bytesTemp, 0, intChangeFileName);
				
				String Temp_Name = new String(byteFileName, StandardCharsets.UTF_8);
				
				
               	// A CSV record pairs the original path, folder plus subject, with the new path in
               	// the CDTPL folder.
               	CSVManager objCSVManager =new CSVManager();
               	objCSVManager.setOriginalFileName(StrSourceFolder + Methods.PropertyDetails.decrypt("") + 
               			StrSubjectNameTemp + Methods.PropertyDetails.decrypt("") );
               	objCSVManager.setChangeFileName(CommonParam.m_StrCDTPLFolderPath +Methods.PropertyDetails.decrypt("")+ 
               			Temp_Name+ Methods.PropertyDetails.decrypt(""));
               	objCSVManager.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
                objCSVManager.setFailStatus(Methods.PropertyDetails.decrypt(""));
                
                File objCheckFolder = new File(CommonParam.m_StrCDTPLFolderPath);

           		if(!objCheckFolder.exists())
           		{
           		   objCheckFolder.mkdirs();
           		}
                
                // The output folder is switched to the CDTPL folder and stays there for later
                // items.
                setOutputFilePath(CommonParam.m_StrCDTPLFolderPath);
                StrSubjectNameTemp=Temp_Name;
                
                m_eventListener.eventRaised(objCSVManager);
				
			}
			else if(StrSourceFolder.endsWith(Methods.PropertyDetails.decrypt("")))
			{
				// When the source folder ends with the marker, a record is raised using the
				// original and changed names left in CommonParam, with the subject unchanged.
				CSVManager objCSVManager =new CSVManager();
               	objCSVManager.setOriginalFileName(CommonParam.m_StrOriginalFileName + Methods.PropertyDetails.decrypt("")+ 
            		StrSubjectNameTemp + Methods.PropertyDetails.decrypt("") );
                
               	objCSVManager.setChangeFileName(CommonParam.m_StrChangeFileName + Methods.PropertyDetails.decrypt("")+ 
            		    StrSubjectNameTemp+ Methods.PropertyDetails.decrypt("") );
               	objCSVManager.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
                objCSVManager.setFailStatus(Methods.PropertyDetails.decrypt(""));
                                
                m_eventListener.eventRaised(objCSVManager);
				
			}
			
			// replaceAll treats the first argument as a regular expression; the following replace
			// is literal.
			StrSubjectNameTemp = StrSubjectNameTemp.replaceAll(Methods.PropertyDetails.decrypt(""), 
					Methods.PropertyDetails.decrypt(""));
			
			if (StrSubjectNameTemp.contains(Methods.PropertyDetails.decrypt("")))
            {
            	StrSubjectNameTemp = StrSubjectNameTemp.replace(
            		Methods.PropertyDetails.decrypt(""), Methods.PropertyDetails.decrypt(""));
            }
			// One trailing marker character is removed.
			if (StrSubjectNameTemp.endsWith(Methods.PropertyDetails.decrypt("")))
			{
					StrSubjectNameTemp = StrSubjectNameTemp.substring(0,
						StrSubjectNameTemp.length() - 1);
			}
			
			  	
			
   		} catch (Exception objException) {
   			objException.printStackTrace();
   			
   			StrLogMessage = StrLogHeader + Methods.PropertyDetails.decrypt("") + StrLogMessage + Methods.PropertyDetails.decrypt("")+
   			objException.getMessage();
   			
   		    LogFile.writeMsg(StrLogMessage);
   		} finally
   		{
   			StrLogHeader=null;
			StrLogMessage=null;		
			// The CommonParam original and changed names are always cleared here, so values left
			// by createDestinationPathFromFolderName are used at most once.
			CommonParam.m_StrOriginalFileName=null;
			CommonParam.m_StrChangeFileName=null;
			
   		}
				
		return StrSubjectNameTemp;		
	}
	
	
	/**
	 * Importance 0, 1 and 2 map to Low, Normal and High; other values keep the message's priority.
	 */
	private MailMessage setPriority(Mail objMail, MailMessage objMailMessage) 
	{
		
		try {
			/* Set Priority Level */
			switch (objMail.Importance) {

			/* If the message importance is low then set Low */

			case 0:
				objMailMessage.setPriority(MailPriority.Low);
				break;

			/* If the message importance is normal then set Normal */

			case 1:
				objMailMessage.setPriority(MailPriority.Normal);
				break;

			/* If the message importance is High then set High */

			case 2:
				objMailMessage.setPriority(MailPriority.High);
				break;
			default:
				break;
			}
            
		}catch(Exception objException)
		{
			LogFile.writeMsg(getClass().getName() + CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")
					+CalendarToMSGConverter.decryptString("") + objException.getMessage());
			
			objException.printStackTrace();
		}
				
		return objMailMessage;
	}

	/**
	 * Returns the listener every status and failure record is sent to; it is null until
	 * setEventListener is called.
	 */
	public IEventListener get_eventListener() {
		return m_eventListener;
	}
	
	
	/**
	 * Must be called before writing items, since every save path raises events on this listener.
	 */
	@Override
	public void setEventListener(IEventListener eventListener) {
		this.m_eventListener = eventListener;
	}
	
	
	/**
	 * Nothing is released here; add and addItem dispose their MailMessage themselves.
	 */
	@Override
	public void dispose() {
		
	}
	
	
	@Override
	public void createOutputFile(String strFilePath) {
		
	}
	
	
	@Override
	public void getExistingStorage(String strFilePath) {
		
	}
	
	
	@Override
	public void addItem(Object objectGenericMessage) 
	{
			MailMessage objMailMessage = null;
			MapiMessage objMapiMessage = null;
			String StrMessageStorePath = null;  
			Mail ObjMail = null;
			
			try {

					/* Mail data */
					ObjMail= (Mail) objectGenericMessage;
					
					/* Getting extra properties from mail message */
					objMailMessage = (MailMessage) ObjMail.getExtraMailProperties();

					// getTrimedSubject may cut the subject and redirect the output folder, which
					// is why getOutputFilePath is read again afterwards.
					String StrMessageStorePathTemp = getTrimedSubject(objMailMessage,getOutputFilePath());
					m_StrSubjectName = StrMessageStorePathTemp;
				   
				   	// An empty name sets the shared subject to a default; the empty name itself is
				   	// still used for the path.
				   	if(StrMessageStorePathTemp.equals(""))
				   		CommonParam.m_StrSubjectName=Methods.PropertyDetails.decrypt("");
				   	
				   	// The path is made unique with a counter, so an existing file is not
				   	// overwritten.
				   	StrMessageStorePath =getEMLFilePath(getOutputFilePath(),StrMessageStorePathTemp); 	
					
					// The MailMessage is converted with Unicode options before the Mail's own
					// properties are applied.
					objMapiMessage = MapiMessage.fromMailMessage(objMailMessage,MapiConversionOptions.getUnicodeFormat());
								
					
					objMapiMessage=setMapiMessageProperties(ObjMail,objMapiMessage);
					objMapiMessage.save(StrMessageStorePath);
					
					// Found is raised as a status value directly, not through the shared event
					// object.
					get_eventListener().eventRaised(Status.Found);
						
			} catch (Exception objException) 
			{				
				 
				 // A failure is reported only if no file exists at the chosen path; an item saved
				 // before a later step failed is not reported.
				 File destinationFile = StrMessageStorePath != null ? new File(StrMessageStorePath) : null;
				    // Report the failure only if the item was not saved.
				    if(destinationFile == null || !destinationFile.exists()){
				        Throwable objCause = objException.getCause();
				        // If the cause's message contains the configured text, a record with the
				        // first status is raised and then a second record is raised as well, so
				        // such items produce two records.
				        if(objCause != null && objCause.getMessage() != null
				        		&& objCause.getMessage().contains(Methods.PropertyDetails.decrypt(""))){
				            raisedEventMethod(objMailMessage, ObjMail, objException,
				                            Methods.PropertyDetails.decrypt(""));
				        }
				        raisedEventMethod(objMailMessage, ObjMail, objException,
			                            Methods.PropertyDetails.decrypt(""));
				        
				        
				    }
			}catch (OutOfMemoryError objOutOfMemoryError)
			{				
				 
				 // OutOfMemoryError needs its own handler since it is not an Exception; it raises
				 // a failure record the same way.
				 CSVManager objCSVManager = new CSVManager();
				 objCSVManager.setMailFailureReason(objOutOfMemoryError.getMessage());
				 objCSVManager.setFolderPath(ObjMail.getFolderPath());
				 objCSVManager.setFolderName(ObjMail.getFolderName());
				 objCSVManager.setFailStatus(Methods.PropertyDetails.decrypt(""));
				 
				 
				 if(objMailMessage !=null)
				 {
					 if (objMailMessage.getSubject() != null
								&& !objMailMessage.getSubject().isEmpty())
						
				    		objCSVManager.setMailSubject(objMailMessage.getSubject());
				    	else
				    		objCSVManager.setMailSubject(Methods.PropertyDetails.decrypt(""));
				 }
				 
				 if(objCSVManager.getFolderPath().startsWith(Methods.PropertyDetails.decrypt("")))
				 {
					 objCSVManager.setFolderPath(objCSVManager.getFolderPath().substring(
								1,objCSVManager.getFolderPath().length()));
				 }
				 
				 if(objCSVManager.getFolderPath().endsWith(Methods.PropertyDetails.decrypt("")))
				 {
					 objCSVManager.setFolderPath(objCSVManager.getFolderPath().substring
								(0, objCSVManager.getFolderPath().length()-1));
				 }
				 
				 get_eventListener().eventRaised(objCSVManager);
				 LogFile.writeMsg(getClass().getName()
						+ Methods.PropertyDetails.decrypt("")
						+ Methods.PropertyDetails.decrypt("") + Methods.PropertyDetails.decrypt("") + objOutOfMemoryError.getMessage());
				 
			} finally
			{
				ObjMail =null;			
				StrMessageStorePath=null;
				m_StrSubjectName=null;
				CommonParam.m_StrSubjectName=null;
				
				// The MailMessage is disposed whether the save succeeded or not.
				if (objMailMessage != null) {
					objMailMessage.dispose();
					objMailMessage = null;
					}
			
			}
		 
		
			

	}
	

	/**
	 * Builds and raises one failure record with the reason, folder path and name, and the subject
	 * or a default. A null ObjMail throws here, and from inside addItem's catch that exception
	 * leaves addItem after its finally block.
	 */
	private void raisedEventMethod(MailMessage objMailMessage, Mail ObjMail, Exception objException, String status) {
         CSVManager objCSVManager = new CSVManager();
         objCSVManager.setMailFailureReason(objException.getMessage());
         objCSVManager.setFolderPath(ObjMail.getFolderPath());
         objCSVManager.setFolderName(ObjMail.getFolderName());
         objCSVManager.setFailStatus(status);
         
         
         if(objMailMessage !=null)
         {
                 if (objMailMessage.getSubject() != null
                                         && !objMailMessage.getSubject().isEmpty())
             
                         objCSVManager.setMailSubject(objMailMessage.getSubject());
                 else
                         objCSVManager.setMailSubject(Methods.PropertyDetails.decrypt(""));
         }
         
         // One leading and one trailing marker character are trimmed from the folder path before
         // the record is raised.
         if(objCSVManager.getFolderPath().startsWith(Methods.PropertyDetails.decrypt("")))
     	{
     		objCSVManager.setFolderPath(objCSVManager.getFolderPath().substring(
     				1,objCSVManager.getFolderPath().length()));
     	}
     	
     	if(objCSVManager.getFolderPath().endsWith(Methods.PropertyDetails.decrypt("")))
     	{
     		objCSVManager.setFolderPath(objCSVManager.getFolderPath().substring
     				(0, objCSVManager.getFolderPath().length()-1));
     	}
         
         get_eventListener().eventRaised(objCSVManager);
         LogFile.writeMsg(getClass().getName()
                         + Methods.PropertyDetails.decrypt("")
                         + Methods.PropertyDetails.decrypt("") + Methods.PropertyDetails.decrypt("") + objException.getMessage());
         
	}


	/* Get MSG file path */
	private String getEMLFilePath(String StrGivenDestinationPath,
			String StrSubjectName) {

		File objFile = null;
		String StrPath = null;
		String StrFileNameTemplate =null;
		try {
			// Uses the same numbering as getMSGFilePath, built from CalendarToMSGConverter
			// strings: the plain name first, then names with a counter from 1 upward until one is
			// free.
			objFile = new File(StrGivenDestinationPath + CalendarToMSGConverter.decryptString("")
					+ StrSubjectName + CalendarToMSGConverter.decryptString(""));
			if (objFile.exists()) {
				int intCounter = 1;

				while (objFile.exists()) {
					StrFileNameTemplate = null;
					StrFileNameTemplate = StrGivenDestinationPath
							+ CalendarToMSGConverter.decryptString("") + StrSubjectName
							+ CalendarToMSGConverter.decryptString("") + intCounter + CalendarToMSGConverter
							.decryptString("")
							+ CalendarToMSGConverter.decryptString("");
					objFile = new File(StrFileNameTemplate);
					intCounter++;
				}

				StrPath = objFile.getAbsolutePath();
			} else {
				StrPath = objFile.getAbsolutePath();
			}

			objFile = null;
			StrFileNameTemplate = null;

		} catch (Exception objException) {
			objException.printStackTrace();
			
			LogFile.writeMsg(getClass().getName() + CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter.decryptString("")
					+ CalendarToMSGConverter.decryptString("") + objException.getMessage());
		}

		// Null is returned if building the path failed.
		return StrPath;
	}
	
	
		

}
