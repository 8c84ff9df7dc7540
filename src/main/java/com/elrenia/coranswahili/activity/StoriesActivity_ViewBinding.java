/*
 * Finds each view StoriesActivity marks with @BindView by its id and assigns it to the matching
 * field. It fails if a view is missing or has the wrong type. unbind later clears those fields.
 */
package com.elrenia.coranswahili.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.elrenia.coranswahili.R;

public class StoriesActivity_ViewBinding implements Unbinder {
  private StoriesActivity target;

  public StoriesActivity_ViewBinding(StoriesActivity target) {
    // Binds against the window's decor view, so the content view must already be set, as
    // StoriesActivity does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public StoriesActivity_ViewBinding(StoriesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.storiesRV, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.lyt_not_found, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoriesActivity target = this.target;
    // Clearing target first means a second unbind throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.adView = null;
    target.errorLayout = null;
  }
}
