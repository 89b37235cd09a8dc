/*
 * Mutable pair of a string name and a boxed Long id, both null until set.
 */
package com.aspose.email;

class StringLongPair {
   private String name;

   public String getName() {
      return name;
   }

   public void setName(String value) {
      name = value;
   }
   private Long id;

   public Long getId() {
      return id;
   }

   public void setId(Long value) {
      id = value;
   }

}
