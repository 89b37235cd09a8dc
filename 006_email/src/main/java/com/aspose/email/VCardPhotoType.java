package com.aspose.email;

/**
 * Photo file types.
 * 
*/
public final class VCardPhotoType extends com.aspose.email.system.Enum {
    /**
     * It specifies gif file type.
     * 
    */
    public final static int GIF = 0;
    /**
     * It specifies cgm file type.
     * 
    */
    public final static int CGM = 1;
    /**
     * It specifies wmf file type.
     * 
    */
    public final static int WMF = 2;
    /**
     * It specifies bmp file type.
     * 
    */
    public final static int BMP = 3;
    /**
     * It specifies met file type.
     * 
    */
    public final static int MET = 4;
    /**
     * It specifies pmb file type.
     * 
    */
    public final static int PMB = 5;
    /**
     * It specifies dib file type.
     * 
    */
    public final static int DIB = 6;
    /**
     * It specifies pict file type.
     * 
    */
    public final static int PICT = 7;
    /**
     * It specifies tiff file type.
     * 
    */
    public final static int TIFF = 8;
    /**
     * It specifies ps file type.
     * 
    */
    public final static int PS = 9;
    /**
     * It specifies pdf file type.
     * 
    */
    public final static int PDF = 10;
    /**
     * It specifies jpeg file type.
     * 
    */
    public final static int JPEG = 11;
    /**
     * It specifies mpeg file type.
     * 
    */
    public final static int MPEG = 12;
    /**
     * It specifies mpeg2 file type.
     * 
    */
    public final static int MPEG2 = 13;
    /**
     * It specifies avi file type.
     * 
    */
    public final static int AVI = 14;
    /**
     * It specifies qtime file type.
     * 
    */
    public final static int QTIME = 15;
    
    static
    {
        register(new VCardPropertyEnum(VCardPhotoType.class, Integer.class));
    }
    
}
