package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * 
 * Represents attendee of reminder.
 * 
 */
public class ReminderAttendee {

	private String address;

	private ReminderAttendee() {

	}

	/**
	 * Initializes a new instance of the {@link ReminderAttendee} class.
	 * 
	 * @param address
	 *            Uri of reminder attendee.
	 */
	public ReminderAttendee(String address) {

		setAddress(address);
	}

	/**
	 * Address of reminder attendee.
	 */
	public final String getAddress() {
		return address;
	}

	public final void setAddress(String value) {
		if (!AddressChecker.isMarked(value))
			throw new ArgumentException(zblm.a(new byte[]{}));

		address = value;
	}

	final TextHeaderValue toInternal() {
		String val = com.aspose.ms.System.StringHelper
				.format(zblm.a(new byte[]{}), new Object[] { address });

		return new TextHeaderValue(val);
	}
}
