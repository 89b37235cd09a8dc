/*
 * Holds per-session IMAP state: server capability flags, mailbox name and info, identification
 * data, limits and the list of supported extensions, each guarded by its own lock object. Most
 * capability getters fill themselves lazily. They return a cached non-null value, otherwise open
 * the default connection when the session is not connected and read the field again, returning
 * whatever was set by the time getDefaultConnection returns. Pool connections are created as
 * ImapConnection instances bound to this session. The default folder is static and shared by all
 * sessions, while folderName is copied from it per instance.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.i;

/**
 * Manages the IMAP session between the client and server.
 * Getters of server-dependent values open the default connection
 * when the value has not been determined yet.
 */
class ImapSession extends ImapConnectionBase
{
	/**
	 * Shared by all sessions; changing it affects only sessions created later, because folderName
	 * copies it when each instance is built.
	 */
	private static String defaultFolder = ImapFolderInfo.IN_BOX;
	private static final Object defaultFolderLock = new Object();
	private String folderName = defaultFolder;
	private final Object folderNameLock = new Object();
	private final Object enabledLock = new Object();
	private boolean enabled;
	private ImapIdentificationInfo identificationInfo = ImapIdentificationInfo.getDefaultValue();
	private final Object identificationInfoLock = new Object();
	private ImapIdentificationInfo serverIdentificationInfo;
	private final Object serverIdentificationInfoLock = new Object();
	private final Object supportsIdleLock = new Object();
	/**
	 * Boolean rather than boolean so that null can mean not yet known, which is what triggers the
	 * lazy connection in the getters.
	 */
	private Boolean supportsIdle;
	private final Object supportsNamespaceLock = new Object();
	private Boolean supportsNamespace;
	private final Object supportsQuotaLock = new Object();
	private Boolean supportsQuota;
	private final Object supportsCompressLock = new Object();
	private Boolean supportsCompress;
	private final Object supportsStartTlsLock = new Object();
	private Boolean supportsStartTls;
	private final Object supportsEnableLock = new Object();
	private Boolean supportsEnable;
	private final Object supportsUidPlusLock = new Object();
	private Boolean supportsUidPlus;
	private final Object supportsSortLock = new Object();
	private Boolean supportsSort;
	private final Object supportsThreadLock = new Object();
	private Boolean supportsThread;
	private final Object supportsAclLock = new Object();
	private Boolean supportsAcl;
	private final Object supportsMoveLock = new Object();
	private Boolean supportsMove;
	private final Object supportsCondStoreLock = new Object();
	private Boolean supportsCondStore;
	private final Object supportsQresyncLock = new Object();
	private Boolean supportsQresync;
	private final Object supportsIdLock = new Object();
	private Boolean supportsId;
	private final Object supportsLiteralPlusLock = new Object();
	private Boolean supportsLiteralPlus;
	private final Object supportsUnselectLock = new Object();
	private Boolean supportsUnselect;
	private final Object supportsXoauthLock = new Object();
	private Boolean supportsXoauth; 
	
	/**
	 * Null reads as 0 in getTimeout; setTimeout boxes its long argument, so it never stores null.
	 */
	private Long timeoutMillis = (long)0;
	private final Object timeoutLock = new Object();
	private long bufferSize2 = 268435503L;
	private final Object bufferSizeLock2 = new Object();
	private final Object commandLimitLock = new Object();
	/**
	 * Starts at 0, while getCommandLimit treats only -1 as unknown.
	 */
	private int commandLimit;
	private final Object pipelineDepthLock = new Object();
	private int pipelineDepth;
	private final Object mailboxNameLock = new Object();
	private String mailboxName;
	private ImapMailboxInfo mailboxInfo;
	private final Object mailboxInfoLock = new Object();
	private final Object auxiliaryLock = new Object();
	/**
	 * Guards both supportsNotify and supportedExtensions, so a reader of one waits on a writer of
	 * the other.
	 */
	private final Object notifyAndExtensionsLock = new Object();
	private Boolean supportsNotify;
	private final Object supportsBinaryLock = new Object();
	private Boolean supportsBinary;
	/**
	 * Kept free of duplicates by addSupportedExtension.
	 */
	private final i<String> supportedExtensions = new i<String>();
	private final Object supportsUtf8Lock = new Object();
	private Boolean supportsUtf8;
	


