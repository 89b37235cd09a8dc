package com.aspose.email;

/**
 *  Specifies the file format.
 */
@SuppressWarnings("serial")
public final class AppointmentSaveFormat extends com.aspose.email.system.Enum {
	private AppointmentSaveFormat() {
	}

	 /**
     *  Saved in .ics format. 
     *  
     */
	public static final int Ics = 0;
    
	 /**
     *  Saved in .msg format. 
     *  
     */
	public static final int Msg = 1;

	static {
		register(new com.aspose.email.system.Enum.SimpleEnum(
			AppointmentSaveFormat.class, Integer.class) {
		 {
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}
	
}
