/*
 * Embeds one in-memory AMQP broker per class loader and hands out client connections to it. get()
 * picks a free loopback port, writes a broker configuration naming that port to a temporary JSON
 * file, starts Qpid's SystemLauncher from it and caches the result in a static, so later calls
 * reuse the same broker. connect() opens RabbitMQ client connections to that port as the platform
 * side would, and declareTopic gives a channel the topic exchange the tests publish on. get() has
 * to run before connect, since connect uses the port get() chose.
 */
package com.mobile.hydrology_alarm;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.apache.qpid.server.SystemLauncher;
import org.apache.qpid.server.model.SystemConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * A real AMQP 0-9-1 broker for the push tests: Qpid Broker-J (pure Java) embedded, in memory, on
 * a free loopback port, user guest/guest. Started once per test class loader.
 */
public final class AlarmBroker {
    /**
     * The one broker for this class loader, set once by get() while holding the class lock.
     */
    private static AlarmBroker broker;

    /**
     * The loopback port the AMQP listener is bound to; every client connects here.
     */
    public final int port;

    private AlarmBroker(int port) {
        this.port = port;
    }

    public static synchronized AlarmBroker get() throws Exception {
        if (broker == null) {
            int port;
            // Binding port 0 lets the system pick a free port; the socket closes at the end of the
            // block so the broker can bind that port itself.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            String config = "{\"name\":\"alarm-broker\",\"modelVersion\":\"9.0\","
                    + "\"authenticationproviders\":[{\"name\":\"plain\",\"type\":\"Plain\",\"secureOnlyMechanisms\":[],"
                    + "\"users\":[{\"name\":\"guest\",\"password\":\"guest\",\"type\":\"managed\"}]}],"
                    + "\"ports\":[{\"name\":\"AMQP\",\"port\":\"" + port + "\",\"bindingAddress\":\"127.0.0.1\","
                    + "\"authenticationProvider\":\"plain\",\"protocols\":[\"AMQP_0_9_1\"],"
                    + "\"virtualhostaliases\":[{\"name\":\"nameAlias\",\"type\":\"nameAlias\"},{\"name\":\"defaultAlias\",\"type\":\"defaultAlias\"}]}],"
                    + "\"virtualhostnodes\":[{\"name\":\"default\",\"type\":\"Memory\",\"defaultVirtualHostNode\":\"true\","
                    + "\"virtualHostInitialConfiguration\":\"{\\\"type\\\":\\\"Memory\\\"}\"}]}";
            Path file = Files.createTempFile("alarm-broker", ".json");
            Files.write(file, config.getBytes(StandardCharsets.UTF_8));
            Map<String, Object> attributes = new HashMap<>();
            attributes.put(SystemConfig.TYPE, "Memory");
            attributes.put(SystemConfig.INITIAL_CONFIGURATION_LOCATION, file.toUri().toString());
            attributes.put(SystemConfig.STARTUP_LOGGED_TO_SYSTEM_OUT, false);
            // A fresh temporary work directory, so no broker state on disk is shared with another
            // run.
            attributes.put("qpid.work_dir", Files.createTempDirectory("alarm-broker").toString());
            SystemLauncher launcher = new SystemLauncher();
            launcher.startup(attributes);
            // The launcher stays up for every test in the JVM and is stopped only by this hook at
            // JVM exit.
            Runtime.getRuntime().addShutdownHook(new Thread(launcher::shutdown));
            broker = new AlarmBroker(port);
        }
        return broker;
    }

    /** A connection of the platform's side (publishing alarms, reading heartbeats). */
    public Connection connect() throws IOException, java.util.concurrent.TimeoutException {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        factory.setPort(port);
        factory.setUsername("guest");
        factory.setPassword("guest");
        return factory.newConnection();
    }

    /** Declares a topic exchange as the platform's data bus has it. */
    public static void declareTopic(Channel channel, String exchange) throws IOException {
        // The third argument makes the exchange durable; redeclaring it with the same type and
        // flags succeeds, so several tests may call this.
        channel.exchangeDeclare(exchange, "topic", true);
    }
}
