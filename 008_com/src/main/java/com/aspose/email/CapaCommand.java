/*
 * Sends a capability request and turns its multi-line reply into a string array, which the login
 * task reads through getCapabilities once the command has executed and parseResponse has run on
 * the received items.
 */
package com.aspose.email;

class CapaCommand extends ImapFlagCommand {
    private volatile String[] capabilities;

    public CapaCommand(final TaskContainer container) {
        super(StringDecoder.decode(new byte[]{}), container);
    }

    String[] getCapabilities() {
        return capabilities;
    }

    @Override
    public void parseResponse() {
        // Reset first, so a reply with only a status line, or with a first item that is not of
        // type 1, gives an empty array and not values from an earlier reply.
        this.capabilities = new String[0];
        if ((getItems() != null) && (getItems().length >= 1)) {
            // The first line is the status line; the following lines are the capabilities.
            if ((getItems()[0].getType() == 1) && (getItems().length > 1)) {
                final String[] l = new String[getItems().length - 1];
                for (int i = 1; i < getItems().length; i++) {
                    l[i - 1] = getItems()[i].getText();
                }
                this.capabilities = l;
            }
        } else {
            throw new Pop3Exception("The server returned an invalid response to the CAPA command.");
        }
    }
}
