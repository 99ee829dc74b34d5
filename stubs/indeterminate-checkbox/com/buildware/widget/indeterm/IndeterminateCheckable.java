/*
 * A small stand-in for the indeterminate checkbox library (com.buildware.widget.indeterm), written for
 * this project. It holds only what the app calls: a tri-state checkbox (checked, unchecked,
 * indeterminate) built on AppCompatCheckBox.
 */
package com.buildware.widget.indeterm;

import android.widget.Checkable;

import androidx.annotation.Nullable;

/**
 * A checkable with a third, indeterminate state.
 */
public interface IndeterminateCheckable extends Checkable {

  /**
   * Sets the state: true checked, false unchecked, null indeterminate.
   */
  void setState(@Nullable Boolean state);

  /**
   * The state: true checked, false unchecked, null indeterminate.
   */
  @Nullable
  Boolean getState();
}
