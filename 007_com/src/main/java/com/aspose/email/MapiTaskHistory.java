package com.aspose.email;

/** 
 *  Specifies the task history.
 */   
public final class MapiTaskHistory extends com.aspose.email.system.Enum
{        
    /** no changes were made
     */  
    public static final int NoChanges = 0;
    
    /** the task request is accepted 
     */
    public static final int Accepted = 1;
    
    /** the task request is rejected 
     */
    public static final int Rejected = 2;
    
    /** another property of the task was changed
     */
    public static final int AnotherPropertyChanged = 3;   	
    
    /** the due date of the task was changed
     */
    public static final int DueDateChanged = 4;     
    
    /** the task was assigned 
     */
    public static final int Assigned = 5;  
    
    static
    {
    	register(new PermutedZeroToFiveEnum(MapiTaskHistory.class, Integer.class));
    }        
}
