/*
 * Reads and writes CSS properties on a style declaration, which is the element type that
 * ElementBinding is parameterised with. Each getter reads one string accessor on the declaration
 * and passes the result to the inherited toPropertyValue helper. Each setter takes the payload out
 * of a PropertyValue, runs it through Convert.changeType with a String type descriptor from
 * ValueConverter.typeOf, casts the result to String and stores it through the matching declaration
 * setter. The class has no fields of its own, so the only state any pair shares is the declaration
 * passed in.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.shaded.engine.pd.internal.types.ValueConverter;
import com.belvovio.parser.internal.shaded.engine.pd.internal.values.PropertyValue;

// Getter and setter pairs that read and write the caption, clear, clip, colour, content,
// counter, cue, cursor, direction, display, elevation, empty-cells, float, font and
// list style properties of a CSS style declaration.
public class CssPropertyBinder extends ElementBinding<com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration> {

    /**
     * The payload is read with value.getValue() before anything else, so a null value argument
     * throws NullPointerException before the caption-side property is touched.
     */
    private void setCaptionSide(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        // The cast applies to whatever changeType returns; if that is not a String, a
        // ClassCastException is raised here and setCaptionSide is never reached, leaving the old
        // caption-side value in place.
        element.setCaptionSide((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * Whatever clear currently holds, null included, goes unchanged to toPropertyValue, so how a
     * missing value is represented is decided in ElementBinding, not here.
     */
    private PropertyValue getClear(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getClear());
    }

    /**
     * The text stored for clear depends only on the conversion: a non-string payload reaches
     * setClear as the String that changeType builds for it, so Convert decides its textual form.
     */
    private void setClear(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setClear((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * The clip getter adds no parsing of its own, so the string returned is exactly what the
     * declaration reports.
     */
    private PropertyValue getClip(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getClip());
    }

    /**
     * The conversion step runs in full before setClip, so a failure in changeType or in the cast
     * leaves clip unchanged.
     */
    private void setClip(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setClip((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * The colour is returned as the declaration's string and no colour model is applied here; any
     * normalisation happens in the declaration's own getter.
     */
    private PropertyValue getColor(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getColor());
    }

    /**
     * Trace: a PropertyValue carrying a colour string is unwrapped with getValue, handed to
     * changeType with the String descriptor, and the returned object, cast to String, becomes the
     * argument of setColor.
     */
    private void setColor(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setColor((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * The content getter reads getContent directly, so it returns whatever text the declaration
     * holds for content at that moment.
     */
    private PropertyValue getContent(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getContent());
    }

    /**
     * The content value is written as one string, so multi-part content is passed through whole
     * rather than split by this binder.
     */
    private void setContent(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setContent((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * The increment list is surfaced as a single string, so the counter names and numbers within
     * it are not separated here.
     */
    private PropertyValue getCounterIncrement(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getCounterIncrement());
    }

    /**
     * Storing a counter increment replaces the whole string in one setter call, because no earlier
     * value is read or merged.
     */
    private void setCounterIncrement(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setCounterIncrement((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * The reset getter mirrors the increment getter but reads the separate counter-reset accessor,
     * so the two counter properties stay independent.
     */
    private PropertyValue getCounterReset(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getCounterReset());
    }

    /**
     * As with the increment setter, the whole counter-reset string is replaced by the converted
     * payload.
     */
    private void setCounterReset(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setCounterReset((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * cue is read through its own accessor, separate from cue-after and cue-before, so this
     * binding does not combine the parts itself.
     */
    private PropertyValue getCue(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getCue());
    }

    /**
     * Setting cue goes straight to setCue; any effect on cue-after or cue-before comes from the
     * declaration's setter, not from this method.
     */
    private void setCue(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setCue((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * Reads only the after part of the cue, through getCueAfter.
     */
    private PropertyValue getCueAfter(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getCueAfter());
    }

    /**
     * Writes the after part alone, using the same String conversion as the other setters.
     */
    private void setCueAfter(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setCueAfter((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * Reads only the before part of the cue, through getCueBefore.
     */
    private PropertyValue getCueBefore(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getCueBefore());
    }

    /**
     * Writes the before part alone, using the same conversion and cast as cue-after.
     */
    private void setCueBefore(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setCueBefore((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * The cursor is returned as text, so a list of fallback cursors arrives as one string.
     */
    private PropertyValue getCursor(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getCursor());
    }

    /**
     * Any value whose converted form is a String is passed to setCursor; this method checks no
     * keywords.
     */
    private void setCursor(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setCursor((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * direction is read as a plain string, with no keyword check in this getter.
     */
    private PropertyValue getDirection(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getDirection());
    }

    /**
     * The converted text goes to setDirection unchecked, so any keyword validation has to happen
     * in the declaration.
     */
    private void setDirection(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setDirection((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * display is surfaced exactly as the declaration's getDisplay returns it.
     */
    private PropertyValue getDisplay(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getDisplay());
    }

    /**
     * Trace: a PropertyValue holding a display keyword is unwrapped, converted to a String through
     * changeType, cast, and then passed to setDisplay.
     */
    private void setDisplay(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setDisplay((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * elevation is read through its own accessor, like the other aural properties in this class.
     */
    private PropertyValue getElevation(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getElevation());
    }

    /**
     * Any angle or keyword given for elevation is stored only as the converted string; no numeric
     * parsing happens here.
     */
    private void setElevation(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setElevation((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * The CSS name empty-cells maps to the camel-cased accessor getEmptyCells on the declaration.
     */
    private PropertyValue getEmptyCells(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getEmptyCells());
    }

    /**
     * Writes empty-cells through setEmptyCells after the usual conversion to String.
     */
    private void setEmptyCells(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setEmptyCells((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * The CSS name float is a reserved word in Java, so this binding keeps the property name while
     * the call goes to the cssFloat accessor.
     */
    private PropertyValue getFloat(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getCssFloat());
    }

    /**
     * The write goes to setCssFloat for the same reason, which pairs this setter with getFloat
     * above.
     */
    private void setFloat(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setCssFloat((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * The font shorthand is returned as one string and is not split into family, size or weight
     * here.
     */
    private PropertyValue getFont(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getFont());
    }

    /**
     * Setting the font shorthand calls only setFont; the longhand bindings below neither read nor
     * update it.
     */
    private void setFont(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setFont((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * A family list such as a named face followed by a generic fallback comes back as one string.
     */
    private PropertyValue getFontFamily(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getFontFamily());
    }

    private void setFontFamily(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setFontFamily((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * The font size is returned as text, so any units stay embedded in the string.
     */
    private PropertyValue getFontSize(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getFontSize());
    }

    /**
     * A numeric payload reaches setFontSize only as the String that changeType produces from it.
     */
    private void setFontSize(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setFontSize((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * font-size-adjust has its own accessor, separate from font-size.
     */
    private PropertyValue getFontSizeAdjust(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getFontSizeAdjust());
    }

    private void setFontSizeAdjust(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setFontSizeAdjust((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * font-stretch is read as given by getFontStretch, with no mapping to a number.
     */
    private PropertyValue getFontStretch(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getFontStretch());
    }

    private void setFontStretch(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setFontStretch((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * font-style is read as a plain keyword string.
     */
    private PropertyValue getFontStyle(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getFontStyle());
    }

    private void setFontStyle(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setFontStyle((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * font-variant is read as a plain string.
     */
    private PropertyValue getFontVariant(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getFontVariant());
    }

    private void setFontVariant(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setFontVariant((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * The weight comes back as text, whether the declaration holds a keyword or a number.
     */
    private PropertyValue getFontWeight(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getFontWeight());
    }

    /**
     * A numeric weight payload reaches setFontWeight as the String that changeType produces from
     * it.
     */
    private void setFontWeight(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setFontWeight((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * height is a box dimension read as text, units included.
     */
    private PropertyValue getHeight(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getHeight());
    }

    private void setHeight(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setHeight((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * left is read as text, the same way as height.
     */
    private PropertyValue getLeft(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getLeft());
    }

    private void setLeft(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setLeft((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * letter-spacing is read as a string, with no parsing of the length.
     */
    private PropertyValue getLetterSpacing(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getLetterSpacing());
    }

    private void setLetterSpacing(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setLetterSpacing((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * line-height may be a unitless number or a length, and either form is returned as the
     * declaration's string.
     */
    private PropertyValue getLineHeight(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getLineHeight());
    }

    private void setLineHeight(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setLineHeight((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * list-style is a shorthand read as one string, just as font is.
     */
    private PropertyValue getListStyle(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getListStyle());
    }

    /**
     * Setting list-style calls only setListStyle; the image and position bindings that follow are
     * separate calls.
     */
    private void setListStyle(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setListStyle((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * The image reference inside list-style-image is returned exactly as the declaration's string.
     */
    private PropertyValue getListStyleImage(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getListStyleImage());
    }

    private void setListStyleImage(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setListStyleImage((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * list-style-position is read through its own accessor.
     */
    private PropertyValue getListStylePosition(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element) {
        return toPropertyValue(element.getListStylePosition());
    }

    /**
     * As in every setter here, the conversion to String runs before setListStylePosition, so a
     * conversion failure leaves the position unchanged.
     */
    private void setListStylePosition(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.css.CssStyleDeclaration element, PropertyValue value) {
        element.setListStylePosition((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }
}
