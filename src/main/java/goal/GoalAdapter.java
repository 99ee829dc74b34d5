/*
 * Shows square goal choices (eight preset numbers, one editable custom entry and a final "✕"
 * entry) around one selected index that binding, clicks and the getters all share. A click runs
 * through ItemClickListener into selectItem, which moves the index, rebinds the old and new
 * positions with a payload so they animate, shows or hides the keyboard and tells the
 * SelectionListener whether the custom entry is chosen. A TextWatcher parses the custom field into
 * that entry's value. getSelectedValue reads the choice back, and setSelectedValue selects a
 * matching entry or stores the number in the custom one.
 */
package goal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.ViewAnimations;

public class GoalAdapter extends RecyclerView.Adapter<GoalAdapter.GoalViewHolder> {
    /**
     * Width and height in pixels that onCreateViewHolder gives to every item view.
     */
    private final int itemSize;
    private final SelectionListener listener;
    /**
     * Picks between outlined rectangles and cards when item backgrounds are bound.
     */
    private final Style style;
    /**
     * The trailing null is skipped when building items, so index 8 here is the custom entry in
     * items.
     */
    private static final List<Long> goalValues = Arrays.asList(5L, 7L, 10L, 15L, 20L, 30L, 40L, 60L, null);
    /**
     * Holds ten entries once built: presets 5 to 60 at indices 0 to 7, the custom entry next, and
     * the null-valued "✕" entry last at index 9.
     */
    private final List<GoalItem> items = new ArrayList();
    /**
     * Position of the chosen entry. It is 0 (preset 5) when the constructor gets null, and -1 when
     * the constructor's value matches no entry; -1 highlights nothing and makes getSelectedValue
     * return null.
     */
    private int selectedIndex;
    /**
     * A single instance kept in items, so typed numbers land in this object at its fixed position
     * without the entry being replaced.
     */
    private final CustomValue customItem = new CustomValue(null);
    private final TextWatcher textWatcher = new TextWatcher() { // from class: goal.GoalAdapter.1
        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
            // Empty text, non-numeric text or a number beyond long range all leave the value null.
            Long l = null;
            try {
                l = Long.parseLong(editable.toString());
            } catch (NumberFormatException unused) {
            }
            GoalAdapter.this.customItem.value = l;
            // Always reports true, whether or not the text parsed.
            GoalAdapter.this.listener.onSelectionChanged(true);
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    };

    public interface SelectionListener {
        void onSelectionChanged(boolean z);
    }

    /**
     * i is the item size in pixels and l the initially chosen value. Here l is matched only
     * against presets and "✕", so a value such as 25 leaves selectedIndex at -1 instead of filling
     * the custom entry as setSelectedValue does.
     */
    public GoalAdapter(SelectionListener selectionListener, int i, Long l, Style style) {
        this.listener = selectionListener;
        this.itemSize = i;
        this.style = style;
        for (Long l2 : goalValues) {
            if (l2 != null) {
                this.items.add(new PresetValue(l2));
            }
        }
        // Appending in this order puts the custom entry at index 8 and the "✕" entry at 9.
        this.items.add(this.customItem);
        this.items.add(new PresetValue(null));
        if (l != null) {
            this.selectedIndex = this.items.indexOf(new PresetValue(l));
        }
    }

    /**
     * Static bridge that lets AlphaAnimatorListener reach the private setViewAlpha.
     */
    public static void updateAlpha(View view, ValueAnimator valueAnimator) {
        setViewAlpha(view, valueAnimator);
    }

    /**
     * Static bridge that lets ItemClickListener reach the private selectItem.
     */
    public static void onItemClick(GoalAdapter goalAdapter, GoalViewHolder goalViewHolder, View view) {
        goalAdapter.selectItem(goalViewHolder, view);
    }

    private Animator createRevealAnimator(final View view, boolean z) {
        // The view is made visible first so that a shrinking reveal is drawn; after it ends, the
        // view stays visible with alpha 0.
        view.setVisibility(View.VISIBLE);
        // The radius is half the diagonal of a square as wide as the view: width 100 gives
        // sqrt(20000)/2 ≈ 70.7, enough to cover a square view from its center.
        float sqrt = ((float) Math.sqrt((view.getWidth() * view.getWidth()) * 2)) / 2.0f;
        // With z true the circle grows from 0 to that radius; with false it shrinks back to 0.
        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2, z ? 0.0f : sqrt, z ? sqrt : 0.0f);
        // Alpha fades in with an expanding reveal and fades out with a shrinking one.
        ValueAnimator ofFloat = z ? ValueAnimator.ofFloat(0.0f, 1.0f) : ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat.addUpdateListener(new AlphaAnimatorListener(view));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(createCircularReveal, ofFloat);
        // Both animations take the set's 200 ms duration and decelerate interpolator.
        animatorSet.setDuration(200L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        return animatorSet;
    }

