/*
 * Declares the online meeting provider values as int constants 0 to 3 and registers a name for
 * each with the shared enum registry, so enum helpers can map between names and numbers; the
 * private constructor blocks instances.
 */
package com.aspose.email;

/**
 *  Represents a onlineMeetingProvider.
 */
public final class GraphOnlineMeetingProvider extends com.aspose.email.system.Enum
{
    static
    {
    	// The numbers registered here must match the int constants below, so a new provider needs
    	// both a constant and a matching addConstant call.
    	com.aspose.email.system.Enum.register(new SimpleEnum(GraphOnlineMeetingProvider.class,Integer.class)
        {
            {
            	addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
            	addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);	
            	addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
            	addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }
    /**
     *  Unknown onlineMeetingProvider
     */
    public static final int Unknown = 0;
    /**
     *  Skype for business
     */
    public static final int SkypeForBusiness = 1;
    /**
     *  Skype for consumer
     */
    public static final int SkypeForConsumer = 2;
    /**
     *  Teams for business
     */
    public static final int TeamsForBusiness = 3;

    private GraphOnlineMeetingProvider()
    { 
    }
}
