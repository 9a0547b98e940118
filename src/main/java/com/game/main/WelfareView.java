/*
 * Welfare offer as a dialog: the constructor lays out the offer image in the centre, its words at
 * the bottom and a close icon top-right. loadAD stores the activity, listener and offer and
 * fetches the full image, and showAD shows the dialog and counts today's show. loadAD must run
 * before showAD or a tap, since they read the fields it sets.
 */
package com.game.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.ads.ImageLoader;
import com.callevex.sdk.MySDK;
import com.callevex.util.Utils;

/**
 * The welfare offer as a full-window dialog in the style of AdDialog: its image, its words and a
 * close button.
 */
public class WelfareView extends Dialog {
    private Activity act;
    private WelfareListener listener;
    private WelfareModel model;
    private final ImageView image;
    private final TextView words;

    public WelfareView(Activity act) {
        // The style is found by name; when "dialog_splash" is absent the id is 0, and Dialog falls
        // back to the context's default dialog theme.
        super(act, Utils.getStyleId(act, "dialog_splash"));
        // requestWindowFeature must precede setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout layout = new FrameLayout(act);
        image = new ImageView(act);
        layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        words = new TextView(act);
        layout.addView(words, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ImageView closeButton = new ImageView(act);
        closeButton.setImageResource(act.getResources().getIdentifier("gdt_bnclose", "drawable", act.getPackageName()));
        layout.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setContentView(layout);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both taps dismiss before reporting, so a listener that opens another screen does
                // so with this dialog already gone.
                dismiss();
                listener.click(WelfareView.this.act, model);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.close();
            }
        });
    }

    public void loadAD(Activity act, final WelfareListener listener, final WelfareModel model) {
        this.act = act;
        this.listener = listener;
        this.model = model;
        new ImageLoader().load(act, model.getFimage(), new ImageLoader.Listener() {
            @Override
            public void onLoad(Bitmap bitmap) {
                if (bitmap == null) {
                    listener.error();
                    return;
                }
                image.setImageBitmap(bitmap);
                // The words are set only when the image arrives, so a failed fetch leaves both
                // empty.
                words.setText(model.getWords());
                listener.loaded();
            }
        });
    }

    public void showAD() {
        show();
        // This uses the same dated key and "mysdk" store as WelfareItem, so the icon and the
        // dialog add to one daily count per offer.
        MySDK.getSDK().put(act, model.getKey(), MySDK.getSDK().get(act, model.getKey()) + 1);
    }
}
