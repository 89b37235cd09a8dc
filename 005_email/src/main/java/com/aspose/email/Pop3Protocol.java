/*
 * POP3 settings on top of ImapProtocolBase: default port 110, two default authenticators, and
 * connections created as Pop3Connection. Pipelining support is cached as a nullable Boolean that
 * setPipeliningSupported fills in.
 */
package com.aspose.email;

class Pop3Protocol extends ImapProtocolBase {
	private final Object capabilitiesLock = new Object();
	private Boolean pipeliningFlag;

	private static AuthMechanism[] defaultAuthenticators() {
		return new AuthMechanism[] { new Pop3CredentialsAuthenticator(), new UserNameNormalizingAuthenticator() };
	}

	public Pop3Protocol(Pop3Client client) {
		super(client, defaultAuthenticators(), 110);
	}

	@Override
	public String getProtocolName() {
		return StringDecoder.decode(new byte[] {});
	}

	@Override
	protected Connection createConnection(int errorsCount, int operationsCount) {
		return new Pop3Connection(this, getAuthenticators(), getLogger(), errorsCount, operationsCount);
	}

	/**
	 * Returns the cached flag when it is set. Otherwise it runs refreshCapabilities outside the
	 * lock and reads the flag again, which is still null if the refresh never set it.
	 */
	public Boolean supportsPipelining() {
		// return the cached pipelining flag if it is already known
		synchronized (capabilitiesLock) {
			if (pipeliningFlag != null)
				return pipeliningFlag;
		}

		// it was not found, so refresh capabilities and return the result.
		refreshCapabilities();
		synchronized (capabilitiesLock) {
			return pipeliningFlag;
		}
	}

	public void setPipeliningSupported(boolean value) {
		synchronized (capabilitiesLock) {
			pipeliningFlag = value;
		}
	}

	@Override
	public int getDefaultPort() {
		return 110;
	}
}
