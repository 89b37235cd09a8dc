/*
 * Opens an IMAP connection for an ImapConnection. doExecute hands the pool's host and port to
 * connectWithFallback, which builds an ordered list of security modes from the configured mode and
 * port and tries each in turn. Each attempt goes through connectWithOption (fresh socket, optional
 * proxy tunnel, the mode's opening commands, a capability fetch). When options.isIdle() is true,
 * it then runs authenticate and a second capability fetch. applyCapabilities turns server
 * capability lines into flags and responseLimit bits on the shared ImapSession, and isSupported
 * later reads those bits to pick authenticators. A successful attempt stores its mode and records
 * a folder name through checkFolderSeparator.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.List;

class ImapConnectCommand extends CancelableCommand
{
    /**
     * Connection this command runs on; its socket, state and capability list are replaced during
     * each connect attempt.
     */
    private ImapConnection session;

    /**
     * Pool settings read for host, port, proxy and security mode, and updated with the capability
     * flags and bits the server reports.
     */
    private ImapSession options;

    // Lookup table for the capability keywords
    private final static com.aspose.email.internal.collections.KeywordLookup keywords = new com.aspose.email.internal.collections.KeywordLookup(
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        "",
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }));

    /**
     * Builds the command directly on a connection; the connection must be an ImapConnection whose
     * pool is an ImapSession, or the casts throw ClassCastException.
     */
    public ImapConnectCommand(final BaseConnection connection)
    {
        super(StringDecoder.decode(new byte[] { }), connection);
        this.session = (ImapConnection)connection;
        this.options = (ImapSession)this.session.getPool();
    }

    /**
     * Builds the command on the connection of an existing command; the same cast rules apply to
     * that connection and its pool.
     */
    public ImapConnectCommand(final CancelableCommand base)
    {
        super(StringDecoder.decode(new byte[] { }), base);
        this.session = (ImapConnection)base.getConnection();
        this.options = (ImapSession)this.session.getPool();
    }

    @Override
    void doExecute()
    {
        // Host and port are read from the pool settings each time the command runs.
        this.connectWithFallback(this.options.getHost(), this.options.getPort());
    }

    /**
     * Rebuilds capability state from server lines: each line is uppercased, an optional leading
     * prefix is stripped, and the line is split into tokens. Every token goes into the list stored
     * on the connection, and the first part of each token picks a case by its position in
     * keywords. A null array returns before resetCapabilities, so the earlier state stays.
     */
    private void applyCapabilities(final String[] lines)
    {
        if (lines == null) return;
        String capabilityName;
        final List<String> lines2 = new List<String>();

        this.options.resetCapabilities(false);
        for (String orig : lines)
        {
            capabilityName = StringHelper.toUpper(orig);
            // The prefix check ignores case, so the prefix is removed whatever case the server
            // used; the remainder is then uppercased and trimmed.
            if (StringHelper.startsWith(orig, StringDecoder.decode(new byte[] { }), true, com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture()))
                capabilityName = StringHelper.trim(StringHelper.toUpper(StringHelper.substring(orig, StringDecoder.decode(new byte[] { }).length())));

            String[] subValues = StringHelper.split(capabilityName, new char[] {  }, (short)1);
            // All tokens, matched or not, are kept in lines2, which becomes the connection's
            // capability list at the end.
            lines2.addRange(Array.toGenericList(subValues));
            for (String sub_line : subValues)
            {
                // A token may carry a value after the separator: sub_values[0] is the keyword, and
                // sub_values[1] is read by cases 16 and 17.
                String[] sub_values = StringHelper.split(sub_line, new char[] {  }, (short)1);
                String keyword = sub_values[0];
                // Tokens with no matching table position hit no case and only appear in the stored
                // list.
                switch(keywords.indexOf(StringHelper.trim(keyword)))
                {
                    case 0:
                        // Each flag is set to true only while its getter returns null, so a value
                        // already set on the session, including false, is kept.
                        if (this.options.getEsearch() == null) this.options.setEsearch(true);
                        break;
                    case 1:
                        if (this.options.getIdle() == null) this.options.setIdle(true);
                        break;
                    case 2:
                        if (this.options.getCondstore() == null) this.options.setCondstore(true);
                        break;
                    case 3:
                        if (this.options.getStarttls() == null) this.options.setStarttls(true);
                        break;
                    case 4:
                        if (this.options.getCompress() == null) this.options.setCompress(true);
                        break;
                    case 5:
                        if (this.options.getMove() == null) this.options.setMove(true);
                        break;
                    case 6:
                        if (this.options.getIdSupported() == null) this.options.setIdSupported(true);
                        break;
                    case 7:
                        if (this.options.getSort() == null) this.options.setSort(true);
                        break;
                    case 8:
                        if (this.options.getNamespace() == null) this.options.setNamespace(true);
                        break;
                    case 9:
                        if (this.options.getQuota() == null) this.options.setQuota(true);
                        break;
                    case 10:
                        if (this.options.getEnableSupported() == null) this.options.setEnableSupported(true);
                        break;
                    case 11:
                        if (this.options.getLiteralPlus() == null) this.options.setLiteralPlus(true);
                        break;
                    case 12:
                        if (this.options.getUnselect() == null) this.options.setUnselect(true);
                        break;
                    case 13:
                        if (this.options.getUidplus() == null) this.options.setUidplus(true);
                        break;
                    case 14:
                        if (this.options.getSasl() == null) this.options.setSasl(true);
                        break;
                    case 15:
                        if (this.options.getMetadata() == null)
                        {
                            this.options.setMetadata(true);
                            // Besides the flag, this keyword ORs bit 1 into responseLimit, the
                            // same mask that case 17 fills.
                            this.options.setResponseLimit(this.options.getResponseLimit() | 1);
                        }
                        break;
                    case 16:
                        if (this.options.getXlist() == null)
                        {
                            this.options.setXlist(true);
                            // Only a value at table position 18 has an effect here: it ORs bit 1
                            // into the folder total and sets the inbox flag to 1 if it is still
                            // unset.
                            if (sub_values.length > 1)
                            {
                                switch(keywords.indexOf(StringHelper.trim(sub_values[1])))
                                {
                                    case 18:
                                        this.options.setFolderTotal(this.options.getFolderTotal() | 1);
                                        if (this.options.getInboxFlag() == null) this.options.setInboxFlag(1);
                                        break;
                                }
                            }
                        }
                        break;
                    case 17:
                        // The value after the keyword maps to one responseLimit bit, and bits
                        // accumulate by OR. For example, values at positions 21 and 20 give 2 | 8
                        // = 10, which makes isSupported accept prefixed and credential
                        // authenticators.
                        switch (keywords.indexOf(StringHelper.trim(sub_values[1])))
                        {
                            case 15:
                                this.options.setResponseLimit(this.options.getResponseLimit() | 256);
                                break;
                            case 19:
                                this.options.setResponseLimit(this.options.getResponseLimit() | 4);
                                break;
                            case 20:
                                this.options.setResponseLimit(this.options.getResponseLimit() | 8);
                                break;
                            case 21:
                                this.options.setResponseLimit(this.options.getResponseLimit() | 2);
                                break;
                            case 22:
                                this.options.setResponseLimit(this.options.getResponseLimit() | 32);
                                break;
                            case 23:
                                this.options.setResponseLimit(this.options.getResponseLimit() | 16);
                                break;
                            case 24:
                                this.options.setResponseLimit(this.options.getResponseLimit() | 128);
                                break;
                            case 25:
                                this.options.setResponseLimit(this.options.getResponseLimit() | 64);
                                break;
                        }
                        break;
                }
            }
        }
        this.session.setCapabilities(lines2.toArray(new String[0]));
    }

    /**
     * Tries security modes in order until one attempt succeeds; a later mode is only reached after
     * the earlier one fails.
     */
    private void connectWithFallback(final String host, final int port)
    {
        // fallbackMode selects which attempt's connect error is kept for the final exception; for
        // a fixed mode it is that mode.
        int fallbackMode = this.options.getSecurityMode();
        int[] options_list = new int[0];

        // security options to try, in order
        switch (this.options.getSecurityMode())
        {
            // Modes 0, 1 and 2 are tried alone, with no fallback.
            case 0:
                options_list = new int[] { 0 };
                break;
            case 1:
                options_list = new int[] { 1 };
                break;
            case 2:
                options_list = new int[] { 2 };
                break;
            // Mode 4 tries modes 1 and 2: port 143 gives 1 then 2, and any other port gives 2 then
            // 1. The first mode tried is also fallbackMode.
            case 4:
                switch (port)
                {
                    case 143:
                        fallbackMode = 1;
                        options_list = new int[] { 1, 2 };
                        break;
                    default:
                        fallbackMode = 2;
                        options_list = new int[] { 2, 1 };
                        break;
                }
                break;
            // Mode 256 tries all three: port 143 gives 0, 1, 2 and any other port gives 2, 1, 0.
            case 256:
                switch (port)
                {
                    case 143:
                        fallbackMode = 0;
                        options_list = new int[] { 0, 1, 2 };
                        break;
                    default:
                        fallbackMode = 2;
                        options_list = new int[] { 2, 1, 0 };
                        break;
                }
                break;
            // Any other mode leaves the list empty, so the loop runs zero times, error stays null
            // and the method returns without connecting.
            default:
                break;
        }

        // process connect sequence
        RuntimeException error = null;
        for(int security : options_list)
        {
            try
            {
                // The old socket is released before each attempt, including after an
                // authentication failure that continued the loop.
                session.releaseSocket();

                this.connectWithOption(host, port, security);

                // Authentication and the second capability fetch only run when options.isIdle() is
                // true; otherwise the attempt succeeds right after connectWithOption.
                if (this.options.isIdle())
                {
                    try
                    {
                        this.authenticate(host, port);
                    }
                    catch (RuntimeException ex)
                    {
                        RuntimeException auth_error = ex;

                        // The cause chain is walked until an ImapException is found or the chain
                        // ends, so a wrapped ImapException is still recognised.
                        Throwable ie = ex;
                        while (!com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(ie, ImapException.class)
                                && ie.getCause() != null)
                        {
                            ie = ie.getCause();
                        }

                        if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(ie, ImapException.class)) {
                            ImapException imap_error = (ImapException)com.aspose.email.internal.hu.ResponseCodeFormatter.cast(ie, ImapException.class);
                            // An ImapException with error code 1 stops all further attempts and
                            // becomes the reported error.
                            if (imap_error.getErrorCode() == 1)
                            {
                                error = imap_error;
                                break;
                            }
                        }

                        // Only the first authentication error is kept. An SSPIException also stops
                        // the loop, and any other error moves on to the next mode.
                        if (error == null) error = auth_error;
                        if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(error, SSPIException.class))
                        {
                            break;
                        }
                        continue;
                    }
                    // Capabilities are fetched again after login and replace the list read before
                    // authentication.
                    ImapStringListCommand values = new ImapStringListCommand(this);
                    values.execute();
                    this.applyCapabilities(values.getLines());
                }
                // The mode that worked is written back to the settings, so mode 4 or 256 becomes a
                // concrete mode; for example, mode 4 on port 993 stores 2 if the first attempt
                // succeeds.
                this.options.setSecurityMode(security);
                this.checkFolderSeparator();

                // break the loop
                return;
            }
            catch (RuntimeException ex)
            {
                this.session.releaseSocket();
                // Only the attempt whose mode equals fallbackMode records its error. For example,
                // mode 4 on port 993 reports the mode 2 failure even though mode 1 was tried after
                // it.
                if (security == fallbackMode) error = ex;
            }
        }
        // The recorded error is wrapped in an AsposeException with the same message and kept as
        // its cause.
        if (error != null) throw new AsposeException(error.getMessage(), error);
    }

    /**
     * Opens one connection in one security mode: disposes any old socket, creates a new one
     * (through the proxy when configured), runs the mode's opening commands, then reads
     * capabilities.
     */
    private void connectWithOption(final String host, final int port, final int mode)
    {
        if (this.getConnection().getSocket() != null)
        {
            try
            {
                // Dispose failures are dropped, so the new socket is still created.
                this.getConnection().getSocket().dispose();
            }
            catch (RuntimeException ex)
            {
            }
        }

        this.getConnection().log(StringHelper.format("\r\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\r\n\r\n",
                new Object[] { host, port, EnumExtensions.toString(SecurityOptions.class, mode) }));

        HostConnector connector = null;
        // With a proxy, the socket is opened to the proxy's address and port, and setUpStream is
        // then given the real host and port.
        if (this.options.getProxyConfig() != null)
        {
            connector = new HostConnector(this.options.getProxyConfig().getAddress(), this.options.getProxyConfig().getPort());
        }
        else
        {
            connector = new HostConnector(host, port);
        }

        this.session.setSocket(this.session.createSession(connector));

        if (options.getProxyConfig() != null) options.getProxyConfig().setUpStream(this.session.getSocket(), host, port);

        // State 0 and an unauthenticated flag are set on each attempt, before any command runs.
        this.session.setState(0);
        this.getConnection().setAuthenticated(false);

        switch (mode)
        {
            // Mode 0 only runs ImapIdleCommand on the unwrapped stream.
            case 0:
            {
                ImapIdleCommand authetication = new ImapIdleCommand(this);
                authetication.execute();
                break;
            }
            case 1:
            {
                // Mode 1 runs ImapIdleCommand and ResponseWrapper on the unwrapped stream and only
                // then wraps it in LazyConnectedStream. Mode 2 wraps first, so its first command
                // already goes through the wrapper. connector.getHost() is the proxy address when
                // a proxy is used.
                ImapIdleCommand authetication = new ImapIdleCommand(this);
                authetication.execute();
                ResponseWrapper wrapper = new ResponseWrapper(this);
                wrapper.execute();
                this.getConnection().getSocket().setInnerStream(new LazyConnectedStream(connector.getHost(), this.getConnection().getSocket().getInnerStream(), connector, this.options));
                break;
            }
            case 2:
            {
                this.getConnection().getSocket().setInnerStream(new LazyConnectedStream(connector.getHost(), this.getConnection().getSocket().getInnerStream(), connector, this.options));
                ImapIdleCommand authetication = new ImapIdleCommand(this);
                authetication.execute();
                break;
            }
            default:
                // connectWithFallback only passes 0, 1 or 2, so this branch is not reached from
                // it.
                throw new AsposeInvalidOperationException("Operation is not supported");
        }

        // Capabilities are read on every attempt before authentication, so authenticate sees the
        // responseLimit bits that isSupported checks.
        ImapStringListCommand values = new ImapStringListCommand(this);
        values.execute();
        this.applyCapabilities(values.getLines());

        // getStarttls returns a Boolean that may be null, so it is checked for null before
        // unboxing; the ID command is sent only when it is true and the session is identified.
        if (this.options.getStarttls() != null && this.options.getStarttls() && this.options.isIdentified())
        {
            // errors of this command are ignored
            ImapIdCommand reset = new ImapIdCommand(this, this.options.getClientIdentification());
            try
            {
                reset.execute();
            }
            catch (RuntimeException ex)
            {
            }
        }
    }

    /**
     * Lists folders and stores the first non-empty parent name as the connection's last text; if
     * no folder has one, or listing throws, "/" is stored instead.
     */
    private void checkFolderSeparator()
    {
        try
        {
            ImapListCommand list = new ImapListCommand(this, null, null);
            list.execute();
            for (ImapFolderInfo folder : list.getFolders())
            {
                if (StringHelper.isNullOrEmpty(folder.getParentName())) continue;
                this.session.setLastText(folder.getParentName());
                return;
            }
        }
        catch (RuntimeException ex)
        {
        }
        this.session.setLastText("/");
    }

    private void authenticate(final String host, final int port)
    {
        // Tries each authenticator that isSupported accepts, in the order getAuthenticators
        // returns them, then falls back to a raw user and password command. Nothing is attempted
        // unless a credential provider exists or plain login is allowed.
        try
        {
            if (this.options.getCredentialProvider() != null || this.options.isPlainAllowed())
            {
                // lite is true only when LiteralPlus is explicitly true; null counts as false.
                boolean lite = (this.options.getLiteralPlus() != null && this.options.getLiteralPlus());
                for (AuthMechanism auth : this.session.getAuthenticators().getValues())
                {
                    // Prefixed authenticators get the host as their prefix before the support
                    // check.
                    if (auth instanceof ImapPrefixedAuthenticator) ((ImapPrefixedAuthenticator)auth).setPrefix(host);
                    // The credential is looked up per mechanism name; without a provider, canUse
                    // receives null.
                    if (this.isSupported(auth) && auth.canUse(this.options.getCredentialProvider() == null ? null : this.options.getCredentialProvider().getCredential(host, port, auth.getMechanismName())))
                    {
                        ImapAuthenticateCommand authetication = new ImapAuthenticateCommand(this, auth, lite);
                        try
                        {
                            // Exceptions from one mechanism are dropped and the next mechanism is
                            // tried; a last response index of 0 counts as success and ends the
                            // method.
                            authetication.execute();
                        }
                        catch (RuntimeException ex)
                        {
                        }

                        if (authetication.getLastResponse().getIndex() == 0) return;
                    }
                }

                // The fallback asks the provider for a credential under the
                // ImapProtocolConstants.EMPTY_STRING mechanism name; a null credential ends in
                // "Authentication failed.".
                NetworkCredential credential = this.options.getCredentialProvider() == null ? null : this.options.getCredentialProvider().getCredential(host, port, ImapProtocolConstants.EMPTY_STRING);
                if (credential != null)
                {
                    ImapRawCommand authetication = new ImapRawCommand(this, credential.getUserName(), credential.getPassword());
                    authetication.execute();

                    ImapLiteral response = authetication.getResponse();
                    // A non-zero response index is thrown as an ImapException carrying that index
                    // and the quoted response text.
                    if (response.getIndex() != 0) throw new ImapException(response.getIndex(), response.getQuotedText());

                    return;
                }
                throw new ImapException("Authentication failed.");
            }
        }
        finally
        {
            // Runs on every exit, success or failure: when the connection is in state 1 with a
            // selected folder, FolderRemoveTask runs for that folder's name.
            if (this.session.getState() == 1 && this.session.getSelectedFolder() != null)
            {
                FolderRemoveTask folderRemove = new FolderRemoveTask(this, this.session.getSelectedFolder().getName());
                folderRemove.execute();
            }
        }
    }

    /**
     * Maps authenticator types to responseLimit bits filled by case 17 of applyCapabilities: plain
     * needs 256, credential 8, default 32 and prefixed 2. For example, a limit of 258 (256 | 2)
     * accepts plain and prefixed authenticators, and any other type gets false.
     */
    private boolean isSupported(final AuthMechanism auth)
    {
        int options = this.options.getResponseLimit();
        if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(auth, ImapPlainAuthenticator.class) && (options & 256) > 0) return true;
        if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(auth, CredentialAuthenticator.class) && (options & 8) > 0) return true;
        if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(auth, ImapDefaultAuthenticator.class) && (options & 32) > 0) return true;
        if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(auth, ImapPrefixedAuthenticator.class) && (options & 2) > 0) return true;
        return false;
    }
}
