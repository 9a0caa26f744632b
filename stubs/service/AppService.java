// Stand-in for the service interface of the app core's service registry, a renamed piece that no
// registry serves: a named service that utils/ServiceManager calls by method name.
package service;

import java.util.Map;

public interface AppService {
    /** Runs [method] with [param]; the result is returned, or handed to [callback] when it comes later. */
    Object call(String method, Map<String, ?> param, ServiceCallback callback);
}
