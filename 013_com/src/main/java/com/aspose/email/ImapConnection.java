/*
 * Declares an IMAP connection configured by setters for host, login details, proxy, timeout,
 * security, compression and tracing. It exposes its stream, session and server name, reports
 * whether it is connected, and can be closed; getSession may throw WrappedException.
 */
package com.aspose.email;

import com.aspose.email.internal.o.Credentials;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.io.Stream;

interface ImapConnection {
	Stream getStream();

	ImapSession getSession() throws WrappedException;

	void setEnabled(boolean value);

	void setTimeout(int value);

	void setHost(String value);

	void setUserName(String value);

	void setCompressed(boolean value);

	void setTrace(boolean value);

	void setPassword(String value);

	void close();

	void setCredentials(ICredentials value);

	void setSecureConnection(boolean value);

	boolean isConnected();

	void setProxy(String host, String port);

	void setCallback(Credentials value);

	String getServerName();
}
