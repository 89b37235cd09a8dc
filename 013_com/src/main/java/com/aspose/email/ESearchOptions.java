package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

/// <summary>
/// Options for search with use IMAP ESEARCH response.
/// </summary>
public class ESearchOptions extends QueryField {
	private static final ESearchOptions notDefinedOption = new ESearchOptions(0);
	private static final ESearchOptions minOption = new ESearchOptions(1);
	private static final ESearchOptions maxOption = new ESearchOptions(2);
	private static final ESearchOptions flag4Option = new ESearchOptions(4);
	private static final ESearchOptions flag8Option = new ESearchOptions(8);

	/// <summary>
	/// ESearch options is not defined.
	/// </summary>
	public static ESearchOptions getNotDefined() {
		return notDefinedOption;
	}

	/// <summary>
	/// Retrieve option: minimum uid value.
	/// </summary>
	public static ESearchOptions getMin() {
		return minOption;
	}

	/// <summary>
	/// Retrieve option: maximum uid value.
	/// </summary>
	public static ESearchOptions getMax() {
		return maxOption;
	}

	ESearchOptions() {
		this(0);
	}

	ESearchOptions(int flag) {
		this(flag, null);
	}

	ESearchOptions(int flag, MailQueryBuilder query) {
		super(ResourceStringDecoder.decode(new byte[]{}), query);
		flags = flag;
	}

	private final int flags;
	private MailQuery query;

	/// <summary>
	/// Or operator for ESearch options.
	/// </summary>
	/// <param name="val1">Val1.</param>
	/// <param name="val2">Val2.</param>
	/// <returns>A class to search operator.</returns>
	public static ESearchOptions op_Addition(ESearchOptions val1, ESearchOptions val2) {
		if (val1 == null || val2 == null) {
			throw new AsposeException("Parameter can not be null");
		}

		if (val1.owner == null) {
			val1.owner = val2.owner;
		}

		if (val2.owner == null) {
			val2.owner = val1.owner;
		}

		int flagBits = val1.flags | val2.flags;
		return new ESearchOptions(flagBits, val1.owner);
	}

	/// <summary>
	/// Excepts the operator for ESearch options.
	/// </summary>
	/// <param name="val1">Val1.</param>
	/// <param name="val2">Val2.</param>
	/// <returns>A class for ESearch operation, including only elements which are in first operand but not in second operand.</returns>
	public static ESearchOptions op_Subtraction(ESearchOptions val1, ESearchOptions val2) {
		if (val1 == null || val2 == null) {
			throw new AsposeException("Parameter can not be null");
		}

		if (val1.owner == null) {
			val1.owner = val2.owner;
		}

		if (val2.owner == null) {
			val2.owner = val1.owner;
		}

		int flagBits = val1.flags ^ val1.flags & val2.flags;
		return new ESearchOptions(flagBits, val1.owner);
	}

	/// <summary>
	/// Compare two ESearchOptions objects and return true if they are equal .
	/// </summary>
	/// <param name="val1">first ESearchOptions object</param>
	/// <param name="val2">second ESearchOptions object</param>
	/// <returns>true if two ESearchOptions object are equal
	/// </returns>
	public static boolean op_Equality(ESearchOptions val1, ESearchOptions val2) {
		if (val1 == null && val2 == null)
			return true;
		else if ((val1 != null && val2 == null) || val1 == null)
			return false;
		return val1.flags == val2.flags;
	}

	/// <summary>
	/// Compare two ESearchOptions objects and return true if they are not equal .
	/// </summary>
	/// <param name="val1">first ESearchOptions object</param>
	/// <param name="val2">second ESearchOptions object</param>
	/// <returns>true if two ESearchOptions object are not equal
	/// </returns>
	public static boolean op_Inequality(ESearchOptions val1, ESearchOptions val2) {
		if (val1 == null && val2 == null)
			return false;
		else if ((val1 != null && val2 == null) || val1 == null)
			return true;
		return val1.flags != val2.flags;
	}

	/// <summary>
	/// Compare two ESearchOptions objects and return true if they are equal .
	/// </summary>
	/// <param name="obj">object</param>
	/// <returns>true if two ESearchOptions object are equal
	/// </returns>
	@Override
	public boolean equals(Object obj) {
		if (!(com.aspose.email.internal.propertyaccess.TypeConverter.isOfType(obj, ESearchOptions.class)))
			return false;
		return op_Equality(this, (ESearchOptions) obj);
	}

	/// <summary>
	/// Internal method for using operators.
	/// </summary>
	/// <param name="query">Mail query builder object.</param>
	/// <returns>Mail query object</returns>
	public final MailQuery createQuery(MailQueryBuilder query) {
		owner = query;
		return createQuery();
	}

	/// <summary>
	/// Creates a query.
	/// </summary>
	/// <returns>A query.</returns>
	public final MailQuery createQuery() {
		if (query != null && owner.getQueries().containsItem(query)) {
			owner.getQueries().removeItem(query);
		}
		query = null;
		String q = toString();
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(q)) {
			return null;
		}

		query = new MailQuery(q, false);
		owner.getQueries().addItem(query);
		return new MailQuery(q, false);
	}

	/// <summary>
	/// Return string value for this operator
	/// </summary>
	/// <returns>String value</returns>
	@Override
	public String toString() {
		TextBuffer searchOptions = new TextBuffer();
		if ((flags & 1) > 0) {
			searchOptions.append(searchOptions.length() > 0 ? " " : "").append(ResourceStringDecoder.decode(new byte[]{}));
		}

		if ((flags & 2) > 0) {
			searchOptions.append(searchOptions.length() > 0 ? " " : "").append(ResourceStringDecoder.decode(new byte[]{}));
		}

		if ((flags & 4) > 0) {
			searchOptions.append(searchOptions.length() > 0 ? " " : "").append(ResourceStringDecoder.decode(new byte[]{}));
		}

		if ((flags & 8) > 0) {
			searchOptions.append(searchOptions.length() > 0 ? " " : "").append(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (searchOptions.length() > 0) {
			searchOptions.insert(0,
					com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
							new Object[] { QueryField.FieldName, "=" })).append("')");
		}
		return searchOptions.toString();
	}

}
