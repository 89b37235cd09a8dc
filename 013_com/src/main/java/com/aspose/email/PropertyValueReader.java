/*
 * Base for decoders that turn a stored property into a MessageObjectProperty. readProperty runs
 * the subclass's readPropertyBase, whose base version only checks its arguments, then
 * resolveNamedProperty fills in the GUID and the string name or numeric id of named properties
 * from a name-id sub-storage. The static helpers readValue and readMultiValue decode raw bytes by
 * type code for the subclasses. Every stream read here is set back to position 0 afterwards so
 * later readers start at the beginning.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.b.PropertySetId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;

abstract class PropertyValueReader
{
	public final MessageObjectProperty readProperty( PropertyStorage property, PropertyStorage nameId, PropertyContext context, byte[] tag )
	{
		// readPropertyBase must give a non-null result here, since resolveNamedProperty calls
		// getNamed on it.
		MessageObjectProperty info = resolveNamedProperty( readPropertyBase( property, context, tag ), nameId );

		return info;
	}

	protected MessageObjectProperty readPropertyBase( PropertyStorage property, PropertyContext context, byte[] tag )
	{
		// Throws for a null property or context and for a tag that is not exactly 16 bytes; on
		// success the base version returns null.
		if ( property == null )
		{
			throw new ArgumentNullException( StringDecoder.decode( new byte[] { } ) );
		}
		else if ( tag == null || tag.length != 16 )
		{
			throw new ArgumentException( StringDecoder.decode( new byte[] { } ), StringDecoder.decode( new byte[] { } ) );
		}
		else if ( context == null )
		{
			throw new ArgumentNullException( StringDecoder.decode( new byte[] { } ) );
		}

		return null;
	}

	private static MessageObjectProperty resolveNamedProperty( MessageObjectProperty info, PropertyStorage original )
	{
		//named property...
		if ( info.getNamed( ) == true )
		{
			PropertyStorage nameIdStorage = original.getSubStorage( ImapCommandStrings.getKeywordFive( ) );
			if ( nameIdStorage != null )
			{
				MemoryStream nameIdContent = nameIdStorage.openStream( ImapCommandStrings.getKeywordOne( ) );
				if ( nameIdContent != null )
				{
					// Named ids start at 0x8000, so id 0x8003 reads the 8-byte record at offset 24
					// of the entry stream.
					int index = info.getId( ) - 0x8000;
					byte[] recordData = new byte[8];

					nameIdContent.setPosition( 8 * index );
					nameIdContent.read( recordData, 0, recordData.length );
					nameIdContent.setPosition( 0 );

					// Bytes 0 to 3 hold a string offset or numeric id, and bytes 4 and 5 hold a
					// string flag in bit 0 with a GUID index above it; 0x0007 gives index 3 and a
					// string name.
					long index2 = BitConverter.toUInt32( recordData, 0 );
					int index2Full = ( BitConverter.toUInt16( recordData, 4 ) & 0xFFFF );
					int index1 = ( index2Full >> 1 );

					if ( index1 == 1 )
					{
						info.copyGuidTo( MapiGuidConstants.PS_MAPI.toPropertySetId( ) );
					}
					else if ( index1 == 2 )
					{
						info.copyGuidTo( MapiGuidConstants.PS_PUBLIC_STRINGS.toPropertySetId( ) );
					}
					else
					{
						// Indices 3 and above address the GUID stream in 16-byte steps, so index 3
						// reads offset 0 and index 5 reads offset 32.
						MemoryStream guids = nameIdStorage.openStream( ImapCommandStrings.getKeywordThree( ) );
						if ( guids != null )
						{
							byte[] guidInfo = new byte[16];

							guids.setPosition( 16 * ( index1 - 3 ) );
							guids.read( guidInfo, 0, guidInfo.length );
							guids.setPosition( 0 );

							info.copyGuidTo( new PropertySetId( guidInfo ) );
						}
						else
							throw new InvalidDataException( StringDecoder.decode( new byte[] { } ) );
					}

					if ( ( index2Full & 0x1 ) > 0 )
					{
						MemoryStream nameContent = nameIdStorage.openStream( ImapCommandStrings.getKeywordTwo( ) );
						if ( nameContent != null )
						{
							int length = StreamIntReader.readIntAt( nameContent, index2 & 0xFFFFFFFFL );
							// The name must fit after its 4-byte length: with a 20-byte stream and
							// offset 8 the length may be at most 8, and a negative or larger
							// length throws.
							if ( length < 0 || length > nameContent.getLength( ) - ( ( index2 & 0xFFFFFFFFL ) + 4 ) )
							{
								throw new InvalidDataException( StringDecoder.decode( new byte[] { } ) );
							}
							byte[] nameInfo = new byte[length];

							nameContent.setPosition( ( index2 & 0xFFFFFFFFL ) + 4 );
							nameContent.read( nameInfo, 0, nameInfo.length );
							nameContent.setPosition( 0 );

							info.setName( EncodingProvider.getDefault( ).decode( nameInfo ) );
							info.setPropertyKind( 1 );
						}
						else
							throw new InvalidDataException( StringDecoder.decode( new byte[] { } ) );
					}
					else
						info.setNameId( index2 );
				}
				else
					throw new InvalidDataException( StringDecoder.decode( new byte[] { } ) );
			}
			else
				throw new InvalidDataException( StringDecoder.decode( new byte[] { } ) );
		}

		return info;
	}

	protected static int getPropertyType( byte[] tag )
	{
		// The type is the single byte at offset 4 of the tag.
		return tag[ 4 ] & 0xFF;
	}

	protected static long readValueCount( byte[] tag )
	{
		// Unsigned value of the first four tag bytes; readMultiValue splits it, so 0x8005101F
		// gives id 0x8005 and type 0x101F.
		return BitConverter.toUInt32( tag, 0 ) & 0xFFFFFFFFL;
	}

	protected static Object readValue( byte[] data, int offset, int id, PropertyContext context )
	{
		switch ( id )
		{
			case 0x00d:
				return BitConverter.toInt64( data, offset );

			case 0x102:
				{
					// Binary values take every byte from offset to the end of data.
					int count = Array.boxing( data ).getLength( ) - offset;
					byte[] result = new byte[count];
					Array.copy( Array.boxing( data ), offset, Array.boxing( ( byte[] ) result ), 0, count );

					return result;
				}
			case 0x014:
				return BitConverter.toInt64( data, offset );

			case 0x002:
				return BitConverter.toInt16( data, offset );

			case 0x048:
				return new PropertySetId( data );
			case 0x040:
				// The 64-bit value is read as a Windows FILETIME and converted to UTC.
				return DateTime.fromFileTimeUtc( BitConverter.toInt64( data, offset ) ).Clone( );
			case 0x03:
			case 0x0a:
				return BitConverter.toInt32( data, offset );

			case 0x006:
				return BitConverter.toInt64( data, offset );

			case 0x004:
				return BitConverter.toSingle( data, offset );

			case 0x005:
				return BitConverter.toDouble( data, offset );

			case 0x007:
				{
					// days counted from 1899-12-30
					double field = BitConverter.toDouble( data, offset );
					DateTime result = new DateTime( 1899, 12, 30 );
					result.addDays( field );
					return result.Clone( );
				}
			case 0x001e:
				{
					//if our header was decoded by the other encoding decode value
					EncodingProvider encoding = context.getEncoding( );
					if ( encoding == null )
					{
						encoding = CharsetRegistry.getDefault( );
					}
					String result = encoding.decode( data, offset, Array.boxing( data ).getLength( ) - offset );
					return StringHelper.trimChars( result, new char[] { '\0' } );
				}
			case 0x001f:
				{
					// Always decoded with the default encoding, whatever the context holds.
					String result = EncodingProvider.getDefault( ).decode( data, offset, Array.boxing( data ).getLength( ) - offset );
					return StringHelper.trimChars( result, new char[] { '\0' } );
				}
			case 0x000b:
				{
					// Only the byte at offset is used.
					byte data1 = data[ offset ];
					return Base64Codec.encodeByte( data1 );
				}

			default:
				// Any type code without a case throws.
				throw new ArgumentOutOfRangeException( StringDecoder.decode( new byte[] { } ), StringDecoder.decode( new byte[] { } ) );
		}
	}

	protected final <T > MessageObjectProperty readMultiValue( PropertyStorage property, PropertyContext context, byte[] tag )
	{
		readPropertyBase( property, context, tag );

		long index = readValueCount( tag );
		int type = ( int ) ( index & 0xFFFF );
		// Values sit in a stream named after the formatted tag value; a missing stream yields an
		// empty list.
		MemoryStream content = property.openStream( ImapCommandStrings.formatLong( index ) );
		List<T > target = new List<T >( );
		if ( content != null )
		{
			int size = PropertyTypeUtil.getElementSize( type );
			byte[] arrayData = new byte[size];
			// Trailing bytes that cannot fill an element are ignored: a 20-byte stream with 8-byte
			// elements yields 2 values.
			long count = content.getLength( ) / size;

			for ( int i = 0; i < count; i++ )
			{
				content.read( arrayData, 0, arrayData.length );
				target.addItem( ( T ) readValue( arrayData, 0, PropertyTypeUtil.getIdFromTag( type ), context ) );
			}

			content.setPosition( 0 );
		}

		return new MessageObjectProperty( ( int ) ( index >> 16 ), type, getPropertyType( tag ), target );
	}
}
