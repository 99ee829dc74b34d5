package ru.prideren.englishwords.widget;

import android.view.View;

/**
 * Forwards a click to SliderView.onCollapsableClick.
 */
public final class SliderClickListener implements View.OnClickListener {
    public final SliderView sliderView;

    public SliderClickListener(SliderView sliderView) {
        this.sliderView = sliderView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SliderView.callToggleCollapsed(this.sliderView, view);
    }
}
