/*
 * Binds ReaderActivity's seven annotated view fields to their layout views by id and clears them
 * on unbind, so the activity can use them right after ButterKnife.bind returns.
 */
package com.elrenia.coranswahili.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.elrenia.coranswahili.R;

public class ReaderActivity_ViewBinding implements Unbinder {
    private ReaderActivity target;

    public ReaderActivity_ViewBinding(ReaderActivity activity) {
        // The one-argument form searches the activity's decor view, so setContentView must run
        // first, as it does in ReaderActivity.onCreate.
        this(activity, activity.getWindow().getDecorView());
    }

    public ReaderActivity_ViewBinding(ReaderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class, naming the field in the message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.titleIv, "field 'titleImg'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.storyTV = Utils.findRequiredViewAsType(source, R.id.storyTV, "field 'storyTV'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.playBtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", Button.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        ReaderActivity target = this.target;
        // unbind works once: it clears target first, so a second call throws, and then nulls every
        // bound field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.titleImg = null;
        target.titleTV = null;
        target.storyTV = null;
        target.toolbar = null;
        target.playBtn = null;
        target.adView = null;
    }
}
