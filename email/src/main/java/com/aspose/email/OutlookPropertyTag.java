/*
 * Registers an enumeration of thirty numeric constants, each paired with a name returned by
 * ResourceStringDecoder, in a static initializer that runs when the class is first loaded. The
 * registration goes through an anonymous SimpleEnum subclass whose instance initializer calls
 * addConstant once per entry. The set of names and values is therefore fixed once loading
 * finishes, and nothing else in the class changes it.
 */
package com.aspose.email;

final class OutlookPropertyTag extends com.aspose.email.system.Enum
{
	static
	{
		// The values are given as long literals and are not in ascending order; each one is added
		// exactly once.
		register(new SimpleEnum(OutlookPropertyTag.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 561158L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 430087L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 491528L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 32768L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 98308L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 229381L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 229382L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 425991L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 98313L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 163852L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 294925L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 229408L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 430083L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 430084L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 460288L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 393216L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 393217L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 393728L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 196614L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 196615L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 327688L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 262153L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 425999L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 98320L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 426001L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 229394L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 229395L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 430081L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 430082L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 430085L);
			}
		});
	}

	/**
	 * The private constructor prevents instances from being created outside the class, so the
	 * registered constants are the type's only content.
	 */
	private OutlookPropertyTag()
	{
	}
}
