/*
 * Header field holding a plain string value and an enabled flag from Toggleable that starts true.
 * Its constructors can set the value with or without a header list.
 */
package com.aspose.email;

class ImapKeywordHeader extends HeaderField implements Toggleable
  {
    private static final String KEYWORD_HEADER = StringDecoder.decode(new byte[]{});
    private String value;
    private boolean enabled = true;

    /**
     * Leaves the value null until setValue is called.
     */
    public ImapKeywordHeader()
    {
      super(KEYWORD_HEADER);
    }

    public ImapKeywordHeader(String name)
    {
      super(KEYWORD_HEADER);
      setValue(name);
    }

    public ImapKeywordHeader(NamedValueList headers, String name)
    {
      super(KEYWORD_HEADER, headers);
      setValue(name);
    }

    @Override
    protected void setValue(String name)
    {
      this.value = name;
    }

    @Override
    protected String getValue()
    {
      return this.value;
    }

    @Override
    public boolean isEnabled()
    {
      return this.enabled;
    }

    @Override
    public void setEnabled(boolean value)
    {
      this.enabled = value;
    }
  }
