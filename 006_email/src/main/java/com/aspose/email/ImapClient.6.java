package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
    Represents an IMAP client.
*/
public final class ImapClient extends CredentialsByHostClient
{
    /**
     * Every constructor sets this to true after super returns. While the base constructor runs, it
     * still holds Java's default of false.
     */
    private boolean autoCommit;
    /**
     * Only initialize() assigns this field. getClient() and getSession() return null until it has
     * run. A field initializer here would run after super() returns and overwrite anything
     * initialize() stored during base construction.
     */
    private ImapSession handleFactory;

    /**
        Creates a new instance of Aspose.Email.ImapClient class.
        
        @param host The host name of the mail server
        @param port The specified port.
        @param timeout The timeout.
    */
    public ImapClient(String host, int port, int timeout)
    {
        // This constructor takes no credentials, unlike every other one here.
        super(host, port, timeout);

        // Same rule as every constructor: auto-commit is on unless the caller turns it off.
        this.autoCommit = true;
    }

    /**
        Creates a new instance of Aspose.Email.ImapClient class.
        
        @param host The host name of the mail server.
        @param username The account username.
        @param password The account password.
    */
    public ImapClient(String host, String username, String password)
    {
        // The port is the literal 143 because an instance method such as getDefaultPort() cannot
        // be called in a super() argument. Changing the default port means changing each port-less
        // constructor as well.
        super(host, 143, username, password);

        this.autoCommit = true;
    }

    /**
        Creates a new instance of Aspose.Email.ImapClient class.
        
        @param host The host name of the mail server
        @param username The account username.
        @param password The account password.
        @param timeout The timeout.
    */
    public ImapClient(String host, String username, String password, int timeout)
    {
        super(host, 143, username, password, timeout);

        this.autoCommit = true;
    }

    /**
        Creates a new instance of Aspose.Email.ImapClient class.
        
        @param host The host name of the mail server
        @param port The specified port.
        @param username The account username.
        @param password The account password.
    */
    public ImapClient(String host, int port, String username, String password)
    {
        super(host, port, username, password);

        this.autoCommit = true;
    }

    /**
        Creates a new instance of Aspose.Email.ImapClient class.
        
        @param host The host name of the mail server
        @param port The specified port.
        @param username The account username.
        @param password The account password.
        @param timeout The timeout.
    */
    public ImapClient(String host, int port, String username, String password, int timeout)
    {
        super(host, port, username, password, timeout);
        this.autoCommit = true;
    }

    /**
        Creates a new instance of Aspose.Email.ImapClient class.
        
        @param host The host name of the mail server
        @param port The specified port.
        @param username The account username.
        @param password The account password.
        @param handler The connection handler.
    */
    public ImapClient(String host, int port, String username, String password, com.aspose.email.internal.net.ConnectionHandler handler)
    {
        super(host, port, username, password);

        this.autoCommit = true;
        // This needs the session to exist by the time super returns. getClient() returns the field
        // that only initialize() sets, and a null result would throw NullPointerException here.
        this.getClient().setHandler(handler);
    }

    /**
        Creates a new instance of Aspose.Email.ImapClient class.
        
        @param host The host name of the mail server
        @param port The specified port.
        @param username The account username.
        @param password The account password.
        @param handler The connection handler.
        @param timeout The timeout.
    */
    public ImapClient(String host, int port, String username, String password, com.aspose.email.internal.net.ConnectionHandler handler, int timeout)
    {
        super(host, port, username, password, timeout);

        this.autoCommit = true;
        // Same requirement as the other handler constructor: initialize() must have run inside the
        // base constructor, or getClient() is null.
        this.getClient().setHandler(handler);
    }

    /**
        Creates a new instance of Aspose.Email.ImapClient class.
        
        @param host The host name of the mail server
        @param username The account username.
        @param password The account password.
        @param useSsl true means use SSL.
    */
    public ImapClient(String host, String username, String password, boolean useSsl)
    {
        super(host, 143, username, password, useSsl);

        this.autoCommit = true;
    }

    /**
        Creates a new instance of Aspose.Email.ImapClient class.
        
        @param host The host name of the mail server
        @param username The account username.
        @param password The account password.
        @param useSsl true means use SSL.
        @param timeout The timeout.
    */
    public ImapClient(String host, String username, String password, boolean useSsl, int timeout)
    {
        super(host, 143, username, password, useSsl, timeout);

        this.autoCommit = true;
    }

    /**
        Creates a new instance of Aspose.Email.ImapClient class.
        
        @param host The host name of the mail server
        @param port The specified port.
        @param username The account username.
        @param password The account password.
        @param useSsl true means use SSL.
    */
    public ImapClient(String host, int port, String username, String password, boolean useSsl)
    {
        super(host, port, username, password, useSsl);

        this.autoCommit = true;
    }

