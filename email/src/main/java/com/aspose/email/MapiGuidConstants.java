package com.aspose.email;

import com.aspose.email.internal.b.Bytes;

/**
 * This class exposes the Guid Constants used in the message properties.
 * 
*/
public class MapiGuidConstants
{
    /** 
     GUID of the PS_MAPI property set.
    
    */
    public static final Bytes PS_MAPI = new Bytes(StringDecoder.decode(new byte[] {  }));
    
    /** 
     GUID of the PS_PUBLIC_STRINGS property set.
    
    */
    public static final Bytes PS_PUBLIC_STRINGS = new Bytes(StringDecoder.decode(new byte[] {  }));
}
