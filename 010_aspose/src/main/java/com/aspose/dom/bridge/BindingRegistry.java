/*
 * Registers the script bindings for the document object model so that one registry holds them all.
 * registerMembers overrides the base registry hook and builds one new instance of each binding
 * class. It hands each instance to registerBinding, which is inherited from BindingRegistryBase.
 * The list covers core node, attribute, text and list wrappers, then HTML element, form, table,
 * frame, style and script bindings, and ends with a tag converter. Several bindings shown nearby
 * name a parent type that is the source type of another entry in this list. For example,
 * HtmlElementBinding points to ElementImpl, which ElementBinding serves, and both are registered
 * here.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.binding.BindingRegistryBase;
import com.aspose.html.bridge.DocumentBinding;
import com.aspose.p7cce53cf.htmlwriter.LegacyTagConverter;
import com.aspose.html.bridge.dom.core.DomCoreBinding;
import com.aspose.html.dom.elements.AlignBinding;
import com.aspose.html.dom.elements.AnchorBinding;
import com.aspose.html.dom.elements.AnchorElement;
import com.aspose.html.dom.elements.AreaBinding;
import com.aspose.html.dom.elements.BodyElement;
import com.aspose.html.dom.elements.BrElement;
import com.aspose.html.bridge.dom.html.ButtonElement;
import com.aspose.html.dom.elements.DirectoryListElement;
import com.aspose.html.dom.elements.DivElement;
import com.aspose.html.dom.elements.ElementCollection;
import com.aspose.html.dom.elements.FontBinding;
import com.aspose.html.dom.elements.FontElement;
import com.aspose.html.dom.elements.FormBinding;
import com.aspose.html.dom.elements.FormOwnerBinding;
import com.aspose.html.bridge.dom.html.FrameBinding;
import com.aspose.html.dom.elements.FrameSetBinding;
import com.aspose.html.dom.elements.HeadProfileBinding;
import com.aspose.html.bridge.dom.html.HeadingElement;
import com.aspose.html.dom.elements.HorizontalRuleBinding;
import com.aspose.html.dom.elements.HtmlDocumentBinding;
import com.aspose.html.dom.elements.IFrameBinding;
import com.aspose.html.dom.elements.IFrameBinding2;
import com.aspose.html.dom.elements.ImageBinding;
import com.aspose.html.dom.elements.InputBinding;
import com.aspose.html.dom.elements.InputElement;
import com.aspose.html.dom.elements.IsIndexElement;
import com.aspose.html.dom.elements.LabelElement;
import com.aspose.html.dom.elements.LinkElement;
import com.aspose.html.bridge.dom.html.ListElement;
import com.aspose.html.bridge.dom.html.ListItemElement;
import com.aspose.html.dom.elements.MapElement;
import com.aspose.html.dom.elements.MenuListElement;
import com.aspose.html.dom.elements.MetaElement;
import com.aspose.html.dom.elements.ObjectBinding;
import com.aspose.html.bridge.dom.html.OptGroupElement;
import com.aspose.html.bridge.dom.html.OptionElement;
import com.aspose.html.bridge.dom.html.OrderedListBinding;
import com.aspose.html.bridge.dom.html.ParagraphElement;
import com.aspose.html.dom.elements.ParamElement;
import com.aspose.html.bridge.dom.html.PreElement;
import com.aspose.html.bridge.dom.html.QuoteElement;
import com.aspose.html.bridge.dom.html.ScriptElement;
import com.aspose.html.bridge.dom.html.SelectElement;
import com.aspose.html.bridge.dom.html.StyleElement;
import com.aspose.html.bridge.dom.html.StyleSheetBinding;
import com.aspose.html.bridge.dom.html.StyleSheetListBinding;
import com.aspose.html.bridge.dom.html.TableCaptionElement;
import com.aspose.html.bridge.dom.html.TableCellElement;
import com.aspose.html.bridge.dom.html.TableColumnElement;
import com.aspose.html.bridge.dom.html.TableColumnGroupBinding;
import com.aspose.html.bridge.dom.html.TableElement;
import com.aspose.html.bridge.dom.html.TableRowElement;
import com.aspose.html.bridge.dom.html.TableSectionElement;
import com.aspose.html.bridge.dom.html.TextAreaElement;
import com.aspose.html.bridge.dom.html.TitleElement;
import com.aspose.html.dom.elements.VersionBinding;

/**
 * Registry whose only added behaviour is filling the binding set inherited from
 * BindingRegistryBase.
 */