    /**
        Creates a new instance of Aspose.Email.ImapClient class.
        
        @param host The host name of the mail server
        @param port the specified port
        @param username The account username.
        @param password The account password.
        @param useSsl true means use SSL.
        @param timeout The timeout.
    */
    public ImapClient(String host, int port, String username, String password, boolean useSsl, int timeout)
    {
        super(host, port, username, password, useSsl, timeout);

        this.autoCommit = true;
    }

	/**
		Creates a new instance of the Aspose.Email.ImapClient class.
				
		@param host The host name of the mail server.
		@param username The account username.
		@param tokenProvider Token provider.
	*/
    public ImapClient(String host, String username, ITokenProvider tokenProvider)
    {
        // The port-less token constructors use 143, matching getDefaultPort().
        super(host, 143, username, tokenProvider);

        this.autoCommit = true;
    }

	/**
		Creates a new instance of the Aspose.Email.ImapClient class.
		
		@param host The host name of the mail server.
		@param username The account username.
		@param tokenProvider Token provider.
		@param timeout The timeout.
	*/
    public ImapClient(String host, String username, ITokenProvider tokenProvider, int timeout)
    {
        super(host, 143, username, tokenProvider, timeout);

        this.autoCommit = true;
    }

	/**
		Creates a new instance of the Aspose.Email.ImapClient class.
				
		@param host The host name of the mail server.
		@param port The specified port.
		@param username The account username.
		@param tokenProvider Token provider.
	*/
    public ImapClient(String host, int port, String username, ITokenProvider tokenProvider)
    {
        super(host, port, username, tokenProvider);

        this.autoCommit = true;
    }

	/**
		Creates a new instance of the Aspose.Email.ImapClient class.
				
		@param host The host name of the mail server.
		@param port The specified port.
		@param username The account username.
		@param tokenProvider Token provider.
		@param timeout The timeout.
	*/
    public ImapClient(String host, int port, String username, ITokenProvider tokenProvider, int timeout)
    {
        super(host, port, username, tokenProvider, timeout);

        this.autoCommit = true;
    }

    /**
     * This returns the same object as getSession(), typed as the base class expects. Base-class
     * code and this class therefore share a single session.
     */
    @Override
    final ConnectionPool getClient() {
        return this.handleFactory;
    }

    @Override
    final void initialize() {
        // Each call creates a new session and drops the previous one along with everything it
        // held. That includes the delimiter, the capability flags and the selected folder.
        this.handleFactory = new ImapSession(this);
    }

    /**
     * This is the same object as getClient(), typed as ImapSession so the session-specific members
     * can be reached.
     */
    final ImapSession getSession() {
        return this.handleFactory;
    }

    /**
        Gets the hierarchy delimiter character used to separate the parent and
        child folders.
    */
    public final String getDelimiter() {
        // The delimiter lives in the session, not in this client, so a new session from
        // initialize() no longer has the value set here.
        return getSession().getDelimiter();
    }

    public final void setDelimiter(String value) {
        getSession().setDelimiter(value);
    }

    /**
        Indicates whether to automatically commits changes to the server.
    */
    public final boolean getAutoCommit() {
        // This value is held by the client itself and survives a new session, unlike the settings
        // that go through getSession().
        return autoCommit;
    }

    public final void setAutoCommit(boolean value) {
        autoCommit = value;
    }

    /**
        Indicates whether mailbox is read-only.
    */
    public final boolean getReadOnly() {
        // Read-only is a property of the session's selected-folder state, not of the client. It
        // changes whenever that state is replaced.
        return getSession().getSelectedFolder().isReadOnly();
    }

    public final void setReadOnly(boolean value) {
        // This writes into the selected-folder state held by the session. It is not sent to the
        // server here.
        getSession().getSelectedFolder().setReadOnly(value);
    }

    /**
        Indicates whether the server supports the quota extension.
    */
    public final boolean getQuotaSupported() {
        // A null Boolean from the session is reported as false, so callers cannot tell an
        // undetermined capability from an unsupported one. The null test must come first, because
        // the second call unboxes the Boolean and would throw NullPointerException on null.
        if ((getSession().isQuotaSupported() == null) || !getSession().isQuotaSupported()) {
            return false;
        }
        return true;
    }

    public final void setQuotaSupported(boolean value) {
        // The parameter is a primitive boolean, so once set, the flag cannot be returned to the
        // null state through this client.
        getSession().setQuotaSupported(value);
    }

    /**
     * Same null-as-false rule as getQuotaSupported, applied to the extended list flag.
     */
    public final boolean getExtendedListSupported() {
        if ((getSession().isExtendedListSupported() == null) || !getSession().isExtendedListSupported()) {
            return false;
        }
        return true;
    }

