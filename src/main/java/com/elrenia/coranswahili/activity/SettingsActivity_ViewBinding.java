/*
 * Binds SettingsActivity's seek bars, language label, toolbar, toolbar title and banner ad to
 * their layout views by id, and clears them on unbind.
 */
package com.elrenia.coranswahili.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.elrenia.coranswahili.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity activity) {
        // Searches from the decor view, so the content view must be set before binding.
        this(activity, activity.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is of another class,
        // with the field name in the message.
        target.sbPitch = Utils.findRequiredViewAsType(source, R.id.sb_pitch, "field 'sbPitch'", SeekBar.class);
        target.sbSpeech = Utils.findRequiredViewAsType(source, R.id.sb_speech, "field 'sbSpeech'", SeekBar.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarText'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind throws because target is cleared first; the fields are nulled after
        // that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbPitch = null;
        target.sbSpeech = null;
        target.tvLanguage = null;
        target.toolbar = null;
        target.toolbarText = null;
        target.adView = null;
    }
}
