/*
 * Holds the properties of one message container and returns each known property by name, cast to
 * its expected class. Every getter calls getProperty with a name constant from PropertyBase and
 * casts the result, so a stored property of a different class fails the cast.
 */
package com.aspose.email;

class MessagePropertyContainer extends PropertyContainerBase
{

    public StringProperty3 getDisplayProperty()
    {
        return (StringProperty3) getProperty(PropertyBase.DISPLAY_PROPERTY_NAME);
    }

    public ParsedValueHeader getBodyProperty()
    {
        return (ParsedValueHeader) getProperty(PropertyBase.BODY_PROPERTY_NAME);
    }

    public UriProperty2 getHeaderProperty()
    {
        return (UriProperty2) getProperty(PropertyBase.HEADER_PROPERTY_NAME);
    }

    public IntProperty getAttachmentsProperty()
    {
        return (IntProperty) getProperty(PropertyBase.ATTACHMENTS_PROPERTY_NAME);
    }

    public AttachmentContentValue getFlagsProperty()
    {
        return (AttachmentContentValue) getProperty(PropertyBase.FLAGS_PROPERTY_NAME);
    }

    public TextProperty3 getRecordProperty()
    {
        return (TextProperty3) getProperty(PropertyBase.RECORD_PROPERTY_NAME);
    }

    public StatusProperty getStatusProperty()
    {
        return (StatusProperty) getProperty(PropertyBase.STATUS_PROPERTY_NAME);
    }

    public MessagePropertyContainer()
    {
        super(MESSAGE_CONTAINER_NAME);
    }

    public MessagePropertyContainer(ContentLineCollection lines)
    {
        super(MESSAGE_CONTAINER_NAME, lines);
    }

    /**
     * Starts from the empty container, then adds to its parameters a ParsedValueHeader built from
     * the given value.
     */
    public MessagePropertyContainer(Duration2 attachmentId)
    {
        this();
        getParameters().add(new ParsedValueHeader(attachmentId));
    }
}
