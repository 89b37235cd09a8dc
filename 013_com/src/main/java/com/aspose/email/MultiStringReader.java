package com.aspose.email;

import com.aspose.email.internal.g.ValidationHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MultiStringReader extends PropertyValueReader
{
	@Override protected MessageObjectProperty readPropertyBase( PropertyStorage property, PropertyContext context, byte[] tag )
	{
		super.readPropertyBase( property, context, tag );

		long index = readValueCount( tag );
		int type = PropertyTypeUtil.getTypeFromTag( index );
		MemoryStream content = property.openStream( ImapCommandStrings.formatLong( index ) );
		long count = 0;
		if ( content != null )
		{
			count = ( content.getLength( ) / PropertyTypeUtil.getElementSize( type ) );
		}
		else
		{
			ValidationHelper.fail( StringDecoder.decode( new byte[] { } ) );
		}

		List<String> values = new List<String>( );
		for ( int i = 0; i < count; i++ )
		{
			content = property.openStream( ImapCommandStrings.formatLongAndInt( index, i ) );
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
