package com.aspose.email.services.ews.core.enumeration.property;

/** The format of an item body: HTML or plain text. */
public enum BodyType
{
    HTML,
    Text
}
