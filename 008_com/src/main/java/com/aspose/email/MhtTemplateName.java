package com.aspose.email;

public class MhtTemplateName
{
    /** 
     Specifies the Page header.
    */
    public static final String PAGE_HEADER = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the From field in email.
    */
    public static final String FROM = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the Sent field in email.
    */
    public static final String SENT = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the To field in email.
    */
    public static final String TO = "";

    /** 
     Specifies the CC value in email.
    */
    public static final String CC = "";

    /** 
     Specifies the BCC field value in email.
    */
    public static final String BCC = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the Subject field of email.
    */
    public static final String SUBJECT = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the date and time field of outlook.
    */
    public static final String DATE_TIME = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the Importance of an outlook.
    */
    public static final String IMPORTANCE = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the Attachments available with an outlook.
    */
    public static final String ATTACHMENTS = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the Location in Outlook.
    */
    public static final String LOCATION = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the start date and time of an event.
    */
    public static final String START = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the end date and time of an event.
    */
    public static final String END = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the Show Time As field in outlook.
    */
    public static final String SHOW_TIME_AS = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the Recurrence field in outlook.
    */
    public static final String RECURRENCE = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the recurrence pattern in outlook.
    */
    public static final String RECURRENCE_PATTERN = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the Organizer information field.
    */
    public static final String ORGANIZER = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the required attendees value.
    */
    public static final String REQUIRED_ATTENDEES = StringDecoder.decode(new byte[]{});

    /** 
     Specifies the tab field.
    */
    public static final String TAB_FIELD = StringDecoder.decode(new byte[]{});


    /**
     Static class representing contacts in Outlook
    */
    public static class Contact
    {
        /** 
         Specifies the Fullname value.
        */
        public static final String FULL_NAME = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Lastname value.
        */
        public static final String LAST_NAME = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Middle name value.
        */
        public static final String MIDDLE_NAME = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the First name value.
        */
        public static final String FIRST_NAME = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Job title value.
        */
        public static final String JOB_TITLE = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Departments information.
        */
        public static final String DEPARTMENT = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Company information value.
        */
        public static final String COMPANY = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Business address.
        */
        public static final String BUSINESS_ADDRESS = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Home address value.
        */
        public static final String HOME_ADDRESS = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Other address value.
        */
        public static final String OTHER_ADDRESS = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Business value.
        */
        public static final String BUSINESS = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Home value.
        */
        public static final String HOME = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Mobile value.
        */
        public static final String MOBILE = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Business fax values.
        */
        public static final String BUSINESS_FAX = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Email address.
        */
        public static final String EMAIL = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Email display in outlook.
        */
        public static final String EMAIL_DISPLAY_AS = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Second email value.
        */
        public static final String EMAIL_2 = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Second email display in outlook.
        */
        public static final String EMAIL_2_DISPLAY_AS = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the third email value.
        */
        public static final String EMAIL_3 = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Third email display in outlook.
        */
        public static final String EMAIL_3_DISPLAY_AS = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Birthday date value.
        */
        public static final String BIRTHDAY = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Anniversary date value.
        */
        public static final String ANNIVERSARY = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Significant person in one's life, such as a spouse or romantic partner.
        */
        public static final String SPOUSE_PARTNER = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the personal home page.
        */
        public static final String PERSONAL_HOME_PAGE = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the business home page.
        */
        public static final String BUSINESS_HOME_PAGE = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Hobbies.
        */
        public static final String HOBBIES = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Job or occupation, such as accountant, dentist, or web designer.
        */
        public static final String PROFESSION = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Gender.
        */
        public static final String GENDER = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the first user field.
        */
        public static final String USER_FIELD_1 = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the second user field.
        */
        public static final String USER_FIELD_2 = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the third user field.
        */
        public static final String USER_FIELD_3 = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the fourth user field.
        */
        public static final String USER_FIELD_4 = StringDecoder.decode(new byte[]{});
    }


    /**
     Static class representing Tasks in outlook
    */
    public static class Task
    {
        /** 
         Specifies the Subject of an outlook.
        */
        public static final String SUBJECT = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Start date of an outlook event.
        */
        public static final String START_DATE = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the DUE Date of an outlook.
        */
        public static final String DUE_DATE = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Priority of an outlook.
        */
        public static final String PRIORITY = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Status of outlook.
        */
        public static final String STATUS = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Complete status.
        */
        public static final String COMPLETE = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Total work value of Outlook.
        */
        public static final String TOTAL_WORK = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Actual work value of an outlook.
        */
        public static final String ACTUAL_WORK = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Owner information of an outlook.
        */
        public static final String OWNER = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Categories value of Outlook.
        */
        public static final String CATEGORIES = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Company information value of an outlook.
        */
        public static final String COMPANY = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the Mileage of an outlook.
        */
        public static final String MILEAGE = StringDecoder.decode(new byte[]{});

        /** 
         Specifies the BILLING Information value.
        */
        public static final String BILLING_INFORMATION = StringDecoder.decode(new byte[]{});
    }

}
