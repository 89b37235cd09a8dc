package com.aspose.email.services.ews.core.enumeration.service;

/** How an item is deleted: moved to the Deleted Items folder. */
public enum DeleteMode
{
    MoveToDeletedItems
}
