/*
 * Holds eight string constants, each produced once by StringDecoder when the class is initialized.
 */
package com.aspose.email;

class StringConstants
{

    static final String stringOne = StringDecoder.decode(new byte[] {});
    
    static final String stringTwo = StringDecoder.decode(new byte[] {});

    static final String stringThree = StringDecoder.decode(new byte[] {});
    
    static final String stringFour = StringDecoder.decode(new byte[] {});

    static final String stringFive = StringDecoder.decode(new byte[] {});

    static final String stringSix = StringDecoder.decode(new byte[] {});

    static final String stringSeven = StringDecoder.decode(new byte[] {});
    
    static final String stringEight = StringDecoder.decode(new byte[] {});

}
