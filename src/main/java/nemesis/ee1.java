package nemesis;

import android.util.SparseArray;

/**
 * The progress of one download task: its block info (b), the bytes fetched per block (c), the
 * task's speed (d) and each block's speed (e).
 */
public final class ee1 {
    public final int id;
    public uj b;
    public final SparseArray<Long> c = new SparseArray<>();
    public nq2 d;
    public final SparseArray<nq2> e = new SparseArray<>();

    public ee1(int id) {
        this.id = id;
    }

    /** Takes the task's block info: each block starts from the bytes it already has. */
    public void a(uj info) {
        this.b = info;
        this.d = new nq2();
        c.clear();
        e.clear();
        for (int i = 0; i < info.a(); i++) {
            c.put(i, info.b(i)[2]);
            e.put(i, new nq2());
        }
    }
}
