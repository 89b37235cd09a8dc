package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.properties.DocumentProperties;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.chart.render.ms.System.StringExtensions;

public final class PresentationEncryptionHandler implements DocumentPropertiesProvider
{
    private Presentation owner;
    private boolean passwordSet;
    private String password;

    private boolean documentPropertiesAvailable = true;
    @Override
    public final boolean isDocumentPropertiesAvailable()
    {
        return this.documentPropertiesAvailable;
    }

    @Override
    public final boolean hasDocumentProperties()
    {
        return documentProperties != null;
    }

    public final void setPassword(String value)
    {
        this.passwordSet = true;
        this.password = value;
    }

    private boolean readOnlyRecommended;

    PresentationEncryptionHandler(Presentation owner)
    {
        this.owner = owner;
    }

    @Override
    public final void setReadOnlyRecommended(boolean value)
    {
        this.readOnlyRecommended = value;
    }

    final void load(BaseStream bs)
    {
        bs.setPosition(0);
        com.belvovio.parser.internal.chart.render.internal.compoundfile.CompoundFileSystem fileSystem;
        try
        {
            fileSystem = new com.belvovio.parser.internal.chart.render.internal.compoundfile.CompoundFileSystem(bs);
        }
        catch (com.belvovio.parser.internal.chart.render.internal.compoundfile.CompoundFileException ex)
        {
            throw new ReaderEncryptionException(ex.getMessage(), ex);
        }
        catch (RuntimeException ex)
        {
            throw new ReaderFormatException("Can't read MSCDFileSystem.", ex);
        }

        com.belvovio.parser.internal.chart.render.internal.compoundfile.CompoundFileSystem cfs = fileSystem;
        // only an encrypted package carries both of these entries
        if (!(cfs.getEntries().hasEntry("EncryptedPackage") && cfs.getEntries().hasEntry("EncryptionInfo"))) {
            return;
        }

        this.documentPropertiesAvailable = !(cfs.getEntries().hasEntry("\u0005SummaryInformation") || cfs.getEntries().hasEntry("]ocumentSummaryInformation"));
        if (!this.documentPropertiesAvailable)
        {
            owner.readSummaryInfo(cfs);
        }
    }

    private DocumentProperties documentProperties;

    final void loadDocumentProperties(com.belvovio.parser.internal.chart.render.internal.compoundfile.CompoundFileSystem fileSystem)
    {
        this.documentPropertiesAvailable = !(fileSystem.getEntries().hasEntry("\u0005SummaryInformation") || fileSystem.getEntries().hasEntry("]ocumentSummaryInformation"));
        if (!owner.getOptions().isOnlyLoadDocumentProperties())
        {
            throw new EffectException(StringExtensions.concat(
                "Presentation is encrypted but LoadOptions.Password is null. ",
                "Set right password or set LoadOptions.OnlyLoadDocumentProperties to true."));
        }

        if (this.documentPropertiesAvailable)
        {
            this.documentProperties = null;
            throw new EffectException(StringExtensions.concat(
                    "Can't load document properties. ",
                    "Document properties are encrypted. ",
                    "Set LoadOptions.OnlyLoadDocumentProperties to false ",
                    "and try to load presentation with right password."));
        }

        this.documentProperties = new DocumentProperties(fileSystem, true);
        owner.readSummaryInfo(fileSystem);
    }
}
