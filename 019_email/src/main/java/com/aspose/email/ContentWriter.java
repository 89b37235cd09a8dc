package com.aspose.email;

import com.aspose.email.system.io.Stream;

interface ContentWriter
    {
        void writeTo(Stream writer, VCardPropertyCollection value);
    }
