package com.aspose.email;

/** 
 *  Specifies flags for a MAPI Task.
 */
public final class MapiTaskFlags extends com.aspose.email.system.Enum
{
    /** the task is complete
     */
    public static final int Complete = 1;
    
    /** the task is accepted
     */
    public static final int Accepted = 2;   	
    
    /** the task has updates
     */
    public static final int Updates = 4;
    
    /** the task is recurring
     */
    public static final int Recurring = 8;
    
    /** status on completion of the task
     */
    public static final int StatusOnComplete = 16; 
    
    /** the task is a dead occurrence
     */
    public static final int DeadOccurrence = 32;
    
    /** the reset reminder for the task
     */
    public static final int ResetReminder = 64;
    
    static
    {
    	register(new BitFlagEnum(MapiTaskFlags.class, Integer.class));
    }
}
