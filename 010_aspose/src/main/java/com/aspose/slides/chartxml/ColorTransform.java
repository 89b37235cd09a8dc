/*
 * Holds a hue, saturation and luminance triple plus an ordered list of named colour modifier
 * children, and moves them between XML and objects. readElement reads the three components from
 * attributes through readAttributes, then appends one NamedElement per recognised child, pairing
 * each name from MODIFIER_NAMES with a fixed element class. createModifier and addModifier append
 * to the same list from code. writeElement emits the three components as scaled integers and then
 * has each modifier, in list order, write itself after a cast to the class its name selects. The
 * index positions of MODIFIER_NAMES tie the reading, writing and creating switches together, so
 * the name list and every switch must change as one.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.runtime.dtd.XmlReader;
import com.aspose.slides.internal.runtime.dtd.XmlWriter;

import java.util.Iterator;

public class ColorTransform extends XmlElementBase
{
    /**
     * Set by both constructors through init to a DefaultModifierFactory built with this instance;
     * the field is public and not final, so callers can replace it after construction.
     */
    public ChildHandler modifierFactory;
    /**
     * Hue in the units readAttributes produces: the attribute value divided by 60000, so "5400000"
     * is stored as 90. Null until read, set or written; readElement and writeElement replace null
     * with NaN.
     */
    private Float hue;
    /**
     * Saturation as a plain percentage: both "50000" and "50%" store 50. Null is handled the same
     * way as for hue.
     */
    private Float saturation;
    /**
     * Luminance, parsed, scaled and defaulted exactly like saturation.
     */
    private Float luminance;
    /**
     * Modifier children in the order they were read, created or added; duplicates are kept, and
     * each entry's name decides which cast writeElement applies to its element.
     */
    private List<NamedElement> modifiers;
    /**
     * Position in this list is the case number in readElement, writeElement and createModifier,
     * and readAttributes uses entries 8, 11 and 14 as the attribute names hue, sat and lum;
     * inserting or reordering a name shifts all four switches.
     */
    private static final DrawingElementNames MODIFIER_NAMES = new DrawingElementNames("tint", "shade", "comp", "inv", 
        "gray", "alpha", "alphaOff", "alphaMod", "hue", "hueOff", "hueMod", "sat", "satOff", "satMod", "lum", "lumOff", 
        "lumMod", "red", "redOff", "redMod", "green", "greenOff", "greenMod", "blue", "blueOff", "blueMod", "gamma", 
        "invGamma");
    
    @Override
    protected void readElement(XmlReader reader)
    {
        // Absent components become NaN rather than 0, so after reading, a missing attribute can be
        // told apart from an explicit zero through the getters.
        if (this.hue == null)
            this.hue = Float.NaN;
        if (this.saturation == null)
            this.saturation = Float.NaN;
        if (this.luminance == null)
            this.luminance = Float.NaN;
        // The list is created here when reading, or in init when no reading has happened, so
        // createModifier, addModifier and getModifiers can use it without a check.
        if (this.modifiers == null)
            this.modifiers = new List<NamedElement>();
        // Taken before attributes and children are read, so the loop can recognise this element's
        // own end tag by its name.
        String name = reader.getLocalName();
        this.readAttributes(reader);
        // An empty element such as one with only hue, sat and lum attributes ends here with the
        // components read and no modifiers added.
        if (reader.isEmptyElement())
            return;
        boolean skipRead = false;
        // Each pass normally advances with hasNextChild; after an unrecognised child has set
        // skipRead, the condition is first tested against hasMoreChildren instead.
        while ((skipRead && !reader.hasMoreChildren()) || reader.hasNextChild())
        {
            // Cleared at the top of every pass, so the alternate loop test applies to one
            // iteration only.
            skipRead = false;
            // Stop at the closing tag of this element; only start elements (type 1) are handled
            if (reader.getEventType() == 15 && StringHelper.isSame(reader.getLocalName(), name))
                return;
            if (reader.getEventType() != 1)
                continue;

            // The child's local name picks its class, and the same name string is stored beside it
            // so writeElement can later choose the matching cast.
            switch (MODIFIER_NAMES.indexOf(reader.getLocalName()))
            {
                // tint, shade and the other percentage-style names build a PercentValue straight
                // from the reader while it sits on the child's start tag.
                case 0:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("tint", percentValue));
                    continue;
                }

                case 1:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("shade", percentValue));
                    continue;
                }

                // comp, inv, gray, gamma and invGamma each get their own element class;
                // createModifier and writeElement must pair each name with the same class.
                case 2:
                {
                    EmptyElement emptyElement = new EmptyElement(reader);
                    this.modifiers.addItem(new NamedElement("comp", emptyElement));
                    continue;
                }

                case 3:
                {
                    EmptyEffectTwo emptyEffectTwo = new EmptyEffectTwo(reader);
                    this.modifiers.addItem(new NamedElement("inv", emptyEffectTwo));
                    continue;
                }

                case 4:
                {
                    GroupLocks groupLocks = new GroupLocks(reader);
                    this.modifiers.addItem(new NamedElement("gray", groupLocks));
                    continue;
                }

                case 5:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("alpha", percentValue));
                    continue;
                }

                case 6:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("alphaOff", percentValue));
                    continue;
                }

                case 7:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("alphaMod", percentValue));
                    continue;
                }

                // hue and hueOff are the only children read as AngleElement; hueMod, two cases
                // further on, is a PercentValue.
                case 8:
                {
                    AngleElement angleElement = new AngleElement(reader);
                    this.modifiers.addItem(new NamedElement("hue", angleElement));
                    continue;
                }

                case 9:
                {
                    AngleElement angleElement = new AngleElement(reader);
                    this.modifiers.addItem(new NamedElement("hueOff", angleElement));
                    continue;
                }

                case 10:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("hueMod", percentValue));
                    continue;
                }

                case 11:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("sat", percentValue));
                    continue;
                }

                case 12:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("satOff", percentValue));
                    continue;
                }

                case 13:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("satMod", percentValue));
                    continue;
                }

                case 14:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("lum", percentValue));
                    continue;
                }

                case 15:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("lumOff", percentValue));
                    continue;
                }

                case 16:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("lumMod", percentValue));
                    continue;
                }

                case 17:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("red", percentValue));
                    continue;
                }

                case 18:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("redOff", percentValue));
                    continue;
                }

                case 19:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("redMod", percentValue));
                    continue;
                }

                case 20:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("green", percentValue));
                    continue;
                }

                case 21:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("greenOff", percentValue));
                    continue;
                }

                case 22:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("greenMod", percentValue));
                    continue;
                }

                case 23:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("blue", percentValue));
                    continue;
                }

                case 24:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("blueOff", percentValue));
                    continue;
                }

                case 25:
                {
                    PercentValue percentValue = new PercentValue(reader);
                    this.modifiers.addItem(new NamedElement("blueMod", percentValue));
                    continue;
                }

                case 26:
                {
                    EmptyElement3 emptyElement3 = new EmptyElement3(reader);
                    this.modifiers.addItem(new NamedElement("gamma", emptyElement3));
                    continue;
                }

                case 27:
                {
                    EmptyEffectOne emptyEffectOne = new EmptyEffectOne(reader);
                    this.modifiers.addItem(new NamedElement("invGamma", emptyEffectOne));
                    continue;
                }

                // A child whose name is not one of the 28 entries is stored nowhere, so it does
                // not appear in a later writeElement; skipRead changes the next loop test.
                default:
                    skipRead = true;
                    continue;
            }
        }
    }
    
    /**
     * Fills hue, saturation and luminance from attributes matched through getAttributeLocalName
     * and ignores every other attribute. A component whose attribute is absent keeps the value it
     * had, NaN when called from readElement.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.hasNextAttribute())
        {
            // Only an attribute whose full name is exactly xmlns is passed over before the name
            // lookup.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            switch (MODIFIER_NAMES.indexOf(getAttributeLocalName(reader)))
            {
                case 8:
                    // Example: "5400000" stores 90 and "-60000" stores -1.
                    this.hue = ValueFactory.readFloat(reader.getAttributeValue()) / 60000.0f;
                    continue;

                // Example: "37500" stores 37.5 and "37.5%" also stores 37.5; an empty value fails
                // at the charAt test before any parsing.
                case 11:
                    // A trailing '%' marks a plain percentage, otherwise the value is in thousandths
                    if (reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%')
                        this.saturation = (float) ValueFactory.readDouble(StringHelper.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1));
                    else
                        this.saturation = ValueFactory.readFloat(reader.getAttributeValue()) / 1000.0f;
                    continue;

                case 14:
                    // Same two forms as sat: "80%" and "80000" both store 80.
                    if (reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%')
                        this.luminance = (float) ValueFactory.readDouble(StringHelper.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1));
                    else
                        this.luminance = ValueFactory.readFloat(reader.getAttributeValue()) / 1000.0f;
                    continue;

                default:
                    continue;
            }
        }
        // Back from the last attribute to the element, without skipping it, so readElement can
        // test isEmptyElement and parse its children.
        reader.moveToElement();
    }
    
    /**
     * super(reader) runs first, then init adds the factory and creates the modifier list only when
     * none exists yet.
     */
    public ColorTransform(XmlReader reader)
    {
        super(reader);
        this.init();
    }
    
    /**
     * Builds an empty transform whose components stay null until they are set, read or written.
     */
    public ColorTransform()
    {
        this.init();
    }
    
    /**
     * The null check keeps a list that readElement has already filled, so running init after
     * reading does not drop parsed modifiers.
     */
    private void init()
    {
        this.modifierFactory = new DefaultModifierFactory(this);
        if (this.modifiers == null)
            this.modifiers = new List<NamedElement>();
    }
    
    /**
     * Unset components are turned into NaN first, matching what reading does, and unlike HslColor
     * all three attributes are always written, even when zero.
     */
    @Override
    public void writeElement(String name, XmlWriter writer, String ns)
    {
        // These assignments change the stored fields, so after a write an unset component reads
        // back as NaN through its getter.
        if (this.hue == null)
            this.hue = Float.NaN;
        if (this.saturation == null)
            this.saturation = Float.NaN;
        if (this.luminance == null)
            this.luminance = Float.NaN;
        writer.writeStartElement(name, ns, null);
        // Scaling inverts readAttributes: hue 90 gives 90 * 60000 = 5400000 and saturation 37.5
        // gives 37500, so a value read as "37.5%" is written back as "37500".
        writer.writeAttribute("hue", ValueFactory.formatInt((int) MathHelper.round(this.hue * 60000.0f)));
        writer.writeAttribute("sat", ValueFactory.formatInt((int) MathHelper.round(this.saturation * 1000.0f)));
        writer.writeAttribute("lum", ValueFactory.formatInt((int) MathHelper.round(this.luminance * 1000.0f)));
        // When nothing was read or created, the list is empty and no modifier children are written.
        if (this.modifiers != null)
            for (Iterator iterator = this.modifiers.iterator(); iterator.hasNext();)
            {
                // Children are written only after all three attributes, because attributes can no
                // longer be added to the start tag once a child element begins.
                NamedElement modifier = (NamedElement) iterator.next();
                // The modifier's name selects the cast; an entry whose element is not the class
                // readElement or createModifier pairs with that name fails here with
                // ClassCastException.
                switch (MODIFIER_NAMES.indexOf(modifier.getName()))
                {
                    // Each modifier writes itself through its own writeElement, given "a" as the
                    // first argument and its stored name as the third.
                    case 0:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 1:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 2:
                    {
                        ((EmptyElement) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 3:
                    {
                        ((EmptyEffectTwo) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 4:
                    {
                        ((GroupLocks) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 5:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 6:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 7:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    // hue and hueOff entries are cast to AngleElement, matching how readElement
                    // and createModifier build them.
                    case 8:
                    {
                        ((AngleElement) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 9:
                    {
                        ((AngleElement) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 10:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 11:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 12:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 13:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 14:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 15:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 16:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 17:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 18:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 19:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 20:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 21:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 22:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 23:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 24:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 25:
                    {
                        ((PercentValue) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 26:
                    {
                        ((EmptyElement3) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    case 27:
                    {
                        ((EmptyEffectOne) modifier.getElement()).writeElement("a", writer, modifier.getName());
                        continue;
                    }

                    // A name outside MODIFIER_NAMES writes nothing, so such an entry added through
                    // addModifier is left out of the output without an error.
                    default:
                        continue;
                }
            }
        // Closes the element opened above, after every modifier child.
        writer.writeEndElement();
    }
    
    /**
     * Builds an empty child of the class paired with name, appends it to the modifier list and
     * returns it for the caller to fill; for example, "alphaMod" yields a new PercentValue stored
     * under that name.
     */
    final NamedElement createModifier(String name)
    {
        NamedElement element;
        switch (MODIFIER_NAMES.indexOf(name))
        {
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
                // An unknown name throws with the message "Wrong element: " followed by the name.
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }

        // The append happens only after the switch succeeds, so a failed lookup leaves the list
        // unchanged.
        this.modifiers.addItem(element);
        return element;
    }
    
    /**
     * Appends as given without checking the name or element class; writeElement relies on the pair
     * matching those createModifier builds.
     */
    public void addModifier(NamedElement element) 
    { 
        this.modifiers.addItem(element);
    }

    /**
     * Returns hue in the units readAttributes stores, NaN after reading when the attribute was
     * absent.
     */
    public float getHue()
    { 
        return this.hue;
    }
    
    /**
     * Takes the same units, so setHue(90) is later written as hue="5400000".
     */
    public void setHue(float value)
    { 
        this.hue = value;
    }
    
    public float getSaturation()
    { 
        return this.saturation;
    }
    
    /**
     * Takes a plain percentage: setSaturation(37.5f) is later written as sat="37500".
     */
    public void setSaturation(float value)
    { 
        this.saturation = value;
    }
    
    public float getLuminance()
    { 
        return this.luminance;
    }
    
    /**
     * Same units as saturation: setLuminance(80f) is later written as lum="80000".
     */
    public void setLuminance(float value)
    { 
        this.luminance = value;
    }
    
    /**
     * Gives the current modifiers, duplicates included, as a NamedElement array.
     */
    public NamedElement[] getModifiers()
    { 
        return this.modifiers.<NamedElement>toArray(new NamedElement[0]);
    }
}