    public final void setExtendedListSupported(boolean value) {
        getSession().setExtendedListSupported(value);
    }

    /**
        Indicates whether the server supports the special use extension.
    */
    public final boolean getSpecialUseSupported() {
        // Same null-as-false rule as getQuotaSupported.
        if ((getSession().isSpecialUseSupported() == null) || !getSession().isSpecialUseSupported()) {
            return false;
        }
        return true;
    }

    public final void setSpecialUseSupported(boolean value) {
        getSession().setSpecialUseSupported(value);
    }

    /**
        Indicates whether the server supports the id extension.
    */
    public final boolean getIdSupported() {
        if ((getSession().isIdSupported() == null) || !getSession().isIdSupported()) {
            return false;
        }
        return true;
    }

    public final void setIdSupported(boolean value) {
        getSession().setIdSupported(value);
    }

    /**
     * Same null-as-false rule as getQuotaSupported, applied to the namespace flag.
     */
    public final boolean getNamespaceSupported() {
        if ((getSession().isNamespaceSupported() == null) || !getSession().isNamespaceSupported()) {
            return false;
        }
        return true;
    }

    public final void setNamespaceSupported(boolean value) {
        getSession().setNamespaceSupported(value);
    }

    /**
        Indicates whether the server supports the unselect extension.
    */
    public final boolean getUnselectSupported() {
        if ((getSession().isUnselectSupported() == null) || !getSession().isUnselectSupported()) {
            return false;
        }
        return true;
    }

    public final void setUnselectSupported(boolean value) {
        getSession().setUnselectSupported(value);
    }

    /**
        Indicates whether the server supports the sasl-ir extension.
    */
    public final boolean getSaslIrSupported() {
        if ((getSession().isSaslIrSupported() == null) || !getSession().isSaslIrSupported()) {
            return false;
        }
        return true;
    }

    public final void setSaslIrSupported(boolean value) {
        getSession().setSaslIrSupported(value);
    }

    /**
        Indicates whether the server supports the move extension.
    */
    public final boolean getMoveSupported() {
        if ((getSession().isMoveSupported() == null) || !getSession().isMoveSupported()) {
            return false;
        }
        return true;
    }

    public final void setMoveSupported(boolean value) {
        getSession().setMoveSupported(value);
    }

    /**
     * Same null-as-false rule as getQuotaSupported, applied to the condstore flag.
     */
    public final boolean getCondstoreSupported() {
        if ((getSession().isCondstoreSupported() == null) || !getSession().isCondstoreSupported()) {
            return false;
        }
        return true;
    }

    public final void setCondstoreSupported(boolean value) {
        getSession().setCondstoreSupported(value);
    }

    /**
        Indicates whether the server supports the qresync extension.
    */
    public final boolean getQresyncSupported() {
        if ((getSession().isQresyncSupported() == null) || !getSession().isQresyncSupported()) {
            return false;
        }
        return true;
    }

    public final void setQresyncSupported(boolean value) {
        getSession().setQresyncSupported(value);
    }

    /**
        Indicates whether the server supports the annotate extension.
    */
    public final boolean getAnnotateSupported() {
        if ((getSession().isAnnotateSupported() == null) || !getSession().isAnnotateSupported()) {
            return false;
        }
        return true;
    }

    public final void setAnnotateSupported(boolean value) {
        getSession().setAnnotateSupported(value);
    }

    /**
     * Same null-as-false rule as getQuotaSupported, applied to the UIDPLUS flag.
     */
    public final boolean getUidPlusSupported() {
        if ((getSession().isUidPlusSupported() == null) || !getSession().isUidPlusSupported()) {
            return false;
        }
        return true;
    }

    public final void setUidPlusSupported(boolean value) {
        getSession().setUidPlusSupported(value);
    }

    /**
     * Same null-as-false rule as getQuotaSupported, applied to the enable flag.
     */
    public final boolean getEnableSupported() {
        if ((getSession().isEnableSupported() == null) || !getSession().isEnableSupported()) {
            return false;
        }
        return true;
    }

    public final void setEnableSupported(boolean value) {
        getSession().setEnableSupported(value);
    }

    /**
     * Same null-as-false rule as getQuotaSupported, applied to the children flag.
     */
    public final boolean getChildrenSupported() {
        if ((getSession().isChildrenSupported() == null) || !getSession().isChildrenSupported()) {
            return false;
        }
        return true;
    }

    public final void setChildrenSupported(boolean value) {
        getSession().setChildrenSupported(value);
    }

    /**
     * Same null-as-false rule as getQuotaSupported, applied to the ESEARCH flag.
     */
    public final boolean getESearchSupported() {
        if ((getSession().isESearchSupported() == null) || !getSession().isESearchSupported()) {
            return false;
        }
        return true;
    }

