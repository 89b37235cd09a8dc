/*
 * Keeps the lookup state for one content part while it is parsed: the presentation context, the
 * part itself, string-keyed elements, long-keyed typed values, overflow lists for duplicate keys,
 * and a table from shapes to connector properties. The add methods store nothing once the context
 * reports it is processed, and then return true. When a key is already taken, the new value can go
 * into the matching overflow list, and the method returns false.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.office.slides.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.office.slides.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.core.office.slides.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.office.slides.exceptions.UnsupportedTypeException;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NonVisualConnectorProps;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.RelationshipCollection;
import com.belvovio.parser.internal.core.office.slides.ms.System.StringComparer;
import com.belvovio.parser.internal.core.office.slides.ms.System.UInt32Helper;

class ContentContext {

	private PresentationContext context;

	private ContentPart parentData;
	private final Dictionary2<String, ContentElement> keyedItems;
	private final GenericList<ContentElement> itemList;
	private final Dictionary<MappedShape, NonVisualConnectorProps> mappingTable;
	private final Dictionary2<Long, TypedValue> longKeyedItems;
	private final GenericList<TypedValue> longItemList;

	public ContentContext(PresentationContext presentationContext, ContentPart contentPart) {
		context = presentationContext;
		parentData = contentPart;
		// Keys compare case-insensitively under the invariant culture, so "Key" and "KEY" count as
		// the same key.
		keyedItems = new Dictionary2<String, ContentElement>(StringComparer.getInvariantIgnoreCase());
		itemList = new GenericList<ContentElement>();
		mappingTable = new Dictionary<MappedShape, NonVisualConnectorProps>();
		longKeyedItems = new Dictionary2<Long, TypedValue>();
		longItemList = new GenericList<TypedValue>();
	}

	public final PresentationContext getContext() {
		return context;
	}

	public final ContentPart getParentData() {
		return parentData;
	}

	public final RelationshipCollection getRootBlock() {
		// Direction 3 tolerates a missing part and returns null. Directions 0 to 2 assume
		// parentData is set. Any other direction throws UnsupportedTypeException.
		switch (context.getDirection()) {
			case 3:
				return parentData == null ? null : parentData.getRelationships();
			case 0:
			case 1:
			case 2:
				return parentData.getRelationships();
			default:
				throw new UnsupportedTypeException();
		}
	}

	public final Dictionary2<String, ContentElement> getKeyedItems() {
		return keyedItems;
	}

	public final GenericList<ContentElement> getItemList() {
		return itemList;
	}

	public final boolean addKeyedItem(String key, ContentElement value) {
		// Example: adding "7" twice stores the first value under "7" and puts the second in
		// itemList with a false result. The key "0" is never stored by key and always goes to
		// itemList.
		if (!context.isProcessed()) {
			if (getKeyedItems().containsKey(key) || "0".equals(key)) {
				getItemList().addItem(value);
				return false;
			}
			getKeyedItems().addItem(key, value);
		}
		return true;
	}

	// Adds the item under its shape id, replacing any item already stored there.
	public final void putNamedItem(CellFormat value) {
		// The cast needs value to be a ShapeContext. Unlike addKeyedItem, this skips the processed
		// check and has no "0" or duplicate overflow handling.
		String key = UInt32Helper.formatGeneral(((ShapeContext) value).getShapeId());

		// Are we overwriting the item?
		if (getKeyedItems().containsKey(key)) {
			getKeyedItems().set_Item(key, value);
		} else {
			getKeyedItems().addItem(key, value);
		}
	}

	public final Dictionary2<Long, TypedValue> getLongKeyedItems() {
		return longKeyedItems;
	}

	public final GenericList<TypedValue> getLongItemList() {
		return longItemList;
	}

	public final boolean addLongKeyedItem(long key, TypedValue value, boolean addToList) {
		// Unlike addKeyedItem, no key is reserved here. addToList only decides whether a
		// duplicate's value is kept in longItemList, and a duplicate returns false either way.
		if (!context.isProcessed()) {
			if (getLongKeyedItems().containsKey(key)) {
				if (addToList) {
					getLongItemList().addItem(value);
				}
				return false;
			}

			getLongKeyedItems().addItem(key, value);
		}
		return true;
	}


	/**
	 * Always keeps duplicate values in longItemList.
	 */
	public final boolean addLongKeyed(long key, TypedValue value) {
		return addLongKeyedItem(key, value, true);
	}

	public final Dictionary<MappedShape, NonVisualConnectorProps> getMappingTable() {
		return mappingTable;
	}

	void setParentData(ContentPart value) {
		// Null is ignored, so once parentData is set it can be replaced but never cleared.
		if (value != null) {
			parentData = value;
		}
	}
}
