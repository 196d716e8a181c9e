package nemesis;

/** Told of a media event of a period: its window index, the period and the event's value. */
public interface EventListener extends FunctionDelegate {
    void onEvent(int windowIndex, PeriodId periodId, int value);
}
