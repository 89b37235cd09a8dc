/*
 * Supplies parsers through one eagerly created singleton; every call returns a new parser, and the
 * secondary and tertiary methods both build a SecondaryParser.
 */
package com.aspose.email;

class ProtocolFactory extends ParserFactoryBase
{
	private static ProtocolFactory instance = new ProtocolFactory();

	public static ProtocolFactory getInstance()
	{
		return instance;
	}

	private ProtocolFactory()
	{ }

	@Override
	public ProtocolParser createPrimaryParser()
	{
		return new PrimaryParser();
	}

	@Override
	public ProtocolParser createSecondaryParser()
	{
		return new SecondaryParser();
	}

	@Override
	public ProtocolParser createTertiaryParser()
	{
		return new SecondaryParser();
	}
}
