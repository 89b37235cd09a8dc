/*
 * Opens a POP3 connection for a pooled connection and optionally logs in. start hands the session
 * host and port to connectWithSecurityOptions, which picks an ordered list of security options and
 * calls connectToServer for each until one works. connectToServer resets the stream, opens it
 * (through a proxy when one is set), upgrades it to SSL where the option calls for it, and reads
 * the greeting into seed. authenticate then tries user/password, authenticateWithApop and the
 * connection's authenticators in that order. The connection's ready flag and the session's
 * keep-alive flag are set only after a full success.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class ConnectTask extends Pop3CommandBase
{
    public ConnectTask(ConnectionBase protocolSession)
    {
        super(StringDecoder.decodeString(new byte[] {}), protocolSession);
    }

    public ConnectTask(Pop3CommandBase protocolTask)
    {
        super(StringDecoder.decodeString(new byte[] {}), protocolTask);
    }

    /**
     * Text of the server greeting from the last connect attempt; authenticateWithApop takes its
     * challenge token from it, so it must be read before authentication runs.
     */
    private String seed;

    @Override
    void start()
    {
        connectWithSecurityOptions(getSession().getHeloName(), getSession().getPort());
    }

    private void connectWithSecurityOptions(String host, int port)
    {
        // Clears ready, keep-alive and result before any attempt, so a failed or skipped connect
        // never leaves a stale success behind.
        getConnection().setReady(false);
        getSession().setKeepAlive(false);
        setResult(false);
        int[] securityOptionsSequence = new int[0];
        // Only the failure from this option is kept for the final exception; for the single-option
        // cases it equals the option itself.
        int lastEffectiveOption = getSession().getBufferSize();
        // Security option values to try, in order
        switch (getSession().getBufferSize())
        {
            case 0:
                securityOptionsSequence = new int[] { 0 };
                break;
            case 1:
                securityOptionsSequence = new int[] { 1 };
                break;
            case 2:
                securityOptionsSequence = new int[] { 2 };
                break;
            case 4:
                // Port 110 tries option 1 first, while any other port tries option 2 first; in
                // both cases the first option tried is the one whose error gets reported.
                switch (port)
                {
                    case 110:
                        lastEffectiveOption = 1;
                        securityOptionsSequence = new int[] { 1, 2 };
                        break;
                    default:
                        lastEffectiveOption = 2;
                        securityOptionsSequence = new int[] { 2, 1 };
                        break;
                }
                break;
            case 256:
                // Example: value 256 on port 995 tries 2, then 1, then 0, and if all fail the
                // error reported is the one from option 2.
                switch (port)
                {
                    case 110:
                        lastEffectiveOption = 0;
                        securityOptionsSequence = new int[] { 0, 1, 2 };
                        break;
                    default:
                        lastEffectiveOption = 2;
                        securityOptionsSequence = new int[] { 2, 1, 0 };
                        break;
                }
                break;
            // Any other value leaves the sequence empty, so nothing is tried, no exception is
            // thrown and the result stays false.
            default:
                break;
        }
        RuntimeException exception = null;
        for (int bufferSize : securityOptionsSequence)
        {
            try
            {
                // Drops any stream left by an earlier failed option so each attempt starts on a
                // fresh connection.
                getConnection().releaseStream();
                connectToServer(host, port, bufferSize);
                // Login is attempted only when the session's isPipeliningEnabled flag is set;
                // otherwise a connected stream alone counts as success.
                if (getSession().isPipeliningEnabled())
                {
                    authenticate(host, port);
                }
                // The session's option is replaced with the one that worked, so a fallback
                // sequence collapses to the option that worked for later reconnects.
                getSession().applyBufferSize(bufferSize);
                getConnection().setReady(true);
                getSession().setKeepAlive(true);
                setResult(true);
                return;
            }
            catch (RuntimeException errn)
            {
                getConnection().releaseStream();
                // Example: value 4 on port 110: option 1 fails and its error is stored; if option
                // 2 then also fails, the error from option 1 is still the one thrown.
                if (bufferSize == lastEffectiveOption)
                {
                    exception = errn;
                }

                // Once the stored failure is an SSPIException, the remaining options are skipped.
                if (TypeHelper.isInstance(exception, SSPIException.class))
                {
                    break;
                }
            }
        }
        if (exception != null)
        {
            throw new AsposeException(exception.getMessage(), exception);
        }
    }

    private void connectToServer(String host, int port, int bufferSize)
    {

        // An existing stream is closed first; close errors are ignored because the stream is
        // replaced anyway.
        if (getConnection().getStream() != null)
        {
            try
            {
                getConnection().getStream().close();
            }
            catch (RuntimeException ignored)
            {
            }

        }
        getConnection().logMessage(StringDecoder.decodeString(new byte[] {}));
        // Each diagnostic banner line is left-padded with '<' to 150 characters.
        getConnection().logMessage(StringHelper.concatAll(StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ", host, port, EnumExtensions.toString(SecurityOptions.class, bufferSize)), 150, '<'), StringDecoder.decodeString(new byte[] {})));
        getConnection().logMessage(StringHelper.concatAll(StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ", new Object[] {}), 150, '<'), StringDecoder.decodeString(new byte[] {})));
        getConnection().logMessage(StringHelper.concatAll(StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ", System.getProperty(StringDecoder.decodeString(new byte[] {}))), 150, '<'), StringDecoder.decodeString(new byte[] {})));
        getConnection().logMessage(StringHelper.concatAll(StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ", AssemblyInfo.TITLE), 150, '<'), StringDecoder.decodeString(new byte[] {})));
        getConnection().logMessage(StringHelper.concatAll(StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ", "26.9"), 150, '<'), StringDecoder.decodeString(new byte[] {})));
        getConnection().logMessage(StringDecoder.decodeString(new byte[] {}));
        getConnection().getProtocolConnectionReset();

        // With a proxy set, the socket goes to the proxy's address and port, and setUpStream then
        // tunnels to the real host and port.
        HostEntry hostEntry = (getSession().getProxy() != null) ? new HostEntry(getSession().getProxy().getAddress(), getSession().getProxy().getPort()) : new HostEntry(host, port);

        getConnection().setStream(getConnection().connect(hostEntry));

        if (getSession().getProxy() != null)
        {
            getSession().getProxy().setUpStream(getConnection().getStream().getInnerStream(), host, port);
        }
        getConnection().setDisposed(false);

        // Option 1 reads the greeting in plain text and runs a zero-argument command before the
        // stream is upgraded to SSL.
        if (bufferSize == 1)
        {
            final ResponseTask response = new ResponseTask(this);
            response.run();
            seed = (response.getResult() != null) ? response.getResult().getText() : null;

            (new ZeroArgTask(this)).run();
        }

        // Options 1 and 2 upgrade the stream; option 0 stays unencrypted.
        if (bufferSize == 1 || bufferSize == 2)
        {
            getConnection().getStream().upgradeToSsl(null);
        }

        // Every option other than 1 reads the greeting here, after any SSL upgrade, so option 2
        // receives the greeting over SSL; CapaCommand then runs on the stream in its final state.
        if (bufferSize != 1)
        {
            final ResponseTask response = new ResponseTask(this);
            response.run();
            seed = (response.getResult() != null) ? response.getResult().getText() : null;
        }

        (new CapaCommand(this)).run();
    }

    /**
     * Login runs only when the session reports nonzero capabilities. Each method returns false
     * rather than throwing, so the next one is tried, and only when all three fail is a
     * Pop3Exception raised.
     */
    private void authenticate(String host, int port)
    {
        // Should perform AUTHORIZATION
        if (getSession().getCapabilities() != 0)
        {
			
            if (authenticateWithUserPass(host, port))
            {
                return;
            }
            if (authenticateWithApop(host, port))
            {
                return;
            }

			if (tryAuthenticators(host, port))
			{
				return;
			}

            throw new Pop3Exception("Authentication failed.");
        }
    }

    private boolean supportsMechanism(Authenticator auth)
    {
        // A mechanism is usable only when its flag bits appear in both the server capabilities and
        // the session's allowed mask.
        return ((auth.getResponse().getFlags() & getSession().getCapabilities()) & getSession().getAllowedMask())>0;
    }

	private boolean tryAuthenticators(String host, int port)
	{
		for (final Authenticator auth : this.getConnection().getItems().getValues())
		{
			   // The authenticator must accept the credential looked up under its flag name before
			   // the exchange is sent; a null credential is passed when the session has no SSL
			   // options.
			   if (supportsMechanism(auth) && auth.authenticate(this.getSession().getSslOptions() == null ? null : this.getSession().getSslOptions().getCredential(host, port, MessageFlag.getFlagName(auth.getResponse()))))
			   {
				   final AuthenticationTask authentication = new AuthenticationTask(this, auth);
				   try
				   {
				       // Errors are swallowed so a failing mechanism lets the loop move on;
				       // success is judged only from the task result.
				       authentication.run();
				   }
				   catch (Throwable ignored)
				   {

				   }
				   if (authentication.getResult().isKindOne())
				   {
					   return true;
				   }
			   }
		}
		return false;

	}

    private boolean authenticateWithUserPass(String host, int port)
    {
		// Both capabilities and the allowed mask must contain bit 0x100000000; Pop3Session's
		// default mask includes it.
		if ((0x100000000L & getSession().getCapabilities() & getSession().getAllowedMask())==0)
		{
            return false;
		}

        NetworkCredential loginInfo = getSession().getSslOptions() == null ? null : getSession().getSslOptions().getCredential(host, port, AuthMechanism.nameOf(AuthMechanism.mediumFlag));
        if (loginInfo == null)
        {
            return false;
        }

        try
        {
            // The user name is sent first; a rejection ends this method without sending the
            // password.
            final ImapArgumentCommand user = new ImapArgumentCommand(this, loginInfo.getUserName());
            user.run();
            if (!user.getResult().isKindOne())
            { 
                return false;
            }

            final CommandSender pass = new CommandSender(this, loginInfo.getPassword());
            pass.run();
            return pass.getResult().isKindOne();
        }
        catch (Throwable ignored)
        {
            return false;
        }
    }

    private boolean authenticateWithApop(String host, int port)
    {
		// Needs bit 0x200000000 in both capabilities and the allowed mask, SSL options that can
		// supply a credential, and a non-empty greeting.
		if ((0x200000000L & getSession().getCapabilities() & getSession().getAllowedMask())==0)
		{
			return false;
		}

        if (getSession().getSslOptions() == null)
        {
            return false;
        }

        NetworkCredential loginInfo = getSession().getSslOptions() == null ? null : getSession().getSslOptions().getCredential(host, port, AuthMechanism.nameOf(AuthMechanism.largeFlag));
        if (loginInfo == null)
        {
            return false;
        }

        if (StringHelper.isNullOrEmpty(seed))
        {
            return false;
        }

        // The challenge is the last space-separated token of the trimmed greeting; for a greeting
        // "OK ready <abc>" it is "<abc>".
        String[] argSeed = StringHelper.split(StringHelper.trim(seed), ' ');
        String reversedSeed = null;
        if (argSeed != null && argSeed.length > 0)
        {
            reversedSeed = argSeed[argSeed.length - 1];
        }

        if (StringHelper.isNullOrEmpty(reversedSeed))
        {
            return false;
        }

        // FetchCommand gets the user name, password and challenge; its errors are ignored and only
        // its result decides success.
        FetchCommand command = new FetchCommand(this, loginInfo.getUserName(), loginInfo.getPassword(), reversedSeed);
        try
        {
            command.run();
        }
        catch (Throwable ignored)
        {

        }
        return command.getResult().isKindOne();
    }
}
