/*
 * Answers every pick with no subchannel, so any request through it gets a no-result answer; mode
 * only changes the toString text.
 */
package nemesis;

import io.grpc.LoadBalancer;

public final class BufferPicker extends LoadBalancer.SubchannelPicker {
    public final int mode;

    public BufferPicker(int i) {
        this.mode = i;
    }

    @Override
    public final LoadBalancer.PickResult pickSubchannel(LoadBalancer.PickSubchannelArgs request) {
        // Both branches return withNoResult, whatever the mode.
        switch (this.mode) {
            case 0:
                return LoadBalancer.PickResult.withNoResult();
            default:
                return LoadBalancer.PickResult.withNoResult();
        }
    }

    @Override
    public final String toString() {
        // Mode 0 hands naming to a MetadataSink built from the simple class name; any other mode
        // gives a fixed label.
        switch (this.mode) {
            case 0:
                return new MetadataSink(BufferPicker.class.getSimpleName()).toString();
            default:
                return "BUFFER_PICKER";
        }
    }
}
