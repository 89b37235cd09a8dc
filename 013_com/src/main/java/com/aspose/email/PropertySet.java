/*
 * Calendar component tagged PROPERTY_SET_TOKEN; each getter looks up one NamedHeader entry and
 * casts it to the type expected for that header, so a stored value of another type makes that
 * getter throw ClassCastException.
 */
package com.aspose.email;

class PropertySet extends CalendarComponent {
    public NamedToken getFirstTag() {
        return (NamedToken) getProperty(NamedHeader.FIRST_TAG);
    }

    public RawTextValue getSecondTag() {
        return (RawTextValue) getProperty(NamedHeader.SECOND_TAG);
    }

    public UriProperty getThirdTag() {
        return (UriProperty) getProperty(NamedHeader.THIRD_TAG);
    }

    public IntValueProperty getFourthTag() {
        return (IntValueProperty) getProperty(NamedHeader.FOURTH_TAG);
    }

    public AttachmentDataContent getFifthTag() {
        return (AttachmentDataContent) getProperty(NamedHeader.FIFTH_TAG);
    }

    public EncodedTextProperty getSixthTag() {
        return (EncodedTextProperty) getProperty(NamedHeader.SIXTH_TAG);
    }

    public StringValue getSeventhTag() {
        return (StringValue) getProperty(NamedHeader.SEVENTH_TAG);
    }

	
    /**
     Default constructor

    */
	public PropertySet() {
		super(PROPERTY_SET_TOKEN);
	}
	public PropertySet(PropertyFilter includeOnly)
    {
        super(PROPERTY_SET_TOKEN, includeOnly);
	}
    /**
     * Chains to the default constructor so the token is set before a RawTextValue wrapping the
     * duration is added.
     */
    public PropertySet(Duration2 value) {
		this();
        getProperties().add(new RawTextValue(value));
    }
}
