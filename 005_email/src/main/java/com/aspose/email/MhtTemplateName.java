package com.aspose.email;

/** 
 Contains names for message field.
*/
public class MhtTemplateName
{
	/** 
	 Header of message.
	*/
	public static final String PAGE_HEADER = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Source address of message.
	*/
	public static final String FROM = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Sent date of message.
	*/
	public static final String SENT = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Contains all addresses of message recipients.
	*/
	public static final String TO = "";
	/** 
	 Contains all addresses of carbon-copy recipients.
	*/
	public static final String CC = "";
	/** 
	 Contains all addresses of blind carbon-copy recipients.
	*/
	public static final String BCC = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Subject of message.
	*/
	public static final String SUBJECT = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Date of message.
	*/
	public static final String DATE_TIME = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Importance of message.
	*/
	public static final String IMPORTANCE = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Attachments to message.
	*/
	public static final String ATTACHMENTS = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Location of meeting request.
	*/
	public static final String LOCATION = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Start date of meeting request.
	*/
	public static final String START = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 End date of meeting request.
	*/
	public static final String END = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Show time as free/busy.
	*/
	public static final String SHOW_TIME_AS = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Recurrence of meeting request.
	*/
	public static final String RECURRENCE = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Recurrence pattern of meeting request.
	*/
	public static final String RECURRENCE_PATTERN = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Organizer of meeting request.
	*/
	public static final String ORGANIZER = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 Required attendees for meeting.
	*/
	public static final String REQUIRED_ATTENDEES = ResourceStringDecoder.decode(new byte[] {});
	/** 
	 String which indicates tab header.
	*/
	public static final String TAB_FIELD = ResourceStringDecoder.decode(new byte[] {});

	/** 
	 Contains names for message contact.
	*/
	public static class Contact
	{
		/** 
		 Full name of contact.
		*/
		public static final String FULL_NAME = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Last name of contact.
		*/
		public static final String LAST_NAME = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Middle name of contact.
		*/
		public static final String MIDDLE_NAME = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 First name of contact.
		*/
		public static final String FIRST_NAME = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Job title of contact.
		*/
		public static final String JOB_TITLE = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Department of contact.
		*/
		public static final String DEPARTMENT = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Company of contact.
		*/
		public static final String COMPANY = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Business address of contact.
		*/
		public static final String BUSINESS_ADDRESS = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Home address of contact.
		*/
		public static final String HOME_ADDRESS = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Other address of contact.
		*/
		public static final String OTHER_ADDRESS = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Business phone of contact.
		*/
		public static final String BUSINESS = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Home phone of contact.
		*/
		public static final String HOME = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Mobile phone of contact.
		*/
		public static final String MOBILE = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Business fax of contact.
		*/
		public static final String BUSINESS_FAX = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 E-mail address of contact.
		*/
		public static final String EMAIL = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 E-mail display as of contact.
		*/
		public static final String EMAIL_DISPLAY_AS = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Second e-mail address of contact.
		*/
		public static final String EMAIL_2 = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Second e-mail display as of contact.
		*/
		public static final String EMAIL_2_DISPLAY_AS = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Third e-mail address of contact.
		*/
		public static final String EMAIL_3 = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Third e-mail display as of contact.
		*/
		public static final String EMAIL_3_DISPLAY_AS = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Birthday of contact.
		*/
		public static final String BIRTHDAY = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Anniversary of contact.
		*/
		public static final String ANNIVERSARY = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Spouse/Partner of contact.
		*/
		public static final String SPOUSE_PARTNER = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Personal home page of contact.
		*/
		public static final String PERSONAL_HOME_PAGE = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Business home page of contact.
		*/
		public static final String BUSINESS_HOME_PAGE = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Hobbies of contact.
		*/
		public static final String HOBBIES = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Profession of contact.
		*/
		public static final String PROFESSION = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Gender of contact.
		*/
		public static final String GENDER = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 User field 1 of contact.
		*/
		public static final String USER_FIELD_1 = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 User field 2 of contact.
		*/
		public static final String USER_FIELD_2 = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 User field 3 of contact.
		*/
		public static final String USER_FIELD_3 = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 User field 4 of contact.
		*/
		public static final String USER_FIELD_4 = ResourceStringDecoder.decode(new byte[] {});
	}

	/** 
	 Contains names for message task.
	*/
	public static class Task
	{
		/** 
		 Subject of task.
		*/
		public static final String SUBJECT = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Start date of task.
		*/
		public static final String START_DATE = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Due date of task.
		*/
		public static final String DUE_DATE = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Priority of task.
		*/
		public static final String PRIORITY = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Status of task.
		*/
		public static final String STATUS = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Percentage of completion task.
		*/
		public static final String COMPLETE = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Total work of task.
		*/
		public static final String TOTAL_WORK = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Actual work of task.
		*/
		public static final String ACTUAL_WORK = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Owner of task.
		*/
		public static final String OWNER = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Categories of task.
		*/
		public static final String CATEGORIES = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Company of task.
		*/
		public static final String COMPANY = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Mileage of task.
		*/
		public static final String MILEAGE = ResourceStringDecoder.decode(new byte[] {});
		/** 
		 Billing information of task.
		*/
		public static final String BILLING_INFORMATION = ResourceStringDecoder.decode(new byte[] {});
	}
}
