/*
 * Exposes relation type names as public string constants for contacts. Each value is computed
 * once, during class initialization, by passing a byte array to StringDecoder.decode. The class
 * declares no methods and no instance state.
 */
package com.aspose.email;

/**
  Related Type.
*/
public class RelatedTypes$GContact
{
    /**
     * These fields are set by a method call, so they are not compile-time constants. Callers read
     * them from this class at run time, and a changed value takes effect without recompiling those
     * callers.
     */
    public static final String WORK  = StringDecoder.decode(new byte[]{});
    public static final String HOME  = StringDecoder.decode(new byte[]{});
    public static final String OTHER  = StringDecoder.decode(new byte[]{});
    public static final String PROFILE  = StringDecoder.decode(new byte[]{});
    public static final String HOME_PAGE  = StringDecoder.decode(new byte[]{});
    public static final String BLOG  = StringDecoder.decode(new byte[]{});
    public static final String FTP  = StringDecoder.decode(new byte[]{});
    public static final String ASSISTANT  = StringDecoder.decode(new byte[]{});
    public static final String BROTHER  = StringDecoder.decode(new byte[]{});
    public static final String CHILD  = StringDecoder.decode(new byte[]{});
    public static final String DOMESTIC_PARTNER  = StringDecoder.decode(new byte[]{});
    public static final String FATHER  = StringDecoder.decode(new byte[]{});
    public static final String FRIEND  = StringDecoder.decode(new byte[]{});
    public static final String MANAGER  = StringDecoder.decode(new byte[]{});
    public static final String MOTHER  = StringDecoder.decode(new byte[]{});
    public static final String PARENT  = StringDecoder.decode(new byte[]{});
    public static final String PARTNER  = StringDecoder.decode(new byte[]{});
    public static final String REFERRED_BY  = StringDecoder.decode(new byte[]{});
    public static final String RELATIVE  = StringDecoder.decode(new byte[]{});
    public static final String SISTER  = StringDecoder.decode(new byte[]{});
    public static final String SPOUSE  = StringDecoder.decode(new byte[]{});

    
}
