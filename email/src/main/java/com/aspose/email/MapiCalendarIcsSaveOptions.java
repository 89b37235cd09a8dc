package com.aspose.email;

/**
 * Class for storing options while saving MapiCalendar as ICS.
 */
public class MapiCalendarIcsSaveOptions extends MapiCalendarSaveOptions {
    /**
     * The keepOriginalDateTimeStamp.
     */
    private boolean keepOriginalDateTimeStamp;

    /**
     * Initializes a new instance of
     * {@link com.aspose.email.MapiCalendarIcsSaveOptions}
     * class.
     */
    public MapiCalendarIcsSaveOptions() {
        super(0); 
    }

    /**
     * Gets a value indicating whether the original date time stamp is kept.
     * 
     * @return A value indicating whether the original date time stamp is kept.
     */
    public final boolean getKeepOriginalDateTimeStamp() {
        return keepOriginalDateTimeStamp;
    }

    /**
     * Sets a value indicating whether the original date time stamp is kept.
     * 
     * @param value
     *            A value indicating whether the original date time stamp is
     *            kept.
     */
    public final void setKeepOriginalDateTimeStamp(boolean value) {
        keepOriginalDateTimeStamp = value;
    }

}
