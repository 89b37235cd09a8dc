package com.aspose.email;

/**
 
 BusyStatus of the item this calendar belongs to.
 
 */
public final class MapiCalendarBusyStatus {
	/**
	 * Constants only. populateCalendar maps FREE to TRANSPARENT and the other three to OPAQUE.
	 */
	private MapiCalendarBusyStatus() {
	}

	/**
	 
	 The Calendar Object is free.
	 
	 */
	public static final int FREE = 0;
	/**
	 
	 The Calendar Object is tentatively scheduled.
	 
	 */
	public static final int TENTATIVE = 1;

	/**
	 
	 The Calendar Object is busy.
	 
	 */
	public static final int BUSY = 2;

	/**
	 
	 The Calendar Object is out of office.
	 
	 */
	public static final int OUT_OF_OFFICE = 3;
}
