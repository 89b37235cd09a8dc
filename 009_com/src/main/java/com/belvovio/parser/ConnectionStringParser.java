/*
 * Turns a line-based connection string into an email connection object. Each line is read as
 * name=value; the first line must set MODE, which picks the list of required options, and every
 * later line stores one value and strikes its name from that list. Once all lines are read, any
 * name still left in the list or a mode other than EXCHANGE, POP or IMAP fails with
 * IllegalArgumentException; otherwise the mode decides which connection type is built from the
 * stored fields.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.port.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.port.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.core.port.ms.System.IO.StringReader;
import com.belvovio.parser.internal.core.port.ms.System.Int32;
import com.belvovio.parser.internal.core.port.ms.System.Strings;
import com.belvovio.parser.internal.core.port.ms.System.SystemArray;
import com.belvovio.parser.internal.core.port.ms.lang.StringSwitchMap;
import com.belvovio.parser.options.EmailConnection;
import com.belvovio.parser.options.EmailEwsConnection;
import com.belvovio.parser.options.EmailImapConnection;
import com.belvovio.parser.options.EmailPopConnection;

final class ConnectionStringParser
{
    private final String connectionString;
    private String mode;
    private String mailboxUri;
    private String domain;
    private String host;
    private String userName;
    private String password;
    private int port;

    /**
     * The switch statements below depend on these index positions: 0 to 2 are modes and 3 to 8 are
     * option names, so reordering the entries changes which branch each name reaches.
     */
    private static final StringSwitchMap optionNames = new StringSwitchMap("EXCHANGE", "POP", "IMAP", "MAILBOXURI", "DOMAIN", "HOST", "PORT", "USERNAME", "PASSWORD");

    private ConnectionStringParser(String connectionString)
    {
        if (Strings.isNullOrEmpty(connectionString))
            throw new IllegalArgumentException("ConnectionString can't be null or an empty string.");

        this.connectionString = connectionString;
    }

    public static EmailConnection parse(String connectionString)
    {
        return new ConnectionStringParser(connectionString).readOptions();
    }

    private EmailConnection readOptions()
    {
        GenericList<String> optionFlags = new GenericList<String>();
        StringReader stringReader = new StringReader(connectionString);
        try
        {
            String line = stringReader.readLine();
            while (line != null)
            {
                // A line without '=' includes a blank line, so an empty line anywhere rejects the
                // whole string.
                int equalPosition = Strings.indexOf(line, '=');
                if (equalPosition == -1)
                    throw new IllegalArgumentException("Wrong connection format");

                // Names are trimmed and upper-cased, so " host =h" matches HOST; values are only
                // trimmed and keep their case, except the mode, which is upper-cased below.
                String optionName = Strings.toUpperInvariant(Strings.trim(Strings.substring(line, 0, equalPosition)));
                String optionValue = Strings.trim(Strings.substring(line, equalPosition + 1));

                // Together with the next check this makes MODE the first line and allows it only
                // once: "HOST=h" before MODE, or a second MODE line, both throw.
                if (mode == null && !"MODE".equals(optionName))
                    throw new IllegalArgumentException("Wrong connection format");

                if (mode != null && "MODE".equals(optionName))
                    throw new IllegalArgumentException("Wrong connection format");

                if ("MODE".equals(optionName))
                {
                    mode = Strings.toUpperInvariant(optionValue);
                    // For an unknown mode the required list stays empty, so parsing goes on and
                    // the failure comes later from createConnection.
                    optionFlags.addRange(getRequiredOptions());
                }
                else
                {
                    if (mode == null)
                        throw new IllegalArgumentException("Wrong connection format");

                    // An unknown name throws before the required list is touched; a repeated name
                    // simply overwrites the earlier value.
                    setOption(optionName, optionValue);
                    optionFlags.removeItem(optionName);
                }

                line = stringReader.readLine();
            }

            // Example: MODE=IMAP with HOST, PORT and USERNAME but no PASSWORD leaves PASSWORD in
            // the list and fails here.
            if (optionFlags.size() > 0)
                throw new IllegalArgumentException("Wrong connection format");
        }
        finally
        {
            if (stringReader != null)
                stringReader.dispose();
        }

        return createConnection();
    }

    private EmailConnection createConnection()
    {
        // DOMAIN is never required, so for EXCHANGE it stays null when absent; port keeps its
        // default 0 unless a PORT line was given.
        int index = optionNames.getIndex(mode);

        EmailConnection connection = null;
        switch (index)
        {
            case 0: connection = new EmailEwsConnection(mailboxUri, domain, userName, password); break;
            case 1: connection = new EmailPopConnection(host, port, userName, password); break;
            case 2: connection = new EmailImapConnection(host, port, userName, password); break;
            default: throw new IllegalArgumentException("Wrong connection protocol");
        }

        return connection;
    }

    private IGenericList<String> getRequiredOptions()
    {
        switch (optionNames.getIndex(mode))
        {
            case 0: return SystemArray.asGenericList(new String[]{"MAILBOXURI", "USERNAME", "PASSWORD" });
            case 1:
            case 2: return SystemArray.asGenericList(new String[]{"HOST", "PORT", "USERNAME", "PASSWORD" });
            default: return SystemArray.asGenericList(new String[0]);
        }
    }

    private void setOption(String optionName, String optionValue)
    {
        // Mode names at indices 0 to 2 fall into default, so a line such as "POP=x" is rejected;
        // options the mode does not need, such as HOST under EXCHANGE, are stored but not passed
        // to that connection.
        switch (optionNames.getIndex(optionName))
        {
            case 3: this.mailboxUri = optionValue; break;
            case 4: this.domain = optionValue; break;
            case 5: this.host = optionValue; break;
            case 6: this.port = Int32.parseLiteral(optionValue); break;
            case 7: this.userName = optionValue; break;
            case 8: this.password = optionValue; break;
            default:
                throw new IllegalArgumentException("Wrong connection argument");
        }
    }
}
