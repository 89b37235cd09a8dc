/*
 * Holds formatting state for a list: start number, auto-sequencing, nesting level, style code,
 * membership flag, vertical and horizontal offsets, and the parent and left pages. A single static
 * ListHelper is shared by every instance and created on first request. The two clone methods
 * differ only in how inherited state is copied, copyDeepTo or copyShallowTo. Afterwards both set
 * the same list fields on a newly constructed instance.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.core.pdf.internal.utils.ContentOperatorSet;

/**
 * Provides formatting options for lists
 */
public final class ListFormat2 extends Line {
    /**
     * Static, so one helper serves all instances; it stays null until getSharedHelper first runs.
     */
    private static ListHelper sharedHelper;
    private Fragment helper;
    private final double defaultSize = 50.0;
    private int pending = 0;

    /**
     * Initializes a new instance of the {@link ListFormat2} class
     */
    public ListFormat2() {
        // Each instance gets its own Fragment and starts numbering at 1 with auto-sequencing on.
        // The clone methods rely on these defaults for the fields they do not copy.
        helper = new Fragment();
        setStartNumber(1);
        setAutoSequence(true);
    }

    private PdfPage _parent;

    /**
     * Gets the parent page
     */
    public PdfPage getParent() {
        return _parent;
    }

    public void setParent(PdfPage value) {
        _parent = value;
    }

    static ListHelper getSharedHelper() {
        // Created on the first call and reused on every later call.
        if (sharedHelper == null)
            sharedHelper = new ListHelper();
        return sharedHelper;
    }

    private double offset;

    double getOffset() {
        return offset;
    }

    void setOffset(double value) {
        offset = value;
    }

    private double _top;

    /**
     * Position of top border
     */
    public double getTop() {
        return _top;
    }

    public void setTop(double value) {
        _top = value;
    }

    private int _startNumber;

    public void setStartNumber(int value) {
        _startNumber = value;
    }

    private boolean _inList;

    public boolean getInList() {
        return _inList;
    }

    public void setInList(boolean value) {
        _inList = value;
    }

    private boolean _isAutoSequence;

    /**
     * Gets a value indicating whether this {@link ListFormat2} is automatic sequence.
     */
    public boolean isAutoSequence() {
        return _isAutoSequence;
    }

    /**
     * Sets a value indicating whether this {@link ListFormat2} is automatic sequence.
     */
    public void setAutoSequence(boolean value) {
        _isAutoSequence = value;
    }

    private PdfPage _left;

    public PdfPage getLeft() {
        return _left;
    }

    public void setLeft(PdfPage value) {
        _left = value;
    }

    private int _level;

    public int getLevel() {
        return _level;
    }

    public void setLevel(int value) {
        _level = value;
    }

    private int _style;

    /**
     * Indicates Style format
     */
    public int getStyle() {
        return this._style;
    }

    public void setStyle(int value) {
        this._style = value;
    }

    /**
     * Returns deeply cloned instance of current {@link ListFormat2}
     */
    @Override
    public Object deepClone() {
        ListFormat2 annotation = new ListFormat2();
        // Inherited state is copied first, then the list fields. Parent and left pages are passed
        // as the same references, not cloned. The start number and helper are not copied, so the
        // clone keeps the constructor's start number of 1 and its own new Fragment.
        copyDeepTo(annotation);
        annotation.setAutoSequence(isAutoSequence());
        annotation.setInList(getInList());
        annotation.setLevel(getLevel());
        annotation.setStyle(getStyle());
        annotation.setParent(getParent());
        annotation.setLeft(getLeft());
        annotation.setOffset(getOffset());
        annotation.setTop(getTop());
        return annotation;
    }

    @Override
    public Object shallowClone() {
        ListFormat2 annotation = new ListFormat2();
        // Same field copying as deepClone, except inherited state goes through copyShallowTo.
        // Start number and helper again come from the constructor.
        copyShallowTo(annotation);
        annotation.setAutoSequence(isAutoSequence());
        annotation.setInList(getInList());
        annotation.setLevel(getLevel());
        annotation.setStyle(getStyle());
        annotation.setParent(getParent());
        annotation.setLeft(getLeft());
        annotation.setOffset(getOffset());
        annotation.setTop(getTop());
        return annotation;
    }

    private static final ContentOperatorSet propertyNames = new ContentOperatorSet("Style", "Level", "IsInList", "IsAutoSequence", "Left", "StartNumber");
}
