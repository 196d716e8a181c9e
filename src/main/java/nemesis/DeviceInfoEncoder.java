package nemesis;

import java.io.IOException;

public final class DeviceInfoEncoder implements RecordEncoder {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    public static final FieldKey PLATFORM_KEY = FieldKey.of("platform");
    public static final FieldKey VERSION_KEY = FieldKey.of("version");
    public static final FieldKey BUILD_VERSION_KEY = FieldKey.of("buildVersion");
    public static final FieldKey JAILBROKEN_KEY = FieldKey.of("jailbroken");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        OsInfo osInfo = (OsInfo) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        OsInfoImpl info = (OsInfoImpl) osInfo;
        int platform = info.platform;
        encoderContext.putInt(PLATFORM_KEY, platform);
        encoderContext.putValue(VERSION_KEY, info.version);
        encoderContext.putValue(BUILD_VERSION_KEY, info.buildVersion);
        encoderContext.putBoolean(JAILBROKEN_KEY, info.jailbroken);
    }
}
