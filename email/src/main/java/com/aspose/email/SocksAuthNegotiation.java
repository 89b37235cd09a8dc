package com.aspose.email;

import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

/** 
 <p>Socks authentication negotiation class.</p>
*/
class SocksAuthNegotiation extends ProxyNegotiation
{
    private final SocksProxy proxy;

    private final Stream stream;
    
    private byte selectedMethod = -1;

    /**
     <p>Initializes a new instance of ‚the <see cref="SocksAuthNegotiation"/> class.</p>
     
     @param proxy Proxy settings.
     @param stream Data stream.
    */
    public SocksAuthNegotiation(SocksProxy proxy, Stream stream)
    {
        this.proxy = proxy;
        this.stream = stream;
    }
    
    /** 
     <p>Selected authentication method ID.</p>
     
    */
    public final byte getSelectedMethod()
    {
        return this.selectedMethod;
    }
    
    /** 
     <p>Executes negotiation.</p>
     
    */
    @Override
    protected void execute()
    {
        this.selectedMethod = -1;
    
        ArrayList data = new ArrayList();    
    
        data.addItem(TypeCaster.box((byte) 5)); // Version
    
        ArrayList methods = new ArrayList();
        byte supportedAuthenticationMethods = this.proxy.getSupportedAuthenticationMethods();
    
        // work out what authentication methods we support
        if ((supportedAuthenticationMethods & 1) == 1)
            methods.addItem(TypeCaster.box((byte) 0));
        if ((supportedAuthenticationMethods & 2) == 2)
            methods.addItem(TypeCaster.box((byte) 2));
    
        byte[] methodsData = TypeCaster.unboxArray(methods.toArray(TypeCaster.typeOf(byte.class)), byte[].class);
    
        // number of authentication methods we support
        data.addItem(TypeCaster.box((byte) methodsData.length));
        data.addRange(Array.boxing(methodsData));
    
        byte[] writeData = TypeCaster.unboxArray(data.toArray(TypeCaster.typeOf(byte.class)), byte[].class);
        stream.write(writeData, 0, writeData.length);
    
        byte[] readData = new byte[2];
        stream.read(readData, 0, readData.length);
        this.selectedMethod = readData[1];
    }
}
