/*
 * Reads access-control results from a StreamReader through the inherited readObject, handing it a
 * handler object built around one-element holder arrays. readObject drives the handler, which
 * fills the holders. Each public method then copies the holder contents into the caller's
 * one-element output arrays, so callers must pass arrays of length at least one.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AclReader extends JsonReader {

    static final KeywordLookup DEFAULT_OPTIONS = new KeywordLookup(beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            "",
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}));

    public final void readScopes(final StreamReader reader, final AclScope[] result) {
        AclScope[] scopes = new AclScope[1];
        readObject(reader, new AclScopeSetter(this, scopes, reader));
        result[0] = scopes[0];
    }

    public final void readRules(final StreamReader reader, final AccessControlRule[] rules) {
        AccessControlRule[] arules = new AccessControlRule[1];
        readObject(reader, new AccessControlRuleReader(this, arules, reader));
        rules[0] = arules[0];
    }

    /**
     * The handler fills a list of rules plus one owner string and one entry string. entryNames
     * starts empty and this method passes it to the handler without changing it.
     */
    public final void readRulesWithNames(final StreamReader reader, final AccessControlRule[][] rules, final String[] owner, final String[] entries) {
        ArrayList[] ruleList = new ArrayList[]{new ArrayList()};
        String[] ownerArr = new String[1];
        String[] entryArr = new String[1];
        String[] entryNames = new String[]{};
        readObject(reader, new RulesWithNamesReader(this, reader, entryNames,
                ownerArr, entryArr, ruleList
        ));
        // Turns the collected ArrayList into a typed AccessControlRule array for the caller.
        rules[0] = (AccessControlRule[]) ResponseCodeFormatter.cast(ruleList[0]
                .toArray(ResponseCodeFormatter.newArray(AccessControlRule.class)
                ), AccessControlRule[].class);
        owner[0] = ownerArr[0];
        entries[0] = entryArr[0];
    }
}
