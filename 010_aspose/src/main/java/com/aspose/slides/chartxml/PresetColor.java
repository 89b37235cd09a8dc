/*
 * Models a color element that carries an integer val attribute plus an ordered list of named color
 * transform children such as tint, shade, alpha or hue. readElement seeds defaults, reads val
 * through readAttributes and then builds one child object per recognised child element, keeping
 * document order in transforms; unrecognised children are skipped. writeElement replays the same
 * list in order under the a prefix, and addTransform and appendTransform let callers grow the list
 * in code. The child switches and the attribute lookup all index into the single transformNames
 * table, so its order ties them together.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlNodeReader;
import com.aspose.slides.internal.system.xml.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class PresetColor extends XmlElementBase {

    /**
     * Created in both constructors by initExtension and handed this element; its behaviour lies
     * with ColorTransformsExt.
     */
    public ChildHandler extension;

    /**
     * Boxed so null marks a value never read or set; readElement replaces null with DEFAULT_VALUE
     * before attributes are parsed, so a val present in the input overwrites the default.
     */
    private Integer value;
    /**
     * Ordered pairs of tag name and child object; the name selects both the cast and the tag in
     * writeElement, so each name must stay paired with the object type that readElement or
     * addTransform creates for it.
     */
    private List<NamedElement> transforms;
    /**
     * writeElement leaves val out when the value equals this, so a stored 0 is not written.
     */
    public final static int DEFAULT_VALUE = 0;

    @Override
    protected void readElement(XmlNodeReader reader) {
        // Defaults are filled before readAttributes so an absent val leaves 0 rather than null; a
        // list that already exists is kept and appended to, not replaced.
        if (value == null) this.value = DEFAULT_VALUE;
        if (transforms == null) this.transforms = new List<NamedElement>();
        // Saved up front as the name that ends the loop below; an end tag with any other local
        // name belongs to a nested child and does not stop reading.
        final String end = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children, so reading ends after the attributes with
        // transforms left as it is.
        if (reader.isEmptyElement()) return;

        // Set when a child element is not recognised; the next loop test then calls reader.skip()
        // first, and reader.read() runs only if skip returned true, while a false from skip goes
        // straight to the end-tag test.
        boolean knownInvalid = false;
        // node type 15 is an end element; stop at the end tag of this element
        while (((knownInvalid && !reader.skip()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), end))) {
            knownInvalid = false;
            int type = reader.getNodeType();
            // node type 1 is an element
            if (type == 1) {
                // Each recognised index builds a child object from the current reader position and
                // appends it under the same name, so document order is kept; for example a lumMod
                // child is index 16, which adds a PercentValue named lumMod.
                switch (transformNames.indexOf(reader.getLocalName())) {
                    case 0:
                        PercentValue tint = new PercentValue(reader);
                        transforms.addItem(new NamedElement("tint", tint));
                        break;
                    case 1:
                        PercentValue shade = new PercentValue(reader);
                        transforms.addItem(new NamedElement("shade", shade));
                        break;
                    // comp, inv, gray, gamma and invGamma each use their own element type, hue and
                    // hueOff use AngleElement, and every other transform uses PercentValue;
                    // writeElement and addTransform repeat this same pairing.
                    case 2:
                        EmptyElement comp = new EmptyElement(reader);
                        transforms.addItem(new NamedElement("comp", comp));
                        break;
                    case 3:
                        EmptyEffectTwo inv = new EmptyEffectTwo(reader);
                        transforms.addItem(new NamedElement("inv", inv));
                        break;
                    // gray is read as GroupLocks; the cast in writeElement and the object made in
                    // addTransform for index 4 use the same type and must stay in step with it.
                    case 4:
                        GroupLocks gray = new GroupLocks(reader);
                        transforms.addItem(new NamedElement("gray", gray));
                        break;
                    case 5:
                        PercentValue alpha = new PercentValue(reader);
                        transforms.addItem(new NamedElement("alpha", alpha));
                        break;
                    case 6:
                        PercentValue alphaOff = new PercentValue(reader);
                        transforms.addItem(new NamedElement("alphaOff", alphaOff));
                        break;
                    case 7:
                        PercentValue alphaMod = new PercentValue(reader);
                        transforms.addItem(new NamedElement("alphaMod", alphaMod));
                        break;
                    case 8:
                        AngleElement hue = new AngleElement(reader);
                        transforms.addItem(new NamedElement("hue", hue));
                        break;
                    case 9:
                        AngleElement hueOff = new AngleElement(reader);
                        transforms.addItem(new NamedElement("hueOff", hueOff));
                        break;
                    case 10:
                        PercentValue hueMod = new PercentValue(reader);
                        transforms.addItem(new NamedElement("hueMod", hueMod));
                        break;
                    case 11:
                        PercentValue sat = new PercentValue(reader);
                        transforms.addItem(new NamedElement("sat", sat));
                        break;
                    case 12:
                        PercentValue satOff = new PercentValue(reader);
                        transforms.addItem(new NamedElement("satOff", satOff));
                        break;
                    case 13:
                        PercentValue satMod = new PercentValue(reader);
                        transforms.addItem(new NamedElement("satMod", satMod));
                        break;
                    case 14:
                        PercentValue lum = new PercentValue(reader);
                        transforms.addItem(new NamedElement("lum", lum));
                        break;
                    case 15:
                        PercentValue lumOff = new PercentValue(reader);
                        transforms.addItem(new NamedElement("lumOff", lumOff));
                        break;
                    case 16:
                        PercentValue lumMod = new PercentValue(reader);
                        transforms.addItem(new NamedElement("lumMod", lumMod));
                        break;
                    case 17:
                        PercentValue red = new PercentValue(reader);
                        transforms.addItem(new NamedElement("red", red));
                        break;
                    case 18:
                        PercentValue redOff = new PercentValue(reader);
                        transforms.addItem(new NamedElement("redOff", redOff));
                        break;
                    case 19:
                        PercentValue redMod = new PercentValue(reader);
                        transforms.addItem(new NamedElement("redMod", redMod));
                        break;
                    case 20:
                        PercentValue green = new PercentValue(reader);
                        transforms.addItem(new NamedElement("green", green));
                        break;
                    case 21:
                        PercentValue greenOff = new PercentValue(reader);
                        transforms.addItem(new NamedElement("greenOff", greenOff));
                        break;
                    case 22:
                        PercentValue greenMod = new PercentValue(reader);
                        transforms.addItem(new NamedElement("greenMod", greenMod));
                        break;
                    case 23:
                        PercentValue blue = new PercentValue(reader);
                        transforms.addItem(new NamedElement("blue", blue));
                        break;
                    case 24:
                        PercentValue blueOff = new PercentValue(reader);
                        transforms.addItem(new NamedElement("blueOff", blueOff));
                        break;
                    case 25:
                        PercentValue blueMod = new PercentValue(reader);
                        transforms.addItem(new NamedElement("blueMod", blueMod));
                        break;
                    case 26:
                        EmptyElement3 gamma = new EmptyElement3(reader);
                        transforms.addItem(new NamedElement("gamma", gamma));
                        break;
                    case 27:
                        EmptyEffectOne invGamma = new EmptyEffectOne(reader);
                        transforms.addItem(new NamedElement("invGamma", invGamma));
                        break;
                    // Reached by names not in the table and also by a child named val, whose index
                    // 28 has no case here because val is handled only as an attribute; either way
                    // the child is skipped.
                    default:
                        knownInvalid = true;
                        break; // unknown element: skipped on the next pass
                }
            }
        }
    }

    /**
     * Visits every attribute of the current element; only the val entry is stored and all other
     * attributes are ignored.
     */
    private void readAttributes(XmlNodeReader reader) {
        while (reader.moveToNextAttribute()) {
            String attrName = reader.getName();
            // Default namespace declarations are passed over before the name lookup.
            if ("xmlns".equals(attrName)) continue;

            // Only index 28, the val entry, is handled, storing whatever
            // NullableIntConverter.parse returns for its text; transform names at 0 to 27 match no
            // case here.
            switch (transformNames.indexOf(qualifyName(reader))) {
                case 28:
                    this.value = NullableIntConverter.parse(reader.getValue());
                    break;
            }
        }

        // Moves the reader from its last attribute back to the element node, so isEmptyElement and
        // the child loop in readElement see the element itself.
        reader.moveToElement();
    }


    /**
     * Positions 0 to 27 are transform child names and 28 is the val attribute; readElement,
     * readAttributes, writeElement and addTransform all switch on these positions, so inserting or
     * reordering a name shifts every case.
     */
    private static final DrawingElementNames transformNames
            = new DrawingElementNames(
            "tint",
            "shade",
            "comp",
            "inv",
            "gray",
            "alpha",
            "alphaOff",
            "alphaMod",
            "hue",
            "hueOff",
            "hueMod",
            "sat",
            "satOff",
            "satMod",
            "lum",
            "lumOff",
            "lumMod",
            "red",
            "redOff",
            "redMod",
            "green",
            "greenOff",
            "greenMod",
            "blue",
            "blueOff",
            "blueMod",
            "gamma",
            "invGamma",
            "val");

    /**
     * initExtension runs only after the base constructor returns, so extension is set after that
     * constructor's work.
     */
    public PresetColor(XmlNodeReader reader) {
        super(reader);
        initExtension();
    }

    public PresetColor() {
        super();
        initExtension();
    }

    /**
     * Passes this so the handler is bound to the element that owns it.
     */
    private void initExtension() {
        extension = new ColorTransformsExt(this);
    }

    @Override
    public void writeElement(String nsURI, XmlNodeWriter writer, String ns) {
        writer.writeStartElement(nsURI, ns, null);

        // The Integer is unboxed for the comparison, so the test is numeric; both null and 0 leave
        // val out.
        if (value != null && value != DEFAULT_VALUE) {
            writer.writeAttributeString("val", NullableIntConverter.format(value));
        }

        if (transforms != null) {
            // Transforms are written in list order, not table order; a list holding tint then
            // alpha writes tint first. The name is looked up again to pick the cast, and a name
            // outside 0 to 27 matches no case, so that entry is not written.
            for (NamedElement nextTransform : transforms)
                switch (transformNames.indexOf(nextTransform.getName())) {
                    // Cases differ only in the cast, which must match the type created for that
                    // name, or a ClassCastException is thrown.
                    case 0:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 1:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 2:
                        ((EmptyElement) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 3:
                        ((EmptyEffectTwo) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 4:
                        ((GroupLocks) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 5:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 6:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 7:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 8:
                        ((AngleElement) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 9:
                        ((AngleElement) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 10:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 11:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 12:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 13:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 14:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 15:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 16:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 17:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 18:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 19:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 20:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 21:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 22:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 23:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 24:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 25:
                        ((PercentValue) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 26:
                        ((EmptyElement3) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                    case 27:
                        ((EmptyEffectOne) nextTransform.getElement())
                                .writeElement("a", writer, nextTransform.getName());
                        break;
                }
        }

        writer.writeEndElement();
    }

    /**
     * Creates an empty child of the type tied to transformName, appends it to transforms and
     * returns it so the caller can fill it in; the list is created on first use because the
     * constructors never make one.
     */
    final NamedElement addTransform(String transformName) {
        if (this.transforms == null) {
            this.transforms = new List<NamedElement>();
        }

        NamedElement element = null;
        // For example hue maps to 8 and gets an AngleElement, while val maps to 28 and, like any
        // unknown name, reaches the exception.
        switch (transformNames.indexOf(transformName)) {
            case 0:
                element = new NamedElement("tint", new PercentValue());
                break;
            case 1:
                element = new NamedElement("shade", new PercentValue());
                break;
            case 2:
                element = new NamedElement("comp", new EmptyElement());
                break;
            case 3:
                element = new NamedElement("inv", new EmptyEffectTwo());
                break;
            case 4:
                element = new NamedElement("gray", new GroupLocks());
                break;
            case 5:
                element = new NamedElement("alpha", new PercentValue());
                break;
            case 6:
                element = new NamedElement("alphaOff", new PercentValue());
                break;
            case 7:
                element = new NamedElement("alphaMod", new PercentValue());
                break;
            case 8:
                element = new NamedElement("hue", new AngleElement());
                break;
            case 9:
                element = new NamedElement("hueOff", new AngleElement());
                break;
            case 10:
                element = new NamedElement("hueMod", new PercentValue());
                break;
            case 11:
                element = new NamedElement("sat", new PercentValue());
                break;
            case 12:
                element = new NamedElement("satOff", new PercentValue());
                break;
            case 13:
                element = new NamedElement("satMod", new PercentValue());
                break;
            case 14:
                element = new NamedElement("lum", new PercentValue());
                break;
            case 15:
                element = new NamedElement("lumOff", new PercentValue());
                break;
            case 16:
                element = new NamedElement("lumMod", new PercentValue());
                break;
            case 17:
                element = new NamedElement("red", new PercentValue());
                break;
            case 18:
                element = new NamedElement("redOff", new PercentValue());
                break;
            case 19:
                element = new NamedElement("redMod", new PercentValue());
                break;
            case 20:
                element = new NamedElement("green", new PercentValue());
                break;
            case 21:
                element = new NamedElement("greenOff", new PercentValue());
                break;
            case 22:
                element = new NamedElement("greenMod", new PercentValue());
                break;
            case 23:
                element = new NamedElement("blue", new PercentValue());
                break;
            case 24:
                element = new NamedElement("blueOff", new PercentValue());
                break;
            case 25:
                element = new NamedElement("blueMod", new PercentValue());
                break;
            case 26:
                element = new NamedElement("gamma", new EmptyElement3());
                break;
            case 27:
                element = new NamedElement("invGamma", new EmptyEffectOne());
                break;
            default:
                // Thrown before anything is appended, so a bad name adds no entry to the list.
                throw new ParseException(StringHelper.concat("Wrong element: ", transformName));
        }

        this.transforms.addItem(element);
        return element;
    }


    /**
     * Appends a caller-built entry as it is; unlike addTransform its name is not checked, so an
     * entry whose name is not in transformNames is stored but not written by writeElement.
     */
    public void appendTransform(NamedElement transform) {
        if (this.transforms == null) {
            this.transforms = new List<NamedElement>();
        }
        this.transforms.addItem(transform);
    }


    /**
     * Unboxes the stored value, which readElement seeds with DEFAULT_VALUE before any val is
     * parsed.
     */
    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Returns the transforms as an array in list order, which is the order they were read or
     * added.
     */
    public NamedElement[] getTransforms() {
        return this.transforms.toArray(new NamedElement[0]);
    }
}
