/*
 * Builds a shared, ordered list of VendorPrefixRule objects on first use, one for each of ITEM_1
 * to ITEM_13. tryStripPrefix walks that list to split a value into a keyword and the text after
 * its prefix, returning both through single-slot arrays.
 */
package com.aspose.accessors;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;

class VendorPrefixes
{
    /**
     * volatile makes the unlocked first read see the fully filled list. Without it, another thread
     * could see the reference before the list's contents.
     */
    private static volatile IGenericList<VendorPrefixRule> prefixes = null;
    private final static Object lock = new Object();

    public static IGenericList<VendorPrefixRule> getPrefixes()
    {
        // The unlocked check avoids taking the lock once the list exists. The second check under
        // the lock stops two racing threads from both building it.
        if (prefixes == null)
        {
            synchronized (lock)
            {
                if (prefixes == null)
                {
                    // filled completely before it is published to other threads
                    IGenericList<VendorPrefixRule> list = new List<VendorPrefixRule>();
                    // Rules are tried in this order and the first match wins, so any value
                    // matching prefixes of two rules would get the earlier rule's keyword.
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_1, "-ms-", "mso-"));
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_2, "-moz-"));
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_3, "-o-", "-xv-"));
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_4, "-atsc-"));
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_5, "-wap-"));
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_6, "-khtml-"));
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_7, "-webkit-"));
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_8, "prince-"));
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_9, "-ah-"));
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_10, "-hp-"));
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_11, "-ro-"));
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_12, "-rim-"));
                    list.addItem(new VendorPrefixRule(VendorPrefix.ITEM_13, "-tc-"));
                    prefixes = list;
                }
            }
        }

        return prefixes;
    }

    // Strips the first matching vendor prefix; on no match the value is returned unchanged with ITEM_0.
    public static boolean tryStripPrefix(String value, VendorPrefix[] prefix, String[] stripped)
    {
        // Example: "-webkit-box" fails the first six rules and matches the ITEM_7 rule. That
        // leaves "box" in stripped[0] and ITEM_7 in prefix[0], and the method returns true. Both
        // arrays need at least one slot.
        for (VendorPrefixRule rule : getPrefixes())
        {
            if (rule.tryMatch(value, stripped))
            {
                prefix[0] = rule.getKeyword();
                return true;
            }
        }

        // This line is needed because each rule that failed to match wrote null into stripped[0].
        stripped[0] = value;
        prefix[0] = VendorPrefix.ITEM_0;
        return false;
    }
}
