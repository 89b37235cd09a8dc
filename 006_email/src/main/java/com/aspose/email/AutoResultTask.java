/*
 * A ResultTask with no command text whose execute only marks itself completed.
 */
package com.aspose.email;

class AutoResultTask extends ResultTask {
    public AutoResultTask(CompletableCommand parent) {
        super("", parent);
    }

    @Override
    public void execute() {
        this.setCompleted(true);
    }
}
