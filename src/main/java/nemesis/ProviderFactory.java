package nemesis;

import android.content.Context;

public final class ProviderFactory implements ObjectFactory {
    public final int kind;
    public final ObjectProvider first;
    public final ObjectProvider second;

    public ProviderFactory(ObjectProvider first, ObjectProvider second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ContextComponent((Context) ((ValueHolder) this.first).value, (ConfigItem) ((ValueHolder) this.second).get());
            default:
                return new MediaPipeline(new ModeConfig(7), new DataSourceConfig(5), SharedDefaults.INSTANCE, (Repository) this.first.get(), this.second);
        }
    }
}
