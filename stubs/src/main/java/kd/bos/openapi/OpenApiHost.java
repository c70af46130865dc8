/*
 * Stand-in for the OpenAPI host that loads this module: serves each @ApiPostMapping of the
 * controllers at POST /{ApiController value}/{ApiPostMapping value} on 127.0.0.1 (port: system
 * property "port", default 8080), binds the JSON body's fields to the parameters by name, answers
 * a blank @NotBlank parameter with a failed result and writes each CustomApiResult as JSON.
 */
package kd.bos.openapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.validation.constraints.NotBlank;

import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.mmc.sfc.webapi.MftSfcBizOperationOpenApiService;
import kd.mmc.sfc.webapi.ProcessReportService;

public class OpenApiHost {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("port", 8080)), 0);
        for (Object controller : new Object[] {new MftSfcBizOperationOpenApiService(), new ProcessReportService()}) {
            String prefix = "/" + controller.getClass().getAnnotation(ApiController.class).value() + "/";
            for (Method method : controller.getClass().getMethods()) {
                ApiPostMapping mapping = method.getAnnotation(ApiPostMapping.class);
                if (mapping != null) {
                    server.createContext(prefix + mapping.value(), exchange -> {
                        byte[] body = JSON.toJSONBytes(invoke(controller, method, exchange.getRequestBody().readAllBytes()));
                        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                        exchange.sendResponseHeaders(200, body.length);
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(body);
                        }
                    });
                }
            }
        }
        server.start();
        System.out.println("OpenAPI host listening on " + server.getAddress());
    }

    private static Object invoke(Object controller, Method method, byte[] request) {
        JSONObject fields = request.length == 0 ? new JSONObject() : JSON.parseObject(new String(request, StandardCharsets.UTF_8));
        Parameter[] parameters = method.getParameters();
        Object[] values = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            String value = fields.getString(parameters[i].getName());
            if (parameters[i].isAnnotationPresent(NotBlank.class) && (value == null || value.trim().isEmpty())) {
                return CustomApiResult.fail("400", parameters[i].getName() + " must not be blank");
            }
            values[i] = value;
        }
        try {
            return method.invoke(controller, values);
        } catch (ReflectiveOperationException e) {
            return CustomApiResult.fail("500", String.valueOf(e.getCause()));
        }
    }
}
