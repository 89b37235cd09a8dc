package com.aspose.email;

/**
    An object of a message (the message, a recipient, an attachment) that holds message object properties.
*/
public interface IMessageObjectPropertyContainer
{
    /**
        Gets the list of properties.
    */
    MessageObjectPropertiesCollection getProperties();
}
