/*
 * Wraps a typed data child such as text, boolean, date or a number, and converts it to and from
 * strings. readAttributes resolves the allowed child tags through PropertyRef before the base
 * attributes are read. stringValue and parseValue dispatch on the position of the child's name in
 * valueTypes, and only the first child counts. measure delegates to that child, and createValue
 * appends a text child.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.p6a2feef8.layout.LayoutBuilder;
import com.aspose.p6a2feef8.layout.LayoutFactory;
import com.aspose.p6a2feef8.layout.PropertyRef;
import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.forms.layout.Visitor;
import com.aspose.p6a2feef8.layout.XmlValueReader;
import com.aspose.slides.p6a2feef8.convert.DecimalNumber;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ValueField extends PropertyValue {
    /**
     * The order is part of the contract: positions 0 to 8 are the case labels in stringValue and
     * parseValue, so reordering this list changes which cast runs.
     */
    private static final DrawingElementNames valueTypes = new DrawingElementNames("text", "boolean", "date", "dateTime", "time", "exData", "decimal", "float", "integer");

    public ValueField() {
        KeyEnumerator.setBoolean(this, "override", false);
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitValueField(this);
    }

    @Override
    public void readAttributes(XmlValueReader reader, XmlNode node) {
        // These are the child tags accepted as content. Arc, image, line and text-effect children
        // are allowed here but are missing from valueTypes, so stringValue returns null for them
        // and parseValue ignores them.
        PropertyRef mPropertyRef = new PropertyRef(new String[]{
                ArcElement.getTagName(),
                "boolean",
                "date",
                "dateTime",
                "decimal",
                "exData",
                "float",
                ImageElement.getTagName(),
                "integer",
                LineElement.getTagName(),
                TextEffect.getTagName(),
                "text",
                "time"}, this);
        mPropertyRef.resolve(reader, node, this);
        super.readAttributes(reader, node);
    }

    @Override
    public PropertyValue create() {
        return new ValueField();
    }

    public static String getValueName() {
        return "value";
    }


    /**
     * Example: a checked BoolAttrElement gives "1". Decimal, float and integer values are
     * formatted with the invariant culture, so the text does not depend on the machine's locale.
     * Unlisted names return null.
     */
    public static String stringValue(PropertyValue node) {
        switch (valueTypes.indexOf(node.getName())) {
            case 0:
                return ((TextField) node).getText();
            case 1:
                return (((BoolAttrElement) node).isChecked() ? "1" : "0");
            case 2:
                return ((DateElement) node).getValue();
            case 3:
                return ((DateTimeElement) node).getValue();
            case 4:
                return ((Time) node).getValue();
            case 5:
                return ((ExData) node).getData();
            case 6:
                return ((DecimalElement) node).getFormatter().toText(CultureInfo.getInvariant());
            case 7:
                return FloatUtil.toStringWithProvider(((FloatElement) node).getValue(), CultureInfo.getInvariant());
            case 8:
                return IntConverter.format(((IntegerElement) node).getValue(), CultureInfo.getInvariant());
            default:
                return null;
        }
    }

    public String readValue() {
        // With no child the value is null. When there are several children, only the first is
        // read.
        if (getNodes().size() == 0) {
            return null;
        }
        return stringValue((PropertyValue) getNodes().get(0));
    }

    public void createValue() {
        // The new text child is appended. If a child already exists, the new one is not first, so
        // readValue and parseValue keep using the old child.
        TextField mTextField = (TextField) LayoutFactory.getInstance().create("text");
        mTextField.setParent(this);
        getNodes().add(mTextField);
    }

    public void parseValue(String value) {
        // With no child there is nothing to write into, so the string is dropped. An unlisted
        // child type is also left unchanged.
        if (getNodes().size() == 0) {
            return;
        }
        PropertyValue dataNode = (PropertyValue) getNodes().get(0);
        switch (valueTypes.indexOf(dataNode.getName())) {
            case 0:
                ((TextField) dataNode).setText(value);
                break;
            case 1:
                ((BoolAttrElement) dataNode).setChecked(IntConverter.parseInt(value) != 0);
                break;
            case 2:
                ((DateElement) dataNode).setValue(value);
                break;
            case 3:
                ((DateTimeElement) dataNode).setValue(value);
                break;
            case 4:
                ((Time) dataNode).setValue(value);
                break;
            case 5:
                ((ExData) dataNode).setData(value);
                break;
            case 6:
                ((DecimalElement) dataNode).setFormatter(DecimalNumber.parseFull(value, 511, CultureInfo.getInvariant()).copy());
                break;
            case 7:
                ((FloatElement) dataNode).setValue(FloatUtil.parseWithStyleAndProvider(value, 511, CultureInfo.getInvariant()));
                break;
            case 8:
                ((IntegerElement) dataNode).setValue(IntConverter.parseWithStyleAndProvider(value, 511, CultureInfo.getInvariant()));
                break;
        }
    }

    @Override
    public String getName() {
        return getValueName();
    }

    public void applyLayout(LayoutBuilder mLayoutBuilder, PointF point, SizeF size) {
    }

    @Override
    public SizeF measure(SizeF contentSize) {
        // The child gets a copy, so it cannot change the caller's size. With no child the size is
        // empty.
        if (getNodes().size() == 0) {
            return new SizeF();
        }
        return ((PropertyValue) getNodes().get(0)).measure(contentSize.copy());
    }


}
