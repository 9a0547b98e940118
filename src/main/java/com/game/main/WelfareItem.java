/*
 * Floating welfare icon: loadAD stores the activity, listener and offer, fetches the offer's icon
 * and reports error or loaded, and showAD attaches the view to the activity's content and raises
 * today's show count. loadAD must come before showAD or a tap, because both read the fields it
 * sets.
 */
package com.game.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callevex.ads.ImageLoader;
import com.callevex.sdk.MySDK;

/**
 * The welfare offer as an icon floating over the activity's screen.
 */
public class WelfareItem extends ImageView {
    private Activity act;
    private WelfareListener listener;
    private WelfareModel model;

    public WelfareItem(Activity act) {
        super(act);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(WelfareItem.this.act, model);
            }
        });
    }

    public void loadAD(Activity act, final WelfareListener listener, WelfareModel model) {
        this.act = act;
        this.listener = listener;
        this.model = model;
        new ImageLoader().load(act, model.getIcon(), new ImageLoader.Listener() {
            @Override
            public void onLoad(Bitmap bitmap) {
                if (bitmap == null) {
                    listener.error();
                    return;
                }
                setImageBitmap(bitmap);
                listener.loaded();
            }
        });
    }

    public void showAD() {
        // The parent check keeps a repeated showAD from adding the view a second time, which
        // addContentView would reject, while the show is still counted.
        if (getParent() == null) {
            act.addContentView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        }
        // The count sits in the "mysdk" preferences under the offer's dated key, so it restarts at
        // 0 each day; two shows in a day leave 2.
        MySDK.getSDK().put(act, model.getKey(), MySDK.getSDK().get(act, model.getKey()) + 1);
    }
}
