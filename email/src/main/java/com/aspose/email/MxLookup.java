/*
 * Looks up records for a domain through JNDI and returns their host fields ordered by the numeric
 * first field, trailing dot removed.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.Win32Exception;

import java.util.Arrays;
import java.util.Comparator;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

class MxLookup {

    /**
     * Each value is split into fields; the first is parsed as an int to sort, and the second is
     * returned. Fields ["20","b.example."] and ["10","a.example."] give {"a.example","b.example"}.
     * Arrays.sort on objects is stable, so equal numbers keep lookup order. A non-numeric first
     * field throws NumberFormatException, which is not caught; a missing attribute or
     * NamingException becomes Win32Exception naming the domain.
     */
    static String[] lookupMxRecords(String domain) {
        try {
            InitialDirContext idc = new InitialDirContext();
            Attributes attrs = idc.getAttributes(StringDecoder.decode(
                    new byte[]{}
            ) + domain, new String[]{""});
            Attribute attr = attrs.get("");
            if (attr == null) {
                throw new Win32Exception(StringDecoder.decode(
                        new byte[]{}
                ) + domain + "'");
            }
            String[][] res = new String[attr.size()][2];
            for (int i = 0; i < attr.size(); i++) {
                res[i] = ("" + attr.get(i)).split(StringDecoder.decode(
                        new byte[]{}));
            }
            // order the records by their leading numeric field
            Arrays.sort(res, new Comparator<String[]>() {
                public int compare(String[] a, String[] b) {
                    return Integer.parseInt(a[0]) - Integer.parseInt(b[0]);
                }
            });
            String[] result = new String[res.length];
            for (int i = 0; i < res.length; i++) {
                result[i] = res[i][1].endsWith(".") ? res[i][1].substring(0, res[i][1].length() - 1) : res[i][1];
            }
            return result;
        } catch (NamingException ex) {
            throw new Win32Exception(StringDecoder.decode(
                    new byte[]{}
            ) + domain + "'", ex);
        }
    }
}
