/*
 * Binds one settings row: title, icon from the item's count, subtitle from the fragment's
 * describeMenu, and a click listener built for that item.
 */
package com.brabetor.ltq.settings;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.model.Category;

final class SettingsItemBinder implements SlimInjector<Category> {
   final SettingsAdapterInitializer initializer;

   @Override
   public final void onInject(Category category, IViewInjector holder) {
      holder.text(R.id.txtTitle, category.getTitle());
      // The value from getCount is passed as the image resource for the icon.
      holder.image(R.id.imgIcon, category.getCount());
      SettingsFragment fragment = this.initializer.fragment;
      // The Category goes where describeMenu takes a MenuItem, so its id chooses the subtitle.
      holder.text(R.id.txtSubtitle, fragment.describeMenu(category));
      // A new listener on each bind carries this row's item, so a reused row reacts for its
      // current item.
      holder.clicked(R.id.settings_item, new SettingsItemClickListener(this, category));
   }

   SettingsItemBinder(SettingsAdapterInitializer initializer) {
      this.initializer = initializer;
   }
}
