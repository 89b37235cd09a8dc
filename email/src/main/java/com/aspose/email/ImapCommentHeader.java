/*
 * Header field that stores its value as a plain string and carries an enabled flag from Toggleable
 * that starts true. The no-argument constructor leaves the value null until setValue is called.
 */
package com.aspose.email;

class ImapCommentHeader extends HeaderField implements Toggleable
  {
    private static final String COMMENT_HEADER = StringDecoder.decode(new byte[]{});
    private String value;
    private boolean enabled = true;

    public ImapCommentHeader()
    {
      super(COMMENT_HEADER);
    }

    public ImapCommentHeader(NamedValueList headers, String name)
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