    public final void setESearchSupported(boolean value) {
        getSession().setESearchSupported(value);
    }

    /**
        Indicates whether the server supports the compress extension.
    */
    public final boolean getCompressSupported() {
        if ((getSession().isCompressSupported() == null) || !getSession().isCompressSupported()) {
            return false;
        }
        return true;
    }

    public final void setCompressSupported(boolean value) {
        getSession().setCompressSupported(value);
    }

    /**
     * The compression value comes from the session as an int. It is passed through without any
     * mapping.
     */
    public final int getServerSupportedCompression() {
        return getSession().getServerCompression();
    }

    /**
     * This flag and the identification info below are all held by the session, so they follow it
     * when initialize() replaces it.
     */
    public final boolean getExchangeIdAutomatically() {
        return getSession().isExchangeIdAutomatically();
    }

    public final void setExchangeIdAutomatically(boolean value) {
        getSession().setExchangeIdAutomatically(value);
    }

    public final ImapIdentificationInfo getClientIdentificationInfo() {
        return getSession().getClientIdentificationInfo();
    }

    public final void setClientIdentificationInfo(ImapIdentificationInfo value) {
        getSession().setClientIdentificationInfo(value);
    }

    public final ImapIdentificationInfo getServerIdentificationInfo() {
        return getSession().getServerIdentificationInfo();
    }

    public final ImapMailboxInfo getMailboxInfo() {
        return getSession().getMailboxInfo();
    }

    @Override
    public final int getDefaultPort() {
        // Keep this in step with the 143 literal in the port-less constructors.
        return 143;
    }

    /**
        Gets the default folder.
    */
    public static String getDefaultFolder()
    {
        // The method is static and delegates to a static member of ImapSession, so it is not tied
        // to this or any other client instance.
        return ImapSession.getDefaultFolder();
    }

    /**
        Sets the default folder.
        @param value Default folder.
    */
    public static void setDefaultFolder(String value)
    {
        // This is static like the getter. The value is not stored on any client instance.
        ImapSession.setDefaultFolder(value);
    }

    /**
        Gets current Imap folder.
    */
    public final ImapFolderInfo getCurrentFolder() {
        // The current folder is read from the session's selected-folder state, the same object
        // getReadOnly uses.
        return getSession().getSelectedFolder().getFolder();
    }

    public final void setCurrentFolder(ImapFolderInfo value) {
        // This sets the folder on the selected-folder state only. No command is issued from this
        // method.
        getSession().getSelectedFolder().setFolder(value);
    }

    @Override
    public final void dispose() {
        // Monitoring is stopped before the base disposal runs, while the base class's state is
        // still intact.
        stopMonitoring();
        super.dispose();
    }

    /**
        The beginDeleteFolder method begins an asynchronous operation to remove folder from mail storage.
        
        @param connection Instance of Connection.
        @param folderName Folder name.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName) {
        // Convenience overloads fill in null for connection, callback and state, and all of them
        // end in the four-argument form.
        return beginDeleteFolder(connection, folderName, null, null);
    }

    /**
        The beginDeleteFolder method begins an asynchronous operation to remove folder from mail storage.
        
        @param connection Instance of Connection.
        @param folderName Folder name.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callback) {
        return beginDeleteFolder(connection, folderName, callback, null);
    }

    /**
        The beginDeleteFolder method begins an asynchronous operation to remove folder from mail storage.
        
        @param connection Instance of Connection.
        @param folderName Folder name.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(folderName)) {
            // The check runs before any task is created, so a null or empty folder name throws
            // straight from the begin call. It never shows up later through the IAsyncResult or
            // the callback.
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{32, 120, 102, 3, -100, 100, -22, 70, 93, 7, 76, -94, 60,
                    38, 53, -27, 66, 42, -95, 70, 50, 55, 104, 2, -39, 120, -47, 75, 92, 66, 3, -93, 116, 44, 45, -7,
                    82, 115, -31}));
        }
        ImapSelectTask selectTask;
        // A null connection binds the task to this client. Any other value binds it to that
        // connection, and the two task constructors take different types, so the branch cannot be
        // folded into one call.
        if (connection == null) {
            selectTask = new ImapSelectTask(this, folderName);
        } else {
            selectTask = new ImapSelectTask(connection, folderName);
        }
        // The task starts here. Its outcome and any failure come back through endDeleteFolder.
        return selectTask.beginExecute(callback, state);
    }

    /**
        The beginDeleteFolder method begins an asynchronous operation to remove folder from mail storage.
        
        @param folderName Folder name.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteFolder(String folderName) {
        return beginDeleteFolder(null, folderName, null, null);
    }

    /**
        The beginDeleteFolder method begins an asynchronous operation to remove folder from mail storage.
        
        @param folderName Folder name.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback) {
        return beginDeleteFolder(null, folderName, callback, null);
    }

    /**
        The beginDeleteFolder method begins an asynchronous operation to remove folder from mail storage.
        
        @param folderName Folder name.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback, Object state) {
        return beginDeleteFolder(null, folderName, callback, state);
    }

    /**
        Ends an asynchronous operation to remove folder from mail storage.
    */
    public final void endDeleteFolder(IAsyncResult asyncResult) {
        // All end methods of this class share endOperation, so any IAsyncResult from a begin call
        // can be passed here.
        endOperation(asyncResult);
    }

