/*
 * Pool configuration that creates and primes IMAP connections. createConnection checks the host
 * and port, copies the pool settings onto a new ImapClient2 and connects it. onConnectionAdded
 * then selects a folder on the new connection, either the folder selected on the source connection
 * or host2 for a fresh one. getCommands parses a connection's CAPABILITY line once, under
 * syncRoot, and caches the result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.internal.util.ObjectConverter;
import com.aspose.email.system.collections.ArrayList;

class ImapClientConfig extends Pop3ClientFactoryBase
{
	private static final IDocumentProvider[] authenticators = new IDocumentProvider[]
		{
			new LoginMechanism(),
			new PlainMechanism(),
			new DefaultAuthenticator(),
			new StrippedPrefixAuthenticator()
		}

	;

	private static String defaultHost = null;
	/**
	 * Copied from the static defaultHost when each instance is built, so a later setDefaultHost
	 * call affects only configs created after it.
	 */
	private String host2 = defaultHost;

	/**
	 * Words that getCommands drops from the capability list, compared after trimming and
	 * lowercasing. Example: "* CAPABILITY IMAP4rev1 IDLE" yields {"IDLE"}.
	 */
	private static final ItemFieldLookup capabilityNames = new ItemFieldLookup("", "*", "capability", "imap4", "imap4rev1");

	public ImapClientConfig(ImapMailboxOperations mailboxOperations, Logger logger)
	{
		super(mailboxOperations, authenticators, logger, 143);
	}

	@Override
	public String[] getCommands()
	{
		synchronized (syncRoot)
		{
			if (commands == null)
			{
				commands = new String[0];
				String[] supported = acquireConnection().getResponseLines();
				if (supported != null)
					for (String item : supported)
					{

						if (item == null)
							item = "";
						if (StringHelper.startsWithComparison(StringHelper.trim(item), "* CAPABILITY", (short) 3))
						{

							ArrayList capabilities = new ArrayList();

							String[] words = StringHelper.splitByChar(item, ' ');
							if (words != null)
								for (String word : words)
								{
									switch (capabilityNames.indexOf(StringHelper.toLower(StringHelper.trim(word))))
									{
										case 0:
										case 1:
										case 2:
										case 3:
										case 4:
											break;
										default:
											capabilities.addItem(StringHelper.trim(word));
									}
								}
							commands = ObjectConverter.castTo(capabilities.toArray(ObjectConverter.typeOf(String.class)), String[].class);
						}
					}
			}
			return commands;
		}
	}

	public static String getDefaultHost()
	{
		return defaultHost;
	}

	public static void setDefaultHost(String value)
	{
		// Empty strings are stored as null, so getDefaultHost and new configs see one absent
		// value.
		defaultHost = StringHelper.isNullOrEmpty(value) ? null : value;
	}

	public String getHost2()
	{
		return host2;
	}


	@Override
	protected Pop3ClientBase createConnection()
	{
		if (getHost() == null)
			throw new ImapException("Invalid host value");
		// getRetryCount is the value passed as the port to handleCommand, hence the 0 to 65535
		// range.
		if (getRetryCount() < 0 || getRetryCount() > 65535)
			throw new ImapException("Invalid port value");
		ImapClient2 connection = new ImapClient2(this, getOptions(), getServers(), getLogger());
		// Settings are copied before handleCommand, because the connect reads the proxy, timeout,
		// tracker and buffer size.
		connection.setConnected(isStarted());
		connection.setProxy(getProxy());
		connection.setTimeout(getSocketTimeout());
		connection.setTracker(getTracker());
		connection.setBufferSize(getBufferSize());
		connection.handleCommand(getHost(), getRetryCount());
		return connection;
	}


	@Override
	protected void onConnectionAdded(Pop3ClientBase source, Pop3ClientBase destination)
	{
		if (source == null)
		{
			if (!StringHelper.isNullOrEmpty(getHost2()))
				((ImapMailboxOperations) getFactory()).getFolderInfoFromConnection(destination, getHost2());
		}
		else
		{
			ImapFolderInfo selectedFolder = ((ImapClient2) source).getSelectedFolder();
			if (selectedFolder != null)
				((ImapMailboxOperations) getFactory()).getFolderInfoFromConnection(destination, selectedFolder.getName());
		}
	}
}
