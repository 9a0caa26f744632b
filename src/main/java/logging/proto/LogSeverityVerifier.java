/*
 * Lets protobuf check whether an int is a known LogSeverity number. One shared INSTANCE serves all
 * callers because the check keeps no state.
 */
package logging.proto;

import com.google.logging.type.LogSeverity;
import com.google.protobuf.Internal;

public final class LogSeverityVerifier implements Internal.EnumVerifier {
    public static final LogSeverityVerifier INSTANCE = new LogSeverityVerifier();
    
    @Override 
	public final boolean isInRange(int i) {
        return LogSeverity.forNumber(i) != null;
    }}
