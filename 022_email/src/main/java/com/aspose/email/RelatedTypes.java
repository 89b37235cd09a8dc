/*
 * Groups string constants for related extended properties into two nested classes, GD and
 * GContact. Each value is fixed once, when its class is first loaded. GD values are built with
 * StringUtil.concat, and GContact values come from ByteStringDecoder alone.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**  
 *  Accessible types and enumerable constants for the related extended property.
*/
class RelatedTypes
{
    /**  
     *  Relation types for GD class
    */
    public static class GD
    {
        /**
         * Each GD constant is the result of concatenating its array of parts; all but CAR pass an
         * empty array here.
         */
        public static final String MOBILE = StringUtil.concat(new String[] { });
        public static final String WORK = StringUtil.concat(new String[] { });
        public static final String HOME = StringUtil.concat(new String[] { });
        public static final String MAIN = StringUtil.concat(new String[] { });
        public static final String OTHER = StringUtil.concat(new String[] { });
        public static final String PAGER = StringUtil.concat(new String[] { });
        public static final String WORK_FAX = StringUtil.concat(new String[] { });
        public static final String HOME_FAX = StringUtil.concat(new String[] { });
        public static final String OTHER_FAX = StringUtil.concat(new String[] { });
        public static final String ISDN = StringUtil.concat(new String[] { });
        /**
         * CAR is the only GD constant with parts: FreebusyPaths.basePath followed by a decoded
         * suffix. It therefore depends on FreebusyPaths being initialised when GD is loaded.
         */
        public static final String CAR = StringUtil.concat(new String[] { FreebusyPaths.basePath, ByteStringDecoder.decode(new byte[] { }) });
        public static final String CALLBACK = StringUtil.concat(new String[] { });
        public static final String ASSISTANT = StringUtil.concat(new String[] { });
        public static final String TTY_TDD = StringUtil.concat(new String[] { });
        public static final String COMPANY_MAIN = StringUtil.concat(new String[] { });
        public static final String TELEX = StringUtil.concat(new String[] { });
    }

    /**  
     *  Relation types for GContact class
    */
    public static class GContact
    {
        /**
         * Unlike GD, each GContact constant is one decoded value with no shared prefix.
         */
        public static final String WORK = ByteStringDecoder.decode(new byte[] { });
        public static final String HOME = ByteStringDecoder.decode(new byte[] { });
        public static final String OTHER = ByteStringDecoder.decode(new byte[] { });
        public static final String PROFILE = ByteStringDecoder.decode(new byte[] { });
        public static final String HOME_PAGE = ByteStringDecoder.decode(new byte[] { });
        public static final String BLOG = ByteStringDecoder.decode(new byte[] { });
        public static final String FTP = ByteStringDecoder.decode(new byte[] { });
        public static final String ASSISTANT = ByteStringDecoder.decode(new byte[] { });
        public static final String BROTHER = ByteStringDecoder.decode(new byte[] { });
        public static final String CHILD = ByteStringDecoder.decode(new byte[] { });
        public static final String DOMESTIC_PARTNER = ByteStringDecoder.decode(new byte[] { });
        public static final String FATHER = ByteStringDecoder.decode(new byte[] { });
        public static final String FRIEND = ByteStringDecoder.decode(new byte[] { });
        public static final String MANAGER = ByteStringDecoder.decode(new byte[] { });
        public static final String MOTHER = ByteStringDecoder.decode(new byte[] { });
        public static final String PARENT = ByteStringDecoder.decode(new byte[] { });
        public static final String PARTNER = ByteStringDecoder.decode(new byte[] { });
        public static final String REFERRED_BY = ByteStringDecoder.decode(new byte[] { });
        public static final String RELATIVE = ByteStringDecoder.decode(new byte[] { });
        public static final String SISTER = ByteStringDecoder.decode(new byte[] { });
        public static final String SPOUSE = ByteStringDecoder.decode(new byte[] { });
    }
}
