/*
 * Builds the content view of an update dialog: the constructor inflates the layout once, loadGif
 * fills its image from a web URL or an asset path, and setBuyButtons can add a buy button and a
 * cancel button. Each added button carries an integer tag and sends its click through this
 * object's onClick, which passes the tag to the stored listener. The builder methods return this
 * so calls can be chained before getDialogView returns the view.
 */
package com.brilavel.downloader.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilavel.downloader.model.util.StringUtils;

import vrchatskinsprofession.vr.chat.skins.profession.vrchat.avatars.R;

public class UpdateDialog implements View.OnClickListener {
    private Context context;
    private View dialogView;
    private ButtonClickListener listener;

    public UpdateDialog(Context context) {
        this.context = context;
        // Inflated without a parent, so the caller must attach the view; every later findViewById
        // searches this tree.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
    }

    private Button createButton(String text, int id) {

        View stubButtonLayout = LayoutInflater.from(context).inflate(R.layout.item_button, null);
        Button button = stubButtonLayout.findViewById(R.id.buttonDialog);
        // The button is detached from its own inflated layout because a view that already has a
        // parent cannot be added to another ViewGroup.
        ViewGroup viewgroup = (ViewGroup) button.getParent();
        if (viewgroup != null)
            viewgroup.removeView(button);
        button.setText(text);
        button.setTag(id);
        button.setOnClickListener(this);
        return button;
    }

    public View getDialogView() {
        return dialogView;
    }

    public UpdateDialog loadGif(String url) {
        ImageView imageView = dialogView.findViewById(R.id.imageViewGif);
        ProgressBar progressBar = dialogView.findViewById(R.id.progressBarGif);
        // Anything that is not a web address is loaded from the app's assets
        Glide.with(context).asGif().load(url.startsWith("http") ? url : "file:///android_asset/" + url).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false keeps Glide's default failure handling, and the progress bar
                // stays visible.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
        return this;
    }

    public UpdateDialog setBuyButtons(String buyLabel, ButtonClickListener listener) {
        LinearLayout bottomButtonsLayout = dialogView.findViewById(R.id.linearLayoutBuyButtons);
        // With an empty label no buttons are added, but the listener is still stored; a second
        // call with a label adds another pair.
        if (!StringUtils.isEmpty(buyLabel)) {
            bottomButtonsLayout.setVisibility(View.VISIBLE);
            // Tag 0 is the buy button, tag 1 the cancel button
            bottomButtonsLayout.addView(createButton(buyLabel, 0));
            bottomButtonsLayout.addView(createButton(context.getString(R.string.cancel), 1));
        }
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // createButton gives every button that uses this listener an Integer tag, so this cast
            // holds; clicks are ignored when no listener is set.
            int id = (int) v.getTag();
            listener.onButtonClick(id);
        }
    }

    public interface ButtonClickListener {
        void onButtonClick(int id);
    }

}
