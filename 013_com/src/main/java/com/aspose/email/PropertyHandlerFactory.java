/*
 * Chooses the MapiPropertyHandler for a property name through one shared factory instance.
 * resolveHandler splits the name on dots and tries a numeric locale index first. Otherwise it
 * dispatches on the third character of the first segment and confirms the whole segment with a
 * case-insensitive compare before picking a handler, and anything unmatched gets a
 * BinaryPropertyReader. Each create method returns a new handler, so no handler is shared between
 * calls.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.LongIdFormatter;

class PropertyHandlerFactory 
{
	
	 	protected PropertyHandlerFactory()
	{
		
	}

		public static PropertyHandlerFactory getInstance()
	{
		return instance;
		
	}
 	/**
 	 * Single instance built at class load and returned by getInstance.
 	 */
 	private static final PropertyHandlerFactory instance = new PropertyHandlerFactory();

 	private final char[] separator = { '.' };

		public MapiPropertyHandler createPropertyHandler( )
	{
		return new PropertyBlockReader( );
	}

		public MapiPropertyHandler createRecipientHandler( )
	{
		return new RecipientHandler( );
	}

		public MapiPropertyHandler createAttachmentHandler( )
	{
		return new AttachmentFilenameProcessor( );
	}

		public MapiPropertyHandler createNamedHandler( )
	{
		return new NamedPropertyHandler( );
	}

	public MapiPropertyHandler resolveHandler( String property )
	{
		ArgumentValidator.check( property, StringDecoder.decode( new byte[] { } ) );

				{
					String[] nodes = StringHelper.split( property, separator );
					// Any result other than -1 skips all name parsing and yields a NumericHandler
					// for that index.
					long index = ConversionUtils.getLocaleIndex( property );

					if ( index == -1 )
					{
						if ( nodes.length <= 1 )
						{
							return new BinaryPropertyReader( );
						}

						// The first segment needs at least four characters before charAt(2) is
						// read; a name such as "abc.x" falls back to the binary reader.
						if ( nodes[0] == null || nodes[0].length() <= 3 )
						{
							return new BinaryPropertyReader( );
						}

						// The third character only narrows the candidate, and a failed full
						// compare breaks out to the binary fallback.
						switch ( nodes[0].charAt(2) )
						{
							case 'P':
							case 'p':
								if ( StringHelper.compareIgnoreCase(nodes[ 0 ], StringDecoder.decode( new byte[]{ } ), ( short ) 5 ) == 0 )
								{
									return createPropertyHandler( );
								}
								break;

							case 'S':
							case 's':
								if ( StringHelper.compareIgnoreCase(nodes[ 0 ], StringDecoder.decode( new byte[]{ } ), ( short ) 5 ) == 0 )
								{
									try
									{
										// Drops the first two characters of the second segment and
										// keeps at most eight; a too-short segment or unparsable
										// text throws and is caught below.
										String content = StringHelper.substring( nodes[ 1 ], 2 );
										//cut first 8 max
										if ( content.length() > 8 )
										{
											content = StringHelper.substring( content, 0, 8 );
										}
										long id = LongIdFormatter.parse( content, 515 );
										// The mask requires bits 0, 2 and 3 set and bit 4 clear:
										// id 0x0D gives 0x0D and a FlagHandler, id 0x1D gives 0x1D
										// and a NumericHandler.
										if ( ( ( id &  0x1D ) ==  0xD ) )
										{
											return new FlagHandler( id );
										}

										return new NumericHandler( id );
									}
									catch ( RuntimeException e )
									{
										return new BinaryPropertyReader( );
									}
								}
								break;

							case 'R':
							case 'r':
								if ( StringHelper.compareIgnoreCase(nodes[ 0 ], StringDecoder.decode( new byte[]{ } ), ( short ) 5 ) == 0 )
								{
									return createRecipientHandler( );
								}
								break;

							case 'N':
							case 'n':
								if ( StringHelper.compareIgnoreCase(nodes[ 0 ], StringDecoder.decode( new byte[]{ } ), ( short ) 5 ) == 0 )
								{
									return createNamedHandler( );
								}								
								break;

							case 'A':
							case 'a':
								if ( StringHelper.compareIgnoreCase( nodes[ 0 ], StringDecoder.decode( new byte[]{ } ), ( short ) 5 ) == 0 )
								{
									return createAttachmentHandler( );
								}
								break;
						}

						return new BinaryPropertyReader( );
					}
					else
					{
						return new NumericHandler( index );
					}
				}
	}
}
