/*
 * Tests RestClient.request against a one-shot HTTP server on a free loopback port. A background
 * thread reads the request head, promises a 100-byte body, sends 13 bytes of it and closes the
 * socket. The test then waits on a latch for the callback and checks that the callback was handed
 * an exception.
 */
package com.brinoto.messenger.data.rest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RestClient, under every backend call: an answer whose connection drops while its body is read still completes. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    @Test
    public void aConnectionDroppedWhileTheBodyIsReadCompletesWithTheError() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                    while (!request.readLine().isEmpty()) {
                        // the request's head
                    }
                    // Content-Length says 100 but only 13 body bytes follow, and leaving the try
                    // closes the socket, so the body ends short.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"results\": [".getBytes(StandardCharsets.US_ASCII));
                } catch (IOException ignored) {
                    // the test fails on its own when no answer comes
                }
            }).start();

            // A one-slot array and a latch carry the callback's error out of the lambda, and the
            // latch's await also makes that write visible to this thread.
            final Exception[] error = new Exception[1];
            final CountDownLatch completed = new CountDownLatch(1);
            new RestClient().request("http://127.0.0.1:" + server.getLocalPort() + "/", "GET", null, (object, ex) -> {
                error[0] = ex;
                completed.countDown();
            });
            // await gives false after ten seconds without a countDown, so a hang fails here rather
            // than blocking the run.
            assertTrue("the call never completed", completed.await(10, TimeUnit.SECONDS));
            assertNotNull(error[0]);
        }
    }
}
