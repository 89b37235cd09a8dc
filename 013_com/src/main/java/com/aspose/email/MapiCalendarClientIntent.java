package com.aspose.email;

public final class MapiCalendarClientIntent extends com.aspose.email.system.Enum
{
    /** 
     The event is to be displayed to the user as one in which the user is the manager of the calendar.
     
    */    
    public static final int Manager = 1;
    
    /** 
     The event is to be displayed to the user as one in which the user is the delegate of the manager of
     the calendar.
     
    */    
    public static final int Delegate = 2;
    
    public static final int DeletedWithNoResponse = 4;
    
    public static final int DeletedExceptionWithNoResponse = 8;
    
    public static final int RespondedTentative = 16;
    
    public static final int RespondedAccept = 32;
    
    public static final int RespondedDecline = 64;
    
    public static final int ModifiedStartTime = 128;
    
    public static final int ModifiedEndTime = 256;
    
    public static final int ModifiedLocation = 512;
    
    public static final int RespondedExceptionDecline = 1024;
    
    public static final int Canceled = 2048;
    
    public static final int ExceptionCanceled = 4096;
    
    private MapiCalendarClientIntent() {
        super();
    }
    
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarClientIntent.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 32L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 64L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 128L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 256L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 512L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1024L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2048L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4096L);
            }
        });
    }
}
