package com.aspose.email.internal.bmp;

import java.io.EOFException;
import java.io.IOException;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

/**
 ** This class represents the BMP header. The header can be read from input stream
 * and in this case it must have original BMP structure. The second way to use
 * the header is to create it with setting all fields manually.
 **
 */
class BmpHeader
{
    public long headerSize;
    public int width;
    public int height;
    public int planes;
    public int bitCount;
    public long compression;
    public long imageSize;
    public int xPelsPerMeter;
    public int yPelsPerMeter;
    public long colorsUsed;
    public long colorsImportant;

    // V4+ fields
    public int redMask;
    public int greenMask;
    public int blueMask;
    public int alphaMask;
    public long colorSpaceType;
    public int redX;
    public int redY;
    public int redZ;
    public int greenX;
    public int greenY;
    public int greenZ;
    public int blueX;
    public int blueY;
    public int blueZ;
    public long gammaRed;
    public long gammaGreen;
    public long gammaBlue;

    public boolean topDown;
    public byte[] pixelData;
    public int paletteSize;
    int intent = 0;         // V5 and more
    int profileOffset = 0;  // V5 and more

    public int pixelFormat;

    public BmpHeader()
    {
        this.headerSize = 40;
        this.width = 0;
        this.height = 0;
        this.topDown = true;
        this.planes = 1;
        this.bitCount = 0;
        this.paletteSize = 0;
        this.compression = 0;
        this.imageSize = 0;
        this.xPelsPerMeter = 0;
        this.yPelsPerMeter = 0;
        this.colorsUsed = 0;
        this.colorsImportant = 0;
    }
    
    public BmpHeader(ImageInputStream stream, BmpFileHeader document) throws IOException
    {
        this.headerSize = stream.readInt();

        if (this.headerSize == 12) // this is OS/2
        {
            this.width = stream.readShort();
            this.height = stream.readShort();
        }
        else
        {
            this.width = stream.readInt();
            this.height = stream.readInt();
        }
        if (this.height > 0)
            this.topDown = true;
        else
        {
            this.topDown = false;
            this.height = -this.height;
        }
        this.planes = stream.readShort();
        this.bitCount = stream.readShort();  // bits per pixel
        this.paletteSize = 1 << this.bitCount;

        if (this.headerSize == 12) // OS/2
        {
            readOs2Header(stream, document);
        }
        else
        {
            this.compression = stream.readUnsignedInt();
            this.imageSize = stream.readUnsignedInt();
            this.xPelsPerMeter = stream.readInt();
            this.yPelsPerMeter = stream.readInt();
            this.colorsUsed = stream.readUnsignedInt();
            this.colorsImportant = stream.readUnsignedInt();

            if (this.headerSize == 40)  // Info header
                readInfoBody(stream, document);
            else if ((this.headerSize == 108) || (this.headerSize == 124))    // V4 and V5
                readV4Body(stream, document);
            else
                throw new RuntimeException("Invalid length of data");
        }
    }

    // OS/2 header: sets the pixel format and reads the following data in 3-byte units
    private void readOs2Header(ImageInputStream stream, BmpFileHeader document) throws IOException
    {
        if (this.bitCount == 1)
            this.pixelFormat = 0;
        else if (this.bitCount == 4)
            this.pixelFormat = 1;
        else if (this.bitCount == 8)
            this.pixelFormat = 2;
        else if (this.bitCount == 24)
            this.pixelFormat = 3;
        int currentLength = (int)((document.fileSize - 14 - this.headerSize) / 3) * 3;
        readPixelData(stream, currentLength);
    }

    private void readPixelData(ImageInputStream stream, int length) throws IOException
    {
        if (length < 0)
            throw new RuntimeException("Invalid length of data");
        long streamLength = stream.length();
        if (streamLength >= 0 && length > streamLength - stream.getStreamPosition())
            throw new EOFException();
        this.pixelData = new byte[length];
        stream.readFully(this.pixelData, 0, length);
    }

