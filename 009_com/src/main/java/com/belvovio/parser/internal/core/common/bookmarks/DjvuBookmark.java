package com.belvovio.parser.internal.core.common.bookmarks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuPage;
import com.belvovio.parser.internal.c.a.i.t.djvu.DjvuMath;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.Exceptions.BaseException;

/**
 * A bookmark with an optional list of child bookmarks.
 */
public class DjvuBookmark {

    private String title; // Bookmark title
    private String url; // Bookmark link
    private DjvuBookmark[] children; // An array of child bookmarks
    private final DjvuBookmark parent;
    private DjvuPage target; // Bookmark target
    private final DjvuImage document;

    /**
     * @param document Specifies the document.
     * @param parent Specifies the parent item.
     * @param title Specifies the bookmark title.
     * @param url Specifies the bookmark link.
     * @param children Specifies an array of child bookmarks.
     */
    public DjvuBookmark(DjvuImage document, DjvuBookmark parent, String title, String url, DjvuBookmark[] children) {
        this.document = document;
        this.parent = parent;
        this.title = title;
        this.url = url;
        this.children = children;
        // Resolving in the constructor means a url that names no existing page makes construction
        // throw BaseException.
        resolve();
    }

    /**
     * Sets the bookmark target.
     */
    private void setTarget(DjvuPage value) {
        if (target != value) {
            target = value;
        }
    }

    /**
     * Returns the string representation of the bookmark.
     */
    @Override
    public String toString() {
        return StringHelper.formatWithArgs("{0} : {1}", new Object[]{title, url});
    }    

    private void resolve() {
        int pageN = 0;
        int[] buf = new int[1];
        // This accepts a plain number such as "3" or a hash form such as "#3". The "#" form is
        // tried only when the plain parse fails.
        boolean result = DjvuMath.tryParseInt(url, buf) || StringHelper.startsWithCurrent(url, "#") && DjvuMath.tryParseInt(StringHelper.substringFrom(url, 1), buf);
        pageN = buf[0];

        if (result) {
            // Page numbers are 1-based. For example, "#3" targets pages[2], and "#0" or a number
            // above the page count throws.
            pageN--;
            DjvuPage[] pages = document.getPages2();
            if (pageN < 0 || pageN >= pages.length) {
                throw new BaseException(StringHelper.concatAll("Navigation URL is out of range: ", url));
            }
            setTarget(pages[pageN]);
        } else {
            // Any other form, such as "page3", is rejected.
            throw new BaseException(StringHelper.concatAll("Navigation URL in unknown format: ", url));
        }
    }

}
