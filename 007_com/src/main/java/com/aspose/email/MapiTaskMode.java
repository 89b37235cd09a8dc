package com.aspose.email;

/** 
 *  Specifies the task modes.
 */
public final class MapiTaskMode extends com.aspose.email.system.Enum            
{    
    /** unassigned mapi task  
     */
    public static final int NotAssigned = 0;
    
    /** a task request was embedded
     */
    public static final int RequestEmbedded = 1;
    
    /** the task request was accepted
     */
    public static final int Accepted = 2;
    
    /** the task request was rejected
     */
    public static final int Rejected = 3;
    
    /** a task request was embedded in an update
     */
    public static final int UpdateEmbedded = 4;
    
    /** the task was assigned
     */
    public static final int Assigned = 5;
    
    static
    {
    	register(new OrdinalZeroToFiveEnum(MapiTaskMode.class, Integer.class));
    }
}
