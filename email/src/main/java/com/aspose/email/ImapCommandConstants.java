/*
 * Holds nine package-private string constants, each decoded once by StringDecoder when the class
 * is first initialised and then shared as a final value by code in the same package.
 */
package com.aspose.email;

class ImapCommandConstants
{

    static final String firstConstant = StringDecoder.decode(new byte[]{});
    static final String secondConstant = StringDecoder.decode(new byte[]{});
    static final String thirdConstant = StringDecoder.decode(new byte[]{});
    static final String fourthConstant = StringDecoder.decode(new byte[]{});
    static final String fifthConstant = StringDecoder.decode(new byte[]{});
    static final String sixthConstant = StringDecoder.decode(new byte[]{});
    static final String seventhConstant = StringDecoder.decode(new byte[]{});
    static final String eighthConstant = StringDecoder.decode(new byte[]{});
    static final String ninthConstant = StringDecoder.decode(new byte[]{});
}
