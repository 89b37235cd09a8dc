package com.aspose.email;

/**
 * Represents the Subject header.
 *
 */
class SubjectHeader
  extends PropertyBase
  implements Toggleable
{

  /**
   * Initialize an empty instance of SubjectHeader
   */
  public SubjectHeader()
  {
    super(SUBJECT);
  }

  /**
   * Initialize a Subject instance with specified string
   *
   * @param value Header string
   */
  public SubjectHeader(String value)
  {
    super(SUBJECT);
    setValue(value);
  }

  /**
   * Initialize an instance of SubjectHeader with header owner and value
   *
   * @param header Header owner
   * @param value Header string
   */
  public SubjectHeader(HeaderOwner header, String value)
  {
    super(SUBJECT, header);
    setValue(value);
  }

  /** Defined to satisfy com.aspose.email.Toggleable. 
   *
   * Returns a boolean value indicating whether the Subject header
   * is enabled or disabled.
   */
  @Override
  public boolean isEnabled()
  {
    return m_enabled;
  }

  /** Defined to satisfy com.aspose.email.Toggleable. 
   *
   * Sets a boolean value indicating whether the Subject header
   * is enabled or disabled.
   */
  @Override
  public void setEnabled(boolean enable)
  {
    m_enabled = enable;
  }

  /**
   * Set the Subject value
   */
  @Override
  protected void setValue(String value)
  {
    m_subjectValue = value;
  }

  /**
   * Get the Subject value
   */
  @Override
  protected String getValue()
  {
    return m_subjectValue;
  }

  /** Subject value */
  private String m_subjectValue;
  /** The enable subject value. */
  private boolean m_enabled = false;
  
}
