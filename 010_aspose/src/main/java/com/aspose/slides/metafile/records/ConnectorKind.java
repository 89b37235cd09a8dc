/*
 * Defines six consecutive int codes, 0 through 5, and registers them with EnumBase through a
 * ConnectorKindInfo in the static initializer; nothing creates instances.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ConnectorKind extends EnumBase
{
    //region Constants

    public final static int CONNECTOR_NONE = 0x00;
    public final static int CONNECTOR_STRAIGHT = 0x01;
    public final static int CONNECTOR_ELBOW = 0x02;
    public final static int CONNECTOR_CURVE = 0x03;
    public final static int CONNECTOR_ARROW = 0x04;
    public final static int CONNECTOR_OPEN = 0x05;

    //endregion

    //region Constructor

    static
    {
        register(new ConnectorKindInfo(ConnectorKind.class, Integer.class));
    }

    /**
     * Private so the class is never instantiated.
     */
    private ConnectorKind()
    {
    }

    //endregion
}
