package com.belvovio.parser;

import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.internal.core.api.ms.System.Strings;
import com.belvovio.parser.internal.core.api.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.api.ms.System.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.core.api.ms.System.Collections.Generic.GenericList;

/// <Docs>The html parser used to get Toc items from CHM files.</Docs>
final class TocParser {


	private final GenericList<TocItem> tocItems = new GenericList<TocItem>();
	private final GenericList<String> localPaths = new GenericList<String>();
	/// <Docs>Parsed html.</Docs>
	/// <Remarks>
	/// TocItems and LocalPaths lists are filled during class initialization.
	/// </Remarks>
	/// <param name="html">The html text.</param>
	public TocParser(String html) {
		this.parse(html);
	}

	/// <Docs>A collection of TocItem objects.</Docs>
	/// <Remarks>TocItem object consists from Level, Title and LocalPathIndex.
	/// LocalPathIndex is used to search for corresponded local path in corresponded LocalPath string.</Remarks>
	public final GenericEnumerable<TocItem> getTocItems() {
		return this.tocItems;
	}

	/// <Docs>Collection of local paths.</Docs>
	public final GenericEnumerable<String> getLocalPaths() {
		return this.localPaths;
	}

	/**
	 * Parameter names are stored upper-cased, so "Local" and "LOCAL" both match the lookups in
	 * addEntry. A repeated name overwrites the earlier value.
	 */
	private static void collectParam(ChmHtmlParser.Tag tag,
			Dictionary<String, String> attributes) {
		if ("PARAM".equals(tag.getName())) {
			attributes.set_Item(Strings.toUpperInvariant(tag.get_Item("NAME")), tag.get_Item("VALUE"));
		}
	}

	/**
	 * Clearing at each opening OBJECT keeps parameters of an earlier object from leaking into the
	 * next entry.
	 */
	private static void clearOnObjectOpen(ChmHtmlParser.Tag tag,
			Dictionary<String, String> attributes) {
		if ("OBJECT".equals(tag.getName()) && !tag.isCloseTag()) {
			attributes.clear();
		}
	}

	private void parse(String html) {
		// Starting at -1 makes the outermost UL level 0.
		int level = -1;
		boolean isInListItem = false;
		Dictionary<String, String> attributes = new Dictionary<String, String>();

		ChmHtmlParser htmlParser = new ChmHtmlParser(html);
		ChmHtmlParser.Tag tag = htmlParser.nextTag();

		while (tag != null) {
			if ("LI".equals(tag.getName())) {
				isInListItem = true;
			}

			if ("UL".equals(tag.getName()) && !tag.isCloseTag()) {
				++level;
			}

			// Closing a UL also ends any open list item.
			if ("UL".equals(tag.getName()) && tag.isCloseTag()) {
				--level;
				isInListItem = false;
			}

			clearOnObjectOpen(tag, attributes);

			// Only the first OBJECT closed inside an LI becomes an entry. The flag is then reset,
			// so a second object in the same item is skipped until the next LI.
			if ("OBJECT".equals(tag.getName()) && tag.isCloseTag()
					&& isInListItem) {
				this.addEntry(level, attributes);
				isInListItem = false;
			}

			collectParam(tag, attributes);

			// fetch next html tag
			tag = htmlParser.nextTag();
		}
	}

	/**
	 * A LOCAL path is recorded even when NAME is missing, so localPaths can hold more entries than
	 * tocItems. An item without LOCAL gets a null index.
	 */
	private void addEntry(int level, Dictionary<String, String> attributes) {
		Integer localPathIndex = null;
		if (attributes.containsKey("LOCAL")) {
			localPaths.addItem(attributes.get_Item("LOCAL"));
			// the index of current local path is the last one
			localPathIndex = new Integer(localPaths.size() - 1);
		}

		if (attributes.containsKey("NAME")) {
			TocItem tocItem = new TocItem(level, attributes.get_Item("NAME"),
					localPathIndex);
			tocItems.addItem(tocItem);
		}
	}

}
