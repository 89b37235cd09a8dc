/*
 * Connection pool for IMAP that keeps server state shared by its connections: capability flags,
 * identification data, the root folder name, folder counters and the user name. Every capability
 * flag is a nullable Boolean that stays null until its setter runs, and its getter and setter
 * synchronize on a lock object. Most fields have their own lock, while identificationLock and
 * folderLock each guard several related fields. The constructor gives the base pool four
 * authenticators and port 143, createConnection supplies ImapConnection instances, and
 * onConnectionChanged executes a FolderRemoveTask on the new connection.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

/**
 * Represents IMAP connection pool.
 */
class ImapSession extends ConnectionPool {

    /**
     * Each capability flag is paired with its own lock, so reads and writes of different flags do
     * not contend; a null value means the flag has not been set.
     */
    private final Object idleLock = new Object();
    private Boolean idle;
    private final Object condstoreLock = new Object();
    private Boolean condstore;
    private final Object enableLock = new Object();
    private Boolean enableSupported;
    /**
     * Guards idSupported, identified, clientIdentification and serverIdentification together.
     */
    private final Object identificationLock = new Object();
    private Boolean idSupported;
    private boolean identified;
    /**
     * Starts from the library default value and can be replaced through setClientIdentification.
     */
    private ImapIdentificationInfo clientIdentification = ImapIdentificationInfo.getDefaultValue();
    private ImapIdentificationInfo serverIdentification;
    private final Object starttlsLock = new Object();
    private Boolean starttls;
    private final Object quotaLock = new Object();
    private Boolean quota;
    private final Object saslLock = new Object();
    private Boolean sasl;
    private final Object moveLock = new Object();
    private Boolean move;
    private final Object unselectLock = new Object();
    private Boolean unselect;
    private final Object uidplusLock = new Object();
    private Boolean uidplus;
    private final Object namespaceLock = new Object();
    private Boolean namespace;
    private final Object sortLock = new Object();
    private Boolean sort;
    private final Object threadLock = new Object();
    private Boolean thread;
    private final Object esearchLock = new Object();
    private Boolean esearch;
    /**
     * This lock is shared with folderTotal and inboxFlag as well as xlist, so updates to these
     * three fields are serialized with each other.
     */
    private final Object folderLock = new Object();
    private Boolean xlist;
    private final Object metadataLock = new Object();
    private Boolean metadata;
    private final Object literalPlusLock = new Object();
    private Boolean literalPlus;
    private final Object responseLimitLock = new Object();
    /**
     * Reads 0 until setResponseLimit is called, unlike the Boolean flags, which start as null.
     */
    private int responseLimit = 0;
    private int folderTotal = 0;
    /**
     * Holds null, 0 or 1 only, because setInboxFlag rejects every other value.
     */
    private Integer inboxFlag;
    private final Object rootFolderLock = new Object();
    private String rootFolderName;
    /**
     * Shared by all sessions; each instance copies the value when it is constructed, so a later
     * change affects only sessions created afterwards.
     */
    private static String defaultUserName;
    private String userName = ImapSession.defaultUserName;

    /**
     * Builds a new array on every call, so each session gets its own authenticator instances, in
     * the order listed here.
     */
    private static Authenticator[] createAuthenticators() {
        return new Authenticator[]{new ImapPlainAuthenticator(), new ImapLoginAuthenticator(),
                new ImapDefaultAuthenticator(), new ImapPrefixedAuthenticator()};
    }

    /**
     * Initializes a new instance of ImapSession class.
     *
     * @param client A ImapClient that the connection pool should be bound to.
     */
    public ImapSession(ImapClient client) {
        // Passes the client, a new set of authenticators and 143, the standard IMAP port, to the
        // base pool.
        super(client, createAuthenticators(), 143);
    }

