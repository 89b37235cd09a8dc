package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 Response parts.
*/
class ImapResponseLine
{
	/** 
	 Response text
	*/
	private volatile String text;
	/** 
	 Response size
	*/
	private volatile int size;
	/** 
	 Text encoding.
	*/
	private volatile com.aspose.email.internal.text.TextEncoding encoder = com.aspose.email.internal.text.TextEncoding.getDefault();
	/** 
	 Literals embedded in the response text.
	*/
	private volatile List<byte[]> literals = new List<>();
	/** 
	 Response tag
	*/
	private volatile String tag;
	/** 
	 Index of operation.
	*/
	private volatile int index;
	/** 
	 Line of all response 
	*/
	private volatile String line;

	/** 
	 Initializes a new instance of the  class.
	*/
	ImapResponseLine()
	{
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param line 
	*/
	ImapResponseLine(ImapResponseLine line)
	{
		this(ArgumentGuard.checkNotNull(line, ByteStringDecoder.decode(new byte[] {
		})).getTag(), line.getIndex(), line.getSize(), line.getText(), line.getLine(), line.getLiterals());
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param tag 
	 Response tag
	 
	 @param index 
	 Operation index.
	 
	 @param size 
	 
	 @param text 
	 Response text
	 
	 @param line 
	 Whole response line
	 
	 @param literals 
	*/
	ImapResponseLine(String tag, int index, int size, String text, String line, List<byte[]> literals)
	{
		this.tag = tag;
		this.index = index;
		this.size = size;
		this.text = text;
		this.line = line;
		this.literals = literals;
	}

	/** 
	 Get text
	*/
	final String getText()
	{
		return text;
	}

	/** 
	 Get whole line
	*/
	final String getLine()
	{
		return line;
	}

	/** 
	 Gets size
	*/
	final int getSize()
	{
		return size;
	}

	/** 
	 Gets tag
	*/
	final String getTag()
	{
		return tag;
	}

	/** 
	 Index of operation in command pool.
	*/
	final int getIndex()
	{
		return index;
	}

	/** 
	 Literals.
	*/
	public final List<byte[]> getLiterals()
	{
		return literals;
	}

	/** 
	 Creates a tokenizer over the whole line.
	*/
	final ImapTokenizer createTokenizer()
	{
		return new ImapTokenizer(getLine());
	}

	/** 
	 Returns a string that represents the current object.
	 
	 @return 
	*/
	@Override
	public String toString()
	{
		return getText();
	}
}
