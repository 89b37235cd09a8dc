/*
 * Holds the options used to build XML readers and turns them into reader chains. A read-only flag
 * makes the guarded setters throw. createReader builds an XmlTextParser and, when a validation
 * type is set, wraps it in a schema or DTD validating reader. wrapReader instead layers a
 * conformance reader over an existing reader, adding only the checks that reader lacks. Validation
 * handlers are collected through a per-instance event that chains them onto one delegate, and
 * copySettings clones the settings with a fresh event and a writable state.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.config.RuntimeMode;
import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TextValue;
import com.aspose.email.internal.runtime.ValueCache;
import com.aspose.email.internal.operators.TypeCaster;
import com.aspose.email.internal.io.TextInput;
import com.aspose.email.internal.xmlschema.ValidationDelegate;
import com.aspose.email.internal.xmlschema.XmlSchemaSet;
import com.aspose.email.system.Event;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.Stream;

public final class XmlReaderSettings implements Cloneable
{
    private NameTable nameTable;

    private XmlResolver xmlResolver;
    private int lineNumberOffset;
    private int linePositionOffset;
    private int conformanceLevel;
    private boolean checkCharacters;
    private long maxCharactersInDocument;
    private long maxCharactersFromEntities;
    private boolean ignoreWhitespace;
    private boolean ignoreProcessingInstructions;
    private boolean ignoreComments;
    private int dtdProcessing;
    private int validationType;
    private int validationFlags;
    private XmlSchemaSet schemas;
    /**
     * Head of the validation handler chain; it stays null until the first non-null handler is
     * added through validationEvent.
     */
    ValidationDelegate validationHandler;
    private boolean closeInput;
    private boolean readOnly;
    /**
     * True only after setXmlResolver or an explicit setXmlResolverSet call.
     * getEffectiveXmlResolver and applyValidation use it to tell an explicitly set null resolver
     * apart from one that was never set.
     */
    private boolean xmlResolverSet;
    /**
     * Replaced each time createValidationEvent runs, with a delegate owned by the new event;
     * addHandler installs it as validationHandler.
     */
    ValidationDelegate validationEventDelegate;

    /**
     * Field initializers run first, so validationEvent already exists when setDefaults resets the
     * options.
     */
    public XmlReaderSettings()
    {
        setDefaults();
    }

    public final NameTable getNameTable()
    {
        return nameTable;
    }

    public final void setNameTable(NameTable value)
    {
        checkNotReadOnly("NameTable");
        nameTable = value;
    }

    public final boolean isXmlResolverSet()
    {
        return xmlResolverSet;
    }

    public final void setXmlResolverSet(boolean value)
    {
        xmlResolverSet = value;
    }

    public final void setXmlResolver(XmlResolver value)
    {
        checkNotReadOnly("XmlResolver");
        xmlResolver = value;
        // The resolver is marked as set even when value is null, so a deliberate null is not
        // treated as the default.
        setXmlResolverSet(true);
    }

    public final XmlResolver getXmlResolver()
    {
        return xmlResolver;
    }

    public final XmlResolver getEffectiveXmlResolver()
    {
        // In legacy runtime mode, a resolver that was never set explicitly counts as none, even if
        // resetSettings stored a default one.
        if (RuntimeMode.isLegacy() && !isXmlResolverSet())
            return null;
        return xmlResolver;
    }

    public final int getLineNumberOffset()
    {
        return lineNumberOffset;
    }

    public final void setLineNumberOffset(int value)
    {
        checkNotReadOnly("LineNumberOffset");
        lineNumberOffset = value;
    }

    public final int getLinePositionOffset()
    {
        return linePositionOffset;
    }

    public final void setLinePositionOffset(int value)
    {
        checkNotReadOnly("LinePositionOffset");
        linePositionOffset = value;
    }

    public final int getConformanceLevel()
    {
        return conformanceLevel;
    }

    public final void setConformanceLevel(int value)
    {
        checkNotReadOnly("ConformanceLevel");
        // Masking to an unsigned long rejects negative values too. For example, -1 becomes
        // 4294967295, which exceeds 2, so only 0, 1 and 2 pass.
        if ((value & 0xFFFFFFFFL) > 2L)
            throw new ArgumentOutOfRangeException("value");
        conformanceLevel = value;
    }

    public final boolean getCheckCharacters()
    {
        return checkCharacters;
    }

    public final void setCheckCharacters(boolean value)
    {
        checkNotReadOnly("CheckCharacters");
        checkCharacters = value;
    }


    public final long getMaxCharactersInDocument()
    {
        return maxCharactersInDocument;
    }


    public final void setMaxCharactersInDocument(long value)
    {
        checkNotReadOnly("MaxCharactersInDocument");
        // Zero is accepted here; only negative limits are rejected.
        if (value < 0)
            throw new ArgumentOutOfRangeException("value");
        maxCharactersInDocument = value;
    }

    public final long getMaxCharactersFromEntities()
    {
        return maxCharactersFromEntities;
    }

    public final void setMaxCharactersFromEntities(long value)
    {
        checkNotReadOnly("MaxCharactersFromEntities");
        if (value < 0)
            throw new ArgumentOutOfRangeException("value");
        maxCharactersFromEntities = value;
    }

    public final boolean getIgnoreWhitespace()
    {
        return ignoreWhitespace;
    }


    public final void setIgnoreWhitespace(boolean value)
    {
        checkNotReadOnly("IgnoreWhitespace");
        ignoreWhitespace = value;
    }

    public final boolean getIgnoreProcessingInstructions()
    {
        return ignoreProcessingInstructions;
    }

    public final void setIgnoreProcessingInstructions(boolean value)
    {
        checkNotReadOnly("IgnoreProcessingInstructions");
        ignoreProcessingInstructions = value;
    }

    public final boolean getIgnoreComments()
    {
        return ignoreComments;
    }

    public final void setIgnoreComments(boolean value)
    {
        checkNotReadOnly("IgnoreComments");
        ignoreComments = value;
    }

    public final int getDtdProcessing()
    {
        return dtdProcessing;
    }

    public final void setDtdProcessing(int value)
    {
        checkNotReadOnly("DtdProcessing");
        if ((value & 0xFFFFFFFFL) > 2L)
            throw new ArgumentOutOfRangeException("value");
        dtdProcessing = value;
    }

    public final boolean getCloseInput()
    {
        return closeInput;
    }

    public final void setCloseInput(boolean value)
    {
        checkNotReadOnly("CloseInput");
        closeInput = value;
    }

    public final int getValidationType()
    {
        return validationType;
    }

    public final void setValidationType(int value)
    {
        checkNotReadOnly("ValidationType");
        // Accepts 0 through 4. applyValidation acts only on 2 and 4, so any other accepted value
        // leaves the reader unwrapped.
        if ((value & 0xFFFFFFFFL) > 4L)
            throw new ArgumentOutOfRangeException("value");
        validationType = value;

    }

    public final int getValidationFlags()
    {
        return validationFlags;
    }


    public final void setValidationFlags(int value)
    {
        checkNotReadOnly("ValidationFlags");
        // all five flag bits
        if ((value & 0xFFFFFFFFL) > 31L)
            throw new ArgumentOutOfRangeException("value");
        validationFlags = value;
    }

    public final XmlSchemaSet getSchemas()
    {
        // The set is created lazily on first read and skips the read-only check, so even a
        // read-only instance gets a set here.
        if (null == schemas)
            schemas = new XmlSchemaSet();
        return schemas;
    }

    public final void setSchemas(XmlSchemaSet value)
    {
        checkNotReadOnly("Schemas");
        schemas = value;
    }

    public final XmlReaderSettings copySettings()
    {
        // Object.clone copies fields shallowly, so the name table, resolver and schemas are
        // shared with the source. The copy gets its own validation event, starting with the
        // source's handler, and its read-only flag is reset.
        XmlReaderSettings settings = TypeCaster.typeCast(cloneSelf(), XmlReaderSettings.class);
        // Read-only must be cleared before the add below, because addHandler calls
        // checkNotReadOnly and would throw on a copy of a read-only source.
        settings.setReadOnly(false);
        // createValidationEvent also replaces the copy's validationEventDelegate with one owned by
        // the new event.
        settings.validationEvent = settings.createValidationEvent();
        ValidationDelegate handler = settings.validationHandler;
        // The cloned field still points at the source's chain. Clearing it makes addHandler start
        // a fresh chain from the new delegate and append the old chain to it. A null handler
        // leaves validationHandler null.
        settings.validationHandler = null;
        settings.validationEvent.add(handler);
        return settings;
    }

    public final ValidationDelegate getValidationHandler()
    {
        return validationHandler;
    }

    public final void setReadOnly(boolean value)
    {
        this.readOnly = value;
    }

    private void checkNotReadOnly(String propertyName)
    {
        // The message names the property as ClassName.Property, joining the runtime type name, a
        // dot and propertyName.
        if (readOnly)
            throw new XmlException("The '{0}' property is read only and cannot be set.",
                    StringUtil.concat(new Object[]{ObjectUtils.getType(this).getName(), Character.valueOf('.'), propertyName}));
    }

    private void setDefaults()
    {
        resetSettings(null);
    }

    private void resetSettings(XmlResolver resolver)
    {
        nameTable = null;
        // Resolver and entity limit are chosen as a pair. When shouldUseNullResolver is false, the
        // given resolver is kept, null when called from setDefaults, together with a limit
        // computed by TypeCaster.power. When it is true, a missing resolver becomes a URL resolver
        // and the limit is zero.
        if (!shouldUseNullResolver())
        {
            xmlResolver = resolver;
            maxCharactersFromEntities = TypeCaster.power(1E07, 14);
        }
        else
        {
            xmlResolver = (resolver == null ? createDefaultResolver() : resolver);
            maxCharactersFromEntities = 0;
        }
        lineNumberOffset = 0;
        linePositionOffset = 0;
        checkCharacters = true;
        conformanceLevel = 2;
        ignoreWhitespace = false;
        ignoreProcessingInstructions = false;
        ignoreComments = false;
        dtdProcessing = 0;
        closeInput = false;
        maxCharactersInDocument = 0;
        schemas = null;
        validationType = 0;
        // Flags 8 and 0x10 combine to 24, so both bits are on by default. Bit 8 is the one
        // createValidatingReader passes to the DTD validator.
        validationFlags = 8;
        validationFlags |= 0x10;
        readOnly = false;
        // Cleared last so that the resolver stored above counts as a default, not an explicit
        // choice.
        setXmlResolverSet(false);
    }

    private static XmlResolver createDefaultResolver()
    {
        return new XmlUrlResolver();
    }

    public final XmlParserReader createReader(Stream input, TextValue baseUri, String baseUriString, XmlParseContext inputContext)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        // An explicit string wins. Otherwise it is baseUri.toString(), or empty when both are
        // null.
        if (baseUriString == null)
        {
            if (baseUri == null)
                baseUriString = "";
            else
                baseUriString = baseUri.toString();
        }

        // This path adds only validation wrapping, never conformance wrapping.
        XmlParserReader r = new XmlTextParser(input, null, 0, this, baseUri, baseUriString, inputContext, closeInput);
        if (getValidationType() != 0)
        {
            r = applyValidation(r);
        }
        return r;
    }

    public final XmlParserReader createReader(TextInput input, String baseUriString, XmlParseContext inputContext)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        if (baseUriString == null)
        {
            baseUriString = "";
        }

        // No TextValue base exists in this overload, so a null string simply becomes empty.
        XmlParserReader r = new XmlTextParser(input, this, baseUriString, inputContext);
        if (getValidationType() != 0)
        {
            r = applyValidation(r);
        }
        return r;
    }



    public final XmlParserReader wrapReader(XmlParserReader reader)
    {
        if (reader == null)
            throw new ArgumentNullException("reader");

        // Unlike createReader, this path adds conformance checks only and never adds validation.
        return wrapWithConformance(reader);
    }


    public final XmlParserReader applyValidation(XmlParserReader reader)
    {
        // schema validation
        if (validationType == 4)
        {
            XmlResolver resolver2 = getEffectiveXmlResolver();
            // A fallback URL resolver is created only when no resolver is in effect, none was set
            // explicitly, and shouldUseNullResolver is false. An explicitly set null stays null.
            if ((resolver2 == null) && (!isXmlResolverSet() && !shouldUseNullResolver()))
            {
                resolver2 = new XmlUrlResolver();
            }
            return new XmlSchemaValidatingReader(reader, resolver2, this);
        }
        // DTD validation
        if (validationType == 2)
        {
            reader = createValidatingReader(reader);
        }
        return reader;
    }

    private XmlDtdValidatingReader createValidatingReader(XmlParserReader reader)
    {
        // Bit 8 of the validation flags becomes the validator's boolean option; with the default
        // flags of 24 it is true.
        return new XmlDtdValidatingReader(reader, getValidationHandler(), (getValidationFlags() & 8) != 0);
    }

    public final XmlParserReader wrapWithConformance(XmlParserReader reader)
    {
        XmlReaderSettings settings2 = reader.getSettings();
        boolean checkChars = false;
        boolean ignoreWS = false;
        boolean ignorePIs = false;
        boolean ignoreCmts = false;
        // A value of -1 means the inner reader's DTD handling is left as it is. It is replaced
        // only when these settings are stricter.
        int dtdProc = -1;
        boolean needWrap = false;

        if (settings2 == null)
        {
            // Conformance level 0 accepts any inner reader. Any other level must match the
            // reader's own, because a wrapper cannot change it.
            if (conformanceLevel != 0 && conformanceLevel != XmlParserReader.conformanceOf(reader))
                throw new InvalidOperationException
                        (
                                StringFormatter.formatArgs
                                        (
                                                "Cannot change conformance checking to {0}. Make sure the ConformanceLevel in XmlReaderSettings is set to Auto for wrapping scenarios.",
                                                com.aspose.email.system.EnumExtensions.toString(ConformanceLevel.class, conformanceLevel)));

            XmlNodeReader nr = TypeCaster.typeCast(reader, XmlNodeReader.class);

            if (nr == null)
            {
                // A wrapper is unwrapped one level so that its inner node reader's whitespace and
                // validation levels can be read.
                XmlReaderWrapper readerWrapper = TypeCaster.typeCast(reader, XmlReaderWrapper.class);
                if (readerWrapper != null)
                {
                    nr = (XmlNodeReader) readerWrapper.getReader();
                }
            }

            if (ignoreWhitespace)
            {
                // With no node reader the level is taken as 0, so whitespace is stripped. A node
                // reader with a nonzero level keeps its whitespace.
                int wsLevel = 0;
                if (nr != null)
                    wsLevel = nr.getWhitespaceLevel();

                if (wsLevel == 0)
                {
                    ignoreWS = true;
                    needWrap = true;
                }
            }

            if (ignoreComments)
            {
                ignoreCmts = true;
                needWrap = true;
            }

            if (ignoreProcessingInstructions)
            {
                ignorePIs = true;
                needWrap = true;
            }

            // With no node reader, 2 is assumed. For example, dtdProcessing 1 on a plain reader
            // gives valType 2 and wraps with dtdProc 1, while dtdProcessing 2 never wraps.
            int valType = 2;
            if (nr != null)
                valType = nr.getValidationLevel();

            if ((dtdProcessing == 0 && valType != 0)
                    || (dtdProcessing == 1 && valType == 2))
            {
                dtdProc = dtdProcessing;
                needWrap = true;
            }
        }
        else
        {
            if (conformanceLevel != settings2.getConformanceLevel() && conformanceLevel != 0)
                throw new InvalidOperationException
                        (
                                StringFormatter.formatArgs
                                        (
                                                "Cannot change conformance checking to {0}. Make sure the ConformanceLevel in XmlReaderSettings is set to Auto for wrapping scenarios.",
                                                com.aspose.email.system.EnumExtensions.toString(ConformanceLevel.class, conformanceLevel)));

            // Each option is added only when these settings turn it on and the inner reader's
            // settings have it off, so checks already in place are not repeated. Character
            // checking is added only in this branch.
            if (checkCharacters && !settings2.getCheckCharacters())
            {
                checkChars = true;
                needWrap = true;
            }

            if (ignoreWhitespace && !settings2.getIgnoreWhitespace())
            {
                ignoreWS = true;
                needWrap = true;
            }

            if (ignoreComments && !settings2.getIgnoreComments())
            {
                ignoreCmts = true;
                needWrap = true;
            }

            if (ignoreProcessingInstructions && !settings2.getIgnoreProcessingInstructions())
            {
                ignorePIs = true;
                needWrap = true;
            }

            // Same rule as the other branch, with the inner reader's DTD setting in place of the
            // node reader's validation level.
            if ((dtdProcessing == 0 && settings2.getDtdProcessing() != 0)
                    || (dtdProcessing == 1 && settings2.getDtdProcessing() == 2))
            {
                dtdProc = dtdProcessing;
                needWrap = true;
            }
        }

        if (needWrap)
        {
            // A reader that also implements XmlLineInfo gets the line-aware wrapper, so line
            // positions stay available.
            XmlLineInfo li = TypeCaster.typeCast(reader, XmlLineInfo.class);
            if (li != null)
            {
                return new XmlConformanceLineReader(reader, li, checkChars, ignoreWS, ignoreCmts, ignorePIs, dtdProc);
            }
            else
            {
                return new XmlConformanceReader(reader, checkChars, ignoreWS, ignoreCmts, ignorePIs, dtdProc);
            }
        }
        else
        {
            return reader;
        }
    }

    /**
     * Caches the result of shouldUseNullResolver after its first call, so the check runs only
     * once.
     */
    private static ValueCache<Boolean> runtimeFlagCache = new ValueCache<Boolean>();

    public static boolean shouldUseNullResolver()
    {
        if (runtimeFlagCache.hasValue()) return runtimeFlagCache.getValue();

        // An enabled ActionNameMap yields false and anything else yields true. Either answer is
        // stored and returned on later calls.
        if (ActionNameMap.isEnabled())
        {
            runtimeFlagCache = new ValueCache<Boolean>(false);
            return runtimeFlagCache.getValue();
        }
        runtimeFlagCache = new ValueCache<Boolean>(true);
        return runtimeFlagCache.getValue();
    }

    /**
     * Built per instance by a field initializer, so it exists before the constructor body runs;
     * copySettings replaces it on the copy.
     */
    public Event<ValidationDelegate> validationEvent = createValidationEvent();

    private Event<ValidationDelegate> createValidationEvent()
    {
        return new Event<ValidationDelegate>()
    {
        {
            // Inside the anonymous class, this is the new event, so the delegate is owned by that
            // event and stored in the outer settings' field.
            validationEventDelegate = new ValidationEventHandlerDelegate(this);
        }

        public void addHandler(ValidationDelegate handler)
        {
            // Null handlers are ignored. The first real handler makes validationEventDelegate the
            // chain head, and every handler, the first included, is added to that chain.
            checkNotReadOnly("ValidationEventHandler");
            if (handler != null)
            {
                if (validationHandler == null)
                    validationHandler = validationEventDelegate;
                validationHandler.add(handler);
            }
        }

        public void removeHandler(ValidationDelegate handler)
        {
            checkNotReadOnly("ValidationEventHandler");
            validationHandler.remove(handler);
        }

        // The base add and remove are routed through these handlers, so every change passes the
        // read-only check.
        @Override
        public void remove(MulticastDelegate delegate)
        {
            removeHandler((ValidationDelegate)delegate);
        }

        @Override
        public void add(MulticastDelegate delegate)
        {
            addHandler((ValidationDelegate)delegate);
        }
    };
    }

    protected Object cloneSelf()
    {
        try
        {
            // The class implements Cloneable, so this exception is not expected; it is wrapped
            // unchecked rather than declared.
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }


}
