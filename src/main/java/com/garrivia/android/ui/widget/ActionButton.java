/*
 * A checkable button that inflates its own layout, takes an icon and text from XML attributes, and
 * shows one of two icon views depending on its checked state. Clicks on the inner content view go
 * to a ToggleClickListener built with this button, while setOnClickListener only stores the given
 * listener in the package-visible clickListener field instead of registering it on the frame.
 */
package com.garrivia.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;

public class ActionButton extends FrameLayout implements Checkable {
	@InjectView(R.id.content) LinearLayout content;
	@InjectView(R.id.icon) ImageView icon;
	@InjectView(R.id.selected_icon) ImageView selectedIcon;
	@InjectView(R.id.text) TextView text;

    private boolean checked;

    /**
     * Set only through setOnClickListener and never handed to the superclass.
     */
    OnClickListener clickListener;

	public ActionButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The layout must be inflated into this frame before inject, which looks the child views
		// up by id.
		inflate(getContext(), R.layout.action_button, this);
		ButterKnife.inject(this);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionButton);
		// Both image views get the same icon drawable.
		icon.setImageDrawable(a.getDrawable(R.styleable.ActionButton_icon));
		selectedIcon.setImageDrawable(a.getDrawable(R.styleable.ActionButton_icon));
		text.setText(a.getString(R.styleable.ActionButton_text));
		// Recycle only after both drawables and the text have been read; the TypedArray must not
		// be used afterwards.
		a.recycle();

		// Clicks are taken on the inner content view, not on the frame itself.
		content.setOnClickListener(new ToggleClickListener(this));
	}

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only the icon pair changes: checked shows selectedIcon and hides icon, unchecked does
        // the reverse; no listener is notified.
        this.checked = checked;
		icon.setVisibility(checked?GONE:VISIBLE);
		selectedIcon.setVisibility(checked?VISIBLE:GONE);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		// Overrides the View method, so the listener is kept here instead of being set on the
		// frame.
		this.clickListener = onClickListener;
	}
}
