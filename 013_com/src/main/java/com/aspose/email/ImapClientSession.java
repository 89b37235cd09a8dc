package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Imap client session.
 */
class ImapClientSession extends ConnectionPool
{
	/**
	 * Global default folder name
	 */
	private static String defaultFolderName = ImapFolderInfo.IN_BOX;

	/**
	 * Object responsible for providing synchronized access to the Global default folder name
	 */
	private final static Object defaultFolderLock = new Object();

	/**
	 * The current folder name.
	 */
	private String folderName = defaultFolderName;

	private final Object folderNameLock = new Object();

	/**
	 * Associated server greeting. This string contains the full text of the greeting sent by the server upon connection.
	 */
	private String serverGreeting;
	private final Object serverGreetingLock = new Object();

	/**
	 * Indicates whether the server supports Compression.
	 */
	private Boolean compressSupported;
	private final Object compressSupportedLock = new Object();

	/**
	 * Indicates whether the server supports the NAMESPACE IMAP capability.
	 */
	private Boolean namespaceSupported;
	private final Object namespaceSupportedLock = new Object();

	/**
	 * Indicates whether the server supports the quota IMAP capability.
	 */
	private Boolean quotaSupported;
	private final Object quotaSupportedLock = new Object();

	/**
	 * Indicates whether the server supports the MessageSortQuery IMAP capability.
	 */
	private Boolean sortSupported;
	private final Object sortSupportedLock = new Object();

	/**
	 * Indicates temporary value which shows is mail box or folders are locked
	 */
	private boolean stateFlag;
	private final Object stateFlagLock = new Object();

	/**
	 * Client identification string.
	 */
	private ImapIdentificationInfo clientIdentification = ImapIdentificationInfo.getDefaultValue();
	private final Object clientIdentificationLock = new Object();

	/**
	 * Server identification string.
	 */
	private ImapIdentificationInfo serverIdentification;
	private final Object serverIdentificationLock = new Object();

	/**
	 * Indicates whether the server supports the THREAD IMAP extension
	 */
	private Boolean threadSupported;
	private final Object threadSupportedLock = new Object();

	/**
	 * Indicates whether the server supports the ACL IMAP extension.
	 */
	private Boolean aclSupported;
	private final Object aclSupportedLock = new Object();

	/**
	 * Indicates whether the server supports the UNSELECT IMAP extension.
	 */
	private Boolean unselectSupported;
	private final Object unselectSupportedLock = new Object();

	/**
	 * Indicates whether the server supports the UIDPLUS IMAP extension.
	 */
	private Boolean uidPlusSupported;
	private final Object uidPlusSupportedLock = new Object();

	/**
	 * Indicates whether the server supports the LIST-EXTENDED IMAP extension
	 */
	private Boolean listExtendedSupported;
	private final Object listExtendedSupportedLock = new Object();

	/**
	 * Indicates whether the server supports CONDSTORE IMAP extension
	 */
	private Boolean condStoreSupported;
	private final Object condStoreSupportedLock = new Object();

	/**
	 * Indicates whether the server supports esearch or not.
	 */
	private Boolean esearchSupported;
	private final Object esearchSupportedLock = new Object();

	/**
	 * Indicates whether the server supports binary access capability.
	 */
	private Boolean binarySupported;
	private final Object binarySupportedLock = new Object();

	/**
	 * Indicates whether the server supports LITERAL+
	 */
	private Boolean literalPlusSupported;
	private final Object literalPlusSupportedLock = new Object();

	/**
	 * Indicates whether the server supports SPECIAL-USE or not.
	 */
	private Boolean specialUseSupported;
	private final Object specialUseSupportedLock = new Object();

	/**
	 * Indicates whether the server supports ENABLE IMAP extension or not
	 */
	private Boolean enableSupported;
	private final Object enableSupportedLock = new Object();

	/**
	 * Indicates whether the server supports IDLE string.
	 */
	private Boolean idleSupported;
	private final Object idleSupportedLock = new Object();

	/**
	 * Indicates whether the server supports MOVE IMAP extension or not.
	 */
	private Boolean moveSupported;
	private final Object moveSupportedLock = new Object();

	/**
	 * Gets the operation timeout.

	 * <value>The timeout.</value>
	 */
	private Long operationTimeout = 0L;
	private final Object operationTimeoutLock = new Object();