	public ImapSession(ImapClient client)
	{
		// Passes the protocol name and the client to the base together with 143, the same value
		// getMaxPoolSize returns.
		super(getProtocolName(), client, 143);
	}

	
	
	public static String getProtocolName()
	{
		return (StringDecoder.decode(new byte[]{}));
	}
	
	/**
	 * @return default 143
	 */
	@Override public int getMaxPoolSize()
	{
		return 143;
	}
	
	/**
	 * The lock is released before getDefaultConnection, so that call never runs while holding
	 * mailboxNameLock; if the session is already connected and the name is still null, null comes
	 * back without any attempt.
	 */
	public String getMailboxName()
	{
		synchronized (mailboxNameLock)
		{
			if (mailboxName != null)
			{
				return mailboxName;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (mailboxNameLock)
		{
			return mailboxName;
		}
	}

	/**
	 * Writes the value getMailboxName and hasMailboxName read; passing null makes hasMailboxName
	 * false again.
	 */
	public void registerInstance(String mailboxName)
	{
		synchronized (mailboxNameLock)
		{
			this.mailboxName = mailboxName;
		}
	}
	
	/**
	 * Unlike getMailboxName, checks only the cached value and never opens a connection.
	 */
	public boolean hasMailboxName()
	{
		synchronized (mailboxNameLock)
		{
			return mailboxName != null;
		}
	}

	/**
	 * Same lazy lookup as getMailboxName, on mailboxInfoLock.
	 */
	public ImapMailboxInfo getMailboxInfo()
	{
		synchronized (mailboxInfoLock)
		{
			if (mailboxInfo != null)
			{
				return mailboxInfo;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (mailboxInfoLock)
		{
			return mailboxInfo;
		}
	}

	final void setMailboxInfo(ImapMailboxInfo value)
	{
		synchronized (mailboxInfoLock)
		{
			mailboxInfo = value;
		}
	}

	/**
	 * Lets callers test the cache without triggering the connection that getMailboxInfo may open.
	 */
	public boolean hasMailboxInfo()
	{
		synchronized (mailboxInfoLock)
		{
			return mailboxInfo != null;
		}
	}

	/**
	 * Returns null, not false, when the flag is still unknown after the lazy step; unboxing that
	 * result into a boolean throws NullPointerException.
	 */
	public Boolean getSupportsUtf8()
	{
		synchronized (supportsUtf8Lock)
		{
			if (supportsUtf8 != null)
			{
				return supportsUtf8;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsUtf8Lock)
		{
			return supportsUtf8;
		}
	}

	public void setSupportsUtf8(Boolean value)
	{
		synchronized (supportsUtf8Lock)
		{
			supportsUtf8 = value;
		}
	}

	/**
	 * Uses the lock shared with supportedExtensions rather than a dedicated one.
	 */
	public Boolean getSupportsNotify()
	{
		synchronized (notifyAndExtensionsLock)
		{
			if (supportsNotify != null)
			{
				return supportsNotify;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (notifyAndExtensionsLock)
		{
			return supportsNotify;
		}
	}

	public void setSupportsNotify(Boolean value)
	{
		synchronized (notifyAndExtensionsLock)
		{
			supportsNotify = value;
		}
	}

	/**
	 * Same lazy pattern; supportsBinary has its own lock, unlike supportsNotify.
	 */
	public Boolean getSupportsBinary()
	{
		synchronized (supportsBinaryLock)
		{
			if (supportsBinary != null)
			{
				return supportsBinary;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsBinaryLock)
		{
			return supportsBinary;
		}
	}

	public void setSupportsBinary(Boolean value)
	{
		synchronized (supportsBinaryLock)
		{
			supportsBinary = value;
		}
	}

	/**
	 * Unlike the flag getters, reads under the shared lock without ever opening a connection.
	 */
	public String[] getSupportedExtensions()
	{
		synchronized (notifyAndExtensionsLock)
		{
			return supportedExtensions.toArray(new String[]{});
		}
	}

	/**
	 * Check and add run under one lock, so two threads adding the same extension store it once.
	 */
	public final void addSupportedExtension(String extension)
	{
		synchronized (notifyAndExtensionsLock)
		{
		    if (!supportedExtensions.containsItem(extension))
		    {
		        supportedExtensions.addItem(extension);   
		    }
		}
	}

	/**
	 * Clears under the same lock as reads and adds, so a reader sees the list either before or
	 * after the clear.
	 */
	public final void clearSupportedExtensions()
	{
		synchronized (notifyAndExtensionsLock)
		{
			supportedExtensions.clear();
		}
	}


	

	public Boolean getSupportsIdle()
	{
		synchronized (supportsIdleLock)
		{
			if (supportsIdle != null)
			{
				return supportsIdle;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsIdleLock)
		{
			return supportsIdle;
		}
	}

	public void setSupportsIdle(Boolean value)
	{
		synchronized (supportsIdleLock)
		{
			supportsIdle = value;
		}
	}

	public Boolean getSupportsNamespace()
	{
		synchronized (supportsNamespaceLock)
		{
			if (supportsNamespace != null)
			{
				return supportsNamespace;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsNamespaceLock)
		{
			return supportsNamespace;
		}
	}

	public void setSupportsNamespace(Boolean value)
	{
		synchronized (supportsNamespaceLock)
		{
			supportsNamespace = value;
		}
	}

	public Boolean getSupportsQuota()
	{
		synchronized (supportsQuotaLock)
		{
			if (supportsQuota != null)
			{
				return supportsQuota;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsQuotaLock)
		{
			return supportsQuota;
		}
	}

	public void setSupportsQuota(Boolean value)
	{
		synchronized (supportsQuotaLock)
		{
			supportsQuota = value;
		}
	}

	public Boolean getSupportsStartTls()
	{
		synchronized (supportsStartTlsLock)
		{
			if (supportsStartTls != null)
			{
				return supportsStartTls;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsStartTlsLock)
		{
			return supportsStartTls;
		}
	}

	public void setSupportsStartTls(Boolean value)
	{
		synchronized (supportsStartTlsLock)
		{
			supportsStartTls = value;
		}
	}

	public Boolean getSupportsCompress()
	{
		synchronized (supportsCompressLock)
		{
			if (supportsCompress != null)
			{
				return supportsCompress;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsCompressLock)
		{
			return supportsCompress;
		}
	}

	public void setSupportsCompress(Boolean value)
	{
		synchronized (supportsCompressLock)
		{
			supportsCompress = value;
		}
	}

	/**
	 * A plain boolean, false by default, with no lazy lookup.
	 */
	public boolean isEnabled()
	{
		synchronized (enabledLock)
		{
			return enabled;
		}
	}

	public void setEnabled(boolean value)
	{
		synchronized (enabledLock)
		{
			enabled = value;
		}
	}

	/**
	 * Starts as ImapIdentificationInfo.getDefaultValue() and changes only through
	 * setIdentificationInfo.
	 */
	public ImapIdentificationInfo getIdentificationInfo()
	{
		synchronized (identificationInfoLock)
		{
			return identificationInfo;
		}
	}

	public void setIdentificationInfo(ImapIdentificationInfo value)
	{
		synchronized (identificationInfoLock)
		{
			identificationInfo = value;
		}
	}

	/**
	 * No lazy lookup: stays null until setServerIdentificationInfo is called.
	 */
	public ImapIdentificationInfo getServerIdentificationInfo()
	{
		synchronized (serverIdentificationInfoLock)
		{
			return serverIdentificationInfo;
		}
	}

	public void setServerIdentificationInfo(ImapIdentificationInfo value)
	{
		synchronized (serverIdentificationInfoLock)
		{
			serverIdentificationInfo = value;
		}
	}

	public Boolean getSupportsEnable()
	{
		synchronized (supportsEnableLock)
		{
			if (supportsEnable != null)
			{
				return supportsEnable;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsEnableLock)
		{
			return supportsEnable;
		}
	}

	public void setSupportsEnable(Boolean value)
	{
		synchronized (supportsEnableLock)
		{
			supportsEnable = value;
		}
	}

	public Boolean getSupportsUidPlus()
	{
		synchronized (supportsUidPlusLock)
		{
			if (supportsUidPlus != null)
			{
				return supportsUidPlus;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsUidPlusLock)
		{
			return supportsUidPlus;
		}
	}

	public void setSupportsUidPlus(Boolean value)
	{
		synchronized (supportsUidPlusLock)
		{
			supportsUidPlus = value;
		}
	}

	public Boolean getSupportsSort()
	{
		synchronized (supportsSortLock)
		{
			if (supportsSort != null)
			{
				return supportsSort;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsSortLock)
		{
			return supportsSort;
		}
	}

	public void setSupportsSort(Boolean value)
	{
		synchronized (supportsSortLock)
		{
			supportsSort = value;
		}
	}

	public Boolean getSupportsThread()
	{
		synchronized (supportsThreadLock)
		{
			if (supportsThread != null)
			{
				return supportsThread;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsThreadLock)
		{
			return supportsThread;
		}
	}

	public void setSupportsThread(Boolean value)
	{
		synchronized (supportsThreadLock)
		{
			supportsThread = value;
		}
	}

	/**
	 * Storing -1 makes the next getCommandLimit on a disconnected session open the default
	 * connection.
	 */
	public final void setCommandLimit(int value)
	{
		synchronized (commandLimitLock)
		{
			commandLimit = value;
		}
	}

	public Boolean getSupportsAcl()
	{
		synchronized (supportsAclLock)
		{
			if (supportsAcl != null)
			{
				return supportsAcl;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsAclLock)
		{
			return supportsAcl;
		}
	}

	public void setSupportsAcl(Boolean value)
	{
		synchronized (supportsAclLock)
		{
			supportsAcl = value;
		}
	}

	public Boolean getSupportsMove()
	{
		synchronized (supportsMoveLock)
		{
			if (supportsMove != null)
			{
				return supportsMove;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsMoveLock)
		{
			return supportsMove;
		}
	}

	public void setSupportsMove(Boolean value)
	{
		synchronized (supportsMoveLock)
		{
			supportsMove = value;
		}
	}

	public Boolean getSupportsCondStore()
	{
		synchronized (supportsCondStoreLock)
		{
			if (supportsCondStore != null)
			{
				return supportsCondStore;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsCondStoreLock)
		{
			return supportsCondStore;
		}
	}

	public void setSupportsCondStore(Boolean value)
	{
		synchronized (supportsCondStoreLock)
		{
			supportsCondStore = value;
		}
	}

	public Boolean getSupportsQresync()
	{
		synchronized (supportsQresyncLock)
		{
			if (supportsQresync != null)
			{
				return supportsQresync;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsQresyncLock)
		{
			return supportsQresync;
		}
	}

	public void setSupportsQresync(Boolean value)
	{
		synchronized (supportsQresyncLock)
		{
			supportsQresync = value;
		}
	}

	public Boolean getSupportsId()
	{
		synchronized (supportsIdLock)
		{
			if (supportsId != null)
			{
				return supportsId;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsIdLock)
		{
			return supportsId;
		}
	}

	public void setSupportsId(Boolean value)
	{
		synchronized (supportsIdLock)
		{
			supportsId = value;
		}
	}

	public Boolean getSupportsLiteralPlus()
	{
		synchronized (supportsLiteralPlusLock)
		{
			if (supportsLiteralPlus != null)
			{
				return supportsLiteralPlus;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsLiteralPlusLock)
		{
			return supportsLiteralPlus;
		}
	}

	public void setSupportsLiteralPlus(Boolean value)
	{
		synchronized (supportsLiteralPlusLock)
		{
			supportsLiteralPlus = value;
		}
	}

	public void setSupportsUnselect(Boolean value)
	{
		synchronized (supportsUnselectLock)
		{
			supportsUnselect = value;
		}
	}

	public Boolean getSupportsXoauth()
	{
		synchronized (supportsXoauthLock)
		{
			if (supportsXoauth != null)
			{
				return supportsXoauth;
			}
		}
		if (!isConnected())
		{
			getDefaultConnection();
		}
		synchronized (supportsXoauthLock)
		{
			return supportsXoauth;
		}
	}

	public void setSupportsXoauth(Boolean value)
	{
		synchronized (supportsXoauthLock)
	    {
	        supportsXoauth = value;
	    }
	}

	/**
	 * The lock makes the null check and the unboxing read a single consistent value.
	 */
	public long getTimeout()
	{
		synchronized (timeoutLock)
		{
			return timeoutMillis == null ? 0 : timeoutMillis;
		}
	}

	public void setTimeout(long value)
	{
		synchronized (timeoutLock)
		{
			timeoutMillis = value;
		}
	}

	/**
	 * getBufferSize2 and setBufferSize share bufferSize2 and its lock despite their different
	 * names.
	 */
	public long getBufferSize2()
	{
		synchronized (bufferSizeLock2)
		{
			return bufferSize2;
		}
	}

	public void setBufferSize(long value)
	{
		synchronized (bufferSizeLock2)
	    {
	        bufferSize2 = value;
	    }
	}

	
	
	/**
	 * Example: after setCommandLimit(-1) on a disconnected session this opens the default
	 * connection and returns whatever was stored meanwhile, possibly still -1; with the initial 0
	 * it returns 0 at once.
	 */
	public final int getCommandLimit()
	{
		synchronized (commandLimitLock)
		{
			if (commandLimit != -1)
			{
				return commandLimit;
			}
		}

		if (!isConnected())
		{
			getDefaultConnection();
		}

		synchronized (commandLimitLock)
		{
			return commandLimit;
		}
	}



	public final void setPipelineDepth(int value)
	{
	}

	/**
	 * Gets the name of the default mailbox.
	 */
	public static String getDefaultFolder()
	{
	    synchronized (defaultFolderLock)
	    {
	        return defaultFolder;
	    }
	}

	/**
	 * Sets the name of the default mailbox.
	 * A null or empty value is stored as null.
	 */
	public static void setDefaultFolder(String value)
	{
	    synchronized (defaultFolderLock)
	    {
	        defaultFolder = r.a(value) ? null : value;
	    }
	}

	/**
	 * Gets the name of the folder to work with.
	 */
	public String getFolderName()
	{
	    // Returns the per-instance copy; setDefaultFolder does not change it.
	    synchronized (folderNameLock)
	    {
	        return folderName;
	    }
	}
	
	/**
	 * Relies on the default connection being an ImapConnection, as createConnection produces; any
	 * other type throws ClassCastException.
	 */
	public final ImapConnection getCurrentOperation()
	{
		return (ImapConnection) super.getDefaultConnection();
	}
	
	@Override
	protected ChannelBase createConnection(int localPort, int connectionId)
	{
		// Each pool connection gets this session, its handlers, and the given local port and
		// connection id.
		return new ImapConnection(this, getHandlers(), localPort, connectionId);
	}
	
	@Override
	protected void releaseConnection(ChannelBase connection)
	{
		// afterOpen runs on the connection only after the base class has handled the release.
		super.releaseConnection(connection);
		connection.afterOpen();
	}
}
/* eof ImapSession.java */
