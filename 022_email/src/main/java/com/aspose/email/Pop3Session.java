/*
 * One pooled POP3 connection: handle connects it through Pop3Connector, optionally under an
 * existing task, and initialize shuts it down. It also stores the UIDL map that MultiFetchTask
 * reads and that Pop3Connector clears before each new socket.
 */
package com.aspose.email;

class Pop3Session extends AbstractConnection {
	Pop3Session(ConnectionPool service, AuthMechanism[] plugins, int id, int timeout) {
		super(service, plugins, id, timeout);		
		this.writer = new Pop3ConnectionWorker(this);
	}

	@Override
	protected String getLogPrefix() {
		return ByteStringDecoder.decode(new byte[] {});
	}

	final void clearResponse() {
		setCurrentResponse(null);
	}
	
	private final Object lock = new Object();
	private Pop3UidlMap currentResponse;
	/**
	 * Guarded by lock because fetch tasks and the connector can touch the map from different
	 * threads.
	 */
	final Pop3UidlMap getCurrentResponse() {
		synchronized(lock)
		{
			return currentResponse;	
		}
	}
	
	final void setCurrentResponse(Pop3UidlMap value) {
		synchronized(lock)
		{
			this.currentResponse = value;
		}
	}
	

	@Override
	public void handle(NotifyingOperation operation) {
		try {
			(((operation == null) ? (new Pop3Connector(this)) : (new Pop3Connector((Pop3Task) operation)))).execute();
		} catch (OperationCanceledException ex) {
			// A cancellation during connect is reported as a POP3 connect failure.
			throw new Pop3Exception("Unable connect to the server.");
		}
	}

	@Override
	public void initialize() {
		// Runtime errors while disposing or finishing are swallowed, so the pool's disconnect can
		// proceed.
		try {
			getResources().dispose();
			new FinishCommand(new Pop3SessionCommand(this)).execute();
		} catch (RuntimeException ignored) {
		}
	}
}
