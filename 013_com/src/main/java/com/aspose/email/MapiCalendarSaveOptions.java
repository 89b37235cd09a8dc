package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.NotSupportedException;

public abstract class MapiCalendarSaveOptions 
{
	private final int saveFormat;

	
	protected MapiCalendarSaveOptions(int saveFormat)
    {			
		this.saveFormat = saveFormat;
    }
	
    /**
     * Returns Format in which the appointment is to be saved
     * @return The save format of the appointment
     */	
    public final int getSaveFormat()
    {
    	return saveFormat;
    }
	
	/**
	 * Returns the default ICS options 
	 */
    public static MapiCalendarIcsSaveOptions getDefaultIcs()
    {
        return new MapiCalendarIcsSaveOptions();
    }
	
	/**
	 * Returns the default MSG options 
	 */
    public static MapiCalendarMsgSaveOptions getDefaultMsg()
    {
        return new MapiCalendarMsgSaveOptions();
    }

	/**
	 * Returns the meeting save options
	 * @param saveFormat the appointment save format
	 */
    public static MapiCalendarSaveOptions fromSaveFormat(int saveFormat)
    {
        switch (saveFormat)
        {
            case 0:
                return new MapiCalendarIcsSaveOptions();                    
            case 1:
                return new MapiCalendarMsgSaveOptions();                    
            default:                    
                throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat)}));
        }
    }
}
