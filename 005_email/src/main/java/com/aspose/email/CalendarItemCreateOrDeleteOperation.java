package com.aspose.email;

public final class CalendarItemCreateOrDeleteOperation extends com.aspose.email.system.Enum {
	// No value is specified.
    public static final int NotSpecified = 0;
	// Send no email notifications.
    public static final int SendToNone = 1;
	// Send only an email notification to all attendees.
    public static final int SendOnlyToAll = 2;
	// Send an email notification to all attendees and save a copy.
    public static final int SendToAllAndSaveCopy = 3;
     private CalendarItemCreateOrDeleteOperation() {}
     static {
    	 com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarItemCreateOrDeleteOperation.class, Integer.class){
    		 {
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
	      }
	    });
	 }
}
