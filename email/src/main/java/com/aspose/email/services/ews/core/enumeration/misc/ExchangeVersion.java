package com.aspose.email.services.ews.core.enumeration.misc;

/**
 * Exchange server version a request is built for.
 */
public enum ExchangeVersion {
    Exchange2010_SP2
}
