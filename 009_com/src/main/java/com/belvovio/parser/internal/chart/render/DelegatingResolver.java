/*
 * Wraps another Expression and hands evaluation straight to it, while both text forms put the
 * inner expression's text inside parentheses.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.engine.render.ms.System.StringHelper;

class DelegatingResolver implements Expression {
   public final Expression getInner() {
      return this.inner;
   }

   private final Expression inner;

   public DelegatingResolver(Expression inner) {
      this.inner = inner;
   }

   @Override
   public final Font2 evaluate(EvaluationContext context) {
      return this.getInner().evaluate(context);
   }

   @Override
   public final String toText(Anchor font) {
      // The font goes on to the inner expression, so nested wrappers nest parentheses: two layers
      // around an inner text x give ((x)).
      return StringHelper.format("({0})", new Object[]{this.getInner().toText(font)});
   }

   @Override
   public String toString() {
      return StringHelper.format("({0})", new Object[]{this.getInner()});
   }
}
