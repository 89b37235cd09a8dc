/*
 * Converts between the document's raw outline entries and a simple value form that holds an action
 * name, a destination kind, integer coordinates, a page number and title styling. fromOutline maps
 * the raw action and destination to strings and numbers and recurses through
 * OutlineItemCollection.fromOutline to copy children. toOutline goes the other way against a
 * target PdfDocument, turning the strings back into action and destination objects through
 * createDestination and recursing over the children. Both switches use ACTION_TYPES positions: the
 * first four entries name actions and the last eight name destination kinds, so reordering that
 * list changes both conversions.
 */
package com.belvovio.parser.internal.pdf.facades;

import com.belvovio.parser.internal.pdf.annotations.ContentMarker;
import com.belvovio.parser.internal.pdf.annotations.ExplicitDestination;
import com.belvovio.parser.internal.pdf.annotations.FitBoundsDestination;
import com.belvovio.parser.internal.pdf.annotations.FitBoundsHorizontalDestination;
import com.belvovio.parser.internal.pdf.annotations.FitBoundsVerticalDestination;
import com.belvovio.parser.internal.pdf.annotations.FitDestination;
import com.belvovio.parser.internal.pdf.annotations.FitHorizontalDestination;
import com.belvovio.parser.internal.pdf.annotations.FitRectangleDestination;
import com.belvovio.parser.internal.pdf.annotations.FitVerticalDestination;
import com.belvovio.parser.internal.pdf.annotations.GoToAction;
import com.belvovio.parser.internal.pdf.annotations.GoToRemoteAction;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.LaunchAction;
import com.belvovio.parser.internal.pdf.annotations.NamedAction;
import com.belvovio.parser.internal.pdf.annotations.NamedReference;
import com.belvovio.parser.internal.pdf.PdfDocument;
import com.belvovio.parser.internal.pdf.annotations.PdfPage;
import com.belvovio.parser.internal.pdf.XyzDestination;
import com.belvovio.parser.internal.pdf.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.pdf.internal.engine.PdfUtils;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.pdf.internal.ms.System.IntParser;
import com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NameTreeNode;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.pdf.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.pdf.internal.util.ValueConverter;

import java.awt.Color;
import java.util.Iterator;

/**
 * Represents item of outline contained in the document.
 */
public final class OutlineItem {
    // Fields
    //region Private Fields

    private String action;
    private boolean bold;
    private OutlineItemCollection children;
    private String destination;
    private boolean italic;
    /**
     * Copied from the raw entry by fromOutline; toOutline does not write it back.
     */
    private int level;

    /**
     * One of the destination names in ACTION_TYPES, from XYZ to FitBV. It stays null when no
     * explicit destination was found, and createDestination then falls to its FitH default.
     */
    private String actionType;
    /**
     * Bottom, left, right, top and zoom are set only for the destination kinds that carry them and
     * otherwise stay 0.
     */
    private int bottom;
    private int left;
    private int right;
    private int top;
    private int zoom;
    /**
     * Page numbers start at 1; 0 means no page was resolved, and toOutline then builds no GoTo
     * action or destination.
     */
    private int pageNumber;
    private boolean open;
    private String destinationName;
    private String title;
    /**
     * new Color(0) is opaque black, so an item not filled by fromOutline still has a colour.
     */
    private Color titleColor = new Color(0);

    //endregion

    //region Static Fields

    private static final ContentOperatorSet ACTION_TYPES = new ContentOperatorSet(
            "GoToR",
            "GoTo",
            "Launch",
            "Named",
            "XYZ",
            "Fit",
            "FitH",
            "FitV",
            "FitR",
            "FitB",
            "FitBH",
            "FitBV");

    //endregion

