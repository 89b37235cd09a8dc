package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a collection of MailAddress instances.
 */
public class MailAddressCollection extends Collection<MailAddress> {
	/**
	 * This property holds encoding for mail addresses in the collection
	 */
	private com.aspose.email.internal.text.Encoding displayNameEncoding;
	private final Object lock = new Object();

	abstract static class ChangeListener extends MulticastDelegate {
		abstract public void onChanged(MailAddressCollection sender);
	}

	 ChangeListener changeListener;		

	private boolean suspended;

	private void notifyChanged() {
		synchronized (lock) {
			if (changeListener != null && !suspended) {
				changeListener.onChanged(this);
			}
		}
	}
	
	 public static MailAddressCollection to_MailAddressCollection(MailAddress address) {
			MailAddressCollection collection = new MailAddressCollection();
			if (address != null) {
				collection.addMailAddress(address);
			}
			return collection;
		}		

	/**
	 * Implicit conversion from array of angle-bracket address list to mail address
	 * collection.
	 * 
	 * @param addresses Addresses list string.
	 * @return MailAddressCollection object, or null if the string is null or empty.
	 */
	 public static MailAddressCollection to_MailAddressCollection(String addresses) {
		if (StringHelper.isNullOrEmpty(addresses)) {
			return null;
		}
		MailAddressCollection collection = new MailAddressCollection();
		collection.parseAddresses(addresses, false);
		return collection;
	}

	/**
	 * Duplicates current collection.
	 * 
	 * @return MailAddressCollection Collection of e-mail addresses.
	 */
	public final MailAddressCollection copy() {
		return duplicate();
	}

	/**
	 * Succinct version of string representation.
	 * 
	 * @returns String with all the addresses delimited.
	 */
	@Override
	public String toString() {
		TextBuilder builder = new TextBuilder();
		boolean first = true;
		for (MailAddress address : this) {
			if (!first) {
				builder.append(", ");
			}

			builder.append(address.toString());
			first = false;
		}
		return builder.toString();
	}

	/**
	 * Appends an address to the collection.
	 * @param address Address to add.
	 */
	public final void addMailAddress(MailAddress address) {
		if (this.displayNameEncoding != null) {

			address.setDisplayNameEncoding(this.displayNameEncoding);
		}

		super.addItem(address);
		this.notifyChanged();
	}

	/**
	 * Adds one or more addresses separated by commas to this collection.
	 *
	 * @param addresses comma separated list of addresses.
	 */
	public final void add(String addresses) {
		this.addParsed(addresses, true);
	}

