package com.aspose.email;

/** 
 <p>Defines the format of a contact's photo image.</p> 
 
*/
public final class MapiContactPhotoImageFormat extends com.aspose.email.system.Enum
{
    /** 
     <p>The photo image format is undefined.</p>
     
      <code>-1</code>
    */
    public static final int Undefined = -1;
    /** 
     <p>The photo is in image/jpeg format.</p>
     
      <code>0</code>
    */
    public static final int Jpeg = 0;
    /** 
     <p>The photo is in image/gif format.</p>
     
      <code>1</code>
    */
    public static final int Gif = 1;
    /** 
     <p>The photo is in image/wmf format.</p>
     
      <code>2</code>
    */
    public static final int Wmf = 2;
    /** 
     <p>The photo is in image/bmp format.</p>
     
      <code>3</code>
    */
    public static final int Bmp = 3;
    /** 
     <p>The photo is in image/tiff format.</p>
     
      <code>4</code>
    */
    public static final int Tiff = 4;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class)
                {
                    {
    addConstant(ResourceStringDecoder.decode(new byte[]{}), -1L);
    addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
    addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
    addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
    addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
    addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                    }
                });
    }

    private MapiContactPhotoImageFormat()
    {
    }
}
