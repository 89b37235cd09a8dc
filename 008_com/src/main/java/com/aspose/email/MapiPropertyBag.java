/*
 * Defines a group-typed Property that keeps its own list of named items alongside the inherited
 * settings. Its typed getters cast whatever getEntry returns for a HeaderField2 key. toString
 * renders the group as a PREFIX line, the settings, the items and a SUFFIX line, and both marker
 * lines carry the group name.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;

class MapiPropertyBag extends Property {
    private NamedItemList properties = new NamedItemList();

    public NamedItemList getProperties() {
        return this.properties;
    }

    /**
     * Each getter casts the entry stored under its key, so an entry of any other type under that
     * key raises ClassCastException.
     */
    public ScopedSetting getSubject() {
        return (ScopedSetting) getEntry(HeaderField2.SUBJECT);
    }

    public ImapTextPart getSender() {
        return (ImapTextPart) getEntry(HeaderField2.SENDER);
    }

    public DateValueProperty getRecipients() {
        return (DateValueProperty) getEntry(HeaderField2.RECIPIENTS);
    }

    public ValueType23 getAttachments() {
        return (ValueType23) getEntry(HeaderField2.ATTACHMENTS);
    }

    public AddressHeaderValue getBody() {
        return (AddressHeaderValue) getEntry(HeaderField2.BODY);
    }

    public IntegerField getHeaders() {
        return (IntegerField) getEntry(HeaderField2.HEADERS);
    }

    public FlagsProperty getFlags() {
        return (FlagsProperty) getEntry(HeaderField2.FLAGS);
    }

    public SizeProperty getSize() {
        return (SizeProperty) getEntry(HeaderField2.SIZE);
    }

    public DomainNameRecord getDates() {
        return (DomainNameRecord) getEntry(HeaderField2.DATES);
    }

    public LocalTimeProperty getCategories() {
        return (LocalTimeProperty) getEntry(HeaderField2.CATEGORIES);
    }

    public MapiPropertyBag() {
        super(TYPE_GROUP);
        // Only the no-argument constructor seeds the settings with a DateStringProperty; the two
        // header constructors leave the settings as the superclass builds them.
        getSettings().add(new DateStringProperty());
    }

    public MapiPropertyBag(HeaderCollection2 headers) {
        super(TYPE_GROUP, headers);
    }

    public MapiPropertyBag(HeaderCollection2 headers,
            NamedItemList attributes) {
        super(TYPE_GROUP, headers);
        // The caller's list replaces the default empty one by reference, so later changes to it
        // show up in getProperties and toString.
        this.properties = attributes;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(PREFIX).append(':').append(getName()).append(
                TextConstants.LINE_END);

        sb.append(getSettings());
        sb.append(getProperties());

        sb.append(SUFFIX).append(':').append(getName()).append(
                TextConstants.LINE_END);

        return sb.toString();
    }
}
