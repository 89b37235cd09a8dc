/*
 * Walks the messages of one OLM folder and turns each stored item into a MapiMessage, acting as
 * both the enumerable and its own enumerator. The constructor resets the reader and may cap output
 * at 50 items. hasNext does all the work: readNextContainer seeks the next record of the folder
 * and parses it into a PropertyNode tree, and hasNext converts that tree's children one by one,
 * picking a converter from each child's name and then filling attachment data from other entries
 * of the reader. next only returns what hasNext built, so each next must follow a hasNext call,
 * and errors go to the reader's error handler when one is set, otherwise they are rethrown.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
{
	public MapiMessageEnumerator( final OlmReader reader, OlmFolder sourceFolder )
	{
		folder = reader;

		byte[][] buffer = new byte[][] { null };
		// The one-element array receives a byte array as an output of readSyncState, while the
		// returned int decides the cap below.
		int state = SyncLock.readSyncState( folder.getStateHandle( ), buffer );
		byte[] stateData = buffer[ 0 ];

		// limit stays -1, meaning no cap, unless the state is 1, or is 0 while getLicenseStatus
		// reports 0.
		if ( state == 1 || ( state == 0 && LicenseLoader.getLicenseStatus() == 0 ) )
		{
			// restrict the number of returned messages
			limit = 50;
		}

		// The reader's state is reset before readNextContainer makes its first seekMessagesIn
		// call.
		folder.resetState( );

		this.sourceFolder = sourceFolder;
	}

	@Override
	public final void dispose( )
	{
	}

	@Override
	public final boolean hasNext( )
	{
		// Short-circuit order matters: readNextContainer, which resets index to 0, runs only once
		// the current container has no child left at index.
		while ( ( container != null && container.getChildren( ).size( ) > index ) || readNextContainer( ) )
		{
			// Cleared first so a failed conversion leaves no stale message from the previous call.
			current = null;
			try
			{
				// The value lookup returns for the child's name picks the converter, and each
				// converter gets the child node, the whole raw record and the reader's state
				// handle; a value outside 0 to 4 throws and is handled like any conversion
				// failure.
				switch ( prefixTable.lookup( container.getChildren( ).get_Item( index ).getName( ) ) )
				{
					case 0:
						ContactBase contact = new ContactBase( container.getChildren( ).get_Item( index ), data, folder.getStateHandle( ) );
						current = contact.getMapiMessage( );
						break;
					case 1:
						AppointmentConverter converter = new AppointmentConverter( container.getChildren( ).get_Item( index ), data, folder.getStateHandle( ) );

						current = converter.getMapiMessage( );

						break;
					case 2:
						MapiTaskConverter converter1 = new MapiTaskConverter( container.getChildren( ).get_Item( index ), data, folder.getStateHandle( ) );
						current = converter1.toMapiMessage( );
						break;
					case 3:
						MapiMessageBuilder builder = new MapiMessageBuilder( container.getChildren( ).get_Item( index ), data, folder.getStateHandle( ) );
						current = builder.toMapiMessage( );
						break;
					case 4:
						TnefConverter converter2 = new TnefConverter( container.getChildren( ).get_Item( index ), data, folder.getStateHandle( ) );
						current = converter2.convert( );
						break;
					default:
						throw new NotImplementedException( );
				}
			}
			catch ( RuntimeException e )
			{
				// With a handler the failing child is reported under the container name and
				// skipped, and count still advances so skipped children count toward the limit;
				// without a handler the exception leaves hasNext.
				if ( folder.getErrorHandler( ) != null )
				{
					folder.getErrorHandler( ).handle( folder.createError( 1, e ), container.getName( ) );
					index++;
					count++;
					continue;
				}

				throw e;
			}

			if ( current.getAttachments( ).size( ) > 0 )
			{
				// Only non-null flat URL names that do not match the prefix are gathered, and all
				// of them are resolved in one collectEntries call.
				IGenericList<String> sourceKeys = new List<String>( );
				for ( MapiAttachment attachment : current.getAttachments( ) )
				{
					String key = attachment.getPropertyString( KnownPropertyList.FLAT_URL_NAME.getTag( ) );
					if ( key != null && !( StringHelper.matchesPrefix( key, StringDecoder.decode( new byte[] { } ), ( short ) 5 ) ) )
					{
						sourceKeys.addItem( key );
					}
				}

				OlmReader.EntryIndex index = folder.collectEntries( sourceKeys );
				for ( int i = 0; i < sourceKeys.size( ); i++ )
				{
					MapiAttachment attachment = current.getAttachments( ).get_Item( i );

					// A read error is passed to the error handler and that attachment keeps no
					// data.
					StreamResult result = folder.readEntry( index.get( sourceKeys.get_Item( i ) ) );
					if ( result.error != null )
					{
						folder.getErrorHandler( ).handle( result.error, sourceKeys.get_Item( i ) );
					}
					else if ( ( StringDecoder.decode( new byte[] { } ) ).equals( attachment.getMimeTag( ) ) )
					{
						// When the attachment's MIME tag equals the decoded value its content is
						// loaded as a message, with MSG options when the bytes pass the OST check
						// and EML options otherwise.
						try
						{
							MemoryStream stream = new MemoryStream( result.getContent( ) );
							LoadOptions loadOptions;
							if ( FileFormatUtil.isOst( stream ) )
							{
								loadOptions = new MsgLoadOptions( );
							}
							else
							{
								loadOptions = new EmlLoadOptions( );
							}

							loadOptions.setStateHandle( folder.getStateHandle( ) );
							MailMessage mailMessage = MailMessage.loadWithOptionsQuiet( stream, loadOptions );
							MapiMessage mapiMessage = MapiMessage.fromMailMessage( mailMessage, MapiConversionOptions.getUnicodeFormat( ) );

							// The converted message replaces the raw attachment and is appended
							// under the message subject; if loading or converting throws, the
							// catch stores the raw bytes instead.
							current.getAttachments( ).removeAt( i );
							current.getAttachments( ).add( mailMessage.getSubject( ), mapiMessage );
						}
						catch ( RuntimeException e )
						{
							current.getAttachments( ).get_Item( i ).setProperty( KnownPropertyList.ATTACH_DATA_BINARY, result.getContent( ) );
						}
					}
					else
					{
						current.getAttachments( ).get_Item( i ).setProperty( KnownPropertyList.ATTACH_DATA_BINARY, result.getContent( ) );
					}
				}
			}

			// With limit 50, the 50th message gives count 50 and returns true, while the 51st
			// gives count 51 and returns false, ending the enumeration.
			index++;
			count++;
			if ( limit == -1 )
			{
				return true;
			}
			return count <= limit;
		}

		return false;
	}

	private boolean readNextContainer( )
	{
		index = 0;

		// Records that are not OlmEntry leave result null, which the try turns into
		// InvalidOperationException and reports like a parse failure.
		while ( folder.seekMessagesIn( sourceFolder, -1 ) )
		{
			StreamResult result = null;

			if ( TypeCaster.isInstance( folder.getCurrentRecord( ), OlmEntry.class ) )
			{
				OlmEntry entry = ( OlmEntry ) folder.getCurrentRecord( );

				result = folder.readEntryAt( entry.getOffset( ), 1 );
			}

			// A failed read is reported with its source key and the record is skipped.
			if ( result != null && result.error != null )
			{
				folder.getErrorHandler( ).handle( result.error, result.getSourceKey( ) );
				continue;
			}

			try
			{
				if ( result == null )
				{
					throw new InvalidOperationException( );
				}

				data = result.getContent( );

				ContainerParser parser = new ContainerParser( data );
				container = parser.parse( );

				// Null or childless containers fall through to the next record, so true means at
				// least one child is ready at index 0.
				if ( container != null && container.getChildren( ).size( ) > 0 )
				{
					return true;
				}
			}
			catch ( RuntimeException e )
			{
				if ( folder.getErrorHandler( ) != null )
				{
					folder.getErrorHandler( ).handle( folder.createError( 1, e ), result == null ? null : result.getSourceKey( ) );
				}
				else
				{
					throw e;
				}
			}
		}

		return false;
	}

	@Override
	public final void reset( )
	{
		// Restarting is not supported; a new enumerator is needed.
		throw new NotImplementedException( );
	}

	public final MapiMessage getCurrent( )
	{
		return current;
	}

	@Override
	public final IGenericEnumerator<MapiMessage> iterator( )
	{
		// Returns itself, so a second iterator shares the same position and the items are produced
		// once.
		return this;
	}

	@Override
	public void remove( )
	{
		throw new UnsupportedOperationException( );
	}

	@Override
	public Object next( )
	{
		// Returns the message built by the last hasNext; calling it twice without hasNext gives
		// the same message.
		return getCurrent( );
	}

	private MapiMessage current;
	private final OlmReader folder;
	private final OlmFolder sourceFolder;
	/**
	 * Raw bytes of the current record, handed to every converter together with one child node.
	 */
	private byte[] data;	
	/**
	 * Parsed tree of the current record whose children are converted in order.
	 */
	private PropertyNode container;
	/**
	 * Position of the next child of container to convert.
	 */
	private int index = 0;
	private int limit = -1;
	/**
	 * Children processed so far, including those skipped after an error.
	 */
	private int count = 0;
	/**
	 * Five names looked up against each child's name; the lookup result selects the converter in
	 * hasNext.
	 */
	private final static CodeMap prefixTable = new CodeMap( StringDecoder.decode( new byte[] { } ),
																											  StringDecoder.decode( new byte[] { } ),
																											  StringDecoder.decode( new byte[] { } ),
																											  StringDecoder.decode( new byte[] { } ),
																											  StringDecoder.decode( new byte[] { } ) );
}
