/*
 * Holds string constants built once at class load, one of them joined from others.
 */
package com.aspose.email;

class TextConstants
{
    final static String firstConstant = StringConstants3.toAsciiString(new byte[] { });
    final static String secondConstant = StringConstants3.toAsciiString(new byte[] { });
    final static String thirdConstant = StringConstants3.toAsciiString(new byte[] { });
    final static String fourthConstant = StringConstants3.toAsciiString(new byte[] { });
    final static String fifthConstant = StringConstants3.toAsciiString(new byte[] { });
    /**
     * This must stay below fourthConstant and fifthConstant, since Java rejects reading a
     * later-declared static field by its simple name.
     */
    final static String combinedConstant = fourthConstant + StringConstants3.toAsciiString(new byte[] { }) + fifthConstant;
    final static String sixthConstant = StringConstants3.toAsciiString(new byte[] { });
    final static String seventhConstant = StringConstants3.toAsciiString(new byte[] { });
}
