/*
 * Keeps one element's style properties as numbered slots that are filled lazily and can then be
 * overwritten. Each BoxStyle getter and setter pair is tied to one fixed slot number. On the first
 * read or write of a slot, getSlot asks createValue for its starting value, which comes from a new
 * CssStyleResolver or, for some slots, a literal. The holder then stays in the cache map, so later
 * reads return the stored value without asking the resolver again. deepClone copies only the slots
 * already filled, and createElement passes a chosen subset of the current values into a new
 * HtmlDtd for a child element named by the caller.
 */
package com.aspose.defaultstyles.css;

import com.aspose.accessors.defaultstyles.Context;
import com.aspose.defaultstyles.FontRegistry;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Rectangle2;

/**
 * Slot numbers run from 0 to 101 with no case for 98, and none of the accessors below uses 98. A
 * new accessor must use a number that createValue handles, or its first call throws.
 */
public class StyleSlots implements BoxStyle
{
    /**
     * Handed to every resolver that createValue builds, and read directly by createValue for the
     * page margins (slots 70 and 71) and the root and default nodes (slots 100 and 101).
     */
    private Context context;
    /**
     * Only passed on to each resolver and, by reference, to clones made by deepClone.
     */
    private HtmlElement settings;
    /**
     * Like settings, only passed on to each resolver and to clones by reference.
     */
    private FontRegistry listener;
    /**
     * Holds one holder per slot number. A key exists only after that slot was read or written
     * once, so a missing key means the slot has not been computed yet, not that its value is
     * empty.
     */
    private Dictionary<Integer, StateObject> cache = new Dictionary<Integer, StateObject>();
    /**
     * Element names for which createElement leaves out the four slots 31 to 34. The list is
     * static, so all instances share it, and the shown code never changes it.
     */
    private static List<String> inlineElements = new List<String>(ArrayUtil2.<String>asList(new String[] { "tr", "td", "th" }));

    /**
     * Stores the three collaborators and nothing else. No slot is computed here, so no resolver
     * work happens until the first getter or setter call.
     */
    public StyleSlots(Context context, HtmlElement settings, FontRegistry listener)
    {
        this.context = context;
        this.settings = settings;
        this.listener = listener;
    }

    // Creates a slot on first access, filled with its computed initial value.
    @SuppressWarnings("unchecked")
    private <T> ValueHolder<T> getSlot(int v)
    {
        // Testing for the key rather than for a null value lets a slot keep a null starting value,
        // for example a null string from the resolver, without recomputing it on every read.
        if (!cache.containsKey(v))
        {
            ValueHolder<T> holder = new ValueHolder<T>(v);
            // The cast to T is unchecked and does nothing at runtime. A type mismatch only shows
            // where a public getter casts the result, for example (int) on a slot that holds a
            // Float throws ClassCastException there.
            holder.setValue((T)createValue(v));
            // The holder is put in the map only after createValue returns. If createValue throws,
            // for an unknown number or a resolver failure, nothing is cached, and the next access
            // tries again.
            cache.set_Item(v, holder);
        }
        // Entries come either from the branch above or from deepClone, and both store holders
        // keyed by their slot number.
        return (ValueHolder<T>)cache.get_Item(v);
    }

    /**
     * Goes through getSlot, so writing a slot that was never read still runs createValue first and
     * then overwrites its result. A setter can therefore fail if the resolver fails for that slot.
     */
    private <T> void setSlot(int v, T value)
    {
        (getSlot(v)).setValue(value);
    }

