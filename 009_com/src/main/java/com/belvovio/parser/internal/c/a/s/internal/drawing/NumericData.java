/*
 * Wraps a numeric data source that is either a numRef or a numLit child, stored as a NamedChoice.
 * The choice's name decides, through the two-entry table, how every accessor casts and delegates
 * to the element. The reader constructor fills the choice from child elements, createDataSource
 * fills it by hand, and the getters and writeXml then read it back. Unknown names end in a
 * RenderException rather than a default.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.api.shared.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.core.api.shared.exceptions.RenderException;

public final class NumericData extends DataSourceBase
{
    /**
     * Null until a child is parsed or createDataSource is called; at most one of the two kinds is
     * held.
     */
    private NamedChoice dataSource;

    private static final AttributeNames elementNames = new AttributeNames("numRef", "numLit");

    @Override
    public int getDataType()
    {
        // Maps numRef to 0 and numLit to 2; the data source must be set, because its name is read
        // before any check.
        switch (elementNames.indexOf(getDataSource().getName()))
        {
            case 0: return 0;
            case 1: return 2;
        }

        throw new RenderException(StringHelper.concatAll("Unknown element \"", getDataSource().getName(), "\""));
    }

    @Override
    public String getFormula()
    {
        String result = "";

        // With no data source the formula is the empty string rather than an exception.
        if (getDataSource() == null) return result;

        switch (elementNames.indexOf(getDataSource().getName()))
        {
            case 0:
                result = ((NumRef) getDataSource().getElement()).getFormula();
                break;
            case 1:
                throw new RenderException(); // we can not get a formula for a literal
            default:
                throw new RenderException(StringHelper.concatAll("Unknown element \"", getDataSource().getName(), "\""));
        }

        return result;
    }

    public String getValueText()
    {
        switch (elementNames.indexOf(getDataSource().getName()))
        {
            case 0:
                NumRef numRef = (NumRef) getDataSource().getElement();
                // A reference without a cache has no values to show, so it yields the empty
                // string.
                return numRef.getNumCache() != null ? numRef.getNumCache().getValueText() : "";

            case 1:
                return ((NumLit) getDataSource().getElement()).getValueText();
            default:
                throw new RenderException(StringHelper.concatAll("Unknown element \"", getDataSource().getName(), "\""));
        }
    }

    @Override
    public ExtensionBase getDataObject()
    {
        switch (elementNames.indexOf(getDataSource().getName()))
        {
            case 0:
                return ((NumRef) getDataSource().getElement()).getDataObject();
            case 1:
                return ((NumLit) getDataSource().getElement()).getDataObject();
            default:
                throw new RenderException(StringHelper.concatAll("Unknown element \"", getDataSource().getName(), "\""));
        }
    }

    NumericData(final XmlReader reader)
    {
        skipElements(reader, new XmlParserBase.ChildHandler()
        {

            @Override
            public boolean accept(XmlReader child)
            {
                // Each numRef or numLit child replaces the previous choice, so with both present
                // the last one read wins; other children return false.
                switch (elementNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        dataSource = new NamedChoice("numRef", new NumRef(reader));
                        break;

                    case 1:
                        dataSource = new NamedChoice("numLit", new NumLit(reader));
                        break;

                    default:
                        return false;
                }

                return true;
            }
        });
    }

    NumericData()
    {
    }

    public void writeXml(String name, UriMappingWriter writer, String prefix)
    {
        writer.writeStartElement(name, prefix, null);

        if (dataSource != null)
        {
            // The name decides which concrete type the element is cast to before it writes itself
            // as that child.
            switch (elementNames.indexOf(dataSource.getName()))
            {
                case 0:
                    ((NumRef) dataSource.getElement()).writeXml("c", writer, dataSource.getName());
                    break;

                case 1:
                    ((NumLit) dataSource.getElement()).writeXml("c", writer, dataSource.getName());
                    break;
            }
        }

        writer.writeEndElement();

    }

    public final NamedChoice createDataSource(String name)
    {
        // The data source can be created only once; a second call throws instead of replacing the
        // existing choice.
        if (dataSource != null) throw new RenderException("DataSource already is initialized.");

        // Only the exact names numRef and numLit are accepted. For example, "numLit" gives an
        // empty NumLit, while any other name throws with the name in the message.
        switch (elementNames.indexOf(name))
        {
            case 0:
                dataSource = new NamedChoice("numRef", new NumRef());
                break;

            case 1:
                dataSource = new NamedChoice("numLit", new NumLit());
                break;

            default:
                throw new RenderException(StringHelper.concatAll("Wrong element: ", name));
        }

        return dataSource;
    }

    public final NamedChoice getDataSource()
    {
        return dataSource;
    }
}
