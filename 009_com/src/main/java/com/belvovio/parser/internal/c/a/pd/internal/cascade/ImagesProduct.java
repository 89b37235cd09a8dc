/*
 * Holds one CSS declaration block as a map from numeric property index to a CascadedValue entry,
 * plus a list that records the order in which each index first arrived. Text-based writers
 * (setCssText, setProperty, removeProperty and the many named property setters) refuse changes
 * while READ_ONLY is set. setCssText and setProperty build declaration text and have the resolver
 * parse it into a temporary declaration whose entries are copied in. The text-based writers notify
 * subscribers after a change. Readers turn a property name into an index through the resolver,
 * look up the entry and serialize its value. A second group of index-based setters writes entries
 * directly, skipping both the read-only check and notification, and disposal releases the
 * subscriber list and empties both collections.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DisposeHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValueEntry;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssWriterOptions;
import com.belvovio.parser.internal.c.a.pd.internal.values.CssValueType;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.collections.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Observable;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Observer;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.StringFlagSet;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.SubscriptionList;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.css.CssProperties;
import com.belvovio.parser.internal.html.dom.css.CssRule;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

import java.util.Iterator;

/**
 * Acts at once as a DOM style declaration, a CSS property accessor set, an observable source and a
 * disposable object. All of these views read and write the same entries map and order list, so a
 * change made through one view is seen by the others.
 */
