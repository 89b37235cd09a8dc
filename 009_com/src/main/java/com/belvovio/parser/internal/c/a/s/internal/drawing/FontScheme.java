/*
 * Reads and writes a font scheme made of three FontSpec objects (Latin, East Asian and complex
 * script), any number of FontEntry items and an optional extension list. The reading constructor
 * fills these from child elements in whatever order they appear. The no-argument constructor
 * instead creates three empty FontSpec objects, so a scheme built in code can be written at once.
 * writeElement emits the three specs first, then every font entry in list order, then the
 * extension list if one is set.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;

import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

/**
 * Font Scheme.
 */
public class FontScheme extends XmlParserBase {
    /**
     * Set only by a latin child or by the no-argument constructor. writeElement calls it with no
     * null check, so it must be set before writing; the same holds for eaFont and csFont.
     */
    private FontSpec latinFont;
    private FontSpec eaFont;
    private FontSpec csFont;
    /**
     * Kept in document or insertion order; created by initFields in both constructors.
     */
    private com.belvovio.parser.internal.chart.render.Collections.Generic.List<FontEntry> fonts;
    private ExtensionList4 extensionList;

    private static final com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap attributeNames = new com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap("latin", "ea", "cs", "font", "extLst");

    public FontScheme(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader) {
        initFields();
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader element) {
                // Only the name after the first colon is matched, so "a:ea" gives "ea". A repeated
                // latin, ea, cs or extLst child replaces the earlier object, while each font child
                // is appended.
                switch (attributeNames.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))) {
                    case 0:
                        latinFont = new FontSpec(reader);
                        break;
                    case 1:
                        eaFont = new FontSpec(reader);
                        break;
                    case 2:
                        csFont = new FontSpec(reader);
                        break;
                    case 3:
                        FontEntry fontEntry = new FontEntry(reader);
                        fonts.addItem(fontEntry);
                        break;
                    case 4:
                        extensionList = new ExtensionList4(reader);
                        break;
                    default:
                        return false;
                }

                return true;
            }
        });
    }

    public FontScheme() {
        initFields();
        latinFont = new FontSpec();
        eaFont = new FontSpec();
        csFont = new FontSpec();
    }

    private void initFields() {
        fonts = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<FontEntry>();
    }

    public void writeElement(String prefix, UriMappingWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);
        // Children always take prefix a and fixed names; the prefix argument is used only for the
        // outer element.
        latinFont.writeElement("a", writer, "latin");
        eaFont.writeElement("a", writer, "ea");
        csFont.writeElement("a", writer, "cs");
        Iterator fontEnumerator = fonts.getEnumerator();
        try {
            while (fontEnumerator.hasNext()) {
                FontEntry fontEntry = (FontEntry)fontEnumerator.next();
                fontEntry.writeElement("a", writer, "font");
            }
        } finally {
            // Disposal sits in the finally block, so it runs even when writing a font entry fails,
            // and only for enumerators that implement IDisposable.
            if (com.belvovio.parser.internal.c.a.s.internal.runtime.Operators.isInstanceOf(fontEnumerator, com.belvovio.parser.internal.c.a.s.ms.System.IDisposable.class))
                ((com.belvovio.parser.internal.c.a.s.ms.System.IDisposable)fontEnumerator).dispose();
        }
        if (extensionList != null) {
            extensionList.writeElement("a", writer, "extLst");
        }
        writer.writeEndElement();
    }

    public final FontEntry addFont() {
        FontEntry fontEntry = new FontEntry();
        fonts.addItem(fontEntry);
        return fontEntry;
    }

    public final void setExtensionList(ExtensionBase value) {
        // The value must be an ExtensionList4 or null. Any other ExtensionBase subtype makes this
        // cast throw ClassCastException.
        extensionList = (ExtensionList4) value;
    }
    /**
     * Gets Latin Font.
     * @return Latin Font
     */
    public final FontSpec getLatinFont() {
        return latinFont;
    }
    /**
     * Gets East Asian Font.
     * @return East Asian Font
     */
    public final FontSpec getEaFont() {
        return eaFont;
    }
    /**
     * Gets Complex Script Font.
     * @return Complex Script Font
     */
    public final FontSpec getCsFont() {
        return csFont;
    }
    /**
     * Gets Fonts.
     * @return Fonts
     */
    public final FontEntry[] getFonts() {
        return (FontEntry[]) fonts.toArray(new FontEntry[0]);
    }
    /**
     * Gets Extension List.
     * @return Extension List
     */
    public final ExtensionBase getExtensionList() {
        return extensionList;
    }
}
