/*
 * A multi-line command that keeps the first value it receives as its result.
 */
package com.aspose.email;

class ResultTask extends MultiLineCommand {
    /**
     * Volatile, so a value written by loadResult is visible to threads that call getResult; it
     * stays null until loadResult runs.
     */
    protected volatile EncodedValue result;

    public ResultTask(String command, CompletableCommand parent) {
        super(command, true, parent);
    }

    public ResultTask(String command, CompletableCommand parent, String argument) {
        super(command, true, parent, argument);
    }

    public final EncodedValue getResult() {
        return this.result;
    }

    @Override
    public void loadResult() {
        // When there are no results, an empty EncodedValue is stored, so callers get a non-null
        // value once loading has run.
        this.result = this.getResults() != null && this.getResults().length > 0?this.getResults()[0]:new EncodedValue();
    }
}
