package com.aspose.email;

import java.util.ArrayList;

/**
 * A collection class for mail messages.
 *
 */
public class MailMessageCollection extends ArrayList
{
    /**
     * Holds any element type. Nothing restricts it to mail messages.
     */
    public MailMessageCollection()
	{
		new Object();
	}
}
