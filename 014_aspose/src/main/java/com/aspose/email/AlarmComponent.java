/*
 * Represents one alarm component of a calendar as typed views over a shared property list plus a
 * separate list of entries. Each getter looks up one ResolvedNode key in the inherited property
 * list and casts the result to the expected property type. toString writes the begin line, then
 * the properties, then the entries, then the end line.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class AlarmComponent extends CalendarComponent {
    /**
     * Holds the nested entries that toString writes after the properties; it is assigned by every
     * constructor.
     */
    private EntryList2 entries;

    public EntryList2 getEntries() {
        return this.entries;
    }

    /**
     * The cast assumes that whatever is stored under this key has this type; the other getters
     * follow the same pattern.
     */
    public TextHeader getTextHeader() {
        return (TextHeader) (this.getProperty(ResolvedNode.TEXT_HEADER));
    }

    public TypedStringProperty getTypedString() {
        return (TypedStringProperty) (this.getProperty(ResolvedNode.TYPED_STRING));
    }

    public TimeFormatter getTimeFormatter() {
        return (TimeFormatter) (this.getProperty(ResolvedNode.TIME_FORMATTER));
    }

    public DateFormatter getDateFormatter() {
        return (DateFormatter) (this.getProperty(ResolvedNode.DATE_FORMATTER));
    }

    public DefaultSection getDefaultSection() {
        return (DefaultSection) (this.getProperty(ResolvedNode.DEFAULT_SECTION));
    }

    public LocationProperty getLocation() {
        return (LocationProperty) (this.getProperty(ResolvedNode.LOCATION));
    }

    public TextValueProperty getTextValue() {
        return (TextValueProperty) this.getProperty(ResolvedNode.TEXT_VALUE);
    }

    public TextProperty getTextProperty() {
        return (TextProperty) this.getProperty(ResolvedNode.TEXT_PROPERTY);
    }

    public AuxiliaryProperty getAuxiliaryProperty() {
        return (AuxiliaryProperty) this.getProperty(ResolvedNode.AUXILIARY_PROPERTY);
    }

    public UriProperty getUriProperty() {
        return (UriProperty) (this.getProperty(ResolvedNode.URI_PROPERTY));
    }

    public TextAttribute2 getTextAttribute() {
        return (TextAttribute2) this.getProperty(ResolvedNode.TEXT_ATTRIBUTE);
    }

    /**
     * Only this constructor seeds the property list with a DateTimeStringParser; the two that take
     * a ComponentList leave the list as the superclass builds it.
     */
    public AlarmComponent() {
        super(alarmKind);
        this.entries = new EntryList2();
        this.getPropertyList().add(new DateTimeStringParser());
    }

    public AlarmComponent(com.aspose.email.ComponentList components) {
        super(alarmKind, components);
        this.entries = new EntryList2();
    }

    /**
     * The given EntryList2 reference is stored as is, so the caller and this component share one
     * list.
     */
    public AlarmComponent(com.aspose.email.ComponentList components, EntryList2 entries) {
        super(alarmKind, components);
        this.entries = entries;
    }

    @Override
    public String toString() {
        TextBuilder result = new TextBuilder();
        result.append(beginPrefix);
        result.append(':');
        result.append(this.getName());
        // ContentLine.EMPTY follows each begin and end line, so the property and entry output
        // starts and ends on its own line.
        result.append(ContentLine.EMPTY);
        result.append(this.getPropertyList());
        result.append(this.getEntries());
        result.append(endPrefix);
        result.append(':');
        result.append(this.getName());
        result.append(ContentLine.EMPTY);
        return result.toString();
    }
}
