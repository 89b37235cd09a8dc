/*
 * Decodes a multi-valued string property stored one element per stream. The main stream's length
 * divided by the element size gives the count, and element i is read whole from the stream that
 * formatLongPadded names for the tag and i. readValue then decodes each element by its type, so
 * the context encoding applies to 8-bit strings and NUL padding is trimmed. A missing main stream
 * is reported and yields an empty list, and missing element streams are skipped.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.ErrorReporter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MultiStringReader extends PropertyValueReader
{
	@Override protected MessageObjectProperty readRawProperty( StorageNode property, EncodingHolder context, byte[] tag )
	{
		// The base call only checks arguments; its result is not used.
		super.readRawProperty( property, context, tag );

		long index = getPropertyTag( tag );
		int type = PropertyTypeUtil.getTypeFromTag( index );
		MemoryStream content = property.getStream( ImapCommandStrings.formatLong( index ) );
		long count = 0;
		if ( content != null )
		{
			count = ( content.getLength( ) / PropertyTypeUtil.getElementSize( type ) );
		}
		else
		{
			ErrorReporter.report( StringDecoder.decode( new byte[] { } ) );
		}

		List<String> values = new List<String>( );
		for ( int i = 0; i < count; i++ )
		{
			content = property.getStream( ImapCommandStrings.formatLongPadded( index, i ) );
			if ( content != null )
			{
				byte[] arrayData = new byte[( int ) content.getLength( )];
				content.read( arrayData, 0, ( int ) content.getLength( ) );
				values.addItem( ( String ) readValue( arrayData, 0, PropertyTypeUtil.getIdFromTag( type ), context ) );
				content.setPosition( 0 );
			}
		}

		return new MessageObjectProperty( ( int ) ( index >> 16 ), type, getPropertyType( tag ), values );
	}
}
