package com.aspose.email;

/**
* <p>Converter whose factory method returns a new instance of itself.</p>
 */
class ClonableNode extends MapiMessageConverter
{
	
	/**
    Creates a new instance of this converter.
	*
	* @return The empty initialized converter.
	*/
	@Override
	MapiMessageConverter createConverter()
	{
		return new ClonableNode();
	}			
}
