/*
 * Exposes an email account as a container source. The constructor picks a provider by the concrete
 * connection type, getContainers hands out that provider's items, and disposal releases the
 * provider once. Only the "Container" feature is reported as supported.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.core.runtime.ms.lang.StringSwitchMap;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.options.EmailConnection;
import com.belvovio.parser.options.EmailEwsConnection;
import com.belvovio.parser.options.EmailImapConnection;
import com.belvovio.parser.options.EmailPopConnection;

/**
 * Import from services:
 *      Pop
 *      Imap
 *      Ews
 *
 */
final class EmailContainer extends DocumentParserBase
{
    private static final StringSwitchMap featureNames =
        new StringSwitchMap
            (
                "Container"
            );

    private ContainerItemProvider source;

    public EmailContainer(EmailConnection connection, MemoryUsageTracker context)
    {
        // The base constructor must run first, so the settings are built from the context before
        // the connection is checked.
        super(null, new ParserSettings2(null, context, null, null));

        if (connection == null)
            throw new IllegalArgumentException("connection");

        source = createSource(connection);
    }

    @Override
    public boolean isFeatureSupported(String featureName)
    {
        // indexOf yields 0 only for the single name in featureNames, and every other name reports
        // false.
        switch (featureNames.indexOf(featureName))
        {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public IGenericEnumerable<ContainerItem> getContainers()
    {
        return source.getItems();
    }

    @Override
    protected void dispose(boolean disposing)
    {
        // Clearing source after disposing it makes a second dispose call skip the provider.
        if (disposing && source != null)
        {
            source.dispose();
            source = null;
        }

        super.dispose(disposing);
    }

    /**
     * Checks EWS first, then POP, then IMAP, so a connection that is an instance of more than one
     * of these types gets the earlier provider; any other connection type throws
     * NotSupportedException.
     */
    private ContainerItemProvider createSource(EmailConnection connection)
    {
        EmailPopConnection pop = TypeCast.asType(connection, EmailPopConnection.class);
        EmailImapConnection imap = TypeCast.asType(connection, EmailImapConnection.class);
        EmailEwsConnection ews = TypeCast.asType(connection, EmailEwsConnection.class);

        if (ews != null)
            return new EwsContainerProvider(ews, getContext());

        if (pop != null)
            return new PopEmailContainer(pop, getContext());

        if (imap != null)
            return new ImapContainer(imap, getContext());

        throw new NotSupportedException();
    }
}
