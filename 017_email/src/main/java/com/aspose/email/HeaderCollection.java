/*
 * Keeps mail headers as an ordered list of names plus a hash table that maps each name to a list
 * of converted value objects, with a separate list for values stored under a null name. Public
 * add, set, remove and get methods check their arguments and then hand off to setValue, add_,
 * addList and removeKey, which keep the names list and the table in step. Reads turn stored
 * objects into text through HeaderValueConverter, join several values with commas and rewrite
 * Priority and Sensitivity values. HeaderEnumerator and KeysCollection both read the names list
 * live, and the enumerator fails once the version counter has moved.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.EqualityComparer;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

public class HeaderCollection implements ICollection
{
	/**
	 * Shared fallback used whenever a constructor receives no comparer; it also decides key
	 * equality inside the table.
	 */
	private static EqualityComparer defaultComparer = EqualityComparer.defaultInstance();
	private boolean readOnly = false;
	/**
	 * Names in insertion order, one entry per distinct name; getKey, get(int) and enumeration
	 * index into it, and it can hold null for the unnamed list.
	 */
	private StringCollection names;
	/**
	 * Decides key equality in the table and which names removeKey drops.
	 */
	private EqualityComparer comparer;
	private Hashtable table;
	/**
	 * Values for the null name live here because getList sends a null name to this field instead
	 * of to the table.
	 */
	private ArrayList unnamedValues;
	/**
	 * Created on the first getKeys call and reused afterwards.
	 */
	private KeysCollection keysView;
	/**
	 * Raised by initialize, addList, removeKey and setValue; each enumerator compares it against
	 * the value it saw at creation.
	 */
	private int version;
	private Object syncRoot;
	/**
	 * Index 0 ("priority") and index 1 ("sensitivity") pick the value rewrite in mapPriority, so
	 * their order must match its switch cases.
	 */
	private static final StringIndexMap specialKeys = new StringIndexMap("priority", "sensitivity");

	/**
	 * Takes the source comparer and then copies the entries through add; a null source falls back
	 * to defaultComparer, and add then throws ArgumentNullException.
	 */
	public HeaderCollection(HeaderCollection col)
	{
		this(col != null ? col.comparer : null);
		add(col);
	}

	public HeaderCollection()
	{
		this(defaultComparer);
	}

	HeaderCollection(EqualityComparer equalityComparer)
	{
		// coalesce replaces a null comparer with defaultComparer before initialize builds the
		// table with it.
		this.comparer = TypeUtils.coalesce(equalityComparer, defaultComparer);
		this.initialize();
	}

	public String[] getAllKeys()
	{
		// Returns a snapshot, so later changes to the collection do not show up in the returned
		// array.
		String[] ss = new String[this.names.size()];
		this.names.copyTo(ss, 0);
		return ss;
	}

	public KeysCollection getKeys()
	{
		// Always returns the same view, which reads the names list live rather than copying it.
		KeysCollection keys = this.keysView;
		if (keys == null)
		{
			KeysCollection collection = new KeysCollection(this);
			this.keysView = collection;
			keys = collection;
		}
		return keys;
	}

	@Override
	public int size()
	{
		// Counts distinct names, not values: two Received values add 1 to the count.
		return this.names.size();
	}
	public int getCount()
	{
		return this.size();
	}

	@Override
	public Object getSyncRoot()
	{
		if (this.syncRoot == null)
		{
			// The second check inside the lock stops two threads from each creating their own lock
			// object.
			synchronized (this)
			{
				if (this.syncRoot == null)
				{
					this.syncRoot = new Object();
				}
			}
		}
		return this.syncRoot;
	}

	@Override
	public boolean isSynchronized()
	{
		return false;
	}

	/**
	 * Skips the null and empty checks that get(String) performs, so a null name reads the unnamed
	 * list.
	 */
	public String get_Item(String name)
	{
		return this.getHeaderValue(name);
	}

	/**
	 * Calls setValue directly, without the validation or name canonicalizing that set applies.
	 */
	public void set_Item(String name, String value)
	{
		this.setValue(name, value);
	}

	public String get_Item(int index)
	{
		return this.get(index);
	}

	public void clear()
	{
		if (this.readOnly)
		{
			throw new NotSupportedException("Collection is readonly.");
		}
		// initialize replaces the list and table with new instances and raises version, so any
		// open enumerator fails on its next step.
		this.initialize();
	}

	public String getKey(int index)
	{
		return this.names.get_Item(index);
	}

	public String get(int index)
	{
		// The name is passed through get(String), so a null name stored at this index throws
		// ArgumentNullException.
		return this.get(this.names.get_Item(index));
	}

	public String get(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		if (StringArrayUtil.isEmpty(name, StringArrayUtil.EMPTY))
		{
			throw new ArgumentException(StringArrayUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{
						"name"
					}), "name");
		}
		// Yields null when the header is absent or its list is empty.
		return this.getHeaderValue(name);
	}
	
	// Formats all headers as "Name: value" lines; each "Received" value gets its own line
	String toHeaderString()
	{
		StringBuilderWriter w = new StringBuilderWriter();
		// Walks the names through HeaderEnumerator, so changing the collection inside this loop
		// throws.
		for (String key : (Iterable<String>) this.getKeys())
		{
			if ("Received".equals(key))
			{
				// Received headers go through getValues so that each stored value is written on
				// its own line instead of being comma-joined; a null result means there are no
				// values to write.
				String[] items = this.getValues(key);
				if (items == null)
					continue;
				for (String item : items)
				{
					w.append("{0}: {1}\r\n", new Object[]{key, item});
				}
			}
			else
			{
				w.append("{0}: {1}\r\n", new Object[]{key, this.get(key)});
			}
		}
		return w.toString();
	}
	
	public String[] getValues(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		if (StringArrayUtil.isEmpty(name, StringArrayUtil.EMPTY))
		{
			throw new ArgumentException(StringArrayUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{
						"name"
					}), "name");
		}
		// Converts every value to text separately; the result is null, not an empty array, when
		// the header is absent or has no values.
		String[] ss = toStringArray(this.getList(name));
		if (ss != null)
		{
			for (int i = 0; i < Array.boxing(ss).getLength(); i++)
			{
				// Each element is rewritten on its own, so a Priority value "High" becomes
				// "urgent".
				ss[i] = mapPriority(name, ss[i]);
			}
		}
		return ss;
	}

	public void add_(String name, String value)
	{
		if (this.readOnly)
		{
			throw new NotSupportedException("Collection is readonly.");
		}
		// Conversion is skipped for a null or empty name; when the converter returns null, the raw
		// string is stored instead.
		Object o = StringArrayUtil.isNullOrEmpty(name) ? value : TypeUtils.coalesce(HeaderValueConverter.convert(name, value), value);
		ArrayList list = this.getList(name);
		if (list == null)
		{
			ArrayList list1 = new ArrayList(1);
			// A null value for a new name still registers that name with an empty list; for an
			// existing name it changes nothing.
			if (value != null)
			{
				list1.addItem(o);
			}
			this.addList(name, list1);
		}
		else if (value != null)
		{
			list.addItem(o);
		}
	}

	public void add(HeaderCollection c)
	{
		if (c == null)
		{
			throw new ArgumentNullException("c");
		}
		// Every source key not listed yet is appended up front, and the loop below only fills in
		// values.
		for (String s : c.getAllKeys())
		{
			if (!this.names.contains(s))
			{
				this.names.addItem(s);
			}
		}
		for (int i = 0; i < c.size(); i++)
		{
			String key = c.getKey(i);
			ArrayList list = c.getList(key);
			if (list != null)
			{
				ArrayList list1 = new ArrayList();

				for (Object obj : list)
				{
					// SubjectValue is flattened to its plain value, the listed header types are
					// copied through copy(), and any other object is shared by reference with the
					// source.
					if (obj instanceof SubjectValue)
					{
						list1.addItem(((SubjectValue) obj).getValue());
					}
					else if (obj instanceof ContentType)
					{
						list1.addItem(((ContentType) obj).copy());
					}
					else if (obj instanceof ContentDisposition)
					{
						list1.addItem(((ContentDisposition) obj).copy());
					}
					else if (obj instanceof MailAddressCollection)
					{
						list1.addItem(((MailAddressCollection) obj).copy());
					}
					else if (obj instanceof MailAddress)
					{
						list1.addItem(((MailAddress) obj).copy());
					}
					else
					{
						list1.addItem(obj);
					}
				}

				// Store the copied list as is instead of appending through add_
				if (key == null)
				{
					this.unnamedValues = list1;
				}
				else
				{
					// This replaces any list this collection already holds: if this has To "a" and
					// the source has To "b", only "b" remains.
					this.table.set_Item(key, list1);
				}
			}
			else
			{
				// A source name with no list gets an empty list here, and only when this
				// collection has no list for it yet.
				add_(key, null);
			}
		}
	}

	public void add(String name, String value)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (StringArrayUtil.isEmpty(name, StringArrayUtil.EMPTY))
		{
			throw new ArgumentException(StringArrayUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{
						"name"
					}), "name");
		}
		// The name must pass validateHeaderName and the value must be Latin-1 text before anything
		// is stored.
		MailHeaderParser.validateHeaderName(name);
		if (!MailHeader.isLatin1Text(value, false))
		{
			throw new FormatException("An invalid character was found in header value.");
		}
		name = HeaderTable.canonicalName(name);
		// A name that HeaderTable reports as standard replaces every earlier value; any other name
		// gets an extra value, so adding "X-A" twice keeps both values.
		if (HeaderTable.isStandardHeader(name))
		{
			this.setValue(name, value);
		}
		else
		{
			this.add_(name, value);
		}
	}

	@Deprecated
	public void add(MimeHeader header)
	{
		if (header == null)
		{
			throw new ArgumentNullException("header");
		}
		// Forwards to add(String, String), so the same validation and standard-header rule apply.
		this.add(header.getName(), header.getRawContent());
	}

	public void set(String name, String value)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (StringArrayUtil.isEmpty(name, StringArrayUtil.EMPTY))
		{
			throw new ArgumentException(StringArrayUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{
						"name"
					}), "name");
		}
		// Unlike add, this also rejects an empty value and checks the name with isAsciiFoldable;
		// it always replaces the existing values.
		if (StringArrayUtil.isEmpty(value, StringArrayUtil.EMPTY))
		{
			throw new ArgumentException(StringArrayUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{
						"value"
					}), "name");
		}
		if (!MailHeader.isAsciiFoldable(name, false))
		{
			throw new FormatException("An invalid character was found in header name.");
		}
		if (!MailHeader.isLatin1Text(value, false))
		{
			throw new FormatException("An invalid character was found in header value.");
		}
		name = HeaderTable.canonicalName(name);
		this.setValue(name, value);
	}

	@Override
	public void copyTo(Array dest, int index)
	{
		if (dest == null)
		{
			throw new ArgumentNullException("dest");
		}
		if (dest.getRank() != 1)
		{
			throw new ArgumentException("Rank should be 1.");
		}
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("index", StringArrayUtil.format("Index out of range {0}", new Object[]{
						StringFormatter.formatInt(index, CultureInfo.getInvariantCulture())
					}));
		}
		// Example: with 3 headers, a destination of length 4 and index 2, 4 - 2 = 2 < 3, so the
		// call throws.
		if (dest.getLength() - index < this.size())
		{
			throw new ArgumentException("array.Length - index < _entriesArray.Count");
		}
		for (int i = 0; i < this.size(); i++)
		{
			// Writes comma-joined values, not names, into the slots starting at index.
			dest.setValue(this.get(i), i + index);
		}
	}

	public void copyTo(Object[] dest, int index)
	{
		this.copyTo(Array.boxing(dest), index);
	}

	public boolean hasKeys()
	{
		// Looks only at the table, so a collection that holds only unnamed values returns false
		// even though size is 1.
		return this.table.size() > 0;
	}

	public void remove(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		if (name.length() == 0)
		{
			throw new ArgumentException(StringArrayUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{
						"name"
					}), "name");
		}
		// removeKey drops the table entry and every name the comparer matches.
		this.removeKey(name);
	}

	@Override
	public IEnumerator iterator()
	{
		// Enumerates header names; values have to be fetched separately by name.
		return new HeaderEnumerator(this);
	}

	void addHeader(ParsedHeader sh1, CodePage p1)
	{
		if (sh1 == null)
		{
			throw new ArgumentNullException("header");
		}
		if (StringArrayUtil.isNullOrEmpty(sh1.getName()))
		{
			throw new ArgumentException("Header key should be specified");
		}
		// Converts using the parsed header and its code page; a null result is stored as an empty
		// string, so the header still keeps one value.
		Object o = HeaderValueConverter.convert(sh1, p1);
		if (o == null)
		{
			o = StringArrayUtil.EMPTY;
		}
		Object o1 = o;
		// Adds to an existing list instead of replacing it, and writes to the table and names
		// directly rather than going through addList.
		Object o2 = this.table.get_Item(sh1.getName());
		if (o2 == null)
		{
			ArrayList list = new ArrayList();
			this.table.set_Item(sh1.getName(), list);
			o2 = list;
		}
		((ArrayList) (ArrayList) o2).addItem(o1);
		if (!this.names.contains(sh1.getName()))
		{
			this.names.addItem(sh1.getName());
		}
	}

	void removeKey(String s)
	{
		if (this.readOnly)
		{
			throw new NotSupportedException("Collection is readonly.");
		}
		if (s != null)
		{
			this.table.removeItem(s);
			// Walks backward so that removeAt does not shift entries that have not been checked
			// yet.
			for (int i = this.names.size() - 1; i >= 0; i--)
			{
				if (this.comparer.matches(s, this.getKey(i)))
				{
					this.names.removeAt(i);
				}
			}
		}
		else
		{
			// A null name clears the unnamed list and removes every null entry from names.
			this.unnamedValues = null;
			for (int i = this.names.size() - 1; i >= 0; i--)
			{
				if (this.getKey(i) == null)
				{
					this.names.removeAt(i);
				}
			}
		}
		this.version++;
	}

	void setValue(String name, String value)
	{
		if (this.readOnly)
		{
			throw new NotSupportedException("Collection is readonly.");
		}
		// A null result from the converter means the value is dropped, so the whole header is
		// removed rather than stored.
		Object o = StringArrayUtil.isNullOrEmpty(name) ? value : HeaderValueConverter.convert(name, value);
		if (o == null)
		{
			this.removeKey(name);
			return;
		}
		ArrayList list = new ArrayList(1);
		list.addItem(o);
		// An existing list is replaced by the new one-item list; a new name goes through addList,
		// which also lists the name.
		if (this.getList(name) != null)
		{
			if (name == null)
			{
				this.unnamedValues = list;
			}
			else
			{
				this.table.set_Item(name, list);
				this.version++;
			}
		}
		else
		{
			this.addList(name, list);
		}
	}

	Object getFirstValue(String s)
	{
		if (StringArrayUtil.isNullOrEmpty(s))
		{
			throw new ArgumentException("headerName is null or empty");
		}
		// Returns the stored object itself, not text; null when the header is absent or its list
		// is empty.
		ArrayList list = (ArrayList) this.table.get_Item(s);
		if (list != null && list.size() >= 1)
		{
			return list.get_Item(0);
		}
		return null;
	}

	void addKey(String s, Object o)
	{
		if (StringArrayUtil.isNullOrEmpty(s))
		{
			throw new ArgumentException("headerName is null or empty");
		}
		// Replaces the whole list with the one object, without conversion or the readOnly check,
		// and lists the name if it is new.
		ArrayList list = new ArrayList();
		list.addItem(o);
		this.table.set_Item(s, list);
		if (!this.names.contains(s))
		{
			this.names.addItem(s);
		}
	}

	void addValue(String s, Object o)
	{
		if (this.readOnly)
		{
			throw new NotSupportedException("Collection is readonly.");
		}
		// Works like add_ but stores the object as given, without conversion.
		ArrayList list = this.getList(s);
		if (list == null)
		{
			ArrayList list1 = new ArrayList(1);
			if (o != null)
			{
				list1.addItem(o);
			}
			this.addList(s, list1);
		}
		else if (o != null)
		{
			list.addItem(o);
		}
	}

	boolean containsKey(String s)
	{
		// Looks only at the table, so values stored under the null name are not seen.
		return this.table.contains(s);
	}

	private static String joinValues(ArrayList list)
	{
		if (list != null && list.size() >= 1)
		{
			if (list.size() == 1)
			{
				return HeaderValueConverter.toText(list.get_Item(0));
			}
			// Example: values "a" and "b" join to "a,b", with no space after the comma.
			StringBuilderWriter w = new StringBuilderWriter(HeaderValueConverter.toText(list.get_Item(0)));
			for (int i = 1; i < list.size(); i++)
			{
				w.append(',');
				w.append(HeaderValueConverter.toText(list.get_Item(i)));
			}
			return w.toString();
		}
		return null;
	}

	private static String[] toStringArray(ArrayList list)
	{
		if (list != null && list.size() >= 1)
		{
			String[] ss = new String[list.size()];
			for (int i = 0; i < list.size(); i++)
			{
				ss[i] = HeaderValueConverter.toText(list.get_Item(i));
			}
			return ss;
		}
		return null;
	}

	private static String mapPriority(String s, String s1)
	{
		if (s == null)
		{
			return s1;
		}
		// The header name is lowercased before lookup, so "PRIORITY" and "Priority" both select
		// case 0.
		switch (specialKeys.indexOf(StringArrayUtil.toLowerCase(s)))
		{
			case 0:
				// Example: "High" becomes "urgent" and "Low" becomes "non-urgent".
				return StringArrayUtil.replace(StringArrayUtil.replace(s1, "High", "urgent"), "Low", "non-urgent");
			case 1:
				return StringArrayUtil.replace(s1, "CompanyConfidential", "company-confidential");
			default:
				return s1;
		}
	}

	private String getHeaderValue(String s)
	{
		return mapPriority(s, joinValues(this.getList(s)));
	}

	private ArrayList getList(String s)
	{
		if (s != null)
		{
			return (ArrayList) this.table.get_Item(s);
		}
		return this.unnamedValues;
	}

	private void initialize()
	{
		this.names = new StringCollection();
		this.table = new Hashtable(this.comparer);
		this.unnamedValues = null;
		this.version++;
	}

	private void addList(String s, ArrayList list)
	{
		if (this.readOnly)
		{
			throw new NotSupportedException("Collection is readonly.");
		}
		if (s != null)
		{
			// An existing list is never overwritten here; the new list is dropped and only the
			// name check and version bump still run.
			if (this.table.get_Item(s) == null)
			{
				this.table.addItem(s, list);
			}
		}
		else if (this.unnamedValues == null)
		{
			this.unnamedValues = list;
		}
		// Null names are listed too, which is how the unnamed list shows up in size and
		// enumeration.
		if (!this.names.contains(s))
		{
			this.names.addItem(s);
		}
		this.version++;
	}

	/**
	 * hasNext moves the cursor forward and next only reads it, so every next call needs exactly
	 * one hasNext call before it. With two names: hasNext moves to 0, next returns name 0, hasNext
	 * moves to 1, and a further hasNext returns false.
	 */
	static class HeaderEnumerator implements IEnumerator
	{
		private int position;
		private HeaderCollection owner;
		private int version;

		HeaderEnumerator(HeaderCollection collection)
		{
			this.owner = collection;
			// Records the owner's version at creation so that later changes to the owner can be
			// detected.
			this.version = this.owner.version;
			this.position = -1;
		}

		@Override
		public Object next()
		{
			if (this.position >= 0 && this.position < this.owner.size())
			{
				return this.owner.getKey(this.position);
			}
			throw new InvalidOperationException("InvalidOperation_EnumOpCantHappen");
		}

		@Override
		public boolean hasNext()
		{
			if (this.version != this.owner.version)
			{
				throw new InvalidOperationException("InvalidOperation_EnumFailedVersion");
			}
			if (this.position < this.owner.size() - 1)
			{
				this.position++;
				return true;
			}
			// Parks the cursor at size so that next throws once the end has been reached.
			this.position = this.owner.size();
			return false;
		}

		@Override
		public void reset()
		{
			if (this.version != this.owner.version)
			{
				throw new InvalidOperationException("InvalidOperation_EnumFailedVersion");
			}
			this.position = -1;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * A live, read-only view of the owner's names; it holds no copy of them.
	 */
	public static class KeysCollection implements ICollection
	{
		private HeaderCollection owner;

		KeysCollection(HeaderCollection coll)
		{
			this.owner = coll;
		}

		@Override
		public int size()
		{
			return this.owner.size();
		}

		@Override
		public Object getSyncRoot()
		{
			return this.owner.getSyncRoot();
		}

		@Override
		public boolean isSynchronized()
		{
			return false;
		}

		public String get_Item(int index)
		{
			return this.get(index);
		}

		public String get(int index)
		{
			return this.owner.getKey(index);
		}

		@Override
		public IEnumerator iterator()
		{
			return new HeaderEnumerator(this.owner);
		}

		@Override
		public void copyTo(Array array, int index)
		{
			if (array == null)
			{
				throw new ArgumentNullException("array");
			}
			if (array.getRank() != 1)
			{
				throw new ArgumentException("Rank should be 1.");
			}
			if (index < 0)
			{
				throw new ArgumentOutOfRangeException("index", StringArrayUtil.format("Index out of range {0}", new Object[]{
							StringFormatter.formatInt(index, CultureInfo.getInvariantCulture())
						}));
			}
			if (array.getLength() - index < this.owner.size())
			{
				throw new ArgumentException("array.Length - index < _entriesArray.Count");
			}
			// Copies through the enumerator, so a change to the owner during the copy throws.
			IEnumerator enumerator = this.iterator();
			while (enumerator.hasNext())
			{
				array.setValue(enumerator.next(), index++);
			}
		}
	}
}
