/*
 * Enum type with exactly two constants, valued 0 and 1; it is registered with the Enum runtime in
 * a static block, and its constructor is private.
 */
package com.aspose.email;

final class ToggleMode extends com.aspose.email.system.Enum
{
   
	static 
	{
		// Registration runs once when the class loads and maps each resource-string name to its
		// integer value.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ToggleMode.class, Integer.class) {
            {
  				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
  				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
            }
        });
	}

    private ToggleMode()
    {
    }
}
