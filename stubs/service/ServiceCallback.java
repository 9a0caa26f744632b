// Stand-in for the result callback of the app core's service registry (see AppService).
package service;

public interface ServiceCallback {
    void onResult(Object result);
}