    @Override
    public String getProtocolName() {
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * On the first call the name is taken from the current thread's connection and cached, and the
     * lock makes concurrent first calls fetch it only once; after setRootFolderName(null), the
     * next call fetches it again.
     */
    public String getRootFolderName() {
        synchronized (this.rootFolderLock) {
            if (this.rootFolderName == null) {
                this.rootFolderName = ((ImapConnection) ResponseCodeFormatter
                        .safeCast(this.getThreadConnection(), ImapConnection.class))
                        .getLastText();
            }
            return this.rootFolderName;
        }
    }

    public void setRootFolderName(String rootFolderName) {
        synchronized (this.rootFolderLock) {
            this.rootFolderName = rootFolderName;
        }
    }

    /**
     * Returns null until setIdle has run, and every Boolean capability getter below follows the
     * same rule.
     */
    public Boolean getIdle() {
        synchronized (this.idleLock) {
            return this.idle;
        }
    }

    public void setIdle(Boolean idle) {
        synchronized (this.idleLock) {
            this.idle = idle;
        }
    }

    public Boolean getCondstore() {
        synchronized (this.condstoreLock) {
            return this.condstore;
        }
    }

    public void setCondstore(Boolean condstore) {
        synchronized (this.condstoreLock) {
            this.condstore = condstore;
        }
    }

    public Boolean getEnableSupported() {
        synchronized (this.enableLock) {
            return this.enableSupported;
        }
    }

    public void setEnableSupported(Boolean enableSupported) {
        synchronized (this.enableLock) {
            this.enableSupported = enableSupported;
        }
    }

    public Boolean getIdSupported() {
        synchronized (this.identificationLock) {
            return this.idSupported;
        }
    }

    public void setIdSupported(Boolean idSupported) {
        synchronized (this.identificationLock) {
            this.idSupported = idSupported;
        }
    }

    public Boolean getStarttls() {
        synchronized (this.starttlsLock) {
            return this.starttls;
        }
    }

    public void setStarttls(Boolean starttls) {
        synchronized (this.starttlsLock) {
            this.starttls = starttls;
        }
    }

    /**
     * Shares identificationLock with the ID support flag and both identification records.
     */
    public boolean isIdentified() {
        synchronized (this.identificationLock) {
            return this.identified;
        }
    }

    public void setIdentified(boolean identified) {
        synchronized (this.identificationLock) {
            this.identified = identified;
        }
    }

    public ImapIdentificationInfo getClientIdentification() {
        synchronized (this.identificationLock) {
            return this.clientIdentification;
        }
    }

    public void setClientIdentification(ImapIdentificationInfo clientIdentification) {
        synchronized (this.identificationLock) {
            this.clientIdentification = clientIdentification;
        }
    }

    public ImapIdentificationInfo getServerIdentification() {
        synchronized (this.identificationLock) {
            return this.serverIdentification;
        }
    }

    public void setServerIdentification(ImapIdentificationInfo serverIdentification) {
        synchronized (this.identificationLock) {
            this.serverIdentification = serverIdentification;
        }
    }

    public Boolean getQuota() {
        synchronized (this.quotaLock) {
            return this.quota;
        }
    }

    public void setQuota(Boolean quota) {
        synchronized (this.quotaLock) {
            this.quota = quota;
        }
    }

    public Boolean getSasl() {
        synchronized (this.saslLock) {
            return this.sasl;
        }
    }

    public void setSasl(Boolean sasl) {
        synchronized (this.saslLock) {
            this.sasl = sasl;
        }
    }

    public Boolean getMove() {
        synchronized (this.moveLock) {
            return this.move;
        }
    }

    public void setMove(Boolean move) {
        synchronized (this.moveLock) {
            this.move = move;
        }
    }

    public Boolean getUnselect() {
        synchronized (this.unselectLock) {
            return this.unselect;
        }
    }

    public void setUnselect(Boolean value) {
        synchronized (this.unselectLock) {
            this.unselect = value;
        }
    }

    public Boolean getUidplus() {
        synchronized (this.uidplusLock) {
            return this.uidplus;
        }
    }

    public void setUidplus(Boolean value) {
        synchronized (this.uidplusLock) {
            this.uidplus = value;
        }
    }

    public Boolean getNamespace() {
        synchronized (this.namespaceLock) {
            return this.namespace;
        }
    }

    public void setNamespace(Boolean value) {
        synchronized (this.namespaceLock) {
            this.namespace = value;
        }
    }

    public Boolean getSort() {
        synchronized (this.sortLock) {
            return this.sort;
        }
    }

    public void setSort(Boolean value) {
        synchronized (this.sortLock) {
            this.sort = value;
        }
    }

    public Boolean getThread() {
        synchronized (this.threadLock) {
            return this.thread;
        }
    }

    public void setThread(Boolean value) {
        synchronized (this.threadLock) {
            this.thread = value;
        }
    }

    public Boolean getEsearch() {
        synchronized (this.esearchLock) {
            return this.esearch;
        }
    }

    public void setEsearch(Boolean value) {
        synchronized (this.esearchLock) {
            this.esearch = value;
        }
    }

    public Boolean getXlist() {
        synchronized (this.folderLock) {
            return this.xlist;
        }
    }

    public void setXlist(Boolean value) {
        synchronized (this.folderLock) {
            this.xlist = value;
        }
    }

    public Boolean getMetadata() {
        synchronized (this.metadataLock) {
            return this.metadata;
        }
    }

    public void setMetadata(Boolean value) {
        synchronized (this.metadataLock) {
            this.metadata = value;
        }
    }

    public Boolean getLiteralPlus() {
        synchronized (this.literalPlusLock) {
            return this.literalPlus;
        }
    }

    public void setLiteralPlus(Boolean value) {
        synchronized (this.literalPlusLock) {
            this.literalPlus = value;
        }
    }

    public int getResponseLimit() {
        synchronized (this.responseLimitLock) {
            return this.responseLimit;
        }
    }

    public void setResponseLimit(int value) {
        synchronized (this.responseLimitLock) {
            this.responseLimit = value;
        }
    }

    public final int getFolderTotal() {
        synchronized (this.folderLock) {
            return this.folderTotal;
        }
    }

    public final void setFolderTotal(int value) {
        synchronized (this.folderLock) {
            this.folderTotal = value;
        }
    }

    /**
     * A null value reads as 0; otherwise the low bit is returned, which for a stored 0 or 1 is the
     * value itself, because 1 & 1 = 1.
     */
    public final Integer getInboxFlag() {
        synchronized (this.folderLock) {
            if (this.inboxFlag == null) {
                return 0;
            }

            return (this.inboxFlag & 1) != 0 ? 1 : 0;
        }
    }

    /**
     * Null is stored as it is to clear the flag, and 0 and 1 are stored; any other value, such as
     * 2, throws AsposeArgumentOutOfRangeException and keeps the old value.
     */
    public final void setInboxFlag(Integer value) {
        synchronized (this.folderLock) {
            if (value == null) {
                this.inboxFlag = value;
                return;
            }
            switch (value) {
                case 0:
                case 1:
                    this.inboxFlag = value;
                    break;

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", ResponseCodeFormatter.toObject(value));

            }
        }
    }

    /**
     * Gets the user name that new sessions start with; empty values are stored as {null}.
     */
    public static String getDefaultUserName() {
        return defaultUserName;
    }

    /**
     * Null and empty input both store null, so getDefaultUserName never returns an empty string.
     */
    public static void setDefaultUserName(String value) {
        defaultUserName = StringHelper.isNullOrEmpty(value)
                ? null
                : value;
    }

    /**
     * Fixed at construction from the static default value.
     */
    public String getUserName() {
        return this.userName;
    }

    @Override
    protected BaseConnection createConnection(int connectionID) {
        // Each connection receives this pool, its endpoints, its logger and the ID that the pool
        // chose.
        return new ImapConnection(this, this.getEndpoints(), this.getLogger(), connectionID);
    }

    /**
     * With no previous connection and a non-empty user name, a FolderRemoveTask is executed with
     * the user name; when a connection is replaced, the task is executed with the name of the new
     * connection's selected folder, if there is one and its name is not empty.
     */
    @Override
    protected void onConnectionChanged(BaseConnection previousConnection, BaseConnection connection) {
        // Both casts rely on createConnection producing only ImapConnection instances; a null
        // previous connection casts to null without error.
        ImapConnection prevConnection = (ImapConnection) previousConnection;
        ImapConnection con = (ImapConnection) connection;
        if (prevConnection == null) {
            if (!StringHelper.isNullOrEmpty(this.getUserName())) {
                FolderRemoveTask task = new FolderRemoveTask(con, this.getUserName());
                task.execute();
            }
        } else if (con.getSelectedFolder() != null && !StringHelper.isNullOrEmpty(con.getSelectedFolder().getName())) {
            FolderRemoveTask task = new FolderRemoveTask(con, con.getSelectedFolder().getName());
            task.execute();
        }
    }
}
