package com.aspose.email;

/// <summary>
/// Queries a mailbox for the number of messages and their total size.
/// </summary>
/// <remarks>
/// <para>The <see cref="getSize" /> and <see cref="getCount" /> values are set when this command
/// completes successfully.</para>
/// </remarks>
class Pop3StatCommand extends ResultHolderTask
{
	/// <summary>
	/// The message size
	/// </summary>
	private long size;
	/// <summary>
	/// The message count
	/// </summary>
	private long count;

	/// <summary>
	/// Initializes a new instance of the <see cref="Pop3StatCommand" /> class.
	/// </summary>
	/// <param name="provider">The provider.</param>
	public Pop3StatCommand(CancelableCommand provider)
	{
		super(beg.a(new byte[]{}), provider);
	}

	/// <summary>
	/// Gets the size.
	/// </summary>
	/// <value>
	/// The size.
	/// </value>
	public final long getSize()
	{
		return size;
	}

	/// <summary>
	/// Gets the count.
	/// </summary>
	/// <value>
	/// The count.
	/// </value>
	public final long getCount()
	{
		return count;
	}

	@Override
	public void processResponse()
	{
		size = 0;
		count = 0;

		result = getResults() != null && getResults().length > 0 ? getResults()[0] : new EncodedValue();

		if (getResult().getStatus() != 1)
		{
			throw new Pop3Exception(com.aspose.ms.System.StringHelper.format(beg.a(new byte[]{}), new Object[]{getCommandText(), getResult().getText()}));
		}

		Pop3Tokenizer t = new Pop3Tokenizer(getResult().getText());
		t.hasNext();

		// the first token holds the message count, the second the total size
		String[] tokens = new String[2];
		if (2 == t.readTokens(2, tokens))
		{
			long[] value = {count};
			NumberParser.parseInto(tokens[0], value);
			count = value[0];
			long[] value1 = {size};
			NumberParser.parseInto(tokens[1], value1);
			size = value1[0];
		}
	}
}
