package com.aspose.email.services.ews.core.enumeration.service;

/** How an update resolves conflicting changes made on the server: automatically. */
public enum ConflictResolutionMode
{
    AutoResolve
}
