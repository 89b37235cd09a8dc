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

    // the names the search task reads the query document by (the same names MailQuery writes it with)
    static final String NAME_ATTRIBUTE = literalA;
    static final String OPERATOR_ATTRIBUTE = literalB;
    static final String IGNORE_CASE_ATTRIBUTE = literalC;
    static final String VALUE_ATTRIBUTE = literalD;
    static final String OPERATION_ATTRIBUTE = literalE;
    static final String UNPREFIXED_OPERATION = literalF;
    static final String QUERY_ELEMENT = literalG;

    // the element the search task wraps the query document in
    static final String ROOT_ELEMENT = StringDecoder.decode(new byte[]{
    });
}
