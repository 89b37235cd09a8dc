/*
 * Holds decoded string constants and two name-formatting helpers, all static. Token1 to Token31
 * come from one decoder. A query-tree group decodes eight values and then republishes them under
 * several alias sets. Each alias is assigned from a field rather than decoded again, so every
 * reader shares the same String. formatLong and formatLongWithIndex fill a decoded pattern with a
 * long, or with a long and an index.
 */
package com.aspose.email;

class ImapTokens {
    /**
     * Each constant is decoded once, in declaration order, while the class initializes; an
     * exception from the decoder would surface as a class initialization error.
     */
    final static String Token1 = zbmn.a(new byte[]{});
    final static String Token2 = zbmn.a(new byte[]{});
    final static String Token3 = zbmn.a(new byte[]{});
    final static String Token4 = zbmn.a(new byte[]{});
    final static String Token5 = zbmn.a(new byte[]{});
    final static String Token6 = zbmn.a(new byte[]{});
    final static String Token7 = zbmn.a(new byte[]{});
    final static String Token8 = zbmn.a(new byte[]{});
    final static String Token9 = zbmn.a(new byte[]{});
    final static String Token10 = zbmn.a(new byte[]{});
    final static String Token11 = zbmn.a(new byte[]{});
    final static String Token12 = zbmn.a(new byte[]{});
    final static String Token13 = zbmn.a(new byte[]{});
    final static String Token14 = zbmn.a(new byte[]{});
    final static String Token15 = zbmn.a(new byte[]{});
    final static String Token16 = zbmn.a(new byte[]{});
    final static String Token17 = zbmn.a(new byte[]{});
    final static String Token18 = zbmn.a(new byte[]{});
    final static String Token19 = zbmn.a(new byte[]{});
    final static String Token20 = zbmn.a(new byte[]{});
    final static String Token21 = zbmn.a(new byte[]{});
    final static String Token22 = zbmn.a(new byte[]{});
    final static String Token23 = zbmn.a(new byte[]{});
    final static String Token24 = zbmn.a(new byte[]{});
    final static String Token25 = zbmn.a(new byte[]{});
    final static String Token26 = zbmn.a(new byte[]{});
    final static String Token27 = zbmn.a(new byte[]{});
    final static String Token28 = zbmn.a(new byte[]{});
    final static String Token29 = zbmn.a(new byte[]{});
    final static String Token30 = zbmn.a(new byte[]{});
    final static String Token31 = zbmn.a(new byte[]{});

    // The mail query tree: MailQuery.writeTo writes the root's attributes and groups,
    // the storage reads them back from an element token7 with the groups at token7/token8.
    static final String token7 = StringDecoder.decode(new byte[]{});
    /**
     * token8 and token7 are separate fields from Token8 and Token7 above, since Java names are
     * case-sensitive, and they come from another decoder.
     */
    static final String token8 = StringDecoder.decode(new byte[]{});
    /**
     * Every alias below reads a field declared above it; moving an alias above its source is an
     * illegal forward reference and fails to compile.
     */
    static final String ROOT_NODE = token7;
    static final String GROUP_NODE = token8;
    static final String LOGIC_NODE = StringDecoder.decode(new byte[]{});
    static final String AND_VALUE = StringDecoder.decode(new byte[]{});
    static final String FIELD_NODE = StringDecoder.decode(new byte[]{});
    static final String CONDITION_NODE = StringDecoder.decode(new byte[]{});
    static final String CHARSET_KEY = StringDecoder.decode(new byte[]{});
    static final String VALUE_NODE = StringDecoder.decode(new byte[]{});
    // The same tree under the names its readers use: MessageInfo (matching a message),
    // MessageListFetcher (IMAP search commands), MapiUtils (matching a folder), ExchangeSyncBase (restrictions).
    // The condition's one parameter (CHARSET_KEY) is the case flag these readers read.
    static final String LOGIC = LOGIC_NODE;
    static final String FIELD = FIELD_NODE;
    static final String COMPARISON = CONDITION_NODE;
    static final String PATTERN = VALUE_NODE;
    static final String MATCH_CASE = CHARSET_KEY;
    /**
     * Being set from method results, none of these is a compile-time constant, so none can serve
     * as a switch case label; each alias is the very same String object as its source.
     */
    static final String ROOT_ELEMENT = ROOT_NODE;
    static final String QUERY_NODE = GROUP_NODE;
    /**
     * OPERATION and LOGIC, like OPERATOR and COMPARISON, name one value, so a reader can use
     * either.
     */
    static final String OPERATION = LOGIC_NODE;
    static final String NESTED_OPERATION = AND_VALUE;
    static final String OPERATOR = CONDITION_NODE;
    static final String VALUE = VALUE_NODE;
    static final String IGNORE_CASE = CHARSET_KEY;
    static final String logicalOperator = LOGIC_NODE;
    static final String field = FIELD_NODE;
    static final String action = CONDITION_NODE;
    static final String value = VALUE_NODE;
    static final String fullString = CHARSET_KEY;
    static final String queryRoot = ROOT_NODE;
    static final String queryChild = GROUP_NODE;
    static final String logicalOperatorKey = LOGIC_NODE;
    static final String andOperator = AND_VALUE;
    static final String fieldNameKey = FIELD_NODE;
    static final String operatorKey = CONDITION_NODE;
    static final String valueKey = VALUE_NODE;
    static final String ignoreCaseKey = CHARSET_KEY;

    // The stream names of message properties (a property tag; a tag and a value index).
    static String formatLong(long value)
    {
        // The pattern is decoded again on each call; the long is boxed as the format's argument 0.
        return com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(value)});
    }

    static String formatLongWithIndex(long value, int index)
    {
        // value fills argument 0 and index argument 1 of the decoded pattern.
        return com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(value), Integer.valueOf(index)});
    }
}
