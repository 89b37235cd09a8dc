/*
 * Merges one RTF fragment into a stored one while keeping its color references pointing at the
 * right colors. decode either wraps the text in a fixed template when nothing is stored, or loads
 * both texts and appends the new color table to the stored one through buildIndexMap. It then
 * rewrites color parameters in the nodes that follow the table with renumberNode, splices those
 * nodes into the stored document and writes the result back out as text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class IndexRenumberer extends Condition {
    private static final String openingPart = ResourceStringDecoder.decode(
            new byte[] {});

    @Override
    protected String nextPart() {
        return ResourceStringDecoder.decode(new byte[] {});
    }

    @Override
    public String decode(String label) {
        // With no stored label there is nothing to merge into, so the incoming text is only
        // wrapped with openingPart and a closing brace.
        if (StringHelper.isNullOrEmpty(this.label)) {
            return StringHelper.format(ResourceStringDecoder.decode(
                    new byte[] {}), new Object[] {openingPart, label, "}"});
        } else {
            RtfDocument newDoc = new RtfDocument();
            newDoc.loadFromString(label);

            RtfDocument dbDoc = new RtfDocument();
            dbDoc.loadFromString(this.label);

            // Must run before the node loop: it appends copies of the new colors to the stored
            // table and returns the positions that renumberNode needs.
            Dictionary<Integer, Integer> map =
                    IndexRenumberer.buildIndexMap(dbDoc.getColorTable(), newDoc.getColorTable());
            dbDoc.refreshColorTable();

            // Nodes following the color table of the new document are merged into the stored one.
            int i = dbDoc.getNodes().indexOf(StringConstants2.COLOR_TABLE) + 1;
            int j = 1 + newDoc.getNodes().indexOf(StringConstants2.COLOR_TABLE);
            while (j < newDoc.getNodes().size()) {
                FormulaNode colorNode = newDoc.getNodes().get(j);
                IndexRenumberer.renumberNode(colorNode, map);
                // With count at zero, the nodes go right after the stored color table in their
                // original order, because i advances after each insert; otherwise they are
                // appended at the end.
                if (count == 0) {
                    dbDoc.getNodes().insert(i, colorNode);
                    ++i;
                } else {
                    dbDoc.getNodes().add(colorNode);
                }
                ++j;
            }

            MemoryStream ms = new MemoryStream();
            dbDoc.writeTo(ms);
            return Encodings.getDefault().getString(ms.toArray());
        }
    }

    /**
     * Recurses into groups, and for color control words maps the parameter and adds one; for
     * example, a map entry 2→4 turns a parameter of 2 into 5.
     */
    private static void renumberNode(FormulaNode node, Dictionary<Integer, Integer> map) {
        if (TypeConverter.isInstance(node, FormulaGroup.class)) {
            Iterator iterator = node.getChildren().iterator();
            while (iterator.hasNext()) {
                FormulaNode kid = (FormulaNode) iterator.next();
                IndexRenumberer.renumberNode(kid, map);
            }
        } else if ("".equals(node.getWord()) || "".equals(node.getWord()) ||
                StringConstants2.FOREGROUND_COLOR.equals(node.getWord()) ||
                StringConstants2.BACKGROUND_COLOR.equals(node.getWord()) ||
                StringConstants2.HIGHLIGHT_COLOR.equals(node.getWord()) ||
                StringConstants2.PATTERN_BACKGROUND.equals(node.getWord()) ||
                StringConstants2.PATTERN_FOREGROUND.equals(node.getWord())) {
            node.setParameter(1 + map.get_Item(Integer.valueOf(node.getParameter())));
        }
    }

    /**
     * Maps each 1-based source position to the destination size before that entry is copied in, so
     * a 3-color destination plus 2 source colors gives {1→3, 2→4} and a 5-color table.
     */
    private static Dictionary<Integer, Integer> buildIndexMap(PropertyCollection destination, PropertyCollection source) {
        Dictionary map = new Dictionary();
        for (int i = 0; i < source.getCount(); ++i) {
            Integer k = Integer.valueOf(i + 1);
            Integer v = Integer.valueOf(destination.getCount());
            map.addItem(k, v);
            destination.add(source.get(i).copy());
        }
        return map;
    }
}
