/*
 * Decodes one DICT token at the current position. getTokenType classifies the first byte, and
 * readInteger, readReal or readName then decodes the token, leaving position on the last byte it
 * consumed. Callers call getTokenType first and then the matching reader, as OperatorHandler does.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

class PsToken extends PsTokenBase
{
    public PsToken(GuideValue guideValue)
    {
        super(guideValue);
    }
    
    public int getTokenType()
    {
        byte b0 = data.byteAt(this.position);
        
        // Bytes 28, 29 and 32 to 254 start integers and 30 starts a real. Every other value,
        // including 31 and 255, is taken as an operator.
        if((b0 & 0xFF) >= 28 && (b0 & 0xFF) <= 29 ||
            (b0 & 0xFF) >= 32 && (b0 & 0xFF) <= 254)
        {
            return 1;
        }
        
        if(b0 == 30)
        {
            return 2;
        }
        
        return 0;
    }
    
    public int readInteger()
    {
        byte b = data.byteAt(this.position);
        
        // Byte 28 means the next two bytes form a signed 16-bit value; 28 FF 38 gives -200.
        if(b == 28)
        {
            // Both following bytes must exist. Without them the method falls through and returns
            // 0.
            if(this.position + 2 < data.getLength())
            {
                return (short)((data.byteAt(++this.position) & 0xFF) << 8 | data.byteAt(++this.position) &
                    0xFF);
            }
        }
        else if(b == 29)
        {
            // Byte 29 means the next four bytes form a big-endian 32-bit int.
            if(this.position + 4 < data.getLength())
            {
                return (data.byteAt(++this.position) & 0xFF) << 24 |
                    (data.byteAt(++this.position) & 0xFF) << 16 |
                    (data.byteAt(++this.position) & 0xFF) << 8 | data.byteAt(++this.position) & 0xFF;
            }
        }
        else
        {
            // Bytes 32 to 246 map to -107 through 107; 139 gives 0.
            if((b & 0xFF) <= 246)
            {
                return (b & 0xFF) - 139;
            }
            
            if((b & 0xFF) <= 250)
            {
                if(this.position + 1 < data.getLength())
                {
                    // Bytes 247 to 250 plus one more byte give 108 through 1131: 247 00 gives 108,
                    // and 250 FF gives 3*256+255+108 = 1131.
                    return ((b & 0xFF) - 247) * 256 + (data.byteAt(++this.position) & 0xFF) + 108;
                }
            }
            else if((b & 0xFF) <= 254)
            {
                if(this.position + 1 < data.getLength())
                {
                    // Bytes 251 to 254 mirror this for negatives; 251 00 gives -108.
                    return -((b & 0xFF) - 251) * 256 - (data.byteAt(++this.position) & 0xFF) - 108;
                }
            }
        }
        
        // Reached when a multi-byte form would run past the data.
        return 0;
    }
    
    public double readReal()
    {
        // The prefix byte is skipped, and digits come from the following bytes, high nibble first.
        byte by = data.byteAt(++this.position);
        TextBuilder tr = new TextBuilder();
        
        boolean parseByte = true;
        boolean isDone = false;
        
        while(!isDone)
        {
            byte current;
            
            if(parseByte)
            {
                current = (byte)((by & 0xFF) >> 4);
            }
            else
            {
                current = (byte)((by & 0xFF) & 0x0F);
            }
            
            // Nibbles 0 to 9 are digits, 10 adds the decimal separator, 11 an exponent, 12 a
            // negative exponent, 14 a minus sign, 15 ends the number, and 13 adds nothing. Bytes
            // 1E 2A 5F give 2.5.
            if((current & 0xFF) >= 0 && (current & 0xFF) <= 9)
            {
                tr.appendNumber(current);
            }
            else
            {
                switch(current)
                {
                    case 10:
                        // The culture's separator is used so that parseDouble with the same
                        // culture reads the text back.
                        tr.append(CultureInfo.getDefaultCulture().getNumberFormat().getDecimalSeparator());
                        break;
                    case 11:
                        tr.append("E");
                        break;
                    case 12:
                        tr.append("E-");
                        break;
                    case 14:
                        tr.append("-");
                        break;
                    case 15:
                        isDone = true;
                        break;
                }
            }
            
            if(isDone)
            {
                break;
            }
            
            parseByte = !parseByte;
            // A new byte is read only after both of its predecessor's nibbles have been used.
            if(parseByte) by = data.byteAt(++this.position);
        }
        
        return DoubleUtils.parseDouble(tr.toString(), CultureInfo.getDefaultCulture());
    }
    
    public String readName()
    {
        byte b0 = data.byteAt(this.position);
        
        // Bytes above 31 are operands, so reaching here with one is a format error.
        if((b0 & 0xFF) > 31)
        {
            throw new PsFormatException("Unexpected PS object type in PS program.");
        }
        
        switch(b0)
        {
            case 6:
                return "BlueValues";
            case 7:
                return "OtherBlues";
            case 8:
                return "FamilyBlues";
            case 9:
                return "FamilyOtherBlues";
            case 10:
                return "StdHW";
            case 11:
                return "StdVW";
            
            // Two-byte operator
            case 12:
                // Byte 12 starts a two-byte operator, and position moves onto the second byte,
                // which picks the name. An unlisted second byte gives N/A, as does a missing one,
                // in which case position stays put.
                if(this.position + 1 < data.getLength())
                {
                    this.position++;
                    
                    switch(data.byteAt(this.position) & 0xFF)
                    {
                        case 9:
                            return "BlueScale";
                        case 10:
                            return "BlueShift";
                        case 11:
                            return "BlueFuzz";
                        case 12:
                            return "StemSnapH";
                        case 13:
                            return "StemSnapV";
                        case 14:
                            return "ForceBold";
                        case 17:
                            return "LanguageGroup";
                        case 18:
                            return "ExpansionFactor";
                        case 19:
                            return "initialRandomSeed";
                    }
                }
                return "N/A";
            
            case 19:
                return "Subrs";
            case 20:
                return "defaultWidthX";
            case 21:
                return "nominalWidthX";
            
            default:
                // Operators outside the private set yield N/A, which matches no case in
                // PrivateDictHandler.
                return "N/A";
        }
    }
}