public class BindingRegistry extends BindingRegistryBase
{
    /**
     * Each call creates fresh binding objects, so calling it twice passes a second, separate set
     * of instances to registerBinding.
     */
    @Override
    public void registerMembers()
    {
        // A binding class counts as part of this registry's set only if an instance of it is
        // passed to registerBinding in this method.
        registerBinding(new DomCoreBinding());
        registerBinding(new NodeObject());
        // ElementBinding serves ElementImpl hosts and names Node2 as its parent type.
        registerBinding(new ElementBinding());
        registerBinding(new DomDocumentProxy());
        registerBinding(new NodeListObject());
        registerBinding(new DomCharacterDataProxy());
        registerBinding(new DomConfigurationProxy());
        registerBinding(new DomCommentProxy());
        registerBinding(new DomImplementationProxy());
        registerBinding(new DomEntityProxy());
        registerBinding(new DomDocumentFragmentProxy());
        registerBinding(new DomAttrProxy());
        registerBinding(new DomNodeListProxy());
        registerBinding(new DomErrorProxy());
        registerBinding(new DomEntityReferenceProxy());
        registerBinding(new NamedNodeMapObject());
        // DocumentTypeBinding takes QualifiedName hosts and names Node2 as its parent type.
        registerBinding(new DocumentTypeBinding());
        registerBinding(new DomTypeInfoProxy());
        registerBinding(new DomTextProxy());
        registerBinding(new DomCDataSectionProxy());
        registerBinding(new DomNamedNodeMapProxy());
        registerBinding(new NotationObject());
        registerBinding(new StringListObject());
        registerBinding(new DomNotationProxy());
        registerBinding(new ProcessingInstructionObject());
        // TypeInfoBinding defines no members of its own; it only supplies a source type and a
        // parent type.
        registerBinding(new TypeInfoBinding());
        registerBinding(new DomUserDataHandlerProxy());
        // HtmlElementBinding names ElementImpl as its parent type, which is the source type of
        // ElementBinding registered above.
        registerBinding(new HtmlElementBinding());
        registerBinding(new DocumentBinding());
        registerBinding(new FormBinding());
        registerBinding(new FormOwnerBinding());
        registerBinding(new FontElement());
        registerBinding(new AnchorElement());
        registerBinding(new AreaBinding());
        registerBinding(new BrElement());
        registerBinding(new HtmlDocumentBinding());
        registerBinding(new ElementCollection());
        registerBinding(new AnchorBinding());
        registerBinding(new IFrameBinding());
        registerBinding(new FontBinding());
        registerBinding(new DirectoryListElement());
        registerBinding(new DivElement());
        registerBinding(new ObjectBinding());
        registerBinding(new MenuListElement());
        registerBinding(new InputElement());
        registerBinding(new BodyElement());
        registerBinding(new OrderedListBinding());
        registerBinding(new FrameBinding());
        registerBinding(new ButtonElement());
        registerBinding(new LinkElement());
        registerBinding(new InputBinding());
        registerBinding(new ListItemElement());
        registerBinding(new ListElement());
        // IFrameBinding and IFrameBinding2 are separate classes, and each gets its own
        // registration.
        registerBinding(new IFrameBinding2());
        registerBinding(new TableCaptionElement());
        registerBinding(new TableCellElement());
        registerBinding(new TableColumnElement());
        registerBinding(new LabelElement());
        registerBinding(new AlignBinding());
        registerBinding(new TableColumnGroupBinding());
        registerBinding(new TableRowElement());
        registerBinding(new TableSectionElement());
        registerBinding(new TableElement());
        registerBinding(new TextAreaElement());
        registerBinding(new SelectElement());
        registerBinding(new TitleElement());
        registerBinding(new StyleElement());
        registerBinding(new StyleSheetBinding());
        registerBinding(new StyleSheetListBinding());
        registerBinding(new MetaElement());
        registerBinding(new FrameSetBinding());
        registerBinding(new ScriptElement());
        registerBinding(new VersionBinding());
        registerBinding(new OptionElement());
        registerBinding(new OptGroupElement());
        registerBinding(new ParagraphElement());
        registerBinding(new HeadingElement());
        registerBinding(new PreElement());
        registerBinding(new ParamElement());
        registerBinding(new IsIndexElement());
        registerBinding(new HorizontalRuleBinding());
        registerBinding(new QuoteElement());
        registerBinding(new ImageBinding());
        registerBinding(new HeadProfileBinding());
        registerBinding(new MapElement());
        // The last entry is a converter class rather than one of the element or node bindings, but
        // it goes through the same registerBinding call.
        registerBinding(new LegacyTagConverter());
    }
}
