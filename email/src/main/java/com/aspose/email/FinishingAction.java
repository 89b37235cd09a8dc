package com.aspose.email;

/**
 * This class is used for internal purposes only and should not be instantiated directly.
 */
class FinishingAction extends Pop3ResultTask {
    /**
     * Creates the action.
     *
     * @param client The task container.
     */
    public FinishingAction(CompletableImapOperation client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    @Override
    public void processResponses() {
        super.processResponses();
        getOperation().finish();
    }
}