    /**
     * Builds a new CssStyleResolver on each call and passes it this object, so the resolver can
     * reach the style it is filling. Resolvers are not reused between slots. Any number without a
     * case, including 98 and negative numbers, ends in ArgumentException.
     */
    private Object createValue(int v)
    {
        CssStyleResolver s = new CssStyleResolver(context, this, settings, listener);
        switch (v)
        {
            case 0:
                return s.getStyleFlags();
            case 1:
                return s.getBaseFontSize();
            // The literal slots (2, 5, 62, 65, 67, 76, 77) never ask the resolver. Each literal's
            // boxed type must match its getter's cast: 0 here is an Integer for the int getter,
            // and 0f in slots 5 and 62 is a Float for the float getters.
            case 2:
                return 0;
            case 3:
                return s.getFontFamily();
            case 4:
                return s.isTableCellSpan();
            case 5:
                return 0f;
            case 6:
                return s.getHeightValue();
            case 7:
                return s.getMinHeight();
            case 8:
                return s.getWidthValue();
            case 9:
                return s.getLeftSpacing();
            case 10:
                return s.getFontSizeValue();
            case 11:
                return s.getVerticalUnit();
            case 12:
                return s.getPositionType();
            case 13:
                return s.getTextDecoration();
            case 14:
                return s.getFontStyle();
            case 15:
                return s.getBorderMetrics();
            case 16:
                return s.getMarginLeft();
            case 17:
                return s.getMarginBottom();
            case 18:
                return s.getPaddingLeft();
            case 19:
                return s.getLineWidth();
            // The indent's value is narrowed to int, which truncates toward zero. For example,
            // 12.9 becomes 12 and -1.5 becomes -1.
            case 20:
                return (int)s.getIndent().getValue();
            case 21:
                return s.getLetterSpacing();
            case 22:
                return s.getWordSpacing();
            // Slots 23 to 26 hold the element's margin sides in the order left, right, top,
            // bottom, each converted by toLengthFromUnit. Slots 27 to 30 do the same for padding
            // through toLengthFromValue.
            case 23:
                return s.toLengthFromUnit(s.getElement().getMargin().getLeft());
            case 24:
                return s.toLengthFromUnit(s.getElement().getMargin().getRight());
            case 25:
                return s.toLengthFromUnit(s.getElement().getMargin().getTop());
            case 26:
                return s.toLengthFromUnit(s.getElement().getMargin().getBottom());
            case 27:
                return s.toLengthFromValue(s.getElement().getPadding().getLeft());
            case 28:
                return s.toLengthFromValue(s.getElement().getPadding().getRight());
            case 29:
                return s.toLengthFromValue(s.getElement().getPadding().getTop());
            case 30:
                return s.toLengthFromValue(s.getElement().getPadding().getBottom());
            // Slots 31 to 34 and 35 to 38 read the same four border widths, in the order top,
            // right, bottom, left. The first group converts them through toBorderWidth and the
            // second through toCellWidth.
            case 31:
                return s.toBorderWidth(s.getElement().getBorder().getTop().getWidth());
            case 32:
                return s.toBorderWidth(s.getElement().getBorder().getRight().getWidth());
            case 33:
                return s.toBorderWidth(s.getElement().getBorder().getBottom().getWidth());
            case 34:
                return s.toBorderWidth(s.getElement().getBorder().getLeft().getWidth());
            case 35:
                return s.toCellWidth(s.getElement().getBorder().getTop().getWidth());
            case 36:
                return s.toCellWidth(s.getElement().getBorder().getRight().getWidth());
            case 37:
                return s.toCellWidth(s.getElement().getBorder().getBottom().getWidth());
            case 38:
                return s.toCellWidth(s.getElement().getBorder().getLeft().getWidth());
            case 39:
                return s.getTextAlign();
            case 40:
                return s.getVerticalAlign();
            case 41:
                return s.getWhiteSpace();
            case 42:
                return s.getAlign();
            case 43:
                return s.getBorderStyle();
            case 44:
                return s.getBorderTop();
            case 45:
                return s.getBorderLeft();
            // The border style and color groups (slots 46 to 61) use the order bottom, right,
            // left, top, unlike the width groups above. The same offset within a group therefore
            // does not mean the same side across groups.
            case 46:
                return s.toZeroBasedIndex(s.getElement().getBorder().getBottom().getStyle().getValue());
            case 47:
                return s.toZeroBasedIndex(s.getElement().getBorder().getRight().getStyle().getValue());
            case 48:
                return s.toZeroBasedIndex(s.getElement().getBorder().getLeft().getStyle().getValue());
            case 49:
                return s.toZeroBasedIndex(s.getElement().getBorder().getTop().getStyle().getValue());
            case 50:
                return s.getIndexForTable(s.getElement().getBorder().getBottom().getStyle().getValue());
            case 51:
                return s.getIndexForTable(s.getElement().getBorder().getRight().getStyle().getValue());
            case 52:
                return s.getIndexForTable(s.getElement().getBorder().getLeft().getStyle().getValue());
            case 53:
                return s.getIndexForTable(s.getElement().getBorder().getTop().getStyle().getValue());
            // Each border color is copied before conversion, so the resolver gets its own
            // ColorValue rather than the element's border color object.
            case 54:
                return s.asObject(s.getElement().getBorder().getBottom().getColor().copy());
            case 55:
                return s.asObject(s.getElement().getBorder().getRight().getColor().copy());
            case 56:
                return s.asObject(s.getElement().getBorder().getLeft().getColor().copy());
            case 57:
                return s.asObject(s.getElement().getBorder().getTop().getColor().copy());
            case 58:
                return s.getTableValue(s.getElement().getBorder().getBottom().getColor().copy());
            case 59:
                return s.getTableValue(s.getElement().getBorder().getRight().getColor().copy());
            case 60:
                return s.getTableValue(s.getElement().getBorder().getLeft().getColor().copy());
            case 61:
                return s.getTableValue(s.getElement().getBorder().getTop().getColor().copy());
            case 62:
                return 0f;
            case 63:
                return s.getLineHeight();
            case 64:
                return s.getTableLayout();
            case 65:
                return 1;
            case 66:
                return s.getContentOverride();
            case 67:
                return 1;
            case 68:
                return s.getBorderCollapse();
            case 69:
                return s.getEmptyCells();
            // The page margins come from the context's options, not from the element. Every style
            // built on the same context therefore starts with the same values here.
            case 70:
                return s.toLengthFromUnit(context.getOptions().getPageMargins().getHorizontal());
            case 71:
                return s.toLengthFromUnit(context.getOptions().getPageMargins().getVertical());
            case 72:
                return s.getCellPadding();
            case 73:
                return s.getListStyleType();
            case 74:
                return s.getListStylePosition();
            case 75:
                return s.getAutoValue();
            case 76:
                return 1;
            case 77:
                return false;
            case 78:
                return s.getBackgroundImageUrl();
            case 79:
                return s.getDirection();
            case 80:
                return s.getHeaderKind(s.getElement().getRowHeader().getKind());
            case 81:
                return s.getHeaderKind(s.getElement().getColumnHeader().getKind());
            case 82:
                return s.getHeaderKind(s.getElement().getCellHeader().getKind());
            case 83:
                return s.getElement().getLimit();
            case 84:
                return s.getElement().getOffset();
            case 85:
                return s.isWrapEnabled();
            // Slots 86 to 97 each get their own GraphicsState instance, so changing one slot's
            // object does not change another slot or another StyleSlots.
            case 86:
                return new GraphicsState(true);
            case 87:
                return new GraphicsState(true);
            case 88:
                return new GraphicsState(true);
            case 89:
                return new GraphicsState(true);
            case 90:
                return new GraphicsState(true);
            case 91:
                return new GraphicsState(true);
            case 92:
                return new GraphicsState(true);
            case 93:
                return new GraphicsState(true);
            case 94:
                return new GraphicsState(true);
            case 95:
                return new GraphicsState(true);
            case 96:
                return new GraphicsState(true);
            case 97:
                return new GraphicsState(true);
            // Number 98 has no case and falls through to the default branch.
            case 99:
                return s.getFloatMode();
            // The two BoxStyle slots are built from the context's root and default nodes. Like
            // every slot, each is built once per instance and then reused.
            case 100:
                return s.createStyleState(context.getRootNode());
            case 101:
                return s.createStyleState(context.getDefaultNode());
            default:
                throw new ArgumentException();
        }
    }

