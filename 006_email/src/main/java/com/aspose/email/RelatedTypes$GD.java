/*
 * Groups public string constants for contact number kinds such as mobile, fax, pager, ISDN and
 * telex. Each one is built once, at class load, with StringUtils.concat over its own array of
 * parts. Only CAR lists its parts here: zuy.a followed by a zbfa.a result. Because these are
 * static final fields, every caller shares the same values for as long as the class stays loaded.
 */
package com.aspose.email;

/** Contact GD*/
public class RelatedTypes$GD
{
	public final static String MOBILE = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String WORK = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String HOME = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String MAIN = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String OTHER = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String PAGER = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String WORK_FAX = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String HOME_FAX = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String OTHER_FAX = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String ISDN = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	/**
	 * CAR is the one constant whose parts are listed, with the shared zuy.a prefix placed first.
	 */
	public final static String CAR = com.aspose.email.internal.util.StringUtils.concat(new String[]{zuy.a,
			zbfa.a(new byte[]{})});
	public final static String CALLBACK = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String ASSISTANT = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String TTY_TDD = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String COMPANY_MAIN = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
	public final static String TELEX = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
}
