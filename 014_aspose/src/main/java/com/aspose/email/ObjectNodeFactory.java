/*
 * Singleton MapiNodeFactory reached through getInstance3. createP returns a new
 * MapiBinaryPropertyWriter, and createR and createA each return a new BinaryPropertyReader. The
 * private constructor keeps the static instance the only one.
 */
package com.aspose.email;

/**
 * @hidden
 *
 */
 class ObjectNodeFactory extends MapiNodeFactory {
	public static ObjectNodeFactory getInstance3() {
		return instance;
	}

	private static final ObjectNodeFactory instance = new ObjectNodeFactory();

	private ObjectNodeFactory() {

	}

	@Override
	public MapiPropertyWriter createP() 
	{
		return new MapiBinaryPropertyWriter();
	}

	@Override
	public MapiPropertyWriter createR() 
	{
		return new BinaryPropertyReader();
	}

	@Override
	public MapiPropertyWriter createA() 
	{
		return new BinaryPropertyReader();
	}


}
