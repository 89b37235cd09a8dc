/*
 * Looks up a DNS attribute for a domain through JNDI and returns the second field of each value,
 * ordered by the integer in its first field, with one trailing dot removed.
 */
package com.aspose.email;

import com.belvovio.parser.internal.exceptions.af;

import java.util.Arrays;
import java.util.Comparator;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.InitialDirContext;

class DnsTxtLookup {
    static String[] lookupRecords(String domain) {
        try {
            // The attribute id requested and the one read back come from the same literal.
            Attribute dnsRecord = new InitialDirContext().getAttributes(StringDecoder.decode(new byte[]{}) + domain, new String[]{""}).get("");
            if (dnsRecord == null) {
                throw new af(StringDecoder.decode(new byte[]{}) + domain + "'");
            }
            String[][] records = new String[dnsRecord.size()][2];
            for (int i = 0; i < dnsRecord.size(); i++) {
                // Every value must split into at least two parts with an integer first part, or
                // the parsing or indexing below throws.
                records[i] = (dnsRecord.get(i) + "").split(StringDecoder.decode(new byte[]{}));
            }
            // Sorted ascending by that integer, so values whose first parts are 20 and 10 come out
            // with the 10 one first.
            Arrays.sort(records, new Comparator<String[]>() {
                public int compareByPriority(String[] t1, String[] t2) {
                    return Integer.parseInt(t1[0]) - Integer.parseInt(t2[0]);
                }

                @Override
                public int compare(String[] first, String[] second) {
                    return compareByPriority(first, second);
                }
            });
            String[] result = new String[records.length];
            for (int i2 = 0; i2 < records.length; i2++) {
                // One trailing '.' is removed, so a second part of a.b. becomes a.b.
                result[i2] = records[i2][1].endsWith(".") ? records[i2][1].substring(0, records[i2][1].length() - 1) : records[i2][1];
            }
            return result;
        } catch (NamingException e) {
            // JNDI failures are rethrown as af with the domain in the message and the cause kept.
            throw new af(StringDecoder.decode(new byte[]{}) + domain + "'", e);
        }
    }
}
