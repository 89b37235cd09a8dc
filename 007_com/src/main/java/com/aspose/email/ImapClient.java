package com.aspose.email;
import com.aspose.email.internal.security.X509Certificate;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.ArrayList;

/**
 * <p>Encapsulates the client functionality accessible over IMAP protocol.</p>
 */
public final class ImapClient extends CredentialsByHostClient {

    /**
     * Auto-commit mode.
     */
    private boolean autoCommit = true;

    private final Dictionary monitors = new Dictionary();

    private final Dictionary callbacks = new Dictionary();

    private final Object monitorLock = new Object();

    private int maxBufferSize = 1073741823;

    /**
     * Initializes a new instance of the {@link ImapClient} class.
     */
    public ImapClient() {
        // Only the no-argument constructor calls initialize() here, which installs an ImapSession
        // before the base setup runs. Every other constructor hands all setup to its superclass
        // constructor.
        initialize();
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class.
     *
     * @param host  Name of the mail server.
     */
    public ImapClient(String host) {
        // 143 is written out in every constructor that takes no port, and getDefaultPort() returns
        // the same number. A change to the default port has to be made in all of these places.
        super(host, 143);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class.
     *
     * @param host     Name of the mail server.
     * @param options  Connection options.
     */
    public ImapClient(String host, short options) {
        super(host, 143, options);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class.
     *
     * @param host  Name of the mail server.
     * @param port  Port number.
     */
    public ImapClient(String host, int port) {
        // The port is passed on unchecked, so any int reaches the superclass, including zero or a
        // negative value.
        super(host, port);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class.
     *
     * @param host            Name of the mail server.
     * @param port            Port number.
     * @param timeoutSeconds  Connection timeout.
     */
    public ImapClient(String host, int port, int timeoutSeconds) {
        super(host, port, timeoutSeconds);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param userName       Name of the user.
     * @param password     Password.
     */
    public ImapClient(String host, String userName, String password) {
        // Host-and-credential form: the port is fixed at 143 and the credentials go to the
        // superclass constructor as given.
        super(host, 143, userName, password);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param userName       Name of the user.
     * @param password     Password.
     * @param timeoutSeconds  Connection timeout.
     */
    public ImapClient(String host, String userName, String password, int timeoutSeconds) {
        super(host, 143, userName, password, timeoutSeconds);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param port           Port number.
     * @param userName       Name of the user.
     * @param password     Password.
     */
    public ImapClient(String host, int port, String userName, String password) {
        super(host, port, userName, password);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param port           Port number.
     * @param userName       Name of the user.
     * @param password     Password.
     * @param timeoutSeconds  Connection timeout.
     */
    public ImapClient(String host, int port, String userName, String password, int timeoutSeconds) {
        super(host, port, userName, password, timeoutSeconds);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param port           Port number.
     * @param userName       Name of the user.
     * @param password     Password.
     * @param certificate     Client certificate.
     */
    public ImapClient(String host, int port, String userName, String password, X509Certificate certificate) {
        // Java requires the superclass constructor to run first, so the certificate can only be
        // attached to the session after it returns.
        super(host, port, userName, password);
        // The certificate is stored on the session object, not on this client. A null certificate
        // is passed on as given.
        this.getSession().setCertificate(certificate);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param port           Port number.
     * @param userName       Name of the user.
     * @param password     Password.
     * @param certificate     Client certificate.
     * @param timeoutSeconds  Connection timeout.
     */
    public ImapClient(String host, int port, String userName, String password, X509Certificate certificate, int timeoutSeconds) {
        super(host, port, userName, password, timeoutSeconds);
        // Same as the constructor without a timeout: the certificate goes on the session after the
        // superclass constructor has finished.
        this.getSession().setCertificate(certificate);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param userName       Name of the user.
     * @param password     Password.
     */
    public ImapClient(String host, String userName, String password, boolean allowExport) {
        // allowExport is forwarded to the superclass unchanged. This class itself never reads it.
        super(host, 143, userName, password, allowExport);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param userName       Name of the user.
     * @param password     Password.
     * @param timeoutSeconds  Connection timeout.
     */
    public ImapClient(String host, String userName, String password, boolean allowExport, int timeoutSeconds) {
        super(host, 143, userName, password, allowExport, timeoutSeconds);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param port           Port number.
     * @param userName       Name of the user.
     * @param password     Password.
     */
    public ImapClient(String host, int port, String userName, String password, boolean allowExport) {
        super(host, port, userName, password, allowExport);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param port           Port number.
     * @param userName       Name of the user.
     * @param password     Password.
     * @param timeoutSeconds  Connection timeout.
     */
    public ImapClient(String host, int port, String userName, String password, boolean allowExport, int timeoutSeconds) {
        super(host, port, userName, password, allowExport, timeoutSeconds);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param userName       Name of the user.
     * @param tokenProvider     Token provider for server authentication.
     */
    public ImapClient(String host, String userName, ITokenProvider tokenProvider) {
        // Token-based form: a token provider takes the place of a password, and the port is fixed
        // at 143.
        super(host, 143, userName, tokenProvider);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param userName       Name of the user.
     * @param tokenProvider     Token provider for server authentication.
     * @param timeoutSeconds  Connection timeout.
     */
    public ImapClient(String host, String userName, ITokenProvider tokenProvider, int timeoutSeconds) {
        super(host, 143, userName, tokenProvider, timeoutSeconds);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param port           Port number.
     * @param userName       Name of the user.
     * @param tokenProvider     Token provider for server authentication.
     */
    public ImapClient(String host, int port, String userName, ITokenProvider tokenProvider) {
        super(host, port, userName, tokenProvider);
    }

    /**
     * Initializes a new instance of the {@link ImapClient} class with specified arguments.
     *
     * @param host     Name of the mail server.
     * @param port           Port number.
     * @param userName       Name of the user.
     * @param tokenProvider     Token provider for server authentication.
     * @param timeoutSeconds  Connection timeout.
     */
    public ImapClient(String host, int port, String userName, ITokenProvider tokenProvider, int timeoutSeconds) {
        super(host, port, userName, tokenProvider, timeoutSeconds);
    }

    /**
     * Gets the delimiter.
     *
     * @return Delimiter
     */
    public final String getDelimiter() {
        ImapSession session1;
        // The value lives on the session cast to ImapSession. The cast holds only because
        // initialize() installs an ImapSession.
        return (session1 = (ImapSession) (this.getSession())).getRootFolderName();
    }

    /**
     * Sets the delimiter.
     *
     * @param value Delimiter
     */
    public final void setDelimiter(String value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).setRootFolderName(value);
    }

    /**
     * Represents the auto-commit mode.
     */
    public final boolean getAutoCommit() {
        // Defaults to true, so onConnectEvent runs the folder task on every new connection that
        // already has a selected folder. Set it to false to skip that step.
        return autoCommit;
    }

    /**
     * Represents the auto-commit mode.
     */
    public final void setAutoCommit(boolean value) {
        autoCommit = value;
    }

    /**
     * Indicates that quota extension is supported.
     *
     * @return Quota supported.
     */
    public final boolean getQuotaSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        // The session keeps this flag as a nullable Boolean. An unset flag (null) reads as false
        // here, and the same rule applies to every capability getter below. getThreadConnection()
        // is called first each time, but its result is not used by these getters.
        return ((session1.getIdle() != null) && (session1.getIdle())) ? true : false;
    }

    /**
     * Setter for the property quotaSupported.
     *
     * @param value value of the property {@link ImapClient#getQuotaSupported}.
     */
    public final void setQuotaSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        // The value goes onto the session, so from then on the getter returns it instead of the
        // null-means-false default.
        session1.setIdle(value);
    }

    /**
     * Indicates that extended LIST extension is supported.
     *
     * @return Extended List supported.
     */
    public final boolean getExtendedListSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        // Null-safe read: a flag never set on the session reports false.
        return ((session1.getCondstore() != null) && (session1.getCondstore())) ? true : false;
    }

    /**
     * Setter for the property extendedListSupported.
     *
     * @param value value of the property {@link ImapClient#getExtendedListSupported}.
     */
    public final void setExtendedListSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setCondstore(value);
    }

    /**
     * Indicates that special use extension is supported.
     *
     * @return Special Use supported.
     */
    public final boolean getSpecialUseSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getEnableSupported() != null) && (session1.getEnableSupported())) ? true : false;
    }

    /**
     * Setter for the property specialUseSupported.
     *
     * @param value value of the property {@link ImapClient#getSpecialUseSupported}.
     */
    public final void setSpecialUseSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setEnableSupported(value);
    }

    /**
     * Indicates that server informing about the Id of client extension is supported.
     *
     * @return ID supported.
     */
    public final boolean getIdSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getIdSupported() != null) && (session1.getIdSupported())) ? true : false;
    }

    /**
     * Setter for the property idSupported.
     *
     * @param value value of the property {@link ImapClient#getIdSupported}.
     */
    public final void setIdSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setIdSupported(value);
    }

    /**
     * Indicates that NAMESPACE extension is supported.
     *
     * @return Namespace supported.
     */
    public final boolean getNamespaceSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getStarttls() != null) && (session1.getStarttls())) ? true : false;
    }

    /**
     * Setter for the property namespaceSupported.
     *
     * @param value value of the property {@link ImapClient#getNamespaceSupported}.
     */
    public final void setNamespaceSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setStarttls(value);
    }

