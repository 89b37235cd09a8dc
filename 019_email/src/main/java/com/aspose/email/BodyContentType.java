package com.aspose.email;

/** Represents the MIME content types possible for the body of a message. */

public final class BodyContentType extends com.aspose.email.system.Enum
{
    /** Plain Text */
	public static final int PlainText = 0;

    /** Html */
	public static final int Html = 1;

    /** Rtf */
	public static final int Rtf = 2;

    static
    {
        register(new SimpleEnum(BodyContentType.class, Integer.class)
        {
            {
			    addConstant(XorStringDecoder.decode(new byte[] { }), BodyContentType.PlainText);
                addConstant(XorStringDecoder.decode(new byte[] { }), BodyContentType.Html);
                addConstant(XorStringDecoder.decode(new byte[] { }), BodyContentType.Rtf);

            }
        });
    }

	private BodyContentType() { }
}
