/*
 * Singleton factory that hands out a new serializer on each call: a SizedBinaryRecordWriter for
 * properties, and a BinaryPropertyHandler for both recipients and addresses.
 */
package com.aspose.email;

class DefaultHandlerFactory extends PropertyHandlerFactory
{
	public static DefaultHandlerFactory getInstance() {return INSTANCE;}
	/**
	 * Created eagerly at class load. The private constructor keeps it the only instance.
	 */
	private static final DefaultHandlerFactory INSTANCE = new DefaultHandlerFactory();

	private DefaultHandlerFactory() { }

	@Override
	public MapiPropertySerializer createPropertyHandler()
	{
	    return new SizedBinaryRecordWriter();
	}

	@Override
	public MapiPropertySerializer createRecipientHandler()
    {
        return new BinaryPropertyHandler();
    }

	@Override
	public MapiPropertySerializer createAddressHandler()
    {
        return new BinaryPropertyHandler();
    }

}
