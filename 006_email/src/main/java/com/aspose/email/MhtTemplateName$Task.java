package com.aspose.email;

/** 
* Specifies task information
*/

	public class MhtTemplateName$Task
	{
		/** 
		* Specifies task subject
		*/
		public final static String SUBJECT = StringDecoder.decode(new byte[]{});
		/** 
		* Specifies start date
		*/
		public final static String START_DATE = StringDecoder.decode(new byte[]{});
		/** 
		* Specifies due date
		*/
		public final static String DUE_DATE = StringDecoder.decode(new byte[]{});
		/** 
		* Specify task priority
		*/
		public final static String PRIORITY = StringDecoder.decode(new byte[]{});
		/** 
		* Specify task status
		*/
		public final static String STATUS = StringDecoder.decode(new byte[]{});
		/** 
		* Specify task complete
		*/
		public final static String COMPLETE = StringDecoder.decode(new byte[]{});
		/** 
		* Specify task total work
		*/
		public final static String TOTAL_WORK = StringDecoder.decode(new byte[]{});
		/** 
		* Specify task actual work
		*/
		public final static String ACTUAL_WORK = StringDecoder.decode(new byte[]{});
		/** 
		* Specify task owner
		*/
		public final static String OWNER = StringDecoder.decode(new byte[]{});
		/** 
		* Specify task categories
		*/
		public final static String CATEGORIES = StringDecoder.decode(new byte[]{});
		/** 
		* Specify task company
		*/
		public final static String COMPANY = StringDecoder.decode(new byte[]{});
		/** 
		* Specify task mileage
		*/
		public final static String MILEAGE = StringDecoder.decode(new byte[]{});
		/** 
		* Specifies task billing information
		*/
		public final static String BILLING_INFORMATION = StringDecoder.decode(new byte[]{});
	}
