package com.aspose.email;

/** Marks the calendar values and parameters that are parts of an address or of a person's entry (CN, TZID, STREET-ADDRESS, ...). */
interface AddressComponent {
}
