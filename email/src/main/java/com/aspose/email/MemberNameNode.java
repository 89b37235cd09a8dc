/*
 * A pair named "MEMBER" whose value is a CommaList built from the unquoted string; getValue
 * returns that list's string form.
 */
package com.aspose.email;

final class MemberNameNode extends NameValuePair
{
    private CommaList memberList;

    public MemberNameNode(String value)
    {
        this(new CommaList(PackedTypeValue.unquote(value)));
    }

    private MemberNameNode(CommaList value)
    {
        super("MEMBER");
        this.memberList = value;
    }

    final String getValue()
    {
        return memberList.toString();
    }
}
