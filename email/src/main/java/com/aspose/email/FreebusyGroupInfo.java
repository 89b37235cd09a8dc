package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Freebusy information about a group.
 */
public class FreebusyGroupInfo
{
    private final List<ErrorDetails> errorDetailsList = new List<ErrorDetails>();
    private final List<String> stringList = new List<String>();

    /**
     * Gets the errors of the group request.
     */
    public final List<ErrorDetails> getErrorDetailsList()
    {
        return errorDetailsList;
    }

    /**
     * Gets the identifiers of the calendars in the group.
     */
    public final List<String> getStringList()
    {
        return stringList;
    }

    private String groupId;

    /**
     * Sets the identifier of the group.
     */
    final void setGroupId(String value)
    {
        groupId = value;
    }
}
