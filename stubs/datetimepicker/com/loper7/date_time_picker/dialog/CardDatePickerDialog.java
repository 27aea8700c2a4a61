// Stand-in of the loper7 date-time picker for this build: a bottom sheet with a title, the system's date (and time) pickers and two buttons, handing the chosen millis to the choose callback.
package com.loper7.date_time_picker.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CardDatePickerDialog extends BottomSheetDialog {
    /** Display types: 0 year, 1 month, 2 day, 3 hour, 4 minute. */
    private static final int HOUR = 3;
    private final Calendar chosen = Calendar.getInstance();

    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        root.addView(title);
        if (builder.defaultMillis > 0) chosen.setTimeInMillis(builder.defaultMillis);
        DatePicker datePicker = new DatePicker(builder.context);
        if (builder.minMillis > 0) datePicker.setMinDate(builder.minMillis);
        datePicker.init(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> chosen.set(year, month, day));
        root.addView(datePicker);
        // Unlike the library, which shows just the wheels this list names, the stub always shows
        // the full date picker, and hour (3) alone decides the time picker, which holds both hours
        // and minutes; minute (4) on its own adds nothing.
        if (builder.displayTypes.contains(HOUR)) {
            TimePicker timePicker = new TimePicker(builder.context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(chosen.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(chosen.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener((view, hour, minute) -> {
                chosen.set(Calendar.HOUR_OF_DAY, hour);
                chosen.set(Calendar.MINUTE, minute);
            });
            root.addView(timePicker);
        }
        LinearLayout buttons = new LinearLayout(builder.context);
        buttons.addView(button(builder.cancelText, () -> {
            if (builder.onCancel != null) builder.onCancel.invoke();
        }));
        buttons.addView(button(builder.chooseText, () -> {
            if (builder.onChoose != null) builder.onChoose.invoke(chosen.getTimeInMillis());
        }));
        root.addView(buttons);
        setContentView(root);
        setCanceledOnTouchOutside(builder.touchHideable);
    }

    private Button button(String text, Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            action.run();
            dismiss();
        });
        return button;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /** Options about the library's own wheels and colours are accepted and left unused. */
    public static class Builder {
        private final Context context;
        private String title = "";
        private List<Integer> displayTypes = new ArrayList<>();
        private long minMillis;
        private long defaultMillis;
        private boolean touchHideable = true;
        private String chooseText = "";
        private String cancelText = "";
        private Function1<Long, Unit> onChoose;
        private Function0<Unit> onCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDisplayType(List<Integer> types) {
            displayTypes = types;
            return this;
        }

        public Builder setMinTime(long millis) {
            minMillis = millis;
            return this;
        }

        public Builder setDefaultTime(long millis) {
            defaultMillis = millis;
            return this;
        }

        public Builder setTouchHideable(boolean touchHideable) {
            this.touchHideable = touchHideable;
            return this;
        }

        public Builder setOnChoose(String text, Function1<Long, Unit> listener) {
            chooseText = text;
            onChoose = listener;
            return this;
        }

        public Builder setOnCancel(String text, Function0<Unit> listener) {
            cancelText = text;
            onCancel = listener;
            return this;
        }

        public Builder setBackGroundModel(int model) {
            return this;
        }

        public Builder showBackNow(boolean show) {
            return this;
        }

        public Builder setPickerLayout(int layoutId) {
            return this;
        }

        public Builder setChooseDateModel(int model) {
            return this;
        }

        public Builder setWrapSelectorWheel(boolean wrap) {
            return this;
        }

        public Builder setThemeColor(int color) {
            return this;
        }

        public Builder showDateLabel(boolean show) {
            return this;
        }

        public Builder showFocusDateInfo(boolean show) {
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
