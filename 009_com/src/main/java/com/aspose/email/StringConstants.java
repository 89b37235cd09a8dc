package com.aspose.email;

class StringConstants {
    static final String firstValue = StringDecoder.decode(new byte[]{});
    static final String secondValue = StringDecoder.decode(new byte[]{});
    static final String thirdValue = StringDecoder.decode(new byte[]{});
    static final String fourthValue = StringDecoder.decode(new byte[]{});
    static final String fifthValue = StringDecoder.decode(new byte[]{});
    static final String sixthValue = StringDecoder.decode(new byte[]{});
    static final String seventhValue = StringDecoder.decode(new byte[]{});
}
