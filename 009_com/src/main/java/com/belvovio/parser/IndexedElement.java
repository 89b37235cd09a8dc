package com.belvovio.parser;

/** 
 <summary>
 Describes an element with a set index.
 </summary>
*/
final class IndexedElement extends StyleBase
{
	private int index;

	/** 
	 Creates a new instance of <see cref="IndexedElement" /> class.
	*/
	public IndexedElement()
	{
		this(0);
	}

	/** 
	 Creates a new instance of <see cref="IndexedElement" /> class.
	*/
	public IndexedElement(int indexedElement)
	{
		// Style code 8. The index is stored without a range check; the default constructor uses 0.
		super(8);
		setIndex(indexedElement);
	}

	private void setIndex(int value)
	{
		this.index = value;
	}
}
