/*
 * Parses the IMAP NAMESPACE reply into ImapNamespace objects. After the base parse, the response
 * line with index 1 is trimmed, checked for the command word and stripped of it. Its characters
 * are then scanned by parsers that share one cursor held in a one-element int array. They read
 * three groups in order as parts 0, 1 and 2; each group is NIL or a parenthesized list of entries,
 * and each entry holds a quoted prefix and delimiter. Any failure raises ImapException.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

class NamespaceCommand extends ImapCommand {
  public NamespaceCommand(NotifyingOperation operation) {
    super(ByteStringDecoder.decode(new byte[] {}), operation);
  }
  
  @Override
  public void parse() {
    super.parse();
    
    // Every line with index 1 sets the result, so if several appear, the last one wins.
    for (ImapResponseLine line : getResponseLines()) {
      if (line.getIndex() != 1)
        continue;
      
      //  Get parenthesized response-list
      String __AllNamespaces = StringUtil.trim(line.getLine());
      String __NamespaceCmd = ByteStringDecoder.decode(new byte[] {});
      if (StringUtil.isNullOrEmpty(__AllNamespaces) || (!StringUtil.startsWith(__AllNamespaces, __NamespaceCmd))) {
        throw new ImapException("Imap server returned an invalid response.");
      }
      
      char[] __Chars = StringUtil.toCharArray(
          StringUtil.remove(__AllNamespaces, 0, __NamespaceCmd.length()));
      
      List<ImapNamespace> __Namespaces = new List<ImapNamespace>();
      
      // False means one of the three groups failed; the raw line is added to the exception
      // message.
      if (!parseNamespaces(__Chars, __Namespaces)) {
        throw new ImapException(
          StringUtil.concat(new String[] { 
            "Imap server returned an invalid response.", 
            "\n", 
            line.getLine()}));  
      }
      
      setResult(__Namespaces.toArray(new ImapNamespace[0]));
    }
  }
  
  private boolean parseNamespaces(char[] chars, List<ImapNamespace> namespaces) {
    int[] indexcursor = new int[] {0};
    // Each group starts where the previous one ended, and its part number is stored in every
    // namespace it produces.
    boolean __Handled = parseNamespaceGroup(chars, indexcursor, 0, namespaces);
    int __Index = indexcursor[0];
    
    //  Namespace was leading part.
    if (!__Handled)
      return false;
    
    indexcursor[0] = __Index;
    __Handled = parseNamespaceGroup(chars, indexcursor, 1, namespaces);
    __Index = indexcursor[0];
    
    //  Namespace was trailing part.
    if (!__Handled)
      return false;
    
    indexcursor[0] = __Index;
    __Handled = parseNamespaceGroup(chars, indexcursor, 2, namespaces);
    __Index = indexcursor[0];
    
    //  Namespace was trailing part.
    if (!__Handled)
      return false;
    
    return true;
  }
  
  private boolean parseNamespaceGroup(
      char[] chars,
      int[] indexcursor, 
      int part, 
      List<ImapNamespace> namespaces) {
    // Counts the letters of NIL matched so far: 0 before N, 1 after N, 2 after I. Whitespace
    // between letters is skipped, so N I L is accepted too.
    int __Expect = 0;
    for (; indexcursor[0] < chars.length; indexcursor[0]++) {
      char __Input = chars[indexcursor[0]];
      
      //  Handle insignificant whitespace characters
      if (CharClass.isWhiteSpace(__Input))
        continue;
      
      //  Opening of the namespace list
      if (__Input == '(') {
        indexcursor[0]++;
        break;
      }
      
      if ((__Input == 'N') || (__Input == 'n')) {
        if (__Expect == 0) {
          __Expect++;
          continue;
        }
        
        return false;
      }
      
      if ((__Input == 'I') || (__Input == 'i')) {
        if (__Expect == 1) {
          __Expect++;
          continue;
        }
        
        //  Reset position
        indexcursor[0]--;
        return false;
      }
      
      if ((__Input == 'L') || (__Input == 'l')) {
        if (__Expect == 2) {
          //  Advance Index to continue scan from the next character
          indexcursor[0]++;
          //  Return true for "nil"
          return true;
        }
        
        //  Reset position
        indexcursor[0] -= 2;
        return false;
      }
      
      //  There are no other possibilities
      return false;
    }
    
    // Entries are read until one fails. An entry that meets a closing parenthesis fails without
    // moving the cursor, leaving it for the loop below. For (("INBOX." ".")), the group consumes
    // the first parenthesis and the entry yields prefix INBOX. and delimiter a dot. The next entry
    // stops at the parenthesis, which then closes the group.
    for (; ;) {
      ImapNamespace[] namespace = new ImapNamespace[] {null};
      boolean __Processed = 
        parseNamespaceEntry(chars, indexcursor, part, namespace);
      ImapNamespace __Namespace = namespace[0];
      
      if (!__Processed)
        break;
      
      namespaces.addItem(__Namespace);
    }
    
    //  Should stop at white space or ')'
    for (; indexcursor[0] 
      < chars.length; indexcursor[0]++) {
      char __Input = chars[indexcursor[0]];
      if (CharClass.isWhiteSpace(__Input))
        continue;
      
      if (__Input == ')') {
        //  Advance index to continue scan from the next character
        indexcursor[0]++;
        return true;
      }
      
      return false;
    }
    
    // Running out of characters before the closing parenthesis fails the group.
    return false;
  }
  
  /**
   * rcNamespace is set as soon as both strings parse, even if the closing parenthesis is then
   * missing and false is returned.
   */
  private boolean parseNamespaceEntry(
      char[] chars, 
      int[] indexcursor, 
      int part, 
      ImapNamespace[] rcNamespace) {
    rcNamespace[0] = null;
    
    //  First "(" of "("prefix" delim*")"
    for (; indexcursor[0] < chars.length; indexcursor[0]++) {
      char __Input = chars[indexcursor[0]];
      //  Forgive any insignificant whitespace characters
      if (CharClass.isWhiteSpace(__Input))
        continue;
      
      if (__Input == '(') {
        indexcursor[0]++;
        break;
      }
      
      return false;  
    }
    
    String[] prefix = new String[] {null};
    boolean __Processed = parseQuotedString(chars, indexcursor, prefix);
    String __Prefix = prefix[0];
    
    if (!__Processed)
      return false;
    
    String[] delim = new String[] {null};
    __Processed = parseQuotedString(chars, indexcursor, delim);
    String __Delim = delim[0];
    if (!__Processed)
      return false;
    
    rcNamespace[0] = new ImapNamespace(part, __Prefix, __Delim);
    
    //  Last ")" of "(prefix"delim"*)" pair
    for (; indexcursor[0] < chars.length; indexcursor[0]++) {
      // Anything between the delimiter and the first closing parenthesis is passed over unchecked.
      char __Input = chars[indexcursor[0]];
      if (__Input == ')') {
        //  advance to the character after ")" as succeeded.
        indexcursor[0]++;
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * If the first significant character is not a quote, this returns true with no characters and
   * the cursor still on that character. That is how a NIL delimiter passes: the entry's
   * closing-parenthesis scan then skips over NIL.
   */
  private boolean parseQuotedString(
      char[] chars,
      int[] indexcursor,
      String[] rcString) {
    TextBuilder __Builder = new TextBuilder();
    rcString[0] = "";
    
    int __State = 0;  //  0: Before quote, 1: Inside quote, 2: End of quote
    while (indexcursor[0] < chars.length) {
      char __Input = chars[indexcursor[0]];
      switch (__State) {
        case 0 :
          //  Forgive any insignificant whitespace characters
          if (CharClass.isWhiteSpace(__Input)) {
            break;
          }
          
          //  Prefix of quoted string
          if (__Input == '\"') {
            __State++;
            break;
          }
          
          //  Non-significant character
          rcString[0] = "";
          return true;
        case 1 :
          //  Offset that result becomes rcString
          if (__Input == '\"') {
            __State++;
            //  advance to the character after
            indexcursor[0]++;
            // Characters between the quotes are taken as they are, and the cursor ends just past
            // the closing quote.
            rcString[0] = __Builder.toString();
            return true;
          }
          
          //  Inside quote
          __Builder.append(__Input);
          break;
      }
      
      indexcursor[0]++;
    }
    
    // Input that ends inside the quotes returns false with the partial text collected so far.
    rcString[0] = __Builder.toString();
    return false;
  }
}
