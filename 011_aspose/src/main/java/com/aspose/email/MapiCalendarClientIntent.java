package com.aspose.email;

/**
 
 Reflection of user actions, with regards to a calendar.
 
 */
public final class MapiCalendarClientIntent {
	/**
	 * Each value is a single bit from 1 to 4096, so several can be combined with bitwise OR;
	 * DELEGATE | RESPONDED_ACCEPT is 34. MapiCalendar stores the value without checking it.
	 */
	private MapiCalendarClientIntent() {
	}
	
	/**
	 
	 The user is a manager.
	 
	 */
	public static final int MANAGER = 1;
	
	/**
	 
	 The user is a delegate.
	 
	 */
	public static final int DELEGATE = 2;
	
	/**
	 
	 The user has deleted the calendar.
	 
	 */
	public static final int DELETED_WITH_NO_RESPONSE = 4;
	
	/**
	 
	 The user has deleted the calendar exception.
	 
	 */
	public static final int DELETED_EXCEPTION_WITH_NO_RESPONSE = 8;
	
	/**
	 
	 The user has responded to the calendar with TENTATIVE.
	 
	 */
	public static final int RESPONDED_TENTATIVE = 16;
	
	/**
	 
	 The user has responded to the calendar with ACCEPT.
	 
	 */
	public static final int RESPONDED_ACCEPT = 32;
	
	/**
	 
	 The user has responded to the calendar with DECLINE.
	 
	 */
	public static final int RESPONDED_DECLINE = 64;
	
	/**
	 
	 The user has modified the start time.
	 
	 */
	public static final int MODIFIED_START_TIME = 128;
	
	/**
	 
	 The user has modified the end time.
	 
	 */
	public static final int MODIFIED_END_TIME = 256;
	
	/**
	 
	 The user has modified the location.
	 
	 */
	public static final int MODIFIED_LOCATION = 512;
	
	/**
	 
	 The user has responded to the calendar with DECLINE in exception.
	 
	 */
	public static final int RESPONDED_EXCEPTION_DECLINE = 1024;
	
	/**
	 
	 The calendar has been canceled.
	 
	 */
	public static final int CANCELED = 2048;
	
	/**
	 
	 The calendar exception has been canceled.
	 
	 */
	public static final int EXCEPTION_CANCELED = 4096;
}
