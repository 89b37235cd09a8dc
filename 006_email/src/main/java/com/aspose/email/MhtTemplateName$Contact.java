package com.aspose.email;

/** 
 Specifies contact information
*/
	public class MhtTemplateName$Contact
	{
		/** 
		 Specifies full name
		*/
		public final static String FULL_NAME = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies last name
		*/
		public final static String LAST_NAME = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies middle name
		*/
		public final static String MIDDLE_NAME = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies first name
		*/
		public final static String FIRST_NAME = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies job title
		*/
		public final static String JOB_TITLE = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies department
		*/
		public final static String DEPARTMENT = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies company
		*/
		public final static String COMPANY = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies business address
		*/
		public final static String BUSINESS_ADDRESS = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies home address
		*/
		public final static String HOME_ADDRESS = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies other address
		*/
		public final static String OTHER_ADDRESS = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies business phone
		*/
		public final static String BUSINESS = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies home phone
		*/
		public final static String HOME = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies mobile phone
		*/
		public final static String MOBILE = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies business fax
		*/
		public final static String BUSINESS_FAX = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies e-mail
		*/
		public final static String EMAIL = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies e-mail display as field
		*/
		public final static String EMAIL_DISPLAY_AS = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies e-mail 2 field
		*/
		public final static String EMAIL_2 = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies e-mail 2 display as field
		*/
		public final static String EMAIL_2_DISPLAY_AS = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies e-mail 3 field
		*/
		public final static String EMAIL_3 = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies e-mail 3 display as field
		*/
		public final static String EMAIL_3_DISPLAY_AS = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies birthday field
		*/
		public final static String BIRTHDAY = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies anniversary field
		*/
		public final static String ANNIVERSARY = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies spouse partner field
		*/
		public final static String SPOUSE_PARTNER = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies personal home page field
		*/
		public final static String PERSONAL_HOME_PAGE = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies business home page field
		*/
		public final static String BUSINESS_HOME_PAGE = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies hobbies field
		*/
		public final static String HOBBIES = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies profession field
		*/
		public final static String PROFESSION = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies gender field
		*/
		public final static String GENDER = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies user field1
		*/
		public final static String USER_FIELD_1 = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies user field2
		*/
		public final static String USER_FIELD_2 = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies user field3
		*/
		public final static String USER_FIELD_3 = StringDecoder.decode(new byte[]{});

		/** 
		 Specifies user field4
		*/
		public final static String USER_FIELD_4 = StringDecoder.decode(new byte[]{});
	}
