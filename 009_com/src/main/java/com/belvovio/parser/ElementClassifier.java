/*
 * Sorts element names into block containers and paragraph-like elements through a fixed table
 * built once at class load, plus a fixed check for table cells. Names missing from the table fall
 * into neither group.
 */
package com.belvovio.parser;

class ElementClassifier {
	private static final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<String, Integer> ELEMENT_KINDS = buildElementKinds();

    public static boolean isBlockElement(String tag)
    {
        // Checks containsKey first, so names absent from the table give false.
        return ELEMENT_KINDS.containsKey(tag) && ELEMENT_KINDS.get_Item(tag) == 0;
    }

    public static boolean isInlineContainer(String tag)
    {
        return ELEMENT_KINDS.containsKey(tag) && ELEMENT_KINDS.get_Item(tag) == 1;
    }

    public static boolean isTableCell(String tag)
    {
        return "td".equals(tag) || "th".equals(tag);
    }

    // 0 marks container elements, 1 marks paragraph-like elements
    private static com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<String, Integer> buildElementKinds()
    {
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b kinds = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<>();
        kinds.set_Item("body", 0);
        kinds.set_Item("section", 0);
        kinds.set_Item("poem", 0);
        kinds.set_Item("epigraph", 0);
        kinds.set_Item("cite", 0);
        kinds.set_Item("title", 0);
        kinds.set_Item("subtitle", 0);
        kinds.set_Item("annotation", 0);
        // Stanza and text-author count as paragraphs, so all their content becomes one p token
        // with a style.
        kinds.set_Item("stanza", 1);
        kinds.set_Item("text-author", 1);
        kinds.set_Item("p", 1);
        return kinds;
    }
}
