/*
 * Reads and writes the styleSheet part of a Document2 through the reader and writer that
 * ReaderBase supplies. readStyleSheet builds the document's sharedStrings and themes registries
 * and copies the parsed collections into its name table. writeStyleSheet does the reverse, filling
 * a new StyleSheetData from the registries and the name table. Reading is bracketed by
 * beginRead/endRead and writing by beginWrite/endWrite.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StyleSheetBlock;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StyleSheetData;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StyleSheetDefaults;

class StyleSheetSerializer extends ReaderBase {
    public StyleSheetSerializer(ContentPart contentPart, RenderContext renderContext) {
        super(contentPart, renderContext);
    }

    public StyleSheetSerializer(ContentPart contentPart, ParentContext parentContext) {
        super(contentPart, parentContext);
    }

    final void readStyleSheet(Document2 document) {
        beginRead();
        while (getReader().read()) {
            // Only element nodes named styleSheet are handled. If more than one appears, a later
            // one replaces the registries built by an earlier one.
            if (getReader().getNodeType() != 1 || !"styleSheet".equals(getReader().getLocalName())) {
                continue;
            }
            StyleSheetData data = new StyleSheetData(getReader());
            // Each registry is created for the document first and then filled from its parsed
            // element.
            document.sharedStrings = new StyleRegistry(document);
            StyleRegistryReader.read(document.sharedStrings, data.getStyleRegistryElement());
            document.themes = new ColorRegistry(document);
            ColorRegistryReader.read(document.themes, data.getColorRegistryElement());
            NameTable nameTable = document.getNameTable();
            nameTable.set(data.getFonts());
            nameTable.setList(data.getDefaults());
            nameTable.setList(data.getFills());
            nameTable.set(data.getBorders());
            nameTable.setList(data.getCellStyles());
            nameTable.set(data.getDifferentialFormats());
            nameTable.set(data.getNumberFormats());
            nameTable.setList(data.getTableStyles());
            nameTable.set(data.getColors());
            // An empty registry gets one default entry, backed by a single default record.
            if (document.themes.getCount() == 0) {
                document.themes.add(new CellStyleInfo());
                // A default record is added only when the name table has none, so an existing
                // defaults list is kept. The count of 1 matches the one item added.
                if (nameTable.getDefaults() == null) {
                    StyleSheetDefaults defaults = new StyleSheetDefaults();
                    defaults.addItem();
                    defaults.setCount(1L);
                    nameTable.setList(defaults);
                }
            }
        }
        endRead();
    }

    final void writeStyleSheet(Document2 document) {
        beginWrite();
        StyleSheetData data = new StyleSheetData();
        // A registry element is emitted only when its registry has entries; otherwise the output
        // carries no such element.
        if (document.sharedStrings.getCount() > 0) {
            StyleRegistryReader.write(document.sharedStrings, data.addStyleRegistryElement());
        }
        if (document.themes.getCount() > 0) {
            // A non-empty themes registry needs a defaults list, so an empty one is supplied when
            // it is missing.
            if (document.getNameTable().getDefaults() == null) {
                document.getNameTable().setList(new StyleSheetDefaults());
            }

            StyleSheetBlock block = data.addColorRegistryElement();
            ColorRegistryReader.write(document.themes, block);
        }
        NameTable nameTable = document.getNameTable();
        // The collections are copied back in the same order that readStyleSheet loads them.
        data.set(nameTable.getFonts());
        data.setList(nameTable.getDefaults());
        data.setList(nameTable.getFills());
        data.set(nameTable.getBorders());
        data.setList(nameTable.getCellStyles());
        data.set(nameTable.getDifferentialFormats());
        data.set(nameTable.getNumberFormats());
        data.setList(nameTable.getTableStyles());
        data.set(nameTable.getColors());
        data.write(null, getWriter(), "styleSheet");
        endWrite();
    }
}
