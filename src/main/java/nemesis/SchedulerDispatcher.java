package nemesis;

public final class SchedulerDispatcher extends BaseDispatcher {
    public static final SchedulerDispatcher INSTANCE = new SchedulerDispatcher();

    /**
     * Work goes to the shared default scheduler tagged as blocking; dispatchYield differs only in
     * passing true.
     */
    @Override
    public final void dispatch(DispatchContext context, Runnable block) {
        SchedulingDispatcher s = SharedDispatchers.DEFAULT;
        TaskKind c = SchedulerConfig.BLOCKING_TASK;
        s.scheduler.dispatch(block, c, false);
    }

    @Override
    public final void dispatchYield(DispatchContext context, Runnable block) {
        SchedulingDispatcher s = SharedDispatchers.DEFAULT;
        TaskKind c = SchedulerConfig.BLOCKING_TASK;
        s.scheduler.dispatch(block, c, true);
    }

    @Override
    public final BaseDispatcher limitedParallelism(int parallelism) {
        ParallelismChecks.check(parallelism);
        // A limit at or above the pool size cannot restrict anything, so this instance is
        // returned.
        return parallelism >= SchedulerConfig.MAX_POOL_SIZE ? this : super.limitedParallelism(parallelism);
    }
}
