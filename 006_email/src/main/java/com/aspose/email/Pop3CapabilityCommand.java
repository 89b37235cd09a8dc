/*
 * Turns the reply lines after the first into the string array returned by getCapabilities; the
 * array is filled only when the first line has type 1.
 */
package com.aspose.email;

class Pop3CapabilityCommand extends MultiLineCommand {
    private volatile String[] capabilities;

    public Pop3CapabilityCommand(CompletableCommand parent) {
        super(StringDecoder.decode(new byte[] {}), parent);
    }

    String[] getCapabilities() {
        return this.capabilities;
    }

    @Override
    public void loadResult() {
        // Reset first, so an error or a one-line reply leaves an empty array rather than an older
        // one; e.g. a three-line reply yields two entries.
        this.capabilities = new String[0];
        if (e() == null || e().length <= 0)
            throw new Pop3Exception("The server returned an invalid response to the CAPA command.");
        if (e()[0].getType() == 1 && e().length > 1) {
            String[] lines = new String[e().length - 1];
            for (int index = 1; index < e().length; index++)
                lines[index - 1] = e()[index].getText();
            this.capabilities = lines;
        }
    }
}
