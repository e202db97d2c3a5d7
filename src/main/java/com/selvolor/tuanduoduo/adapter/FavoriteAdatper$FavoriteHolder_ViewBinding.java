/*
 * Wires the views of a FavoriteAdatper.FavoriteHolder. The constructor fetches five required views
 * from the item view: an image, three text views and a divider. unbind drops the holder reference
 * and sets each of those fields back to null.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class FavoriteAdatper$FavoriteHolder_ViewBinding implements Unbinder {
  private FavoriteAdatper.FavoriteHolder target;

  @UiThread
  public FavoriteAdatper$FavoriteHolder_ViewBinding(FavoriteAdatper.FavoriteHolder target,
      View source) {
    this.target = target;

    target.drawee_view = Utils.findRequiredViewAsType(source, R.id.drawee_view, "field 'drawee_view'", ImageView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    // line is fetched as a plain View with no type check, since the adapter only toggles its
    // visibility.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    FavoriteAdatper.FavoriteHolder target = this.target;
    // Once target is cleared, any further unbind throws, so unbind is valid only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawee_view = null;
    target.text_title = null;
    target.content = null;
    target.text_price = null;
    target.line = null;
  }
}
