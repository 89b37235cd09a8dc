/*
 * Merges a fragment of formula tokens into the formula held in text and returns the result as
 * text. The fragment's string entries are appended to the existing string set. Tokens after the
 * fragment's section marker are copied across with their string indexes shifted to the appended
 * positions. When text is empty, the old text is instead formatted together with prefix and a
 * closing brace.
 */
package com.aspose.email;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;

class FormulaWriter extends TextTransformer
{
    private static final String prefix = ResourceStringDecoder.decode(new byte[] {});

    @Override
    protected String describe()
    {
        return ResourceStringDecoder.decode(new byte[] {});
    }

    @Override
    public String rewriteReferences(String oldText)
    {
        if (StringHelper.isNullOrEmpty(text))
        {
            return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { prefix, oldText, "}" });
        }
        else
        {
            FormulaCode codefrag = new FormulaCode();
            codefrag.parse(oldText);

            FormulaCode oldcode = new FormulaCode();
            oldcode.parse(text);

            // This must run before any token is moved, because it appends the fragment's strings
            // to oldcode and records the slot where each one landed.
            Dictionary<Integer, Integer> remaps = buildIndexMap(oldcode.getStrings(), codefrag.getStrings());
            oldcode.refresh();

            int oldOffset = oldcode.getTokens().indexOf(StringTable.SECTION_MARKER) + 1;

            for (int i = codefrag.getTokens().indexOf(StringTable.SECTION_MARKER) + 1; i < codefrag.getTokens().size(); i++)
            {
                FormulaToken ptg = codefrag.getTokens().get(i);

                remapIndexes(ptg, remaps);

                // Mode 0 inserts each token right after the old marker and moves oldOffset on, so
                // the fragment keeps its order. Any other mode appends at the end.
                if (mode == 0)
                {
                    oldcode.getTokens().insert(oldOffset, ptg);
                    oldOffset++;
                }
                else
                {
                    oldcode.getTokens().add(ptg);
                }
            }

            MemoryStream output = new MemoryStream();
            oldcode.save(output);
            // The saved bytes are turned back into text with the default encoding.
            return TextEncoding.getDefault().getString(output.toArray());
        }
    }


    private static void remapIndexes(FormulaToken ptg, Dictionary<Integer, Integer> remaps)
    {
        if (TypeCaster.isInstanceOf(ptg , FormulaTokenGroup.class))
        {
            for(FormulaToken p : (Iterable<FormulaToken>) ptg.getChildren())
                remapIndexes(p, remaps);
        }
        else
        {
            // Only leaf tokens with one of these names are renumbered; all other leaf tokens keep
            // their index.
            if ("".equals(ptg.getName()) ||
                    "".equals(ptg.getName()) ||
                    StringTable.NAME_TOKEN.equals(ptg.getName()) ||
                    StringTable.NAME_TOKEN_VALUE.equals(ptg.getName()) ||
                    StringTable.NAME_TOKEN_REFERENCE.equals(ptg.getName()) ||
                    StringTable.NAME_TOKEN_ARRAY.equals(ptg.getName()) ||
                    StringTable.NAME_TOKEN_EXTERNAL.equals(ptg.getName()))
            {
                // The map gives a 0-based slot, so 1 is added. For example, with 3 strings already
                // present, fragment index 2 maps to 4 and becomes 5.
                ptg.setIndex(remaps.get_Item(ptg.getIndex()) + 1);
            }
        }
    }

	/**
     * Build the remap table, appending the new strings.
	 * @param target the set that receives the copied entries
     * @param source the set whose entries are appended
     * @return map from 1-based source index to the index in target before appending
	 */
    private static Dictionary<Integer, Integer> buildIndexMap(RecordSet target, RecordSet source)
    {
        Dictionary<Integer, Integer> remaps = new Dictionary<Integer, Integer>();

        for (int i = 0; i < source.count(); i++)
        {
            // The count is recorded before the add, so the value is the slot the copy is about to
            // take.
            remaps.addItem(i + 1, target.count());
            target.add(source.get(i).copy());
        }
        return remaps;
    }

}
