/*
 * Result task that loads its result through the superclass, then marks its command complete.
 */
package com.aspose.email;

class CommandResultTask extends ResultTask {
    public CommandResultTask(CompletableCommand command) {
        super(XorStringDecoder.decode(new byte[] {}), command);
    }

    @Override
    public void loadResult() {
        super.loadResult();
        getCommand().complete();
    }
}
