package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Represents a collection of headers.
/// </summary>
class HeaderFieldCollection {
	/**
	 * Gets the header items.
	 */
	List<HeaderField> getItems() {
		return items;
	}

	/**
	 * Initializes a new instance of the {@link HeaderFieldCollection} class.
	 */
	public HeaderFieldCollection() {
		this(false);
	}

	HeaderFieldCollection(boolean isMutable) {
	}

	/**
	 * Outputs the entire collection as a string, each header preceded by ';'.
	 * 
	 * @return Returns the headers as a formatted string. 
	 */
	@Override
	public String toString() {
		StringBuilder headers = new StringBuilder();
		for (HeaderField mh : items) {
			headers.append(';');
			headers.append(mh.toString());
		}

		// Return the results to caller

		return headers.toString();
	}

	/**
	 * Finds a header with the supplied name in the collection.
	 * 
	 * @param name
	 *            Name of the header to find.
	 * @return Returns the header matching the given name or null.
	 */
	public final HeaderField findItem(String name) {
		// If the collection has no items, then return null

		if (items == null)
			return null;

		// Look through items until we find one with a matching name

		for (HeaderField mh : items) {
			// If the name matches, then return the header

			if (StringHelper.compare(name, mh.getName(), true) == 0)
				return mh;
		}

		// Return the results

		return null;
	}

	/**
	 * Filters the header collection by name.
	 * 
	 * @param name
	 *            Name of the header to find.
	 * @return Returns matching headers or an empty collection.
	 */
	public final HeaderFieldCollection filterByName(String name) {
		// Create a new collection to add answers into and return it

		HeaderFieldCollection value = new HeaderFieldCollection();

		// Look through items and accumulate answers

		for (HeaderField mh : items) {
			// Add matching items to the results

			if (StringHelper.compare(mh.getName(), name, true) == 0)
				value.addItem(mh);
		}

		// Return the results

		return value;
	}

	/**
	 * Adds a header.
	 * 
	 * @param item
	 *            The item to add to the collection.
	 * @return true with success.
	 */
	public final boolean addItem(HeaderField item) {
		// Add the item to the collection

		items.addItem(item);

		// Process with success

		return true;
	}

	/**
	 * Sets the specified header.
	 * 
	 * This method will remove all headers with the same name before adding the header.
	 * 
	 * @param item
	 *            The item to set in the collection.
	 * @return true for success.
	 */
	public final boolean setItem(HeaderField item) {
		// If there is an item, then do work

		if (item != null) {
			// Find all existing items with the same name

			HeaderFieldCollection other = filterByName(item.getName());

			// Remove all of the headers found

			for (HeaderField mh : other.items) {
				// Remove the header from collection

				removeItem(mh);
			}

			// Add the item to the collection

			return addItem(item);
		}

		// Return false to caller

		return false;
	}

	/**
	 * Removes a header from the collection.
	 * 
	 * @param item
	 *            The header to remove.
	 * @return true if header removed successfully.
	 */
	public final boolean removeItem(HeaderField item) {
		// Assign the result to a temp

		boolean value = items.containsItem(item);

		// Remove the header from collection

		items.removeItem(item);

		// Return the result

		return value;
	}

	/**
	 * Removes the first header matching the given name from the collection.
	 * 
	 * @param name
	 *            Name of the header to remove.
	 * @return The header that was removed, or the last header examined if none matched.
	 */
	public final HeaderField removeItemByName(String name) {
		// Look for header in the collection

		HeaderField mh = null;
		int index = -1;
		for (int i = 0; i < items.size(); i++) {
			// Assign the results to a temp

			mh = items.get_Item(i);

			// Compare the names

			if (StringHelper.compare(mh.getName(), name, true) == 0) {
				index = i;
				break;
			}
		}

		// If we found an item to be removed, then do work

		if (index > -1) {
			// Remove the item

			items.removeAt(index);
		}

		return mh;
	}

	/**
	 * Gets number of header items in the collection.
	 * 
	 * @return The number of items in the collection.
	 */
	public final int getCount() {
		return items.size();
	}

	/** Header items. */
	private List<HeaderField> items = new List<HeaderField>();

	/**
	 * Parses headers.
	 * 
	 * @param headerArray
	 *            Header array.
	 * @return Headers.
	 */
	static HeaderFieldCollection parse(String[] headerArray) {
		// Array of headers must be provided

		ArgumentChecks.requireNonNull(headerArray,
				StringDecoder.decode(new byte[] {}));

		// Create and initialize a collection of headers

		HeaderFieldCollection record = new HeaderFieldCollection();

		// Factory for the header fields

		ParameterBuilder builder = ParameterBuilder.getInstance();

		// Parse headers and append

		for (String headerText : headerArray) {
			if (StringHelper.isNullOrEmpty(headerText))
				continue;
			int indexOfEquals = StringHelper.indexOf(headerText, '=');
			String key = indexOfEquals < 0 ? headerText : StringHelper.substring(
					headerText, 0, indexOfEquals);

			String value = (indexOfEquals >= 0)
					&& (indexOfEquals < (headerText.length() - 1)) ? StringHelper.substring(headerText, indexOfEquals + 1)
					: StringHelper.EMPTY;

			if (!StringHelper.areEqual(StringDecoder.decode(new byte[] {}), key)
					|| !StringHelper.startsWith(value, StringDecoder.decode(new byte[] {})))
				record.addItem(builder.create(key, value));
		}

		return record;
	}
}
