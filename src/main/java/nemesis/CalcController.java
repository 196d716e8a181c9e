package nemesis;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** The phone's calculator: a running total, the pending operator and the number being typed. */
public final class CalcController {
    public final NvEventQueueActivity activity;
    public final FrameLayout container;
    public double total;
    public char operator;
    public boolean freshInput = true;
    public String expression = "";
    public String input = "0";
    public LinearLayout historyRow;
    public TextView expressionView;
    public TextView resultView;

    public CalcController(NvEventQueueActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /** Sets the number shown as typed. */
    public final void setExpression(String text) {
        input = text;
        refreshDisplay();
    }

    public final void refreshDisplay() {
        if (expressionView != null) expressionView.setText(expression);
        if (resultView != null) resultView.setText(input);
    }

    public final LinearLayout createRow(View... keys) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setClipChildren(false);
        for (View key : keys) row.addView(key);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = UiUtils.dpToPx(6f, activity);
        row.setLayoutParams(lp);
        return row;
    }

    /** A key: style 0 digit, 1 operator, 2 function, 3 equals. */
    public final TextView createKey(int style, String label, Runnable action) {
        int[][] colors = {
                {-14275799, -15329001, 452984831, -1183250},
                {-12601236, -13722025, 1728053247, -1},
                {-11711155, -12763843, 452984831, -1183250},
                {-9707882, -13722025, 1728053247, -16048366},
        };
        int[] c = colors[Math.max(0, Math.min(3, style))];
        TextView key = UiUtils.createTextView(activity, 12f, c[3], UiUtils.getBoldTypeface(activity));
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setBackground(UiUtils.createTintedBackground(activity, c[0], c[1], c[2]));
        UiUtils.applyElevation(key, 2f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, UiUtils.dpToPx(34f, activity), 1f);
        lp.leftMargin = UiUtils.dpToPx(3f, activity);
        lp.rightMargin = UiUtils.dpToPx(3f, activity);
        key.setLayoutParams(lp);
        key.setOnClickListener(new RunnableClickListener(0, action));
        key.setOnTouchListener(new PressEffect());
        return key;
    }

    public final void digit(String d) {
        if (freshInput) {
            input = d.equals(",") ? "0," : d;
            freshInput = false;
        } else if (input.length() < 14) {
            if (d.equals(",") && input.contains(",")) return;
            input = input.equals("0") && !d.equals(",") ? d : input + d;
        }
        refreshDisplay();
    }

    public final void applyOperator(char op) {
        if (!freshInput || operator == '\0') {
            total = operator == '\0' ? value() : compute(total, operator, value());
        }
        operator = op;
        freshInput = true;
        input = format(total);
        expression = input + " " + op;
        refreshDisplay();
    }

    public final void evaluate() {
        if (operator == '\0') return;
        double operand = value();
        double result = compute(total, operator, operand);
        expression = format(total) + " " + operator + " " + format(operand) + " =";
        addHistory(expression + " " + format(result));
        total = result;
        operator = '\0';
        freshInput = true;
        input = format(result);
        refreshDisplay();
    }

    public final void clear() {
        total = 0.0;
        operator = '\0';
        freshInput = true;
        expression = "";
        input = "0";
        refreshDisplay();
    }

    public final void negate() {
        double v = -value();
        input = format(v);
        refreshDisplay();
    }

    public final void percent() {
        double v = value() / 100.0;
        // 50 + 10% is 50 + 5.
        if (operator == '+' || operator == '-') v = total * v;
        input = format(v);
        freshInput = false;
        refreshDisplay();
    }

    public final void backspace() {
        if (freshInput) return;
        input = input.length() <= 1 || (input.length() == 2 && input.startsWith("-")) ? "0" : input.substring(0, input.length() - 1);
        refreshDisplay();
    }

    public final void addHistory(String line) {
        if (historyRow == null) return;
        TextView tv = UiUtils.createTextView(activity, 8f, -9537678, UiUtils.getMediumTypeface(activity));
        tv.setText(line);
        tv.setGravity(Gravity.END);
        tv.setSingleLine(true);
        historyRow.addView(tv);
        while (historyRow.getChildCount() > 2) historyRow.removeViewAt(0);
    }

    public final double value() {
        try {
            return Double.parseDouble(input.replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static double compute(double a, char op, double b) {
        switch (op) {
            case '+': return a + b;
            case '-': return a - b;
            case '*': return a * b;
            case '/': return b == 0.0 ? Double.NaN : a / b;
            default: return b;
        }
    }

    /** Plain decimal, comma separated, at most ten decimals. */
    public static String format(double v) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return "-";
        String s = new BigDecimal(v).setScale(10, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        if (s.equals("-0")) s = "0";
        return s.replace('.', ',');
    }
}
