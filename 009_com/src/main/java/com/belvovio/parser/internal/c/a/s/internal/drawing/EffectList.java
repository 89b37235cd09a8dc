/*
 * Reads and writes an effect-list element holding up to eight optional effects, each in its own
 * field keyed by child name: blur, fillOverlay, glow, innerShdw, outerShdw, prstShdw, reflection
 * and softEdge. The reading constructor fills fields from matching children. The add methods
 * create an empty effect for new content and throw if that slot is already filled, and the getters
 * return the current object or null. writeTo emits the present effects in one fixed order under
 * the "a" prefix, whatever order they were read or added in.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.interop.shared.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.interop.shared.exceptions.InvalidOperationException;

public class EffectList extends XmlParserBase {
    private BlurEffect blur;
    private FillOverlayEffect fillOverlay;
    private GlowEffect glow;
    private OuterShadow innerShadow;
    private OuterShadowEffect outerShadow;
    private PresetShadowEffect presetShadow;
    private ReflectionEffect reflection;
    private Rotation softEdge;
    /**
     * Positions in this table are the case numbers in the constructor's switch, so inserting or
     * reordering a name shifts every case after it.
     */
    private static final AttributeNames attributeNames = new AttributeNames("blur", "fillOverlay", "glow",
            "innerShdw", "outerShdw", "prstShdw", "reflection", "softEdge");

    public EffectList(XmlReader xmlReader) {
        skipElements(xmlReader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader reader) {
                // A repeated child name in the input overwrites the earlier object in that slot;
                // unrecognized names return false and create nothing.
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                    case 0:
                        blur = new BlurEffect(xmlReader);
                        break;
                    case 1:
                        fillOverlay = new FillOverlayEffect(xmlReader);
                        break;
                    case 2:
                        glow = new GlowEffect(xmlReader);
                        break;
                    case 3:
                        // innerShdw is parsed into the OuterShadow type, and softEdge below into
                        // Rotation. The matching getters and add methods use the same types, so
                        // changing one type means changing all three places.
                        innerShadow = new OuterShadow(xmlReader);
                        break;
                    case 4:
                        outerShadow = new OuterShadowEffect(xmlReader);
                        break;
                    case 5:
                        presetShadow = new PresetShadowEffect(xmlReader);
                        break;
                    case 6:
                        reflection = new ReflectionEffect(xmlReader);
                        break;
                    case 7:
                        softEdge = new Rotation(xmlReader);
                        break;
                    default:
                        return false;
                }

                // Reached only after one of the eight recognized names broke out of the switch.
                return true;
            }
        });
    }

    public EffectList() {

    }


    public void writeTo(String prefix, UriMappingWriter xmlWriter, String localName) {
        // If the writer does not already map the DrawingML main namespace to the prefix "a", the
        // start element carries that namespace URI explicitly. Otherwise null is passed so the
        // existing mapping applies.
        if (!"a".equals(xmlWriter.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main")))
            xmlWriter.writeStartElement(prefix, localName, "http://schemas.openxmlformats.org/drawingml/2006/main");
        else
            xmlWriter.writeStartElement(prefix, localName, null);

        // Children go out in this fixed sequence and null slots are skipped, so a list with no
        // effects writes an empty element.
        if (blur != null)
            blur.writeTo("a", xmlWriter, "blur");

        if (fillOverlay != null)
            fillOverlay.writeTo("a", xmlWriter, "fillOverlay");

        if (glow != null)
            glow.writeTo("a", xmlWriter, "glow");

        if (innerShadow != null)
            innerShadow.writeTo("a", xmlWriter, "innerShdw");

        if (outerShadow != null)
            outerShadow.writeTo("a", xmlWriter, "outerShdw");

        if (presetShadow != null)
            presetShadow.writeTo("a", xmlWriter, "prstShdw");

        if (reflection != null)
            reflection.writeTo("a", xmlWriter, "reflection");

        if (softEdge != null)
            softEdge.writeTo("a", xmlWriter, "softEdge");

        xmlWriter.writeEndElement();
    }

    public final BlurEffect addBlur() {
        // Each add method throws InvalidOperationException once its slot is set, whether by
        // parsing or by an earlier add; use the matching getter to reach an existing effect.
        if (blur != null)
            throw new InvalidOperationException("Only one <blur> element can be added.");

        blur = new BlurEffect();
        return blur;
    }

    public final FillOverlayEffect addFillOverlay() {
        if (fillOverlay != null)
            throw new InvalidOperationException("Only one <fillOverlay> element can be added.");

        fillOverlay = new FillOverlayEffect();
        return fillOverlay;
    }

    public final GlowEffect addGlow() {
        if (glow != null)
            throw new InvalidOperationException("Only one <glow> element can be added.");

        glow = new GlowEffect();
        return glow;
    }

    public final OuterShadow addInnerShadow() {
        if (innerShadow != null)
            throw new InvalidOperationException("Only one <innerShdw> element can be added.");

        innerShadow = new OuterShadow();
        return innerShadow;
    }

    public final OuterShadowEffect addOuterShadow() {
        if (outerShadow != null)
            throw new InvalidOperationException("Only one <outerShdw> element can be added.");

        outerShadow = new OuterShadowEffect();
        return outerShadow;
    }

    public final PresetShadowEffect addPresetShadow() {
        if (presetShadow != null)
            throw new InvalidOperationException("Only one <prstShdw> element can be added.");

        presetShadow = new PresetShadowEffect();
        return presetShadow;
    }

    public final ReflectionEffect addReflection() {
        if (reflection != null)
            throw new InvalidOperationException("Only one <reflection> element can be added.");

        reflection = new ReflectionEffect();
        return reflection;
    }

    public final Rotation addSoftEdge() {
        if (softEdge != null)
            throw new InvalidOperationException("Only one <softEdge> element can be added.");

        softEdge = new Rotation();
        return softEdge;
    }

    /// <summary>Gets Blur</summary>
    public final BlurEffect getBlur() {
        return blur;
    }

    /// <summary>Gets FillOverlay</summary>
    public final FillOverlayEffect getFillOverlay() {
        return fillOverlay;
    }

    /// <summary>Gets Glow</summary>
    public final GlowEffect getGlow() {
        return glow;
    }

    /// <summary>Gets InnerShadow</summary>
    public final OuterShadow getInnerShadow() {
        return innerShadow;
    }

    /// <summary>Gets OuterShadow</summary>
    public final OuterShadowEffect getOuterShadow() {
        return outerShadow;
    }

    /// <summary>Gets PresetShadow</summary>
    public final PresetShadowEffect getPresetShadow() {
        return presetShadow;
    }

    /// <summary>Gets Reflection</summary>
    public final ReflectionEffect getReflection() {
        return reflection;
    }

    /// <summary>Gets SoftEdge</summary>
    public final Rotation getSoftEdge() {
        return softEdge;
    }
}
