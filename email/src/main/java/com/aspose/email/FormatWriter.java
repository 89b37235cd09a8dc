/*
 * Turns actions read from an Output state into writes on a record tree, and passes the built
 * buffer to a FormatOutput. Each advance() call does one step. While a write is pending it only
 * tries to flush, and only when the output is running. Otherwise it reads one action: write the
 * text runs of the state's buffer, close the document, or reject the buffer's code page if the
 * output is suspended.
 */
package com.aspose.email;

class FormatWriter extends RecordTreeBuilder {
    private final FormatOutput output;
    protected Output state;
    protected boolean finished;

    public FormatWriter(Output state, FormatOutput output) {
        this.state = state;
        this.output = output;
        this.output.start(getBuffer(), 0, null);
        initialize();
        setOption((byte) 6, false);
        getProperties().setProperty((byte) 9, 21, new UnitValue((short) 2, 10));
    }

    @Override
    public boolean isDone() {
        // isDone runs a step itself, so polling it moves the writer on; done means the closing
        // action has run and no write is still pending.
        advance();
        return finished && !isPending();
    }

    /**
     * The pending flag is cleared only when the output advances; on false it stays set and a later
     * advance() tries again.
     */
    private boolean tryFlush() {
        if (output.advance()) {
            setPending(false);
            return true;
        }
        return false;
    }

    private void applyOperations(RawBuffer operations) {
        FormatToken.RunEnumerator iter = operations.getToken().getRuns().getEnumerator();
        while (iter.moveNext()) {
            TokenCursor token = iter.getCurrent().getRunInfo();
            // Only runs of the plain text kind are written
            if ((token.getValue() & 0xFFFFFFFFL) != 0x01000000L) {
                continue;
            }
            // Spans without a case are skipped; spaces, tabs and hard spaces take their count from
            // getNumber(), while each line-break run writes exactly one break.
            switch ((int) token.getSpan()) {
                case 0:
                case 805306368:
                    writeText(token.getChars(), token.getIndex(), token.getCount());
                    break;
                case 134217728:
                case 536870912:
                    writeSpaces(token.getNumber());
                    break;
                case 268435456:
                    writeLineBreaks(1);
                    break;
                case 402653184:
                    writeTabs(token.getNumber());
                    break;
                case 671088640:
                    writeHardSpaces(token.getNumber());
                    break;
            }
        }
    }

    /**
     * Action 1 ends the content before the document and sets finished, after which advance() reads
     * no further actions; actions outside 1 to 3 are ignored.
     */
    private void handleAction(int action) {
        switch (action) {
            case 1:
                endContent();
                endDocument();
                finished = true;
                return;
            case 2:
                applyOperations(state.getBuffer());
                return;
            case 3:
                // The buffer's code page is mapped to an encoding and rejected only while the
                // output is suspended; otherwise action 3 has no effect.
                if (output.isSuspended()) {
                    int code = state.getBuffer().getCodePage();
                    output.reject(CodePageInfo.getEncodingFor(code));
                    return;
                }
                return;
        }
    }

    @Override
    public void advance() {
        if (isPending()) {
            if (shouldFlush()) {
                tryFlush();
            }
            return;
        }
        if (finished) {
            return;
        }
        // An action of 0 leaves this step with nothing to do.
        int a = state.readAction();
        if (a != 0) {
            handleAction(a);
        }
    }

    private boolean shouldFlush() {
        return output.isRunning();
    }
}
