/*
 * Encodes an OsInfo into a Firebase ObjectEncoderContext as four named fields: platform, version,
 * buildVersion and jailbroken. The single shared INSTANCE is stateless, so one instance serves
 * every call.
 */
package nemesis;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DeviceInfoEncoder implements ObjectEncoder {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    public static final FieldDescriptor PLATFORM_KEY = FieldDescriptor.of("platform");
    public static final FieldDescriptor VERSION_KEY = FieldDescriptor.of("version");
    public static final FieldDescriptor BUILD_VERSION_KEY = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor JAILBROKEN_KEY = FieldDescriptor.of("jailbroken");

    /**
     * The first argument must be an OsInfoImpl and the second an ObjectEncoderContext; anything
     * else fails with ClassCastException before any field is written.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        OsInfo osInfo = (OsInfo) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        OsInfoImpl info = (OsInfoImpl) osInfo;
        int platform = info.platform;
        encoderContext.add(PLATFORM_KEY, platform);
        encoderContext.add(VERSION_KEY, info.version);
        encoderContext.add(BUILD_VERSION_KEY, info.buildVersion);
        encoderContext.add(JAILBROKEN_KEY, info.jailbroken);
    }
}
