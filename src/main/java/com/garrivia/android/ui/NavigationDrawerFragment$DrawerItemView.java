package com.garrivia.android.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;

/**
 * One drawer row. Checking swaps the normal icon for the selected icon, sets the activated state
 * and makes the label bold.
 */
class NavigationDrawerFragment$DrawerItemView extends FrameLayout implements Checkable {

        @InjectView(R.id.divider) View divider;
        @InjectView(android.R.id.icon1) ImageView icon1;
        @InjectView(android.R.id.icon2) ImageView icon2;
        @InjectView(android.R.id.text1) TextView label;
        @InjectView(android.R.id.selectedIcon) ImageView selectedIcon;

        final NavigationDrawerFragment fragment;
        private boolean checked;

        public NavigationDrawerFragment$DrawerItemView(NavigationDrawerFragment drawerFragment, Context context) {
            super(context);
            this.fragment = drawerFragment;
            View.inflate(context, R.layout.drawer_item, this);
            ButterKnife.inject(this);
        }

        /**
         * A secondary icon id of -1 means the row has none, and icon2 is hidden.
         */
        public void bind(DrawerItem item) {
            this.divider.setVisibility(item.hasDivider() ? View.VISIBLE : View.GONE);
            this.icon1.setImageResource(item.getIconId());
            this.selectedIcon.setImageResource(item.getIconId());
            this.label.setText(item.getLabelId());
            boolean hasIcon2 = item.secondaryIconId != -1;
            icon2.setVisibility(hasIcon2 ? View.VISIBLE : View.GONE);
            if (hasIcon2) {
                this.icon2.setImageResource(item.getSecondaryIconId());
            }
        }

        @Override
        public boolean isChecked() {
            return this.checked;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            setActivated(checked);
            // The icons use INVISIBLE rather than GONE, so swapping them keeps the row layout from
            // shifting.
            this.icon1.setVisibility(checked ? INVISIBLE : VISIBLE);
            this.selectedIcon.setVisibility(checked ? VISIBLE : INVISIBLE);

            Typeface tf = checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            label.setTypeface(tf);
        }

        @Override
        public void toggle() {
            setChecked(!this.checked);
        }
    }
