package nemesis;

import java.util.Map;

/** Told of each step of a download task: start, connection trials, blocks fetched, end. */
public interface uc0 {
    void f(ed0 task);

    void i(ed0 task, Map requestHeaderFields);

    void e(int taskId, int responseCode, Map responseHeaderFields, ed0 task);

    void t(ed0 task, uj info, int cause);

    void n(ed0 task, uj info);

    void h(ed0 task, int blockIndex, Map requestHeaderFields);

    void k(ed0 task, int blockIndex, Map responseHeaderFields);

    void m(ed0 task, int blockIndex, long contentLength);

    void p(ed0 task, int blockIndex, long increaseBytes);

    void l(ed0 task, int blockIndex, long contentLength);

    void o(ed0 task, int cause, Exception realCause);
}