    /**
     * Reads slot 0, which starts as the resolver's getStyleFlags. The (int) cast on the stored
     * Object unboxes an Integer.
     */
    @Override
    public int getVersion()
    {
        return (int)(getSlot(0).getValue());
    }

    /**
     * The int is autoboxed to Integer, which is the type getVersion casts back from.
     */
    @Override
    public void setVersion(int value)
    {
        setSlot(0, value);
    }

    /**
     * Slot 1 starts as the resolver's getBaseFontSize and must hold a Float for this cast.
     */
    @Override
    public float getBaseFontSize()
    {
        return (float)(getSlot(1).getValue());
    }

    @Override
    public void setBaseFontSize(float value)
    {
        setSlot(1, value);
    }

    /**
     * Slot 2 starts as the literal 0 and never asks the resolver.
     */
    @Override
    public int getDefaultValue()
    {
        return (int)(getSlot(2).getValue());
    }

    @Override
    public void setDefaultValue(int value)
    {
        setSlot(2, value);
    }

    /**
     * Slot 3 starts as the resolver's getFontFamily. It has no link to the static inlineElements
     * list.
     */
    @Override
    public String getInlineElements()
    {
        return (String)(getSlot(3).getValue());
    }

    @Override
    public void setInlineElements(String value)
    {
        setSlot(3, value);
    }

    /**
     * Slot 4 starts as the resolver's isTableCellSpan.
     */
    @Override
    public boolean isTableCellSpan()
    {
        return (boolean)(getSlot(4).getValue());
    }

    @Override
    public void setTableCellSpan(boolean value)
    {
        setSlot(4, value);
    }

    /**
     * Slot 5 starts as 0f until set.
     */
    @Override
    public float getSpacingFactor()
    {
        return (float)(getSlot(5).getValue());
    }

    @Override
    public void setSpacingFactor(float value)
    {
        setSlot(5, value);
    }

    /**
     * Returns the stored ColorValue as it is, with no copy made here. createElement copies it
     * before passing it on.
     */
    @Override
    public ColorValue getHeightValue()
    {
        return (ColorValue)(getSlot(6).getValue());
    }

    /**
     * value.copy() runs before setSlot, so a null argument throws NullPointerException before the
     * slot is computed. A non-null argument stores a copy, so later changes to the caller's object
     * do not reach the slot.
     */
    @Override
    public void setHeightValue(ColorValue value)
    {
        setSlot(6, value.copy());
    }

    @Override
    public ColorValue getMinHeight()
    {
        return (ColorValue)(getSlot(7).getValue());
    }

    /**
     * Stores a copy in the same way as setHeightValue, in slot 7.
     */
    @Override
    public void setMinHeight(ColorValue value)
    {
        setSlot(7, value.copy());
    }

    @Override
    public ColorValue getWidthValue()
    {
        return (ColorValue)(getSlot(8).getValue());
    }

    /**
     * Stores a copy of the width value in slot 8, which starts as the resolver's getWidthValue.
     */
    @Override
    public void setWidthValue(ColorValue value)
    {
        setSlot(8, value.copy());
    }

