/*
 * Carries a message together with start and end positions supplied by the thrower; both positions
 * are stored unchanged and are read-only.
 */
package com.aspose.email;

class TemplateParseException
        extends AsposeException {
    private final int startPos;
    private final int endPos;

    public TemplateParseException(String message, int startPos, int endPos) {
        super(message);
        this.startPos = startPos;
        this.endPos = endPos;
    }

    public final int getEndPos() {
        return this.endPos;
    }

    public final int getStartPos() {
        return this.startPos;
    }
}
