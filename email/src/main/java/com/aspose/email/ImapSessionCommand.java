/*
 * Keeps the per-client IMAP state that commands read and fill in: which server extensions are
 * supported, auth flags and capability bits, the inbox name and info, identification details and
 * known folder names. It also creates the ImapSession connections its pool hands out. Each value
 * has its own lock object, apart from the ten extension flags, which share one array as their
 * lock. Every Boolean support getter treats null as unknown: it returns a stored value at once,
 * otherwise opens the default connection when not connected and then returns whatever is stored,
 * which may still be null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class ImapSessionCommand extends ConnectionPool {
    /**
     * Shared by all instances; each new instance copies it into folderName at construction, so a
     * later change to the default affects only instances created afterwards.
     */
    private static String defaultFolderName = ImapFolderInfo.IN_BOX;
    private static final Object defaultFolderLock = new Object();
    /**
     * Not reassigned in this class; ensureMailboxes selects this name when no usable inbox name is
     * known, and it is null when the default was set to null or empty before construction.
     */
    private String folderName = ImapSessionCommand.defaultFolderName;
    private final Object folderNameLock = new Object();
    /**
     * Guarded by folderNamesLock, the same lock as the folder-name list, rather than a lock of its
     * own.
     */
    private Boolean authSupport;
    private final Object idSupportLock = new Object();
    private Boolean idSupport;
    private final Object folderNamesLock = new Object();
    /**
     * Holds each name at most once, because addFolderName skips names already present.
     */
    private final List<String> folderNames = new List<>();
    private Boolean namespaceSupport;
    private final Object namespaceSupportLock = new Object();
    private Boolean quotaSupport;
    private final Object quotaSupportLock = new Object();
    private Boolean idleSupport;
    private final Object idleSupportLock = new Object();
    private Boolean literalPlusSupport;
    private final Object literalPlusSupportLock = new Object();
    private Boolean sendIdentification;
    private final Object sendIdentificationLock = new Object();
    private boolean started;
    private final Object startedLock = new Object();
    private ImapIdentificationInfo identification = ImapIdentificationInfo.getDefaultValue();
    private final Object identificationLock = new Object();
    private ImapIdentificationInfo serverIdentification;
    private final Object serverIdentificationLock = new Object();
    private Boolean binarySupport;
    private final Object binarySupportLock = new Object();
    private Boolean compressSupport;
    private final Object compressSupportLock = new Object();
    private Boolean enableSupport;
    private final Object enableSupportLock = new Object();
    private Boolean unselectSupport;
    private final Object unselectSupportLock = new Object();
    private Boolean moveSupport;
    private final Object moveSupportLock = new Object();
    private Boolean expungeSupport;
    private final Object expungeSupportLock = new Object();
    private Boolean copySupport;
    private final Object copySupportLock = new Object();
    private Boolean utf8Support;
    private final Object utf8SupportLock = new Object();
    private Boolean lowercaseSupport;
    private final Object lowercaseSupportLock = new Object();
    private Boolean condStoreSupport;
    private final Object condStoreSupportLock = new Object();
    private Boolean qresyncSupport;
    private final Object qresyncSupportLock = new Object();
    private Boolean sendInitialResponse;
    private final Object sendInitialResponseLock = new Object();
    /**
     * Boxed, but setFlags only stores primitive values and getFlags maps null to 0.
     */
    private Long flags = 0L;
    private final Object flagsLock = new Object();
    /**
     * 268435503 is 0x1000002F: bit 0x10000000, which authenticate needs for the login fallback,
     * plus the low bits 0x2F, until setCapabilities2 replaces it.
     */
    private long capabilities2 = 268435503L;
    private final Object capabilitiesLock = new Object();
    /**
     * Only -1 marks the level as unknown for getLevel; the initial 0 is returned without
     * connecting.
     */
    private int level = 0;
    private final Object levelLock = new Object();
    private int secondaryValue = 0;
    private final Object secondaryLock = new Object();
    /**
     * Null until set; while null, getInboxName connects when disconnected and hasInboxName reports
     * false without connecting.
     */
    private String mailboxName;
    private final Object inboxNameLock = new Object();
    private ImapMailboxInfo mailboxInfo;
    private final Object mailboxInfoLock = new Object();
    private Boolean startTlsSupport;
    private final Object startTlsSupportLock = new Object();
    private String authMessage;
    private final Object authMessageLock = new Object();

    /**
     * The base pool gets the fixed protocol name, the client and 143, the same value
     * getProtocolVersion returns.
     */
    public ImapSessionCommand(ImapClient client) {
        super(ImapSessionCommand.getDefaultProtocolName(), client, 143);
    }

    public static String getDefaultProtocolName() {
        return XorStringDecoder.decode(new byte[] { });
    }

    @Override
    public int getProtocolVersion() {
        return 143;
    }

    /**
     * Returns a stored name at once. Otherwise, when not connected, it opens the default
     * connection outside the lock, so other threads reading or setting the name are not blocked
     * during a connect, and it then returns the name as it stands, possibly still null. When
     * already connected and the name is null, it returns null without trying again.
     */
    public String getInboxName() {
        synchronized (inboxNameLock) {
            if ((mailboxName) != null) {
                return mailboxName;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (inboxNameLock) {
            return mailboxName;
        }
    }

    /**
     * Storing null makes the next getInboxName connect again while disconnected.
     */
    public void setInboxName(String value) {
        synchronized (inboxNameLock) {
            mailboxName = value;
        }
    }

    /**
     * Checks without connecting, unlike getInboxName; ensureMailboxes uses it to decide whether a
     * folder listing is needed.
     */
    public boolean hasInboxName() {
        synchronized (inboxNameLock) {
            return mailboxName != null;
        }
    }

    /**
     * Same lazy pattern as getInboxName, applied to the inbox info.
     */
    public ImapMailboxInfo getInbox() {
        synchronized (mailboxInfoLock) {
            if (mailboxInfo != null) {
                return mailboxInfo;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (mailboxInfoLock) {
            return mailboxInfo;
        }
    }

    final void setInbox(ImapMailboxInfo value) {
        synchronized (mailboxInfoLock) {
            mailboxInfo = value;
        }
    }

    /**
     * Non-connecting check; ensureMailboxes lists every folder with "*" when it returns false.
     */
    public boolean hasInbox() {
        synchronized (mailboxInfoLock) {
            return mailboxInfo != null;
        }
    }

    /**
     * Lazy like getInboxName; callers must handle null as well as true and false, as
     * ImapConnectTask does before unboxing such flags.
     */
    public Boolean getStartTlsSupport() {
        synchronized (startTlsSupportLock) {
            if (startTlsSupport != null) {
                return startTlsSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (startTlsSupportLock) {
            return startTlsSupport;
        }
    }

    public void setStartTlsSupport(Boolean value) {
        synchronized (startTlsSupportLock) {
            startTlsSupport = value;
        }
    }

    /**
     * Lazy, but both reads wait on folderNamesLock, so they queue behind any folder-name update in
     * progress.
     */
    public Boolean getAuthSupport() {
        synchronized (folderNamesLock) {
            if (authSupport != null) {
                return authSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (folderNamesLock) {
            return authSupport;
        }
    }

    public void setAuthSupport(Boolean value) {
        synchronized (folderNamesLock) {
            authSupport = value;
        }
    }

    /**
     * Lazy; only null triggers a connect, so a stored false is returned as readily as true.
     */
    public Boolean getIdSupport() {
        synchronized (idSupportLock) {
            if (idSupport != null) {
                return idSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (idSupportLock) {
            return idSupport;
        }
    }

    public void setIdSupport(Boolean value) {
        synchronized (idSupportLock) {
            idSupport = value;
        }
    }

    /**
     * Never connects, unlike the support getters; reads the list under its lock.
     */
    public String[] getFolderNames() {
        synchronized (folderNamesLock) {
            return folderNames.toArray(new String[] {});
        }
    }

    /**
     * Duplicate names are ignored.
     */
    public final void addFolderName(String folderName) {
        synchronized (folderNamesLock) {
            if (!folderNames.containsItem(folderName)) {
                folderNames.addItem(folderName);
            }
        }
    }

    public final void clearFolderNames() {
        synchronized (folderNamesLock) {
            folderNames.clear();
        }
    }

    /**
     * Lazy; the lock is released for the connect and taken again for the final read.
     */
    public Boolean getNamespaceSupport() {
        synchronized (namespaceSupportLock) {
            if (namespaceSupport != null) {
                return namespaceSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (namespaceSupportLock) {
            return namespaceSupport;
        }
    }

    /**
     * Storing null puts the flag back to unknown, so the next read while disconnected connects
     * again.
     */
    public void setNamespaceSupport(Boolean value) {
        synchronized (namespaceSupportLock) {
            namespaceSupport = value;
        }
    }

    /**
     * Lazy; when already connected and still null, it returns null without a new attempt.
     */
    public Boolean getQuotaSupport() {
        synchronized (quotaSupportLock) {
            if (quotaSupport != null) {
                return quotaSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (quotaSupportLock) {
            return quotaSupport;
        }
    }

    public void setQuotaSupport(Boolean value) {
        synchronized (quotaSupportLock) {
            quotaSupport = value;
        }
    }

    /**
     * Lazy; a value set by another thread between the two locked reads is what the second read
     * returns.
     */
    public Boolean getIdleSupport() {
        synchronized (idleSupportLock) {
            if (idleSupport != null) {
                return idleSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (idleSupportLock) {
            return idleSupport;
        }
    }

    public void setIdleSupport(Boolean value) {
        synchronized (idleSupportLock) {
            idleSupport = value;
        }
    }

    /**
     * Lazy like the other support getters, with its own lock object.
     */
    public Boolean getLiteralPlusSupport() {
        synchronized (literalPlusSupportLock) {
            if (literalPlusSupport != null) {
                return literalPlusSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (literalPlusSupportLock) {
            return literalPlusSupport;
        }
    }

    public void setLiteralPlusSupport(Boolean value) {
        synchronized (literalPlusSupportLock) {
            literalPlusSupport = value;
        }
    }

    /**
     * Lazy; ImapConnectTask sends ID only when this returns a non-null true, so null acts as
     * switched off there.
     */
    public Boolean getSendIdentification() {
        synchronized (sendIdentificationLock) {
            if (sendIdentification != null) {
                return sendIdentification;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (sendIdentificationLock) {
            return sendIdentification;
        }
    }

    public void setSendIdentification(Boolean value) {
        synchronized (sendIdentificationLock) {
            sendIdentification = value;
        }
    }

    /**
     * Plain flag with no lazy connect; ImapConnectTask requires it to be true before sending
     * identification.
     */
    public boolean isStarted() {
        synchronized (startedLock) {
            return started;
        }
    }

    public void setStarted(boolean value) {
        synchronized (startedLock) {
            started = value;
        }
    }

    /**
     * Starts as ImapIdentificationInfo.getDefaultValue() and is handed to ImapIdCommand during
     * connect; never connects.
     */
    public ImapIdentificationInfo getIdentification() {
        synchronized (identificationLock) {
            return identification;
        }
    }

    public void setIdentification(ImapIdentificationInfo value) {
        synchronized (identificationLock) {
            identification = value;
        }
    }

    /**
     * Null until set and never triggers a connect.
     */
    public ImapIdentificationInfo getServerIdentification() {
        synchronized (serverIdentificationLock) {
            return serverIdentification;
        }
    }

    public void setServerIdentification(ImapIdentificationInfo value) {
        synchronized (serverIdentificationLock) {
            serverIdentification = value;
        }
    }

    /**
     * Lazy; after a failed connect the flag can still be null.
     */
    public Boolean getBinarySupport() {
        synchronized (binarySupportLock) {
            if (binarySupport != null) {
                return binarySupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (binarySupportLock) {
            return binarySupport;
        }
    }

    public void setBinarySupport(Boolean value) {
        synchronized (binarySupportLock) {
            binarySupport = value;
        }
    }

    /**
     * Lazy; returns the stored flag without connecting once any value is set.
     */
    public Boolean getCompressSupport() {
        synchronized (compressSupportLock) {
            if (compressSupport != null) {
                return compressSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (compressSupportLock) {
            return compressSupport;
        }
    }

    public void setCompressSupport(Boolean value) {
        synchronized (compressSupportLock) {
            compressSupport = value;
        }
    }

    /**
     * Lazy, with its own lock object.
     */
    public Boolean getEnableSupport() {
        synchronized (enableSupportLock) {
            if (enableSupport != null) {
                return enableSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (enableSupportLock) {
            return enableSupport;
        }
    }

    public void setEnableSupport(Boolean value) {
        synchronized (enableSupportLock) {
            enableSupport = value;
        }
    }

    /**
     * Lazy; a null result means still unknown, not unsupported.
     */
    public Boolean getUnselectSupport() {
        synchronized (unselectSupportLock) {
            if (unselectSupport != null) {
                return unselectSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (unselectSupportLock) {
            return unselectSupport;
        }
    }

    public void setUnselectSupport(Boolean value) {
        synchronized (unselectSupportLock) {
            unselectSupport = value;
        }
    }

    /**
     * Lazy, following the same two-read pattern.
     */
    public Boolean getMoveSupport() {
        synchronized (moveSupportLock) {
            if (moveSupport != null) {
                return moveSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (moveSupportLock) {
            return moveSupport;
        }
    }

    public void setMoveSupport(Boolean value) {
        synchronized (moveSupportLock) {
            moveSupport = value;
        }
    }

    /**
     * Lazy; only null counts as unknown.
     */
    public Boolean getExpungeSupport() {
        synchronized (expungeSupportLock) {
            if (expungeSupport != null) {
                return expungeSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (expungeSupportLock) {
            return expungeSupport;
        }
    }

    public void setExpungeSupport(Boolean value) {
        synchronized (expungeSupportLock) {
            expungeSupport = value;
        }
    }

    /**
     * Lazy, with its own lock object.
     */
    public Boolean getCopySupport() {
        synchronized (copySupportLock) {
            if (copySupport != null) {
                return copySupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (copySupportLock) {
            return copySupport;
        }
    }

    public void setCopySupport(Boolean value) {
        synchronized (copySupportLock) {
            copySupport = value;
        }
    }

    /**
     * Lazy; may still return null after the connect.
     */
    public Boolean getUtf8Support() {
        synchronized (utf8SupportLock) {
            if (utf8Support != null) {
                return utf8Support;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (utf8SupportLock) {
            return utf8Support;
        }
    }

    public void setUtf8Support(Boolean value) {
        synchronized (utf8SupportLock) {
            utf8Support = value;
        }
    }

    /**
     * Lazy; a stored false is returned without connecting.
     */
    public Boolean getLowercaseSupport() {
        synchronized (lowercaseSupportLock) {
            if (lowercaseSupport != null) {
                return lowercaseSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (lowercaseSupportLock) {
            return lowercaseSupport;
        }
    }

    public void setLowercaseSupport(Boolean value) {
        synchronized (lowercaseSupportLock) {
            lowercaseSupport = value;
        }
    }

    /**
     * Lazy; the three CONDSTORE aliases below all forward here, so they share its value and its
     * connect.
     */
    public Boolean getCondStoreSupport() {
        synchronized (condStoreSupportLock) {
            if (condStoreSupport != null) {
                return condStoreSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (condStoreSupportLock) {
            return condStoreSupport;
        }
    }

    public void setCondStoreSupport(Boolean value) {
        synchronized (condStoreSupportLock) {
            condStoreSupport = value;
        }
    }

    /**
     * Placed before its getter but guards the same lock.
     */
    public void setQresyncSupport(Boolean value) {
        synchronized (qresyncSupportLock) {
            qresyncSupport = value;
        }
    }

    /**
     * Lazy; a stored value is returned without connecting.
     */
    public Boolean getQresyncSupport() {
        synchronized (qresyncSupportLock) {
            if (qresyncSupport != null) {
                return qresyncSupport;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (qresyncSupportLock) {
            return qresyncSupport;
        }
    }

    /** Whether the server supports CONDSTORE (the name the fetch and store commands use). */
    public Boolean isCondStoreEnabled() {
        return getCondStoreSupport();
    }

    /** Whether the server supports CONDSTORE mod-sequences (the name the store command uses). */
    public Boolean getModSeqSupported() {
        return getCondStoreSupport();
    }

    /** Whether the server supports CONDSTORE (the name the folder command uses). */
    public Boolean isCondStoreSupported() {
        return getCondStoreSupport();
    }

    // Support of the further extensions, by extension index (0 UIDPLUS, 1 THREAD, 2 SPECIAL-USE, 3 SORT,
    // 4 SASL-IR, 5 X-GM-EXT-1, 6 LIST-EXTENDED, 7 ESEARCH, 8 CHILDREN, 9 ANNOTATE); unknown until connected.
    private final Boolean[] extensionSupport = new Boolean[10];

    /**
     * Same lazy pattern as the named getters, locking on the array itself; the index must be 0 to
     * 9, otherwise the array access throws ArrayIndexOutOfBoundsException.
     */
    private Boolean getExtensionSupport(int index) {
        synchronized (extensionSupport) {
            if (extensionSupport[index] != null) {
                return extensionSupport[index];
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (extensionSupport) {
            return extensionSupport[index];
        }
    }

    /**
     * Uses the same array lock as the getter; an index outside 0 to 9 throws.
     */
    private void setExtensionSupport(int index, Boolean value) {
        synchronized (extensionSupport) {
            extensionSupport[index] = value;
        }
    }

    /**
     * Each named pair from here on forwards to the shared array with the fixed index listed above
     * the array.
     */
    public Boolean getUidPlusSupport() {
        return getExtensionSupport(0);
    }

    public void setUidPlusSupport(Boolean value) {
        setExtensionSupport(0, value);
    }

    public Boolean getThreadSupport() {
        return getExtensionSupport(1);
    }

    public void setThreadSupport(Boolean value) {
        setExtensionSupport(1, value);
    }

    public Boolean getSpecialUseSupport() {
        return getExtensionSupport(2);
    }

    public void setSpecialUseSupport(Boolean value) {
        setExtensionSupport(2, value);
    }

    public Boolean getSortSupport() {
        return getExtensionSupport(3);
    }

    public void setSortSupport(Boolean value) {
        setExtensionSupport(3, value);
    }

    public Boolean getSaslIrSupport() {
        return getExtensionSupport(4);
    }

    public void setSaslIrSupport(Boolean value) {
        setExtensionSupport(4, value);
    }

    public Boolean getGmExt1Support() {
        return getExtensionSupport(5);
    }

    public void setGmExt1Support(Boolean value) {
        setExtensionSupport(5, value);
    }

    public Boolean getExtendedListSupport() {
        return getExtensionSupport(6);
    }

    public void setExtendedListSupport(Boolean value) {
        setExtensionSupport(6, value);
    }

    public Boolean getESearchSupport() {
        return getExtensionSupport(7);
    }

    public void setESearchSupport(Boolean value) {
        setExtensionSupport(7, value);
    }

    public Boolean getChildrenSupport() {
        return getExtensionSupport(8);
    }

    public void setChildrenSupport(Boolean value) {
        setExtensionSupport(8, value);
    }

    public Boolean getAnnotateSupport() {
        return getExtensionSupport(9);
    }

    public void setAnnotateSupport(Boolean value) {
        setExtensionSupport(9, value);
    }

    /**
     * Lazy; authenticate treats a null result as false when building each ImapAuthCommand.
     */
    public Boolean getSendInitialResponse() {
        synchronized (sendInitialResponseLock) {
            if (sendInitialResponse != null) {
                return sendInitialResponse;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (sendInitialResponseLock) {
            return sendInitialResponse;
        }
    }

    public void setSendInitialResponse(Boolean value) {
        synchronized (sendInitialResponseLock) {
            sendInitialResponse = value;
        }
    }

    /**
     * Never connects; combined with capabilities2 and a method's flag bits to choose which auth
     * methods authenticate tries.
     */
    public long getFlags() {
        synchronized (flagsLock) {
            return flags == null ? 0 : flags;
        }
    }

    public void setFlags(long value) {
        synchronized (flagsLock) {
            flags = value;
        }
    }

    /**
     * Never connects; returns 0x1000002F until set.
     */
    public long getCapabilities2() {
        synchronized (capabilitiesLock) {
            return capabilities2;
        }
    }

    public void setCapabilities2(long value) {
        synchronized (capabilitiesLock) {
            capabilities2 = value;
        }
    }

    /**
     * Lazy on -1 rather than null; 0 and other values return at once.
     */
    public final int getLevel() {
        synchronized (levelLock) {
            if (level != -1) {
                return level;
            }
        }

        if (!this.isConnected()) {
            this.getDefaultConnection();
        }

        synchronized (levelLock) {
            return level;
        }
    }

    public final void setLevel(int value) {
        synchronized (levelLock) {
            level = value;
        }
    }

    public final void setSecondaryValue(int value) {
    }

    /**
     * Static and shared by all instances under defaultFolderLock.
     */
    public static String getDefaultFolderName() {
        synchronized (defaultFolderLock) {
            return ImapSessionCommand.defaultFolderName;
        }
    }

    /**
     * Null or empty is stored as null, e.g. "" becomes null, and instances created afterwards then
     * start with a null folderName.
     */
    public static void setDefaultFolderName(String value) {
        synchronized (defaultFolderLock) {
            ImapSessionCommand.defaultFolderName = StringHelper.isNullOrEmpty(value) ? null : value;
        }
    }

    // whether the capabilities of the server are known (cleared before a CAPABILITY response is read)
    private volatile boolean capabilityState;

    public void setCapabilityState(boolean value) {
        capabilityState = value;
    }

    public String getAuthMessage() {
        synchronized (authMessageLock) {
            return authMessage;
        }
    }

    public void setAuthMessage(String value) {
        synchronized (authMessageLock) {
            authMessage = value;
        }
    }

    /**
     * Never connects; returns the name copied at construction.
     */
    public String getFolderName() {
        synchronized (folderNameLock) {
            return folderName;
        }
    }

    /**
     * Called by the base pool for each new connection; each one is an ImapSession wired to this
     * pool and its handlers at the given pool and cell indexes.
     */
    @Override
    protected ConnectionBase createConnection(int poolIndex, int cellIndex) {
        return new ImapSession(this, this.getHandlers(), poolIndex, cellIndex);
    }

    /**
     * Casts the pool's default connection to ImapSession, which holds for connections made by
     * createConnection; unlike the lazy getters, it does not check isConnected first.
     */
    public final ImapSession getSessionState2() {
        return (ImapSession) super.getDefaultConnection();
    }

    /**
     * The pool's own close handling runs first, and the connection's onClose only after it.
     */
    @Override
    protected void closeConnection(ConnectionBase connection) {
        super.closeConnection(connection);
        connection.onClose();
    }
}
