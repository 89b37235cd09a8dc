/*
 * Registers the two profile flag bits as a FlaggedEnum, so IccHeader.toString can render the flags
 * field by name.
 */
package com.aspose.email.internal.icc;

final class ProfileFlag extends com.aspose.email.system.Enum
{
    private ProfileFlag()
    {
    }

    static
    {
        com.aspose.email.system.Enum.register(new FlaggedEnum(ProfileFlag.class, Long.class)
        {

            {
                {
                    addConstant("EmbeddedProfile", 1L);
                    addConstant("UseWithEmbeddedDataOnly", 2L);
                }
            }
        });
    }

}
