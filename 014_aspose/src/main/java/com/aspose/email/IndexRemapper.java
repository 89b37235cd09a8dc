/*
 * Merges another text document into this record's content. The other document's values are copied
 * onto the end of this one's value list. Nodes taken from it that refer to values by index are
 * renumbered to point at those copies. They are then placed after this document's Value9 node, or
 * at its end, depending on mode, and the result is saved and returned as ASCII text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;

class IndexRemapper extends Record
{
    private static final String PREFIX = StringDecoder.decodeString(new byte[] {});

    @Override
    protected String getTag()
    {
        return StringDecoder.decodeString(new byte[] {});
    }

    @Override
    public String merge(String otherContent)
    {
        // With no own content there is nothing to merge into, so the other content is only wrapped
        // with PREFIX and a closing brace.
        if (StringHelper.isNullOrEmpty(content))
        {
            return StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { PREFIX, otherContent, "}" });
        }

        TextDocument target = new TextDocument();
        target.load(otherContent);

        TextDocument source = new TextDocument();
        source.load(content);

        // This must run before any node is moved, because renumbering reads the map; it also grows
        // the source value list.
        Dictionary<Integer, Integer> indexes = buildIndexMap(source.getValues(), target.getValues());
        source.refresh();

        // Insertion starts right after the source's Value9 node, and in mode 0 i advances so the
        // moved nodes keep their order.
        int i = source.getNodes().indexOf(StringConstants2.Value9) + 1;

        for (int j = target.getNodes().indexOf(StringConstants2.Value9) + 1; j < target.getNodes().size(); j++)
        {
            TextNode item = target.getNodes().get(j);
            renumberNode(item, indexes);

            if (mode == 0)
            {
                source.getNodes().insert(i, item);
                i++;
            }
            else
                source.getNodes().add(item);
        }

        // Write the merged document and decode it back to text
        MemoryStream res = new MemoryStream();
        source.save(res);

        return com.aspose.email.internal.text.Encoding.getASCII().decode(res.toArray());
    }

    // Shifts the index of every index-referencing node through the map
    private static void renumberNode(TextNode source, Dictionary<Integer, Integer> indexes)
    {
        // Recurse into group nodes
        if (TypeHelper.isInstanceOf(source, GroupNode.class))
        {
            for (TextNode item : source.getChildren())
                renumberNode(item, indexes);

            return;
        }

        if ("".equals(source.getName()) || "".equals(source.getName()) || StringConstants2.Value58.equals(source.getName()) || StringConstants2.Value119.equals(source.getName()) || StringConstants2.Value118.equals(source.getName()) || StringConstants2.Value121.equals(source.getName()) || StringConstants2.Value120.equals(source.getName()))
            source.setIndex(indexes.get_Item(source.getIndex()) + 1);
    }

    // Build index map, appending the target values to the source values.
    private static Dictionary<Integer, Integer> buildIndexMap(ValueCollection sourceValues, ValueCollection targetValues)
    {
        // Keys are 1-based target positions, and each value is the copy's 0-based slot in the
        // source list. With 3 source values and 2 target values the map is 1→3 and 2→4, and
        // renumberNode then stores 4 and 5.
        Dictionary<Integer, Integer> res = new Dictionary<Integer, Integer>();

        for (int i = 0; i < targetValues.getCount(); i++)
        {
            res.addItem(i + 1, sourceValues.getCount());

            sourceValues.add(targetValues.get(i).copy());
        }

        return res;
    }
}
