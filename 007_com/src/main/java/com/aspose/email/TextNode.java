package com.aspose.email;

/**
 * Represents an expression node holding a text.
*/
class TextNode extends ExprNode
{
	/**
	 * The string value.
	*/
	private final String text;

	/**
	 * Initializes a new instance of the {@link TextNode} class.
	 * @param start Start position of the node.
	 * @param end End position of the node.
	 * @param text The string value.
	*/
	public TextNode(int start, int end, String text)
	{
		super(start, end);

		this.text = text;
	}
	
	/** 
	 Gets the string value of the node.
	*/	
	
	public String getText()
	{
		return text;
	}
}
