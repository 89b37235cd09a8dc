/*
 * Recursive-descent parser that turns TemplateLexer tokens into a NodeList2 of text, tag, include
 * and expression nodes. It keeps one token of lookahead in current: advance and expect fetch the
 * next token and return the previous one, and peek reads current without moving. Expressions go
 * through one method per precedence level, from type 19 operators down to operands, each folding
 * its operators left to right. Errors are raised as TemplateProcessingException carrying a token's
 * start and end offsets.
 */
package com.aspose.email;

import com.aspose.email.internal.b.DoubleConverter;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

class TemplateParser {
private TemplateToken current;
private final NodeList2 nodes;
private final TemplateLexer lexer;

public TemplateParser(TemplateLexer lexer) {
super();
this.lexer = lexer;
// Reused across calls: parse clears and returns this same list, so parsing again empties a list
// returned earlier.
this.nodes = new NodeList2();
}

private TemplateToken advance() {
TemplateToken previous = this.current;
this.current = this.lexer.nextToken();
return previous;
}

private TemplateToken expect(int expected) {
TemplateToken previous = this.current;
this.current = this.lexer.nextToken();
// The type is checked only after the next token has been read, so on a mismatch the exception
// carries the offsets of the token after the unexpected one.
if(previous.getType() == expected) {
return previous;
}

throw new TemplateProcessingException(StringHelper.concat(new String[]{}), this.current.getStart(), this.current.getEnd());
}

private TemplateToken peek() {
return this.current;
}

public NodeList2 parse() {
Node2 node;
this.nodes.clear();
// Primes the lookahead; every parse method assumes current already holds the next unread token.
this.advance();
do {
node = this.parseNode();
// Null comes only from the end token (type 0); any other token either yields a node or throws.
if(node == null) {
break;
}

this.nodes.add(node);
}
while(true);

return this.nodes;
}

private Node2 parseNode() {
Node2 node;
switch(this.peek().getType()) {
case 0: {
return null;
}
case 3: {
node = new TextNode2(this.peek().getStart(), this.peek().getEnd(), this.peek().getText());
this.advance();
return node;
}
case 4: {
return this.parseForEach();
}
case 7: {
return this.parseIncludeDirective();
}
case 9: {
// Remember the lexer state so a failed expression can be re-read as plain text
NativeLayout state = this.lexer.getState().duplicate();
TemplateToken saved = this.current;
try {
return this.parseParenthesizedExpression();
}
catch(TemplateProcessingException e) {
// Rollback: current returns to the opening token and the lexer to its saved position with style 0;
// the first advance re-reads the token after the opener under that style, it becomes text prefixed
// with "#", and the second advance moves past it.
this.current = saved;
state.style = 0;
this.lexer.setState(state.duplicate());
this.advance();
node = new TextNode2(this.peek().getStart(), this.peek().getEnd(), StringHelper.concat(new String[]{"#", this.peek().getText()}));
this.advance();
return node;
}
}
}

throw new TemplateProcessingException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), EnumExtensions.toString(FlagEnum2.class, this.peek().getType())}), this.peek().getStart(), this.peek().getEnd());
}

private IncludeNode parseIncludeDirective() {
// Expects types 7, 2 and 5 in turn; the node takes its offsets and text from the name token.
this.expect(7);
TemplateToken nameToken = this.expect(2);
this.expect(5);
return new IncludeNode(nameToken.getStart(), nameToken.getEnd(), nameToken.getText());
}

private ExprNode parseParenthesizedExpression() {
this.expect(9);
ExprNode expression = this.parseExpression();
this.expect(10);
return expression;
}

/**
 * Reads a tag: type 4, a name, name-value arguments for as long as the next token is a name, then
 * type 5 for an open tag or type 6 for a self-closing one; anything else throws.
 */
private TagNode parseForEach() {
this.expect(4);
TemplateToken nameToken = this.expect(2);
TagNode tag = new TagNode(nameToken.getStart(), nameToken.getEnd(), nameToken.getText());
while(this.peek().getType() == 2) {
tag.getAttributes().add(this.parseNamedArgument());
}

if(this.peek().getType() == 5) {
this.advance();
return tag;
}

if(this.peek().getType() != 6) {
throw new TemplateProcessingException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(FlagEnum2.class, this.peek().getType())}), this.peek().getStart(), this.peek().getEnd());
}

this.advance();
tag.setSelfClosing(true);
return tag;
}

/**
 * The value after the type 8 token must start with type 27; any other token is rejected.
 */
private AttributeNode parseNamedArgument() {
TemplateToken nameToken = this.expect(2);
this.expect(8);
if(this.peek().getType() == 27) {
return new AttributeNode(nameToken.getText(), this.parseInvocation());
}

throw new TemplateProcessingException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(FlagEnum2.class, this.peek().getType()), StringDecoder.decode(new byte[]{})}), this.peek().getStart(), this.peek().getEnd());
}

