package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 * Represents supported related types.
*/
class RelatedTypes
{
    /** 
    * Represents supported related types for Contact GData element.
    */
    public static class GContact
    {
        /** 
        * The name for work contact.
        */
        public static final String WORK = zbpi.a(new byte[]{});
       
        /** 
        * The name for home contact.
        */
        public static final String HOME = zbpi.a(new byte[]{});
       
        /** 
        * The name for other contact.
        */
        public static final String OTHER = zbpi.a(new byte[]{});
       

        /** 
        * The name for profile contact.
        */
        public static final String PROFILE = zbpi.a(new byte[]{});
       
        /** 
        * The name for homepage contact.
        */
        public static final String HOME_PAGE = zbpi.a(new byte[]{});
       
        /** 
        * The name for blog contact.
        */
        public static final String BLOG = zbpi.a(new byte[]{});
       
        /** 
        * The name for FTP contact.
        */
        public static final String FTP = zbpi.a(new byte[]{});
       
        /** 
        * The name for assistant contact.
        */
        public static final String ASSISTANT = zbpi.a(new byte[]{});
       
        /** 
        * The name for brother contact.
        */
        public static final String BROTHER = zbpi.a(new byte[]{});
       
        /** 
        * The name for child contact.
        */
        public static final String CHILD = zbpi.a(new byte[]{});
       
        /** 
        * The name for domestic partner contact.
        */
        public static final String DOMESTIC_PARTNER = zbpi.a(new byte[]{});
       
        /** 
        * The name for father contact.
        */
        public static final String FATHER = zbpi.a(new byte[]{});
       
        /** 
        * The name for friend contact.
        */
        public static final String FRIEND = zbpi.a(new byte[]{});
       
        /** 
        * The name for manager contact.
        */
        public static final String MANAGER = zbpi.a(new byte[]{});
       
        /** 
        * The name for mother contact.
        */
        public static final String MOTHER = zbpi.a(new byte[]{});
       
        /** 
        * The name for parent contact.
        */
        public static final String PARENT = zbpi.a(new byte[]{});
       
        /** 
        * The name for partner contact.
        */
        public static final String PARTNER = zbpi.a(new byte[]{});
       
        /** 
        * The name for referredby contact.
        */
        public static final String REFERRED_BY = zbpi.a(new byte[]{});
       
        /** 
        * The name for relative contact.
        */
        public static final String RELATIVE = zbpi.a(new byte[]{});
        
        /** 
        * The name for sister contact.
        */
        public static final String SISTER = zbpi.a(new byte[]{});
       
        /** 
        * The name for spouse contact.
        */
        public static final String SPOUSE = zbpi.a(new byte[]{});
    }

    /** 
    * Represents supported phone types for contacts GData element.
    */
    public static class GD
    {
        /** 
        * The name for mobile phone contact.
        */
        public static final String MOBILE = StringHelper.concat(new String[]{});
       
        /** 
        * The name for work phone contact.
        */
        public static final String WORK = StringHelper.concat(new String[]{});
       
        /** 
        * The name for home phone contact.
        */
        public static final String HOME = StringHelper.concat(new String[]{});
       
        /** 
        * The name for main phone contact.
        */
        public static final String MAIN = StringHelper.concat(new String[]{});
       
        /** 
        * The name for other phone contact.
        */
        public static final String OTHER = StringHelper.concat(new String[]{});
       
        /** 
        * The name for pager contact.
        */
        public static final String PAGER = StringHelper.concat(new String[]{});
      
        /** 
        * The name for work fax contact.
        */
        public static final String WORK_FAX = StringHelper.concat(new String[]{});
     
        /** 
        * The name for home fax contact.
        */
        public static final String HOME_FAX = StringHelper.concat(new String[]{});
     
        /** 
        * The name for other fax contact.
        */
        public static final String OTHER_FAX = StringHelper.concat(new String[]{});
      
        /** 
        * The name for ISDN contact.
        */
        public static final String ISDN = StringHelper.concat(new String[]{});
       

        /** 
        * The name for car phone contact.
        */
        public static final String CAR = StringHelper.concat(new String[]{ConstantStrings2.KEY_A, zbpi.a(new byte[]{})});
     
        /** 
        * The name for callback phone contact.
        */
        public static final String CALLBACK = StringHelper.concat(new String[]{});
      
        /** 
        * The name for assistant phone contact.
        */
        public static final String ASSISTANT = StringHelper.concat(new String[]{});
     
        /** 
        * The name for TTY/TDD phone contact.
        */
        public static final String TTY_TDD = StringHelper.concat(new String[]{});
    
        /** 
        * The name for company main phone contact.
        */
        public static final String COMPANY_MAIN = StringHelper.concat(new String[]{});
     
        /** 
        * The name for telex phone contact.
        */
        public static final String TELEX = StringHelper.concat(new String[]{});
    }
}
