/*
 * Inspects document element trees. From a generator string it decides whether the output came from
 * particular OpenOffice builds. It also tests whether a frame's text box holds only single-item
 * lists, and extracts the single paragraph or nested list from each such list item.
 * isSimpleTextBoxFrame answers false for a non-matching shape, while collectListParagraphs throws
 * SerializationException for the same shapes. Both walk the elements with an iterator that is
 * disposed in a finally block when it implements Disposable.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.chart.render.core.exceptions.ArgumentException;
import com.belvovio.parser.internal.chart.render.core.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.core.exceptions.SerializationException;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.DocumentElement;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.FrameElementData;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.ListElementData;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.ListItemElement;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.ParagraphElementData;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.TextBoxElement;
import com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;
import java.util.Iterator;

class ListHelper {
    /**
     * Any text other than the two "/4" markers gives false, including a string that holds only the
     * 680m marker.
     */
    public static boolean isOpenOffice(String generator) {

        // a missing generator is treated as OpenOffice
        if (StringHelper.isNullOrEmpty(generator))
            return true;

        if ((StringHelper.contains(generator, "OpenOffice/4") || StringHelper.contains(generator, "OpenOffice.org_project/4")))
            return true;

        return false;
    }

    /**
     * A plain substring test: unlike isOpenOffice, it gives empty input no special case.
     */
    public static boolean isOpenOffice680(String generator) {

        if (StringHelper.contains(generator, "OpenOffice.org_project/680m"))
            return true;

        return false;
    }

    public static boolean isSimpleTextBoxFrame(
            FrameElementData frameElementData,
            TextBoxElement textBoxElement,
            String generator) {

        if (frameElementData == null)
            throw new ArgumentNullException("frameElementData");

        if (textBoxElement == null)
            throw new ArgumentNullException("textBoxElement");

        // Only a frame with perm 1 and class type 2 qualifies; any other value exits early with
        // false.
        if (frameElementData.getPerm() != 1)
            return false;

        if (frameElementData.getClassType() != 2)
            return false;

        // The generator must not count as OpenOffice 4, so null or empty input fails here. It must
        // also contain the 680m marker; for example, "OpenOffice.org_project/680m" passes both
        // checks.
        if (ListHelper.isOpenOffice(generator))
            return false;

        if (!ListHelper.isOpenOffice680(generator))
            return false;

        // An empty text box never counts as simple.
        if (textBoxElement.getElements().size() == 0)
            return false;

        Iterator<DocumentElement> iterator = textBoxElement.getElements().elementIterator();
        try {
            while (iterator.hasNext()) {
                DocumentElement element = iterator.next();

                // Every child must be a list with exactly one item holding exactly one element.
                // The first child that breaks this rule makes the answer false.
                if (!"list".equals(element.getName()))
                    return false;

                // A list element's data is cast to ListElementData, so data of another type throws
                // ClassCastException.
                ListElementData list = (ListElementData) element.getData();

                ListItemElement[] rows = list.getListItems();

                if (rows.length != 1)
                    return false;

                ListItemElement row = rows[0];

                if (row.getElements().size() != 1)
                    return false;

                // Only a paragraph whose first content item is named _TEXT disqualifies the frame.
                // An empty paragraph, a paragraph starting with anything else, or a non-paragraph
                // element is accepted.
                if ("p".equals(row.getElements().get_Item(0).getName())) {

                    ParagraphElementData p = (ParagraphElementData) row.getElements().get_Item(0).getData();

                    if ((p.getContent().size() >= 1) && "_TEXT".equals(p.getContent().get_Item(0).getName()))
                        return false;
                }
            }

            // Reached only when every child passed all the checks.
            return true;
        } finally {
            // release the iterator when it holds resources
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }

    public static GenericList<DocumentElement> collectListParagraphs(IGenericList<DocumentElement> elementsList) {
        // A null list throws ArgumentNullException and an empty one throws ArgumentException, so
        // at least one element is required.
        if (elementsList == null) throw new ArgumentNullException("elementsList");
        if (elementsList.size() == 0) throw new ArgumentException("elementsList");

        // Sized to the input, since each accepted list adds exactly one entry.
        GenericList<DocumentElement> paragraphs = new GenericList<DocumentElement>(elementsList.size());

        Iterator<DocumentElement> iterator = elementsList.getEnumerator();
        try {
            while (iterator.hasNext()) {
                DocumentElement element = iterator.next();

                // This is the same shape test as in isSimpleTextBoxFrame, but any violation throws
                // SerializationException instead of returning false.
                if (!"list".equals(element.getName()))
                    throw new SerializationException();

                ListElementData list = (ListElementData) element.getData();

                ListItemElement[] rows = list.getListItems();

                if (rows.length != 1)
                    throw new SerializationException();

                ListItemElement row = rows[0];

                if (row.getElements().size() != 1)
                    throw new SerializationException();

                if (row.getElements().size() != 1)
                    throw new SerializationException();

                // The single child must be a paragraph or a list. The result can therefore mix
                // both kinds, kept in input order.
                if (!"p".equals(row.getElements().get_Item(0).getName()) && !"list".equals(row.getElements().get_Item(0).getName()))
                    throw new SerializationException();

                // complex nested list
                if ("list".equals(row.getElements().get_Item(0).getName())) {
                    // Only the child is added to the result and the outer list is dropped, so its
                    // style name is copied onto the nested list to keep it.
                    ListElementData list2 = (ListElementData) row.getElements().get_Item(0).getData();
                    list2.setStyleName(list.getStyleName());
                }

                paragraphs.addItem(row.getElements().get_Item(0));
            }
        } finally {
            // release the iterator when it holds resources
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return paragraphs;
    }
}
