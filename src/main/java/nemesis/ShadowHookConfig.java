package nemesis;

/** The settings that ShadowHook.init takes. */
public class ShadowHookConfig {

    public int logLevel;
}
