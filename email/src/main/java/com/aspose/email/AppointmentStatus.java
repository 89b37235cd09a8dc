package com.aspose.email;

/**
 *  Represents the appointment status.
 */
@SuppressWarnings("serial")
public final class AppointmentStatus extends com.aspose.email.system.Enum {
	private AppointmentStatus() {
	}

	 /**
     *  The status is not defined. 
     *  
     */
	public static final int NotDefined = -1;
    
	 /**
     *  The appointment is cancelled. 
     *  
     */
	public static final int Cancelled = 0;

    /**
     *  The appointment is tentative. 
     * 
     */
    public static final int Tentative = 1;

    /**
     *  The appointment is confirmed. 
     *  
     */
    public static final int Confirmed = 2;

	static {
		register(new com.aspose.email.system.Enum.SimpleEnum(
			AppointmentStatus.class, Integer.class) {
		 {
				addConstant(ByteStringDecoder.decode(new byte[]{}), -1L);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}
}
