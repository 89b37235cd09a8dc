/*
 * Groups string constants for contact field types into two nested holders. GD builds each value
 * through StringHelper.concat while the class initializes, and GContact holds its values directly.
 * Neither holder keeps mutable state, and the only order that matters is static initialization: GD
 * reads NameConstants, so that class is initialized first.
 */
package com.aspose.email;

/**
 * The outer class has no members of its own and only serves as a namespace for the two nested
 * holders.
 */
class RelatedTypes {
	
	/**
	 * Each GD value is computed once, when GD is first initialized, and is fixed from then on.
	 */
	public static class GD
	{

		public static final String MOBILE = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String WORK = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String HOME = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String MAIN = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String OTHER = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String PAGER = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String WORK_FAX = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String HOME_FAX = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String OTHER_FAX = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String ISDN = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		/**
		 * CAR is the only GD value that uses another class's constant. It joins
		 * NameConstants.NAME_ONE with a suffix, so a change to NAME_ONE changes CAR as well.
		 */
		public static final String CAR = com.aspose.ms.System.StringHelper.concat(new String[]
			{ NameConstants.NAME_ONE, zblm.a(new byte[]{}) });

		public static final String CALLBACK = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String ASSISTANT = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String TTY_TDD = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String COMPANY_MAIN = com.aspose.ms.System.StringHelper.concat(
			new String[] {});

		public static final String TELEX = com.aspose.ms.System.StringHelper.concat(
			new String[] {});
	    
	}
	
	
	/**
	* Field collection for GData Contact.
	*/
	public static class GContact

	{
        /**
         * These are separate constants from the GD fields with the same names, so code must pick
         * the holder that matches the data it reads or writes, since the values need not be equal.
         */
        public static final String WORK = zblm.a(new byte[]{});

        public static final String HOME = zblm.a(new byte[]{});

        public static final String OTHER = zblm.a(new byte[]{});

        public static final String PROFILE = zblm.a(new byte[]{});

        public static final String HOME_PAGE = zblm.a(new byte[]{});

        public static final String BLOG = zblm.a(new byte[]{});

        public static final String FTP = zblm.a(new byte[]{});

        public static final String ASSISTANT = zblm.a(new byte[]{});

		/**
		 * From here on the constants are named for personal relations, alongside the link and role
		 * names above. ASSISTANT and MANAGER are also role names, and they live in this same flat
		 * set of static strings.
		 */
		public static final String BROTHER = zblm.a(new byte[]{});

		public static final String CHILD = zblm.a(new byte[]{});

		public static final String DOMESTIC_PARTNER = zblm.a(new byte[]{});

		public static final String FATHER = zblm.a(new byte[]{});

		public static final String FRIEND = zblm.a(new byte[]{});

        public static final String MANAGER = zblm.a(new byte[]{});

		public static final String MOTHER = zblm.a(new byte[]{});

		public static final String PARENT = zblm.a(new byte[]{});

		public static final String PARTNER = zblm.a(new byte[]{});

		public static final String REFERRED_BY = zblm.a(new byte[]{});

		public static final String RELATIVE = zblm.a(new byte[]{});

		public static final String SISTER = zblm.a(new byte[]{});

		public static final String SPOUSE = zblm.a(new byte[]{});

	}
}