    static OutlineItem fromOutline(com.belvovio.parser.internal.pdf.OutlineItem rawOutlineItem) {
        // Action class tests run in order and the first match wins; no action or an unknown kind
        // falls to "GoTo".
        OutlineItem result = new OutlineItem();

        if (rawOutlineItem.getAction() instanceof GoToRemoteAction) {
            result.setAction("GoToR");
        } else if (rawOutlineItem.getAction() instanceof GoToAction) {
            result.setAction("GoTo");
        } else if (rawOutlineItem.getAction() instanceof LaunchAction) {
            result.setAction("Launch");
        } else if (rawOutlineItem.getAction() instanceof NamedAction) {
            result.setAction("Named");
        } else {
            result.setAction("GoTo");
        }

        result.setBold(rawOutlineItem.getBold());
        result.setItalic(rawOutlineItem.getItalic());
        result.setChildren(OutlineItemCollection.fromOutline(rawOutlineItem));
        result.setLevel(rawOutlineItem.getLevel());

        // Stays 0 unless an explicit destination or a matching named destination gives a page.
        int pageNumber = 0;

        ContentMarker destination = null;

        // The destination is looked up in three places: the entry's own destination when it is
        // explicit or named, the target of a GoToAction stored as the destination, and the target
        // of the entry's GoToAction.
        if (rawOutlineItem.getDestination() instanceof ExplicitDestination || rawOutlineItem.getDestination() instanceof NamedReference) {
            destination = rawOutlineItem.getDestination();
        } else if (rawOutlineItem.getDestination() instanceof GoToAction) {
            destination = ((GoToAction) rawOutlineItem.getDestination()).getDestination();
        } else if (rawOutlineItem.getAction() instanceof GoToAction) {
            destination = ((GoToAction) rawOutlineItem.getAction()).getDestination();
        }

        if (destination instanceof ExplicitDestination) {
            ExplicitDestination targetDestination = (ExplicitDestination) destination;

            // Only the first matching branch runs. Each (int) cast drops any fraction, so a left
            // of 72.9 is stored as 72. A kind not listed leaves actionType unset but still records
            // the page below.
            if (targetDestination instanceof FitDestination) {
                result.setActionType("Fit");
            } else if (targetDestination instanceof FitRectangleDestination) {
                result.setActionType("FitR");
                result.setLeft((int) ValueConverter.cast(targetDestination, FitRectangleDestination.class).getLeft());
                result.setBottom((int) ValueConverter.cast(targetDestination, FitRectangleDestination.class).getBottom());
                result.setRight((int) ValueConverter.cast(targetDestination, FitRectangleDestination.class).getRight());
                result.setTop((int) ValueConverter.cast(targetDestination, FitRectangleDestination.class).getTop());
            } else if (targetDestination instanceof FitBoundsHorizontalDestination) {
                result.setActionType("FitBH");
                result.setTop((int) ValueConverter.cast(targetDestination, FitBoundsHorizontalDestination.class).getTop());
            } else if (targetDestination instanceof FitHorizontalDestination) {
                result.setActionType("FitH");
                result.setTop((int) ValueConverter.cast(targetDestination, FitHorizontalDestination.class).getTop());
            } else if (targetDestination instanceof FitVerticalDestination) {
                result.setActionType("FitV");
                result.setLeft((int) ValueConverter.cast(targetDestination, FitVerticalDestination.class).getLeft());
            } else if (targetDestination instanceof FitBoundsVerticalDestination) {
                result.setActionType("FitBV");
                result.setLeft((int) ValueConverter.cast(targetDestination, FitBoundsVerticalDestination.class).getLeft());
            } else if (targetDestination instanceof FitBoundsDestination) {
                result.setActionType("FitB");
            } else if (targetDestination instanceof XyzDestination) {
                result.setActionType("XYZ");
                result.setLeft((int) ValueConverter.cast(targetDestination, XyzDestination.class).getLeft());
                result.setTop((int) ValueConverter.cast(targetDestination, XyzDestination.class).getTop());
                result.setZoom((int) ValueConverter.cast(targetDestination, XyzDestination.class).getZoom());
            }

            // The destination string is the page number as text, so page 3 gives "3".
            pageNumber = targetDestination.getPageNumber();
            result.setPageNumber(pageNumber);
            result.setDestination(IntParser.toString(pageNumber));
        } else if (destination instanceof NamedReference) {

            // A named reference is resolved through the catalog's name dictionary. The named
            // destinations are gathered into a flat name-to-object map only when the tree has
            // names or child nodes. Otherwise the map stays empty, the loop finds nothing, and the
            // page number stays 0.
            NameTreeNode tree = InternalBridge.getPersistor(rawOutlineItem).getCatalog().getNameDictionary().getDestinations();
            ContentStreamDict<String, PdfObject> dictionary = new ContentStreamDict();

            if (tree != null && (tree.getNames() != null || tree.getChildren() != null)) {
                dictionary = PdfUtils.collectNamedItems(tree, dictionary);
            }

            String name = ((NamedReference) destination).getName();

            Iterator iterator;
            for (iterator = dictionary.iterateEntries(); iterator.hasNext(); ) {
                KeyValuePair<String, PdfObject> namedItem =
                        (KeyValuePair) iterator.next();

                if (StringUtils.areEqual(namedItem.getKey(), name)) {
                    PdfArray destinationArray = null;
                    PdfDictionary destDictionary = namedItem.getValue().toDictionary();

                    // A named value is either a dictionary whose "D" entry holds the destination
                    // array, or the array itself.
                    if (destDictionary != null && destDictionary.containsKey("D")) {
                        destinationArray = destDictionary.get("D").toArray();
                    } else {
                        destinationArray = namedItem.getValue().toArray();
                    }

                    // A name that matches but has no array is skipped, and the search goes on. The
                    // first usable match sets the page, and break ends the loop. No actionType is
                    // set here, so coordinates keep their defaults.
                    if (destinationArray != null) {
                        ExplicitDestination explicitDestination =
                                ExplicitDestination.fromArray(destinationArray);

                        pageNumber = explicitDestination.getPageNumber();

                        result.setPageNumber(pageNumber);
                        result.setDestination(IntParser.toString(pageNumber));

                        break;
                    }
                }
            }
        }

        // For a remote jump, the target file's name is kept so toOutline can rebuild the
        // GoToRemoteAction.
        if (rawOutlineItem.getAction() instanceof GoToRemoteAction) {
            result.setDestinationName(((GoToRemoteAction) rawOutlineItem.getAction()).getRemoteFile().getName());
        }
        result.setTitle(StringUtils.normalize(rawOutlineItem.getTitle()));
        // A raw entry without a colour gets black.
        result.setTitleColor(rawOutlineItem.getColor() != null ? rawOutlineItem.getColor() : Color.BLACK);
        result.setOpen(rawOutlineItem.isOpen());

        return result;
    }