    /**
     * Indicates that UNSELECT extension is supported.
     *
     * @return Unselect supported.
     */
    public final boolean getUnselectSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getNamespace() != null) && (session1.getNamespace())) ? true : false;
    }

    /**
     * Setter for the property unselectSupported.
     *
     * @param value value of the property {@link ImapClient#getUnselectSupported}.
     */
    public final void setUnselectSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setNamespace(value);
    }

    /**
     * Indicates that SASL-IR extension is supported.
     *
     * @return Getter for this property saslIrSupported.
     */
    public final boolean getSaslIrSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getLiteralPlus() != null) && (session1.getLiteralPlus())) ? true : false;
    }

    /**
     * Setter for the property saslIrSupported.
     *
     * @param value value of the property {@link ImapClient#getSaslIrSupported}.
     */
    public final void setSaslIrSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setLiteralPlus(value);
    }

    /**
     * Indicates that IMAP move extension is supported.
     *
     * @return Getter for this property moveSupported.
     */
    public final boolean getMoveSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getSort() != null) && (session1.getSort())) ? true : false;
    }

    /**
     * Setter for the property moveSupported.
     *
     * @param value value of the property {@link ImapClient#getMoveSupported}.
     */
    public final void setMoveSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setSort(value);
    }

    /**
     * Indicates that IMAP condstore extension is supported.
     *
     * @return Getter for this property condstoreSupported.
     */
    public final boolean getCondstoreSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getQuota() != null) && (session1.getQuota())) ? true : false;
    }

    /**
     * Setter for the property condstoreSupported.
     *
     * @param value value of the property {@link ImapClient#getCondstoreSupported}.
     */
    public final void setCondstoreSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setQuota(value);
    }

    /**
     * Indicates that IMAP qresync extension is supported.
     *
     * @return Getter for this property qresyncSupported.
     */
    public final boolean getQresyncSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getSasl() != null) && (session1.getSasl())) ? true : false;
    }

    /**
     * Setter for the property qresyncSupported.
     *
     * @param value value of the property {@link ImapClient#getQresyncSupported}.
     */
    public final void setQresyncSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setSasl(value);
    }

    /**
     * Indicates that IMAP annotate extension is supported.
     *
     * @return Getter for this property annotateSupported.
     */
    public final boolean getAnnotateSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getMove() != null) && (session1.getMove())) ? true : false;
    }

    /**
     * Setter for the property annotateSupported.
     *
     * @param value value of the property {@link ImapClient#getAnnotateSupported}.
     */
    public final void setAnnotateSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setMove(value);
    }

    /**
     * Indicates that IMAP UIDPLUS extension is supported.
     *
     * @return Getter for this property uidPlusSupported.
     */
    public final boolean getUidPlusSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getUnselect() != null) && (session1.getUnselect())) ? true : false;
    }

    /**
     * Setter for the property uidPlusSupported.
     *
     * @param value value of the property {@link ImapClient#getUidPlusSupported}.
     */
    public final void setUidPlusSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setUnselect(value);
    }

    /**
     * Indicates that the capability of sending ENABLE command is supported.
     *
     * @return  Enable supported.
     */
    public final boolean getEnableSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getUidplus() != null) && (session1.getUidplus())) ? true : false;
    }

    /**
     * Setter for the property enableSupported.
     *
     * @param value value of the property {@link #getEnableSupported}.
     */
    public final void setEnableSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setUidplus(value);
    }

    /**
     * Indicates that IMAP CHILDREN extension is supported.
     *
     * @return Getter for this property childrenSupported.
     */
    public final boolean getChildrenSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getThread() != null) && (session1.getThread())) ? true : false;
    }

    /**
     * Setter for the property childrenSupported.
     *
     * @param value value of the property {@link #getChildrenSupported}.
     */
    public final void setChildrenSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setThread(value);
    }

    /**
     * Indicates that ESEARCH extension is supported.
     *
     * @return Getter for this property eSearchSupported.
     */
    public final boolean getESearchSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getEsearch() != null) && (session1.getEsearch())) ? true : false;
    }

    /**
     * Setter for the property eSearchSupported.
     *
     * @param value value of the property {@link #getESearchSupported}.
     */
    public final void setESearchSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setEsearch(value);
    }

    /**
     * Indicates that COMPRESS extension is supported.
     *
     * @return Getter for this property compressSupported.
     */
    public final boolean getCompressSupported() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        return ((session1.getXlist() != null) && (session1.getXlist())) ? true : false;
    }

    /**
     * Setter for the property compressSupported.
     *
     * @param value value of the property {@link #getCompressSupported}.
     */
    public final void setCompressSupported(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        session1.setXlist(value);
    }

    /**
     * Gets the compression supported by the server.
     *
     * @return Compression supported by the server.
     */
    public final int getServerSupportedCompression() {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).getThreadConnection();
        // Returned as-is from the session after the thread connection is fetched. No null check is
        // needed because the value is a primitive int.
        return session1.getFolderTotal();
    }

    /**
     * Indicates that automatically send identification info back to the server.
     *
     * @return ExchangeIdAutomatically property
     */
    public final boolean getExchangeIdAutomatically() {
        ImapSession session1;
        // Stored on the session, so it applies to every connection made through this client.
        return (session1 = (ImapSession) (this.getSession())).isIdentified();
    }

    /**
     * Setter for the property ExchangeIdAutomatically.
     *
     * @param value ExchangeIdAutomatically
     */
    public final void setExchangeIdAutomatically(boolean value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).setIdentified(value);
    }

    /**
     * Contains client identification info for exchanging ID command.
     *
     * @return ClientIdentificationInfo property. 
     */
    public final ImapIdentificationInfo getClientIdentificationInfo() {
        ImapSession session1;
        // Returns the object held by the session. This getter neither copies it nor builds a
        // default.
        return (session1 = (ImapSession) (this.getSession())).getClientIdentification();
    }

    /**
     * Setter for the property clientIdentificationInfo.
     *
     * @param value the newest client identification info.
     */
    public final void setClientIdentificationInfo(ImapIdentificationInfo value) {
        ImapSession session1;
        (session1 = (ImapSession) (this.getSession())).setClientIdentification(value);
    }

    /**
     * Contains server identification info for exchanging ID command.
     *
     * @return ServerIdentificationInfo property.
     */
    public final ImapIdentificationInfo getServerIdentificationInfo() {
        ImapSession session1;
        // Read-only here: this class has no setter for the server-side info.
        return (session1 = (ImapSession) (this.getSession())).getServerIdentification();
    }

    /**
     * Represents default IMAP port number.
     *
     * @return IMAP port number
     */
    @Override
    public final int getDefaultPort() {
        // Must match the literal 143 passed by the constructors that take no port.
        return 143;
    }

    /**
     * Represents default folders name.
     *
     * @return Public property defaultFolder
     */
    public static String getDefaultFolder() {
        // Static: the value belongs to ImapSession as a class, not to any one client instance.
        return ImapSession.getDefaultUserName();
    }

    /**
     * Setter for the property defaultFolder.
     *
     * @param value the newest name of default folder
     */
    public static void setDefaultFolder(String value) {
        // Because the call is static, setting it changes the value for every ImapClient in the
        // process, not just this one.
        ImapSession.setDefaultUserName(value);
    }

    /**
     * Represents the settings of the current folder.
     *
     * @return Current folder information.
     */
    public final ImapFolderInfo getCurrentFolder() {
        // The folder is read from the connection that getThreadConnection() returns, so it follows
        // that connection rather than being stored on this client.
        return ((ImapConnection) (this.getSession().getThreadConnection())).getSelectedFolder();
    }

    /**
     * Setter for the property currentFolder.
     *
     * @param value value of the property {@link #getCurrentFolder}.
     */
    public final void setCurrentFolder(ImapFolderInfo value) {
        ((ImapConnection) (this.getSession().getThreadConnection())).setSelectedFolder(value);
    }

    /**
     * Sets up the IMAP session before the base initialization.
     */
    @Override
    final void initialize() {
        // The order matters. The ImapSession must be in place before super.initialize() runs, and
        // every (ImapSession) cast in this class would throw ClassCastException if a different
        // session type were installed.
        setSession(new ImapSession(this));
        super.initialize();
    }

    /**
     * Runs the folder task on the connection when auto-commit is on and a folder is selected.
     *
     * @param sender  Invoker
     * @param e       Connection event information.
     */
    @Override
    final void onConnectEvent(Object sender, ConnectionEventArgs e) {
        // The cast assumes every connection raised through this event is an ImapConnection. Any
        // other type fails here with ClassCastException.
        ImapConnection imapConnection = (ImapConnection) (e.getConnection());
        // The folder task runs only when auto-commit is on and the connection already has a
        // selected folder. Otherwise the event does nothing.
        if (this.getAutoCommit() && (imapConnection.getSelectedFolder() != null))
            new ImapFolderTask(imapConnection, false).execute();
    }

    /**
     * Overridden dispose method.
     */
    @Override
    public final void dispose() {
        // Monitoring is stopped first, while the base client has not yet been disposed.
        // super.dispose() comes last.
        stopMonitoring();
        super.dispose();
    }

    /**
     * Begins adding flags to messages specified by corresponding ImapMessageInfo objects.
     *
     * @param connection               IMAP connection.
     * @param messages                 The enumeration of ImapMessageInfo objects.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState      A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback, Object asyncState) {
        // UIDs are collected into a new list, so the command receives plain UIDs rather than the
        // message-info objects.
        ArrayList list = new ArrayList();
        {
            // messages is iterated exactly once, here, before the command is built. A null
            // iterable throws NullPointerException.
            java.util.Iterator item$1 = (java.util.Iterator) (messages.iterator());

            while (item$1.hasNext()) {
                // Every element must be an ImapMessageInfo, or the cast throws ClassCastException.
                // A null element fails on the next line.
                ImapMessageInfo messageInfo = (ImapMessageInfo) item$1.next();
                // Duplicates are kept and order follows the iterable. An empty iterable produces
                // an empty list, which is still passed to the command.
                list.add(messageInfo.getUniqueId());
            }
        }
        // A null connection is allowed: every overload without a connection parameter passes null,
        // and resolveConnection decides which connection to use. The boolean true selects the UID
        // form of the ImapFlagsCommand constructor, and 0 fills the same slot as in every
        // add-flags call in this class.
        ImapFlagsCommand imapFlagsCommand = new ImapFlagsCommand((ImapConnection) getSession().resolveConnection(connection), flags, 0, lastKnownModSeq, list, true);
        // The command starts at once. The IAsyncResult it returns is the only handle the caller
        // gets for waiting on or ending the operation.
        return imapFlagsCommand.start(callback, asyncState);
    }

    /**
     * Begins adding flags to messages specified by corresponding ImapMessageInfo objects.
     *
     * @param connection               IMAP connection.
     * @param messages                 The enumeration of ImapMessageInfo objects.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags, long lastKnownModSeq) {
        // Convenience overload: no callback and no state object. Completion can be observed only
        // through the returned IAsyncResult.
        return beginAddMessageFlags(connection, messages, flags, lastKnownModSeq, null, null);
    }

    /**
     * Begins adding flags to messages specified by corresponding ImapMessageInfo objects.
     *
     * @param connection               IMAP connection.
     * @param messages                 The enumeration of ImapMessageInfo objects.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @param callback       An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback) {
        // Passes the callback with a null state object, so the callback receives no caller data.
        return beginAddMessageFlags(connection, messages, flags, lastKnownModSeq, callback, null);
    }

    /**
     * Begins adding flags to messages specified by corresponding ImapMessageInfo objects.
     *
     * @param messages                 The enumeration of ImapMessageInfo objects.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState      A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable messages, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback, Object asyncState) {
        // Passes a null connection, leaving the choice of connection to the session's
        // resolveConnection.
        return beginAddMessageFlags(null, messages, flags, lastKnownModSeq, callback, asyncState);
    }

    /**
     * Begins adding flags to messages specified by corresponding ImapMessageInfo objects.
     *
     * @param messages                 The enumeration of ImapMessageInfo objects.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable messages, ImapMessageFlags flags, long lastKnownModSeq) {
        return beginAddMessageFlags(null, messages, flags, lastKnownModSeq, null, null);
    }

    /**
     * Begins adding flags to messages specified by corresponding ImapMessageInfo objects.
     *
     * @param messages                 The enumeration of ImapMessageInfo objects.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @param callback       An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable messages, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback) {
        return beginAddMessageFlags(null, messages, flags, lastKnownModSeq, callback, null);
    }

    /**
     * Begins adding flags to messages specified by corresponding ImapMessageInfo objects.
     *
     * @param connection               IMAP connection.
     * @param messages                 The enumeration of ImapMessageInfo objects.
     * @param flags                    Message flags to add.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState      A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        // Overloads without lastKnownModSeq pass 0L, which the parameter docs describe as the
        // value for a first operation.
        return beginAddMessageFlags(connection, messages, flags, 0L, callback, asyncState);
    }

    /**
     * Begins adding flags to messages specified by corresponding ImapMessageInfo objects.
     *
     * @param connection               IMAP connection.
     * @param messages                 The enumeration of ImapMessageInfo objects.
     * @param flags                    Message flags to add.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags) {
        return beginAddMessageFlags(connection, messages, flags, 0L, null, null);
    }

    /**
     * Begins adding flags to messages specified by corresponding ImapMessageInfo objects.
     *
     * @param connection               IMAP connection.
     * @param messages                 The enumeration of ImapMessageInfo objects.
     * @param flags                    Message flags to add.
     * @param callback       An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(connection, messages, flags, 0L, callback, null);
    }

    /**
     * Begins adding flags to messages specified by corresponding ImapMessageInfo objects.
     *
     * @param messages                 The enumeration of ImapMessageInfo objects.
     * @param flags                    Message flags to add.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState      A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable messages, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(null, messages, flags, 0L, callback, asyncState);
    }

    /**
     * Begins adding flags to messages specified by corresponding ImapMessageInfo objects.
     *
     * @param messages                 The enumeration of ImapMessageInfo objects.
     * @param flags                    Message flags to add.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable messages, ImapMessageFlags flags) {
        // Shortest form: null connection, modification sequence 0L, no callback and no state.
        return beginAddMessageFlags(null, messages, flags, 0L, null, null);
    }

    /**
     * Begins adding flags to messages specified by corresponding ImapMessageInfo objects.
     *
     * @param messages                 The enumeration of ImapMessageInfo objects.
     * @param flags                    Message flags to add.
     * @param callback       An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable messages, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(null, messages, flags, 0L, callback, null);
    }

    /**
     * Begins adding flags to messages specified by UIDs. 
     *
     * @param connection                   IMAP connection.
     * @param messagesUids                 The enumeration of message UIDs.
     * @param flags                        Message flags to add.
     * @param lastKnownModSeq              Last known modification sequence returned by the server.
     *                                     Used for changed-since operation. Use 0 for the first operation.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState         A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable messagesUids, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback, Object asyncState) {
        // Unlike the message-info overload, the UIDs go to the command without being iterated
        // here. Element types and null entries are therefore not checked in this method.
        ImapFlagsCommand imapFlagsCommand = new ImapFlagsCommand((ImapConnection) getSession().resolveConnection(connection), flags, 0, lastKnownModSeq, messagesUids, true);
        // The command starts immediately, and the returned IAsyncResult tracks it.
        return imapFlagsCommand.start(callback, asyncState);
    }

    /**
     * Begins adding flags to messages specified by UIDs. 
     *
     * @param connection                   IMAP connection.
     * @param messagesUids                 The enumeration of message UIDs.
     * @param flags                        Message flags to add.
     * @param lastKnownModSeq              Last known modification sequence returned by the server.
     *                                     Used for changed-since operation. Use 0 for the first operation.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable messagesUids, ImapMessageFlags flags, long lastKnownModSeq) {
        // Delegates with a null callback and null state. lastKnownModSeq is passed through
        // unchanged.
        return beginAddMessageFlagsByUids(connection, messagesUids, flags, lastKnownModSeq, null, null);
    }

    /**
     * Begins adding flags to messages specified by UIDs. 
     *
     * @param connection                   IMAP connection.
     * @param messagesUids                 The enumeration of message UIDs.
     * @param flags                        Message flags to add.
     * @param lastKnownModSeq              Last known modification sequence returned by the server.
     *                                     Used for changed-since operation. Use 0 for the first operation.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable messagesUids, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback) {
        return beginAddMessageFlagsByUids(connection, messagesUids, flags, lastKnownModSeq, callback, null);
    }

    /**
     * Begins adding flags to messages specified by sequences. 
     *
     * @param connection                   IMAP connection.
     * @param messagesSequences            The enumeration of message sequences.
     * @param flags                        Message flags to add.
     * @param lastKnownModSeq              Last known modification sequence returned by the server.
     *                                     Used for changed-since operation. Use 0 for the first operation.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable messagesSequences, ImapMessageFlags flags, long lastKnownModSeq) {
        // Sequence variant: delegates to the six-argument form with a null callback and null
        // state.
        return beginAddMessageFlagsBySequences(connection, messagesSequences, flags, lastKnownModSeq, null, null);
    }

    /**
     * Begins adding flags to messages specified by sequences. 
     *
     * @param connection                   IMAP connection.
     * @param messagesSequences            The enumeration of message sequences.
     * @param flags                        Message flags to add.
     * @param lastKnownModSeq              Last known modification sequence returned by the server.
     *                                     Used for changed-since operation. Use 0 for the first operation.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable messagesSequences, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(connection, messagesSequences, flags, lastKnownModSeq, callback, null);
    }

    /**
     * Begins adding flags to messages specified by sequences. 
     *
     * @param connection                   IMAP connection.
     * @param messagesSequences            The enumeration of message sequences.
     * @param flags                        Message flags to add.
     * @param lastKnownModSeq              Last known modification sequence returned by the server.
     *                                     Used for changed-since operation. Use 0 for the first operation.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState         A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable messagesSequences, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback, Object asyncState) {
        // The last argument is the int 1 rather than the boolean true of the UID overloads. That
        // selects a different ImapFlagsCommand constructor, which receives message sequence
        // numbers instead of UIDs. The two must not be swapped, or the same numbers would be sent
        // as the other kind of identifier.
        ImapFlagsCommand imapFlagsCommand = new ImapFlagsCommand((ImapConnection) getSession().resolveConnection(connection), flags, 0, lastKnownModSeq, messagesSequences, 1);
        // Starts the command at once and returns its async handle.
        return imapFlagsCommand.start(callback, asyncState);
    }

    /**
     * Begins adding flags to messages specified by UIDs. 
     *
     * @param messagesUids                 The enumeration of message UIDs.
     * @param flags                        Message flags to add.
     * @param lastKnownModSeq              Last known modification sequence returned by the server.
     *                                     Used for changed-since operation. Use 0 for the first operation.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState         A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable messagesUids, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback, Object asyncState) {
        // Null connection: the session resolves which connection carries the command.
        return beginAddMessageFlagsByUids(null, messagesUids, flags, lastKnownModSeq, callback, asyncState);
    }

    /**
     * Begins adding flags to messages specified by UIDs. 
     *
     * @param messagesUids                 The enumeration of message UIDs.
     * @param flags                        Message flags to add.
     * @param lastKnownModSeq              Last known modification sequence returned by the server.
     *                                     Used for changed-since operation. Use 0 for the first operation.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable messagesUids, ImapMessageFlags flags, long lastKnownModSeq) {
        return beginAddMessageFlagsByUids(null, messagesUids, flags, lastKnownModSeq, null, null);
    }

    /**
     * Begins adding flags to messages specified by UIDs. 
     *
     * @param messagesUids                 The enumeration of message UIDs.
     * @param flags                        Message flags to add.
     * @param lastKnownModSeq              Last known modification sequence returned by the server.
     *                                     Used for changed-since operation. Use 0 for the first operation.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable messagesUids, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback) {
        return beginAddMessageFlagsByUids(null, messagesUids, flags, lastKnownModSeq, callback, null);
    }

    /**
     * Begins adding flags to messages specified by sequences. 
     *
     * @param messagesSequences            The enumeration of message sequences.
     * @param flags                        Message flags to add.
     * @param lastKnownModSeq              Last known modification sequence returned by the server.
     *                                     Used for changed-since operation. Use 0 for the first operation.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState         A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable messagesSequences, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlagsBySequences(null, messagesSequences, flags, lastKnownModSeq, callback, asyncState);
    }

    /**
     * Begins adding flags to messages specified by sequences. 
     *
     * @param messagesSequences            The enumeration of message sequences.
     * @param flags                        Message flags to add.
     * @param lastKnownModSeq              Last known modification sequence returned by the server.
     *                                     Used for changed-since operation. Use 0 for the first operation.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable messagesSequences, ImapMessageFlags flags, long lastKnownModSeq) {
        return beginAddMessageFlagsBySequences(null, messagesSequences, flags, lastKnownModSeq, null, null);
    }

    /**
     * Begins adding flags to messages specified by sequences. 
     *
     * @param messagesSequences            The enumeration of message sequences.
     * @param flags                        Message flags to add.
     * @param lastKnownModSeq              Last known modification sequence returned by the server.
     *                                     Used for changed-since operation. Use 0 for the first operation.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable messagesSequences, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(null, messagesSequences, flags, lastKnownModSeq, callback, null);
    }

    /**
     * Begins adding flags to messages specified by UIDs. 
     *
     * @param connection                   IMAP connection.
     * @param messagesUids                 The enumeration of message UIDs.
     * @param flags                        Message flags to add.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState         A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable messagesUids, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        // 0L is used as the modification sequence when the caller gives none.
        return beginAddMessageFlagsByUids(connection, messagesUids, flags, 0L, callback, asyncState);
    }

    /**
     * Begins adding flags to messages specified by UIDs. 
     *
     * @param connection                   IMAP connection.
     * @param messagesUids                 The enumeration of message UIDs.
     * @param flags                        Message flags to add.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable messagesUids, ImapMessageFlags flags) {
        return beginAddMessageFlagsByUids(connection, messagesUids, flags, 0L, null, null);
    }

    /**
     * Begins adding flags to messages specified by UIDs. 
     *
     * @param connection                   IMAP connection.
     * @param messagesUids                 The enumeration of message UIDs.
     * @param flags                        Message flags to add.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable messagesUids, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlagsByUids(connection, messagesUids, flags, 0L, callback, null);
    }

    /**
     * Begins adding flags to messages specified by sequences. 
     *
     * @param connection                   IMAP connection.
     * @param messagesSequences            The enumeration of message sequences.
     * @param flags                        Message flags to add.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState         A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable messagesSequences, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        // The sequence form with 0L as the modification sequence. The connection is passed
        // through, and null is allowed.
        return beginAddMessageFlagsBySequences(connection, messagesSequences, flags, 0L, callback, asyncState);
    }

    /**
     * Begins adding flags to messages specified by sequences. 
     *
     * @param connection                   IMAP connection.
     * @param messagesSequences            The enumeration of message sequences.
     * @param flags                        Message flags to add.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable messagesSequences, ImapMessageFlags flags) {
        return beginAddMessageFlagsBySequences(connection, messagesSequences, flags, 0L, null, null);
    }

    /**
     * Begins adding flags to messages specified by sequences. 
     *
     * @param connection                   IMAP connection.
     * @param messagesSequences            The enumeration of message sequences.
     * @param flags                        Message flags to add.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable messagesSequences, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(connection, messagesSequences, flags, 0L, callback, null);
    }

    /**
     * Begins adding flags to messages specified by UIDs. 
     *
     * @param messagesUids                 The enumeration of message UIDs.
     * @param flags                        Message flags to add.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState         A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable messagesUids, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlagsByUids(null, messagesUids, flags, 0L, callback, asyncState);
    }

    /**
     * Begins adding flags to messages specified by UIDs. 
     *
     * @param messagesUids                 The enumeration of message UIDs.
     * @param flags                        Message flags to add.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable messagesUids, ImapMessageFlags flags) {
        return beginAddMessageFlagsByUids(null, messagesUids, flags, 0L, null, null);
    }

    /**
     * Begins adding flags to messages specified by UIDs. 
     *
     * @param messagesUids                 The enumeration of message UIDs.
     * @param flags                        Message flags to add.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable messagesUids, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlagsByUids(null, messagesUids, flags, 0L, callback, null);
    }

    /**
     * Begins adding flags to messages specified by sequences. 
     *
     * @param messagesSequences            The enumeration of message sequences.
     * @param flags                        Message flags to add.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState         A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable messagesSequences, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        // Null connection and 0L modification sequence. The callback and state are passed through.
        return beginAddMessageFlagsBySequences(null, messagesSequences, flags, 0L, callback, asyncState);
    }

    /**
     * Begins adding flags to messages specified by sequences. 
     *
     * @param messagesSequences            The enumeration of message sequences.
     * @param flags                        Message flags to add.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable messagesSequences, ImapMessageFlags flags) {
        return beginAddMessageFlagsBySequences(null, messagesSequences, flags, 0L, null, null);
    }

    /**
     * Begins adding flags to messages specified by sequences. 
     *
     * @param messagesSequences            The enumeration of message sequences.
     * @param flags                        Message flags to add.
     * @param callback           An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable messagesSequences, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(null, messagesSequences, flags, 0L, callback, null);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param connection               IMAP connection.
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState      A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String messagesSequencesFrom, String messagesSequencesTo, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback, Object asyncState) {
        // Range form with String bounds. The bounds are not parsed, ordered or checked for null
        // here, so validation is left to ImapFlagsCommand.
        ImapFlagsCommand imapFlagsCommand = new ImapFlagsCommand((ImapConnection) getSession().resolveConnection(connection), flags, 0, lastKnownModSeq, messagesSequencesFrom, messagesSequencesTo);
        // Same start-and-return pattern as the other add-flags overloads.
        return imapFlagsCommand.start(callback, asyncState);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param connection               IMAP connection.
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String messagesSequencesFrom, String messagesSequencesTo, ImapMessageFlags flags, long lastKnownModSeq) {
        // String-range overload with a null callback and null state.
        return beginAddMessageFlags(connection, messagesSequencesFrom, messagesSequencesTo, flags, lastKnownModSeq, null, null);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param connection               IMAP connection.
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String messagesSequencesFrom, String messagesSequencesTo, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback) {
        return beginAddMessageFlags(connection, messagesSequencesFrom, messagesSequencesTo, flags, lastKnownModSeq, callback, null);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(String messagesSequencesFrom, String messagesSequencesTo, ImapMessageFlags flags, long lastKnownModSeq) {
        // Null connection: resolveConnection picks the connection for the range command.
        return beginAddMessageFlags(null, messagesSequencesFrom, messagesSequencesTo, flags, lastKnownModSeq, null, null);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(String messagesSequencesFrom, String messagesSequencesTo, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback) {
        return beginAddMessageFlags(null, messagesSequencesFrom, messagesSequencesTo, flags, lastKnownModSeq, callback, null);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState      A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(String messagesSequencesFrom, String messagesSequencesTo, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(null, messagesSequencesFrom, messagesSequencesTo, flags, lastKnownModSeq, callback, asyncState);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param connection               IMAP connection.
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState      A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int messagesSequencesFrom, int messagesSequencesTo, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback, Object asyncState) {
        // Range form with int bounds. No check is made here that from does not exceed to, or that
        // either bound is positive.
        ImapFlagsCommand imapFlagsCommand = new ImapFlagsCommand((ImapConnection) getSession().resolveConnection(connection), flags, 0, lastKnownModSeq, messagesSequencesFrom, messagesSequencesTo);
        // Starts the command immediately. The caller owns the returned IAsyncResult.
        return imapFlagsCommand.start(callback, asyncState);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param connection               IMAP connection.
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int messagesSequencesFrom, int messagesSequencesTo, ImapMessageFlags flags, long lastKnownModSeq) {
        // int-range overload with a null callback and null state.
        return beginAddMessageFlags(connection, messagesSequencesFrom, messagesSequencesTo, flags, lastKnownModSeq, null, null);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param connection               IMAP connection.
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int messagesSequencesFrom, int messagesSequencesTo, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback) {
        return beginAddMessageFlags(connection, messagesSequencesFrom, messagesSequencesTo, flags, lastKnownModSeq, callback, null);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(int messagesSequencesFrom, int messagesSequencesTo, ImapMessageFlags flags, long lastKnownModSeq) {
        // Null connection with int bounds. The session resolves the connection.
        return beginAddMessageFlags(null, messagesSequencesFrom, messagesSequencesTo, flags, lastKnownModSeq, null, null);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(int messagesSequencesFrom, int messagesSequencesTo, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback) {
        return beginAddMessageFlags(null, messagesSequencesFrom, messagesSequencesTo, flags, lastKnownModSeq, callback, null);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param lastKnownModSeq          Last known modification sequence returned by the server.
     *                                 Used for changed-since operation. Use 0 for the first operation.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param asyncState      A user-provided object that distinguishes this particular asynchronous request from other requests.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(int messagesSequencesFrom, int messagesSequencesTo, ImapMessageFlags flags, long lastKnownModSeq, AsyncCallback callback, Object asyncState) {
        // Forwards every argument except the connection, which is null.
        return beginAddMessageFlags(null, messagesSequencesFrom, messagesSequencesTo, flags, lastKnownModSeq, callback, asyncState);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param connection               IMAP connection.
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String messagesSequencesFrom, String messagesSequencesTo, ImapMessageFlags flags) {
        // String-range overload with 0L as the modification sequence and no callback or state.
        return beginAddMessageFlags(connection, messagesSequencesFrom, messagesSequencesTo, flags, 0L, null, null);
    }

    /**
     * Begins adding flags to messages in a specified range.
     *
     * @param connection               IMAP connection.
     * @param messagesSequencesFrom    The first message sequence in the range.
     * @param messagesSequencesTo      The last message sequence in the range.
     * @param flags                    Message flags to add.
     * @param callback        An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @return An IAsyncResult interface that represents the asynchronous operation started by calling this method.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String messagesSequencesFrom, String messagesSequencesTo, ImapMessageFlags flags, AsyncCallback callback) {
        // String-range overload with 0L as the modification sequence. The callback is passed
        // through and the state object is null.
        return beginAddMessageFlags(connection, messagesSequencesFrom, messagesSequencesTo, flags, 0L, callback, null);
    }

}
