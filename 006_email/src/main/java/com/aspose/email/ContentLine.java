/*
 * Models one named text line made of a name, a set of attributes and a value that each subclass
 * stores through the abstract getValue and setValue pair. toString writes the name, the
 * attributes, a ':' separator, the value and a delimiter, then folds the result at fixed intervals
 * when it is long. The attribute collection is stored as given, so it is shared with whoever
 * passed it in. The class also holds a block of static string constants that other classes read,
 * for example as property names in lookups.
 */
package com.aspose.email;

/**
 * Base class for a named content line with attributes and a value.
 */
abstract class ContentLine
{
	/**
	 * Package-visible constants read from other classes; TimeZoneInfo2, for one, passes
	 * constantUpperE and constantUpperH as keys to property lookups.
	 */
	static final String constantF = XorStringDecoder.decode(new byte[]{});

	static final String constantG = XorStringDecoder.decode(new byte[]{});

	static final String constantH = XorStringDecoder.decode(new byte[]{});

	static final String constantI = XorStringDecoder.decode(new byte[]{});

	static final String constantJ = XorStringDecoder.decode(new byte[]{});

	static final String constantK = XorStringDecoder.decode(new byte[]{});

	static final String constantL = XorStringDecoder.decode(new byte[]{});

	static final String constantM = XorStringDecoder.decode(new byte[]{});

	static final String constantN = XorStringDecoder.decode(new byte[]{});

	static final String constantO = XorStringDecoder.decode(new byte[]{});

	static final String constantP = XorStringDecoder.decode(new byte[]{});

	static final String constantQ = XorStringDecoder.decode(new byte[]{});

	static final String constantR = XorStringDecoder.decode(new byte[]{});

	static final String constantS = XorStringDecoder.decode(new byte[]{});

	static final String constantT = XorStringDecoder.decode(new byte[]{});

	static final String constantU = XorStringDecoder.decode(new byte[]{});

	static final String constantV = XorStringDecoder.decode(new byte[]{});

	static final String constantW = XorStringDecoder.decode(new byte[]{});

	static final String constantX = XorStringDecoder.decode(new byte[]{});

	static final String constantY = XorStringDecoder.decode(new byte[]{});

	static final String constantZ = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperA = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperB = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperC = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperD = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperE = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperF = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperG = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperH = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperI = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperJ = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperK = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperL = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperM = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperN = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperO = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperP = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperQ = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperR = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperS = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperT = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperU = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperV = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperW = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperX = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperY = XorStringDecoder.decode(new byte[]{});

	static final String constantUpperZ = XorStringDecoder.decode(new byte[]{});

	static final String constantAa = XorStringDecoder.decode(new byte[]{});

	static final String constantAb = XorStringDecoder.decode(new byte[]{});

	static final String constantAc = XorStringDecoder.decode(new byte[]{});

	static final String constantAd = XorStringDecoder.decode(new byte[]{});

	static final String constantAe = XorStringDecoder.decode(new byte[]{});

	static final String constantAf = XorStringDecoder.decode(new byte[]{});

	static final String constantAg = XorStringDecoder.decode(new byte[]{});

	static final String constantAh = XorStringDecoder.decode(new byte[]{});

	static final String constantAi = XorStringDecoder.decode(new byte[]{});

	static final String constantAj = XorStringDecoder.decode(new byte[]{});

	static final String constantAk = XorStringDecoder.decode(new byte[]{});

	static final String constantAl = XorStringDecoder.decode(new byte[]{});

	static final String constantAm = XorStringDecoder.decode(new byte[]{});

	static final String constantAn = XorStringDecoder.decode(new byte[]{});

	static final String constantAo = XorStringDecoder.decode(new byte[]{});

	/**
	 * Gets the name.
	 */
	private final String name;

	public String getName()
	{
		return name;
	}

	/**
	 * Both constructors set this field, and the two-argument one replaces null with an empty
	 * collection, so it is never null after construction.
	 */
	private final HeaderFieldCollection attributes;

	/**
	 * Initializes a new instance of the ContentLine class.
	 * 
	 * @param name Name of the field.
	 */
	protected ContentLine(String name)
	{
		this(name, new HeaderFieldCollection());
	}

	protected ContentLine(String name, HeaderFieldCollection attributes)
	{
		this.name = name;
		HeaderFieldCollection nonNullAttributes = attributes;
		// Without this replacement, getAttribute and addAttribute would dereference a null
		// collection.
		if (attributes == null)
		{
			nonNullAttributes = new HeaderFieldCollection();
		}
		this.attributes = nonNullAttributes;
	}

	/**
	 * Returns string representation of this instance.
	 */
	@Override
	public String toString()
	{
		// Write the field name.
		final com.aspose.email.internal.text.MessageBuilder builder;
		(builder = new com.aspose.email.internal.text.MessageBuilder()).append(getName());
		// The collection is appended straight after the name with no separator added here, so any
		// text between the name and the attributes comes from the collection's own string form.
		if (getAttributes() != null)
		{
			// Write the attributes (like parameters).
			builder.append(getAttributes());
		}

		// Write the separator.
		builder.append(':');

		// Write the value.
		Completable completable;
		// Delimiters are stripped from the value only for lines that implement Completable and
		// report isDone() as true. All other lines, including Completable ones marked not done by
		// ContentLineCollection.applyRestriction, have their value written unchanged.
		if ((completable = (Completable) com.aspose.email.internal.hu.TypeCast.safeCast(this, Completable.class)) != null && completable.isDone())
		{
			builder.append(TextEscaper.removeDelimiters(TextEscaper.toStringOrEmpty(getValue())));
		}
		else
		{
			builder.append(TextEscaper.toStringOrEmpty(getValue()));
		}

		// Write the delimiter.
		builder.append(TextEscaper.DELIMITER);

		// Folding runs last so the break positions are measured against the whole serialized line,
		// the name, attributes and trailing delimiter included.
		foldLine(builder);

		return builder.toString();
	}

	// Folds lines longer than 77 characters.
	private void foldLine(com.aspose.email.internal.text.MessageBuilder builder)
	{
		// Output of 77 characters or fewer is left as it is. For a 100-character builder, one
		// insertion is made at index 75. A further one at index 153 happens only if the builder
		// has by then grown past 153 characters, and the later positions are 231, 309 and so on.
		if (builder.length() > 77)
		{
			for (int i = 75; i < builder.length(); i += 78)
			{
				// Each insert lengthens the builder, and the loop condition re-reads
				// builder.length() on every pass, so the inserted text counts when deciding
				// whether another break is needed.
				builder.insert(i, XorStringDecoder.decode(new byte[]{}));
			}
		}
	}

	public final HeaderFieldCollection getAttributes()
	{
		return attributes;
	}

	/**
	 * Finds the attribute by name.
	 * 
	 * @param name The name.
	 * @return HeaderField.
	 */
	public final HeaderField getAttribute(String name)
	{
		// The name matching rules here are those of HeaderFieldCollection.findByName; this class
		// adds none of its own.
		return getAttributes().findByName(name);
	}

	/**
	 * Adds the attribute.
	 * 
	 * @param attribute The attribute.
	 */
	public final void addAttribute(HeaderField attribute)
	{
		// Adds to the same collection object that getAttributes returns, so the attribute appears
		// in later toString output and is seen by any caller holding that collection.
		attributes.add(attribute);
	}

	protected abstract void setValue(String value);

	/**
	 * toString reads the value only through this method, so a subclass's stored form decides what
	 * is serialized.
	 */
	protected abstract String getValue();
}
