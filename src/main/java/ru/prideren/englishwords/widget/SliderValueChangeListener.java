package ru.prideren.englishwords.widget;

import com.google.android.material.slider.Slider;

/**
 * Forwards slider value changes to SliderView.onSliderChange, passing whether the change came from
 * the user.
 */
public final class SliderValueChangeListener implements Slider.OnChangeListener {
    public final SliderView sliderView;

    public SliderValueChangeListener(SliderView sliderView) {
        this.sliderView = sliderView;
    }

    @Override // com.google.android.material.slider.BaseOnChangeListener
    public final void onValueChange(Slider slider, float f, boolean z) {
        SliderView.callUpdateValueFromSlider(this.sliderView, slider, f, z);
    }
}