    @Override
    public ColorValue getLeftSpacing()
    {
        return (ColorValue)(getSlot(9).getValue());
    }

    /**
     * Stores a copy in slot 9, which starts as the resolver's getLeftSpacing.
     */
    @Override
    public void setLeftSpacing(ColorValue value)
    {
        setSlot(9, value.copy());
    }

    /**
     * Slot 10 starts as the resolver's getFontSizeValue.
     */
    @Override
    public int getFontSizeValue()
    {
        return (int)(getSlot(10).getValue());
    }

    @Override
    public void setFontSizeValue(int value)
    {
        setSlot(10, value);
    }

    @Override
    public int getVerticalUnit()
    {
        return (int)(getSlot(11).getValue());
    }

    @Override
    public void setVerticalUnit(int value)
    {
        setSlot(11, value);
    }

    @Override
    public int getPositionType()
    {
        return (int)(getSlot(12).getValue());
    }

    @Override
    public void setPositionType(int value)
    {
        setSlot(12, value);
    }

    @Override
    public int getTextDecoration()
    {
        return (int)(getSlot(13).getValue());
    }

    @Override
    public void setTextDecoration(int value)
    {
        setSlot(13, value);
    }

    @Override
    public int getFontStyle()
    {
        return (int)(getSlot(14).getValue());
    }

    @Override
    public void setFontStyle(int value)
    {
        setSlot(14, value);
    }

    /**
     * Slot 15 starts as the resolver's getBorderMetrics.
     */
    @Override
    public Rectangle2 getBorderMetrics()
    {
        return (Rectangle2)(getSlot(15).getValue());
    }

    /**
     * Stores value.duplicate() rather than the caller's rectangle. A null argument throws before
     * the slot is touched.
     */
    @Override
    public void setBorderMetrics(Rectangle2 value)
    {
        setSlot(15, value.duplicate());
    }

    /**
     * The GraphicsState setters in this class store the caller's object without copying it here,
     * so that object and this slot are the same instance.
     */
    @Override
    public GraphicsState getMarginLeft()
    {
        return (GraphicsState)(getSlot(16).getValue());
    }

    @Override
    public void setMarginLeft(GraphicsState value)
    {
        setSlot(16, value);
    }

    @Override
    public GraphicsState getMarginBottom()
    {
        return (GraphicsState)(getSlot(17).getValue());
    }

    @Override
    public void setMarginBottom(GraphicsState value)
    {
        setSlot(17, value);
    }

    @Override
    public GraphicsState getPaddingLeft()
    {
        return (GraphicsState)(getSlot(18).getValue());
    }

    @Override
    public void setPaddingLeft(GraphicsState value)
    {
        setSlot(18, value);
    }

    @Override
    public GraphicsState getLineWidth()
    {
        return (GraphicsState)(getSlot(19).getValue());
    }

    @Override
    public void setLineWidth(GraphicsState value)
    {
        setSlot(19, value);
    }

    /**
     * Slot 20 holds the truncated indent computed in createValue.
     */
    @Override
    public int getIndent()
    {
        return (int)(getSlot(20).getValue());
    }

    @Override
    public void setIndent(int value)
    {
        setSlot(20, value);
    }

    @Override
    public GraphicsState getLetterSpacing()
    {
        return (GraphicsState)(getSlot(21).getValue());
    }

    @Override
    public void setLetterSpacing(GraphicsState value)
    {
        setSlot(21, value);
    }

    @Override
    public GraphicsState getWordSpacing()
    {
        return (GraphicsState)(getSlot(22).getValue());
    }

    @Override
    public void setWordSpacing(GraphicsState value)
    {
        setSlot(22, value);
    }

    /**
     * Slot 23 starts as the element's left margin converted by toLengthFromUnit.
     */
    @Override
    public GraphicsState getOffsetX()
    {
        return (GraphicsState)(getSlot(23).getValue());
    }

    @Override
    public void setOffsetX(GraphicsState value)
    {
        setSlot(23, value);
    }

    /**
     * Slot 24 starts as the element's right margin.
     */
    @Override
    public GraphicsState getOffsetY()
    {
        return (GraphicsState)(getSlot(24).getValue());
    }

    @Override
    public void setOffsetY(GraphicsState value)
    {
        setSlot(24, value);
    }

    /**
     * Slot 25 starts as the element's top margin.
     */
    @Override
    public GraphicsState getAnchorX()
    {
        return (GraphicsState)(getSlot(25).getValue());
    }

    @Override
    public void setAnchorX(GraphicsState value)
    {
        setSlot(25, value);
    }

    /**
     * Slot 26 starts as the element's bottom margin.
     */
    @Override
    public GraphicsState getAnchorY()
    {
        return (GraphicsState)(getSlot(26).getValue());
    }

    @Override
    public void setAnchorY(GraphicsState value)
    {
        setSlot(26, value);
    }

    /**
     * Slots 27 to 30 start as the element's padding sides (left, right, top, bottom), converted by
     * toLengthFromValue.
     */
    @Override
    public GraphicsState getOriginX()
    {
        return (GraphicsState)(getSlot(27).getValue());
    }

