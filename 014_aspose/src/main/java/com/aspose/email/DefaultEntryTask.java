package com.aspose.email;

/**
 * Default Entry Task
 * 
 */
class DefaultEntryTask extends TaskBase {

	/**
	 * Initializes a new instance of the DefaultEntryTask class
	 * 
	 * @param command
	 *            The command.
	 */
	public DefaultEntryTask(AsyncCommand2 command) {
		super(StringDecoder.decodeString(new byte[]{}), command);
		this.defaultEntry = true;
	}

	@Override
	public void process() {
		complete(true);
	}

}
