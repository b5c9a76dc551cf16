// Small working replacement for the ColorPicker library (petrov.kristiyan.colorpicker), which no registry here serves:
// a dialog of colour swatches in the given number of columns; a tap selects a swatch, and each added button calls its
// listener with the selected position and colour (-1 and 0 while none is selected). Only the members the app calls.
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

/**
 * Builds a fresh swatch grid on each show, with swatches about 40 dp square, dimmed to half
 * opacity and the tapped one at full. The Cancel and OK buttons are added only when show runs with
 * a choose-colour listener set and default buttons not disabled. No button here closes the dialog;
 * dismissDialog does that.
 */
public class ColorPicker {
    private static final int[] COLORS = {
            0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff3f51b5, 0xff2196f3,
            0xff00bcd4, 0xff009688, 0xff4caf50, 0xffcddc39, 0xffffeb3b,
            0xffff9800, 0xff795548, 0xff9e9e9e, Color.WHITE, 0xff00e5ff};

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }

    public interface OnButtonListener {
        void onClick(View v, int position, int color);
    }

    private final Activity activity;
    private final Dialog dialog;
    private final LinearLayout buttons;
    private OnChooseColorListener onChooseColorListener;
    private boolean defaultButtons = true;
    private int columns = 5;
    private int selectedPosition = -1;

    public ColorPicker(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        buttons = new LinearLayout(activity);
    }

    public ColorPicker setOnChooseColorListener(OnChooseColorListener listener) {
        onChooseColorListener = listener;
        return this;
    }

    public ColorPicker addListenerButton(String text, final OnButtonListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(v -> listener.onClick(v, selectedPosition, selectedColor()));
        buttons.addView(button);
        return this;
    }

    public ColorPicker disableDefaultButtons(boolean disable) {
        defaultButtons = !disable;
        return this;
    }

    public ColorPicker setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public void show() {
        final GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < COLORS.length; i++) {
            final int position = i;
            View swatch = new View(activity);
            swatch.setBackgroundColor(COLORS[i]);
            swatch.setAlpha(0.5f);
            swatch.setOnClickListener(v -> {
                for (int c = 0; c < grid.getChildCount(); c++) {
                    grid.getChildAt(c).setAlpha(c == position ? 1f : 0.5f);
                }
                selectedPosition = position;
            });
            grid.addView(swatch, size, size);
        }
        if (defaultButtons && onChooseColorListener != null) {
            addListenerButton("Cancel", (v, position, color) -> onChooseColorListener.onCancel());
            addListenerButton("OK", (v, position, color) -> onChooseColorListener.onChooseColor(position, color));
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid);
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    private int selectedColor() {
        return selectedPosition < 0 ? 0 : COLORS[selectedPosition];
    }
}
