// Small working replacement for the Spectrum colour dialog (com.thebluealliance:spectrum), whose
// served build rests on the pre-AndroidX support library: the members the editor calls, showing the
// palette as round swatches with the selected one outlined.
package com.thebluealliance.spectrum;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Builder fills the fields of one dialog instance, and onCreateDialog turns the colour array into
 * a four-column grid of 48dp circles; a tap passes the colour to the listener and closes the
 * dialog only when dismissOnColorSelected is set.
 */
public class SpectrumDialog extends DialogFragment {

    public interface OnColorSelectedListener {
        void onColorSelected(boolean positiveResult, @ColorInt int color);
    }

    private int colorsRes;
    private int selectedColor;
    private boolean dismissOnColorSelected;
    private int outlineWidth;
    private OnColorSelectedListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        int margin = (int) (6 * density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        TypedArray colors = getResources().obtainTypedArray(colorsRes);
        for (int i = 0; i < colors.length(); i++) {
            final int color = colors.getColor(i, Color.BLACK);
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            swatch.setColor(color);
            if (color == selectedColor) {
                // A ring that stands out from the swatch it surrounds.
                boolean light = Color.red(color) + Color.green(color) + Color.blue(color) > 3 * 128;
                swatch.setStroke((int) (outlineWidth * density), light ? Color.BLACK : Color.WHITE);
            }
            View view = new View(context);
            view.setBackground(swatch);
            view.setOnClickListener(v -> {
                // The result here is always positive, since this dialog has no OK or Cancel
                // buttons; the Spectrum library's dialog has both and reports false on cancel.
                listener.onColorSelected(true, color);
                if (dismissOnColorSelected) {
                    dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(view, params);
        }
        colors.recycle();
        return new AlertDialog.Builder(context).setView(grid).create();
    }

    public static class Builder {
        private final SpectrumDialog dialog = new SpectrumDialog();

        public Builder(Context context) {
        }

        public Builder setColors(@ArrayRes int colorsRes) {
            dialog.colorsRes = colorsRes;
            return this;
        }

        public Builder setSelectedColor(@ColorInt int color) {
            dialog.selectedColor = color;
            return this;
        }

        public Builder setDismissOnColorSelected(boolean dismiss) {
            dialog.dismissOnColorSelected = dismiss;
            return this;
        }

        public Builder setOutlineWidth(int width) {
            dialog.outlineWidth = width;
            return this;
        }

        public Builder setOnColorSelectedListener(OnColorSelectedListener listener) {
            dialog.listener = listener;
            return this;
        }

        public SpectrumDialog build() {
            return dialog;
        }
    }
}
