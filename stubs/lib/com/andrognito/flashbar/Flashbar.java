// Stand-in for the Flashbar library (not served here): a message bar shown at the top of an activity, with an optional action.
package com.andrognito.flashbar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Flashbar {

    public enum Gravity { TOP, BOTTOM }

    public interface OnActionTapListener {
        void onActionTapped(Flashbar bar);
    }

    private final Builder builder;
    private LinearLayout view;

    private Flashbar(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Activity activity = builder.activity;
        view = new LinearLayout(activity);
        view.setBackgroundColor(activity.getColor(builder.backgroundColorRes));
        view.setPadding(32, 24, 32, 24);
        TextView message = new TextView(activity);
        message.setText(builder.message);
        message.setTextColor(0xFFFFFFFF);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (builder.actionText != null) {
            TextView action = new TextView(activity);
            action.setText(builder.actionText);
            action.setTextColor(0xFFFFFFFF);
            action.setOnClickListener(v -> builder.actionListener.onActionTapped(this));
            view.addView(action);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                builder.gravity == Gravity.TOP ? android.view.Gravity.TOP : android.view.Gravity.BOTTOM);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, params);
        if (builder.duration > 0) new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, builder.duration);
    }

    public void dismiss() {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    public static class Builder {
        private final Activity activity;
        private Gravity gravity = Gravity.BOTTOM;
        private String message;
        private int backgroundColorRes = android.R.color.black;
        private long duration;
        private String actionText;
        private OnActionTapListener actionListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder gravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        public Builder duration(long millis) {
            this.duration = millis;
            return this;
        }

        public Builder positiveActionText(String text) {
            this.actionText = text;
            return this;
        }

        public Builder positiveActionTapListener(OnActionTapListener listener) {
            this.actionListener = listener;
            return this;
        }

        public Flashbar build() {
            return new Flashbar(this);
        }
    }
}
