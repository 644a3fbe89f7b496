/*
 * Robolectric tests that drive a GestureSensor subclass through a shadowed SensorManager and check
 * its behaviour by text. Every hook call and every key event reaching the activity appends to the
 * shared static log, which each test compares with an expected string. The send helper registers
 * the sensor, clears the log, feeds one event per code, then unregisters.
 */
package com.dalvefen.hardware;

import static org.junit.Assert.*;

import android.app.Activity;
import android.hardware.*;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GestureSensorTest {
    /**
     * Static, so the static KeyActivity and the anonymous subclass can both append to it; send
     * resets it before feeding events.
     */
    static String log;
    final ShadowSensorManager manager = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
    /**
     * Stays invisible to the sensor until addSensor is called on the shadow manager.
     */
    final Sensor gesture = ShadowSensor.newInstance(GestureSensor.TYPE_GESTURE);
    /**
     * Each override appends its name and argument, so the log shows which hook fired and with what
     * value.
     */
    final GestureSensor sensor = new GestureSensor(Robolectric.buildActivity(KeyActivity.class).create().get()) {
        protected void onBackSwipe(int rawSpeed) { log += " back" + rawSpeed; }
        protected void onForwardSwipe(int rawSpeed) { log += " forward" + rawSpeed; }
        protected void onUp(int rawSpeed) { log += " up" + rawSpeed; }
        protected void onNear() { log += " near"; }
        protected void onFar() { log += " far"; }
        protected void onSensorBlocked(boolean blocked) { log += " blocked" + blocked; }
    };

    static class KeyActivity extends Activity {
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Action 0 is a key down and action 1 is a key up, so one key press logs as " key0:N
            // key1:N".
            log += " key" + event.getAction() + ":" + event.getKeyCode();
            return true;
        }
    }

    /**
     * Each code becomes the first value of one sensor event, so send(1) yields " back0".
     */
    String send(int... codes) {
        manager.addSensor(gesture);
        sensor.register();
        log = "";
        for (int code : codes) {
            manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gesture, new float[] {code}).build());
        }
        sensor.unregister();
        return log;
    }

    @Test
    public void registersOnlyWithAGestureSensor() {
        // register fails while no gesture sensor has been added.
        assertFalse(sensor.register());
        manager.addSensor(gesture);
        assertTrue(sensor.register() && sensor.register() && GestureSensor.isOn());
        sensor.unregister();
        assertFalse(GestureSensor.isOn());
    }

    @Test
    public void gesturesReachTheirHooks() {
        // Fourteen codes yield ten log entries, so some codes reach no hook.
        assertEquals(" back0 back1 forward0 forward1 up0 up1 near far blockedtrue blockedfalse",
                send(1, 21, 2, 22, 3, 23, 4, 24, 9, 10, 0, 20, 5, 17));
    }

    @Test
    public void calibratedAtLowAccuracyOrBetter() {
        assertFalse(sensor.isCalibrated());
        sensor.onAccuracyChanged(null, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        assertTrue(sensor.isCalibrated());
        sensor.onAccuracyChanged(null, SensorManager.SENSOR_STATUS_UNRELIABLE);
        assertFalse(sensor.isCalibrated());
    }

    @Test
    public void swipesBecomeKeysWhileOn() {
        assertEquals(" back0", send(1));
        assertEquals(1, GestureSensor.KeyEventsOn());
        // While key events are on, this input produces a down and up press of key code 20 at the
        // activity.
        assertEquals(" key0:20 key1:20 near", send(24, 9));
        assertEquals(0, GestureSensor.KeyEventsOff());
        // A repeated KeyEventsOff still returns 0.
        assertEquals(0, GestureSensor.KeyEventsOff());
        assertEquals(" forward0", send(2));
    }
}
