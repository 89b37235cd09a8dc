package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CharsetRule;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CounterStyleRule;
import com.belvovio.parser.internal.c.a.pd.internal.cssom.CssRuleList;
import com.belvovio.parser.internal.c.a.pd.internal.cssom.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.DocumentContext;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.FontFaceRule;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.ImportRule;
import com.belvovio.parser.internal.c.a.pd.internal.cssom.MarginRule;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.MediaList;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.MediaRule;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.NamedRule;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.PageRule;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.RuleFactory;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.StyleAttributeSync;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.StyleRule;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.StyleSheet;
import com.belvovio.parser.internal.c.a.pd.internal.diagnostics.Check;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.c.a.pd.internal.helpers.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssMarginRule;
import com.belvovio.parser.internal.html.dom.css.CssRule;
import com.belvovio.parser.internal.html.dom.css.CssRuleCollection;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.html.dom.css.CssUnknownRule;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.StyleDeclaration;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.c.a.pd.internal.input.StringSource;
import com.belvovio.parser.internal.c.a.pd.internal.iteration.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.kinds.NameKind;
import com.belvovio.parser.internal.c.a.pd.internal.media.MediaQuery;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.LinkedListNode;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.names.NameNormalizer;
import com.belvovio.parser.internal.c.a.pd.internal.nth.AnPlusBExpression;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.c.a.pd.internal.selectors.AttributeCondition;
import com.belvovio.parser.internal.c.a.pd.internal.selectors.Condition;
import com.belvovio.parser.internal.c.a.pd.internal.selectors.ConditionFactory;
import com.belvovio.parser.internal.c.a.pd.internal.selectors.ConditionalSelector;
import com.belvovio.parser.internal.c.a.pd.internal.selectors.NegativeCondition;
import com.belvovio.parser.internal.c.a.pd.internal.selectors.SelectorFactory;
import com.belvovio.parser.internal.c.a.pd.internal.selectors.SelectorNode;
import com.belvovio.parser.internal.c.a.pd.internal.selectors.SimpleSelector;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.Token;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.TokenStream;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.Tokens;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Pair;

import java.util.Iterator;

public class StylesheetParser implements ValueVisitor, CssContext {
   private static final ContentOperatorSet keywords = new ContentOperatorSet("import", "charset", "namespace", "top-left-corner", "top-left", "top-center", "top-right", "top-right-corner", "bottom-left-corner", "bottom-left", "bottom-center", "bottom-right", "bottom-right-corner", "left-top", "left-middle", "left-bottom", "right-top", "right-middle", "right-bottom", "page", "media", "font-face", "counter-style", "keyframes", "first-child", "last-child", "only-child", "no-substantial-before", "no-substantial-after", "first-of-type", "last-of-type", "only-of-type", "root", "link", "enabled", "disabled", "checked", "indeterminate", "valid", "invalid", "required", "optional", "in-range", "out-of-range", "read-only", "read-write", "empty", "blank", "target", "selection", "hover", "focus", "lang", "first-line", "first-letter", "before", "after", "nth-child", "nth-last-child", "nth-of-type", "nth-last-of-type", "not", "dir");
   private final CascadeResolver context;
   private HtmlElement element;
   private CssStyleDeclaration styleTarget;
   private SelectorFactory selectorFactory = SelectorFactory.create();
   private ConditionFactory conditionFactory = ConditionFactory.getInstance();

   public StylesheetParser(CascadeResolver context, HtmlElement element) {
      this(context, context.getOptions(), element);
   }

   private StylesheetParser(CascadeResolver context, DocumentContext documentContext, HtmlElement element) {
      this.context = context;
      this.element = element;
   }

   private static String readUrlValue(TokenStream tokens) {
      Token token = tokens.peek();
      if (token.getKind() == 2 || token.getKind() == 17) {
         token = tokens.read();
         return token.getText();
      } else if (token.getKind() == 15 && StringUtils.areEqual("url", token.getText(), (short)0)) {
         TokenStream arguments = tokens.consumeBlock();
         Token argument = arguments.read();
         return argument.getKind() != 3 && arguments.peek() == Tokens.EOF ? argument.getText() : StringUtils.EMPTY;
      } else {
         return StringUtils.EMPTY;
      }
   }

   public CssStyleSheet parseStylesheet(CssStyleSheet styleSheet, StringSource source) {
      return this.parseStylesheetBody(source, styleSheet);
   }

   private CssStyleSheet parseStylesheetBody(StringSource source, CssStyleSheet styleSheet) {
      // @import rules are only honoured before any other rule except @charset
      boolean importsAllowed = true;
      Iterator iterator = ((CssRuleCollection)this.parseRuleList(this.tokenize(source), true, styleSheet).getValue()).getEnumerator();

      try {
         while(iterator.hasNext()) {
            CssRule rule = (CssRule)iterator.next();
            if (3 == rule.getType()) {
               if (!importsAllowed) {
                  if (this.context != null) {
                     this.context.getErrors().report(new CssParseException("Invalid at-rule."));
                  }
                  continue;
               }

               ImportRule importRule = (ImportRule)rule;
               DocumentContext importContext = this.context.getOptions().resolve(importRule.getHref());
               HttpRequest request = new HttpRequest(importContext.getBaseUrl());

               try {
                  HttpResponse response = importContext.getDocument().getNetworkService().send(request);

                  try {
                     if (response.isSuccess()) {
                        StylesheetParser importParser = new StylesheetParser(this.context, importContext, null);
                        importRule.setStyleSheet(this.getStyleSheet());
                        importParser.parseStylesheet(importRule.getStyleSheet(), response.getBody().readContent());
                        ((StyleSheet)importRule.getStyleSheet()).setHref(importContext.getBaseUrl().getHref());
                        ((StyleSheet)importRule.getStyleSheet()).setParentSheet(styleSheet);
                        ((StyleSheet)importRule.getStyleSheet()).setOwnerRule(rule);
                     }
                  } finally {
                     if (response != null) {
                        response.dispose();
                     }

                  }
               } finally {
                  if (request != null) {
                     request.dispose();
                  }

               }
            }

            if (importsAllowed) {
               importsAllowed = 3 == rule.getType() || 2 == rule.getType();
            }

            ((CssRuleList)styleSheet.getCssRules()).add(rule);
         }
      } finally {
         if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
            ((Disposable)iterator).dispose();
         }

      }

