package com.aspose.email.services.ews.core.enumeration.misc;

/**
 * XML namespace an element is read in.
 */
public enum XmlNamespace {
    Autodiscover
}
