/*
 * Stand-in for the call into the integration flow service, a server that drives other systems.
 * It runs no flow: it answers with the flow number and the records it was given.
 */
package kd.bos.servicehelper;

import java.util.Arrays;

public class DispatchServiceHelper {
    public static Object invokeBizService(String cloud, String app, String service, String method, Object... params) {
        if (!Arrays.asList(cloud, app, service, method).equals(Arrays.asList("isc", "iscb", "IscFlowService", "execute"))) {
            throw new UnsupportedOperationException(String.format("no service %s/%s/%s.%s", cloud, app, service, method));
        }
        return String.format("flow %s received %s", params[0], params[1]);
    }
}
