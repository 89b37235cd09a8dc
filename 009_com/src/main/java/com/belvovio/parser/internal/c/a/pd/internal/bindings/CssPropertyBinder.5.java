/*
 * Lets individual CSS properties be read from and written to a CssProperties instance through
 * PropertyValue objects, one private get/set pair per property. Each getter calls the matching
 * accessor on the properties object and passes the result to the inherited toPropertyValue helper
 * to wrap it. Each setter goes the other way: it unwraps pv.getValue(), asks Convert.changeType to
 * coerce it to the type that ValueConverter.typeOf reports for String, casts the result to String
 * and stores it. The binder keeps no fields of its own and works only on the CssProperties passed
 * into each call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.html.dom.css.CssProperties;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;

// Getter and setter pairs that bind speech, text, layout and visual CSS properties
// between a CSS properties object and property values.
public class CssPropertyBinder extends ElementBinding<CssProperties> {

    /**
     * The raw object from pv is converted before the cast, so the cast throws ClassCastException
     * if changeType hands back anything other than a String, and a null pv fails with
     * NullPointerException at getValue before any conversion runs.
     */
    private void setPitch(CssProperties e, PropertyValue pv) {
        e.setPitch((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * No conversion happens here; the shape of the returned PropertyValue is decided entirely by
     * the inherited toPropertyValue, the same helper every getter in this binder uses.
     */
    private PropertyValue getPitchRange(CssProperties e) {
        return toPropertyValue(e.getPitchRange());
    }

    /**
     * The new pitch range replaces the stored value outright; this method neither merges it with
     * the previous value nor checks it against CSS syntax.
     */
    private void setPitchRange(CssProperties e, PropertyValue pv) {
        e.setPitchRange((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPlayDuring(CssProperties e) {
        return toPropertyValue(e.getPlayDuring());
    }

    /**
     * The String target type is requested from ValueConverter.typeOf on every call rather than
     * held in a field, so each setter looks it up on its own.
     */
    private void setPlayDuring(CssProperties e, PropertyValue pv) {
        e.setPlayDuring((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPosition(CssProperties e) {
        return toPropertyValue(e.getPosition());
    }

    /**
     * Because conversion runs before the store, an exception from changeType or the cast leaves
     * the object's current position untouched.
     */
    private void setPosition(CssProperties e, PropertyValue pv) {
        e.setPosition((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getQuotes(CssProperties e) {
        return toPropertyValue(e.getQuotes());
    }

    /**
     * The whole quotes value travels as one string, so several quote pairs are not split into
     * separate entries by this setter.
     */
    private void setQuotes(CssProperties e, PropertyValue pv) {
        e.setQuotes((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getRichness(CssProperties e) {
        return toPropertyValue(e.getRichness());
    }

    /**
     * The value must come out of changeType as a String; a number such as 50 left unconverted
     * would make the cast throw rather than be stored.
     */
    private void setRichness(CssProperties e, PropertyValue pv) {
        e.setRichness((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getRight(CssProperties e) {
        return toPropertyValue(e.getRight());
    }

    /**
     * A value read by getRight and passed back here goes through toPropertyValue and then
     * changeType, so it matches the original only if those two conversions agree.
     */
    private void setRight(CssProperties e, PropertyValue pv) {
        e.setRight((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getSize(CssProperties e) {
        return toPropertyValue(e.getSize());
    }

    /**
     * Only the value payload of pv is used; anything else pv may carry is ignored by this setter.
     */
    private void setSize(CssProperties e, PropertyValue pv) {
        e.setSize((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getSpeak(CssProperties e) {
        return toPropertyValue(e.getSpeak());
    }

    private void setSpeak(CssProperties e, PropertyValue pv) {
        e.setSpeak((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getSpeakHeader(CssProperties e) {
        return toPropertyValue(e.getSpeakHeader());
    }

    private void setSpeakHeader(CssProperties e, PropertyValue pv) {
        e.setSpeakHeader((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getSpeakNumeral(CssProperties e) {
        return toPropertyValue(e.getSpeakNumeral());
    }

    private void setSpeakNumeral(CssProperties e, PropertyValue pv) {
        e.setSpeakNumeral((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getSpeakPunctuation(CssProperties e) {
        return toPropertyValue(e.getSpeakPunctuation());
    }

    private void setSpeakPunctuation(CssProperties e, PropertyValue pv) {
        e.setSpeakPunctuation((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getSpeechRate(CssProperties e) {
        return toPropertyValue(e.getSpeechRate());
    }

    /**
     * Whatever type pv holds, the speech rate can only be stored as the String that changeType
     * returns for it.
     */
    private void setSpeechRate(CssProperties e, PropertyValue pv) {
        e.setSpeechRate((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getStress(CssProperties e) {
        return toPropertyValue(e.getStress());
    }

    private void setStress(CssProperties e, PropertyValue pv) {
        e.setStress((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getTableLayout(CssProperties e) {
        return toPropertyValue(e.getTableLayout());
    }

    /**
     * Nothing is returned, so a caller learns of a bad value only through an exception from
     * changeType, the cast or the setter on the properties object.
     */
    private void setTableLayout(CssProperties e, PropertyValue pv) {
        e.setTableLayout((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getTextAlign(CssProperties e) {
        return toPropertyValue(e.getTextAlign());
    }

    private void setTextAlign(CssProperties e, PropertyValue pv) {
        e.setTextAlign((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getTextDecoration(CssProperties e) {
        return toPropertyValue(e.getTextDecoration());
    }

    /**
     * A decoration made of several keywords is passed through as a single string; this setter does
     * not split it.
     */
    private void setTextDecoration(CssProperties e, PropertyValue pv) {
        e.setTextDecoration((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getTextIndent(CssProperties e) {
        return toPropertyValue(e.getTextIndent());
    }

    private void setTextIndent(CssProperties e, PropertyValue pv) {
        e.setTextIndent((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getTextShadow(CssProperties e) {
        return toPropertyValue(e.getTextShadow());
    }

    private void setTextShadow(CssProperties e, PropertyValue pv) {
        e.setTextShadow((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getTextTransform(CssProperties e) {
        return toPropertyValue(e.getTextTransform());
    }

    private void setTextTransform(CssProperties e, PropertyValue pv) {
        e.setTextTransform((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * A null from getTop is passed to toPropertyValue unchanged, so how an unset property is
     * represented depends on that helper.
     */
    private PropertyValue getTop(CssProperties e) {
        return toPropertyValue(e.getTop());
    }

    private void setTop(CssProperties e, PropertyValue pv) {
        e.setTop((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getUnicodeBidi(CssProperties e) {
        return toPropertyValue(e.getUnicodeBidi());
    }

    /**
     * A null e throws NullPointerException only when setUnicodeBidi is invoked, which is after pv
     * has already been unwrapped and converted.
     */
    private void setUnicodeBidi(CssProperties e, PropertyValue pv) {
        e.setUnicodeBidi((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getVerticalAlign(CssProperties e) {
        return toPropertyValue(e.getVerticalAlign());
    }

    private void setVerticalAlign(CssProperties e, PropertyValue pv) {
        e.setVerticalAlign((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getVisibility(CssProperties e) {
        return toPropertyValue(e.getVisibility());
    }

    private void setVisibility(CssProperties e, PropertyValue pv) {
        e.setVisibility((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getVoiceFamily(CssProperties e) {
        return toPropertyValue(e.getVoiceFamily());
    }

    private void setVoiceFamily(CssProperties e, PropertyValue pv) {
        e.setVoiceFamily((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Getter and setter for each property are separate methods with separate conversion paths, so
     * a change to one direction does not carry over to the other; keep each pair consistent when
     * editing.
     */
    private PropertyValue getVolume(CssProperties e) {
        return toPropertyValue(e.getVolume());
    }

    private void setVolume(CssProperties e, PropertyValue pv) {
        e.setVolume((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getWhiteSpace(CssProperties e) {
        return toPropertyValue(e.getWhiteSpace());
    }

    private void setWhiteSpace(CssProperties e, PropertyValue pv) {
        e.setWhiteSpace((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getWidows(CssProperties e) {
        return toPropertyValue(e.getWidows());
    }

    private void setWidows(CssProperties e, PropertyValue pv) {
        e.setWidows((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getWidth(CssProperties e) {
        return toPropertyValue(e.getWidth());
    }

    private void setWidth(CssProperties e, PropertyValue pv) {
        e.setWidth((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getWordSpacing(CssProperties e) {
        return toPropertyValue(e.getWordSpacing());
    }

    private void setWordSpacing(CssProperties e, PropertyValue pv) {
        e.setWordSpacing((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * The z-index is handled as an opaque value like every other property here; its integer
     * meaning is not interpreted in this getter.
     */
    private PropertyValue getZIndex(CssProperties e) {
        return toPropertyValue(e.getZIndex());
    }

    /**
     * An integer such as 3 in pv reaches setZIndex only as the String that changeType produces for
     * it; if changeType returned the Integer itself, the cast would throw ClassCastException.
     */
    private void setZIndex(CssProperties e, PropertyValue pv) {
        e.setZIndex((String) Convert.changeType(pv.getValue(), ValueConverter.typeOf(String.class)));
    }
}