private ExprNode parseInvocation() {
TemplateToken token;
TemplateToken open = this.expect(27);
CompositeNode composite = new CompositeNode(open.getStart(), open.getEnd());
while(true) {
token = this.peek();
if(token.getType() == 28) {
this.advance();
// A single piece is returned unwrapped, so a list holding only one type 9 group gives that
// expression itself; zero or several pieces stay in the composite, e.g. text, group, text gives
// three children.
if(composite.getCount() == 1) {
return composite.getChild(0);
}

return composite;
}

// Reaching the end token before the closing type 28 is an error.
if(token.getType() == 0) {
throw new TemplateProcessingException(StringDecoder.decode(new byte[]{}), token.getStart(), token.getEnd());
}

if(token.getType() == 29) {
this.advance();
composite.addChild(new TextNode(token.getStart(), token.getEnd(), token.getText()));
continue;
}

if(token.getType() != 9) {
throw new TemplateProcessingException(StringHelper.concat(new String[]{}), token.getStart(), token.getEnd());
}

composite.addChild(this.parseParenthesizedExpression());
}
}

private ExprNode parseExpression() {
return this.parseLogicalOr();
}

/**
 * Left-associative: a, b and c joined by type 19 become BinaryNode(BinaryNode(a, b), c); each
 * method below binds tighter, in the order types 20, equality, relational, operand.
 */
private ExprNode parseLogicalOr() {
ExprNode node2;
ExprNode left = this.parseLogicalAnd();
while(true) {
if(this.peek().getType() != 19) {
break;
}

this.advance();
node2 = this.parseLogicalAnd();
// The combined node takes its start and end offsets from the left operand only.
left = new BinaryNode(left.getStart(), left.getEnd(), left, 19, node2);
}

return left;
}

private ExprNode parseLogicalAnd() {
ExprNode node2;
ExprNode left = this.parseEquality();
while(true) {
if(this.peek().getType() != 20) {
break;
}

this.advance();
node2 = this.parseEquality();
left = new BinaryNode(left.getStart(), left.getEnd(), left, 20, node2);
}

return left;
}

private ExprNode parseEquality() {
ExprNode node2;
ExprNode left = this.parseRelational();
while(true) {
if(this.peek().getType() != 21 && this.peek().getType() != 22) {
break;
}

TemplateToken operator = this.advance();
node2 = this.parseRelational();
// The operator token's own type is stored, so one loop serves both type 21 and type 22.
left = new BinaryNode(left.getStart(), left.getEnd(), left, operator.getType(), node2);
}

return left;
}

private ExprNode parseRelational() {
ExprNode node2;
ExprNode left = this.parseOperand();
while(true) {
if(this.peek().getType() != 23 && this.peek().getType() != 25 && this.peek().getType() != 24 && this.peek().getType() != 26) {
break;
}

TemplateToken operator = this.advance();
node2 = this.parseOperand();
left = new BinaryNode(left.getStart(), left.getEnd(), left, operator.getType(), node2);
}

return left;
}

private ExprNode parseOperand() {
// Operands: a type 27 piece list, a name with optional call arguments and postfix steps, an
// integer (type 15) or decimal (type 16) literal, or a group between types 11 and 12.
if(this.peek().getType() == 27) {
return this.parseInvocation();
}

if(this.peek().getType() == 2) {
ExprNode node;
TemplateToken token = this.advance();
if(this.peek().getType() == 11) {
this.advance();
ExprNode[] arguments = this.parseArguments();
this.expect(12);
node = new FunctionCallNode(token.getStart(), token.getEnd(), token.getText(), arguments);
}
else {
node = new TemplateVariable(token.getStart(), token.getEnd(), token.getText());
}

// Each postfix step wraps the node built so far: type 13 plus a name gives a MemberNode, or a
// FunctionType when an argument list follows; type 17, an expression and type 18 give an
// ArrayAccessNode.
while(true) {
if(this.peek().getType() != 13 && this.peek().getType() != 17) {
break;
}

if(this.peek().getType() == 13) {
this.advance();
token = this.expect(2);
if(this.peek().getType() == 11) {
this.advance();
ExprNode[] arguments = this.parseArguments();
this.expect(12);
node = new FunctionType(token.getStart(), token.getEnd(), node, token.getText(), arguments);
}
else {
node = new MemberNode(token.getStart(), token.getEnd(), node, token.getText());
}

continue;
}

token = this.advance();
ExprNode index = this.parseExpression();
this.expect(18);
node = new ArrayAccessNode(token.getStart(), token.getEnd(), node, index);
}

return node;
}

if(this.peek().getType() == 15) {
LiteralNode literal = new LiteralNode(this.peek().getStart(), this.peek().getEnd(), IntConverter.parse(this.peek().getText()));
this.advance();
return literal;
}

if(this.peek().getType() == 16) {
NullNode number = new NullNode(this.peek().getStart(), this.peek().getEnd(), DoubleConverter.parse(this.peek().getText()));
this.advance();
return number;
}

if(this.peek().getType() != 11) {
throw new TemplateProcessingException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(FlagEnum2.class, this.peek().getType()), StringDecoder.decode(new byte[]{})}), this.peek().getStart(), this.peek().getEnd());
}

// A bracketed group returns its inner expression with no wrapper node.
this.advance();
ExprNode inner = this.parseExpression();
this.expect(12);
return inner;
}

private ExprNode[] parseArguments() {
int count = 0;
ExprNodeList arguments = new ExprNodeList();
// Stops at type 12 without consuming it, leaving that to the caller; from the second argument on a
// type 14 separator is required, so a separator followed straight by type 12 throws when
// parseOperand meets that token.
while(this.peek().getType() != 12) {
if(count > 0) {
this.expect(14);
}

arguments.add(this.parseExpression());
++count;
}

return arguments.toArray();
}
}
