/*
 * Calendar component whose typed getters each look up one property in the inherited list by a
 * PropertyBase key and cast it to a fixed class. A stored property of a different class makes that
 * cast throw ClassCastException. Every constructor passes the same decoded component name, and the
 * IsoDuration constructor adds a RawOrTextHeader that getBody then returns.
 */
package com.aspose.email;

class MessagePropertySet extends CalendarComponent {
    static final String MESSAGE_PROPERTY_SET = StringDecoder.decode(new byte[]{});

    public NamedProperty getHeader() {
        return (NamedProperty) getProperty(PropertyBase.HEADER);
    }

    public RawOrTextHeader getBody() {
        return (RawOrTextHeader) getProperty(PropertyBase.BODY);
    }

    public UriProperty getFlags() {
        return (UriProperty) getProperty(PropertyBase.FLAGS);
    }

    public IntegerField getAttachments() {
        return (IntegerField) getProperty(PropertyBase.ATTACHMENTS);
    }

    public EncodedAttachmentValue getSubject() {
        return (EncodedAttachmentValue) getProperty(PropertyBase.SUBJECT);
    }

    public TypedStringProperty getCreationTime() {
        return (TypedStringProperty) getProperty(PropertyBase.CREATION_TIME);
    }

    public TextProperty getContent() {
        return (TextProperty) getProperty(PropertyBase.CONTENT);
    }

    public MessagePropertySet() {
        super(MESSAGE_PROPERTY_SET);

    }

    public MessagePropertySet(PropertyList propertyList) {
        super(MESSAGE_PROPERTY_SET, propertyList);

    }

    public MessagePropertySet(IsoDuration duration) {
        this();
        getPropertyList().add(new RawOrTextHeader(duration));

    }


}
