package com.aspose.email.services.ews.core.enumeration.sync;

/** The kind of change a synchronization reports: a deletion. */
public enum ChangeType
{
    Delete
}
