/*
 * Converts mailbox names to and from the IMAP form, in which a literal '&' is written as '&-' and
 * other characters travel as UTF-7 base64 with ',' in place of '/'. Both directions use the
 * library UTF-7 and ASCII encodings.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;

class ImapUtf7Codec
{
    // Non-printable runs are written as '&' + UTF-7 base64 (with ',' instead of '/') + '-'.
    public static String encodeMailboxName(String name)
    {       
        if (StringHelper.isNullOrEmpty(name))
        {
            return name;
        }

        name = StringHelper.replace(name, "\"", zbpi.a(new byte[]{}));
        // '&' is escaped before the scan; since '&' is printable, the escaped form passes through
        // the loop as plain text.
        String s = StringHelper.replace(name, "&", "&-");
        TextBuilder sb = new TextBuilder();
        int l = 0, m;

        for (int i = 0; i < s.length(); i++)
        {
            // A run starts at any character outside 32..126 and then continues only over
            // characters above 127. The leading '+' of the UTF-7 output is dropped by
            // substring(1), and l moves past the run so the next plain text starts there.
            if (s.charAt(i) > 126 || s.charAt(i) < 32)
            {
                if (i > 0)
                {
                    sb.append(s, l, i - l);
                }

                m = i;

                do
                {
                    i++;
                }
                while (i < s.length() && s.charAt(i) > 127);

                byte[] bytes = Encoding.getUTF7().encode(StringHelper.substring(s, m, i - m));
                String encodedString = Encoding.getASCII().decode(bytes);

                encodedString = StringHelper.replace(encodedString, '/', ',');
                sb.appendFormat(zbpi.a(new byte[]{}), new Object[]{ StringHelper.substring(encodedString, 1)});
                l = i;
            }
        }

        if (l < s.length())
        {
            sb.append(StringHelper.substring(s, l, s.length() - l));
        }

        return sb.toString();
    }

    public static String decodeMailboxName(String name)
    {
        if (StringHelper.isNullOrEmpty(name) || !StringHelper.contains(name, "&"))
        {
            return name;
        }

        TextBuilder sb = new TextBuilder();
        int l = 0;
        int s;

        do
        {
            // Trace for "a&-b": '&' is at 1 and '-' is found at 2, which equals l, so a plain '&'
            // is appended. l moves to 3 and the tail "b" is copied, giving "a&b".
            s = StringHelper.indexOf(name, '&', l);

            if (s < 0)
            {
                break;
            }

            sb.append(name, l, s - l);
            l = s + 1;

            if (l < name.length())
            {
                s = StringHelper.indexOf(name, '-', l);
            }

            if (s > l)
            {
                // The substring keeps the closing '-' and gets a '+' prefix, which makes it a
                // standard UTF-7 shifted sequence for the decoder.
                byte[] bytes = Encoding.getASCII().encode(
                    StringHelper.concat(new String[] { "+",
                        StringHelper.replace(StringHelper.substring(name, l, s - l + 1), ',', '/') }));

                sb.append(Encoding.getUTF7().decode(bytes));
            }
            else
            {
                sb.append('&');
            }
            // When no '-' follows, s is -1, a plain '&' has been appended and l stays just after
            // it, so the rest is scanned again for the next '&'.
            if (s > 0)
            {
                l = s + 1;
            }
        }
        while (l < name.length());

        if (l < name.length())
        {
            sb.append(name, l, name.length() - l);
        }

        return sb.toString();
    }
}
