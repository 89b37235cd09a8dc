package com.aspose.email;

import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlQueryWriter;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.core.ObjectDisposer;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Store access goes through reader; depending on the method, a failed lookup throws, is rewrapped
 * as InvalidOperationException, or, with a traversal monitor attached, is reported to it and
 * skipped.
 */
class PstStoreProvider implements IDisposable
{
	/**
	 * Named properties renumbered since the last resetNamedState, keyed by their new tags;
	 * buildNamedProperties adds to it and createNamedPropertyMapping hands it on, so it can span
	 * the message, its attachments and embedded messages at once.
	 */
	private final MapiPropertyCollection namedProperties = new MapiPropertyCollection();
	/**
	 * Distinct 16-byte GUIDs met in name slots 3 and up, in first-seen order; a GUID's position
	 * plus 3 becomes its slot in the rewritten mapping, so the first new GUID gets slot 3 and the
	 * second slot 4.
	 */
	private final IGenericList<GuidGenerator> guids = new List<GuidGenerator>();
	/**
	 * True for a store built by the initializing constructor; for an opened stream the caller
	 * decides.
	 */
	private final boolean created;

	/**
	 * Index of the next renumbered named property; its new property id is 32768 plus this index,
	 * so after a reset the first one gets 0x8000 and the third 0x8002.
	 */
	private int nextPropertyId;
	/**
	 * Accumulated output of buildNamedProperties: the previous value followed by the raw bytes of
	 * each renumbered named property; null after a reset.
	 */
	private byte[] guidStream;
	/**
	 * Accumulated string-name stream: for each renumbered property with a string name, a 32-bit
	 * length and the name bytes padded to a multiple of four, minus the padding after the most
	 * recent name.
	 */
	private byte[] propertyNameStream;
	/**
	 * Store key that entry ids built here are combined with, except in initStoreProperties, which
	 * uses its fresh GUID instead; neither constructor sets it, so it stays null until setStoreKey
	 * is called.
	 */
	private byte[] storeKey;

	IGenericDictionary<String, Integer> folderIndexes = null;
	/**
	 * Backing store that the delegating methods call; releaseReader disposes it and sets it to
	 * null.
	 */
	PropertyStore reader;

	/**
	 * Opens an existing store stream without writing anything; the flags and the callback are
	 * handed straight to PropertyStore.
	 */
	PstStoreProvider( Stream stream, boolean created, boolean ignoreReadExceptions, TraversalExceptionsCallback traversalCallback )
	{
		this.reader = new PropertyStore( stream, ignoreReadExceptions, traversalCallback );
		this.created = created;
	}

	final void writeObject( Object target )
	{
		getReader().writeObject( target );
	}

	final int getLimitState()
	{
		return reader.getLimitState();
	}

	/**
	 * Builds a new store in the given stream: templates, root nodes and the name-to-id map, the
	 * store property node 33, the StoreInitializer pass, node 290 and its tables, the node and
	 * block trees, then the folder nodes, each step writing its pending nodes before the final
	 * flush.
	 */
	PstStoreProvider( Stream stream, int clsid, boolean oleBased )
	{
		this.reader = new PropertyStore( stream, clsid, oleBased );
		initFolders();
		initRootFolder();
		initStoreProperties();
		initReader();
		initNamedProperties();
		reader.initNodeTree();
		reader.initBlockTree();
		initSpecialFolders();
		initMailboxFolders();
		initFolderSet();
		initReceiveFolders();
		reader.flush();
		this.created = true;
	}

	final int getFormatType()
	{
		return reader.getFormatType();
	}

	final int getStoreVariant()
	{
		return reader.getStoreVariant();
	}

	final boolean isCreated()
	{
		return created;
	}

	final byte[] getStoreKey()
	{
		return storeKey;
	}

	final void setStoreKey( byte[] value )
	{
		storeKey = value;
	}

	final long getContentSize()
	{
		return reader.getContentSize();
	}

	final PropertyStore getReader()
	{
		return reader;
	}

	final TraversalMonitor getTraversalMonitor()
	{
		return reader.getTraversalMonitor();
	}

	final int getReaderStatus()
	{
		return getReader().getStatus();
	}

	/**
	 * Reads the node's subnode tree and turns it into attachments through readAttachments, which
	 * also resolves embedded messages and object storages; named properties found there are
	 * appended to the shared named state.
	 */
	final MapiAttachmentCollection getAttachments( BlockParent entryId )
	{
		return readAttachments( reader.getSubnodeTree( entryId ) );
	}

	/**
	 * Reads recipient rows from the node's subnode tree through readRecipients; unlike
	 * addRecipients this builds a standalone collection and touches no message.
	 */
	final MapiRecipientCollection getRecipients( BlockParent entryId )
	{
		return readRecipients( reader.getSubnodeTree( entryId ).copy().copy() );
	}

