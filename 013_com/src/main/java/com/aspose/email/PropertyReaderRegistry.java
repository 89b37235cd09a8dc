/*
 * Maps a property type code to the reader that decodes its values, returning one of fourteen
 * static readers created once at class load. Codes not listed throw ArgumentOutOfRangeException.
 * Because every caller receives the same instances, a reader must not keep per-call state.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaderRegistry
{
	public static PropertyValueReader forType( int type )
	{
		// All single fixed-size types share one scalar reader, and codes with 0x1000 set go to the
		// fixed, multi-string or multi-binary readers.
		switch ( type )
		{
			case 0x002:
			case 0x003:
			case 0x004:
			case 0x005:
			case 0x006:
			case 0x007:
			case 0x00a:
			case 0x00b:
			case 0x00d:
			case 0x014:
			case 0x040:
				return scalarReader;

			case 0x01e:
				return ansiStringReader;

			case 0x01f:
				return unicodeStringReader;

			case 0x048:
				return objectBlobReader;

			case 0x102:
				return binaryReader;

			case 0x1002:
				return fixedReader4098;

			case 0x1003:
				return fixedReader4099;

			case 0x1004:
				return fixedReader4100;

			case 0x1005:
				return fixedReader4101;

			case 0x1006:
				return fixedReader4102;

			case 0x1007:
				return fixedReader4103;

			// 0x1014 reuses the reader instance of 0x1006.
			case 0x1014:
				return fixedReader4102;

			// Both string codes share one reader; the per-element type decides how readValue
			// decodes the bytes.
			case 0x101e:
				return multiStringReader;

			case 0x101f:
				return multiStringReader;

			// 0x1040 reuses the reader instance of 0x1007.
			case 0x1040:
				return fixedReader4103;

			case 0x1048:
				return fixedReader4168;

			case 0x1102:
				return multiBinaryReader;

			default:
				throw new ArgumentOutOfRangeException( StringDecoder.decode( new byte[] { } ), StringDecoder.decode( new byte[] { } ) );
		}
	}

	/**
	 * Shared by all lookups; instances are never recreated.
	 */
	private static final PropertyValueReader scalarReader = new ScalarPropertyReader( );
	private static final PropertyValueReader objectBlobReader = new BlobPropertyReader( );
	private static final PropertyValueReader binaryReader = new RawBytesReader( );
	private static final PropertyValueReader ansiStringReader = new AnsiStringReader( );
	private static final PropertyValueReader unicodeStringReader = new UnicodeStringReader( );
	private static final PropertyValueReader fixedReader4098 = new FixedPropertyReader<>( );
	private static final PropertyValueReader fixedReader4099 = new FixedPropertyReader<>( );
	private static final PropertyValueReader fixedReader4102 = new FixedPropertyReader<>( );
	private static final PropertyValueReader fixedReader4100 = new FixedPropertyReader<>( );
	private static final PropertyValueReader fixedReader4101 = new FixedPropertyReader<>( );
	private static final PropertyValueReader fixedReader4103 = new FixedPropertyReader<>( );
	private static final PropertyValueReader multiBinaryReader = new MultiBinaryReader( );
	private static final PropertyValueReader multiStringReader = new MultiStringReader( );
	private static final PropertyValueReader fixedReader4168 = new FixedPropertyReader<>( );
}
