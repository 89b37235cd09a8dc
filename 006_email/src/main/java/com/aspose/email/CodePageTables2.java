/*
 * Builds the registry that links culture nodes to text encodings, and ranks code pages in a
 * preferred order for picking an encoding. buildTable fills the registry's LCID and name maps from
 * the culture list and a built-in detail table, then links parents and registers every record from
 * EncodingUtils.getEncodings. It then gives each node a main, mail and web encoding over a fixed
 * sequence of passes, where later passes override earlier ones or fill their gaps.
 * buildPreferredOrder ranks code pages around one node's encodings with the helpers containsUpTo,
 * isDbcsCodePage and isCompatibleCodePage. The static defaultTable is built once, at class
 * initialization, with no name override.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.ae.EncodingRecord;
import com.aspose.email.internal.m.DateFormatSpecs;
import com.aspose.email.internal.globalization.DateFormats;

class CodePageTables2
{
  /**
   * Built once during class initialization with a null name. Its default node is therefore the
   * node for the current culture, else the installed culture, else LCID 1033, and every reader of
   * this field shares that one registry instance.
   */
  static CodePageRegistry defaultTable = buildTable(null);

  static final CodePageSentinel sentinel = new CodePageSentinel();

  // Orders code pages: US-ASCII first, then the node's single-byte encodings,
  // compatible and remaining single-byte pages, then the double-byte ones, then everything else.
  static int[] buildPreferredOrder(CodePageNode paramCodePageNode, int[] paramArrayOfInt)
  {
    // The result has one slot per table entry, and j counts the filled slots. Every write is
    // guarded by containsUpTo over slots 0 to j-1, so each code page lands at most once. If the
    // table repeats a code after masking, the unused tail slots stay 0.
    int[] arrayOfInt = new int[CodePageTables.entries.length];
    int j = 0;

    // Slot 0 is seeded before anything else, so every later duplicate check already sees it. A
    // node whose encoding has this code page therefore adds nothing for it in the passes below.
    arrayOfInt[(j++)] = 20127;


    // The node's own single-byte encodings enter first: mail, then web, then main, and each only
    // when supported. j is 1 here, so the bound of 1 checks exactly the seeded slot. Example: mail
    // 28592, web 1250 and main 1250 give 20127, 28592, 1250; the main encoding is skipped because
    // 1250 is already placed.
    if ((paramCodePageNode.getMailEncoding().isSupported()) && (!(isDbcsCodePage(paramCodePageNode.getMailEncoding().getCodePage()))) && (!(containsUpTo(paramCodePageNode.getMailEncoding().getCodePage(), arrayOfInt, 1))))
    {
    	arrayOfInt[(j++)] = paramCodePageNode.getMailEncoding().getCodePage();
    }

    // From here the bound is j, so the web code page is also checked against the mail code page
    // added just above, if any.
    if ((paramCodePageNode.getWebEncoding().isSupported()) && (!(isDbcsCodePage(paramCodePageNode.getWebEncoding().getCodePage()))) && (!(containsUpTo(paramCodePageNode.getWebEncoding().getCodePage(), arrayOfInt, j))))
    {
    	arrayOfInt[(j++)] = paramCodePageNode.getWebEncoding().getCodePage();
    }

    if ((paramCodePageNode.getEncoding().isSupported()) && (!(isDbcsCodePage(paramCodePageNode.getEncoding().getCodePage()))) && (!(containsUpTo(paramCodePageNode.getEncoding().getCodePage(), arrayOfInt, j))))
    {
    	arrayOfInt[(j++)] = paramCodePageNode.getEncoding().getCodePage();
    }

    // With a caller list, candidates come from that list in the caller's order. With null, they
    // come from CodePageTables.entries, masked to the low 16 bits. This pass keeps only
    // single-byte candidates compatible with the node's main code page. In the running example,
    // isCompatibleCodePage(x, 1250) holds only for 1250 and 28592, and both are already placed, so
    // nothing is added.
    if (paramArrayOfInt != null)
    {
      for (int k = 0; k < paramArrayOfInt.length; ++k)
      {
        // A candidate is skipped if it is double-byte, already placed, or not an alternate of the
        // main code page. All three tests must fail for it to be appended.
        if ((isDbcsCodePage(paramArrayOfInt[k])) || (containsUpTo(paramArrayOfInt[k], arrayOfInt, j)) || (!(isCompatibleCodePage(paramArrayOfInt[k], paramCodePageNode.getEncoding().getCodePage()))))
        {
        	 continue;
        }

        arrayOfInt[(j++)] = paramArrayOfInt[k];
      }
    }
    else
    {
      for (int l = 0; l < CodePageTables.entries.length; ++l)
      {
        // The 0xFFFF mask drops any high bits stored in a table entry's code, so comparisons and
        // stored values use only the low 16 bits.
        if ((isDbcsCodePage(CodePageTables.entries[l].codePage & 0xFFFF)) || (containsUpTo(CodePageTables.entries[l].codePage & 0xFFFF, arrayOfInt, j)) || (!(isCompatibleCodePage(CodePageTables.entries[l].codePage & 0xFFFF, paramCodePageNode.getEncoding().getCodePage()))))
        {
        	continue;
        }
        arrayOfInt[(j++)] = (CodePageTables.entries[l].codePage & 0xFFFF);
      }
    }

    // The second single-byte pass drops the compatibility test and appends every remaining
    // non-double-byte candidate in source order. As a result, every single-byte candidate precedes
    // every double-byte code in the result.
    if (paramArrayOfInt != null)
    {
      for (int i1 = 0; i1 < paramArrayOfInt.length; ++i1)
      {
        if ((isDbcsCodePage(paramArrayOfInt[i1])) || (containsUpTo(paramArrayOfInt[i1], arrayOfInt, j)))
        {
        	 continue;
        }

        arrayOfInt[(j++)] = paramArrayOfInt[i1];
      }
    }
    else
    {
      for (int i2 = 0; i2 < CodePageTables.entries.length; ++i2)
      {
        if ((isDbcsCodePage(CodePageTables.entries[i2].codePage & 0xFFFF)) || (containsUpTo(CodePageTables.entries[i2].codePage & 0xFFFF, arrayOfInt, j)))
        {
        	continue;
        }

        arrayOfInt[(j++)] = (CodePageTables.entries[i2].codePage & 0xFFFF);
      }
    }


    // Double-byte encodings of the node are added only now, again in mail, web, main order. They
    // head the double-byte group, ahead of any other double-byte candidate.
    if ((paramCodePageNode.getMailEncoding().isSupported()) && (isDbcsCodePage(paramCodePageNode.getMailEncoding().getCodePage())) && (!(containsUpTo(paramCodePageNode.getMailEncoding().getCodePage(), arrayOfInt, j))))
    {
    	arrayOfInt[(j++)] = paramCodePageNode.getMailEncoding().getCodePage();
    }

    if ((paramCodePageNode.getWebEncoding().isSupported()) && (isDbcsCodePage(paramCodePageNode.getWebEncoding().getCodePage())) && (!(containsUpTo(paramCodePageNode.getWebEncoding().getCodePage(), arrayOfInt, j))))
    {
    	arrayOfInt[(j++)] = paramCodePageNode.getWebEncoding().getCodePage();
    }

    if ((paramCodePageNode.getEncoding().isSupported()) && (isDbcsCodePage(paramCodePageNode.getEncoding().getCodePage())) && (!(containsUpTo(paramCodePageNode.getEncoding().getCodePage(), arrayOfInt, j))))
    {
    	arrayOfInt[(j++)] = paramCodePageNode.getEncoding().getCodePage();
    }

    // Double-byte candidates compatible with the main code page come next. Example: with main 932,
    // 932 enters just above and 50220 and 51932 enter here in source order, because
    // isCompatibleCodePage accepts both against 932. 936 and 949 wait for the final pass.
    if (paramArrayOfInt != null)
    {
      for (int i3 = 0; i3 < paramArrayOfInt.length; ++i3)
      {
        if ((!(isDbcsCodePage(paramArrayOfInt[i3]))) || (containsUpTo(paramArrayOfInt[i3], arrayOfInt, j)) || (!(isCompatibleCodePage(paramArrayOfInt[i3], paramCodePageNode.getEncoding().getCodePage()))))
        {
        	continue;
        }

        arrayOfInt[(j++)] = paramArrayOfInt[i3];
      }
    }
    else
    {
      for (int i4 = 0; i4 < CodePageTables.entries.length; ++i4)
      {
        if ((!(isDbcsCodePage(CodePageTables.entries[i4].codePage & 0xFFFF))) || (containsUpTo(CodePageTables.entries[i4].codePage & 0xFFFF, arrayOfInt, j)) || (!(isCompatibleCodePage(CodePageTables.entries[i4].codePage & 0xFFFF, paramCodePageNode.getEncoding().getCodePage()))))
        {
        	continue;
        }

        arrayOfInt[(j++)] = (CodePageTables.entries[i4].codePage & 0xFFFF);
      }
    }

    // The final pass appends whatever is still absent. By now that can only be double-byte codes
    // that are incompatible with the main code page, because earlier passes took every single-byte
    // candidate.
    if (paramArrayOfInt != null)
    {
      for (int i5 = 0; i5 < paramArrayOfInt.length; ++i5)
      {
        if (containsUpTo(paramArrayOfInt[i5], arrayOfInt, j))
        {
        	 continue;
        }

        arrayOfInt[(j++)] = paramArrayOfInt[i5];
      }
    }
    else
    {
      for (int i6 = 0; i6 < CodePageTables.entries.length; ++i6)
      {
        if (containsUpTo(CodePageTables.entries[i6].codePage & 0xFFFF, arrayOfInt, j))
        {
        	continue;
        }

        arrayOfInt[(j++)] = (CodePageTables.entries[i6].codePage & 0xFFFF);
      }
    }



    // Without a caller list, the freshly built array is returned as is.
    if (paramArrayOfInt == null)
    {
    	return arrayOfInt;
    }
    // Compares the first paramArrayOfInt.length slots with the caller's list. If ranking left the
    // caller's order unchanged, the caller's own array instance is returned, so an unchanged order
    // comes back as the same reference. Any mismatch returns the new array.
    for (int i7 = 0; i7 < paramArrayOfInt.length; ++i7)
    {
      if (arrayOfInt[i7] != paramArrayOfInt[i7])
      {
    	  return arrayOfInt;
      }
    }
    return paramArrayOfInt;
  }

  /**
   * Scans only the first paramInt2 slots, so unfilled slots beyond the fill count never count as
   * present. Each call costs time proportional to the fill count, which makes each pass in
   * buildPreferredOrder quadratic in the number of candidates.
   */
  private static boolean containsUpTo(int paramInt1, int[] paramArrayOfInt, int paramInt2)
  {
    for (int i = 0; i < paramInt2; ++i)
    {
      if (paramArrayOfInt[i] == paramInt1)
      {
        return true;
      }

    }

    return false;
  }

  /**
   * Tests membership in a fixed set of nine code pages. In the shown code, this set decides only
   * which group a code page joins in buildPreferredOrder, single-byte or double-byte.
   */
  private static boolean isDbcsCodePage(int paramInt)
  {
    switch (paramInt)
    {
    case 932:
    case 936:
    case 949:
    case 950:
    case 50220:
    case 50225:
    case 51932:
    case 51949:
    case 52936:
      return true;
    }

    return false;
  }

  /**
   * The test is asymmetric: paramInt1 is the candidate and paramInt2 the base. It is true when the
   * two are equal, or when the candidate is one of the listed alternates of that base. For
   * example, (28592, 1250) is true but (1250, 28592) is false. A base with no listed alternates
   * matches only itself.
   */
  private static boolean isCompatibleCodePage(int paramInt1, int paramInt2)
  {
    return ((paramInt2 == paramInt1) || ((paramInt2 == 1250) && (paramInt1 == 28592)) || ((paramInt2 == 1251) && ((paramInt1 == 28595) || (paramInt1 == 20866) || (paramInt1 == 21866))) || ((paramInt2 == 1252) && ((paramInt1 == 28591) || (paramInt1 == 28605))) || ((paramInt2 == 1253) && (paramInt1 == 28597)) || ((paramInt2 == 1254) && (paramInt1 == 28599)) || ((paramInt2 == 1255) && (paramInt1 == 38598)) || ((paramInt2 == 1256) && (paramInt1 == 28596)) || ((paramInt2 == 1257) && (paramInt1 == 28594)) || ((paramInt2 == 932) && ((paramInt1 == 50220) || (paramInt1 == 51932))) || ((paramInt2 == 949) && ((paramInt1 == 50225) || (paramInt1 == 51949))) || ((paramInt2 == 936) && (paramInt1 == 52936)));
  }
  /**
   * The passes run in a fixed order, and later passes read what earlier ones built: nodes, then
   * parents, then encodings, then node-to-encoding links, then fallbacks. registryNode and
   * encodingA are reused as scratch variables across every loop. Their carried-over values also
   * seed the one-element arrays that tryGetValue fills as out-parameters.
   */
  private static CodePageRegistry buildTable(String encodingName) {
        CodePageNode registryNode = null;
        CodePageEncoding encodingA = null;

      // These rows feed the pass that binds nodes to encodings. Each row supplies an LCID, culture
      // name, code page, encoding name, English name, and mail and web code pages. Every code page
      // in these rows gets an encoding in that pass, so later get_Item calls with any of these
      // code pages find one.
      CodePageInfo[] rawInfos = {
        new CodePageInfo(1200, XorStringDecoder.decode(new byte[]{}), 0, null,    65001,    65001, XorStringDecoder.decode(new byte[]{})),
        new CodePageInfo(1250, XorStringDecoder.decode(new byte[]{}), 0, null,    28592,    1250, XorStringDecoder.decode(new byte[]{})),
        new CodePageInfo(1251, XorStringDecoder.decode(new byte[]{}), 0, null,    20866,    1251, XorStringDecoder.decode(new byte[]{})),
        new CodePageInfo(1252, XorStringDecoder.decode(new byte[]{}), 0, null,    28591,    1252, XorStringDecoder.decode(new byte[]{})),
        new CodePageInfo(1253, XorStringDecoder.decode(new byte[]{}),                   8, "",    28597,    1253, null),
        new CodePageInfo(1254, XorStringDecoder.decode(new byte[]{}), 0, null,    28599,    1254, XorStringDecoder.decode(new byte[]{})),
        new CodePageInfo(1255, XorStringDecoder.decode(new byte[]{}),                  13, "",    1255,    1255, null),
        new CodePageInfo(1256, XorStringDecoder.decode(new byte[]{}), 0, null,    1256,    1256, XorStringDecoder.decode(new byte[]{})),
        new CodePageInfo(1257, XorStringDecoder.decode(new byte[]{}), 0, null,    1257,    1257, XorStringDecoder.decode(new byte[]{})),
        new CodePageInfo(1258, XorStringDecoder.decode(new byte[]{}),                  42, "",   1258,    1258, null),
        new CodePageInfo(874, XorStringDecoder.decode(new byte[]{}),                  30, "",    874,     874, null),
        new CodePageInfo(932, XorStringDecoder.decode(new byte[]{}),                  17, "",  50220,     932, null),
        new CodePageInfo(936, XorStringDecoder.decode(new byte[]{}),                   4,  XorStringDecoder.decode(new byte[]{}),    936,     936, null),
        new CodePageInfo(949, XorStringDecoder.decode(new byte[]{}),                  18, "",    949,     949, null),
        new CodePageInfo(950, XorStringDecoder.decode(new byte[]{}),   31748,  XorStringDecoder.decode(new byte[]{}),    950,     950, null)
      };

      // Pairs a code page with a culture name. The last binding pass uses them to point that code
      // page's encoding at the named node, but only when both the code page and the name are
      // registered.
      CodePageName[] codePageNames = {
        new CodePageName(37, ""),
        new CodePageName(437, ""),
        new CodePageName(860, ""),
        new CodePageName(861, ""),
        new CodePageName(863, XorStringDecoder.decode(new byte[]{})),
        new CodePageName(1141, ""),
        new CodePageName(1144, ""),
        new CodePageName(1145, ""),
        new CodePageName(1146, XorStringDecoder.decode(new byte[]{})),
        new CodePageName(1147, ""),
        new CodePageName(1149, ""),
        new CodePageName(10010, ""),
        new CodePageName(10017, ""),
        new CodePageName(10079, ""),
        new CodePageName(10082, ""),
        new CodePageName(20106, ""),
        new CodePageName(20107, ""),
        new CodePageName(20108, ""),
        new CodePageName(20127, ""),
        new CodePageName(20273, ""),
        new CodePageName(20280, ""),
        new CodePageName(20284, ""),
        new CodePageName(20285, XorStringDecoder.decode(new byte[]{})),
        new CodePageName(20297, ""),
        new CodePageName(20866, ""),
        new CodePageName(20871, ""),
        new CodePageName(20880, ""),
        new CodePageName(21866, ""),
        new CodePageName(57003, XorStringDecoder.decode(new byte[]{})),
        new CodePageName(57004, ""),
        new CodePageName(57005, ""),
        new CodePageName(57008, ""),
        new CodePageName(57009, XorStringDecoder.decode(new byte[]{})),
        new CodePageName(57010, ""),
        new CodePageName(57011, "")
      };


      // Each row gives a culture name with mail and web code pages. The rows are applied after the
      // raw rows and the extra names, and they overwrite the mail and web encodings of a node
      // found under that name. A name that repeats applies again, so the last matching row wins.
      CodePageAlias[] codePageAliases = {

        new CodePageAlias("",          28605, 28605),
        new CodePageAlias("", 28603, 28603),

        new CodePageAlias("",     28603, 28603),
        new CodePageAlias("",    21866, 1251),

        new CodePageAlias(XorStringDecoder.decode(new byte[]{}),          1251, 1251),
        new CodePageAlias("",         1251, 1251),
        new CodePageAlias("",         1251, 1251),
        new CodePageAlias("",           1251, 1251),
        new CodePageAlias("", 1251, 1251),
        new CodePageAlias(XorStringDecoder.decode(new byte[]{}),         1251, 1251),
        new CodePageAlias(XorStringDecoder.decode(new byte[]{}),         1251, 1251),
        new CodePageAlias("", 1251, 1251),
        new CodePageAlias("kk",          1251, 1251),
        new CodePageAlias("tt",          1251, 1251),
        new CodePageAlias(XorStringDecoder.decode(new byte[]{}),        1251, 1251),
        new CodePageAlias("",        65001, 65001)
      };

        // Name-to-code-page rows that register extra lookup names for encodings. When a name
        // appears more than once, each later row whose code page is registered re-points it, so
        // the last such row decides.
        CodePageEntry[] codePageAssumers = {
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50001),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50221),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50222),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 437),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20127),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20127),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28596),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20127),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 708),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 950),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 950),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 858),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20924),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1140),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1141),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1142),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1143),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1144),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1145),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1146),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1147),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1148),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1149),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 950),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 858),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20924),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1140),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1141),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1142),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1143),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1144),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1145),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1146),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1147),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1148),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1149),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 37),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 21025),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1026),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1256),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20273),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20278),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20280),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20284),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20285),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20290),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20297),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20127),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20420),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20423),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20424),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 437),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 500),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50227),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50229),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28591),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 850),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 852),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 855),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 857),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 858),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 860),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 861),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 862),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 863),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 864),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 865),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 866),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 869),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 870),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20871),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 875),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20880),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20905),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50930),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50933),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50935),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50937),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50939),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20127),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 950),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 51949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 51932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 37),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1026),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20273),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20277),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20278),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20280),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20284),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20285),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20290),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20297),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20420),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20423),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20424),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 500),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 870),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20871),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20880),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20905),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20838),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50221),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50225),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28591),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28592),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28593),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28594),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28599),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28605),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28596),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28595),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28597),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 38598),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20866),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 437),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65000),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28595),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20106),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 720),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 862),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 874),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20420),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 500),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 37),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 500),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20277),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20284),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20278),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20297),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20285),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20423),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20424),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20871),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20280),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 37),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20277),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 870),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20278),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20905),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 37),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 37),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 870),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20880),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1141),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1142),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1145),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1143),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1147),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1146),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1148),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1149),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1144),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20290),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20924),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1142),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1143),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1140),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28596),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28597),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28597),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 51936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 51932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 51949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 51932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 54936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20106),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28597),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28597),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 38598),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 52936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20838),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 858),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20924),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1047),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1140),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1141),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1142),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1143),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1144),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1145),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1146),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1147),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1148),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1149),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 37),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1026),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20273),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20277),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20278),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20280),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20284),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20285),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20290),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20297),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20127),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20420),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20423),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20424),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 437),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 500),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 737),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 775),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28591),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 850),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 852),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 855),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 857),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 860),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 861),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 862),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 863),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 864),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 865),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 866),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 869),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 870),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20871),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20880),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20905),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20105),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1200),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50220),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50220),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50220),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50221),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50222),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 51932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50225),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50225),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 51949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 51949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50225),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28591),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 874),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28603),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28605),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28592),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28593),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28594),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28595),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28596),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28597),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 38598),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28598),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28598),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28599),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28591),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28592),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28593),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28594),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28597),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28596),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 38598),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28595),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28599),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20127),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20127),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28591),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28591),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28605),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28592),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28592),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28593),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28593),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28594),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28594),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28595),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28595),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28596),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28596),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28597),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28597),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28598),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28598),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28599),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28599),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20127),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20127),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28591),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28592),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1361),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20866),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20866),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 21866),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 21866),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20866),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20866),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 949),
        new CodePageEntry("", 28591),
        new CodePageEntry("", 28592),
        new CodePageEntry("", 28593),
        new CodePageEntry("", 28594),
        new CodePageEntry("", 28599),
        new CodePageEntry("", 28605),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28591),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28592),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28593),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28594),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28599),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28605),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 38598),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10000),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10000),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20108),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20108),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 858),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20107),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20107),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 874),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1200),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65000),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65001),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65000),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65001),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1200),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1201),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20127),
        new CodePageEntry("", 20127),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1200),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1201),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1200),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 12000),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 12001),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 12000),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65000),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65001),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65000),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65001),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 28598),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1250),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1251),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1252),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1253),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1254),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1255),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1256),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1257),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1258),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 874),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1252),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20000),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20002),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1250),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1251),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20001),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20003),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20004),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20005),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20261),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20269),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20949),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 21027),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50227),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50229),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 50931),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20833),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 51936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 51932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 51932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 29001),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20106),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20108),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20107),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 20105),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 57006),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 57003),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 57002),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 57010),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 57008),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 57009),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 57007),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 57011),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 57004),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 57005),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10004),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10029),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10008),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10002),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10082),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10007),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10006),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10005),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10079),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10001),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10003),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10010),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65001),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1252),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1252),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 950),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1252),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10021),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10081),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 10017),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 932),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65000),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65001),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65000),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 65001),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 1252),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 950),
        new CodePageEntry(XorStringDecoder.decode(new byte[]{}), 936)
      };

      // Per-culture rows carrying an LCID, name, main, mail and web code pages, a parent name and
      // an English name. They create nodes for LCIDs missing from the culture list. They also
      // supply encodings for nodes still lacking one after the culture fallback pass.
      CodePageDetail[] codePageDetails = {

        new CodePageDetail(1025, XorStringDecoder.decode(new byte[]{}), 1256, 1256, 1256, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1026, XorStringDecoder.decode(new byte[]{}),    1251,    1251,    1251, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1027, XorStringDecoder.decode(new byte[]{}),     1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1028, XorStringDecoder.decode(new byte[]{}),  950,  950,  950, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1029, XorStringDecoder.decode(new byte[]{}),    1250, 28592,   1250, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1030, XorStringDecoder.decode(new byte[]{}),    1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1031, XorStringDecoder.decode(new byte[]{}),    1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1032, XorStringDecoder.decode(new byte[]{}), 1253,  28597,   1253, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1033, XorStringDecoder.decode(new byte[]{}),   1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1035, XorStringDecoder.decode(new byte[]{}),   1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1036, XorStringDecoder.decode(new byte[]{}),   1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1037, XorStringDecoder.decode(new byte[]{}),  1255,  1255,  1255, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1038, XorStringDecoder.decode(new byte[]{}),    1250, 28592,   1250, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1039, XorStringDecoder.decode(new byte[]{}),   1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1040, XorStringDecoder.decode(new byte[]{}),    1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1041, XorStringDecoder.decode(new byte[]{}),    932, 50220,     932, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1042, XorStringDecoder.decode(new byte[]{}),    949,    949,    949, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1043, XorStringDecoder.decode(new byte[]{}),   1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1044, XorStringDecoder.decode(new byte[]{}),  1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1045, XorStringDecoder.decode(new byte[]{}),    1250, 28592,   1250, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1046, XorStringDecoder.decode(new byte[]{}),   1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1048, XorStringDecoder.decode(new byte[]{}),    1250, 28592,    1250, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1049, XorStringDecoder.decode(new byte[]{}),    1251, 20866,    1251, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1050, XorStringDecoder.decode(new byte[]{}),    1250, 28592,    1250, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1051, XorStringDecoder.decode(new byte[]{}),    1250, 28592,    1250, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1053, XorStringDecoder.decode(new byte[]{}),    1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1054, XorStringDecoder.decode(new byte[]{}),    874,     874,     874, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1055, XorStringDecoder.decode(new byte[]{}),   1254, 28599,    1254, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1056, XorStringDecoder.decode(new byte[]{}), 1256, 1256,  1256, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1057, XorStringDecoder.decode(new byte[]{}),    1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1058, XorStringDecoder.decode(new byte[]{}),  1251, 21866,    1251, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1060, XorStringDecoder.decode(new byte[]{}),    1250, 28592,    1250, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1061, XorStringDecoder.decode(new byte[]{}),   1257, 28605, 28605, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1062, XorStringDecoder.decode(new byte[]{}),   1257, 28603, 28603,"", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1063, XorStringDecoder.decode(new byte[]{}), 1257, 28603, 28603, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1065, XorStringDecoder.decode(new byte[]{}), 1256,  1256,  1256, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1066, XorStringDecoder.decode(new byte[]{}),   1258,  1258,  1258, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1069, XorStringDecoder.decode(new byte[]{}),    1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1081, XorStringDecoder.decode(new byte[]{}),    1200, 65001,  65001, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1086, XorStringDecoder.decode(new byte[]{}),   1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1087, XorStringDecoder.decode(new byte[]{}),    1251, 1251, 1251, "kk", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1110, XorStringDecoder.decode(new byte[]{}),   1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(1124, XorStringDecoder.decode(new byte[]{}),   1252, 28591,    1252, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(2052, XorStringDecoder.decode(new byte[]{}),                  936,     936,     936, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(2070, XorStringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(2074, XorStringDecoder.decode(new byte[]{}),   1250, 28592, 1250, "", XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(3076, XorStringDecoder.decode(new byte[]{}),   950,  950,  950, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(3082, XorStringDecoder.decode(new byte[]{}),   1252, 28591,    1252, "", XorStringDecoder.decode(new byte[]{})),

        new CodePageDetail(1, "", 1256, 1256, 1256, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(2, "", 1251, 1251, 1251, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(3, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(4,  XorStringDecoder.decode(new byte[]{}),    936,    936, 936, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(5, "", 1250, 28592, 1250, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(6, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(7, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(8, "", 1253, 28597, 1253, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(9, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(10, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(11, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(12, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(13, "", 1255, 1255, 1255, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(14, "", 1250, 28592, 1250, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(15, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(16, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(17, "", 932, 50220, 932, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(18, "", 949, 949, 949, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(19, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(20, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(21, "", 1250, 28592, 1250, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(22, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(24, "", 1250, 28592, 1250, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(25, "", 1251, 20866, 1251, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(26, "", 1250, 28592, 1250, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(27, "", 1250, 28592, 1250, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(29, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(30, "", 874, 874, 874, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(31, "", 1254, 28599, 1254, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(32, "", 1256, 1256, 1256, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(33, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(34, "", 1251, 21866, 1251, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(36, "", 1250, 28592, 1250, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(37, "", 1257, 28605, 28605, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(38, "", 1257, 28603, 28603, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(39, "", 1257, 28603, 28603, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(41, "", 1256, 1256, 1256, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(42, "", 1258, 1258, 1258, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(45, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(57, "", 1200, 65001, 65001, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(62, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(63, "kk" , 1251,    1251,    1251, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(86, "", 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(100, XorStringDecoder.decode(new byte[]{}), 1252, 28591, 1252, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(31748, XorStringDecoder.decode(new byte[]{}), 950, 950, 950, null, XorStringDecoder.decode(new byte[]{})),
        new CodePageDetail(31770, "", 1251, 1251, 1251, null, XorStringDecoder.decode(new byte[]{}))
      };

    CodePageRegistry registry = new CodePageRegistry();
    // Captured while scanning cultures. It is later used for raw rows with LCID 0 and as the
    // holder of the preferred order at the end.
    CodePageNode invariantNode = null;

    // The culture list drives node creation, parent links and the ANSI code page fallback, so it
    // is fetched once and iterated in three separate passes.
    DateFormats[] cultures = DateFormats.getCultures(DateFormatSpecs.specs);

    for (DateFormats culture : cultures)
    {
      // A one-element array acts as an out-parameter for tryGetValue. On a hit, element 0 holds
      // the existing node; on a miss, a new node is created below.
      CodePageNode[] nodeOut = {registryNode};
      boolean isTryGetNode = registry.nodesByLcid.tryGetValue(Integer.valueOf(culture.getLcid()), nodeOut);
      registryNode = nodeOut[0];
      // Only the first culture with a given LCID creates a node and sets its names and culture
      // object. Later cultures with the same LCID reuse that node unchanged.
      if (!isTryGetNode)
      {
        registryNode = new CodePageNode(culture.getLcid(), culture.getName());
        registry.nodesByLcid.addItem(Integer.valueOf(culture.getLcid()), registryNode);
        registryNode.setEnglishName(culture.getEnglishName());
        registryNode.setNativeName(culture.getNativeName());
        registryNode.setCulture(culture);
        // LCID 127 is the invariant culture
        if (culture.getLcid() == 127)
        {
          // Keeps the node for the later LCID-0 raw rows and the preferred-order assignment. If no
          // culture has this LCID, it stays null.
          invariantNode = registryNode;
        }
      }

      // The name map keeps the first node registered under a name. A later culture or detail row
      // with the same name does not replace it.
      if (!(registry.nodesByName.containsKey(culture.getName())))
      {
        registry.nodesByName.addItem(culture.getName(), registryNode);
      }
    }

    // Detail rows fill in LCIDs missing from the culture list. For an LCID that is already
    // present, a row adds only a name entry, and only when the name is new.
    for (CodePageDetail detail : codePageDetails)
    {
      CodePageNode[] nodeOut = {registryNode};
      boolean isTryGetNode = registry.nodesByLcid.tryGetValue(Integer.valueOf(detail.getLcid()), nodeOut);
      registryNode = nodeOut[0];
      if (!isTryGetNode)
      {
        registryNode = new CodePageNode(detail.getLcid(), detail.getName());
        registry.nodesByLcid.addItem(Integer.valueOf(detail.getLcid()), registryNode);
        registryNode.setEnglishName(detail.getEnglishName());
        // The native name is also taken from the English name, because the detail row carries only
        // one display name.
        registryNode.setNativeName(detail.getEnglishName());
      }

      if (!(registry.nodesByName.containsKey(detail.getName())))
      {
        registry.nodesByName.addItem(detail.getName(), registryNode);
      }
    }

    registry.invariantNode = invariantNode;

    // Parents are linked in a separate pass after all nodes exist, so a parent culture that
    // appears later in the list is still found. A node becomes its own parent when its culture has
    // no parent or the parent's LCID has no node. Later passes treat node == parent as the root
    // case.
    for (DateFormats culture : cultures)
    {
      // This lookup cannot miss: the first culture pass registered every culture LCID.
      registryNode = (CodePageNode) registry.nodesByLcid.get_Item(culture.getLcid());
      if (culture.getParent() != null)
      {
        CodePageNode[] parentOut = {null};
        boolean isTryGet = registry.nodesByLcid.tryGetValue(culture.getParent().getLcid(), parentOut);
        CodePageNode parentNode = parentOut[0];
        if (isTryGet)
        {
          registryNode.setParent(parentNode);
        }
        else
        {
          registryNode.setParent(registryNode);
        }
      }
      else
      {
        registryNode.setParent(registryNode);
      }
    }

    // Nodes already parented by the culture pass are skipped. Parent names in detail rows
    // therefore matter only for nodes that came from detail rows alone; those resolve through
    // nodesByName, else point to themselves.
    for (CodePageDetail detail : codePageDetails)
    {
      registryNode = (CodePageNode) registry.nodesByLcid.get_Item(detail.getLcid());
      if (registryNode.getParent() != null)
      {
        continue;
      }

      if (detail.getParentName() != null)
      {
        CodePageNode[] parentOut = {null};
        boolean isTryGetNode = registry.nodesByName.tryGetValue(detail.getParentName(), parentOut);
        CodePageNode parentNode = parentOut[0];
        if (isTryGetNode)
        {
          registryNode.setParent(parentNode);
        }
        else
        {
          registryNode.setParent(registryNode);
        }
      }
      else
      {
        registryNode.setParent(registryNode);
      }
    }

    // Every record becomes an encoding object keyed by code page. The first record for a code page
    // creates the object, and a later record with the same code page contributes only its name.
    EncodingRecord[] entries = EncodingUtils.getEncodings();

    for (EncodingRecord entry : entries)
    {
      CodePageEncoding[] encodingOut = {encodingA};
      boolean isTryGetEncodingA = registry.encodingsByCodePage.tryGetValue(Integer.valueOf(entry.getCodePage()), encodingOut);
      encodingA = encodingOut[0];
      if (!(isTryGetEncodingA))
      {
        encodingA = new CodePageEncoding(entry.getCodePage(), entry.getName());
        encodingA.setDisplayName(entry.getDisplayName());
        // The encoding is marked supported only when its code page matches the low 16 bits of a
        // table entry; otherwise setSupported is not called. buildPreferredOrder checks this flag
        // before placing a node's own encodings.
        for (int i = 0; i < CodePageTables.entries.length; ++i)
        {
          if ((CodePageTables.entries[i].codePage & 0xFFFF) == entry.getCodePage())
          {
            encodingA.setSupported(true);
            break;
          }
        }
        registry.encodingsByCodePage.addItem(Integer.valueOf(entry.getCodePage()), encodingA);
      }

      // On the duplicate-code-page path, encodingA already holds the existing object returned by
      // tryGetValue, so the new name becomes another key for that same object.
      if (!(registry.encodingsByName.containsKey(entry.getName())))
      {
        registry.encodingsByName.addItem(entry.getName(), encodingA);
      }
    }

    // Binds each raw row to a node and an encoding, in both directions. A row with LCID 0 uses the
    // invariant node when its code page is 1200 and the invariant node exists. Otherwise it gets a
    // fresh node parented to the invariant node but added to neither map, so that node is
    // reachable only through the encoding's getNode.
    for (CodePageInfo info : rawInfos)
    {
      if (info.getLcid() == 0)
      {
        if ((info.getCodePage() == 1200) && (invariantNode != null))
        {
          registryNode = invariantNode;
        }
        else
        {
          registryNode = new CodePageNode(0, null);
          registryNode.setParent(invariantNode);
        }

        // The English name applies in both LCID-0 cases. When the 1200 row lands on the invariant
        // node, it overwrites the English name the culture pass gave that node.
        registryNode.setEnglishName(info.getEnglishName());
      }
      else
      {
        // The lookup tries the LCID first and the culture name only when that misses; the && stops
        // after a hit. A node is created and registered under both keys only when neither lookup
        // succeeds.
        CodePageNode[] nodeOut = {registryNode};
        boolean isMissingNode = !registry.nodesByLcid.tryGetValue(Integer.valueOf(info.getLcid()), nodeOut)
            && !registry.nodesByName.tryGetValue(info.getCultureName(), nodeOut);
        registryNode = nodeOut[0];
        if (isMissingNode)
        {
          registryNode = new CodePageNode(info.getLcid(), info.getCultureName());
          registry.nodesByLcid.addItem(Integer.valueOf(info.getLcid()), registryNode);
          registry.nodesByName.addItem(info.getCultureName(), registryNode);
        }
      }

      CodePageEncoding[] encodingOut = {encodingA};
      boolean isTryGetEncodingA2 = registry.encodingsByCodePage.tryGetValue(Integer.valueOf(info.getCodePage()), encodingOut);
      CodePageEncoding infoEncoding = encodingOut[0];
      // A code page that EncodingUtils did not report still gets an encoding here. It is marked
      // supported and registered by both name and code page, so every raw-row code page can be
      // resolved afterwards.
      if (!(isTryGetEncodingA2))
      {
        infoEncoding = new CodePageEncoding(info.getCodePage(), info.getName());
        infoEncoding.setSupported(true);
        registry.encodingsByName.addItem(infoEncoding.getName(), infoEncoding);
        registry.encodingsByCodePage.addItem(Integer.valueOf(infoEncoding.getCodePage()), infoEncoding);
      }

      // Called on every encoding that a raw row binds, whether found or newly created, before it
      // is linked to its node.
      infoEncoding.ensureInitialized();

      // Node and encoding now point at each other. A later raw row with the same code page would
      // re-point the encoding to that row's node.
      registryNode.setEncoding(infoEncoding);
      infoEncoding.setNode(registryNode);

      encodingOut[0] = infoEncoding;
      // If the mail code page is not registered, the mail encoding falls back to the row's main
      // encoding. That get_Item cannot miss, because the main encoding was ensured above.
      isTryGetEncodingA2 = registry.encodingsByCodePage.tryGetValue(Integer.valueOf(info.getMailCodePage()), encodingOut);
      CodePageEncoding mailEncoding = encodingOut[0];
      if (!(isTryGetEncodingA2))
      {
        mailEncoding = (CodePageEncoding) registry.encodingsByCodePage.get_Item(info.getCodePage());
      }
      registryNode.setMailEncoding(mailEncoding);

      encodingOut[0] = mailEncoding;
      // The web encoding follows the same rule: the registered web code page if found, else the
      // row's main encoding.
      isTryGetEncodingA2 = registry.encodingsByCodePage.tryGetValue(Integer.valueOf(info.getWebCodePage()), encodingOut);
      encodingA = encodingOut[0];
      if (!(isTryGetEncodingA2))
      {
        encodingA = (CodePageEncoding) registry.encodingsByCodePage.get_Item(info.getCodePage());
      }
      registryNode.setWebEncoding(encodingA);
    }

    // Extra names. An unknown name is added for the encoding of its code page, if that code page
    // is registered. A known name that points at a different code page is re-pointed to that code
    // page's encoding. A name already pointing at the right code page is left alone.
    for (CodePageEntry entry : codePageAssumers)
    {
      CodePageEncoding[] encodingOut = {encodingA};
      boolean isTryGetEncodingA2 = registry.encodingsByName.tryGetValue(entry.getName(), encodingOut);
      CodePageEncoding namedEncoding = encodingOut[0];
      if (!(isTryGetEncodingA2))
      {
        encodingOut[0] = namedEncoding;
        boolean isTryGet = registry.encodingsByCodePage.tryGetValue(entry.getCodePage(), encodingOut);
        encodingA = encodingOut[0];
        if (isTryGet)
        {
          registry.encodingsByName.addItem(entry.getName(), encodingA);
        }
      }
      else
      {
        encodingOut[0] = namedEncoding;
        // The && skips the code-page lookup when the name already resolves to the row's code page.
        // isReplaced is therefore true only for a mismatch whose target code page is registered.
        boolean isReplaced = encodingOut[0].getCodePage() != entry.getCodePage()
            && registry.encodingsByCodePage.tryGetValue(Integer.valueOf(entry.getCodePage()), encodingOut);
        encodingA = encodingOut[0];
        if (isReplaced)
        {
          registry.encodingsByName.set_Item(entry.getName(), encodingA);
        }
      }
    }

    // Aliases run after the raw rows, so for a culture found by name they replace the mail and web
    // encodings set there. Each side changes only if its code page is registered, and names
    // missing from nodesByName are ignored.
    for (CodePageAlias codePageAlias : codePageAliases)
    {
      CodePageNode[] nodeOut = {registryNode};
      boolean isTryGetNode = registry.nodesByName.tryGetValue(codePageAlias.getCultureName(), nodeOut);
      registryNode = nodeOut[0];
      if (isTryGetNode)
      {
        CodePageEncoding[] encodingOut = {encodingA};
        boolean isTryGetMail = registry.encodingsByCodePage.tryGetValue(codePageAlias.getMailCodePage(), encodingOut);
        CodePageEncoding mailEncoding = encodingOut[0];
        if (isTryGetMail)
        {
          registryNode.setMailEncoding(mailEncoding);
        }

        encodingOut[0] = mailEncoding;
        boolean isTryGetWeb = registry.encodingsByCodePage.tryGetValue(codePageAlias.getWebCodePage(), encodingOut);
        encodingA = encodingOut[0];
        if (isTryGetWeb)
        {
          registryNode.setWebEncoding(encodingA);
        }
      }
    }

    // Culture nodes still without an encoding get one from the culture's ANSI code page. Only a
    // code page above 500 that is also a raw-row code page is kept; anything else falls back to
    // 1200. Examples: 437 is at most 500 and becomes 1200; 850 is above 500 but is not a raw-row
    // code page, so it also becomes 1200; 1252 is kept.
    for (DateFormats culture : cultures)
    {
      registryNode = (CodePageNode) registry.nodesByLcid.get_Item(culture.getLcid());
      if (registryNode.getEncoding() != null)
      {
        continue;
      }

      int codePage = culture.getTextInfo().getAnsiCodePage();
      if (codePage > 500)
      {
        int found = 0;

        for (CodePageInfo rawInfo : rawInfos)
        {
          if (codePage != rawInfo.getCodePage())
          {
            continue;
          }

          found = 1;
          break;
        }

        if (found == 0)
        {
          codePage = 1200;
        }
      }
      else
      {
        codePage = 1200;
      }

      // This get_Item cannot miss. The code page is either a raw-row code page or 1200, which is
      // also a raw-row code page, and the raw-row pass registered an encoding for each.
      encodingA = (CodePageEncoding) registry.encodingsByCodePage.get_Item(codePage);
      registryNode.setEncoding(encodingA);
      // A non-root node that shares its parent's main encoding takes the parent's mail and web
      // encodings as they stand at this point. Any values set by aliases are overwritten, and
      // nulls taken from the parent are filled by the fallback below.
      if (registryNode != registryNode.getParent())
      {
        if (registryNode.getEncoding() == registryNode.getParent().getEncoding())
        {
          registryNode.setMailEncoding(registryNode.getParent().getMailEncoding());
          registryNode.setWebEncoding(registryNode.getParent().getWebEncoding());
        }
      }

      // The last resort borrows mail and web from the node bound to the main encoding in the
      // raw-row pass. That node's values are copied by reference, so both nodes then share the
      // same encoding objects.
      if (registryNode.getMailEncoding() == null)
      {
        registryNode.setMailEncoding(encodingA.getNode().getMailEncoding());
      }

      if (registryNode.getWebEncoding() == null)
      {
        registryNode.setWebEncoding(encodingA.getNode().getWebEncoding());
      }
    }

    // Only nodes created from detail rows can still lack an encoding here, because the culture
    // pass gave every culture node one. Unlike that pass, mail and web come from the row when
    // registered, and the parent fills only values that are still null.
    for (CodePageDetail detail : codePageDetails)
    {
      registryNode = (CodePageNode) registry.nodesByLcid.get_Item(detail.getLcid());
      if (registryNode.getEncoding() != null)
      {
        continue;
      }

      int k = detail.getCodePage();

      // get_Item expects the detail row's main code page to be registered by now, either from
      // EncodingUtils or from the raw-row pass.
      encodingA = (CodePageEncoding) registry.encodingsByCodePage.get_Item(k);
      registryNode.setEncoding(encodingA);

      CodePageEncoding[] encodingOut = {null};
      boolean isTryGetMail = registry.encodingsByCodePage.tryGetValue(detail.getMailCodePage(), encodingOut);
      CodePageEncoding mailEncoding = encodingOut[0];
      if (isTryGetMail)
      {
        registryNode.setMailEncoding(mailEncoding);
      }

      encodingOut[0] = mailEncoding;
      boolean isTryGetWeb = registry.encodingsByCodePage.tryGetValue(detail.getWebCodePage(), encodingOut);
      CodePageEncoding webEncoding = encodingOut[0];
      if (isTryGetWeb)
      {
        registryNode.setWebEncoding(webEncoding);
      }

      // The parent is consulted only for a non-root node with the same main encoding, and only for
      // gaps, so mail and web values taken from the row are kept.
      if ((registryNode != registryNode.getParent()) && (registryNode.getEncoding() == registryNode.getParent().getEncoding()))
      {
        if (registryNode.getMailEncoding() == null)
        {
          registryNode.setMailEncoding(registryNode.getParent().getMailEncoding());
        }

        if (registryNode.getWebEncoding() == null)
        {
          registryNode.setWebEncoding(registryNode.getParent().getWebEncoding());
        }
      }

      // The remaining gaps are filled from the node that the raw-row pass bound to this main
      // encoding.
      if (registryNode.getMailEncoding() == null)
      {
        registryNode.setMailEncoding(encodingA.getNode().getMailEncoding());
      }

      if (registryNode.getWebEncoding() == null)
      {
        registryNode.setWebEncoding(encodingA.getNode().getWebEncoding());
      }
    }

    // Encodings the raw-row pass did not bind to a node borrow one. The code page comes from
    // tryGetEncoding's helper when one is available and it is a raw-row code page; otherwise it is
    // 1200. The node object is shared, not duplicated.
    for (EncodingRecord entry : entries)
    {
      encodingA = (CodePageEncoding) registry.encodingsByCodePage.get_Item(entry.getCodePage());

      if (encodingA.getNode() != null)
      {
        continue;
      }

      // 1200 is the fallback when no helper is available or the helper's code page has no raw row.
      int codePage = 1200;

      EncodingHelper[] helperOut = {null};
      boolean hasHelper = encodingA.tryGetEncoding(helperOut);
      EncodingHelper localEncodingHelper = helperOut[0];
      if (hasHelper)
      {
        codePage = EncodingUtils.getCodePage(localEncodingHelper);

        int found = 0;

        for (CodePageInfo rawInfo : rawInfos)
        {
          if (codePage != rawInfo.getCodePage())
          {
            continue;
          }

          found = 1;
          break;
        }

        if (found == 0)
        {
          codePage = 1200;
        }
      }

      // This lookup cannot miss: codePage is 1200 or a raw-row code page, and the raw-row pass
      // registered each of them with a node.
      encodingA.setNode(((CodePageEncoding) registry.encodingsByCodePage.get_Item(Integer.valueOf(codePage))).getNode());
    }

    // This runs last among the binding passes, so a matching name row overrides a node borrowed
    // just above or assigned by a raw row. Both lookups must succeed; the && skips the name lookup
    // when the code page is unknown.
    for (CodePageName localCodePageName : codePageNames)
    {
      CodePageEncoding[] encodingOut = {encodingA};
      CodePageNode[] nodeOut = {registryNode};
      boolean isMatched = registry.encodingsByCodePage.tryGetValue(Integer.valueOf(localCodePageName.getCodePage()), encodingOut)
          && registry.nodesByName.tryGetValue(localCodePageName.getCultureName(), nodeOut);
      encodingA = encodingOut[0];
      registryNode = nodeOut[0];
      if (isMatched)
      {
        encodingA.setNode(registryNode);
      }
    }

    // The default node is the current culture's node, else the installed culture's, else the node
    // for LCID 1033. In that last case, get_Item expects LCID 1033 to be registered.
    CodePageNode[] defaultOut = {registry.defaultNode};
    boolean isMissingDefault = !registry.nodesByLcid.tryGetValue(Integer.valueOf(DateFormats.getCurrentCulture().getLcid()), defaultOut)
        && !registry.nodesByLcid.tryGetValue(Integer.valueOf(DateFormats.getInstalledCulture().getLcid()), defaultOut);
    registry.defaultNode = defaultOut[0];
    if (isMissingDefault)
    {
      registry.defaultNode = (CodePageNode) registry.nodesByLcid.get_Item(1033);
    }

    // A non-null argument overrides the default with the node registered under that name in
    // nodesByName. The static initializer passes null.
    if (encodingName != null)
    {
      registry.defaultNode = (CodePageNode) registry.nodesByName.get_Item(encodingName);
    }

    // A null candidate list ranks every table code page around the default node's encodings, so
    // the order depends on which default was chosen above.
    registry.preferredOrder = buildPreferredOrder(registry.defaultNode, null);

    // The invariant node shares this same array instance. This call needs a culture with LCID 127;
    // otherwise invariantNode is still null here and the call throws a NullPointerException.
    invariantNode.setPreferredOrder(registry.preferredOrder);

    // Only the default node receives a back-reference to the finished registry.
    registry.defaultNode.setRegistry(registry);

    return registry;
  }
}
