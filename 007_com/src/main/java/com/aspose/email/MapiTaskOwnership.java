package com.aspose.email;

/** 
 *  Specifies the task ownership.
 */
public final class MapiTaskOwnership extends com.aspose.email.system.Enum            
{
    /** unassigned mapi task
     */
    public static final int NotAssigned = 0; 
    
    /** the assigner is the owner of the task
     */
    public static final int AssignersCopy = 1;
    
    /** the assignee is the owner of the task
     */
    public static final int AssigneesCopy = 2;
    
    static
    {
    	register(new OrdinalZeroToTwoEnum(MapiTaskOwnership.class, Integer.class));
    }
}
