package nemesis;

import java.io.IOException;
import java.util.List;

public final class AssignmentsEncoder implements ValueEncoder {

    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final FieldName ASSIGNMENTS_FIELD = FieldName.of("assignments");

    @Override
    public void encode(Object value, Object context) throws IOException {
        AbstractHandler handler = (AbstractHandler) value;
        EncoderContext encoderContext = (EncoderContext) context;
        List assignments = ((AssignmentList) handler).assignments;
        encoderContext.add(ASSIGNMENTS_FIELD, assignments);
    }
}
