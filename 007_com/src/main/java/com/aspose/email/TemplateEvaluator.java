/*
 * Renders a parsed template tree to a TextWriter. renderNodes walks the nodes in order: text is
 * written as is, expression nodes are evaluated and written, and conditional nodes pick one
 * branch. evaluate dispatches on the node's runtime type and recurses into child expressions. It
 * resolves variables from a VariableScope, members and methods by reflection, and named calls from
 * the routines dictionary. Failures are caught inside evaluate and written into the same output as
 * error text with line and column (unless errorsSuppressed is set), so rendering goes on past a
 * bad expression and that expression yields null.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.Type;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.internal.reflection.PropertyInfo;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

class TemplateEvaluator {
   /**
    * Named routines callable from templates, keyed with the comparer from StringComparers and
    * exposed through getRoutines; FunctionCallNode evaluation looks names up here.
    */
   private final Dictionary routines;
   private final VariableScope scope;
   /**
    * When true, writeErrorMessage drops error text instead of writing it to the output.
    */
   private boolean errorsSuppressed;
   /**
    * Node most recently passed to evaluate. Nested calls overwrite it, so after a child returns it
    * still points at the last node entered, and runtime errors caught in an outer evaluate are
    * reported at that position.
    */
   private ExprNode currentNode;

   Dictionary getRoutines() {
      return this.routines;
   }

   TemplateEvaluator() {
      this.routines = new Dictionary(StringComparers.keyComparer());
      this.scope = new VariableScope();
   }

   /**
    * Clears all variables so the next render starts from an empty scope.
    */
   void resetScope() {
      this.scope.clear();
   }

   void setVariable(String name, Object value) {
      this.scope.define(name, value);
   }

   /**
    * An undefined name does not fail: it yields a placeholder string formatted with the name,
    * which is then rendered like any other value.
    */
   Object getVariable(String name) {
      return this.scope.isDefined(name) ? this.scope.lookup(name) : StringHelper.format(StringDecoder.decode(new byte[0]), new Object[]{name});
   }

   /**
    * Nodes render strictly in list order, each writing straight to the writer as it is produced.
    */
   void renderNodes(TextWriter writer, NodeList2 nodes) {
      Iterator iterator = nodes.iterator();

      while(iterator.hasNext()) {
         Node2 node = (Node2)iterator.next();
         this.renderNode(writer, node);
      }

   }

   /**
    * Checks run text first, then expression, then conditional; a node matching none of these
    * produces no output.
    */
   protected void renderNode(TextWriter writer, Node2 node) {
      TextNode2 textNode;
      if ((textNode = (TextNode2)ResponseCodeFormatter.as(node, TextNode2.class)) != null) {
         writeValue(writer, textNode.getText());
      } else if (ResponseCodeFormatter.is(node, ExprNode.class)) {
         this.renderValue(writer, (ExprNode)node);
      } else {
         if (ResponseCodeFormatter.is(node, IfNode.class)) {
            this.renderConditional(writer, (IfNode)node);
            return;
         }

      }
   }

   /**
    * When evaluation fails, the error text has already been written and value is null, so
    * writeValue then adds its fixed null text.
    */
   protected void renderValue(TextWriter writer, ExprNode node) {
      Object value = this.evaluate(writer, node);
      writeValue(writer, value);
   }

   // Errors raised while evaluating are written to the output and the result is null.
   Object evaluate(TextWriter writer, ExprNode node) {
      // Set before any work so the catch blocks below can place runtime errors, including ones
      // thrown by helpers such as getMember.
      this.currentNode = node;

      TextNode textNode;
      try {
         if ((textNode = (TextNode)ResponseCodeFormatter.as(node, TextNode.class)) != null) {
            return textNode.getText();
         } else {
            TemplateVariable variable;
            if ((variable = (TemplateVariable)ResponseCodeFormatter.as(node, TemplateVariable.class)) != null) {
               return this.getVariable(variable.getName());
            } else {
               MemberNode memberNode;
               if ((memberNode = (MemberNode)ResponseCodeFormatter.as(node, MemberNode.class)) != null) {
                  // The receiver expression is evaluated first, then its member is read by
                  // reflection in getMember.
                  Object target = this.evaluate(writer, memberNode.getObject());
                  return getMember(target, memberNode.getMemberName());
               } else {
                  FunctionType functionType;
                  if ((functionType = (FunctionType)ResponseCodeFormatter.as(node, FunctionType.class)) != null) {
                     // The return-type expression supplies the receiver, and the parameter
                     // expressions are evaluated left to right before invokeMethod picks a method
                     // by their runtime types.
                     Object target = this.evaluate(writer, functionType.getReturnType());
                     return invokeMethod(target, functionType.getName(), this.evaluateArgs(writer, functionType.getParameters()));
                  } else {
                     LiteralNode literal;
                     if ((literal = (LiteralNode)ResponseCodeFormatter.as(node, LiteralNode.class)) != null) {
                        return ResponseCodeFormatter.box(literal.getValue());
                     } else {
                        NullNode nullNode;
                        if ((nullNode = (NullNode)ResponseCodeFormatter.as(node, NullNode.class)) != null) {
                           return ResponseCodeFormatter.box(nullNode.getValue());
                        } else {
                           FunctionCallNode call;
                           if ((call = (FunctionCallNode)ResponseCodeFormatter.as(node, FunctionCallNode.class)) != null) {
                              FunctionCallNode callNode = (FunctionCallNode)node;
                              // An unknown routine name raises a parse error at the call's
                              // position, which the catch below turns into output text.
                              if (!this.routines.containsKey(callNode.getName())) {
                                 String message = StringHelper.format(StringDecoder.decode(new byte[0]), new Object[]{call.getName()});
                                 throw new TemplateParseException(message, call.getLine(), call.getColumn());
                              } else {
                                 // A known routine receives its arguments already evaluated in
                                 // order; each failed argument is passed as null.
                                 return ((TemplateRoutine)this.routines.get_Item(call.getName())).invoke(this.evaluateArgs(writer, call.getArguments()));
                              }
                           } else {
                              CompositeNode composite;
                              if ((composite = (CompositeNode)ResponseCodeFormatter.as(node, CompositeNode.class)) != null) {
                                 // A composite's value is the text concatenation of its children's
                                 // values, evaluated in order.
                                 ItemTarget builder = new ItemTarget();
                                 Iterator iterator = composite.getChildren().iterator();

                                 while(iterator.hasNext()) {
                                    ExprNode child = (ExprNode)iterator.next();
                                    builder.append(this.evaluate(writer, child));
                                 }

                                 return builder.toString();
                              } else if (ResponseCodeFormatter.is(node, BinaryNode.class)) {
                                 return this.evaluateBinary(writer, (BinaryNode)ResponseCodeFormatter.as(node, BinaryNode.class));
                              } else if (ResponseCodeFormatter.is(node, ArrayAccessNode.class)) {
                                 return this.evaluateIndex(writer, (ArrayAccessNode)ResponseCodeFormatter.as(node, ArrayAccessNode.class));
                              } else {
                                 // Any other node type is reported as an error that includes its
                                 // runtime type name.
                                 throw new TemplateParseException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[0]), TypeHelper.getType(node).getName()}), node.getLine(), node.getColumn());
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (TemplateParseException parseException) {
         // Parse errors, including those thrown by nested helpers such as evaluateBinary, are
         // written here, and evaluation falls through to return null.
         writeException(writer, parseException);
      } catch (RuntimeException runtimeException) {
         // Other runtime failures, such as reflection errors, are wrapped with the line and column
         // of currentNode.
         writeException(writer, new TemplateParseException(runtimeException.getMessage(), this.currentNode.getLine(), this.currentNode.getColumn()));
      }

      return null;
   }

   /**
    * Both sub-expressions are evaluated before the target type is checked. An Array target needs
    * an Integer index: index 2 on a three-element array returns its last element, while a
    * non-Integer index is a parse error. Any other target goes through invokeMethod, with the
    * index as its only argument.
    */
   protected Object evaluateIndex(TextWriter writer, ArrayAccessNode node) {
      Object target = this.evaluate(writer, node.getArray());
      Object index = this.evaluate(writer, node.getIndex());
      Array array;
      if ((array = (Array)ResponseCodeFormatter.as(target, Array.class)) != null) {
         if (ResponseCodeFormatter.is(index, Integer.class)) {
            int position = ((Integer)ResponseCodeFormatter.unbox(index, Integer.TYPE)).intValue();
            return array.getValue(position);
         } else {
            throw new TemplateParseException(StringDecoder.decode(new byte[0]), node.getLine(), node.getColumn());
         }
      } else {
         return invokeMethod(target, StringDecoder.decode(new byte[0]), new Object[]{index});
      }
   }

   /**
    * Codes 19 and 20 short-circuit: the right side is evaluated only when the left does not decide
    * the result, e.g. for 19 a truthy left returns true untouched. Codes 21 and 22 use the left
    * value's equals. Codes 23 to 26 compare through Comparable and give false when either side is
    * not Comparable; with left 3 and right 5, code 23 and code 25 give true, code 24 and code 26
    * false.
    */
   protected Object evaluateBinary(TextWriter writer, BinaryNode node) {
      switch(node.getOperator()) {
      case 19:
         return TruthConverter.isTruthy(this.evaluate(writer, node.getLeft())) ? ResponseCodeFormatter.box(true) : ResponseCodeFormatter.box(TruthConverter.isTruthy(this.evaluate(writer, node.getRight())));
      case 20:
         return !TruthConverter.isTruthy(this.evaluate(writer, node.getLeft())) ? ResponseCodeFormatter.box(false) : ResponseCodeFormatter.box(TruthConverter.isTruthy(this.evaluate(writer, node.getRight())));
      case 21:
         return ResponseCodeFormatter.box(this.evaluate(writer, node.getLeft()).equals(this.evaluate(writer, node.getRight())));
      case 22:
         return ResponseCodeFormatter.box(!this.evaluate(writer, node.getLeft()).equals(this.evaluate(writer, node.getRight())));
      case 23: {
         Object left = this.evaluate(writer, node.getLeft());
         Object right = this.evaluate(writer, node.getRight());
         Comparable leftComparable = (Comparable)ResponseCodeFormatter.as(left, Comparable.class);
         Comparable rightComparable = (Comparable)ResponseCodeFormatter.as(right, Comparable.class);
         // Both values are passed straight to compareTo, so a ClassCastException from mixed types
         // is a RuntimeException that the calling evaluate catches and reports.
         return leftComparable != null && rightComparable != null ? ResponseCodeFormatter.box(leftComparable.compareTo(rightComparable) < 0) : ResponseCodeFormatter.box(false);
      }
      case 24: {
         Object left = this.evaluate(writer, node.getLeft());
         Object right = this.evaluate(writer, node.getRight());
         Comparable leftComparable = (Comparable)ResponseCodeFormatter.as(left, Comparable.class);
         Comparable rightComparable = (Comparable)ResponseCodeFormatter.as(right, Comparable.class);
         return leftComparable != null && rightComparable != null ? ResponseCodeFormatter.box(leftComparable.compareTo(rightComparable) > 0) : ResponseCodeFormatter.box(false);
      }
      case 25: {
         Object left = this.evaluate(writer, node.getLeft());
         Object right = this.evaluate(writer, node.getRight());
         Comparable leftComparable = (Comparable)ResponseCodeFormatter.as(left, Comparable.class);
         Comparable rightComparable = (Comparable)ResponseCodeFormatter.as(right, Comparable.class);
         return leftComparable != null && rightComparable != null ? ResponseCodeFormatter.box(leftComparable.compareTo(rightComparable) <= 0) : ResponseCodeFormatter.box(false);
      }
      case 26: {
         Object left = this.evaluate(writer, node.getLeft());
         Object right = this.evaluate(writer, node.getRight());
         Comparable leftComparable = (Comparable)ResponseCodeFormatter.as(left, Comparable.class);
         Comparable rightComparable = (Comparable)ResponseCodeFormatter.as(right, Comparable.class);
         return leftComparable != null && rightComparable != null ? ResponseCodeFormatter.box(leftComparable.compareTo(rightComparable) >= 0) : ResponseCodeFormatter.box(false);
      }
      default:
         // Unrecognised operator codes are reported as parse errors at the binary node's position.
         throw new TemplateParseException(StringHelper.concat(new String[0]), node.getLine(), node.getColumn());
      }
   }

   /**
    * Each argument is evaluated on its own, in order; a failing one becomes null in the array
    * while its error text goes to the writer.
    */
   protected Object[] evaluateArgs(TextWriter writer, ExprNode[] nodes) {
      Object[] values = new Object[nodes.length];

      for(int i = 0; i < values.length; ++i) {
         values[i] = this.evaluate(writer, nodes[i]);
      }

      return values;
   }

   // A held type is searched for static members; any other object for instance members of its own type.
   protected static Object getMember(Object target, String name) {
      if (ResponseCodeFormatter.is(target, ValueHolder.class)) {
         Type type = ((ValueHolder)ResponseCodeFormatter.as(target, ValueHolder.class)).getValue();
         PropertyInfo property;
         // Properties are tried before fields, using the lookup flags shown; when neither matches,
         // an InvalidOperationException naming the member and the type is thrown and later
         // reported by evaluate.
         if ((property = type.getProperty(name, 4121)) != null) {
            // Static access: no instance is passed to the getter.
            return property.getValue(null, null);
         } else {
            FieldInfo field;
            if ((field = type.getField(name, 1049)) != null) {
               return field.getValue(null);
            } else {
               throw new InvalidOperationException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[0]), name, StringDecoder.decode(new byte[0]), type.getName(), "'"}));
            }
         }
      } else {
         PropertyInfo property;
         // Instance access resolves against the target's own runtime type and reads from the
         // target itself.
         if ((property = TypeHelper.getType(target).getProperty(name, 4117)) != null) {
            return property.getValue(target, null);
         } else {
            FieldInfo field;
            if ((field = TypeHelper.getType(target).getField(name, 1045)) != null) {
               return field.getValue(target);
            } else {
               throw new InvalidOperationException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[0]), name, StringDecoder.decode(new byte[0]), TypeHelper.getType(target).getName(), "'"}));
            }
         }
      }
   }

   /**
    * The method is resolved by its name and the runtime types of args. A ValueHolder target
    * selects a static method of the held type, invoked with no instance; any other target selects
    * a method of its own type, invoked on it. No match throws InvalidOperationException with the
    * name and type.
    */
   static Object invokeMethod(Object target, String name, Object[] args) {
      Type[] argTypes = new Type[args.length];

      for(int i = 0; i < args.length; ++i) {
         argTypes[i] = TypeHelper.getType(args[i]);
      }

      if (ResponseCodeFormatter.is(target, ValueHolder.class)) {
         Type type = ((ValueHolder)ResponseCodeFormatter.as(target, ValueHolder.class)).getValue();
         MethodInfo method;
         if ((method = type.getMethod(name, 25, null, argTypes, null)) == null) {
            throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[0]), new Object[]{name, type.getName()}));
         } else {
            return method.invoke(null, args);
         }
      } else {
         MethodInfo method;
         if ((method = TypeHelper.getType(target).getMethod(name, 21, null, argTypes, null)) == null) {
            throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[0]), new Object[]{name, TypeHelper.getType(target).getName()}));
         } else {
            return method.invoke(target, args);
         }
      }
   }

   /**
    * Exactly one branch is rendered. Evaluation errors are normally absorbed inside evaluate and
    * yield null, which TruthConverter then judges. The catch here covers runtime failures that
    * escape evaluate, such as in isTruthy; it writes an error at the node's position and renders
    * neither branch.
    */
   protected void renderConditional(TextWriter writer, IfNode node) {
      boolean condition;
      try {
         Object value = this.evaluate(writer, node.getCondition());
         condition = TruthConverter.isTruthy(value);
      } catch (RuntimeException ex) {
         writeErrorMessage(writer, StringHelper.concat(new String[0]), node.getLine(), node.getColumn());
         return;
      }

      if (condition) {
         this.renderNode(writer, node.getTrueBranch());
      } else {
         this.renderNode(writer, node.getFalseBranch());
      }

   }

   /**
    * Null is written as a fixed string rather than skipped; other values go to the writer's object
    * overload.
    */
   static void writeValue(TextWriter writer, Object value) {
      if (value == null) {
         writer.write(StringDecoder.decode(new byte[0]));
      } else {
         writer.write(value);
      }
   }

   /**
    * A TemplateParseException keeps its own line and column; any other exception is reported at
    * position 0, 0.
    */
   private void writeException(TextWriter writer, com.aspose.email.system.exceptions.Exception exception) {
      TemplateParseException parseException;
      if ((parseException = (TemplateParseException)ResponseCodeFormatter.as(exception, TemplateParseException.class)) != null) {
         writeErrorMessage(writer, parseException.getMessage(), parseException.getLine(), parseException.getColumn());
      } else {
         writeErrorMessage(writer, exception.getMessage(), 0, 0);
      }

   }

   /**
    * All error output passes through here, so errorsSuppressed silences every evaluation error at
    * once; the format receives line, column and message in that order.
    */
   private void writeErrorMessage(TextWriter writer, String message, int line, int column) {
      if (!this.errorsSuppressed) {
         writer.write(StringDecoder.decode(new byte[0]), ResponseCodeFormatter.box(line), ResponseCodeFormatter.box(column), message);
      }
   }
}
