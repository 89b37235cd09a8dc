package com.aspose.email;

/**
 Template names used in MHT output.
 
*/

public class MhtTemplateName 
{
	
	/**
	 A page header.
	
	*/
	
	public static final String PAGE_HEADER = zbpb.a(new byte[]{});
	
	/**
	 The sender of the message.
	
	*/
	
	public static final String FROM = zbpb.a(new byte[]{});
	
	/**
	 The date of the message.
	
	*/
	
	public static final String SENT = zbpb.a(new byte[]{});
	
	/**
	 The recipient of the message.
	
	*/
	
	public static final String TO = "";
	
	/**
	 The Cc recipients.
	
	*/
	
	public static final String CC = "";
	
	/**
	 The Bcc recipients.
	
	*/
	
	public static final String BCC = zbpb.a(new byte[]{});
	
	/**
	 The subject of the message.
	
	*/
	
	public static final String SUBJECT = zbpb.a(new byte[]{});
	
	/**
	 The categories of the message.
	
	*/
	
	public static final String CATEGORIES = zbpb.a(new byte[]{});
	
	/**
	 The date and time of the message.
	
	*/
	
	public static final String DATE_TIME = zbpb.a(new byte[]{});
	
	/**
	 The importance of the message.
	
	*/
	
	public static final String IMPORTANCE = zbpb.a(new byte[]{});
	
	/**
	 Attachments block.
	
	*/
	
	public static final String ATTACHMENTS = zbpb.a(new byte[]{});
	
	/**
	 Location of the meeting.
	
	*/
	
	public static final String LOCATION = zbpb.a(new byte[]{});
	
	/**
	 Start date and time of the meeting.
	
	*/
	
	public static final String START = zbpb.a(new byte[]{});
	
	/**
	 End date and time of the meeting.
	
	*/
	
	public static final String END = zbpb.a(new byte[]{});
	
	/**
	 Show time as action.
	
	*/
	
	public static final String SHOW_TIME_AS = zbpb.a(new byte[]{});
	
	/**
	 Pattern of recurrence.
	
	*/
	
	public static final String RECURRENCE = zbpb.a(new byte[]{});
	
	/**
	 Recurrence pattern in HTML.
	
	*/
	
	public static final String RECURRENCE_PATTERN = zbpb.a(new byte[]{});
	
	/**
	 Organizer of the meeting.
	
	*/
	
	public static final String ORGANIZER = zbpb.a(new byte[]{});
	
	/**
	 Required attendees.
	
	*/
	
	public static final String REQUIRED_ATTENDEES = zbpb.a(new byte[]{});
	
	/**
	 Optional attendees.
	
	*/
	
	public static final String OPTIONAL_ATTENDEES = zbpb.a(new byte[]{});
	
	/**
	 Tab field. Used when no one other "template" name cannot be applied.
	
	*/
	
	public static final String TAB_FIELD = zbpb.a(new byte[]{});


    
	//Table Fields for Contact


	/**
	 Template names of contact fields.
	
	*/
	
	public static class Contact 
	{
		
		/**
		 The full name of the contact.
		
		*/
		
		public static final String FULL_NAME = zbpb.a(new byte[]{});
		
		/**
		 Last name of the contact.
		
		*/
		
		public static final String LAST_NAME = zbpb.a(new byte[]{});
		
		
		/**
		 Middle name of the contact.
		
		*/
		
		public static final String MIDDLE_NAME = zbpb.a(new byte[]{});
		
		
		/**
		 First name of the contact.
		
		*/
		
		public static final String FIRST_NAME = zbpb.a(new byte[]{});
		
		
		/**
		 Job title.
		
		*/
		
		public static final String JOB_TITLE = zbpb.a(new byte[]{});
		
		
		/**
		 Department in organization.
		
		*/
		
		public static final String DEPARTMENT = zbpb.a(new byte[]{});
		
		
		/**
		 Name of the company.
		
		*/
		
		public static final String COMPANY = zbpb.a(new byte[]{});
		
		
		/**
		 Business address.
		
		*/
		
		public static final String BUSINESS_ADDRESS = zbpb.a(new byte[]{});
		
		
		/**
		 Home address.
		
		*/
		
		public static final String HOME_ADDRESS = zbpb.a(new byte[]{});
		
		
		/**
		 Other address.
		
		*/
		
		public static final String OTHER_ADDRESS = zbpb.a(new byte[]{});
		
		
		/**
		 Phone number at work.
		
		*/
		
		public static final String BUSINESS = zbpb.a(new byte[]{});
		
		
		/**
		 Phone number at home.
		
		*/
		
		public static final String HOME = zbpb.a(new byte[]{});
		
		
		/**
		 Mobile phone number.
		
		*/
		
