/*
 * Holds string constants in two nested classes, each static final field computed once and never
 * reassigned. GD builds its values with StringHelper.join, and its CAR entry alone joins
 * NamespaceConstants.NAMESPACE with a decoded resource string. GContact takes each value straight
 * from ResourceStringDecoder.decode. Neither class has methods or instance state, so callers only
 * read these fields, and the package-private outer class keeps that use inside com.aspose.email.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class RelatedTypes {
    /**
     * Its fields are initialized in declaration order when GD itself is first used, not when
     * RelatedTypes loads, since a nested static class initializes separately.
     */
    public static class GD {
        public static final String MOBILE =
                StringHelper.join(new String[]{});
        public static final String WORK =
                StringHelper.join(new String[]{});
        public static final String HOME = StringHelper.join(new String[]{});
        public static final String MAIN = StringHelper.join(new String[]{});
        public static final String OTHER = StringHelper.join(new String[]{});
        public static final String PAGER = StringHelper.join(new String[]{});
        public static final String WORK_FAX = StringHelper.join(new String[]{});
        public static final String HOME_FAX = StringHelper.join(new String[]{});
        public static final String OTHER_FAX =
                StringHelper.join(new String[]{});
        public static final String ISDN =
                StringHelper.join(new String[]{});
        /**
         * The only constant built from two parts, the shared NamespaceConstants.NAMESPACE prefix
         * followed by a decoded resource string, so changing that prefix changes CAR as well.
         */
        public static final String CAR = StringHelper.join(new String[]{NamespaceConstants.NAMESPACE,
                ResourceStringDecoder.decode(new byte[]{})});
        public static final String CALLBACK =
                StringHelper.join(new String[]{});
        public static final String ASSISTANT =
                StringHelper.join(new String[]{});
        public static final String TTY_TDD = StringHelper.join(new String[]{});
        public static final String COMPANY_MAIN =
                StringHelper.join(new String[]{});
        public static final String TELEX = StringHelper.join(new String[]{});
    }

    /**
     * Each value comes from its own decode call, run once during GContact's class initialization,
     * and the resulting string is then shared by every reader.
     */
    public static class GContact {
        public static final String WORK = ResourceStringDecoder.decode(new byte[]{});
        public static final String HOME = ResourceStringDecoder.decode(new byte[]{});
        public static final String OTHER = ResourceStringDecoder.decode(new byte[]{});
        public static final String PROFILE = ResourceStringDecoder.decode(new byte[]{});
        public static final String HOME_PAGE = ResourceStringDecoder.decode(new byte[]{});
        public static final String BLOG = ResourceStringDecoder.decode(new byte[]{});
        public static final String FTP = ResourceStringDecoder.decode(new byte[]{});
        public static final String ASSISTANT = ResourceStringDecoder.decode(new byte[]{});
        public static final String BROTHER = ResourceStringDecoder.decode(new byte[]{});
        public static final String CHILD = ResourceStringDecoder.decode(new byte[]{});
        public static final String DOMESTIC_PARTNER = ResourceStringDecoder.decode(new byte[]{});
        public static final String FATHER = ResourceStringDecoder.decode(new byte[]{});
        public static final String FRIEND = ResourceStringDecoder.decode(new byte[]{});
        public static final String MANAGER = ResourceStringDecoder.decode(new byte[]{});
        public static final String MOTHER = ResourceStringDecoder.decode(new byte[]{});
        public static final String PARENT = ResourceStringDecoder.decode(new byte[]{});
        public static final String PARTNER = ResourceStringDecoder.decode(new byte[]{});
        public static final String REFERRED_BY = ResourceStringDecoder.decode(new byte[]{});
        public static final String RELATIVE = ResourceStringDecoder.decode(new byte[]{});
        public static final String SISTER = ResourceStringDecoder.decode(new byte[]{});
        public static final String SPOUSE = ResourceStringDecoder.decode(new byte[]{});

    }
}
