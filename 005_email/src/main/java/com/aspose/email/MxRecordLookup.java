/*
 * Queries a domain's directory attributes through JNDI and expects each value to split into a
 * numeric preference and a host name. It returns the hosts sorted by ascending preference, each
 * with one trailing dot removed. Naming failures and a missing attribute both surface as
 * Win32Exception with the domain in the message.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.Win32Exception;

import java.util.Arrays;
import java.util.Comparator;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

class MxRecordLookup {
    static String[] lookupHosts(String domain) {
        try {
            DirContext ictx = new InitialDirContext();
            Attributes attrs = ictx.getAttributes(ResourceStringDecoder.decode(new byte[] {}) + domain, new String[] {
                                                      ""
                                                  });

            Attribute attr = attrs.get("");

            if (attr == null)
                throw new Win32Exception(ResourceStringDecoder.decode(new byte[] {}) + domain + "'");

            String[][] records = new String[attr.size()][2];

            for (int i = 0; i < attr.size(); i++)
                records[i] = (attr.get(i) + "").split(ResourceStringDecoder.decode(new byte[] {}));

            // order the records by their numeric preference
            Arrays.sort(records, new Comparator<String[]>() {
                        int compareRecords(String[] record1, String[] record2) {
                            // Subtraction sorts in ascending order: preferences 10 and 5 put the 5
                            // record first.
                            return Integer.parseInt(record1[0]) - Integer.parseInt(record2[0]);
                        }

						@Override
						public int compare(String[] first, String[] second){
							return compareRecords(first, second);
						}

                    });

            String[] hosts = new String[records.length];

            // Only one trailing dot is removed, so "host." becomes "host".
            for (int i = 0; i < records.length; i++)
                hosts[i] = records[i][1].endsWith(".") ? records[i][1].substring(
                               0, records[i][1].length() - 1) : records[i][1];

            return hosts;
        } catch (NamingException ex) {
            throw new Win32Exception(ResourceStringDecoder.decode(new byte[] {}) + domain + "'", ex);
        }
    }
}
