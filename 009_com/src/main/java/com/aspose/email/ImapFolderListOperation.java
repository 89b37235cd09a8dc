/*
 * Lists IMAP folders for a reference name and pattern, and can replace each listed entry with a
 * fuller per-folder lookup. The three constructors differ only in what they pass to the base
 * class. doExecute runs one list command and publishes its folders; when fetchDetails is set, it
 * runs one info command per folder and publishes that collection instead.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;

class ImapFolderListOperation extends ImapOperationBase
{
	private final String referenceName;
	private String pattern;
	private final boolean fetchDetails;

	private int startIndex = 0;

	private int count = 0;
	private boolean detailed;

	public ImapFolderListOperation(IConnection connection, String referenceName, String pattern, boolean
			fetchDetail, int startIndex, int count)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.referenceName = referenceName;
		this.pattern = pattern;
		fetchDetails = fetchDetail;
		this.startIndex = startIndex;
		this.count = count;
	}

	public ImapFolderListOperation(EmailClient client, String referenceName, String pattern, boolean fetchDetail, int startIndex, int count)

    {
		super(StringDecoder.decode(new byte[]{}), client);
		this.referenceName = referenceName;
		this.pattern = pattern;
		fetchDetails = fetchDetail;
		this.startIndex = startIndex;
		this.count = count;
	}

	public ImapFolderListOperation(EventedCommand eventIssuer, String referenceName, String pattern, boolean
			fetchDetail, int startIndex, int count)
	{
		super(StringDecoder.decode(new byte[]{}), eventIssuer);
		this.referenceName = referenceName;
		this.pattern = pattern;
		fetchDetails = fetchDetail;
		this.startIndex = startIndex;
		this.count = count;
	}

	/**
	 * Must be called before execution to affect the list command; it is separate from the
	 * fetchDetails choice.
	 */
	public final void setDetailed(boolean value)
	{
		this.detailed = value;
	}

    @Override
	void doExecute()
	{
		String filter = this.pattern != null ? this.pattern : "";
		// A null or blank pattern becomes %, the IMAP wildcard for one hierarchy level; the field
		// itself is overwritten, so later runs keep it.
		if ("".equals(InternalStrings.trim(filter)))
		{
			this.pattern = "%";
		}
		ImapListCommand listCmd = new ImapListCommand(this, referenceName, this.pattern, detailed, startIndex, count);
		listCmd.execute();
		// The plain list is published first and stays the result when details are not requested.
		setResult(listCmd.getFolders());
		if (fetchDetails)
		{
			ImapFolderInfoCollection detailedFolders = new ImapFolderInfoCollection();
			for (ImapFolderInfo folder : listCmd.getFolders())
			{
				try
				{
					ImapFolderInfoCommand detailCmd = new ImapFolderInfoCommand(this,
							folder.getName());
					detailCmd.execute();
					ImapFolderInfo detail = detailCmd.getFolderInfo();
					// A null detail falls back to the listed entry, so the collection always has
					// one entry per listed folder, in list order.
					detailedFolders.add(detail != null ? detail : folder);
				}
				catch (ImapException ex)
				{
					// An ImapException for one folder keeps its listed entry, so the loop goes on
					// and no folder is dropped.
					detailedFolders.add(folder);
				}
			}
			setResult(detailedFolders);
		}
	}
}
