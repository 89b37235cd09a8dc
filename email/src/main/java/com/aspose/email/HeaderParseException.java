package com.aspose.email;

class HeaderParseException extends AsposeException
{
    private final int startIndex;
    private final int endIndex;
    private int position;

    /**
     * Creates a new Parsing exception
     *
     * @param message Error description
     * @param startIndex Start Index of the parsing position
     * @param endIndex End Index of the parsing position
     */
    public HeaderParseException(String message, int startIndex, int endIndex) {
        super(message);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Creates a new Parsing exception
     *
     * @param message Error description
     * @param startIndex Start Index of the parsing position
     * @param endIndex End Index of the parsing position
     * @param position Index of the parsing position
     */
    public HeaderParseException(String message, int startIndex, int endIndex, int position)
    {
        super(message);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.position = position;
    }
}
