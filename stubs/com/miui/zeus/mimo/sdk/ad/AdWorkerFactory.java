/* Stand-in for Xiaomi's Mimo ad SDK, which is not served: see README. */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    /** A worker that shows its ads in the container: a solid placeholder with the word "AD". */
    public static IAdWorker getAdWorker(Context context, final ViewGroup container, final MimoAdListener listener,
                                        final AdType type) {
        return new IAdWorker() {
            private boolean ready;
            private TextView view;

            @Override
            public void load(String id) {
                ready = id != null && !id.isEmpty();
                if (ready) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailed("no ad id");
                }
            }

            @Override
            public boolean isReady() {
                return ready;
            }

            @Override
            public void show() {
                recycle();
                ready = false;
                boolean banner = type == AdType.AD_BANNER;
                float dp = container.getResources().getDisplayMetrics().density;
                view = new TextView(container.getContext());
                view.setText("AD");
                view.setTextColor(Color.WHITE);
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(banner ? Color.rgb(230, 120, 0) : Color.rgb(40, 90, 200));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                        if (type == AdType.AD_INTERSTITIAL) {
                            recycle();
                            listener.onAdDismissed();
                        }
                    }
                });
                container.addView(view, new FrameLayout.LayoutParams((int) (dp * (banner ? 320 : 300)),
                        (int) (dp * (banner ? 50 : 250)), Gravity.CENTER));
                listener.onAdPresent();
            }

            @Override
            public void loadAndShow(String id) {
                load(id);
                if (ready) {
                    show();
                }
            }

            @Override
            public void recycle() {
                if (view != null) {
                    container.removeView(view);
                    view = null;
                }
            }
        };
    }
}
