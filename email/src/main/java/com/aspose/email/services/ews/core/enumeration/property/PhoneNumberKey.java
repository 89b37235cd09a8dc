package com.aspose.email.services.ews.core.enumeration.property;

/** The slots of a contact's phone number dictionary. */
public enum PhoneNumberKey
{
    BusinessPhone,
    MobilePhone
}