		public static final String MOBILE = zbpb.a(new byte[]{});
		
		
		/**
		 Business fax number.
		
		*/
		
		public static final String BUSINESS_FAX = zbpb.a(new byte[]{});
		
		
		/**
		 Email for delivery.
		
		*/
		
		public static final String EMAIL = zbpb.a(new byte[]{});
		
		/**
		 Display name for email.
		
		*/
		
		public static final String EMAIL_DISPLAY_AS = zbpb.a(new byte[]{});
		
		
		/**
		 Email2.
		
		*/
		
		public static final String EMAIL_2 = zbpb.a(new byte[]{});
		
		
		/**
		 Display name for Email 2.
		
		*/
		
		public static final String EMAIL_2_DISPLAY_AS = zbpb.a(new byte[]{});
		
		
		/**
		 Email3.
		
		*/
		
		public static final String EMAIL_3 = zbpb.a(new byte[]{});
		
		/**
		 Display name for Email 3.
		
		*/
		
		public static final String EMAIL_3_DISPLAY_AS = zbpb.a(new byte[]{});
		
		/**
		 Birthday of the contact.
		
		*/
		
		public static final String BIRTHDAY = zbpb.a(new byte[]{});
		
		/**
		 An annual anniversary of the contact.
		
		*/
		
		public static final String ANNIVERSARY = zbpb.a(new byte[]{});
		
		/**
		 Husband/Wife name.
		
		*/
		
		public static final String SPOUSE_PARTNER = zbpb.a(new byte[]{});
		
		/**
		 Personal Home Page.
		
		*/
		
		public static final String PERSONAL_HOME_PAGE = zbpb.a(new byte[]{});
		
		/**
		 Business Home Page.
		
		*/
		
		public static final String BUSINESS_HOME_PAGE = zbpb.a(new byte[]{});
		
		/**
		 The contacts hobby, if known.
		
		*/
		
		public static final String HOBBIES = zbpb.a(new byte[]{});

		/**
		 The contacts profession (the title of the job he/she currently works at).
		
		*/
		
		public static final String PROFESSION = zbpb.a(new byte[]{});
		
		/**
		 The gender of the contact.
		
		*/
		
		public static final String GENDER = zbpb.a(new byte[]{});

		/**
		 First user-defined field of the Outlook contact item.
		
		*/
		
		public static final String USER_FIELD_1 = zbpb.a(new byte[]{});

		/**
		 Second user-defined field of the Outlook contact item.
		
		*/
		
		public static final String USER_FIELD_2 = zbpb.a(new byte[]{});
		
		/**
		 Third user-defined field of the Outlook contact item.
		
		*/
		
		public static final String USER_FIELD_3 = zbpb.a(new byte[]{});
		
		/**
		 Fourth user-defined field of the Outlook contact item.
		
		*/
		
		public static final String USER_FIELD_4 = zbpb.a(new byte[]{});

	
    }


    //Table Fields for Task


	/**
	 Template names of task fields.
	
	*/
	
	public static class Task 
	{
		
		/**
		 The subject of the task.
		
		*/
		
		public static final String SUBJECT = zbpb.a(new byte[]{});
		
		/**
		 When the task starts.
		
		*/
		
		public static final String START_DATE = zbpb.a(new byte[]{});
		
		/**
		 When the task is due.
		
		*/
		
		public static final String DUE_DATE = zbpb.a(new byte[]{});

		/**
		 The level of importance (high, Normal, low) of the task.
		
		*/
		
		public static final String PRIORITY = zbpb.a(new byte[]{});
		
		/**
		 The task status.
		
		*/
		
		public static final String STATUS = zbpb.a(new byte[]{});
		
		/**
		 The percent of how complete the task is.
		
		*/
		
		public static final String COMPLETE = zbpb.a(new byte[]{});
		
		/**
		 The total amount of work required to complete the task.
		
		*/
		
		public static final String TOTAL_WORK = zbpb.a(new byte[]{});
		
		/**
		 The total amount of work spent to complete the task.
		
		*/
		
		public static final String ACTUAL_WORK = zbpb.a(new byte[]{});
		
		/**
		 The current owner of the task.
		
		*/
		
		public static final String OWNER = zbpb.a(new byte[]{});
		
		/**
		 The category of the task.
		
		*/
		
		public static final String CATEGORIES = zbpb.a(new byte[]{});
		
		/**
		 The company of the task item.
		
		*/
		
		public static final String COMPANY = zbpb.a(new byte[]{});
		
		/**
		 The mileage information of the task.
		
		*/
		
		public static final String MILEAGE = zbpb.a(new byte[]{});
		
		/**
		 The billing information of the task item.
		
		*/
		
		public static final String BILLING_INFORMATION = zbpb.a(new byte[]{});

	}       
}
