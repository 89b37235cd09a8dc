/*
 * Keeps a media query list as two parallel collections: the MediaQuery objects and their text as
 * read when each was added. addRule is the only mutator here and appends to both, which keeps
 * their indexes aligned. getLength counts names while getMediaText reads queries by index, so it
 * relies on that alignment. Matching goes through the queries; enumeration and iteration expose
 * the names.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.html.dom.css.CssMediaList;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.c.a.pd.internal.enumerators.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.mediaquery.MediaQuery;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.lang.ValueConverter;

import java.util.Iterator;

public class MediaList implements CssMediaList {

    private Future2<String> mediaNames = new Future2<String>();
    private Future2<MediaQuery> mediaRules = new Future2<MediaQuery>();

    @Override
    public String getMediaText() {
        if (getLength() == 0) {
            return StringUtils.EMPTY;
        }

        TextBuilder sb = new TextBuilder();
        // Joins query texts with ", ". For example, queries with texts "screen" and "print" give
        // "screen, print", and a single query gives its text alone.
        sb.append(mediaRules.get_Item(0).getText());
        for (int i = 1; i < getLength(); i++) {
            sb.append(", ");
            sb.append(mediaRules.get_Item(i).getText());
        }
        return sb.toString();
    }

    @Override
    public long getLength() {
        // Returns the size of the name list widened to long, which is also the bound getMediaText
        // uses for the query list.
        return mediaNames.size();
    }

    public void addRule(MediaQuery rule) {
        mediaRules.addItem(rule);
        mediaNames.addItem(rule.getText());
    }

    /**
     * Возвращает true, если хотя бы один медиа-запрос подходит.
     */
    public boolean matchesAny(LayoutServices services) {
        // Returns true at the first matching query and skips the rest. An empty list yields false.
        GenericEnumerator<MediaQuery> en = mediaRules.getEnumerator();
        try {
            while (en.hasNext()) {
                MediaQuery q = en.next();
                if (q.matches(services)) {
                    return true;
                }
            }
        } finally {
            // The enumerator is disposed in finally, so it is still released after an early return
            // or an exception thrown from matches.
            if (ValueConverter.isInstance(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }

        return false;
    }

    @Override
    public GenericEnumerator<String> getMediaNames() {
        return mediaNames.getEnumerator();
    }

    @Override
    public FieldEnumerator getMediaNameEnumerator() {
        return getMediaNames();
    }

    @Override
    public Iterator iterator() {
        return getMediaNames();
    }

}