    @Override
    public void setOriginX(GraphicsState value)
    {
        setSlot(27, value);
    }

    @Override
    public GraphicsState getOriginY()
    {
        return (GraphicsState)(getSlot(28).getValue());
    }

    @Override
    public void setOriginY(GraphicsState value)
    {
        setSlot(28, value);
    }

    @Override
    public GraphicsState getBoundsWidth()
    {
        return (GraphicsState)(getSlot(29).getValue());
    }

    @Override
    public void setBoundsWidth(GraphicsState value)
    {
        setSlot(29, value);
    }

    @Override
    public GraphicsState getBoundsHeight()
    {
        return (GraphicsState)(getSlot(30).getValue());
    }

    @Override
    public void setBoundsHeight(GraphicsState value)
    {
        setSlot(30, value);
    }

    /**
     * Slot 31 starts as the top border width converted by toBorderWidth. createElement leaves this
     * slot out for names in inlineElements and for "#PCDATA".
     */
    @Override
    public GraphicsState getCellMargin()
    {
        return (GraphicsState)(getSlot(31).getValue());
    }

    @Override
    public void setCellMargin(GraphicsState value)
    {
        setSlot(31, value);
    }

    @Override
    public GraphicsState getInnerMargin()
    {
        return (GraphicsState)(getSlot(32).getValue());
    }

    @Override
    public void setInnerMargin(GraphicsState value)
    {
        setSlot(32, value);
    }

    @Override
    public GraphicsState getOuterMargin()
    {
        return (GraphicsState)(getSlot(33).getValue());
    }

    @Override
    public void setOuterMargin(GraphicsState value)
    {
        setSlot(33, value);
    }

    @Override
    public GraphicsState getPadding()
    {
        return (GraphicsState)(getSlot(34).getValue());
    }

    @Override
    public void setPadding(GraphicsState value)
    {
        setSlot(34, value);
    }

    /**
     * Slot 35 starts from the same top border width as slot 31, but converted by toCellWidth.
     */
    @Override
    public GraphicsState getBorderWidth()
    {
        return (GraphicsState)(getSlot(35).getValue());
    }

    @Override
    public void setBorderWidth(GraphicsState value)
    {
        setSlot(35, value);
    }

    @Override
    public GraphicsState getBorderHeight()
    {
        return (GraphicsState)(getSlot(36).getValue());
    }

    @Override
    public void setBorderHeight(GraphicsState value)
    {
        setSlot(36, value);
    }

    @Override
    public GraphicsState getShadowOffset()
    {
        return (GraphicsState)(getSlot(37).getValue());
    }

    @Override
    public void setShadowOffset(GraphicsState value)
    {
        setSlot(37, value);
    }

    @Override
    public GraphicsState getShadowBlur()
    {
        return (GraphicsState)(getSlot(38).getValue());
    }

    @Override
    public void setShadowBlur(GraphicsState value)
    {
        setSlot(38, value);
    }

    @Override
    public int getTextAlign()
    {
        return (int)(getSlot(39).getValue());
    }

    @Override
    public void setTextAlign(int value)
    {
        setSlot(39, value);
    }

    @Override
    public int getVerticalAlign()
    {
        return (int)(getSlot(40).getValue());
    }

    @Override
    public void setVerticalAlign(int value)
    {
        setSlot(40, value);
    }

    @Override
    public int getWhiteSpace()
    {
        return (int)(getSlot(41).getValue());
    }

    @Override
    public void setWhiteSpace(int value)
    {
        setSlot(41, value);
    }

    @Override
    public int getAlign()
    {
        return (int)(getSlot(42).getValue());
    }

    @Override
    public void setAlign(int value)
    {
        setSlot(42, value);
    }

    @Override
    public int getBorderStyle()
    {
        return (int)(getSlot(43).getValue());
    }

    @Override
    public void setBorderStyle(int value)
    {
        setSlot(43, value);
    }

    @Override
    public GraphicsState getBorderTop()
    {
        return (GraphicsState)(getSlot(44).getValue());
    }

    @Override
    public void setBorderTop(GraphicsState value)
    {
        setSlot(44, value);
    }

    @Override
    public GraphicsState getBorderLeft()
    {
        return (GraphicsState)(getSlot(45).getValue());
    }

    @Override
    public void setBorderLeft(GraphicsState value)
    {
        setSlot(45, value);
    }

    /**
     * Slot 46 starts as the bottom border's style value converted by toZeroBasedIndex.
     */
    @Override
    public int getCellSpacing()
    {
        return (int)(getSlot(46).getValue());
    }

    @Override
    public void setCellSpacing(int value)
    {
        setSlot(46, value);
    }

    @Override
    public int getColumnSpan()
    {
        return (int)(getSlot(47).getValue());
    }

    @Override
    public void setColumnSpan(int value)
    {
        setSlot(47, value);
    }

    @Override
    public int getRowSpan()
    {
        return (int)(getSlot(48).getValue());
    }

    @Override
    public void setRowSpan(int value)
    {
        setSlot(48, value);
    }

