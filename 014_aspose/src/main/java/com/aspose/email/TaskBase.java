/*
 * Multi-step task that reduces its step results to one TaskResult.
 */
package com.aspose.email;

class TaskBase extends MultiStepTask {
    protected volatile TaskResult result;

    public TaskBase(String name, AsyncCommand2 command) {
        super(name, true, command);

    }

    public TaskBase(String name, AsyncCommand2 command, String signature) {
        super(name, true, command, signature);
    }

    public final TaskResult getResult() {
        return this.result;
    }

    @Override
    public void collectResult() {
        // Keeps only the first step result; a null or empty results array stores an empty
        // TaskResult instead.
        this.result = getResults() != null && getResults().length > 0 ? getResults()[0] : new TaskResult();
    }

}