public class ImagesProduct extends EventDispatcher implements CssStyleDeclaration, CssProperties, Observable<ImagesProduct>,
        Disposable {
    /**
     * Resolver used for every name and type lookup. It maps property names and CssValueType values
     * to integer indices and indices back to names. It also parses declaration text into a fresh
     * ImagesProduct whose entries are then copied into this one.
     */
    protected CascadeResolver context;

    /**
     * Entries keyed by property index, with at most one entry per index. Writing an index that is
     * already present replaces the earlier entry instead of adding a second one, so getLength
     * counts distinct properties.
     */
    private Dictionary<Integer, CascadedValue> entries = new Dictionary<Integer, CascadedValue>();
    /**
     * Subscribers that are told after text-based changes. resetState(true) disposes this list and
     * then sets the field to null.
     */
    private SubscriptionList<ImagesProduct> observers;
    /**
     * Indices in the order they were first added, used by get_Item for positional access. addEntry
     * keeps this list free of duplicates, and each place that clears entries also clears it, so
     * the list and the map describe the same set of properties.
     */
    private final Future2<Integer> propertyOrder;
    /**
     * First display value seen on an inherited entry, captured by setValueAndTrackDisplay just
     * before a resolved value is written. Once it is non-null, that method never replaces it.
     */
    public CssValueBase displayValue;

    /**
     * Creates empty collections and a fresh flag set, and keeps the resolver by reference. Every
     * later name lookup and parse goes through that resolver, so it must not be null when those
     * methods run.
     */
    public ImagesProduct(CascadeResolver context) {
        flags = new StyleFlags();
        propertyOrder = new Future2<Integer>();
        observers = new SubscriptionList<ImagesProduct>();
        this.context = context;
    }

    @Override
    public String getCssText() {
        // Serializes every declaration currently held; the exact text and its ordering come from
        // CssSerializer.
        return CssSerializer.serializeDeclarations(this);
    }

    @Override
    public void setCssText(String value) {
        // Replaces the whole declaration. Existing entries are dropped before parsing, so a null
        // or empty value leaves the declaration empty, and so does a parse that yields no entries.
        if (flags.isSet(StyleFlags.READ_ONLY)) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        // Both collections are cleared together to keep propertyOrder matching entries. Clearing
        // only one would leave get_Item pointing at indices that no longer have entries.
        entries.clear();
        propertyOrder.clear();
        if (!StringUtils.isNullOrEmpty(value)) {
            // The resolver parses the text into a separate declaration, and only its entries map
            // is read. Each value is moved in through addEntry so that the order of first
            // appearance is recorded in propertyOrder.
            Iterator iterator = ((ImagesProduct) context.getPseudoStyleSheet(value, null)).entries.getEnumerator();
            try {
                while (iterator.hasNext()) {
                    addEntry((CascadedValue) ((KeyValueEntry) iterator.next()).getValue());
                }
            } finally {
                // The enumerator is disposed in finally, even if a cast or addEntry throws, but
                // only when it implements Disposable.
                if (ValueConverter.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        // Subscribers are notified even when the new text was empty, because clearing the old
        // entries is itself a change.
        observers.onNext(this);
    }

    /**
     * Holds READ_ONLY and the two cascade markers. It is created in the constructor, and READ_ONLY
     * is the only one of the three tested in this class.
     */
    public StyleFlags flags;

    @Override
    public int getLength() {
        // Counts the distinct property indices in the map. This matches propertyOrder's size as
        // long as both collections are changed together.
        return entries.size();
    }

    @Override
    public String get_Item(int i) {
        // Out-of-range positions return the empty string instead of throwing. For example, with
        // three properties stored, i = 3 gives 3 - 1 < 3 and returns empty, and any negative i is
        // rejected by the first test.
        if (i < 0 || propertyOrder.size() - 1 < i) {
            return StringUtils.EMPTY;
        }


        // Positions follow first-insertion order from propertyOrder, not the map's own order. If
        // the entry lookup still misses, the empty string is returned.
        CascadedValue entry = getEntry(propertyOrder.get_Item(i).intValue());
        if (entry == null) {
            return StringUtils.EMPTY;
        }
        return context.getNameByIndex(entry.getIndex());
    }

    @Override
    public CssRule getParentRule() {
        // Always null, since no parent rule is tracked here.
        return null;
    }

    @Override
    public String getPropertyValue(String propertyName) {
        // An unknown name maps to the index that setProperty tests as -1. Unless an entry was
        // stored under that same index, getEntry misses, and the result is the empty string rather
        // than an error.
        int propertyId = context.getIndexByName(propertyName);
        CssValueBase value = getValueById(propertyId);
        if (value == null) {
            return StringUtils.EMPTY;
        }

        // The entry's resolved flag decides whether the serializer indents. The map lookup cannot
        // miss here, because a non-null value only comes from an entry that exists.
        CssWriterOptions options = new CssWriterOptions();
        options.setIndent(entries.get_Item(propertyId).isResolved());
        return CssSerializer.serializeValue(value, options);
    }

    @Override
    public CssValueBase getPropertyCssValue(String propertyName) {
        // Returns the stored value object itself, or null when the name is unknown or has no
        // entry.
        return getValueById(context.getIndexByName(propertyName));
    }

    public CssValueBase getValueByRef(CssValueType property) {
        // Same lookup as getPropertyCssValue, but keyed by a CssValueType that the resolver turns
        // into an index.
        return getValueById(context.getIndexByType(property));
    }

    public CssValueBase getValueById(int i) {

        // Null is returned both when no entry exists and when an entry exists with no value set,
        // so callers cannot tell these two cases apart from the result.
        CascadedValue entry = getEntry(i);
        if (entry == null) {
            return null;
        }

        return entry.getValue();
    }

    @Override
    public String removeProperty(String propertyName) {
        // The read-only check comes before the lookup, so a read-only declaration throws even for
        // a property it does not hold.
        if (flags.isSet(StyleFlags.READ_ONLY)) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        CascadedValue entry = getEntryByName(propertyName);
        // Removing an absent or unknown property changes nothing, returns empty and notifies no
        // one.
        if (entry == null) {
            return StringUtils.EMPTY;
        }

        // The old value is read before removal so its text can be returned. Both collections are
        // updated for the same index before subscribers are notified.
        CssValueBase value = getValueById(entry.getIndex());
        entries.removeItemByKey(entry.getIndex());
        propertyOrder.removeItem(entry.getIndex());
        observers.onNext(this);
        // An entry that had no value is still removed, and the empty string is returned for it.
        return value != null ? value.getCssText() : StringUtils.EMPTY;
    }

    @Override
    public String getPropertyPriority(String propertyName) {
        CascadedValue entry = getEntryByName(propertyName);
        // Priority is derived from the entry's enabled flag alone, which setValueById sets from
        // its important argument and setValueWithPriority from a non-null resolved argument. Any
        // other state gives the empty string.
        if (entry == null || !entry.isEnabled()) {
            return StringUtils.EMPTY;
        }


        return "important";
    }

    @Override
    public void setProperty(String propertyName, String propertyValue, String priority) {
        // Rejects writes on a read-only declaration, then ignores unknown names and unsupported
        // priorities without error. Only a recognised name with a non-empty value and an empty or
        // important priority reaches the parser.
        if (flags.isSet(StyleFlags.READ_ONLY)) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        // The name is lowercased with the invariant culture only for the checks below. The
        // declaration text built later still uses the caller's original propertyName.
        String name = StringUtils.toLower(propertyName,
                HtmlTags.INVARIANT_CULTURE);

        // An unknown name returns quietly, with no change and no notification.
        if (context.getIndexByName(name) == -1) {
            return;
        }

        // A null or empty value means removal, done through removeProperty with the lowercased
        // name. That call sends its own notification, and only if something was actually removed.
        if (StringUtils.isNullOrEmpty(propertyValue)) {
            removeProperty(name);
            return;
        }

        // A null or empty priority becomes the empty string, so the built text carries no
        // priority.
        if (StringUtils.isNullOrEmpty(priority)) {
            priority = StringUtils.EMPTY;
        } else {
            // A priority that does not match important under this StringUtils.equals call makes
            // the method return without changing anything. A match is prefixed with '!' and keeps
            // the caller's casing.
            if (StringUtils.equals(priority, "important", (short) 5)) {
                priority = StringUtils.concat('!', priority);
            } else {
                return;
            }
        }

        // For example, name color, value red and priority important produce the text "color: red
        // !important". With an empty priority the text is "color: red " with a trailing space
        // after the value.
        String declaration = StringUtils.format("{0}: {1} {2}", propertyName, propertyValue, priority);
        // Every entry the parse yields is merged through addEntry. Each one replaces any existing
        // entry at the same index while keeping that index's original position in propertyOrder.
        Iterator iterator = ((ImagesProduct) context.getPseudoStyleSheet(declaration, null)).entries.getEnumerator();
        try {
            while (iterator.hasNext()) {
                addEntry((CascadedValue) ((KeyValueEntry) iterator.next()).getValue());
            }
        } finally {
            if (ValueConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Unlike setCssText, entries for other properties are kept, and only the parsed indices
        // are touched before subscribers hear of the change.
        observers.onNext(this);
    }

    public CascadedValue getEntryByName(String propertyName) {
        // The name is passed to the resolver as given, with no lowercasing here, so how case is
        // matched depends on the resolver.
        return getEntry(context.getIndexByName(propertyName));
    }

    public CascadedValue getEntry(int index) {
        // Checks for the key first and returns null for any index not present, including the index
        // an unknown name maps to when nothing is stored there.
        if (entries.containsKey(index)) {
            return entries.get_Item(index);
        }


        return null;
    }

    public CascadedValue getOrCreateEntry(int index) {
        // A new entry is registered through addEntry, so it is appended to propertyOrder and
        // counted by getLength at once, even before any value is set on it.
        CascadedValue entry = getEntry(index);
        if (entry == null) {
            entry = new CascadedValue(index);
            addEntry(entry);
        }
        return entry;
    }

    public void setValueById(int index, CssValueBase value, boolean important) {
        // Writes directly to the entry, with no read-only check and no notification. The enabled
        // flag is overwritten on each call, so passing false clears an earlier important mark.
        CascadedValue entry = getOrCreateEntry(index);

        entry.setValue(value);
        entry.setEnabled(important);
    }

    public void setValue(String name, CssValueBase value, Boolean resolved) {
        // Name-based form of setValueWithPriority. An unknown name still creates an entry, under
        // whatever index the resolver returns for it.
        setValueWithPriority(context.getIndexByName(name), value, resolved);
    }

    public void setValueWithPriority(int index, CssValueBase value, Boolean resolved) {
        // Marks the entry inherited on every call. The enabled flag changes only when resolved is
        // non-null, so passing null keeps the previous flag.
        CascadedValue entry = getOrCreateEntry(index);

        entry.setInherited(true);
        entry.setValue(value);
        if (resolved != null) {
            entry.setEnabled(resolved.booleanValue());
        }
    }

    public void setValueAndTrackDisplay(int index, CssValueBase value) {
        // Stores value as the entry's resolved value and leaves its plain value unchanged. For the
        // display property only, it first copies the plain value of an inherited entry into
        // displayValue.
        CascadedValue entry = getOrCreateEntry(index);
        // All three conditions must hold: the index is display's, the entry was marked inherited
        // (for example by setValueWithPriority), and no display value has been captured yet.
        if (entry.getIndex() == context
                .getIndexByName("display") && entry.isInherited() && displayValue == null) {
            displayValue = entry.getValue();
        }


        // The capture above reads getValue, not the resolved value, so the value written here
        // never ends up in displayValue through this method.
        entry.setResolvedValue(value);
    }

    private void addEntry(CascadedValue entry) {
        // Keeps propertyOrder listing each key of entries once. For example, adding index 7, then
        // 3, then 7 again leaves the order as 7, 3, and the map holds the second entry for 7.
        if (!entries.containsKey(entry.getIndex())) {
            propertyOrder.addItem(entry.getIndex());
        }

        entries.set_Item(entry.getIndex(), entry);
    }

    protected void clearEntries() {
        // Protected reset of both collections, with no read-only check and no notification.
        entries.clear();
        propertyOrder.clear();
    }

    @Override
    public Enumerator<String> getEnumerator() {
        // Yields property names. Their order comes from the map's values and is not taken from
        // propertyOrder, so it need not match get_Item positions.
        return new PropertyNameIterator(this);
    }

    public Enumerator<CascadedValue> getEntries() {
        // Same traversal as getEnumerator, but it yields the CascadedValue entries instead of
        // their names.
        return new PropertyIterator(this);
    }

    @Override
    public String getAzimuth() {
        // Each named getter below passes a fixed CSS property name to getPropertyValue, so it
        // returns the empty string for a property with no value.
        return getPropertyValue("azimuth");
    }

    @Override
    public void setAzimuth(String value) {
        // Each named setter below passes an empty priority to setProperty. It therefore never adds
        // !important, an empty value removes the property, and a set READ_ONLY flag makes it
        // throw.
        setProperty("azimuth", value, StringUtils.EMPTY);
    }

    @Override
    public String getBackground() {
        return getPropertyValue("background");
    }

    @Override
    public void setBackground(String value) {
        // The shorthand text goes to the parser through setProperty. Whatever entries the parse
        // yields are merged in, and longhand entries the parse does not produce are left as they
        // were.
        setProperty("background", value, StringUtils.EMPTY);
    }

    @Override
    public String getBackgroundAttachment() {
        return getPropertyValue("background-attachment");
    }

    @Override
    public void setBackgroundAttachment(String value) {
        setProperty("background-attachment", value, StringUtils.EMPTY);
    }

    @Override
    public String getBackgroundColor() {
        return getPropertyValue("background-color");
    }

    @Override
    public void setBackgroundColor(String value) {
        setProperty("background-color", value, StringUtils.EMPTY);
    }

    @Override
    public String getBackgroundImage() {
        return getPropertyValue("background-image");
    }

    @Override
    public void setBackgroundImage(String value) {
        setProperty("background-image", value, StringUtils.EMPTY);
    }

    @Override
    public String getBackgroundPosition() {
        return getPropertyValue("background-position");
    }

    @Override
    public void setBackgroundPosition(String value) {
        setProperty("background-position", value, StringUtils.EMPTY);
    }

    @Override
    public String getBackgroundRepeat() {
        return getPropertyValue("background-repeat");
    }

    @Override
    public void setBackgroundRepeat(String value) {
        setProperty("background-repeat", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorder() {
        return getPropertyValue("border");
    }

    @Override
    public void setBorder(String value) {
        setProperty("border", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderCollapse() {
        return getPropertyValue("border-collapse");
    }

    @Override
    public void setBorderCollapse(String value) {
        setProperty("border-collapse", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderColor() {
        return getPropertyValue("border-color");
    }

    @Override
    public void setBorderColor(String value) {
        setProperty("border-color", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderSpacing() {
        return getPropertyValue("border-spacing");
    }

    @Override
    public void setBorderSpacing(String value) {
        setProperty("border-spacing", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderStyle() {
        return getPropertyValue("border-style");
    }

    @Override
    public void setBorderStyle(String value) {
        setProperty("border-style", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderTop() {
        return getPropertyValue("border-top");
    }

    @Override
    public void setBorderTop(String value) {
        setProperty("border-top", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderRight() {
        return getPropertyValue("border-right");
    }

    @Override
    public void setBorderRight(String value) {
        setProperty("border-right", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderBottom() {
        return getPropertyValue("border-bottom");
    }

    @Override
    public void setBorderBottom(String value) {
        setProperty("border-bottom", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderLeft() {
        return getPropertyValue("border-left");
    }

    @Override
    public void setBorderLeft(String value) {
        setProperty("border-left", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderTopColor() {
        return getPropertyValue("border-top-color");
    }

    @Override
    public void setBorderTopColor(String value) {
        setProperty("border-top-color", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderRightColor() {
        return getPropertyValue("border-right-color");
    }

    @Override
    public void setBorderRightColor(String value) {
        setProperty("border-right-color", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderBottomColor() {
        return getPropertyValue("border-bottom-color");
    }

    @Override
    public void setBorderBottomColor(String value) {
        setProperty("border-bottom-color", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderLeftColor() {
        return getPropertyValue("border-left-color");
    }

    @Override
    public void setBorderLeftColor(String value) {
        setProperty("border-left-color", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderTopStyle() {
        return getPropertyValue("border-top-style");
    }

    @Override
    public void setBorderTopStyle(String value) {
        setProperty("border-top-style", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderRightStyle() {
        return getPropertyValue("border-right-style");
    }

    @Override
    public void setBorderRightStyle(String value) {
        setProperty("border-right-style", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderBottomStyle() {
        return getPropertyValue("border-bottom-style");
    }

    @Override
    public void setBorderBottomStyle(String value) {
        setProperty("border-bottom-style", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderLeftStyle() {
        return getPropertyValue("border-left-style");
    }

    @Override
    public void setBorderLeftStyle(String value) {
        setProperty("border-left-style", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderTopWidth() {
        return getPropertyValue("border-top-width");
    }

    @Override
    public void setBorderTopWidth(String value) {
        setProperty("border-top-width", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderRightWidth() {
        return getPropertyValue("border-right-width");
    }

    @Override
    public void setBorderRightWidth(String value) {
        setProperty("border-right-width", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderBottomWidth() {
        return getPropertyValue("border-bottom-width");
    }

    @Override
    public void setBorderBottomWidth(String value) {
        setProperty("border-bottom-width", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderLeftWidth() {
        return getPropertyValue("border-left-width");
    }

    @Override
    public void setBorderLeftWidth(String value) {
        setProperty("border-left-width", value, StringUtils.EMPTY);
    }

    @Override
    public String getBorderWidth() {
        return getPropertyValue("border-width");
    }

    @Override
    public void setBorderWidth(String value) {
        setProperty("border-width", value, StringUtils.EMPTY);
    }

    @Override
    public String getBottom() {
        return getPropertyValue("bottom");
    }

    @Override
    public void setBottom(String value) {
        setProperty("bottom", value, StringUtils.EMPTY);
    }

    @Override
    public String getCaptionSide() {
        return getPropertyValue("caption-side");
    }

    @Override
    public void setCaptionSide(String value) {
        setProperty("caption-side", value, StringUtils.EMPTY);
    }

    @Override
    public String getClear() {
        return getPropertyValue("clear");
    }

    @Override
    public void setClear(String value) {
        setProperty("clear", value, StringUtils.EMPTY);
    }

    @Override
    public String getClip() {
        return getPropertyValue("clip");
    }

    @Override
    public void setClip(String value) {
        setProperty("clip", value, StringUtils.EMPTY);
    }

    @Override
    public String getColor() {
        return getPropertyValue("color");
    }

    @Override
    public void setColor(String value) {
        setProperty("color", value, StringUtils.EMPTY);
    }

    @Override
    public String getContent() {
        return getPropertyValue("content");
    }

    @Override
    public void setContent(String value) {
        setProperty("content", value, StringUtils.EMPTY);
    }

    @Override
    public String getCounterIncrement() {
        return getPropertyValue("counter-increment");
    }

    @Override
    public void setCounterIncrement(String value) {
        setProperty("counter-increment", value, StringUtils.EMPTY);
    }

    @Override
    public String getCounterReset() {
        return getPropertyValue("counter-reset");
    }

    @Override
    public void setCounterReset(String value) {
        setProperty("counter-reset", value, StringUtils.EMPTY);
    }

    @Override
    public String getCue() {
        return getPropertyValue("cue");
    }

    @Override
    public void setCue(String value) {
        setProperty("cue", value, StringUtils.EMPTY);
    }

    @Override
    public String getCueAfter() {
        return getPropertyValue("cue-after");
    }

    @Override
    public void setCueAfter(String value) {
        setProperty("cue-after", value, StringUtils.EMPTY);
    }

    @Override
    public String getCueBefore() {
        return getPropertyValue("cue-before");
    }

    @Override
    public void setCueBefore(String value) {
        setProperty("cue-before", value, StringUtils.EMPTY);
    }

    @Override
    public String getCursor() {
        return getPropertyValue("cursor");
    }

    @Override
    public void setCursor(String value) {
        setProperty("cursor", value, StringUtils.EMPTY);
    }

    @Override
    public String getDirection() {
        return getPropertyValue("direction");
    }

    @Override
    public void setDirection(String value) {
        setProperty("direction", value, StringUtils.EMPTY);
    }

    @Override
    public String getDisplay() {
        // Reads the stored display entry through getPropertyValue; the separately captured
        // displayValue field is not consulted here.
        return getPropertyValue("display");
    }

    @Override
    public void setDisplay(String value) {
        setProperty("display", value, StringUtils.EMPTY);
    }

    @Override
    public String getElevation() {
        return getPropertyValue("elevation");
    }

    @Override
    public void setElevation(String value) {
        setProperty("elevation", value, StringUtils.EMPTY);
    }

    @Override
    public String getEmptyCells() {
        return getPropertyValue("empty-cells");
    }

    @Override
    public void setEmptyCells(String value) {
        setProperty("empty-cells", value, StringUtils.EMPTY);
    }

    @Override
    public String getCssFloat() {
        // The accessor name differs from the CSS name, and the property read here is float.
        return getPropertyValue("float");
    }

    @Override
    public void setCssFloat(String value) {
        // Writes the CSS float property, matching getCssFloat above.
        setProperty("float", value, StringUtils.EMPTY);
    }

    @Override
    public String getFont() {
        return getPropertyValue("font");
    }

    @Override
    public void setFont(String value) {
        // Like setBackground, a font shorthand is handed whole to the parser, and only the indices
        // it yields are replaced.
        setProperty("font", value, StringUtils.EMPTY);
    }

    @Override
    public String getFontFamily() {
        return getPropertyValue("font-family");
    }

    @Override
    public void setFontFamily(String value) {
        setProperty("font-family", value, StringUtils.EMPTY);
    }

    @Override
    public String getFontSize() {
        return getPropertyValue("font-size");
    }

    @Override
    public void setFontSize(String value) {
        setProperty("font-size", value, StringUtils.EMPTY);
    }

    @Override
    public String getFontSizeAdjust() {
        return getPropertyValue("font-size-adjust");
    }

    @Override
    public void setFontSizeAdjust(String value) {
        setProperty("font-size-adjust", value, StringUtils.EMPTY);
    }

    @Override
    public String getFontStretch() {
        return getPropertyValue("font-stretch");
    }

    @Override
    public void setFontStretch(String value) {
        setProperty("font-stretch", value, StringUtils.EMPTY);
    }

    @Override
    public String getFontStyle() {
        return getPropertyValue("font-style");
    }

    @Override
    public void setFontStyle(String value) {
        setProperty("font-style", value, StringUtils.EMPTY);
    }

    @Override
    public String getFontVariant() {
        return getPropertyValue("font-variant");
    }

    @Override
    public void setFontVariant(String value) {
        setProperty("font-variant", value, StringUtils.EMPTY);
    }

    @Override
    public String getFontWeight() {
        return getPropertyValue("font-weight");
    }

    @Override
    public void setFontWeight(String value) {
        setProperty("font-weight", value, StringUtils.EMPTY);
    }

    @Override
    public String getHeight() {
        return getPropertyValue("height");
    }

    @Override
    public void setHeight(String value) {
        setProperty("height", value, StringUtils.EMPTY);
    }

    @Override
    public String getLeft() {
        return getPropertyValue("left");
    }

    @Override
    public void setLeft(String value) {
        setProperty("left", value, StringUtils.EMPTY);
    }

    @Override
    public String getLetterSpacing() {
        return getPropertyValue("letter-spacing");
    }

    @Override
    public void setLetterSpacing(String value) {
        setProperty("letter-spacing", value, StringUtils.EMPTY);
    }

    @Override
    public String getLineHeight() {
        return getPropertyValue("line-height");
    }

    @Override
    public void setLineHeight(String value) {
        setProperty("line-height", value, StringUtils.EMPTY);
    }

    @Override
    public String getListStyle() {
        return getPropertyValue("list-style");
    }

    @Override
    public void setListStyle(String value) {
        setProperty("list-style", value, StringUtils.EMPTY);
    }

    @Override
    public String getListStyleImage() {
        return getPropertyValue("list-style-image");
    }

    @Override
    public void setListStyleImage(String value) {
        setProperty("list-style-image", value, StringUtils.EMPTY);
    }

    @Override
    public String getListStylePosition() {
        return getPropertyValue("list-style-position");
    }

    @Override
    public void setListStylePosition(String value) {
        setProperty("list-style-position", value, StringUtils.EMPTY);
    }

    @Override
    public String getListStyleType() {
        return getPropertyValue("list-style-type");
    }

    @Override
    public void setListStyleType(String value) {
        setProperty("list-style-type", value, StringUtils.EMPTY);
    }

    @Override
    public String getMargin() {
        return getPropertyValue("margin");
    }

    @Override
    public void setMargin(String value) {
        setProperty("margin", value, StringUtils.EMPTY);
    }

    @Override
    public String getMarginTop() {
        return getPropertyValue("margin-top");
    }

    @Override
    public void setMarginTop(String value) {
        setProperty("margin-top", value, StringUtils.EMPTY);
    }

    @Override
    public String getMarginRight() {
        return getPropertyValue("margin-right");
    }

    @Override
    public void setMarginRight(String value) {
        setProperty("margin-right", value, StringUtils.EMPTY);
    }

    @Override
    public String getMarginBottom() {
        return getPropertyValue("margin-bottom");
    }

    @Override
    public void setMarginBottom(String value) {
        setProperty("margin-bottom", value, StringUtils.EMPTY);
    }

    @Override
    public String getMarginLeft() {
        return getPropertyValue("margin-left");
    }

    @Override
    public void setMarginLeft(String value) {
        setProperty("margin-left", value, StringUtils.EMPTY);
    }

    @Override
    public String getMarkerOffset() {
        return getPropertyValue("marker-offset");
    }

    @Override
    public void setMarkerOffset(String value) {
        setProperty("marker-offset", value, StringUtils.EMPTY);
    }

    @Override
    public String getMarks() {
        return getPropertyValue("marks");
    }

    @Override
    public void setMarks(String value) {
        setProperty("marks", value, StringUtils.EMPTY);
    }

    @Override
    public String getMaxHeight() {
        return getPropertyValue("max-height");
    }

    @Override
    public void setMaxHeight(String value) {
        setProperty("max-height", value, StringUtils.EMPTY);
    }

    @Override
    public String getMaxWidth() {
        return getPropertyValue("max-width");
    }

    @Override
    public void setMaxWidth(String value) {
        setProperty("max-width", value, StringUtils.EMPTY);
    }

    @Override
    public String getMinHeight() {
        return getPropertyValue("min-height");
    }

    @Override
    public void setMinHeight(String value) {
        setProperty("min-height", value, StringUtils.EMPTY);
    }

    @Override
    public String getMinWidth() {
        return getPropertyValue("min-width");
    }

    @Override
    public void setMinWidth(String value) {
        setProperty("min-width", value, StringUtils.EMPTY);
    }

    @Override
    public String getOrphans() {
        return getPropertyValue("orphans");
    }

    @Override
    public void setOrphans(String value) {
        setProperty("orphans", value, StringUtils.EMPTY);
    }

    @Override
    public String getOutline() {
        return getPropertyValue("outline");
    }

    @Override
    public void setOutline(String value) {
        setProperty("outline", value, StringUtils.EMPTY);
    }

    @Override
    public String getOutlineColor() {
        return getPropertyValue("outline-color");
    }

    @Override
    public void setOutlineColor(String value) {
        setProperty("outline-color", value, StringUtils.EMPTY);
    }

    @Override
    public String getOutlineStyle() {
        return getPropertyValue("outline-style");
    }

    @Override
    public void setOutlineStyle(String value) {
        setProperty("outline-style", value, StringUtils.EMPTY);
    }

    @Override
    public String getOutlineWidth() {
        return getPropertyValue("outline-width");
    }

    @Override
    public void setOutlineWidth(String value) {
        setProperty("outline-width", value, StringUtils.EMPTY);
    }

    @Override
    public String getOverflow() {
        return getPropertyValue("overflow");
    }

    @Override
    public void setOverflow(String value) {
        setProperty("overflow", value, StringUtils.EMPTY);
    }

    @Override
    public String getPadding() {
        return getPropertyValue("padding");
    }

    @Override
    public void setPadding(String value) {
        setProperty("padding", value, StringUtils.EMPTY);
    }

    @Override
    public String getPaddingTop() {
        return getPropertyValue("padding-top");
    }

    @Override
    public void setPaddingTop(String value) {
        setProperty("padding-top", value, StringUtils.EMPTY);
    }

    @Override
    public String getPaddingRight() {
        return getPropertyValue("padding-right");
    }

    @Override
    public void setPaddingRight(String value) {
        setProperty("padding-right", value, StringUtils.EMPTY);
    }

    @Override
    public String getPaddingBottom() {
        return getPropertyValue("padding-bottom");
    }

    @Override
    public void setPaddingBottom(String value) {
        setProperty("padding-bottom", value, StringUtils.EMPTY);
    }

    @Override
    public String getPaddingLeft() {
        return getPropertyValue("padding-left");
    }

    @Override
    public void setPaddingLeft(String value) {
        setProperty("padding-left", value, StringUtils.EMPTY);
    }

    @Override
    public String getPage() {
        return getPropertyValue("page");
    }

    @Override
    public void setPage(String value) {
        setProperty("page", value, StringUtils.EMPTY);
    }

    @Override
    public String getPageBreakAfter() {
        return getPropertyValue("page-break-after");
    }

    @Override
    public void setPageBreakAfter(String value) {
        setProperty("page-break-after", value, StringUtils.EMPTY);
    }

    @Override
    public String getPageBreakBefore() {
        return getPropertyValue("page-break-before");
    }

    @Override
    public void setPageBreakBefore(String value) {
        setProperty("page-break-before", value, StringUtils.EMPTY);
    }

    @Override
    public String getPageBreakInside() {
        return getPropertyValue("page-break-inside");
    }

    @Override
    public void setPageBreakInside(String value) {
        setProperty("page-break-inside", value, StringUtils.EMPTY);
    }

    @Override
    public String getPause() {
        return getPropertyValue("pause");
    }

    @Override
    public void setPause(String value) {
        setProperty("pause", value, StringUtils.EMPTY);
    }

    @Override
    public String getPauseAfter() {
        return getPropertyValue("pause-after");
    }

    @Override
    public void setPauseAfter(String value) {
        setProperty("pause-after", value, StringUtils.EMPTY);
    }

    @Override
    public String getPauseBefore() {
        return getPropertyValue("pause-before");
    }

    @Override
    public void setPauseBefore(String value) {
        setProperty("pause-before", value, StringUtils.EMPTY);
    }

    @Override
    public String getPitch() {
        return getPropertyValue("pitch");
    }

    @Override
    public void setPitch(String value) {
        setProperty("pitch", value, StringUtils.EMPTY);
    }

    @Override
    public String getPitchRange() {
        return getPropertyValue("pitch-range");
    }

    @Override
    public void setPitchRange(String value) {
        setProperty("pitch-range", value, StringUtils.EMPTY);
    }

    @Override
    public String getPlayDuring() {
        return getPropertyValue("play-during");
    }

    @Override
    public void setPlayDuring(String value) {
        setProperty("play-during", value, StringUtils.EMPTY);
    }

    @Override
    public String getPosition() {
        return getPropertyValue("position");
    }

    @Override
    public void setPosition(String value) {
        setProperty("position", value, StringUtils.EMPTY);
    }

    @Override
    public String getQuotes() {
        return getPropertyValue("quotes");
    }

    @Override
    public void setQuotes(String value) {
        setProperty("quotes", value, StringUtils.EMPTY);
    }

    @Override
    public String getRichness() {
        return getPropertyValue("richness");
    }

    @Override
    public void setRichness(String value) {
        setProperty("richness", value, StringUtils.EMPTY);
    }

    @Override
    public String getRight() {
        return getPropertyValue("right");
    }

    @Override
    public void setRight(String value) {
        setProperty("right", value, StringUtils.EMPTY);
    }

    @Override
    public String getSize() {
        return getPropertyValue("size");
    }

    @Override
    public void setSize(String value) {
        setProperty("size", value, StringUtils.EMPTY);
    }

    @Override
    public String getSpeak() {
        return getPropertyValue("speak");
    }

    @Override
    public void setSpeak(String value) {
        setProperty("speak", value, StringUtils.EMPTY);
    }

    @Override
    public String getSpeakHeader() {
        return getPropertyValue("speak-header");
    }

    @Override
    public void setSpeakHeader(String value) {
        setProperty("speak-header", value, StringUtils.EMPTY);
    }

    @Override
    public String getSpeakNumeral() {
        return getPropertyValue("speak-numeral");
    }

    @Override
    public void setSpeakNumeral(String value) {
        setProperty("speak-numeral", value, StringUtils.EMPTY);
    }

    @Override
    public String getSpeakPunctuation() {
        return getPropertyValue("speak-punctuation");
    }

    @Override
    public void setSpeakPunctuation(String value) {
        setProperty("speak-punctuation", value, StringUtils.EMPTY);
    }

    @Override
    public String getSpeechRate() {
        return getPropertyValue("speech-rate");
    }

    @Override
    public void setSpeechRate(String value) {
        setProperty("speech-rate", value, StringUtils.EMPTY);
    }

    @Override
    public String getStress() {
        return getPropertyValue("stress");
    }

    @Override
    public void setStress(String value) {
        setProperty("stress", value, StringUtils.EMPTY);
    }

    @Override
    public String getTableLayout() {
        return getPropertyValue("table-layout");
    }

    @Override
    public void setTableLayout(String value) {
        setProperty("table-layout", value, StringUtils.EMPTY);
    }

    @Override
    public String getTextAlign() {
        return getPropertyValue("text-align");
    }

    @Override
    public void setTextAlign(String value) {
        setProperty("text-align", value, StringUtils.EMPTY);
    }

    @Override
    public String getTextDecoration() {
        return getPropertyValue("text-decoration");
    }

    @Override
    public void setTextDecoration(String value) {
        setProperty("text-decoration", value, StringUtils.EMPTY);
    }

    @Override
    public String getTextIndent() {
        return getPropertyValue("text-indent");
    }

    @Override
    public void setTextIndent(String value) {
        setProperty("text-indent", value, StringUtils.EMPTY);
    }

    @Override
    public String getTextShadow() {
        return getPropertyValue("text-shadow");
    }

    @Override
    public void setTextShadow(String value) {
        setProperty("text-shadow", value, StringUtils.EMPTY);
    }

    @Override
    public String getTextTransform() {
        return getPropertyValue("text-transform");
    }

    @Override
    public void setTextTransform(String value) {
        setProperty("text-transform", value, StringUtils.EMPTY);
    }

    @Override
    public String getTop() {
        return getPropertyValue("top");
    }

    @Override
    public void setTop(String value) {
        setProperty("top", value, StringUtils.EMPTY);
    }

    @Override
    public String getUnicodeBidi() {
        return getPropertyValue("unicode-bidi");
    }

    @Override
    public void setUnicodeBidi(String value) {
        setProperty("unicode-bidi", value, StringUtils.EMPTY);
    }

    @Override
    public String getVerticalAlign() {
        return getPropertyValue("vertical-align");
    }

    @Override
    public void setVerticalAlign(String value) {
        setProperty("vertical-align", value, StringUtils.EMPTY);
    }

    @Override
    public String getVisibility() {
        return getPropertyValue("visibility");
    }

    @Override
    public void setVisibility(String value) {
        setProperty("visibility", value, StringUtils.EMPTY);
    }

    @Override
    public String getVoiceFamily() {
        return getPropertyValue("voice-family");
    }

    @Override
    public void setVoiceFamily(String value) {
        setProperty("voice-family", value, StringUtils.EMPTY);
    }

    @Override
    public String getVolume() {
        return getPropertyValue("volume");
    }

    @Override
    public void setVolume(String value) {
        setProperty("volume", value, StringUtils.EMPTY);
    }

    @Override
    public String getWhiteSpace() {
        return getPropertyValue("white-space");
    }

    @Override
    public void setWhiteSpace(String value) {
        setProperty("white-space", value, StringUtils.EMPTY);
    }

    @Override
    public String getWidows() {
        return getPropertyValue("widows");
    }

    @Override
    public void setWidows(String value) {
        setProperty("widows", value, StringUtils.EMPTY);
    }

    @Override
    public String getWidth() {
        return getPropertyValue("width");
    }

    @Override
    public void setWidth(String value) {
        setProperty("width", value, StringUtils.EMPTY);
    }

    @Override
    public String getWordSpacing() {
        return getPropertyValue("word-spacing");
    }

    @Override
    public void setWordSpacing(String value) {
        setProperty("word-spacing", value, StringUtils.EMPTY);
    }

    @Override
    public String getZIndex() {
        return getPropertyValue("z-index");
    }

    @Override
    public void setZIndex(String value) {
        // Last of the named setters; like the others it goes through setProperty and inherits its
        // read-only check and notification.
        setProperty("z-index", value, StringUtils.EMPTY);
    }

    /**
     * Signals that property changes were made to this style declaration.
     *
     * @param observer The observer for this subscription.
     * @return The Disposable implementation to remove the subscription.
     */
    @Override
    public Disposable subscribe(Observer<ImagesProduct> observer) {
        // Subscribers hear only about text-based changes. setCssText, setProperty and a successful
        // removeProperty notify them, while the index-based setters such as setValueById do not.
        return observers.subscribe(observer);
    }

    protected void resetState(boolean disposing) {
        // Does nothing unless disposing is true. The null check means a repeated call does not
        // dispose the subscriber list twice, while the collections are cleared again each time.
        if (disposing) {
            if (observers != null) {
                observers.dispose();
                observers = null;
            }

            entries.clear();
            propertyOrder.clear();
        }
    }

    @Override
    public void dispose() {
        // Clears state first, then asks DisposeHelper to suppress finalization for this object.
        resetState(true);
        DisposeHelper.suppressFinalize(this);
    }

    @Override
    public FieldEnumerator getIterator() {
        // Both iteration entry points hand out a fresh name enumerator, so a Java for-each over
        // this declaration yields property names, not entries.
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }

    /**
     * Wraps an enumerator over the map's values and turns each entry into its property name
     * through the owning declaration's resolver.
     */
    private static class PropertyNameIterator implements Enumerator {
        private Enumerator<CascadedValue> source;
        private ImagesProduct declaration;

        public PropertyNameIterator(ImagesProduct declaration) {
            this.declaration = declaration;
            // The enumerator is taken through copy() and is then held by this iterator, whose
            // dispose and reset pass straight through to it.
            source = declaration.entries.getValues().getEnumerator().copy();
        }

        @Override
        public void dispose() {
            source.dispose();
        }

        @Override
        public boolean hasNext() {
            return source.hasNext();
        }

        @Override
        public void reset() {
            source.reset();
        }

        public String nextName() {
            // Translates the next entry's index back to a name. Each call advances the underlying
            // enumerator by one, so hasNext should be checked first.
            return declaration.context.getNameByIndex(source.next().getIndex());
        }

        @Override
        public void remove() {
            // Removal through the iterator is not supported; properties are removed through
            // removeProperty instead.
            throw new java.lang.UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.nextName();
        }
    }

    /**
     * Same wrapper as PropertyNameIterator, but it returns the entries themselves and keeps no
     * reference to the declaration after construction.
     */
    private static class PropertyIterator implements Enumerator {
        private Enumerator<CascadedValue> source;

        public PropertyIterator(ImagesProduct declaration) {
            source = declaration.entries.getValues().getEnumerator().copy();
        }

        @Override
        public void dispose() {
            source.dispose();
        }

        @Override
        public boolean hasNext() {
            return source.hasNext();
        }

        @Override
        public void reset() {
            source.reset();
        }

        public CascadedValue nextEntry() {
            // Returns the next entry as stored in the map, advancing the shared position by one.
            return source.next();
        }

        @Override
        public void remove() {
            // As with the name iterator, removal is not supported here.
            throw new java.lang.UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.nextEntry();
        }
    }

    /**
     * Flag set whose three flag ids are registered once in a shared StringTable, and every
     * instance is built over that same table.
     */
    public static class StyleFlags extends StringFlagSet {
        public final static int READ_ONLY;
        public final static int CASCADING;
        public final static int CASCADED;

        static {
            // The ids come from the table's add calls in registration order: READ_ONLY, then
            // CASCADED, then CASCADING, which differs from the field declaration order. Code
            // should use the constants rather than assume any numbers.
            StringTable table = new StringTable();
            READ_ONLY = table.add("READ_ONLY");
            CASCADED = table.add("CASCADED");
            CASCADING = table.add("CASCADING");
            nameTable = table;
        }

        protected static final StringTable nameTable;


        /**
         * Each instance starts from the shared name table; which flags are set initially is
         * decided by StringFlagSet.
         */
        public StyleFlags() {
            super(nameTable);
        }
    }
}
