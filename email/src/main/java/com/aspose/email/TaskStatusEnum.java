/*
 * Registers six named constants, valued 0 to 5, with the enum helper when the class loads. The
 * private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

final class TaskStatusEnum extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TaskStatusEnum.class, Integer.class) {{
            addConstant(zbpi.a(new byte[]{}), 0L);
            addConstant(zbpi.a(new byte[]{}), 1L);
            addConstant(zbpi.a(new byte[]{}), 2L);
            addConstant(zbpi.a(new byte[]{}), 3L);
            addConstant(zbpi.a(new byte[]{}), 4L);
            addConstant(zbpi.a(new byte[]{}), 5L);
        }});
    }

    // private constructor
    private TaskStatusEnum() 
    {
    } 

}
