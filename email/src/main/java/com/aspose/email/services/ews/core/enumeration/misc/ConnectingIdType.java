package com.aspose.email.services.ews.core.enumeration.misc;

/**
 * Kind of id used to connect as another user.
 */
public enum ConnectingIdType {
    SmtpAddress
}
