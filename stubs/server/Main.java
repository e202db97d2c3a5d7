// Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine that
// answers the JSON the app's beans read ({errno, errmsg, data}), computed from its own state. The state
// starts from the seed files in stubs/server/seed and changes with the calls. Paths are answered under
// both prefixes the app uses (/tddmall/... and /mall/...), and the WeChat sign-in and pay paths too.
// Start: java -cp <classes>:<gson> server.Main [--port 8085] [--seed stubs/server/seed]
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public class Main {

    public static void main(String[] args) throws Exception {
        int port = 8085;
        String seed = "stubs/server/seed";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--seed".equals(args[i])) {
                seed = args[i + 1];
            }
        }
        Api api = new Api(Store.load(new File(seed)));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", api);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port);
    }
}
