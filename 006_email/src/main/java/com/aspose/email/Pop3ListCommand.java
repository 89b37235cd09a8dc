/*
 * Parses the multi-line reply of a POP3 LIST command into a Pop3MessageInfoCollection of sequence
 * number and size pairs, readable through getMessageInfos after execute.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.text.LongArrayLookup;

/**
 * 
 * POP3 LIST command
 */
class Pop3ListCommand extends MultiLineCommand
{
    /**
     * Message information collection
     */
    private Pop3MessageInfoCollection messageInfos;

    /**
     * Initializes a new instance of the Pop3ListCommand class.
     * 
     * @param command The parent command instance.
     */
    public Pop3ListCommand(CompletableCommand command)
    {
        super(zbfa.a(new byte[]{}), false, command);
    }

    /**
     * Initializes a new instance of the Pop3ListCommand class.
     * 
     * @param command The command.
     * @param messageNumber The message number.
     */
    public Pop3ListCommand(CompletableCommand command, int messageNumber)
    {
        // The single-message form passes the number as an argument and true to the base, where the
        // full listing passes false.
        super(zbfa.a(new byte[]{}), true, command, IntFormatter.formatInt(messageNumber));
    }

    /**
     * Gets the message infos.
     * 
     * @return Pop3MessageInfoCollection.
     */
    public final Pop3MessageInfoCollection getMessageInfos()
    {
        return this.messageInfos;
    }
    
    /**
     * Executes the command.
     */
    @Override
    public void execute()
    {
        // The result is cleared first, so a reply rejected by the first line's type leaves
        // getMessageInfos returning null.
        this.messageInfos = null;

        if (getLines() != null && getLines().length > 0)
        {
            Pop3MessageInfoCollection uidls = new Pop3MessageInfoCollection();

            if (getLines()[0].getType() != 1)
            {
                return;
            }

            // Each line is split into at most three tokens and kept only when the count matches:
            // three when hasUniqueIds is true, otherwise two.
            int requiredParams = hasUniqueIds() ? 3 : 2;
            for (EncodedValue line : getLines())
            {
                String[] values = new String[3];
                TokenEnumerator parser = new TokenEnumerator(line.getText());
                int length = parser.nextTokens(3, values);

                if (requiredParams != length)
                {
                    continue;
                }

                try
                {
                    switch (length)
                    {
                        case 2:
                            // A two-token line whose first token equals a fixed marker is skipped;
                            // otherwise it gives number and size, e.g. tokens 3 and 1200 yield
                            // message 3 of size 1200.
                            if (zbfa.a(new byte[]{}).equals(values[0]))
                            {
                                break;
                            }

                            uidls.addItem(new Pop3MessageInfo(IntFormatter.parseInt(values[0]), null, LongArrayLookup.parseLong(values[1])));
                            break;

                        case 3:
                            // Three-token lines are kept only when the first token equals the
                            // marker, with number and size taken from the second and third tokens.
                            if (zbfa.a(new byte[]{}).equals(values[0]))
                            {
                                uidls.addItem(new Pop3MessageInfo(IntFormatter.parseInt(values[1]), null, LongArrayLookup.parseLong(values[2])));
                            }
                            break;

                    }
                }
                catch (RuntimeException e)
                {
                    // A non-numeric number or size fails the whole listing instead of skipping the
                    // line.
                    throw new Pop3Exception("The server returned an invalid response to the LIST command.");
                }
            }

            this.messageInfos = uidls;
        }
        else
        {
            // A reply with no lines at all is treated as invalid.
            throw new Pop3Exception("The server returned an invalid response to the LIST command.");
        }
    }
}
