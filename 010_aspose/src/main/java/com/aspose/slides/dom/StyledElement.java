/*
 * Wraps an XML element with typed read and write helpers for its attributes and with lookup and
 * creation of child elements, on top of the XmlElement base. Each getter returns the caller's
 * default when the attribute is absent, and most setters remove the attribute when the value
 * equals a given default, so only non-default values are stored. Numeric helpers scale between
 * stored integers and floating values by a fixed factor, and positions and mapped values are
 * converted through string tables by index. New children are created through the owning
 * MarkupCompatibilityDocument, so element creation needs that document type as owner.
 */
package com.aspose.slides.dom;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.IndexedStringTable;
import com.aspose.slides.p6a2feef8.convert.ByteHelper;
import com.aspose.slides.runtime.convert.CodecEntry;
import com.aspose.slides.runtime.convert.ExtendedRecordData;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.convert.StringUtils;
import com.aspose.slides.runtime.convert.TextRecord;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class StyledElement extends XmlElement {
    /**
     * Position names indexed by byte code 0 to 8; setters use the code directly as the array
     * index, so a code above 8 would fall outside the array.
     */
    private static final String[] POSITION_NAMES =
            new String[]{"tl", "t", "tr", "l", "ctr", "r", "bl", "b", "br"};
    /**
     * Holds the same names in the same order as POSITION_NAMES, so an index found here is the
     * matching position code.
     */
    private static final DrawingElementNames POSITION_LOOKUP =
            new DrawingElementNames("tl", "t", "tr", "l", "ctr", "r", "bl", "b", "br");

    public StyledElement(String prefix, String localName, String namespaceUri, XmlDocument ownerDocument) {
        super(prefix, localName, namespaceUri, ownerDocument);
    }

    /**
     * Calls super.getOwnerDocument rather than the override below, which itself delegates here and
     * would otherwise recurse without end; returns null when the owner is some other XmlDocument
     * type.
     */
    public MarkupCompatibilityDocument getDocumentNode() {
        XmlDocument d = super.getOwnerDocument();
        return (d instanceof MarkupCompatibilityDocument) ? (MarkupCompatibilityDocument) d : null;
    }

    // region Children

    void updateChildren() {
        // Depth-first walk that descends only through StyledElement children; a child of any other
        // node type, and its whole subtree, is skipped.
        for (XmlNode child : (Iterable<XmlNode>) this) {
            StyledElement ns = (child instanceof StyledElement) ? (StyledElement) child : null;
            if (ns != null)
                ns.updateChildren();
        }
    }

    /**
     * Same depth-first walk as updateChildren, reaching only nested StyledElement descendants.
     */
    void refreshChildren() {
        for (XmlNode child : (Iterable<XmlNode>) this) {
            StyledElement ns = (child instanceof StyledElement) ? (StyledElement) child : null;
            if (ns != null)
                ns.refreshChildren();
        }
    }

    /**
     * Same depth-first walk, again stopping at any child that is not a StyledElement.
     */
    void resetChildren() {
        for (XmlNode child : (Iterable<XmlNode>) this) {
            StyledElement ns = (child instanceof StyledElement) ? (StyledElement) child : null;
            if (ns != null)
                ns.resetChildren();
        }
    }

    /**
     * Empty hook, run right after appendNewChild, prependNewChild and insertNewChildBefore attach
     * the new element; getOrCreateChild does not run it.
     */
    void onCreated() {
    }

    public StyledElement appendNewChild(String localName, String namespaceUri) {
        // Reuses a prefix already bound to the namespace in scope; only when none is found, or the
        // bound prefix is empty, is a fresh prefix made below.
        String prefix = getPrefixOfNamespace(namespaceUri);
        if (prefix == null || "".equals(prefix)) {
            String[] prefix0Ref = new String[1];
            // Takes the base prefix from the document-wide uri-to-prefix map, falling back to
            // "xns" for a namespace the map does not know.
            boolean unresolved = !MarkupCompatibilityDocument.uriToPrefix.tryGetValue(namespaceUri, prefix0Ref);
            String prefix0 = prefix0Ref[0];
            if (unresolved)
                prefix0 = "xns";

            // Append a growing number to the base prefix until it is not bound yet
            int i = 0;
            while (true) {
                String suffix = "";
                // Builds the decimal suffix digit by digit from the lowest digit: i = 0 gives an
                // empty suffix, so the bare base is tried first, and i = 12 prepends 2 then 1 to
                // give "12", so "xns" becomes "xns12".
                for (int id = i; id > 0; id /= 10)
                    suffix = StringUtils.prependDigit(id % 10, suffix);
                prefix = StringUtils.concat(prefix0, suffix);

                // The loop ends at the first candidate that resolves to an empty namespace, taken
                // here as not yet bound; otherwise the counter grows and the next suffix is tried.
                if ("".equals(getNamespaceOfPrefix(prefix)))
                    break;
                ++i;

            }
        }

        // getDocumentNode is dereferenced here, so the owner must be a
        // MarkupCompatibilityDocument; the element is attached before onCreated runs so the hook
        // sees it in the tree.
        StyledElement e = (StyledElement) getDocumentNode().createElement(prefix, localName, namespaceUri);
        appendChild(e);
        e.onCreated();
        return e;
    }

    public StyledElement prependNewChild(String localName, String namespaceUri) {
        // Takes the prefix straight from the namespaces in scope, without the fallback prefix
        // generation that appendNewChild performs.
        StyledElement e = (StyledElement) getDocumentNode().createElement(getPrefixOfNamespace(namespaceUri), localName, namespaceUri);
        prependChild(e);
        e.onCreated();
        return e;
    }

    public StyledElement insertNewChildBefore(StyledElement nextChild, String localName, String namespaceUri) {
        // Resolves the prefix against the document element rather than this element; when
        // nextChild is given, replaceChild puts the new element in its place in place of it, and
        // with no nextChild the element is appended at the end.
        StyledElement e = (StyledElement) getDocumentNode().createElement(getDocumentNode().getDocumentElement().getPrefixOfNamespace(namespaceUri), localName, namespaceUri);
        if (nextChild != null)
            replaceChild(e, nextChild);
        else
            appendChild(e);
        e.onCreated();
        return e;
    }

    public StyledElement replaceOrCreateChild(String findNextChildName, String localName, String namespaceUri) {
        // The new element goes where the first child named findNextChildName was, or at the end
        // when there is no such child.
        StyledElement nextChild = getChildByName(findNextChildName, namespaceUri);
        return insertNewChildBefore(nextChild, localName, namespaceUri);
    }

    public StyledElement insertChildByNames(String[] findNextChildNames, String localName, String namespaceUri) {
        // Uses the first child in document order whose name is in the list, not the first name in
        // list order.
        StyledElement nextChild = getChildByNames(findNextChildNames, namespaceUri);
        return insertNewChildBefore(nextChild, localName, namespaceUri);
    }

    // endregion

    // region Attributes

    public String getStringAttr(String name, String ns, String def) {
        // Returns the stored text even when it is empty; def is used only when the attribute is
        // absent.
        if (hasAttribute(name, ns)) {
            return getAttribute(name, ns);
        }

        return def;
    }

    public void removeElementChildren() {
        // Collects first and removes afterwards, so the child list is not changed while it is
        // being iterated; text and other non-element nodes are kept.
        List<XmlNode> toRemove = new List<XmlNode>();
        for (XmlNode childNode : (Iterable<XmlNode>) this) {
            if (childNode instanceof XmlElement) {
                toRemove.addItem(childNode);
            }
        }
        for (XmlNode node : toRemove) {
            removeChild((XmlElement) node);
        }
    }

    public void setStringAttr(String localName, String namespaceUri, String value) {
        // A null value removes the attribute rather than writing it.
        if (value != null) {
            super.setAttribute(localName, namespaceUri, value);
        } else {
            removeAttribute(localName, namespaceUri);
        }
    }

    public void setStringAttrIfChanged(String name, String ns, String value, String def) {
        // Removes the attribute when value is null or equal to def, so a default value is never
        // written out.
        if (!StringUtils.equalsString(value, def) && value != null)
            setAttribute(name, ns, value);
        else
            removeAttribute(name, ns);
    }

    public float getFloatAttr(String name, String ns, float def) {
        if (hasAttribute(name, ns)) {
            // The text is trimmed first, so surrounding spaces do not reach either parser.
            String value = StringUtils.trim(getAttribute(name, ns));

            // A value with an 'f' marker is a fixed-point number with 16 fractional bits
            int fig_loc = StringUtils.indexOfChar(value, 'f');
            if (fig_loc != -1) {
                // Everything before the 'f' is read as hex: "8000f" gives 0x8000 = 32768, and
                // 32768 / 65536 = 0.5.
                String valueStr = StringUtils.substring(value, 0, fig_loc);

                int bitNum = IntConverter.parseHexInt(valueStr);

                return bitNum / 65536.0F;
            } else {
                return (float) ValueFactory.parseDouble(value);
            }
        }

        return def;
    }

    public void setFloatAttr(String name, String ns, float value, float def) {
        // Exact float comparison: a value differing from def only in the last bits is still
        // written.
        if (value == def)
            removeAttribute(name, ns);
        else
            setAttribute(name, ns, ValueFactory.floatToString(value));
    }

    public int getIntAttr(String name, String ns, int def) {
        if (hasAttribute(name, ns)) {
            // Unlike the float getter, the stored text is passed to the parser without trimming.
            return ValueFactory.parseInt(getAttribute(name, ns));
        }

        return def;
    }

    public void setIntAttr(String name, String ns, int value, int def) {
        if (value == def)
            removeAttribute(name, ns);
        else
            setAttribute(name, ns, ValueFactory.intToString(value));
    }

    /**
     * Writes unconditionally, even when the value equals a default.
     */
    public void setIntAttr(String name, String ns, int value) {
        setAttribute(name, ns, ValueFactory.intToString(value));
    }

    public long getLongAttr(String name, String ns, long def) {
        if (hasAttribute(name, ns)) {
            return ValueFactory.parseLong(getAttribute(name, ns));
        }

        return def;
    }

    public void setLongAttr(String name, String ns, long value, long def) {
        if (value == def)
            removeAttribute(name, ns);
        else
            setAttribute(name, ns, ValueFactory.longToString(value));
    }

    public void setLongAttr(String name, String ns, long value) {
        setAttribute(name, ns, ValueFactory.longToString(value));
    }

    // Returns 1 for true, 0 for false and -1 when the attribute is absent
    public byte getByteAttr(String name, String ns) {
        if (hasAttribute(name, ns)) {
            String attr = getAttribute(name, ns);

            // Only "false", "0" and "f" map to 0; any other present text, including an empty one,
            // maps to 1.
            if (!attr.equals("false") && !"0".equals(attr) && !"f".equals(attr))
                return 1;
            return 0;
        }

        return -1;
    }

    public void setByteAttr(String name, String ns, byte value) {
        // -1 stands for absent here, matching what getByteAttr returns; any value other than 1 and
        // -1 is written as "0".
        if (value == -1)
            removeAttribute(name, ns);
        else
            setAttribute(name, ns, value == 1 ? "1" : "0");
    }

    /**
     * Same three-state rule as setByteAttr, written as "true" or "false" instead of digits.
     */
    public void setByteAsBoolean(String name, String ns, byte value) {
        if (value == -1)
            removeAttribute(name, ns);
        else
            setAttribute(name, ns, value == 1 ? "true" : "false");
    }

    public boolean getBooleanAttr(String name, String ns, boolean def) {
        if (hasAttribute(name, ns)) {
            String attr = getAttribute(name, ns);

            // "false", "0", "f" and "F" read as false; any other present text reads as true.
            if (attr.equals("false") || "0".equals(attr) || "f".equals(attr) || "F".equals(attr))
                return false;
            return true;
        }

        return def;
    }

    public void setBooleanAttr(String name, String ns, boolean value) {
        // Writes digits "1" or "0", which getBooleanAttr reads back as true and false.
        setAttribute(name, ns, value ? "1" : "0");
    }

    public void setBooleanAttr(String name, String ns, boolean value, boolean def) {
        if (value == def)
            removeAttribute(name, ns);
        else
            setAttribute(name, ns, value ? "1" : "0");
    }

    /**
     * Writes "true" or "false" words only when value differs from def.
     */
    public void setBooleanAsTrueFalse(String name, String ns, boolean value, boolean def) {
        if (value == def)
            removeAttribute(name, ns);
        else
            setAttribute(name, ns, value ? "true" : "false");
    }

    public void setBooleanAsTrueFalse(String name, String ns, boolean value) {
        setAttribute(name, ns, value ? "true" : "false");
    }

    /**
     * Single-letter form: "t" or "f", which getBooleanAttr reads back as true and false.
     */
    public void setBooleanAsTrueFalseCode(String name, String ns, boolean value, boolean def) {
        if (value == def)
            removeAttribute(name, ns);
        else
            setAttribute(name, ns, value ? "t" : "f");
    }

    public void setBooleanAsTrueFalseCode(String name, String ns, boolean value) {
        setAttribute(name, ns, value ? "t" : "f");
    }

    public float getMinutesAttr(String name, String ns, float def) {
        if (hasAttribute(name, ns)) {
            // The stored integer is divided by 60000: "90000" gives 1.5.
            int value = ValueFactory.parseInt(getAttribute(name, ns));
            return (value / 60000.0f);
        }

        return def;
    }

    public void setMinutesAttr(String name, String ns, float value, float def) {
        // Scales and rounds before comparing, so value and def that round to the same integer
        // count as equal and the attribute is removed.
        int iVal = (int) (MathHelper.round(value * 60000.0f));

        if (iVal == (int) MathHelper.round(def * 60000.0f)) {
            removeAttribute(name, ns);
        } else {
            setAttribute(name, ns, ValueFactory.intToString(iVal));
        }
    }

    public void setMinutesAttr(String name, String ns, float value) {
        setAttribute(name, ns, ValueFactory.intToString((int) MathHelper.round(value * 60000.0f)));
    }

    public float getPercentAttr(String name, String ns, float def) {
        if (hasAttribute(name, ns)) {
            // Stored integer divided by 100: "2550" gives 25.5.
            int value = ValueFactory.parseInt(getAttribute(name, ns));
            return (value / 100.0f);
        }

        return def;
    }

    public void setPercentAttr(String name, String ns, float value, float def) {
        // 25.5 scales to 2550; a def that also rounds to 2550 removes the attribute instead.
        int iVal = (int) (MathHelper.round(value * 100));
        if (iVal == (int) MathHelper.round(def * 100)) {
            removeAttribute(name, ns);
        } else {
            setAttribute(name, ns, ValueFactory.intToString(iVal));
        }
    }

    public void setPercentAttr(String name, String ns, float value) {
        setAttribute(name, ns, ValueFactory.intToString((int) MathHelper.round(value * 100)));
    }

    public double getDoubleAttr(String name, String ns, double def) {
        if (hasAttribute(name, ns)) {
            // Parsed as a long and divided by 12700: "25400" gives 2.0.
            long value = ValueFactory.parseLong(getAttribute(name, ns));
            return (value / 12700.0);
        }

        return def;
    }

    public void setDoubleAttr(String name, String ns, double value, double def) {
        // 2.0 scales to 25400; comparison is on the rounded longs, so values closer than one
        // stored unit to def count as equal.
        long iVal = (long) (MathHelper.round(value * 12700.0));
        if (iVal == (long) MathHelper.round(def * 12700)) {
            removeAttribute(name, ns);
        } else {
            setAttribute(name, ns, ValueFactory.longToString(iVal));
        }
    }

    public void setDoubleAttr(String name, String ns, double value) {
        setAttribute(name, ns, ValueFactory.longToString((long) MathHelper.round(value * 12700.0)));
    }

    public float getThousandthsAttr(String name, String ns, float def) {
        if (hasAttribute(name, ns)) {
            // Stored integer divided by 1000: "1500" gives 1.5.
            int value = ValueFactory.parseInt(getAttribute(name, ns));
            return (value / 1000.0f);
        }

        return def;
    }

    public void setThousandthsAttr(String name, String ns, float value, float def) {
        // 1.5 scales to 1500; both sides are rounded before comparing.
        int iVal = (int) (MathHelper.round(value * 1000));
        if (iVal == (int) MathHelper.round(def * 1000)) {
            removeAttribute(name, ns);
        } else {
            setAttribute(name, ns, ValueFactory.intToString(iVal));
        }
    }

    public void setThousandthsAttr(String name, String ns, float value) {
        setAttribute(name, ns, ValueFactory.intToString((int) MathHelper.round(value * 1000)));
    }

    public long getHexLongAttr(String name, String ns, long def) {
        // Parsed with number style 515, the same style used by the other hex getters below.
        if (hasAttribute(name, ns))
            return TextRecord.parseLongWithStyle(getAttribute(name, ns), 515);
        return def;
    }

    public void setHexLongAttr(String name, String ns, long value, long def) {
        if (value == def) {
            removeAttribute(name, ns);
            return;
        }
        // Formatted with the "X8" format string; the default value itself is never written.
        setAttribute(name, ns, TextRecord.formatLong(value, "X8"));
    }

    public void setHexLongAttr(String name, String ns, long value) {
        setAttribute(name, ns, TextRecord.formatLong(value, "X8"));
    }

    public long getHexLongAttr2(String name, String ns, long def) {
        // Parses exactly as getHexLongAttr does, with the same style and default handling.
        if (hasAttribute(name, ns))
            return TextRecord.parseLongWithStyle(getAttribute(name, ns), 515);
        return def;
    }

    public void setHex6Attr(String name, String ns, long value, long def) {
        if (value == def) {
            removeAttribute(name, ns);
            return;
        }
        // The mask keeps only the low 24 bits: 0x12ABCDEF becomes 0xABCDEF, formatted with "X6".
        setAttribute(name, ns, TextRecord.formatLong(value & 0xffffffL, "X6"));
    }

    public void setHex6Attr(String name, String ns, long value) {
        setAttribute(name, ns, TextRecord.formatLong(value & 0xffffffL, "X6"));
    }

    public int getHexIntAttr(String name, String ns, int def) {
        if (hasAttribute(name, ns))
            return ExtendedRecordData.parseIntWithStyle(getAttribute(name, ns), 515);
        return def;
    }

    public void setHexIntAttr(String name, String ns, int value, int def) {
        if (value == def) {
            removeAttribute(name, ns);
            return;
        }
        // The value is passed through unsignedShortFromInt before "X4" formatting.
        setAttribute(name, ns, ExtendedRecordData.formatInt(com.aspose.slides.binary.Utilities.unsignedShortFromInt(value), "X4"));
    }

    public void setHexIntAttr(String name, String ns, int value) {
        setAttribute(name, ns, ExtendedRecordData.formatInt(com.aspose.slides.binary.Utilities.unsignedShortFromInt(value), "X4"));
    }

    public byte getHexByteAttr(String name, String ns, byte def) {
        // Parsed with style 515, as for the long and int hex getters.
        if (hasAttribute(name, ns))
            return ByteHelper.parseWithStyle(getAttribute(name, ns), 515);
        return def;
    }

    public void setHexByteAttr(String name, String ns, byte value, byte def) {
        if (value == def) {
            removeAttribute(name, ns);
            return;
        }
        // Formatted with "X2"; a value equal to def removes the attribute instead.
        setAttribute(name, ns, ByteHelper.toStringWithFormat(value, "X2"));
    }

    public void setHexByteAttr(String name, String ns, byte value) {
        setAttribute(name, ns, ByteHelper.toStringWithFormat(value, "X2"));
    }

    public byte getPositionAttr(String name, String ns, byte def) {
        if (hasAttribute(name, ns)) {
            String attr = getAttribute(name, ns);
            // Code 0 ("tl") and any index outside 1 to 8, such as a name missing from the table,
            // both come out as 0; def is used only when the attribute is absent.
            switch (POSITION_LOOKUP.indexOf(attr)) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
                case 7:
                    return 7;
                case 8:
                    return 8;
                default:
                    return 0;
            }
        }

        return def;
    }

    public void setPositionAttr(String name, String ns, byte value, byte def) {
        // Negative codes and the default both remove the attribute; value must be 0 to 8 to index
        // POSITION_NAMES.
        if (value == def || value < 0) {
            removeAttribute(name, ns);
        } else {
            setAttribute(name, ns, POSITION_NAMES[value]);
        }
    }

    public void setPositionAttr(String name, String ns, byte value) {
        if (value >= 0) {
            // Any negative code removes the attribute instead of writing a name.
            setAttribute(name, ns, POSITION_NAMES[value]);
        } else {
            removeAttribute(name, ns);
        }
    }

    // endregion

    // region Children 2

    public void removeChildrenByName(String localName, String namespaceUri) {
        // Takes a snapshot array first, so removing each match does not disturb the search.
        StyledElement[] children = getChildrenByName(localName, namespaceUri);

        for (StyledElement child : children) {
            removeChild(child);
        }
    }

    public void removeChildrenByNames(String[] localNames, String namespaceUri) {
        // Each name is handled by a full pass of its own over the children.
        for (String localName : localNames) {
            removeChildrenByName(localName, namespaceUri);
        }
    }

    public StyledElement[] getChildrenByName(String localName, String namespaceUri) {
        List<StyledElement> children = new List();
        // Only StyledElement children can match; both local name and namespace URI must be equal,
        // and the result keeps document order.
        for (XmlNode child : (Iterable<XmlNode>) this) {
            StyledElement ns = (child instanceof StyledElement) ? (StyledElement) child : null;

            if (ns != null && StringUtils.equalsString(ns.getLocalName(), localName) && StringUtils.equalsString(ns.getNamespaceURI(), namespaceUri)) {
                children.addItem(ns);
            }
        }
        return (StyledElement[]) children.toArray(new StyledElement[0]);
    }

    public StyledElement getChildByName(String localName, String namespaceUri) {
        // Returns the first match in document order, or null when none matches.
        for (XmlNode child : (Iterable<XmlNode>) this) {
            StyledElement ns = (child instanceof StyledElement) ? (StyledElement) child : null;

            if (ns != null && StringUtils.equalsString(ns.getLocalName(), localName) && StringUtils.equalsString(ns.getNamespaceURI(), namespaceUri))
                return ns;
        }
        return null;
    }

    public StyledElement[] getChildrenByNames(String[] localNames, String namespaceUri) {
        List<StyledElement> children = new List();

        for (XmlNode child : (Iterable<XmlNode>) this) {
            StyledElement ns = (child instanceof StyledElement) ? (StyledElement) child : null;
            // Children in another namespace are skipped before any name is checked.
            if (ns == null || !StringUtils.equalsString(ns.getNamespaceURI(), namespaceUri))
                continue;

            for (String localName : localNames) {
                // The break keeps a child from being added twice when its name appears more than
                // once in localNames.
                if (StringUtils.equalsString(localName, ns.getLocalName())) {
                    children.addItem(ns);
                    break;
                }
            }
        }

        return (StyledElement[]) children.toArray(new StyledElement[0]);
    }

    public StyledElement getChildByNames(String[] localNames, String namespaceUri) {
        // Walks children in document order, so the first child whose name is anywhere in the list
        // wins.
        for (XmlNode child : (Iterable<XmlNode>) this) {
            StyledElement ns = (child instanceof StyledElement) ? (StyledElement) child : null;
            if (ns == null || !StringUtils.equalsString(ns.getNamespaceURI(), namespaceUri))
                continue;

            for (String localName : localNames) {
                if (StringUtils.equalsString(localName, ns.getLocalName()))
                    return ns;
            }

        }

        return null;
    }

    public StyledElement getOrCreateChild(String localName, String namespaceUri) {
        StyledElement child = getChildByName(localName, namespaceUri);
        if (child == null) {
            // Prefix comes from the namespaces in scope, with no generated fallback and no
            // onCreated call, unlike appendNewChild.
            child = (StyledElement) getDocumentNode().createElement(getPrefixOfNamespace(namespaceUri), localName, namespaceUri);
            appendChild(child);
        }

        return child;
    }

    // endregion

    // region Internal

    static int clampInt(int value, int min, int max) {
        // When min exceeds max, a value below min returns min even though it is above max; a NaN
        // fails both tests and is returned as is.
        if (value < min)
            value = min;
        else if (value > max)
            value = max;
        return value;
    }

    static float clampFloat(float value, float min, float max) {
        // Same rule as clampInt; a NaN value comes back unchanged because both comparisons are
        // false.
        if (value < min)
            value = min;
        else if (value > max)
            value = max;
        return value;
    }

    static double clampDouble(double value, double min, double max) {
        // Same rule as clampInt, for doubles; a NaN value is returned unchanged.
        if (value < min)
            value = min;
        else if (value > max)
            value = max;
        return value;
    }

    int getMappedStringAttr(IndexedStringTable table, String localName, String namespaceUri, String defaultValue) {
        // The default is a name, not an index, so an absent attribute is also looked up in the
        // table.
        String name = defaultValue;

        if (hasAttribute(localName, namespaceUri))
            name = getAttribute(localName, namespaceUri);

        return table.indexOf(name);
    }

    int getMappedIntAttr(IndexedStringTable table, String localName, String namespaceUri, int defaultValue) {
        // Here the default is returned as is, without any table lookup.
        if (!hasAttribute(localName, namespaceUri))
            return defaultValue;

        String name = getAttribute(localName, namespaceUri);

        return table.indexOf(name);
    }

    void setMappedAttr(IndexedStringTable table, String localName, String namespaceUri, int value) {
        // Writes whatever table.getValue returns for the index, with no range check.
        setAttribute(localName, namespaceUri, table.getValue(value));
    }

    void setMappedAttr(IndexedStringTable table, String localName, String namespaceUri, int value, int defaultValue) {
        // Removes the attribute for the default index and for any index outside getBase to
        // getLast, so only table entries are written.
        if (value == defaultValue || value < table.getBase() || value > table.getLast()) {
            removeAttribute(localName, namespaceUri);
        } else {
            setAttribute(localName, namespaceUri, table.getValue(value));
        }
    }

    CodecEntry getVectorAttr(String localName, String namespaceUri, CodecEntry defaultValue) {
        if (hasAttribute(localName, namespaceUri)) {
            // Present text is parsed by ValueFactory.parseCodecEntry; the default is returned only
            // when the attribute is absent.
            return ValueFactory.parseCodecEntry(getAttribute(localName, namespaceUri));
        }
        return defaultValue;
    }

    public void setVectorAttr(String name, String ns, CodecEntry value, CodecEntry def) {
        if (CodecEntry.isEqual(value, def)) {
            removeAttribute(name, ns);
        } else {
            // Writes the value's text wrapped in braces, with a null text giving "{}".
            setAttribute(name, ns, StringUtils.concat("{", StringUtils.orEmpty(ValueFactory.toText(value.getValue())), "}"));
        }
    }

    public void setVectorAttr(String name, String ns, CodecEntry value) {
        setAttribute(name, ns, StringUtils.concat("{", StringUtils.orEmpty(ValueFactory.toText(value.getValue())), "}"));
    }

    // endregion

    @Override
    public XmlDocument getOwnerDocument()
    {
        // Routes every owner lookup through getDocumentNode, so callers see null when the owner is
        // not a MarkupCompatibilityDocument.
        return getDocumentNode();
    }
}
