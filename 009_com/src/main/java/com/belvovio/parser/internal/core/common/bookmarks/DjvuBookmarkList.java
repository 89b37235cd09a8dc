/*
 * Builds a flat list of bookmarks when constructed, with one bookmark per document page and no
 * children, whose "#N" links each bookmark resolves to its page.
 */
package com.belvovio.parser.internal.core.common.bookmarks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuPage;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.providers.BookmarkProvider;
import com.belvovio.parser.internal.core.runtime.collections.Generic.ItemList;

/**
 * A list of bookmarks.
 */
public class DjvuBookmarkList implements BookmarkProvider {

    private DjvuBookmark[] entries; // An array of items.

    /**
     * @param document Specifies the document.
     */
    public DjvuBookmarkList(DjvuImage document) {
        buildEntries(document);
    }

    private void buildEntries(DjvuImage document) {
        ItemList items = new ItemList();

        DjvuPage[] pages = document.getPages2();
        for (int n = 0; n < pages.length; n++) {
            int pageNum = n + 1;
            // Page numbers are 1-based here: for n = 2 the title is "Page 3" and the link "#3",
            // which DjvuBookmark turns back into index 2.
            DjvuBookmark item = new DjvuBookmark(document, null, StringHelper.formatWithArgs("Page {0}", new Object[]{pageNum}), StringHelper.formatWithArgs("#{0}", new Object[]{pageNum}), new DjvuBookmark[]{});
            items.addItem(item);
        }

        // A document with zero pages gives an empty array rather than null.
        entries = (DjvuBookmark[]) items.toArray(new DjvuBookmark[]{});
    }

}
