/*
 * Keeps IMAP folder entries in an ordered list plus a name index, updating both while holding one
 * lock taken from the index.
 */
package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * IMAP folders collection
 
*/
public final class ImapFolderInfoCollection extends Collection
{
	/**
	 * Maps a folder name to the most recently added folder with that name; adding two folders
	 * named "INBOX" leaves two list entries but one index entry, pointing at the second.
	 */
	private final Hashtable nameIndex = new Hashtable();

	/**
	 * Adds the specified folder.
	 
	 @param folder The folder.
	*/
	public final void add_ImapFolderInfoCollection_New(ImapFolderInfo folder)
	{
		add(folder);
	}
	public final void add(ImapFolderInfo folder)
	{
		if (folder == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		synchronized (getSyncRoot())
		{
			// A folder with a null name goes into the list but never into the index.
			if (folder.getName() != null)
			{
				if (!nameIndex.contains(folder.getName()))
				{
					nameIndex.addItem(folder.getName(), folder);
				}
				else
				{
					nameIndex.set_Item(folder.getName(), folder);
				}
			}

			addToList(folder);
		}
	}

	private void addToList(ImapFolderInfo folder)
	{
		super.addItem(folder);
	}

	private void removeFromList(int index)
	{
		super.removeAt(index);
	}

	/**
	 * Removes the folder At the specified i.
	 
	 @param i The i.
	*/
	@Override
	public final void removeAt(int i)
	{
		if (i < 0 || i >= size())
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		synchronized (getSyncRoot())
		{
			// Read before removal so its name is still at hand for clearing the index entry.
			ImapFolderInfo folder = (ImapFolderInfo)get_Item(i);
			removeFromList(i);

			if (folder.getName() != null)
			{
				nameIndex.removeItem(folder.getName());
			}
		}
	}

	@Override
	public final Object getSyncRoot()
	{
		// add and removeAt both lock this object, so the list and the index change together.
		return nameIndex.getSyncRoot();
	}
}