    @Override
    public int getRowIndex()
    {
        return (int)(getSlot(49).getValue());
    }

    @Override
    public void setRowIndex(int value)
    {
        setSlot(49, value);
    }

    /**
     * Slot 50 starts from the same bottom border style as slot 46, but converted by
     * getIndexForTable.
     */
    @Override
    public int getColumnIndex()
    {
        return (int)(getSlot(50).getValue());
    }

    @Override
    public void setColumnIndex(int value)
    {
        setSlot(50, value);
    }

    @Override
    public int getTableIndex()
    {
        return (int)(getSlot(51).getValue());
    }

    @Override
    public void setTableIndex(int value)
    {
        setSlot(51, value);
    }

    @Override
    public int getTableRowIndex()
    {
        return (int)(getSlot(52).getValue());
    }

    @Override
    public void setTableRowIndex(int value)
    {
        setSlot(52, value);
    }

    @Override
    public int getTableColumnIndex()
    {
        return (int)(getSlot(53).getValue());
    }

    @Override
    public void setTableColumnIndex(int value)
    {
        setSlot(53, value);
    }

    /**
     * Slot 54 starts as a copy of the bottom border color converted by asObject.
     */
    @Override
    public ColorValue getTrElement()
    {
        return (ColorValue)(getSlot(54).getValue());
    }

    @Override
    public void setTrElement(ColorValue value)
    {
        setSlot(54, value.copy());
    }

    @Override
    public ColorValue getTdElement()
    {
        return (ColorValue)(getSlot(55).getValue());
    }

    @Override
    public void setTdElement(ColorValue value)
    {
        setSlot(55, value.copy());
    }

    @Override
    public ColorValue getThElement()
    {
        return (ColorValue)(getSlot(56).getValue());
    }

    @Override
    public void setThElement(ColorValue value)
    {
        setSlot(56, value.copy());
    }

    @Override
    public ColorValue getCellElement()
    {
        return (ColorValue)(getSlot(57).getValue());
    }

    @Override
    public void setCellElement(ColorValue value)
    {
        setSlot(57, value.copy());
    }

    /**
     * Slot 58 starts as a copy of the bottom border color converted by getTableValue.
     */
    @Override
    public ColorValue getTrValue()
    {
        return (ColorValue)(getSlot(58).getValue());
    }

    @Override
    public void setTrValue(ColorValue value)
    {
        setSlot(58, value.copy());
    }

    @Override
    public ColorValue getTdValue()
    {
        return (ColorValue)(getSlot(59).getValue());
    }

    @Override
    public void setTdValue(ColorValue value)
    {
        setSlot(59, value.copy());
    }

    @Override
    public ColorValue getThValue()
    {
        return (ColorValue)(getSlot(60).getValue());
    }

    @Override
    public void setThValue(ColorValue value)
    {
        setSlot(60, value.copy());
    }

    @Override
    public ColorValue getCellValue()
    {
        return (ColorValue)(getSlot(61).getValue());
    }

    @Override
    public void setCellValue(ColorValue value)
    {
        setSlot(61, value.copy());
    }

    /**
     * Slot 62 starts as 0f and never asks the resolver.
     */
    @Override
    public float getMinOccurs()
    {
        return (float)(getSlot(62).getValue());
    }

    @Override
    public void setMinOccurs(float value)
    {
        setSlot(62, value);
    }

    /**
     * Slot 63 starts as the resolver's getLineHeight and must hold a Float for this cast.
     */
    @Override
    public float getMaxOccurs()
    {
        return (float)(getSlot(63).getValue());
    }

    @Override
    public void setMaxOccurs(float value)
    {
        setSlot(63, value);
    }

    @Override
    public int getMinValue()
    {
        return (int)(getSlot(64).getValue());
    }

    @Override
    public void setMinValue(int value)
    {
        setSlot(64, value);
    }

    /**
     * Slot 65 starts as 1, as do slots 67 and 76.
     */
    @Override
    public int getMaxValue()
    {
        return (int)(getSlot(65).getValue());
    }

    @Override
    public void setMaxValue(int value)
    {
        setSlot(65, value);
    }

    /**
     * Slot 66 starts as the resolver's getContentOverride.
     */
    @Override
    public String getTextName()
    {
        return (String)(getSlot(66).getValue());
    }

    @Override
    public void setTextName(String value)
    {
        setSlot(66, value);
    }

    @Override
    public int getOrder()
    {
        return (int)(getSlot(67).getValue());
    }

    @Override
    public void setOrder(int value)
    {
        setSlot(67, value);
    }

    @Override
    public int getDepth()
    {
        return (int)(getSlot(68).getValue());
    }

    @Override
    public void setDepth(int value)
    {
        setSlot(68, value);
    }

    @Override
    public int getIndex()
    {
        return (int)(getSlot(69).getValue());
    }

    @Override
    public void setIndex(int value)
    {
        setSlot(69, value);
    }

