/*
 * Groups two sets of fixed string constants, GD and GContact, in nested static classes that other
 * code reads by qualified name. GD has sixteen constants and GContact has twenty-one, each
 * computed once when its nested class is first initialised. WORK, HOME, OTHER and ASSISTANT appear
 * in both classes as separate fields, so the class prefix decides which value a caller gets.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class RelatedTypes
{
	/** Phone number types*/
	public static class GD
	{
		/**
		 * Every GD value is built with StringHelper.concat, and being static final it cannot be
		 * reassigned after class initialisation.
		 */
		public static final String MOBILE = StringHelper.concat(new String[]{});
		public static final String WORK = StringHelper.concat(new String[]{});
		public static final String HOME = StringHelper.concat(new String[]{});
		public static final String MAIN = StringHelper.concat(new String[]{});
		public static final String OTHER = StringHelper.concat(new String[]{});
		public static final String PAGER = StringHelper.concat(new String[]{});
		public static final String WORK_FAX = StringHelper.concat(new String[]{});
		public static final String HOME_FAX = StringHelper.concat(new String[]{});
		public static final String OTHER_FAX = StringHelper.concat(new String[]{});
		public static final String ISDN = StringHelper.concat(new String[]{});
		/**
		 * This is the only GD constant built from more than one piece, so its text begins with
		 * StringConstants3.firstKey.
		 */
		public static final String CAR = StringHelper.concat(new String[]{StringConstants3.firstKey, EncodedStrings.decode(new byte[]{})});
		public static final String CALLBACK = StringHelper.concat(new String[]{});
		public static final String ASSISTANT = StringHelper.concat(new String[]{});
		public static final String TTY_TDD = StringHelper.concat(new String[]{});
		public static final String COMPANY_MAIN = StringHelper.concat(new String[]{});
		public static final String TELEX = StringHelper.concat(new String[]{});
	}
	
	/** Related types used by GContact Property*/
	public static  class GContact
	{
		/**
		 * Every GContact value comes straight from EncodedStrings.decode, with no concat step.
		 */
		public static final String WORK = EncodedStrings.decode(new byte[]{});
		public static final String HOME = EncodedStrings.decode(new byte[]{});
		public static final String OTHER = EncodedStrings.decode(new byte[]{});
		public static final String PROFILE = EncodedStrings.decode(new byte[]{});
		public static final String HOME_PAGE = EncodedStrings.decode(new byte[]{});
		public static final String BLOG = EncodedStrings.decode(new byte[]{});
		public static final String FTP = EncodedStrings.decode(new byte[]{});
		public static final String ASSISTANT = EncodedStrings.decode(new byte[]{});
		public static final String BROTHER = EncodedStrings.decode(new byte[]{});
		public static final String CHILD = EncodedStrings.decode(new byte[]{});
		public static final String DOMESTIC_PARTNER = EncodedStrings.decode(new byte[]{});
		public static final String FATHER = EncodedStrings.decode(new byte[]{});
		public static final String FRIEND = EncodedStrings.decode(new byte[]{});
		public static final String MANAGER = EncodedStrings.decode(new byte[]{});
		public static final String MOTHER = EncodedStrings.decode(new byte[]{});
		public static final String PARENT = EncodedStrings.decode(new byte[]{});
		public static final String PARTNER = EncodedStrings.decode(new byte[]{});
		public static final String REFERRED_BY = EncodedStrings.decode(new byte[]{});
		public static final String RELATIVE = EncodedStrings.decode(new byte[]{});
		public static final String SISTER = EncodedStrings.decode(new byte[]{});
		public static final String SPOUSE = EncodedStrings.decode(new byte[]{});		
	}
}
