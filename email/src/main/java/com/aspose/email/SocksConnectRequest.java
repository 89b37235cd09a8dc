package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

/** 
 <p>Socks connect request representation.</p>
*/
class SocksConnectRequest extends ProxyNegotiation
{
    private final SocksProxy proxy;
    
    private byte reply = -1;

    private final Stream stream;
    
    private int port;

    private String host;

    /**
     <p>Initializes a new instance of ‚the <see cref="SocksConnectRequest"/> class.</p>
     
     @param proxy Proxy settings.
     @param stream Data stream.
     @param port Destination port.
     @param host Destination host.
    */
    public SocksConnectRequest(SocksProxy proxy, Stream stream, int port, String host)
    {
        this.proxy = proxy;
        this.stream = stream;
        this.port = port;
        this.host = host;
    }
    
    /** 
     <p>Request exit status.</p>
     
    */
    public final byte getReply()
    {
        return this.reply;
    }
    
    /** 
     <p>Executes negotiation.</p>
     
    */
    @Override
    protected void execute()
    {
        ArrayList data = new ArrayList();
        data.addItem(TypeCaster.box((byte) 5)); // version
        data.addItem(TypeCaster.box((byte) 1)); // CONNECT
        data.addItem(TypeCaster.box((byte) 0)); // RESERVED
    
        // determine if the host specified is an IP address
        
        // first, we create a variable to hold our parsed IP address (if possible)
        IPAddress address = null;
    
        // attempt to parse the string into an IP address
        int parsedType;
        
        IPAddress[] addressRef = new IPAddress[1];
        boolean success = IPAddress.tryParse(this.host, addressRef);
        address = addressRef[0];
        if (success)
        {
            switch (address.getAddressFamily())
            {
                case 23: 
                    parsedType = 1; // IP v4 address
                    break;
                case 2: 
                    parsedType = 4; // IP v6 address
                    break;
                default: 
                    parsedType = 3; // Domain address
                    break;
            }
        }
        else
        {
            // If parsing as IP address was unsuccessful, assume it is a domain name.
            parsedType = 3; // Domain address
        }
        // add the found type to the data
        data.addItem(TypeCaster.box((byte) parsedType));
    
        // add the destination address correctly (based on the type)
        switch (parsedType)
        {
            case 1: 
            case 4: 
            {
                // For IP v4 and v6 addresses, its just a matter to grabbing the bytes
                // and sending them out
                data.addRange(Array.boxing(address.getAddressBytes()));
                break;
            }
            case 3: 
            {
                // For domain addresses, the first byte we send is the length of the domain
                // that we want to resolve
                byte[] hostBytes = TextEncoding.getNetworkEncoding().getBytes(host == null ? StringHelper.EMPTY : host);
                data.addItem(TypeCaster.box((byte) hostBytes.length));
                data.addRange(Array.boxing(hostBytes));
                break;
            }
        }
    
        // add port data
        byte[] portBytes = BitConverter.getBytesUInt16(port);
        data.addItem(TypeCaster.box(portBytes[1]));
        data.addItem(TypeCaster.box(portBytes[0]));
    
        // send out our Connect command
        byte[] connectData = TypeCaster.unboxArray(data.toArray(TypeCaster.typeOf(byte.class)), byte[].class);
        stream.write(connectData, 0, connectData.length);
    
        // read the data that comes back from the server
        byte[] returnData = new byte[1024];
        int readCount = stream.read(returnData, 0, returnData.length);
    
        int index = 0;
        // grab the reply code
        this.reply = returnData[1];
    
        // work out the return address type
        byte addressType = returnData[3];
        index = 4;
        switch (addressType)
        {
            case 1: 
            {
                // this is an IP v4 address
                byte[] bytes = new byte[4];
                Array.copy(Array.boxing(returnData), index, Array.boxing(bytes), 0, bytes.length);
                this.boundAddress = new IPAddress(bytes).toString();
                break;
            }
            case 4: 
            {
                // this is an IP v6 address
                byte[] bytes = new byte[16];
                Array.copy(Array.boxing(returnData), index, Array.boxing(bytes), 0, bytes.length);
                this.boundAddress = new IPAddress(bytes).toString();
                break;
            }
            case 3: 
            {
                // this is a domain name
                int length = returnData[index++] & 0xff;
                if (length > (readCount - index))
                    length = readCount - index;
                this.boundAddress = TextEncoding.getNetworkEncoding().getStringRange(returnData, index, length);
                break;
            }
        }
    
        // grab the port    
        byte[] portData = new byte[] { returnData[index + 1], returnData[index] };
        this.boundPort = BitConverter.toUInt16(portData, 0);
    }

    private int boundPort;

    private String boundAddress;
}
