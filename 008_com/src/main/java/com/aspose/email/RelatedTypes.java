/*
 * Holds two groups of string constants, GD and GContact, for phone kinds and for contact link and
 * relation kinds. All of them are public static final and are built once when the nested class
 * loads. GD values come from StringHelper.join over string arrays, while GContact values come
 * straight from zbfb.a.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class RelatedTypes
{
    /**
     * Phone kinds, each built by joining the parts of its array.
     */
    public static class GD
    {        
        public final static String MOBILE = StringHelper.join(new String[]{});
        public final static String WORK = StringHelper.join(new String[]{});
        public final static String HOME = StringHelper.join(new String[]{});
        public final static String MAIN = StringHelper.join(new String[]{});
        public final static String OTHER = StringHelper.join(new String[]{});
        public final static String PAGER = StringHelper.join(new String[]{});
        public final static String WORK_FAX = StringHelper.join(new String[]{});
        public final static String HOME_FAX = StringHelper.join(new String[]{});
        public final static String OTHER_FAX = StringHelper.join(new String[]{});
        public final static String ISDN = StringHelper.join(new String[]{});
        /**
         * The only GD constant that uses another shared value: StringConstants.PREFIX joined ahead
         * of its second part.
         */
        public final static String CAR = StringHelper.join(new String[]{StringConstants.PREFIX, zbfb.a(new byte[]{})});
        public final static String CALLBACK = StringHelper.join(new String[]{});
        public final static String ASSISTANT = StringHelper.join(new String[]{});
        public final static String TTY_TDD = StringHelper.join(new String[]{});
        public final static String COMPANY_MAIN = StringHelper.join(new String[]{});
        public final static String TELEX = StringHelper.join(new String[]{});
    }

    /**
     * Contact link and relation kinds, each a single string with no joining.
     */
    public static class GContact
    {
        public final static String WORK = zbfb.a(new byte[]{});
        public final static String HOME = zbfb.a(new byte[]{});
        public final static String OTHER = zbfb.a(new byte[]{});
        public final static String PROFILE = zbfb.a(new byte[]{});
        public final static String HOME_PAGE = zbfb.a(new byte[]{});
        public final static String BLOG = zbfb.a(new byte[]{});
        public final static String FTP = zbfb.a(new byte[]{});
        public final static String ASSISTANT = zbfb.a(new byte[]{});
        public final static String BROTHER = zbfb.a(new byte[]{});
        public final static String CHILD = zbfb.a(new byte[]{});
        public final static String DOMESTIC_PARTNER = zbfb.a(new byte[]{});
        public final static String FATHER = zbfb.a(new byte[]{});
        public final static String FRIEND = zbfb.a(new byte[]{});
        public final static String MANAGER = zbfb.a(new byte[]{});
        public final static String MOTHER = zbfb.a(new byte[]{});
        public final static String PARENT = zbfb.a(new byte[]{});
        public final static String PARTNER = zbfb.a(new byte[]{});
        public final static String REFERRED_BY = zbfb.a(new byte[]{});
        public final static String RELATIVE = zbfb.a(new byte[]{});
        public final static String SISTER = zbfb.a(new byte[]{});
        public final static String SPOUSE = zbfb.a(new byte[]{});
    }
}
