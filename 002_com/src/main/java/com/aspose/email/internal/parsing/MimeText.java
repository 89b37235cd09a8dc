/*
 * Models a MIME text part that is parsed from a token stream and rendered under a parent element,
 * with nothing of its own to compose. parse reads the element's attributes, taking the text and an
 * encoding value from two of them, and accepts at most one leading SectionNode child. render
 * checks the encoding, passes the text to ElementParser.process and caches a snapshot of the
 * parent's tag. compose only returns the total left by the last render.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// A MIME text part element whose encoding is read from an attribute.
/// </summary>
public class MimeText extends AttributeNode
{
    // ── State ─────────────────────────────────────────────────────────────

    private BlockKind encoding = BlockKind.DEFAULT;

    // ── Properties ────────────────────────────────────────────────────────

    public BlockKind getEncoding()
    {
        return this.encoding;
    }

    // ── Rendering ─────────────────────────────────────────────────────────

    @Override
    int render(final ParseContext context, final Element2 parent)
    {
        // Skip if already rendered for this tag
        if (Guid.areEqual(getTag(), parent.getTag()))
            return 0;

        // When the tags matched, the method has already returned 0 rather than the stored total,
        // so a MimeBody adding up its children gains nothing from a repeated render.
        this.total = 0;

        // A null or DEFAULT encoding reports an error. Any other encoding is checked by
        // ElementParser.isValid and reports an error only if rejected.
        if (this.getEncoding() != null && !this.getEncoding().isDefault())
        {
            if (!ElementParser.isValid(this.getEncoding()))
                reportError(context, TextMessages.get(""));
        }
        else
        {
            reportError(context, TextMessages.get(""));
        }

        // The text is processed even after an encoding error has been reported.
        ElementParser.process(
            this.getText(), this, parent.getSettings(), context);

        this.cache(parent.getTag().snapshot());
        return this.total;
    }

    // ── Composing ─────────────────────────────────────────────────────────

    @Override
    int compose(final ParseContext context, final Element2 parent)
    {
        // Nothing to compose for a text part
        return this.total;
    }

    // ── Parsing ───────────────────────────────────────────────────────────

    static MimeText parse(final TokenReader src, final ParseContext ctx)
    {
        final MimeText obj = new MimeText();
        src.skip();

        if (!(ParserStrings.get("").equals(src.peekTag()))
            || !(ParserStrings.get("").equals(src.peekNamespace()))
        )
        {
            reportParseError(ctx,
                StringUtils.concat(new String[]
            {
                ParserStrings.get(""),
                    src.peekName()
            }), null);
            src.fail();
            return (MimeText) null;
        }

        obj.setValue(src.readKey());
        obj.setKey(src.readName());
        obj.setSuffix(src.readSuffix());

        while (src.hasNextAttribute())
        {
            if (ParserStrings.get("").equals(src.peekName()))
            {
                obj.setText(src.readText());
            }
            else if (ParserStrings.get("").equals(src.peekName()))
            {
                // The one-element array receives any exception from readValue. encoding takes
                // whatever readValue returned even when an exception was set. The report then
                // reads the attribute's text and passes the exception along as the cause.
                final com.aspose.email.system.exceptions.Exception[] errHolder = {null};
                obj.encoding = ElementParser.readValue(src, errHolder);
                if (errHolder[0] != null)
                {
                    reportParseError(ctx,
                        StringUtils.concat(new String[]
                    {
                        src.readText(),
                        ParserStrings.get("")
                    }),
                        errHolder[0]);
                }
            }
            else if (("".equals(src.peekTag())
                && !ParserStrings.get("").equals(src.peekName()))
                || ParserStrings.get("").equals(src.peekTag())
            )
            {
                reportParseError(ctx,
                    StringUtils.concat(new String[]
                {
                    src.peekName(),
                        ParserStrings.get("")
                }), null);
            }
            else
            {
                ElementParser.parseInto(src, obj);
            }
        }

        src.skip();
        if (!src.atEnd())
        {
            // Only the first child may be a SectionNode. Every later node before the end tag is
            // skipped, as is any first node in another namespace.
            int childIdx = 1;
            while (src.hasNextNode())
            {
                if (src.peekType() == 15)
                {
                    // End tag
                    if (!(ParserStrings.get("").equals(src.peekNamespace())))
                    {
                        reportParseError(ctx,
                            StringUtils.concat(new String[]
                        {
                            ParserStrings.get(""),
                                src.peekName()
                        }), null);
                    }
                    break;
                }
                else if (childIdx <= 1
                    && ParserStrings.get("").equals(src.peekNamespace())
                )
                {
                    childIdx = 2;
                    final SectionNode child = SectionNode.parse(src, ctx);
                    if (child != null)
                        obj.setTarget(child);
                }
                else
                {
                    src.skipNode();
                }
            }
        }
        // The node is returned even after attribute or child errors; only the opening tag mismatch
        // yields null.
        return obj;
    }

}
