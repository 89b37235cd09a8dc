/*
 * Walks a personal storage folder tree depth first and yields one container item per message. A
 * stack of FolderFrame objects holds each open folder's message and subfolder enumerators; hasNext
 * creates it lazily, starting from the root folder. hasNext drains a folder's messages, then
 * descends into its next subfolder, and pops frames that are used up. next builds the item from
 * the top frame's next message, so hasNext must run first and find one. Disposal pops and disposes
 * every remaining frame.
 */
package com.belvovio.parser;

import com.aspose.email.FolderInfo;
import com.aspose.email.MapiProperty;
import com.aspose.email.MapiPropertyTag;
import com.aspose.email.MessageInfo;
import com.aspose.email.PersonalStorage;
import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.MetadataItem;

/** 
 Extracts messages and their properties from PST and OST files.
*/
final class PersonalStorageIterator implements com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.g
{
	private PersonalStorage storage;
	/**
	 * Null until the first hasNext call and again after disposal.
	 */
	private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.m<PersonalStorageIterator.FolderFrame> folderStack;
	private final IContainerSource container;

	/** 
	 Initializes new instance of &lt;code&gt;PersonalStorageIterator&lt;/code&gt; class.
	 
	 @param storage The personal storage.
	 @param container The container.
	*/
	public PersonalStorageIterator(PersonalStorage storage, IContainerSource container)
	{
		// Only storage is checked; container is stored as given and passed into each built item.
		if(storage == null)
		{
			throw new IllegalArgumentException("storage");
		}

		this.storage = storage;
		this.container = container;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// dispose(false) changes nothing here, because only the disposing path clears the
			// frames.
			this.dispose(false);
		} finally {
			super.finalize();
		}
	}

	/** 
	 Builds the item.
	 
	 @return The container item.
	*/
	public final ContainerItem buildItem()
	{
		// No stack exists before the first hasNext call, and an empty stack means the tree is
		// exhausted; both cases give null.
		if (this.folderStack == null || this.folderStack.size() == 0)
		{
			return null;
		}

		// Consumes one message from the top frame, so hasNext must already have found one there.
		// The path recorded for the item is that frame's folder.
		MessageInfo messageInfo = (MessageInfo)this.folderStack.peek().getMessages().next();
		return messageInfo == null 
				? null 
				: new ContainedItem(this.container, messageInfo.getEntryIdString(), 
						this.getCurrentPath(), this.getMessageSize(messageInfo), 
						this.buildMetadata(messageInfo));
	}

	@Override
	public final void dispose() {
		this.dispose(true);
		com.belvovio.parser.internal.c.a.ms.System.x.cr(this);
	}

	@Override
	public boolean hasNext() {
		if (this.folderStack == null)
		{
			// The first call seeds the stack with the root folder.
			this.folderStack = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.m<PersonalStorageIterator.FolderFrame>();
			this.folderStack.push(new PersonalStorageIterator.FolderFrame(this.storage.getRootFolder()));
		}

		// no more folders to process
		if (this.folderStack.size() == 0)
		{
			return false;
		}

		// current folder has messages, has next item
		if (this.folderStack.peek().getMessages().hasNext())
		{
			// Repeated calls return true here without consuming anything until next takes the
			// message.
			return true;
		}
		// current folder has sub folders
		else if (this.folderStack.peek().getSubFolders().hasNext())
		{
			// One subfolder is pushed at a time, so its messages and all its descendants are
			// visited before the parent's next subfolder. For example, a root with subfolders A
			// and B yields the root's messages, then A's whole tree, then B's.
			FolderInfo subFolder = (FolderInfo)this.folderStack.peek().getSubFolders().next();
			this.folderStack.push(new PersonalStorageIterator.FolderFrame(subFolder));

			// The recursion repeats the checks on the new top frame until a frame has a message or
			// the stack is empty.
			return this.hasNext();
		}

		// A used-up frame is disposed and removed, so its parent resumes with its next subfolder.
		this.folderStack.pop().dispose();
		return this.hasNext();
	}

	private void dispose(boolean disposing) {
		if (disposing)
		{
			// Only the disposing path releases the frames and drops the storage reference.
			this.clearFolders();
			this.storage = null;
		}
	}

	private void clearFolders() {
		if (this.folderStack != null)
		{
			while (this.folderStack.size() > 0)
			{
				// Each frame is disposed as it is popped, and the stack reference is nulled
				// afterwards.
				this.folderStack.pop().dispose();
			}

			this.folderStack = null;
		}
	}

	private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<MetadataItem> buildMetadata(MessageInfo messageInfo)
	{
		com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<MetadataItem> metadata = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<MetadataItem>();

		// The date entry is added only when the lookup by this numeric tag finds the property. The
		// sender, recipient and subject entries are always added, in that order.
		MapiProperty messageDateProperty = messageInfo.getProperties().get_Item(805830720L);
		if (messageDateProperty != null)
		{
			metadata.addItem(new MetadataItem("date", 
					com.belvovio.parser.internal.c.a.ms.System.k.h(messageDateProperty.getDateTime()).cVa().toString()));
		}

		metadata.addItem(new MetadataItem("email-sender", messageInfo.getSenderRepresentativeName()));
		metadata.addItem(new MetadataItem("email-to", messageInfo.getDisplayTo()));
		metadata.addItem(new MetadataItem("subject", messageInfo.getSubject()));

		return metadata;
	}

	private long getMessageSize(MessageInfo messageInfo)
	{
		MapiProperty property = messageInfo.getProperties().get_Item(MapiPropertyTag.PR_MESSAGE_SIZE);
		// A message without the size property reports a size of 0.
		return property != null ? property.getLong() : 0;
	}

	private String getCurrentPath()
	{
		// Returns the top frame's full folder path, or U.hdK when no frame is open.
		return this.folderStack != null && this.folderStack.size() != 0 
				? this.folderStack.peek().getFolder().retrieveFullPath() 
				: com.belvovio.parser.internal.c.a.ms.System.U.hdK;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		// Returns null instead of throwing when no message is available.
		return this.buildItem();
	}

	/** 
	 Hold current frame information to access nested folders 
	*/
	private final static class FolderFrame implements com.belvovio.parser.internal.c.a.ms.System.D
	{
		private com.belvovio.parser.internal.c.a.e.s.collections.h<MessageInfo> messageEnumerator;
		private com.belvovio.parser.internal.c.a.e.s.collections.h<FolderInfo> folderEnumerator;
		private FolderInfo folder;

		/** 
		 Initializes new instance of &lt;code&gt;FolderFrame&lt;/code&gt; class.
		 
		 @param folderInfo The folder.
		*/
		public FolderFrame(FolderInfo folderInfo)
		{
			if (folderInfo == null)
			{
				throw new IllegalArgumentException("folderInfo");
			}

			this.setFolder(folderInfo);
			// Both enumerators are created once per frame and then advanced by the iterator; they
			// are never restarted.
			this.messageEnumerator = folderInfo.enumerateMessages().iterator();
			this.folderEnumerator = folderInfo.enumerateFolders().iterator();
		}

		@Override
		protected void finalize() throws Throwable {
			try {
				this.dispose(false);
			} finally {
				super.finalize();
			}
		}

		/** 
		 Gets the folder.
		*/
		public final FolderInfo getFolder()
		{
			return this.folder;
		}
		private void setFolder(FolderInfo value)
		{
			this.folder = value;
		}

		/** 
		 Gets the messages enumerator.
		*/
		public final com.belvovio.parser.internal.c.a.e.s.collections.h<MessageInfo> getMessages()
		{
			return this.messageEnumerator;
		}

		/** 
		 Gets the sub folders enumerator.
		*/
		public final com.belvovio.parser.internal.c.a.e.s.collections.h<FolderInfo> getSubFolders()
		{
			return this.folderEnumerator;
		}

		@Override
		public final void dispose() {
			com.belvovio.parser.internal.c.a.ms.System.x.cr(this);
			this.dispose(true);
		}

		private void dispose(boolean disposing)
		{
			// The public dispose calls dispose(true), which leaves the enumerators set; they are
			// nulled only on the finalizer path.
			if (!disposing)
			{
				this.messageEnumerator = null;
				this.folderEnumerator = null;
			}
		}

	}
}
