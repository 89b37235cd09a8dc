/*
 * Holds a fixed set of shared string constants. Each one is produced once, when the class is
 * initialized, by passing a byte array to ByteStringHelper.decode. Callers read these static
 * fields instead of decoding the bytes again themselves.
 */
package com.aspose.email;

class EmailStringConstants
{
    /**
     * Because each field is static final, its initializer runs exactly once, on first use of the
     * class. An exception thrown by ByteStringHelper.decode for any one field therefore fails
     * initialization of the whole class, and every field becomes unusable, not only the one that
     * failed.
     */
    public final static String constantLowerA = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerB = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerC = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerD = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerE = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerF = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerG = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerH = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerI = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerJ = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerK = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerL = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerM = ByteStringHelper.decode(new byte[] {});
    
    /**
     * The fields are independent: each initializer calls only ByteStringHelper.decode and none
     * reads another field, so reordering or removing one does not change the others.
     */
    public final static String constantLowerN = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerO = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerP = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerQ = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerR = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerS = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerT = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerU = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerV = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerW = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerX = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerY = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantLowerZ = ByteStringHelper.decode(new byte[] {});
    
    /**
     * The constantUpper fields follow the same pattern as the constantLower fields above. Each
     * value is one shared object, so changing a field's byte array changes the string seen by
     * every caller of that field.
     */
    public final static String constantUpperA = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperB = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperC = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperD = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperE = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperF = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperG = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperH = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperI = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperJ = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperK = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperL = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperM = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperN = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperO = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperP = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperQ = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperR = ByteStringHelper.decode(new byte[] {});
    
    public final static String constantUpperS = ByteStringHelper.decode(new byte[] {});
    
    /**
     * The constantUpper series ends at constantUpperT, while the constantLower series runs through
     * constantLowerZ, so there is no upper counterpart for the last lower fields.
     */
    public final static String constantUpperT = ByteStringHelper.decode(new byte[] {});
}
