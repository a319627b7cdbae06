/*
 * Stand-in for the biz-app backend: a loopback HTTP server that answers the app's three requests from
 * biz-app.json beside it, computing each answer from the request.
 */
package bizapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BizAppServer {
    /** Starts the server on a free loopback port and returns that port. */
    public static int start() throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/bizapp/biz-app.json")), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/biz-app/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            Object body;
            if (path.endsWith("/globalAgentsCurrencyCode/findListByAgents")) {
                body = currencies(data, formValue(request, "sn"));
            } else if (path.endsWith("/globalPlan/searchComboListByParam")) {
                body = plans(data, JSON.parseObject(request).getJSONObject("body"));
            } else if (path.endsWith("/globalDevices/getDevicesReturnLocation")) {
                JSONArray points = data.getJSONObject("devices").getJSONArray(JSON.parseObject(request).getJSONObject("body").getString("deviceid"));
                body = points == null ? Collections.emptyList() : Collections.singletonList(Collections.singletonMap("location", points));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] answer = JSON.toJSONString(Map.of("code", 8000, "msg", "success", "body", body), SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    private static String formValue(String form, String name) {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && parts[0].equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The currencies of the agent that the serial belongs to; none for an unknown serial. */
    private static Object currencies(JSONObject data, String sn) {
        for (Object agent : data.getJSONArray("agents")) {
            if (((JSONObject) agent).getJSONArray("sn").contains(sn)) {
                return ((JSONObject) agent).getJSONArray("currencies");
            }
        }
        return Collections.emptyList();
    }

    /**
     * The plans of the request's operation mode and agent plan type: the popular ones when popular is 1,
     * and those of the asked plan type (all when none is asked) as single plans.
     */
    private static Object plans(JSONObject data, JSONObject param) {
        List<Object> popular = new ArrayList<>();
        List<Object> single = new ArrayList<>();
        for (Object item : data.getJSONArray("plans")) {
            JSONObject plan = (JSONObject) item;
            if (plan.getIntValue("operationMode") != param.getIntValue("operationMode")
                    || plan.getIntValue("agentsPlanType") != param.getIntValue("agentsPlanType")) {
                continue;
            }
            if (param.getIntValue("popular") == 1 && plan.getIntValue("popular") == 1) {
                popular.add(plan);
            }
            if (param.get("planType") == null || param.getIntValue("planType") == plan.getIntValue("planType")) {
                single.add(plan);
            }
        }
        return Map.of("popularList", popular, "singlePlanList", single);
    }
}