      return styleSheet;
   }

   private ResultHolder<CssRuleCollection> parseRuleList(TokenStream tokens, boolean topLevel, CssStyleSheet styleSheet) {
      CssRuleList ruleList = new CssRuleList();

      while(true) {
         switch(tokens.peek().getKind()) {
         case -1:
            return this.success(ruleList);
         case 1:
            tokens.advance();
            break;
         case 16:
            ResultHolder atRule = this.parseAtRule(tokens, styleSheet);
            if (!atRule.hasError()) {
               ruleList.add((CssRule)atRule.getValue());
            }
            break;
         case 19:
         case 20:
            if (topLevel) {
               tokens.consume();
               break;
            }
            return this.errorResult();
         default:
            ResultHolder styleRule = this.parseRule(tokens, styleSheet);
            if (!styleRule.hasError()) {
               ruleList.add((CssRule)styleRule.getValue());
            }
         }
      }
   }

   private ResultHolder<CssRule> parseRule(TokenStream tokens, CssStyleSheet styleSheet) {
      StyleRule rule = (StyleRule)this.getRuleFactory().createRule((short)1, (StyleSheet)styleSheet, null);
      Token preludeStart = tokens.peek();

      Token token;
      while((token = tokens.peek()) != Tokens.EOF && token.getKind() != 28) {
         tokens.skip();
      }

      TokenStream prelude = tokens.slice(preludeStart, tokens.current());
      TokenStream block = tokens.consumeBlock();
      List2 selectors = this.parseSelectorList(prelude);
      if (selectors.size() == 0) {
         return this.errorResult();
      } else {
         Iterator iterator = selectors.getEnumerator();

         try {
            while(iterator.hasNext()) {
               SelectorNode selector = (SelectorNode)iterator.next();
               rule.getSelectorList().addSelector(selector);
            }
         } finally {
            if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
               ((Disposable)iterator).dispose();
            }

         }

         return this.parseDeclarations(block, rule, rule.getStyle()).hasError() ? this.errorResult() : this.success(rule);
      }
   }

   private ResultHolder<CssRule> parseAtRule(TokenStream tokens, CssStyleSheet styleSheet) {
      Check.isTrue(tokens.peek().getKind() == 16);
      Token atKeyword = tokens.read();
      Token preludeStart = tokens.peek();

      Token token;
      while((token = tokens.peek()) != Tokens.EOF && token.getKind() != 28 && token.getKind() != 23) {
         tokens.skip();
      }

      TokenStream prelude = null;
      if (preludeStart != tokens.peek()) {
         prelude = tokens.slice(preludeStart, tokens.current());
      }

      NameKind kind = new NameKind(0);
      String rawName = atKeyword.getText();
      NameKind[] kinds = {kind};
      String[] names = {rawName};
      NameNormalizer.tryNormalize(names[0], kinds, names);
      NameKind normalizedKind = kinds[0];
      String name = names[0];
      if (tokens.peek().getKind() == 23) {
         tokens.consume();
         switch(keywords.indexOf(StringUtils.toLower(name))) {
         case 0:
            return this.parseImportRule(prelude, styleSheet);
         case 1:
            return this.parseCharsetRule(prelude, styleSheet);
         case 2:
            return this.parseNamespaceRule(prelude, styleSheet);
         default:
            if ((this.context.getOptions().getFlags() & 1) == 1) {
               CssUnknownRule unknownRule = (CssUnknownRule)this.getRuleFactory().createRule((short)0, (StyleSheet)styleSheet, null);
               unknownRule.setName(name);
               return this.success(unknownRule);
            }

            if (this.context != null) {
               this.context.getErrors().report(new CssParseException("Invalid at-rule."));
            }

            return this.errorResult();
         }
      } else {
         TokenStream block = tokens.consumeBlock();
         String lowerName = StringUtils.toLower(name);
         switch(keywords.indexOf(lowerName)) {
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 15:
         case 16:
         case 17:
         case 18:
            return this.parseMarginRule(prelude, block, styleSheet, lowerName);
         case 19:
            return this.parsePageRule(prelude, block, styleSheet);
         case 20:
            return this.parseMediaRule(prelude, block, styleSheet);
         case 21:
            return this.parseFontFaceRule(prelude, block, styleSheet);
         case 22:
            return this.parseCounterStyleRule(prelude, block, styleSheet);
         case 23:
            return this.parseNamedRule(prelude, block, styleSheet);
         default:
            if ((this.context.getOptions().getFlags() & 1) == 1) {
               CssUnknownRule unknownRule = (CssUnknownRule)this.getRuleFactory().createRule((short)0, (StyleSheet)styleSheet, null);
               unknownRule.setName(name);
               return this.success(unknownRule);
            } else {
               if (this.context != null) {
                  this.context.getErrors().report(new CssParseException("Invalid at-rule."));
               }

               return this.errorResult();
            }
         }
      }
   }

   private ResultHolder<CssRule> parsePageRule(TokenStream prelude, TokenStream block, CssStyleSheet styleSheet) {
      PageRule rule = (PageRule)this.getRuleFactory().createRule((short)6, (StyleSheet)styleSheet, null);
      if (prelude != null) {
         Iterator iterator = this.parseSelectorList(prelude).getEnumerator();

         try {
            while(iterator.hasNext()) {
               SelectorNode selector = (SelectorNode)iterator.next();
               rule.getSelectorList().addSelector(selector);
            }
         } finally {
            if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
               ((Disposable)iterator).dispose();
            }

         }
      }

      return this.parseDeclarations(block, rule, rule.getStyle(), null, rule.getMarginRules()).hasError() ? this.errorResult() : this.success(rule);
   }

   private ResultHolder<CssRule> parseMarginRule(TokenStream prelude, TokenStream block, CssStyleSheet styleSheet, String name) {
      MarginRule rule = (MarginRule)this.getRuleFactory().createRule((short)9, (StyleSheet)styleSheet, null);
      if (this.parseDeclarations(block, rule, rule.getStyle()).hasError()) {
         return this.errorResult();
      } else {
         rule.setName(name);
         return this.success(rule);
      }
   }

   private ResultHolder<CssRule> parseFontFaceRule(TokenStream prelude, TokenStream block, CssStyleSheet styleSheet) {
      FontFaceRule rule = (FontFaceRule)this.getRuleFactory().createRule((short)5, (StyleSheet)styleSheet, null);
      if (prelude != null && prelude.peek() != Tokens.EOF) {
         return this.errorResult();
      } else {
         return this.parseDeclarations(block, rule, rule.getStyle()).hasError() ? this.errorResult() : this.success(rule);
      }
   }

   private ResultHolder<CssRule> parseCounterStyleRule(TokenStream prelude, TokenStream block, CssStyleSheet styleSheet) {
      Token nameToken = prelude.read();
      if (nameToken.getKind() != 14) {
         return this.errorResult();
      } else {
         CounterStyleRule rule = (CounterStyleRule)this.getRuleFactory().createRule((short)11, (StyleSheet)styleSheet, null);
         rule.setName(nameToken.getText());
         this.parseDeclarations(block, rule, null, new CounterStyleDescriptorSetter(rule), null);
         return this.success(rule);
      }
   }

   private ResultHolder<CssRule> parseNamedRule(TokenStream prelude, TokenStream block, CssStyleSheet styleSheet) {
      Token nameToken = prelude.read();
      if (prelude.peek() != Tokens.EOF) {
         return this.errorResult();
      } else if (nameToken.getKind() != 14 && nameToken.getKind() != 2) {
         return this.errorResult();
      } else {
         NamedRule rule = (NamedRule)this.getRuleFactory().createRule((short)7, (StyleSheet)styleSheet, null);
         rule.setName(nameToken.getText());
         return this.success(rule);
      }
   }

   private ResultHolder<CssRule> parseMediaRule(TokenStream prelude, TokenStream block, CssStyleSheet styleSheet) {
      MediaRule rule = (MediaRule)this.getRuleFactory().createRule((short)4, (StyleSheet)styleSheet, null);

      while(prelude.peek() != Tokens.EOF) {
         MediaQuery query = (new MediaQueryParser()).parse(prelude);
         if (query != null) {
            rule.getMediaList().addMedium(query);
         }
      }

      Iterator iterator = ((CssRuleCollection)this.parseRuleList(block, true, styleSheet).getValue()).getEnumerator();

      try {
         while(iterator.hasNext()) {
            CssRule child = (CssRule)iterator.next();
            ((CssRuleList)rule.getCssRules()).add(child);
         }
      } finally {
         if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
            ((Disposable)iterator).dispose();
         }

      }

      return this.success(rule);
   }

   private ResultHolder<CssRule> parseImportRule(TokenStream prelude, CssStyleSheet styleSheet) {
      String href = readUrlValue(prelude);
      if (StringUtils.isNullOrEmpty(href)) {
         if (this.context != null) {
            this.context.getErrors().report(new CssParseException("Invalid @import."));
         }

         return this.errorResult();
      } else {
         ImportRule rule = (ImportRule)this.getRuleFactory().createRule((short)3, (StyleSheet)styleSheet, null);
         rule.setHref(href);

         while(prelude.peek() != Tokens.EOF) {
            MediaQuery query = (new MediaQueryParser()).parse(prelude);
            if (query != null) {
               rule.getMediaList().addMedium(query);
            }
         }

         return this.success(rule);
      }
   }

   private ResultHolder<CssRule> parseCharsetRule(TokenStream prelude, CssStyleSheet styleSheet) {
      if (prelude == null) {
         return this.errorResult();
      } else {
         Token encoding = prelude.read();
         if (encoding.getKind() == 2 && prelude.peek() == Tokens.EOF) {
            CharsetRule rule = (CharsetRule)this.getRuleFactory().createRule((short)2, (StyleSheet)styleSheet, null);
            rule.setEncoding(encoding.getText());
            return this.success(rule);
         }

         return this.errorResult();
      }
   }

   private ResultHolder<CssRule> parseNamespaceRule(TokenStream prelude, CssStyleSheet styleSheet) {
      String prefix = StringUtils.EMPTY;
      if (prelude.peek().getKind() == 14) {
         prefix = prelude.read().getText();
      }

      String uri = readUrlValue(prelude);
      if (StringUtils.isNullOrEmpty(uri)) {
         return this.errorResult();
      } else {
         // the namespace is registered on the sheet; no rule object is produced
         ((StyleSheet)styleSheet).getNamespaces().register(prefix, uri);
         return this.errorResult();
      }
   }

   private ResultHolder<TokenHolder> parseDeclaration(TokenStream tokens) {
      Check.isTrue(tokens.peek().getKind() == 14);
      PropertyDeclaration declaration = new PropertyDeclaration(tokens.peek());
      tokens.read();
      if (tokens.read().getKind() != 24) {
         return this.errorResult();
      } else {
         // walk backwards from the last token, skipping whitespace, to detect a trailing "!important"
         LinkedListNode node;
         for(node = tokens.findNode(tokens.last()); ((Token)node.getValue()).getKind() == 1; node = node.getPrevious()) {
            ;
         }

         if (((Token)node.getValue()).getKind() == 14 && StringUtils.areEqual("important", ((Token)node.getValue()).getText(), (short)5)) {
            LinkedListNode before;
            for(before = node.getPrevious(); ((Token)before.getValue()).getKind() == 1; before = before.getPrevious()) {
               ;
            }

            if (((Token)before.getValue()).getKind() == 5 && StringUtils.areEqual("!", ((Token)before.getValue()).getText())) {
               node = before.getPrevious();
               declaration.setImportant(true);
            }
         }

         declaration.setValueTokens(tokens.slice(tokens.peek(), (Token)node.getValue()));
         return this.success(declaration);
      }
   }

   private ResultHolder<ValueList> parseDeclarations(TokenStream tokens, CssRule rule, StyleDeclaration style) {
      return this.parseDeclarations(tokens, rule, style, null, null);
   }

   private ResultHolder<ValueList> parseDeclarations(TokenStream tokens, CssRule rule, StyleDeclaration style, ValueVisitor visitor, CssRuleCollection marginRules) {
      ValueList declarations = new ValueList(tokens.current());

      while(true) {
         Token token = tokens.peek();
         switch(token.getKind()) {
         case -1:
            tokens.consume();
            return this.success(declarations);
         case 1:
         case 23:
            tokens.consume();
            break;
         case 14:
            Token start = token;
            Token next;
            while((next = tokens.peek()) != Tokens.EOF && next.getKind() != 23) {
               tokens.skip();
            }

            ResultHolder declaration = this.parseDeclaration(tokens.slice(start, tokens.current()));
            if (!declaration.hasError()) {
               this.applyProperty(style, (PropertyDeclaration)declaration.getValue(), visitor);
            }
            break;
         case 16:
            CssRule nested = (CssRule)this.parseAtRule(tokens, rule.getParentStyleSheet()).getValue();
            if (marginRules != null && nested != null && ValueConverter.isInstanceOf(nested, CssMarginRule.class)) {
               ((CssRuleList)marginRules).add(nested);
            }
            break;
         default:
            Token skipped;
            while((skipped = tokens.peek()) != Tokens.EOF && skipped.getKind() != 23) {
               tokens.skip();
            }
         }
      }
   }

   private void applyProperty(StyleDeclaration style, PropertyDeclaration declaration, ValueVisitor visitor) {
      try {
         String name = declaration.getToken().getText();
         boolean important = declaration.isImportant();
         TokenStream valueTokens = declaration.getValueTokens();
         if (valueTokens.peek() == Tokens.EOF) {
            this.context.getErrors().report(new CssParseException("Invalid property declaration."));
            return;
         }

         CssValue value = null;

         Token token;
         while((token = valueTokens.peek()) != Tokens.EOF) {
            if (token.getKind() == 1) {
               valueTokens.consume();
            } else {
               value = this.parseValue(valueTokens, value);
               if (value == null) {
                  return;
               }
            }
         }

         NameKind kind = new NameKind(0);
         String normalizedName = null;
         NameKind[] kinds = {kind};
         String[] names = {normalizedName};
         boolean normalized = NameNormalizer.tryNormalize(name, kinds, names);
         NameKind resultKind = kinds[0];
         String resultName = names[0];
         if (normalized) {
            name = resultName;
         }

         if (value == null) {
            return;
         }

         CssValue first = value.getFirst();
         if (visitor != null) {
            visitor.visit(name, first, important);
         } else {
            this.styleTarget = (CssStyleDeclaration)style;
            this.visit(name, first, important);
         }
      } catch (CssParseException e) {
         if (this.context.getErrors() != null) {
            this.context.getErrors().report(new CssParseException(e.getMessage()));
         }
      }

   }

   private CssValue parseValue(TokenStream tokens, CssValue previous) {
      Token token = tokens.peek();
      switch(token.getKind()) {
      case 2:
         tokens.consume();
         return CssValue2.newString(previous, token.getText());
      case 4:
         tokens.consume();
         return CssValue2.parseColor(previous, token);
      case 5:
         tokens.consume();
         switch(token.getText().charAt(0)) {
         case '+':
            return CssValue2.newKeyword(previous, (short)1, token.getText(), null);
         case '-':
            return CssValue2.newKeyword(previous, (short)2, token.getText(), null);
         case '/':
            return CssValue2.newKeyword(previous, (short)4, token.getText(), null);
         default:
            break;
         }
         break;
      case 10:
      case 11:
      case 12:
         tokens.consume();
         return CssValue2.parseToken(previous, (CssToken)token);
      case 13:
         tokens.consume();
         return CssValue2.newKeyword(previous, (short)0, ",", null);
      case 14:
         tokens.consume();
         if (token.getText().length() == 7) {
            if ("inherit".equals(token.getText())) {
               return CssValue2.newKeyword(previous, (short)12, "inherit", null);
            }

            if ("initial".equals(token.getText())) {
               return CssValue2.newKeyword(previous, (short)51, "initial", null);
            }
         }

         return CssValue2.newIdent(previous, token.getText(), null);
      case 15:
         return this.parseFunction(tokens, previous);
      case 17:
         tokens.consume();
         return CssValue2.newUri(previous, token);
      default:
         tokens.consume();
         break;
      }

      if (this.context.getErrors() != null) {
         this.context.getErrors().report(new CssParseException(token.getText()));
      }

      return null;
   }

   private CssValue parseFunction(TokenStream tokens, CssValue previous) {
      Token function = tokens.peek();
      TokenStream arguments = tokens.consumeBlock();
      CssValue argumentValues = null;
      if (StringUtils.areEqual("linear-gradient", function.getText())) {
         boolean firstArgument = true;

         Token token;
         while((token = arguments.peek()) != Tokens.EOF) {
            if (firstArgument && "to".equals(token.getText())) {
               TextBuilder direction = new TextBuilder();

               Token part;
               while((part = arguments.peek()) != Tokens.EOF) {
                  if (part.getKind() == 13) {
                     argumentValues = CssValue2.newKeyword(previous, (short)47, direction.toString());
                     break;
                  }

                  direction.append(part.getText());
                  arguments.consume();
               }
            } else if (token.getKind() != 13 && token.getKind() != 1) {
               argumentValues = this.parseValue(arguments, argumentValues);
            }

            firstArgument = false;
            arguments.read();
         }

         if (argumentValues != null) {
            argumentValues = argumentValues.getFirst();
         }

         return CssValue2.newFunction(previous, null, argumentValues);
      } else {
         String name = function.getText();

         Token token;
         while((token = arguments.peek()) != Tokens.EOF) {
            if (token.getKind() == 1) {
               arguments.consume();
            } else {
               argumentValues = this.parseValue(arguments, argumentValues);
            }
         }

         if (argumentValues != null) {
            argumentValues = argumentValues.getFirst();
         }

         if (StringUtils.areEqual("rgb", name, (short)5)) {
            return CssValue2.newFunction(previous, (short)27, argumentValues, null);
         } else if (StringUtils.areEqual("rgba", name, (short)5)) {
            return CssValue2.newFunction(previous, (short)50, argumentValues, null);
         } else {
            return StringUtils.areEqual("rect", name, (short)5) ? CssValue2.newFunction(previous, (short)38, argumentValues, null) : CssValue2.newNamed(previous, name, argumentValues, null);
         }
      }
   }

   @Override
   public void visit(String name, CssValue value, boolean important) {
      int index = this.context.getIndexByName(StringUtils.toLower(name));
      if (index != -1) {
         PropertyParser property = this.context.getPropertyByIndex(index);
         if (!this.context.isShorthand(index)) {
            CssValueBase parsed;
            if (value.getType() == 12) {
               parsed = CssKeywords.Common.INHERIT;
            } else if (value.getType() == 51) {
               parsed = CssKeywords.Common.INITIAL;
            } else {
               parsed = property.parse(value, this.context);
            }

            if ((parsed.getValueType() & 0xffff) != 2 && value.getNext() != null) {
               throw CssErrors.invalidPropertyValues(name);
            }

            this.styleTarget.setValueById(index, parsed, important);
         } else {
            ((ShorthandResolver)property).applyShorthand(this.context, this, value, important);
         }
      } else if ((this.context.getOptions().getFlags() & 1) == 1) {
         CssValueBase parsed = this.context.getUnknownPropertyParser().parse(value, this.context);
         this.styleTarget.setValueById(index, parsed, important);
      } else if (this.context.getErrors() != null) {
         this.context.getErrors().report(new CssParseException(StringUtils.format("Invalid property name '{0}'.", new Object[]{name})));
      }

   }

   private List2<SelectorNode> parseSelectorList(TokenStream tokens) {
      GenericList selectors = new GenericList<>();
      SelectorNode selector = this.parseComplexSelector(tokens);
      if (selector == null) {
         return new GenericList<>();
      } else {
         selectors.addItem(selector);

         Token token;
         while((token = tokens.peek()) != Tokens.EOF && token.getKind() == 13) {
            tokens.read();
            SelectorNode next = this.parseComplexSelector(tokens);
            if (next == null) {
               return new GenericList<>();
            }

            selectors.addItem(next);
         }

         return tokens.peek() != Tokens.EOF ? new GenericList<>() : selectors;
      }
   }

   private SelectorNode parseComplexSelector(TokenStream tokens) {
      SelectorNode selector = this.parseCompoundSelector(tokens);
      if (selector == null) {
         return null;
      } else {
         char combinator;
         while((combinator = this.readCombinator(tokens)) != '\0') {
            SelectorNode next = this.parseCompoundSelector(tokens);
            if (next == null) {
               if (tokens.peek() != Tokens.EOF && tokens.peek().getKind() != 13) {
                  return null;
               }

               if (combinator == ' ') {
                  return selector;
               }

               return null;
            }

            switch(combinator) {
            case ' ':
               selector = this.selectorFactory.createDescendant((SimpleSelector)selector, (SimpleSelector)next);
               break;
            case '+':
               selector = this.selectorFactory.createDirectAdjacent((SimpleSelector)selector, (SimpleSelector)next);
               break;
            case '>':
               selector = this.selectorFactory.createChild(selector, next);
               break;
            case '~':
               selector = this.selectorFactory.createGeneralSibling(selector, next);
               break;
            default:
               break;
            }
         }

         return selector;
      }
   }

   private SelectorNode parseCompoundSelector(TokenStream tokens) {
      SelectorNode selector = null;
      String namespace = null;
      String[] names = {null};
      String[] namespaces = {namespace};
      boolean hasTypeName = this.parseNamespacePrefix(tokens, names, namespaces);
      String name = names[0];
      String namespaceUri = namespaces[0];
      if (hasTypeName) {
         if (name.length() == 1 && name.charAt(0) == '*') {
            selector = this.selectorFactory.createUniversal(namespaceUri);
         } else {
            selector = this.selectorFactory.createElement(namespaceUri, name);
         }
      }

      try {
         Pair part;
         while((part = this.parseSelectorPart(tokens)) != null) {
            if (part.getFirst() == null && part.getSecond() == null) {
               return null;
            }

            if (part.getFirst() != null) {
               if (selector == null) {
                  selector = this.selectorFactory.createUniversal();
               }

               selector = this.selectorFactory.createConditional(selector, (Condition)part.getFirst());
            } else if (part.getSecond() != null) {
               if (selector != null) {
                  selector = this.selectorFactory.createCombined(selector, (SelectorNode)part.getSecond());
               } else {
                  selector = (SelectorNode)part.getSecond();
               }
            }
         }

         return selector;
      } catch (CssParseException e) {
         return null;
      }
   }

   private Pair<Condition, SelectorNode> parseSelectorPart(TokenStream tokens) {
      Token token = tokens.peek();
      Pair part = null;
      if (token.getKind() == 4) {
         part = new Pair<>(this.parseHashSelector(tokens), null);
      } else if (token.getKind() == 5 && token.getText().charAt(0) == '.') {
         part = new Pair<>(this.parseClassSelector(tokens), null);
      } else if (token.getKind() == 25) {
         part = new Pair<>(this.parseAttributeSelector(tokens), null);
      } else if (token.getKind() == 24) {
         part = this.parsePseudoSelector(tokens);
      }

      return part;
   }

   private AttributeCondition parseHashSelector(TokenStream tokens) {
      Check.isTrue(tokens.peek().getKind() == 4);
      return this.conditionFactory.createIdCondition(null, tokens.consume().getText());
   }

   private AttributeCondition parseClassSelector(TokenStream tokens) {
      Check.isTrue(tokens.peek().getKind() == 5);
      Check.isTrue(tokens.peek().getText().charAt(0) == '.');
      tokens.consume();
      if (tokens.peek().getKind() != 14) {
         return null;
      } else {
         return this.conditionFactory.createClassCondition(null, tokens.consume().getText());
      }
   }

   private AttributeCondition parseAttributeSelector(TokenStream tokens) {
      TokenStream attribute = tokens.consumeBlock();
      String[] namespace = new String[1];
      String[] name = new String[1];
      if (!this.parseNamespacePrefix(attribute, name, namespace)) {
         return null;
      } else {
         Token token = attribute.read();
         if (token.getKind() == 1) {
            token = attribute.read();
         }

         if (token == Tokens.EOF) {
            return this.conditionFactory.createAttributeExists(namespace[0], name[0]);
         } else {
            Func1 factory = null;
            switch(token.getKind()) {
            case 5:
               if (token.getText().charAt(0) == '=') {
                  factory = new Func1() {
                     public AttributeCondition create(String value) {
                        return StylesheetParser.this.conditionFactory.createAttributeEquals(namespace[0], name[0], value);
                     }

                     @Override
                     public Object invoke(Object value) {
                        return this.create((String)value);
                     }
                  };
               }
               break;
            case 6:
               factory = new Func1() {
                  public AttributeCondition create(String value) {
                     return StylesheetParser.this.conditionFactory.createAttributeSubstring(namespace[0], name[0], value);
                  }

                  @Override
                  public Object invoke(Object value) {
                     return this.create((String)value);
                  }
               };
               break;
            case 9:
               factory = new Func1() {
                  public AttributeCondition create(String value) {
                     return StylesheetParser.this.conditionFactory.createAttributeSuffix(namespace[0], name[0], value);
                  }

                  @Override
                  public Object invoke(Object value) {
                     return this.create((String)value);
                  }
               };
               break;
            case 27:
               factory = new Func1() {
                  public AttributeCondition create(String value) {
                     return StylesheetParser.this.conditionFactory.createAttributePrefix(namespace[0], name[0], value);
                  }

                  @Override
                  public Object invoke(Object value) {
                     return this.create((String)value);
                  }
               };
               break;
            case 31:
               factory = new Func1() {
                  public AttributeCondition create(String value) {
                     return StylesheetParser.this.conditionFactory.createAttributeDashMatch(namespace[0], name[0], value);
                  }

                  @Override
                  public Object invoke(Object value) {
                     return this.create((String)value);
                  }
               };
               break;
            case 32:
               factory = new Func1() {
                  public AttributeCondition create(String value) {
                     return StylesheetParser.this.conditionFactory.createAttributeIncludes(namespace[0], name[0], value);
                  }

                  @Override
                  public Object invoke(Object value) {
                     return this.create((String)value);
                  }
               };
               break;
            default:
               return null;
            }

            Token value = attribute.read();
            if (value == Tokens.EOF) {
               return null;
            } else if (value.getKind() != 14 && value.getKind() != 2) {
               return null;
            } else if (factory == null) {
               return null;
            } else {
               return (AttributeCondition)factory.invoke(value.getText());
            }
         }
      }
   }

   private Pair<Condition, SelectorNode> parsePseudoSelector(TokenStream tokens) {
      if (tokens.consume().getKind() != 24) {
         return null;
      } else {
         int colons = 1;
         Token token = tokens.peek();
         if (token.getKind() == 24) {
            tokens.consume();
            token = tokens.peek();
            ++colons;
         }

         if (token.getKind() != 14 && token.getKind() != 15) {
            return null;
         } else {
            String name = StringUtils.toLower(token.getText());
            NameKind kind = new NameKind(0);
            String normalizedName = null;
            NameKind[] kinds = {kind};
            String[] names = {normalizedName};
            boolean normalized = NameNormalizer.tryNormalize(name, kinds, names);
            NameKind resultKind = kinds[0];
            String resultName = names[0];
            if (normalized) {
               name = resultName;
            }

            if (token.getKind() == 14) {
               token = tokens.consume();
               switch(colons) {
               case 1:
                  switch(keywords.indexOf(name)) {
                  case 24:
                     return new Pair<>(this.conditionFactory.createFirstChild(), null);
                  case 25:
                     return new Pair<>(this.conditionFactory.createLastChild(), null);
                  case 26:
                     return new Pair<>(this.conditionFactory.createOnlyChild(), null);
                  case 27:
                     return new Pair<>(this.conditionFactory.createNoSubstantialBefore(), null);
                  case 28:
                     return new Pair<>(this.conditionFactory.createNoSubstantialAfter(), null);
                  case 29:
                     return new Pair<>(this.conditionFactory.createFirstOfType(), null);
                  case 30:
                     return new Pair<>(this.conditionFactory.createLastOfType(), null);
                  case 31:
                     return new Pair<>(this.conditionFactory.createOnlyOfType(), null);
                  case 32:
                     return new Pair<>(this.conditionFactory.createRoot(), null);
                  case 33:
                     return new Pair<>(this.conditionFactory.createLink(), null);
                  case 34:
                     return new Pair<>(this.conditionFactory.createEnabled(), null);
                  case 35:
                     return new Pair<>(this.conditionFactory.createDisabled(), null);
                  case 36:
                     return new Pair<>(this.conditionFactory.createChecked(), null);
                  case 37:
                     return new Pair<>(this.conditionFactory.createIndeterminate(), null);
                  case 38:
                     return new Pair<>(this.conditionFactory.createValid(), null);
                  case 39:
                     return new Pair<>(this.conditionFactory.createInvalid(), null);
                  case 40:
                     return new Pair<>(this.conditionFactory.createRequired(), null);
                  case 41:
                     return new Pair<>(this.conditionFactory.createOptional(), null);
                  case 42:
                     return new Pair<>(this.conditionFactory.createInRange(), null);
                  case 43:
                     return new Pair<>(this.conditionFactory.createOutOfRange(), null);
                  case 44:
                     return new Pair<>(this.conditionFactory.createReadOnly(), null);
                  case 45:
                     return new Pair<>(this.conditionFactory.createReadWrite(), null);
                  case 46:
                     return new Pair<>(this.conditionFactory.createEmpty(), null);
                  case 47:
                     return new Pair<>(this.conditionFactory.createBlank(), null);
                  case 48:
                  case 49:
                  case 50:
                  case 51:
                     return new Pair<>(null, this.selectorFactory.createPseudoElement(null, name));
                  case 52:
                     throw new InvalidSelectorException(name);
                  default:
                     return new Pair<>(null, this.selectorFactory.createPseudoElement(null, name));
                  }
               case 2:
                  switch(keywords.indexOf(name)) {
                  case 48:
                  case 49:
                  case 50:
                  case 51:
                  case 53:
                  case 54:
                  case 55:
                  case 56:
                     return new Pair<>(null, this.selectorFactory.createPseudoElement(null, name));
                  case 52:
                     throw new InvalidSelectorException(name);
                  default:
                     return new Pair<>(null, this.selectorFactory.createPseudoElement(null, name));
                  }
               default:
                  break;
               }
            }

            if (token.getKind() != 15) {
               return null;
            } else {
               TokenStream arguments = tokens.consumeBlock();
               switch(keywords.indexOf(name)) {
               case 52: {
                  Token argument = arguments.read();
                  List2 languages = new GenericList<>();

                  while(argument.getKind() == 14 || argument.getKind() == 2) {
                     languages.addItem(arguments.current().getText());
                     if (arguments.read().getKind() != 13) {
                        break;
                     }

                     argument = arguments.read();
                     if (argument.getKind() == 1) {
                        argument = arguments.read();
                     }
                  }

                  if (languages.size() == 0) {
                     return null;
                  }

                  return new Pair<>(this.conditionFactory.createLang(languages), null);
               }
               case 57:
                  return new Pair<>(this.conditionFactory.createNthChild(this.parseAnPlusB(arguments)), null);
               case 58:
                  return new Pair<>(this.conditionFactory.createNthLastChild(this.parseAnPlusB(arguments)), null);
               case 59:
                  return new Pair<>(this.conditionFactory.createNthOfType(this.parseAnPlusB(arguments)), null);
               case 60:
                  return new Pair<>(this.conditionFactory.createNthLastOfType(this.parseAnPlusB(arguments)), null);
               case 61: {
                  SelectorNode negated = this.parseComplexSelector(arguments);
                  if (negated.getSelectorType() != 9 && (negated.getSelectorType() != 0 || !ValueConverter.isInstanceOf(((ConditionalSelector)negated).getCondition(), NegativeCondition.class))) {
                     return new Pair<>(this.conditionFactory.createNegation(negated), null);
                  }

                  throw new CssParseException("");
               }
               case 62: {
                  List2 directions = new GenericList<>();
                  Token argument = arguments.read();

                  while(argument != Tokens.EOF) {
                     if (argument.getKind() == 14 || argument.getKind() == 2) {
                        directions.addItem(arguments.current().getText());
                        argument = arguments.read();
                     }

                     if (argument.getKind() != 13) {
                        break;
                     }

                     argument = arguments.read();
                  }

                  if (directions.size() == 0) {
                     return null;
                  }

                  return new Pair<>(this.conditionFactory.createDir((String)directions.get_Item(0)), null);
               }
               default:
                  return null;
               }
            }
         }
      }
   }

   private char readCombinator(TokenStream tokens) {
      char combinator = '\u0000';

      while(tokens.peek().getKind() == 1) {
         tokens.consume();
         combinator = ' ';
      }

      if (tokens.peek().getKind() != 5) {
         return combinator;
      } else {
         char symbol = tokens.peek().getText().charAt(0);
         if ('+' == symbol || '>' == symbol || '~' == symbol) {
            tokens.read();
            combinator = symbol;
         }

         return combinator;
      }
   }

   private boolean parseNamespacePrefix(TokenStream tokens, String[] name, String[] namespace) {
      name[0] = null;
      namespace[0] = null;
      Token token = tokens.peek();
      if (token.getKind() == 14) {
         name[0] = token.getText();
         tokens.consume();
      } else if (token.getKind() == 5 && token.getText().charAt(0) == '*') {
         name[0] = token.getText();
         tokens.consume();
      } else {
         if (token.getKind() != 5 || token.getText().charAt(0) != '|') {
            return false;
         }

         name[0] = StringUtils.EMPTY;
      }

      token = tokens.peek();
      if (token.getKind() == 5 && token.getText().charAt(0) == '|') {
         tokens.consume();
         namespace[0] = name[0];
         token = tokens.consume();
         if (token.getKind() == 14) {
            name[0] = token.getText();
         } else {
            if (token.getKind() != 5 || token.getText().charAt(0) != '*') {
               name[0] = null;
               namespace[0] = null;
               return false;
            }

            name[0] = token.getText();
         }
      }

      return true;
   }

   private AnPlusBExpression parseAnPlusB(TokenStream tokens) {
      AnPlusBExpression expression = AnPlusBExpression.parse(tokens);
      if (expression == null) {
         if (this.context.getErrors() != null) {
            this.context.getErrors().report(new CssParseException("Invalid An+B expression."));
         }

         throw new CssParseException("Invalid An+B expression.");
      } else {
         return expression;
      }
   }

   private TokenStream tokenize(StringSource source) {
      return (this.context != null ? new CssTokenizer(source, this.context) : new CssTokenizer(source)).tokenize();
   }

   private <T> ResultHolder<T> success(T value) {
      return new ResultHolder<>(value);
   }

   private <T> ResultHolder<T> errorResult() {
      return new ResultHolder<>(DomExceptions.create());
   }

   @Override
   public CssStyleSheet getStyleSheet() {
      StyleSheet styleSheet = new StyleSheet(this.context, this.element);
      if (this.element != null) {
         String title = this.element.getAttribute("title");
         if (title != null) {
            styleSheet.setTitle(title);
         }

         String media = this.element.getAttribute("media");
         if (media != null) {
            MediaQueryParser queryParser = new MediaQueryParser();
            TokenStream tokens = this.tokenize(new StringSource(media));

            while(tokens.peek() != Tokens.EOF) {
               MediaQuery query = queryParser.parse(tokens);
               if (query != null) {
                  ((MediaList)styleSheet.getMedia()).addMedium(query);
               }
            }
         }
      }

      return styleSheet;
   }

   @Override
   public void parseStylesheet(CssStyleSheet styleSheet, String text) {
      if (this.element != null) {
         this.parseStylesheet(styleSheet, new StringSource(text));
      } else {
         this.parseStylesheet(styleSheet, new StringSource(text));
      }
   }

   @Override
   public GenericList<SimpleSelector> parseSelectors(String text) {
      List2 selectors = this.parseSelectorList(this.tokenize(new StringSource(text)));
      GenericList result = new GenericList<>();
      Iterator iterator = selectors.getEnumerator();

      try {
         while(iterator.hasNext()) {
            result.addItem((SelectorNode)iterator.next());
         }
      } finally {
         if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
            ((Disposable)iterator).dispose();
         }

      }

      return result;
   }

   @Override
   public StyleDeclaration parseStyleDeclaration(String text) {
      TokenStream tokens = this.tokenize(new StringSource(text));
      CssStyleDeclaration style;
      if (this.element != null) {
         style = new StyleAttributeSync(this.element);
      } else {
         style = new CssStyleDeclaration(this.context);
      }

      this.parseDeclarations(tokens, null, style, null, null);
      return style;
   }

   public RuleFactory getRuleFactory() {
      return RuleFactory.create();
   }

   private static class NodeList2<T extends StylesheetParser.TokenHolder> extends StylesheetParser.TokenHolder implements GenericCollection {
      private List2<T> items = new GenericList<>();

      public NodeList2(Token token, byte type) {
         super(token, type);
      }

      @Override
      public GenericEnumerator<T> getEnumerator() {
         return this.items.getEnumerator();
      }

      public void add(T item) {
         this.items.addItem(item);
      }

      @Override
      public void clear() {
         this.items.clear();
      }

      public boolean contains(T item) {
         return this.items.containsItem(item);
      }

      public void copyItems(T[] array, int index) {
         this.items.copyToTArray(array, index);
      }

      public boolean remove(T item) {
         return this.items.removeItem(item);
      }

      @Override
      public int size() {
         return this.items.size();
      }

      @Override
      public boolean removeItem(Object item) {
         return this.remove((T)(StylesheetParser.TokenHolder)item);
      }

      @Override
      public void copyToTArray(Object[] array, int index) {
         this.copyItems((T[])((StylesheetParser.TokenHolder[])array), index);
      }

      @Override
      public boolean containsItem(Object item) {
         return this.contains((T)(StylesheetParser.TokenHolder)item);
      }

      @Override
      public void addItem(Object item) {
         this.add((T)(StylesheetParser.TokenHolder)item);
      }

      @Override
      public Enumerator getUntypedEnumerator() {
         return this.getEnumerator();
      }

      @Override
      public Iterator iterator() {
         return this.getEnumerator();
      }
   }

   private static class ValueList extends StylesheetParser.NodeList2<StylesheetParser.TokenHolder> {
      public ValueList(Token token) {
         super(token, (byte)8);
      }
   }

   private static class PropertyDeclaration extends StylesheetParser.TokenHolder {
      private TokenStream valueTokens;
      private boolean important;

      public PropertyDeclaration(Token token) {
         super(token, (byte)4);
      }

      public TokenStream getValueTokens() {
         return this.valueTokens;
      }

      public void setValueTokens(TokenStream valueTokens) {
         this.valueTokens = valueTokens;
      }

      public boolean isImportant() {
         return this.important;
      }

      public void setImportant(boolean important) {
         this.important = important;
      }
   }

   private abstract static class TokenHolder {
      private Token token;
      private byte type;

      protected TokenHolder(Token token, byte type) {
         this.setToken(token);
         this.setType(type);
      }

      public Token getToken() {
         return this.token;
      }

      private void setToken(Token token) {
         this.token = token;
      }

      private void setType(byte type) {
         this.type = type;
      }

      @Override
      public String toString() {
         return this.getToken().toString();
      }
   }
}
