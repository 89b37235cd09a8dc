/*
 * Defines four integer task-acceptance states, 0 to 3, and registers them with the enum registry
 * when the class loads.
 */
package com.aspose.email;

/**
 * Specifies the state of a task acceptance.
 * 
 */
public final class MapiTaskAcceptanceState extends com.aspose.email.system.Enum {
    public static final int NotAssigned = 0x00000000;
    public static final int Unknown = 0x00000001;
    public static final int Accepted = 0x00000002;
    public static final int Rejected = 0x00000003;
    
    static {
        com.aspose.email.system.Enum.register(new FourStateEnum(MapiTaskAcceptanceState.class, Integer.class));
    }
}