    /**
     * Slot 70 starts as the horizontal page margin from the context's options, converted by
     * toLengthFromUnit. Slot 71 uses the vertical margin.
     */
    @Override
    public GraphicsState getTrAttributes()
    {
        return (GraphicsState)(getSlot(70).getValue());
    }

    @Override
    public void setTrAttributes(GraphicsState value)
    {
        setSlot(70, value);
    }

    @Override
    public GraphicsState getTdAttributes()
    {
        return (GraphicsState)(getSlot(71).getValue());
    }

    @Override
    public void setTdAttributes(GraphicsState value)
    {
        setSlot(71, value);
    }

    @Override
    public GraphicsState getThAttributes()
    {
        return (GraphicsState)(getSlot(72).getValue());
    }

    @Override
    public void setThAttributes(GraphicsState value)
    {
        setSlot(72, value);
    }

    @Override
    public int getFlags()
    {
        return (int)(getSlot(73).getValue());
    }

    @Override
    public void setFlags(int value)
    {
        setSlot(73, value);
    }

    @Override
    public int getMode()
    {
        return (int)(getSlot(74).getValue());
    }

    @Override
    public void setMode(int value)
    {
        setSlot(74, value);
    }

    @Override
    public GraphicsState getRule()
    {
        return (GraphicsState)(getSlot(75).getValue());
    }

    @Override
    public void setRule(GraphicsState value)
    {
        setSlot(75, value);
    }

    @Override
    public int getCount()
    {
        return (int)(getSlot(76).getValue());
    }

    @Override
    public void setCount(int value)
    {
        setSlot(76, value);
    }

    /**
     * Slot 77 starts as false.
     */
    @Override
    public boolean isEmptyElement()
    {
        return (boolean)(getSlot(77).getValue());
    }

    @Override
    public void setEmptyElement(boolean value)
    {
        setSlot(77, value);
    }

    @Override
    public String getEntityName()
    {
        return (String)(getSlot(78).getValue());
    }

    @Override
    public void setEntityName(String value)
    {
        setSlot(78, value);
    }

    @Override
    public int getLevel()
    {
        return (int)(getSlot(79).getValue());
    }

    @Override
    public void setLevel(int value)
    {
        setSlot(79, value);
    }

    /**
     * Slots 80 to 82 start as the header kinds of the element's row, column and cell headers, each
     * mapped by getHeaderKind.
     */
    @Override
    public int getWeight()
    {
        return (int)(getSlot(80).getValue());
    }

    @Override
    public void setWeight(int value)
    {
        setSlot(80, value);
    }

    @Override
    public int getRank()
    {
        return (int)(getSlot(81).getValue());
    }

    @Override
    public void setRank(int value)
    {
        setSlot(81, value);
    }

    @Override
    public int getPriority()
    {
        return (int)(getSlot(82).getValue());
    }

    @Override
    public void setPriority(int value)
    {
        setSlot(82, value);
    }

    /**
     * Slots 83 and 84 take the element's limit and offset with no conversion.
     */
    @Override
    public int getLimit()
    {
        return (int)(getSlot(83).getValue());
    }

    @Override
    public void setLimit(int value)
    {
        setSlot(83, value);
    }

    @Override
    public int getOffset()
    {
        return (int)(getSlot(84).getValue());
    }

    @Override
    public void setOffset(int value)
    {
        setSlot(84, value);
    }

    @Override
    public boolean isOptional()
    {
        return (boolean)(getSlot(85).getValue());
    }

    @Override
    public void setOptional(boolean value)
    {
        setSlot(85, value);
    }

    /**
     * Slot 86 starts as its own GraphicsState(true), like each slot up to 97.
     */
    @Override
    public GraphicsState getAttributeList()
    {
        return (GraphicsState)(getSlot(86).getValue());
    }

    @Override
    public void setAttributeList(GraphicsState value)
    {
        setSlot(86, value);
    }

    @Override
    public GraphicsState getNamespaceList()
    {
        return (GraphicsState)(getSlot(87).getValue());
    }

    @Override
    public void setNamespaceList(GraphicsState value)
    {
        setSlot(87, value);
    }

    @Override
    public GraphicsState getChoiceList()
    {
        return (GraphicsState)(getSlot(88).getValue());
    }

    @Override
    public void setChoiceList(GraphicsState value)
    {
        setSlot(88, value);
    }

    @Override
    public GraphicsState getSequenceList()
    {
        return (GraphicsState)(getSlot(89).getValue());
    }

    @Override
    public void setSequenceList(GraphicsState value)
    {
        setSlot(89, value);
    }

    @Override
    public GraphicsState getGroupList()
    {
        return (GraphicsState)(getSlot(90).getValue());
    }

    @Override
    public void setGroupList(GraphicsState value)
    {
        setSlot(90, value);
    }

    @Override
    public GraphicsState getDefinitionList()
    {
        return (GraphicsState)(getSlot(91).getValue());
    }

    @Override
    public void setDefinitionList(GraphicsState value)
    {
        setSlot(91, value);
    }

    @Override
    public GraphicsState getDefaultList()
    {
        return (GraphicsState)(getSlot(92).getValue());
    }

