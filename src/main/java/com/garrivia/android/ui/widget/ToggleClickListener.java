package com.garrivia.android.ui.widget;

import android.view.View;

/**
 * Click listener on an ActionButton's content: flips the button's checked state, then passes the
 * click on to the listener given to ActionButton.setOnClickListener, if any, with the button as
 * the clicked view.
 */
class ToggleClickListener implements View.OnClickListener {

    final ActionButton button;

    ToggleClickListener(ActionButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.toggle();
        if (button.clickListener != null) {
            button.clickListener.onClick(button);
        }
    }
}
