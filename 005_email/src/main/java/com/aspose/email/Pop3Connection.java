/*
 * A POP3 connection that installs a Pop3CommandProcessor and opens by running a
 * Pop3ConnectCommand, either standalone or inside the caller's command. It holds one
 * Pop3UidListCache, its proxy stream, behind a private lock.
 */
package com.aspose.email;

class Pop3Connection extends Connection {
	private Pop3UidListCache proxyStream;
	private final Object stateLock = new Object();

	Pop3Connection(ImapProtocolBase ipBase, AuthMechanism[] theAuthenticators, Logger iLogger, int errorsCount,
			int operationsCount) {
		super(ipBase, theAuthenticators, iLogger, errorsCount, operationsCount);
		this.processor = new Pop3CommandProcessor(this);
	}

	@Override
	protected String getServiceName() {
		return StringDecoder.decode(new byte[] {});
	}

	final void clearProxyStream() {
		setProxyStream((Pop3UidListCache) null);
	}

	final Pop3UidListCache getProxyStream() {
		// The getter and setter share stateLock, so a value set on one thread is seen by the other
		// threads that use this connection.
		synchronized (stateLock) {
			return proxyStream;
		}
	}

	final void setProxyStream(Pop3UidListCache value) {
		synchronized (stateLock) {
			proxyStream = value;
		}
	}

	@Override
	public void open(AsyncCommand asyncCommand) {
		(asyncCommand == null ? new Pop3ConnectCommand(this) : new Pop3ConnectCommand(asyncCommand)).run();
	}
}
