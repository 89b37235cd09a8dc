package com.aspose.email.services.ews.core.enumeration.attribute;

/** Whether a member is shown in editors: never. */
public enum EditorBrowsableState
{
    Never
}
