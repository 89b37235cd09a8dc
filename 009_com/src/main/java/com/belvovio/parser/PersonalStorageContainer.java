package com.belvovio.parser;

import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;
import com.belvovio.parser.data.ContainerItem;

/** 
 Provides container parsing capabilities for PST and OST files.
*/
final class PersonalStorageContainer extends DocumentParserBase implements IContainerSource
{
	/**
	 * The lookup is built from the single name "Container"; isFeatureSupported accepts only index
	 * 0.
	 */
	private static final com.belvovio.parser.internal.c.a.ms.lang.f featureLookup = new com.belvovio.parser.internal.c.a.ms.lang.f("Container");

	private PersonalStorage storage;

	/** 
	 Initializes new instance of &lt;code&gt;PersonalStorageContainer&lt;/code&gt; class.
	 
	 @param source The source.
	 @param settings The settings.
	*/
	public PersonalStorageContainer(StreamDocumentSource source, ParserSettings2 settings)
	{
		super(source, settings);
		// Storage is loaded eagerly from the start of the source stream, so load failures surface
		// from the constructor.
		this.storage = MailHelper.loadPersonalStorage(source.getStreamFromStart());
	}

	/** 
	 Indicates whether the specified feature is supported by this parser.
	 
	 @param featureName The feature name.
	 @return true if feature is supported.
	*/
	@Override
	public boolean isFeatureSupported(String featureName)
	{
		switch (PersonalStorageContainer.featureLookup.vI(featureName))
		{
			case 0:
				return true;
			default:
				return false;
		}
	}

	/** 
	 Gets the containers.
	 
	 @return The collection of container items.
	*/
	@Override
	public com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<ContainerItem> getContainers()
	{
		// Each call returns a new collection, and each iterator starts a fresh walk over the same
		// shared storage.
		return new PersonalStorageContainer.ContainerItemCollection(this);
	}

	/** 
	 Returns the stream of the container item.
	 
	 @param item The container item.
	 @return The stream with the saved message or null reference.
	*/
	@Override
	public final com.belvovio.parser.internal.c.a.ms.System.IO.l getItemStream(ContainerItem item)
	{
		com.belvovio.parser.internal.c.a.ms.System.IO.i memoryStream = new com.belvovio.parser.internal.c.a.ms.System.IO.i();
		// item.getName() serves as the entry id. When extraction finds no message, the result is a
		// null stream rather than an exception.
		MapiMessage msg = this.storage.extractMessage(item.getName());
		if (msg == null)
		{
			return null;
		}

		msg.save(StreamConverter.toOutputStream(memoryStream));
		// Rewound so the caller reads the saved message from its first byte.
		memoryStream.setPosition(0L);

		return memoryStream;
	}

	/** 
	 The full dispose method.
	 
	 @param disposing The disposing flag.
	*/
	@Override
	protected void dispose(boolean disposing) {
		if (disposing)
		{
			if (this.storage != null)
			{
				// Storage is disposed once and nulled, so a repeated dispose skips it; iterators
				// obtained earlier still hold the old reference.
				this.storage.dispose();
				this.storage = null;
			}
		}

		super.dispose(disposing);
	}

	/** 
	 Enumerates all items within the container.
	*/
	private final static class ContainerItemCollection implements com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<ContainerItem>
	{
		private final PersonalStorageContainer owner;

		/** 
		 Initializes a new instance of the &lt;code&gt;ContainerItemCollection&lt;/code&gt; class.
		 
		 @param owner The owner.
		*/
		public ContainerItemCollection(PersonalStorageContainer owner)
		{
			this.owner = owner;
		}

		@Override
		public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.g<ContainerItem> iterator()
		{
			return  new PersonalStorageIterator(this.owner.storage, this.owner);
		}
	}
}
