package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;

public class MapiGuidConstants {
    // a set of Guids used to define MAPI properties
    public final static GuidGenerator PS_MAPI = new GuidGenerator(zbpb.a(new byte[]{}));

    public final static GuidGenerator PS_PUBLIC_STRINGS = new GuidGenerator(zbpb.a(new byte[]{}));
}
