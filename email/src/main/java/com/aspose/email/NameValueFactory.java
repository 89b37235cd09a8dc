package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Creates the name=value pairs of a NameValueCollection: a known name gets its own pair class,
 * any other name a ParameterWithValue that keeps the name and the value as given.
 */
final class NameValueFactory implements PairFactory
{
	private static final NameValueFactory instance = new NameValueFactory();

	private final Dictionary<String, PairFactory> factories = new Dictionary<String, PairFactory>();

	static NameValueFactory getInstance()
	{
		return instance;
	}

	private NameValueFactory()
	{
		factories.set_Item(NameValuePair.DEFAULT_NAME, (n, v) -> new BooleanNameValue(v));
		factories.set_Item(NameValuePair.QUOTED_KIND, (n, v) -> new EncodedField(v));
		factories.set_Item(NameValuePair.KEYWORD_KIND, (n, v) -> new KeywordOption(v));
		factories.set_Item(NameValuePair.NAMED_CONSTANT_TYPE, (n, v) -> new NamedConstant2(v));
		factories.set_Item(NameValuePair.TOKEN_KIND, (n, v) -> new SimpleToken(v));
		factories.set_Item(NameValuePair.TEXT_TYPE, (n, v) -> new StringEnumValue2(v));
		factories.set_Item(NameValuePair.preserveBody, (n, v) -> new TextConstantProperty(v));
		factories.set_Item(NameValuePair.TEXT_TRIPLE_KIND, (n, v) -> new TextConstantPropertyTriple(v));
		factories.set_Item(NameValuePair.SimpleEnumFour, (n, v) -> new TextEnumValue(v));
		factories.set_Item(NameValuePair.TextValueKind, (n, v) -> new TextValueOption(v));
		factories.set_Item(NameValuePair.DEFAULT_TYPE, (n, v) -> new WrappedValue(v));
	}

	/**
	 * Creates the pair for the given name and value.
	 *
	 * @param name The name of the pair.
	 * @param value The value of the pair.
	 *
	 * @return The pair of the class registered for the name, else a ParameterWithValue.
	 */
	public NameValuePair createPair(String name, String value)
	{
		Object[] factory = { null };
		if (name != null && factories.tryGetValue(name, factory))
		{
			return ((PairFactory)factory[0]).createPair(name, value);
		}
		return new ParameterWithValue(name, value);
	}

}
