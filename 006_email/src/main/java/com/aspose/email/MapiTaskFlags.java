package com.aspose.email;

/**
 * Specifies the state of a task.
 * 
 */
public final class MapiTaskFlags extends com.aspose.email.system.Enum {
    public static final int Complete = 0x00000001;  //The task has been completed.
    public static final int Accepted = 0x00000002;   //The task has been accepted.
    public static final int Updates = 0x00000004;   //Copies of updates to the task are requested.
    public static final int Recurring = 0x00000008;   //The task is recurring.
    public static final int StatusOnComplete = 0x00000010; //The status of the recipient to whom the task is assigned is updated when the task is marked complete.
    public static final int DeadOccurrence = 0x00000020;  //The task is an occurrence of a recurring task that has been deleted
    public static final int ResetReminder = 0x00000040;  //The reminder time has to be reset.
    
    static {
        com.aspose.email.system.Enum.register(new FlagsEnum(MapiTaskFlags.class, Integer.class));
    }
}
