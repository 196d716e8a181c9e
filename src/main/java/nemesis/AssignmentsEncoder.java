/*
 * Encodes an assignment list as one "assignments" field through a Firebase ObjectEncoderContext.
 * The shared INSTANCE holds no state, so it can serve every call.
 */
package nemesis;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.List;

public final class AssignmentsEncoder implements ObjectEncoder {

    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final FieldDescriptor ASSIGNMENTS_FIELD = FieldDescriptor.of("assignments");

    @Override
    public void encode(Object value, Object context) throws IOException {
        // The value must really be an AssignmentList, since the cast chain throws
        // ClassCastException for any other RolloutsState or type.
        RolloutsState handler = (RolloutsState) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        List assignments = ((AssignmentList) handler).assignments;
        encoderContext.add(ASSIGNMENTS_FIELD, assignments);
    }
}
