package com.aspose.email;

class OrganizationHeader extends PropertyBase implements Toggleable {

  /**
   * Initialize an instance of OrganizationHeader
   */
  public OrganizationHeader()
  {
    super(ORGANIZATION);
  }

  /**
   * Initialize an instance of OrganizationHeader
   * 
   * @param header Header owner
   * @param value Organization
   */
  public OrganizationHeader(HeaderOwner header, String value)
  {
    super(ORGANIZATION, header);
    setValue(value);
  }

  /** Defined to satisfy com.aspose.email.Toggleable. 
   *
   * Returns a boolean value indicating whether this header is enabled.
   */
  @Override
  public boolean isEnabled()
  {
    return m_enabled;
  }

  /** Defined to satisfy com.aspose.email.Toggleable. 
   *
   * Sets a boolean value indicating whether this header is enabled.
   */
  @Override
  public void setEnabled(boolean enable)
  {
    m_enabled = enable;
  }
    
  /**
   * Sets the Organization
   */
  @Override
  protected void setValue(String value)
  {
    m_organizationValue = value;
  }

  /**
   * Gets the Organization
   */
  @Override
  protected String getValue()
  {
    return m_organizationValue;
  }

  /** Organization value */
  private String m_organizationValue;
  /** true if enabled, false if disabled. */
  private boolean m_enabled = false;  
}