    // Windows info header: sets the pixel format from the compression and bit count
    private void readInfoBody(ImageInputStream stream, BmpFileHeader document) throws IOException
    {
        switch ((int)this.compression)
        {
        case 0:     // uncompressed
        case 1:     // RLE8
        case 2:     // RLE4
            int currentLength = (int)((document.fileSize - 14 - this.headerSize) / 4) * 4;
            readPixelData(stream, currentLength);

            if (this.bitCount == 1)
                this.pixelFormat = 4;
            else if (this.bitCount == 4)
                this.pixelFormat = 5;
            else if (this.bitCount == 8)
                this.pixelFormat = 6;
            else if (this.bitCount == 24)
                this.pixelFormat = 7;
            else if (this.bitCount == 16)
            {
                this.pixelFormat = 8;
                this.redMask = 0x7c00;
                this.greenMask = 0x03e0;
                this.blueMask = 0x001f;
            }
            else if (this.bitCount == 32)
            {
                this.pixelFormat = 9;
                this.redMask = 0xff0000;
                this.greenMask = 0x00ff00;
                this.blueMask = 0x0000ff;
            }

            break;

        case 3:    // bitfields
            // values in masks will be set here.
            // only 16- and 32-bits deep images can have this compression
            if (this.bitCount == 16)
                this.pixelFormat = 8;
            else if (this.bitCount == 32)
                this.pixelFormat = 9;

            this.redMask = (int)stream.readUnsignedInt();
            this.greenMask = (int)stream.readUnsignedInt();
            this.blueMask = (int)stream.readUnsignedInt();

            if (this.colorsUsed != 0)
            {
                currentLength = (int)(this.colorsUsed) * 4;
                readPixelData(stream, currentLength);
            }
            break;

        case 4:     // JPEG
        case 5:     // PNG
            this.pixelFormat = 16;
            break;

        default:    // invalid compression
            throw new RuntimeException("Invalid compression");
        } // end switch
    }

    // V4 and V5 headers: reads the extra fields and the following data, then sets the pixel format
    private void readV4Body(ImageInputStream stream, BmpFileHeader document) throws IOException
    {
        this.redMask = (int)stream.readUnsignedInt();
        this.greenMask = (int)stream.readUnsignedInt();
        this.blueMask = (int)stream.readUnsignedInt();
        this.alphaMask = (int)stream.readUnsignedInt();
        this.colorSpaceType = stream.readUnsignedInt();
        // in V4 and higher these are mandatory fields
        this.redX = stream.readInt();
        this.redY = stream.readInt();
        this.redZ = stream.readInt();
        this.greenX = stream.readInt();
        this.greenY = stream.readInt();
        this.greenZ = stream.readInt();
        this.blueX = stream.readInt();
        this.blueY = stream.readInt();
        this.blueZ = stream.readInt();
        this.gammaRed = stream.readUnsignedInt();
        this.gammaGreen = stream.readUnsignedInt();
        this.gammaBlue = stream.readUnsignedInt();

        if (this.headerSize == 124)  // V5 header
        {
            stream.skipBytes(4);
            this.intent = stream.readInt();
            this.profileOffset = stream.readInt();
            stream.skipBytes(4);
        }

        int currentLength = (int)((document.fileSize - 14 - this.headerSize) / 4) * 4;  // must read only data that present in file!
        readPixelData(stream, currentLength);
        // here we must set declared pixel format taking bit count
        // and compression into account
        switch ((int)this.compression)
        {
        case 4: // JPEG
        case 5: // PNG
            if (this.headerSize == 108)
                this.pixelFormat = 17;
            else if (this.headerSize == 124)
                this.pixelFormat = 18;
            break;

        default:
            if (this.bitCount == 1)
                this.pixelFormat = 10;
            else if (this.bitCount == 4)
                this.pixelFormat = 11;
            else if (this.bitCount == 8)
                this.pixelFormat = 12;
            else if (this.bitCount == 16)
            {
                this.pixelFormat = 13;
                if ((int)this.compression == 0) // raw
                {
                    this.redMask = 0x7c00;
                    this.greenMask = 0x03e0;
                    this.blueMask = 0x001f;
                }
            }
            else if (this.bitCount == 24)
            {
                this.pixelFormat = 14;
            }
            else if (this.bitCount == 32)
            {
                this.pixelFormat = 15;
                if ((int)this.compression == 0) // raw
                {
                    this.redMask = 0x00ff0000;
                    this.greenMask = 0x0000ff00;
                    this.blueMask = 0x000000ff;
                }
            }
            break;
        }
    }

    // writes the fields of the info header
    public void writeHeader(ImageOutputStream stream) throws IOException
    {
        // this is info body (40 bytes)
        stream.writeInt((int)this.headerSize);  // BitmapInfoHeader body size. In case of V4 it is 108
        stream.writeInt(this.width);
        stream.writeInt(this.height);
        stream.writeShort(this.planes);
        stream.writeShort(this.bitCount);
        stream.writeInt((int)this.compression);
        stream.writeInt((int)this.imageSize);
        stream.writeInt(this.xPelsPerMeter);
        stream.writeInt(this.yPelsPerMeter);
        stream.writeInt((int)this.colorsUsed);
        stream.writeInt((int)this.colorsImportant);
    }
}
