/*
 * Runs one of two IMAP commands, chosen by the constructor overload, and stores that command's
 * string result. Each constructor sets variant to a number from 1 to 6 together with the fields
 * that variant uses. doExecute builds an ImapSearchCommand for variants 1 to 3 and an
 * IntegerSetRequest for variants 4 to 6, passing this command as parent and name as the folder. It
 * then executes that command and passes its search result or resolved id to setResult.
 */
package com.aspose.email;

class ConditionalRequest extends CancelableCommand
{
	// <summary>
	// Selects which inner command is built.
	// </summary>
	private final int variant;
	// <summary>
	// Search values used by variant 1 (single value) and variant 2 (two values).
	// </summary>
	private String singleValue;private String firstValue;private String secondValue;
	// <summary>
	// Value collections used by variant 3 and variant 6.
	// </summary>
	private Iterable itemValues;private Iterable listValues;
	// <summary>
	// Single value used by variant 4 and range bounds used by variant 5.
	// </summary>
	private int count;private int rangeStart;private int rangeEnd;private final String name;

	public ConditionalRequest(BaseConnection connection, String folderName, String value)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.variant = 1;
		this.name = folderName;
		this.singleValue = value;
	}

	/**
	 * Each parent overload attaches to an existing command instead of a connection and otherwise
	 * matches its connection counterpart.
	 */
	public ConditionalRequest(CancelableCommand parent, String folderName, String value)
	{
		super(StringDecoder.decode(new byte[] {}), parent);
		this.variant = 1;
		this.name = folderName;
		this.singleValue = value;
	}

	/**
	 * Variant 2 carries a pair of values that are passed to the search in constructor order.
	 */
	public ConditionalRequest(BaseConnection connection, String folderName, String key, String value)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.variant = 2;
		this.name = folderName;
		this.firstValue = key;
		this.secondValue = value;
	}

	public ConditionalRequest(CancelableCommand parent, String folderName, String key, String value)
	{
		super(StringDecoder.decode(new byte[] {}), parent);
		this.variant = 2;
		this.name = folderName;
		this.firstValue = key;
		this.secondValue = value;
	}

	/**
	 * Variant 3 passes the whole collection to the search command. Here the first string is the
	 * folder name.
	 */
	public ConditionalRequest(BaseConnection connection, String key, Iterable value, boolean folderName)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.variant = 3;
		this.name = key;
		this.itemValues = value;
	}

	public ConditionalRequest(CancelableCommand parent, String key, Iterable value, boolean folderName)
	{
		super(StringDecoder.decode(new byte[] {}), parent);
		this.variant = 3;
		this.name = key;
		this.itemValues = value;
	}

	/**
	 * Variant 4 uses IntegerSetRequest's single-value form. A value of 0 or less takes that
	 * class's range branch instead of the single-number branch.
	 */
	public ConditionalRequest(BaseConnection connection, String key, int value)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.variant = 4;
		this.name = key;
		this.count = value;
	}

	public ConditionalRequest(CancelableCommand parent, String key, int value)
	{
		super(StringDecoder.decode(new byte[] {}), parent);
		this.variant = 4;
		this.name = key;
		this.count = value;
	}

	/**
	 * Variant 5 carries inclusive-looking start and end bounds, which are handed over unchanged to
	 * IntegerSetRequest's range form.
	 */
	public ConditionalRequest(BaseConnection connection, String folderName, int value, int end)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.variant = 5;
		this.name = folderName;
		this.rangeStart = value;
		this.rangeEnd = end;
	}

	public ConditionalRequest(CancelableCommand parent, String folderName, int value, int end)
	{
		super(StringDecoder.decode(new byte[] {}), parent);
		this.variant = 5;
		this.name = folderName;
		this.rangeStart = value;
		this.rangeEnd = end;
	}

	/**
	 * Variant 6 hands ids to IntegerSetRequest, which iterates them as Integers, so every element
	 * must be a non-null Integer.
	 */
	public ConditionalRequest(BaseConnection connection, String folderName, Iterable ids, int reserved)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.variant = 6;
		this.name = folderName;
		this.listValues = ids;
	}

	public ConditionalRequest(CancelableCommand parent, String folderName, Iterable ids, int reserved)
	{
		super(StringDecoder.decode(new byte[] {}), parent);
		this.variant = 6;
		this.name = folderName;
		this.listValues = ids;
	}

	@Override
	void doExecute()
	{
		// Holds whichever inner command is built, so that execution and result extraction follow
		// one path.
		ImapCommand inner;
		switch (this.variant)
		{
			case 1:
			{
				inner = new ImapSearchCommand(this, this.singleValue, name);
				break;
			}
			case 2:
			{
				inner = new ImapSearchCommand(this, this.firstValue, this.secondValue, name);
				break;
			}
			case 3:
			{
				inner = new ImapSearchCommand(this, this.itemValues, name);
				break;
			}
			case 4:
			{
				inner = new IntegerSetRequest(this, this.count, name);
				break;
			}
			case 5:
			{
				inner = new IntegerSetRequest(this, this.rangeStart, this.rangeEnd, name);
				break;
			}
			case 6:
			{
				inner = new IntegerSetRequest(this, this.listValues, name);
				break;
			}
			default:
			{
				// This branch cannot be reached through the constructors, because variant is final
				// and each constructor sets a value from 1 to 6.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.variant));
			}
		}
		inner.execute();
		// castOrNull separates the two kinds of command. Anything that is not a search command is
		// an IntegerSetRequest by construction.
		ImapSearchCommand searchCommand = (ImapSearchCommand)com.aspose.email.internal.hu.ResponseCodeFormatter.castOrNull(inner, ImapSearchCommand.class);

		// For variants 4 to 6 the result is null when the tagged response did not match the id
		// pattern.
		String result = (searchCommand != null) ? searchCommand.getResult() : ((IntegerSetRequest)inner).getResolvedId();

		setResult(result);
	}

}
