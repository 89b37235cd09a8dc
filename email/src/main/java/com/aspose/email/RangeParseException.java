/*
 * Carries a message plus the start and end indexes of a failed range. The four-argument
 * constructor also records an error count, which otherwise stays at Java's default of zero.
 */
package com.aspose.email;

class RangeParseException extends AsposeException {
    private final int startIndex;
    private final int endIndex;

    private int errorCount;

    public RangeParseException(String message, int startIndex, int endIndex) {
        super(message);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public RangeParseException(String message, int startIndex, int endIndex, int errors) {
        super(message);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.errorCount = errors;
    }
}
