package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.b.CharClassifier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.d.EqualityComparer;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>Represents a list of properties.</p>
*/
class ElementList implements IGenericEnumerable<OptionBase>
{
	private static class CaseInsensitiveComparer extends EqualityComparer
	{
		public final boolean equalsNoCase(String x, String y)
		{
			return StringHelper.equals(x, y, (short)5);
		}

		public final int hashNoCase(String obj)
		{
			if (obj.length() < 1)
			{
				return 1;
			}
			int mask = 127;
			return charTable[obj.charAt(0) & 127];
		}

		// Hash values for the first character of a key, indexed by its low 7 bits
		private static final char[] charTable = new char[128];

		static
		{
			for (char i = (char)0; (int)i < 128; ++i)
			{
				charTable[(int)i] = CharClassifier.normalizeCase(i);
			}
		}

		@Override
		public boolean equalsT(Object arg0, Object arg1)
		{
			return equalsNoCase((String) arg0, (String) arg1);
		}

		@Override
		public int hashCodeT(Object arg0)
		{
			return hashNoCase((String) arg0);
		}
	}
	private static final String PATTERN = EncodedStrings.decode(new byte[]{});

	private static final CategoryMapper typeIndex = new CategoryMapper(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}));

	private final List<OptionBase> items = new List<OptionBase>();
	private final Dictionary<String, OptionBase> index = new Dictionary<String, OptionBase>(new CaseInsensitiveComparer());

	/** 
	 <p>Gets an enumerator over the properties.</p>
	 
	 @return Returns an IEnumerator representing the collection.
	*/
	@Override
	public final IGenericEnumerator<OptionBase> iterator()
	{
		return items.iterator();
	}

	/** 
	 <p>Converts the list to String.</p>
	 
	 @return String representing the collection.
	*/
	@Override
	public String toString()
	{
		HtmlStringBuilder builder = new HtmlStringBuilder();
		for (OptionBase optionBase : items)
		{
			builder.append(optionBase.toString());
		}
		return builder.toString();
	}

	/** 
	 <p>Finds a property by its name. The property name is case-insensitive.</p>
	 
	 @param name Name to search for.
	 @return OptionBase if found, otherwise null.
	*/
	public final OptionBase findByName(String name)
	{
		OptionBase[] tempRef_item = new OptionBase[1];
		OptionBase tempVar = (this.index.tryGetValue(name, tempRef_item)) ? tempRef_item[0] : null;
		OptionBase result = tempRef_item[0];
		return tempVar;
	}

	/** 
	 <p>Adds a new property.</p>
	 
	 @param prop Property to add.
	*/
	public final void add(OptionBase prop)
	{
		Preconditions.requireNonNull(prop, EncodedStrings.decode(new byte[]{}));
		this.items.addItem(prop);
		this.index.set_Item(prop.getName(), prop);
	}

	/** 
	 <p>Gets the number of items in the list.</p>
	*/
	public final int getCount()
	{
		return this.items.size();
	}

	/** 
	 <p>Gets an item from the list at given index.</p>
	 
	 @param index The item index.
	*/
	public final OptionBase getAt(int index)
	{
		return this.items.get_Item(index);
	}

	/** 
	 <p>Reverses the order of the elements in the entire list.</p>
	*/
	public final void reverse()
	{
		this.items.reverse();
	}

	/** 
	 <p>Filters by name of property. The property name is case-insensitive.</p>
	 
	 @param name Property Name.
	 @return Filtered list.
	*/
	public final ElementList filterByName(String name)
	{
		ElementList result = new ElementList();
		for (OptionBase prop : this.items)
		{
			if (StringHelper.compare(prop.getName(), name, true) == 0)
			{
				result.add(prop);
			}
		}
		return result;
	}

	/** 
	 <p>Removes a property by its name.</p>
	 
	 @param name Name to search for.
	 @return OptionBase or null if not found.
	*/
	public final OptionBase removeByName(String name)
	{
		this.index.removeItemByKey(name);

		int index = -1;
		OptionBase result = null;

		for (int i = 0; i < this.items.size(); i++)
		{
			OptionBase val = this.items.get_Item(i);
			if (StringHelper.equals(val.getName(), name))
			{
				result = val;
				index = i;
				break;
			}
		}

		if (index > -1)
		{
			this.items.removeAt(index);
		}

		return result;
	}

	/** 
	 <p>Parses properties from the given lines.</p>
	 
	 @param lines List of lines.
	 @return List of parsed properties.
	*/
	static ElementList parse(List<String> lines)
	{
		ElementList result = new ElementList();
		SpanFactoryRegistry factory = SpanFactoryRegistry.getInstance();

		for (String line : lines)
		{
			if (StringHelper.isNullOrEmpty(line))
			{
				continue;
			}

			int pos = StringHelper.indexOf(line, ':');
			if (pos < 0)
			{
				continue;
			}

			String value;
			String namePart = ImageTagPattern.split(StringHelper.substring(line, 0, pos), EncodedStrings.decode(new byte[]{}))[0];
			String name = StringHelper.toUpper(StringHelper.trim(namePart));

			// Locate the separator between name and value depending on the kind of property
			switch (typeIndex.indexOf(name))
			{
				case 0:
				case 1:
					{
						ImageTagMatch match = ImageTagPattern.match(line, PATTERN);
						if (match.isSuccess())
						{
							pos = match.getIndex();
						}
						break;
					}
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
					pos = StringHelper.indexOf(line, ':', ArrayOps.max(StringHelper.lastIndexOf(line, 'T'), pos));
					break;
				case 12:
				{
					value = EncodedStrings.decode(new byte[]{});
					if (StringHelper.startsWith(line, value, (short)5))
					{
						ImageTagMatch match = ImageTagPattern.match(line, StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{value}), 66);
						if (match.isSuccess())
						{
							pos = match.getLength();
						}
					}
					break;
				}
				default:
				{
				}
			}

			if (pos <= 0)
			{
				continue;
			}

			List<String> parameterList = new List<String>(Array.toGenericList(ImageTagPattern.split(StringHelper.substring(line, 0, pos), EncodedStrings.decode(new byte[]{}))));
			parameterList.removeAt(0);

			VPropertyList parameters = VPropertyList.parse(parameterList.toArray(new String[0]));

			value = (pos + 1) < line.length() ? (StringHelper.substring(line, pos + 1)) : StringHelper.EMPTY;

			if (StringHelper.indexOf(line, EncodedStrings.decode(new byte[]{}), EncodingUtils.getStringComparison()) >= 0)
			{
				ByteDecoder decoder = new ByteDecoder();
				byte[] bytes = AsciiEncoder.getAscii().getBytes(value);
				int len = decoder.decode(bytes, 0, bytes.length);

				VProperty encodingParam = parameters.findByName(EncodedStrings.decode(new byte[]{}));
				value = (encodingParam != null ? EncodingUtils.getEncodingByName(encodingParam.getValue()) : AsciiEncoder.getEncoding(1252)).getString(bytes, 0, len);

				parameters.removeByName(EncodedStrings.decode(new byte[]{}));
				parameters.removeByName(EncodedStrings.decode(new byte[]{}));
			}

			if (StringHelper.equals(EncodedStrings.decode(new byte[]{}), name))
			{
				OptionBase original = result.findByName(EncodedStrings.decode(new byte[]{}));
				if (original != null && StringHelper.equals(EncodedStrings.decode(new byte[]{}), original.getValue()))
				{
					continue;
				}
			}

			OptionBase prop = factory.createPropertyByName(name, parameters, TextUtil.unescapeSeparators(value));

			applyContentType(prop, TypeCast.as(parameters.findByName(VProperty.CONTENT_TYPE_KEY), ContentTypeParameter.class));

			result.add(prop);

			if (StringHelper.equals(line, EncodedStrings.decode(new byte[]{}), (short)5) == true)
			{
				break;
			}
		}
		return result;
	}

	private static void applyContentType(OptionBase prop, ContentTypeParameter contentType)
	{
		Switchable switchable = TypeCast.as(prop, Switchable.class);

		if (switchable != null)
		{
			if (contentType != null)
			{
				if (EncodedStrings.decode(new byte[]{}).equals(contentType.getValue()))
				{
					switchable.setEnabled(false);
				}
			}
		}
	}
}
