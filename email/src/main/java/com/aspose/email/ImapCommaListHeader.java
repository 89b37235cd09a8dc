/*
 * Header field that keeps its value as a CommaSeparatedList. setValue parses the text into a new
 * list and getValue joins it back, so the value round-trips through comma splitting.
 */
package com.aspose.email;

class ImapCommaListHeader extends HeaderField
  {
    private static final String COMMA_LIST_HEADER = StringDecoder.decode(new byte[]{});
    private CommaSeparatedList list;

    public CommaSeparatedList getList()
    {
      return this.list;
    }

    public ImapCommaListHeader()
    {
      super(COMMA_LIST_HEADER);
      // Starts with an empty list, so getValue has no items to join until a value is set.
      this.list = new CommaSeparatedList();
    }

    public ImapCommaListHeader(NamedValueList headers, String name)
    {
      super(COMMA_LIST_HEADER, headers);
      setValue(name);
    }

    @Override
    protected void setValue(String name)
    {
      this.list = new CommaSeparatedList(name);
    }

    @Override
    protected String getValue() {
      return getList().toString();
    }
  }