	/**
	 * Enumerates node 33, the node initStoreProperties fills with the store properties of a new
	 * store. Without a traversal monitor, an InvalidOperationException or ArgumentException closes
	 * this provider, leaving reader null, and is rethrown wrapped; with a monitor the exception
	 * passes through unchanged.
	 */
	final IGenericEnumerator<ContentEntry> enumerateStoreProperties()
	{
		try
		{
			return reader.enumerateProperties( 33L, true );
		}
		catch( InvalidOperationException e3 )
		{
			if( getTraversalMonitor() == null )
			{
				close();
				throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ), e3 );
			}
			else
			{
				throw e3;
			}
		}
		catch( ArgumentException e )
		{
			if( getTraversalMonitor() == null )
			{
				close();
				throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ), e );
			}
			else
			{
				throw e;
			}
		}
	}

	/**
	 * Clears the renumbering state so named ids start again at 0x8000 and the next mapping
	 * describes only the message that follows; readMessage, saveMessage and writeMessage call it
	 * before reading anything.
	 */
	private void resetNamedState()
	{
		nextPropertyId = 0;
		namedProperties.clear();
		guids.clear();
		guidStream = null;
		propertyNameStream = null;
	}

	/**
	 * Builds a full message: readMessage resets the named state and reads the properties, custom
	 * names are parsed from the reader, recipients are added, then attachments. The named mapping
	 * is attached last so it also covers names renumbered while reading attachments and embedded
	 * messages, and only when at least one was renumbered. ArgumentException and
	 * InvalidOperationException both leave as a wrapped InvalidOperationException.
	 */
	final MapiMessage loadMessage( long entryId )
	{
		final MapiMessage message = readMessage( entryId );
		message.parseCustomPropertyNames( getReader().getPropertyNames() );
		try
		{
			readMessageEntry( entryId, message );
			writeMessageEntry( entryId, message );
			if( namedProperties.size() != 0 )
			{
				message.setNamedPropertyMapping( createNamedPropertyMapping() );
			}
			return message;
		}
		catch( ArgumentException e )
		{
			throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ), e );
		}
		catch( InvalidOperationException e2 )
		{
			throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ), e2 );
		}
	}

	final MapiMessage readMessage( long entryId )
	{
		// Node ids whose low 32 bits are zero are rejected; for example 0x100000000 fails this
		// test while 0x100000022 passes.
		if( ( entryId & 0xffffffffL ) == 0L )
		{
			throw new ArgumentException( ByteStringDecoder.decode( new byte[]{} ), ByteStringDecoder.decode( new byte[]{} ) );
		}
		resetNamedState();
		try
		{
			return readMessageEntry( reader.enumerateProperties( entryId, true ) );
		}
		catch( ArgumentException e )
		{
			throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ), e );
		}
		catch( InvalidOperationException e2 )
		{
			throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ), e2 );
		}
	}

	/**
	 * Unlike readMessage, a node that cannot be enumerated yields null instead of an exception;
	 * the one-element array carries the enumerator out of tryEnumerateProperties.
	 */
	final FolderInfo loadFolder( long entryId )
	{
		final PropertyContextReader.PropertyEntryEnumerator[] entries = new PropertyContextReader.PropertyEntryEnumerator[] { null };
		if( !reader.tryEnumerateProperties( entryId, true, entries ) )
		{
			return null;
		}
		return new FolderInfo( new BlockParent( entryId ), this, entries[0] );
	}

	/**
	 * Tolerant export of one message: status 2 when its properties cannot be enumerated, status 1
	 * when enumeration recorded exceptions, and in both cases recipients and attachments are still
	 * written. The order matters: the top-level property stream needs the recipient and attachment
	 * counts, and the named mapping comes after writeAttachments because reading attachment
	 * properties renumbers more named properties into the shared state.
	 */
	final SaveResult saveMessage( long entryId, Stream stream )
	{
		final MapiPropertyCollection messageProperties = new MapiPropertyCollection();
		final MapiPropertyCollection namedDictionary = new MapiPropertyCollection();
		final CompoundFileWriter writer = new CompoundFileWriter( stream );
		resetNamedState();
		final SaveResult saveResult = new SaveResult();
		final PropertyContextReader.PropertyEntryEnumerator[] entries = new PropertyContextReader.PropertyEntryEnumerator[] { null };
		if( !reader.tryEnumerateProperties( entryId, true, entries ) )
		{
			saveResult.setStatus( 2 );
		}
		else
		{
			writeMessageProperties( entries[0], namedDictionary, messageProperties, writer, writer.getRootNode() );
			// Exceptions gathered by the enumerator mark a partial result rather than stopping the
			// save.
			if( entries[0].getExceptions() != null && entries[0].getExceptions().size() > 0 )
			{
				saveResult.setExceptions( entries[0].getExceptions() );
				saveResult.setStatus( 1 );
			}
			writeSubjectProperties2( writer, messageProperties );
			// Named properties are renumbered only after all plain ones are written; the returned
			// values carry the new tags, and a failure inside buildNamedProperties yields an empty
			// collection, so then none are written.
			for( final MapiNamedProperty namedProperty : (IGenericCollection<MapiNamedProperty>) (IGenericCollection) buildNamedProperties( (IGenericDictionary) namedDictionary ).get_Values() )
			{
				// Data types 4354, 4127 and 4126 are written through writeMultiValueProperty; any
				// other type is written only when it has data.
				if( namedProperty.getDataType() == 4354 || namedProperty.getDataType() == 4127 || namedProperty.getDataType() == 4126 )
				{
					writer.writeMultiValueProperty( namedProperty, writer.getRootNode(), messageProperties );
				}
				else if( namedProperty.getData() != null )
				{
					writer.writeProperty( namedProperty.getTag(), namedProperty.getData(), writer.getRootNode(), messageProperties );
				}
			}
		}
		final int recipients = writeMessageRecipients( entryId, writer );
		// An aborted traversal is reported against this message node but does not stop the save;
		// the same check follows the attachments.
		if( getTraversalMonitor() != null && getTraversalMonitor().isAborted() )
		{
			getTraversalMonitor().reportNode( new BlockParent( entryId ) );
		}
		final int attachments = writeAttachments( entryId, writer, writer.getRootNode(), saveResult );
		if( getTraversalMonitor() != null && getTraversalMonitor().isAborted() )
		{
			getTraversalMonitor().reportNode( new BlockParent( entryId ) );
		}
		// The property stream for this level is written here because it takes the recipient and
		// attachment counts returned above.
		writer.writePropertyStream( new MapiMessagePropertyStream( messageProperties ).createStream( recipients, attachments ).toArray(), writer.getRootNode() );
		// The mapping is built from the state left by every buildNamedProperties call for this
		// message, including those for attachments and embedded messages; entries without data are
		// skipped.
		writer.beginNamedProperties();
		final Iterator iterator = createNamedPropertyMapping().getProperties().getValues().iterator();
		try
		{
			while( iterator.hasNext() )
			{
				final MapiProperty property = (MapiProperty) iterator.next();
				if( property.getData() != null )
				{
					writer.writeNamedMappingProperty( property, CompoundFileWriter.nameIdStorage );
				}
			}
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable.
			if( TypeCaster.isInstance( iterator, IDisposable.class ) )
			{
				( (IDisposable) iterator ).dispose();
			}
		}
		writer.complete();
		return saveResult;
	}

	/**
	 * Strict counterpart of saveMessage with the same write order: property enumeration throws
	 * instead of setting a status, and attachments go through writeAttachmentList, which keeps no
	 * per-attachment result. InvalidOperationException leaves unchanged, ArgumentException is
	 * wrapped, and a metered unit is reported only after a successful write when licensed.
	 */
	final void writeMessage( long entryId, Stream stream )
	{
		try
		{
			if( ( entryId & 0xffffffffL ) == 0L )
			{
				throw new ArgumentException( ByteStringDecoder.decode( new byte[]{} ), ByteStringDecoder.decode( new byte[]{} ) );
			}
			final MapiPropertyCollection messageProperties = new MapiPropertyCollection();
			final MapiPropertyCollection namedDictionary = new MapiPropertyCollection();
			final CompoundFileWriter writer = new CompoundFileWriter( stream );
			resetNamedState();
			writeMessageProperties( reader.enumerateProperties( entryId, true ), namedDictionary, messageProperties, writer, writer.getRootNode() );
			writeSubjectProperties2( writer, messageProperties );
			final Iterator iterator = buildNamedProperties( (IGenericDictionary) namedDictionary ).getValues().iterator();
			while( iterator.hasNext() )
			{
				final MapiNamedProperty namedProperty = (MapiNamedProperty) (MapiProperty) iterator.next();
				if( namedProperty.getDataType() == 4354 || namedProperty.getDataType() == 4127 || namedProperty.getDataType() == 4126 )
				{
					writer.writeMultiValueProperty( namedProperty, writer.getRootNode(), messageProperties );
				}
				else if( namedProperty.getData() != null )
				{
					writer.writeProperty( namedProperty.getTag(), namedProperty.getData(), writer.getRootNode(), messageProperties );
				}
			}
			final int recipients = writeMessageRecipients( entryId, writer );
			// Attachments here come from readAttachmentMap, so at most three are written when
			// getLimitState returns 1, or 0 while LicenseLoader reports status 0.
			final int attachments = writeEntryAttachments( entryId, writer );
			writer.writePropertyStream( new MapiMessagePropertyStream( messageProperties ).createStream( recipients, attachments ).toArray(), writer.getRootNode() );
			writer.beginNamedProperties();
			for( final MapiProperty property : (IGenericCollection<MapiProperty>) createNamedPropertyMapping().getProperties().getValues() )
			{
				if( property.getData() != null )
				{
					writer.writeNamedMappingProperty( property, CompoundFileWriter.nameIdStorage );
				}
			}
			writer.complete();
		}
		catch( InvalidOperationException e3 )
		{
			throw e3;
		}
		catch( ArgumentException e )
		{
			throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ), e );
		}

		if( LicenseManager.isLicensed() )
		{
			Metered.reportSingleUnit();
		}
	}

	/**
	 * Writes tag 873267203 with 265849 for store variant 0 and 134777 otherwise. If tag 269025538
	 * already reached writerNamedMap, tag 236912651 is set to 1; otherwise
	 * normalizeSubjectProperties derives missing entries into the collection and, when that yields
	 * tag 269025538, its data is written as a stream under the root.
	 */
	private void writeSubjectProperties2( CompoundFileWriter writer, MapiPropertyCollection writerNamedMap )
	{
		writer.writeValue( 873267203L, BitConverter.getBytesInt64( ( getStoreVariant() == 0 ) ? 265849L : 134777L ), writer.getRootNode(), writerNamedMap );
		if( writerNamedMap.get_Item( 269025538L ) != null )
		{
			writer.writeValue( 236912651L, BitConverter.getBytesInt64( 1L ), writer.getRootNode(), writerNamedMap );
		}
		else
		{
			normalizeSubjectProperties( writerNamedMap );
			MapiProperty tempSub = writerNamedMap.get_Item( 269025538L );
			if( tempSub != null )
			{
				writer.writeStream( 269025538L, tempSub.getData(), writer.getRootNode() );
			}
		}
	}

	/**
	 * The caught InvalidOperationException is replaced by a new one that does not carry it as its
	 * cause.
	 */
	final IGenericEnumerator<ContentEntry> enumerateProperties( BlockParent entryId )
	{
		try
		{
			return reader.enumerateProperties( entryId.getNodeId(), true );
		}
		catch( InvalidOperationException e )
		{
			throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ) );
		}
	}

	/**
	 * Resolves a well-known folder by index. Format type 0 goes through getSpecialFolderId and the
	 * store properties; format type 1 maps indexes 0 to 3 to fixed node ids and looks the rest up
	 * by entry id; any other format yields null.
	 */
	final FolderInfo getWellKnownFolder( int folderId, MapiPropertyCollection storeProperties )
	{
		if( getFormatType() == 0 )
		{
			final BlockParent folder = getSpecialFolderId( folderId, storeProperties );
			try
			{
				return ( folder == null ) ? null : new FolderInfo( folder, this, false );
			}
			catch( RuntimeException ex )
			{
				// An ArgumentNullExceptionEx whose data entry matches the expected name means the
				// folder is absent, so null is returned; any other failure is rethrown.
				if( ex instanceof ArgumentNullExceptionEx )
				{
					final ArgumentNullExceptionEx inner = (ArgumentNullExceptionEx) ex;
					final Object name = inner.getData().get_Item( ByteStringDecoder.decode( new byte[]{} ) );
					if( name != null && ByteStringDecoder.decode( new byte[]{} ).equals( name.toString() ) )
					{
						return null;
					}
				}
				throw ex;
			}
		}
		else if( getFormatType() == 1 )
		{
			long entryId = 0;
			// For example index 2 gives node 8610 without reading any property.
			switch( folderId )
			{
			case 0:
				entryId = 8578L;
				return new FolderInfo( new BlockParent( entryId ), this );
			case 1:
				entryId = 8546L;
				return new FolderInfo( new BlockParent( entryId ), this );
			case 2:
				entryId = 8610L;
				return new FolderInfo( new BlockParent( entryId ), this );
			case 3:
				entryId = 8642L;
				return new FolderInfo( new BlockParent( entryId ), this );
			// Indexes 4 and up are read from node 8578's properties and matched against the
			// folders under node 8514; an unknown index throws from getSpecialFolderData.
			default:
				final byte[] entryIdData = getSpecialFolderData( folderId );
				final FolderInfo fi = ( entryIdData != null ) ? findFolderByEntryId( entryIdData ) : null;
				return fi;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Collects every subfolder eagerly through enumerateSubFolders. On failure the provider is
	 * disposed, so reader is null afterwards; an ArgumentException is wrapped and an
	 * InvalidOperationException rethrown as is.
	 */
	final FolderInfoCollection getSubFolders( BlockParent folderId, MailQuery query, int options )
	{
		if( folderId == null )
		{
			throw new ArgumentNullException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		final FolderInfoCollection sf = new FolderInfoCollection();
		try
		{
			for( final FolderInfo fi : enumerateSubFolders( folderId, query, options ) )
			{
				sf.addItem( fi );
			}
			return sf;
		}
		catch( InvalidOperationException e2 )
		{
			dispose();
			throw e2;
		}
		catch( ArgumentException error )
		{
			dispose();
			throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ), error );
		}
	}

	final MessageInfoCollection getMessages( BlockParent folderId, int options )
	{
		return this.getMessagesRange( folderId, 0, -1, null, options );
	}

	/**
	 * Bit value 1 of options collects one message list and bit value 2 another, the latter only
	 * under folders of node type 2; with both set the second is appended to the first. An
	 * ArgumentException disposes the provider and is wrapped, an InvalidOperationException closes
	 * it and is rethrown, and a FileCorruptedException, caught first, leaves unchanged without
	 * closing.
	 */
	final MessageInfoCollection getMessagesRange( BlockParent folderId, int startIndex, int length, MailQuery query, int options )
	{
		final MessageInfoCollection ml = new MessageInfoCollection();
		try
		{
			if( ( options & 1 ) == 1 )
			{
				// With query text the range cannot be handed to the reader, since filtering
				// happens after each node is read, so all matches are enumerated and the range is
				// cut here. Example: startIndex 2 and length 3 skip the first two matches and stop
				// after the fifth; length -1 never equals a size, so it takes everything from
				// startIndex.
				if( query != null && !StringUtil.isNullOrEmpty( query.getQueryText() ) )
				{
					int index = -1;
					for( final MessageInfo el : ( IGenericEnumerable<MessageInfo> ) enumerateMessagesRange( folderId, 0, -1, query, 1 ) )
					{
						if( ++index < startIndex )
						{
							continue;
						}
						ml.addItem( el );
						if( ml.size() == length )
						{
							break;
						}
					}
				}
				else
				{
					// Without query text the reader applies startIndex and length itself.
					for( final MessageInfo hmi : enumerateMessagesRange( folderId, startIndex, length, query, 1 ) )
					{
						ml.addItem( ( hmi ) );
					}
				}
			}
			if( ( options & 2 ) == 2 && folderId.getNodeType() == 2 )
			{
				for( final MessageInfo hmi : enumerateMessagesRange( folderId, startIndex, length, query, 2 ) )
				{
					ml.addItem( ( hmi ) );
				}
			}
			return ml;
		}
		catch( FileCorruptedException pfcEx )
		{
			throw pfcEx;
		}
		catch( InvalidOperationException e2 )
		{
			close();
			throw e2;
		}
		catch( ArgumentException error )
		{
			dispose();
			throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ), error );
		}
	}

	/**
	 * Reads a summary for each message id under the folder; a message whose properties cannot be
	 * read is skipped silently. When the list reaches exactly 50 it stops if getLimitState returns
	 * 1, or 0 while LicenseLoader reports status 0; otherwise it goes on without further checks.
	 */
	final MessageInfoCollection getMessageInfos( BlockParent folderId )
	{
		if( folderId == null )
		{
			throw new ArgumentNullException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		final MessageInfoCollection messages = new MessageInfoCollection();
		for( final BlockParent entryId : reader.getMessageIds( folderId ) )
		{
			MessageInfo mi;
			try
			{
				final IGenericEnumerator entries = reader.enumerateProperties( entryId.getNodeId(), true );
				mi = new MessageInfo( entries, entryId, folderId, storeKey, reader.getFormatType() );
			}
			catch( RuntimeException ex )
			{
				continue;
			}
			messages.addItem( mi );
			if( messages.size() == 50 )
			{
				final int status = getLimitState();
				if( status == 1 || ( status == 0 && LicenseLoader.getLicenseStatus() == 0 ) )
				{
					break;
				}
			}
		}
		return messages;
	}

	/**
	 * Same walk and 50-item cap as getMessageInfos, but each id becomes the Base64 text of an
	 * entry id built with storeKey, and no property is read.
	 */
	final IGenericList<String> getMessageEntryIds( BlockParent folderId )
	{
		if( folderId == null )
		{
			throw new ArgumentNullException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		final IGenericList<String> entryIds = new List<String>();
		for( final BlockParent entryId : reader.getMessageIds( folderId ) )
		{
			entryIds.addItem( Base64.encode( MapiUtils.createEntryId( entryId, getStoreKey() ) ) );
			if( entryIds.size() == 50 )
			{
				final int status = getLimitState();
				if( status == 1 || ( status == 0 && LicenseLoader.getLicenseStatus() == 0 ) )
				{
					break;
				}
			}
		}
		return entryIds;
	}

	/**
	 * Loads each restored message once: a node id is marked done only after loadMessage succeeds,
	 * so a failed load is skipped silently and a later record with the same id tries again. Each
	 * entry pairs the message with its folder's entry id, and the reader's restored list is
	 * cleared afterwards.
	 */
	final IGenericList<RestoredItemEntry> getRestoredItems()
	{
		final IGenericList<RestoredItemEntry> items = new List<RestoredItemEntry>();
		final Iterable<RestoredItemRecord> restoredItems = reader.getRestoredItems();
		final IGenericList<Long> done = new List<Long>();
		for( final RestoredItemRecord item : restoredItems )
		{
			if( done.containsItem( item.getMessageId().getNodeId() ) )
			{
				continue;
			}
			MapiMessage message;
			try
			{
				message = loadMessage( item.getMessageId().getNodeId() );
				done.addItem( item.getMessageId().getNodeId() );
			}
			catch( RuntimeException ex )
			{
				continue;
			}
			items.addItem( new RestoredItemEntry( message, MapiUtils.createFolderEntryId( item.getFolderId(), storeKey ) ) );
		}
		reader.clearRestoredItems();
		return items;
	}

	/**
	 * Same as getRestoredItems, including the clearing, but returns the filled list as an
	 * enumerable; all loading is done before it returns, not lazily.
	 */
	final IGenericEnumerable<RestoredItemEntry> enumerateRestoredItems()
	{
		final List<RestoredItemEntry> items = new List<RestoredItemEntry>();
		final Iterable<RestoredItemRecord> restoredItems = reader.getRestoredItems();
		final IGenericList<Long> done = new List<Long>();
		for( final RestoredItemRecord item : restoredItems )
		{
			if( done.containsItem( item.getMessageId().getNodeId() ) )
			{
				continue;
			}
			MapiMessage message;
			try
			{
				message = loadMessage( item.getMessageId().getNodeId() );
				done.addItem( item.getMessageId().getNodeId() );
			}
			catch( RuntimeException ex )
			{
				continue;
			}
			items.add( new RestoredItemEntry( message, MapiUtils.createFolderEntryId( item.getFolderId(), storeKey ) ) );
		}

		reader.clearRestoredItems();
		return items;
	}

	/**
	 * Same cap and encoding as getMessageEntryIds, over the folder's subfolder ids.
	 */
	final IGenericList<String> getSubFolderEntryIds( BlockParent folderId )
	{
		if( folderId == null )
		{
			throw new ArgumentNullException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		final IGenericList<String> entryIds = new List<String>();
		for( final BlockParent entryId : reader.getSubFolderIds( folderId ) )
		{
			entryIds.addItem( Base64.encode( MapiUtils.createEntryId( entryId, getStoreKey() ) ) );
			if( entryIds.size() == 50 )
			{
				final int status = getLimitState();
				if( status == 1 || ( status == 0 && LicenseLoader.getLicenseStatus() == 0 ) )
				{
					break;
				}
			}
		}
		return entryIds;
	}

	/**
	 * Scans the node's properties in order and returns the first entry whose tag equals tag, or
	 * null when none does; null entries are skipped.
	 */
	final MapiProperty getProperty( long entryId, long tag )
	{
		final IGenericEnumerator entries = getReader().enumerateProperties( entryId, false );
		while( entries.hasNext() )
		{
			final ContentEntry entry = (ContentEntry) entries.next();
			if( entry == null || tag != entry.getTag() )
			{
				continue;
			}
			return new MapiProperty( tag, entry.getData() );
		}
		return null;
	}

	/**
	 * Builds a path by walking up the parent chain and formatting each parent's display property
	 * in front of base, tag 805371935 for store variant 0 and 805371934 otherwise. It stops when
	 * entryId is node 32802 by its low 32 bits in format type 0, or is its own parent; a missing
	 * parent or one whose node type is not 2 throws. The stop test applies to entryId, so a root
	 * met as parent still adds its name before the next call stops.
	 */
	final String buildFolderPath( BlockParent entryId, String base )
	{
		if( reader.getFormatType() == 0 && ( entryId.getNodeId() & 0xffffffffL ) == 32802L )
		{
			return base;
		}
		final BlockParent folderId = reader.getParentId( entryId.getNodeId() );
		if( folderId != null )
		{
			if( entryId.getNodeId() == folderId.getNodeId() )
			{
				return base;
			}
			if( folderId.getNodeType() == 2 )
			{
				final long tag = ( getStoreVariant() == 0 ) ? 805371935L : 805371934L;
				MapiProperty path = getProperty( folderId.getNodeId(), tag );
				if( path == null )
				{
					// A parent without the property still contributes, through an empty property
					// of that tag.
					path = new MapiProperty( tag );
				}
				return buildFolderPath( folderId, StringUtil.format( ByteStringDecoder.decode( new byte[]{} ), new Object[] { path.getString(), base } ) );
			}
		}
		throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ) );
	}

	/**
	 * Walks up the parent chain from targetId, recursing on each parent's folder node id: true as
	 * soon as a parent equals entryId, false on reaching a node that is its own parent.
	 */
	final boolean isDescendantFolder( BlockParent entryId, BlockParent targetId )
	{
		final BlockParent root = reader.getParentId( targetId.getNodeId() );
		if( root.getNodeId() == targetId.getNodeId() )
		{
			return false;
		}
		if( entryId.getNodeId() == root.getNodeId() )
		{
			return true;
		}
		return isDescendantFolder( entryId, new FolderInfo( root, this ).getFolderNodeId() );
	}

	final BlockParent getParentId( long entryId )
	{
		return reader.getParentId( entryId );
	}

	/**
	 * Returns a lazy, single-pass enumerable; an aborted traversal is reported once here, against
	 * the folder, before any subfolder is read.
	 */
	final IGenericEnumerable<FolderInfo> enumerateSubFolders( BlockParent folderId, MailQuery query, int options )
	{
		if( folderId == null )
		{
			throw new ArgumentNullException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		final IGenericEnumerator entries = reader.enumerateFolderNodes( folderId, options );
		if( getTraversalMonitor() != null && getTraversalMonitor().isAborted() )
		{
			getTraversalMonitor().reportNode( folderId );
		}
		return new PstStoreProvider.FolderInfoEnumerator( entries, this, query, folderId );
	}

	final IGenericEnumerable<MessageInfo> enumerateMessages( BlockParent folderId )
	{
		return this.enumerateMessagesRange( folderId, 0, -1, null, 1 );
	}

	/**
	 * Lazy counterpart of getMessagesRange for one options value: the reader applies index and
	 * length, and the enumerator filters by query and captures storeKey as it is now.
	 */
	final IGenericEnumerable<MessageInfo> enumerateMessagesRange( BlockParent folderId, int index, int length, MailQuery query, int options )
	{
		if( folderId == null )
		{
			throw new ArgumentNullException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		final IGenericEnumerator entries = reader.enumerateMessageNodes( folderId, index, length, options );
		if( getTraversalMonitor() != null && getTraversalMonitor().isAborted() )
		{
			getTraversalMonitor().reportNode( folderId );
		}
		return new PstStoreProvider.MessageInfoEnumerator( folderId, entries, this.storeKey, query, this );
	}

	/**
	 * Lazy enumerable over the folder's message ids; each item is built only when hasNext is
	 * called.
	 */
	final IGenericEnumerable<MessageObject> enumerateMessageObjects( BlockParent folderId )
	{
		if( folderId == null )
		{
			throw new ArgumentNullException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		final IGenericEnumerator entries = reader.enumerateMessageIds( folderId, -1 );
		return new PstStoreProvider.MessageObjectEnumerator( entries, this );
	}

	/**
	 * Each item is a full loadMessage result, so per-item failures surface from hasNext.
	 */
	final IGenericEnumerable<MapiMessage> enumerateMapiMessages( BlockParent folderId )
	{
		if( folderId == null )
		{
			throw new ArgumentNullException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		final IGenericEnumerator entries = reader.enumerateMessageIds( folderId, -1 );
		return new PstStoreProvider.MapiMessageEnumerator( entries, this );
	}

	/**
	 * Only entry id strings are built, with the store key read at construction; no message
	 * property is read.
	 */
	final IGenericEnumerable<String> enumerateEntryIdStrings( BlockParent folderId )
	{
		if( folderId == null )
		{
			throw new ArgumentNullException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		final IGenericEnumerator entries = reader.enumerateMessageIds( folderId, -1 );
		return new PstStoreProvider.EntryIdStringEnumerator( entries, this );
	}

	final void deleteFolder( BlockParent folderId )
	{
		reader.deleteFolder( folderId );
	}

	final void deleteMessage( BlockParent folderId )
	{
		reader.deleteMessage( folderId );
	}

	final void setFolderProperties( BlockParent folderId, MapiPropertyCollection folderProps )
	{
		reader.setFolderProperties( folderId, folderProps );
	}

	/**
	 * Writes props to the folder node, then updates the parent's link entry for this one child
	 * with the same props, so both places carry the new values.
	 */
	final void updateFolderProperties( BlockParent folderId, MapiPropertyCollection props )
	{
		setFolderProperties( folderId, props );
		final BlockParent parentId = getParentId( folderId.getNodeId() );
		final IGenericList<Long> children = new List<Long>();
		children.addItem( folderId.getNodeId() );
		reader.updateFolderLinks( parentId, children, props );
	}

	/**
	 * Copies the source node's properties into entryId, then passes the copied collection to
	 * updateContentsTable for entryId and returns it.
	 */
	final MapiPropertyCollection copyPropertiesFrom( PstStoreProvider sourceProvider, long sourceParentId, BlockParent entryId )
	{
		final MapiPropertyCollection props = reader.copyProperties( sourceProvider, sourceParentId, entryId );
		reader.updateContentsTable( entryId, props );
		return props;
	}

	/**
	 * Adds a message under parentId and returns its entry id built with storeKey. A message that
	 * is not store-unicode-ok is replaced by its readBodyRtf result first; a null subject becomes
	 * empty and a missing conversation topic gets the subject under tag 7340063, set on the passed
	 * message itself when no replacement happened. The parent's contents table is updated with the
	 * same property set.
	 */
	final byte[] serializeMessage( BlockParent parentId, MapiMessage message )
	{
		final MapiMessage m = ( !message.isStoreUnicodeOk() ) ? message.readBodyRtf() : message;
		if( m.getSubject() == null )
		{
			m.setSubject( StringUtil.EMPTY );
		}
		if( m.getConversationTopic() == null )
		{
			m.setStringPropertyValue( 7340063L, m.getSubject() );
		}
		final MapiPropertyCollection props = MapiUtils.getStoreProperties( m );
		final BlockParent entryId = reader.addMessage( parentId, props, m.getAttachments(), m.getRecipients() );
		reader.updateContentsTable( parentId, props );
		return MapiUtils.createEntryId( entryId, storeKey );
	}

	/**
	 * Overwrites an existing message node with the message's properties, attachments and
	 * recipients, then updates the parent's link for that one child with itemProps rather than the
	 * message properties.
	 */
	final void importMessage( BlockParent parentId, BlockParent entryId, MapiMessage message, MapiPropertyCollection itemProps )
	{
		final MapiMessage m = ( !message.isStoreUnicodeOk() ) ? message.readBodyRtf() : message;
		final MapiPropertyCollection props = MapiUtils.getStoreProperties( m );
		reader.updateMessage( entryId, props, m.getAttachments(), m.getRecipients() );
		final IGenericList<Long> children = new List<Long>();
		children.addItem( entryId.getNodeId() );
		reader.updateMessageLinks( parentId, children, itemProps );
	}

	/**
	 * Adds a folder node, adds its row to the parent's hierarchy table and commits at once, so the
	 * header is updated and flushed before the id is returned.
	 */
	final BlockParent createFolder( BlockParent parentId, MapiPropertyCollection folderProps )
	{
		final BlockParent entryId = reader.addFolder( parentId, folderProps );
		reader.updateHierarchyTable( parentId, folderProps );
		commitChanges();
		return entryId;
	}

	/**
	 * Creates a folder and records it. propId 0 marks it as a special folder; propIds 904003842
	 * and 904134914 are stored as entry ids on rootFolder; any other propId is written as an entry
	 * id onto node 290's properties, and node 290 gets tag 805371935 with no bytes when it lacks
	 * that tag.
	 */
	final BlockParent createEntry( BlockParent parentId, MapiPropertyCollection folderProps, long propId, MessageStore rootFolder )
	{
		final BlockParent entryId = createFolder( parentId, folderProps );
		if( propId == 0L )
		{
			reader.setSpecialFolder( entryId, true );
		}
		else if( propId != 904003842L && propId != 904134914L )
		{
			final FolderInfo links = new FolderInfo( new BlockParent( 290L ), this );
			final MapiPropertyCollection ecProps = new MapiPropertyCollection();
			final byte[] entryIdData = MapiUtils.createEntryId( entryId, storeKey );
			// The extended tag holds a record list, so the new entry id is merged in as record
			// 32769 through mergeRecord instead of replacing the value.
			if( propId == KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag() )
			{
				ecProps.add( propId, addEntryIdProperty( links, entryIdData, propId ) );
			}
			else
			{
				final MapiProperty property = new MapiProperty( propId, entryIdData );
				links.getProperties().add( propId, property );
				ecProps.add( propId, property );
				// Index 0 resolves to the reader's root folder, so for ordinary tags the same
				// entry id is written there too when it exists; only ecProps, holding this one
				// property, is written.
				final BlockParent activeFolder = getSpecialFolderId( 0, rootFolder.getProperties() );
				if( activeFolder != null )
				{
					final FolderInfo folder = new FolderInfo( activeFolder, this );
					folder.getProperties().add( propId, property );
					setFolderProperties( folder.getFolderNodeId(), ecProps );
				}
			}
			// Checked on node 290's loaded properties; when added, the empty value is written
			// together with the entry id in ecProps.
			if( !links.getProperties().containsKey( 805371935L ) )
			{
				final MapiProperty o = new MapiProperty( 805371935L, new byte[0] );
				links.getProperties().add( o.getTag(), o );
				ecProps.add( o.getTag(), o );
			}
			setFolderProperties( links.getFolderNodeId(), ecProps );
		}
		else
		{
			rootFolder.setProperty( new MapiProperty( propId, MapiUtils.createEntryId( entryId, storeKey ) ) );
		}
		return entryId;
	}

	final void updateEntryProperties( BlockParent entryId, MapiPropertyCollection props )
	{
		reader.updateProperties( entryId, props );
	}

	/**
	 * Defaults tag 1743912963 to the low 32 bits of the folder's node id before updating the
	 * parent; for example node id 0x100008022 gives 32802. An existing value is kept.
	 */
	final void setFolderParentProperties( BlockParent parentEntryId, MapiPropertyCollection props, BlockParent folderId )
	{
		if( !props.containsKey( 1743912963L ) )
		{
			props.add( 1743912963L, MapiProperty.createMapiPropertyFromLong( 1743912963L, folderId.getNodeId() & 0xffffffffL ) );
		}
		reader.updateFolderParent( parentEntryId, props );
	}

	final void addChildren( BlockParent parentFolderId, IGenericList<BlockParent> entryIds )
	{
		reader.addChildren( parentFolderId, entryIds );
	}

	final void addChild( BlockParent parentFolderId, BlockParent entryId )
	{
		final IGenericList<BlockParent> entryIds = new List<BlockParent>();
		entryIds.addItem( entryId );
		reader.addChildren( parentFolderId, entryIds );
	}

	/**
	 * Returns the reader's result; removeChild below discards it.
	 */
	final boolean tryRemoveChildren( BlockParent parentFolderId, IGenericList<BlockParent> entryIds )
	{
		return reader.removeChildren( parentFolderId, entryIds );
	}

	final void removeChild( BlockParent parentFolderId, BlockParent entryId )
	{
		final IGenericList<BlockParent> entryIds = new List<BlockParent>();
		entryIds.addItem( entryId );
		this.reader.removeChildren( parentFolderId, entryIds );
	}

	final void updateLinks( BlockParent parentFolderId, IGenericList<Long> entryIds, MapiPropertyCollection props )
	{
		reader.updateMessageLinks( parentFolderId, entryIds, props );
	}

	final void updateMappings( BlockParent childEntryId, IGenericDictionary<Long, Long> mappings )
	{
		reader.updateMappings( childEntryId, mappings );
	}

	final void moveChild( BlockParent sourceParentEntryId, BlockParent destinationParentEntryId )
	{
		reader.moveChild( sourceParentEntryId, destinationParentEntryId );
	}

	final void unlinkChild( BlockParent parentFolderId, BlockParent childEntryId )
	{
		reader.unlinkChild( parentFolderId, childEntryId );
	}

	final void refreshEntry( BlockParent entryId )
	{
		reader.refreshNode( entryId );
	}

	final void commitEntry( BlockParent entryId )
	{
		reader.commitNode( entryId );
	}

	final void setStoreProperties( MapiPropertyCollection props )
	{
		reader.setStoreProperties( props );
	}

	final void saveRootProperties( MapiPropertyCollection props )
	{
		// Node 33 holds the store properties; the store header is updated and everything committed
		// right after.
		setFolderProperties( new BlockParent( 33L ), props );
		reader.updateStoreHeader();
		commitChanges();
	}

	final void readFromStream( Stream stream )
	{
		reader.readFrom( stream );
	}

	/**
	 * The header is updated before the flush so the flushed data includes it.
	 */
	final void commitChanges()
	{
		reader.updateHeader();
		reader.flush();
	}

	final void close()
	{
		dispose();
	}

	/**
	 * Releases the reader and suppresses finalization; a second call finds reader null and only
	 * sets it to null again.
	 */
	@Override
	public final void dispose()
	{
		releaseReader( true );
		ObjectDisposer.suppressFinalize( this );
	}

	/**
	 * The reader is disposed only when disposing is true and it is still set; it is set to null in
	 * every case.
	 */
	protected final void releaseReader( boolean disposing )
	{
		if( disposing && reader != null )
		{
			reader.dispose();
		}
		reader = null;
	}

	/**
	 * Maps a folder index to a node id. Index 0 is the reader's root folder; 1 to 3 read entry ids
	 * from the store properties; 4 to 9 read entry-id properties of node 290; 11 takes the fifth
	 * value of node 290's ADDITIONAL_REN_ENTRY_IDS and 13 record 32769 of its
	 * ADDITIONAL_REN_ENTRY_IDS_EX; 10, 12 and missing values give null; any other index throws.
	 */
	private BlockParent getSpecialFolderId( int folderIndex, MapiPropertyCollection storeProperties )
	{
		BlockParent folderId = null;
		MapiProperty folderProperty;
		switch( folderIndex )
		{
		case 0:
			return reader.getRootFolderId();
		case 1:
			// A new store sets tag 904069378 to the entry id of node 32866 in initStoreProperties.
			folderProperty = storeProperties.get_Item( 904069378L );
			break;
		case 2:
			folderProperty = storeProperties.get_Item( 904003842L );
			break;
		case 3:
			folderProperty = storeProperties.get_Item( 904134914L );
			break;
		case 4:
			folderProperty = new FolderInfo( new BlockParent( 290L ), this ).getProperties().get_Item( 919601410L );
			break;
		case 5:
			folderProperty = new FolderInfo( new BlockParent( 290L ), this ).getProperties().get_Item( 919666946L );
			break;
		case 6:
			folderProperty = new FolderInfo( new BlockParent( 290L ), this ).getProperties().get_Item( 920060162L );
			break;
		case 7:
			folderProperty = new FolderInfo( new BlockParent( 290L ), this ).getProperties().get_Item( 919732482L );
			break;
		case 8:
			folderProperty = new FolderInfo( new BlockParent( 290L ), this ).getProperties().get_Item( 919798018L );
			break;
		case 9:
			folderProperty = new FolderInfo( new BlockParent( 290L ), this ).getProperties().get_Item( 919863554L );
			break;
		case 10:
		case 12:
			return null;
		case 11:
		{
			final MapiProperty mvProperty = new FolderInfo( new BlockParent( 290L ), this ).getProperties().get_Item( KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag() );
			// Fewer than five values means the wanted fifth entry is absent, so the folder is
			// reported missing rather than failing on the index.
			if( mvProperty == null || mvProperty.getMVEntries().size() < 5 )
			{
				return null;
			}
			return new BlockParent( MapiUtils.getNodeIdFromEntryId( TypeCaster.castTo( mvProperty.getMVEntries().get_Item( 4 ), byte[].class ) ) );
		}
		case 13:
		{
			final MapiProperty property = new FolderInfo( new BlockParent( 290L ), this ).getProperties().get_Item( KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag() );
			if( property != null && property.getData() != null )
			{
				final byte[] conversationActionsData = findRecordData( property.getData(), 32769 );
				return ( conversationActionsData != null ) ? new BlockParent( MapiUtils.getNodeIdFromEntryId( conversationActionsData ) ) : null;
			}
			return null;
		}
		default:
			throw new ArgumentOutOfRangeException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		if( folderProperty != null )
		{
			// The entry id bytes are reduced to a node id by MapiUtils.getNodeIdFromEntryId.
			folderId = new BlockParent( MapiUtils.getNodeIdFromEntryId( folderProperty.getData() ) );
		}
		return folderId;
	}

	// Records are laid out as a 16-bit key, a 16-bit size and the record data; a zero key ends the list.
	private byte[] findRecordData( byte[] data, int tag )
	{
		// Only a record whose key equals tag is read; its data must start with the 16-bit value 1
		// and a 16-bit length, and that many following bytes are returned, otherwise null.
		// Example: key 32769, size 24, value 1, length 20 returns the next 20 bytes, while a
		// record with another key is stepped over by its size.
		int offset = 0;
		while( offset < data.length )
		{
			int recordTag = BitConverter.toUInt16( data, offset );
			if( ( recordTag & 0xffff ) == 0 )
			{
				return null;
			}
			offset += 2;
			int recordSize = BitConverter.toUInt16( data, offset );
			offset += 2;
			// Keys are compared as unsigned 16-bit values, so a tag above 0xFFFF matches only on
			// its low half.
			if( ( recordTag & 0xffff ) != ( tag & 0xffff ) )
			{
				offset += recordSize & 0xffff;
				continue;
			}
			if( ( BitConverter.toUInt16( data, offset ) & 0xffff ) != 1 )
			{
				return null;
			}
			offset += 2;
			int valueSize = BitConverter.toUInt16( data, offset );
			offset += 2;
			byte[] result = new byte[valueSize & 0xffff];
			ArrayCopier.copy( Array.boxing( data ), offset, Array.boxing( result ), 0, valueSize & 0xffff );
			return result;
		}
		return null;
	}

	/**
	 * Builds one record in the layout mergeRecord and findRecordData read: key, size, then version
	 * 1, the entry id length and the entry id. The size counts the four bytes of version and
	 * length, so a 20-byte entry id gives size 24 and 28 bytes in all.
	 */
	private byte[] buildRecord( int tag, byte[] entryIdData )
	{
		int entryIdSize = entryIdData.length & 0xffff;
		int recordVersion = 1;
		int recordSize = ( entryIdSize & 0xffff ) + 4 & 0xffff;
		byte[] recordData = MapiUtils.concatThree( BitConverter.getBytesUInt16( recordVersion ), BitConverter.getBytesUInt16( entryIdSize ), entryIdData );
		return MapiUtils.concatThree( BitConverter.getBytesUInt16( tag ), BitConverter.getBytesUInt16( recordSize ), recordData );
	}

	/**
	 * Returns a copy of originalData with the record for tag set to entryIdData. Each existing
	 * record with that key is replaced in place by the new one; if none was, the new record goes
	 * in front of the zero key that ends the list, and the zero key is kept. With null or empty
	 * original data the result is the new record followed by four zero bytes.
	 */
	private byte[] mergeRecord( byte[] originalData, int tag, byte[] entryIdData )
	{
		byte[] ecData = buildRecord( tag, entryIdData );
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter( stream );
			try
			{
				if( originalData != null && originalData.length != 0 )
				{
					int offset = 0;
					boolean inserted = false;
					while( offset < originalData.length )
					{
						int recordKey = BitConverter.toUInt16( originalData, offset );
						if( ( recordKey & 0xffff ) == 0 )
						{
							if( !inserted )
							{
								writer.write( ecData );
							}
							// The terminator is written back as a 16-bit zero and any original
							// data after it is dropped.
							writer.write( BitConverter.getBytesUInt16( recordKey ) );
							writer.flush();
							return stream.toArray();
						}
						if( recordKey == tag )
						{
							writer.write( ecData );
							offset += 2;
							int recordSize = BitConverter.toUInt16( originalData, offset );
							offset += 2;
							offset += recordSize & 0xffff;
							// inserted keeps the new record from being added a second time at the
							// terminator.
							inserted = true;
							continue;
						}
						writer.write( BitConverter.getBytesUInt16( recordKey ) );
						offset += 2;
						int recordSize = BitConverter.toUInt16( originalData, offset );
						writer.write( BitConverter.getBytesUInt16( recordSize ) );
						offset += 2;
						byte[] recordData = new byte[recordSize & 0xffff];
						ArrayCopier.copy( Array.boxing( originalData ), offset, Array.boxing( recordData ), 0, recordSize & 0xffff );
						writer.write( recordData );
						offset += recordSize & 0xffff;
					}
					writer.flush();
					return stream.toArray();
				}
				writer.write( ecData );
				writer.write( BitConverter.getBytesInt32( 0 ) );
				writer.flush();
				return stream.toArray();
			}
			finally
			{
				if( writer != null )
				{
					writer.dispose();
				}
			}
		}
		finally
		{
			if( stream != null )
			{
				stream.dispose();
			}
		}
	}

	/**
	 * Merges the entry id into the folder's ADDITIONAL_REN_ENTRY_IDS_EX record list as record
	 * 32769 and stores the merged bytes under propId in the folder's in-memory properties; the new
	 * property is returned for the caller to persist.
	 */
	private MapiProperty addEntryIdProperty( FolderInfo inboxProvider, byte[] entryIdData, long propId )
	{
		int tag = 32769;
		MapiProperty property = inboxProvider.getProperties().get_Item( KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag() );
		final byte[] eidData = mergeRecord( ( property == null ) ? null : property.getData(), tag, entryIdData );
		final MapiProperty newProperty = new MapiProperty( propId, eidData );
		inboxProvider.getProperties().addOrUpdate( newProperty );
		return newProperty;
	}

	/**
	 * Format-type-1 counterpart of getSpecialFolderId, returning raw entry id bytes from node
	 * 8578's properties instead of node ids. Indexes 4 to 9 read single-value tags, 10 and 11 take
	 * the second and fifth values of ADDITIONAL_REN_ENTRY_IDS when at least five exist, 13 reads
	 * record 32769, 12 and missing values give null, and any other index throws.
	 */
	private byte[] getSpecialFolderData( int folderIndex )
	{
		byte[] data = null;
		final FolderInfo inboxProvider = new FolderInfo( new BlockParent( 8578L ), this );
		MapiProperty folderProperty;
		switch( folderIndex )
		{
		case 4:
			folderProperty = inboxProvider.getProperties().get_Item( 919601410L );
			break;
		case 5:
			folderProperty = inboxProvider.getProperties().get_Item( 919666946L );
			break;
		case 6:
			folderProperty = inboxProvider.getProperties().get_Item( 920060162L );
			break;
		case 7:
			folderProperty = inboxProvider.getProperties().get_Item( 919732482L );
			break;
		case 8:
			folderProperty = inboxProvider.getProperties().get_Item( 919798018L );
			break;
		case 9:
			folderProperty = inboxProvider.getProperties().get_Item( 919863554L );
			break;
		case 10:
		{
			final MapiProperty property = inboxProvider.getProperties().get_Item( KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag() );
			if( property == null || property.getMVEntries().size() < 5 )
			{
				return null;
			}
			return TypeCaster.castTo( property.getMVEntries().get_Item( 1 ), byte[].class );
		}
		case 11:
		{
			final MapiProperty property = inboxProvider.getProperties().get_Item( KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag() );
			if( property == null || property.getMVEntries().size() < 5 )
			{
				return null;
			}
			return TypeCaster.castTo( property.getMVEntries().get_Item( 4 ), byte[].class );
		}
		case 12:
			return null;
		case 13:
		{
			final MapiProperty property = inboxProvider.getProperties().get_Item( KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag() );
			if( property == null || property.getData() == null )
			{
				return null;
			}
			return findRecordData( property.getData(), 32769 );
		}
		default:
			throw new ArgumentOutOfRangeException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		if( folderProperty != null )
		{
			data = folderProperty.getData();
		}
		return data;
	}

	/**
	 * Finds the folder under node 8514 whose tag 1744044052 value, shifted right 16 bits and cut
	 * to 48 bits, equals the 64-bit value at byte 38 of the entry id, so entryIdData needs at
	 * least 46 bytes. Example: a stored value 0x0000001234560001 compares as 0x123456. Returns
	 * null when no subfolder matches.
	 */
	private FolderInfo findFolderByEntryId( byte[] entryIdData )
	{
		long tag = 1744044052L;
		long folderId = 8514L;
		final long entryId = BitConverter.toInt64( entryIdData, 38 );
		for( final FolderInfo link : new FolderInfo( new BlockParent( 8514L ), this ).enumerateFolders() )
		{
			final FolderInfo links = new FolderInfo( link.getFolderNodeId(), this );
			if( links.getProperties().containsKey( 1744044052L )
					&& entryId == ( links.getProperties().get_Item( 1744044052L ).getLong() >> 16 & 0xffffffffffffL ) )
			{
				return links;
			}
		}
		return null;
	}

	/**
	 * Splits a property stream: named tags go into target for later renumbering, the six tags
	 * 3604510, 3604511, 3997726, 3997727, 236781598 and 236781599 are held back for
	 * writeSubjectProperties, SENT_MAIL_SVR_EID is dropped, and everything else is written at once
	 * under messageName and recorded in readerNamedMap. Entries without data are skipped.
	 */
	private void writeMessageProperties( IGenericEnumerator<ContentEntry> entries, MapiPropertyCollection target, MapiPropertyCollection readerNamedMap, CompoundFileWriter writer, DirectoryTreeNode messageName )
	{
		final IGenericDictionary tempSubMap = new Dictionary();
		while( entries.hasNext() )
		{
			final ContentEntry entry = entries.next();
			if( entry == null || entry.getData() == null )
			{
				continue;
			}
			if( MapiTagUtil.isNamedTag( entry.getTag() ) )
			{
				target.add( entry.getTag(), entry.toProperty() );
			}
			else if( entry.getTag() != 3604510L && entry.getTag() != 3604511L && entry.getTag() != 3997726L && entry.getTag() != 3997727L && entry.getTag() != 236781598L && entry.getTag() != 236781599L )
			{
				if( entry.getTag() != KnownPropertyList.SENT_MAIL_SVR_EID.getTag() )
				{
					writer.writeEntry( entry, messageName, readerNamedMap );
				}
			}
			else
			{
				tempSubMap.addItem( Long.valueOf( entry.getTag() ), entry );
			}
		}
		// Runs after the whole stream is read, since the held-back tags must be seen together.
		writeSubjectProperties( tempSubMap, messageName, readerNamedMap, writer );
	}

	/**
	 * Variant 0 uses the tags one above each base and Unicode, others the base tags and the
	 * default encoding. The subject is written after MapiUtils.stripHeader; a null result ends the
	 * method with nothing more written. A stored prefix that is non-empty and not all zeros is
	 * stripped when the subject starts with it; an empty or zero-filled one is written back with
	 * the subject kept whole; without one a prefix is detected. Example: subject RE: hello with no
	 * stored prefix writes prefix RE: plus space and normalized subject hello.
	 */
	private void writeSubjectProperties( IGenericDictionary<Long, ContentEntry> tempSubMap, DirectoryTreeNode messageName, MapiPropertyCollection readerNamedMap, CompoundFileWriter writer )
	{
		String prefix = null;
		String subject = null;
		final int oleOffset = ( getStoreVariant() == 0 ) ? 1 : 0;
		final TextEncoding encoding = ( oleOffset == 1 ) ? TextEncoding.getUnicode() : TextEncoding.getDefault();
		final ContentEntry[] subjectEntry = new ContentEntry[] { null };
		final boolean subjectExists = tempSubMap.tryGetValue( 3604510L + oleOffset, subjectEntry );
		final ContentEntry entry = subjectEntry[0];
		if( subjectExists )
		{
			final byte[] subjectData = MapiUtils.stripHeader( entry.getData(), getStoreVariant() );
			if( subjectData == null )
			{
				return;
			}
			subject = encoding.getString( subjectData );
			writer.writeValue( 3604510L + oleOffset, subjectData, messageName, readerNamedMap );
		}
		byte[] prefixData = null;
		if( tempSubMap.containsKey( 3997726L + oleOffset ) && tempSubMap.get_Item( 3997726L + oleOffset ) != null )
		{
			prefixData = tempSubMap.get_Item( 3997726L + oleOffset ).getData();
			if( prefixData != null )
			{
				prefix = encoding.getString( prefixData );
			}
		}
		String normalizedSubject;
		if( prefix != null )
		{
			if( !StringUtil.areEqual( prefix, StringUtil.EMPTY ) && !isZeroFilled( prefixData ) )
			{
				if( StringUtil.startsWith( subject, prefix, (short) 4 ) )
				{
					normalizedSubject = StringUtil.substring( subject, prefix.length() );
				}
				else
				{
					// On a mismatch a prefix is detected from the subject and stripped only if the
					// subject starts with it; otherwise the subject stays whole.
					prefix = extractSubjectPrefix( subject );
					normalizedSubject = ( prefix != null && StringUtil.startsWith( subject, prefix ) ) ? StringUtil.substring( subject, prefix.length() ) : subject;
				}
			}
			else
			{
				normalizedSubject = subject;
			}
		}
		else
		{
			final String detectedPrefix = extractSubjectPrefix( subject );
			if( detectedPrefix != null && StringUtil.startsWith( subject, detectedPrefix ) )
			{
				prefix = detectedPrefix;
				normalizedSubject = StringUtil.substring( subject, detectedPrefix.length() );
			}
			else
			{
				// With no subject at all the detected prefix is null, so an empty prefix is
				// written and no normalized subject.
				prefix = StringUtil.EMPTY;
				normalizedSubject = subject;
			}
		}
		if( prefix != null )
		{
			writer.writeValue( 3997726L + oleOffset, encoding.getBytes( prefix ), messageName, readerNamedMap );
		}
		if( normalizedSubject != null )
		{
			writer.writeValue( 236781598L + oleOffset, encoding.getBytes( normalizedSubject ), messageName, readerNamedMap );
		}
	}

	/**
	 * Detects a prefix of one to three letters followed by a colon and a space, returning it with
	 * the colon and space; values shorter than three characters give null. Examples: Fw: x gives
	 * Fw: with its space, Fwd: x gives Fwd: with its space, and Note: x gives null because
	 * counting stops after three letters at e, which is not a colon.
	 */
	private static String extractSubjectPrefix( String value )
	{
		int spaceCnt = 0;
		if( StringUtil.isNullOrEmpty( value ) || value.length() < 3 )
		{
			return null;
		}
		while( spaceCnt < value.length() && spaceCnt < 3 && CharClass.isLetter( value.charAt( spaceCnt ) ) )
		{
			spaceCnt++;
		}
		if( spaceCnt <= 0 || spaceCnt > 3 )
		{
			return null;
		}
		if( value.length() > spaceCnt + 1 && value.charAt( spaceCnt ) == ':' && value.charAt( spaceCnt + 1 ) == ' ' )
		{
			return StringUtil.substring( value, 0, spaceCnt + 2 );
		}
		return null;
	}

	/**
	 * Empty data counts as zero-filled; null throws ArgumentNullException.
	 */
	public static boolean isZeroFilled( byte[] data )
	{
		if( data == null )
		{
			throw new ArgumentNullException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		for( int index = 0; index < data.length; index++ )
		{
			if( ( data[index] & 0xff ) != 0 )
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Writes an attachment's embedded message into its own storage, splitting properties and
	 * writing tag 873267203 as the top level does but keeping only the 236912651 branch of
	 * writeSubjectProperties2 and writing renumbered named properties with writeValue, without the
	 * multi-value branch. Its recipients and attachments come from the attachment's subnode tree,
	 * and their counts go into its property stream. The renumbering appends to the shared named
	 * state, so the top-level mapping covers these names too.
	 */
	private void writeEmbeddedMessage( SubnodeTreeRef recipients, BlockParent attachmentId, CompoundFileWriter writer, DirectoryTreeNode embeddedMessageName )
	{
		final MapiPropertyCollection writerProps = new MapiPropertyCollection();
		final MapiPropertyCollection writerNamedMap = new MapiPropertyCollection();
		writeMessageProperties( this.reader.enumerateAttachmentProperties( recipients.copy(), attachmentId ), writerProps, writerNamedMap, writer, embeddedMessageName );
		writer.writeValue( 873267203L, BitConverter.getBytesInt64( ( getStoreVariant() == 0 ) ? 265849L : 134777L ), embeddedMessageName, writerNamedMap );
		if( writerNamedMap.get_Item( 269025538L ) != null )
		{
			writer.writeValue( 236912651L, BitConverter.getBytesInt64( 1L ), embeddedMessageName, writerNamedMap );
		}
		final Iterator iterator = buildNamedProperties( (IGenericDictionary) writerProps ).getValues().iterator();
		while( iterator.hasNext() )
		{
			final MapiNamedProperty namedProperty = (MapiNamedProperty) (MapiProperty) iterator.next();
			if( namedProperty.getData() != null )
			{
				writer.writeValue( namedProperty.getTag(), namedProperty.getData(), embeddedMessageName, writerNamedMap );
			}
		}
		final SubnodeTreeRef childData = this.reader.getAttachmentSubnodeTree( recipients.copy(), attachmentId ).copy();
		final int recipientCount = writeRecipients( childData.copy(), writer, embeddedMessageName );
		final int attachmentCount = writeAttachmentList( childData.copy(), writer, embeddedMessageName );
		byte[] messagePropData = new MapiMessagePropertyStream( writerNamedMap ).createStream( recipientCount, attachmentCount ).toArray();
		// the embedded message stream drops the eight bytes that follow the 24-byte header
		byte[] cleanData = new byte[messagePropData.length - 8];
		// Example: a 100-byte stream keeps bytes 0 to 23, skips 24 to 31 and moves 32 to 99 to
		// positions 24 to 91, giving 92 bytes.
		ArrayCopier.copy( Array.boxing( messagePropData ), 0, Array.boxing( cleanData ), 0, 24 );
		ArrayCopier.copy( Array.boxing( messagePropData ), 32, Array.boxing( cleanData ), 24, messagePropData.length - 32 );
		writer.writePropertyStream( cleanData, embeddedMessageName );
	}

	/**
	 * Renumbers named properties using node 97, whose property ids 2, 3 and 4 hold the GUID
	 * stream, the 8-byte entry table and the string stream. Each input's property id minus 32768,
	 * times 8, locates its entry; the new tag takes 32768 plus nextPropertyId with the same data
	 * type. Returns the new properties keyed by new tag; any runtime failure, including the
	 * exceptions thrown inside, yields an empty collection while fields already changed keep their
	 * values.
	 */
	private MapiPropertyCollection buildNamedProperties( IGenericDictionary<Long, MapiProperty> namedProperties )
	{
		try
		{
			final MapiPropertyCollection numDictionary = new MapiPropertyCollection();
			GuidGenerator guid = new GuidGenerator();
			final IGenericEnumerator store = reader.enumerateProperties( 97L, true );
			byte[] nameStream = null;
			byte[] guidStream = null;
			byte[] nameIdStream = null;
			int padding = 0;
			while( store.hasNext() )
			{
				final ContentEntry entry = (ContentEntry) store.next();
				if( entry == null )
				{
					continue;
				}
				switch( entry.getPropertyId() )
				{
				case 2:
					guidStream = entry.getData();
					break;
				case 3:
					nameStream = entry.getData();
					break;
				case 4:
					nameIdStream = entry.getData();
					break;
				default:
					break;
				}
			}
			if( nameStream == null )
			{
				throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ) );
			}
			if( guidStream == null )
			{
				throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ) );
			}
			final List guidList = new List<>();
			guidList.addItem( this.guidStream );
			final List nameList = new List<>();
			nameList.addItem( this.propertyNameStream );
			int nameSize = ( this.propertyNameStream == null ) ? 0 : this.propertyNameStream.length;
			for( final MapiProperty mapiProperty : namedProperties.getValues() )
			{
				final MapiNamedProperty mapiName = new MapiNamedProperty();
				// Example: tag 0x80050003 has property id 0x8005, so its entry starts at byte 40
				// of the entry table.
				final int nameId = (int) ( ( mapiProperty.getTag() >> 16 ) - 32768L ) * 8;
				// An entry beyond the table ends the loop, so that property and all later ones in
				// iteration order are left out.
				if( nameId >= nameStream.length )
				{
					break;
				}
				mapiName.loadHeader( nameStream, nameId );
				// Slots 1 and 2 take a GUID parsed from a decoded string; slots from 3 index
				// 16-byte GUIDs in the GUID stream and are renumbered by first appearance in
				// guids, plus 3.
				if( mapiName.slot != 1 && mapiName.slot != 2 )
				{
					if( mapiName.slot >= 3 )
					{
						final byte[] data = new byte[16];
						// Example: slot 5 reads GUID bytes 32 to 47; if that GUID is the first one
						// seen since the reset, it is rewritten as slot 3.
						Array.copy( Array.boxing( guidStream ), ( mapiName.slot - 3 ) * 16, Array.boxing( data ), 0, data.length );
						guid = new GuidGenerator( data );
						if( !guids.containsItem( guid.copy() ) )
						{
							guids.addItem( guid.copy() );
						}
						mapiName.slot = guids.indexOfItem( guid.copy() ) + 3;
					}
				}
				else
				{
					guid = new GuidGenerator( ByteStringDecoder.decode( new byte[]{} ) );
				}
				final int index = nextPropertyId;
				mapiName.index = index;
				String propName;
				// Kind 0 names are numbers and become text through UInt32Parser; other kinds point
				// into the string stream.
				if( mapiName.getKind() == 0 )
				{
					propName = UInt32Parser.toString( mapiName.nameHash, "" );
				}
				else
				{
					if( nameIdStream == null )
					{
						throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ) );
					}
					// The entry's hash field is an offset into the string stream, which must leave
					// room for the 32-bit length and that many bytes, else the lookup fails.
					final int nameIndex = (int) ( mapiName.nameHash & 0xffffffffL );
					if( nameIndex < 0 || nameIndex > nameIdStream.length - 4 )
					{
						throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ) );
					}
					final int length = BitConverter.toInt32( nameIdStream, nameIndex );
					if( length < 0 || length > nameIdStream.length - nameIndex - 4 )
					{
						throw new InvalidOperationException( ByteStringDecoder.decode( new byte[]{} ) );
					}
					// Names are padded to a multiple of four bytes and nameHash is moved to the
					// name's new offset. Example: a 10-byte name at nameSize 0 gets 2 padding
					// bytes and nameHash 0, and the next name starts at 16.
					padding = ( ( length % 4 ) > 0 ) ? ( 4 - length % 4 ) : 0;
					final byte[] data = new byte[length + padding];
					ArrayCopier.copy( Array.boxing( nameIdStream ), nameIndex + 4, Array.boxing( data ), 0, length );
					propName = TextEncoding.getUnicode().getString( data, 0, length );
					mapiName.nameHash = nameSize;
					final byte[] lengthData = BitConverter.getBytesInt32( length );
					final int lengthSize = nameSize + lengthData.length;
					nameList.addItem( lengthData );
					nameSize = lengthSize + data.length;
					nameList.addItem( data );
				}
				final long tag = MapiUtils.makeTag( 32768 + ( index & 0xffff ), mapiProperty.getDataType() ) & 0xffffffffL;
				final String tagName = MapiUtils.getPropertyName( tag );
				final MapiProperty tagProperty = new MapiProperty( tagName, tag, 6L, mapiProperty.getData() );
				mapiName.initialize( guid.copy(), propName, tagProperty );
				mapiName.assignMVEntries( mapiProperty.getMVEntries() );
				guidList.addItem( mapiName.getRawBytes() );
				numDictionary.add( mapiName.getTag(), mapiName );
				this.namedProperties.add( mapiName.getTag(), mapiName );
				nextPropertyId++;
			}
			// Earlier stream content comes first because both lists started with the field's
			// previous value.
			this.propertyNameStream = ByteSerializer.concatIterable( nameList );
			this.guidStream = ByteSerializer.concatIterable( guidList );
			// Only the padding of the most recent string name is trimmed, which is the last thing
			// appended to the name stream.
			if( padding != 0 )
			{
				final byte[] deNull = new byte[this.propertyNameStream.length - padding];
				ArrayCopier.copy( Array.boxing( this.propertyNameStream ), 0, Array.boxing( deNull ), 0, deNull.length );
				this.propertyNameStream = deNull;
			}
			return numDictionary;
		}
		catch( RuntimeException e )
		{
			return new MapiPropertyCollection();
		}
	}

	/**
	 * Builds a message from a property stream. For store variant 1 with tag 269680898, tag
	 * 236912651 is forced to 1. SENT_MAIL_SVR_EID is removed, tag 873267203 is set from the store
	 * variant as on export, and normalizeSubjectProperties fills derived entries before
	 * MapiMessage.fromPropertyCollection.
	 */
	private MapiMessage readMessageEntry( IGenericEnumerator<ContentEntry> entries )
	{
		final MapiPropertyCollection properties = readProperties( entries );
		if( getStoreVariant() == 1 && properties.containsKey( 269680898L ) )
		{
			if( properties.containsKey( 236912651L ) )
			{
				properties.get_Item( 236912651L ).assignLong( 1L );
			}
			else
			{
				properties.add( 236912651L, MapiProperty.createMapiPropertyFromLong( 236912651L, 1L ) );
			}
		}
		properties.remove( KnownPropertyList.SENT_MAIL_SVR_EID.getTag() );
		properties.add( 873267203L, MapiProperty.createMapiPropertyFromLong( 873267203L, ( getStoreVariant() == 0 ) ? 265849 : 134777, 0L ) );
		normalizeSubjectProperties( properties );
		return MapiMessage.fromPropertyCollection( properties, false );
	}

	/**
	 * Reads attachment properties straight into attachment. Tags 3604510 and 3604511 go through
	 * setAttachmentData, which also derives tags 3997726 and 236781598 with the variant offset;
	 * named properties are renumbered into the shared state and, like plain ones, kept only when
	 * they have data.
	 */
	private void readAttachmentProperties( MapiAttachment attachment, IGenericEnumerator<ContentEntry> node )
	{
		final MapiPropertyCollection namedProperties = new MapiPropertyCollection();
		while( node.hasNext() )
		{
			final ContentEntry entry = node.next();
			if( entry == null )
			{
				continue;
			}
			final String name = MapiUtils.getPropertyName( entry.getTag() );
			switch( (int) entry.getTag() )
			{
			case 3604510:
			case 3604511:
				setAttachmentData( attachment, entry.getData() );
				continue;
			default:
			{
				final MapiProperty p = entry.toMapiProperty( name, 6L );
				if( p != null && p.getData() != null )
				{
					if( p.isNamed() )
					{
						namedProperties.add( p.getTag(), p );
						continue;
					}
					attachment.setProperty( p );
				}
				continue;
			}
			}
		}
		final Iterator iterator = buildNamedProperties( (IGenericDictionary) namedProperties ).getValues().iterator();
		try
		{
			while( iterator.hasNext() )
			{
				final MapiProperty p = (MapiProperty) iterator.next();
				if( p.getData() != null )
				{
					attachment.setProperty( p );
				}
			}
		}
		finally
		{
			if( TypeCaster.isInstance( iterator, IDisposable.class ) )
			{
				( (IDisposable) iterator ).dispose();
			}
		}
	}

	/**
	 * Same reading as readAttachmentProperties into a collection, with tags 3604510 and 3604511
	 * going through addAttachmentData. A named property is taken before its data is checked, and
	 * after renumbering one without data gets an empty array, so named properties are kept while
	 * plain ones without data are dropped.
	 */
	final MapiPropertyCollection readProperties( IGenericEnumerator<ContentEntry> node )
	{
		final MapiPropertyCollection properties = new MapiPropertyCollection();
		final MapiPropertyCollection namedProperties = new MapiPropertyCollection();
		while( node.hasNext() )
		{
			final ContentEntry entry = node.next();
			if( entry == null )
			{
				continue;
			}
			final String name = MapiUtils.getPropertyName( entry.getTag() );
			switch( (int) entry.getTag() )
			{
			case 3604510:
			case 3604511:
				addAttachmentData( properties, entry.getData() );
				continue;
			default:
			{
				final MapiProperty p = entry.toMapiProperty( name, 6L );
				if( p != null )
				{
					if( p.isNamed() )
					{
						namedProperties.add( p.getTag(), p );
						continue;
					}
					if( p.getData() != null )
					{
						properties.add( p.getTag(), p );
					}
				}
				continue;
			}
			}
		}
		final Iterator iterator = buildNamedProperties( (IGenericDictionary) namedProperties ).getValues().iterator();
		while( iterator.hasNext() )
		{
			final MapiNamedProperty p = (MapiNamedProperty) (MapiProperty) iterator.next();
			if( p.getData() == null )
			{
				p.assignData( new byte[0] );
			}
			properties.add( p.getTag(), p );
		}
		return properties;
	}

	/**
	 * Maps each StandardIpmFolder value that resolves to a folder to that folder's entry id
	 * string. Store properties are read only up to the first null entry, which ends the read
	 * rather than being skipped; values with no folder are left out.
	 */
	final IGenericDictionary<String, Integer> getFolderIndexMap()
	{
		final IGenericDictionary folderIndexes = new Dictionary<>();
		final MapiPropertyCollection storeProperties = new MapiPropertyCollection();
		final IGenericEnumerator entries = enumerateStoreProperties();
		while( entries.hasNext() )
		{
			final ContentEntry entry = (ContentEntry) entries.next();
			if( entry == null )
			{
				break;
			}
			storeProperties.add( entry.getTag(), entry.toProperty() );
		}
		final Iterator iterator = com.aspose.email.system.Enum.getValues( TypeCaster.typeOf( StandardIpmFolder.class ) ).iterator();
		while( iterator.hasNext() )
		{
			final long value = (Long) iterator.next();
			final FolderInfo folder = getWellKnownFolder( (int) value, storeProperties );
			if( folder != null )
			{
				folderIndexes.addItem( folder.getEntryIdString(), Integer.valueOf( (int) value ) );
			}
		}
		return folderIndexes;
	}

	/**
	 * Resolves attachment properties of data type 13, whose first four bytes are a node id: node
	 * type 4 is an embedded message read recursively with its attachments and recipients, node
	 * type 9 an object storage turned into a MapiObjectProperty, and other types stay as read. The
	 * values list is copied because set_Item changes the same collection inside the loop.
	 */
	private MapiAttachmentCollection readAttachments( SubnodeTreeRef entries )
	{
		final MapiAttachmentCollection attachments = new MapiAttachmentCollection();
		for( final KeyValuePair p : readAttachmentMap( entries.copy(), true ) )
		{
			final BlockParent attachId = (BlockParent) p.getKey();
			final MapiAttachment attach = (MapiAttachment) p.getValue();
			attachments.addMapiAttachment( attach );
			for( final MapiProperty mp : new List<MapiProperty>( attach.getProperties().getValues() ) )
			{
				if( mp.getDataType() != 13 )
				{
					continue;
				}
				final BlockParent embeddedMessageId = new BlockParent( BitConverter.toUInt32( mp.getData(), 0 ) );
				final SubnodeTreeRef dataentry = reader.getAttachmentSubnodeTree( entries.copy(), attachId ).copy();
				if( embeddedMessageId.getNodeType() == 4 )
				{
					final MapiMessage msg = readMessageEntry( reader.enumerateAttachmentProperties( dataentry.copy(), embeddedMessageId ) );
					final SubnodeTreeRef messageData = reader.getAttachmentSubnodeTree( dataentry.copy(), embeddedMessageId ).copy();
					addAttachmentsFromEntry( messageData.copy(), msg );
					addRecipients( messageData.copy(), msg );
					// The embedded message replaces the raw property under the same tag.
					attach.getProperties().set_Item( mp.getTag(), new MapiObjectProperty( msg ) );
					continue;
				}
				if( embeddedMessageId.getNodeType() == 9 )
				{
					final byte[] storageData = reader.readObjectData( dataentry.copy() );
					if( storageData != null )
					{
						attach.getProperties().set_Item( mp.getTag(), createObjectProperty( mp.getTag(), storageData ) );
					}
				}
			}
		}
		return attachments;
	}

	/**
	 * Builds recipients from rows, skipping property ids 0x67f2 and 0x67f3 and entries without
	 * data.
	 */
	private MapiRecipientCollection readRecipients( SubnodeTreeRef entry )
	{
		final MapiRecipientCollection recipients = new MapiRecipientCollection();
		final IGenericEnumerator en = reader.enumerateRecipientRows( entry.copy() );
		while( en.hasNext() )
		{
			final MapiRecipient r = new MapiRecipient();
			for( final ContentEntry recipProp : (Iterable<ContentEntry>) en.next() )
			{
				if( ( recipProp.getPropertyId() & 0xffff ) == 0x67f2 || ( recipProp.getPropertyId() & 0xffff ) == 0x67f3 || recipProp.getData() == null )
				{
					continue;
				}
				r.setProperty( recipProp.toMapiProperty( MapiUtils.getPropertyName( recipProp.getTag() ), 6L ) );
			}
			recipients.addMapiRecipient( r );
		}
		for( final MapiRecipient r : recipients )
		{
			r.setProperty( MapiProperty.createMapiPropertyFromBytes( 267780354L, MapiTagUtil.toInstanceKey( recipients.size() * 3 + 2399141888L & 0xffffffffL ) ) );
			r.setProperty( MapiProperty.createMapiPropertyFromLong( 805306371L, recipients.size(), 0L ) );
		}
		return recipients;
	}

	/**
	 * Reads each attachment of the tree into a MapiAttachment keyed by its node id; an empty tree
	 * gives an empty map. Tag 237043715 gets the attachment's zero-based position, so the third
	 * gets 2, and the parser step runs only when parseForOutlooks is true. At three attachments it
	 * stops when getLimitState returns 1, or 0 while LicenseLoader reports 0.
	 */
	private Dictionary<BlockParent, MapiAttachment> readAttachmentMap( SubnodeTreeRef messageData, boolean parseForOutlooks )
	{
		final Dictionary map = new Dictionary<>();
		if( messageData.isEmpty() )
		{
			return map;
		}
		final IGenericEnumerator attachTree = reader.enumerateAttachmentIds( messageData.copy() );
		while( attachTree.hasNext() )
		{
			final MapiAttachment attach = new MapiAttachment();
			final BlockParent attachId = new BlockParent( ( (Long) attachTree.next() ).longValue() );
			final Iterator iterator = readProperties( reader.enumerateAttachmentProperties( messageData.copy(), attachId ) ).getValues().iterator();
			while( iterator.hasNext() )
			{
				attach.setProperty( (MapiProperty) iterator.next() );
			}
			attach.setIntegerProperty( 237043715L, map.size() );
			if( parseForOutlooks )
			{
				OutlookAttachmentParser.parse( attach, getStoreVariant() == 0 );
			}
			map.addItem( attachId, attach );
			if( map.size() == 3 )
			{
				final int status = getLimitState();
				if( status == 1 || ( status == 0 && LicenseLoader.getLicenseStatus() == 0 ) )
				{
					break;
				}
			}
		}
		return map;
	}

	/**
	 * Keeps the raw bytes, then tries to open them as a compound file: each root stream whose name
	 * MapiTagUtil.parseStreamTag turns into a tag other than -1 becomes a sub-property, and the
	 * root's class id sets the document format. Data that throws InvalidOperationException on
	 * opening gets the unknown format; root entries that are not memory streams are skipped.
	 */
	private static MapiObjectProperty createObjectProperty( long tag, byte[] data )
	{
		final MapiObjectProperty attachedProp = new MapiObjectProperty( tag );
		attachedProp.loadData( data );
		long offset = 0L;
		CompoundFile entry;
		try
		{
			entry = new CompoundFile( new MemoryStream( data ) );
		}
		catch( InvalidOperationException ex )
		{
			entry = null;
		}
		if( entry != null )
		{
			for( final String entryId : entry.getRoot().getKeys() )
			{
				final MemoryStream entryStream = TypeCaster.safeCast( entry.getRoot().get( entryId ), MemoryStream.class );
				if( entryStream != null )
				{
					final byte[] entryData = entryStream.toArray();
					final long objId = MapiTagUtil.parseStreamTag( entryId );
					if( objId != -1L )
					{
						final MapiProperty objectValue = new MapiProperty( entryId, objId, 6L, null );
						objectValue.loadData( entryData );
						attachedProp.getProperties().add( objId, objectValue );
					}
				}
			}
			attachedProp.setOleDocumentFormat( new OleDocumentFormat( entry.getRoot().getDirectoryEntry().getClassId() ) );
		}
		else
		{
			attachedProp.setOleDocumentFormat( OleDocumentFormat.getUnknown() );
		}
		return attachedProp;
	}

	private void addAttachmentsOf( BlockParent entryId, MapiMessage message )
	{
		for( final MapiAttachment attach : getAttachments( entryId ) )
		{
			message.getAttachments().addMapiAttachment( attach );
		}
	}

	private void addAttachmentsFromEntry( SubnodeTreeRef attachList, MapiMessage message )
	{
		for( final MapiAttachment attach : readAttachments( attachList ) )
		{
			message.getAttachments().addMapiAttachment( attach );
		}
	}

	/**
	 * Tolerant attachment writer for saveMessage. An unreadable subnode tree is rethrown without a
	 * monitor, else reported and treated as empty, returning 0; an abort after listing ids adds
	 * one status-2 result and writes nothing; a failing hasNext is reported, adds a status-2
	 * result and ends the loop; unreadable properties give a status-2 result and the attachment is
	 * skipped. Returns index, which counts every attachment whose id was taken, skipped ones
	 * included.
	 */
	private int writeAttachments( long entryId, CompoundFileWriter writer, DirectoryTreeNode messageName, SaveResult result )
	{
		int index = 0;
		final SubnodeTreeRef attachmentTree = SubnodeTreeRef.empty().copy();
		try
		{
			reader.getSubnodeTree( new BlockParent( entryId ) ).copyTo( attachmentTree );
		}
		catch( RuntimeException ex )
		{
			if( getTraversalMonitor() == null )
			{
				throw ex;
			}
			getTraversalMonitor().report( getReader().createTraversalException( 6, 3, ByteStringDecoder.decode( new byte[]{} ), ex ) );
		}
		if( attachmentTree.isEmpty() )
		{
			return 0;
		}
		final IGenericEnumerator attachTree = reader.enumerateAttachmentIds( attachmentTree.copy() );
		if( getTraversalMonitor() != null && getTraversalMonitor().isAborted() )
		{
			final SaveResult aResult = new SaveResult();
			aResult.setStatus( 2 );
			result.getAttachmentResults().addItem( aResult );
			return 0;
		}
		while( true )
		{
			final SaveResult aResult = new SaveResult();
			boolean hasNext;
			try
			{
				hasNext = attachTree.hasNext();
			}
			catch( RuntimeException e2 )
			{
				if( getTraversalMonitor() != null )
				{
					final TraversalAsposeException te2 = getReader().createTraversalException( 6, 3, ByteStringDecoder.decode( new byte[]{} ), e2 );
					getTraversalMonitor().report( te2 );
				}
				aResult.setStatus( 2 );
				result.getAttachmentResults().addItem( aResult );
				hasNext = false;
			}
			if( hasNext )
			{
				final MapiAttachment attach = new MapiAttachment();
				index++;
				final BlockParent attachId = new BlockParent( ( (Long) attachTree.next() ).longValue() );
				final PropertyContextReader.PropertyEntryEnumerator[] attachEntries = new PropertyContextReader.PropertyEntryEnumerator[] { null };
				if( !reader.tryEnumerateAttachmentProperties( attachmentTree, attachId, attachEntries ) )
				{
					aResult.setStatus( 2 );
					result.getAttachments().add( aResult );
					continue;
				}
				readAttachmentProperties( attach, attachEntries[0] );
				if( attachEntries[0].getExceptions() != null && attachEntries[0].getExceptions().size() > 0 )
				{
					aResult.setExceptions( attachEntries[0].getExceptions() );
					aResult.setStatus( 1 );
				}
				// The 1-based index goes into tag 237043715, while the storage name uses the
				// zero-based index - 1; readAttachmentMap stores zero-based positions instead.
				attach.setIntegerProperty( 237043715L, index );
				final DirectoryTreeNode attName = writer.createStorage( writer.getAttachmentStorageName( index - 1 ), messageName );
				final Iterator iterator = attach.getProperties().getValues().iterator();
				try
				{
					while( iterator.hasNext() )
					{
						final MapiProperty mp = (MapiProperty) iterator.next();
						// Tag 922812429 holds a node id in its first four bytes; node type 4 gets
						// an embedded storage with flags set, and the property itself is not
						// streamed whatever the type.
						if( mp.getTag() == 922812429L )
						{
							final String embMsgName = ByteStringDecoder.decode( new byte[]{} );
							final BlockParent embeddedMessageId = new BlockParent( BitConverter.toUInt32( mp.getData(), 0 ) );
							if( embeddedMessageId.getNodeType() == 4 )
							{
								final DirectoryTreeNode embMsgNode = writer.createStorage( embMsgName, attName );
								mp.assignFlags( 4294967295L, 16777216L );
								writeEmbeddedMessage( reader.getAttachmentSubnodeTree( attachmentTree.copy(), attachId ).copy(), embeddedMessageId, writer, embMsgNode );
							}
							continue;
						}
						writer.writeStream( mp.getTag(), mp.getData(), attName );
					}
				}
				finally
				{
					if( TypeCaster.isInstance( iterator, IDisposable.class ) )
					{
						( (IDisposable) iterator ).dispose();
					}
				}
				writer.writePropertyStream( ( (MemoryStream) attach.getPropertyStream().getContent() ).toArray(), attName );
				result.getAttachmentResults().addItem( aResult );
				// After the third attachment it stops when getLimitState returns 1, or 0 while
				// LicenseLoader reports 0.
				if( index != 3 )
				{
					continue;
				}
				final int status = getLimitState();
				if( status != 1 && ( status != 0 || LicenseLoader.getLicenseStatus() != 0 ) )
				{
					continue;
				}
			}
			// Reached when the ids run out, hasNext fails or the limit stops the loop.
			return ( index != 0 ) ? index : 0;
		}
	}

	/**
	 * Strict attachment writer used for writeMessage and embedded messages: attachments come from
	 * readAttachmentMap without the parser step, storages use zero-based names, and tag 922812429
	 * is handled as in writeAttachments. Returns the number written.
	 */
	private int writeAttachmentList( SubnodeTreeRef entry, CompoundFileWriter writer, DirectoryTreeNode messageName )
	{
		int index = 0;
		for( final KeyValuePair kvp : readAttachmentMap( entry.copy(), false ) )
		{
			final BlockParent attachId = (BlockParent) kvp.getKey();
			final MapiAttachment attach = (MapiAttachment) kvp.getValue();
			final DirectoryTreeNode attName = writer.createStorage( writer.getAttachmentStorageName( index ), messageName );
			for( final MapiProperty mp : (IGenericCollection<MapiProperty>) attach.getProperties().getValues() )
			{
				if( mp.getTag() == 922812429L )
				{
					final String embMsgName = ByteStringDecoder.decode( new byte[]{} );
					final BlockParent embeddedMessageId = new BlockParent( BitConverter.toUInt32( mp.getData(), 0 ) );
					if( embeddedMessageId.getNodeType() == 4 )
					{
						final DirectoryTreeNode embMsgNode = writer.createStorage( embMsgName, attName );
						mp.assignFlags( 4294967295L, 16777216L );
						writeEmbeddedMessage( reader.getAttachmentSubnodeTree( entry.copy(), attachId ).copy(), embeddedMessageId, writer, embMsgNode );
					}
					continue;
				}
				writer.writeStream( mp.getTag(), mp.getData(), attName );
			}
			writer.writePropertyStream( ( (MemoryStream) attach.getPropertyStream().getContent() ).toArray(), attName );
			index++;
		}
		return ( index != 0 ) ? index : 0;
	}

	/**
	 * Appends recipient rows to message; a tree with node id 0 means none. Each recipient takes
	 * the message's code page and tags computed from the recipient count before it is added: the
	 * first gets toInstanceKey(2399141888) and 0, the second 2399141891 and 1. Each distinct
	 * recipient type is then registered once, in first-seen order.
	 */
	private void addRecipients( SubnodeTreeRef entry, MapiMessage message )
	{
		if( entry.getNodeId() == 0L )
		{
			return;
		}
		final IGenericEnumerator en = reader.enumerateRecipientRows( entry );
		while( en.hasNext() )
		{
			final MapiRecipient r = new MapiRecipient();
			r.cachedCodePage = message.getCodePage();
			for( final ContentEntry recipProp : (Iterable<ContentEntry>) en.next() )
			{
				if( ( recipProp.getPropertyId() & 0xffff ) == 0x67f2 || ( recipProp.getPropertyId() & 0xffff ) == 0x67f3 || recipProp.getData() == null )
				{
					continue;
				}
				r.setProperty( recipProp.toMapiProperty( MapiUtils.getPropertyName( recipProp.getTag() ), 6L ) );
			}
			r.setProperty( MapiProperty.createMapiPropertyFromBytes( 267780354L, MapiTagUtil.toInstanceKey( message.getRecipients().size() * 3 + 2399141888L ) ) );
			r.setProperty( MapiProperty.createMapiPropertyFromLong( 805306371L, message.getRecipients().size(), 0L ) );
			message.getRecipients().addMapiRecipient( r );
		}
		final List types = new List<>();
		for( final MapiRecipient r : message.getRecipients() )
		{
			if( !types.containsItem( r.getRecipientType() ) )
			{
				message.addRecipientType( r.getRecipientType() );
				types.addItem( r.getRecipientType() );
			}
		}
	}

	/**
	 * Writes one storage per recipient row under messageName, named by zero-based index, with tag
	 * 267780354 from index + 3 + 2399141888 and tag 805306371 holding index + 1; the first row
	 * gets 2399141891 and 1. Returns the row count; node id 0 gives 0.
	 */
	private int writeRecipients( SubnodeTreeRef recipientTree, CompoundFileWriter writer, DirectoryTreeNode messageName )
	{
		if( recipientTree.getNodeId() == 0L )
		{
			return 0;
		}
		final MapiPropertyCollection writerNamedMap = new MapiPropertyCollection();
		int index = 0;
		final IGenericEnumerator en = reader.enumerateRecipientRows( recipientTree );
		while( en.hasNext() )
		{
			final DirectoryTreeNode recipName = writer.createStorage( writer.getRecipientStorageName( index ), messageName );
			for( final ContentEntry recipProp : (Iterable<ContentEntry>) en.next() )
			{
				if( ( recipProp.getPropertyId() & 0xffff ) == 0x67f2 || ( recipProp.getPropertyId() & 0xffff ) == 0x67f3 || ( (PstNodeItem) en.next() ).getEntry() == null || recipProp.getData() == null )
				{
					continue;
				}
				writer.writeValue( recipProp.getTag(), recipProp.getData(), recipName, writerNamedMap );
			}
			writer.writeValue( 267780354L, MapiTagUtil.toInstanceKey( index + 3 + 2399141888L ), recipName, writerNamedMap );
			writer.writeValue( 805306371L, BitConverter.getBytesInt64( index + 1L ), recipName, writerNamedMap );
			writer.writePropertyStream( ( (MemoryStream) new MapiRecipientPropertyStream( writerNamedMap ).getContent() ).toArray(), recipName );
			index++;
		}
		return ( index != 0 ) ? index : 0;
	}

	/**
	 * Snapshot of the shared named state; build it only after every buildNamedProperties call for
	 * the message, or later names are missing.
	 */
	private MapiNamedPropertyMappingStorage createNamedPropertyMapping()
	{
		return new MapiNamedPropertyMappingStorage( namedProperties, guids, guidStream, propertyNameStream );
	}

	/**
	 * Fills derived entries in place; tag 269025538 present first sets tag 236912651 to 1, and
	 * with none of 269680898, 269680670 and 268435486 nothing else changes.
	 */
	private void normalizeSubjectProperties( MapiPropertyCollection properties )
	{
		if( properties.get_Item( 269025538L ) != null )
		{
			properties.add( 236912651L, new MapiProperty( 236912651L, 6L, BitConverter.getBytesInt64( 1L ) ) );
		}
		if( properties.get_Item( 269680898L ) == null && properties.get_Item( 269680670L ) == null && properties.get_Item( 268435486L ) == null )
		{
			return;
		}
		// The text tag is 268435486 for store variant 1, else 268435487; the encoding comes from
		// the code-page properties.
		final long fullTag = 268435486L + ( ( getStoreVariant() == 1 ) ? 0 : 1 );
		final TextEncoding encoding = getCodePageEncoding( properties );
		if( properties.get_Item( 269680898L ) == null && properties.get_Item( 269680670L ) == null )
		{
			// Here tag 268435486 is present; when tag 269025538 is missing and the text tag
			// exists, 269025538 is built from 268435486's text through HeaderDetector.encodeText,
			// re-encoded by store variant.
			if( !properties.containsKey( 269025538L ) && properties.containsKey( fullTag ) )
			{
				final String text = HeaderDetector.encodeText( encoding.getString( properties.get_Item( 268435486L ).getData() ) );
				final byte[] data = ( getStoreVariant() == 1 ) ? encoding.getBytes( text ) : TextEncoding.getUnicode().getBytes( text );
				properties.add( 269025538L, new CompressedRtfProperty( data ) );
			}
		}
		else
		{
			// Text comes from 269680898 when present, otherwise 269680670; a present 269680898
			// with null data leaves it empty rather than falling back.
			String subject = StringUtil.EMPTY;
			MapiProperty subProp = properties.get_Item( 269680898L );
			MapiProperty txtProp = properties.get_Item( 269680670L );
			if( subProp != null )
			{
				if( subProp.getData() != null )
				{
					subject = encoding.getString( subProp.getData() );
				}
			}
			else if( txtProp != null && txtProp.getData() != null )
			{
				subject = encoding.getString( txtProp.getData() );
			}
			if( !properties.containsKey( fullTag ) )
			{
				final String text = HeaderDetector.encodeTextWith( subject, encoding );
				properties.add( fullTag, MapiProperty.createMapiPropertyFromBytes( fullTag, ( getStoreVariant() == 1 ) ? encoding.getBytes( text ) : TextEncoding.getUnicode().getBytes( text ) ) );
			}
			// A new 269025538 sets 236912651 to 0 when 269680898 exists and to 1 otherwise, unless
			// already set; an existing 269025538 only defaults 236912651 to 0.
			if( !properties.containsKey( 269025538L ) )
			{
				properties.add( 269025538L, new CompressedRtfProperty( subject ) );
				if( !properties.containsKey( 236912651L ) )
				{
					final byte[] data = BitConverter.getBytesInt64( ( properties.get_Item( 269680898L ) != null ) ? 0 : 1 );
					properties.add( 236912651L, new MapiProperty( 236912651L, 6L, data ) );
				}
			}
			else if( !properties.containsKey( 236912651L ) )
			{
				properties.add( 236912651L, new MapiProperty( 236912651L, 6L, BitConverter.getBytesInt64( 0L ) ) );
			}
		}
	}

	/**
	 * Tag 1071513603 names the code page; value 50000 defers to tag 1073545219, any other value is
	 * looked up directly and a lookup that throws is ignored. Whatever stays unresolved falls back
	 * to TextEncoding.getDefault.
	 */
	private static TextEncoding getCodePageEncoding( MapiPropertyCollection properties )
	{
		TextEncoding encoding = null;
		if( properties.get_Item( 1071513603L ) != null )
		{
			final long value = properties.get_Item( 1071513603L ).getLong();
			if( value == 50000L )
			{
				if( properties.get_Item( 1073545219L ) != null )
				{
					encoding = CodePages.encodingByCodePage( (int) properties.get_Item( 1073545219L ).getLong() );
				}
			}
			else
			{
				try
				{
					encoding = CodePages.encodingByCodePage( (int) value );
				}
				catch( RuntimeException e1 )
				{
				}
			}
		}
		if( encoding == null )
		{
			encoding = TextEncoding.getDefault();
		}
		return encoding;
	}

	/**
	 * Validates the id and message, then appends the node's attachments to message through
	 * addAttachmentsOf.
	 */
	private void writeMessageEntry( long entryId, MapiMessage message )
	{
		if( ( entryId & 0xffffffffL ) == 0L )
		{
			throw new ArgumentException( ByteStringDecoder.decode( new byte[]{} ), ByteStringDecoder.decode( new byte[]{} ) );
		}
		if( message == null )
		{
			throw new ArgumentException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		addAttachmentsOf( new BlockParent( entryId ), message );
	}

	/**
	 * Validates the id and writer, then writes the node's attachments under the writer's root
	 * through writeAttachmentList and returns their count.
	 */
	private int writeEntryAttachments( long entryId, CompoundFileWriter writer )
	{
		if( ( entryId & 0xffffffffL ) == 0L )
		{
			throw new ArgumentException( ByteStringDecoder.decode( new byte[]{} ), ByteStringDecoder.decode( new byte[]{} ) );
		}
		if( writer == null )
		{
			throw new ArgumentException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		return writeAttachmentList( reader.getSubnodeTree( new BlockParent( entryId ) ), writer, writer.getRootNode() );
	}

	/**
	 * Validates the id and message, then appends recipients read from the node's recipient tree.
	 */
	private void readMessageEntry( long entryId, MapiMessage message )
	{
		if( ( entryId & 0xffffffffL ) == 0L )
		{
			throw new ArgumentException( ByteStringDecoder.decode( new byte[]{} ), ByteStringDecoder.decode( new byte[]{} ) );
		}
		if( message == null )
		{
			throw new ArgumentException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		addRecipients( reader.getRecipientTree( new BlockParent( entryId ) ), message );
	}

	/**
	 * The recipient tree is fetched inside a try: without a monitor a failure is rethrown, with
	 * one it is reported and the message is saved with no recipients.
	 */
	private int writeMessageRecipients( long entryId, CompoundFileWriter writer )
	{
		if( ( entryId & 0xffffffffL ) == 0L )
		{
			throw new ArgumentException( ByteStringDecoder.decode( new byte[]{} ), ByteStringDecoder.decode( new byte[]{} ) );
		}
		if( writer == null )
		{
			throw new ArgumentException( ByteStringDecoder.decode( new byte[]{} ) );
		}
		final SubnodeTreeRef recipientTree = new SubnodeTreeRef();
		try
		{
			reader.getRecipientTree( new BlockParent( entryId ) ).copyTo( recipientTree );
		}
		catch( RuntimeException e )
		{
			if( getTraversalMonitor() == null )
			{
				throw e;
			}
			final TraversalFailureKind kind = new TraversalFailureKind( 4, 1, 6 );
			final TraversalAsposeException te = new TraversalAsposeException( ByteStringDecoder.decode( new byte[]{} ), kind, e );
			getTraversalMonitor().report( te );
			return 0;
		}
		return writeRecipients( recipientTree.copy(), writer, writer.getRootNode() );
	}

	/**
	 * Stores the header-stripped value under tag 3604510 plus the variant offset, 1 for variant 0.
	 * When its text matches the pattern, the matched text goes to tag 3997726 plus offset and the
	 * text after that many characters to tag 236781598 plus offset; otherwise the whole value goes
	 * to 236781598 plus offset. A null stripped value writes nothing, and empty text stops after
	 * the first tag.
	 */
	private void setAttachmentData( MapiAttachment attachment, byte[] data )
	{
		int oleOffset = 0;
		if( getStoreVariant() == 0 )
		{
			oleOffset = 1;
		}
		final String part = Int32Parser.toString( 30 + oleOffset, "" );
		data = MapiUtils.stripHeader( data, getStoreVariant() );
		if( data == null )
		{
			return;
		}
		attachment.setProperty( new MapiProperty( StringUtil.concat( new String[] {  } ), 3604510L + oleOffset, 6L, data ) );
		final String pattern = ByteStringDecoder.decode( new byte[]{} );
		final String match = attachment.getProperties().get_Item( 3604510L + oleOffset ).getString();
		if( StringUtil.isNullOrEmpty( match ) )
		{
			return;
		}
		if( Pattern2.isMatch( match, pattern ) )
		{
			final ParseResult pResult = Pattern2.match( match, pattern );
			// The derived values are re-encoded as Unicode for variant 0 and with the default
			// encoding otherwise.
			final byte[] tempData = ( oleOffset == 1 ) ? TextEncoding.getUnicode().getBytes( pResult.getValue() ) : TextEncoding.getDefault().getBytes( pResult.getValue() );
			attachment.setProperty( new MapiProperty( StringUtil.concat( new String[] {  } ), 3997726L + oleOffset, 6L, tempData ) );
			final byte[] fnData2 = ( oleOffset == 1 )
					? TextEncoding.getUnicode().getBytes( StringUtil.substring( match, pResult.getValue().length(), match.length() - pResult.getValue().length() ) )
					: TextEncoding.getDefault().getBytes( StringUtil.substring( match, pResult.getValue().length(), match.length() - pResult.getValue().length() ) );
			attachment.setProperty( new MapiProperty( StringUtil.concat( new String[] {  } ), 236781598L + oleOffset, 6L, fnData2 ) );
		}
		else
		{
			attachment.setProperty( new MapiProperty( StringUtil.concat( new String[] {  } ), 236781598L + oleOffset, 6L, data ) );
		}
	}

	/**
	 * Collection form of setAttachmentData, used by readProperties, with the same tags, offsets
	 * and split.
	 */
	private void addAttachmentData( MapiPropertyCollection attachProps, byte[] data )
	{
		int oleOffset = 0;
		if( getStoreVariant() == 0 )
		{
			oleOffset = 1;
		}
		final String part = Int32Parser.toString( 30 + oleOffset, "" );
		data = MapiUtils.stripHeader( data, getStoreVariant() );
		if( data == null )
		{
			return;
		}
		attachProps.add( 3604510L + oleOffset, new MapiProperty( StringUtil.concat( new String[] {  } ), 3604510L + oleOffset, 6L, data ) );
		final String pattern = ByteStringDecoder.decode( new byte[]{} );
		final String match = attachProps.get_Item( 3604510L + oleOffset ).getString();
		if( StringUtil.isNullOrEmpty( match ) )
		{
			return;
		}
		if( Pattern2.isMatch( match, pattern ) )
		{
			final ParseResult pResult = Pattern2.match( match, pattern );
			final byte[] tempData = ( oleOffset == 1 ) ? TextEncoding.getUnicode().getBytes( pResult.getValue() ) : TextEncoding.getDefault().getBytes( pResult.getValue() );
			attachProps.add( 3997726L + oleOffset, new MapiProperty( StringUtil.concat( new String[] {  } ), 3997726L + oleOffset, 6L, tempData ) );
			final byte[] fnData2 = ( oleOffset == 1 )
					? TextEncoding.getUnicode().getBytes( StringUtil.substring( match, pResult.getValue().length(), match.length() - pResult.getValue().length() ) )
					: TextEncoding.getDefault().getBytes( StringUtil.substring( match, pResult.getValue().length(), match.length() - pResult.getValue().length() ) );
			attachProps.add( 236781598L + oleOffset, new MapiProperty( StringUtil.concat( new String[] {  } ), 236781598L + oleOffset, 6L, fnData2 ) );
		}
		else
		{
			attachProps.add( 236781598L + oleOffset, new MapiProperty( StringUtil.concat( new String[] {  } ), 236781598L + oleOffset, 6L, data ) );
		}
	}

	/**
	 * Creates the template nodes 1549 to 1552, 1682 and 1649, clears the special-folder mark and
	 * writes them; the later steps pass 1549, 1550 and 1551 to createTypedTable and createTable.
	 */
	private void initFolders()
	{
		reader.createHierarchyTableTemplate( 1549L );
		reader.createContentsTableTemplate( 1550L );
		reader.createAssociatedContentsTableTemplate( 1551L );
		reader.createSearchContentsTableTemplate( 1552L );
		reader.createSearchManagementTemplate( 1682L );
		reader.createSearchActivityList( 1649L );
		reader.setSpecialFolder( (BlockParent) null, false );
		reader.writePendingNodes();
	}

	/**
	 * Creates node 8739 under node 290 from createSentItemsProperties(false); node 290's table row
	 * for it uses createSentItemsProperties(true).
	 */
	private void initSpecialFolders()
	{
		MapiPropertyCollection props = createSentItemsProperties( false );
		reader.createNode( props, 8739L, 290L );
		reader.writePendingNodes();
	}

	/**
	 * Creates a type-2 folder node from createInboxProperties(false), passing 32802, with typed
	 * tables 13, 14 and 15 from templates 1549 to 1551.
	 */
	private void initReceiveFolders()
	{
		MapiPropertyCollection props = createInboxProperties( false );
		reader.createFolderNode( props, (short) 2, 32802L );
		reader.createTypedTable( 1549L, (short) 13 );
		reader.createTypedTable( 1550L, (short) 14 );
		reader.createTypedTable( 1551L, (short) 15 );
		reader.writePendingNodes();
	}

	/**
	 * Same pattern with createOutboxProperties(false) and 290.
	 */
	private void initFolderSet()
	{
		MapiPropertyCollection props = createOutboxProperties( false );
		reader.createFolderNode( props, (short) 2, 290L );
		reader.createTypedTable( 1549L, (short) 13 );
		reader.createTypedTable( 1550L, (short) 14 );
		reader.createTypedTable( 1551L, (short) 15 );
		reader.writePendingNodes();
	}

	/**
	 * Same pattern with createMessageFolderProperties(false), but its 1549 table gets one row from
	 * createInboxProperties(true), carrying id 32866.
	 */
	private void initMailboxFolders()
	{
		MapiPropertyCollection props = createMessageFolderProperties( false );
		reader.createFolderNode( props, (short) 2, 290L );
		IGenericList searchFolders = new List<>();
		searchFolders.addItem( createInboxProperties( true ) );
		reader.createTypedTableWithRows( 1549L, (short) 13, searchFolders );
		reader.createTypedTable( 1550L, (short) 14 );
		reader.createTypedTable( 1551L, (short) 15 );
		reader.writePendingNodes();
	}

	/**
	 * Creates node 290 as its own parent with an empty-named folder property set, its table 301
	 * with rows from the three createId variants carrying ids 32802, 32834 and 8739, and empty
	 * tables 302 and 303.
	 */
	private void initNamedProperties()
	{
		MapiPropertyCollection map = MapiUtils.createFolderProperties( StringUtil.EMPTY, true, null );
		reader.createNode( map, 290L, 290L );
		IGenericList searchFolders = new List<>();
		searchFolders.addItem( createMessageFolderProperties( true ) );
		searchFolders.addItem( createOutboxProperties( true ) );
		searchFolders.addItem( createSentItemsProperties( true ) );
		reader.createTableWithRows( 1549L, 301L, searchFolders );
		reader.createTable( 1550L, 302L );
		reader.createTable( 1551L, 303L );
		reader.writePendingNodes();
	}

	/**
	 * With createId, adds tag 1743912963 holding fixed id 32802 and tag 1743978499 holding the low
	 * 32 bits of the reader's next node index, the form used for table rows; the sibling factories
	 * differ in name, flag and fixed id.
	 */
	private MapiPropertyCollection createMessageFolderProperties( boolean createId )
	{
		MapiPropertyCollection props = MapiUtils.createFolderProperties( ByteStringDecoder.decode( new byte[]{} ), true, null );
		if( createId )
		{
			props.add( 1743912963L, MapiProperty.createMapiPropertyFromLong( 1743912963L, 32802L ) );
			props.add( 1743978499L, MapiProperty.createMapiPropertyFromLong( 1743978499L, reader.getNextNodeIndex() & 0xffffffffL ) );
		}
		return props;
	}

	private MapiPropertyCollection createInboxProperties( boolean createId )
	{
		// Row form carries fixed id 32866.
		MapiPropertyCollection props = MapiUtils.createFolderProperties( ByteStringDecoder.decode( new byte[]{} ), false, null );
		if( createId )
		{
			props.add( 1743912963L, MapiProperty.createMapiPropertyFromLong( 1743912963L, 32866L ) );
			props.add( 1743978499L, MapiProperty.createMapiPropertyFromLong( 1743978499L, reader.getNextNodeIndex() & 0xffffffffL ) );
		}
		return props;
	}

	private MapiPropertyCollection createOutboxProperties( boolean createId )
	{
		// Row form carries fixed id 32834.
		MapiPropertyCollection props = MapiUtils.createFolderProperties( ByteStringDecoder.decode( new byte[]{} ), false, null );
		if( createId )
		{
			props.add( 1743912963L, MapiProperty.createMapiPropertyFromLong( 1743912963L, 32834L ) );
			props.add( 1743978499L, MapiProperty.createMapiPropertyFromLong( 1743978499L, reader.getNextNodeIndex() & 0xffffffffL ) );
		}
		return props;
	}

	private MapiPropertyCollection createSentItemsProperties( boolean createId )
	{
		// Row form carries fixed id 8739.
		MapiPropertyCollection props = MapiUtils.createFolderProperties( ByteStringDecoder.decode( new byte[]{} ), false, null );
		if( createId )
		{
			props.add( 1743912963L, MapiProperty.createMapiPropertyFromLong( 1743912963L, 8739L ) );
			props.add( 1743978499L, MapiProperty.createMapiPropertyFromLong( 1743978499L, reader.getNextNodeIndex() & 0xffffffffL ) );
		}
		return props;
	}

	/**
	 * Creates the root nodes and the name-to-id map and writes them before the store properties
	 * node is made.
	 */
	private void initRootFolder()
	{
		reader.createRootNodes();
		reader.createNameToIdMap();
		reader.writePendingNodes();
	}

	/**
	 * Creates node 33 with a fresh random GUID under tag 267976962 and entry ids built from that
	 * GUID for nodes 32802, 32866 and 32834 under tags 903872770, 904069378 and 904331522; tag
	 * 1744764931 starts at 0. storeKey is not set from this GUID.
	 */
	private void initStoreProperties()
	{
		MapiPropertyCollection props = new MapiPropertyCollection();
		final byte[] guid = GuidGenerator.newGuid().toByteArray();
		props.add( 267976962L, new MapiProperty( 267976962L, guid ) );
		byte[] data = TextEncoding.getUnicode().getBytes( ByteStringDecoder.decode( new byte[]{} ) );
		props.add( 805371935L, new MapiProperty( 805371935L, data ) );
		data = MapiUtils.createEntryId( new BlockParent( 32802L ), guid );
		props.add( 903872770L, new MapiProperty( 903872770L, data ) );
		data = MapiUtils.createEntryId( new BlockParent( 32866L ), guid );
		props.add( 904069378L, new MapiProperty( 904069378L, data ) );
		data = MapiUtils.createEntryId( new BlockParent( 32834L ), guid );
		props.add( 904331522L, new MapiProperty( 904331522L, data ) );
		props.add( 1744764931L, MapiProperty.createMapiPropertyFromLong( 1744764931L, 0L ) );
		reader.createNode( props, 33L, 0L );
		reader.writePendingNodes();
	}

	/**
	 * Runs StoreInitializer over the reader and writes what it left pending.
	 */
	private void initReader()
	{
		StoreInitializer nodeWriter = new StoreInitializer( reader );
		nodeWriter.initialize();
		reader.writePendingNodes();
	}

	/**
	 * Single-pass enumerable over message summaries that is its own iterator: hasNext reads and
	 * caches the next item and next returns the cache without advancing, so hasNext must precede
	 * each next and a second hasNext skips an item. A query is turned once into an XML filter
	 * node; without a query no filtering is done.
	 */
	private static class MessageInfoEnumerator implements IGenericEnumerable<MessageInfo>, IGenericEnumerator
	{
		private final BlockParent folderId;
		private final byte[] storeKey;
		private final MailQuery query;
		private final PstStoreProvider store;
		private MimeEntity queryFilter;
		private MessageInfo current;
		private final IGenericEnumerator<PstNodeItem> entries;

		public MessageInfoEnumerator( BlockParent folderId, IGenericEnumerator<PstNodeItem> entries, byte[] storeKey, MailQuery query, PstStoreProvider store )
		{
			this.storeKey = storeKey;
			this.query = query;
			this.store = store;
			this.entries = entries;
			this.folderId = folderId;
			if( query != null )
			{
				// The query is written inside a root element, reloaded and the root selected back
				// as the filter node; the stream is disposed whether or not this succeeds.
				final String rootElement = StringUtil.format( ByteStringDecoder.decode( new byte[]{} ), new Object[] { CommandKeywords.queryElement, CommandKeywords.queryNamespace } );
				final OlmXmlReader r = new OlmXmlReader();
				final MemoryStream queryStream = new MemoryStream();
				try
				{
					final XmlQueryWriter w = XmlQueryWriter.create( queryStream );
					w.writeStartElement( CommandKeywords.queryElement );
					query.writeXml( w );
					w.writeEndElement();
					w.flush();
					queryStream.seek( 0L, 0 );
					r.load( queryStream );
					w.close();
				}
				finally
				{
					if( queryStream != null )
					{
						queryStream.dispose();
					}
				}
				queryFilter = r.selectSingleNode( rootElement );
			}
		}

		public final MessageInfo getCurrent()
		{
			return current;
		}

		/**
		 * With a filter, items are read until one matches or the source ends, and each may first
		 * be enriched with body, recipients and sender when the query text contains the strings
		 * each helper checks for. A null from readNextInfo, at the end or after a reported
		 * failure, ends the enumeration.
		 */
		@Override
		public final boolean hasNext()
		{
			MessageInfo msgInfo;
			if( queryFilter != null )
			{
				do
				{
					msgInfo = readNextInfo();
					applyBody( msgInfo );
					applyMapiMessage( msgInfo );
					applySender( msgInfo );
				}
				while( msgInfo != null && !( msgInfo.matches( queryFilter ) ) );
			}
			else
			{
				msgInfo = readNextInfo();
			}
			if( msgInfo != null )
			{
				current = msgInfo;
				return true;
			}
			else
			{
				return false;
			}
		}

		/**
		 * Loads the full message to attach its body; readMessage resets the store's shared named
		 * state. Errors are swallowed only when a traversal monitor is attached.
		 */
		private void applyBody( MessageInfo info )
		{
			if( info == null || query == null || !StringUtil.contains( query.getQueryText(), ByteStringDecoder.decode( new byte[]{} ) ) )
			{
				return;
			}
			try
			{
				info.setAlternateString( store.readMessage( info.getEntryNodeId().getNodeId() ).getBody() );
			}
			catch( RuntimeException error )
			{
				if( store.getTraversalMonitor() == null )
				{
					throw error;
				}
			}
		}

		/**
		 * Loads the full message to combine sender name and address into alternateSender through a
		 * format string; errors are handled as in applyBody.
		 */
		private void applySender( MessageInfo info )
		{
			if( info == null || query == null || !StringUtil.contains( query.getQueryText(), ByteStringDecoder.decode( new byte[]{} ) ) )
			{
				return;
			}
			try
			{
				final MapiMessage mapiMsg = store.readMessage( info.getEntryNodeId().getNodeId() );
				info.alternateSender = StringUtil.format( ByteStringDecoder.decode( new byte[]{} ), new Object[] { mapiMsg.getSenderName(), mapiMsg.getSenderEmailAddress() } );
			}
			catch( RuntimeException error )
			{
				if( store.getTraversalMonitor() == null )
				{
					throw error;
				}
			}
		}

		/**
		 * Attaches the message's recipients when the query text contains any of three strings;
		 * errors are handled as in applyBody.
		 */
		private void applyMapiMessage( MessageInfo info )
		{
			if( info == null || query == null || !( StringUtil.contains( query.getQueryText(), ByteStringDecoder.decode( new byte[]{} ) ) || StringUtil.contains( query.getQueryText(), ByteStringDecoder.decode( new byte[]{} ) ) || StringUtil.contains( query.getQueryText(), ByteStringDecoder.decode( new byte[]{} ) ) ) )
			{
				return;
			}
			try
			{
				info.recipients = store.getRecipients( info.getEntryNodeId() );
			}
			catch( RuntimeException error )
			{
				if( store.getTraversalMonitor() == null )
				{
					throw error;
				}
			}
		}

		/**
		 * Builds a summary for the next node; with a filter it also fetches tags the summary lacks
		 * when the filter XML mentions them: 271908895 or 271908894, 3735616, and 268435486 or
		 * 268435487. A failure is rethrown without a monitor, else reported at the folder and
		 * turned into null.
		 */
		private MessageInfo readNextInfo()
		{
			if( entries != null && entries.hasNext() )
			{
				try
				{
					final PstNodeItem entry = entries.next();
					final MessageInfo msgInfo = new MessageInfo( entry, folderId, storeKey, store.getFormatType() );
					if( queryFilter != null )
					{
						if( StringUtil.contains( queryFilter.getOuterXml(), ByteStringDecoder.decode( new byte[]{} ) ) && !msgInfo.getProperties().containsKey( 271908895L ) && !msgInfo.getProperties().containsKey( 271908894L ) )
						{
							ContentEntry found = findProperty( entry.getNodeId(), 271908895L );
							if( found == null )
							{
								found = findProperty( entry.getNodeId(), 271908894L );
							}
							if( found != null )
							{
								msgInfo.getProperties().add( found.getTag(), found.toProperty() );
							}
						}
						if( !msgInfo.getProperties().containsKey( 3735616L ) && StringUtil.contains( queryFilter.getOuterXml(), ByteStringDecoder.decode( new byte[]{} ) ) )
						{
							final ContentEntry found = findProperty( entry.getNodeId(), 3735616L );
							if( found != null )
							{
								msgInfo.getProperties().add( found.getTag(), found.toProperty() );
							}
						}
						if( StringUtil.contains( queryFilter.getOuterXml(), ByteStringDecoder.decode( new byte[]{} ) ) )
						{
							ContentEntry found = findProperty( entry.getNodeId(), 268435486L );
							if( found == null )
							{
								found = findProperty( entry.getNodeId(), 268435487L );
							}
							if( found != null )
							{
								msgInfo.getProperties().add( found.getTag(), found.toProperty() );
							}
						}
					}
					return msgInfo;
				}
				catch( RuntimeException error )
				{
					if( store.getTraversalMonitor() == null )
					{
						throw error;
					}
					else
					{
						final TraversalFailureKind kind = new TraversalFailureKind( 1, 0, 7 );
						final TraversalAsposeException te = new TraversalAsposeException( ByteStringDecoder.decode( new byte[]{} ), kind, error );
						store.getTraversalMonitor().reportAt( te, folderId );
						return null;
					}
				}
			}
			else
			{
				return null;
			}
		}

		/**
		 * Full scan of the node's properties for the first entry with the target tag; null when
		 * none has it.
		 */
		private ContentEntry findProperty( long entryId, long targetId )
		{
			final IGenericEnumerator pEn = store.getReader().enumerateProperties( entryId, false );
			while( pEn.hasNext() )
			{
				final ContentEntry mapiEntry = (ContentEntry) pEn.next();
				if( mapiEntry != null && targetId == mapiEntry.getTag() )
				{
					return mapiEntry;
				}
			}
			return null;
		}

		@Override
		public final void reset()
		{
			throw new NotSupportedException();
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public final IGenericEnumerator<MessageInfo> iterator()
		{
			return this;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		/**
		 * Returns the item cached by hasNext without advancing.
		 */
		@Override
		public Object next()
		{
			return getCurrent();
		}
	}

	/**
	 * Same single-pass pattern as MessageInfoEnumerator for subfolders, filtered with
	 * MapiUtils.matchesQuery and without enrichment; a read failure with a monitor is reported at
	 * the parent folder and ends the enumeration.
	 */
	private static class FolderInfoEnumerator implements IGenericEnumerable<FolderInfo>, IGenericEnumerator
	{
		private final PstStoreProvider store;
		private MimeEntity queryFilter;
		private FolderInfo current;
		private final IGenericEnumerator<PstNodeItem> entries;
		private BlockParent folderId;

		public FolderInfoEnumerator( IGenericEnumerator<PstNodeItem> entries, PstStoreProvider store, MailQuery query, BlockParent folderId )
		{
			this.folderId = folderId;
			if( query != null )
			{
				final String rootElement = StringUtil.format( ByteStringDecoder.decode( new byte[]{} ), new Object[] { CommandKeywords.queryElement, CommandKeywords.queryNamespace } );
				final OlmXmlReader r = new OlmXmlReader();
				final MemoryStream queryStream = new MemoryStream();
				try
				{
					final XmlQueryWriter w = XmlQueryWriter.create( queryStream );
					w.writeStartElement( CommandKeywords.queryElement );
					query.writeXml( w );
					w.writeEndElement();
					w.flush();
					queryStream.seek( 0L, 0 );
					r.load( queryStream );
					w.close();
				}
				finally
				{
					if( queryStream != null )
					{
						queryStream.dispose();
					}
				}
				queryFilter = r.selectSingleNode( rootElement );
			}
			this.store = store;
			this.entries = entries;
		}

		@Override
		public final boolean hasNext()
		{
			FolderInfo fInfo;
			if( queryFilter != null )
			{
				do
				{
					fInfo = readNextFolder();
				}
				while( fInfo != null && !( MapiUtils.matchesQuery( queryFilter, fInfo ) ) );
			}
			else
			{
				fInfo = readNextFolder();
			}
			if( fInfo != null )
			{
				current = fInfo;
				return true;
			}
			else
			{
				return false;
			}
		}

		private FolderInfo readNextFolder()
		{
			if( entries != null && entries.hasNext() )
			{
				try
				{
					PstNodeItem entry = entries.next();
					return new FolderInfo( entry, store );
				}
				catch( RuntimeException error )
				{
					if( store.getTraversalMonitor() == null )
					{
						throw error;
					}
					else
					{
						final TraversalFailureKind kind = new TraversalFailureKind( 1, 0, 7 );
						TraversalAsposeException te = new TraversalAsposeException( ByteStringDecoder.decode( new byte[]{} ), kind, error );
						store.getTraversalMonitor().reportAt( te, this.folderId );
						return null;
					}
				}
			}
			else
			{
				return null;
			}
		}

		public final FolderInfo getCurrent()
		{
			return current;
		}

		@Override
		public final void reset()
		{
			throw new NotSupportedException();
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public final IGenericEnumerator<FolderInfo> iterator()
		{
			return this;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return getCurrent();
		}
	}

	/**
	 * Single-pass enumerable building a MessageObject per hasNext from the reader's object-level
	 * readers, with tag 873267203 added from the store variant when missing. Recipients get the
	 * same running instance key and row id as in addRecipients, and a metered unit is reported per
	 * item when licensed.
	 */
	private static class MessageObjectEnumerator implements IGenericEnumerable<MessageObject>, IGenericEnumerator
	{
		private MessageObject current;
		private final int dataType;
		private final IGenericEnumerator<Long> entries;
		private final PstStoreProvider store;

		public MessageObjectEnumerator( IGenericEnumerator<Long> entries, PstStoreProvider store )
		{
			this.store = store;
			// Data type 6 is used for every property added here.
			dataType = 6;
			this.entries = entries;
		}

		@Override
		public final boolean hasNext()
		{
			if( entries.hasNext() )
			{
				final MessageObjectPropertiesCollection props = store.reader.readMessageObjectProperties( entries.next().longValue(), null );
				final int msgFormat = ( store.getStoreVariant() == 0 ) ? 265849 : 134777;
				if( !props.containsKey( 873267203L ) )
				{
					props.addItem( new MessageObjectProperty( 873267203L, dataType, Integer.valueOf( msgFormat ) ) );
				}
				final MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
				final MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
				final SubnodeTreeRef messageData = store.reader.getSubnodeTree( new BlockParent( entries.next().longValue() ) );
				if( messageData.getNodeId() != 0L )
				{
					final IGenericEnumerator attachTree = store.reader.enumerateAttachmentIds( messageData );
					while( attachTree.hasNext() )
					{
						final MessageObjectPropertiesCollection attachmentProps = store.reader.readAttachmentObjectProperties( messageData, new BlockParent( ( (Long) attachTree.next() ).longValue() ) );
						attachments.addItem( new MessageObjectAttachmentEntity( attachmentProps ) );
					}
					final IGenericEnumerator recipientTree = store.reader.enumerateRecipientRows( messageData );
					while( recipientTree.hasNext() )
					{
						final MessageObjectPropertiesCollection node = store.reader.readRecipientObjectProperties( (PstNodeItem) recipientTree.next() );
						final byte[] recipTypeData = MapiTagUtil.toInstanceKey( recipients.size() * 3 + 2399141888L );
						node.addItem( new MessageObjectProperty( 267780354L, dataType, recipTypeData ) );
						node.addItem( new MessageObjectProperty( 805306371L, dataType, Integer.valueOf( recipients.size() ) ) );
						recipients.addItem( new MessageObjectRecipientEntity( node ) );
					}
				}
				current = new MessageObject( props, recipients, attachments );
				if( LicenseManager.isLicensed() )
				{
					Metered.reportSingleUnit();
				}
				return true;
			}
			else
			{
				return false;
			}
		}

		public final MessageObject getCurrent()
		{
			return current;
		}

		@Override
		public final void reset()
		{
			throw new NotSupportedException();
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public final IGenericEnumerator<MessageObject> iterator()
		{
			return this;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return getCurrent();
		}
	}

	/**
	 * Single-pass enumerable that loads each id with loadMessage, so failures arrive from hasNext
	 * as wrapped InvalidOperationExceptions, and reports a metered unit per message when licensed.
	 */
	private static class MapiMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
	{
		private MapiMessage current;
		private final IGenericEnumerator<Long> entries;
		private final PstStoreProvider store;

		public MapiMessageEnumerator( IGenericEnumerator<Long> entries, PstStoreProvider store )
		{
			this.store = store;
			this.entries = entries;
		}

		@Override
		public final boolean hasNext()
		{
			if( entries.hasNext() )
			{
				current = store.loadMessage( entries.next().longValue() );
				if( LicenseManager.isLicensed() )
				{
					Metered.reportSingleUnit();
				}
				return true;
			}
			else
			{
				return false;
			}
		}

		public final MapiMessage getCurrent()
		{
			return current;
		}

		@Override
		public final void reset()
		{
			throw new NotSupportedException();
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public final IGenericEnumerator<MapiMessage> iterator()
		{
			return this;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return getCurrent();
		}
	}

	/**
	 * Single-pass enumerable that turns each id into Base64 entry id text; storeKey is captured at
	 * construction, so a later setStoreKey does not affect it.
	 */
	private static class EntryIdStringEnumerator implements IGenericEnumerable<String>, IGenericEnumerator
	{
		private String current;
		private final IGenericEnumerator<Long> entries;
		private final byte[] storeKey;

		public EntryIdStringEnumerator( IGenericEnumerator<Long> entries, PstStoreProvider store )
		{
			this.entries = entries;
			this.storeKey = store.storeKey;
		}

		@Override
		public final boolean hasNext()
		{
			if( entries.hasNext() )
			{
				current = Base64.encode( MapiUtils.createEntryId( new BlockParent( entries.next().longValue() ), storeKey ) );
				return true;
			}
			else
			{
				return false;
			}
		}

		public final String getCurrent()
		{
			return current;
		}

		@Override
		public final void reset()
		{
			throw new NotSupportedException();
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public final IGenericEnumerator<String> iterator()
		{
			return this;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return getCurrent();
		}
	}
}
