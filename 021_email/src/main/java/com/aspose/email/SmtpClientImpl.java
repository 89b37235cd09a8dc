/*
 * Builds and connects SMTP sessions. It registers the LOGIN, XOAUTH2 and NTLM handlers and the
 * value 25 with the base factory. createConnection validates host and port, copies the factory's
 * settings into an SmtpConnector, and connects it before returning it. The EHLO name is the value
 * given to setHostName, or else a default taken from HostInfo.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.o.HostInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class SmtpClientImpl extends Pop3ClientFactoryBase {
	private String hostName;
	private String defaultHostName;
	private static final IMessageProvider[] mechanisms = { new LoginAuthenticator2(), new XOAuth2Authenticator(),
			new NtlmAuthenticator() };

	public SmtpClientImpl(TransportBase transport, Logger logger) {
		super(transport, mechanisms, logger, 25);
		HostInfo info = HostInfo.a();
		// Uses "{0}" when info.b() gives nothing, else "{0}.{1}". For example, parts "mail" and
		// "example.com" give mail.example.com.
		defaultHostName = StringHelper.a(StringHelper.a(info.b()) ? "{0}" : "{0}.{1}",
				new Object[] { info.c(), info.b() });
	}

	@Override
	protected Pop3ClientBase createConnection() {
		if (getHost() == null) {
			throw new ArgumentNullException("host");
		} else if (!(getRetryCount() > 0 && getRetryCount() <= 65535)) {
			throw new ArgumentOutOfRangeException("port");
		}
		SmtpConnector connection = new SmtpConnector(this, getOptions(), getServers(), getLogger());
		// The settings are copied before handleCommand, because connecting and authenticating read
		// them.
		connection.setConnected(isStarted());
		connection.setProxy(getProxy());
		connection.setTimeout(getSocketTimeout());
		connection.setTracker(getTracker());
		connection.setBufferSize(getBufferSize());

		connection.handleCommand(getHost(), getRetryCount());
		return connection;
	}

	public String getEhloName() {
		return StringHelper.a(hostName) ? defaultHostName : hostName;
	}

	public void setHostName(String value) {
		hostName = value;
	}
}
