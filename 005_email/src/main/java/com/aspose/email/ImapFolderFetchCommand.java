/*
 * Lists IMAP folders that match a reference and pattern by running a list subcommand, and makes
 * them this command's result. When only subscribed folders are asked for, each listed folder is
 * then selected, and the information the select returns replaces the listed entry. The index range
 * and the hidden flag are passed to the list subcommand unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapFolderFetchCommand extends ImapFolderCommand
{
	private final String reference;
	
	private String pattern;
	
	private final boolean subscribedOnly;
	
	private int startIndex = 0;
	
	private int endIndex = 0;
	
	private boolean includeHidden;
	
	/**
	 * Initializes a new instance of the ImapFolderFetchCommand class.
	 */
	public ImapFolderFetchCommand(IConnection parent, String reference, String pattern, boolean subscribedOnly, int startIndex, int endIndex)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), parent);
		
		this.reference = reference;
		this.pattern = pattern;
		this.subscribedOnly = subscribedOnly;
		
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}
	
	public ImapFolderFetchCommand(EmailClient parent, String reference, String pattern, boolean subscribedOnly, int startIndex, int endIndex)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), parent);
		
		this.reference = reference;
		this.pattern = pattern;
		this.subscribedOnly = subscribedOnly;
		
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}
	
	public ImapFolderFetchCommand(AsyncCommand parent, String reference, String pattern, boolean subscribedOnly, int startIndex, int endIndex)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), parent);
		
		this.reference = reference;
		this.pattern = pattern;
		this.subscribedOnly = subscribedOnly;
		
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	public final void setIncludeHidden(boolean value)
	{
		includeHidden = value;
	}

	/**
	 * Sends current command to the server and extract responses to it.
	 */
	@Override
	void execute()
	{
		{
			// A null or blank pattern becomes %, the IMAP wildcard that stops at the hierarchy
			// delimiter. The field itself is overwritten, so later runs also see %.
			String temp = pattern == null ? "" : pattern;
			if ("".equals(StringHelper.trim(temp)))
			{
				pattern = "%";
			}
		}
		
		ImapListCommand listCommand = new ImapListCommand(this, reference, pattern, includeHidden, startIndex, endIndex);
		listCommand.execute();
		// The listed folders become the result first, so the result is set even when
		// subscribedOnly is false.
		setResult(listCommand.getFolders());
		
		if (subscribedOnly)
		{
			ImapFolderInfoCollection subscribedFolders = new ImapFolderInfoCollection();
			
			for (ImapFolderInfo folder : listCommand.getFolders())
			{
				try
				{
					// A select that fails with ImapException, or that returns no folder info,
					// keeps the listed entry, so the result holds one entry per listed folder.
					ImapSelectCommand selectCommand = new ImapSelectCommand(this, folder.getName());
					selectCommand.run();
					
					ImapFolderInfo fi = selectCommand.getFolderInfo();
					
					if (fi == null)
					{
						fi = folder;
					}
					
					subscribedFolders.add(fi);		
				}
				catch (ImapException e)
				{
					// keep the folder as it was listed
					subscribedFolders.add(folder);
				}
			}
			
			setResult(subscribedFolders);
		}
	}
}
