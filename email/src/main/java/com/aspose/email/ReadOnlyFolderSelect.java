/*
 * Completes a read-only folder selection by resetting session state after the server exchange.
 */
package com.aspose.email;

class ReadOnlyFolderSelect extends ImapCommand {

    public ReadOnlyFolderSelect(CompletableImapOperation operation) {
        super(XorStringDecoder.decode(new byte[]{}), operation);
    }

    @Override
    public void process() {
        // The base processing runs first. Only then is the session state set to 1 and the cached
        // folder info dropped.
        super.process();
        getSession().setState(1);
        getSession().setFolderInfo(null);
    }
}
