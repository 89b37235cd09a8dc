package com.belvovio.parser.internal.chart.render;

/// <summary> 
/// Defines properties for a character within a document 
/// element hierarchy.
/// </summary>
public interface CharacterMetrics
{
    /// <summary> 
    /// Gets the character value represented by the element. 
    /// </summary>
    /// <value> 
    /// The character value associated with the element.
    /// </value>
    char getCharacter();

    /// <summary> 
    /// Gets the offset of the character.
    /// </summary>
    int getOffset();

    /// <summary> 
    /// Gets a value indicating whether the element represents whitespace.
    /// </summary>
    /// <value> 
    /// <b> true </b> if the element is whitespace; otherwise, <b> false </b>.
    /// </value>
    boolean isWhitespace();

    /// <summary> 
    /// Gets a value indicating whether the character represents a hyphen.
    /// </summary>
    /// <value> 
    /// <b> true </b> if the character is a hyphen; otherwise, <b> false </b>.
    /// </value>
    boolean isHyphen();

    /// <summary> 
    /// Gets a value indicating whether the element represents a ligature.
    /// </summary>
    /// <value> 
    /// <b> true </b> if the element is a ligature; otherwise, <b> false </b>.
    /// </value>
    boolean isLigature();
}
