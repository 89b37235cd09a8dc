package com.aspose.email;

class TaskRunner extends ResultTask {
    /// <summary>
    ///     Initialise the Task with a Data
    /// </summary>
    /// <param name="data">the shared Data</param>
    public TaskRunner(CompletableCommand data, int id) {
        super(StringDecoder.decode(new byte[]{}), data, com.aspose.email.internal.core.IntFormatter.format(id));
    }

    /// <summary>
    ///     Loads the result, then completes the shared Data
    /// </summary>
    @Override
    public void loadResult() {

        super.loadResult();
        getData().complete();
    }
}
