package com.aspose.email.internal.icc;

/**
 Media attribute data record.
*/
final class MediaAttribute extends com.aspose.email.system.Enum
{
    private MediaAttribute()
    {
    }

    static
    {
        com.aspose.email.system.Enum.register(new FlaggedEnum(MediaAttribute.class, Long.class)
        {

            {
                {
                    /**
                     Transparent media (default is reflective).
                    */
                    addConstant("Transparency", 1L);
                    /**
                     Matte media (default is glossy).
                    */
                    addConstant("Matte", 2L);
                    /**
                     Negative media (default is positive).
                    */
                    addConstant("MediaNegative", 4L);
                    /**
                     Black and white media (default is color media).
                    */
                    addConstant("MediaBlackAndWhite", 8L);
                }
            }
        });
    }

}
