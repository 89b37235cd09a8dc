/*
 * Holds a header object built on a shared schema, plus a separate list of named items. The typed
 * getters fetch a field from the base class by its key and cast it to the expected class. The
 * no-argument constructor adds a DateStringProperty to a new header collection, while the other
 * constructors take existing headers as given. toString writes an opening name and header-name
 * line, then the headers and items, then a closing line.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class MapiMessageContext extends HeaderValue2 {
    private NamedItemList props;

    public NamedItemList getProps() {
        return this.props;
    }

    public MailboxHeader getBodyPart() {
        // Each getter casts whatever field is stored under its key, so a field of another class
        // under that key throws ClassCastException.
        return (MailboxHeader) getField(HeaderField.bodyPartKey);
    }

    public StringProperty2 getTypeInfo() {
        return (StringProperty2) getField(HeaderField.typeInfoKey);
    }

    public TextProperty3 getEncoding() {
        return (TextProperty3) getField(HeaderField.encodingKey);
    }

    public DateProperty getFileInfo() {
        return (DateProperty) getField(HeaderField.fileInfoKey);
    }

    public CalendarEntry getRecipient() {
        return (CalendarEntry) getField(HeaderField.recipientKey);
    }

    public AttachmentHeader getAttachment() {
        return (AttachmentHeader) getField(HeaderField.attachmentKey);
    }

    public CalendarAddressProperty getCalendar() {
        return (CalendarAddressProperty) getField(HeaderField.calendarKey);
    }

    public SubObjectProperty getSubObject() {
        return (SubObjectProperty) getField(HeaderField.subObjectKey);
    }

    public ParametersProperty getParameters() {
        return (ParametersProperty) getField(HeaderField.parametersKey);
    }

    public TextHolder2 getRootNode() {
        return (TextHolder2) getField(HeaderField.rootNodeKey);
    }

    public TextProperty2 getFlags() {
        return (TextProperty2) getField(HeaderField.flagsKey);
    }

    public MapiMessageContext() {
        super(MapiMessageContext.schema);
        this.props = new NamedItemList();
        this.getHeaders().add(new DateStringProperty());
    }

    public MapiMessageContext(HeaderCollection2 headers) {
        super(MapiMessageContext.schema, headers);
        // Unlike the no-argument constructor, this one adds no DateStringProperty, and the given
        // headers are used as they are.
        this.props = new NamedItemList();
    }

    public MapiMessageContext(HeaderCollection2 headers, NamedItemList properties) {
        super(MapiMessageContext.schema, headers);
        // The list reference is stored directly, so getProps returns the caller's own list object.
        this.props = properties;
    }

    @Override
    public String toString() {
        TextBuilder text = new TextBuilder();
        text.append(this.name);
        text.append(':');
        text.append(this.getHeaderName());
        text.append(TextEncoder.EMPTY);
        text.append(this.getHeaders());
        text.append(this.getProps());
        // The closing line repeats the header name after endName, matching the opening line built
        // from name.
        text.append(endName);
        text.append(':');
        text.append(this.getHeaderName());
        text.append(TextEncoder.EMPTY);
        return text.toString();
    }
}