	final void addParsed(String addresses, boolean strict) {
		// validate first
		if (addresses == null) {
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (StringHelper.isEqual(addresses, StringHelper.EMPTY)) {
			throw new ArgumentException(
					StringHelper.format("The parameter '{0}' cannot be an empty string.",
							new Object[]{}),
					ResourceStringReader
							.decodeString(new byte[]{}));
		}
		// parse the list.
		this.parseAddresses(addresses, strict);
		this.notifyChanged();
	}

	/**
	 * Returns duplicate of this collection.
	 *
	 * @returns MailAddressCollection
	 */
	final MailAddressCollection duplicate() {
		MailAddressCollection collection = new MailAddressCollection();
		for (int i = 0; i < this.size(); i++) {
			MailAddress address = get_Item(i);
			collection.addMailAddress(address.copy());
		}
		return collection;
	}

	/**
	 * Set the encoding for display name.
	 *
	 * @param encoding
	 *            The encoding for display name.
	 */
	final void setDisplayNameEncoding(com.aspose.email.internal.text.Encoding encoding) {
		displayNameEncoding = encoding;
		for (MailAddress t : this) {
			t.setDisplayNameEncoding(encoding);
		}
	}

	/**
	 * Parses the string strictly and adds the addresses found.
	 * 
	 * @param addresses
	 *            Addresses string.
	 */
	final void addStrict(String addresses) {
		this.parseAddresses(addresses, true);
	}

	/**
	 * Parses the string and adds the addresses found.
	 *
	 * @param addresses Addresses string.
	 * @param strict    If false, a parse failure adds the whole string as a
	 *                  single unchecked address instead of throwing.
	 */
	final void parseAddresses(String addresses, boolean strict) {
		Preconditions.requireNonNull(addresses,
				ResourceStringReader.decodeString(new byte[]{}));

		addresses = normalizeAngleBrackets(addresses);
		int index = 0;
		MailAddress address = null;
		try {
			while (index < addresses.length()) {
				// extract address
				int[] rBuffer = { index };
				address = AddressParser.parseMailAddress(addresses, rBuffer, strict);
				index = rBuffer[0];
				if (address == null) {
					return;
				}
				// add new address
				this.addMailAddress(address);
				rBuffer[0] = (index);
				// skip all of the separators
				boolean separatorFound = AddressParser.skipSeparator(addresses, rBuffer);
				index = rBuffer[0];

				// skip all of the delimeters
				boolean delimiterFound = AddressParser.skipDelimiter(addresses, rBuffer);
				index = rBuffer[0];

				// advance to next character
				if (!separatorFound && !delimiterFound) {
					index++;
				}
			}
		} catch (RuntimeException e) {
			// re throw if not allowed to ignore
			if (strict) {
				throw e;
			}
			// create a simple address ignore strict check
			MailAddress item = new MailAddress(addresses, true);
			this.addMailAddress(item);

		}
	}

	/**
	 * If the string contains only opening or only closing angle brackets, they
	 * are removed. Example: &lt;user@domain.com
	 * 
	 * @param addresses
	 *            Addresses string to clean if any.
	 * @return Addresses string.
	 */
	private static String normalizeAngleBrackets(String addresses) {
		if (addresses.length() == 0
				|| (!StringHelper.contains(addresses, "<") && !StringHelper.contains(addresses, ">"))) {
			return addresses;
		}
		// check if bracket is lone and put cleanups
		if (StringHelper.indexOf(addresses, '<') >= 0
				&& StringHelper.indexOf(addresses, '>') < 0) {
			addresses = StringHelper.replace(addresses, "<", StringHelper.EMPTY);
		} else if (StringHelper.indexOf(addresses, '>') >= 0
				&& StringHelper.indexOf(addresses, '<') < 0) {
			addresses = StringHelper.replace(addresses, ">", StringHelper.EMPTY);
		}

		return addresses;
	}

	/**
	 * Returns string representation of addresses, compatible with IMF header.
	 * 
	 * @return String representation of addresses, compatible with IMF header.
	 */
	final String toDisplayString() {
		boolean first = true;
		TextBuilder builder = new TextBuilder();
		for (MailAddress address : this) {
			if (!first) {
				builder.append(", ");
			}
			builder.append(address.toEncodedString());
			first = false;
		}

		return builder.toString();
	}

	/**
	 * Adds a range of mail addresses.
	 *
	 * @param addresses
	 *            The objects to be added to the collection.
	 */
	public final void addRange(MailAddressCollection addresses) {
		addRange((Iterable) addresses);
	}

	/**
	 * Adds a range of mail addresses.
	 */
	public final void addRange(Iterable<MailAddress> addresses) {
		// suspend notifications
		suspended = true;
		try {
			if (addresses != null) {
				for (MailAddress item : addresses) {
					this.addMailAddress(item);
				}
			}
		} finally {
			suspended = false;
		}
		// resume notifications and notify.
		this.notifyChanged();

	}

	/**
	 * Returns string representation.
	 * 
	 * @return String representation.
	 */
	final String toHeaderString() {
		TextBuilder builder = new TextBuilder();
		for (int i = 0; i < this.size(); i++) {
			if (StringHelper.isNullOrEmpty(get_Item((i)).getDisplayName())) {
				builder.append(get_Item((i)).getAddress());
			} else {
				builder.append(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
						new Object[]{get_Item((i)).getDisplayName(),
						get_Item((i)).formatAngleAddress()}));
			}
			if ((this.size() > 1) && (i < this.size() - 1)) {
				builder.append(", ");
			}
		}
		return builder.toString();
	}

	/**
	 * Replaces the item at the specified index and notifies listeners.
	 *
	 * @param index
	 *            The zero-based index to be set.
	 * @param item
	 *            The MailAddress to set at the index.
	 */
	@Override
	protected void setItem(int index, MailAddress item) {
		if (item == null) {
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		super.setItem(index, item);
		this.notifyChanged();
	}

	/**
	 * Inserts an item at the specified index and notifies listeners.
	 *
	 * @param index
	 *            The zero-based index where the item should be inserted.
	 * @param item
	 *            The MailAddress to insert.
	 */
	@Override
	public void insertItem(int index, MailAddress item) {
		if (item == null) {
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		super.insertItem(index, item);
		this.notifyChanged();
	}

	/**
	 * Removes all items and notifies listeners.
	 */
	protected void clearItems() {
		super.clear();
		this.notifyChanged();
	}

	/**
	 * Removes the item at the specified index and notifies listeners.
	 *
	 * @param index
	 *            The zero-based index of the item to remove.
	 */
	protected void removeItem(int index) {
		super.removeAt(index);
		this.notifyChanged();
	}
	/**
	 * Removes all mail addresses in the collection
	 */	
	@Override
	public void clear() {
		this.clearItems();
	}
	/**
	 * Removes the mail address at the specified index.
	 *
	 * @param index
	 *            The zero-based index of the item to be removed.
	 */
	@Override
	public void removeAt(int index) {
		this.removeItem(index);
	}
}
