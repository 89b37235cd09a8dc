/*
 * A callback used by ContactAclReader.readAccessControlRulesPage to handle the top-level keys of a
 * rule page. It checks the kind against expectedKind[0], writes the page token and link into the
 * caller's one-element arrays, and reads the entries object through RuleItemReader. Every array
 * field is the caller's own object, so what is written here is what readAccessControlRulesPage
 * returns.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.a_2;
import com.belvovio.parser.internal.system.io.f;
import com.belvovio.parser.internal.c.a.e.system.v;

class RuleCollector extends v
{
    final f reader;
    final String[] expectedKind;
    final String[] nextPageToken_Inner;
    final String[] nextPageLink_Inner;
    final a_2[] rulesList;
    final ContactAclReader ContactAclReader_this;

    RuleCollector(final ContactAclReader ContactAclReader_this, final f reader, final String[] expectedKind, final String[] nextPageToken_Inner, final String[] nextPageLink_Inner, final a_2[] rulesList)
    {
        this.ContactAclReader_this = ContactAclReader_this;
        this.reader = reader;
        this.expectedKind = expectedKind;
        this.nextPageToken_Inner = nextPageToken_Inner;
        this.nextPageLink_Inner = nextPageLink_Inner;
        this.rulesList = rulesList;
    }

    public boolean readField(String word)
    {
        String[] value =
        {
            null
        };
        switch (ContactAclReader.fieldNames.a(word))
        {
            case 2:
                this.ContactAclReader_this.readString(this.reader, value);
                // The kind goes through the r.e test against expectedKind[0]; when that test
                // fails, reading stops with GoogleClientException naming both values.
                if (!r.e(value[0], this.expectedKind[0]))
                {
                    throw new GoogleClientException(r.a("'{0}' object type has been read, but '{1}' is expected", new Object[] {value[0], this.expectedKind[0]}));
                }
                break;
            case 3:
                this.ContactAclReader_this.readString(this.reader, value);
                break;
            case 7:
                // readString writes directly into the caller's arrays, so no copy step follows.
                this.ContactAclReader_this.readString(this.reader, this.nextPageToken_Inner);
                break;
            case 8:
                this.ContactAclReader_this.readString(this.reader, this.nextPageLink_Inner);
                break;
            case 9:
                // The nested object is read by a RuleItemReader that is given this collector.
                this.ContactAclReader_this.readObject(this.reader, new RuleItemReader(this));
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object o)
    {
        return readField((String) o);
    }

}
