package com.aspose.email.internal.mime;

import com.aspose.email.internal.dispatch.Codes;
import com.aspose.email.internal.dispatch.Handler;
import com.aspose.email.internal.util.NativeHandle;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

public final class Dispatcher implements IDisposable
{
    private NativeHandle source;
    private boolean isCopy;
    private Handler handler;

    public Dispatcher()
    {
    }

    public Dispatcher(Dispatcher values)
    {
        isCopy = true;
        source = values.source;
        if (values.handler != null)
        {
            handler = values.handler.copy();
        }
    }

    public static void writeTo(Dispatcher values, Codes codes, Object array)
    {
        if (values == null)
        {
            throw new InvalidOperationException(StringDecoder.decrypt(""));
        }
        codes.write(array);
    }

    @Override
    public void dispose()
    {
    }
}
