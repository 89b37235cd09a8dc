package com.aspose.email;

/**
 *  Encapsulates values that describe the busy schedule.
 */
@SuppressWarnings("serial")
public final class AppointmentTransparency extends com.aspose.email.system.Enum {
	private AppointmentTransparency() {
	}

	 /**
     *  Not defined. 
     *  
     */
	public static final int NotDefined = -1;
    
	 /**
     *  The appointment is free. 
     *  
     */
	public static final int Transparent = 0;

    /**
     *  The appointment is busy or blocked. 
     * 
     */
    public static final int Opaque = 2;

	static 	{
		register(new com.aspose.email.system.Enum.SimpleEnum(
			AppointmentTransparency.class, Integer.class) {
		 {
				addConstant(ByteStringDecoder.decode(new byte[]{}), -1L);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}
}
