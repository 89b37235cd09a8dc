package com.aspose.pf4dd765c.syntax;

/// <summary>
/// Hashmap for Colon token
/// </summary>
public class ColonTokens extends com.aspose.collections.collections.TokenMap
{
    /// <summary>
    /// Constructor with parent item
    /// </summary>
    /// <param name="owner">Hashmap with tokens and its token types</param>
    public ColonTokens(com.aspose.collections.collections.TokenTable owner) {
        this.owner = owner;
    	// The token character is the colon itself, and all seven type slots take the colon
    	// constants from TokenTypes.
    	this.token = ':';
    	this.firstType = TokenTypes.colonFirstType;
    	this.secondType = TokenTypes.colonSecondType;
    	this.thirdType = TokenTypes.colonThirdType;
    	this.fourthType = TokenTypes.colonFourthType;
    	this.fifthType = TokenTypes.colonFifthType;
    	this.sixthType = TokenTypes.colonSixthType;
    	this.seventhType = TokenTypes.colonSeventhType;
    }
    
}
