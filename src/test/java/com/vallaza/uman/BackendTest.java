package com.vallaza.uman;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;

import java.nio.file.Paths;

/** A job test's back end: the back-end stand-in with its data, started before each test and stopped after. */
public abstract class BackendTest {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(Start.PORT, Paths.get(Start.DATA));
    }

    @After
    public void stopBackend() {
        server.stop();
    }
}
