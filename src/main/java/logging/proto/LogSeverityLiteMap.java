/*
 * Maps protobuf wire numbers to LogSeverity values, returning whatever LogSeverity.forNumber
 * gives, null for unknown numbers.
 */
package logging.proto;

import com.google.logging.type.LogSeverity;
import com.google.protobuf.Internal;

public final class LogSeverityLiteMap implements Internal.EnumLiteMap {
    @Override 
    public final Internal.EnumLite findValueByNumber(int i) {
        return LogSeverity.forNumber(i);
    }}
