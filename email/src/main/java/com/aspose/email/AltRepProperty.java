package com.aspose.email;

import com.aspose.email.internal.core.Uri;

/**
 * Represents the ALTREP parameter.
 */
class AltRepProperty extends CalendarParameter {
    private Uri representation;

    /**
     * @param value The value that represents an URI.
     */
    public AltRepProperty(String value) {
        // The text is decoded before parsing, so getValue returns the Uri's own string form rather
        // than the original text.
        this(new Uri(CalendarText.unquote(value), 0));
    }

    /**
     * @param value The value that represents an URI.
     */
    public AltRepProperty(Uri value) {
    	super("ALTREP");
    	this.representation = value;
    }

    /**
     * Gets the value.
     */
    @Override
    protected String getValue() {
    	return this.representation.toString();
    }
}
