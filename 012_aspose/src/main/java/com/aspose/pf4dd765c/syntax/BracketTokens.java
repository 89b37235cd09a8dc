package com.aspose.pf4dd765c.syntax;

/// <summary>
/// Hashmap for ClosedSquareBracket token
/// </summary>
public class BracketTokens extends com.aspose.collections.collections.TokenMap
{
      /// <summary>
      /// Constructor with parent item
      /// </summary>
      /// <param name="owner">Hashmap with tokens and its token types</param>
    public BracketTokens(com.aspose.collections.collections.TokenTable owner) {
        this.owner = owner;
    	// The token is the closing square bracket, not the opening one, and all seven type slots
    	// take the bracket constants from TokenTypes.
    	this.token = ']';
    	this.firstType = TokenTypes.bracketFirstType;
    	this.secondType = TokenTypes.bracketSecondType;
    	this.thirdType = TokenTypes.bracketThirdType;
    	this.fourthType = TokenTypes.bracketFourthType;
    	this.fifthType = TokenTypes.bracketFifthType;
    	this.sixthType = TokenTypes.bracketSixthType;
    	this.seventhType = TokenTypes.bracketSeventhType;
    }
}
