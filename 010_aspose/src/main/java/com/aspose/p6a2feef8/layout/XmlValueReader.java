/*
 * Reads typed values from XML nodes for layout templates. It holds a namespace manager, a layout
 * context and a private culture whose decimal separator is '.'. Node text becomes booleans,
 * integers, decimals, floats or strings. Floats are parsed with that culture first, and text that
 * is not a plain number falls back to parseLength, which handles unit suffixes.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.formula.LayoutContext;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.DecimalNumber;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.FormatException;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.core.convert.dtd.XmlNamespaceManager;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNodeList;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class XmlValueReader {
    private List<PropertyValue> items = new List<PropertyValue>();

    public List<PropertyValue> getItems() {
        return this.items;
    }

    private XmlNamespaceManager namespaces;
    public XmlNamespaceManager getNamespaces() {
        return this.namespaces;
    }

    private LayoutContext context;
    public LayoutContext getContext() {
        return this.context;
    }

    private CultureInfo numberFormat;

    /**
     * The current culture is deep-cloned before its separator is changed, so the shared culture
     * stays untouched and parsing here does not depend on a locale that writes decimals with a
     * comma.
     */
    public XmlValueReader(XmlNamespaceManager namespaces, LayoutContext context) {
        // copy of the culture that always uses '.' as decimal separator
        numberFormat = (CultureInfo) CultureInfo.getCurrentCulture().deepClone();
        numberFormat.getNumberFormat().setNumberDecimalSeparator(".");
        this.namespaces = namespaces;
        this.context = context;
    }

    public XmlNodeList selectTemplateNodes(String elPath, XmlNode tpl) {
        // The path is prefixed with tpl and resolved against the stored namespace manager.
        return tpl.selectNodes(StringHelper.format("tpl:{0}", elPath), this.namespaces);
    }

    /**
     * Returns the names of direct children that match at least one mask, in child order. The break
     * adds each child once even when several masks match, but two children with the same name both
     * appear.
     */
    public String[] getChildNamesMatching(XmlNode topNode, String[] expressions) {

        ArrayList result = new ArrayList();
        for (XmlNode d : (Iterable<XmlNode>) topNode.getChildNodes()) {
            boolean bFound = false;
            for (String mask : expressions) {
                if (StringHelper.matches(mask, d.getName())) {
                    bFound = true;
                    break;
                }
            }
            if (bFound) {
                result.addItem(d.getName());
            }
        }


        return ValueConverter.coerce(result.toArray(ValueConverter.getTypeInfo(String.class)), String[].class);
    }

    //Converts a length with a unit suffix (pt, in, cm, mm, %) to points
    public static float parseLength(String str) {
        float units = ValueConverter.castInt(0, 9);
        try {
            // Suffixes are tested in order, and the number is the text before the first occurrence
            // of the suffix, parsed with the invariant culture. For example, "1cm" gives 28.35 and
            // "10mm" also gives 28.35, while text with no known suffix is parsed as is.
            if (StringHelper.endsWith(str, "pt")) {
                units = FloatUtil.parseWithStyleAndProvider(StringHelper.substring(str, 0, StringHelper.indexOf(str, "pt")), 511, CultureInfo.getInvariantCulture());
            }
            else if (StringHelper.endsWith(str, "in")) {
                units = FloatUtil.parseWithStyleAndProvider(StringHelper.substring(str, 0, StringHelper.indexOf(str, "in")), 511, CultureInfo.getInvariantCulture()) * ValueConverter.castInt(72, 9);
            }
            else if (StringHelper.endsWith(str, "cm")) {
                units = FloatUtil.parseWithStyleAndProvider(StringHelper.substring(str, 0, StringHelper.indexOf(str, "cm")), 511, CultureInfo.getInvariantCulture()) * 28.35f;
            }
            else if (StringHelper.endsWith(str, "mm")) {
                units = FloatUtil.parseWithStyleAndProvider(StringHelper.substring(str, 0, StringHelper.indexOf(str, "mm")), 511, CultureInfo.getInvariantCulture()) * 2.835f;
            }
            else if (StringHelper.endsWith(str, "%")) {
                units = FloatUtil.parseWithStyleAndProvider(StringHelper.substring(str, 0, StringHelper.indexOf(str, "%")), 511, CultureInfo.getInvariantCulture()) * ValueConverter.castInt(1, 9);
            }
            else {
                units = FloatUtil.parseWithStyleAndProvider(str, 511, CultureInfo.getInvariantCulture());
            }
        }
        catch (RuntimeException ex) {
            // Any runtime failure while parsing yields the same constant as the starting value
            // instead of an exception.
            return ValueConverter.castInt(0, 9);
        }
        return units;
    }

    public boolean readBoolean(XmlNode node) {
        if (StringHelper.isNullOrEmpty(node.getValue())) {
            throw new ArgumentException();
        }

        // Any nonzero integer counts as true, so "2" and "-1" both read as true.
        return IntConverter.parse(node.getValue()) != 0;
    }

    public DecimalNumber readValueObject(XmlNode node) {
        if (StringHelper.isNullOrEmpty(node.getValue())) {
            throw new ArgumentException();
        }

        return DecimalNumber.parseFull(node.getValue(), 511, numberFormat);
    }

    public float readFloat(XmlNode node) {
        // Empty or missing values return a constant here instead of throwing, unlike readBoolean
        // and readValueObject.
        if (StringHelper.isNullOrEmpty(node.getValue())) {
            return ValueConverter.castInt(0, 9);
        }

        try {
            return FloatUtil.parseWithStyleAndProvider(node.getValue(), 511, numberFormat);
        }
        catch (RuntimeException ex) {
            // Only format errors fall back to unit parsing, so "12pt" becomes 12. Other exceptions
            // are rethrown.
            if (ValueConverter.isInstanceOf(ex, FormatException.class)) {
                return parseLength(node.getValue());
            }

            throw ex;
        }
    }

    public int readInt(XmlNode node) {
        try {
            // Reads the inner text rather than the node value. The empty check throws only to
            // reach the catch, so empty, non-numeric or failing text all return 0.
            if (node.getInnerText() == null || node.getInnerText().length() == 0) {
                throw new ArgumentException();
            }

            return IntConverter.parse(node.getInnerText());
        }
        catch (RuntimeException ex) {
            return 0;
        }
    }

    public String readValue(XmlNode node) {
        return node.getValue();
    }

    public String readInnerText(XmlNode node) {
        // Empty inner text is mapped to null, so callers get null for both absent and empty
        // content.
        return node.getInnerText().length() == 0 ? null : node.getInnerText();
    }

    public String readInnerXml(XmlNode node) {
        return node.getInnerXml();
    }
}
