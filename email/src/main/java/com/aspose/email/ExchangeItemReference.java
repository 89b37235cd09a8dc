package com.aspose.email;

import com.aspose.email.system.DateTime;

class ExchangeItemReference extends ExchangeMessageInfo
{
    ///
    //// Gets or sets the "uri" fields.
    ////
    //// <value>
    //// The "uri" fields.
    //// </value>
    private String uri;

    String getUri()
    {
        return uri;
    }
    
    void setUri(String value)
    {
        uri = value;
    }

    ///
    //// Gets or sets a value indicating whether this instance is deleted.
    ////
    //// <value>
    //// <c>true</c> if this instance is deleted; otherwise, <c>false</c>.
    //// </value>
    private boolean deleted;

    final void setDeleted(boolean value)
    {
        this.deleted = value;
    }

    ///
    //// Gets or sets a value indicating whether this instance is answered.
    ////
    //// <value>
    //// <c>true</c> if this instance is answered; otherwise, <c>false</c>.
    //// </value>
    private boolean answered;

    final void setAnswered(boolean value)
    {
        this.answered = value;
    }

    ///
    //// Gets or sets a value indicating whether this instance is marked for flagged.
    ////
    //// <value>
    //// <c>true</c> if this instance is marked for flagged; otherwise, <c>false</c>.
    //// </value>
    private boolean flagged;

    final void setFlagged(boolean value)
    {
        this.flagged = value;
    }

    ///
    //// Gets or sets a value indicating whether this instance is forwarded.
    ////
    //// <value>
    //// <c>true</c> if this instance is forwarded; otherwise, <c>false</c>.
    //// </value>
    private boolean forwarded;

    final void setForwarded(boolean value)
    {
        this.forwarded = value;
    }

    ///
    //// Gets or sets the timestamp.
    ////
    //// <value>
    //// The timestamp.
    //// </value>
    private DateTime timestamp = new DateTime();

    final void setTimestamp(DateTime value)
    {
        value.CloneTo(timestamp);
    }
}
