package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

/// Allows serialization of ACL object into JSON format.
class AccessRuleSerializer extends ContentWriter
{
    /// Writes named block with scope data.
    /// 
    /// <param name="output">Output builder to receive formatted text.</param>
    /// <param name="level">Indentation level to use.</param>
    /// <param name="scope">Access rule scope.</param>
    /// <param name="blockName">Name of block to write.</param>
    public final void writeScopeRule(final TextBuilder output, final int level, final String blockName, final AclScope scope)
    {
        writeScopeEntry(output, level, true, blockName, scope);
    }

	/// Writes named block with scope data.
    /// 
    /// <param name="output">Output builder to receive formatted text.</param>
    /// <param name="level">Indentation level to use.</param>
    /// <param name="byRef">If set to <c>true</c> indentation after block opening is omitted.</param>
    /// <param name="scope">Access rule scope.</param>
    /// <param name="blockName">Name of block to write.</param>
    public final void writeScopeEntry(final TextBuilder output, final int level, final boolean byRef, final String blockName, final AclScope scope)
    {
        writeNestedBlock
        ( 
            output,
            level,
            byRef,
            StringHelper.isNullOrEmpty(blockName) ? "{" : StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{blockName}),
            "}",
            new Action()
            { 
                public void apply(Integer nestingLevel)
                {
                    boolean includeScope = scope.getType() != 0;
                    writeEscapedValueWithFlag(output, nestingLevel, false, StringDecoder.decodeString(new byte[]{}), includeScope ? EnumExtensions.toString(AclScopeType.class, scope.getType()) : StringDecoder.decodeString(new byte[]{}));
                    if (includeScope)
                    {
                        writeEscapedValueWithFlag(output, nestingLevel, true, StringDecoder.decodeString(new byte[]{}), scope.getValue());
                    }
                }

                @Override
                public void invoke(Object o)
                {
                    apply((Integer) o);
                }
            }
        );
    }

	/// Writes named block with ACL rule data.
    /// 
    /// <param name="output">Output builder to receive formatted text.</param>
    /// <param name="level">Indentation level to use.</param>
    /// <param name="byRef">If set to <c>true</c> indentation after block opening is omitted.</param>
    /// <param name="rule">ACL rule object.</param>
    /// <param name="blockName">Name of block to write.</param>
    public final void writeAccessRule(final TextBuilder output, final int level, final boolean byRef, final String blockName, final AccessControlRule rule)
    {
        writeNestedBlock
        ( 
            output,
            level,
            byRef,
            StringHelper.isNullOrEmpty(blockName) ? "{" : StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{blockName}),
            "}",
            new Action()
            { 
                public void apply(Integer nestingLevel)
                {
                    writeEscapedValueWithFlag(output, nestingLevel, false, StringDecoder.decodeString(new byte[]{}), AccessControlRule.ACCESS_CONTROL_RULE_KIND);
                    if (!StringHelper.isNullOrEmpty(rule.getId()))
                    	writeEscapedValue(output, nestingLevel, "", rule.getId());
                    if (rule.getScope() != null)
                    	writeScopeRule(output, nestingLevel, StringDecoder.decodeString(new byte[]{}), rule.getScope());
                    writeEscapedValue(output, nestingLevel, StringDecoder.decodeString(new byte[]{}), EnumExtensions.toString(AccessRole.class, rule.getRole()));
                }

                @Override
                public void invoke(Object o)
                {
                    apply((Integer) o);
                }
            }
        );
    }

	/// Serialize ACL rule into string.
    /// 
    /// <param name="rule">ACL rule.</param>
    /// <returns></returns>
    public final String serialize(AccessControlRule rule)
    {
        TextBuilder output = new TextBuilder();
        writeAccessRule(output, 0, false, null, rule);
        return output.toString();
    }
}
