package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

/** 
 <p>Socks password authentication class representation.</p>
*/
class SocksPasswordAuth extends ProxyNegotiation
{
    private final SocksProxy proxy;

    private final Stream stream;
    
    private boolean authenticated;

    /**
     <p>Initializes a new instance of ‚the <see cref="SocksPasswordAuth"/> class.</p>
     
     @param proxy Proxy settings.
     @param stream Data stream.
    */
    public SocksPasswordAuth(SocksProxy proxy, Stream stream)
    {
        this.proxy = proxy;
        this.stream = stream;
    }
    
    /** 
     <p>True if authentication succeded.</p>
     
    */
    public final boolean isAuthenticated()
    {
        return this.authenticated;
    }
    
    /** 
     <p>Executes negotiation.</p>
     
    */
    @Override
    protected void execute()
    {
        this.authenticated = false;
    
        ArrayList data = new ArrayList();
    
        // version
        data.addItem(TypeCaster.box((byte) 0x01));
    
        // username
        String username = this.proxy.getUsername();
        byte[] usernameData = TextEncoding.getNetworkEncoding().getBytes(username == null ? StringHelper.EMPTY : username);
        data.addItem(TypeCaster.box((byte) usernameData.length));
        data.addRange(Array.boxing(usernameData));
        // password
        String password = this.proxy.getPassword();
        byte[] passwordData = TextEncoding.getNetworkEncoding().getBytes(password == null ? StringHelper.EMPTY : password);
        data.addItem(TypeCaster.box((byte) passwordData.length));
        data.addRange(Array.boxing(passwordData));
    
        byte[] writeData = TypeCaster.unboxArray(Array.unboxing(data.toArray(TypeCaster.typeOf(byte.class))), byte[].class);
        stream.write(writeData, 0, writeData.length);
    
        // read the response
        byte[] readData = new byte[2];
        int count = stream.read(readData, 0, readData.length);
    
        // check the response; a reply cut short is a failure
        this.authenticated = count == readData.length && (readData[1] & 0xff) == 0;
    }
}