    /**
        The deleteFolder method removes folder from mail storage.
        
        @param connection Instance of Connection.
        @param folderName Folder name.
    */
    public final void deleteFolder(IConnection connection, String folderName) {
        // The synchronous form is begin followed at once by end on the same call.
        endDeleteFolder(beginDeleteFolder(connection, folderName, null, null));
    }

    /**
        The deleteFolder method removes folder from mail storage.
        
        @param folderName Folder name.
    */
    public final void deleteFolder(String folderName) {
        deleteFolder(null, folderName);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param uniqueID The unique identifier of the message to delete.
        @param expunge Indicates if expunged marked messages.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(String uniqueID, boolean expunge) {
        // Overloads without a size limit pass 0L, and overloads without a connection pass null.
        // All of them reach the six-argument uniqueID form.
        return beginDeleteMessage(null, uniqueID, 0L, expunge, null, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param uniqueID The unique identifier of the message to delete.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(String uniqueID, boolean expunge, AsyncCallback callback) {
        return beginDeleteMessage(null, uniqueID, 0L, expunge, callback, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param uniqueID The unique identifier of the message to delete.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete. 
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(String uniqueID, boolean expunge, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, uniqueID, 0L, expunge, callback, state);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param expunge Indicates if expunged marked messages.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueID, boolean expunge) {
        return beginDeleteMessage(connection, uniqueID, 0L, expunge, null, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueID, boolean expunge, AsyncCallback callback) {
        return beginDeleteMessage(connection, uniqueID, 0L, expunge, callback, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueID, boolean expunge, AsyncCallback callback, Object state) {
        return beginDeleteMessage(connection, uniqueID, 0L, expunge, callback, state);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(String uniqueID, long sizeLimit, boolean expunge) {
        return beginDeleteMessage(null, uniqueID, sizeLimit, expunge, null, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(String uniqueID, long sizeLimit, boolean expunge, AsyncCallback callback) {
        return beginDeleteMessage(null, uniqueID, sizeLimit, expunge, callback, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(String uniqueID, long sizeLimit, boolean expunge, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, uniqueID, sizeLimit, expunge, callback, state);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueID, long sizeLimit, boolean expunge) {
        return beginDeleteMessage(connection, uniqueID, sizeLimit, expunge, null, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueID, long sizeLimit, boolean expunge, AsyncCallback callback) {
        return beginDeleteMessage(connection, uniqueID, sizeLimit, expunge, callback, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueID, long sizeLimit, boolean expunge, AsyncCallback callback, Object state) {
        // This is the overload every uniqueID-based delete ends in. No argument check happens
        // here: uniqueID, sizeLimit and expunge reach the task unchanged, and the null test only
        // decides whether the task runs on this client or on the given connection.
        ImapFetchTask fetchTask;
        if (connection == null) {
            fetchTask = new ImapFetchTask(this, uniqueID, sizeLimit, expunge);
        } else {
            fetchTask = new ImapFetchTask(connection, uniqueID, sizeLimit, expunge);
        }
        // The task starts here. Its result and errors are collected through endDeleteMessage.
        return fetchTask.beginExecute(callback, state);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueID, long sizeLimit) {
        return beginDeleteMessage(connection, uniqueID, sizeLimit, null, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueID, long sizeLimit, AsyncCallback callback) {
        return beginDeleteMessage(connection, uniqueID, sizeLimit, callback, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueID, long sizeLimit, AsyncCallback callback, Object state) {
        // Overloads without an expunge argument pass false, so they never request an expunge.
        return beginDeleteMessage(connection, uniqueID, sizeLimit, false, callback, state);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param index Message index.
        @param sizeLimit The size limit.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int index, long sizeLimit) {
        return beginDeleteMessage(connection, index, sizeLimit, null, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param index Message index.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int index, long sizeLimit, AsyncCallback callback) {
        return beginDeleteMessage(connection, index, sizeLimit, callback, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param index Message index.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int index, long sizeLimit, AsyncCallback callback, Object state) {
        // This is the overload every index-based single delete ends in. The task always gets false
        // for expunge, and no index overload takes an expunge argument.
        ImapFetchTask fetchTask;
        if (connection == null) {
            // The null test only decides whether the task runs on this client or on the given
            // connection.
            fetchTask = new ImapFetchTask(this, index, sizeLimit, false);
        } else {
            fetchTask = new ImapFetchTask(connection, index, sizeLimit, false);
        }
        return fetchTask.beginExecute(callback, state);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(String uniqueID, long sizeLimit) {
        return beginDeleteMessage(uniqueID, sizeLimit, null, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(String uniqueID, long sizeLimit, AsyncCallback callback) {
        return beginDeleteMessage(uniqueID, sizeLimit, callback, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(String uniqueID, long sizeLimit, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, uniqueID, sizeLimit, callback, state);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param index Message index.
        @param sizeLimit The size limit.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(int index, long sizeLimit) {
        return beginDeleteMessage(index, sizeLimit, null, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param index Message index.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(int index, long sizeLimit, AsyncCallback callback) {
        return beginDeleteMessage(index, sizeLimit, callback, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param index Message index.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(int index, long sizeLimit, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, index, sizeLimit, callback, state);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueID) {
        return beginDeleteMessage(connection, uniqueID, null, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueID, AsyncCallback callback) {
        return beginDeleteMessage(connection, uniqueID, callback, null);
    }

    /**
        Begins an asynchronous operation to delete message from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueID, AsyncCallback callback, Object state) {
        // A missing size limit becomes 0L, the same default the expunge overloads use.
        return beginDeleteMessage(connection, uniqueID, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int index) {
        return beginDeleteMessage(connection, index, null, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int index, AsyncCallback callback) {
        return beginDeleteMessage(connection, index, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int index, AsyncCallback callback, Object state) {
        // A missing size limit becomes 0L. The call then ends in the index form, which always
        // passes false for expunge.
        return beginDeleteMessage(connection, index, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueID) {
        // This call is not ambiguous, because uniqueID is typed String and only the
        // IConnection/String overload accepts it in second place.
        return beginDeleteMessage(null, uniqueID, null, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueID, AsyncCallback callback) {
        return beginDeleteMessage(null, uniqueID, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueID, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, uniqueID, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(int index) {
        // The casts pick the connection-and-index overload. An untyped null with an int would also
        // fit the uniqueID, sizeLimit, callback, state overload (null as String, int widened to
        // long), and neither is more specific, so the call would not compile.
        return beginDeleteMessage((IConnection)null, index, (AsyncCallback)null, (Object)null);
    }

    public final IAsyncResult beginDeleteMessage(int index, AsyncCallback callback) {
        // The null is cast for the same reason as in beginDeleteMessage(int). Without the cast,
        // the call is ambiguous between the IConnection/int and the String/long overloads.
        return beginDeleteMessage((IConnection)null, index, callback, (Object)null);
    }

    public final IAsyncResult beginDeleteMessage(int index, AsyncCallback callback, Object state) {
        // The null is cast for the same reason as in beginDeleteMessage(int). The overload that
        // takes a message index is chosen explicitly.
        return beginDeleteMessage((IConnection)null, index, callback, state);
    }

    /**
        Ends an asynchronous operation to delete a message.
    */
    public final void endDeleteMessage(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }

    /**
        The deleteMessage method deletes the specified message from the current folder on the Imap server.
        
        @param connection Instance of Connection.
        @param index The index of the message to delete.
    */
    public final void deleteMessage(IConnection connection, int index) {
        // This chain passes a size limit of 0 and no expunge.
        endDeleteMessage(beginDeleteMessage(connection, index));
    }

    /**
        The deleteMessage method deletes the specified message from the current folder on the Imap server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
    */
    public final void deleteMessage(IConnection connection, String uniqueID) {
        // This chain passes a size limit of 0 and expunge false.
        endDeleteMessage(beginDeleteMessage(connection, uniqueID));
    }

    /**
        The deleteMessage method deletes the specified message from the current folder on the Imap server.
        
        @param index The index of the message to delete.
    */
    public final void deleteMessage(int index) {
        endDeleteMessage(beginDeleteMessage(index));
    }

    /**
        The deleteMessage method deletes the specified message from the current folder on the Imap server.
        
        @param uniqueID The unique identifier of the message to delete.
    */
    public final void deleteMessage(String uniqueID) {
        endDeleteMessage(beginDeleteMessage(uniqueID));
    }

    /**
        The deleteMessage method deletes the specified message from the current folder on the Imap server.
        
        @param connection Instance of Connection.
        @param index The index of the message to delete.
        @param sizeLimit The size limit.
    */
    public final void deleteMessage(IConnection connection, int index, long sizeLimit) {
        endDeleteMessage(beginDeleteMessage(connection, index, sizeLimit));
    }

    /**
        The deleteMessage method deletes the specified message from the current folder on the Imap server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
    */
    public final void deleteMessage(IConnection connection, String uniqueID, long sizeLimit) {
        endDeleteMessage(beginDeleteMessage(connection, uniqueID, sizeLimit));
    }

    /**
        The deleteMessage method deletes the specified message from the current folder on the Imap server.
        
        @param index The index of the message to delete.
        @param sizeLimit The size limit.
    */
    public final void deleteMessage(int index, long sizeLimit) {
        endDeleteMessage(beginDeleteMessage(index, sizeLimit));
    }

    /**
        The deleteMessage method deletes the specified message from the current folder on the Imap server.
        
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
    */
    public final void deleteMessage(String uniqueID, long sizeLimit) {
        endDeleteMessage(beginDeleteMessage(uniqueID, sizeLimit));
    }

    /**
        The deleteMessage method deletes the specified message from the current folder on the Imap server.
        
        @param uniqueID The unique identifier of the message to delete.
        @param expunge Indicates if expunged marked messages.
    */
    public final void deleteMessage(String uniqueID, boolean expunge) {
        // This is the only synchronous uniqueID path besides the size-limit-and-expunge forms that
        // can request an expunge.
        endDeleteMessage(beginDeleteMessage(uniqueID, expunge));
    }

    /**
        The deleteMessage method deletes the specified message from the current folder on the Imap server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param expunge Indicates if expunged marked messages.
    */
    public final void deleteMessage(IConnection connection, String uniqueID, boolean expunge) {
        endDeleteMessage(beginDeleteMessage(connection, uniqueID, expunge));
    }

    /**
        The deleteMessage method deletes the specified message from the current folder on the Imap server.
        
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
    */
    public final void deleteMessage(String uniqueID, long sizeLimit, boolean expunge) {
        endDeleteMessage(beginDeleteMessage(uniqueID, sizeLimit, expunge));
    }

    /**
        The deleteMessage method deletes the specified message from the current folder on the Imap server.
        
        @param connection Instance of Connection.
        @param uniqueID The unique identifier of the message to delete.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
    */
    public final void deleteMessage(IConnection connection, String uniqueID, long sizeLimit, boolean expunge) {
        endDeleteMessage(beginDeleteMessage(connection, uniqueID, sizeLimit, expunge));
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param expunge Indicates if expunged marked messages.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(String startUniqueID, String endUniqueID, boolean expunge) {
        // Overloads without a size limit pass 0L, and overloads without a connection pass null.
        // All of them reach the seven-argument uniqueID-range form.
        return beginDeleteMessages(null, startUniqueID, endUniqueID, 0L, expunge, null, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(String startUniqueID, String endUniqueID, boolean expunge, AsyncCallback callback) {
        return beginDeleteMessages(null, startUniqueID, endUniqueID, 0L, expunge, callback, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete. 
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(String startUniqueID, String endUniqueID, boolean expunge, AsyncCallback callback, Object state) {
        return beginDeleteMessages(null, startUniqueID, endUniqueID, 0L, expunge, callback, state);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param expunge Indicates if expunged marked messages.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUniqueID, String endUniqueID, boolean expunge) {
        return beginDeleteMessages(connection, startUniqueID, endUniqueID, 0L, expunge, null, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUniqueID, String endUniqueID, boolean expunge, AsyncCallback callback) {
        return beginDeleteMessages(connection, startUniqueID, endUniqueID, 0L, expunge, callback, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUniqueID, String endUniqueID, boolean expunge, AsyncCallback callback, Object state) {
        return beginDeleteMessages(connection, startUniqueID, endUniqueID, 0L, expunge, callback, state);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(String startUniqueID, String endUniqueID, long sizeLimit, boolean expunge) {
        return beginDeleteMessages(null, startUniqueID, endUniqueID, sizeLimit, expunge, null, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(String startUniqueID, String endUniqueID, long sizeLimit, boolean expunge, AsyncCallback callback) {
        return beginDeleteMessages(null, startUniqueID, endUniqueID, sizeLimit, expunge, callback, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(String startUniqueID, String endUniqueID, long sizeLimit, boolean expunge, AsyncCallback callback, Object state) {
        return beginDeleteMessages(null, startUniqueID, endUniqueID, sizeLimit, expunge, callback, state);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUniqueID, String endUniqueID, long sizeLimit, boolean expunge) {
        return beginDeleteMessages(connection, startUniqueID, endUniqueID, sizeLimit, expunge, null, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUniqueID, String endUniqueID, long sizeLimit, boolean expunge, AsyncCallback callback) {
        return beginDeleteMessages(connection, startUniqueID, endUniqueID, sizeLimit, expunge, callback, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param sizeLimit The size limit.
        @param expunge Indicates if expunged marked messages.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUniqueID, String endUniqueID, long sizeLimit, boolean expunge, AsyncCallback callback, Object state) {
        // This is the overload every uniqueID-range delete ends in. Both identifiers, the size
        // limit and the expunge flag go to the task without any check here.
        ImapFetchTask fetchTask;
        if (connection == null) {
            fetchTask = new ImapFetchTask(this, startUniqueID, endUniqueID, sizeLimit, expunge);
        } else {
            fetchTask = new ImapFetchTask(connection, startUniqueID, endUniqueID, sizeLimit, expunge);
        }
        return fetchTask.beginExecute(callback, state);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param sizeLimit The size limit.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUniqueID, String endUniqueID, long sizeLimit) {
        return beginDeleteMessages(connection, startUniqueID, endUniqueID, sizeLimit, null, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUniqueID, String endUniqueID, long sizeLimit, AsyncCallback callback) {
        return beginDeleteMessages(connection, startUniqueID, endUniqueID, sizeLimit, callback, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUniqueID, String endUniqueID, long sizeLimit, AsyncCallback callback, Object state) {
        // Range overloads without an expunge argument pass false.
        return beginDeleteMessages(connection, startUniqueID, endUniqueID, sizeLimit, false, callback, state);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startIndex Start index.
        @param endIndex End index.
        @param sizeLimit The size limit.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, int startIndex, int endIndex, long sizeLimit) {
        return beginDeleteMessages(connection, startIndex, endIndex, sizeLimit, null, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startIndex Start index.
        @param endIndex End index.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, int startIndex, int endIndex, long sizeLimit, AsyncCallback callback) {
        return beginDeleteMessages(connection, startIndex, endIndex, sizeLimit, callback, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startIndex Start index.
        @param endIndex End index.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, int startIndex, int endIndex, long sizeLimit, AsyncCallback callback, Object state) {
        // This is the overload every index-range delete ends in. The expunge flag is always false,
        // and no index-range overload offers one.
        ImapFetchTask fetchTask;
        if (connection == null) {
            fetchTask = new ImapFetchTask(this, startIndex, endIndex, sizeLimit, false);
        } else {
            fetchTask = new ImapFetchTask(connection, startIndex, endIndex, sizeLimit, false);
        }
        return fetchTask.beginExecute(callback, state);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param sizeLimit The size limit.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(String startUniqueID, String endUniqueID, long sizeLimit) {
        return beginDeleteMessages(startUniqueID, endUniqueID, sizeLimit, null, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(String startUniqueID, String endUniqueID, long sizeLimit, AsyncCallback callback) {
        return beginDeleteMessages(startUniqueID, endUniqueID, sizeLimit, callback, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(String startUniqueID, String endUniqueID, long sizeLimit, AsyncCallback callback, Object state) {
        return beginDeleteMessages(null, startUniqueID, endUniqueID, sizeLimit, callback, state);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param startIndex Start index.
        @param endIndex End index.
        @param sizeLimit The size limit.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(int startIndex, int endIndex, long sizeLimit) {
        return beginDeleteMessages(startIndex, endIndex, sizeLimit, null, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param startIndex Start index.
        @param endIndex End index.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(int startIndex, int endIndex, long sizeLimit, AsyncCallback callback) {
        return beginDeleteMessages(startIndex, endIndex, sizeLimit, callback, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param startIndex Start index.
        @param endIndex End index.
        @param sizeLimit The size limit.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(int startIndex, int endIndex, long sizeLimit, AsyncCallback callback, Object state) {
        // This call is unambiguous without casts: with two ints it matches only the IConnection
        // index-range overload.
        return beginDeleteMessages(null, startIndex, endIndex, sizeLimit, callback, state);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUniqueID, String endUniqueID) {
        return beginDeleteMessages(connection, startUniqueID, endUniqueID, null, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUniqueID, String endUniqueID, AsyncCallback callback) {
        return beginDeleteMessages(connection, startUniqueID, endUniqueID, callback, null);
    }

    /**
        Begins an asynchronous operation to delete messages from current folder on IMAP server.
        
        @param connection Instance of Connection.
        @param startUniqueID The unique identifier of the first message.
        @param endUniqueID The unique identifier of the last message.
        @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
        @param state A user-defined object that contains information about the operation. This object is passed to the callback procedure when the operation is complete.
        @return IAsyncResult object.
    */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUniqueID, String endUniqueID, AsyncCallback callback, Object state) {
        // A missing size limit becomes 0L, the same default as the single-message overloads.
        return beginDeleteMessages(connection, startUniqueID, endUniqueID, 0L, callback, state);
    }
}
