/*
 * Merges a second document into the one held in the inherited text field. The merged document is
 * produced by loading both, appending copies of the incoming properties to the held document, and
 * renumbering property ids in the incoming nodes. Those nodes are then moved after the held
 * document's Constant009 node, or onto its end. The inherited repeatCount picks where the nodes
 * go.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;

class NumberingRewriter extends PatternEncoder
{
    private static final String PREFIX = StringDecoder.decode(new byte[] {});

    @Override
    public String encodeText(String text)
    {
        // With no held text there is nothing to merge into, so the input is only formatted
        // together with PREFIX and a closing brace.
        if (StringHelper.isNullOrEmpty(super.text))
        {
            Object[] arrObject = new Object[] {PREFIX, text, "}"};
            return StringHelper.format(StringDecoder.decode(new byte[] {}), arrObject);
        }

        Document2 thisDoc = new Document2();
        thisDoc.load(text);
        Document2 sourceDoc = new Document2();
        sourceDoc.load(super.text);
        // This must run before any node is renumbered, because it both fills the held document's
        // properties and builds the old-to-new id map that renumberNode reads.
        Dictionary<Integer, Integer> map = buildIdMap(sourceDoc.getProperties(), thisDoc.getProperties());
        sourceDoc.prepare();
        int position = sourceDoc.getNodes().indexOf(PropertyNames.Constant009);
        position++;
        // Only nodes after the incoming Constant009 node are moved. Position advances after each
        // insert, so incoming nodes A then B stay in that order right after the held document's
        // marker.
        for (int i = thisDoc.getNodes().indexOf(PropertyNames.Constant009) + 1; i < thisDoc.getNodes().size(); i++)
        {
            DocumentNode node = thisDoc.getNodes().get(i);
            renumberNode(node, map);
            if (repeatCount == 0)
            {
                sourceDoc.getNodes().insert(position, node);
                position++;
            }
            else
            {
                sourceDoc.getNodes().add(node);
            }

        }

        MemoryStream result = new MemoryStream();
        sourceDoc.save(result);
        // The saved bytes are turned back into text with the default encoding.
        return TextEncoding.getDefaultEncoding().getString(result.toArray());
    }

    /**
     * Walks container nodes recursively and rewrites the id of each leaf whose name is in the
     * listed set; other leaves keep their ids.
     */
    private static void renumberNode(DocumentNode node, Dictionary<Integer, Integer> map)
    {
        if (Operators.isInstanceOf(node, ContainerNode.class))
        {
            for (DocumentNode child : (Iterable<DocumentNode>)node.getChildren())
            {
                renumberNode(child, map);
            }

        }
        else if ("".equals(node.getName()) || "".equals(node.getName()) || PropertyNames.Constant058.equals(node.getName()) || PropertyNames.Constant119.equals(node.getName()) || PropertyNames.Constant118.equals(node.getName()) || PropertyNames.Constant121.equals(node.getName()) || PropertyNames.Constant120.equals(node.getName()))
        {
            int oldId = node.getId();
            int newId = map.get_Item((Integer)oldId) + 1;
            node.setId(newId);
        }

    }

    /**
     * The parameter names are crossed: encodeText passes the held document's properties as
     * thisProps and the incoming properties as sourceProps. Each incoming 1-based id is mapped to
     * the collection size just before its copy is appended. Example: with 3 held and 2 incoming
     * properties the map is {1→3, 2→4}; renumberNode adds 1, giving ids 4 and 5, which are the
     * copies' 1-based places.
     */
    private static Dictionary<Integer, Integer> buildIdMap(PropertyCollection thisProps, PropertyCollection sourceProps)
    {
        Dictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();
        for (int i = 0; i < sourceProps.size(); i++)
        {
            map.addItem((Integer)(i + 1), (Integer)(thisProps.size()));
            thisProps.add(sourceProps.getItem(i).copy());
        }

        return map;
    }

    @Override
    protected String nextChunk()
    {
        return StringDecoder.decode(new byte[] {});
    }
}
