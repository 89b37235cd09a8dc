package com.aspose.email;

/**
 * Gets the status of the connection
 * 
 */
class ConnectionStatusTask extends EmailClientTask {

	public ConnectionStatusTask(IConnection connection) {
        super(StringDecoder.decodeString(new byte[]{}), connection);
    }

	public ConnectionStatusTask(EmailClient client) {
        super(StringDecoder.decodeString(new byte[]{}), client);
    }

	@Override
	void doProcess() {
        try {
            new CalendarRequest(this).execute();
        } catch (RuntimeException e) {
        	// errors are ignored; the status is read regardless
        }

        setResult(getConnection().isConnected());
	}

}
