package nemesis;

import java.util.Comparator;

/** Comparators of the app, picked by kind; 14 orders gang zones largest first, so smaller ones draw on top. */
public final class DispatchComparator implements Comparator<Object> {
    public final int kind;

    public DispatchComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            default: {
                GangZone a = (GangZone) first;
                GangZone b = (GangZone) second;
                float areaA = Math.abs((a.maxX - a.minX) * (a.maxY - a.minY));
                float areaB = Math.abs((b.maxX - b.minX) * (b.maxY - b.minY));
                return Float.compare(areaB, areaA);
            }
        }
    }
}
