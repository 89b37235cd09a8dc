package com.aspose.email;

/**
 * Represents the EXDATE property.
 */
class ExdateProperty extends ValueListProperty {
    /**
     * Initializes a new instance of the ExdateProperty class.
     */
	public ExdateProperty() {
		super("EXDATE");
	}

    /**
     * @param parameters The parameters.
     * @param exdatelist The comma separated list of dates, times, or date-times.
     */
	public ExdateProperty(AddressAttributes parameters, String exdatelist) {
		// The comma-separated list goes to setValue as one single string.
		super("EXDATE", parameters);
		this.setValue(exdatelist);
	}
}
