/*
 * Wraps a named calendar component around an item list of properties: each typed getter looks a
 * property up by its ContentLine key through findProperty and casts it, and toString writes the
 * component as a begin line, the parameters, the properties and an end line.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

class MapiPropertyContainer2 extends CalendarComponent {
    
    /**
     * Holds the component's properties; it is what getProperties returns and what toString writes
     * between the parameters and the end line.
     */
    private ItemList properties;
    
    public ItemList getProperties() { return properties; }

    public DateProperty getDateProperty() {
        // The cast expects the property found under this key to be a DateProperty; a property of
        // any other type under the key makes the cast throw ClassCastException, and the same holds
        // for each getter below.
        return (DateProperty)findProperty(ContentLine.dateProperty);
    }

    public TextProperty3 getTextProperty() {
        return (TextProperty3)findProperty(ContentLine.textProperty);
    }
    public DateStringField getTimeProperty() {
        return (DateStringField)findProperty(ContentLine.timeProperty);
    }

    public DateTimeField getFlagProperty() {
        return (DateTimeField)findProperty(ContentLine.flagProperty);
    }

    public PlainStringArgument getAttachmentProperty() {
        return (PlainStringArgument) findProperty(ContentLine.attachmentProperty);
    }

    public MailAddressHeader getBodyProperty() {
        return (MailAddressHeader)findProperty(ContentLine.bodyProperty);
    }

    public HeaderProperty getHeaderProperty() {
        return (HeaderProperty)findProperty(ContentLine.headerProperty);
    }

    public StoreProperty getStoreProperty() {
        return (StoreProperty)findProperty(ContentLine.storeProperty);
    }

    public UriProperty2 getFolderProperty() {
        return (UriProperty2)findProperty(ContentLine.folderProperty);
    }

    public StringProperty2 getIdProperty() {
        return (StringProperty2)findProperty(ContentLine.idProperty);
    }

    public DefaultItem getRecipientProperty() {
        return (DefaultItem)findProperty(ContentLine.recipientProperty);
    }

    public MapiPropertyContainer2() {
       super(componentName);
       properties = new ItemList();

       // Only this no-argument constructor adds a DateTimeValue3 parameter; the other constructors
       // keep the parameters that come from the given lines.
       getParameters().add(new DateTimeValue3());
    }

    public MapiPropertyContainer2(ContentLineCollection lines) {
        super(componentName, lines);
        properties = new ItemList();
    }

    public MapiPropertyContainer2(ContentLineCollection lines, ItemList properties) {
        super(componentName, lines);
        // The given list is stored as it is, so changes the caller makes to it later show up in
        // this component.
        this.properties = properties;
    }

    @Override
    public String toString() {
        TextBuffer writer = new TextBuffer();
        // The begin and end lines share the form keyword, colon, component name, so the output is
        // framed as in the example BEGIN:name … END:name.
        writer.append(beginKeyword);
        writer.append(':');
        writer.append(getName());
        writer.append(TextEncoder.EMPTY);
        writer.append(getParameters());
        writer.append(getProperties());
        writer.append(endKeyword);
        writer.append(':');
        writer.append(getName());
        writer.append(TextEncoder.EMPTY);
        return writer.toString();
    }
}
