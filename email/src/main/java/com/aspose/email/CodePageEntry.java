/*
 * Holds the index and label of one entry, plus a numeric id that setCodePageId turns into a text
 * encoding through the static codePageFor table. The encoding is recomputed on every id change,
 * and toString reports index, label and id.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.ms.System.StringHelper;

class CodePageEntry
{
    private String label = null;
    private int codePageId = 0;
    private TextEncoding codePage = null;
    /**
     * Until setCodePageId is called, the id stays 0 and the encoding stays null.
     */
    public CodePageEntry(int index, String label)
    {
        this.index = index;
        this.label = label;
    }

    private int index = 0;
    public final int getIndex()
    {
        return index;
    }

    public final String getLabel()
    {
        return label;
    }

    /**
     * Stores the id and resolves its encoding at once. An id that codePageFor does not list leaves
     * the encoding null; for example, id 2 gives null.
     */
    public final void setCodePageId(int value)
    {
        codePageId = value;
        codePage = codePageFor(codePageId);
    }

    /**
     * Maps 0 to ByteEncoding.INSTANCE, 1 to TextEncoding's default, each listed id to a fixed code
     * page, and any other id to null. Several ids share one code page: 178 through 181 all give
     * 864.
     */
    static TextEncoding codePageFor(int id)
    {
        switch (id)
        {
            case 0:
                return ByteEncoding.INSTANCE;

            case 77:
                return TextEncoding.forCodePage(10000);
            case 128:
                return TextEncoding.forCodePage(932);

            case 130:
                return TextEncoding.forCodePage(1361);

            case 1:
                return TextEncoding.getDefault();

            case 134:
                return TextEncoding.forCodePage(936);

            case 136:
                return TextEncoding.forCodePage(10002);

            case 161:
                return TextEncoding.forCodePage(1253);

            case 162:
                return TextEncoding.forCodePage(1254);

            case 163:
                return TextEncoding.forCodePage(1258);

            case 177:
                return TextEncoding.forCodePage(1255);

            case 178:
                return TextEncoding.forCodePage(864);

            case 179:
                return TextEncoding.forCodePage(864);

            case 180:
                return TextEncoding.forCodePage(864);

            case 181:
                return TextEncoding.forCodePage(864);

            case 186:
                return TextEncoding.forCodePage(775);

            case 204:
                return TextEncoding.forCodePage(866);

            case 222:
                return TextEncoding.forCodePage(874);

            case 255:
                return TextEncoding.forCodePage(437);

            default:
                return null;
        }
    }

    @Override
    public String toString()
    {
        // The text starts with the index as decimal, a colon and the label, and ends with the id
        // as decimal.
        return StringHelper.concat(new String[] { IntHolder.intToString(index), ":", label, StringDecoder.decode(new byte[] { }), IntHolder.intToString( codePageId) });
    }
}
