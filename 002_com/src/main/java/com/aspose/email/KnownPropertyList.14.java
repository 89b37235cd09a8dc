package com.aspose.email;

import com.aspose.email.internal.util.Guid;

/** Contains an extensive lists of the the most common message properties.
*/
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
    // Arguments: encoded property name, property long id, property type code, encoded property set GUID.

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Due Date</span>. */
    public final static PidLidPropertyDescriptor TASK_DUE_DATE = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8105L, 64, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Estimated Effort</span>. */
    public final static PidLidPropertyDescriptor TASK_ESTIMATED_EFFORT = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8111L, 3, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Creator</span>. */
    public final static PidLidPropertyDescriptor TASK_F_CREATOR = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x811EL, 11, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Fix Offline</span>. */
    public final static PidLidPropertyDescriptor TASK_F_FIX_OFFLINE = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x812CL, 11, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Recurring</span>. */
    public final static PidLidPropertyDescriptor TASK_F_RECURRING = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8126L, 11, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Global ID</span>. */
    public final static PidLidPropertyDescriptor TASK_GLOBAL_ID = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8519L, 258, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task History</span>. */
    public final static PidLidPropertyDescriptor TASK_HISTORY = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x811AL, 3, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Last Delegate</span>. */
    public final static PidLidPropertyDescriptor TASK_LAST_DELEGATE = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8125L, 31, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Last Update</span>. */
    public final static PidLidPropertyDescriptor TASK_LAST_UPDATE = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8115L, 64, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Last User</span>. */
    public final static PidLidPropertyDescriptor TASK_LAST_USER = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8122L, 31, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Mode</span>. */
    public final static PidLidPropertyDescriptor TASK_MODE = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8518L, 3, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Multiple Recipients</span>. */
    public final static PidLidPropertyDescriptor TASK_MULTIPLE_RECIPIENTS = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8120L, 3, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task No Compute</span>. */
    public final static PidLidPropertyDescriptor TASK_NO_COMPUTE = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8124L, 11, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Ordinal</span>. */
    public final static PidLidPropertyDescriptor TASK_ORDINAL = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8123L, 3, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Owner</span>. */
    public final static PidLidPropertyDescriptor TASK_OWNER = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x811FL, 31, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Ownership</span>. */
    public final static PidLidPropertyDescriptor TASK_OWNERSHIP = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8129L, 3, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Recurrence</span>. */
    public final static PidLidPropertyDescriptor TASK_RECURRENCE = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8116L, 258, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Reset Reminder</span>. */
    public final static PidLidPropertyDescriptor TASK_RESET_REMINDER = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8107L, 11, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Role</span>. */
    public final static PidLidPropertyDescriptor TASK_ROLE = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8127L, 31, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Start Date</span>. */
    public final static PidLidPropertyDescriptor TASK_START_DATE = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8104L, 64, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task State</span>. */
    public final static PidLidPropertyDescriptor TASK_STATE = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8113L, 3, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Status</span>. */
    public final static PidLidPropertyDescriptor TASK_STATUS = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8101L, 3, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Status On Complete</span>. */
    public final static PidLidPropertyDescriptor TASK_STATUS_ON_COMPLETE = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8119L, 11, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Updates</span>. */
    public final static PidLidPropertyDescriptor TASK_UPDATES = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x811BL, 11, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Task Version</span>. */
    public final static PidLidPropertyDescriptor TASK_VERSION = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8112L, 3, new Guid(EncodedStrings.decode("")));

    /** Member of the KnownPropertyList class. Represents the property: <span class="property">Team Task</span>. */
    public final static PidLidPropertyDescriptor TEAM_TASK = new PidLidPropertyDescriptor(EncodedStrings.decode(""), 0x8103L, 11, new Guid(EncodedStrings.decode("")));
}
