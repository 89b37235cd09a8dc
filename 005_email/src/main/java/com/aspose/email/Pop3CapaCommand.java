/*
 * Turns the reply to a capability query into one string per capability line, leaving out the first
 * status line.
 */
package com.aspose.email;

class Pop3CapaCommand extends ImapSimpleCommand2 {
	private volatile String[] capabilities;

	public Pop3CapaCommand(AsyncCommand asyncCommand) {
		super(StringDecoder.decode(new byte[] {}), asyncCommand);
	}

	String[] getCapabilities() {
		return capabilities;
	}

	@Override
	public void parseResponse() {
		// Resetting to an empty array first means a reply without capability lines leaves no older
		// values behind.
		capabilities = new String[0];
		if (getItems() == null || getItems().length < 1)
			throw new Pop3Exception("The server returned an invalid response to the CAPA command.");
		// For example, items [status of type 1, "TOP", "UIDL"] give {"TOP", "UIDL"}.
		if (getItems()[0].getType() == 1 && getItems().length > 1) {
			String[] result = new String[getItems().length - 1];
			for (int i = 1; i < getItems().length; i++)
				result[i - 1] = getItems()[i].getText();
			capabilities = result;
		}
	}
}
