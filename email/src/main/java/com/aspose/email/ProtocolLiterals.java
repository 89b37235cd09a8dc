package com.aspose.email;

class ProtocolLiterals {
    static final String literalA = StringDecoder.decode(new byte[]{
    });

    static final String literalB = StringDecoder.decode(new byte[]{
    });

    static final String literalC = StringDecoder.decode(new byte[]{
    });

    static final String literalD = StringDecoder.decode(new byte[]{
    });

    static final String literalE = StringDecoder.decode(new byte[]{
    });

    static final String literalF = StringDecoder.decode(new byte[]{
    });

    static final String literalG = StringDecoder.decode(new byte[]{
    });

    static final String literalH = StringDecoder.decode(new byte[]{
    });

    static final String literalI = StringDecoder.decode(new byte[]{
    });
}
