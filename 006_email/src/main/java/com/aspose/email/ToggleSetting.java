package com.aspose.email;

class ToggleSetting extends ContentLine implements Completable
{
    private String text;

    public ToggleSetting()
    {
        super(toggleSettingName);
    }

    private boolean enabled = true;

    public ToggleSetting(ContentLineParameters pattern, String text)
    {
        super(toggleSettingName, pattern);
        this.setValue(text);
    }

    ///  <summary>
    ///  Sets text of this setting.
    ///  </summary>
    ///  <param name="text">New value.</param>
    @Override
    protected void setValue(String text)
    {
        this.text = text;
    }

    ///  <summary>
    ///  Gets text of this setting.
    ///  </summary>
    ///  <returns>Value of this setting.</returns>
    @Override
    protected String getValue()
    {
        return this.text;
    }

    @Override
    public boolean isDone()
    {
        return enabled;
    }

    @Override
    public void setDone(boolean value)
    {
        enabled = value;
    }
}
