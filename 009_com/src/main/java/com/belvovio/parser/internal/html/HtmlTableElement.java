/*
 * Models an HTML table element: attribute accessors read and write plain attributes, while
 * structural accessors find the caption, sections and rows through filtered lists rooted at this
 * table. getRows, getTBodies and findSection build a new list on each call, so results reflect the
 * tree at that moment. insertRow and deleteRow follow the DOM index rules: -1 means the end, and
 * an index outside the valid range raises an index-size error before the tree is changed. Sections
 * and captions are created through the owner document's createElement and removed through
 * removeSection, which ignores a missing section.
 */
package com.belvovio.parser.internal.html;

import static com.belvovio.parser.internal.core.lib.pd.internal.conversion.ObjectCast.cast;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.collections.ElementCollectionBase;
import com.belvovio.parser.internal.html.collections.FilteredElementList;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.Element;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ElementNameFilter;

public class HtmlTableElement extends HtmlElement {

    public HtmlTableElement(QualifiedName qualifiedName, HtmlDocument ownerDocument) {
        super(qualifiedName, ownerDocument);
    }

    /**
     * Delegates to getNextOfType, so the caption is whatever that lookup returns for
     * TableCaptionElement, or null.
     */
    public TableCaptionElement getCaption() {
        return getNextOfType(TableCaptionElement.class);
    }

    public HtmlTableSectionElement getTHead() {
        return this.findSection("THEAD");
    }

    public HtmlTableSectionElement getTFoot() {
        return this.findSection("TFOOT");
    }

    /**
     * Shared by getTHead and getTFoot: returns the first matching element cast to a section
     * element, or null when the filtered list is empty.
     */
    private HtmlTableSectionElement findSection(final String name) {
        FilteredElementList elements = new FilteredElementList(this,
                new ElementNameFilter(name));
        if (elements.getLength() > 0) {
            return cast(elements.itemAt(0), HtmlTableSectionElement.class);
        }
        return null;
    }

    public ElementCollectionBase getRows() {
        return new FilteredElementList(this,
                new ElementNameFilter("TR"));
    }

    public ElementCollectionBase getTBodies() {
        return new FilteredElementList(this,
                new ElementNameFilter("TBODY"));
    }

