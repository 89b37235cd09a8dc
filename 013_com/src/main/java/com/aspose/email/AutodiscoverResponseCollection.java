package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.helpers.TypeConverter;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>Represents base Autodiscover scoped response collection.</p>
*/
public abstract class AutodiscoverResponseCollection<TResponse extends AutodiscoverResponse> extends AutodiscoverResponse
		implements IGenericEnumerable<TResponse> {
	/**
	 * <p>Initializes a new instance of the AutodiscoverResponseCollection class.</p>
	 */
	protected AutodiscoverResponseCollection() {
		items = new List<TResponse>();
	}

	/**
	 * <p>Gets number of items in the collection.</p>
	 */
	public final int getCount() {
		return items.size();
	}

	/**
	 * <p>Gets the item by specified index.</p>
	 * <p>Index of the item to get. Index should be in bounds 0-{@link #getCount()}.</p>
	 *
	 * @param index Index of the item.
	 * @return Got item object.
	 */
	public final TResponse get_Item(int index) {
		return items.get_Item(index);
	}

	private final List<TResponse> items;

	final List<TResponse> getItems() {
		return items;
	}

	/**
	 * <p>Loads response from XML.</p>
	 *
	 * @param reader          XML reader.
	 * @param endElementName End XML element name.
	 */
	@Override
	void readResponse(ServiceXmlReader reader, String endElementName) {
		Checks.requireNonNull(reader, ResourceStringDecoder.decode(new byte[]{}));

		do {
			reader.read();
			if (reader.getNodeType() == 1) {
				if (StringHelper.areEqual(reader.getLocalName(), getCollectionName())) {
					readItems(reader);
				} else {
					super.readResponse(reader, endElementName);
				}
			}
		} while (!reader.isEndElement(10, endElementName));
	}

	/**
	 * <p>Loads provider or request items from XML.</p>
	 *
	 * @param reader XML reader.
	 */
	private void readItems(ServiceXmlReader reader) {
		if (!reader.isEmptyElement()) {
			do {
				reader.read();

				if ((reader.getNodeType() == 1) && (StringHelper.areEqual(reader.getLocalName(), getItemName()))) {
					final TResponse item = createItem();
					item.readResponse(reader, getItemName());
					getItems().addItem(item);
				}
			} while (!reader.isEndElement(10, getCollectionName()));
		}
	}

	/**
	 * <p>Gets items collection name.</p>
	 */
	abstract String getCollectionName();

	/**
	 * <p>Gets item name.</p>
	 */
	abstract String getItemName();

	/**
	 * <p>Creates empty item instance.</p>
	 *
	 * @return Empty item instance.
	 */
	abstract TResponse createItem();

	@Override
	public final IGenericEnumerator<TResponse> iterator() {
		return items.iterator();
	}

	public final IEnumerator iterator_() {
		return TypeConverter.cast(items, IEnumerable.class).iterator();
	}
}
