package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.EncoderFallbacks;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// Class CodePage.
/// </summary>
class CodePage {

    private final int codePage;
    private CharsetEntry owner;
    private String name;
    private boolean isDefault;
    private boolean isLoadable;
    private boolean isUsed;
    private String description;
    private AsciiEncoder encoding;

    /// <summary>
    /// Initializes a new instance of the <see cref="CodePage" /> class.
    /// </summary>
    /// <param name="ID">The identifier.</param>
    /// <param name="description">The description.</param>
    CodePage(int ID, String description){
        this.codePage = ID;
        this.description = description;
        this.owner = null;
        this.isDefault = false;
        this.isLoadable = true;
    }
    
    final boolean isLoadable(){ 
        return tryLoadEncoding(new AsciiEncoder[] {null}); 
    }
    
    public static CodePage forCodePage(int codePage){
        CodePage[] out = { null };
        if (!tryGetByCodePage(codePage, out))
            throw new ErrorCodedException(codePage);
        return out[0];
    }
    
    /// <summary>
    /// Gets the underlying Encoding instance.
    /// </summary>
    /// <value>
    /// The encoding.
    /// </value>
    /// <exception cref="EncodingNotSupportedException"></exception>
    public final AsciiEncoder getEncoding(){
        AsciiEncoder[] out = { null };
        if (!tryLoadEncoding(out))
            throw new EncodingNotSupportedException(codePage, description);
        return out[0];
    }
    
    /// <summary>
    /// Gets the encoding by code page.
    /// </summary>
    /// <param name="codePage">The code page.</param>
    /// <returns>AsciiEncoder.</returns>
    public static AsciiEncoder getEncodingByCodePage(int codePage){
        return forCodePage(codePage).getEncoding();
    }

    final void setOwner(CharsetEntry value){ 
        this.owner = value; 
    }
    
    final void setName(String value){ 
        this.name = value; 
    }
    
    final void setDefault(boolean value){ 
        this.isDefault = value; 
    }
    
    final void markUsed(){ 
        this.isUsed = true; 
    }
    
    /// <summary>
    /// Tries the get.
    /// </summary>
    /// <param name="codePage">The code page.</param>
    /// <param name="value">The value.</param>
    /// <returns><c>true</c> if the code page is known, <c>false</c> otherwise.</returns>
    public static boolean tryGetByCodePage(int codePage, CodePage[] value){
        return CodepageList.INSTANCE.ID2CodePage.tryGetValue(codePage, value);
    }
    
    /// <summary>
    /// Tries the get.
    /// </summary>
    /// <param name="name">The name.</param>
    /// <param name="value">The value.</param>
    /// <returns><c>true</c> if the name is known, <c>false</c> otherwise.</returns>
    public static boolean tryGetByName(String name, CodePage[] value){

        if (name == null){
            value[0] = null;
            return false;
        }

        // First, let's check the list.        
        if (CodepageList.INSTANCE.Name2CodePage.tryGetValue(name, value))
                return true;
        
        // Otherwise parse the number after the prefix.
        if (!StringExtensions.startsWith(name, "", (short) 5))
            return false;

        int codePageNum = 0;
        for(int i = 2; i < name.length(); i++){
            char c = name.charAt(i);
            if (c >= '0' && c <= '9')
            {
                codePageNum = codePageNum * 10 + (c - '0');
                if (codePageNum >= 65536)
                    return false;
            }
            else return false;
        }

        if (codePageNum == 0)
            return false;

        return tryGetByCodePage(codePageNum, value);
    }
    
    /// <summary>
    /// Tries the load encoding.
    /// </summary>
    /// <param name="value">The value.</param>
    /// <returns><c>true</c> if the encoding is available, <c>false</c> otherwise.</returns>
    public final boolean tryLoadEncoding(AsciiEncoder[] value){
        if (this.encoding==null && this.isLoadable)
        {
            try
            {
                if (codePage == 20127)
                    this.encoding = EncodingUtils.createEncoding(codePage, new TypographicCharFallbackProvider(), EncoderFallbacks.getReplacementFallback());
            	else if (codePage == 28591 || codePage == 28599)
            		this.encoding = new CompositeEncoding(codePage);
            	else
            		this.encoding = EncodingUtils.getEncodingByCodePage(codePage);
            }
            catch (ArgumentException e) {
            	this.encoding = null;
            }
            catch (UnsupportedOperationException e) {
            	this.encoding = null;
            }

            if (this.encoding == null)
                this.isLoadable = false;
        }

        value[0] = this.encoding;
        return (value[0] != null);
    }
    
    /// <summary>
    /// Tries the get encoding.
    /// </summary>
    /// <param name="codePage">The code page.</param>
    /// <param name="value">The value.</param>
    /// <returns><c>true</c> if the encoding is available, <c>false</c> otherwise.</returns>
    public static boolean tryGetEncoding(int codePage, AsciiEncoder[] value){
        CodePage[] codePageInstance = { null };
        if (!tryGetByCodePage(codePage, codePageInstance))
        {
            value[0] = null;
            return false;
        }

        return codePageInstance[0].tryLoadEncoding(value);        
    }
    
    /// <summary>
    /// Tries the get encoding by name.
    /// </summary>
    /// <param name="name">The name.</param>
    /// <param name="value">The value.</param>
    /// <returns><c>true</c> if the encoding is available, <c>false</c> otherwise.</returns>
    public static boolean tryGetEncodingByName(String name, AsciiEncoder[] value){
        CodePage[] codePageInstance = { null };
        if (!tryGetByName(name, codePageInstance))
        {
            value[0] = null;
            return false;
        }

        return codePageInstance[0].tryLoadEncoding(value);
    }
    
    /// <summary>
    /// Gets the code page.
    /// </summary>
    /// <value>The code page.</value>
    public final int getCodePage(){ 
        return this.codePage; 
    }

    /// <summary>
    /// Gets the charset entry.
    /// </summary>
    /// <value>The charset entry.</value>
    public final CharsetEntry getOwner(){ 
        return this.owner; 
    }

    public final boolean isAvailable(){ 
        if (!this.isLoadable){
            return false;
        }
        if (this.encoding == null){
            return isLoadable();
        }
        return true;
    }

    /// <summary>
    /// Gets a value indicating whether this instance is default code page.
    /// </summary>
    /// <value><c>true</c> if this instance is default code page; otherwise, <c>false</c>.</value>
    public final boolean isDefaultCodePage(){
        return this.isDefault;
    }

    /// <summary>
    /// Gets the description.
    /// </summary>
    /// <value>The description.</value>
    public final String getDescription(){
        return this.description;
    }

}
