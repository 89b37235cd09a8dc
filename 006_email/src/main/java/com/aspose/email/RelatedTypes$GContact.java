/*
 * Groups public string constants for contact relation kinds, covering work and home, web links
 * such as profile, blog and FTP, and family and social ties. Each value is computed once, when the
 * class is first loaded, by calling zbfa.a; nothing in this class changes them afterwards.
 */
package com.aspose.email;

/** Contact Rel Types */
public class RelatedTypes$GContact
{
	/**
	 * Callers compare against these fields by name, so none of the values is written out here.
	 */
	public final static String WORK = zbfa.a(new byte[]{});
	public final static String HOME = zbfa.a(new byte[]{});
	public final static String OTHER = zbfa.a(new byte[]{});
	public final static String PROFILE = zbfa.a(new byte[]{});
	public final static String HOME_PAGE = zbfa.a(new byte[]{});
	public final static String BLOG = zbfa.a(new byte[]{});
	public final static String FTP = zbfa.a(new byte[]{});
	public final static String ASSISTANT = zbfa.a(new byte[]{});
	public final static String BROTHER = zbfa.a(new byte[]{});
	public final static String CHILD = zbfa.a(new byte[]{});
	public final static String DOMESTIC_PARTNER = zbfa.a(new byte[]{});
	public final static String FATHER = zbfa.a(new byte[]{});
	public final static String FRIEND = zbfa.a(new byte[]{});
	public final static String MANAGER = zbfa.a(new byte[]{});
	public final static String MOTHER = zbfa.a(new byte[]{});
	public final static String PARENT = zbfa.a(new byte[]{});
	public final static String PARTNER = zbfa.a(new byte[]{});
	public final static String REFERRED_BY = zbfa.a(new byte[]{});
	public final static String RELATIVE = zbfa.a(new byte[]{});
	public final static String SISTER = zbfa.a(new byte[]{});
	public final static String SPOUSE = zbfa.a(new byte[]{});
}
