/*
 * Compiles an XPath string once at construction and evaluates it against context nodes on request.
 * When the document's content type is neither the HTML kind nor the XML kind, the string first
 * passes through resolvePrefixes. Compilation receives the namespace resolver wrapped in
 * NamespaceResolverAdapter, and a syntax error becomes a DOM invalid-expression error. evaluate
 * runs the compiled expression from an XPathNodeIterator placed on the context node and wraps the
 * outcome in an XPathSnapshotResult tied to the document.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.Token;
import com.belvovio.parser.internal.c.a.pd.internal.input.LexerInput;
import com.belvovio.parser.internal.c.a.pd.internal.input.StringSource;
import com.belvovio.parser.internal.c.a.pd.internal.input.TokenValue;
import com.belvovio.parser.internal.c.a.pd.internal.xpathengine.XPathCompiled;
import com.belvovio.parser.internal.c.a.pd.internal.xpathengine.XPathSyntaxException;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.lexer.CharReader;
import com.belvovio.parser.internal.c.a.pd.internal.lexer.Lexer;

import java.util.Iterator;

public class XPathExpressionImpl extends EventDispatcher implements XPathEvaluator
{
    private final HtmlDocument document;
    private final XPathCompiled compiledExpression;

    public XPathExpressionImpl (String s, HtmlDocument document, NamespaceResolver resolver)
    {
        this.document = document;
        if (!HtmlTags.ContentType.htmlKind.matches(document.getContentTypeKind()) && !HtmlTags.ContentType.xmlKind.matches(document.getContentTypeKind()))
        {
            s = this.resolvePrefixes(s);
        }

        try
        {
            // A null resolver is accepted here. NamespaceResolverAdapter throws a namespace error
            // only if a prefix is actually looked up.
            this.compiledExpression = XPathCompiled.compile(s, new NamespaceResolverAdapter(resolver));
        } catch (XPathSyntaxException ex)
        {
            throw DomExceptions.createInvalidExpressionError();
        }

    }

    // Rewrites the text of every token of type 23, leaving the rest of the expression as it is.
    private String resolvePrefixes (String s)
    {
        // Null or empty input leaves the builder empty. Otherwise the lexed child tokens are
        // scanned in order, and pos marks how much of s has been copied so far.
        TextBuilder sb = new TextBuilder();
        if (!StringUtils.isNullOrEmpty(s))
        {
            LexerInput iin = new LexerInput(new CharReader(new StringSource(s)));
            int pos = 0;
            Token firstToken = new Lexer(iin).parse();
            if (firstToken.hasChildren())
            {
                Iterator<Token> tokens = firstToken.getChildren().enumerate();
                try
                {
                    while (tokens.hasNext())
                    {
                        Token token = tokens.next();
                        if (token.getType() == 23)
                        {
                            // substring takes a start and a length. This copies the untouched text
                            // before the token, then the token's lowercased text, then moves pos
                            // to one past getEnd(). For example, in a 10-character string with a
                            // type-23 token from 4 to 6, it copies 4 characters, appends the
                            // lowercased token, sets pos to 7, and later appends the last 3.
                            sb.append(StringUtils.substring(s, pos, ((TokenValue) token.getValue()).getStart() - pos));
                            sb.append(StringUtils.toLowerInvariant(token.getText()));
                            pos = ((TokenValue) token.getValue()).getEnd() + 1;
                        }
                    }
                } finally
                {
                    if (ValueConverter.is(tokens, Disposable.class))
                    {
                        ((Disposable) tokens).dispose();
                    }
                }

                if (pos != s.length())
                    sb.append(StringUtils.substring(s, pos, s.length() - pos));
            }
            else
            {
                // With no child tokens, the result is the single token's text, lowercased only
                // when its type is 23.
                sb.append(firstToken.getType() == 23 ? StringUtils.toLowerInvariant(firstToken.getText()) : firstToken.getText());
            }

        }
        return sb.toString();
    }

    @Override
    public XPathResult evaluate (Node contextNode, int type, Object result)
    {
        XPathNodeIterator it = new XPathNodeIterator(contextNode);
        return new XPathSnapshotResult(it.evaluate(this.compiledExpression), type, this.compiledExpression.getReturnType(), this.document);
    }
}
