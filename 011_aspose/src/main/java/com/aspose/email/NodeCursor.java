/*
 * Acts as a lightweight handle onto one record of a ContentBuffer's nodePool, made of the buffer
 * plus an index, and reads or rewires that record's fields. Tree links live in the records
 * themselves: refCount holds the parent index and order holds the tail of the parent's child ring.
 * Each child's index field points to its next sibling, and the tail points back to the head. Index
 * 0 is the nil node, so 0 in any link means none, and nullNode stands for it. Cursors compare and
 * hash by buffer and index, so cursors made by copy or assignTo address the same record.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;
import com.aspose.ms.System.ObjectUtil;

class NodeCursor extends Struct {
   ContentBuffer table;
   private int __index;
   static NodeCursor nullNode;
   /**
    * Set once in the static block; while assertions are enabled, equals throws AssertionError for
    * a null argument instead of returning false.
    */
   private static boolean assertionsDisabled;
   /**
    * Class objects cached lazily: nodeCursorClass in the static block, propertyEntryClass on first
    * use in setProperty.
    */
   static Class nodeCursorClass;
   static Class propertyEntryClass;

   public NodeCursor() {
   }

   NodeCursor(ContentBuffer table, int index) {
      this.table = table;
      this.__index = index;
   }

   static {
      Class cursorClass;
      if ((cursorClass = nodeCursorClass) == null) {
         cursorClass = new NodeCursor[0].getClass().getComponentType();
         nodeCursorClass = cursorClass;
      }

      assertionsDisabled = !cursorClass.desiredAssertionStatus();
      // nullNode has no table and index 0, so isNil reports true for it.
      nullNode = new NodeCursor();
      nullNode = new NodeCursor();
   }

   final int getIndex() {
      return this.__index;
   }

   final boolean isNil() {
      return this.__index == 0;
   }

   final boolean isActive() {
      // The 8 bit of depth is the deleted mark that markDeleted sets; a node counts as active
      // while that bit is clear.
      return 0 == (short)(this.table.nodePool[this.__index].depth & 8);
   }

   final boolean isFlagged() {
      // Tests the 2 bit of depth, separately from the deleted bit.
      return 0 != (short)(this.table.nodePool[this.__index].depth & 2);
   }

   final short getType() {
      return this.table.nodePool[this.__index].kind;
   }

   final short getTag() {
      // Reads the same kind field that getType reads.
      return this.table.nodePool[this.__index].kind;
   }

   final boolean isTypeLeaf() {
      return this.table.nodePool[this.__index].kind == 30;
   }

   final NodeCursor getParent() {
      // A refCount of 0 means the node has no parent, either because it is a root or because
      // removeFromTree detached it.
      return 0 != this.table.nodePool[this.__index].refCount ? new NodeCursor(this.table, this.table.nodePool[this.__index].refCount) : nullNode;
   }

   final NodeCursor getLastChild() {
      // order names the ring's tail and the tail links to the head, so this returns the first
      // child in ring order. That is the earliest attached child when all children came through
      // attachChild.
      return 0 != this.table.nodePool[this.__index].order ? new NodeCursor(this.table, this.table.nodePool[this.table.nodePool[this.__index].order].index) : nullNode;
   }

   final NodeCursor getChild() {
      // Returns the tail that order names, which attachChild sets to the most recently attached
      // child.
      return 0 != this.table.nodePool[this.__index].order ? new NodeCursor(this.table, this.table.nodePool[this.__index].order) : nullNode;
   }

   final NodeCursor getNextSibling() {
      // Follows the index link unless this node is its parent's tail, so a walk that starts at the
      // head stops after the tail instead of wrapping round.
      return 0 != this.table.nodePool[this.__index].refCount && this.__index != this.table.nodePool[this.table.nodePool[this.__index].refCount].order ? new NodeCursor(this.table, this.table.nodePool[this.__index].index) : nullNode;
   }

   final NodeCursor findCommonAncestor() {
      // Walks from the head of this node's sibling ring until the next sibling is this node, and
      // returns the sibling just before it. Returns nullNode when this node is the head. Example:
      // for ring A→B→C, calling on C returns B.
      NodeCursor subTree = this.getParent().getLastChild().copy();
      if (!this.equals(subTree)) {
         while (true) {
            NodeCursor next = subTree.getNextSibling();
            if (next.equals(this)) {
               return subTree;
            }

            // Advances subTree in place by overwriting its fields, so one cursor object serves the
            // whole walk.
            subTree.getNextSibling().assignTo(subTree);
         }
      }

      return nullNode;
   }

   final long getCount() {
      return this.table.nodePool[this.__index].start;
   }

   final long getOffset() {
      return this.table.nodePool[this.__index].end;
   }

   final void setOffset(long offset) {
      this.table.nodePool[this.__index].end = offset;
   }

   final BufferSet getIndexMap() {
      return this.table.nodePool[this.__index].mask;
   }

   final ItemCursor toItemCursor() {
      return new ItemCursor(this.copy());
   }

   final PropertyIterator toPropertyIterator() {
      return new PropertyIterator(this.copy());
   }

   final CssValue getProperty(int propertyId) {
      // Direct properties live in the mask BufferSet; the others live in props, kept ordered by
      // the low 16 bits of each id. The value set records which ids are present, so an absent id
      // skips the scan.
      if (BufferSet.isDirectProperty(propertyId)) {
         return this.table.nodePool[this.__index].mask.get(propertyId);
      } else if (this.table.nodePool[this.__index].value.contains(propertyId)) {
         for(int i = 0; i < this.table.nodePool[this.__index].props.length; ++i) {
            PropertyEntry entry;
            if ((entry = this.table.nodePool[this.__index].props[i].duplicate()).getId() == propertyId) {
               return entry.getValue();
            }

            // Because props is ordered by the low 16 bits, passing a larger low half means the id
            // is not stored. Example: looking for low half 8 in [3,7,9] stops at 9.
            if ((entry.getId() & '\uffff') > (propertyId & '\uffff')) {
               break;
            }
         }

         return CssValue.DEFAULT;
      } else {
         return CssValue.DEFAULT;
      }
   }

   final void setProperty(int propertyId, CssValue newValue) {
      if (BufferSet.isDirectProperty(propertyId)) {
         this.table.nodePool[this.__index].mask.set(propertyId, newValue.copy());
      } else {
         // position ends either at an entry with the same id or at the first slot whose low 16
         // bits exceed the new id, which is where the insert goes.
         int position = 0;
         if (this.table.nodePool[this.__index].props != null) {
            while(position < this.table.nodePool[this.__index].props.length) {
               PropertyEntry entry;
               if ((entry = this.table.nodePool[this.__index].props[position].duplicate()).getId() == propertyId) {
                  // An existing id is overwritten in place; the array length and the value set
                  // stay unchanged.
                  this.table.nodePool[this.__index].props[position].set(propertyId, newValue.copy());
                  return;
               }

               if ((entry.getId() & '\uffff') > (propertyId & '\uffff')) {
                  break;
               }

               ++position;
            }
         }

         if (this.table.nodePool[this.__index].props == null) {
            Class entryClass;
            if ((entryClass = propertyEntryClass) == null) {
               entryClass = new PropertyEntry[0].getClass().getComponentType();
               propertyEntryClass = entryClass;
            }

            // First non-direct property on this node, so a one-slot array is made; position is
            // still 0 here.
            this.table.nodePool[this.__index].props = (PropertyEntry[])SubnodeRecord.createArray(entryClass, 1);
            this.table.nodePool[this.__index].props[0].set(propertyId, newValue.copy());
            this.table.nodePool[this.__index].value.add(propertyId);
         } else {
            Class entryClass;
            if ((entryClass = propertyEntryClass) == null) {
               entryClass = new PropertyEntry[0].getClass().getComponentType();
               propertyEntryClass = entryClass;
            }

            // The array grows by one: entries before position are copied unchanged and the rest
            // shift up one slot. Example: low halves [3,7,9] plus 8 gives position 2 and the
            // result [3,7,8,9].
            PropertyEntry[] grown = (PropertyEntry[])SubnodeRecord.createArray(entryClass, this.table.nodePool[this.__index].props.length + 1);
            // These guards skip empty copies when inserting at the front or at the end.
            if (position != 0) {
               SubnodeRecord.copyArray(this.table.nodePool[this.__index].props, 0, grown, 0, position);
            }

            if (position != this.table.nodePool[this.__index].props.length) {
               SubnodeRecord.copyArray(this.table.nodePool[this.__index].props, position, grown, position + 1, this.table.nodePool[this.__index].props.length - position);
            }

            grown[position].set(propertyId, newValue.copy());
            this.table.nodePool[this.__index].props = grown;
            // The id must also go into value, or getProperty would return DEFAULT without scanning
            // props.
            this.table.nodePool[this.__index].value.add(propertyId);
         }
      }
   }

   static void attachChild(ContentBuffer buffer, int parent, int child) {
      // linkSibling splices child in after the current tail, and moving order to child makes it
      // the new tail. Example: ring A→B with order B; attaching C sets C→A, B→C and order C.
      linkSibling(buffer, parent, child);
      buffer.nodePool[parent].order = child;
   }

   private static void linkSibling(ContentBuffer buffer, int parent, int child) {
      if (0 != buffer.nodePool[parent].order) {
         int last = buffer.nodePool[parent].order;
         // The new node takes the tail's link to the head and the tail now points at it, which
         // keeps the ring closed.
         buffer.nodePool[child].index = buffer.nodePool[last].index;
         buffer.nodePool[last].index = child;
         buffer.nodePool[child].refCount = parent;
      } else {
         // With an empty ring the node links to itself; setting order is left to the caller.
         buffer.nodePool[child].index = child;
         buffer.nodePool[child].refCount = parent;
      }
   }

   final void addChild(NodeCursor child) {
      attachChild(this.table, this.__index, child.__index);
   }

   final void addSibling(NodeCursor node) {
      // Passes this node in the parent role, so node joins this node's own child ring after its
      // tail and gets this node as parent. Unlike attachChild, order is not moved to node.
      linkSibling(this.table, this.__index, node.__index);
   }

   final void replaceWith(NodeCursor other) {
      // Splices other into the ring right after this node, under the same parent; this node keeps
      // its own place in the ring.
      this.table.nodePool[other.__index].refCount = this.table.nodePool[this.__index].refCount;
      this.table.nodePool[other.__index].index = this.table.nodePool[this.__index].index;
      this.table.nodePool[this.__index].index = other.__index;
      // If this node was the tail, other becomes the tail so the ring still ends where order
      // points.
      if (this.__index == this.table.nodePool[this.table.nodePool[this.__index].refCount].order) {
         this.table.nodePool[this.table.nodePool[this.__index].refCount].order = other.__index;
      }

   }

   final void removeFromTree() {
      int parent = this.table.nodePool[this.__index].refCount;
      int sibling = this.table.nodePool[this.__index].index;
      // A node whose index link points to itself is the only child, so the parent's ring becomes
      // empty.
      if (this.__index == sibling) {
         this.table.nodePool[parent].order = 0;
      } else {
         // Otherwise the loop walks from the tail to find the predecessor, which is then linked
         // past this node.
         sibling = this.table.nodePool[parent].order;

         while(this.table.nodePool[sibling].index != this.__index) {
            sibling = this.table.nodePool[sibling].index;
         }

         this.table.nodePool[sibling].index = this.table.nodePool[this.__index].index;
         // Removing the tail makes its predecessor the new tail.
         if (this.table.nodePool[parent].order == this.__index) {
            this.table.nodePool[parent].order = sibling;
         }
      }

      // Only the parent link is cleared; this node's own index link keeps its old value.
      this.table.nodePool[this.__index].refCount = 0;
   }

   final void markDeleted() {
      // Sets the 8 bit that isActive tests; the node stays linked in the tree.
      this.table.nodePool[this.__index].depth = (byte)(this.table.nodePool[this.__index].depth | 8);
   }

   public int hashCode() {
      return this.__index;
   }

   public final void assignTo(NodeCursor target) {
      target.table = this.table;
      target.__index = this.__index;
   }

   public final NodeCursor copy() {
      NodeCursor result = new NodeCursor();
      this.assignTo(result);
      return result;
   }

   public Object clone() {
      return this.copy();
   }

   public boolean equals(Object obj) {
      if (!assertionsDisabled && null == obj) {
         throw new AssertionError();
      } else if (ObjectUtil.referenceEquals((Object)null, obj)) {
         return false;
      } else if (ObjectUtil.referenceEquals(this, obj)) {
         return true;
      } else if (!(obj instanceof NodeCursor)) {
         return false;
      } else {
         NodeCursor other = (NodeCursor)obj;
         // Two cursors are equal when they hold the same index over equal buffers, which agrees
         // with hashCode returning the index alone.
         return ObjectUtil.objectEquals(other.table, this.table) && other.__index == this.__index;
      }
   }

   public static boolean sameNode(NodeCursor first, NodeCursor second) {
      return first.equals(second);
   }

   public Object Clone() {
      // Clone and CloneTo give the Struct-style names for copy and assignTo.
      return this.copy();
   }

   public void CloneTo(Object target) {
      this.assignTo((NodeCursor)target);
   }
}
