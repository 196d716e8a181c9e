package nemesis;

/**
 * A calculator key: 0 clear, 1 equals, 2 sign, 3 percent, 4 divide, 8 multiply, 12 subtract, 16 add,
 * 17 backspace, 19 decimal comma, and the digits (5-7: 7-9, 9-11: 4-6, 13-15: 1-3, 18: 0).
 */
public final class CalcKeyAction implements Runnable {
    public final CalcController calc;
    public final int kind;

    public CalcKeyAction(CalcController calc, int kind) {
        this.calc = calc;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: calc.clear(); return;
            case 1: calc.evaluate(); return;
            case 2: calc.negate(); return;
            case 3: calc.percent(); return;
            case 4: calc.applyOperator('/'); return;
            case 5: calc.digit("7"); return;
            case 6: calc.digit("8"); return;
            case 7: calc.digit("9"); return;
            case 8: calc.applyOperator('*'); return;
            case 9: calc.digit("4"); return;
            case 10: calc.digit("5"); return;
            case 11: calc.digit("6"); return;
            case 12: calc.applyOperator('-'); return;
            case 13: calc.digit("1"); return;
            case 14: calc.digit("2"); return;
            case 15: calc.digit("3"); return;
            case 16: calc.applyOperator('+'); return;
            case 17: calc.backspace(); return;
            case 18: calc.digit("0"); return;
            default: calc.digit(","); return;
        }
    }
}
