/*
 * Named value whose text is held as a CommaSeparatedList2. The string constructor unquotes its
 * input through CsvText before building the list. getValue renders the list with toString, and
 * needsQuoting returns that same list.
 */
package com.aspose.email;

class TokenCommand extends NamedValue2 {
    private static final String TOKEN_FIELD = StringDecoder.decode(new byte[]{});
    private final CommaSeparatedList2 token;

    public CommaSeparatedList2 needsQuoting() {
        return token;
    }

    public TokenCommand(String value) {
        this(new CommaSeparatedList2(CsvText.unquote(value)));
    }

    public TokenCommand(CommaSeparatedList2 token) {
        super(TOKEN_FIELD);
        this.token = token;
    }

    @Override
    protected String getValue() {
        return needsQuoting().toString();
    }
}
