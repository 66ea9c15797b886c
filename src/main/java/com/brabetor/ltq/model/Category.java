/*
 * Describes a menu entry with an id, a title and a count, and exposes the id and title through the
 * MenuItem interface. All three fields are final and are set once by a constructor.
 */
package com.brabetor.ltq.model;

import com.brabetor.core.data.MenuItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class Category implements MenuItem {
   private final int id;
   @NotNull
   private final String title;
   private final int count;

   @Override
   public int getId() {
      return this.id;
   }

   public final int getCount() {
      return this.count;
   }

   @Override
   @NotNull
   public String getTitle() {
      return this.title;
   }

   /**
    * count is stored as given with no range check, so a negative count is kept as is.
    */
   public Category(int id, @NotNull String title, int count) {
      this.id = id;
      this.title = title;
      this.count = count;
   }

   // Default-argument constructor: count falls back to 0 when its mask bit is set.
   public Category(int id, String title, int count, int mask, DefaultConstructorMarker marker) {
      // Bit 4 of the mask stands for the third parameter, count. For example, mask 4 with count 9
      // gives a count of 0, while mask 0 keeps 9. Other mask bits and the marker are ignored.
      this(id, title, (mask & 4) != 0 ? 0 : count);
   }
}