    private void hideKeyboard(View view) {
        // Null until a custom entry has been bound, and then there is no window token to hide the
        // keyboard from.
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        // getSystemService may return null, and then the keyboard is left alone.
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static void setViewAlpha(View view, ValueAnimator valueAnimator) {
        // Expects Float values, as the ofFloat animators in createRevealAnimator produce.
        view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    private void selectItem(GoalViewHolder goalViewHolder, View view) {
        // -1 means the holder has no known position at click time, and such clicks are ignored.
        int adapterPosition = goalViewHolder.getAdapterPosition();
        if (adapterPosition != -1) {
            int previousIndex = this.selectedIndex;
            // Clicking the entry that is already selected changes nothing and sends no callback.
            if (previousIndex != adapterPosition) {
                this.selectedIndex = adapterPosition;
                // previousIndex is -1 when the constructor's value matched no entry, so only a
                // valid position is refreshed.
                if (previousIndex >= 0) {
                    // The Boolean.TRUE payload sends onBindViewHolder down its animated branch
                    // instead of a full rebind.
                    notifyItemChanged(previousIndex, Boolean.TRUE);
                }
                notifyItemChanged(this.selectedIndex, Boolean.TRUE);
                // Only the custom entry needs the keyboard; any other choice hides it, using the
                // last bound custom field.
                boolean z = this.items.get(this.selectedIndex) instanceof CustomValue;
                if (z) {
                    showKeyboard(view.getContext());
                } else {
                    hideKeyboard(focusedView);
                }
                this.listener.onSelectionChanged(z);
            }
        }
    }

    private void showKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.toggleSoftInput(2, 0);
    }

    /**
     * Returns null when nothing is selected (-1) and for the "✕" entry. The custom entry yields
     * its number only when one is set and nonzero, so 0 or unparsed text counts as no value.
     */
    public Long getSelectedValue() {
        int i = this.selectedIndex;
        Long l = null;
        GoalItem goalItem = i >= 0 && !this.items.isEmpty() ? this.items.get(this.selectedIndex) : null;
        if (goalItem instanceof PresetValue) {
            return ((PresetValue) goalItem).value;
        }
        if (!(goalItem instanceof CustomValue)) {
            return null;
        }
        CustomValue customValue = (CustomValue) goalItem;
        if (customValue.value != null && customValue.value.longValue() != 0) {
            l = customValue.value;
        }
        return l;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The custom entry's EditText from its most recent bind; it supplies the window token for
     * hiding the keyboard and stays null until that entry is bound.
     */
    private View focusedView;

    /**
     * Hides the keyboard from the custom field, and does nothing if that field has never been
     * bound.
     */
    public void dismissKeyboard() {
        hideKeyboard(focusedView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(GoalViewHolder goalViewHolder, int i) {
        // A full bind is the payload path with an empty list, so no animation runs.
        onBindViewHolder(goalViewHolder, i, Collections.emptyList());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final GoalViewHolder goalViewHolder, int i, List<Object> list) {
        final GoalItem goalItem = this.items.get(i);
        final boolean z = i == this.selectedIndex;
        // Detaching the watcher first stops the setText below, on this or a recycled holder, from
        // writing into the custom item or firing the listener; it is attached again only for the
        // custom entry.
        goalViewHolder.editText.removeTextChangedListener(this.textWatcher);
        if (goalItem instanceof PresetValue) {
            PresetValue presetValue = (PresetValue) goalItem;
            TextView textView = goalViewHolder.label;
            Long l = presetValue.value;
            // The preset whose value is null is the "✕" entry.
            textView.setText(l == null ? "✕" : l.toString());
            goalViewHolder.icon.setVisibility(View.INVISIBLE);
            goalViewHolder.label.setVisibility(View.VISIBLE);
            goalViewHolder.editText.setVisibility(View.INVISIBLE);

            if (style == Style.OUTLINED_RECTS) {
                goalViewHolder.itemView.setBackgroundResource(DrawableIds.common_button_background_outlined_grey);
            } else {
                goalViewHolder.cardBackground.setVisibility(View.VISIBLE);
            }
            // A non-empty payload list comes from selectItem, so the selection background animates
            // in or out; a plain bind just shows or hides it.
            if (!list.isEmpty()) {
                createRevealAnimator(goalViewHolder.selectionBackground, z).start();
            } else {
                goalViewHolder.selectionBackground.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
            }
        } else {
            CustomValue customValue = (CustomValue) goalItem;
            goalViewHolder.label.setText("");
            if (z) {
                goalViewHolder.icon.setVisibility(View.INVISIBLE);
                goalViewHolder.editText.setVisibility(View.VISIBLE);
                // The field takes focus when the custom entry is selected, so typed text goes into
                // it.
                goalViewHolder.editText.requestFocus();
            } else {
                goalViewHolder.icon.setVisibility(View.VISIBLE);
                goalViewHolder.editText.setVisibility(View.INVISIBLE);
            }
            goalViewHolder.icon.setImageResource(DrawableIds.ic_edit);
            goalViewHolder.label.setVisibility(View.INVISIBLE);
            goalViewHolder.editText.setText(customValue.value != null ? String.valueOf(customValue.value) : "");
            // The cursor goes to the end of the restored text, and because the watcher is detached
            // here this does not parse the text again.
            goalViewHolder.editText.setSelection(goalViewHolder.editText.getText().length());
            goalViewHolder.editText.addTextChangedListener(this.textWatcher);
            goalViewHolder.selectionBackground.setVisibility(View.INVISIBLE);
            // Stored even when the entry is not selected, so hideKeyboard can use this field's
            // window token.
            focusedView = goalViewHolder.editText;

            // The outlined style marks the custom entry accent when selected and grey otherwise;
            // cards show the accent outline only when it is selected and no background otherwise.
            if (style == Style.OUTLINED_RECTS) {
                goalViewHolder.itemView.setBackgroundResource(z ? DrawableIds.common_button_background_outlined_accent
                        : DrawableIds.common_button_background_outlined_grey);
            } else {
                if (z) {
                    goalViewHolder.itemView.setBackgroundResource(DrawableIds.common_button_background_outlined_accent);
                } else {
                    goalViewHolder.itemView.setBackground(null);
                }
                goalViewHolder.cardBackground.setVisibility(View.VISIBLE);
            }
        }

        // Full binds set the label color directly (textIcons when selected, textPrimary
        // otherwise); payload binds pass the two colors, swapped by selection, to ViewAnimations
        // over 200 ms.
        if (list.isEmpty()) {
            int textColor = androidx.core.content.ContextCompat.getColor(goalViewHolder.itemView.getContext(),
                    z ? ColorRes.textIcons : ColorRes.textPrimary);
            goalViewHolder.label.setTextColor(textColor);
        } else {
            int textColor = z ? ColorRes.textPrimary : ColorRes.textIcons;
            int backgroundColor = z ? ColorRes.textIcons : ColorRes.textPrimary;
            ViewAnimations.animateTextBackgroundChecked(goalViewHolder.label,
                    goalViewHolder.itemView.getResources().getColor(textColor),
                    goalViewHolder.itemView.getResources().getColor(backgroundColor),
                    200L, null);
        }

        // A new listener is made on each bind; it holds the holder, not a position, so selectItem
        // reads the current position when the click happens.
        goalViewHolder.itemView.setOnClickListener(new ItemClickListener(this, goalViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public GoalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Width and height are both set to itemSize, so every item is a square of that many
        // pixels.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_goal_variant, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = this.itemSize;
        layoutParams.height = this.itemSize;
        return new GoalViewHolder(inflate);
    }

    /**
     * Any value found among the entries is selected directly; anything else, such as 25, is stored
     * in the custom entry, which becomes the selected index 8. The whole list is then rebound
     * without a payload, so nothing animates.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public void setSelectedValue(Long l) {
        // Looked up in items, so null selects the "✕" entry.
        int indexOf = this.items.indexOf(new PresetValue(l));
        if (indexOf != -1) {
            this.selectedIndex = indexOf;
        } else {
            this.customItem.value = l;
            this.selectedIndex = this.items.indexOf(this.customItem);
        }
        notifyDataSetChanged();
    }

    /**
     * Mutable holder for the typed number; indexOf(customItem) finds it because presets, being
     * another class, never compare equal.
     */
    private static class CustomValue implements GoalItem {
        Long value;

        public CustomValue(Long l) {
            this.value = l;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CustomValue customValue = (CustomValue) obj;
            return Objects.equals(this.value, customValue.value);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return Objects.hash(this.value);
        }
    }

    /**
     * Looks up every view from the shared item layout for each holder, since binding uses label,
     * icon, field and backgrounds in both styles.
     */
    static class GoalViewHolder extends RecyclerView.ViewHolder {
        final View cardBackground;
        final EditText editText;
        final ImageView icon;
        final TextView label;
        final View selectionBackground;

        GoalViewHolder(View view) {
            super(view);
            this.label = (TextView) view.findViewById(ViewIds.text);
            this.icon = (ImageView) view.findViewById(ViewIds.icon);
            this.editText = (EditText) view.findViewById(ViewIds.edit_text);
            this.selectionBackground = view.findViewById(ViewIds.selection_background);
            this.cardBackground = view.findViewById(ViewIds.card_background);
        }
    }

    /**
     * Marker type that lets items hold both the presets and the custom entry.
     */
    private interface GoalItem {
    }

    /**
     * Immutable preset whose value-based equals lets indexOf(new PresetValue(x)) find the entry
     * holding x, including null for "✕".
     */
    private static class PresetValue implements GoalItem {
        final Long value;

        public PresetValue(Long l) {
            this.value = l;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            PresetValue presetValue = (PresetValue) obj;
            return Objects.equals(this.value, presetValue.value);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return Objects.hash(this.value);
        }
    }

    /**
     * code is the numeric form of a style; fromCode falls back to OUTLINED_RECTS for an unknown
     * code such as 5.
     */
    public enum Style {
        OUTLINED_RECTS(0),
        CARDS(1);

        public final int code;

        Style(int code) {
            this.code = code;
        }

        public static Style fromCode(int code) {
            for (Style style : values()) {
                if (style.code == code) {
                    return style;
                }
            }
            return OUTLINED_RECTS;
        }
    }
}
