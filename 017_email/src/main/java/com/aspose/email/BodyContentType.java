/*
 * Defines the three message body formats as int constants (0, 1 and 2) and registers the same
 * names and values with the library's enum registry when the class loads.
 */
package com.aspose.email;

/// <summary>
/// Indicates the content type of a message body.
/// </summary>

public final class BodyContentType
{
    public  static final int PlainText = 0;
    public  static final int Html = 1;
    public  static final int Rtf = 2;

    static
    {

		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(BodyContentType.class, Integer.class) {
                {
                    addConstant("PlainText", 0L);
                    addConstant("Html", 1L);
                    addConstant("Rtf", 2L);
                }
            });
    }

    /**
     * The private constructor keeps this constants-only class from being created.
     */
    private BodyContentType()
    {
    }
}
