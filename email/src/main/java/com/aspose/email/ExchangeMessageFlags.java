package com.aspose.email;

import com.aspose.email.system.DateTime;

class ExchangeMessageFlags extends ExchangeMessageInfo
{
    ExchangeMessageFlags()
    {
        date = new DateTime();
    }

    ///  <summary>
    ///  Gets the item identifier.
    ///  </summary>
    private String identifier;

    String getIdentifier()
    {
        return identifier;
    }

    ///  <summary>
    ///  Sets the item identifier.
    ///  </summary>
    void setIdentifier(String value)
    {
        identifier = value;
    }

    ///  <summary>
    ///  Gets a value indicating the message is read.
    ///  </summary>
    private boolean read3;

    final void setRead2(boolean value)
    {
        read3 = value;
    }

    ///  <summary>
    ///  Gets a value indicating the message is flagged.
    ///  </summary>
    private boolean flagged;

    final void setFlagged(boolean value)
    {
        flagged = value;
    }

    ///  <summary>
    ///  Gets a value indicating the message is a draft.
    ///  </summary>
    private boolean draft;

    final void setDraft(boolean value)
    {
        draft = value;
    }

    ///  <summary>
    ///  Gets a value indicating the message is signed.
    ///  </summary>
    private boolean signed;

    final void setSigned(boolean value)
    {
        signed = value;
    }

    ///  <summary>
    ///  Gets a value indicating the message is encrypted.
    ///  </summary>
    private boolean encrypted;

    final void setEncrypted(boolean value)
    {
        encrypted = value;
    }

    ///  <summary>
    ///  Sets the date.
    ///  </summary>
    private DateTime date;

    final void setDate(DateTime value)
    {
        value.CloneTo(date);
    }
}