    public String getAlign() {
        return getAttributeValue("align", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setAlign(String value) {
        setAttribute("align", value);
    }

    public String getBgColor() {
        return getAttributeValue("bgcolor", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setBgColor(String value) {
        setAttribute("bgcolor", value);
    }

    public String getBorder() {
        return getAttributeValue("border", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setBorder(String value) {
        setAttribute("border", value);
    }

    public String getCellPadding() {
        return getAttributeValue("cellpadding", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setCellPadding(String value) {
        setAttribute("cellpadding", value);
    }

    public String getCellSpacing() {
        return getAttributeValue("cellspacing", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setCellSpacing(String value) {
        setAttribute("cellspacing", value);
    }

    public String getFrame() {
        return getAttributeValue("frame", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setFrame(String value) {
        setAttribute("frame", value);
    }

    /**
     * rules is the only attribute here whose default is not empty: "none" is returned when it is
     * absent.
     */
    public String getRules() {
        return getAttributeValue("rules", "none");
    }

    public void setRules(String value) {
        setAttribute("rules", value);
    }

    public String getSummary() {
        return getAttributeValue("summary", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setSummary(String value) {
        setAttribute("summary", value);
    }

    public String getWidth() {
        return getAttributeValue("width", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setWidth(String value) {
        setAttribute("width", value);
    }

    /**
     * Returns the existing THEAD when there is one; otherwise creates a new THEAD, inserts it
     * right after the caption, or before getPreviousElement() when there is no caption, and
     * returns the inserted node.
     */
    public Element getTHeadOrFirstRow() {
        HtmlElement head = cast(getTHead(), HtmlElement.class);

        if (head != null) {
            return head;
        }

        head = cast(getOwnerDocument().createElement("THEAD"), HtmlElement.class);
        HtmlElement caption = cast(getCaption(), HtmlElement.class);

        if (caption != null) {
            return cast(insertBefore(head,
                    caption.getNextSibling()), HtmlElement.class);
        } else {
            return cast(insertBefore(head,
                    cast(getPreviousElement(), Element.class)), HtmlElement.class);
        }
    }

    public void deleteTHead() {
        this.removeSection(cast(getTHead(), HtmlElement.class));
    }

    /**
     * Appends a TFOOT as the last child only when none is found, then looks it up again, so
     * repeated calls return the same footer.
     */
    public Element createTFoot() {
        if (getTFoot() == null) {
            appendChild(getOwnerDocument().createElement("TFOOT"));
        }
        return getTFoot();
    }

    public void deleteTFoot() {
        this.removeSection(cast(getTFoot(), HtmlElement.class));
    }

    /**
     * Creates a CAPTION only when none exists, inserting it before getPreviousElement(), and then
     * returns whatever getCaption finds afterwards.
     */
    public Element createCaption() {
        if (getCaption() == null) {
            insertBefore(getOwnerDocument().createElement("CAPTION"),
                    getPreviousElement());
        }
        return getCaption();
    }

    public void deleteCaption() {
        this.removeSection(cast(getCaption(), HtmlElement.class));
    }

    /**
     * Skipping null makes deleteTHead, deleteTFoot and deleteCaption do nothing when the section
     * is missing.
     */
    private void removeSection(HtmlElement element) {
        if (element != null) {
            removeChild(element);
        }
    }

    /**
     * Inserts a new TR and returns it. Example with three rows in one TBODY: index 1 takes rows[1]
     * as refRow and its TBODY as section, and the row goes before it; index 3 or -1 leaves refRow
     * null and appends to the last TBODY; index 4 or -2 throws.
     */
    public Node2 insertRow(int index) {
        ElementCollectionBase rows = getRows();

        if (index < -1 || index > rows.getLength()) {
            throw DomExceptions.createIndexSizeError();
        }

        // A reference row exists only when the index points at an existing row; both -1 and the
        // one-past-end index leave it null.
        HtmlElement refRow = (rows.getLength() > index) && (index != -1)
                ? cast(rows.itemAt(index), HtmlElement.class)
                : null;
        HtmlTableSectionElement refSection = (refRow != null)
                ? (HtmlTableSectionElement) refRow.getAncestorOfType(HtmlTableSectionElement.class)
                : null;

        HtmlElement section;
        ElementCollectionBase bodies = getTBodies();
        // With no TBODY yet, a new one is created and placed after the THEAD, or after the caption
        // when there is no THEAD, or before getPreviousElement() when there is neither; the new
        // row then goes into this body.
        if (bodies.getLength() == 0) {
            HtmlElement head = cast(getTHead(), HtmlElement.class);

            if (head == null) {
                head = cast(getCaption(), HtmlElement.class);
            }

            HtmlElement body = cast(getOwnerDocument().createElement("TBODY"), HtmlElement.class);

            if (head != null) {
                section = cast(insertBefore(body,
                        head.getNextSibling()), HtmlElement.class);
            } else {
                section = cast(insertBefore(body,
                        cast(getPreviousElement(), Element.class)), HtmlElement.class);
            }
        } else {
            // With bodies present, the row joins the reference row's own section, which may be a
            // THEAD or TFOOT, or else the last TBODY.
            section = (refSection != null)
                    ? refSection
                    : cast(bodies.itemAt(bodies.getLength() - 1), HtmlElement.class);
        }

        Element row = getOwnerDocument().createElement("TR");
        // Insertion before refRow happens only when the chosen section is the reference row's own
        // section; a freshly created TBODY never matches, so the row is appended to it instead.
        if ((section != null) && (refSection == section) && (index != -1)) {
            return cast(section.insertBefore(cast(row, Element.class), refRow), HtmlElement.class);
        } else if (section != null) {
            return cast(section.appendChild(cast(row, Element.class)), HtmlElement.class);
        }

        return null;
    }

    /**
     * Removes the row at index, or the last row for -1, through whatever parent holds it. On a
     * table with no rows every index throws, including -1, because -1 >= 0 fails the range check.
     */
    public void deleteRow(int index) {
        ElementCollectionBase rows = getRows();

        if (index < -1 || index >= rows.getLength()) {
            throw DomExceptions.createIndexSizeError();
        }

        HtmlElement row = cast((index != -1)
                ? rows.itemAt(index)
                : rows.itemAt(rows.getLength() - 1), HtmlElement.class);

        row.getParentNode().removeChild(row);
    }
}
