/*
 * Looks up the category holder's title and category_lv views by id in the inflated source view.
 * Unbind later clears both fields so the holder keeps no view references.
 */
package com.selvolor.tuanduoduo.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class SearchCategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
   private SearchCategoryAdapter.CategoryViewHolder target;

   public SearchCategoryAdapter$CategoryViewHolder_ViewBinding(SearchCategoryAdapter.CategoryViewHolder target, View source) {
      this.target = target;
      // Required lookups throw if the id is absent or the view has another type; the quoted field
      // name goes into that error message.
      target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.category_lv = Utils.findRequiredViewAsType(source, R.id.category_lv, "field 'category_lv'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      SearchCategoryAdapter.CategoryViewHolder target = this.target;
      // The target is nulled on the first unbind, so a second call throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.title = null;
         target.category_lv = null;
      }
   }
}
