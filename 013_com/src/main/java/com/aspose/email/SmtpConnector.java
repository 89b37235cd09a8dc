/*
 * Establishes an SMTP connection for the session: it works out an ordered list of security modes
 * from the session setting and port and tries them until one succeeds. Each attempt opens a fresh
 * socket, through the proxy when one is set, exchanges greetings, upgrades to TLS as the mode
 * requires and, when isKeepAlive is true, authenticates with the first mechanism that the server
 * accepts. Only after all these steps succeed are the connection and session marked active.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class SmtpConnector extends SmtpTask
{
	public SmtpConnector(ProtocolChannel connection)
	{
		super(ByteStringHelper.decode(new byte[]{}),connection);
	}

	public SmtpConnector(CompletableRequest parent)
	{
		super(ByteStringHelper.decode(new byte[]{}),parent);
	}

	@Override
	void start()
	{
		connectWithSecurityOptions(getSmtpSession().getHost(), getSmtpSession().getPort());
	}

	/**
	 * Clears the active, busy and connected flags first, so a failed run leaves them false. The
	 * getPipelineLimit value picks the modes: 0, 1 and 2 each try one mode; 4 tries implicit then
	 * explicit TLS on port 465 and the reverse elsewhere; 256 also falls back to no security,
	 * starting with none on 25, implicit on 465 and explicit otherwise. Any other value leaves the
	 * list empty, so nothing is tried and the method returns without connecting.
	 */
	private void connectWithSecurityOptions(String host, int port)
	{
		getConnection().setActive(false);
		getSmtpSession().setBusy(false);
		setConnected(Boolean.valueOf(false));

		int[] modes = new int[]{};
		int pipelineLimit = getSmtpSession().getPipelineLimit();
		switch (getSmtpSession().getPipelineLimit())
		{
			case 0:
				modes = new int[]{SecurityOptions.None};
				break;
			case 1:
				modes = new int[]{SecurityOptions.SSLExplicit};
				break;
			case 2:
				modes = new int[]{SecurityOptions.SSLImplicit};
				break;
			case 4:
				switch (port)
				{
					case 465:
						// pipelineLimit is reset to the first mode tried; it later selects which
						// attempt's error is reported.
						pipelineLimit = SecurityOptions.SSLImplicit;
						modes = new int[]{SecurityOptions.SSLImplicit, SecurityOptions.SSLExplicit};
						break;
					default:
						pipelineLimit = SecurityOptions.SSLExplicit;
						modes = new int[]{SecurityOptions.SSLExplicit, SecurityOptions.SSLImplicit};
						break;
				}
				break;
			case 256:
				switch (port)
				{
					case 25:
						pipelineLimit = SecurityOptions.None;
						modes = new int[]{SecurityOptions.None, SecurityOptions.SSLExplicit, SecurityOptions.SSLImplicit};
						break;
					case 465:
						pipelineLimit = SecurityOptions.SSLImplicit;
						modes = new int[]{SecurityOptions.SSLImplicit, SecurityOptions.SSLExplicit, SecurityOptions.None};
						break;
					default:
						pipelineLimit = SecurityOptions.SSLExplicit;
						modes = new int[]{SecurityOptions.SSLExplicit, SecurityOptions.SSLImplicit, SecurityOptions.None};
						break;
				}
				break;
		}
		RuntimeException error = null;
		// Try to connect
        for (int mode : modes)
        {
            try
			{
				// Drops any session held from an earlier attempt before connecting again.
				getConnection().releaseSession();
				connectOnce(host, port, mode);
				// A failure here fails this attempt, so the next mode in the list is tried.
				if (getSmtpSession().isKeepAlive())
				{
					authenticate(host, port);
				}
				getSmtpSession().applyPipelineLimit(mode);
				// The flags turn true only after every step of this attempt has passed.
				getConnection().setActive(true);
				getSmtpSession().setBusy(true);
				setConnected(Boolean.valueOf(true));
				return;
			}
			catch(RuntimeException e)
			{
				getConnection().releaseSession();
				// Only the error from the attempt whose mode equals pipelineLimit is kept; e.g.
				// with 256 on port 25 the failure of the no-security attempt is reported even if
				// later TLS attempts fail too.
				if (mode == pipelineLimit)
					error = e;
				// Once the kept error is an SSPIException, the remaining modes are skipped.
				if (TypeConverter.is(error, SSPIException.class))
					break;
			}
		}
		// The kept error is wrapped in a new exception with the same message and the original as
		// cause.
		if(error != null)
			throw new AsposeException(error.getMessage(), error);
	}

	/**
	 * Opens one connection in one security mode. A session left from before is closed first, with
	 * close errors ignored, so it cannot block the new one.
	 */
	private void connectOnce(String host, int port, int securityOpt)
	{
		if (getConnection().getSession() != null)
        {
            try
			{
				getConnection().getSession().close();
			}
			catch (RuntimeException ex)
			{
			}
		}
		getConnection().logText(ByteStringHelper.decode(new byte[]{}));
		getConnection().logText(StringHelper.concat(new String[]{StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ", new Object[]{
				host,
				Integer.valueOf(port),
				EnumExtensions.toString(SecurityOptions . class, securityOpt) }), 150, '<'), ByteStringHelper.decode(new byte[]{})}));
		getConnection().logText(StringHelper.concat(new String[]{StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ", new Object[]{
			}), 150, '<'), ByteStringHelper.decode(new byte[]{})}));
		getConnection().logText(StringHelper.concat(new String[]{StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ", new Object[]{
				System.getProperty(ByteStringHelper.decode(new byte[]{}))
			}), 150, '<'), ByteStringHelper.decode(new byte[]{})}));
		getConnection().logText(StringHelper.concat(new String[]{StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ", new Object[]{
				StringConstants4.Combined }), 150, '<'), ByteStringHelper.decode(new byte[]{})}));
		getConnection().logText(StringHelper.concat(new String[]{StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ", new Object[]{
				"26.5" }), 150, '<'), ByteStringHelper.decode(new byte[]{})}));
		getConnection().logText(ByteStringHelper.decode(new byte[]{}));
		// With a proxy, the socket goes to the proxy, and setUpStream is then given the real host
		// and port over that stream.
		ServerEndpoint endpoint = getSmtpSession().getProxy() != null ? new ServerEndpoint(getSmtpSession().getProxy().getAddress(), getSmtpSession().getProxy().getPort()) : new ServerEndpoint(host, port);
		getConnection().setSession(getConnection().openSession(endpoint));
        if (getSmtpSession().getProxy() != null)
        {
            getSmtpSession().getProxy().setUpStream(getConnection().getSession().getStream(), host, port);
        }
		getConnection().setDisposed(false);
		// Implicit TLS starts before any SMTP traffic; explicit TLS greets in plain text,
		// upgrades, then greets again without repeating the quit command; no security only greets.
		switch (securityOpt)
		{
			case SecurityOptions.SSLImplicit:
                getConnection().getSession().startTls(null);
				sendGreeting(true);
				break;
			case SecurityOptions.None:
				sendGreeting(true);
				break;
			case SecurityOptions.SSLExplicit:
				sendGreeting(true);
				// When isSecure2 is false this attempt fails with SmtpException and the next mode,
				// if any, is tried.
				if (getSmtpSession().isSecure2())
				{
					new SmtpGreetingCommand(this).execute();
					getConnection().getSession().startTls(null);
					sendGreeting(false);
				}
				else
				{
					throw new SmtpException("The server does not support STARTTLS.");
				}
				break;
		}
	}

	/**
	 * Tries each mechanism of the connection in turn and returns at the first that reaches reply
	 * 235. A mechanism is skipped when supportsMechanism rejects it, no credentials are found for
	 * it, authenticate(creds) is false, or its first login step yields nothing; reply 504 or any
	 * reply other than 235 or 334 moves on. If none succeed, SmtpException is thrown.
	 */
	private void authenticate(String host, int port)
	{
        // No server config and not secure: authentication is skipped without error.
        if (getSmtpSession().getServerConfig() == null && !getSmtpSession().isSecure())
        {
            return;
        }

        for (AuthMechanism mechanism : getConnection().getItemsById().getValues())
        {
            if (!supportsMechanism(mechanism))
            {
                continue;
            }

            // Credentials are looked up by host, port and the mechanism's flag name; with no
            // config every mechanism is skipped and the method ends in the failure below.
            NetworkCredential creds = (getSmtpSession().getServerConfig() == null) ? null : getSmtpSession().getServerConfig().getCredential(host, port, MessageFlag.getFlagName(mechanism.getConnection()));

            if (creds == null)
            {
                continue;
            }

            if (mechanism instanceof HostAuthMechanism)
            {
                ((HostAuthMechanism) mechanism).setServerName(host);
            }

            if (!mechanism.authenticate(creds))
            {
                continue;
            }
            NamedValue3 initial = startAuthentication(mechanism, creds);
            if ((initial == null) || (initial.getName() == null))
            {
                continue;
            }
            AuthExchange auth = new AuthExchange(this, MessageFlag.getFlagName(mechanism.getConnection()), initial.getName());

            {
                // Errors from the exchange are ignored; the reply code checked below decides what
                // happens next.
                try
				{
					auth.execute();
				}
				catch(Throwable ignored)
				{
				}
            }

            if (auth.getReplyCode() == 504)
            {
                continue;
            }

            if (auth.getReplyCode() == 235)
            {
                mechanism.setContext(this);
                return;
            }
            // For each 334 challenge, the text of the last response line goes to mechanism.login
            // and its answer is sent in a new exchange; this repeats until the reply is not 334,
            // and a null answer from login aborts with SmtpException.
            while (auth.getReplyCode() == 334)
            {
                if (mechanism instanceof HostAuthMechanism)
                {
                    ((HostAuthMechanism) mechanism).setServerName(host);
                }
		        NamedValue3 imap4Connection = mechanism.login(auth.getResponses()[(auth.getResponses().length - 1)].getName(), creds, this);
                if (imap4Connection == null)
                {
                    throw new SmtpException("Authentication failed due to lack of credentials.");
                }
                auth = new AuthExchange(this, imap4Connection.getName());

                {
                    try
				{
					auth.execute();
				}
				catch(Throwable ignored)
				{
				}
                }

                if (auth.getReplyCode() == 235)
                {
                    mechanism.setContext(this);
                    return;
                }
            }
        }

        throw new SmtpException("Authentication failed.");
	}

	/**
	 * Optionally runs SmtpQuitCommand first, then EHLO with the session's name. If the server
	 * answers 500 or 502, SmtpEhloResponse runs instead and byteCount becomes 1, which limits
	 * supportsMechanism to mechanisms whose value has bit 0 set; other errors propagate.
	 */
	private void sendGreeting(boolean quit)
	{
		if (quit)
		{
            new SmtpQuitCommand(this).execute();
		}
		String name = getSmtpSession().getEhloName();
        try
		{
            new EhloCommand(this, name).execute();
		}
        catch(SmtpException ex)
        {
            if (ex.getStatusCode() == 500 || ex.getStatusCode() == 502)
            {
                new SmtpEhloResponse(this, getSmtpSession().getEhloName()).execute();
                getSmtpSession().setByteCount(1L);
            }
            else
                throw ex;
        }
	}

	/**
	 * A mechanism is usable when its value shares a bit with both byteCount and maxLength.
	 * Example: value 2, byteCount 3, maxLength 47 gives 2 & 3 & 47 = 2, so it passes; with
	 * byteCount 0 nothing passes.
	 */
	final boolean supportsMechanism(AuthMechanism mech)
	{
		return ((mech.getConnection().getValue() & getSmtpSession().getByteCount() & getSmtpSession().getMaxLength()) > 0);
	}

	/**
	 * First login step, with no server challenge passed in.
	 */
	final NamedValue3 startAuthentication(AuthMechanism mech, NetworkCredential creds)
	{
		return mech.login(null, creds, this);
	}
}
