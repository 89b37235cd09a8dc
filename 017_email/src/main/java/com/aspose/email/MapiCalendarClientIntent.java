package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * 
 * Provides values that indicate the actions a sender has taken on a meeting.
 * 
 */
public final class MapiCalendarClientIntent
{
	/**
     * The sender is the manager.
     * 
     */
	public static final int Manager = 0x0001; 	
	/**
     * The sender is a delegate.
     * 
     */
	public static final int Delegate = 0x0002; 	
	/**
     * The sender deleted the meeting without responding.
     * 
     */
	public static final int DeletedWithNoResponse = 0x0004; 	
	/**
     * The sender deleted the meeting exception without responding.
     * 
     */
	public static final int DeletedExceptionWithNoResponse = 0x0008; 	
	/**
     * The sender responded to the meeting with the tentative response.
     * 
     */
	public static final int RespondedTentative = 0x0010; 	
	/**
     * The sender has accepted the meeting.
     * 
     */
	public static final int RespondedAccept = 0x0020; 	
	/**
     * The sender declined the meeting.
     * 
     */
	public static final int RespondedDecline = 0x0040; 	
	/**
     * The sender modified the start time of the meeting.
     * 
     */
	public static final int ModifiedStartTime = 0x0080; 	
	/**
     * The sender modified the end time of the meeting.
     * 
     */
	public static final int ModifiedEndTime = 0x0100; 	
	/**
     * The sender modified the location of the meeting.
     * 
     */
	public static final int ModifiedLocation = 0x0200; 	
	/**
     * The sender declined a meeting exception.
     * 
     */
	public static final int RespondedExceptionDecline = 0x0400; 	
	/**
     * The appointment was canceled by the sender.
     * 
     */
	public static final int Canceled = 0x0800; 	
	/**
     * The sender canceled the meeting exception before the start time.
     * 
     */
	public static final int ExceptionCanceled = 0x1000; 	
	
	/**
	 * The class only groups int flag constants and is never instantiated.
	 */
	private MapiCalendarClientIntent(){}
	
	/**
	 * Each constant is a single bit, so one intent value can combine several, e.g. Delegate |
	 * RespondedAccept = 0x22. A FlaggedEnum lets the enum helper read such a combined value as a
	 * set of these names.
	 */
	static
	{        	
        // The names and values registered here must match the public fields above one for one; a
        // new field needs its own addConstant line.
        Enum.register(new Enum.FlaggedEnum(MapiCalendarClientIntent.class,Integer.class){{
        	addConstant("Manager", (long)0x0001);
        	addConstant("Delegate", (long)0x0002);
        	addConstant("DeletedWithNoResponse", (long)0x0004);
        	addConstant("DeletedExceptionWithNoResponse", (long)0x0008);
        	addConstant("RespondedTentative", (long)0x0010);
        	addConstant("RespondedAccept", (long)0x0020);
        	addConstant("RespondedDecline", (long)0x0040);
        	addConstant("ModifiedStartTime", (long)0x0080);
        	addConstant("ModifiedEndTime", (long)0x0100);
        	addConstant("ModifiedLocation", (long)0x0200);
        	addConstant("RespondedExceptionDecline", (long)0x0400);
        	addConstant("Canceled", (long)0x0800);
        	addConstant("ExceptionCanceled", (long)0x1000);
        }});
    }
}