	/**
	 * Gets the maximum length of buffer.
	 * 
	 * <value>The max buffer size</value>
	 */
	private long maxBufferSize = 268435503L;
	private final Object maxBufferSizeLock = new Object();

	/**
	 * Holds variable for SelectedMessageCount.
	 */
	private final Object selectedMessageCountLock = new Object();

	/**
	 * Holds variable for IMAP request invocation counter.
	 */
	private final Object pendingCountLock = new Object();

	/**
	 * Number of selected messages.
	 */
	private int selectedMessageCount = 0;

	/**
	 * Current IMAP request count.
	 */
	private int pendingCount = 0;

	/**
	 * Currently selected mail box.
	 */
	private String selectedMailbox;
	private final Object selectedMailboxLock = new Object();

	/**
	 * Detailed info of selected mail box.
	 */
	private ImapMailboxInfo mailboxInfo;
	private final Object mailboxInfoLock = new Object();
	private final Object reservedLock = new Object();
	private final Object capabilitiesLock2 = new Object();

	/**
	 * Indicates whether authentication was performed or not.
	 */
	private Boolean authenticated;
	private final Object tlsEnabledLock = new Object();

	/**
	 * Indicates whether TLS has been performed during authentication.
	 */
	private Boolean tlsEnabled;

	/**
	 * Associated server capabilities.
	 */
	private final List<String> capabilities2 = new List<String>();
	private final Object sslEnabledLock = new Object();

	/**
	 * Indicates whether SSL has been enabled during authentication.
	 */
	private Boolean sslEnabled;

	/**
	 * Initializes a new instance of the {@link ImapClientSession} class.

	 * @param sessionId The owning IMAP client.
	 */
	public ImapClientSession(ImapClient sessionId)
	{
		super(ImapClientSession.getDefaultName(), sessionId, 143);
	}

	/**
	 * Gets the default client-session name.

	 * @return Default client-session name
	 */
	public static String getDefaultName()
	{
		return StringDecoder.decode(new byte[] {  });
	}

	/**
	 * Gets the protocol version.

	 * @return The protocol version
	 */
	@Override
	public int getProtocolVersion()
	{
		return 143;
	}

