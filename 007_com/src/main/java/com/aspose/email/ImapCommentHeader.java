package com.aspose.email;

class ImapCommentHeader extends HeaderField implements Toggleable
  {
    private String value;
    private boolean enabled = true;

    public ImapCommentHeader()
    {
      super(COMMENT_HEADER);
    }

    public ImapCommentHeader(NameValueCollection headers, String name)
    {
      super(COMMENT_HEADER, headers);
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
