/*
 * Looks up the mail exchanger records of a domain through the JNDI DNS directory context and
 * returns the host names ordered by ascending priority. Each record value is split into a priority
 * and a host, sorted, and stripped of its trailing root dot. Lookup failures and a missing record
 * attribute are both reported as Win32Exception carrying the domain.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.Win32Exception;

import java.util.Arrays;
import java.util.Comparator;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

class MxRecordLookup
{
    static String[] lookupMailHosts(String domain)
    {
        try
        {
            // Create the initial context
            InitialDirContext dirContext = new InitialDirContext();

            // Get the records from the DNS directory service
            String mxAttributeName = "";
            Attributes attributes = dirContext.getAttributes(zbmn.a(new byte[]{}) + domain, new String[] { mxAttributeName });

            // Retrieve the attribute from the attributes
            Attribute attrs = attributes.get(mxAttributeName);
            if (attrs == null)
            {
                throw new Win32Exception(zbmn.a(new byte[]{}) + domain + "'");
            }

            // Split the priority and the host name apart
            String s = zbmn.a(new byte[]{});
            String[][] pvhn = new String[attrs.size()][2];
            for (int i = 0; i < attrs.size(); i++)
            {
                // Each record must split into at least two parts, priority first and host second;
                // the comparator reads part 0 and the copy loop reads part 1.
                pvhn[i] = ((""+attrs.get(i)).split(s));
            }

            // Sort all by priority
            Arrays.sort(pvhn, new Comparator<String[]>() {

                @Override
                public int compare(String[] pvhn1, String[] pvhn2)
                {
                    // With priorities 10 and 20 this returns -10, so the priority 10 host comes
                    // first; equal priorities keep their record order because this sort is stable.
                    return Integer.parseInt(pvhn1[0]) - Integer.parseInt(pvhn2[0]);
                }

            });

            // Create the return array from the strings array
            String[] sortedMxs = new String[pvhn.length];
            for (int i = 0; i < pvhn.length; i++)
            {
                // A fully qualified name such as "mx.example.com." becomes "mx.example.com".
                sortedMxs[i] = ((pvhn[i][1].endsWith(".")) ? pvhn[i][1].substring(0, pvhn[i][1].length()-1) : pvhn[i][1]);
            }

            return sortedMxs;
        }

        catch (NamingException ex)
        {
            throw new Win32Exception(zbmn.a(new byte[]{}) + domain + "'", ex);
        }
    }
}