    /**
     * Builds a new raw outline entry in the given document. The action string picks the branch
     * through its position in ACTION_TYPES. Children are converted recursively and appended in
     * order.
     */
    public com.belvovio.parser.internal.pdf.OutlineItem toOutline(PdfDocument document) {
        com.belvovio.parser.internal.pdf.OutlineItem result =
                new com.belvovio.parser.internal.pdf.OutlineItem(document.getResources());

        switch (ACTION_TYPES.indexOf(action)) {
            case 0:
                // The remote action points at the stored page number in the named file. It is not
                // checked against this document's page count.
                result.setAction(new GoToRemoteAction(getDestinationName(), new FitDestination(getPageNumber())));
                break;
            case 1:
                // The page must be between 1 and the document's page count. For page 0 or beyond
                // the last page, no action is attached.
                if (getPageNumber() > 0 && getPageNumber() <= document.getPages().size()) {
                    GoToAction goToAction = new GoToAction(document.getPages().getPage(this.getPageNumber()));

                    goToAction.setDestination(createDestination(document.getPages().getPage(this.getPageNumber())));
                    result.setAction(goToAction);
                }
                break;
            case 2:
                result.setAction(new LaunchAction(getDestinationName()));
                break;
            // A named action is not rebuilt; the entry gets neither an action nor a destination.
            case 3:
                break;
            default:
                // An action string outside the first four entries attaches the destination
                // directly to the entry rather than through an action, with the same page range
                // check.
                if (getPageNumber() > 0 && getPageNumber() <= document.getPages().size()) {
                    result.setDestination(createDestination(document.getPages().getPage(getPageNumber())));
                }
                break;
        }

        result.setBold(isBold());
        result.setItalic(isItalic());
        result.setColor(getTitleColor());
        result.setTitle(getTitle());

        // setChildren can store null, so this check is needed even though the constructor makes an
        // empty collection.
        if (this.getChildren() != null) {
            for (Iterator iterator = this.getChildren().iterateItems(); iterator.hasNext(); ) {
                OutlineItem child = (OutlineItem) iterator.next();

                result.appendChild(child.toOutline(document));
            }
        }

        return result;
    }

    /**
     * Builds the destination object for a page from actionType and the stored coordinates.
     * Positions 0 to 3, or a kind not in the list, use the default branch.
     */
    private ExplicitDestination createDestination(PdfPage page) {
        ExplicitDestination result;

        switch (ACTION_TYPES.indexOf(getActionType())) {
            case 4:
                result = new XyzDestination(page, left, top, zoom);
                break;
            case 5:
                result = new FitDestination(page);
                break;
            case 6:
                // For FitH, FitBH and the default, the offset is the page crop box height minus
                // top. With a height of 792 and a top of 700, the value passed is 92.
                result = new FitHorizontalDestination(
                        page,
                        (int) page.getInheritedCropBox().getHeight() - top);
                break;
            case 7:
                result = new FitVerticalDestination(page, this.getLeft());
                break;
            case 8:
                result = new FitRectangleDestination(page, left, bottom, right,
                        top);
                break;
            case 9:
                result = new FitBoundsDestination(page);
                break;
            case 10:
                result = new FitBoundsHorizontalDestination(
                        page,
                        (int) page.getInheritedCropBox().getHeight() - top);
                break;
            case 11:
                result = new FitBoundsVerticalDestination(page, this.getLeft());
                break;
            default:
                result = new FitHorizontalDestination(
                        page,
                        (int) page.getInheritedCropBox().getHeight() - top);
        }

        return result;
    }


    //region Public Properties
    public void setAction(String value) {
        action = value;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    /**
     * @return the children
     */
    @Deprecated
    public OutlineItemCollection getChildren() {
        return children;
    }

    /**
     * @param children the children to set
     */
    public void setChildren(OutlineItemCollection children) {
        this.children = children;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * @return the italic
     */
    public boolean isItalic() {
        return italic;
    }

    /**
     * @param italic the italic to set
     */
    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int value) {
        level = value;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * @param bottom the bottom to set
     */
    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    /**
     * @param right the right to set
     */
    public void setRight(int right) {
        this.right = right;
    }

    /**
     * @return the top
     */
    public int getTop() {
        return this.top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    /**
     * Gets the title.
     *
     * @return The title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title.
     *
     * @param value The value.
     */
    public void setTitle(String value) {
        title = value;
    }

    public Color getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(Color value) {
        titleColor = value;
    }


    //endregion

    public OutlineItem() {
        // Starts every item with an empty child collection, so getChildren is non-null until
        // setChildren replaces it.
        this.children = new OutlineItemCollection();
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
