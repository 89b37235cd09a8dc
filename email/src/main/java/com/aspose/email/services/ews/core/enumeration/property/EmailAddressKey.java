package com.aspose.email.services.ews.core.enumeration.property;

/** The slots of a contact's e-mail address dictionary. */
public enum EmailAddressKey
{
    EmailAddress1
}
