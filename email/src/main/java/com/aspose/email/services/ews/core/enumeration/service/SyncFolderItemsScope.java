package com.aspose.email.services.ews.core.enumeration.service;

/** Which items a folder synchronization covers: the normal items. */
public enum SyncFolderItemsScope
{
    NormalItems
}
