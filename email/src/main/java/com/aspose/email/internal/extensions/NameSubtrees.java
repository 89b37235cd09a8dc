/*
 * Splits a parsed name constraints node into two lists of base names. For each child, the low five
 * tag bits pick the list: 0 for permitted, anything else for excluded. The first element of each
 * subtree is then rendered as text or hex. The lists are filled only in the constructor, the
 * getters return arrays built from them, and toString prints each list under its label with one
 * name per line.
 */
package com.aspose.email.internal.extensions;

import com.aspose.email.internal.cl.Asn1Node;

import java.util.ArrayList;
import java.util.List;

/**
 * The permitted ([0]) and excluded ([1]) GeneralSubtrees of a name constraints extension, each base name as text.
 */
public class NameSubtrees
{
    private final List<String> permitted = new ArrayList<String>();
    private final List<String> excluded = new ArrayList<String>();

    public NameSubtrees()
    {
    }

    public NameSubtrees(Asn1Node tree)
    {
        for (int i = 0; i < tree.getCount(); i++)
        {
            Asn1Node subtrees = tree.getElement(i);
            // Only the tag number counts, not the class or constructed bits, so a context tag 0xA0
            // gives 0 and lands in permitted, while 0xA1 gives 1 and lands in excluded.
            List<String> target = (subtrees.getTag() & 0x1f) == 0 ? permitted : excluded;
            for (int j = 0; j < subtrees.getCount(); j++)
            {
                Asn1Node base = subtrees.getElement(j).getElement(0);
                // A subtree with no base element is skipped rather than added as an empty name.
                if (base != null)
                {
                    target.add(nameToString(base));
                }
            }
        }
    }

    // rfc822Name [1], dNSName [2] and uniformResourceIdentifier [6] are IA5 text; other forms are given in hex.
    private static String nameToString(Asn1Node name)
    {
        byte[] value = name.getValue();
        int kind = name.getTag() & 0x1f;
        // Bit 0x20 marks a constructed encoding. Only primitive forms of the three text kinds are
        // read as ASCII; everything else falls through to hex.
        if ((name.getTag() & 0x20) == 0 && (kind == 1 || kind == 2 || kind == 6))
        {
            return new String(value, java.nio.charset.StandardCharsets.US_ASCII);
        }
        StringBuilder hex = new StringBuilder(value.length * 2);
        for (byte b : value)
        {
            // Each byte becomes two upper-case hex digits, so bytes 0x0A 0xFF give "0AFF".
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }

    public String[] getPermitted()
    {
        return permitted.toArray(new String[0]);
    }

    public String[] getExcluded()
    {
        return excluded.toArray(new String[0]);
    }

    @Override
    public String toString()
    {
        com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
        appendList(builder, StringDecoder.decode(""), permitted);
        appendList(builder, StringDecoder.decode(""), excluded);
        return builder.toString();
    }

    private static void appendList(com.aspose.email.internal.text.TextBuilder builder, String label, List<String> names)
    {
        builder.append(label);
        builder.append(com.aspose.email.internal.convert.DoubleHelper.NEW_LINE);
        for (String name : names)
        {
            builder.append(name);
            builder.append(com.aspose.email.internal.convert.DoubleHelper.NEW_LINE);
        }
    }
}