	/**
	 * Selected mailbox, empty if none.

	 * <value>The selected mailbox.</value>
	 */
	public String getSelectedMailbox()
	{
		synchronized (this.selectedMailboxLock)
		{
			if (this.selectedMailbox != null)
			{
				return this.selectedMailbox;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.selectedMailboxLock)
		{
			return this.selectedMailbox;
		}
	}

	public void registerHostKey(String hostKey)
	{
		synchronized (this.selectedMailboxLock)
		{
			this.selectedMailbox = hostKey;
		}
	}

	/**
	 * Determines whether this instance has selected mailbox.

	 * @return Returns depending if a mailbox is selected or not.
	 */
	public boolean hasSelectedMailbox()
	{
		synchronized (this.selectedMailboxLock)
		{
			return selectedMailbox != null;
		}
	}

	/**
	 * Detailed info of selected mailbox, or null if none.

	 * <value>The mailbox info.</value>
	 */
	public ImapMailboxInfo getMailboxInfo()
	{
		synchronized (this.mailboxInfoLock)
		{
			if (this.mailboxInfo != null)
			{
				return this.mailboxInfo;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.mailboxInfoLock)
		{
			return this.mailboxInfo;
		}
	}

	/**
	 * Sets information on the mailbox.

	 * @param mailboxInfo The mailbox info.
	 */
	final void setMailboxInfo(ImapMailboxInfo mailboxInfo)
	{
		synchronized (this.mailboxInfoLock)
		{
			this.mailboxInfo = mailboxInfo;
		}
	}

	/**
	 * Determines whether this instance has mailbox info.

	 * @return Returns depending if a mailbox is selected or not.
	 */
	public boolean hasMailboxInfo()
	{
		synchronized (this.mailboxInfoLock)
		{
			return mailboxInfo != null;
		}
	}

	/**
	 * Associated SSL state.

	 * <value>The SSL enabled state.</value>
	 */
	public Boolean getSslEnabled()
	{
		synchronized (this.sslEnabledLock)
		{
			if (this.sslEnabled != null)
			{
				return this.sslEnabled;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.sslEnabledLock)
		{
			return this.sslEnabled;
		}
	}

	/**
	 * Sets the SSL status of the connection when SSL is enabled/disabled explicitly.

	 * <value>SSL enabled state.</value>
	 */
	public void setSslEnabled(Boolean value)
	{
		synchronized (this.sslEnabledLock)
		{
			sslEnabled = value;
		}
	}

	/**
	 * Associated authenticated state.

	 * <value>The authenticated state.</value>
	 */
	public Boolean getAuthenticated()
	{
		synchronized (this.capabilitiesLock2)
		{
			if (this.authenticated != null)
			{
				return this.authenticated;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.capabilitiesLock2)
		{
			return this.authenticated;
		}
	}

	/**
	 * Sets the authentication status.

	 * <value>The authenticated state.</value>
	 */
	public void setAuthenticated(Boolean value)
	{
		synchronized (this.capabilitiesLock2)
		{
			authenticated = value;
		}
	}

	/**
	 * Associated TLS state.

	 * <value>The tls enabled state.</value>
	 */
	public Boolean getTlsEnabled()
	{
		synchronized (this.tlsEnabledLock)
		{
			if (this.tlsEnabled != null)
			{
				return this.tlsEnabled;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.tlsEnabledLock)
		{
			return this.tlsEnabled;
		}
	}

	/**
	 * Sets the TLS status.

	 * <value>The tls enabled state.</value>
	 */
	public void setTlsEnabled(Boolean value)
	{
		synchronized (this.tlsEnabledLock)
		{
			tlsEnabled = value;
		}
	}

	/**
	 * Associated capabilities of the server.

	 * <value>The capabilities2.</value>
	 */
	public String[] getCapabilities2()
	{
		synchronized (this.capabilitiesLock2)
		{
			return this.capabilities2.toArray(new String[0]);
		}
	}

	/**
	 * Adds the capability.

	 * @param capability The capability.
	 */
	public final void addCapability(String capability)
	{
		synchronized (this.capabilitiesLock2)
		{
			if (!this.capabilities2.containsItem(capability))
			{
				this.capabilities2.addItem(capability);
			}
		}
	}

	/**
	 * Clears the capabilities.
	 */
	public final void clearCapabilities()
	{
		synchronized (this.capabilitiesLock2)
		{
			this.capabilities2.clear();
		}
	}

	public Boolean getIdleSupported()
	{
		synchronized (this.idleSupportedLock)
		{
			if (this.idleSupported != null)
			{
				return this.idleSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.idleSupportedLock)
		{
			return this.idleSupported;
		}
	}

	/**
	 * Indicates whether the server supports IDLE string.

	 * <value><c>true</c> if IDLE is supported; otherwise, <c>false</c>.</value>
	 */
	public void setIdleSupported(Boolean value)
	{
		synchronized (this.idleSupportedLock)
		{
			idleSupported = value;
		}
	}

	public Boolean getCompressSupported()
	{
		synchronized (this.compressSupportedLock)
		{
			if (this.compressSupported != null)
			{
				return this.compressSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.compressSupportedLock)
		{
			return this.compressSupported;
		}
	}

	/**
	 * Indicates whether the server supports Compression.

	 * <value><c>true</c> if the compression capability is supported; otherwise, <c>false</c>.</value>
	 */
	public void setCompressSupported(Boolean value)
	{
		synchronized (this.compressSupportedLock)
		{
			compressSupported = value;
		}
	}

	public Boolean getNamespaceSupported()
	{
		synchronized (this.namespaceSupportedLock)
		{
			if (this.namespaceSupported != null)
			{
				return this.namespaceSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.namespaceSupportedLock)
		{
			return this.namespaceSupported;
		}
	}

	/**
	 * Indicates whether the server supports the NAMESPACE IMAP capability.
	 */
	public void setNamespaceSupported(Boolean value)
	{
		synchronized (this.namespaceSupportedLock)
		{
			namespaceSupported = value;
		}
	}

	public Boolean getQuotaSupported()
	{
		synchronized (this.quotaSupportedLock)
		{
			if (this.quotaSupported != null)
			{
				return this.quotaSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.quotaSupportedLock)
		{
			return this.quotaSupported;
		}
	}

	/**
	 * Indicates whether the server supports the quota IMAP capability.

	 * <value><c>true</c> if QUOTA is supported; otherwise, <c>false</c>.</value>
	 */
	public void setQuotaSupported(Boolean value)
	{
		synchronized (this.quotaSupportedLock)
		{
			quotaSupported = value;
		}
	}

	public Boolean getSortSupported()
	{
		synchronized (this.sortSupportedLock)
		{
			if (this.sortSupported != null)
			{
				return this.sortSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.sortSupportedLock)
		{
			return this.sortSupported;
		}
	}

	/**
	 * Indicates whether the server supports the MessageSortQuery IMAP capability.

	 * <value><c>true</c> if SORT is supported; otherwise, <c>false</c>.</value>
	 */
	public void setSortSupported(Boolean value)
	{
		synchronized (this.sortSupportedLock)
		{
			sortSupported = value;
		}
	}

	/**
	 * Gets the state flag.

	 * @return true: not locked ; false: locked
	 */
	public boolean getStateFlag()
	{
		synchronized (this.stateFlagLock)
		{
			return stateFlag;
		}
	}

	/**
	 * Sets the state flag.

	 * <value>true: not locked ; false: locked.</value>
	 */
	public void setStateFlag(boolean value)
	{
		synchronized (this.stateFlagLock)
		{
			stateFlag = value;
		}
	}

	/**
	 * Gets the client identification.

	 * <value>Client identification.</value>
	 */
	public ImapIdentificationInfo getClientIdentification()
	{
		synchronized (this.clientIdentificationLock)
		{
			return clientIdentification;
		}
	}

	/**
	 * Sets the client identification.

	 * <value>Client identification string.</value>
	 */
	public void setClientIdentification(ImapIdentificationInfo value)
	{
		synchronized (this.clientIdentificationLock)
		{
			clientIdentification = value;
		}
	}

	/**
	 * Gets the server identification.

	 * <value>Server identification.</value>
	 */
	public ImapIdentificationInfo getServerIdentification()
	{
		synchronized (this.serverIdentificationLock)
		{
			return serverIdentification;
		}
	}

	/**
	 * Sets the server identification.

	 * <value>Identification string.</value>
	 */
	public void setServerIdentification(ImapIdentificationInfo serverIdString)
	{
		synchronized (this.serverIdentificationLock)
		{
			serverIdentification = serverIdString;
		}
	}

	public Boolean getThreadSupported()
	{
		synchronized (this.threadSupportedLock)
		{
			if (this.threadSupported != null)
			{
				return this.threadSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.threadSupportedLock)
		{
			return this.threadSupported;
		}
	}

	/**
	 * Indicates whether the server supports the THREAD IMAP extension.

	 * <value><c>true</c> if THREAD is supported; otherwise, <c>false</c>.</value>
	 */
	public void setThreadSupported(Boolean value)
	{
		synchronized (this.threadSupportedLock)
		{
			threadSupported = value;
		}
	}

	public Boolean getAclSupported()
	{
		synchronized (this.aclSupportedLock)
		{
			if (this.aclSupported != null)
			{
				return this.aclSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.aclSupportedLock)
		{
			return this.aclSupported;
		}
	}

	/**
	 * Indicates whether the server supports the ACL IMAP extension.

	 * <value><c>true</c> if ACL is supported; otherwise, <c>false</c>.</value>
	 */
	public void setAclSupported(Boolean value)
	{
		synchronized (this.aclSupportedLock)
		{
			aclSupported = value;
		}
	}

	public Boolean getUnselectSupported()
	{
		synchronized (this.unselectSupportedLock)
		{
			if (this.unselectSupported != null)
			{
				return this.unselectSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.unselectSupportedLock)
		{
			return this.unselectSupported;
		}
	}

	/**
	 * Indicates whether the server supports the UNSELECT IMAP extension.

	 * <value><c>true</c> if UNSELECT is supported; otherwise, <c>false</c>.</value>
	 */
	public void setUnselectSupported(Boolean value)
	{
		synchronized (this.unselectSupportedLock)
		{
			unselectSupported = value;
		}
	}

	public Boolean getUidPlusSupported()
	{
		synchronized (this.uidPlusSupportedLock)
		{
			if (this.uidPlusSupported != null)
			{
				return this.uidPlusSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.uidPlusSupportedLock)
		{
			return this.uidPlusSupported;
		}
	}

	/**
	 * Indicates whether the server supports the UIDPLUS IMAP extension.

	 * <value><c>true</c> if UID PLUS is supported; otherwise, <c>false</c>.</value>
	 */
	public void setUidPlusSupported(Boolean value)
	{
		synchronized (this.uidPlusSupportedLock)
		{
			uidPlusSupported = value;
		}
	}

	public Boolean getEnableSupported()
	{
		synchronized (this.enableSupportedLock)
		{
			if (this.enableSupported != null)
			{
				return this.enableSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.enableSupportedLock)
		{
			return this.enableSupported;
		}
	}

	/**
	 * Indicates whether the server supports ENABLE IMAP extension or not
	 */
	public void setEnableSupported(Boolean value)
	{
		synchronized (this.enableSupportedLock)
		{
			enableSupported = value;
		}
	}

	public Boolean getListExtendedSupported()
	{
		synchronized (this.listExtendedSupportedLock)
		{
			if (this.listExtendedSupported != null)
			{
				return this.listExtendedSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.listExtendedSupportedLock)
		{
			return this.listExtendedSupported;
		}
	}

	/**
	 * Indicates whether the server supports the LIST-EXTENDED IMAP extension

	 * <value>
	 * <c>true</c> if [LIST EXTENDED] is supported; otherwise, <c>false</c>.
	 *           </value>
	 */
	public void setListExtendedSupported(Boolean value)
	{
		synchronized (this.listExtendedSupportedLock)
		{
			listExtendedSupported = value;
		}
	}

	public Boolean getCondStoreSupported()
	{
		synchronized (this.condStoreSupportedLock)
		{
			if (this.condStoreSupported != null)
			{
				return this.condStoreSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.condStoreSupportedLock)
		{
			return this.condStoreSupported;
		}
	}

	/**
	 * Indicates whether the server supports CONDSTORE IMAP extension

	 * <value><c>true</c> if [CONDSTORE] is supported; otherwise, <c>false</c>.</value>
	 */
	public void setCondStoreSupported(Boolean value)
	{
		synchronized (this.condStoreSupportedLock)
		{
			condStoreSupported = value;
		}
	}

	public Boolean getBinarySupported()
	{
		synchronized (this.binarySupportedLock)
		{
			if (this.binarySupported != null)
			{
				return this.binarySupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.binarySupportedLock)
		{
			return this.binarySupported;
		}
	}

	/**
	 * Indicates whether the server supports binary access capability.

	 * <value><c>true</c> if BINARY support is enabled; otherwise, <c>false</c>.</value>
	 */
	public void setBinarySupported(Boolean value)
	{
		synchronized (this.binarySupportedLock)
		{
			binarySupported = value;
		}
	}

	public Boolean getLiteralPlusSupported()
	{
		synchronized (this.literalPlusSupportedLock)
		{
			if (this.literalPlusSupported != null)
			{
				return this.literalPlusSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.literalPlusSupportedLock)
		{
			return this.literalPlusSupported;
		}
	}

	/**
	 * Indicates whether the server supports LITERAL+
	 */
	public void setLiteralPlusSupported(Boolean value)
	{
		synchronized (this.literalPlusSupportedLock)
		{
			literalPlusSupported = value;
		}
	}

	public Boolean getSpecialUseSupported()
	{
		synchronized (this.specialUseSupportedLock)
		{
			if (this.specialUseSupported != null)
			{
				return this.specialUseSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.specialUseSupportedLock)
		{
			return this.specialUseSupported;
		}
	}

	/**
	 * Indicates whether the server supports SPECIAL-USE or not.
	 */
	public void setSpecialUseSupported(Boolean value)
	{
		synchronized (this.specialUseSupportedLock)
		{
			specialUseSupported = value;
		}
	}

	public void setMoveSupported(Boolean value)
	{
		synchronized (this.moveSupportedLock)
		{
			moveSupported = value;
		}
	}

	public Boolean getEsearchSupported()
	{
		synchronized (this.esearchSupportedLock)
		{
			if (this.esearchSupported != null)
			{
				return this.esearchSupported;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.esearchSupportedLock)
		{
			return this.esearchSupported;
		}
	}

	/**
	 * Indicates whether the server supports esearch or not.
	 */
	public void setEsearchSupported(Boolean value)
	{
		synchronized (this.esearchSupportedLock)
		{
			esearchSupported = value;
		}
	}

	/**
	 * Gets the operation timeout.

	 * <value>The timeout.</value>
	 */
	public long getOperationTimeout()
	{
		synchronized (this.operationTimeoutLock)
		{
			return operationTimeout == null ? 0L : operationTimeout.longValue();
		}
	}

	/**
	 * Sets the operation timeout.

	 * <value>Operation timeout.</value>
	 */
	public void setOperationTimeout(long value)
	{
		synchronized (this.operationTimeoutLock)
		{
			operationTimeout = value;
		}
	}

	/**
	 * Gets the max size of the buffer.

	 * <value>The maximum length of buffer.</value>
	 */
	public long getMaxBufferSize()
	{
		synchronized (this.maxBufferSizeLock)
		{
			return maxBufferSize;
		}
	}

	/**
	 * Sets the max size of the buffer.

	 * <value>The maximum length of buffer.</value>
	 */
	public void setMaxBufferSize(long value)
	{
		synchronized (this.maxBufferSizeLock)
		{
			maxBufferSize = value;
		}
	}

	/**
	 * Gets the number of selected messages.

	 * <value>Number of selected messages.</value>
	 */
	public final int getSelectedMessageCount()
	{
		synchronized (this.selectedMessageCountLock)
		{
			if (this.selectedMessageCount != -1)
			{
				return this.selectedMessageCount;
			}
		}

		if (!isReuseEnabled())
		{
			this.getDefaultConnection();
		}

		synchronized (this.selectedMessageCountLock)
		{
			return this.selectedMessageCount;
		}
	}

	/**
	 * Sets the number of selected messages.

	 * <value>Number of selected messages.</value>
	 */
	public final void setSelectedMessageCount(int value)
	{
		synchronized (this.selectedMessageCountLock)
		{
			selectedMessageCount = value;
		}
	}

	/**
	 * Sets the pending count.

	 * <value>Pending count.</value>
	 */
	public final void setPendingCount(int value)
	{
	}

	/**
	 * Gets the name of the default folder.

	 * <value>Name of the default folder.</value>
	 */
	public static String getDefaultFolderName()
	{
		synchronized (defaultFolderLock)
		{
			return defaultFolderName;
		}
	}

	/**
	 * Sets the name of the default folder.

	 * <value>Name of the default folder.</value>
	 */
	public static void setDefaultFolderName(String value)
	{
		synchronized (defaultFolderLock)
		{
			defaultFolderName = StringHelper.isNullOrEmpty(value) ? null : value;
		}
	}

	/**
	 * Gets the server greeting.

	 * <value>Server greeting.</value>
	 */
	public String getServerGreeting()
	{
		synchronized (this.serverGreetingLock)
		{
			return serverGreeting;
		}
	}

	/**
	 * Sets the server greeting.

	 * <value>Server greeting.</value>
	 */
	public void setServerGreeting(String value)
	{
		synchronized (this.serverGreetingLock)
		{
			serverGreeting = value;
		}
	}

	/**
	 * Gets the current folder name.

	 * <value>The folder name.</value>
	 */
	public String getFolderName()
	{
		synchronized (this.folderNameLock)
		{
			return folderName;
		}
	}

	/**
	 * Creates the connection.

	 * @param socketTimeout The socket timeout.
	 * @param connectionId The connection id.
	 * @return The IMAP session.
	 */
	@Override
	protected AbstractSession createPooledConnection(int socketTimeout, int connectionId)
	{
		return new ImapSession(this, this.getProtocolHandlers(), socketTimeout, connectionId);
	}

	/**
	 * Gets the default connection.

	 * @return Imap session.
	 */
	public final ImapSession getDefaultSession()
	{
		return (ImapSession) super.getDefaultConnection();
	}

	@Override
	protected void closeConnection(AbstractSession connection)
	{
		super.closeConnection(connection);
		connection.reset();
	}
}
