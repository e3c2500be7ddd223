/*
 * Checks that a ScooterProtocol built with two null arguments, before pairing, answers null to a
 * command getter and parses a response without failing.
 */
package com.obralin.util.bluetooth;

import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScooterProtocolTest {

    @Test
    public void commandsBeforePairingAreNull() {
        assertNull(new ScooterProtocol(null, null).getLockState());
    }

    @Test
    public void answerBeforePairingIsIgnored() {
        // There is no assertion: the test passes as long as parsing throws nothing.
        new ScooterProtocol(null, null).parseScooterRespond(new byte[]{1, 2, 3});
    }
}
