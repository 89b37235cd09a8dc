package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents type of mail message importance choices.
 **/
public final class ImportanceChoices extends Enum
{
    /**
     * Specifies that the item importance is not specified.
     **/
    public static final int Undefined = -1;

    /**
     * Specifies that the item has low importance.
     **/
    public static final int Low = 0;

    /**
     * Specifies that the item has normal importance.
     **/
    public static final int Normal = 1;

    /**
     * Specifies that the item has high importance.
     **/
    public static final int High = 2;

	static
	{
		SimpleEnum enumDef = new SimpleEnum(ImportanceChoices.class, Integer.class)
		{
			{
				addConstant(XorStringDecoder.decode(new byte[] {}), ImportanceChoices.Undefined);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImportanceChoices.Low);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImportanceChoices.Normal);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImportanceChoices.High);
			}
		};
		Enum.register(enumDef);
	}

    /**
     * Prevents public instantiation of this class.
     **/
    private ImportanceChoices()
    {
    }
}
