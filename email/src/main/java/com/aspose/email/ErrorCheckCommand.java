package com.aspose.email;

class ErrorCheckCommand extends ImapCommand {
    /**
     * Initializes a new instance of the {@link ErrorCheckCommand} class.
     *
     * @param unitOfWork The unit of work.
     */
    public ErrorCheckCommand(CompletableImapOperation unitOfWork) {
        super(StringDecoder.decode(new byte[]{}), unitOfWork);
    }

    /**
     * Reads server data and processes command result.
     */
    @Override
    public void processResponse() {
        if (getResponses() != null && getResponses().length > 0) {
            for (ImapResponse res : getResponses())
                switch (res.getOffset()) {
                    case 2:
                        if (res.getIndex() == 4)
                            throw new ImapException(res.getIndex(), res.getText());
                }
        }
    }
}
