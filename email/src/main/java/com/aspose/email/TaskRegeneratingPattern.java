package com.aspose.email;

/**
 Represents a regenerating recurrence pattern of a task.
 * */
public final class TaskRegeneratingPattern extends CalendarRecurrencePattern
{
    private int regeneratingType;
    
    /** Returns Selected RegeneratingPattern value i.e daily, weekly, monthly, yearly.
     * @return int*/
    public final int getRegeneratingType()
    {
        return regeneratingType;
    }
    
    /** Sets Selected RegeneratingPattern value i.e daily, weekly, monthly, yearly.
     * @param value int*/
    public final void setRegeneratingType(int value)
    {
        regeneratingType = value;
    }
    
    /** Initializes a new instance of the TaskRegeneratingPattern class. Represents Regenerating Pattern Type, i.e. (Daily, Weekly, Monthly or Yearly) RegenerationInterval: Represents that how much time later the task is to be regenerated
     * @param type RegeneratingType.
     * @param regenerationInterval Regenerating Interval.*/
    public TaskRegeneratingPattern(int type, int regenerationInterval)
    {
        this.setRegeneratingType(type);
        setInterval(regenerationInterval);
    }
}
