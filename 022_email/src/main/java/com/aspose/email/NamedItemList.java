/*
 * List of PropertyTag with name lookups. findByName returns the first tag whose name matches by
 * StringUtil.isEqual, or null when none does. filterByName copies every match, in list order, into
 * a new list that is empty when nothing matches.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

class NamedItemList extends List<PropertyTag> {

	public NamedItemList() {}

	@Override
	public String toString() {
		// Joins each tag's text with no separator.
		TextBuilder sb = new TextBuilder();
		for (PropertyTag tag : this) {
			sb.append(tag.toString());
		}
		return sb.toString();
	}

	public final PropertyTag findByName(String name) {
		for (PropertyTag tag : this) {
			if (StringUtil.isEqual(tag.getName(), name)) {
				return tag;
			}
		}
		return null;
	}

	public final NamedItemList filterByName(String name) {
		NamedItemList result = new NamedItemList();
		for (PropertyTag tag : this) {
			if (StringUtil.isEqual(tag.getName(), name)) {
				result.addItem(tag);
			}
		}
		return result;
	}
}