    @Override
    public void setDefaultList(GraphicsState value)
    {
        setSlot(92, value);
    }

    @Override
    public GraphicsState getFixedList()
    {
        return (GraphicsState)(getSlot(93).getValue());
    }

    @Override
    public void setFixedList(GraphicsState value)
    {
        setSlot(93, value);
    }

    @Override
    public GraphicsState getPackageList()
    {
        return (GraphicsState)(getSlot(94).getValue());
    }

    @Override
    public void setPackageList(GraphicsState value)
    {
        setSlot(94, value);
    }

    @Override
    public GraphicsState getPrivateList()
    {
        return (GraphicsState)(getSlot(95).getValue());
    }

    @Override
    public void setPrivateList(GraphicsState value)
    {
        setSlot(95, value);
    }

    @Override
    public GraphicsState getAbstractList()
    {
        return (GraphicsState)(getSlot(96).getValue());
    }

    @Override
    public void setAbstractList(GraphicsState value)
    {
        setSlot(96, value);
    }

    @Override
    public GraphicsState getContinueList()
    {
        return (GraphicsState)(getSlot(97).getValue());
    }

    @Override
    public void setContinueList(GraphicsState value)
    {
        setSlot(97, value);
    }

    /**
     * Slot 99 starts as the resolver's getFloatMode.
     */
    @Override
    public int getFinallyCount()
    {
        return (int)(getSlot(99).getValue());
    }

    @Override
    public void setFinallyCount(int value)
    {
        setSlot(99, value);
    }

    /**
     * Slot 100 is built by the resolver's createStyleState from the context's root node. Slot 101
     * uses the default node.
     */
    @Override
    public BoxStyle getDocumentElement()
    {
        return (BoxStyle)(getSlot(100).getValue());
    }

    @Override
    public void setDocumentElement(BoxStyle value)
    {
        setSlot(100, value);
    }

    @Override
    public BoxStyle getDefaultElement()
    {
        return (BoxStyle)(getSlot(101).getValue());
    }

    @Override
    public void setDefaultElement(BoxStyle value)
    {
        setSlot(101, value);
    }

    /**
     * Makes a new StyleSlots on the same collaborators and fills its cache with clones of the
     * slots filled so far.
     */
    @Override
    public Object deepClone()
    {
        // The new instance shares the context, settings and listener references with this one.
        StyleSlots val = new StyleSlots(context, settings, listener);
        // Only slots already in the cache are copied. Any other slot is computed again in the
        // clone on its first access, from the shared context as it is at that time.
        for (KeyValuePair<Integer, StateObject> kv : cache)
        {
            // Each holder is cloned through cloneState, so the clone does not share holder objects
            // with this instance. addItem cannot meet a duplicate key here, because the new map
            // starts empty and the source keys are unique.
            val.cache.addItem(kv.getKey(), (StateObject)kv.getValue().cloneState());
        }
        return val;
    }

    /**
     * Builds an HtmlDtd for a child element named name from this style's current values. Reading
     * each getter below computes that slot in this object if it was not filled yet.
     */
    @Override
    public BoxStyle createElement(String name)
    {
        HtmlDtd st = new HtmlDtd();
        st.setSpacingFactor(getSpacingFactor());
        // The height and the minimum height are copied here, while GraphicsState values such as
        // the word spacing are passed as stored.
        st.setHeightValue(getHeightValue().copy());
        st.setInlineElements(getInlineElements());
        st.setBaseFontSize(getBaseFontSize());
        st.setVersion(getVersion());
        st.setTextAlign(getTextAlign());
        st.setAlign(getAlign());
        st.setWordSpacing(getWordSpacing());
        st.setTableCellSpan(isTableCellSpan());
        st.setVerticalAlign(getVerticalAlign());
        st.setWhiteSpace(getWhiteSpace());
        st.setBorderLeft(getBorderLeft());
        st.setBorderTop(getBorderTop());
        st.setBorderStyle(getBorderStyle());
        st.setMaxOccurs(getMaxOccurs());
        // Table rows, cells and text nodes do not take over these four values.
        if (!inlineElements.containsItem(name) && !"#PCDATA".equals(name))
        {
            // For a name such as "div", all four values are passed on. For "td" or "#PCDATA", the
            // new HtmlDtd keeps whatever it holds for them on its own.
            st.setCellMargin(getCellMargin());
            st.setInnerMargin(getInnerMargin());
            st.setOuterMargin(getOuterMargin());
            st.setPadding(getPadding());
        }
        // These values are passed on whatever the name is.
        st.setEmptyElement(isEmptyElement());
        st.setDepth(getDepth());
        st.setTrAttributes(getTrAttributes());
        st.setTdAttributes(getTdAttributes());
        st.setIndex(getIndex());
        st.setMode(getMode());
        st.setFlags(getFlags());
        st.setLevel(getLevel());
        st.setMinHeight(getMinHeight().copy());
        // Slots not set above, such as the margin sides 23 to 30 and the border colors, are not
        // carried into the returned style.
        return st;
    }
}
