/*
 * Runs CloudStub as a separate Java process on a free local port and tests the OpenStack wrapper
 * against it: creating, reading back and deleting an instance, and a rejected sign-in. The process
 * is started once before all tests and destroyed after them, so both tests share its in-memory
 * instances.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;

import models.NectarCloudCredential;
import models.NectarCloudInstanceSpecification;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openstack4j.api.exceptions.AuthenticationException;

public class OpenStackTest {
    private static Process Cloud;
    private static int Port;

    //Start the cloud stand-in on a free port and wait until it answers
    @BeforeClass public static void startCloud() throws Exception {
        // Port 0 makes the system pick a free port, and closing the socket at once frees that port
        // for CloudStub to bind.
        try (ServerSocket free = new ServerSocket(0)) {
            Port = free.getLocalPort();
        }
        // Runs the single-file source with the same Java as the tests, passing the port and the
        // one user name and password CloudStub accepts; the path is relative, so the tests must
        // run from the project root.
        Cloud = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/CloudStub.java", "" + Port, "user", "secret").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Blocks until CloudStub prints its first byte, which it does only after its server has
        // started, so no test calls it too early.
        Cloud.getInputStream().read();
    }

    @AfterClass public static void stopCloud() {
        Cloud.destroy();
    }

    private static NectarCloudCredential credential(String password) {
        NectarCloudCredential credential = new NectarCloudCredential();
        // The /v3 path matches the sign-in context CloudStub serves.
        credential.EndpointURL = "http://localhost:" + Port + "/v3";
        credential.UserName = "user";
        credential.Password = password;
        return credential;
    }

    @Test public void createsAndDeletesInstance() {
        OpenStack cloud = new OpenStack(credential("secret"));
        NectarCloudInstanceSpecification specification = new NectarCloudInstanceSpecification();
        specification.InstanceName = "worker-1";
        specification.StartScriptString = "#!/bin/sh\necho started";
        String id = cloud.createInstance(specification);
        assertEquals("worker-1", cloud.OpenStackClient.compute().servers().get(id).getName());
        cloud.deleteInstance(id);
        // The test expects openstack4j to turn CloudStub's 404 for a deleted id into null.
        assertNull(cloud.OpenStackClient.compute().servers().get(id));
    }

    @Test(expected = AuthenticationException.class) public void wrongPasswordFailsSignIn() {
        // Expects the constructor itself to sign in and fail on CloudStub's 401.
        new OpenStack(credential("wrong"));
    }
}
