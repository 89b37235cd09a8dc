/*
 * Parses access control rules and their scopes through the readObject and readString helpers
 * inherited from JsonReader, returning each result through a one-element array supplied by the
 * caller. Each reader passes readObject a callback whose invoke casts the key to a String and
 * hands it to readField. readField maps the key with fieldNames.a to a case number and fills a
 * result object it creates on first use. readAccessControlRules calls readAclScopes for a nested
 * scope. readAccessControlRulesPage hands the page's keys to RuleCollector, then turns the
 * gathered list into an array and returns it with the two page strings.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.a_2;
import com.belvovio.parser.internal.system.io.f;
import com.belvovio.parser.internal.c.a.e.system.j;
import com.belvovio.parser.internal.c.a.e.system.v;

class ContactAclReader extends JsonReader
{
    /**
     * Ten entries. readField here and in RuleCollector switches on the int fieldNames.a returns
     * for a key, covering cases 0 to 9; a result that matches no case leaves the object unchanged.
     */
    final static e fieldNames = new e(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        "",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));

    /**
     * Reads one scope object into scope[0]. holder lets the anonymous callback publish its result.
     * The AclScope is created only inside readField, so scope[0] stays null if readField is never
     * invoked.
     */
    public final void readAclScopes(final f reader, AclScope[] scope)
    {
        final AclScope[] holder =
        {
            null
        };
        readObject(reader, new v()
        {
            public boolean readField(String word)
            {
                String[] value =
                {
                    null
                };
                if (holder[0] == null)
                {
                    holder[0] = new AclScope();
                }
                // The value is read as a string before the switch, so it is consumed for every
                // key, including keys neither case uses.
                readString(reader, value);
                switch (fieldNames.a(word))
                {
                    case 0:
                        // Type is 0 when either the r.a or the r.h test on the text holds; any
                        // other text goes through j.parse against AclScopeType and is cast to int.
                        holder[0].setType((r.a(value[0]) || r.h(value[0], StringDecoder.decode(new byte[] {}), (short)1) ? 0 : (int)j.parse(AclScopeType.class, value[0])));
                        break;
                    case 1:
                        holder[0].setValue(value[0]);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return readField((String) o);
            }
        });
        scope[0] = holder[0];
    }

    /**
     * Reads one rule object into rule[0], creating the AccessControlRule on the first key. Unlike
     * readAclScopes, a value is read only inside the cases below.
     */
    public final void readAccessControlRules(final f reader, AccessControlRule[] rule)
    {
        final AccessControlRule[] holder =
        {
            null
        };
        readObject(reader, new v()
        {
            public boolean readField(String word)
            {
                String[] value =
                {
                    null
                };
                if (holder[0] == null)
                {
                    holder[0] = new AccessControlRule();
                }
                switch (fieldNames.a(word))
                {
                    case 3:
                        // Read only to consume it; the text is discarded.
                        readString(reader, value);
                        break;
                    case 2:
                        readString(reader, value);
                        // The kind must equal ACCESS_CONTROL_RULE_KIND exactly. Any other value,
                        // including null, aborts the read with GoogleClientException naming both
                        // strings.
                        if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(value[0]))
                        {
                            throw new GoogleClientException(r.a("'{0}' object type has been read, but '{1}' is expected", new Object[] {value[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND}));
                        }
                        break;
                    case 4:
                        readString(reader, value);
                        holder[0].setId(value[0]);
                        break;
                    case 5:
                        AclScope[] aclScope =
                        {
                            null
                        };
                        // The scope is a nested object, read by calling readAclScopes on the same
                        // reader; whatever it leaves in aclScope[0], null included, becomes the
                        // rule's scope.
                        readAclScopes(reader, aclScope);
                        holder[0].setScope(aclScope[0]);
                        break;
                    case 6:
                        readString(reader, value);
                        // Role is 0 when the r.a test on the text holds; otherwise the text is
                        // parsed against the AccessRole type obtained through b.p and j.parse.
                        holder[0].setRole((r.a(value[0]) ? 0 : (int)j.parse(b.p(AccessRole.class), value[0])));
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return readField((String) o);
            }
        });
        rule[0] = holder[0];
    }

    /**
     * Reads one page; the rules, next-page token and link come back through rules[0],
     * nextPageToken[0] and nextPageLink[0]. RuleCollector receives the inner arrays themselves, so
     * its writes are visible here once readObject returns.
     */
    public final void readAccessControlRulesPage(final f reader, AccessControlRule[][] rules, String[] nextPageToken, final String[] nextPageLink)
    {
        final a_2[] rulesList =
        {
            new a_2()
        };
        final String[] nextPageToken_Inner =
        {
            null
        };
        final String[] nextPageLink_Inner =
        {
            null
        };
        final String[] expectedKind =
        {
        };
        readObject(reader, new RuleCollector(this, reader, expectedKind, nextPageToken_Inner, nextPageLink_Inner, rulesList));
        // Only after readObject has finished is the collected list turned into an
        // AccessControlRule array, using l and b.c.
        rules[0] = b.c(rulesList[0].l(b.p(AccessControlRule.class)), AccessControlRule[].class);
        nextPageToken[0] = nextPageToken_Inner[0];
        nextPageLink[0] = nextPageLink_Inner[0];
    }

}
