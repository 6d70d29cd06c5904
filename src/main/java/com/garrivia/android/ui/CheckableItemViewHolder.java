/*
 * Holds the views of one checkable result row and switches it between checked and unchecked.
 * Checking grows a background image from nothing over 250 ms and then swaps the icon to a white
 * check mark; unchecking reverses that order. The setChecked and toggle methods from Checkable
 * both go through the animated method with animation turned off, so all three share the same
 * checked flag and animator.
 */
package com.garrivia.android.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivia.android.R;

public class CheckableItemViewHolder extends RecyclerView.ViewHolder implements Checkable {
	public final ImageView iconView, trailingIconView;
	public final TextView titleView, subtitleView;
	private final View itemView;
	public final View contentView;
	/**
	 * Icon resource shown while unchecked; it must be set before the first checked-state change,
	 * because the animation swaps the icon to or from this value.
	 */
	public int uncheckedIcon;
	private boolean checked;
	private final ImageView backgroundView;
	/**
	 * The set from the latest state change, kept so a new change can cancel it before starting its
	 * own.
	 */
	private AnimatorSet checkAnimator;
	final ResultsAdapter owner;
	
	public CheckableItemViewHolder(ResultsAdapter owner, View itemView, View contentView) {
		super(itemView);
		this.owner = owner;
		this.itemView = itemView;
		this.contentView = contentView;
		this.iconView = (ImageView) contentView.findViewById(android.R.id.icon1);
		this.titleView = (TextView) contentView.findViewById(android.R.id.text1);
		this.subtitleView = (TextView) contentView.findViewById(android.R.id.text2);
		this.trailingIconView = (ImageView) contentView.findViewById(android.R.id.icon2);
		this.backgroundView = (ImageView) contentView.findViewById(android.R.id.background);
	}
	
	public void setCheckedAnimated(boolean checked, boolean animated) {
		// Cancelling first stops a half-finished earlier transition from finishing after this one
		// and leaving the icon or scale out of step with the flag.
		if (this.checkAnimator != null) this.checkAnimator.cancel();
		this.checked = checked;
		
		// Checking scales the background from 0 to 1, and unchecking from 1 to 0.
		float scaleFrom = checked ? 0f : 1f;
		float scaleTo = checked ? 1f : 0f;

		PropertyValuesHolder pvhSX = PropertyValuesHolder.ofFloat("scaleX", scaleFrom, scaleTo);
		PropertyValuesHolder pvhSY = PropertyValuesHolder.ofFloat("scaleY", scaleFrom, scaleTo);
		ObjectAnimator bgAnim = ObjectAnimator.ofPropertyValuesHolder(backgroundView, pvhSX, pvhSY).setDuration(250);

		int fromImageResource = checked ? this.uncheckedIcon : R.drawable.ic_check_white_24dp;
		int toImageResource = checked ? R.drawable.ic_check_white_24dp : this.uncheckedIcon;
		// The "imageResource" property makes the animator call setImageResource; a zero duration
		// makes the swap a single jump rather than a sweep through numbers in between.
		ObjectAnimator iconAnim = ObjectAnimator.ofInt(iconView, "imageResource", fromImageResource, toImageResource).setDuration(0);
		
		this.checkAnimator = new AnimatorSet();
		// When checking, the icon becomes the check mark only after the background has grown; when
		// unchecking, the icon goes back first and then the background shrinks.
		if (checked) {
			checkAnimator.play(bgAnim).before(iconAnim);
		} else {
			checkAnimator.play(iconAnim).before(bgAnim);
		}
		
		if (!animated) {
			// A duration set on the AnimatorSet overrides every child's, so both steps finish at
			// once.
			checkAnimator.setDuration(0);
		}

		checkAnimator.start();
	}


	@Override
	public boolean isChecked() {
		return this.checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// Checkable callers get an instant change.
		this.setCheckedAnimated(checked, false);		
	}


	@Override
	public void toggle() {
		this.setChecked(!this.checked);
	}
	
	@Override
	public String toString() {
		return super.toString() + " '" + this.titleView.getText();
	}
}
