package com.aspose.email;

/** 
 *  Specifies the acceptance state of the task.
 */
public final class MapiTaskAcceptanceState extends com.aspose.email.system.Enum    
{        
    /** unassigned mapi task  
     */
    public static final int NotAssigned = 0;
        
    /** unknown mapi task acceptance state  
     */ 
    public static final int Unknown = 1;
    
    /** the task assignment is accepted  
     */
    public static final int Accepted = 2;
    
    /** the task assignment is rejected  
     */
    public static final int Rejected = 3;   
    
    static
    {
    	register(new OrdinalZeroToThreeEnumC(MapiTaskAcceptanceState.class, Integer.class));
    }
}
