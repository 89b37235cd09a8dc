/*
 * Keeps SVG fonts in two shared dictionaries: one maps a family name to the groups built by
 * addFont, the other maps a name to a stored font element that findFont copies. addFont sorts a
 * font element's children into one Group and files it under the family of its font-face child.
 * findFont looks up a normalized name and returns a copy, which it processes first in render mode.
 */
package com.belvovio.parser.internal.c.a.s.internal.svgpath;

import com.belvovio.parser.internal.vendor.ported.svg.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.vendor.ported.svg.Collections.Generic.GenericList;
import com.belvovio.parser.internal.vendor.ported.svg.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.vendor.ported.svg.internal.common.AttributeNames;
import com.belvovio.parser.internal.vendor.ported.svg.internal.common.TypeHelper;
import com.belvovio.parser.internal.svg.style.SvgElement;
import com.belvovio.parser.internal.vendor.ported.svg.internal.fonts.FontElement;
import com.belvovio.parser.internal.vendor.ported.svg.internal.fonts.FontFaceElement;
import com.belvovio.parser.internal.vendor.ported.svg.internal.fonts.GlyphElement;
import com.belvovio.parser.internal.vendor.ported.svg.internal.fonts.KerningElement;
import com.belvovio.parser.internal.vendor.ported.svg.internal.fonts.MissingGlyphElement;
import com.belvovio.parser.internal.vendor.ported.svg.internal.fontstyle.Group;
import com.belvovio.parser.internal.vendor.ported.svg.internal.processing.ElementProcessor;
import com.belvovio.parser.internal.vendor.ported.svg.ms.System.Disposable;

import java.util.Iterator;

public class FontRegistry {
    /**
     * A child's position in this list picks its case in addFont, so reordering the list changes
     * which setter each child reaches.
     */
    private static final AttributeNames fontFaceNames =
            new AttributeNames("font-face", "missing-glyph", "glyph", "hkern", "vkern");
    private final Dictionary<String, GenericList<Group>> fontFaceGroups = new Dictionary<String, GenericList<Group>>();
    /**
     * Nothing in this class adds to it; entries arrive through the dictionary returned by
     * getFontsByName.
     */
    private final Dictionary<String, SvgElement> fontsByName = new Dictionary<String, SvgElement>();

    public final Dictionary<String, GenericList<Group>> getFontFaceGroups() {
        return fontFaceGroups;
    }

    public final Dictionary<String, SvgElement> getFontsByName() {
        return fontsByName;
    }

    public final SvgElement getFont(String fontSpecifier) {
        return findFont(fontSpecifier, true);
    }

    /**
     * Gives null when the normalized name is absent. Otherwise it returns the deepCopy result;
     * with renderMode set, a non-null copy whose hasAncestorOfType check passes is first run
     * through ElementProcessor.
     */
    public final SvgElement findFont(String fontSpecifier, boolean renderMode) {
        String name = FontNameNormalizer.normalize(fontSpecifier);
        if (getFontsByName().containsKey(name)) {
            SvgElement font = getFontsByName().get_Item(name).deepCopy();
            if (renderMode && font != null && font.hasAncestorOfType()) {
                ElementProcessor.process(font, true);
            }
            return font;
        }
        return null;
    }

    public final void addFont(FontElement element) {
        Group fontFace = new Group();

        fontFace.setFont(element);

        // Children are visited in dictionary order, so glyphs and kernings keep that order. A name
        // not in the list matches no case and is ignored, and a repeated font-face or
        // missing-glyph child replaces the earlier one.
        Iterator<KeyValuePair<String, SvgElement>> iterator = element.getChildElements().iterator();
        try {
            while (iterator.hasNext()) {
                SvgElement subElement = iterator.next().getValue();
                switch (fontFaceNames.indexOf(subElement.name)) {
                    case 0: {
                        fontFace.setFontFace((FontFaceElement) subElement);
                        break;
                    }
                    case 1: {
                        fontFace.setMissingGlyph((MissingGlyphElement) subElement);
                        break;
                    }
                    case 2: {
                        fontFace.glyphs.addItem((GlyphElement) subElement);
                        break;
                    }
                    case 3: {
                        fontFace.horizontalKernings.addItem((KerningElement) subElement);
                        break;
                    }
                    case 4: {
                        fontFace.verticalKernings.addItem((KerningElement) subElement);
                        break;
                    }
                }
            }
        } finally {
            // Runs even when a cast above throws; disposal happens only for an iterator that
            // implements Disposable.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // A second font of an existing family appends another group to that family's list rather
        // than replacing the first.
        final String fontFamily = fontFace.getFontFace().getFontFamily();
        if (!fontFaceGroups.containsKey(fontFamily)) {
            fontFaceGroups.addItem(fontFamily, new GenericList<Group>());
        }
        fontFaceGroups.get_Item(fontFamily).addItem(fontFace);
    }
}
